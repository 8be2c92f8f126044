/*
 * Builds a two-level list for one special-topic page: each group row shows a column's tab name,
 * and each child row shows a news item in one of three layouts (three-picture, single-picture or
 * live broadcast). The item's classify and showType values pick the layout. group_list and
 * item_list are parallel lists, so the children of group i are item_list.get(i). Rows are reused
 * through holder objects stored in each view's tag. Tapping a child opens the news item through
 * NewsManager, and tapping the "more" bar under a column opens ZTAllNews with the topic id,
 * titles, tab id and share picture.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.ZTAllNews;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.ZTColumnBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;

import java.util.ArrayList;
import java.util.List;

public class ZTColumnExpandableListviewAdapter extends BaseExpandableListAdapter {

    Context context;

    /**
     * One entry per column. Index i must match index i of item_list, and getCount() of each entry
     * must parse as an integer, because child rows run Integer.valueOf on it to decide the "more"
     * bar.
     */
    List<ZTColumnBean> group_list;
    /**
     * Children per column. It needs at least as many inner lists as group_list has entries,
     * because getChildrenCount and getChild index it by group position.
     */
    List<List<XinWenListViewBean>> item_list;
    /**
     * newsId, ztTitle and picUrl are only read when the "more" bar is clicked, where they become
     * ZTAllNews extras. picUrl is also overwritten there when empty.
     */
    String newsId;
    String ztTitle;
    String picUrl;

    public ZTColumnExpandableListviewAdapter(Context context, List<ZTColumnBean> group_list, List<List<XinWenListViewBean>> item_list, String newsId, String ztTitle, String picUrl) {
        this.context = context;
        this.group_list = group_list;
        this.item_list = item_list;
        this.newsId = newsId;
        this.ztTitle = ztTitle;
        this.picUrl = picUrl;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if item_list has fewer entries than group_list, since the group position is used
        // directly as an index.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a new group row only when the list has no recycled view. A recycled view
        // already carries its GroupHolder in its tag, so findViewById runs once per row view.
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zt_column_list_group, null);
            groupHolder = new GroupHolder();
            groupHolder.title = convertView.findViewById(R.id.title);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        ZTColumnBean group = group_list.get(groupPosition);
        groupHolder.title.setText(group.getTabName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ItemHolder itemHolder;
        if (convertView == null) {
            // Inflating with a null parent means the root layout params of the row XML are not
            // applied. The three ViewStubs below are inflated straight away, so all three layouts
            // live in every row view and binding only switches their visibility.
            convertView = LayoutInflater.from(context).inflate(R.layout.zt_column_list_item, null);
            itemHolder = new ItemHolder();

            itemHolder.news_layout = (FrameLayout) convertView.findViewById(R.id.news_layout);

            itemHolder.singlepic = convertView.findViewById(R.id.singlepic);        //单图
            // Once a stub is inflated it is replaced by its layout in the same parent. That is why
            // the findViewById calls that follow can reach the single-picture views. Later
            // setVisibility calls on the stub apply to the inflated layout.
            itemHolder.singlepic.inflate();
            itemHolder.left_title = convertView.findViewById(R.id.left_title);
            itemHolder.left_source = convertView.findViewById(R.id.left_source);
            itemHolder.left_time = convertView.findViewById(R.id.left_time);
            itemHolder.left_image = convertView.findViewById(R.id.left_image);
            itemHolder.left_titleStyle = convertView.findViewById(R.id.left_titleStyle);           //置顶
            itemHolder.icon_ai = convertView.findViewById(R.id.icon_ai);           //ai_icon
            itemHolder.left_zhezhao = convertView.findViewById(R.id.left_zhezhao);
            itemHolder.left_not_interested = convertView.findViewById(R.id.left_not_interested);
            itemHolder.left_dislike = convertView.findViewById(R.id.left_dislike);
            itemHolder.smallsinglelayout = (RelativeLayout) convertView.findViewById(R.id.smallsinglelayout);
            itemHolder.live_icon = (ImageView) convertView.findViewById(R.id.live_icon);
            itemHolder.count_images_0 = (TextView) convertView.findViewById(R.id.count_images_0);
            itemHolder.play_audio = (ImageView) convertView.findViewById(R.id.play_audio);
            itemHolder.video_length_small = (TextView) convertView.findViewById(R.id.video_length_small);

            itemHolder.threepic = convertView.findViewById(R.id.threepic);          //三图
            itemHolder.threepic.inflate();
            itemHolder.images_title = convertView.findViewById(R.id.images_title);
            itemHolder.gridView = convertView.findViewById(R.id.gridview);
            itemHolder.images_time = convertView.findViewById(R.id.images_time);
            itemHolder.images_titleStyle = convertView.findViewById(R.id.images_titleStylr);          //时间右边的一块显示置顶
            itemHolder.imgs_zhezhao = convertView.findViewById(R.id.imgs_zhezhao);
            itemHolder.images_not_interested = convertView.findViewById(R.id.images_not_interested);
            itemHolder.images_dislike = convertView.findViewById(R.id.images_dislike);
            itemHolder.item_images_layout = (LinearLayout) convertView.findViewById(R.id.item_images_layout);
            itemHolder.play_audio_three = convertView.findViewById(R.id.play_audio_three);

            itemHolder.live = convertView.findViewById(R.id.live);      //直播
            itemHolder.live.inflate();
            itemHolder.zb_search_title = convertView.findViewById(R.id.zb_search_title);
            itemHolder.zb_search_pic = convertView.findViewById(R.id.zb_search_pic);
            itemHolder.zb_status = convertView.findViewById(R.id.zb_status);
            itemHolder.zb_date = convertView.findViewById(R.id.zb_date);

            itemHolder.morenews = (RelativeLayout) convertView.findViewById(R.id.morenewslayout);
            itemHolder.morenewsline = convertView.findViewById(R.id.morenewsline);
            itemHolder.divideview = convertView.findViewById(R.id.divideview);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        // Reads the item fresh on every bind. The same row view can be reused for a different
        // group/child pair, so every visible part must be set again below.
        XinWenListViewBean item = item_list.get(groupPosition).get(childPosition);

        // The first matching branch wins. For example, classify "zb" always takes the live branch
        // whatever its showType is, while classify "pic" with showType "m3" takes this
        // three-picture branch. An item whose showType is neither "m3" nor "m0" and whose classify
        // is not "zb" runs none of the three branches, so only the divider and click steps after
        // them apply.
        if (!item.getClassify().equals("zb") && item.getShowType().equals("m3")) {            //三图
            itemHolder.singlepic.setVisibility(View.GONE);
            itemHolder.threepic.setVisibility(View.VISIBLE);
            itemHolder.live.setVisibility(View.GONE);

            itemHolder.images_title.setText(item.getTitle());
            // Read items get the read colour and leave the night overlay as it is. Unread items
            // pick the colour and overlay from the app-wide night-mode flag.
            if (item.isReading()) {
                itemHolder.images_title.setTextColor(context.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    itemHolder.images_title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    itemHolder.imgs_zhezhao.setVisibility(View.VISIBLE);
                } else {

                    itemHolder.images_title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    itemHolder.imgs_zhezhao.setVisibility(View.GONE);

                }
            }
            // Three-picture rows show only the formatted publish time. The single-picture branch
            // below also shows the time, and the live branch shows it as the date.
            String time2 = TimeUtil.getTime2(item.getPubtime());
            itemHolder.images_time.setText(time2);

            // 置顶
            if (!TextUtils.isEmpty(item.getIsOriginal())) {
                if ("null".equals(item.getTitleStyle())) {
                    // a title style of "null" leaves the badge untouched
                } else {
                    if (item.getIsOriginal().equals("Y")) {
                        itemHolder.images_titleStyle.setVisibility(View.VISIBLE);
                        // Resolving the attribute through the current theme picks the drawable for
                        // the active day or night theme. getResourceId returns 0 if the theme does
                        // not define it.
                        itemHolder.images_titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                    } else {
                        if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {

                            if ("0".equals(item.getTitleStyle())) {
                                itemHolder.images_titleStyle.setVisibility(View.GONE);

                            } else if ("1".equals(item.getTitleStyle())) {
                                itemHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                itemHolder.images_titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));

                            } else if ("2".equals(item.getTitleStyle())) {
                                itemHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                itemHolder.images_titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));

                            } else if ("3".equals(item.getTitleStyle())) {
                                itemHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                itemHolder.images_titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));

                            } else if ("4".equals(item.getTitleStyle())) {
                                itemHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                itemHolder.images_titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                            }

                        } else {
                            itemHolder.images_titleStyle.clearAnimation();
                            itemHolder.images_titleStyle.setVisibility(View.GONE);
                        }

                    }

                }
            } else {
                itemHolder.images_titleStyle.setVisibility(View.GONE);
            }

            // The dislike and not-interested controls are always hidden in this list.
            itemHolder.images_dislike.setVisibility(View.GONE);
            itemHolder.images_not_interested.setVisibility(View.GONE);
            // The three app picture URLs go to the grid in a fixed order, even when one of them is
            // null or empty.
            List<String> list = new ArrayList<>();
            list.add(item.getAppPic1());
            list.add(item.getAppPic2());
            list.add(item.getAppPic3());
            String count = "0";
            if (item.getClassify().equals("pic")) {
                count = item.getPicCount();
            }

            // Each cell width is the screen width minus 36dp of margins, split three ways. For
            // example, if 36dp converts to 108 pixels on a 1080-pixel-wide screen, each cell is
            // (1080 - 108) / 3 = 324 pixels. A new grid adapter is made on every bind.
            ThreePic_Gridview_adapter gridview_adapter = new ThreePic_Gridview_adapter(context, list, item, (AppApplication.screenWidth - DensityUtils2.dip2px(context, 36)) / 3);
            itemHolder.gridView.setAdapter(gridview_adapter);
            // The "more" bar shows only under the last child of a column whose total count is
            // above 5. For example, a column with count "8" shows it under its last visible child,
            // and one with count "5" never shows it. A count that is not numeric throws
            // NumberFormatException here.
            if (isLastChild && Integer.valueOf(group_list.get(groupPosition).getCount()) > 5) {
                itemHolder.morenews.setVisibility(View.VISIBLE);
            } else {
                itemHolder.morenews.setVisibility(View.GONE);
            }

            itemHolder.play_audio_three.setVisibility(View.GONE);

        } else if (!item.getClassify().equals("zb") && item.getShowType().equals("m0")) {
            itemHolder.singlepic.setVisibility(View.VISIBLE);
            itemHolder.threepic.setVisibility(View.GONE);
            itemHolder.live.setVisibility(View.GONE);

            itemHolder.left_title.setText(item.getTitle());
            // Video items ("sp") show their length string over the thumbnail. Every other classify
            // hides the length label.
            if (item.getClassify().equals("sp")) {
                itemHolder.video_length_small.setVisibility(View.VISIBLE);
                itemHolder.video_length_small.setText(item.getVideoLength());
            } else {
                itemHolder.video_length_small.setVisibility(View.GONE);
            }
            if (item.getClassify().equals("zb")) {
                itemHolder.live_icon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.live_icon.setVisibility(View.GONE);
            }
            if (item.isReading()) {
                itemHolder.left_title.setTextColor(context.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    itemHolder.left_title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    itemHolder.left_zhezhao.setVisibility(View.VISIBLE);
                } else {

                    itemHolder.left_title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    itemHolder.left_zhezhao.setVisibility(View.GONE);

                }
            }
            String time2 = TimeUtil.getTime2(item.getPubtime());
            itemHolder.left_time.setText(time2);

            // Crops the picture to fill the image view and then rounds its corners. SOURCE caches
            // the downloaded original on disk, and the theme's small placeholder shows while it
            // loads.
            Glide.with(context)
                    .load(item.getPicture())
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                    .into(itemHolder.left_image);
            itemHolder.left_dislike.setVisibility(View.GONE);
            itemHolder.left_not_interested.setVisibility(View.GONE);

            // 置顶
            if (!TextUtils.isEmpty(item.getIsOriginal()) && !"null".equals(item.getTitleStyle())) {

                if (item.getIsOriginal().equals("Y")) {

                    itemHolder.left_titleStyle.setVisibility(View.VISIBLE);
                    itemHolder.left_titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));

                } else if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {

                    if ("0".equals(item.getTitleStyle())) {
                        itemHolder.left_titleStyle.setVisibility(View.GONE);

                    } else if ("1".equals(item.getTitleStyle())) {
                        itemHolder.left_titleStyle.setVisibility(View.VISIBLE);
                        itemHolder.left_titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));

                    } else if ("2".equals(item.getTitleStyle()) || item.getClassify().equals("zt")) {
                        itemHolder.left_titleStyle.setVisibility(View.VISIBLE);
                        itemHolder.left_titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                    } else if ("3".equals(item.getTitleStyle())) {
                        itemHolder.left_titleStyle.setVisibility(View.VISIBLE);
                        itemHolder.left_titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                    } else if ("4".equals(item.getTitleStyle())) {
                        itemHolder.left_titleStyle.setVisibility(View.VISIBLE);
                        // In single-picture rows, style "4" uses the ad badge. In three-picture
                        // rows the same style shows the headline badge.
                        itemHolder.left_titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                    }

                } else {
                    itemHolder.left_titleStyle.setVisibility(View.GONE);
                }
            } else {
                itemHolder.left_titleStyle.setVisibility(View.GONE);
            }
            // The AI marker depends only on videoType being exactly "aivideo". A null or empty
            // videoType hides it.
            if (!TextUtils.isEmpty(item.getVideoType()) && item.getVideoType().equals("aivideo")) {
                itemHolder.icon_ai.setVisibility(View.VISIBLE);
            } else {
                itemHolder.icon_ai.setVisibility(View.GONE);
            }
            // Gallery items ("pic") overlay their picture count on the thumbnail. Other items hide
            // the count.
            if (item.getClassify().equals("pic")) {
                itemHolder.count_images_0.setVisibility(View.VISIBLE);
                itemHolder.count_images_0.setText(item.getPicCount());
            } else {
                itemHolder.count_images_0.setVisibility(View.GONE);
            }
            if (isLastChild && Integer.valueOf(group_list.get(groupPosition).getCount()) > 5) {
                itemHolder.morenews.setVisibility(View.VISIBLE);
            } else {
                itemHolder.morenews.setVisibility(View.GONE);
            }

            itemHolder.play_audio.setVisibility(View.GONE);
        } else if (item.getClassify().equals("zb")) {
            itemHolder.singlepic.setVisibility(View.GONE);
            itemHolder.threepic.setVisibility(View.GONE);
            itemHolder.live.setVisibility(View.VISIBLE);

            itemHolder.zb_search_title.setText(item.getTitle());

            // Live thumbnails cache the transformed result, not the source. The placeholder
            // drawable is read from the context's styled attributes rather than taken as a
            // resource id.
            Glide.with(context)
                    .load(item.getPicture())
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(context.obtainStyledAttributes(new int[]{R.attr.sixteenfivedefault}).getDrawable(0))
                    .into(itemHolder.zb_search_pic);
            // Status "yg" gets the first status image and "zbz" the second. Any other status
            // value, including unexpected ones, falls through to the third image.
            if (item.getStatus().equals("yg")) {
                itemHolder.zb_status.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yg}).getResourceId(0, 0));
            } else if (item.getStatus().equals("zbz")) {
                itemHolder.zb_status.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_zbj}).getResourceId(0, 0));
            } else {
                itemHolder.zb_status.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yjs}).getResourceId(0, 0));
            }

            itemHolder.zb_date.setText(TimeUtil.getTime2(item.getPubtime()));

            if (isLastChild && Integer.valueOf(group_list.get(groupPosition).getCount()) > 5) {
                itemHolder.morenews.setVisibility(View.VISIBLE);
            } else {
                itemHolder.morenews.setVisibility(View.GONE);
            }
        }

        // The last child of a column shows the wider divider and hides the thin line, but keeps
        // its space with INVISIBLE. Every other child shows the thin line between rows.
        if (isLastChild) {
            itemHolder.divideview.setVisibility(View.VISIBLE);
            itemHolder.morenewsline.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.divideview.setVisibility(View.GONE);
            itemHolder.morenewsline.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind. It captures this bind's positions and reads the
        // bean again at click time, so it uses whatever item_list holds at that index when tapped.
        itemHolder.news_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XinWenListViewBean bean = item_list.get(groupPosition).get(childPosition);
                Log.i("test", "click zt news=" + bean.getReporterName());
                NewsManager newsManager = new NewsManager();
                newsManager.newsIntentFromBean(context, bean);
            }
        });

        // Set on every row, but it can only be clicked when the bar is visible, which means the
        // last child of a column with count above 5.
        itemHolder.morenews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "itemHolder.moreNews click");
                ZTColumnBean bean = group_list.get(groupPosition);
                Intent intent = new Intent(context, ZTAllNews.class);
                intent.putExtra("id", newsId);
                intent.putExtra("title", bean.getTabName());
                intent.putExtra("ztTitle", ztTitle);
                intent.putExtra("tabId", bean.getTabId());
                // An empty share picture is replaced with a fixed default image URL. The
                // replacement is stored in the field, so later clicks from any column reuse it.
                if (TextUtils.isEmpty(picUrl)) {
                    picUrl = "http://news.example/resource/img/logo180x180.png";
                }
                intent.putExtra("sharePic", picUrl);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView title;
    }

    /**
     * Caches every view of all three layouts, so one recycled row can switch between them without
     * further lookups. Fields prefixed left_ belong to the single-picture layout, images_ to the
     * three-picture layout, and zb_ to the live layout.
     */
    class ItemHolder {
        FrameLayout news_layout;
        ViewStub singlepic;
        ViewStub threepic;
        ViewStub live;
        public TextView left_title;
        public TextView left_source;
        public TextView left_time;
        public ImageView left_image;
        public ImageView left_titleStyle;
        public ImageView icon_ai;
        public View left_zhezhao;
        public ImageView left_not_interested;
        public ImageView left_dislike;
        public RelativeLayout smallsinglelayout;
        public ImageView live_icon;
        public TextView count_images_0;
        public ImageView play_audio;
        TextView video_length_small;

        public TextView images_title;
        public NoScrollGridView gridView;
        public TextView images_time;
        public ImageView images_titleStyle;
        public View imgs_zhezhao;
        public ImageView images_not_interested;
        public ImageView images_dislike;
        public LinearLayout item_images_layout;
        public ImageView play_audio_three;

        TextView zb_search_title;
        SixteenFiveImageView zb_search_pic;
        ImageView zb_status;
        TextView zb_date;

        /**
         * morenews, morenewsline and divideview sit outside the three stub layouts and are set for
         * every row, whatever layout the item uses.
         */
        RelativeLayout morenews;
        View morenewsline;
        View divideview;
        View threeline;
        View singleline;
    }
}
