/*
 * Binds an expandable list where each group is an album column and each child is a news item in
 * that column, with item_list holding one child list per group at the same index as group_list.
 * Group rows show the column name and a share button, which loads parameters into a single share
 * popup and shows it; this adapter is also the popup's listener and shows a toast with the
 * outcome. Each recycled child row inflates four alternative sub-layouts once. On every bind it
 * then shows one of them, or none, depending on the item's show type and classify. The last child
 * of a column whose count is above five also shows a "more news" row that opens the column's full
 * list, and tapping a news row hands the item to NewsManager.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.activity.AlbumColumnAllNews;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.AlbumColumnBean;
import com.calbedor.bj.zxs.bean.AlbumListBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UMShareListener so that callbacks from the share popup built in the constructor are
 * delivered to this adapter.
 */
public class AlbumGroupListAdapter extends BaseExpandableListAdapter implements UMShareListener {


    /**
     * Group data. Its size is the group count, and every group index used on item_list is also
     * read from here.
     */
    List<AlbumColumnBean> group_list;
    /**
     * One inner list per group, aligned by index with group_list. getChildrenCount and getChild
     * index into it by group position, so it needs at least as many entries as group_list.
     */
    List<List<XinWenListViewBean>> item_list;
    Context context;
    String albumId;
    String ztTitle;
    /**
     * Album share image. It is passed to the group share popup and to the full-list screen opened
     * from the more-news row.
     */
    String picUrl;
    /**
     * A single popup instance serves every group's share button, and each click reloads its
     * parameters before showing it.
     */
    UmengSharePopupwindowBak uShare;
    /**
     * Supplies the column list name that appears in both the share title and the share link.
     */
    AlbumListBean albumListBean;

    public AlbumGroupListAdapter(Context context, List<AlbumColumnBean> group, List<List<XinWenListViewBean>> item,
                                 String albumId, String ztTitle, String picUrl, AlbumListBean albumListBean) {

        this.context = context;
        this.group_list = group;
        this.item_list = item;
        this.albumId = albumId;
        this.ztTitle = ztTitle;
        this.picUrl = picUrl;
        this.albumListBean = albumListBean;
        // The popup is built once here with this adapter as its listener, so onResult and onError
        // run for a share started from any group.
        uShare = new UmengSharePopupwindowBak(context);
        uShare.setUMShareListener(this);
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException if item_list has fewer entries than group_list.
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
        // Group ids are the raw positions, and hasStableIds reports true for them.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns the child index alone, so child 2 of group 0 and child 2 of group 3 both report
        // id 2.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A GroupHolder is stored as the row's tag, so findViewById runs only when a row is first
        // inflated. Recycled rows read the cached views back from the tag.
        GroupHolder holder;
        if (convertView == null) {

            // Inflating with a null parent means the layout_ attributes on the root element of the
            // XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.album_column_list_group, null);
            holder = new GroupHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.columnShare = convertView.findViewById(R.id.share);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The share listener is replaced on every bind and captures this bean, so a recycled row
        // always shares the group it currently shows.
        final AlbumColumnBean albumColumnBean = group_list.get(groupPosition);
        holder.title.setText(albumColumnBean.getColumnName());
        holder.title.getPaint().setFakeBoldText(true);

        holder.columnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The link is built by concatenating the column id, column name, album list name
                // and album id as they are.
                String shareUrl = "https://news.example/app/allbum_more.jsp?columnId=" +
                        albumColumnBean.getColumnId() + "&tabName=" + albumColumnBean.getColumnName() +
                        "&title=" + albumListBean.getColumnListName() + "&zjId=" + albumId;
                Log.i("test", "shareUrl===" + shareUrl);
                // The share title joins the column name and the album list name with a vertical
                // bar, for example "Sports|Weekly".
                uShare.initShareParam(albumColumnBean.getColumnId(), "1", albumColumnBean.getColumnName() + "|" + albumListBean.getColumnListName()
                        , AppConstant.ZWSHARE, picUrl, shareUrl);
                uShare.showPopupwindow();
                // This layout is inflated only to get a view to anchor the popup. The popup is
                // then placed at bottom centre with zero offsets.
                final View parentView = LayoutInflater.from(context).inflate(R.layout.xinwen_activity_news_detailes, null);
                uShare.showAtLocation((View) parentView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder holderItem;
        // A null recycled view means the row is new, and only then are the stubs inflated and
        // their views looked up.
        View child = convertView;
        if (child == null) {
            child = LayoutInflater.from(context).inflate(R.layout.album_column_list_item, null);
            holderItem = new ItemHolder();
            holderItem.news_layout = child.findViewById(R.id.news_layout);
            //单图
            holderItem.singlepic = child.findViewById(R.id.singlepic);
            //此处方法必须调用，否则实例化xml不成功
            holderItem.singlepic.inflate();
            // A stub's inner views exist in the hierarchy only after inflate, so each group of
            // lookups has to come after its stub's inflate call.
            holderItem.left_title = child.findViewById(R.id.left_title);
            holderItem.left_source = child.findViewById(R.id.left_source);
            holderItem.left_time = child.findViewById(R.id.left_time);
            holderItem.left_image = child.findViewById(R.id.left_image);
            holderItem.left_titleStyle = child.findViewById(R.id.left_titleStyle);
            holderItem.icon_ai = child.findViewById(R.id.icon_ai);
            holderItem.left_zhezhao = child.findViewById(R.id.left_zhezhao);
            holderItem.left_not_interested = child.findViewById(R.id.left_not_interested);
            holderItem.left_dislike = child.findViewById(R.id.left_dislike);
            holderItem.smallsinglelayout = child.findViewById(R.id.smallsinglelayout);
            holderItem.live_icon = child.findViewById(R.id.live_icon);
            holderItem.count_images_0 = child.findViewById(R.id.count_images_0);
            holderItem.play_audio = child.findViewById(R.id.play_audio);
            holderItem.video_length_small = child.findViewById(R.id.video_length_small);

            //三图
            holderItem.threepic = child.findViewById(R.id.threepic);
            //此处方法必须调用，否则实例化xml不成功
            holderItem.threepic.inflate();
            holderItem.images_title = child.findViewById(R.id.images_title);
            holderItem.gridView = child.findViewById(R.id.gridview);
            holderItem.images_time = child.findViewById(R.id.images_time);
            holderItem.images_titleStyle = child.findViewById(R.id.images_titleStylr);
            holderItem.imgs_zhezhao = child.findViewById(R.id.imgs_zhezhao);
            holderItem.images_not_interested = child.findViewById(R.id.images_not_interested);
            holderItem.images_dislike = child.findViewById(R.id.images_dislike);
            holderItem.item_images_layout = child.findViewById(R.id.item_images_layout);
            holderItem.play_audio_three = child.findViewById(R.id.play_audio_three);
            //直播
            holderItem.live = child.findViewById(R.id.live);
            //此处方法必须调用，否则实例化xml不成功
            holderItem.live.inflate();

            holderItem.zb_search_title = child.findViewById(R.id.zb_search_title);
            holderItem.zb_search_pic = child.findViewById(R.id.zb_search_pic);
            holderItem.zb_status = child.findViewById(R.id.zb_status);
            holderItem.zb_date = child.findViewById(R.id.zb_date);
            //更多新闻布局
            holderItem.morenews = child.findViewById(R.id.morenewslayout);
            holderItem.morenewsline = child.findViewById(R.id.morenewsline);

            holderItem.bigad = child.findViewById(R.id.bigad);
            //此处方法必须调用，否则实例化xml不成功
            holderItem.bigad.inflate();
            holderItem.left_videoplay = (ImageView) child.findViewById(R.id.button_play);
            holderItem.ad_icon_big = child.findViewById(R.id.ad_icon_big);
            holderItem.ad_imageview = child.findViewById(R.id.ad_image);
            holderItem.ad_title = child.findViewById(R.id.ad_title);
            holderItem.ad_shadow = child.findViewById(R.id.ad_shadow);

            //大图广告
            holderItem.big_ad_layout = child.findViewById(R.id.big_ad_layout);
            holderItem.divideview = child.findViewById(R.id.divideview);
            // The ViewStub references kept in the holder remain usable after inflation, because
            // setVisibility on an inflated ViewStub is forwarded to the view it produced. Every
            // branch below toggles the layouts through them.
            child.setTag(holderItem);
        } else {
            holderItem = (ItemHolder) child.getTag();
        }
        // The bean is read by position on each bind. showType and classify must be non-null,
        // because equals is called on them directly.
        final XinWenListViewBean bean = item_list.get(groupPosition).get(childPosition);
        // Branch order matters: "m1-ad" wins whatever the classify is. Then come non-"zb" "m3" and
        // non-"zb" "m0". Any remaining "zb" item gets the live layout. A bean that matches none of
        // these hides all four layouts.
        Log.e("test", "child item ================================ " + bean.toString());
        //广告布局
        if (bean.getShowType().equals("m1-ad")) {
            // Only the big-ad stub is shown, and the other three are hidden so that a recycled row
            // keeps nothing from its previous item.
            holderItem.singlepic.setVisibility(View.GONE);
            holderItem.threepic.setVisibility(View.GONE);
            holderItem.live.setVisibility(View.GONE);
            holderItem.bigad.setVisibility(View.VISIBLE);

            //已读使用已读颜色
            if (bean.isReading()) {
                // Read items get the read colour whatever the night mode. The shadow overlay is
                // only set in the unread branches, so a read item keeps the recycled row's shadow
                // state.
                holderItem.ad_title.setTextColor(context.getResources().getColor(R.color.title_read));
            } else {
                //夜间模式，阴影显示
                if (AppApplication.getApp().isNightMode()) {
                    holderItem.ad_title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    holderItem.ad_shadow.setVisibility(View.VISIBLE);
                } else {
                    holderItem.ad_title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    holderItem.ad_shadow.setVisibility(View.GONE);
                }
            }

            //广告没有title，不显示
            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                holderItem.ad_title.setVisibility(View.VISIBLE);
                holderItem.ad_title.setText(bean.getAdTitle());

            } else {
                holderItem.ad_title.setVisibility(View.GONE);
            }

            // Only titleStyle "4" shows the ad badge. Null, empty, the literal string "null" and
            // every other value hide it.
            if (bean.getTitleStyle() == null || "".equals(bean.getTitleStyle()) || "null".equals(bean.getTitleStyle())) {
                //没有字段，不显示
                holderItem.ad_icon_big.setVisibility(View.GONE);
            } else if ("4".equals(bean.getTitleStyle())) {
                //4为广告，图标显示
                holderItem.ad_icon_big.setVisibility(View.VISIBLE);
            } else {
                holderItem.ad_icon_big.setVisibility(View.GONE);
            }
            //没有返回图片地址，显示本地默认图片
            Glide.with(context)
                    .load(bean.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .placeholder(context.getTheme().obtainStyledAttributes
                            (new int[]{R.attr.placehold_fourone}).getResourceId(0, 0))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(holderItem.ad_imageview);

            //稿件数大于5时，显示更多新闻布局
            if (isLastChild && Integer.valueOf(group_list.get(groupPosition).getColumnCount()) > 5) {
                // Reached only for the last child when the column count parses above five. For
                // example, "6" shows the row and "5" hides it, and a non-numeric count throws
                // NumberFormatException before either branch runs. The same rule is repeated in
                // every branch below.
                holderItem.morenews.setVisibility(View.VISIBLE);
            } else {
                holderItem.morenews.setVisibility(View.GONE);
            }
        }
        //三图布局
        else if (!bean.getClassify().equals("zb") && bean.getShowType().equals("m3")) {
            // Three-picture layout: non-live items whose show type is "m3".
            holderItem.singlepic.setVisibility(View.GONE);
            holderItem.threepic.setVisibility(View.VISIBLE);
            holderItem.live.setVisibility(View.GONE);
            holderItem.bigad.setVisibility(View.GONE);

            holderItem.images_title.setText(bean.getTitle());

            // Night mode dims the title and shows a mask over the pictures, while day mode hides
            // the mask. A read item skips both and keeps the mask state from the last bind.
            if (bean.isReading()) {
                holderItem.images_title.setTextColor(context.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    holderItem.images_title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    holderItem.imgs_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    holderItem.images_title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    holderItem.imgs_zhezhao.setVisibility(View.GONE);
                }
            }

            String time = bean.getPubtime();
            String newTime = TimeUtil.getTime2(time);
            holderItem.images_time.setText(newTime);

            // The original badge takes precedence, and isOriginal "Y" shows it whatever the
            // titleStyle. This block is skipped entirely when isOriginal is empty or titleStyle is
            // the string "null", and the badge then keeps whatever visibility the recycled row
            // last had.
            if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())) {

                if (bean.getIsOriginal().equals("Y")) {
                    holderItem.images_titleStyle.setVisibility(View.VISIBLE);
                    holderItem.images_titleStyle.setImageResource
                            (context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else {
                    // A titleStyle outside "0" to "4" matches no branch, so the badge is left
                    // untouched in that case too.
                    if (bean.getTitleStyle() == null || "".equals(bean.getTitleStyle()) || "null".equals(bean.getTitleStyle())) {
                        //没有字段，不显示
                        holderItem.images_titleStyle.clearAnimation();
                        holderItem.images_titleStyle.setVisibility(View.GONE);
                    } else if ("0".equals(bean.getTitleStyle())) {
                        //0为普通图片，不显示
                        holderItem.images_titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(bean.getTitleStyle())) {
                        //1热点图标显示
                        holderItem.images_titleStyle.setVisibility(View.VISIBLE);
                        holderItem.images_titleStyle.setImageResource
                                (context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                    } else if ("2".equals(bean.getTitleStyle())) {
                        //2专题图标显示
                        holderItem.images_titleStyle.setVisibility(View.VISIBLE);
                        holderItem.images_titleStyle.setImageResource
                                (context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                    } else if ("3".equals(bean.getTitleStyle())) {
                        //3置顶图片显示
                        holderItem.images_titleStyle.setVisibility(View.VISIBLE);
                        holderItem.images_titleStyle.setImageResource
                                (context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                    } else if ("4".equals(bean.getTitleStyle())) {
                        //4头条图标显示
                        holderItem.images_titleStyle.setVisibility(View.VISIBLE);
                        holderItem.images_titleStyle.setImageResource
                                (context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    }
                }
            }

            // The dislike and not-interested controls are always hidden in these rows.
            holderItem.images_dislike.setVisibility(View.GONE);
            holderItem.images_not_interested.setVisibility(View.GONE);

            // The three picture URLs are passed in order, empty or null entries included, and the
            // grid adapter receives them together with the bean.
            List<String> pics = new ArrayList<>();

            pics.add(bean.getAppPic1());
            pics.add(bean.getAppPic2());
            pics.add(bean.getAppPic3());

            if (bean.getClassify().equals("pic")) {
                bean.getPicCount();
            }

            // Each cell width is the screen width minus 36 dp, divided by three. For a 1080 px
            // screen where 36 dp comes to 108 px, that is (1080 - 108) / 3 = 324 px. A new grid
            // adapter is created on every bind.
            ThreePic_Gridview_adapter gridview_adapter = new ThreePic_Gridview_adapter
                    (context, pics, bean, (AppApplication.screenWidth - DensityUtils2.dip2px(context, 36)) / 3);
            holderItem.gridView.setAdapter(gridview_adapter);

            //稿件数大于5时，显示更多新闻布局
            if (isLastChild && Integer.valueOf(group_list.get(groupPosition).getColumnCount()) > 5) {
                holderItem.morenews.setVisibility(View.VISIBLE);
            } else {
                holderItem.morenews.setVisibility(View.GONE);
            }

            // The audio control of the three-picture layout is always hidden here.
            holderItem.play_audio_three.setVisibility(View.GONE);
        }
        //单图布局
        else if (!bean.getClassify().equals("zb") && bean.getShowType().equals("m0")) {
            // Single-picture layout: non-live items whose show type is "m0".
            holderItem.singlepic.setVisibility(View.VISIBLE);
            holderItem.threepic.setVisibility(View.GONE);
            holderItem.live.setVisibility(View.GONE);
            holderItem.bigad.setVisibility(View.GONE);

            holderItem.left_title.setText(bean.getTitle());

            // Only classify "sp" shows the video length label.
            if (bean.getClassify().equals("sp")) {
                holderItem.video_length_small.setVisibility(View.VISIBLE);
                holderItem.video_length_small.setText(bean.getVideoLength());
            } else {
                holderItem.video_length_small.setVisibility(View.GONE);
            }

            if (bean.getClassify().equals("zb")) {
                holderItem.live_icon.setVisibility(View.VISIBLE);
            } else {
                holderItem.live_icon.setVisibility(View.GONE);
            }

            if (bean.isReading()) {
                holderItem.left_title.setTextColor(context.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    holderItem.left_title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    holderItem.left_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    holderItem.left_title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    holderItem.left_zhezhao.setVisibility(View.GONE);
                }
            }
            String time = bean.getPubtime();
            String newTime = TimeUtil.getTime2(time);
            holderItem.left_time.setText(newTime);

            // Crops to fill and then applies the rounding transform. The placeholder is the
            // resource that the current theme assigns to the attribute, and getResourceId returns
            // 0 when the theme does not define it.
            Glide.with(context).load(bean.getPicture())
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(context.getTheme().obtainStyledAttributes
                            (new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                    .into(holderItem.left_image);

            holderItem.left_dislike.setVisibility(View.GONE);
            holderItem.left_not_interested.setVisibility(View.GONE);

            // Same gate as in the three-picture layout: if isOriginal is empty or titleStyle is
            // "null", the badge keeps the recycled row's last state.
            if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())) {

                if (bean.getIsOriginal().equals("Y")) {
                    holderItem.left_titleStyle.setVisibility(View.VISIBLE);
                    holderItem.left_titleStyle.setImageResource
                            (context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else {
                    // Classify "zt" also selects the topic badge, but only once null, empty,
                    // "null", "0" and "1" have been ruled out. A "zt" item with titleStyle "3"
                    // therefore gets the topic badge, not the top badge, because that test comes
                    // first. Here style "4" shows the ad badge instead of the headline badge used
                    // by the three-picture layout.
                    if (bean.getTitleStyle() == null || "".equals(bean.getTitleStyle()) || "null".equals(bean.getTitleStyle())) {
                        //没有字段，不显示
                        holderItem.left_titleStyle.setVisibility(View.GONE);
                    } else if ("0".equals(bean.getTitleStyle())) {
                        //0为普通图片，不显示
                        holderItem.left_titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(bean.getTitleStyle())) {
                        //1热点图标显示
                        holderItem.left_titleStyle.setVisibility(View.VISIBLE);
                        holderItem.left_titleStyle.setImageResource
                                (context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                    } else if ("2".equals(bean.getTitleStyle()) || bean.getClassify().equals("zt")) {
                        //2专题图标显示
                        holderItem.left_titleStyle.setVisibility(View.VISIBLE);
                        holderItem.left_titleStyle.setImageResource
                                (context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                    } else if ("3".equals(bean.getTitleStyle())) {
                        //3置顶图片显示
                        holderItem.left_titleStyle.setVisibility(View.VISIBLE);
                        holderItem.left_titleStyle.setImageResource
                                (context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                    } else if ("4".equals(bean.getTitleStyle())) {
                        //广告
                        holderItem.left_titleStyle.setVisibility(View.VISIBLE);
                        holderItem.left_titleStyle.setImageResource
                                (context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));

                    }
                }
            }


            // The AI icon appears only for videoType "aivideo", and an empty or null type hides
            // it.
            if (!TextUtils.isEmpty(bean.getVideoType()) && bean.getVideoType().equals("aivideo")) {

                holderItem.icon_ai.setVisibility(View.VISIBLE);
            } else {
                holderItem.icon_ai.setVisibility(View.GONE);
            }


            // Picture galleries (classify "pic") show their picture count, and every other item
            // hides the counter.
            if (bean.getClassify().equals("pic")) {
                holderItem.count_images_0.setVisibility(View.VISIBLE);
                holderItem.count_images_0.setText(bean.getPicCount());
            } else {
                holderItem.count_images_0.setVisibility(View.GONE);
            }

            //稿件数大于5时，显示更多新闻布局
            if (isLastChild && Integer.valueOf(group_list.get(groupPosition).getColumnCount()) > 5) {
                holderItem.morenews.setVisibility(View.VISIBLE);
            } else {
                holderItem.morenews.setVisibility(View.GONE);
            }

            // The audio control of the single-picture layout is always hidden here.
            holderItem.play_audio.setVisibility(View.GONE);
        } else if (bean.getClassify().equals("zb")) {
            // Live layout, reached by every "zb" item that is not an "m1-ad".
            holderItem.singlepic.setVisibility(View.GONE);
            holderItem.threepic.setVisibility(View.GONE);
            holderItem.live.setVisibility(View.VISIBLE);
            holderItem.bigad.setVisibility(View.GONE);

            holderItem.zb_search_title.setText(bean.getTitle());

            // This placeholder is a Drawable read from the context's styled attributes, not a
            // theme resource id as in the other layouts.
            Glide.with(context).load(bean.getPicture())
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(context.obtainStyledAttributes(new int[]{R.attr.sixteenfivedefault}).getDrawable(0))
                    .into(holderItem.zb_search_pic);

            // "yg" and "zbz" each get their own icon, and any other status gets the third.
            // getStatus must be non-null.
            if (bean.getStatus().equals("yg")) {
                holderItem.zb_status.setImageResource
                        (context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yg}).getResourceId(0, 0));
            } else if (bean.getStatus().equals("zbz")) {
                holderItem.zb_status.setImageResource
                        (context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_zbj}).getResourceId(0, 0));
            } else {
                holderItem.zb_status.setImageResource
                        (context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yjs}).getResourceId(0, 0));
            }
            holderItem.zb_date.setText(TimeUtil.getTime2(bean.getPubtime()));

            //稿件数大于5时，显示更多新闻布局
            if (isLastChild && Integer.valueOf(group_list.get(groupPosition).getColumnCount()) > 5) {
                holderItem.morenews.setVisibility(View.VISIBLE);
            } else {
                holderItem.morenews.setVisibility(View.GONE);
            }
        } else {
            // No layout is shown for an unmatched item, but it can still be the last child of a
            // large column, so the more-news row is set the same way here.
            holderItem.singlepic.setVisibility(View.GONE);
            holderItem.threepic.setVisibility(View.GONE);
            holderItem.live.setVisibility(View.GONE);
            holderItem.bigad.setVisibility(View.GONE);

            //稿件数大于5时，显示更多新闻布局
            if (isLastChild && Integer.valueOf(group_list.get(groupPosition).getColumnCount()) > 5) {
                holderItem.morenews.setVisibility(View.VISIBLE);
            } else {
                holderItem.morenews.setVisibility(View.GONE);
            }
        }
        // The last child shows the group divider and hides morenewsline with INVISIBLE, which
        // keeps its space in the layout. Other children show the line and remove the divider.
        if (isLastChild) {
            holderItem.divideview.setVisibility(View.VISIBLE);
            holderItem.morenewsline.setVisibility(View.INVISIBLE);
        } else {
            holderItem.divideview.setVisibility(View.GONE);
            holderItem.morenewsline.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind. It looks the bean up again at click time through
        // the captured positions, so it uses whatever item_list holds when tapped, and NewsManager
        // decides which screen opens.
        holderItem.news_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final XinWenListViewBean homeNewsListBean = item_list.get(groupPosition).get(childPosition);
                Log.i("test", "click zt news=" + homeNewsListBean.getReporterName());
                NewsManager manager = new NewsManager();
                manager.newsIntentFromBean(context, homeNewsListBean);
            }
        });
        // Opens the full list for this row's column, passing the column id, column name, album
        // title, album id and a share image.
        holderItem.morenews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlbumColumnBean albumColumnBean = group_list.get(groupPosition);
                Log.i("test", "albumColumnBean=" + albumColumnBean.getColumnName());
                Log.i("test", "albumColumnBean=" + albumColumnBean.getColumnId());
                Intent intent = new Intent(context, AlbumColumnAllNews.class);
                intent.putExtra("columnId",albumColumnBean.getColumnId() );
                intent.putExtra("tabName",albumColumnBean.getColumnName() );
                intent.putExtra("title",ztTitle );
                intent.putExtra("albumId",albumId);
                // The fallback logo is written back into the field, so later clicks and group
                // shares also use it.
                if(TextUtils.isEmpty(picUrl)){
                    picUrl = "http://news.example/app/resource/img/logo180x180.png";
                }
                intent.putExtra("sharePic",picUrl);
                context.startActivity(intent);
            }
        });

        return child;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable. Row taps themselves are handled by the listener on
        // news_layout.
        return true;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Shows a success toast for a share completed through the popup created in the
        // constructor.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media,Throwable throwable) {

        // Shows a failure toast for a share error on any platform.
        ToastUtil.showToast("分享失败");
    }

    /**
     * Cancel and start call for no response in this adapter.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }


    /**
     * Caches the views of all four stub layouts plus the shared row views, and is filled once when
     * a row is created. Prefixes group the fields by layout: ad_ for the big ad, left_ for the
     * single picture, images_ for the three pictures and zb_ for the live layout.
     */
    class ItemHolder {
        View singleline;
        View threeline;
        FrameLayout news_layout;
        ViewStub singlepic;
        ViewStub threepic;
        ViewStub bigad;
        ViewStub live;

        //广告
        public ImageView ad_icon_big;
        public ImageView ad_imageview;
        public TextView ad_title;
        public View ad_shadow;

        public TextView left_title;
        public TextView left_source;
        public TextView left_time;
        public TextView video_length_small;
        public ImageView left_image;
        public ImageView left_titleStyle;
        public View left_zhezhao;
        public ImageView icon_ai;
        public ImageView left_not_interested;
        public ImageView left_dislike;
        public RelativeLayout smallsinglelayout;
        public ImageView live_icon;
        public TextView count_images_0;
        public ImageView play_audio;
        public ImageView zb_status;

        public TextView images_title;
        public NoScrollGridView gridView;
        public TextView images_time;
        public ImageView images_titleStyle;
        public ImageView play_audio_three;
        public View imgs_zhezhao;
        public ImageView images_not_interested;
        public ImageView images_dislike;
        public LinearLayout item_images_layout;

        public ImageView left_videoplay;
        public TextView zb_search_title;
        public SixteenFiveImageView zb_search_pic;
        public TextView zb_date;
        public LinearLayout big_ad_layout;

        /**
         * morenews is toggled per item by the column-count rule, while morenewsline and divideview
         * are toggled together by whether the row is the last child.
         */
        public RelativeLayout morenews;
        public View morenewsline;
        View divideview;
    }

    /**
     * Caches the column title and share button of a group row so recycled group views skip
     * findViewById.
     */
    class GroupHolder {
        TextView title;
        ImageView columnShare;
    }

}
