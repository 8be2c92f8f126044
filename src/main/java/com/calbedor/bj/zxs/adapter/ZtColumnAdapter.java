/*
 * Feeds a two-level expandable list in which each group is one column bean from ztColumns, shown
 * by its tab name, and its children are the news beans at the same index in newsLists, so the two
 * lists must line up index by index. getChildView recycles one row that holds all five item
 * layouts (single picture, three pictures, live, large ad, text only), picks one of them from the
 * bean's classify and showType, and fills it. A tap on a row opens that item, and a tap on the
 * large ad goes to the callback set through setItemClickListener. The last row of a column whose
 * count field exceeds five shows a link that opens ZTAllNews with the ztId, ztTitle and sharePic
 * given to the constructor.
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
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.ZTAllNews;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.ZTColumnBean;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.wigdet.IntPairCallback;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;

import app.jump.NewsIntentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Group and child positions index straight into the lists passed to the constructor. Only
 * references are stored, so later changes to those lists are what the next bind or click reads.
 */
public class ZtColumnAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, read theme attributes and colors, drive Glide loads and start
     * activities.
     */
    Context context;
    /**
     * One bean per group. Its tab name titles the header, its count decides whether the more link
     * shows, and its tab name and tab id go to ZTAllNews.
     */
    List<ZTColumnBean> ztColumns;
    /**
     * Entry i holds the children of group i, and its size is that group's child count. It needs at
     * least as many entries as ztColumns, or getChildrenCount throws IndexOutOfBoundsException.
     */
    List<List<XinWenListViewBean>> newsLists;
    /**
     * Sent as the id extra of every ZTAllNews intent, whichever group's more link is tapped.
     */
    String ztId;
    /**
     * Sent as the ztTitle extra, beside the column's own tab name in the title extra.
     */
    String ztTitle;
    /**
     * Not final: an empty or null value is overwritten with a default the first time a more link
     * is tapped.
     */
    String sharePic;
    /**
     * Null until setItemClickListener is called. The large-ad listener checks for null, so without
     * a callback those taps do nothing.
     */
    public IntPairCallback clickListener;
    /**
     * Replaces any earlier callback. Rows that are already bound use the new one too, because
     * their listeners read the field at tap time.
     */
    public void setItemClickListener(IntPairCallback callback){
        this.clickListener = callback;
    }

    /**
     * Stores the arguments without checks. Id and title are used only in the ZTAllNews intent, as
     * id and ztTitle.
     */
    public ZtColumnAdapter(Context context, List<ZTColumnBean> ztColumns, List<List<XinWenListViewBean>> newsLists, String Id, String title, String sharePic){
        this.context = context;
        this.ztColumns = ztColumns;
        this.newsLists = newsLists;
        this.ztId = Id;
        this.ztTitle = title;
        this.sharePic = sharePic;
    }

    /**
     * Group count equals the column count, so an empty ztColumns gives a list with no headers.
     */
    @Override
    public int getGroupCount() {
        return ztColumns.size();
    }

    /**
     * Looks up the child list by the same index as the group, so newsLists must not hold a null
     * entry for a shown group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return newsLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return ztColumns.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return newsLists.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions: group ids run from 0 to n-1, and child ids restart at 0 in each
     * group.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Tells the ExpandableListView that ids are stable. Those ids are the positions returned by
     * getGroupId and getChildId.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Inflates zt_column_list_group only when no view can be recycled and caches its title
     * TextView in a GroupHolder tag. Later calls only reset the text, so the expanded flag has no
     * effect on the header.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.zt_column_list_group, null);
            holder = new GroupHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }else{
            holder = (GroupHolder) convertView.getTag();
        }
        ZTColumnBean bean = ztColumns.get(groupPosition);
        holder.title.setText(bean.getTabName());

        return convertView;
    }

    /**
     * Binds one news row. A recycled row may have shown any of the five layouts, so every branch
     * sets the visibility of all five stubs and of moreNewsLayout. The code after the branches
     * sets the divider and both row listeners for every item.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        NewsItemHolder itemHolder;
        // On first creation all five ViewStubs are inflated together. Every holder field is looked
        // up once, and later binds only switch visibility.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.zt_column_list_item, null);
            itemHolder = new NewsItemHolder();
            itemHolder.newsLayout = (FrameLayout) convertView.findViewById(R.id.news_layout);
            itemHolder.singlePicStub = (ViewStub) convertView.findViewById(R.id.singlepic);
            // The holder keeps the stub after inflation. ViewStub.setVisibility on an inflated
            // stub is applied to the inflated view, which is how the branches below show or hide a
            // whole layout.
            itemHolder.singlePicStub.inflate();
            itemHolder.leftTitle = (TextView)convertView.findViewById(R.id.left_title);
            itemHolder.leftSource = (TextView)convertView.findViewById(R.id.left_source);
            itemHolder.leftTime = (TextView)convertView.findViewById(R.id.left_time);
            itemHolder.leftImage = (ImageView)convertView.findViewById(R.id.left_image);
            itemHolder.leftTitleStyle = (ImageView)convertView.findViewById(R.id.left_titleStyle);
            itemHolder.aiIcon = (ImageView)convertView.findViewById(R.id.icon_ai); //ai视频
            itemHolder.leftShade = convertView.findViewById(R.id.left_zhezhao);
            itemHolder.leftNotInterested = (ImageView)convertView.findViewById(R.id.left_not_interested);
            itemHolder.leftDislike = (ImageView)convertView.findViewById(R.id.left_dislike);
            itemHolder.smallSingleLayout = (RelativeLayout)convertView.findViewById(R.id.smallsinglelayout);
            itemHolder.liveIcon = (ImageView)convertView.findViewById(R.id.live_icon);
            itemHolder.imageCount = (TextView) convertView.findViewById(R.id.count_images_0);
            itemHolder.playAudio = (ImageView) convertView.findViewById(R.id.play_audio);
            itemHolder.videoLength = (TextView) convertView.findViewById(R.id.video_length_small);

            //多图模式
            itemHolder.threePicStub = (ViewStub) convertView.findViewById(R.id.threepic);
            itemHolder.threePicStub.inflate();
            itemHolder.imagesTitle = (TextView) convertView.findViewById(R.id.images_title);
            itemHolder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.gridview);
            itemHolder.imagesTime = (TextView) convertView.findViewById(R.id.images_time);
            itemHolder.imagesTitleStyle = (ImageView) convertView.findViewById(R.id.images_titleStylr);
            itemHolder.imagesShade = convertView.findViewById(R.id.imgs_zhezhao);
            itemHolder.imagesNotInterested = (ImageView)convertView.findViewById(R.id.images_not_interested);
            itemHolder.imagesDislike = (ImageView)convertView.findViewById(R.id.images_dislike);
            itemHolder.imagesLayout = (LinearLayout)convertView.findViewById(R.id.item_images_layout);
            itemHolder.imagesPlayAudio = (ImageView) convertView.findViewById(R.id.play_audio_three);

            //直播
            itemHolder.liveStub = (ViewStub) convertView.findViewById(R.id.live);
            itemHolder.liveStub.inflate();
            itemHolder.liveTitle = (TextView) convertView.findViewById(R.id.zb_search_title);
            itemHolder.livePic = (SixteenFiveImageView) convertView.findViewById(R.id.zb_search_pic);
            itemHolder.liveStatus = (ImageView) convertView.findViewById(R.id.zb_status);
            itemHolder.liveDate = (TextView) convertView.findViewById(R.id.zb_date);

            itemHolder.moreNewsLayout = (RelativeLayout)convertView.findViewById(R.id.morenewslayout);
            itemHolder.moreNewsLine = convertView.findViewById(R.id.morenewsline);

            //分隔线
            itemHolder.divideView = convertView.findViewById(R.id.divideview);

            //大广告
            itemHolder.adStub = (ViewStub) convertView.findViewById(R.id.ad);
            itemHolder.adStub.inflate();
            itemHolder.playButton = (ImageView) convertView.findViewById(R.id.button_play);
            itemHolder.largeDate = (TextView) convertView.findViewById(R.id.large_date);
            itemHolder.adBigIcon = (ImageView)convertView.findViewById(R.id.ad_icon_big);
            itemHolder.adImage = (ImageView)convertView.findViewById(R.id.ad_image);
            itemHolder.adTitle = (TextView)convertView.findViewById(R.id.ad_title);
            itemHolder.adShadow = convertView.findViewById(R.id.ad_shadow);
            itemHolder.bigAdLayout = (LinearLayout) convertView.findViewById(R.id.big_ad_layout);
            
            //纯文字
            itemHolder.noPicStub = (ViewStub) convertView.findViewById(R.id.nopic);
            itemHolder.noPicStub.inflate();
            itemHolder.noPicTime = (TextView) convertView.findViewById(R.id.left_time_np); //纯文字的时间
            itemHolder.noPicTitle = (TextView) convertView.findViewById(R.id.left_title_np); //纯文字的标题
            itemHolder.noPicSource = (TextView) convertView.findViewById(R.id.left_source_np); //纯文字的来源
            itemHolder.noPicTitleStyle = (ImageView) convertView.findViewById(R.id.left_titleStyle_np); //纯文字标签图标
            itemHolder.noPicPlayAudio = (ImageView) convertView.findViewById(R.id.play_audio_no_pic); //纯文字音频
            itemHolder.noPicNotInterested = (ImageView)convertView.findViewById(R.id.left_not_interested_np); //纯文字不感兴趣显隐
            itemHolder.noPicDislike = (ImageView)convertView.findViewById(R.id.left_dislike_np); //纯标题减号


            // Storing the holder as the tag lets a recycled convertView skip all the findViewById
            // calls.
            convertView.setTag(itemHolder);
        }else{
            itemHolder = (NewsItemHolder)convertView.getTag();
        }
        // The bean is fetched by position at bind time, so both indices must be in range for the
        // current lists.
        XinWenListViewBean bean = newsLists.get(groupPosition).get(childPosition);

        // Any showType other than "m1-ad", "m0" or "m3", on a non-live item, matches no branch.
        // Such a row hides all five layouts.
        if(bean.getClassify().equals("zb")){
            itemHolder.singlePicStub.setVisibility(View.GONE);
            itemHolder.threePicStub.setVisibility(View.GONE);
            itemHolder.liveStub.setVisibility(View.VISIBLE);
            itemHolder.adStub.setVisibility(View.GONE);
            itemHolder.noPicStub.setVisibility(View.GONE);
            itemHolder.liveTitle.setText(bean.getTitle());
            // Each call creates a new TextSizeHelper. The 16 size is used for titles, 13 for times
            // in the other layouts and 12 for the live date.
            itemHolder.liveTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
            // The live picture is center-cropped, then passed through GlideRoundTransform2. The
            // theme's sixteenfivedefault drawable is shown while it loads.
            Glide.with(context).load(bean.getPicture())
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(context.obtainStyledAttributes(new int[] {R.attr.sixteenfivedefault}).getDrawable(0))
                    .into(itemHolder.livePic);

            // A status of yg or zbz each picks its own theme attribute for the badge. Any other
            // status falls through to home_zbarea_yjs.
            if(bean.getStatus().equals("yg")){
                itemHolder.liveStatus.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.home_zbarea_yg}).getResourceId(0, 0));
            }else if(bean.getStatus().equals("zbz")){
                itemHolder.liveStatus.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.home_zbarea_zbj}).getResourceId(0, 0));
            }else{
                itemHolder.liveStatus.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.home_zbarea_yjs}).getResourceId(0, 0));
            }

            itemHolder.liveDate.setText(DateTimeUtils.getRelativeTimeOrDate(bean.getPubtime()));
            itemHolder.liveDate.setTextSize(new TextSizeHelper().getTextSize12(context));
            // The more link appears only on a group's last child when the column count, parsed
            // with Integer.valueOf, is above 5. For example, count "8" on the last row shows it,
            // while "5" or any middle row hides it. A count that is not a number throws
            // NumberFormatException during binding.
            if(isLastChild && Integer.valueOf(ztColumns.get(groupPosition).getCount())>5){
                itemHolder.moreNewsLayout.setVisibility(View.VISIBLE);
            }else {
                itemHolder.moreNewsLayout.setVisibility(View.GONE);
            }
        }else if(bean.getShowType().equals("m1-ad")){
            itemHolder.adStub.setVisibility(View.VISIBLE);
            itemHolder.threePicStub.setVisibility(View.GONE);
            itemHolder.singlePicStub.setVisibility(View.GONE);
            itemHolder.liveStub.setVisibility(View.GONE);
            itemHolder.noPicStub.setVisibility(View.GONE);
            // Read state decides the title color first. Read items use title_read. Unread items
            // use detail_screen_bg with adShadow shown when the app reports a logged-in user, and
            // zxs_title_textcolor with the shadow hidden otherwise.
            if (bean.isReading()) {
                itemHolder.adTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            } else if (AppApplication.getInstance().isLoggedIn()) {
                itemHolder.adTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                itemHolder.adShadow.setVisibility(View.VISIBLE);
            } else {
                itemHolder.adTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                itemHolder.adShadow.setVisibility(View.GONE);
            }
            // A null or empty ad title hides the title view instead of leaving a blank line.
            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                itemHolder.adTitle.setVisibility(View.VISIBLE);
                itemHolder.adTitle.setText(bean.getAdTitle());
            } else {
                itemHolder.adTitle.setVisibility(View.GONE);
            }
            itemHolder.adTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
            // Only a titleStyle of "4" shows the big ad icon. Null, empty, the string "null" and
            // every other value hide it.
            if(bean.getTitleStyle()!=null&&!"".equals(bean.getTitleStyle())&&!"null".equals(bean.getTitleStyle())) {
                if ("4".equals(bean.getTitleStyle())) {
                    itemHolder.adBigIcon.setVisibility(View.VISIBLE);
                }else{
                    itemHolder.adBigIcon.setVisibility(View.GONE);
                }
            }else{
                itemHolder.adBigIcon.setVisibility(View.GONE);
            }
            // The ad image is center-cropped, then rounded, with the theme's placehold_fourone
            // resource as its placeholder. dontAnimate turns off Glide's transition, so a recycled
            // row shows the new image at once.
            Glide.with(context).load(bean.getPicture()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[] {R.attr.placehold_fourone}).getResourceId(0, 0))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(itemHolder.adImage);

            // The ad tap is passed to clickListener with the positions captured at this bind. A
            // new listener is set on each bind, so a recycled view always reports its current
            // positions.
            itemHolder.bigAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener!=null) clickListener.onResult(groupPosition, childPosition);
                }
            });
            // Same last-child and count rule as in the live layout.
            if(isLastChild && Integer.valueOf(ztColumns.get(groupPosition).getCount())>5){
                itemHolder.moreNewsLayout.setVisibility(View.VISIBLE);
            }else{
                itemHolder.moreNewsLayout.setVisibility(View.GONE);
            }
        }else if(!bean.getClassify().equals("zb") && bean.getShowType().equals("m0")){
            if(TextUtils.isEmpty(bean.getPicture())){
                itemHolder.adStub.setVisibility(View.GONE);
                itemHolder.singlePicStub.setVisibility(View.GONE);
                itemHolder.threePicStub.setVisibility(View.GONE);
                itemHolder.liveStub.setVisibility(View.GONE);
                itemHolder.noPicStub.setVisibility(View.VISIBLE);
                itemHolder.noPicTitle.setText(bean.getTitle()); //标题
                itemHolder.noPicTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
                String timeText = DateTimeUtils.getRelativeTimeOrDate(bean.getPubtime());
                itemHolder.noPicTime.setText(timeText);
                itemHolder.noPicTime.setTextSize(new TextSizeHelper().getTextSize13(context));


                //来源 这里没有
                itemHolder.noPicPlayAudio.setVisibility(View.GONE);
                // Together with the audio button above, the not-interested, dislike and source
                // views are hidden on every text-only row.
                itemHolder.noPicNotInterested.setVisibility(View.GONE);
                itemHolder.noPicDislike.setVisibility(View.GONE);
                itemHolder.noPicSource.setVisibility(View.GONE);
                if(isLastChild && Integer.valueOf(ztColumns.get(groupPosition).getCount())>5){
                    itemHolder.moreNewsLayout.setVisibility(View.VISIBLE);
                }else{
                    itemHolder.moreNewsLayout.setVisibility(View.GONE);
                }
            }else{
                //小图
                itemHolder.adStub.setVisibility(View.GONE);
                // Single-picture layout: a small image beside the title, time and optional badges.
                itemHolder.singlePicStub.setVisibility(View.VISIBLE);
                itemHolder.threePicStub.setVisibility(View.GONE);
                itemHolder.liveStub.setVisibility(View.GONE);
                itemHolder.noPicStub.setVisibility(View.GONE);
                itemHolder.leftTitle.setText(bean.getTitle());
                itemHolder.leftTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
                // The video length shows only for classify sp. Other items hide it, so a recycled
                // video row does not keep its length.
                if(bean.getClassify().equals("sp")){
                    itemHolder.videoLength.setVisibility(View.VISIBLE);
                    itemHolder.videoLength.setText(bean.getVideoLength());
                }else{
                    itemHolder.videoLength.setVisibility(View.GONE);
                }

                if(bean.getClassify().equals("zb")){
                    itemHolder.liveIcon.setVisibility(View.VISIBLE);
                }else{
                    itemHolder.liveIcon.setVisibility(View.GONE);
                }

                // Same read-state coloring as the ad layout, here shown or hidden through
                // leftShade.
                if (bean.isReading()) {
                    itemHolder.leftTitle.setTextColor(context.getResources().getColor(R.color.title_read));
                } else if (AppApplication.getInstance().isLoggedIn()) {
                    itemHolder.leftTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    itemHolder.leftShade.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.leftTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    itemHolder.leftShade.setVisibility(View.GONE);
                }

                String timeText = DateTimeUtils.getRelativeTimeOrDate(bean.getPubtime());
                itemHolder.leftTime.setText(timeText);
                itemHolder.leftTime.setTextSize(new TextSizeHelper().getTextSize13(context));

                //加载图片
                Glide.with(context).load(bean.getPicture())
                        .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(context.getTheme().obtainStyledAttributes(new int[] {R.attr.placehold_small_attr}).getResourceId(0, 0))
                        .into(itemHolder.leftImage);

                // Dislike and not-interested controls are hidden on every single-picture row, as
                // they are in the text-only and three-picture layouts.
                itemHolder.leftDislike.setVisibility(View.GONE);
                itemHolder.leftNotInterested.setVisibility(View.GONE);

                // A titleStyle of the literal string "null" skips the whole tag block, including
                // the original flag. An empty isOriginal does too, and leftTitleStyle is then
                // hidden.
                if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())){
                    // An isOriginal of "Y" shows the original badge and takes priority over any
                    // titleStyle.
                    if(bean.getIsOriginal().equals("Y")){
                        itemHolder.leftTitleStyle.setVisibility(View.VISIBLE);
                        itemHolder.leftTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.news_yc_attr}).getResourceId(0, 0));
                    }else if(bean.getTitleStyle()!=null&&!"".equals(bean.getTitleStyle())&&!"null".equals(bean.getTitleStyle())) {
                        if ("0".equals(bean.getTitleStyle())) {
                            itemHolder.leftTitleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(bean.getTitleStyle())) {
                            itemHolder.leftTitleStyle.setVisibility(View.VISIBLE);
                            itemHolder.leftTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.news_hot_attr}).getResourceId(0, 0));
                        } else if ("2".equals(bean.getTitleStyle()) || bean.getClassify().equals("zt")) {
                            itemHolder.leftTitleStyle.setVisibility(View.VISIBLE);
                            itemHolder.leftTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(bean.getTitleStyle())) {
                            itemHolder.leftTitleStyle.setVisibility(View.VISIBLE);
                            itemHolder.leftTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(bean.getTitleStyle())) {
                            itemHolder.leftTitleStyle.setVisibility(View.VISIBLE);
                            itemHolder.leftTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.news_ad_attr}).getResourceId(0, 0));
                        }
                    } else {
                        // Reached when isOriginal is set but is not "Y", and titleStyle is null or
                        // empty.
                        itemHolder.leftTitleStyle.setVisibility(View.GONE);
                    }
                }else{
                    itemHolder.leftTitleStyle.setVisibility(View.GONE);
                }

                //如果AI图标为显示
                if (!TextUtils.isEmpty(bean.getVideoType()) && bean.getVideoType().equals("aivideo")) {
                    itemHolder.aiIcon.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.aiIcon.setVisibility(View.GONE);
                }

                // The picture-count badge shows only for classify pic and is hidden otherwise.
                if(bean.getClassify().equals("pic")){
                    itemHolder.imageCount.setVisibility(View.VISIBLE);
                    itemHolder.imageCount.setText(bean.getPicCount());
                }else{
                    itemHolder.imageCount.setVisibility(View.GONE);
                }

                if (isLastChild && Integer.valueOf(ztColumns.get(groupPosition).getCount()) > 5) {
                    itemHolder.moreNewsLayout.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.moreNewsLayout.setVisibility(View.GONE);
                }

                itemHolder.playAudio.setVisibility(View.GONE);
            }
        }else if(bean.getShowType().equals("m3")){
            //多图模式
            itemHolder.singlePicStub.setVisibility(View.GONE);
            // Three-picture layout, reached by non-live items whose showType is m3.
            itemHolder.threePicStub.setVisibility(View.VISIBLE);
            itemHolder.liveStub.setVisibility(View.GONE);
            itemHolder.adStub.setVisibility(View.GONE);
            itemHolder.noPicStub.setVisibility(View.GONE);
            //标题
            itemHolder.imagesTitle.setText(bean.getTitle());
            itemHolder.imagesTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
            // Same read-state coloring as the other layouts, here with imagesShade.
            if (bean.isReading()) {
                itemHolder.imagesTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            } else if (AppApplication.getInstance().isLoggedIn()) {
                itemHolder.imagesTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                itemHolder.imagesShade.setVisibility(View.VISIBLE);
            } else {
                itemHolder.imagesTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                itemHolder.imagesShade.setVisibility(View.GONE);
            }
            String timeText =  DateTimeUtils.getRelativeTimeOrDate(bean.getPubtime());
            itemHolder.imagesTime.setText(timeText);
            itemHolder.imagesTime.setTextSize(new TextSizeHelper().getTextSize13(context));

            // Badge rules match the single-picture layout with two differences: classify zt has no
            // effect here, and titleStyle "4" uses news_headline_attr instead of news_ad_attr.
            if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())){
                if(bean.getIsOriginal().equals("Y")){
                    itemHolder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    itemHolder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.news_yc_attr}).getResourceId(0, 0));
                }else if(bean.getTitleStyle()!=null&&!"".equals(bean.getTitleStyle())&&!"null".equals(bean.getTitleStyle())) {
                    if ("0".equals(bean.getTitleStyle())) {
                        itemHolder.imagesTitleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(bean.getTitleStyle())) {
                        itemHolder.imagesTitleStyle.setVisibility(View.VISIBLE);
                        itemHolder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                    } else if ("2".equals(bean.getTitleStyle())) {
                        itemHolder.imagesTitleStyle.setVisibility(View.VISIBLE);
                        itemHolder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                    } else if ("3".equals(bean.getTitleStyle())) {
                        itemHolder.imagesTitleStyle.setVisibility(View.VISIBLE);
                        itemHolder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                    } else if ("4".equals(bean.getTitleStyle())) {
                        itemHolder.imagesTitleStyle.setVisibility(View.VISIBLE);
                        itemHolder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    }
                }else {
                    // Stops any animation running on the badge before it is hidden.
                    itemHolder.imagesTitleStyle.clearAnimation();
                    itemHolder.imagesTitleStyle.setVisibility(View.GONE);
                }
            }else{
                itemHolder.imagesTitleStyle.setVisibility(View.GONE);
            }

            itemHolder.imagesDislike.setVisibility(View.GONE);
            itemHolder.imagesNotInterested.setVisibility(View.GONE);
            // The list always holds exactly three entries, in the order appPic1, appPic2, appPic3,
            // including any that are null or empty.
            List<String> list = new ArrayList<>();
            list.add(bean.getAppPic1());
            list.add(bean.getAppPic2());
            list.add(bean.getAppPic3());
            if(bean.getClassify().equals("pic")) {bean.getPicCount();}
            // Each cell size is AppApplication.appScreenWidth minus 36dp, divided by three with
            // integer division. For example, 1080 minus a dp2px result of 108 gives (1080 - 108) /
            // 3 = 324. A new ThreePicAdapter is made on every bind, because the grid is shared by
            // whatever item the row shows.
            ThreePicAdapter adapter = new ThreePicAdapter(context, list, bean, (AppApplication.appScreenWidth - DensityUtils2.dp2px(context, 36.0F)) / 3);
            // Setting the new adapter replaces the one left on this grid by the row's previous
            // bind.
            itemHolder.imageGrid.setAdapter(adapter);

            if(isLastChild && Integer.valueOf(ztColumns.get(groupPosition).getCount())>5){
                itemHolder.moreNewsLayout.setVisibility(View.VISIBLE);
            }else {
                itemHolder.moreNewsLayout.setVisibility(View.GONE);
            }
            itemHolder.imagesPlayAudio.setVisibility(View.GONE);
        }else{
            // Even with every layout hidden, the more link still follows the last-child and count
            // rule, so such a row can still show it.
            itemHolder.singlePicStub.setVisibility(View.GONE);
            itemHolder.threePicStub.setVisibility(View.GONE);
            itemHolder.liveStub.setVisibility(View.GONE);
            itemHolder.adStub.setVisibility(View.GONE);
            itemHolder.noPicStub.setVisibility(View.GONE);
            if(isLastChild && Integer.valueOf(ztColumns.get(groupPosition).getCount())>5){
                itemHolder.moreNewsLayout.setVisibility(View.VISIBLE);
            }else {
                itemHolder.moreNewsLayout.setVisibility(View.GONE);
            }
        }

        // The last child of a group shows the divider and makes moreNewsLine INVISIBLE, which
        // keeps its space in the layout. Every other row hides the divider and shows the line.
        if(isLastChild) {
            itemHolder.divideView.setVisibility(View.VISIBLE);
            itemHolder.moreNewsLine.setVisibility(View.INVISIBLE);
        }else{
            itemHolder.divideView.setVisibility(View.GONE);
            itemHolder.moreNewsLine.setVisibility(View.VISIBLE);
        }

        // A row tap reads the bean again from newsLists at tap time, using the captured positions.
        // It therefore opens whatever item sits at those positions when the tap happens.
        itemHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XinWenListViewBean bean = newsLists.get(groupPosition).get(childPosition);
                Log.i("test", "click zt news="+bean.getReporterName());
                // Items with classify kb open KuaiBaoPingLunActivity directly, with their own
                // fields as extras, an empty pic extra and classify fixed to kb. Every other item
                // is handed to NewsIntentFactory.openFromBean.
                if(bean.getClassify().equals("kb")){
                    //跳转至快报评论
                    Intent intent = new Intent(context, KuaiBaoPingLunActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("content", bean.getContent());
                    intent.putExtra("pic", "");
                    intent.putExtra("time", bean.getPubtime());
                    intent.putExtra("classify", "kb");
                    intent.putExtra("isGrey", bean.getIsGrey());
                    intent.putExtra("isImportantNews", bean.getIsImportantNews());
                    context.startActivity(intent);
                }else {
                    new NewsIntentFactory().openFromBean(context, bean);
                }
            }
        });

        // Opens ZTAllNews for the tapped row's group. It sends that column's tab name and tab id
        // along with the adapter-wide ztId, ztTitle and sharePic.
        itemHolder.moreNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("test", "itemHolder.moreNews click");
                ZTColumnBean bean = ztColumns.get(groupPosition);
                Intent intent = new Intent(context, ZTAllNews.class);
                intent.putExtra("id", ztId);
                intent.putExtra("title", bean.getTabName());
                intent.putExtra("ztTitle", ztTitle);
                intent.putExtra("tabId", bean.getTabId());
                // A null or empty sharePic is replaced by a fixed default image URL. The field
                // keeps that value, so every later more tap sends it too.
                if (TextUtils.isEmpty(sharePic))
                    sharePic = "http://media.example/resource/img/logo180x180.png";
                intent.putExtra("sharePic", sharePic);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Every child reports as selectable, whatever its layout or position.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached header view, attached to the group's convertView as its tag.
     */
    class GroupHolder{
        //标题
        TextView title;
    }

    /**
     * Holds the views of all five inflated layouts plus the parts every row shares, so one
     * recycled row can show any layout without another lookup.
     */
    class NewsItemHolder{

        /*********************大广告************************/
        public View adShadow;  //大广告
        public ImageView playButton; //广告
        public ImageView adBigIcon;
        public ImageView adImage;
        public TextView largeDate;
        public TextView adTitle;
        ViewStub adStub;
        public LinearLayout bigAdLayout;


        /*********************无图************************/
        public TextView noPicTitle; //单条无图
        public TextView noPicTime;
        public TextView noPicSource;
        ViewStub noPicStub;
        ImageView noPicTitleStyle;
        ImageView noPicPlayAudio;
        ImageView noPicNotInterested;
        ImageView noPicDislike;

        /*********************直播************************/
        ViewStub liveStub;
        ImageView liveStatus;
        TextView liveDate;
        TextView liveTitle;
        SixteenFiveImageView livePic;

        /**********************3小图****************************/
        public TextView imagesTitle; //3小图标题
        public TextView imagesTime; //3小图时间
        ViewStub threePicStub;
        public NoScrollGridView imageGrid; //3小图
        public ImageView imagesTitleStyle; //3小图
        public View imagesShade; //3小图
        public ImageView imagesNotInterested;
        public ImageView imagesDislike;
        public LinearLayout imagesLayout;
        public ImageView imagesPlayAudio;

        /*********************单图************************/

        FrameLayout newsLayout;
        /**
         * moreNewsLayout, moreNewsLine, newsLayout and divideView belong to the row as a whole and
         * are set on every bind, whichever layout shows.
         */
        RelativeLayout moreNewsLayout;
        View moreNewsLine;
        ViewStub singlePicStub;

        /**
         * 左侧图的相关值
         */
        public TextView leftTitle; //单条标题
        public TextView leftSource; //单条来源
        public TextView leftTime; //单条时间
        public ImageView leftImage; //单条图片
        public ImageView leftTitleStyle; //单条标签
        public ImageView playAudio; //音频播放
        public ImageView aiIcon; //ai视频
        public RelativeLayout smallSingleLayout;
        public ImageView liveIcon;
        TextView videoLength;
        public View leftShade;
        public ImageView leftNotInterested;
        public ImageView leftDislike;
        public TextView imageCount;

        View placeholderViewA;
        View placeholderViewB;
        View divideView;

    }
}
