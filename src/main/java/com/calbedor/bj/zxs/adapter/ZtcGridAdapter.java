/*
 * Shows a user's collected entries in a grid or list with two view types. Items whose channel is
 * "ztc_hshc" get the HS look, and all others get the QY look. Both types inflate the same layout
 * and differ only in which sub-layout is visible and which views are bound. Tapping the subscribe
 * icon of a collected item removes it from the shared list at once and sends an uncollect request
 * through HttpClient. When the list becomes empty, CollectEmpty is posted on EventBus. Tapping the
 * body opens HsOrganizationActivity with the whole bean, or ZTCActivity with its fields as
 * separate extras.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.activity.HsOrganizationActivity;
import com.calbedor.bj.zxs.activity.ZTCActivity;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.CollectEmpty;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.utils.JsonParseUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.wigdet.CircularImageView;
import app.network.request.CollectRequests;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ZtcGridAdapter extends BaseAdapter {

    Context context;
    /**
     * This is the caller's list. The click handlers below remove from it directly, so the caller
     * sees those removals too.
     */
    List<ZTCGridBean> items;
    AlbumStoreDao albumStoreDao;
    /**
     * Built once in the constructor. Images are stretched with FIT_XY, and the same
     * ztc_company_holder theme drawable is used while loading and on failure.
     */
    private ImageOptions imageOptions;
    private static final int VIEW_TYPE_HS = 0;
    /**
     * These values are what getItemViewType returns. They must stay within 0 to getViewTypeCount()
     * - 1 for ListView's recycler.
     */
    private static final int VIEW_TYPE_QY = 1;//视图类型2个


    public ZtcGridAdapter(Context context, List<ZTCGridBean> items) {
        super();

        this.context = context;
        this.items = items;
        albumStoreDao = new AlbumStoreDao(context);
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .setFailureDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0)).build();

    }

    /**
     * Stored as the row view's tag. Every field is looked up for both view types because they
     * share one layout, so a holder never has to be rebuilt.
     */
    static class ZtcViewHolder {
        CircularImage itemPic;
        TextView content;
        ImageView subscribeIcon;
        TextView extraText;
        RelativeLayout gridFooter;
        RelativeLayout hsLayout;
        CircularImageView gridImage;
        TextView focusedText;
        TextView qyContent;
        ImageView qySubscribe;
        ImageView hsIcon;
        ImageView qyIcon;
    }

    @Override
    public int getCount() {
        Log.i("test", "ztc count=" + items.size());
        return items.size();

    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // This count must cover both constants. ListView uses it to size its per-type recycle
        // pools.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // getChannel() must not be null here. For example, "ztc_hshc" gives VIEW_TYPE_HS (0), and
        // any other channel string gives VIEW_TYPE_QY (1).
        return items.get(position).getChannel().equals("ztc_hshc") ? VIEW_TYPE_HS : VIEW_TYPE_QY;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        int type = getItemViewType(position);
        ZtcViewHolder holder;
        // ListView only passes back a recycled view of the same type. Both cases fall through to
        // the same inflation, so the holder is valid for either type.
        if (null == view) {
            holder = new ZtcViewHolder();
            switch (type) {
                case VIEW_TYPE_HS:
                case VIEW_TYPE_QY:
                    view = View.inflate(context, R.layout.my_atten_ztc_hszz_item_list, null);
                    holder.itemPic = (CircularImage) view.findViewById(R.id.itemPic);
                    holder.content = (TextView) view.findViewById(R.id.content);
                    holder.subscribeIcon = (ImageView) view.findViewById(R.id.ztc_subscribe);
                    holder.gridFooter = (RelativeLayout) view.findViewById(R.id.ll_grid_foot);
                    holder.hsLayout = (RelativeLayout) view.findViewById(R.id.hslayout);
                    holder.gridImage = (CircularImageView) view.findViewById(R.id.iv_ztc_grid_image);
                    holder.focusedText = (TextView) view.findViewById(R.id.tv_ztc_grid_isfocused);
                    holder.qyContent = (TextView) view.findViewById(R.id.qy_content);
                    holder.qySubscribe = (ImageView) view.findViewById(R.id.qy_subscribe);
                    holder.hsIcon = (ImageView) view.findViewById(R.id.hs_icon);
                    holder.qyIcon = (ImageView) view.findViewById(R.id.qy_icon);
                    break;
            }

            view.setTag(holder);
        } else {
            holder = (ZtcViewHolder) view.getTag();
        }


        // Held final so the click listeners created below can read this bind's bean.
        final ZTCGridBean gridBean = items.get(position);

        switch (type) {
            case VIEW_TYPE_HS:
                // Visibility is set on every bind for both branches, since one layout serves both
                // types.
                holder.hsLayout.setVisibility(View.VISIBLE);
                holder.gridFooter.setVisibility(View.GONE);
                holder.hsIcon.setVisibility(View.VISIBLE);


                final String id = gridBean.getId();
                // An empty or null logo uses the placehold_small_attr resource instead of a
                // network load through xUtils.
                if (!TextUtils.isEmpty(gridBean.getLogo())) {
                    x.image().bind(holder.itemPic, gridBean.getLogo(), imageOptions);

                } else {
                    TypedArray placeholdSmall = context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr});
                    holder.itemPic.setImageResource(placeholdSmall.getResourceId(0, 0));
                }
                holder.content.setText(gridBean.getName());
                // With a null isCollect, the icon is not set. "Y" selects the ztc_hs_select_attr
                // drawable, and any other value selects ztc_hs_add_attr.
                if (gridBean.getIsCollect() != null) {
                    if (gridBean.getIsCollect().equals("Y")) {
                        holder.subscribeIcon.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable(0));
                    } else {
                        holder.subscribeIcon.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable(0));
                    }
                }
                holder.subscribeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click acts only when the bean's isCollect is exactly "Y"; otherwise
                        // it does nothing. The row is removed locally before the request is sent.
                        // Because onFailure is empty, the removal stays whatever the server
                        // answers.
                        if ("Y".equals(gridBean.getIsCollect())) {
                            items.remove(position);
                            toggleSubscribe(id, "qy", "N");
                            notifyDataSetChanged();
                            ToastUtil.showToast("已取消");
                            // Checked after the removal, so removing the last remaining item (size
                            // 1 to 0) posts CollectEmpty exactly once for that click.
                            if (items.size() == 0) {
                                Logger.i("send collect empty!!!!!!");
                                EventBus.getDefault().post(new CollectEmpty());
                            }

                        }
                    }
                });
                // The bean is re-read from the list at click time and put in as an extra, so
                // ZTCGridBean must be a type that putExtra accepts.
                holder.hsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HsOrganizationActivity.class);
                        intent.putExtra("bean", items.get(position));
                        context.startActivity(intent);

                    }
                });


                break;
            case VIEW_TYPE_QY:
                // This mirrors the HS branch: the footer is shown, hsLayout is hidden, and the QY
                // icon is shown.
                holder.hsLayout.setVisibility(View.GONE);
                holder.gridFooter.setVisibility(View.VISIBLE);
                holder.qyIcon.setVisibility(View.VISIBLE);

                // Unlike the HS branch, the logo is bound without an empty check. A missing logo
                // is left to the imageOptions failure drawable.
                x.image().bind(holder.gridImage, gridBean.getLogo(), imageOptions);
                holder.focusedText.setText(gridBean.getName());

                holder.qyContent.setText(gridBean.getIntro());
                if (gridBean.getIsCollect() != null) {
                    if (gridBean.getIsCollect().equals("Y")) {
                        holder.qySubscribe.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable(0));
                    } else {
                        holder.qySubscribe.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable(0));
                    }
                }
                holder.qySubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the same unsubscribe flow as the HS branch, using the bean's id
                        // captured at bind time.
                        if ("Y".equals(gridBean.getIsCollect())) {
                            items.remove(position);
                            toggleSubscribe(gridBean.getId(), "qy", "N");
                            notifyDataSetChanged();
                            ToastUtil.showToast("已取消");
                            if (items.size() == 0) {
                                Logger.i("send collect empty!!!!!!");
                                EventBus.getDefault().post(new CollectEmpty());
                            }
                        }
                    }
                });

                // ZTCActivity gets the bean's fields as separate string extras rather than the
                // bean itself.
                holder.gridFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ZTCActivity.class);
                        Log.i("test", "mZtcGridBean==" + gridBean.toString());
                        intent.putExtra("id", gridBean.getId());
                        intent.putExtra("cmpUrl", gridBean.getCmpUrl());
                        intent.putExtra("name", gridBean.getName());
                        intent.putExtra("focus", gridBean.getIsCollect());
                        intent.putExtra("intro", gridBean.getIntro());
                        intent.putExtra("logo", gridBean.getLogo());
                        intent.putExtra("shareUrl", gridBean.getShareUrl());
                        context.startActivity(intent);
                    }
                });

                break;

        }
        return view;
    }


    /**
     * Sends a collect request for the current user, the item id, identity and status. Both callers
     * in this class pass identity "qy" and status "N".
     */
    public void toggleSubscribe(final String id, String identity, final String status) {
        HttpClient.request(new CollectRequests().buildCollectRequest(SharedPrefsUtils.getUserId(context, ""), id, identity, status), new HttpClient.ResponseCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String throwable) {

            }

            @Override
            public void onSuccess(JSONObject result) {
                // A response that serializes to an empty string is ignored.
                if (TextUtils.isEmpty(result.toString())) {
                    return;
                }
                String status1 = JsonParseUtils.getJsonString(result, "msgcode");

                // Only a msgcode of "0" leads to a ZTCChange event for this id. The event's status
                // value is chosen from the status that was requested. Any other code, and any
                // failure, ends without an event.
                if (status1.equals("0")) {
                    if (status.equals("Y")) {
                        EventBus.getDefault().post(new ZTCChange(id, "N"));
                    } else {
                        EventBus.getDefault().post(new ZTCChange(id, "Y"));
                    }
                }
            }
        });
    }

}
