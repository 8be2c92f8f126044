/*
 * Shows collected items as an expandable list: the title at each index of groupTitles belongs to
 * the child list at the same index of childLists, so both lists must keep the same length and
 * order. getChildView picks one of two item styles from the bean's channel, fills it, and wires
 * clicks that either open a detail screen or cancel the collection. A cancel removes the item
 * locally, drops its group once that group is empty, sends the request through toggleSubscribe,
 * and posts CollectEmpty when no groups remain. Successful server replies are announced as
 * ZTCChange events on the default EventBus.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ZtcCollectExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    List<String> groupTitles;
    List<List<ZTCGridBean>> childLists;
    AlbumStoreDao albumStoreDao;
    private final ImageOptions imageOptions;


    /**
     * Both lists are stored by reference, so removals made by the click handlers also change the
     * caller's lists. The loading and failure images both come from the theme's company
     * placeholder attribute, and loaded images are stretched with FIT_XY.
     */
    public ZtcCollectExpandableAdapter(Context c, List<String> titles, List<List<ZTCGridBean>> lists) {
        context = c;
        groupTitles = titles;
        childLists = lists;
        albumStoreDao = new AlbumStoreDao(c);
        imageOptions = new ImageOptions.Builder().
                setImageScaleType(ImageView.ScaleType.FIT_XY).
                setLoadingDrawable(c.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0)).
                setFailureDrawable(c.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0)).build();
    }

    /**
     * Sends a collect request for the stored user id with the given flag. When the reply's msgcode
     * is "0" it posts a ZTCChange carrying the opposite flag: flag Y posts N, and any other flag
     * posts Y. Failures and other codes post nothing, and the adapter's lists are not touched
     * here.
     */
    public void toggleSubscribe(final String channelId, final String channelType, final String flag) {

        HttpClient.send(new CollectRequests().buildCollectRequest(SharedPrefsUtils.getUserId(context, ""),
                channelId, channelType, flag), new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {

                // An empty reply body ends the callback without posting an event.
                if (TextUtils.isEmpty(obj.toString())) {
                    return;
                }
                if (JsonParseUtils.getJsonString(obj, "msgcode").equals("0")) {
                    if (flag.equals("Y")) {
                        EventBus.getDefault().post(new ZTCChange(channelId, "N"));
                    } else {
                        EventBus.getDefault().post(new ZTCChange(channelId, "Y"));
                    }
                }
            }

            @Override
            public void onFailure(String e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group's child list is looked up first, so both indexes must be in range.
        return childLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions, so they shift when an earlier item in the group is
        // removed.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // One layout holds both item styles, so a single holder type fits every child. A recycled
        // view reuses the holder stored in its tag.
        ChildHolder holder = null;
        if (null == convertView) {
            holder = new ChildHolder();
            convertView = View.inflate(context, R.layout.my_atten_ztc_hszz_item_list, null);
            holder.itemPicView = convertView.findViewById(R.id.itemPic);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.content);
            holder.subscribeImageView = convertView.findViewById(R.id.ztc_subscribe);
            holder.hsLayout = convertView.findViewById(R.id.hslayout);
            holder.gridFootLayout = convertView.findViewById(R.id.ll_grid_foot);
            holder.gridImageView = convertView.findViewById(R.id.iv_ztc_grid_image);
            holder.focusedTextView = convertView.findViewById(R.id.tv_ztc_grid_isfocused);
            holder.introView = convertView.findViewById(R.id.qy_content);
            holder.qySubscribeImageView = convertView.findViewById(R.id.qy_subscribe);

            convertView.setTag(holder);
        } else {

            holder = (ChildHolder) convertView.getTag();
        }
        // A bean whose channel is ztc_hshc uses the hsLayout style, and any other channel uses the
        // grid-foot style. The unused block is hidden each time, so a recycled view never shows
        // both.
        final ZTCGridBean gridBean = childLists.get(groupPosition).get(childPosition);
        if (gridBean.getChannel().equals("ztc_hshc")) {
            holder.hsLayout.setVisibility(View.VISIBLE);
            holder.gridFootLayout.setVisibility(View.GONE);
            final String id = gridBean.getId();
            // When there is no logo, the theme's small placeholder resource is set directly and no
            // load is started.
            if (!TextUtils.isEmpty(gridBean.getLogo())) {
                x.image().bind(holder.itemPicView, gridBean.getLogo(), imageOptions);
            } else {
                holder.itemPicView.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            }
            holder.contentView.setText(gridBean.getName());
            // A null collect flag skips setting the icon, so the view keeps the icon it showed
            // before.
            if (gridBean.getIsCollect() != null) {
                if (gridBean.getIsCollect().equals("Y")) {
                    holder.subscribeImageView.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable(0));
                } else {
                    holder.subscribeImageView.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable(0));
                }
            }
            // The click acts only when the bean's flag is "Y", and the constant-first equals also
            // handles a null flag; for any other flag the tap does nothing.
            holder.subscribeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("Y".equals(gridBean.getIsCollect())) {
                        // Removes the child at the positions captured when this view was bound. If
                        // that was the group's last child, the group's list and its title are
                        // removed together so the two lists stay aligned. The request goes out
                        // after the local removal, so the row disappears before the server
                        // replies.
                        childLists.get(groupPosition).remove(childPosition);
                        if (childLists.get(groupPosition).size() == 0) {
                            childLists.remove(groupPosition);
                            groupTitles.remove(groupPosition);
                        }
                        toggleSubscribe(id, "qy", "N");
                        notifyDataSetChanged();
                        ToastUtil.showToast("已取消");
                        // When the last group is gone, a CollectEmpty event is logged and posted
                        // on the default EventBus.
                        if (childLists.size() == 0) {
                            com.orhanobut.logger.Logger l = null;
                            l.d("send collect empty!!!!!!");
                            EventBus.getDefault().post(new CollectEmpty());
                        }

                    }

                }
            });
            // Opens HsOrganizationActivity with the bean found at the captured positions, passed
            // as the "bean" extra.
            holder.hsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HsOrganizationActivity.class);
                    intent.putExtra("bean", childLists.get(groupPosition).get(childPosition));
                    context.startActivity(intent);
                }

            });
        } else {
            holder.hsLayout.setVisibility(View.GONE);
            holder.gridFootLayout.setVisibility(View.VISIBLE);
            x.image().bind(holder.gridImageView, gridBean.getLogo(), imageOptions);
            // Names longer than four characters are cut to their first four characters plus "...":
            // a six-character name shows four characters and then the dots. Names of four or fewer
            // characters are shown whole.
            if (gridBean.getName().length() > 4) {
                String title = gridBean.getName().substring(0, 4) + "...";
                holder.focusedTextView.setText(title);
            } else {
                holder.focusedTextView.setText(gridBean.getName());
            }
            holder.introView.setText(gridBean.getIntro());
            if (gridBean.getIsCollect() != null) {
                if (gridBean.getIsCollect().equals("Y")) {
                    holder.qySubscribeImageView.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable(0));
                } else {
                    holder.qySubscribeImageView.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable(0));
                }
            }
            holder.qySubscribeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This is the same cancel flow as in the other style, with the id read
                    // straight from the bean.
                    if ("Y".equals(gridBean.getIsCollect())) {
                        childLists.get(groupPosition).remove(childPosition);
                        if (childLists.get(groupPosition).size() == 0) {
                            childLists.remove(groupPosition);
                            groupTitles.remove(groupPosition);
                        }
                        toggleSubscribe(gridBean.getId(), "qy", "N");
                        notifyDataSetChanged();
                        ToastUtil.showToast("已取消");
                        if (childLists.size() == 0) {
                            com.orhanobut.logger.Logger l = null;
                            l.d("send collect empty!!!!!!");
                            EventBus.getDefault().post(new CollectEmpty());
                        }
                    }
                }
            });
            // Opens ZTCActivity with the bean's id, urls, name, collect flag, intro and logo, each
            // passed as its own extra.
            holder.gridFootLayout.setOnClickListener(new View.OnClickListener() {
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
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count is taken from groupTitles, which is why every removal drops a title
        // together with its child list.
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            // A group view is inflated only when no recycled view is given. Its holder rides in
            // the view's tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_subscribe_group, null);
            holder = new GroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.titleView.setText(groupTitles.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the views of both item styles from one inflated layout and is stored in the row's
     * tag.
     */
    static class ChildHolder {
        TextView hsTitleView;
        CircularImage itemPicView;
        TextView contentView;
        ImageView subscribeImageView;
        LinearLayout hsLayout;
        RelativeLayout gridFootLayout;
        CircularImageView gridImageView;
        TextView focusedTextView;
        TextView introView;//描述
        ImageView qySubscribeImageView;
    }

    class GroupHolder {
        TextView titleView;

    }
}
