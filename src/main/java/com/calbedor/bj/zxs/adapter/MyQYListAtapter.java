/*
 * Binds a list of followed entries to rows that show a logo, a name, an intro and a follow-toggle
 * icon. It works on the list it is given, stored by reference. A tap on the icon flips the entry's
 * isCollect between "Y" and "N", redraws the list and sends the new state through payAttention
 * with type "qy". Un-following also drops the row through updataList, which hides the fragment's
 * list and shows its placeholder once nothing is left. When the server answers with msgcode "0", a
 * ZTCChange event goes out on EventBus for other screens.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.api.ZTCApi;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.fragment.ZTCQyMyAttenFragment;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyQYListAtapter extends BaseAdapter {
    /**
     * Replaced by the constructor and by setData; getCount and getItem treat a null list as empty.
     */
    List<ZTCGridBean> list = new ArrayList<ZTCGridBean>();
    private final Activity mActivity;
    private final String userId;
    /**
     * Built once and reused for every row; the theme's ztc_company_holder drawable is shown both
     * while a logo loads and when it fails.
     */
    private final ImageOptions imageOptions;
    private ZTCQyMyAttenFragment mZtcQyMyAttenFragment;

    public MyQYListAtapter(List<ZTCGridBean> list, Activity activity, ZTCQyMyAttenFragment ztcQyMyAttenFragment) {

        this.list = list;
        this.mActivity = activity;

        mZtcQyMyAttenFragment = ztcQyMyAttenFragment;

        // Read once here, so every follow request from this adapter carries the user id stored at
        // construction time.
        userId = SharePreferences.getUserId(mActivity, "");

        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawable(activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.ztc_company_holder})
                        .getDrawable(0))
                .setFailureDrawable(activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.ztc_company_holder})
                        .getDrawable(0))
                .build();
    }

    @Override
    public int getCount() {

        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public ZTCGridBean getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Swaps in a new list reference and redraws, so later removals in updataList act on this new
     * list.
     */
    public void setData(List<ZTCGridBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and caches the child views only for a new row; recycled rows reuse the holder
        // kept in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.ztc_qy_item_list, null);
            viewHolder.pic = (CircularImage) convertView.findViewById(R.id.itemPic);

            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.ztc_subscribe = (ImageView) convertView.findViewById(R.id.ztc_subscribe);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ZTCGridBean mZtcGridBean = getItem(position);
        final String id = mZtcGridBean.getId();
        // A non-empty logo URL is loaded asynchronously by xUtils; otherwise the theme's small
        // placeholder resource is set directly.
        if (!TextUtils.isEmpty(mZtcGridBean.getLogo())) {

            x.image()
                    .bind(viewHolder.pic, mZtcGridBean.getLogo(), imageOptions);
        } else {
            viewHolder.pic
                    .setImageResource(mActivity.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.placehold_small_attr})
                            .getResourceId(0, 0));
        }
        viewHolder.content.setText(mZtcGridBean.getName());
        viewHolder.tv_content.setText(mZtcGridBean.getIntro());

        // When isCollect is null the icon is not set here, so a recycled row keeps whatever icon
        // it last showed.
        if (mZtcGridBean.getIsCollect() != null) {
            if (mZtcGridBean.getIsCollect()
                    .equals("Y")) {
                viewHolder.ztc_subscribe
                        .setImageDrawable(mActivity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr})
                                .getDrawable(0));

            } else {
                viewHolder.ztc_subscribe
                        .setImageDrawable(mActivity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr})
                                .getDrawable(0));
            }
        }
        // A final copy of the holder is needed so the anonymous listener can capture it.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.ztc_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant comes first so a null isCollect falls into the follow branch
                // instead of throwing.
                if ("Y".equals(mZtcGridBean.getIsCollect())) {
                    finalViewHolder.ztc_subscribe
                            .setImageDrawable(mActivity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr})
                                    .getDrawable(0));
                    // The bean is updated and the row removed before notifyDataSetChanged, so the
                    // redraw no longer includes this entry.
                    mZtcGridBean.setIsCollect("N");
                    payAttention(userId, id, "qy", "N");
                    updataList(id);
                    notifyDataSetChanged();
                    ToastUtil.showToast("已取消");
                } else {
                    finalViewHolder.ztc_subscribe
                            .setImageDrawable(mActivity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr})
                                    .getDrawable(0));
                    // Following keeps the row in place; only its flag changes, and the redraw
                    // picks up the new state.
                    mZtcGridBean.setIsCollect("Y");
                    payAttention(userId, id, "qy", "Y");
                    notifyDataSetChanged();
                    ToastUtil.showToast("关注成功");
                }
            }
        });
        return convertView;
    }

    /**
     * Scans by id and removes only the first match, returning at once so the loop never runs on
     * shifted indexes. For example, with one entry left, removing it makes the size 0, which hides
     * mHszz_pull_list and shows placehold on the fragment.
     */
    public void updataList(String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)
                    .getId()
                    .equals(id)) {
                list.remove(i);
                if (list.size() == 0) {
                    mZtcQyMyAttenFragment.mHszz_pull_list.setVisibility(View.GONE);
                    mZtcQyMyAttenFragment.placehold.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    /**
     * Sends the follow state as a GET built by ZTCApi. The local bean and list are already changed
     * before this call and are not rolled back on failure. On success with msgcode "0", the event
     * carries the opposite of the value sent: collect "Y" posts ZTCChange(id, "N"), and "N" posts
     * "Y".
     */
    public void payAttention(final String userId, final String id, final String type, final String collect) {

        HttpClient.get(new ZTCApi().payAttention(userId, id, type, collect), new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (TextUtils.isEmpty(jsonObject.toString())) {

                } else {
                    String parseObject = JSONParse.parseObject(jsonObject, "msgcode");
                    if (parseObject.equals("0")) {

                        if (collect.equals("Y")) {
                            EventBus.getDefault()
                                    .post(new ZTCChange(id, "N"));
                        } else {
                            EventBus.getDefault()
                                    .post(new ZTCChange(id, "Y"));
                        }
                    }
                }
            }

            @Override
            public void onFailure(String paramThrowable) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    static class ViewHolder {

        TextView title;
        TextView content;
        TextView tv_content;
        ImageView ztc_subscribe;

        CircularImage pic;
    }

    public interface DataChangeInterface {
        public void onChange(boolean isChange);
    }
}
