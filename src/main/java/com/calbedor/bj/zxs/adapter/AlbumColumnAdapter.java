/*
 * Binds an expandable list in which each group is an album column and its children are the news
 * items stored at the same index of a parallel nested list. A group row shows the column name in
 * bold. A child row comes from one layout holding five ViewStubs, all inflated when the row is
 * first built; each bind shows one of them, chosen by the item's showType and classify, and hides
 * the rest. A group shows at most three children, and when it holds more, its last shown row
 * reveals a bar that opens the full column screen. The adapter is also the share listener, and it
 * shows a toast when a share succeeds or fails.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import app.jump.NewsIntentFactory;
import com.calbedor.bj.zxs.activity.AlbumColumnAllNews;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.AlbumListBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UMShareListener so that the share popup built in the constructor reports its results
 * back to this adapter's onResult and onError.
 */
public class AlbumColumnAdapter extends BaseExpandableListAdapter implements UMShareListener {
    Context context;
    /**
     * Group data: albumList.get(i) supplies the header for group i, and childList.get(i) supplies
     * that group's news, so childList needs at least as many entries as albumList.
     */
    List<AlbumListBean> albumList;
    /**
     * One news list per group, in the same order as albumList; getChildrenCount exposes at most
     * the first three of each list.
     */
    List<List<XinWenListViewBean>> childList;
    /**
     * Passed unchanged to the full column screen when its "more" bar is tapped; sharePic may be
     * replaced by a fixed logo URL on the first tap that finds it empty.
     */
    String albumTitle, albumId, sharePic;
    /**
     * Created with this adapter as its listener, so share callbacks land in the UMShareListener
     * methods at the bottom of the class.
     */
    UmengSharePopupwindowBak sharePopup;

    /**
     * Keeps the caller's lists by reference rather than copying them, so later edits to those
     * lists appear after the list is told its data changed.
     */
    public AlbumColumnAdapter(Context context, List<AlbumListBean> albumList, List<List<XinWenListViewBean>> newsList, String id, String title, String sharePic) {
        this.context = context;
        this.albumList = albumList;
        this.childList = newsList;
        this.albumId = id;
        this.albumTitle = title;
        this.sharePic = sharePic;
        sharePopup = new UmengSharePopupwindowBak(context);
        // Registers this adapter with the popup so a share reports success or failure through
        // onResult or onError.
        sharePopup.setShareListener(this);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the nested list directly, so a group or child position outside the lists throws
        // rather than returning null.
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the child's position within its group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A new row is built once, and every stub is inflated at that point, so any recycled row
        // can later show any item type by toggling visibility alone.
        if (convertView == null) {
            // The row is inflated without a parent, so the list supplies its layout params when it
            // attaches the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.album_column_list_item, null);
            holder = new ChildViewHolder();

            //小布局stub
            holder.newsLayout = (FrameLayout) convertView.findViewById(R.id.news_layout);
            holder.singlePicStub = (ViewStub) convertView.findViewById(R.id.singlepic);
            // Once a ViewStub is inflated, calling setVisibility on it is forwarded to the
            // inflated view, which is why the bind code below toggles the stubs rather than the
            // inner layouts.
            holder.singlePicStub.inflate();
            holder.title = (TextView) convertView.findViewById(R.id.left_title);
            holder.source = (TextView) convertView.findViewById(R.id.left_source);
            holder.time = (TextView) convertView.findViewById(R.id.left_time);
            holder.image = (ImageView) convertView.findViewById(R.id.left_image);
            holder.titleStyle = (ImageView) convertView.findViewById(R.id.left_titleStyle);
            holder.aiIcon = (ImageView) convertView.findViewById(R.id.icon_ai);
            holder.leftShade = convertView.findViewById(R.id.left_zhezhao);
            holder.notInterested = (ImageView) convertView.findViewById(R.id.left_not_interested);
            holder.dislike = (ImageView) convertView.findViewById(R.id.left_dislike);

            holder.smallSingleLayout = (RelativeLayout) convertView.findViewById(R.id.smallsinglelayout);
            holder.liveIcon = (ImageView) convertView.findViewById(R.id.live_icon);
            holder.imageCount = (TextView) convertView.findViewById(R.id.count_images_0);
            holder.playAudio = (ImageView) convertView.findViewById(R.id.play_audio);
            holder.videoLength = (TextView) convertView.findViewById(R.id.video_length_small);

            //大布局stub
            holder.threePicStub = (ViewStub) convertView.findViewById(R.id.threepic);
            holder.threePicStub.inflate();
            holder.imagesTitle = (TextView) convertView.findViewById(R.id.images_title);
            holder.imagesGrid = (NoScrollGridView) convertView.findViewById(R.id.gridview);
            holder.imagesTime = (TextView) convertView.findViewById(R.id.images_time);
            holder.imagesTitleStyle = (ImageView) convertView.findViewById(R.id.images_titleStylr);
            holder.imagesShade = convertView.findViewById(R.id.imgs_zhezhao);
            holder.imagesNotInterested = (ImageView) convertView.findViewById(R.id.images_not_interested);
            holder.imagesDislike = (ImageView) convertView.findViewById(R.id.images_dislike);

            holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.item_images_layout);
            holder.playAudioThree = (ImageView) convertView.findViewById(R.id.play_audio_three);

            //直播布局stub
            holder.liveStub = (ViewStub) convertView.findViewById(R.id.live);
            holder.liveStub.inflate();
            holder.liveTitle = (TextView) convertView.findViewById(R.id.zb_search_title);
            holder.livePic = (SixteenFiveImageView) convertView.findViewById(R.id.zb_search_pic);
            holder.liveStatus = (ImageView) convertView.findViewById(R.id.zb_status);
            holder.liveDate = (TextView) convertView.findViewById(R.id.zb_date);

            //更多布局
            holder.moreNewsLayout = (RelativeLayout) convertView.findViewById(R.id.morenewslayout);
            holder.moreNewsLine = convertView.findViewById(R.id.morenewsline);

            //大图广告布局
            holder.bigAdStub = (ViewStub) convertView.findViewById(R.id.bigad);
            holder.bigAdStub.inflate();
            holder.playButton = (ImageView) convertView.findViewById(R.id.button_play);
            holder.bigAdIcon = (ImageView) convertView.findViewById(R.id.ad_icon_big);
            holder.adImage = (ImageView) convertView.findViewById(R.id.ad_image);
            holder.adTitle = (TextView) convertView.findViewById(R.id.ad_title);
            holder.adShadow=convertView.findViewById(R.id.ad_shadow);
            holder.bigAdLayout = (LinearLayout) convertView.findViewById(R.id.big_ad_layout);

            //快报布局stub
            holder.kbStub = (ViewStub) convertView.findViewById(R.id.kb);
            holder.kbStub.inflate();
            holder.kbPlayAudio = (ImageView) convertView.findViewById(R.id.play_audio_no_pic_kb);
            holder.kbNoPicLayout = (RelativeLayout) convertView.findViewById(R.id.nopiclayout_kb);
            holder.kbTitle = (TextView) convertView.findViewById(R.id.left_title_kb);
            holder.kbSource = (TextView) convertView.findViewById(R.id.left_source_kb);
            holder.kbTime = (TextView) convertView.findViewById(R.id.left_time_kb);
            holder.kbTitleStyle = (ImageView) convertView.findViewById(R.id.left_titleStyle_kb);
            holder.kbNotInterested = (ImageView) convertView.findViewById(R.id.left_not_interested_kb);
            holder.kbDislike = (ImageView) convertView.findViewById(R.id.left_dislike_kb);
            holder.kbDot = (ImageView) convertView.findViewById(R.id.singledot_kb);

            holder.divider = convertView.findViewById(R.id.divideview);

            // Stores the holder on the row so the findViewById lookups above run once per row, not
            // on every bind.
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The item's showType and classify are compared with equals on the value itself, so both
        // must be non-null for every item or the bind throws.
        final XinWenListViewBean news = childList.get(groupPosition).get(childPosition);
        Log.e("test", "child item ================================ " + news.toString());

        // The branches are tested in order: "m1-ad" wins over every classify, including "zb"; then
        // non-live "m3"; then any "kb"; then non-live "m0"; then any "zb"; anything else hides
        // every stub and leaves only the "more" bar and divider logic.
        if (news.getShowType().equals("m1-ad")) {
            // 大图广告，3图和直播布局视图隐藏
            holder.singlePicStub.setVisibility(View.GONE);
            holder.threePicStub.setVisibility(View.GONE);
            holder.liveStub.setVisibility(View.GONE);
            holder.bigAdStub.setVisibility(View.VISIBLE);
            holder.kbStub.setVisibility(View.GONE);

            //标题颜色
            if(news.isReading()){
                holder.adTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            }else if(AppApplication.getInstance().isLoggedIn()){
                holder.adTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                holder.adShadow.setVisibility(View.VISIBLE);
            }else {
                holder.adTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                holder.adShadow.setVisibility(View.GONE);
            }
            //标题
            if (!TextUtils.isEmpty(news.getAdTitle())) {
                holder.adTitle.setVisibility(View.VISIBLE);
                holder.adTitle.setText(news.getAdTitle());
            } else {
                holder.adTitle.setVisibility(View.GONE);
            }
            //样式编号
            if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                holder.bigAdIcon.setVisibility(View.GONE);
            } else if ("4".equals(news.getTitleStyle())) {
                holder.bigAdIcon.setVisibility(View.VISIBLE);
            } else {
                holder.bigAdIcon.setVisibility(View.GONE);
            }

            // The placeholder is resolved from a theme attribute, so its drawable follows the
            // current theme; getResourceId falls back to 0 when the theme does not define the
            // attribute.
            Glide.with(context).load(news.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CenterCrop(context),new GlideRoundTransform2(context))
                    .placeholder(context.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0, 0))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(holder.adImage);

            // Because getChildrenCount caps a group at three children, this is true only on the
            // third row of a group whose list holds four or more items; a group of exactly three
            // shows no bar.
            if (isLastChild && Integer.valueOf(childList.get(groupPosition).size()) > 3) {
                holder.moreNewsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreNewsLayout.setVisibility(View.GONE);
            }
        } else if (!news.getClassify().equals("zb") && news.getShowType().equals("m3")) {
            holder.singlePicStub.setVisibility(View.GONE);
            holder.threePicStub.setVisibility(View.VISIBLE);
            holder.liveStub.setVisibility(View.GONE);
            holder.bigAdStub.setVisibility(View.GONE);
            holder.kbStub.setVisibility(View.GONE);

            holder.imagesTitle.setText(news.getTitle());

            //标题颜色
            if(news.isReading()){
                holder.imagesTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            }else if(AppApplication.getInstance().isLoggedIn()){
                holder.imagesTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                holder.imagesShade.setVisibility(View.VISIBLE);
            }else {
                holder.imagesTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                holder.imagesShade.setVisibility(View.GONE);
            }

            // Uses the relative-time form, while kb rows further down use getRelativeTimeOrDate.
            String timeText = DateTimeUtils.getRelativeTime(news.getPubtime());
            holder.imagesTime.setText(timeText);

            // A badge is set only when isOriginal is non-empty and the title style is not the
            // literal "null". Otherwise the badge is hidden. "Y" for original takes
            // precedence over any title style.
            if (!TextUtils.isEmpty(news.getIsOriginal()) && !"null".equals(news.getTitleStyle())) {
                if (news.getIsOriginal().equals("Y")) {
                    holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    holder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                }else if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                    holder.imagesTitleStyle.clearAnimation();
                    holder.imagesTitleStyle.setVisibility(View.GONE);
                } else if ("0".equals(news.getTitleStyle())) {
                    holder.imagesTitleStyle.setVisibility(View.GONE);
                } else if ("1".equals(news.getTitleStyle())) {
                    holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    holder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                } else if ("2".equals(news.getTitleStyle())) {
                    holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    holder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                } else if ("3".equals(news.getTitleStyle())) {
                    holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    holder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                } else if ("4".equals(news.getTitleStyle())) {
                    holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    holder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                }
            } else {
                holder.imagesTitleStyle.setVisibility(View.GONE);
            }
            holder.imagesDislike.setVisibility(View.GONE);
            holder.imagesNotInterested.setVisibility(View.GONE);

            // The grid always receives exactly three entries in appPic1, appPic2, appPic3 order,
            // and each entry is passed as returned, even when it is null or empty.
            List<String> list = new ArrayList<>();
            list.add(news.getAppPic1());
            list.add(news.getAppPic2());
            list.add(news.getAppPic3());

            if (news.getClassify().equals("pic")) {
                String count = news.getPicCount();
            }
            // Each cell gets a third of appScreenWidth minus 36dp, using integer division. For
            // example, with appScreenWidth 1080 and a density of 3 (36dp = 108px), each cell is
            // (1080 - 108) / 3 = 324px.
            ThreePicAdapter adapter = new ThreePicAdapter(context, list, news, (AppApplication.appScreenWidth - DensityUtils2.dp2px(context, 36)) / 3);
            // A fresh ThreePicAdapter is created on every bind, so a recycled row never shows
            // pictures left over from the item it held before.
            holder.imagesGrid.setAdapter(adapter);
            if (isLastChild && Integer.valueOf(childList.get(groupPosition).size()) > 3) {
                holder.moreNewsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreNewsLayout.setVisibility(View.GONE);
            }
            holder.playAudioThree.setVisibility(View.GONE);
        } else if (news.getClassify().equals("kb")) {
            holder.singlePicStub.setVisibility(View.GONE);
            holder.threePicStub.setVisibility(View.GONE);
            holder.liveStub.setVisibility(View.GONE);
            holder.bigAdStub.setVisibility(View.GONE);
            holder.kbStub.setVisibility(View.VISIBLE);

            holder.kbDot.setVisibility(View.GONE);
            holder.kbTitle.setText(news.getTitle());

            // The kb layout uses the variant that can fall back to a plain date, which differs
            // from the other layouts.
            String timeText = DateTimeUtils.getRelativeTimeOrDate(news.getPubtime());
            holder.kbTime.setText(timeText);

            holder.kbDislike.setVisibility(View.GONE);
            holder.kbNotInterested.setVisibility(View.GONE);
            holder.kbTitleStyle.setVisibility(View.GONE);

            // Tapping a kb row opens the comment screen directly instead of going through
            // NewsIntentFactory; the extras are read from the item captured at bind time.
            holder.kbNoPicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, KuaiBaoPingLunActivity.class);
                    intent.putExtra("id", news.getId());
                    intent.putExtra("title", news.getTitle());
                    intent.putExtra("content", news.getContent());
                    // No picture is sent for kb items, and classify is fixed to "kb" whatever the
                    // bean holds.
                    intent.putExtra("pic", "");
                    intent.putExtra("time", news.getPubtime());
                    intent.putExtra("classify", "kb");
                    intent.putExtra("isGrey", news.getIsGrey());
                    intent.putExtra("isImportantNews", news.getIsImportantNews());
                    context.startActivity(intent);
                }
            });
            holder.kbPlayAudio.setVisibility(View.GONE);
            holder.kbSource.setVisibility(View.GONE);

            if (isLastChild && Integer.valueOf(childList.get(groupPosition).size()) > 3) {
                holder.moreNewsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreNewsLayout.setVisibility(View.GONE);
            }

        } else if (!news.getClassify().equals("zb") && news.getShowType().equals("m0")) {
            holder.singlePicStub.setVisibility(View.VISIBLE);
            holder.threePicStub.setVisibility(View.GONE);
            holder.liveStub.setVisibility(View.GONE);
            holder.bigAdStub.setVisibility(View.GONE);
            holder.kbStub.setVisibility(View.GONE);

            holder.title.setText(news.getTitle());
            // Only classify "sp" shows a video length, taken as the bean's string with no
            // reformatting.
            if(news.getClassify().equals("sp")){
                holder.videoLength.setVisibility(View.VISIBLE);
                holder.videoLength.setText(news.getVideoLength());
            }else{
                holder.videoLength.setVisibility(View.GONE);
            }
            // This branch excludes classify "zb", so the test is false here and the live icon ends
            // up hidden on every single-picture row.
            if(news.getClassify().equals("zb")){
                holder.liveIcon.setVisibility(View.VISIBLE);
            }else{
                holder.liveIcon.setVisibility(View.GONE);
            }
            //标题颜色
            if(news.isReading()){
                holder.title.setTextColor(context.getResources().getColor(R.color.title_read));
            }else if(AppApplication.getInstance().isLoggedIn()){
                holder.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                holder.leftShade.setVisibility(View.VISIBLE);
            }else {
                holder.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                holder.leftShade.setVisibility(View.GONE);
            }
            String timeText=DateTimeUtils.getRelativeTime(news.getPubtime());
            holder.time.setText(timeText);

            // Small-thumbnail load using the same crop and rounding transforms as the ad image,
            // with a placeholder taken from a different theme attribute.
            Glide.with(context).load(news.getPicture())
                    .transform(new CenterCrop(context),new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(context.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                    .into(holder.image);

            holder.dislike.setVisibility(View.GONE);
            holder.notInterested.setVisibility(View.GONE);

            // Follows the same gate and order as the three-picture badge, with two differences:
            // classify "zt" can also select the topic badge, and style "4" maps to the ad badge
            // rather than the headline badge.
            if (!TextUtils.isEmpty(news.getIsOriginal()) && !"null".equals(news.getTitleStyle())) {
                if (news.getIsOriginal().equals("Y")) {
                    holder.titleStyle.setVisibility(View.VISIBLE);
                    holder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                }else if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                    holder.titleStyle.setVisibility(View.GONE);
                } else if ("0".equals(news.getTitleStyle())) {
                    holder.titleStyle.setVisibility(View.GONE);
                } else if ("1".equals(news.getTitleStyle())) {
                    holder.titleStyle.setVisibility(View.VISIBLE);
                    holder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                } else if ("2".equals(news.getTitleStyle()) || news.getClassify().equals("zt")) {
                    holder.titleStyle.setVisibility(View.VISIBLE);
                    holder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                } else if ("3".equals(news.getTitleStyle())) {
                    holder.titleStyle.setVisibility(View.VISIBLE);
                    holder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                } else if ("4".equals(news.getTitleStyle())) {
                    holder.titleStyle.setVisibility(View.VISIBLE);
                    holder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                }
            } else {
                holder.titleStyle.setVisibility(View.GONE);
            }
            // The AI icon is shown only when videoType is exactly "aivideo"; an empty or null
            // videoType is caught by isEmpty before equals is called.
            if (!TextUtils.isEmpty(news.getVideoType()) && news.getVideoType().equals("aivideo")) {
                holder.aiIcon.setVisibility(View.VISIBLE);
            } else {
                holder.aiIcon.setVisibility(View.GONE);
            }
            // Picture items show the bean's count string as-is; it is not parsed or checked.
            if (news.getClassify().equals("pic")) {
                holder.imageCount.setVisibility(View.VISIBLE);
                String count = news.getPicCount();
                holder.imageCount.setText(count);

            } else {
                holder.imageCount.setVisibility(View.GONE);
            }
            if (isLastChild && Integer.valueOf(childList.get(groupPosition).size()) > 3) {
                holder.moreNewsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreNewsLayout.setVisibility(View.GONE);
            }
            holder.playAudio.setVisibility(View.GONE);
        } else if (news.getClassify().equals("zb")) {
            holder.singlePicStub.setVisibility(View.GONE);
            holder.threePicStub.setVisibility(View.GONE);
            holder.liveStub.setVisibility(View.VISIBLE);
            holder.bigAdStub.setVisibility(View.GONE);
            holder.kbStub.setVisibility(View.GONE);

            holder.liveTitle.setText(news.getTitle());
            // The placeholder here is read from the context's styled attributes as a Drawable,
            // whereas the other branches resolve a resource id from the theme.
            Glide.with(context).load(news.getPicture())
                    .transform(new CenterCrop(context),new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(context.obtainStyledAttributes(new int[]{R.attr.sixteenfivedefault}).getDrawable(0))
                    .into(holder.livePic);

            // "yg" and "zbz" each select their own status image, and any other value gets the
            // third image, so status must be non-null but needs no particular value to render.
            if (news.getStatus().equals("yg")) {
                holder.liveStatus.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yg}).getResourceId(0, 0));
            } else if (news.getStatus().equals("zbz")) {
                holder.liveStatus.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_zbj}).getResourceId(0, 0));
            } else {
                holder.liveStatus.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yjs}).getResourceId(0, 0));
            }
            holder.liveDate.setText(DateTimeUtils.getRelativeTime(news.getPubtime()));

            if (isLastChild && Integer.valueOf(childList.get(groupPosition).size()) > 3) {
                holder.moreNewsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreNewsLayout.setVisibility(View.GONE);
            }
        } else {
            holder.singlePicStub.setVisibility(View.GONE);
            holder.threePicStub.setVisibility(View.GONE);
            holder.liveStub.setVisibility(View.GONE);
            holder.bigAdStub.setVisibility(View.GONE);
            holder.kbStub.setVisibility(View.GONE);
            if (isLastChild && Integer.valueOf(childList.get(groupPosition).size()) > 3) {
                holder.moreNewsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreNewsLayout.setVisibility(View.GONE);
            }
        }

        // The last shown row of a group shows the group divider and makes the "more" separator
        // INVISIBLE, which keeps its space; every other row hides the divider and shows the
        // separator.
        if (isLastChild) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.moreNewsLine.setVisibility(View.INVISIBLE);
        }else{
            holder.divider.setVisibility(View.GONE);
            holder.moreNewsLine.setVisibility(View.VISIBLE);
        }

        // Set on every bind, so a recycled row always opens the item it currently shows.
        holder.newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up again from the positions at tap time rather than using the
                // bean captured at bind time.
                XinWenListViewBean news=childList.get(groupPosition).get(childPosition);
                Log.i("test","click zt news="+news.getReporterName());
                new NewsIntentFactory().openFromBean(context,news);
            }
        });

        // The bar is only visible on a group's last row when that group has more than three items,
        // but the listener is set on every row.
        holder.moreNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group positions index albumList and childList the same way, so this is the
                // header of the group whose bar was tapped.
                AlbumListBean albumColumnBean=albumList.get(groupPosition);
                Log.i("test","albumColumnBean="+albumColumnBean.getColumnListName());
                Log.i("test","albumColumnBean="+albumColumnBean.getColumnListId());
                Log.i("test","title="+ albumTitle);
                Intent intent=new Intent(context, AlbumColumnAllNews.class);
                intent.putExtra("columnId",albumColumnBean.getColumnListId());
                intent.putExtra("tabName",albumColumnBean.getColumnListName());
                intent.putExtra("title", albumTitle);
                intent.putExtra("albumId", albumId);
                // The fallback is written back into the field, so later taps from any group reuse
                // the logo URL without testing again.
                if(TextUtils.isEmpty(sharePic)){
                    sharePic = "http://img.example/resource/img/logo180x180.png";
                }
                intent.putExtra("sharePic", sharePic);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    // Each group shows at most three children
    @Override
    public int getChildrenCount(int groupPosition) {
        // Caps the count at three: a list of 5 gives 3, a list of 2 gives 2, and an empty list
        // gives 0 rows under that header.
        int size = childList.get(groupPosition).size();
        return size > 3 ? 3 : size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the AlbumListBean for the header, indexed the same way as the child lists.
        return albumList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Group count comes only from albumList, so childList must have an entry for each of these
        // positions.
        return albumList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is only its position.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Headers use their own small holder holding one TextView, reused through the view's tag
        // in the same way as the child rows.
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.album_column_list_group, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        AlbumListBean albumColumnBean = albumList.get(groupPosition);
        groupViewHolder.title.setText(albumColumnBean.getColumnListName());
        // The bold effect is drawn by the Paint, so it applies to the text whatever typeface the
        // layout sets.
        groupViewHolder.title.getPaint().setFakeBoldText(true);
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
     * Nothing is shown when a share starts or is cancelled; only success and failure produce
     * feedback.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Success toast shown when the share popup reports a completed share.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }

    /**
     * Caches the header's title view so getGroupView skips findViewById when a header is recycled.
     */
    class GroupViewHolder {
        TextView title;
    }

    /**
     * Holds the views of all five stub layouts at once. Which fields are meaningful depends on the
     * stub left visible by the last bind, but every field is looked up when the row is created.
     */
    class ChildViewHolder {
         FrameLayout newsLayout;
        //single pic stub
        ViewStub singlePicStub;
        public TextView  title,source, time;
        public ImageView image, titleStyle,  playAudio,
               aiIcon,notInterested,dislike;
        View extraViewI, extraViewJ;
        public View leftShade;
        public RelativeLayout smallSingleLayout;
        public ImageView  liveIcon;
        TextView videoLength;
        public TextView imageCount;


        //three pic stub
        ViewStub threePicStub;
        public TextView imagesTitle;
        public ImageView  imagesTitleStyle, playAudioThree,imagesDislike,imagesNotInterested;
        public View imagesShade;

        public NoScrollGridView imagesGrid;
        public TextView imagesTime;
        public LinearLayout imagesLayout;


        //live stub
        ViewStub liveStub;
        SixteenFiveImageView livePic;
        ImageView liveStatus;
        TextView liveTitle, liveDate;

        /**
         * The "more" bar lives outside the stubs, so it can appear under any of the five layouts.
         */
        RelativeLayout moreNewsLayout;
        //big ad stub
        ViewStub bigAdStub;

        public ImageView bigAdIcon, adImage;
        public TextView adTitle;
        public View adShadow;
        public LinearLayout bigAdLayout;

        //kb stub
         ViewStub kbStub;

        /**
         * Separator shown between rows of a group and made INVISIBLE on the last row, where the
         * full divider takes over.
         */
        View moreNewsLine;
        View divider;

        public TextView kbTitle, kbSource, kbTime;
        public ImageView kbTitleStyle,kbPlayAudio,kbDot,kbDislike,kbNotInterested;
        public RelativeLayout kbNoPicLayout;

        public ImageView  playButton;

    }
}
