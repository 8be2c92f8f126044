/*
 * Shows news in a two-level expandable list. Each group is a column header whose title comes from
 * `groups`, and each child is a news item from the newslist of the `childLists` entry at the same
 * group index, so the two lists are read in parallel. Both view methods reuse rows through holders
 * kept in the view tag and bind every field on each call. Each selectable title and intro forwards
 * custom menu actions to the single `actionListener`. `nightMode` switches rows from theme colors
 * to fixed colors and hides the "more" link.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenImageShowActivity;
import com.calbedor.bj.zxs.bean.CJNewsBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.wigdet.CustomMenuTextView;

import java.util.ArrayList;
import java.util.List;

public class CJNewsExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Read only while views are bound, and the setter does not refresh the list, so a change shows
     * on rows bound after it is made.
     */
    boolean nightMode = false;

    /**
     * Receives the selected text together with the tag of the custom menu item the user picked.
     */
    public interface OnActionSelectListener{
        void onActionSelected(String selectText,String actionTag);
    }

    Context context;
    List<CJNewsBean.LanmuItem> groups;
    /**
     * Entry g supplies the news items for group g, so it needs at least as many entries as
     * `groups` has groups.
     */
    List<CJNewsBean.LanmuItem> childLists;
    /**
     * Pixel width used to size child images: the view is made 30dp narrower than this value, and
     * its max height is ten times this value.
     */
    int maxWidth;  //最大宽度

    OnActionSelectListener actionListener;

    public CJNewsExpandableAdapter(Context context,List<CJNewsBean.LanmuItem> groups,List<CJNewsBean.LanmuItem> childLists,int maxWidth){
        this.context = context;
        this.groups = groups;
        this.childLists = childLists;
        this.maxWidth = maxWidth;
    }

    public void setActionListener(OnActionSelectListener listener){
        this.actionListener = listener;
    }

    public void setNightMode(boolean night){
        this.nightMode = night;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the item the same way `getChildView` does, through the `childLists` entry at
        // the group index.
        return childLists.get(groupPosition).getNewslist().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the index within its group, so children in different groups share
        // ids.
        return childPosition;

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        NewsChildViewHolder holder;

        // A view is inflated only when none is recycled. Its sub-views are looked up once and
        // cached in the holder tag, so reused rows skip `findViewById`.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.cj_news_list_item,null);
            holder = new NewsChildViewHolder();
            holder.titleView = (CustomMenuTextView) convertView.findViewById(R.id.title);
            holder.contentView = (CustomMenuTextView)convertView.findViewById(R.id.content);
            holder.moreView = (TextView)convertView.findViewById(R.id.more);
            holder.imageView = (ImageView)convertView.findViewById(R.id.image);
            holder.picDescView = (TextView)convertView.findViewById(R.id.picdesc);
            holder.childLayout = (LinearLayout)convertView.findViewById(R.id.childlayout);
            holder.divider = convertView.findViewById(R.id.defaultdivideview);

            convertView.setTag(holder);
        } else {
            holder = (NewsChildViewHolder)convertView.getTag();
        }

        final CJNewsBean.NewsItem newsItem = childLists.get(groupPosition).getNewslist().get(childPosition);

        // An empty or null title hides the view instead of leaving an empty bold line.
        if (!TextUtils.isEmpty(newsItem.getTitle())) {
            holder.titleView.setText(newsItem.getTitle());
            holder.titleView.getPaint().setFakeBoldText(true);
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // The menu items and listener are set again on every bind because the row may be reused.
        // The listener reads `actionListener` when an action is chosen, so a listener set after
        // binding still receives it.
        holder.titleView.setTextIsSelectable(true);
        holder.titleView.setCustomMenuItems("站内搜索","卡片分享");

        holder.titleView.setActionSelectListener(new CustomMenuTextView.ActionSelectListener() {
            @Override
            public void onActionSelected(String selectText, String actionTag) {
                if (actionListener != null){
                    actionListener.onActionSelected(selectText,actionTag);
                }
            }
        });

        // Example: with maxWidth 1080 on a density-3 screen, 30dp is 90px, so the image is 990px
        // wide, its height wraps, and it is capped at 10800px tall.
        if (TextUtils.isEmpty(newsItem.getImage())){
            holder.imageView.setVisibility(View.GONE);
            holder.picDescView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            params.width = maxWidth-DensityUtils2.dip2px(context,30.0F);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.imageView.setLayoutParams(params);

            holder.imageView.setMaxWidth(maxWidth);
            holder.imageView.setMaxHeight(maxWidth*10);

            // `dontAnimate` skips Glide's transition when a reused row gets a new image.
            // `DiskCacheStrategy.ALL` caches both the source and the resized image.
            Glide.with(context).load(newsItem.getImage()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);

            holder.picDescView.setVisibility(View.VISIBLE);
            // The image source caption is shown only together with an image.
            holder.picDescView.setText(newsItem.getImageSource());
        }

        if (TextUtils.isEmpty(newsItem.getIntro())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(newsItem.getIntro());
        }

        holder.contentView.setTextIsSelectable(true);
        holder.contentView.setCustomMenuItems("站内搜索","卡片分享");

        holder.contentView.setActionSelectListener(new CustomMenuTextView.ActionSelectListener() {
            @Override
            public void onActionSelected(String selectText, String actionTag) {
                if (actionListener != null){
                    actionListener.onActionSelected(selectText,actionTag);
                }
            }
        });

        // The link shows only when the item has a URL and `nightMode` is off. The divider takes
        // its place otherwise, so exactly one of the two is visible.
        if (TextUtils.isEmpty(newsItem.getUrl()) || nightMode){
            holder.moreView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.moreView.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        }

        // Routes by doctype. "zw" opens the article details screen with the id. "sp" opens the
        // video details screen with the id, title and `getVideoShowType` as "mPortrait", with the
        // other extras left empty. Any other doctype does nothing.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsItem.getDoctype().equals("zw")){
                    Intent intent = new Intent(context, XinWenDetailsActivity.class);
                    intent.putExtra("id",newsItem.getId());
                    intent.putExtra("classify","zw");
                    context.startActivity(intent);
                } else if (newsItem.getDoctype().equals("sp")){
                    Intent intent = new Intent(context, VideoXinWenDetailsActivity.class);
                    intent.putExtra("id",newsItem.getId());
                    intent.putExtra("classify",newsItem.getDoctype());
                    intent.putExtra("content","");
                    intent.putExtra("source","");
                    intent.putExtra("pubtime","");
                    intent.putExtra("video","");
                    intent.putExtra("title",newsItem.getTitle());
                    intent.putExtra("picture","");
                    intent.putExtra("mPortrait",newsItem.getVideoShowType());
                    context.startActivity(intent);
                }
            }
        });
        //小图点击查看
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up again through the captured group and child positions and sends
                // a one-element URL list that starts at index 0.
                ArrayList<String> imageUrlList = new ArrayList<>();
                imageUrlList.add(childLists.get(groupPosition).getNewslist().get(childPosition).getImage());
                Intent intent = new Intent(context, XinWenImageShowActivity.class);
                intent.putExtra("infos",imageUrlList);
                intent.putExtra("position", 0);
                context.startActivity(intent);
            }
        });

        // With `nightMode` on, fixed hex colors are used. Otherwise each color comes from a theme
        // attribute, and `getColor(0, 0)` falls back to 0 if the attribute is not defined.
        if (nightMode){
            holder.childLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.titleView.setTextColor(Color.parseColor("#222222"));
            holder.picDescView.setTextColor(Color.parseColor("#b1b1b1"));
            holder.contentView.setTextColor(Color.parseColor("#888888"));
        } else {
            holder.childLayout.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
            holder.titleView.setTextColor(context.getTheme().obtainStyledAttributes(new int[] { R.attr.textcolor_choose }).getColor(0, 0));
            holder.picDescView.setTextColor(context.getTheme().obtainStyledAttributes(new int[] { R.attr.cj_pic_desc }).getColor(0, 0));
            holder.contentView.setTextColor(context.getTheme().obtainStyledAttributes(new int[] { R.attr.cj_desc }).getColor(0, 0));
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child counts come from `childLists`, while the group count comes from `groups`.
        return childLists.get(groupPosition).getNewslist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NewsGroupViewHolder holder;

        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.cj_news_list_group,null);
            holder = new NewsGroupViewHolder();
            holder.groupLayout = (LinearLayout)convertView.findViewById(R.id.grouplayout);
            holder.titleView = (CustomMenuTextView)convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            holder = (NewsGroupViewHolder)convertView.getTag();
        }

        CJNewsBean.LanmuItem lanmuItem = groups.get(groupPosition);
        // Only an `isShow` value of "y" shows the header title. The group row is still created
        // when it is hidden.
        if (lanmuItem.getIsShow().equals("y")){
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // The text is set even when the title is hidden, so a reused header never keeps an earlier
        // group's name.
        holder.titleView.setText(lanmuItem.getLanmuName());
        holder.titleView.getPaint().setFakeBoldText(true);

        holder.titleView.setTextIsSelectable(true);
        holder.titleView.setCustomMenuItems("站内搜索","卡片分享");
        holder.titleView.setActionSelectListener(new CustomMenuTextView.ActionSelectListener() {
            @Override
            public void onActionSelected(String selectText, String actionTag) {
                if (actionListener != null){
                    actionListener.onActionSelected(selectText,actionTag);
                }
            }
        });

        // Same color switch as for child rows, but the header title uses its own fixed color and
        // theme attribute.
        if (nightMode){
            holder.groupLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.titleView.setTextColor(Color.parseColor("#257de7"));
        } else {
            holder.groupLayout.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
            holder.titleView.setTextColor(context.getTheme().obtainStyledAttributes(new int[] { R.attr.textcolor_viewpager_title_selected }).getColor(0, 0));
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void reset(){

    }

    /**
     * Caches the child row's sub-views so that reused rows avoid lookups.
     */
    class NewsChildViewHolder {
        LinearLayout childLayout;
        ImageView imageView;
        CustomMenuTextView titleView;
        CustomMenuTextView contentView;
        TextView moreView;
        TextView picDescView;
        View divider;
    }

    /**
     * Caches the header row's layout and title view.
     */
    class NewsGroupViewHolder {
        LinearLayout groupLayout;
        CustomMenuTextView titleView;
    }
}
