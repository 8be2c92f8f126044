/*
 * Binds a RecyclerView to one of two data sets. The first is a news list, shown as small-picture,
 * three-picture, large-picture, ad, picture-set, no-picture, banner and recommend-refresh rows.
 * The second is a video list, shown as portrait or horizontal players. getItemViewType turns each
 * row's showType, classify, id and title (or videoShowType for videos) into a numeric code,
 * onCreateViewHolder inflates the holder for that code, and onBindViewHolder dispatches on the
 * holder's class to fill it. Click listeners capture the bound position and share adapter state:
 * expandedPosition for the dislike panel, currentPlayPosition for the last started video, and
 * newsItems, which dislike taps shrink. The adapter is also the share listener for its share
 * popup.
 */
package com.calbedor.bj.zxs.adapter;

import custom.JzvdSpNormal;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.TikTokActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.dialog.ShareDialog;
import com.calbedor.bj.zxs.dialog.SpecialZwSharePopup;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.LoginEvent;
import com.calbedor.bj.zxs.event.RecommmendRefesh;
import com.calbedor.bj.zxs.event.SearchEvent;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.video.VideoDataHolder;
import com.calbedor.bj.zxs.view.CenteredImageSpan;
import com.calbedor.bj.zxs.view.InfiniteViewPager;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseActivity;
import app.behavior.BehaviorUrls;
import app.feed.holder.FeedViewTypes;
import app.news.detail.HomeNewsFragment;
import app.news.detail.NewsChannelFragment;
import app.jump.NewsIntentFactory;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing UMShareListener lets the constructor register this adapter on the share popup, so
 * share outcomes come back to onResult, onError, onCancel and onStart at the end of the class.
 */
public class NewsListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UMShareListener {
    /**
     * Written by the player onStart callbacks of both video holders. It is read in bind, where
     * every video row whose position differs is reset to its normal state, and in
     * onControlsDismiss, where only the matching row re-shows its AI badge. -1 matches no row.
     */
    public int currentPlayPosition = -1; //当前播放的video在recyclerView中的position
    public int pendingPosition = -1;
    /**
     * Rebuilt from bannerItems each time the banner row is bound, then wrapped in an
     * InfinitePagerAdapter before reaching the pager.
     */
    ImagePagerAdapter bannerAdapter;
    /**
     * Holds the last icon-prefixed banner title that was built. It is overwritten on each bind of
     * the banner row and on every page change.
     */
    SpannableString bannerTitle;
    RecyclerView recyclerView;

    ItemActionListener itemActionListener;
    /**
     * Row index whose dislike button is visible, or -1 when none is. A notInterested tap toggles
     * it between that row and -1. A dislike tap resets it to -1 after removing the row.
     */
    public int expandedPosition = -1;
    /**
     * Gates the notInterested button in small-picture, three-picture and no-picture rows. The
     * visible dislike button depends on it, because only a notInterested tap sets
     * expandedPosition.
     */
    private boolean showOperations = false;
    /**
     * Gates the play-audio button in small-picture and three-picture rows. No-picture rows show
     * their button from classify alone and ignore this flag.
     */
    private boolean audioEnabled = true;
    /**
     * Gates the newsRecommend badge in small-picture rows only.
     */
    private boolean reporterRecommendEnabled = false;
    /**
     * Gates the titleStyle badge in small-picture rows only. The three-picture and no-picture rows
     * run the same badge logic without checking this flag.
     */
    private boolean originalMarkEnabled = true;
    /**
     * Gates the aiIcon badge in small-picture rows.
     */
    private boolean aiVideoMarkEnabled = true;
    /**
     * Receives the adapter position captured at bind time. When it is null, row taps do nothing.
     */
    private IntCallback clickListener;           //item点击监听器
    /**
     * Highlighted in red inside each news title. indexOf and length are called on it, so it must
     * be non-null.
     */
    private String keyword;
    private int videoPosition = -1;
    /**
     * Starts as an empty list so the banner row can read a size before setBannerItems is called.
     */
    List<XinWenTopsLunBoBean> bannerItems = new ArrayList<>();
    Context context;
    /**
     * When non-null and non-empty it drives the news layouts in getItemViewType and bind. Dislike
     * taps remove entries from it in place.
     */
    List<XinWenListViewBean> newsItems;
    /**
     * Used for rows only when newsItems is null or empty. It is also handed whole to the
     * audio-free TikTok view through VideoDataHolder on a video tap.
     */
    List<YXVideoListBean> videoItems;
    /**
     * Created once from the constructor's context and used by onCreateViewHolder for every holder
     * layout.
     */
    final LayoutInflater inflater;
    /**
     * The adapter registers itself as this popup's share listener right after creating it.
     */
    UmengSharePopupwindowBak sharePopup;
    public InfiniteViewPager bannerPager;
    private PagerAdapter bannerPagerAdapter;
    /**
     * Either list may be null. getItemCount counts videoItems whenever it is non-null, while bind
     * and getItemViewType prefer newsItems when it has entries, so the list not in use should be
     * null.
     */
    public NewsListAdapter2(Context context, String keyword, List<XinWenListViewBean> newsItems, List<YXVideoListBean> videoItems) {
        this.context = context;
        this.newsItems = newsItems;
        this.videoItems = videoItems;
        inflater = LayoutInflater.from(context);
        this.keyword = keyword;
        // The second argument is passed as false. Its meaning is defined in
        // UmengSharePopupwindowBak.
        sharePopup = new UmengSharePopupwindowBak( context,false);
        sharePopup.setShareListener(this);
        // Registers the hosting context, not this adapter, with the default EventBus. The
        // isRegistered check stops a second register of the same context, which EventBus rejects
        // with an exception, when several adapters are built on one activity.
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
    }

    /**
     * Bumps the row's read count, starts SurfaceViewTestActivity with the row's id, picture,
     * video, title, classify and show type as extras, and loads the comment topic before the
     * activity starts.
     */
    private void openVideoDetail(int position) {
        Log.i("test","news normal adapter click position="+position);
        // The count is stored as a string. It is parsed, incremented and written back, so "41"
        // becomes "42". A null or non-numeric readCount throws NumberFormatException here, before
        // any intent is built.
        videoItems.get(position).setReadCount(""+(Integer.parseInt(videoItems.get(position).getReadCount())+1));
        Intent intent = new Intent(context, SurfaceViewTestActivity.class);
        intent.putExtra("id", videoItems.get(position).getId());
        intent.putExtra("top_img", videoItems.get(position).getPicture());
        intent.putExtra("video", videoItems.get(position).getVideo());
        intent.putExtra("title", videoItems.get(position).getTitle());
        intent.putExtra("classify", videoItems.get(position).getClassify());
        intent.putExtra("mPortrait", videoItems.get(position).getVideoShowType());
        // The topic key is "zb-" followed by the video id, so an id of 123 gives "zb-123". The
        // share URL is passed alongside it.
        CyanSdkUtil.loadTopic2(context, "zb-" + videoItems.get(position).getId(),
                videoItems.get(position).getShareUrl());
        context.startActivity(intent);
    }

    /**
     * Rebuilds the page dots for the banner from scratch on every call. removeAllViews runs first,
     * so an early return still leaves the container empty.
     */
    public void updateIndicators(LinearLayout indexContainer, List<XinWenTopsLunBoBean> topItems, int currentItem) {
        indexContainer.removeAllViews();
        // Zero or one banner item gets no dots at all.
        if (topItems.size() < 2) {
            return;
        }
        for (int i = 0; i < topItems.size(); i++) {

            ImageView item = new ImageView(context);
            // Only the first dot has no left margin. Each later dot sits 7dp after the previous
            // one, so n dots take n-1 gaps.
            if (i == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                params.leftMargin = DensityUtils2.dpToPx(context, 0F);
                item.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                params.leftMargin = DensityUtils2.dpToPx(context, 7F);
                item.setLayoutParams(params);
            }
            // isLoggedIn picks between the two indicator drawables. The same check switches shades
            // and title colors elsewhere in this adapter.
            if (AppApplication.getInstance().isLoggedIn()) {
                item.setImageResource(R.drawable.indicator_long_n);
            } else {
                item.setImageResource(R.drawable.indicator_long);

            }
            // Only the dot at currentItem is enabled and every other dot is disabled. The
            // drawable's enabled and disabled looks come from the resources.
            item.setEnabled(i == currentItem);
            indexContainer.addView(item);
        }
    }
    /**
     * Copies the content, time, picture, title, share URL, video and summary into a fresh bean, so
     * the popup never holds the list's own bean. It then shows either the special-topic popup or
     * the regular share dialog at the top of the given anchor view.
     */
    public void showMoreMenu(XinWenListViewBean xinwenBean, View view) {
        XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
        xinWenListViewBean.setContentText(xinwenBean.getContentText());
        xinWenListViewBean.setPubtime(xinwenBean.getPubtime());
        xinWenListViewBean.setPicture(xinwenBean.getPicture());
        xinWenListViewBean.setTitle(xinwenBean.getTitle());
        xinWenListViewBean.setShareUrl(xinwenBean.getShareUrl());
        xinWenListViewBean.setVideo(xinwenBean.getVideo());
        xinWenListViewBean.setSummary(xinwenBean.getSummary());
        // The match uses contains on specialShareZtIds, so it is a substring test. A ztId of "34" matches
        // a specialShareZtIds of "12,345".
        if (!TextUtils.isEmpty(xinwenBean.getZtId()) && !TextUtils.isEmpty(AppApplication.specialShareZtIds)&&AppApplication.specialShareZtIds.contains(xinwenBean.getZtId())) {
            // Only the special-topic branch copies the ztId, so the ShareDialog always receives a
            // bean without one.
            xinWenListViewBean.setZtId(xinwenBean.getZtId());
            SpecialZwSharePopup specialZwSharePopup = new SpecialZwSharePopup(context, xinWenListViewBean);
            // The share image is prepared before showAtLocation, so the popup has its content by
            // the time it is shown.
            specialZwSharePopup.prepareShareImage();
            specialZwSharePopup.showAtLocation(view, Gravity.TOP, 0, 0);
        }
        else {
            ShareDialog shareDialog = new ShareDialog(context, xinWenListViewBean);
            // The share card is prepared before the dialog is shown, in the same order as the
            // special-topic popup.
            shareDialog.prepareShareCard();
            shareDialog.showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }


    /**
     * Like the other flag setters, this only affects rows bound afterwards. Rows already on screen
     * keep their state until they are rebound.
     */
    public void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
    }

    /**
     * A non-null videoItems decides the count even when it is empty. So with an empty video list
     * and five news items this returns 0 and no rows are shown.
     */
    @Override
    public int getItemCount() {

        if (videoItems != null)
            return videoItems.size();
        if (newsItems != null) {
            return newsItems.size();
        } else return 0;
    }

    /**
     * Gives each row a code that onCreateViewHolder turns into a holder. News rows are examined
     * first, and video rows only when newsItems is null or empty.
     */
    @Override
    public int getItemViewType(int position) {
        String showType = "";
        String classify = "";
        if (newsItems != null && newsItems.size() > 0) {
            XinWenListViewBean xinWenListViewBean = newsItems.get(position);
            // A marker row, whose id equals sectionIdFours and whose title equals recommendTag,
            // becomes the recommend-refresh row 16 before showType is read. Ids and titles must be
            // non-null because equals is called on them.
            if (xinWenListViewBean.getId().equals(HomeNewsFragment.sectionIdFours) && xinWenListViewBean.getTitle().equals(HomeNewsFragment.recommendTag)) {
                return 16;
            }
            showType = xinWenListViewBean.getShowType();
            classify = xinWenListViewBean.getClassify();
            // A row whose id equals emptyId and whose title equals bannerChannel becomes the
            // banner row 1999 and never reaches the showType checks.
            if (xinWenListViewBean.getId().equals(NewsChannelFragment.emptyId) && xinWenListViewBean.getTitle().equals(NewsChannelFragment.bannerChannel))
                return 1999;
            // An "m0" row with a picture uses the small-picture layout 1.
            if ("m0".equals(showType) && !TextUtils.isEmpty(xinWenListViewBean.getPicture()) && !"".equals(xinWenListViewBean.getPicture())) {
                return 1;
            }
            // A null or empty picture gives 5, the no-picture layout.
            if ("m0".equals(showType) && (TextUtils.isEmpty(xinWenListViewBean.getPicture()) || "".equals(xinWenListViewBean.getPicture()))) {
                return 5;
            }
            // "m1-ad" rows use the large ad layout 3, whatever their picture.
            if ("m1-ad".equals(showType)) {
                return 3;
            }
            // "m3" rows use the three-picture grid 13.
            if ("m3".equals(showType)) {
                return 13;
            }
            // Only an "m1" row whose classify is "pic" gets the picture-set layout 4. A null
            // classify falls through.
            if ("m1".equals(showType) && classify != null && classify.equals("pic")) {
                return 4;
            }
            // Every other news row falls back to the small-picture layout 1. This includes "m1"
            // rows without the "pic" classify and rows whose showType is null or unknown.
            return 1;
        }
        // Video rows with a videoShowType of "portrait" get 22 and "horizontal" gets 14. Any other
        // value, or an empty one, also uses the horizontal layout (14).
        if (videoItems != null && videoItems.size() > 0) {

            YXVideoListBean videoListBean = videoItems.get(position);
            if (!TextUtils.isEmpty(videoListBean.getVideoShowType())){
                if (videoListBean.getVideoShowType().equals("portrait"))
                    return 22;
                if (videoListBean.getVideoShowType().equals("horizontal"))
                    return 14;
            }
            return 14;

        }
        // Reached only when neither list has entries. getItemCount then returns 0, so no holder is
        // requested for it.
        return -1;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setClickListener(IntCallback intCallback) {
        this.clickListener = intCallback;

    }

    /**
     * Stores the list view for later use. Nothing in the bind path here reads it.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    public void setAiVideoMarkEnabled(boolean enabled) {
        this.aiVideoMarkEnabled = enabled;
    }
    public void setOriginalMarkEnabled(boolean enabled) {
        this.originalMarkEnabled = enabled;
    }

    public void setReporterRecommendEnabled(boolean enabled) {
        this.reporterRecommendEnabled = enabled;
    }



    /**
     * Stores the caller's list itself, not a copy. The banner row and its page listener read it on
     * every bind and page change, so later changes to that list show up there.
     */
    public void setBannerItems(List<XinWenTopsLunBoBean> bannerItems) {
        this.bannerItems = bannerItems;
    }



    /**
     * Fills one row. News binding runs when newsItems has entries, otherwise video binding runs.
     * Inside each, the holder's class rather than the view type picks the branch. Listeners
     * capture position at bind time and rely on notifyDataSetChanged to rebind every row after any
     * removal.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (newsItems != null && newsItems.size() > 0) {
            XinWenListViewBean xinWenListViewBean = newsItems.get(position);
            String title = xinWenListViewBean.getTitle();
            // The first occurrence of keyword is painted, even inside a word. For the title "Rain
            // in city" and keyword "in", start is 2 and end is 4, so the "in" of "Rain" turns red.
            // An empty keyword gives an empty span at 0. A null title throws here.
            int start = title.indexOf(keyword);
            int end = start + keyword.length();
            SpannableStringBuilder style = new SpannableStringBuilder(title);
            // A start of -1 means the keyword is missing and the title stays plain.
            // SPAN_EXCLUSIVE_INCLUSIVE also colors text inserted right after the match.
            if (end >= start && start >= 0) {
                style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Holder for view type 1, the small-picture rows.
            if (holder instanceof FeedViewTypes.SmallSingleNewsHolder) {

                FeedViewTypes.SmallSingleNewsHolder singleNewsHolder = (FeedViewTypes.SmallSingleNewsHolder) holder;
                singleNewsHolder.title.setText(style);
                singleNewsHolder.title.setTextSize(new TextSizeHelper().getTextSize16(context));
                // A "sp" classify shows the video length over the thumbnail. Every other classify
                // hides it. classify must be non-null, since equals is called on it.
                if (xinWenListViewBean.getClassify().equals("sp")) {
                    singleNewsHolder.videoLengthSmall.setVisibility(View.VISIBLE);
                    singleNewsHolder.videoLengthSmall.setText(xinWenListViewBean.getVideoLength());
                } else {
                    singleNewsHolder.videoLengthSmall.setVisibility(View.GONE);
                }
                // A read item keeps the read color whatever the login state. Only unread items
                // switch color, and the shade, on isLoggedIn.
                if (xinWenListViewBean.isReading()) {
                    singleNewsHolder.title.setTextColor(context.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getInstance().isLoggedIn()){
                        singleNewsHolder.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                        singleNewsHolder.shade.setVisibility(View.VISIBLE);
                    }else {
                        singleNewsHolder.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                        singleNewsHolder.shade.setVisibility(View.GONE);
                    }

                }

                // The publish time is shown as a relative string. Its format comes from
                // DateTimeUtils.
                String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
                singleNewsHolder.time.setText(time);
                singleNewsHolder.time.setTextSize(new TextSizeHelper().getTextSize13(context));
                // The picture is center-cropped first and then rounded, in that order. The
                // placeholder is the resource that the current theme's placehold_small_attr points
                // to.
                Glide.with(context).load(xinWenListViewBean.getPicture())
                        .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0)).into(singleNewsHolder.image);

                // Only the row equal to expandedPosition shows its dislike button. All other rows
                // hide it, so at most one is open.
                if (expandedPosition == position) {
                    singleNewsHolder.dislike.setVisibility(View.VISIBLE);
                } else {
                    singleNewsHolder.dislike.setVisibility(View.GONE);
                }
                if (showOperations) {
                    singleNewsHolder.notInterested.setVisibility(View.VISIBLE);
                } else {
                    singleNewsHolder.notInterested.setVisibility(View.GONE);
                }

                // Tapping the same row again closes its panel, while tapping another row moves the
                // panel there. The full refresh rebinds every row so the old row's button hides.
                singleNewsHolder.notInterested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (expandedPosition == position) {
                            expandedPosition = -1; // 再次点击则收回
                        } else {
                            expandedPosition = position; // 点击展开
                        }
                        notifyDataSetChanged();
                    }
                });
                // Reports the dislike with the stored user id (or empty), the device guid and the
                // item id. It then records the id in LogCache, drops the row and closes the panel.
                singleNewsHolder.dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BehaviorUrls) null).reportDislike(SharedPrefsUtils.getUserIdOrEmpty(context),AppApplication.deviceGuid,xinWenListViewBean.getId());
                        LogCache.addEntry(xinWenListViewBean.getId());
                        // Removing by the captured index shifts later rows up by one. The full
                        // notifyDataSetChanged rebinds them so their listeners capture the new
                        // positions.
                        newsItems.remove(position);
                        expandedPosition = -1;
                        notifyDataSetChanged();
                    }
                });
                // Order of precedence: an isOriginal value of "Y" shows the original icon. Next, a
                // "kb" item from the two listed sources shows the same icon. After that the
                // titleStyle code decides. When isOriginal is empty, or titleStyle is the string
                // "null", titleStyle is hidden.
                if (originalMarkEnabled){
                    if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                        if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                            singleNewsHolder.titleStyle.setVisibility(View.VISIBLE);
                            // obtainStyledAttributes resolves a theme attribute to a resource id.
                            // getResourceId(0, 0) yields 0 when the theme lacks the attribute, and
                            // setImageResource(0) then shows no image.
                            singleNewsHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                        } else if (xinWenListViewBean.getClassify().equals("kb")&& (xinWenListViewBean.getSource().equals("示例资讯")||xinWenListViewBean.getSource().equals("示例资讯APP"))){
                            singleNewsHolder.titleStyle.setVisibility(View.VISIBLE);
                            singleNewsHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                        }
                        else if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                            if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                                singleNewsHolder.titleStyle.setVisibility(View.GONE);
                            }
                            else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                                singleNewsHolder.titleStyle.setVisibility(View.VISIBLE);
                                singleNewsHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                            }
                            else if ("2".equals(xinWenListViewBean.getTitleStyle())||xinWenListViewBean.getClassify().equals("zt")) {
                                singleNewsHolder.titleStyle.setVisibility(View.VISIBLE);
                                singleNewsHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                            } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                                singleNewsHolder.titleStyle.setVisibility(View.VISIBLE);
                                singleNewsHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                            } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                                singleNewsHolder.titleStyle.setVisibility(View.VISIBLE);
                                singleNewsHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                            }

                        } else {
                            singleNewsHolder.titleStyle.setVisibility(View.GONE);
                        }
                    } else {
                        singleNewsHolder.titleStyle.setVisibility(View.GONE);
                    }
                }
                else {
                    singleNewsHolder.titleStyle.setVisibility(View.GONE);
                }
                // The AI badge shows only for a videoType of exactly "aivideo". An empty or null
                // videoType hides it.
                if (aiVideoMarkEnabled){
                    if (!TextUtils.isEmpty(xinWenListViewBean.getVideoType()) && xinWenListViewBean.getVideoType().equals("aivideo")) {
                        singleNewsHolder.aiIcon.setVisibility(View.VISIBLE);
                    } else {
                        singleNewsHolder.aiIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    singleNewsHolder.aiIcon.setVisibility(View.GONE);

                }
                // Taps anywhere on the row layout report the captured position to clickListener.
                // What opens next is left to that callback.
                singleNewsHolder.smallSingleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onResult(position);
                        }
                    }
                });
                // For "pic" items the picture count is shown as returned, with no suffix. Other
                // classifies hide it.
                if (xinWenListViewBean.getClassify().equals("pic")) {
                    singleNewsHolder.imageCount.setVisibility(View.VISIBLE);
                    singleNewsHolder.imageCount.setText(xinWenListViewBean.getPicCount());
                } else {
                    singleNewsHolder.imageCount.setVisibility(View.GONE);
                }
                // The animated icon is shown only while isAudioPlaying is set and this row's id equals
                // playingItemId. All other rows get the static icon. playingItemId must be non-null.
                if (AppApplication.playingItemId.equals(xinWenListViewBean.getId()) && AppApplication.isAudioPlaying) {
                    // Glide is given the GIF resource id from the theme so the icon animates. The
                    // static branch below uses setImageResource, which replaces what Glide loaded.
                    Glide.with(context).load(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(singleNewsHolder.playAudio);
                } else {
                    singleNewsHolder.playAudio.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));

                }
                // Fast repeat taps are dropped. A tap on the item whose id is already playingItemId,
                // while an audio fragment exists, toggles play and pause. Any other tap hands the
                // whole newsItems list to the player and starts at this row.
                singleNewsHolder.playAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isFastClick()) {
                            // audioQueueSource is reset before either branch, so a toggle also leaves
                            // it at 0.
                            AppApplication.audioQueueSource = 0;
                            // 如果点击的是当前正在播放或已加载的音频，则切换播放/暂停
                            if (AppApplication.playingItemId.equals(xinWenListViewBean.getId()) && ((BaseActivity) context).getAudioFragment() != null) {
                                ((BaseActivity) context).getAudioFragment().clickPauseButton();
                            } else {
                                // 显示列表并播放
                                ((BaseActivity) context).showAudioList(newsItems).playItem(position);
                            }
                        }
                    }
                });
                // The button needs both a classify of "zw", "cjzh", "cjxwc", "cjwbc" or "kb" and
                // audioEnabled. For any other classify, the button stays hidden.
                String ziFlag = xinWenListViewBean.getClassify();
                if (((ziFlag != null && ziFlag.equals("zw")) || ziFlag.equals("cjzh") || ziFlag.equals("cjxwc") || ziFlag.equals("cjwbc") || ziFlag.equals("kb")) && audioEnabled) {
                    singleNewsHolder.playAudio.setVisibility(View.VISIBLE);

                } else {
                    singleNewsHolder.playAudio.setVisibility(View.GONE);

                }
                // Matches the lowercase "y" only, so "Y" does not show the reporter badge.
                if (reporterRecommendEnabled){
                    if (xinWenListViewBean.getIsReporterRecommend()!=null&&xinWenListViewBean.getIsReporterRecommend().equals("y")) {
                        singleNewsHolder.newsRecommend.setVisibility(View.VISIBLE);
                    } else {
                        singleNewsHolder.newsRecommend.setVisibility(View.GONE);
                    }
                }
                else {
                    singleNewsHolder.newsRecommend.setVisibility(View.GONE);

                }
            } else if (holder instanceof NewsFeedAdapter.HomeBannerHolder) {
                // The banner's pager adapters are recreated on every bind, so each bind rebuilds
                // the banner from the current bannerItems.
                bannerAdapter = new ImagePagerAdapter(context);
                Log.i("swipperNewsList", "swipperNewsList size = " + bannerItems.size());
                bannerAdapter.setTopItems(bannerItems);
                bannerAdapter.setImageHeight(((NewsFeedAdapter.HomeBannerHolder) holder).bannerHeight);
                // InfinitePagerAdapter wraps the real adapter. Pager positions therefore run past
                // the item count and are mapped back with a modulo below. The pager receives it
                // cast to BannerPagerAdapter, so the wrapper must be of that type.
                bannerPagerAdapter = new InfinitePagerAdapter(bannerAdapter);
                bannerPager=((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager;
                bannerPager.setAdapter((BannerPagerAdapter) bannerPagerAdapter);
                ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {

                        // Maps a pager position back to an item. With 3 items, page 7 gives 7 % 3
                        // = 1, the second item.
                        XinWenTopsLunBoBean bean = bannerItems.get(position % bannerItems.size());
                        // For "zt", "kb" and "zb" items the title gets a non-breaking space and a
                        // space in front. The span over index 0 to 1 then replaces that
                        // non-breaking space with the type's icon, so the text keeps one space
                        // before the title. Other types show the plain title.
                        if (bean.getType().equals("zt")) {
                        bannerTitle = new SpannableString("\u00A0 "+bannerItems.get(position % bannerItems.size()).getTitle());
                        Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt}).getDrawable(0);
                        drawable.setBounds(0, 0,  drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                     }
                        else  if (bean.getType().equals("kb")) {
                        bannerTitle = new SpannableString("\u00A0 "+bannerItems.get(position % bannerItems.size()).getTitle());
                        Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb}).getDrawable(0);
                        drawable.setBounds(0, 0,  drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                    }
                        else  if (bean.getType().equals("zb")) {
                        bannerTitle = new SpannableString("\u00A0 "+bannerItems.get(position % bannerItems.size()).getTitle());
                        Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live}).getDrawable(0);
                        drawable.setBounds(0, 0,  drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                    }
                        else {
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bean.getTitle());

                    }
                        // The dots follow the mapped index, so with 3 items page 7 enables the
                        // second dot.
                        updateIndicators(((NewsFeedAdapter.HomeBannerHolder) holder).indexContainer, bannerItems, position%bannerItems.size());

                    }
                });
                // The pager's height comes from the holder's bannerHeight. The cast requires the
                // pager's parent layout to be a FrameLayout.
                FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.getLayoutParams();
                bannerLayoutParams.height = ((NewsFeedAdapter.HomeBannerHolder) holder).bannerHeight;
                ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.setLayoutParams(bannerLayoutParams);

                // Only two or more items get the dots, swiping, the tap handler and auto-scroll.
                if (bannerItems.size() > 1) {
                    // 0 % size is 0, so the first item supplies the initial title and enabled dot
                    // before any page change fires.
                    XinWenTopsLunBoBean bean = bannerItems.get(0 % bannerItems.size());
                    if (bean.getType().equals("zt")) {
                        bannerTitle = new SpannableString("\u00A0 " + bannerItems.get(0 % bannerItems.size()).getTitle());
                        Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt}).getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                    }
                    else  if (bean.getType().equals("kb")) {
                        bannerTitle = new SpannableString("\u00A0 " + bannerItems.get(0 % bannerItems.size()).getTitle());
                        Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb}).getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                    }
                    else  if (bean.getType().equals("zb")) {
                        bannerTitle = new SpannableString("\u00A0 " +  bannerItems.get(0 % bannerItems.size()).getTitle());
                        Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live}).getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                    }
                    else {
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bean.getTitle());
                    }
                    this.updateIndicators(((NewsFeedAdapter.HomeBannerHolder) holder).indexContainer, bannerItems, 0 % bannerItems.size());
                    ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.setScrollable(true);
                    ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.setOnSingleTouchListener(new InfiniteViewPager.OnSingleTouchListener() {
                        @Override
                        public void onSingleTouch() {

                            // The tap opens the item at the pager's current index, as the pager
                            // reports it.
                            int currentPageIndex = ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.getCurrentItem();
                            XinWenTopsLunBoBean xinWenTopsLunBoBean = bannerItems.get(currentPageIndex);
                            // An "ad" item with no link only logs, and nothing opens. An "ad" with
                            // a link, or any other type, is opened.
                            if (xinWenTopsLunBoBean.getType().equals("ad") && TextUtils.isEmpty(xinWenTopsLunBoBean.getLink())) {
                                Log.e("test", "this type no intent");

                            } else {
                                // The banner item is copied into a list bean, with its type moved
                                // into classify, so NewsIntentFactory can open it the same way as
                                // a list row.
                                XinWenListViewBean xinWenListViewBean2 = new XinWenListViewBean();
                                xinWenListViewBean2.setClassify(xinWenTopsLunBoBean.getType());
                                xinWenListViewBean2.setId(xinWenTopsLunBoBean.getId());
                                xinWenListViewBean2.setPicture(xinWenTopsLunBoBean.getPicture());
                                xinWenListViewBean2.setTitle(xinWenTopsLunBoBean.getTitle());
                                xinWenListViewBean2.setLong_title(xinWenTopsLunBoBean.getLong_title());
                                xinWenListViewBean2.setContent(xinWenTopsLunBoBean.getContent());
                                xinWenListViewBean2.setSource(xinWenTopsLunBoBean.getSource());
                                xinWenListViewBean2.setPubtime(xinWenTopsLunBoBean.getPubtime());
                                xinWenListViewBean2.setReporterId(xinWenTopsLunBoBean.getReporterId());
                                xinWenListViewBean2.setReporterName(xinWenTopsLunBoBean.getReporterName());
                                xinWenListViewBean2.setReporterImg(xinWenTopsLunBoBean.getReporterImg());
                                xinWenListViewBean2.setReporterType(xinWenTopsLunBoBean.getReporterType());
                                xinWenListViewBean2.setLink(xinWenTopsLunBoBean.getLink());
                                xinWenListViewBean2.setVideoShowType(xinWenTopsLunBoBean.getVideoShowType());
                                Log.e("test","xinWenListViewBean==="+xinWenListViewBean2.getVideoShowType());
                                new NewsIntentFactory().openFromBean(context, xinWenListViewBean2);
                            }
                        }
                    });
                    // A Handler made during bind uses the main thread's looper. Auto-scroll starts
                    // 3000 ms after each bind of a banner with two or more items.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.startAutoScroll();
                        }
                    }, 3000);


                } else {
                    // A single item gets its title but no swiping. An empty list sets no title.
                    // Both cases hide the dots.
                    if (bannerItems.size() == 1) {
                        if (bannerItems.get(0).getType().equals("zt")) {
                            bannerTitle = new SpannableString("\u00A0 "+bannerItems.get(0).getTitle());
                            Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt}).getDrawable(0);
                            drawable.setBounds(0, 0,  drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                        }
                        else    if (bannerItems.get(0).getType().equals("kb")) {
                            bannerTitle = new SpannableString("\u00A0 "+bannerItems.get(0).getTitle());
                            Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb}).getDrawable(0);
                            drawable.setBounds(0, 0,  drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                        }
                        else    if (bannerItems.get(0).getType().equals("zb")) {
                            bannerTitle = new SpannableString("\u00A0 "+bannerItems.get(0).getTitle());
                            Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live}).getDrawable(0);
                            drawable.setBounds(0, 0,  drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                        }
                        else {
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerItems.get(0).getTitle());
                        }
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.setScrollable(false);
                    }
                    ((NewsFeedAdapter.HomeBannerHolder) holder).indexContainer.setVisibility(View.GONE);
                }

                ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setTextSize(new TextSizeHelper().getTextSize17(context));
                // singleImage is shown only when isLoggedIn is true, the same switch that turns on
                // shades in the other rows.
                if (AppApplication.getInstance().isLoggedIn()){
                    ((NewsFeedAdapter.HomeBannerHolder) holder).singleImage.setVisibility(View.VISIBLE);
                }
                else {
                    ((NewsFeedAdapter.HomeBannerHolder) holder).singleImage.setVisibility(View.GONE);
                }

            } else if (holder instanceof FeedViewTypes.ImagesGridHolder) {
                // Holder for view type 13, the three-picture "m3" rows.
                FeedViewTypes.ImagesGridHolder imagesGridHolder = (FeedViewTypes.ImagesGridHolder) holder;
                imagesGridHolder.title.setText(style);
                imagesGridHolder.title.setTextSize(new TextSizeHelper().getTextSize16(context));
                if (xinWenListViewBean.isReading()) {
                    imagesGridHolder.title.setTextColor(context.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getInstance().isLoggedIn()){
                        imagesGridHolder.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                        imagesGridHolder.shade.setVisibility(View.VISIBLE);
                    }else {
                        imagesGridHolder.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                        imagesGridHolder.shade.setVisibility(View.GONE);
                    }

                }

                String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
                imagesGridHolder.time.setText(time);
                imagesGridHolder.time.setTextSize(new TextSizeHelper().getTextSize13(context));
                // These badges follow the small-picture order, with three differences: no
                // originalMarkEnabled gate, no "kb" source check, and no "zt" classify match. Here
                // code "4" shows the headline icon, not the ad icon.
                if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                    if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                        imagesGridHolder.titleStyle.setVisibility(View.VISIBLE);
                        imagesGridHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                    } else if (xinWenListViewBean.getTitleStyle()!=null&&!"".equals(xinWenListViewBean.getTitleStyle())&&!"null".equals(xinWenListViewBean.getTitleStyle())){
                        if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                            imagesGridHolder.titleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                            imagesGridHolder.titleStyle.setVisibility(View.VISIBLE);
                            imagesGridHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        } else if ("2".equals(xinWenListViewBean.getTitleStyle())) {
                            imagesGridHolder.titleStyle.setVisibility(View.VISIBLE);
                            imagesGridHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                            imagesGridHolder.titleStyle.setVisibility(View.VISIBLE);
                            imagesGridHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                            imagesGridHolder.titleStyle.setVisibility(View.VISIBLE);
                            imagesGridHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                        }

                    }else{
                        // Any running animation on the badge is cleared before it is hidden.
                        imagesGridHolder.titleStyle.clearAnimation();
                        imagesGridHolder.titleStyle.setVisibility(View.GONE);
                    }
                } else {
                    imagesGridHolder.titleStyle.setVisibility(View.GONE);
                }
                if (expandedPosition == position) {
                    imagesGridHolder.dislike.setVisibility(View.VISIBLE);
                } else {
                    imagesGridHolder.dislike.setVisibility(View.GONE);
                }

                if (showOperations) {
                    imagesGridHolder.notInterested.setVisibility(View.VISIBLE);
                } else {
                    imagesGridHolder.notInterested.setVisibility(View.GONE);
                }
                imagesGridHolder.notInterested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (expandedPosition == position) {
                            expandedPosition = -1; // 再次点击则收回
                        } else {
                            expandedPosition = position; // 点击展开
                        }
                        notifyDataSetChanged();
                    }
                });
                // This dislike only records the id in LogCache and removes the row. Unlike the
                // small-picture and no-picture rows, it sends no dislike report.
                imagesGridHolder.dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LogCache.addEntry(xinWenListViewBean.getId());
                        newsItems.remove(position);
                        expandedPosition = -1;
                        notifyDataSetChanged();

                    }
                });
                imagesGridHolder.imagesLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onResult(position);
                        }
                    }
                });

                // The three picture URLs are passed in fixed order, even when some are null.
                // ThreePicAdapter receives all three.
                List<String> imageUrls = new ArrayList<>();
                imageUrls.add(xinWenListViewBean.getAppPic1());
                imageUrls.add(xinWenListViewBean.getAppPic2());
                imageUrls.add(xinWenListViewBean.getAppPic3());
                if (xinWenListViewBean.getClassify().equals("pic")) {
                    xinWenListViewBean.getPicCount();
                }
                // Each of the three cells gets a third of appScreenWidth minus 36dp. If dpToPx(36)
                // is 108 px, an appScreenWidth of 1080 gives (1080 - 108) / 3 = 324 px.
                ThreePicAdapter adapter = new ThreePicAdapter(context, imageUrls, xinWenListViewBean, (AppApplication.appScreenWidth - DensityUtils2.dpToPx(context, 36F)) / 3);
                ((FeedViewTypes.ImagesGridHolder) holder).gridView.setAdapter(adapter);
                // Grid rows show audio only for the "zw" classify, and only while audioEnabled is
                // set.
                if (xinWenListViewBean.getClassify()!=null&&xinWenListViewBean.getClassify().equals("zw")&& audioEnabled) {
                    ((FeedViewTypes.ImagesGridHolder) holder).playAudio.setVisibility(View.VISIBLE);

                } else {
                    ((FeedViewTypes.ImagesGridHolder) holder).playAudio.setVisibility(View.GONE);

                }
                // Same rule as the small-picture rows: the animated icon appears only when this id
                // equals playingItemId and isAudioPlaying is set.
                if (AppApplication.playingItemId.equals(xinWenListViewBean.getId()) && AppApplication.isAudioPlaying) {
                    Glide.with(context).load(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(imagesGridHolder.playAudio);
                } else {
                    imagesGridHolder.playAudio.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));

                }
                imagesGridHolder.playAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isFastClick()) {
                            AppApplication.audioQueueSource = 0;
                            // 如果点击的是当前正在播放或已加载的音频，则切换播放/暂停
                            if (AppApplication.playingItemId.equals(xinWenListViewBean.getId()) && ((BaseActivity) context).getAudioFragment() != null) {
                                ((BaseActivity) context).getAudioFragment().clickPauseButton();
                            } else {
                                // 显示列表并播放
                                ((BaseActivity) context).showAudioList(newsItems).playItem(position);
                            }
                        }
                    }
                });
            }

    else if (holder instanceof FeedViewTypes.BigImageHolder) {
        // Large-picture holder for view type 2. The title is white in both login states, and only
        // the shade switches.
        FeedViewTypes.BigImageHolder bigImageHolder = (FeedViewTypes.BigImageHolder) holder;

        bigImageHolder.title.setText(style);
        bigImageHolder.title.setTextSize(new TextSizeHelper().getTextSize17(context));
        if (AppApplication.getInstance().isLoggedIn()) {
            bigImageHolder.title.setTextColor(context.getResources().getColor(R.color.white));
            bigImageHolder.shade.setVisibility(View.VISIBLE);
        } else {
            bigImageHolder.title.setTextColor(context.getResources().getColor(R.color.white));
            bigImageHolder.shade.setVisibility(View.GONE);

        }

        DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
        // The placeholder here is a Drawable from placehold_big_attr, not a resource id, and
        // dontAnimate skips Glide's fade in.
        Glide.with(context).load(xinWenListViewBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).into(bigImageHolder.image);
        // The image is 200dp tall with 13dp side margins and a 10dp top margin. The title bar
        // below is 38dp, pinned to the bottom with the same side margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils2.dpToPx(context, 200F)
        );
        params.setMargins(DensityUtils2.dpToPx(context, 13F), DensityUtils2.dpToPx(context, 10F), DensityUtils2.dpToPx(context, 13F), 0);
        bigImageHolder.image.setLayoutParams(params);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils2.dpToPx(context, 38F)
        );
        params1.setMargins(DensityUtils2.dpToPx(context, 13F), 0, DensityUtils2.dpToPx(context, 13F), 0);  // Left, Top, Right, Bottom margins in pixels
        params1.gravity = Gravity.BOTTOM;
        bigImageHolder.title.setLayoutParams(params1);

        // The outer image layout matches the image's 200dp height and adds a 10dp gap below the
        // row content.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils2.dpToPx(context, 200F)
        );

        imageLayoutParams.setMargins(0, 0, 0, DensityUtils2.dpToPx(context, 10F));
        bigImageHolder.imageLayout.setLayoutParams(imageLayoutParams);

        // Any non-empty tagStyle first makes the tag visible. "kong" then hides it, "dj", "tt" and
        // "rd" set their icons, and any other value leaves the tag visible with its current image.
        if (xinWenListViewBean.getTagStyle() != null && !"".equals(xinWenListViewBean.getTagStyle()) && !"null".equals(xinWenListViewBean.getTagStyle())) {
            bigImageHolder.tag.setVisibility(View.VISIBLE);
            if ("kong".equals(xinWenListViewBean.getTagStyle())) {
                bigImageHolder.tag.setVisibility(View.GONE);
            } else if ("dj".equals(xinWenListViewBean.getTagStyle())) {
                bigImageHolder.tag.setVisibility(View.VISIBLE);
                bigImageHolder.tag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
            } else if ("tt".equals(xinWenListViewBean.getTagStyle())) {
                bigImageHolder.tag.setVisibility(View.VISIBLE);
                bigImageHolder.tag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
            } else if ("rd".equals(xinWenListViewBean.getTagStyle())) {
                bigImageHolder.tag.setVisibility(View.VISIBLE);
                bigImageHolder.tag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
            }

        } else {
            bigImageHolder.tag.setVisibility(View.GONE);
        }
        // The tag is pinned to the top-right corner, 20dp in from the top and from the right.
        FrameLayout.LayoutParams tagLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tagLayoutParams.gravity= Gravity.RIGHT | Gravity.TOP;
        tagLayoutParams.setMargins(0,DensityUtils2.dpToPx(context,20F),DensityUtils2.dpToPx(context,20F),0);
        bigImageHolder.tag.setLayoutParams(tagLayoutParams);

        // Matched case-insensitively. "pic" shows the count with the picture suffix, "sp" shows
        // the play button, and anything else, null included, hides both.
        if("pic".equalsIgnoreCase(xinWenListViewBean.getClassify())){
            bigImageHolder.picCount.setVisibility(View.VISIBLE);
            bigImageHolder.picCount.setText(xinWenListViewBean.getPicCount() + " 图" );
            bigImageHolder.playButton.setVisibility(View.GONE);


        }else if("sp".equalsIgnoreCase(xinWenListViewBean.getClassify())){
            bigImageHolder.picCount.setVisibility(View.GONE);
            bigImageHolder.playButton.setVisibility(View.VISIBLE);

        }else {
            bigImageHolder.picCount.setVisibility(View.GONE);
            bigImageHolder.playButton.setVisibility(View.GONE);

        }

    }

    else if (holder instanceof FeedViewTypes.NoPicNewsHolder) {
        // Holder for view type 5, "m0" rows without a picture. The title color checks read state,
        // then login state, and this layout has no shade.
        FeedViewTypes.NoPicNewsHolder noPicNewsHolder = (FeedViewTypes.NoPicNewsHolder) holder;
        noPicNewsHolder.title.setText(style);
        noPicNewsHolder.title.setTextSize(new TextSizeHelper().getTextSize16(context));
        if (xinWenListViewBean.isReading()) {
            noPicNewsHolder.title.setTextColor(context.getResources().getColor(R.color.title_read));
        } else if (AppApplication.getInstance().isLoggedIn()) {
            noPicNewsHolder.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
        } else {
            noPicNewsHolder.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
        }

        String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
        noPicNewsHolder.time.setText(time);
        noPicNewsHolder.time.setTextSize(new TextSizeHelper().getTextSize13(context));
        if (expandedPosition == position) {
            noPicNewsHolder.dislike.setVisibility(View.VISIBLE);
        } else {
            noPicNewsHolder.dislike.setVisibility(View.GONE);
        }
        if (showOperations) {
            noPicNewsHolder.notInterested.setVisibility(View.VISIBLE);
        } else {
            noPicNewsHolder.notInterested.setVisibility(View.GONE);
        }
        noPicNewsHolder.notInterested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expandedPosition == position) {
                    expandedPosition = -1; // 再次点击则收回
                } else {
                    expandedPosition = position; // 点击展开
                }
                notifyDataSetChanged();
            }
        });
        // Same flow as the small-picture dislike: report, record in LogCache, remove by captured
        // index, close the panel and rebind everything.
        noPicNewsHolder.dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BehaviorUrls) null).reportDislike(SharedPrefsUtils.getUserIdOrEmpty(context),AppApplication.deviceGuid,xinWenListViewBean.getId());

                LogCache.addEntry(xinWenListViewBean.getId());
                newsItems.remove(position);
                expandedPosition = -1;
                notifyDataSetChanged();

            }
        });
        // Same badge order as the small-picture rows, including the "zt" classify match and "4" as
        // the ad icon, but without the originalMarkEnabled gate or the "kb" source check.
        if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
            if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                noPicNewsHolder.titleStyle.setVisibility(View.VISIBLE);
                noPicNewsHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
            } else if (xinWenListViewBean.getTitleStyle()!=null&&!"".equals(xinWenListViewBean.getTitleStyle())&&!"null".equals(xinWenListViewBean.getTitleStyle())){
                if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                    noPicNewsHolder.titleStyle.setVisibility(View.GONE);
                } else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                    noPicNewsHolder.titleStyle.setVisibility(View.VISIBLE);
                    noPicNewsHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                } else if ("2".equals(xinWenListViewBean.getTitleStyle())||xinWenListViewBean.getClassify().equals("zt")) {
                    noPicNewsHolder.titleStyle.setVisibility(View.VISIBLE);
                    noPicNewsHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                    noPicNewsHolder.titleStyle.setVisibility(View.VISIBLE);
                    noPicNewsHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                    noPicNewsHolder.titleStyle.setVisibility(View.VISIBLE);
                    noPicNewsHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                }

            }else{
                noPicNewsHolder.titleStyle.setVisibility(View.GONE);
            }
        } else {
            noPicNewsHolder.titleStyle.setVisibility(View.GONE);
        }
        noPicNewsHolder.noPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onResult(position);
                }
            }
        });
        // The animated icon is shown only when this id equals playingItemId and isAudioPlaying is
        // set.
        if (AppApplication.playingItemId.equals(xinWenListViewBean.getId()) && AppApplication.isAudioPlaying) {
            Glide.with(context).load(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(noPicNewsHolder.playAudioNoPic);
        } else {
            noPicNewsHolder.playAudioNoPic.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));

        }
        noPicNewsHolder.playAudioNoPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    AppApplication.audioQueueSource = 0;
                    // 如果点击的是当前正在播放或已加载的音频，则切换播放/暂停
                    if (AppApplication.playingItemId.equals(xinWenListViewBean.getId()) && ((BaseActivity) context).getAudioFragment() != null) {
                        ((BaseActivity) context).getAudioFragment().clickPauseButton();
                    } else {
                        // 显示列表并播放
                        ((BaseActivity) context).showAudioList(newsItems).playItem(position);
                    }
                }
            }
        });
        // No-picture rows show the audio button for any "zw" item, whatever audioEnabled is.
        if (xinWenListViewBean.getClassify()!=null&&xinWenListViewBean.getClassify().equals("zw")) {
            noPicNewsHolder.playAudioNoPic.setVisibility(View.VISIBLE);
        } else {
            noPicNewsHolder.playAudioNoPic.setVisibility(View.GONE);
        }
        // The source line is hidden for every no-picture row.
        noPicNewsHolder.source.setVisibility(View.GONE);
    }

    else if (holder instanceof FeedViewTypes.AdBigImageHolder) {
        // Holder for view type 3, the "m1-ad" rows. Read state wins over the login-based color, as
        // in the other news rows.
        if (xinWenListViewBean.isReading()) {
            ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.title_read));
        } else {
            if (AppApplication.getInstance().isLoggedIn()){
                ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                ((FeedViewTypes.AdBigImageHolder) holder).adShadow.setVisibility(View.VISIBLE);
            }else {
                ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                ((FeedViewTypes.AdBigImageHolder) holder).adShadow.setVisibility(View.GONE);
            }

        }
        ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
        // The ad uses its own adTitle, not the highlighted title, and the view hides when that
        // text is empty.
        if (!TextUtils.isEmpty(xinWenListViewBean.getAdTitle())) {
            ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setVisibility(View.VISIBLE);
            ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setText(xinWenListViewBean.getAdTitle());
        }
        else {
            ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setVisibility(View.GONE);
        }


        // The large ad icon shows only for titleStyle "4". Every other value, null, empty or
        // "null", hides it.
        if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
            if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                ((FeedViewTypes.AdBigImageHolder) holder).adIconBig.setVisibility(View.VISIBLE);
            } else {
                ((FeedViewTypes.AdBigImageHolder) holder).adIconBig.setVisibility(View.GONE);
            }

        } else {
            ((FeedViewTypes.AdBigImageHolder) holder).adIconBig.setVisibility(View.GONE);
        }

        // The picture is center-cropped and rounded. dontAnimate skips the fade, and the
        // placeholder comes from placehold_fourone.
        Glide.with(context).load(xinWenListViewBean.getPicture()).placeholder(
                context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0, 0))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                .dontAnimate()
                .into(((FeedViewTypes.AdBigImageHolder) holder).adImage);
        ((FeedViewTypes.AdBigImageHolder) holder).bigAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onResult(position);
                }
            }
        });
    }

    else if (holder instanceof FeedViewTypes.PicNewsHolder) {
        // Holder for view type 4, "m1" rows with the "pic" classify. The title color is not
        // changed here, only the shade.
        FeedViewTypes.PicNewsHolder picNewsHolder = (FeedViewTypes.PicNewsHolder) holder;
        picNewsHolder.title.setText(style);
        picNewsHolder.title.setTextSize(new TextSizeHelper().getTextSize16(context));
        if (AppApplication.getInstance().isLoggedIn()){
            picNewsHolder.shade.setVisibility(View.VISIBLE);
        }
        else {
            picNewsHolder.shade.setVisibility(View.GONE);

        }
        String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
        picNewsHolder.time.setText(time);
        picNewsHolder.time.setTextSize(new TextSizeHelper().getTextSize13(context));
        // The height is 9/16 of appScreenWidth minus 26dp, multiplied before dividing so the integer
        // result keeps precision. If dpToPx(26) is 78 px and appScreenWidth is 1080, that gives 1002
        // * 9 / 16 = 563 px, where dividing first would give 558. The shade reuses the same params
        // so it covers the image exactly.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.appScreenWidth - DensityUtils2.dpToPx(context, 26F))*9/16);
        picNewsHolder.image.setLayoutParams(layoutParams);

        picNewsHolder.shade.setLayoutParams(layoutParams);
        Glide.with(context).load(xinWenListViewBean.getPicture()).diskCacheStrategy(
                DiskCacheStrategy.RESULT).dontAnimate().placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).into(picNewsHolder.image);


        // The picture count and the time are always visible in this layout.
        picNewsHolder.picCount.setVisibility(View.VISIBLE);
        picNewsHolder.picCount.setText(xinWenListViewBean.getPicCount());
        picNewsHolder.time.setVisibility(View.VISIBLE);

        picNewsHolder.picLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onResult(position);
                }
            }
        });
    } else if (holder instanceof FeedViewTypes.LastNewsHolder) {
        ((FeedViewTypes.LastNewsHolder) holder).lastNewsLayout.setVisibility(View.VISIBLE);
        ((FeedViewTypes.LastNewsHolder) holder).lastNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh row's tap posts RecommmendRefesh on the default bus, for whatever
                // subscriber reloads recommendations.
                EventBus.getDefault().post(new RecommmendRefesh());
            }
        });
    }
}

else if(videoItems !=null&&videoItems.size()>0){
        // Video rows are reached only when newsItems is null or empty. Both video holders capture
        // this bean in their listeners.
        YXVideoListBean videoListBean =videoItems.get(position);

        // Holder for view type 22, videos whose videoShowType is "portrait".
        if(holder instanceof FeedViewTypes.YingxiangVideoHolder){
            videoPosition=position;
            // Login state switches the footer and divider backgrounds and the shade together.
            if (AppApplication.getInstance().isLoggedIn()){
                ((FeedViewTypes.YingxiangVideoHolder)holder).footer.setBackgroundResource(R.color.zxs_bg_night);
                ((FeedViewTypes.YingxiangVideoHolder)holder).shade.setVisibility(View.VISIBLE);
                ((FeedViewTypes.YingxiangVideoHolder)holder).thinDivider.setBackgroundResource(R.color.night_head);

            }
            else {
                ((FeedViewTypes.YingxiangVideoHolder)holder).footer.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ((FeedViewTypes.YingxiangVideoHolder)holder).shade.setVisibility(View.GONE);
                ((FeedViewTypes.YingxiangVideoHolder)holder).thinDivider.setBackgroundResource(R.color.zxs_mine_line);

            }
        FeedViewTypes.YingxiangVideoHolder singleNewsHolder = (FeedViewTypes.YingxiangVideoHolder) holder;
        if (singleNewsHolder.title != null) {

            // The title, bottom bar, original-news link and comment icon each build the same "sp"
            // list bean from the video and open it through NewsIntentFactory, so all four lead to
            // the same screen.
            singleNewsHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                    xinWenListViewBean.setClassify("sp");
                    xinWenListViewBean.setId(videoListBean.getId());
                    xinWenListViewBean.setPicture(videoListBean.getPicture());
                    xinWenListViewBean.setTitle(videoListBean.getTitle());
                    xinWenListViewBean.setLong_title(videoListBean.getLong_title());
                    xinWenListViewBean.setContent(videoListBean.getContent());
                    xinWenListViewBean.setSource(videoListBean.getSource());
                    xinWenListViewBean.setPubtime(videoListBean.getPubtime());
                    xinWenListViewBean.setReporterId(videoListBean.getReporterId());
                    xinWenListViewBean.setReporterName(videoListBean.getReporterName());
                    xinWenListViewBean.setReporterImg(videoListBean.getReporterImg());
                    xinWenListViewBean.setReporterSummary(videoListBean.getReporterSummary());
                    xinWenListViewBean.setReporterType(videoListBean.getReporterType());
                    xinWenListViewBean.setVideoShowType(videoListBean.getVideoShowType());
                    new NewsIntentFactory().openFromBean(context, xinWenListViewBean);
                }
            });
        }

            ((FeedViewTypes.YingxiangVideoHolder)holder).bottomBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                    xinWenListViewBean.setClassify("sp");
                    xinWenListViewBean.setId(videoListBean.getId());
                    xinWenListViewBean.setPicture(videoListBean.getPicture());
                    xinWenListViewBean.setTitle(videoListBean.getTitle());
                    xinWenListViewBean.setLong_title(videoListBean.getLong_title());
                    xinWenListViewBean.setContent(videoListBean.getContent());
                    xinWenListViewBean.setSource(videoListBean.getSource());
                    xinWenListViewBean.setPubtime(videoListBean.getPubtime());
                    xinWenListViewBean.setReporterId(videoListBean.getReporterId());
                    xinWenListViewBean.setReporterName(videoListBean.getReporterName());
                    xinWenListViewBean.setReporterImg(videoListBean.getReporterImg());
                    xinWenListViewBean.setReporterType(videoListBean.getReporterType());
                    xinWenListViewBean.setReporterSummary(videoListBean.getReporterSummary());
                    xinWenListViewBean.setVideoShowType(videoListBean.getVideoShowType());
                    new NewsIntentFactory().openFromBean(context, xinWenListViewBean);
                }
            });
            ((FeedViewTypes.YingxiangVideoHolder)holder).rawNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                    xinWenListViewBean.setClassify("sp");
                    xinWenListViewBean.setId(videoListBean.getId());
                    xinWenListViewBean.setPicture(videoListBean.getPicture());
                    xinWenListViewBean.setTitle(videoListBean.getTitle());
                    xinWenListViewBean.setLong_title(videoListBean.getLong_title());
                    xinWenListViewBean.setContent(videoListBean.getContent());
                    xinWenListViewBean.setSource(videoListBean.getSource());
                    xinWenListViewBean.setPubtime(videoListBean.getPubtime());
                    xinWenListViewBean.setReporterId(videoListBean.getReporterId());
                    xinWenListViewBean.setReporterName(videoListBean.getReporterName());
                    xinWenListViewBean.setReporterImg(videoListBean.getReporterImg());
                    xinWenListViewBean.setReporterSummary(videoListBean.getReporterSummary());
                    xinWenListViewBean.setReporterType(videoListBean.getReporterType());
                    xinWenListViewBean.setVideoShowType(videoListBean.getVideoShowType());
                    new NewsIntentFactory().openFromBean(context, xinWenListViewBean);
                }
            });

        // Vertical videos are sized to appScreenWidth minus 24dp, with no aspect ratio. The shade
        // and the player get equal heights.
        FrameLayout.LayoutParams shadeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenWidth -DensityUtils2.dpToPx(context,24F));
        ((FeedViewTypes.YingxiangVideoHolder) holder).shade.setLayoutParams(shadeParams);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenWidth -DensityUtils2.dpToPx(context,24F));
        ((FeedViewTypes.YingxiangVideoHolder) holder).videoPlayer.setLayoutParams(layoutParams);
        String time = DateTimeUtils.getRelativeTime(videoListBean.getPubtime());
        ((FeedViewTypes.YingxiangVideoHolder) holder).time.setText(time);
        ((FeedViewTypes.YingxiangVideoHolder) holder).time.setTextSize(new TextSizeHelper().getTextSize13(context));
        // A cmtp of exactly "yes" picks the write-comment icon. Any other value, or an empty one,
        // uses the video comment icon.
        if (!TextUtils.isEmpty(videoListBean.getCmtp())&&videoListBean.getCmtp().equals("yes"))
        {
            ((FeedViewTypes.YingxiangVideoHolder) holder).comment.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.kuaibao_comment_write_attr}).getResourceId(0, 0));
        }else {
            ((FeedViewTypes.YingxiangVideoHolder) holder).comment.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.zb_sp_comment_icon}).getResourceId(0, 0));

        }
        ((FeedViewTypes.YingxiangVideoHolder) holder).comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                xinWenListViewBean.setClassify("sp");
                xinWenListViewBean.setId(videoListBean.getId());
                xinWenListViewBean.setPicture(videoListBean.getPicture());
                xinWenListViewBean.setTitle(videoListBean.getTitle());
                xinWenListViewBean.setLong_title(videoListBean.getLong_title());
                xinWenListViewBean.setContent(videoListBean.getContent());
                xinWenListViewBean.setSource(videoListBean.getSource());
                xinWenListViewBean.setPubtime(videoListBean.getPubtime());
                xinWenListViewBean.setReporterId(videoListBean.getReporterId());
                xinWenListViewBean.setReporterName(videoListBean.getReporterName());
                xinWenListViewBean.setReporterImg(videoListBean.getReporterImg());
                xinWenListViewBean.setReporterSummary(videoListBean.getReporterSummary());
                xinWenListViewBean.setReporterType(videoListBean.getReporterType());
                xinWenListViewBean.setVideoShowType(videoListBean.getVideoShowType());
                new NewsIntentFactory().openFromBean(context, xinWenListViewBean);
            }
        });

            ((FeedViewTypes.YingxiangVideoHolder) holder).share.setOnClickListener(new ItemShareClickListener(this, videoListBean, position));

        // The video field may hold several URLs joined by "|", and only the first is played.
        // "a.mp4|b.mp4" becomes "a.mp4". A null video throws here.
        String videoUrl = videoListBean.getVideo();
        if (videoUrl.contains("|")) {
            videoUrl = videoUrl.substring(0, videoUrl.indexOf("|"));
        }
        String thumbUrl = videoListBean.getPicture();
        ((FeedViewTypes.YingxiangVideoHolder) holder).title.setText(videoListBean.getTitle());
        ((FeedViewTypes.YingxiangVideoHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(context));

        ((FeedViewTypes.YingxiangVideoHolder) holder).videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The poster is fitted inside the player. A second load blurs the same thumbnail, with
        // radius 22 and sampling 20, and sets it as the background behind the player surface.
        Glide.with(context).load(thumbUrl).fitCenter().diskCacheStrategy(
                DiskCacheStrategy.RESULT).dontAnimate().into(((FeedViewTypes.YingxiangVideoHolder) holder).videoPlayer.posterImageView);
        Glide.with(context).load(thumbUrl).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new BlurTransformation(context, 22, 20))
                .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {

                        ((FeedViewTypes.YingxiangVideoHolder) holder).videoPlayer.textureViewContainer.setBackground(resource);
                    }
                });
        ((FeedViewTypes.YingxiangVideoHolder) holder).videoPlayer.setOnStartListener(new JzvdSpNormal.onStartClickListener() {
            @Override
            public void onFinish() {
                Log.i("sp video", "onFinish"+position);
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onPrepare() {
                EventBus.getDefault().post(new AudioEvent(3, -1));
            }

            @Override
            public void onStart() {
                Log.i("VerticalVideoHolder", "onStart--------------------------");
                currentPlayPosition = position;

                EventBus.getDefault().post(new SearchEvent());

            }
        });
        ((FeedViewTypes.YingxiangVideoHolder) holder).videoPlayer.setOnDisissStatusListioner(new JzvdSpNormal.DismissStatusListener() {
            // Showing the controls hides the AI and length badges. When the controls go away, only
            // the row matching currentPlayPosition gets its AI badge back, and the length stays
            // hidden.
            @Override
            public void onControlsShow() {
                Log.i("VerticalVideoHolder", "disStatus");
                ((FeedViewTypes.YingxiangVideoHolder) holder).videoType.setVisibility(View.GONE);

                ((FeedViewTypes.YingxiangVideoHolder) holder).videoLength.setVisibility(View.GONE);
            }

            @Override
            public void onControlsDismiss() {
                Log.i("VerticalVideoHolder", "showStatus");
                if (position == currentPlayPosition) {
                    if (videoListBean.getVideoType().equals("aivideo")) {
                        ((FeedViewTypes.YingxiangVideoHolder)holder).videoType.setVisibility(View.VISIBLE);
                    }
                    else {
                        ((FeedViewTypes.YingxiangVideoHolder)holder).videoType.setVisibility(View.GONE);
                    }
                }
                ((FeedViewTypes.YingxiangVideoHolder) holder).videoLength.setVisibility(View.GONE);

            }

            // Stores the whole video list and this index in the VideoDataHolder singleton, then
            // starts TikTokActivity with no intent extras.
            @Override
            public void onVideoClick() {
                VideoDataHolder.getInstance().setVideos(videoItems);
                VideoDataHolder.getInstance().setSelectedIndex(position);
                // 创建意图并启动 TikTokActivity
                Intent intent = new Intent(context, TikTokActivity.class);

                context.startActivity(intent);
            }
        });
        // Rows reach this holder only when videoShowType was "portrait" in getItemViewType, so
        // equals runs on a non-null value here.
        if (videoListBean.getVideoShowType().equals("portrait")){
            ((FeedViewTypes.YingxiangVideoHolder) holder).videoPlayer.setIsVertical(true);
        }
        else {
            ((FeedViewTypes.YingxiangVideoHolder) holder).videoPlayer.setIsVertical(false);
        }
        ((FeedViewTypes.YingxiangVideoHolder) holder).videoPlayer.setUp(videoUrl, "", 0, cn.jzvd.JZMediaSystem.class);
        // Every row other than the last one started is put back in its normal state, so a recycled
        // holder does not keep another row's playback state.
        if (currentPlayPosition != position) {

            ((FeedViewTypes.YingxiangVideoHolder) holder).videoPlayer.onStateNormal();


        }

        // getVideoType must be non-null here, since equals is called on it.
        if (videoListBean.getVideoType().equals("aivideo")) {
            ((FeedViewTypes.YingxiangVideoHolder) holder).videoType.setVisibility(View.VISIBLE);
        }
        else {
            ((FeedViewTypes.YingxiangVideoHolder) holder).videoType.setVisibility(View.GONE);
        }
        ((FeedViewTypes.YingxiangVideoHolder) holder).videoPlayer.startButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.video_play_button}).getResourceId(0, 0));
        // The length badge shows only when videoLength is non-empty.
        if (!TextUtils.isEmpty(videoListBean.getVideoLength())) {
            ((FeedViewTypes.YingxiangVideoHolder) holder).videoLength.setVisibility(View.VISIBLE);
            ((FeedViewTypes.YingxiangVideoHolder) holder).videoLength.setText(videoListBean.getVideoLength());
        }
        else {
            ((FeedViewTypes.YingxiangVideoHolder) holder).videoLength.setVisibility(View.GONE);
        }

    }

        else if (holder instanceof FeedViewTypes.RawNewsVideoHolder) {
            // Holder for view type 14, horizontal videos and any video whose show type is not
            // "portrait".
            videoPosition=position;
            if (AppApplication.getInstance().isLoggedIn()){
                ((FeedViewTypes.RawNewsVideoHolder)holder).footer.setBackgroundResource(R.color.zxs_bg_night);
                ((FeedViewTypes.RawNewsVideoHolder)holder).shade.setVisibility(View.VISIBLE);
                ((FeedViewTypes.RawNewsVideoHolder)holder).thinDivider.setBackgroundResource(R.color.night_head);

            }
            else {
                ((FeedViewTypes.RawNewsVideoHolder)holder).footer.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ((FeedViewTypes.RawNewsVideoHolder)holder).shade.setVisibility(View.GONE);
                ((FeedViewTypes.RawNewsVideoHolder)holder).thinDivider.setBackgroundResource(R.color.zxs_mine_line);
            }
            FeedViewTypes.RawNewsVideoHolder rawNewsVideoHolder = (FeedViewTypes.RawNewsVideoHolder) holder;
            // This title listener also copies isImportantNews, which the other three listeners
            // here leave out.
            if (rawNewsVideoHolder.title != null) {

                rawNewsVideoHolder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                        xinWenListViewBean.setClassify("sp");
                        xinWenListViewBean.setId(videoListBean.getId());
                        xinWenListViewBean.setPicture(videoListBean.getPicture());
                        xinWenListViewBean.setTitle(videoListBean.getTitle());
                        xinWenListViewBean.setLong_title(videoListBean.getLong_title());
                        xinWenListViewBean.setContent(videoListBean.getContent());
                        xinWenListViewBean.setSource(videoListBean.getSource());
                        xinWenListViewBean.setPubtime(videoListBean.getPubtime());
                        xinWenListViewBean.setReporterId(videoListBean.getReporterId());
                        xinWenListViewBean.setReporterName(videoListBean.getReporterName());
                        xinWenListViewBean.setReporterImg(videoListBean.getReporterImg());
                        xinWenListViewBean.setReporterType(videoListBean.getReporterType());
                        xinWenListViewBean.setReporterSummary(videoListBean.getReporterSummary());
                        xinWenListViewBean.setVideoShowType(videoListBean.getVideoShowType());
                        xinWenListViewBean.setIsImportantNews(videoListBean.getIsImportantNews());
                        new NewsIntentFactory().openFromBean(context, xinWenListViewBean);
                    }
                });
            }
            ((FeedViewTypes.RawNewsVideoHolder)holder).bottomBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                    xinWenListViewBean.setClassify("sp");
                    xinWenListViewBean.setId(videoListBean.getId());
                    xinWenListViewBean.setPicture(videoListBean.getPicture());
                    xinWenListViewBean.setTitle(videoListBean.getTitle());
                    xinWenListViewBean.setLong_title(videoListBean.getLong_title());
                    xinWenListViewBean.setContent(videoListBean.getContent());
                    xinWenListViewBean.setSource(videoListBean.getSource());
                    xinWenListViewBean.setPubtime(videoListBean.getPubtime());
                    xinWenListViewBean.setReporterId(videoListBean.getReporterId());
                    xinWenListViewBean.setReporterName(videoListBean.getReporterName());
                    xinWenListViewBean.setReporterImg(videoListBean.getReporterImg());
                    xinWenListViewBean.setReporterType(videoListBean.getReporterType());
                    xinWenListViewBean.setReporterSummary(videoListBean.getReporterSummary());
                    xinWenListViewBean.setVideoShowType(videoListBean.getVideoShowType());
                    new NewsIntentFactory().openFromBean(context, xinWenListViewBean);
                }
            });
            ((FeedViewTypes.RawNewsVideoHolder)holder).rawNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                    xinWenListViewBean.setClassify("sp");
                    xinWenListViewBean.setId(videoListBean.getId());
                    xinWenListViewBean.setPicture(videoListBean.getPicture());
                    xinWenListViewBean.setTitle(videoListBean.getTitle());
                    xinWenListViewBean.setLong_title(videoListBean.getLong_title());
                    xinWenListViewBean.setContent(videoListBean.getContent());
                    xinWenListViewBean.setSource(videoListBean.getSource());
                    xinWenListViewBean.setPubtime(videoListBean.getPubtime());
                    xinWenListViewBean.setReporterId(videoListBean.getReporterId());
                    xinWenListViewBean.setReporterName(videoListBean.getReporterName());
                    xinWenListViewBean.setReporterImg(videoListBean.getReporterImg());
                    xinWenListViewBean.setReporterType(videoListBean.getReporterType());
                    xinWenListViewBean.setReporterSummary(videoListBean.getReporterSummary());
                    xinWenListViewBean.setVideoShowType(videoListBean.getVideoShowType());
                    new NewsIntentFactory().openFromBean(context, xinWenListViewBean);
                }
            });
            // The player and shade get matching 16:9 heights, using the same width-minus-26dp
            // formula as the picture-set rows.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.appScreenWidth - DensityUtils2.dpToPx(context, 26F))*9/16);
            rawNewsVideoHolder.videoPlayer.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (AppApplication.appScreenWidth - DensityUtils2.dpToPx(context, 26F))*9/16
            );
            rawNewsVideoHolder.shade.setLayoutParams(params);
            String time = DateTimeUtils.getRelativeTime(videoListBean.getPubtime());
            rawNewsVideoHolder.time.setText(time);
            rawNewsVideoHolder.time.setTextSize(new TextSizeHelper().getTextSize13(context));

            if (!TextUtils.isEmpty(videoListBean.getCmtp())&&videoListBean.getCmtp().equals("yes"))
            {
                ((FeedViewTypes.RawNewsVideoHolder)holder).comment.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.kuaibao_comment_write_attr}).getResourceId(0, 0));
            }else {
                ((FeedViewTypes.RawNewsVideoHolder)holder).comment.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.zb_sp_comment_icon}).getResourceId(0, 0));

            }
            ((FeedViewTypes.RawNewsVideoHolder)holder).comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                    xinWenListViewBean.setClassify("sp");
                    xinWenListViewBean.setId(videoListBean.getId());
                    xinWenListViewBean.setPicture(videoListBean.getPicture());
                    xinWenListViewBean.setTitle(videoListBean.getTitle());
                    xinWenListViewBean.setLong_title(videoListBean.getLong_title());
                    xinWenListViewBean.setContent(videoListBean.getContent());
                    xinWenListViewBean.setSource(videoListBean.getSource());
                    xinWenListViewBean.setPubtime(videoListBean.getPubtime());
                    xinWenListViewBean.setReporterId(videoListBean.getReporterId());
                    xinWenListViewBean.setReporterName(videoListBean.getReporterName());
                    xinWenListViewBean.setReporterImg(videoListBean.getReporterImg());
                    xinWenListViewBean.setReporterType(videoListBean.getReporterType());
                    xinWenListViewBean.setVideoShowType(videoListBean.getVideoShowType());
                    new NewsIntentFactory().openFromBean(context, xinWenListViewBean);
                }
            });

            ((FeedViewTypes.RawNewsVideoHolder)holder).share.setOnClickListener(new VideoShareClickListener(this, videoListBean, position));

            String videoUrl = videoListBean.getVideo();
            if (videoUrl.contains("|")) {
                videoUrl = videoUrl.substring(0, videoUrl.indexOf("|"));

            }
            // Clears the static live flag of the other player library on every horizontal bind.
            JCVideoPlayer.isLive = false;
            String thumbUrl = videoListBean.getPicture();
            rawNewsVideoHolder.title.setText(videoListBean.getTitle());
            rawNewsVideoHolder.title.setTextSize(new TextSizeHelper().getTextSize16(context));

            // The poster uses fitCenter, with no blurred background in this layout.
            Glide.with(context).load(thumbUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .fitCenter()
                    .into(((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.posterImageView);
            ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.setOnStartListener(new JzvdSpNormal.onStartClickListener() {

                @Override
                public void onFinish() {
                    Log.i("VideoHolder", "onFinish" + position);
                    Jzvd.releaseAllVideos();
                }

                @Override
                public void onPause() {
                    Log.i("VideoHolder", "onPause");

                }

                @Override
                public void onPrepare() {
                    EventBus.getDefault().post(new AudioEvent(3, -1));
                }

                @Override
                public void onStart() {
                    Log.i("VideoHolder", "onStart");
                    currentPlayPosition = position;
                    EventBus.getDefault().post(new SearchEvent());

                }

            });

            ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.setOnDisissStatusListioner(new JzvdSpNormal.DismissStatusListener() {
                @Override
                public void onControlsShow() {
                    ((FeedViewTypes.RawNewsVideoHolder) holder).videoType.setVisibility(View.GONE);

                    ((FeedViewTypes.RawNewsVideoHolder) holder).videoLength.setVisibility(View.GONE);
                }

                @Override
                public void onControlsDismiss() {
                    if (position == currentPlayPosition) {

                        if (videoListBean.getVideoType().equals("aivideo")) {
                            ((FeedViewTypes.RawNewsVideoHolder)holder).videoType.setVisibility(View.VISIBLE);
                        }
                        else {
                            ((FeedViewTypes.RawNewsVideoHolder)holder).videoType.setVisibility(View.GONE);
                        }
                    }
                    ((FeedViewTypes.RawNewsVideoHolder) holder).videoLength.setVisibility(View.GONE);

                }

                @Override
                public void onVideoClick() {
                    VideoDataHolder.getInstance().setVideos(videoItems);
                    VideoDataHolder.getInstance().setSelectedIndex(position);

                    // 创建意图并启动 TikTokActivity
                    Intent intent = new Intent(context, TikTokActivity.class);

                    context.startActivity(intent);
                }
            });
            // "portrait".equals tolerates a null videoShowType, which this holder can receive.
            if ("portrait".equals(videoListBean.getVideoShowType())){
                ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.setIsVertical(true);
            }
            else {
                ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.setIsVertical(false);
            }
            ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.setUp(videoUrl, videoListBean.getTitle(), 0, cn.jzvd.JZMediaSystem.class);
            // Every row other than the last one started is reset to its normal player state.
            if (currentPlayPosition != position) {
                ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.onStateNormal();

            }
            // getVideoType must be non-null here, since equals is called on it.
            if (videoListBean.getVideoType().equals("aivideo")) {
                ((FeedViewTypes.RawNewsVideoHolder)holder).videoType.setVisibility(View.VISIBLE);
            }
            else {
                ((FeedViewTypes.RawNewsVideoHolder)holder).videoType.setVisibility(View.GONE);
            }
            ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.startButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.video_play_button}).getResourceId(0, 0));
            // The length badge shows only when videoLength is non-empty.
            if (!TextUtils.isEmpty(videoListBean.getVideoLength())) {
                ((FeedViewTypes.RawNewsVideoHolder) holder).videoLength.setVisibility(View.VISIBLE);
                ((FeedViewTypes.RawNewsVideoHolder) holder).videoLength.setText(videoListBean.getVideoLength());
            }
            else {
                ((FeedViewTypes.RawNewsVideoHolder) holder).videoLength.setVisibility(View.GONE);
            }
        }
}

    }

    /**
     * Each case pairs with a value from getItemViewType. A viewType with no case leaves holder
     * null.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // The banner holder class comes from NewsFeedAdapter, so its layout and fields must
            // match holder_channel_banner.
            case 1999:
                holder = new NewsFeedAdapter.HomeBannerHolder(inflater.inflate(R.layout.holder_channel_banner, parent, false));
                break;
            case 4:
                holder = new FeedViewTypes.PicNewsHolder(inflater.inflate(R.layout.holder_pic, parent, false));
                break;
            case 1:

                holder = new FeedViewTypes.SmallSingleNewsHolder(inflater.inflate(R.layout.holder_smallsingle, parent, false));
                break;
            case 13:
                holder = new FeedViewTypes.ImagesGridHolder(inflater.inflate(R.layout.holder_three_pic, parent, false));
                break;
            case 2:
                holder = new FeedViewTypes.BigImageHolder(inflater.inflate(R.layout.holder_bigsingle, parent, false));
                break;
            case 3:
                holder = new FeedViewTypes.AdBigImageHolder(inflater.inflate(R.layout.holder_bigad, parent, false));
                break;
            case 5:
                holder = new FeedViewTypes.NoPicNewsHolder(inflater.inflate(R.layout.holder_no_pic, parent, false));
                break;
            case 14:
                //横向视频
                holder = new FeedViewTypes.RawNewsVideoHolder(inflater.inflate(R.layout.holder_video_simple_splist, parent, false));
                break;
            case 22:
                //竖向视频
                holder = new FeedViewTypes.YingxiangVideoHolder(inflater.inflate(R.layout.holder_video_vertical, parent, false));
                break;
            case 16:
                // The refresh row for code 16 has no data binding beyond making its layout visible
                // and posting the refresh event.
                holder = new FeedViewTypes.LastNewsHolder(inflater.inflate(R.layout.holder_recommend,parent,false));

                break;
        }
        return holder;
    }


    /**
     * Called by the share popup on failure, and shows a failure toast.
     */
    @Override
    public void onError(SHARE_MEDIA platform_mediaex, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        boolean isLoginEvent = event instanceof LoginEvent;
    }

    /**
     * Called by the share popup on success, and shows a success toast.
     */
    @Override
    public void onResult(SHARE_MEDIA platform_mediaex) {

        ToastUtil.showToast("分享成功");


    }

    /**
     * Cancelled shares give no feedback.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform_mediaex) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Callback type held by itemActionListener. Its single method takes no arguments.
     */
    public interface ItemActionListener {

        void onItemTap();
    }
}
