/*
 * Shows a list of news rows, which can start with a banner header, or a list of video rows, in one
 * RecyclerView, and colours the keyword red in news titles. getItemCount and getItemViewType pick
 * the source list and turn each row into a type number. onCreateViewHolder inflates the holder for
 * that number, and onBindViewHolder fills it according to its holder class. When fundBean is
 * non-null, row 0 is the header and each news row reads newsList at position - 1. News-row clicks
 * report that list index to itemClickListener, while video rows open detail, comment and share
 * screens themselves. When a player prepares, its row becomes playingPosition and every row is
 * rebound so the per-row badges follow that value.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.XianTouTiaoActivity;
import com.calbedor.bj.zxs.activity.XinWenPingLunActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.FundBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.LoginEvent;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.feed.holder.FeedViewTypes;
import app.jump.NewsIntentFactory;

import custom.JzvdSpNormal;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements UMShareListener so that sharePopup, which gets this adapter as its listener, reports
 * share results to onResult and onError at the end of the class.
 */
public class FundNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UMShareListener {
    /**
     * Used to inflate views, start activities, run Glide loads and resolve theme attributes and
     * colours.
     */
    Context context;
    /**
     * Holds the last JzvdSpNormal player whose onStart fired in a plain video row. Only the video
     * start listener assigns it.
     */
    JzvdSpNormal jzvdPlayer;
    /**
     * Holds the last JCVideoPlayerStandard whose onStart fired in a live row. onEventMainThread
     * reads it to unmute that player.
     */
    JCVideoPlayerStandard standardPlayer;
    /**
     * News rows. getItemViewType and onBindViewHolder test this list before videoList, so when it
     * is non-empty its rows are drawn.
     */
    List<XinWenListViewBean> newsList;
    /**
     * Video and live rows, indexed directly by adapter position with no header offset.
     */
    List<YXVideoListBean> videoList;
    /**
     * Built once from the constructor's context and reused by every onCreateViewHolder call.
     */
    final LayoutInflater inflater;
    /**
     * Substring coloured red in news titles. onBindViewHolder calls indexOf and length on it, so
     * it must not be null while newsList has rows.
     */
    private String keyword;
    /**
     * Receives the newsList index of a clicked news row, or of the row whose not-interested button
     * was pressed.
     */
    private IntCallback itemClickListener;
    /**
     * When non-null, it adds row 0 as the banner header, which is built from getData().getBanner()
     * and getData().getXtt(). Every news index is then shifted by one.
     */
    public FundBean fundBean;
    /**
     * Adapter position of the row whose player most recently reached onPrepare. It stays -1 until
     * a player prepares.
     */
    private int playingPosition = -1;
    /**
     * A single popup shared by every share button in the list. Each click overwrites its content
     * before showing it.
     */
    UmengSharePopupwindow sharePopup;
    public int selectedPosition = -1;

    /**
     * Keeps references to both lists rather than copies. After the caller changes a list, it must
     * call a notify method before the RecyclerView reads the new size.
     */
    public FundNewsAdapter(Context context, String keyword, List<XinWenListViewBean> newsList, List<YXVideoListBean> videoList, FundBean fundBean){
        this.context = context;
        this.newsList = newsList;
        this.videoList = videoList;
        // Created once here so onCreateViewHolder does not build a LayoutInflater for every
        // holder.
        inflater = LayoutInflater.from(context);
        this.keyword = keyword;
        this.fundBean = fundBean;
        // The popup is built once per adapter. setShareListener(this) sends its results to the
        // UMShareListener methods below.
        sharePopup= new UmengSharePopupwindow(context);
        sharePopup.setShareListener(this);
        // The isRegistered check keeps the same context from being registered twice when several
        // adapters are built with it.
        if(!EventBus.getDefault().isRegistered(this.context)) {
            EventBus.getDefault().register(this.context);
        }
    }



    /**
     * Called with a videoList index from the four click targets of a live row. The index has no
     * header offset.
     */
    private void openVideoDetail(int position){
        // Adds one to the stored read count in the bean only; no row is refreshed here. readCount
        // must hold a decimal integer, or parseInt throws. Example: "41" becomes "42".
        videoList.get(position).setReadCount("" + (Integer.parseInt(videoList.get(position).getReadCount()) + 1));
        // The extras carry everything the detail screen needs, so it can show the item without
        // reading the list. mPortrait passes the video's show type.
        Intent intent = new Intent(context, SurfaceViewTestActivity.class);
        intent.putExtra("id", videoList.get(position).getId());
        intent.putExtra("top_img", videoList.get(position).getPicture());
        intent.putExtra("video", videoList.get(position).getVideo());
        intent.putExtra("title", videoList.get(position).getTitle());
        intent.putExtra("classify", videoList.get(position).getClassify());
        intent.putExtra("mPortrait",videoList.get(position).getVideoShowType());

        // Loads the comment topic keyed "zb-" plus the id before the screen starts. Example: id
        // 123 gives topic "zb-123", the same key the live comment button uses.
        CyanSdkUtil.loadTopic2(context, "zb-"+videoList.get(position).getId(), videoList.get(position).getShareUrl());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // videoList takes precedence whenever it is non-null, even if it is empty. newsList is
        // counted only when videoList is null, with one row more for the header while fundBean is
        // set.
        if(this.videoList!=null){
            return this.videoList.size();
        }
        if(this.newsList!=null){
            // Example: 10 news items with fundBean set give 11 rows, where row 0 is the banner and
            // rows 1 to 10 map to indexes 0 to 9.
            return fundBean!=null ? newsList.size()+1 : newsList.size();
        }
        return 0;
    }

    /**
     * Returns 15 for the header, then for news rows 5, 3, 1, 13 or 4, and for video rows 12 or 14.
     * Any combination not listed falls to -1, and onCreateViewHolder turns that into a blank
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so position 0 never reads newsList while fundBean is set,
        // and position - 1 below is never negative.
        if(position==0&&fundBean!=null){
            return 15;
        }
        // News rows read newsList at position - 1 while fundBean is set, as onBindViewHolder and
        // the click handlers do.
        if(this.newsList!=null&&this.newsList.size()>0){
            // The tests below run in order and the first match wins, so a new showType must be
            // placed before any test that would also match it.
            XinWenListViewBean xinWenListViewBean = null;
            if(fundBean!=null){
                xinWenListViewBean = newsList.get(position-1);
            }else {
                xinWenListViewBean= newsList.get(position);
            }
            String showType = xinWenListViewBean.getShowType();
            String classify = xinWenListViewBean.getClassify();
            // The values "-1" and "m4-sp" both share type 5, the no-picture holder, whatever their
            // picture field holds.
            if ("-1".equals(showType) || "m4-sp".equals(showType)) {//单小图或单大图 sp
                return 5;
            }
            // An "m1-ad" item is an ad image only when classify is exactly "ad". Any other
            // classify falls through the remaining tests.
            if ("m1-ad".equals(showType) && classify.equals("ad")) {  //广告大图
                return 3;
            }
            // For "m0", the picture field alone decides the holder. Example: "m0" with a picture
            // URL gives 1 (small image), and "m0" with null or "" gives 5 (no picture).
            if ("m0".equals(showType) && (!TextUtils.isEmpty(xinWenListViewBean.getPicture()))&&!"".equals(xinWenListViewBean.getPicture())) {//单小图
                return 1;
            }
            if ("m0".equals(showType) && (TextUtils.isEmpty(xinWenListViewBean.getPicture())||"".equals(xinWenListViewBean.getPicture()))) {//无图
                return 5;
            }
            // "m3" maps to 13 whatever classify is, and its three images come from getAppPic1 to
            // getAppPic3 when bound.
            if ("m3".equals(showType)) {//三图
                return 13;
            }
            // "m1" counts as a picture set only when classify is "pic". Example: "m1" with
            // classify "sp" matches nothing and returns -1.
            if ("m1".equals(showType) && (classify != null && classify.equals("pic"))) {//图集
                return 4;
            }
        }else if(this.videoList!=null&&this.videoList.size()>0){
            // Only reached when newsList is null or empty. A live row needs showType "m1" and
            // classify "zb", and every other video row is 14. Example: showType "m3" with classify
            // "zb" gives 14.
            YXVideoListBean videoListBean=videoList.get(position);
            if("m1".equals(videoListBean.getShowType())&&videoListBean.getClassify().equals("zb")){//直播
                return 12;
            }
            return 14;//视频
        }
        return -1;
    }

    /**
     * Set this before rows can be clicked. The big-image, no-picture, ad and picture-set click
     * handlers call it without checking for null.
     */
    public void setItemClickListener(IntCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Branches on the holder's class rather than on the view type number. The header is handled
     * first, then news rows when newsList has items, otherwise video rows. Listeners created here
     * capture this bind's position, so the list must be rebound after its contents shift.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //如果是banner
        if (holder instanceof FeedViewTypes.TopBannerHolder){
            // Only reached for row 0 while fundBean is set, so fundBean is non-null in this
            // branch.
            Log.i("test","fund holder-----------");
            //banner或是先头条设置点击事件
            if(fundBean.getData().getBanner()!=null&&fundBean.getData().getBanner().size()>0){
                // Only the first banner item is shown; any later entries in the banner list are
                // not drawn.
                FeedViewTypes.TopBannerHolder bannerHolder= (FeedViewTypes.TopBannerHolder) holder;
                bannerHolder.labelOne.getPaint().setFakeBoldText(true);
                bannerHolder.labelTwo.getPaint().setFakeBoldText(true);
                XinWenListViewBean xinWenListViewBean =fundBean.getData().getBanner().get(0);
                // CenterCrop runs before GlideRoundTransform2, so the corners are rounded on the
                // cropped image. The placeholder comes from the theme's sixteenfivedefault
                // attribute.
                Glide.with(this.context)
                        .load(xinWenListViewBean.getPicture())
                        .transform(new CenterCrop(this.context), new GlideRoundTransform2(this.context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(this.context.obtainStyledAttributes(new int[]{R.attr.sixteenfivedefault}).getDrawable(0))
                        .into(bannerHolder.topImage);
                bannerHolder.topTitle.setText(xinWenListViewBean.getTitle());
                bannerHolder.topTitle.setTextSize(new TextSizeHelper().getTextSize18(context));
                bannerHolder.bannerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click opens whatever screen NewsIntentFactory chooses for the banner
                        // bean.
                        new NewsIntentFactory().openFromBean(context, xinWenListViewBean);
                    }
                });
            }
            //加载先头条
            if(fundBean.getData().getXtt()!=null&&fundBean.getData().getXtt().size()>0){
                // A new FreshAdapter is built on every bind of the header, from fundBean's xtt
                // list.
                FreshAdapter adapter= new FreshAdapter(context,fundBean.getData().getXtt());
                FeedViewTypes.TopBannerHolder bannerHolder= (FeedViewTypes.TopBannerHolder) holder;
                bannerHolder.freshListView.setAdapter(adapter);
                // The "more" button opens XianTouTiaoActivity with no extras.
                bannerHolder.moreRefresh.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        Intent intent = new Intent(context, XianTouTiaoActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        }else if(this.newsList!=null&&this.newsList.size()>0){
            // News branch. It runs only when newsList has items, and the holder classes below
            // match the view types chosen for news rows.
            XinWenListViewBean xinWenListViewBean =null;
            // This row's newsList index is position - 1 while fundBean is set, as row 0 is then the
            // header, and position otherwise.
            if(fundBean!=null){
                xinWenListViewBean =  this.newsList.get(position-1);
            }else {
                xinWenListViewBean= this.newsList.get(position);
            }
            // Logs the bound item's toString under tag "fund" on every bind.
            Log.i("fund", "xinWenListViewBean===" + xinWenListViewBean.toString());
            String titleStr = xinWenListViewBean.getTitle();
            // Only the first occurrence of keyword is coloured. Example: for title "基金净值上涨" and
            // keyword "净值", start is 2 and end is 4, so characters 2 and 3 turn red.
            int start = titleStr.indexOf(this.keyword);
            int longth = this.keyword.length();
            int end = start+longth;
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(titleStr);
            // When keyword is absent, start is -1 and no span is added. An empty keyword gives
            // start 0 and end 0, which passes the test and adds a zero-length span.
            if(end>=start&&start>=0){
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                stringBuilder.setSpan(colorSpan,start,end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Small single image holder, view type 1.
            if (holder instanceof FeedViewTypes.SmallSingleNewsHolder) {//m0,单小图
                final FeedViewTypes.SmallSingleNewsHolder feed = ((FeedViewTypes.SmallSingleNewsHolder) holder);
                feed.title.setText(stringBuilder);
                feed.title.setTextSize(new TextSizeHelper().getTextSize16(context));
                feed.source.setText(xinWenListViewBean.getSource());
                feed.source.setTextSize(new TextSizeHelper().getTextSize13(context));
                feed.source.setVisibility(View.VISIBLE);
                // The video-length label is shown only when classify is "sp". classify must be
                // non-null here, because equals is called on it.
                if(xinWenListViewBean.getClassify().equals("sp")) {//视频显示时间长度
                    feed.videoLengthSmall.setVisibility(View.VISIBLE);
                    feed.videoLengthSmall.setText(xinWenListViewBean.getVideoLength());
                }else{
                    feed.videoLengthSmall.setVisibility(View.GONE);
                }
                // A read item always uses the read colour. Otherwise isLoggedIn() chooses one of
                // two title colours and also shows or hides the shade overlay.
                if(xinWenListViewBean.isReading()){
                    feed.title.setTextColor(context.getResources().getColor(R.color.title_read));
                }else{
                    if(AppApplication.getInstance().isLoggedIn()){
                        feed.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                        feed.shade.setVisibility(View.VISIBLE);
                    }else {
                        feed.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                        feed.shade.setVisibility(View.GONE);
                    }
                }
                // The publish time is shown as a relative time here, while the big-image and
                // picture-set holders use getDisplayDate.
                String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
                feed.time.setText(time);
                feed.time.setTextSize(new TextSizeHelper().getTextSize13(context));


                // Caches the source data on disk, crops the image to centre, then rounds it. The
                // placeholder is taken from the theme's placehold_small_attr.
                Glide.with(this.context).load(xinWenListViewBean.getPicture())
                        .transform(new CenterCrop(this.context), new GlideRoundTransform2(this.context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(this.context.obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                        .into(feed.image);
                // The live icon and recommend label are always hidden for fund rows.
                feed.liveIcon.setVisibility(View.GONE);
                feed.newsRecommend.setVisibility(View.GONE);
                // The badge logic runs only when isOriginal is non-empty and titleStyle is not the
                // string "null". An isOriginal of "Y" wins over any titleStyle value.
                if(!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                    if (xinWenListViewBean.getIsOriginal().equals("Y")) {//原创显示原创
                        feed.titleStyle.setVisibility(View.VISIBLE);
                        feed.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                    }else if(xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle())  && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                        // titleStyle values map as follows: "0" hides the badge, "1" hot, "2"
                        // topic, "3" top, "4" ad. Example: isOriginal "N" with titleStyle "3"
                        // shows the news_top_attr image.
                        if("0".equals(xinWenListViewBean.getTitleStyle())){
                            feed.titleStyle.setVisibility(View.GONE);
                        }else if("1".equals(xinWenListViewBean.getTitleStyle())){
                            feed.titleStyle.setVisibility(View.VISIBLE);
                            feed.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        }else if("2".equals(xinWenListViewBean.getTitleStyle())||xinWenListViewBean.getClassify().equals("zt")){
                            // This is reached for titleStyle "2", or for classify "zt" with any
                            // titleStyle other than "0" and "1". Example: titleStyle "3" with
                            // classify "zt" shows the topic badge, not the top badge.
                            feed.titleStyle.setVisibility(View.VISIBLE);
                            feed.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        }else if("3".equals(xinWenListViewBean.getTitleStyle())){
                            feed.titleStyle.setVisibility(View.VISIBLE);
                            feed.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        }else if("4".equals(xinWenListViewBean.getTitleStyle())){
                            feed.titleStyle.setVisibility(View.VISIBLE);
                            feed.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                        }
                    }else{
                        feed.titleStyle.setVisibility(View.GONE);
                    }
                }

                // Audio playback is hidden for every small-image fund row.
                feed.playAudio.setVisibility(View.GONE);

                //不感兴趣的按钮
                feed.notInterested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the newsList index, not the adapter position. Example: with
                        // fundBean set, the row at position 3 reports 2.
                        if(itemClickListener!=null) {
                            if(fundBean!=null){
                                itemClickListener.onResult(position-1);
                            }else {
                                itemClickListener.onResult(position);
                            }
                        }
                    }
                });
                // Picture sets show their picture count. Every other classify hides the count
                // label.
                if(xinWenListViewBean.getClassify().equals("pic")){
                    feed.imageCount.setVisibility(View.VISIBLE);
                    feed.imageCount.setText(xinWenListViewBean.getPicCount());
                }else{
                    feed.imageCount.setVisibility(View.GONE);
                }
                // The dislike control is always hidden in this adapter.
                feed.dislike.setVisibility(View.GONE);
            } else if (holder instanceof FeedViewTypes.ImagesGridHolder) {//三图,"m3"
                // Three-image holder, view type 13.
                final FeedViewTypes.ImagesGridHolder ticker = ((FeedViewTypes.ImagesGridHolder) holder);
                ticker.title.setText(stringBuilder);
                //三图
                ticker.title.setTextSize(new TextSizeHelper().getTextSize16(context));
                // The read and isLoggedIn() colouring here matches the small-image holder.
                if(xinWenListViewBean.isReading()){
                    ticker.title.setTextColor(context.getResources().getColor(R.color.title_read));
                }else{
                    if(AppApplication.getInstance().isLoggedIn()){
                        ticker.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                        ticker.shade.setVisibility(View.VISIBLE);
                    }else {
                        ticker.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                        ticker.shade.setVisibility(View.GONE);
                    }
                }
                String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
                ticker.time.setText(time);
                ticker.time.setTextSize(new TextSizeHelper().getTextSize13(context));
                // The badge rules match the small-image holder, except that classify "zt" is not
                // checked and "4" uses news_headline_attr instead of news_ad_attr.
                if(!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())){
                    if (xinWenListViewBean.getIsOriginal().equals("Y")) {//原创头条,tag m4
                        ticker.titleStyle.setVisibility(View.VISIBLE);
                        ticker.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                    }else if(xinWenListViewBean.getTitleStyle() != null&&!"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())){
                        if("0".equals(xinWenListViewBean.getTitleStyle())){
                            ticker.titleStyle.setVisibility(View.GONE);
                        }else if("1".equals(xinWenListViewBean.getTitleStyle())){
                            ticker.titleStyle.setVisibility(View.VISIBLE);
                            ticker.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        }else if("2".equals(xinWenListViewBean.getTitleStyle())){
                            ticker.titleStyle.setVisibility(View.VISIBLE);
                            ticker.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        }else if("3".equals(xinWenListViewBean.getTitleStyle())){
                            ticker.titleStyle.setVisibility(View.VISIBLE);
                            ticker.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        }else if("4".equals(xinWenListViewBean.getTitleStyle())){
                            ticker.titleStyle.setVisibility(View.VISIBLE);
                            ticker.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                        }
                    }else{
                        // clearAnimation runs before hiding, so an animation left running on a
                        // recycled badge does not continue.
                        ticker.titleStyle.clearAnimation();
                        ticker.titleStyle.setVisibility(View.GONE);
                    }
                }
                // Both the dislike and not-interested controls are hidden, so the only click
                // target is imagesLayout.
                ticker.dislike.setVisibility(View.GONE);
                ticker.notInterested.setVisibility(View.GONE);
                // The click target is imagesLayout, and it reports the same newsList index as the
                // other news rows.
                ticker.imagesLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(itemClickListener!=null) {
                            if(fundBean!=null){
                                itemClickListener.onResult(position-1);
                            }else {
                                itemClickListener.onResult(position);
                            }
                        }
                    }
                });

                // The three picture URLs are added in order 1, 2, 3. ThreePicAdapter receives them
                // as given, including null or empty values.
                List<String> list = new ArrayList<>();
                list.add(xinWenListViewBean.getAppPic1());
                list.add(xinWenListViewBean.getAppPic2());
                list.add(xinWenListViewBean.getAppPic3());
                if(xinWenListViewBean.getClassify().equals("pic")){
                    String picCount = xinWenListViewBean.getPicCount();
                }
                // Each cell's width is (appScreenWidth - dp(36)) / 3, using integer division.
                // Example: with appScreenWidth 1080 and dp(context, 36) returning 108, each cell
                // gets 324.
                ThreePicAdapter adapter = new ThreePicAdapter(context,list,xinWenListViewBean,(AppApplication.appScreenWidth-DensityUtils2.dp(context,36))/3);
                // A new ThreePicAdapter is built on every bind, with the cell width computed just
                // above.
                ticker.gridView.setAdapter(adapter);


                ticker.playAudio.setVisibility(View.GONE);
            } else if (holder instanceof FeedViewTypes.BigImageHolder){//大单图
                // Big single image holder. onCreateViewHolder maps view type 2 to it.
                FeedViewTypes.BigImageHolder bigImageHolder= (FeedViewTypes.BigImageHolder) holder;
                bigImageHolder.title.setText(stringBuilder);
                bigImageHolder.title.setTextSize(new TextSizeHelper().getTextSize17(context));

                // Both branches set the title to white. isLoggedIn() only decides whether the
                // shade overlay shows.
                if(AppApplication.getInstance().isLoggedIn())
                {

                    bigImageHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                    bigImageHolder.shade.setVisibility(View.VISIBLE);

                }	else
                {
                    bigImageHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                    bigImageHolder.shade.setVisibility(View.GONE);
                }

                String displayDate = DateTimeUtils.getDisplayDate(xinWenListViewBean.getPubtime());

                // dontAnimate sets the image without a cross-fade. The placeholder comes from
                // placehold_big_attr.
                Glide.with(this.context)
                        .load(xinWenListViewBean.getPicture())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .placeholder(this.context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                        .into(bigImageHolder.image);

                // The image is sized in code to full width and 200dp high, with 13dp side margins
                // and a 10dp top margin. This replaces any layout parameters the layout file gives
                // it.
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp(context, 200));
                params.setMargins(DensityUtils2.dp(context,13), DensityUtils2.dp(context,10), DensityUtils2.dp(context,13), 0);
                bigImageHolder.image.setLayoutParams(params);

                // The title is a 38dp-high bar pinned to the bottom of the image's FrameLayout,
                // with the same 13dp side margins, so it lies over the lower edge of the picture.
                final FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp(context, 38));
                params1.setMargins(DensityUtils2.dp(context,13), 0, DensityUtils2.dp(context,13), 0);
                params1.gravity = Gravity.BOTTOM;
                bigImageHolder.title.setLayoutParams(params1);

                // The outer container is also 200dp high, with a 10dp bottom margin that separates
                // it from the next row.
                final LinearLayout.LayoutParams params2 = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp(context, 200));
                params2.setMargins(0, 0, 0, DensityUtils2.dp(context,10));
                bigImageHolder.imageLayout.setLayoutParams(params2);

                // Any non-empty tagStyle other than "null" first makes the tag visible. Then
                // "kong" hides it, and "dj", "tt" and "rd" each pick an image. Any other value
                // keeps the tag visible without setting a new image.
                if(xinWenListViewBean.getTagStyle()!=null&&!"".equals(xinWenListViewBean.getTagStyle())&&!"null".equals(xinWenListViewBean.getTagStyle())) {//标签类型
                    bigImageHolder.tag.setVisibility(View.VISIBLE);
                    if("kong".equals(xinWenListViewBean.getTagStyle())) {//kong,dj,tt,rd
                        bigImageHolder.tag.setVisibility(View.GONE);
                    }else if("dj".equals(xinWenListViewBean.getTagStyle())){
                        bigImageHolder.tag.setVisibility(View.VISIBLE);
                        bigImageHolder.tag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                    }else if("tt".equals(xinWenListViewBean.getTagStyle())){
                        bigImageHolder.tag.setVisibility(View.VISIBLE);
                        bigImageHolder.tag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    }else if("rd".equals(xinWenListViewBean.getTagStyle())) {
                        bigImageHolder.tag.setVisibility(View.VISIBLE);
                        bigImageHolder.tag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                    }

                }else{
                    bigImageHolder.tag.setVisibility(View.GONE);
                }
                // Places the tag in the top-right corner, 20dp from the top and from the right
                // edge.
                final FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params3.gravity = Gravity.RIGHT | Gravity.TOP;
                params3.setMargins(0, DensityUtils2.dp(context,20), DensityUtils2.dp(context,20), 0);
                bigImageHolder.tag.setLayoutParams(params3);

                // classify is compared ignoring case. "pic" shows a count such as "12 图", "sp"
                // shows the play button, and anything else hides both.
                if("pic".equalsIgnoreCase(xinWenListViewBean.getClassify())) {
                    bigImageHolder.picCount.setVisibility(View.VISIBLE);
                    bigImageHolder.picCount.setText(xinWenListViewBean.getPicCount()+" 图");
                    bigImageHolder.playButton.setVisibility(View.GONE);

                }else if("sp".equalsIgnoreCase(xinWenListViewBean.getClassify())) {
                    bigImageHolder.picCount.setVisibility(View.GONE);
                    bigImageHolder.playButton.setVisibility(View.VISIBLE);
                } else {
                    bigImageHolder.picCount.setVisibility(View.GONE);
                    bigImageHolder.playButton.setVisibility(View.GONE);
                }
                // Reports the newsList index like the other news rows. itemClickListener must
                // already be set.
                bigImageHolder.bigSingleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(fundBean!=null){
                            itemClickListener.onResult(position-1);
                        }else {
                            itemClickListener.onResult(position);
                        }
                    }
                });
            } else if(holder instanceof FeedViewTypes.NoPicNewsHolder) {//m0,无图
                // No-picture holder, view type 5. It is used for showType "-1" and "m4-sp", and
                // for "m0" without a picture.
                FeedViewTypes.NoPicNewsHolder noPic = ((FeedViewTypes.NoPicNewsHolder) holder);
                noPic.title.setText(stringBuilder);
                noPic.title.setTextSize(new TextSizeHelper().getTextSize16(context));
                noPic.source.setText(xinWenListViewBean.getSource());
                noPic.source.setVisibility(View.VISIBLE);
                // Only the title colour changes here; this holder has no shade overlay to toggle.
                if(xinWenListViewBean.isReading()){
                    noPic.title.setTextColor(context.getResources().getColor(R.color.title_read));
                }else{
                    if(AppApplication.getInstance().isLoggedIn()){
                        noPic.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    }else {
                        noPic.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    }
                }
                String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
                noPic.time.setText(time);
                noPic.dislike.setVisibility(View.GONE);
                noPic.notInterested.setVisibility(View.GONE);
                // The badge rules are the same as the small-image holder, including the classify
                // "zt" check and the ad badge for "4".
                if(!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())){
                    if (xinWenListViewBean.getIsOriginal().equals("Y")) {//原创头条,tag m4
                        noPic.titleStyle.setVisibility(View.VISIBLE);
                        noPic.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                    }else if(xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())){
                        if("0".equals(xinWenListViewBean.getTitleStyle())){
                            noPic.titleStyle.setVisibility(View.GONE);
                        }else if("1".equals(xinWenListViewBean.getTitleStyle())){
                            noPic.titleStyle.setVisibility(View.VISIBLE);
                            noPic.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        }else if("2".equals(xinWenListViewBean.getTitleStyle()) || xinWenListViewBean.getClassify().equals("zt")){
                            noPic.titleStyle.setVisibility(View.VISIBLE);
                            noPic.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        }else if("3".equals(xinWenListViewBean.getTitleStyle())){
                            noPic.titleStyle.setVisibility(View.VISIBLE);
                            noPic.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        }else if("4".equals(xinWenListViewBean.getTitleStyle())){
                            noPic.titleStyle.setVisibility(View.VISIBLE);
                            noPic.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                        }
                    }else{
                        noPic.titleStyle.setVisibility(View.GONE);
                    }
                }
                // The whole no-picture layout is the click target. Its dislike and not-interested
                // controls are hidden above.
                noPic.noPicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(fundBean!=null){
                            itemClickListener.onResult(position-1);
                        }else {
                            itemClickListener.onResult(position);
                        }
                    }
                });
                // Audio playback is hidden for no-picture rows as well.
                noPic.playAudioNoPic.setVisibility(View.GONE);
            } else if(holder instanceof FeedViewTypes.AdBigImageHolder){//m1-ad，广告大图
                // Ad holder, view type 3. The read and isLoggedIn() colouring runs before the
                // holder is cast to a local variable.
                if(xinWenListViewBean.isReading()){
                    ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.title_read));
                }else{
                    if(AppApplication.getInstance().isLoggedIn()){
                        ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                        ((FeedViewTypes.AdBigImageHolder) holder).adShadow.setVisibility(View.VISIBLE);
                    }else {
                        ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                        ((FeedViewTypes.AdBigImageHolder) holder).adShadow.setVisibility(View.GONE);
                    }
                }

                // The cast is stored here and used for the rest of this branch.
                FeedViewTypes.AdBigImageHolder adBigImageHolder = (FeedViewTypes.AdBigImageHolder) holder;
                adBigImageHolder.adTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
                // The ad title is shown only when getAdTitle is non-empty. The item's main title
                // and the keyword highlight are not used for ads.
                if (!TextUtils.isEmpty(xinWenListViewBean.getAdTitle())) {
                    adBigImageHolder.adTitle.setVisibility(View.VISIBLE);
                    adBigImageHolder.adTitle.setText(xinWenListViewBean.getAdTitle());
                } else {
                    adBigImageHolder.adTitle.setVisibility(View.GONE);
                }
                // The large ad icon shows only for titleStyle "4". Null, "", the string "null" and
                // other values all hide it.
                if (xinWenListViewBean.getTitleStyle() != null&&!"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                    if("4".equals(xinWenListViewBean.getTitleStyle())){
                        adBigImageHolder.adIconBig.setVisibility(View.VISIBLE);
                    }else{
                        adBigImageHolder.adIconBig.setVisibility(View.GONE);
                    }
                } else {
                    adBigImageHolder.adIconBig.setVisibility(View.GONE);
                }
                // The placeholder is given as a resource id here, while the other loads pass a
                // Drawable. RESULT caches the transformed image rather than the source data.
                Glide.with(this.context)
                        .load(xinWenListViewBean.getPicture())
                        .placeholder(this.context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0, 0))
                         .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .into(adBigImageHolder.adImage);
                adBigImageHolder.bigAdLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(fundBean!=null){
                            itemClickListener.onResult(position-1);
                        }else {
                            itemClickListener.onResult(position);
                        }
                    }
                });
            } else if(holder instanceof FeedViewTypes.PicNewsHolder){//m1,图集
                // Picture-set holder, view type 4. It is used for "m1" items whose classify is
                // "pic".
                FeedViewTypes.PicNewsHolder picHolder = (FeedViewTypes.PicNewsHolder) holder;
                picHolder.title.setText(stringBuilder);
                picHolder.title.setTextSize(new TextSizeHelper().getTextSize16(context));
                // isLoggedIn() only toggles the shade here; the title colour is left to the
                // layout.
                if(AppApplication.getInstance().isLoggedIn()){
                    picHolder.shade.setVisibility(View.VISIBLE);
                }else {
                    picHolder.shade.setVisibility(View.GONE);
                }
                // Shows the display date rather than the relative time that the small-image and
                // no-picture rows use.
                picHolder.time.setText(DateTimeUtils.getDisplayDate(xinWenListViewBean.getPubtime()));
                Glide.with(this.context)
                        .load(xinWenListViewBean.getPicture())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .placeholder(this.context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                        .into(picHolder.image);
                // The count is always shown here, as the bare picCount text with no "图" suffix.
                picHolder.picCount.setVisibility(View.VISIBLE);
                picHolder.picCount.setText(xinWenListViewBean.getPicCount());
                // Reports the newsList index like the other news rows.
                picHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(fundBean!=null){
                            itemClickListener.onResult(position-1);
                        }else {
                            itemClickListener.onResult(position);
                        }
                    }
                });
            }
        }else if(this.videoList!=null&&this.videoList.size()>0){
            // Video branch. It runs only when newsList is null or empty, and position indexes
            // videoList directly.
            YXVideoListBean videoListBean = this.videoList.get(position);
            // Plain video holder, view type 14. It is used for every video row that is not a live
            // "m1"/"zb" item.
            if (holder instanceof FeedViewTypes.RawNewsVideoHolder) {//视频,無直播
                // isLoggedIn() switches three backgrounds together: the footer, the shade
                // visibility and the divider colour.
                if(AppApplication.getInstance().isLoggedIn()){
                    (((FeedViewTypes.RawNewsVideoHolder) holder)).footer.setBackgroundResource(R.color.zxs_bg_night);
                    (((FeedViewTypes.RawNewsVideoHolder) holder)).shade.setVisibility(View.VISIBLE);
                    (((FeedViewTypes.RawNewsVideoHolder) holder)).thinDivider.setBackgroundResource(R.color.night_head);
                }else {
                    (((FeedViewTypes.RawNewsVideoHolder) holder)).footer.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                    (((FeedViewTypes.RawNewsVideoHolder) holder)).shade.setVisibility(View.GONE);
                    (((FeedViewTypes.RawNewsVideoHolder) holder)).thinDivider.setBackgroundResource(R.color.zxs_mine_line);
                }

                // The title listener is attached only when the layout has a title view. The bottom
                // bar below always gets the same action.
                if(((FeedViewTypes.RawNewsVideoHolder) holder).title != null) {
                    ((FeedViewTypes.RawNewsVideoHolder) holder).title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the detail with type "sp" and the row's id, picture, video,
                            // title, content, source, time and show type. Two arguments are passed
                            // as empty strings.
                            new NewsIntentFactory().openDetail(context,"sp",videoListBean.getId(),"", videoListBean.getPicture(),videoListBean.getVideo(), videoListBean.getTitle(), "",videoListBean.getContent(),videoListBean.getSource(),videoListBean.getPubtime(),videoListBean.getVideoShowType());
                        }
                    });
                }
                ((FeedViewTypes.RawNewsVideoHolder) holder).bottomBar.setOnClickListener(new View.OnClickListener() {
                    // Same destination as the title click, so either area opens the video detail.
                    @Override
                    public void onClick(View view) {
                        new NewsIntentFactory().openDetail(context,"sp",videoListBean.getId(),"", videoListBean.getPicture(),videoListBean.getVideo(), videoListBean.getTitle(), "",videoListBean.getContent(),videoListBean.getSource(),videoListBean.getPubtime(),videoListBean.getVideoShowType());
                    }
                });
                // Shows the relative publish time of the video.
                String time = DateTimeUtils.getRelativeTime(videoListBean.getPubtime());
                ((FeedViewTypes.RawNewsVideoHolder) holder).time.setText(time);

                // titleStyle "1" to "4" pick the hot, topic, top or headline drawables, and "0"
                // hides the badge. Any other value leaves the badge as the recycled holder had it.
                if ("0".equals(videoListBean.getTitleStyle())) {
                    ((FeedViewTypes.RawNewsVideoHolder) holder).titleStyle.setVisibility(View.GONE);
                } else if ("1".equals(videoListBean.getTitleStyle())) {
                    ((FeedViewTypes.RawNewsVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    ((FeedViewTypes.RawNewsVideoHolder) holder).titleStyle.setImageResource(R.drawable.titlestyle_redian);
                } else if ("2".equals(videoListBean.getTitleStyle())) {
                    ((FeedViewTypes.RawNewsVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    ((FeedViewTypes.RawNewsVideoHolder) holder).titleStyle.setImageResource(R.drawable.titlestyle_zhuanti);
                } else if ("3".equals(videoListBean.getTitleStyle())) {
                    ((FeedViewTypes.RawNewsVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    ((FeedViewTypes.RawNewsVideoHolder) holder).titleStyle.setImageResource(R.drawable.titlestyle_zhiding);
                } else if ("4".equals(videoListBean.getTitleStyle())) {//头条
                    ((FeedViewTypes.RawNewsVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    ((FeedViewTypes.RawNewsVideoHolder) holder).titleStyle.setImageResource(R.drawable.titlestyle_toutiao);
                }
                // The title colour depends only on isLoggedIn(); there is no read state for videos
                // here.
                if(AppApplication.getInstance().isLoggedIn()){
                    ((FeedViewTypes.RawNewsVideoHolder) holder).title.setTextColor(context.getResources().getColor(R.color.kuaibao_list_time_n));
                }else {
                    ((FeedViewTypes.RawNewsVideoHolder) holder).title.setTextColor(context.getResources().getColor(R.color.kuaibao_list_time));
                }
                // The comment icon shows comments as open only when cmtp is exactly "yes". The
                // click handler below uses the same test.
                if(!TextUtils.isEmpty(videoListBean.getCmtp())&&videoListBean.getCmtp().equals("yes")) {//视频评论 yes
                    ((FeedViewTypes.RawNewsVideoHolder) holder).comment.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.comment_live_attr}).getResourceId(0, 0));
                }else{
                    ((FeedViewTypes.RawNewsVideoHolder) holder).comment.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.zb_sp_comment_icon}).getResourceId(0, 0));
                }
                ((FeedViewTypes.RawNewsVideoHolder) holder).comment.setOnClickListener(new View.OnClickListener() {
                    // Comments open only when cmtp is "yes". Otherwise a toast says comments are
                    // closed for this item.
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(videoListBean.getCmtp()) && videoListBean.getCmtp().equals("yes")) {

                            // The share URL serves both as the comment topic's link and as the
                            // "url" extra of the comment screen.
                            String url = videoListBean.getShareUrl();
                            // The plain video comment topic uses zwTopicPrefix plus the id, and
                            // opens the comment screen with classify "zw".
                            CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + videoListBean.getId(), url);
                            // The id, url and title extras identify the comment thread to
                            // XinWenPingLunActivity.
                            Intent intentWeb = new Intent(context, XinWenPingLunActivity.class);
                            intentWeb.putExtra("id", videoListBean.getId());
                            intentWeb.putExtra("url", url);
                            intentWeb.putExtra("title", videoListBean.getTitle());
                            intentWeb.putExtra("classify", "zw");
                            context.startActivity(intentWeb);
                        } else {
                            Log.i("test","cmtp==no");
                            ToastUtil.showToast("该稿件已关闭评论功能");
                        }
                    }
                });
                ((FeedViewTypes.RawNewsVideoHolder) holder).share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the picture is empty, a fixed logo URL is written into the bean
                        // itself, so the row keeps that picture on later binds.
                        if (TextUtils.isEmpty(videoListBean.getPicture())) {
                            //如果没有图片,那么用什么来分享呢？
                            videoListBean.setPicture("http://static.example/resource/img/logo180x180.png");
                        }
                        // The popup is refilled on every click with the row's id, title, share
                        // picture and URL, then rebuilt by initView before it is shown.
                        sharePopup.setShareContentWithSource(videoListBean.getId(), "1", videoListBean.getTitle(), AppApplication.getShareSource(), videoListBean.getSharePic(), videoListBean.getShareUrl());
                        sharePopup.initView();
                        // Inflates a detail-screen layout only to get an anchor view for
                        // showAtLocation. The popup appears at the bottom, centred horizontally.
                        View layoutView = LayoutInflater.from(context).inflate(R.layout.xinwen_activity_news_detailes, null);
                        sharePopup.showAtLocation((View) layoutView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });

                // The video field can hold several addresses separated by "|", and only the first
                // is played. Example: "a.mp4|b.mp4" gives "a.mp4".
                String videoSource = videoListBean.getVideo();
                if (videoSource.contains("|")) {
                    videoSource = videoSource.substring(0, videoSource.indexOf("|"));
                }
                // isLive is a static field of the player library, so this assignment affects every
                // JCVideoPlayer, not just this row.
                JCVideoPlayer.isLive = false;
                String imageSource = videoListBean.getPicture();
                ((FeedViewTypes.RawNewsVideoHolder) holder).title.setText(videoListBean.getTitle());

                // The poster is fitted inside the player's poster view without a cross-fade, using
                // the big placeholder.
                Glide.with(this.context)
                        .load(imageSource)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .fitCenter()
                        .placeholder(this.context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                        .into(((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.posterImageView);

                ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.setOnStartListener(new JzvdSpNormal.onStartClickListener() {
                    // onFinish releases every Jzvd player, not just the one in this row.
                    @Override
                    public void onFinish() {
                        Jzvd.releaseAllVideos();
                    }

                    // AudioEvent(3, -1) is posted through EventBus before the row is marked as
                    // playing.
                    @Override
                    public void onPrepare() {
                        //发布一个关闭情况

                        EventBus.getDefault().post(new AudioEvent(3, -1));
                        // Records this row as playing, then rebinds every row so each row's
                        // playingPosition checks refresh.
                        playingPosition = position;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onStart() {
                        // Keeps a reference to the player that just started.
                        jzvdPlayer = ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer;
                    }

                    @Override
                    public void onPause() {

                    }
                });

                ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.setOnDisissStatusListioner(new JzvdSpNormal.DismissStatusListener() {
                    // The badge is hidden whenever the player's controls appear.
                    @Override
                    public void onControlsShow() {
                        ((FeedViewTypes.RawNewsVideoHolder) holder).videoType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onControlsDismiss() {
                        // When the controls go away, the AI-video badge comes back only on the row
                        // that is playing. Other rows keep whatever the bind set.
                        if (position == playingPosition) {
                            // videoType must be non-null, because equals is called on it. Only the
                            // exact value "aivideo" shows the badge.
                            if (videoListBean.getVideoType().equals("aivideo")) {
                                ((FeedViewTypes.RawNewsVideoHolder) holder).videoType.setVisibility(View.VISIBLE);
                            } else {
                                ((FeedViewTypes.RawNewsVideoHolder) holder).videoType.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onVideoClick() {

                    }
                });

                // Only the exact show type "portrait" marks the player as vertical.
                // getVideoShowType must be non-null.
                if (videoListBean.getVideoShowType().equals("portrait")) {//竖屏标志
                    ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.setIsVertical(true);
                } else {
                    ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.setIsVertical(false);
                }
                ((FeedViewTypes.RawNewsVideoHolder) holder).videoPlayer.setUp(videoSource, videoListBean.getTitle(), 0, cn.jzvd.JZMediaSystem.class);

                // The same "aivideo" test runs on every bind, so a recycled holder's badge is
                // reset.
                if (videoListBean.getVideoType().equals("aivideo")) {
                    ((FeedViewTypes.RawNewsVideoHolder) holder).videoType.setVisibility(View.VISIBLE);
                } else {
                    ((FeedViewTypes.RawNewsVideoHolder) holder).videoType.setVisibility(View.GONE);
                }
            } else if (holder instanceof FeedViewTypes.TwLiveVideoHolder) {
                // Live holder, view type 12, used for "m1" video items with classify "zb".
                JCVideoPlayerStandard playerStandard = ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer;
                // Resets the player library's shared static flag WIFI_TIP_DIALOG_SHOWED on every
                // bind of a live row.
                JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
                // mIsNight holds the result of isLoggedIn() and drives both colour blocks below.
                boolean mIsNight = AppApplication.getInstance().isLoggedIn();
                if (mIsNight) {
                    ((FeedViewTypes.TwLiveVideoHolder) holder).title.setTextColor(context.getResources().getColor(R.color.kuaibao_list_time_n));
                } else {
                    ((FeedViewTypes.TwLiveVideoHolder) holder).title.setTextColor(context.getResources().getColor(R.color.kuaibao_list_time));
                }
                // The same three backgrounds as the plain video row are switched here.
                if (mIsNight) {
                    (((FeedViewTypes.TwLiveVideoHolder) holder)).footer.setBackgroundResource(R.color.zxs_bg_night);
                    (((FeedViewTypes.TwLiveVideoHolder) holder)).shade.setVisibility(View.VISIBLE);
                    (((FeedViewTypes.TwLiveVideoHolder) holder)).thinDivider.setBackgroundResource(R.color.night_head);
                } else {
                    (((FeedViewTypes.TwLiveVideoHolder) holder)).footer.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                    (((FeedViewTypes.TwLiveVideoHolder) holder)).shade.setVisibility(View.GONE);
                    (((FeedViewTypes.TwLiveVideoHolder) holder)).thinDivider.setBackgroundResource(R.color.zxs_mine_line);
                }
                //点击进入详情
                ((FeedViewTypes.TwLiveVideoHolder) holder).bottomBar.setOnClickListener(new View.OnClickListener() {
                    // The bottom bar, poster, fallback image and title all call openVideoDetail
                    // with this row's position. Each click therefore also raises the stored read
                    // count.
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured at bind time as a videoList index.
                        openVideoDetail(position);
                    }
                });
                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                    // The player's thumbnail image opens the detail screen rather than starting
                    // playback inline.
                    @Override
                    public void onClick(View view) {
                        openVideoDetail(position);
                    }
                });
                ((FeedViewTypes.TwLiveVideoHolder) holder).xcImage.setOnClickListener(new View.OnClickListener() {
                    // xcImage is the fallback image shown when the row has no playable source.
                    @Override
                    public void onClick(View view) {
                        openVideoDetail(position);
                    }
                });

                ((FeedViewTypes.TwLiveVideoHolder) holder).title.setOnClickListener(new View.OnClickListener() {
                    // The title click also opens the detail screen.
                    @Override
                    public void onClick(View view) {
                        openVideoDetail(position);
                    }
                });


                //显示时间
                String time = DateTimeUtils.getRelativeTime(videoListBean.getPubtime());
                ((FeedViewTypes.TwLiveVideoHolder) holder).time.setText(time);
                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {
                    // Called by the player whenever the user toggles mute in a live row.
                    @Override
                    public void onMuteChange(boolean isMute) {
                        // The mute choice is kept in the shared AppConstant.VIDEOMUTE, so it
                        // carries from row to row. onStart applies it to the player that starts,
                        // and a LoginEvent clears it.
                        AppConstant.VIDEOMUTE = isMute;
                    }
                });
                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setOnStartListener(new JCVideoPlayerStandard.onStartClickListener() {

                    // A live stream counts as running only when zbType is "qukan" and status is
                    // "zbz". In that case the start button and both time labels are hidden, and
                    // the static isLive flag is set.
                    @Override
                    public void onPrepare() {

                        //发布一个关闭情况
                        EventBus.getDefault().post(new AudioEvent(3, -1));
                        // Both getZbType and getStatus must be non-null here, because equals is
                        // called on them.
                        if (videoListBean.getZbType().equals("qukan") && videoListBean.getStatus().equals("zbz")) {
                            JCVideoPlayer.isLive = true;
                            ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.startButton.setVisibility(View.INVISIBLE);
                            ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.currentTimeTextView.setVisibility(View.INVISIBLE);
                            ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.totalTimeTextView.setVisibility(View.INVISIBLE);


                        } else {
                            // Any other stream clears the shared isLive flag and shows the start
                            // button and time labels again.
                            JCVideoPlayer.isLive = false;
                            ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.startButton.setVisibility(View.VISIBLE);
                            ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.currentTimeTextView.setVisibility(View.VISIBLE);

                            ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.totalTimeTextView.setVisibility(View.VISIBLE);

                        }

                        // As with plain videos, this marks the row as playing and rebinds all
                        // rows. The badge check at the end of this branch then hides this row's
                        // badge.
                        playingPosition = position;
                        notifyDataSetChanged();


                    }

                    // The player is stored first, so a later LoginEvent can find it. Then the
                    // shared mute choice is applied to it.
                    @Override
                    public void onStart() {
                        standardPlayer = ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer;
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setMute(AppConstant.VIDEOMUTE);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onPause() {

                    }
                });
                // yg-预告,zbz-直播中,yjs-直播已结束
                if ("zbz".equals(videoListBean.getStatus())) {
                    ((FeedViewTypes.TwLiveVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.live_zhibozhong_attr}).getResourceId(0, 0));
                } else if ("yjs".equals(videoListBean.getStatus())) {
                    ((FeedViewTypes.TwLiveVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.live_huikan_attr}).getResourceId(0, 0));
                } else if ("yg".equals(videoListBean.getStatus())) {
                    ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.startButton.setVisibility(View.GONE);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.live_yugao_attr}).getResourceId(0, 0));
                } else {
                    ((FeedViewTypes.TwLiveVideoHolder) holder).titleStyle.setVisibility(View.GONE);
                }
                ((FeedViewTypes.TwLiveVideoHolder) holder).share.setOnClickListener(new View.OnClickListener() {
                    // The live share title is prefixed with "直播|". Otherwise it fills the same
                    // shared popup as the plain video share.
                    @Override
                    public void onClick(View view) {
                        sharePopup.setShareContentWithSource(videoListBean.getId(), "1", "直播|" + videoListBean.getTitle(), AppApplication.getShareSource(), videoListBean.getSharePic(), videoListBean.getShareUrl());
                        sharePopup.initView();
                        // The anchor view again comes from a freshly inflated detail layout.
                        View layoutView = LayoutInflater.from(context).inflate(R.layout.xinwen_activity_news_detailes, null);
                        sharePopup.showAtLocation((View) layoutView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });

                // The icon choice uses the same cmtp "yes" test as the click handler.
                if(!TextUtils.isEmpty(videoListBean.getCmtp())&&videoListBean.getCmtp().equals("yes")) {//直播评论图标变样式
                    ((FeedViewTypes.TwLiveVideoHolder) holder).comment.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.comment_live_attr}).getResourceId(0, 0));
                }else{
                    ((FeedViewTypes.TwLiveVideoHolder) holder).comment.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.zb_sp_comment_icon}).getResourceId(0, 0));
                }
                ((FeedViewTypes.TwLiveVideoHolder) holder).comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When comments are open, the handler marks the item as read, loads its
                        // topic and opens the detail screen directly on its comments.
                        if (!TextUtils.isEmpty(videoListBean.getCmtp()) && videoListBean.getCmtp().equals("yes")) {
                            // Read ids are kept as one concatenated string. The id is appended
                            // only if the string does not already contain it as a substring.
                            String readNewsId = (String) SharedPrefsUtils.getNewsReadId(context, "");
                            if (!readNewsId.contains(videoListBean.getId())) {
                                readNewsId += videoListBean.getId();
                                SharedPrefsUtils.setNewsReadId(context, readNewsId);

                            }

                            // The extras match openVideoDetail, but the read count is not raised
                            // here.
                            Intent intent = new Intent(context, SurfaceViewTestActivity.class);
                            intent.putExtra("id", videoListBean.getId());
                            intent.putExtra("top_img", videoListBean.getPicture());
                            intent.putExtra("video", videoListBean.getVideo());
                            intent.putExtra("title", videoListBean.getTitle());
                            intent.putExtra("classify", videoListBean.getClassify());

                            // Uses the same "zb-" topic key as openVideoDetail, so both paths
                            // reach one comment thread.
                            CyanSdkUtil.loadTopic2(context, "zb-" + videoListBean.getId(), videoListBean.getShareUrl());
                            // selectComment "Y" is the one extra that openVideoDetail does not
                            // send.
                            intent.putExtra("selectComment", "Y");
                            intent.putExtra("mPortrait",videoListBean.getVideoShowType());
                            context.startActivity(intent);

                        }else{
                            // When comments are closed, the toast text comes from the
                            // colse_zb_comment string resource.
                            ToastUtil.showToast(context.getString(R.string.colse_zb_comment));
                        }
                    }
                });


                // A player is shown only for zbType "qukan" or "lubo" with a source that is not
                // null, "" or "null" in any case. Every other row shows the fallback image.
                // Example: "lubo" with an empty source uses xcImage.
                String videoSource = videoListBean.getVideo();
                if ((videoListBean.getZbType().equals("qukan") ||videoListBean.getZbType().equals("lubo") )
                        && videoSource != null
                        && !"".equals(videoSource)
                        && !"null".equalsIgnoreCase(videoSource)
                        ) {
                    ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setVisibility(View.VISIBLE);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).xcImage.setVisibility(View.GONE);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).title.setVisibility(View.VISIBLE);

                    // As for plain videos, only the part before the first "|" is played.
                    if (videoSource.contains("|")) {
                        videoSource = videoSource.substring(0, videoSource.indexOf("|"));
                    }
                    ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setUp(videoSource, 1, "");
                    // The poster image comes from the same picture field as the fallback image.
                    String imageSource = videoListBean.getPicture();

                    // A preview ("yg") row hides the start button again, after setUp has run.
                    if ("yg".equals(videoListBean.getStatus())) {

                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.startButton.setVisibility(View.GONE);
                    }

                    ((FeedViewTypes.TwLiveVideoHolder) holder).title.setText(videoListBean.getTitle());

                    // The poster goes into the player's thumbnail view, with fitCenter and the big
                    // placeholder.
                    Glide.with(this.context)
                            .load(imageSource)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .fitCenter()
                            .placeholder(this.context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                            .into(((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.thumbImageView);
                } else {
                    ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setVisibility(View.GONE);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).xcImage.setVisibility(View.VISIBLE);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).title.setVisibility(View.VISIBLE);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).title.setText(videoListBean.getTitle());
                    // The fallback path sets the title colour again with the same isLoggedIn()
                    // rule used at the top of this branch.
                    if (AppApplication.getInstance().isLoggedIn()) {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).title.setTextColor(context.getResources().getColor(R.color.kuaibao_list_time_n));
                    } else {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).title.setTextColor(context.getResources().getColor(R.color.kuaibao_list_time));
                    }

                    // The fallback image uses the small placeholder instead of the big one.
                    Glide.with(this.context)
                            .load(videoListBean.getPicture())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .fitCenter()
                            .placeholder(this.context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                            .into(((FeedViewTypes.TwLiveVideoHolder) holder).xcImage);
                }
                // This runs after the status badge code, so it decides visibility last. The
                // playing row hides titleStyle and every other row shows it, even when the status
                // branch above set it to GONE.
                if (position == playingPosition) {
                    ((FeedViewTypes.TwLiveVideoHolder) holder).titleStyle.setVisibility(View.GONE);
                } else {
                    ((FeedViewTypes.TwLiveVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                }


            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type numbers must match getItemViewType: 1 small image, 3 ad, 4 picture set, 5 no
        // picture, 12 live, 13 three images, 14 video, 15 banner.
        // Any other type, including -1, gets an empty holder with nothing bound.
        switch (viewType) {
            // View type 1 inflates the fund-specific small image layout rather than a generic one.
            case 1:
                return new FeedViewTypes.SmallSingleNewsHolder(inflater.inflate(R.layout.holder_smallsingle_fund, parent, false));
            // Type 2 builds the big-image holder, which is bound by the BigImageHolder branch of
            // onBindViewHolder.
            case 2:
                return new FeedViewTypes.BigImageHolder(inflater.inflate(R.layout.holder_bigsingle, parent, false));
            case 3:
                return new FeedViewTypes.AdBigImageHolder(inflater.inflate(R.layout.holder_bigad, parent, false));
            case 4:
                return new FeedViewTypes.PicNewsHolder(inflater.inflate(R.layout.holder_pic, parent, false));
            // Type 5 serves "-1" and "m4-sp" items, and "m0" items without a picture.
            case 5: //-1,"m4-sp"
                return new FeedViewTypes.NoPicNewsHolder(inflater.inflate(R.layout.holder_no_pic, parent, false));
            case 12:
                // Live rows use the large live layout, which has a JCVideoPlayerStandard and a
                // fallback image.
                return new FeedViewTypes.TwLiveVideoHolder(inflater.inflate(R.layout.holder_live_big, parent, false));
            case 13:
                return new FeedViewTypes.ImagesGridHolder(inflater.inflate(R.layout.holder_three_pic, parent, false));
            case 14:
                // Plain video rows use the simple video layout with a JzvdSpNormal player.
                return new FeedViewTypes.RawNewsVideoHolder(inflater.inflate(R.layout.holder_video_simple, parent, false));
            case 15:
                // The header layout carries the banner image, title, fresh-news list and more
                // button.
                return new FeedViewTypes.TopBannerHolder(inflater.inflate(R.layout.holder_fund_banner, parent, false));
        }

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps a bare View.
        // onBindViewHolder matches none of its holder classes and leaves it empty.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    /**
     * Shows a success toast after the share popup reports a finished share.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功");
    }

    /**
     * Shows a failure toast. The platform and the throwable are not logged.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    /**
     * A cancelled share does nothing.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Initialised to true. Nothing in this class reads or changes it.
     */
    private boolean enabled = true;

    /**
     * Nothing happens when a share starts; the popup handles the visible state.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Takes any posted object and acts only on LoginEvent.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof LoginEvent) {
            // Nothing happens until a live player has started and stored itself in standardPlayer.
            if (standardPlayer != null) {
                // Only an active mute is cleared. When the flag is already false, the player is
                // left alone.
                if (AppConstant.VIDEOMUTE) {
                    // The shared flag is cleared first, so the next live player to start is also
                    // unmuted by onStart.
                    AppConstant.VIDEOMUTE = false;
                    // setMuteLive receives the flag just set to false, which unmutes the last
                    // started live player.
                    standardPlayer.setMuteLive(AppConstant.VIDEOMUTE);
                }
            }
        }
    }
}
