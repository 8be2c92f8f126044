/*
 * Shows the user's subscribed entries in an expandable list. Each group has one header string in
 * group_list, and that group's ZTCGridBean rows sit at the same index in item_list. Each child row
 * picks one of two layouts by the bean's channel: "ztc_hshc" rows show a logo-and-name block, and
 * other rows show a footer with logo, shortened name and intro. Tapping the subscribe icon of a
 * collected row removes it from both lists in place, calls payAttention to send the unsubscribe
 * request, redraws, and posts CollectEmpty once no groups are left. payAttention posts a ZTCChange
 * on the event bus when the server answers with msgcode "0".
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
import com.orhanobut.logger.Logger;
import com.calbedor.bj.zxs.activity.HsOrganizationActivity;
import com.calbedor.bj.zxs.activity.ZTCActivity;
import com.calbedor.bj.zxs.api.ZTCApi;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.CollectEmpty;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.wigdet.CircularImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MySubscribeZtcExpandableListviewAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Parallel to item_list: index i here is the header for the rows at item_list index i, so both
     * lists must grow and shrink together. The adapter keeps the caller's list objects, so
     * removals made here are visible to whoever passed them in.
     */
    List<String> group_list;
    List<List<ZTCGridBean>> item_list;
    /**
     * Built once in the constructor and shared by every image bind, so all logos stretch to fill
     * their view and use the same themed placeholder while loading or on failure.
     */
    private final ImageOptions imageOptions;
    AlbumStoreDao albumStoreDao;

    public MySubscribeZtcExpandableListviewAdapter(Context context, List<String> group_list
            , List<List<ZTCGridBean>> item_list) {
        this.context = context;
        this.group_list = group_list;
        this.item_list = item_list;
        albumStoreDao = new AlbumStoreDao(context);
        // The placeholder is read from the current theme's ztc_company_holder attribute, so it
        // follows whichever theme the context carries.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .setFailureDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .build();
    }


    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects item_list to hold an entry for every group index, which is why groups are
        // removed from both lists at once.
        return item_list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return item_list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    class GroupHolder {
        TextView title;
    }

    /**
     * Reuses a recycled header view when one is passed in, reading its GroupHolder from the view
     * tag instead of looking up the title again.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_subscribe_group, null);
            holder = new GroupHolder();
            holder.title = convertView.findViewById(R.id.title);
            convertView.setTag(holder);

        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.title.setText(group_list.get(groupPosition));
        return convertView;
    }


    /**
     * Caches every child view that is looked up once per inflated row; both layouts live in the
     * same inflated view and are switched by visibility.
     */
    static class ViewHolder {
        CircularImage pic;
        TextView content;
        LinearLayout hslayout;
        RelativeLayout ll_grid_foot;
        CircularImageView circularImageView;
        TextView tv_ztc_grid_isfocused;
        TextView qy_content;
        TextView title;
        ImageView qy_subscribe;
        ImageView ztc_subscribe;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.my_atten_ztc_hszz_item_list, null);
            holder.pic = convertView.findViewById(R.id.itemPic);
            holder.content = convertView.findViewById(R.id.content);
            holder.ztc_subscribe = convertView.findViewById(R.id.ztc_subscribe);
            holder.ll_grid_foot = convertView.findViewById(R.id.ll_grid_foot);
            holder.hslayout = convertView.findViewById(R.id.hslayout);
            holder.circularImageView = convertView.findViewById(R.id.iv_ztc_grid_image);

            holder.tv_ztc_grid_isfocused = convertView.findViewById(R.id.tv_ztc_grid_isfocused);

            holder.qy_content = convertView.findViewById(R.id.qy_content);
            holder.qy_subscribe = convertView.findViewById(R.id.qy_subscribe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is fetched on each bind, and the click listeners below capture it along with
        // the positions current at bind time.
        final ZTCGridBean mZtcGridBean = item_list.get(groupPosition).get(childPosition);

        // The channel must be non-null here; any value other than "ztc_hshc", including an empty
        // one, takes the footer layout.
        if (mZtcGridBean.getChannel().equals("ztc_hshc")) {
            holder.hslayout.setVisibility(View.VISIBLE);
            holder.ll_grid_foot.setVisibility(View.GONE);
            final String id = mZtcGridBean.getId();
            // An empty or null logo skips the network load and shows the themed small placeholder
            // resource directly.
            if (!TextUtils.isEmpty(mZtcGridBean.getLogo())) {
                x.image().bind(holder.pic, mZtcGridBean.getLogo(), imageOptions);
            } else {
                holder.pic.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            }
            holder.content.setText(mZtcGridBean.getName());
            // When the flag is null neither icon is set; "Y" shows the selected icon and any other
            // value shows the add icon.
            if(mZtcGridBean.getIsCollect()!=null){
                if(mZtcGridBean.getIsCollect().equals("Y")){
                    holder.ztc_subscribe.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable(0));
                }else{
                    holder.ztc_subscribe.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable(0));
                }
            }
            holder.ztc_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only rows already collected ("Y") react; tapping an uncollected row does
                    // nothing.
                    if ("Y".equals(mZtcGridBean.getIsCollect())){
                        // Removes the row, then drops its group from both lists if it is now
                        // empty. Example: group 1 holding one row becomes size 0, so index 1 is
                        // removed from item_list and group_list, keeping them aligned.
                        item_list.get(groupPosition).remove(childPosition);
                        if(item_list.get(groupPosition).size()==0){
                            item_list.remove(groupPosition);
                            group_list.remove(groupPosition);
                        }
                        // The request is sent after the local removal, so the row disappears right
                        // away whatever the server replies.
                        payAttention(id,"qy","N");
                        // Redraws with the shortened lists so the shown positions match the data
                        // again.
                        notifyDataSetChanged();
                        ToastUtil.showToast("已取消");
                        // When the last group is gone, CollectEmpty is posted on the default
                        // EventBus for any subscriber to react to the empty list.
                        if(item_list.size()==0){
                            Logger.i("send collect empty!!!!!!");
                            EventBus.getDefault().post(new CollectEmpty());
                        }
                    }
                }
            });
            holder.hslayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HsOrganizationActivity.class);
                    // Passes the whole bean as an extra, which needs ZTCGridBean to fit one of
                    // Intent.putExtra's Serializable or Parcelable overloads.
                    intent.putExtra("bean", item_list.get(groupPosition).get(childPosition));
                    context.startActivity(intent);
                }
            });
        } else {
            holder.hslayout.setVisibility(View.GONE);
            holder.ll_grid_foot.setVisibility(View.VISIBLE);
            // Unlike the other branch, there is no empty-logo check before binding; the shared
            // imageOptions supply the placeholder.
            x.image().bind(holder.circularImageView, mZtcGridBean.getLogo(), imageOptions);
            // Names longer than four characters are cut to four plus "...": "ABCDEFG" becomes
            // "ABCD...", while "ABCD" is shown whole. getName must be non-null here.
            if (mZtcGridBean.getName().length() > 4) {
                holder.tv_ztc_grid_isfocused.setText(mZtcGridBean.getName().substring(0, 4) + "...");
            } else {
                holder.tv_ztc_grid_isfocused.setText(mZtcGridBean.getName());
            }
            holder.qy_content.setText(mZtcGridBean.getIntro());
            if(mZtcGridBean.getIsCollect()!=null){
                if(mZtcGridBean.getIsCollect().equals("Y")){
                    holder.qy_subscribe.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable(0));
                }else{
                    holder.qy_subscribe.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable(0));
                }
            }
            // Same removal flow as the other branch, but the id is read from the bean at click
            // time rather than captured beforehand.
            holder.qy_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("Y".equals(mZtcGridBean.getIsCollect())){
                        item_list.get(groupPosition).remove(childPosition);
                        if(item_list.get(groupPosition).size()==0){
                            item_list.remove(groupPosition);
                            group_list.remove(groupPosition);
                        }
                        payAttention(mZtcGridBean.getId(),"qy","N");
                        notifyDataSetChanged();
                        ToastUtil.showToast("已取消");
                        if(item_list.size()==0){
                            Logger.i("send collect empty!!!!!!");
                            EventBus.getDefault().post(new CollectEmpty());
                        }
                    }
                }
            });
            // Opens ZTCActivity with the bean's fields passed as separate string extras instead of
            // the bean itself.
            holder.ll_grid_foot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ZTCActivity.class);

                    Log.i("test", "mZtcGridBean==" + mZtcGridBean.toString());
                    intent.putExtra("id", mZtcGridBean.getId());
                    intent.putExtra("cmpUrl", mZtcGridBean.getCmpUrl());
                    intent.putExtra("name", mZtcGridBean.getName());
                    intent.putExtra("focus", mZtcGridBean.getIsCollect());
                    intent.putExtra("intro", mZtcGridBean.getIntro());
                    intent.putExtra("logo", mZtcGridBean.getLogo());
                    intent.putExtra("shareUrl", mZtcGridBean.getShareUrl());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }



    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Sends the subscribe or unsubscribe request for id using the stored user id, with an empty
     * string as the default. The outcome is reported only through EventBus, and the failure and
     * finish callbacks do nothing.
     */
    public void payAttention(final String id, String channel, final String collect) {
        HttpClient.get(new ZTCApi().payAttention(SharePreferences.getUserId(context, ""), id, channel, collect),
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Stops before parsing when the response renders as an empty string.
                        if (TextUtils.isEmpty(json.toString())) {
                            return;
                        }
                        // msgcode "0" is treated as success; any other code posts nothing.
                        String msgcode = JSONParse.parseObject(json, "msgcode");
                        if (msgcode.equals("0")) {
                            if (collect.equals("Y")) {
                                EventBus.getDefault().post(new ZTCChange(id, "N"));
                            } else {
                                EventBus.getDefault().post(new ZTCChange(id, "Y"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String ex) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
