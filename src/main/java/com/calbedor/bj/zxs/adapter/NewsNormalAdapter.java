/*
 * Binds a RecyclerView feed that runs in one of two modes: when the news list holds rows it drives
 * every bound position, otherwise the video list does. getItemViewType turns each row into an
 * integer code from its showType, classify, picture or videoShowType. onCreateViewHolder inflates
 * the BasicHolder layout for that code, and onBindViewHolder fills it by branching on the holder's
 * class. Taps go to the OnItemClickListener, to NewsManager, or straight to
 * SurfaceViewTestActivity and TikTokActivity, and the share popup reports back through the
 * UMShareListener methods. Fields such as openUnInteresting, playPosition and the last started
 * player hold shared state, and callbacks that change it call notifyDataSetChanged so every
 * visible row is rebound against the new values.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.TikTokActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.buben.BuBenUtils;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.RecommmendRefesh;
import com.calbedor.bj.zxs.event.VoiceBean;
import com.calbedor.bj.zxs.fragment.XinWenListHomeFragment;
import com.calbedor.bj.zxs.holder.BasicHolder;
import com.calbedor.bj.zxs.holder.BasicHolder.BigADHolder;
import com.calbedor.bj.zxs.holder.BasicHolder.LiveHolder;
import com.calbedor.bj.zxs.holder.BasicHolder.VerticalVideoHolder;
import com.calbedor.bj.zxs.holder.BasicHolder.VideoHolder;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.video.VideoURLList;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerNew;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements UMShareListener so that the single share popup built in the constructor reports each
 * outcome back to this adapter. Audio and video status is also read from static fields on
 * AppApplication, AppConstant and JCVideoPlayer, so rows bound here share state with players and
 * screens outside the adapter.
 */
public class NewsNormalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UMShareListener {

    /**
     * Holds the player whose onStart callback ran most recently, whether it sits in a vertical,
     * horizontal or live row. onEventMainThread unmutes this player on a VoiceBean event, and the
     * field stays null until some player first starts.
     */
    JCVideoPlayer jcVideoPlayerStandard;

    /**
     * News rows. When this list is non-null and has entries, it wins over videoList in both
     * onBindViewHolder and getItemViewType. The dislike handlers remove entries from this same
     * list object that the constructor received, so the caller's list shrinks too.
     */
    List<XinWenListViewBean> list;
    /**
     * Receives the bind-time position of a tapped news row. The row clicks that use it check it
     * for null first, so while it is unset those taps do nothing.
     */
    private OnItemClickListener listener;


    /**
     * Position of the video or live row whose player last reached its prepare callback, or -1
     * before any has. onControlsShow and the live-row badge rule compare their own captured
     * position against this value.
     */
    public int playPosition = -1;//播放的position
    /**
     * The one news row whose dislike button is showing, or -1 for none. Because this is a single
     * int, opening the panel on one row closes it on the row that had it, once
     * notifyDataSetChanged rebinds them. Example: with row 3 open, tapping the toggle on row 5
     * sets 5 and row 3 hides its panel on the rebind.
     */
    public int openUnInteresting = -1;//取消不感兴趣item位置

    /**
     * Controls the not-interested toggle on small-single, three-picture and no-picture rows. The
     * dislike panel itself still follows openUnInteresting.
     */
    private boolean isShowUnIntersting = true;
    /**
     * Gates the audio button for classify "zw" on small-single and three-picture rows. No-picture
     * rows, and the "cjzh", "cjxwc" and "cjwbc" classifies on small-single rows, do not consult
     * it.
     */
    private boolean isShowAudio = true;
    /**
     * Only small-single rows read this flag, and even then the icon appears only for an
     * isReporterRecommend of exactly "y".
     */
    private boolean isShowRecommand = false;//是否显示推荐icon
    /**
     * Only small-single rows check this before running the badge logic. Three-picture and
     * no-picture rows run their badge logic without it.
     */
    private boolean isShowOriginal = true;//是否显示原创 热点等
    /**
     * Only small-single rows read this flag, showing icon_ai when videoType is "aivideo". Video
     * rows drive their own videotype view without it.
     */
    private boolean isShowAI = true;//是否显示AI视频

    public void setJumpToActivitySharePicInterface(JumpToActivitySharePicInterface jumpToActivitySharePicInterface) {
        this.jumpToActivitySharePicInterface = jumpToActivitySharePicInterface;
    }

    JumpToActivitySharePicInterface jumpToActivitySharePicInterface;

    public void isShowAudio(boolean isShowAudio) {
        this.isShowAudio = isShowAudio;
    }

    public void isShowInteresting(boolean isShowUnIntersting) {
        this.isShowUnIntersting = isShowUnIntersting;
    }

    public void setShowRecommand(boolean isShowRecommand) {
        this.isShowRecommand = isShowRecommand;
    }

    public void setShowOriginal(boolean isShowOriginal) {
        this.isShowOriginal = isShowOriginal;
    }

    public void setShowAI(boolean showAI) {
        isShowAI = showAI;
    }

    public interface JumpToActivitySharePicInterface {
        void jump();
    }


    /**
     * Text highlighted in red inside each news title. It must be non-null, because
     * onBindViewHolder calls indexOf with it and length on it for every news row.
     */
    private String searchWord;

    /**
     * Besides loading resources and inflating, the audio handlers cast this to BaseActivity. Audio
     * buttons therefore work only when the adapter is built with a BaseActivity context.
     */
    Context mContext;
    /**
     * Created once from mContext in the constructor, and reused for every holder that
     * onCreateViewHolder inflates.
     */
    final LayoutInflater mLayoutInflater;

    /**
     * Video and live rows, bound only when list is null or empty. getItemCount still prefers this
     * list's size whenever it is non-null.
     */
    List<YXVideoListBean> videoList;

    /**
     * One popup shared by all video and live rows. Each share tap overwrites its parameters with
     * initShareParam before showing it, so no row's data lingers into the next share.
     */
    UmengSharePopupwindowBak uShare;//分享的pop

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Written with the position of each vertical or horizontal video row as it binds, so it holds
     * whichever of those rows was bound last.
     */
    private int selectIndex = -1;


    /**
     * Either list may be null. Binding picks news mode when list has entries and video mode
     * otherwise, and searchWord must be non-null for news mode.
     */
    public NewsNormalAdapter(Context mContext, String searchWord, List<XinWenListViewBean> list, List<YXVideoListBean> videoList) {
        this.mContext = mContext;
        this.list = list;
        this.videoList = videoList;

        mLayoutInflater = LayoutInflater.from(mContext);
        this.searchWord = searchWord;

        // The popup is created once here, and this adapter is its UMShareListener. onResult and
        // onError therefore receive the outcome of shares started from any row.
        uShare = new UmengSharePopupwindowBak(mContext);
        uShare.setUMShareListener(this);

        // Registers the hosting context with the default EventBus, not this adapter. The
        // isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, for example when a second adapter is built on the same activity.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
    }

    /**
     * Maps the integer codes from getItemViewType to holder classes, each with its own layout.
     * Code 16 is the recommend-area row and 12 the live row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        switch (i) {
            case 1:
                return new BasicHolder.SmallSingleHolder(mLayoutInflater.inflate(R.layout.holder_smallsingle, viewGroup, false));
            case 13:
                return new BasicHolder.ThreePicHolder(mLayoutInflater.inflate(R.layout.holder_three_pic, viewGroup, false));
            case 2:
                return new BasicHolder.BigSingleHolder(mLayoutInflater.inflate(R.layout.holder_bigsingle, viewGroup, false));
            case 4:
                return new BasicHolder.PicHolder(mLayoutInflater.inflate(R.layout.holder_pic, viewGroup, false));
            case 5:
                return new BasicHolder.NoPicHolder(mLayoutInflater.inflate(R.layout.holder_no_pic, viewGroup, false));
            case 3:
                return new BasicHolder.BigADHolder(mLayoutInflater.inflate(R.layout.holder_bigad, viewGroup, false));
            case 14:
                return new BasicHolder.VideoHolder(mLayoutInflater.inflate(R.layout.holder_video_simple, viewGroup, false));

            case 20:
                return new BasicHolder.VerticalVideoHolder(mLayoutInflater.inflate(R.layout.holder_video_vertical, viewGroup, false));

            case 12:
                return new BasicHolder.LiveHolder(mLayoutInflater.inflate(R.layout.holder_video, viewGroup, false));
            case 16:
                return new BasicHolder.RecommendLastPositionHolder(mLayoutInflater.inflate(R.layout.holder_recommend, viewGroup, false));
        }
        // Reached for any code without a case, including the -1 that getItemViewType returns for a
        // video whose videoShowType is neither "portrait" nor "horizontal".
        return null;
    }

    /**
     * Binds in one of two modes, chosen by whether list has entries, then branches on the holder's
     * class rather than on the view type code. Every listener created here captures the bind-time
     * position and bean. That is why handlers that change state call notifyDataSetChanged: a full
     * rebind refreshes those captured values for all rows.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // News mode is chosen before video mode. A non-empty list therefore decides every binding,
        // even if videoList also holds entries.
        if (list != null && list.size() > 0) {

            Log.i("test", "list===========" + list.size());
            final XinWenListViewBean xinWenListViewBean = list.get(position);
            SpannableStringBuilder style;
            String binderTempNewsTitle = xinWenListViewBean.getTitle();
            // Only the first occurrence of searchWord is found. For the title "Beijing news today"
            // and the word "news", start1 is 8 and end1 is 12, so characters 8 to 11 turn red.
            // When the word is absent, indexOf returns -1 and the start1 >= 0 test below leaves
            // the title unstyled.
            int start1 = binderTempNewsTitle.indexOf(searchWord);
            int end1 = start1 + searchWord.length();
            style = new SpannableStringBuilder(binderTempNewsTitle);
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the match would also be
            // red. This builder is not edited after the span is set, so only the matched range is
            // coloured.
            if (end1 >= start1 && start1 >= 0) style.setSpan(new ForegroundColorSpan(Color.RED), start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            // Small-single rows carry the most controls: highlighted title, read and night
            // colours, the dislike toggle, the badge, the AI and recommend icons, the picture
            // count and the audio button. Each visibility is set on both branches, so a recycled
            // view never keeps the previous row's state for these views.
            if (holder instanceof BasicHolder.SmallSingleHolder) {

                BasicHolder.SmallSingleHolder singleHolder = (BasicHolder.SmallSingleHolder) holder;

                singleHolder.left_title.setText(style);
                // Classify must be non-null for this holder, because equals is called on it
                // directly here and again for "pic" further down.
                if (xinWenListViewBean.getClassify().equals("sp")) {
                    singleHolder.video_length_small.setVisibility(View.VISIBLE);
                    singleHolder.video_length_small.setText(xinWenListViewBean.getVideoLength());
                } else {
                    singleHolder.video_length_small.setVisibility(View.GONE);
                }
                // A read row gets the title_read colour in both day and night mode. Only unread
                // rows choose between the night and day colours and set left_zhezhao.
                if (xinWenListViewBean.isReading()) {
                    singleHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getApp().isNightMode()) {
                        singleHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                        singleHolder.left_zhezhao.setVisibility(View.VISIBLE);
                    } else {
                        singleHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                        singleHolder.left_zhezhao.setVisibility(View.GONE);
                    }
                }
                String time = xinWenListViewBean.getPubtime();
                // The three text-based holders format pubtime through TimeUtil.getTime2, while the
                // picture holder uses TimeUtil.getTime.
                String times = TimeUtil.getTime2(time);
                singleHolder.left_time.setText(times);

                // CenterCrop runs before GlideRoundTransform2, so the image is cropped to the
                // view's shape first and the rounding applies to the cropped bitmap. SOURCE keeps
                // the original download in the disk cache rather than the transformed result. The
                // placeholder resource id is read from the current theme attribute.
                Glide.with(mContext).load(xinWenListViewBean.getPicture())
                        .transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                        .into(singleHolder.left_image);

                // The dislike button shows only on the row whose position matches
                // openUnInteresting. Every other row hides it on each bind.
                if (openUnInteresting == position) {
                    singleHolder.left_dislike.setVisibility(View.VISIBLE);
                } else {
                    singleHolder.left_dislike.setVisibility(View.GONE);
                }

                // This hides only the toggle. The dislike panel could still be shown by
                // openUnInteresting if the flag changed after the panel was opened.
                if (isShowUnIntersting) {
                    singleHolder.left_not_interested.setVisibility(View.VISIBLE);
                } else {
                    singleHolder.left_not_interested.setVisibility(View.GONE);
                }

                // The toggle flips between this row and none. For example, tapping row 2 while
                // openUnInteresting is 2 sets it back to -1. The full rebind closes the panel on
                // whichever row had it before.
                singleHolder.left_not_interested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (openUnInteresting == position) {
                            openUnInteresting = -1;
                        } else {
                            openUnInteresting = position;
                        }
                        notifyDataSetChanged();
                    }
                });
                // The dislike tap reports, records and removes the item, then closes the panel.
                singleHolder.left_dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reports the item through BuBenUtils.dislike with the stored user id, the
                        // app's deviceId and the news id. IgnoreList then keeps the id.
                        BuBenUtils.dislike(SharePreferences.getUserIdNoDefault(mContext), AppApplication.deviceId, xinWenListViewBean.getId());
                        IgnoreList.addData(xinWenListViewBean.getId());
                        // Removal shifts every later row up by one. In a ten-row list, dropping
                        // row 4 makes the old row 5 the new row 4, so the notifyDataSetChanged
                        // below is needed to give later rows' listeners their new positions.
                        list.remove(position);
                        openUnInteresting = -1;
                        notifyDataSetChanged();
                    }
                });

                if (isShowOriginal) {
                    // An "Y" isOriginal wins over titleStyle and shows the original badge.
                    // Otherwise titleStyle picks the badge: "0" hides it, "1" through "4" each set
                    // a theme icon, and an empty or null titleStyle hides it. In this holder the
                    // classify "zt" shares the "2" icon. The outer test also skips the whole block
                    // when titleStyle is the literal text "null", and in that case the badge
                    // is hidden.
                    if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                        if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                            singleHolder.left_titleStyle.setVisibility(View.VISIBLE);
                            singleHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));

                        } else {
                            if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                                if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                                    singleHolder.left_titleStyle.setVisibility(View.GONE);
                                } else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                                    singleHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                    singleHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));

                                } else if ("2".equals(xinWenListViewBean.getTitleStyle()) || "zt".equals(xinWenListViewBean.getClassify())) {
                                    singleHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                    singleHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));

                                } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                                    singleHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                    singleHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                                } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                                    singleHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                    singleHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                                }
                            } else {
                                singleHolder.left_titleStyle.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        singleHolder.left_titleStyle.setVisibility(View.GONE);
                    }
                } else {
                    singleHolder.left_titleStyle.setVisibility(View.GONE);
                }
                // TextUtils.isEmpty guards a null videoType before equals, and only the exact text
                // "aivideo" shows the icon.
                if (isShowAI) {
                    if (!TextUtils.isEmpty(xinWenListViewBean.getVideoType()) && xinWenListViewBean.getVideoType().equals("aivideo")) {
                        singleHolder.icon_ai.setVisibility(View.VISIBLE);
                    } else {
                        singleHolder.icon_ai.setVisibility(View.GONE);
                    }

                } else {
                    singleHolder.icon_ai.setVisibility(View.GONE);
                }

                // Tapping the row body forwards the bind-time position to the listener, which
                // decides what to open.
                singleHolder.smallsinglelayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position);
                        }
                    }
                });

                // Only classify "pic" rows show the picture count, and the other classifies hide
                // it so a recycled view does not keep a stale count.
                if (xinWenListViewBean.getClassify().equals("pic")) {
                    singleHolder.count_images_0.setVisibility(View.VISIBLE);
                    singleHolder.count_images_0.setText(xinWenListViewBean.getPicCount());
                } else {
                    singleHolder.count_images_0.setVisibility(View.GONE);
                }
                // The animated icon appears only when the app-wide AudioPlayId matches this row's
                // id and AudioPlayStatus is true. Every other row gets the static news_play_audio
                // icon, so any rebind reflects the current playback.
                if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && AppApplication.AudioPlayStatus) {
                    Glide.with(mContext).load(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0))
                            .into(singleHolder.play_audio);
                } else {
                    singleHolder.play_audio.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));
                }
                // The audio tap toggles this row's playback or starts it.
                singleHolder.play_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ClickUtils.isFastClick screens out rapid repeat taps. AudioClassify is
                        // set to 0 before either branch runs, so it is always updated when the tap
                        // is accepted.
                        if (!ClickUtils.isFastClick()) {
                            AppApplication.AudioClassify = 0;

                            // If this row is the one being played and the activity has an audio
                            // player, clickPause is sent to it. Otherwise the whole news list goes
                            // to setAudioShow and playback starts at this row's position.
                            if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && ((BaseActivity) mContext).getAudio() != null) {
                                ((BaseActivity) mContext).getAudio().clickPause();
                            } else {
                                ((BaseActivity) mContext).setAudioShow(list).playAudio(position);
                            }
                        }
                    }
                });

                String classfy = xinWenListViewBean.getClassify();


                // Here && binds tighter than ||, so the test reads as ("zw" and isShowAudio) or
                // "cjzh" or "cjxwc" or "cjwbc". Those last three classifies show the button even
                // when isShowAudio is false; only "zw" depends on the flag.
                if (classfy != null && classfy.equals("zw") && isShowAudio ||classfy.equals("cjzh")||classfy.equals("cjxwc")||classfy.equals("cjwbc")) {
                    singleHolder.play_audio.setVisibility(View.VISIBLE);
                } else {
                    singleHolder.play_audio.setVisibility(View.GONE);
                }

                // The recommend icon needs both the adapter flag and an isReporterRecommend of
                // "y". A null value hides it because the null check runs before equals.
                if (isShowRecommand) {
                    if (xinWenListViewBean.getIsReporterRecommend() != null && xinWenListViewBean.getIsReporterRecommend().equals("y")) {
                        singleHolder.news_recommend.setVisibility(View.VISIBLE);
                    } else {
                        singleHolder.news_recommend.setVisibility(View.GONE);
                    }
                } else {
                    singleHolder.news_recommend.setVisibility(View.GONE);
                }

            } else if (holder instanceof BasicHolder.ThreePicHolder) {
                // Three-picture rows follow the small-single rules with a few differences.
                // isShowOriginal is not consulted, titleStyle "4" uses news_headline_attr,
                // classify "zt" does not select the news_zhuanti_attr icon, and the audio button
                // appears only for "zw" with isShowAudio. The dislike tap adds the id to
                // IgnoreList without calling BuBenUtils.dislike.
                BasicHolder.ThreePicHolder threePicHolder = (BasicHolder.ThreePicHolder) holder;

                threePicHolder.images_title.setText(style);

                if (xinWenListViewBean.isReading()) {
                    threePicHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getApp().isNightMode()) {
                        threePicHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                        threePicHolder.imgs_zhezhao.setVisibility(View.VISIBLE);
                    } else {
                        threePicHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                        threePicHolder.imgs_zhezhao.setVisibility(View.GONE);
                    }
                }
                String time = xinWenListViewBean.getPubtime();
                String times = TimeUtil.getTime2(time);
                threePicHolder.images_time.setText(times);

                // The same gate as the small-single badge: an empty isOriginal, or a titleStyle
                // holding the text "null", hides the badge before titleStyle is even examined.
                if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                    if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                        threePicHolder.images_titleStyle.setVisibility(View.VISIBLE);
                        threePicHolder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));

                    } else {
                        if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                            if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                                threePicHolder.images_titleStyle.setVisibility(View.GONE);
                            } else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                                threePicHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                threePicHolder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));

                            } else if ("2".equals(xinWenListViewBean.getTitleStyle())) {
                                threePicHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                threePicHolder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));

                            } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                                threePicHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                threePicHolder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                            } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                                threePicHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                threePicHolder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                            }
                        } else {
                            // Clears any view animation on the badge before hiding it. An
                            // animation still attached to a view can keep it drawn after its
                            // visibility changes.
                            threePicHolder.images_titleStyle.clearAnimation();
                            threePicHolder.images_titleStyle.setVisibility(View.GONE);
                        }

                    }
                } else {
                    threePicHolder.images_titleStyle.setVisibility(View.GONE);
                }

                // The same single-open-panel rule as the small-single rows, driven by
                // openUnInteresting.
                if (openUnInteresting == position) {
                    threePicHolder.images_dislike.setVisibility(View.VISIBLE);
                } else {
                    threePicHolder.images_dislike.setVisibility(View.GONE);
                }

                if (isShowUnIntersting) {
                    threePicHolder.images_not_interested.setVisibility(View.VISIBLE);
                } else {
                    threePicHolder.images_not_interested.setVisibility(View.GONE);
                }

                // The same toggle as the small-single rows: tapping the row that is open closes
                // it, and tapping any other row moves the open panel there.
                threePicHolder.images_not_interested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (openUnInteresting == position) {
                            openUnInteresting = -1;
                        } else {
                            openUnInteresting = position;
                        }
                        notifyDataSetChanged();
                    }
                });
                // Removes the row and closes the panel. The rebind that follows refreshes the
                // captured positions of every row below it, which moved up by one.
                threePicHolder.images_dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IgnoreList.addData(xinWenListViewBean.getId());
                        list.remove(position);
                        openUnInteresting = -1;
                        notifyDataSetChanged();
                    }
                });

                threePicHolder.item_images_layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position);
                        }
                    }
                });
                // Always holds three entries in the fixed order appPic1, appPic2, appPic3,
                // whatever those getters return. ThreePic_Gridview_adapter receives them as they
                // are.
                List<String> list1 = new ArrayList<>();
                list1.add(xinWenListViewBean.getAppPic1());
                list1.add(xinWenListViewBean.getAppPic2());
                list1.add(xinWenListViewBean.getAppPic3());

                if (xinWenListViewBean.getClassify().equals("pic")) {
                    xinWenListViewBean.getPicCount();

                }
                // Each cell is a third of the screen width minus 36dp. For example, if dip2px(36)
                // returns 108 on a 1080-pixel screen, each cell gets (1080 - 108) / 3 = 324
                // pixels.
                ThreePic_Gridview_adapter adapter = new ThreePic_Gridview_adapter(mContext, list1, xinWenListViewBean, (AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 36)) / 3);
                threePicHolder.gridView.setAdapter(adapter);
                // Unlike the small-single rule, only "zw" can show the button here, and only while
                // isShowAudio is true.
                if (xinWenListViewBean.getClassify() != null && xinWenListViewBean.getClassify().equals("zw") && isShowAudio) {
                    threePicHolder.play_audio.setVisibility(View.VISIBLE);
                } else {
                    threePicHolder.play_audio.setVisibility(View.GONE);
                }
                // Same playing-state icon rule as the small-single rows: animated only for the
                // app-wide AudioPlayId while AudioPlayStatus is true.
                if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && AppApplication.AudioPlayStatus) {
                    Glide.with(mContext).load(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0))
                            .into(threePicHolder.play_audio  );
                } else {
                    threePicHolder.play_audio.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));
                }
                threePicHolder.play_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!ClickUtils.isFastClick()) {
                            AppApplication.AudioClassify = 0;

                            if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && ((BaseActivity) mContext).getAudio() != null) {
                                ((BaseActivity) mContext).getAudio().clickPause();
                            } else {
                                ((BaseActivity) mContext).setAudioShow(list).playAudio(position);
                            }
                        }
                    }
                });

            } else if (holder instanceof BasicHolder.BigSingleHolder) {
                // Big single rows size their views in code on every bind, use tagStyle instead of
                // titleStyle, and take part in neither the dislike nor the audio controls. This
                // branch sets no click listener.
                BasicHolder.BigSingleHolder largeSingleHolder = (BasicHolder.BigSingleHolder) holder;
                largeSingleHolder.large_title.setText(style);
                // The title is white in both modes because it sits over the image. Night mode only
                // makes large_zhezhao visible.
                if (AppApplication.getApp().isNightMode()) {
                    largeSingleHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.white));
                    largeSingleHolder.large_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    largeSingleHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.white));
                    largeSingleHolder.large_zhezhao.setVisibility(View.GONE);
                }
                TimeUtil.getTime(xinWenListViewBean.getPubtime());
                // No transform is applied here. dontAnimate skips the crossfade, so a recycled row
                // switches straight from placeholder to image. The placeholder is a Drawable read
                // from the theme rather than a resource id.
                Glide.with(mContext).load(xinWenListViewBean.getPicture())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                        .into(largeSingleHolder.large_image);
                // Sets the image to a fixed 200dp height with 13dp side margins and a 10dp top
                // margin, replacing the layout's values on every bind.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(mContext, 200));
                params.setMargins(DensityUtils2.dip2px(mContext, 13), DensityUtils2.dip2px(mContext, 10), DensityUtils2.dip2px(mContext, 13), 0);
                largeSingleHolder.large_image.setLayoutParams(params);
                // The title strip is 38dp high and pinned to the bottom with the same 13dp side
                // margins as the image.
                FrameLayout.LayoutParams params_text = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(mContext, 38));
                params_text.setMargins(DensityUtils2.dip2px(mContext, 13), 0, DensityUtils2.dip2px(mContext, 13), 0);
                params_text.gravity = Gravity.BOTTOM;
                largeSingleHolder.large_title.setLayoutParams(params_text);

                // The whole item is also fixed at 200dp, with a 10dp gap below it before the next
                // row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(mContext, 200));
                layoutParams.setMargins(0, 0, 0, DensityUtils2.dip2px(mContext, 10));
                largeSingleHolder.item_large_layout.setLayoutParams(layoutParams);
                // A tagStyle that is null, empty or the text "null" hides the tag. Of the others,
                // "kong" hides it, while "dj", "tt" and "rd" each choose a theme icon.
                if (xinWenListViewBean.getTagStyle() != null && !"".equals(xinWenListViewBean.getTagStyle()) && !"null".equals(xinWenListViewBean.getTagStyle())) {
                    largeSingleHolder.large_tag.setVisibility(View.VISIBLE);

                    if ("kong".equals(xinWenListViewBean.getTagStyle())) {
                        largeSingleHolder.large_tag.setVisibility(View.GONE);
                    } else if ("dj".equals(xinWenListViewBean.getTagStyle())) {
                        largeSingleHolder.large_tag.setVisibility(View.VISIBLE);
                        largeSingleHolder.large_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                    } else if ("tt".equals(xinWenListViewBean.getTagStyle())) {
                        largeSingleHolder.large_tag.setVisibility(View.VISIBLE);
                        largeSingleHolder.large_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    } else if ("rd".equals(xinWenListViewBean.getTagStyle())) {
                        largeSingleHolder.large_tag.setVisibility(View.VISIBLE);
                        largeSingleHolder.large_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                    }
                } else {
                    largeSingleHolder.large_tag.setVisibility(View.GONE);
                }

                // The tag is pinned to the top-right corner, 20dp in from the top and right edges.
                FrameLayout.LayoutParams params_tag = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params_tag.gravity = Gravity.RIGHT | Gravity.TOP;
                params_tag.setMargins(0, DensityUtils2.dip2px(mContext, 20), DensityUtils2.dip2px(mContext, 20), 0);
                largeSingleHolder.large_tag.setLayoutParams(params_tag);

                // equalsIgnoreCase lets "PIC" or "Sp" match as well. A gallery shows its count and
                // no play button, while a video shows the play button and no count.
                if ("pic".equalsIgnoreCase(xinWenListViewBean.getClassify())) {
                    largeSingleHolder.large_picCount.setVisibility(View.VISIBLE);
                    // Appends a space and the unit suffix to the count, so a picCount of "12"
                    // shows as "12 图".
                    largeSingleHolder.large_picCount.setText(xinWenListViewBean.getPicCount() + " 图");
                    largeSingleHolder.large_button_play.setVisibility(View.GONE);

                } else if ("sp".equalsIgnoreCase(xinWenListViewBean.getClassify())) {
                    largeSingleHolder.large_picCount.setVisibility(View.GONE);
                    largeSingleHolder.large_button_play.setVisibility(View.VISIBLE);
                } else {
                    largeSingleHolder.large_picCount.setVisibility(View.GONE);
                    largeSingleHolder.large_button_play.setVisibility(View.GONE);
                }

            } else if (holder instanceof BasicHolder.NoPicHolder) {
                // No-picture rows share the dislike and badge rules of the small-single rows,
                // including the BuBenUtils report and the "zt" icon. Night mode only changes the
                // title colour, and left_source is always hidden.
                BasicHolder.NoPicHolder noPicHolder = (BasicHolder.NoPicHolder) holder;
                noPicHolder.left_title.setText(style);
                // A read row keeps the title_read colour in both modes. Unread rows pick the night
                // or day colour, and this holder has no zhezhao view to toggle.
                if (xinWenListViewBean.isReading()) {
                    noPicHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getApp().isNightMode()) {
                        noPicHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));

                    } else {
                        noPicHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                    }

                }
                String time = xinWenListViewBean.getPubtime();
                String times = TimeUtil.getTime2(time);
                noPicHolder.left_time.setText(times);
                // Shows this row's dislike panel only when openUnInteresting points at it.
                if (openUnInteresting == position) {
                    noPicHolder.left_dislike.setVisibility(View.VISIBLE);
                } else {
                    noPicHolder.left_dislike.setVisibility(View.GONE);
                }

                if (isShowUnIntersting) {
                    noPicHolder.left_not_interested.setVisibility(View.VISIBLE);
                } else {
                    noPicHolder.left_not_interested.setVisibility(View.GONE);
                }

                noPicHolder.left_not_interested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (openUnInteresting == position) {
                            openUnInteresting = -1;
                        } else {
                            openUnInteresting = position;
                        }
                        notifyDataSetChanged();
                    }
                });
                // As on small-single rows, the tap reports through BuBenUtils.dislike, records the
                // id in IgnoreList, removes the row and rebinds. The rebind refreshes the
                // positions of the rows that shift up.
                noPicHolder.left_dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BuBenUtils.dislike(SharePreferences.getUserIdNoDefault(mContext), AppApplication.deviceId, xinWenListViewBean.getId());
                        IgnoreList.addData(xinWenListViewBean.getId());
                        list.remove(position);
                        openUnInteresting = -1;
                        notifyDataSetChanged();
                    }
                });

                // Runs without the isShowOriginal flag. Where titleStyle is neither "0" nor "1",
                // the "zt" test calls equals on classify directly, so classify must be non-null
                // here.
                if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                    if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                        noPicHolder.left_titleStyle.setVisibility(View.VISIBLE);
                        noPicHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));

                    } else {
                        if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                            if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                                noPicHolder.left_titleStyle.setVisibility(View.GONE);
                            } else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                                noPicHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                noPicHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));

                            } else if ("2".equals(xinWenListViewBean.getTitleStyle()) || xinWenListViewBean.getClassify().equals("zt")) {
                                noPicHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                noPicHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));

                            } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                                noPicHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                noPicHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                            } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                                noPicHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                noPicHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                            }
                        } else {
                            noPicHolder.left_titleStyle.setVisibility(View.GONE);
                        }
                    }
                } else {
                    noPicHolder.left_titleStyle.setVisibility(View.GONE);
                }

                noPicHolder.nopiclayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position);
                        }
                    }
                });

                // Same playing-state icon rule as the other news rows, applied to
                // play_audio_no_pic.
                if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && AppApplication.AudioPlayStatus) {
                    Glide.with(mContext).load(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0))
                            .into(noPicHolder.play_audio_no_pic);
                } else {
                    noPicHolder.play_audio_no_pic.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));
                }
                noPicHolder.play_audio_no_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!ClickUtils.isFastClick()) {
                            AppApplication.AudioClassify = 0;

                            if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && ((BaseActivity) mContext).getAudio() != null) {
                                ((BaseActivity) mContext).getAudio().clickPause();
                            } else {
                                ((BaseActivity) mContext).setAudioShow(list).playAudio(position);
                            }
                        }
                    }
                });

                // Only classify "zw" shows the button here, and isShowAudio is not consulted for
                // no-picture rows.
                if (xinWenListViewBean.getClassify() != null && xinWenListViewBean.getClassify().equals("zw")) {
                    noPicHolder.play_audio_no_pic.setVisibility(View.VISIBLE);
                } else {
                    noPicHolder.play_audio_no_pic.setVisibility(View.GONE);
                }
                // Hidden on every bind, so no-picture rows never show a source line.
                noPicHolder.left_source.setVisibility(View.GONE);
            } else if (holder instanceof BasicHolder.BigADHolder) {
                // Ad rows show adTitle rather than the highlighted title, and have no dislike or
                // audio controls. The read and night colours still apply to ad_title, and
                // ad_shadow plays the role that zhezhao plays in other rows.
                if (xinWenListViewBean.isReading()) {
                    ((BigADHolder) holder).ad_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getApp().isNightMode()) {
                        ((BigADHolder) holder).ad_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                        ((BigADHolder) holder).ad_shadow.setVisibility(View.VISIBLE);
                    } else {
                        ((BigADHolder) holder).ad_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                        ((BigADHolder) holder).ad_shadow.setVisibility(View.GONE);
                    }
                }
                // An empty or null adTitle hides the title view entirely instead of showing a
                // blank line.
                if (!TextUtils.isEmpty(xinWenListViewBean.getAdTitle()) ) {
                    ((BigADHolder) holder).ad_title.setVisibility(View.VISIBLE);
                    ((BigADHolder) holder).ad_title.setText(xinWenListViewBean.getAdTitle());
                } else {
                    ((BigADHolder) holder).ad_title.setVisibility(View.GONE);
                }
                // Only titleStyle "4" shows ad_icon_big. A null or empty titleStyle, the text
                // "null", and any other value all hide it.
                if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                    if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                        ((BigADHolder) holder).ad_icon_big.setVisibility(View.VISIBLE);

                    } else {
                        ((BigADHolder) holder).ad_icon_big.setVisibility(View.GONE);
                    }
                } else {
                    ((BigADHolder) holder).ad_icon_big.setVisibility(View.GONE);

                }
                // Combines dontAnimate with the crop-then-round transforms. SOURCE caching keeps
                // the original download so the rounded result is recomputed from it.
                Glide.with(mContext).load(xinWenListViewBean.getPicture())
                        .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0, 0))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext))
                        .dontAnimate()
                        .into(((BigADHolder) holder).ad_imageview);
                ((BigADHolder) holder).big_ad_layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position);
                        }
                    }
                });
            } else if (holder instanceof BasicHolder.PicHolder) {
                // Picture rows always show the picture count and time, with a 16:9 image sized
                // from the screen width.
                BasicHolder.PicHolder largePicHolder = (BasicHolder.PicHolder) holder;
                largePicHolder.large_title_pic.setText(style);
                // Night mode only toggles large_zhezhao_pic here. The title colour is left as the
                // layout defines it.
                if (AppApplication.getApp().isNightMode()) {
                    largePicHolder.large_zhezhao_pic.setVisibility(View.VISIBLE);
                } else {
                    largePicHolder.large_zhezhao_pic.setVisibility(View.GONE);
                }
                // This holder formats pubtime with TimeUtil.getTime, whereas the other news
                // holders use getTime2.
                String time = xinWenListViewBean.getPubtime();
                String times = TimeUtil.getTime(time);
                largePicHolder.large_time_pic.setText(times);
                // The height is 16:9 of the screen width minus 26dp, multiplied before dividing so
                // integer division loses less. With a 1080-pixel screen and dip2px(26) = 78, the
                // result is (1080 - 78) * 9 / 16 = 9018 / 16 = 563 pixels.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 26)) * 9 / 16);
                largePicHolder.large_image_pic.setLayoutParams(params);
                // The same params object goes to the image and to large_zhezhao_pic, so the
                // overlay always covers exactly the image's box.
                largePicHolder.large_zhezhao_pic.setLayoutParams(params);
                // RESULT caches the resized result rather than the original, which suits an image
                // always shown at this one size.
                Glide.with(mContext).load(xinWenListViewBean.getPicture())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                        .into(largePicHolder.large_image_pic);
                // Count and time are made visible on every bind, whatever the classify.
                largePicHolder.large_picCount_pic.setVisibility(View.VISIBLE);
                largePicHolder.large_picCount_pic.setText(xinWenListViewBean.getPicCount());
                largePicHolder.large_time_pic.setVisibility(View.VISIBLE);

                largePicHolder.item_large_layout_pic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position);
                        }
                    }
                });
            } else if (holder instanceof BasicHolder.RecommendLastPositionHolder) {
                // The recommend-area row only exposes lastnews.
                BasicHolder.RecommendLastPositionHolder recommendLastPositionHolder = (BasicHolder.RecommendLastPositionHolder) holder;
                recommendLastPositionHolder.lastnews.setVisibility(View.VISIBLE);
                recommendLastPositionHolder.lastnews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts a RecommmendRefesh with no data. Whatever subscribes to that type
                        // on the default EventBus reacts to it.
                        EventBus.getDefault().post(new RecommmendRefesh());
                    }
                });
            }
        } else {
            // Video mode. Rows come from videoList and are bound as vertical video, horizontal
            // video or live holders.
            if (videoList != null && videoList.size() > 0) {
                // Captured as final so every listener created below refers to this row's bean even
                // after the holder is reused.
                final YXVideoListBean videoListBean = videoList.get(position);

                // Vertical video rows: a near-square player with a blurred cover behind it, plus
                // title, bottom, raw_news and comment taps that all open the video through
                // NewsManager.
                if (holder instanceof BasicHolder.VerticalVideoHolder){
                    // Records the last bound video row. The playback callbacks use playPosition,
                    // not this field.
                    selectIndex = position;

                    // Night mode swaps the footer and divider colours and shows zhezhao over the
                    // player. Day mode restores the day colours, so a recycled holder does not
                    // keep the other mode's look.
                    if (AppApplication.getApp().isNightMode()) {
                        ((BasicHolder.VerticalVideoHolder) holder).ll_vode_foot.setBackgroundResource(R.color.zxs_bg_night);
                        ((BasicHolder.VerticalVideoHolder) holder).zhezhao.setVisibility(View.VISIBLE);
                        ((BasicHolder.VerticalVideoHolder) holder).vode_divide_thin.setBackgroundResource(R.color.night_head);
                    } else {

                        ((BasicHolder.VerticalVideoHolder) holder).ll_vode_foot.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                        ((BasicHolder.VerticalVideoHolder) holder).zhezhao.setVisibility(View.GONE);
                        ((BasicHolder.VerticalVideoHolder) holder).vode_divide_thin.setBackgroundResource(R.color.zxs_mine_line);
                    }
                    if (((BasicHolder.VerticalVideoHolder) holder).yxVideoTitle != null) {
                        ((BasicHolder.VerticalVideoHolder) holder).yxVideoTitle.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Wraps the video as a news bean with classify "sp" and the fields
                                // NewsManager reads. Video rows therefore open through the same
                                // path as news items, and the bottom, raw_news and comment taps of
                                // this row build the identical bean.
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

                                // A new NewsManager is made for each tap, and only
                                // newsIntentFromBean is called on it with the host context.
                                new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean);
                            }
                        });
                    }
                    ((BasicHolder.VerticalVideoHolder) holder).bottom.setOnClickListener(new View.OnClickListener() {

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

                            new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean);
                        }
                    });
                    ((BasicHolder.VerticalVideoHolder) holder).raw_news.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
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

                            new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean);
                        }
                    });


                    // The height is the screen width minus 24dp, not a 16:9 ratio, so the player
                    // is nearly square. On a 1080-pixel screen with dip2px(24) = 72, it is 1008
                    // pixels tall.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 24));
                    ((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer.setLayoutParams(params);

                    // zhezhao gets the same height in its own params object, so the night overlay
                    // covers the whole player.
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 24));
                    ((BasicHolder.VerticalVideoHolder) holder).zhezhao.setLayoutParams(params2);
                    String time = videoListBean.getPubtime();
                    String times = TimeUtil.getTime2(time);
                    ((BasicHolder.VerticalVideoHolder) holder).yxPubTime.setText(times);


                    // The comment icon reflects only cmtp equal to "yes". The comment tap itself
                    // opens the video page the same way in either case.
                    if(!TextUtils.isEmpty(videoListBean.getCmtp())&&videoListBean.getCmtp().equals("yes")){
                        ((BasicHolder.VerticalVideoHolder) holder).yxComment.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.kuaibao_comment_write_attr}).getResourceId(0, 0));

                    }else {
                        ((BasicHolder.VerticalVideoHolder) holder).yxComment.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.zb_sp_comment_icon}).getResourceId(0, 0));
                    }
                    ((BasicHolder.VerticalVideoHolder) holder).yxComment.setOnClickListener(new View.OnClickListener() {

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
                            new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean);
                        }
                    });

                    ((BasicHolder.VerticalVideoHolder) holder).yxVideoShare.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Fills a missing cover with a default logo URL on the bean itself, so
                            // later binds of this row see that URL too. The share call below
                            // passes sharePic and shareUrl rather than picture.
                            if (TextUtils.isEmpty(videoListBean.getPicture())) {
                                videoListBean.setPicture("http://static.example/resource/img/logo180x180.png");
                            }
                            // Each share tap overwrites the popup's parameters with this row's id,
                            // title, sharePic and shareUrl before it is shown.
                            uShare.initShareParam(videoListBean.getId(), "1", videoListBean.getTitle(), AppConstant.ZWSHARE, videoListBean.getSharePic(), videoListBean.getShareUrl());
                            uShare.showPopupwindow();
                            // Inflates the news detail layout on each tap only to find
                            // relate_news_detail_layout, which becomes the anchor for
                            // showAtLocation at the bottom centre.
                            final View contentView = LayoutInflater.from(mContext).inflate(R.layout.xinwen_activity_news_detailes, null);
                            uShare.showAtLocation((View) contentView.findViewById(R.id.relate_news_detail_layout),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        }
                    });
                    // Keeps only the part before the first "|". For "a.mp4|b.mp4" the player gets
                    // "a.mp4", and a URL without "|" is used whole. getVideo must be non-null
                    // here.
                    String videoUrl = videoListBean.getVideo();
                    if (videoUrl.contains("|")) {
                        videoUrl = videoUrl.substring(0, videoUrl.indexOf("|"));
                    }

                    // isLive is a static flag shared by every player. Each vertical or horizontal
                    // bind resets it to false, while live rows set it again in their prepare
                    // callback.
                    JCVideoPlayer.isLive = false;
                    // The cover URL is captured once and feeds both the sharp thumbnail and the
                    // blurred background below.
                    final String imgAdd = videoListBean.getPicture();

                    ((BasicHolder.VerticalVideoHolder) holder).yxVideoTitle.setText(videoListBean.getTitle());
                    ((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    // fitCenter together with the CENTER_INSIDE scale type keeps the whole cover
                    // visible inside the near-square player instead of cropping it.
                    Glide.with(mContext).load(imgAdd)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .into(((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer.thumbImageView);



                    // blurred copy of the cover as the player background
                    Glide.with(mContext).load(imgAdd)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .bitmapTransform(new BlurTransformation(mContext, 22, 3))
                            .into(new SimpleTarget<GlideDrawable>() {
                                // Runs when the blurred drawable is ready and makes it the
                                // background of surfaceContainer, so the area around the thumbnail
                                // shows a blurred copy rather than an empty colour.
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                                    ((VerticalVideoHolder)holder).jcVideoPlayer.surfaceContainer.setBackground(resource);
                                }
                            });
                    ((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {
                        // Stores the mute choice in the static AppConstant.VIDEOMUTE, so whichever
                        // player starts next applies the same setting in its onStart.
                        @Override
                        public void onMuteChange(boolean isMute) {
                            AppConstant.VIDEOMUTE = isMute;
                        }
                    });
                    ((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer.setOnStartListener(new JCVideoPlayerNew.PlaybackListener() {
                        // Posts an AudioEvent as playback prepares, records this row as
                        // playPosition, and rebinds all rows so every onControlsShow compares
                        // against the new value.
                        @Override
                        public void onPrepare() {
                            EventBus.getDefault().post(new AudioEvent(3, -1));
                            playPosition = position;
                            notifyDataSetChanged();

                        }

                        @Override
                        public void onStart() {

                            // Records this player as the one onEventMainThread may unmute and
                            // reapplies the shared mute flag. Unlike the horizontal row,
                            // playPosition stays as onPrepare set it.
                            jcVideoPlayerStandard = ((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer;
                            ((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer.setMute(AppConstant.VIDEOMUTE);
                        }

                        @Override
                        public void onPause() {

                        }

                        // When playback ends, the duration label is shown again so the row looks
                        // as it did before playing.
                        @Override
                        public void onFinish() {
                            ((BasicHolder.VerticalVideoHolder) holder).video_length.setVisibility(View.VISIBLE);
                            // releaseAllVideos is a static library call, so finishing this video
                            // releases every player, not just this row's.
                            JCVideoPlayer.releaseAllVideos();
                        }
                    });
                    ((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer.setOnDisissStatusListioner(new JCVideoPlayerNew.DismissStatusListener() {
                        @Override
                        public void onControlsDismiss() {
                            ((BasicHolder.VerticalVideoHolder) holder).videotype.setVisibility(View.GONE);
                            ((BasicHolder.VerticalVideoHolder) holder).video_length.setVisibility(View.GONE);
                        }

                        @Override
                        public void onControlsShow() {
                            // The AI label reappears only on the row that is playing and only when
                            // videoType is "aivideo". The duration label is hidden whenever the
                            // controls show.
                            if (position == playPosition) {
                                if (videoListBean.getVideoType().equals("aivideo")){
                                    ((BasicHolder.VerticalVideoHolder) holder).videotype.setVisibility(View.VISIBLE);
                                }else {
                                    ((BasicHolder.VerticalVideoHolder) holder).videotype.setVisibility(View.GONE);
                                }
                            }
                            ((BasicHolder.VerticalVideoHolder) holder).video_length.setVisibility(View.GONE);
                        }

                        // The intent carries no extras. The list and the tapped position travel
                        // through the VideoURLList singleton, which must be filled before
                        // startActivity is called.
                        @Override
                        public void onVideoClick() {
                            VideoURLList.getInstance().setListBeans(videoList);
                            VideoURLList.getInstance().setPlayIndex(position);
                            Intent intent = new Intent(mContext, TikTokActivity.class);
                            mContext.startActivity(intent);

                        }
                    });
                    // videoShowType must be non-null here because equals is called on it.
                    // getItemViewType already relies on the same value when it chooses code 20.
                    if (videoListBean.getVideoShowType().equals("portrait")) {
                        ((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer.setIsVertical(true);
                    } else {
                        ((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer.setIsVertical(false);
                    }

                    ((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer.setUp(videoUrl, 1,videoListBean.getTitle());

                    // Set at bind time as well as in onControlsShow, so the AI label is visible
                    // before playback starts. A null videoType is not guarded here.
                    if (videoListBean.getVideoType().equals("aivideo")){
                        ((BasicHolder.VerticalVideoHolder) holder).videotype.setVisibility(View.VISIBLE);
                    }else {
                        ((BasicHolder.VerticalVideoHolder) holder).videotype.setVisibility(View.GONE);
                    }
                    ((BasicHolder.VerticalVideoHolder) holder).jcVideoPlayer.startButton.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.video_play_button}).getResourceId(0, 0));
                    // The duration label is shown only when videoLength has text. onFinish shows
                    // it again, and onControlsDismiss and onControlsShow hide it.
                    if (!TextUtils.isEmpty(videoListBean.getVideoLength())) {
                        ((BasicHolder.VerticalVideoHolder) holder).video_length.setVisibility(View.VISIBLE);
                        ((BasicHolder.VerticalVideoHolder) holder).video_length.setText(videoListBean.getVideoLength());
                    } else {
                        ((BasicHolder.VerticalVideoHolder) holder).video_length.setVisibility(View.GONE);
                    }

                }else if (holder instanceof BasicHolder.VideoHolder) {
                    // Horizontal video rows repeat the vertical-row wiring with three differences.
                    // The player and zhezhao are 16:9 rather than near-square, the cover loads
                    // without a blurred background, and onStart also sets playPosition.
                    selectIndex = position;

                    if (AppApplication.getApp().isNightMode()) {
                        ((BasicHolder.VideoHolder) holder).ll_vode_foot.setBackgroundResource(R.color.zxs_bg_night);
                        ((BasicHolder.VideoHolder) holder).zhezhao.setVisibility(View.VISIBLE);
                        ((BasicHolder.VideoHolder) holder).vode_divide_thin.setBackgroundResource(R.color.night_head);
                    } else {

                        ((BasicHolder.VideoHolder) holder).ll_vode_foot.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                        ((BasicHolder.VideoHolder) holder).zhezhao.setVisibility(View.GONE);
                        ((BasicHolder.VideoHolder) holder).vode_divide_thin.setBackgroundResource(R.color.zxs_mine_line);
                    }
                    if (((BasicHolder.VideoHolder) holder).yxVideoTitle != null) {
                        ((BasicHolder.VideoHolder) holder).yxVideoTitle.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Builds the same classify "sp" bean as the vertical row's title
                                // tap and hands it to NewsManager.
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

                                new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean);
                            }
                        });
                    }
                    ((BasicHolder.VideoHolder) holder).bottom.setOnClickListener(new View.OnClickListener() {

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

                            new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean);
                        }
                    });
                    ((BasicHolder.VideoHolder) holder).raw_news.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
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

                            new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean);
                        }
                    });


                    // A 16:9 height from the screen width minus 26dp. For 1080 pixels and
                    // dip2px(26) = 78, this gives (1080 - 78) * 9 / 16 = 563 pixels. zhezhao below
                    // gets the same value.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 26)) * 9 / 16);
                    ((BasicHolder.VideoHolder) holder).jcVideoPlayer.setLayoutParams(params);

                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 26)) * 9 / 16);
                    ((BasicHolder.VideoHolder) holder).zhezhao.setLayoutParams(params2);
                    String time = videoListBean.getPubtime();
                    String times = TimeUtil.getTime2(time);
                    ((BasicHolder.VideoHolder) holder).yxPubTime.setText(times);

                    // Chooses the comment icon from cmtp alone. The tap opens the video page
                    // whatever the value.
                    if(!TextUtils.isEmpty(videoListBean.getCmtp()) &&videoListBean.getCmtp().equals("yes")){
                        ((BasicHolder.VideoHolder) holder).yxComment.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.kuaibao_comment_write_attr}).getResourceId(0, 0));

                    }else {
                        ((BasicHolder.VideoHolder) holder).yxComment.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.zb_sp_comment_icon}).getResourceId(0, 0));
                    }
                    ((BasicHolder.VideoHolder) holder).yxComment.setOnClickListener(new View.OnClickListener() {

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
                            new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean);
                        }
                    });

                    ((BasicHolder.VideoHolder) holder).yxVideoShare.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // As on vertical rows, a missing picture is replaced on the bean
                            // before the popup is filled from sharePic and shareUrl.
                            if (TextUtils.isEmpty(videoListBean.getPicture())) {
                                videoListBean.setPicture("http://static.example/resource/img/logo180x180.png");
                            }
                            uShare.initShareParam(videoListBean.getId(), "1", videoListBean.getTitle(), AppConstant.ZWSHARE, videoListBean.getSharePic(), videoListBean.getShareUrl());
                            uShare.showPopupwindow();
                            final View contentView = LayoutInflater.from(mContext).inflate(R.layout.xinwen_activity_news_detailes, null);
                            uShare.showAtLocation((View) contentView.findViewById(R.id.relate_news_detail_layout),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        }
                    });
                    // Same rule as vertical rows: only the text before the first "|" reaches
                    // setUp.
                    String videoUrl = videoListBean.getVideo();
                    if (videoUrl.contains("|")) {
                        videoUrl = videoUrl.substring(0, videoUrl.indexOf("|"));
                    }

                    JCVideoPlayer.isLive = false;
                    final String imgAdd = videoListBean.getPicture();

                    ((BasicHolder.VideoHolder) holder).yxVideoTitle.setText(videoListBean.getTitle());
                    // dontAnimate and fitCenter show the whole cover with no crossfade when a
                    // recycled row rebinds.
                    Glide.with(mContext).load(imgAdd).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().into(((VideoHolder)holder).jcVideoPlayer.thumbImageView);


                    ((VideoHolder)holder).jcVideoPlayer.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {
                        @Override
                        public void onMuteChange(boolean isMute) {
                            AppConstant.VIDEOMUTE = isMute;
                        }
                    });
                    ((VideoHolder)holder).jcVideoPlayer.setOnStartListener(new JCVideoPlayerNew.PlaybackListener() {
                        @Override
                        public void onPrepare() {
                            EventBus.getDefault().post(new AudioEvent(3, -1));
                            // Rebinding every row here lets each onControlsShow see which position
                            // now plays.
                            playPosition = position;
                            notifyDataSetChanged();

                        }

                        @Override
                        public void onStart() {
                            // Sets playPosition again at start, in case it was left at another row
                            // between prepare and start.
                            playPosition = position;
                            jcVideoPlayerStandard = ((BasicHolder.VideoHolder) holder).jcVideoPlayer;
                            ((BasicHolder.VideoHolder) holder).jcVideoPlayer.setMute(AppConstant.VIDEOMUTE);

                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinish() {
                            ((BasicHolder.VideoHolder) holder).video_length.setVisibility(View.VISIBLE);

                            // Releases every player through the static library call, not only this
                            // row's.
                            JCVideoPlayer.releaseAllVideos();
                        }
                    });
                    ((BasicHolder.VideoHolder) holder).jcVideoPlayer.setOnDisissStatusListioner(new JCVideoPlayerNew.DismissStatusListener() {
                        @Override
                        public void onControlsDismiss() {
                            ((BasicHolder.VideoHolder) holder).videotype.setVisibility(View.GONE);
                            ((BasicHolder.VideoHolder) holder).video_length.setVisibility(View.GONE);
                        }

                        @Override
                        public void onControlsShow() {
                            // Same rule as vertical rows: the AI label shows only for the playing
                            // position with videoType "aivideo".
                            if (position == playPosition) {
                                if (videoListBean.getVideoType().equals("aivideo")){
                                    ((BasicHolder.VideoHolder) holder).videotype.setVisibility(View.VISIBLE);
                                }else {
                                    ((BasicHolder.VideoHolder) holder).videotype.setVisibility(View.GONE);
                                }
                            }
                            ((BasicHolder.VideoHolder) holder).video_length.setVisibility(View.GONE);
                        }

                        @Override
                        public void onVideoClick() {
                            // The whole videoList and the tapped index go through the singleton
                            // before TikTokActivity starts.
                            VideoURLList.getInstance().setListBeans(videoList);
                            VideoURLList.getInstance().setPlayIndex(position);
                            Intent intent = new Intent(mContext, TikTokActivity.class);
                            mContext.startActivity(intent);

                        }
                    });
                    // setIsVertical follows videoShowType exactly, and a null value is not
                    // guarded.
                    if (videoListBean.getVideoShowType().equals("portrait")) {
                        ((BasicHolder.VideoHolder) holder).jcVideoPlayer.setIsVertical(true);
                    } else {
                        ((BasicHolder.VideoHolder) holder).jcVideoPlayer.setIsVertical(false);
                    }
                    ((BasicHolder.VideoHolder) holder).jcVideoPlayer.setUp(videoUrl, 1, videoListBean.getTitle());


                    // The AI label is set at bind time from videoType, which must be non-null.
                    if (videoListBean.getVideoType().equals("aivideo")){
                        ((BasicHolder.VideoHolder) holder).videotype.setVisibility(View.VISIBLE);
                    }else {
                        ((BasicHolder.VideoHolder) holder).videotype.setVisibility(View.GONE);
                    }
                    ((BasicHolder.VideoHolder) holder).jcVideoPlayer.startButton.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.video_play_button}).getResourceId(0, 0));
                    // The duration label shows only when videoLength has text. onFinish restores
                    // it, and the control callbacks hide it.
                    if (!TextUtils.isEmpty(videoListBean.getVideoLength())) {
                        ((BasicHolder.VideoHolder) holder).video_length.setVisibility(View.VISIBLE);
                        ((BasicHolder.VideoHolder) holder).video_length.setText(videoListBean.getVideoLength());
                    } else {
                        ((BasicHolder.VideoHolder) holder).video_length.setVisibility(View.GONE);
                    }

                } else if(holder instanceof BasicHolder.LiveHolder){
                    // Live rows send taps on the body, thumbnail, static image and title to
                    // intentToActivity instead of NewsManager. Whether a player or only a still
                    // image shows depends on zbType and the video URL.
                    final BasicHolder.LiveHolder liveHolder = (BasicHolder.LiveHolder) holder;
                    // SAVE_PROGRESS is a static library field, so setting it false on each live
                    // bind applies class-wide, not only to this row's player.
                    JCVideoPlayerStandard.SAVE_PROGRESS = false;

                    // The same night and day colour swap as the video rows, applied to the live
                    // footer, divider and zhezhao.
                    if (AppApplication.getApp().isNightMode()) {
                        liveHolder.ll_vode_foot.setBackgroundResource(R.color.zxs_bg_night);
                        liveHolder.zhezhao.setVisibility(View.VISIBLE);
                        liveHolder.vode_divide_thin.setBackgroundResource(R.color.night_head);
                    } else {

                        liveHolder.ll_vode_foot.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                        liveHolder.zhezhao.setVisibility(View.GONE);
                        liveHolder.vode_divide_thin.setBackgroundResource(R.color.zxs_mine_line);
                    }
                    //设置宽高
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 26)) * 9 / 16);
                    // video_layout, jcVideoPlayer, zhezhao and xc_img each receive their own
                    // params with the same 16:9 height. The player and the still image therefore
                    // fill the same box whichever one is visible.
                    liveHolder.video_layout.setLayoutParams(params);
                    FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 26)) * 9 / 16);
                    liveHolder.jcVideoPlayer.setLayoutParams(params3);

                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 26)) * 9 / 16);
                    liveHolder.zhezhao.setLayoutParams(params2);

                    FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 26)) * 9 / 16);
                    liveHolder.xc_img.setLayoutParams(params4);
                    // All four tap targets open the same live page, so a tap anywhere on the card
                    // behaves the same.
                    liveHolder.bottom.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            intentToActivity(position);
                        }
                    });
                    liveHolder.jcVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            intentToActivity(position);
                        }
                    });
                    liveHolder.xc_img.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            intentToActivity(position);
                        }
                    });
                    ((LiveHolder) holder).yxVideoTitle.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            intentToActivity(position);
                        }
                    });
                    // Publication time uses the same getTime2 formatting as the video rows.
                    String time = videoListBean.getPubtime();
                    String times = TimeUtil.getTime2(time);
                    liveHolder.yxPubTime.setText(times);

                    ((BasicHolder.LiveHolder) holder).jcVideoPlayer.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {

                        // Live rows share the same static mute flag as the video rows.
                        @Override
                        public void onMuteChange(boolean isMute) {
                            AppConstant.VIDEOMUTE = isMute;
                        }
                    });

                    //播放回调接口
                    ((BasicHolder.LiveHolder) holder).jcVideoPlayer.setOnStartListener(new JCVideoPlayerStandard.onStartClickListener() {

                        //准备
                        @Override
                        public void onPrepare() {
                            // Posts the same AudioEvent as the video rows when a live player
                            // prepares.
                            EventBus.getDefault().post(new AudioEvent(3, -1));

                            // Only a "qukan" stream with status "zbz" counts as live: isLive turns
                            // true and the time labels and progress bar are hidden. Any other
                            // combination resets isLive and shows them. getZbType and getStatus
                            // must be non-null here.
                            if (videoListBean.getZbType().equals("qukan") && videoListBean.getStatus().equals("zbz")) {
                                JCVideoPlayer.isLive = true;
                                ((LiveHolder) holder).jcVideoPlayer.totalTimeTextView.setVisibility(View.INVISIBLE);
                                ((LiveHolder) holder).jcVideoPlayer.currentTimeTextView.setVisibility(View.INVISIBLE);
                                ((LiveHolder) holder).jcVideoPlayer.progressBar.setVisibility(View.INVISIBLE);
                            } else {
                                JCVideoPlayer.isLive = false;
                                ((LiveHolder) holder).jcVideoPlayer.totalTimeTextView.setVisibility(View.VISIBLE);
                                ((LiveHolder) holder).jcVideoPlayer.currentTimeTextView.setVisibility(View.VISIBLE);
                                ((LiveHolder) holder).jcVideoPlayer.progressBar.setVisibility(View.VISIBLE);
                            }
                            // playPosition is updated without a rebind here, so the badge rule at
                            // the end of this branch applies only when the row is next bound.
                            playPosition = position;
                            // Orientation is chosen at prepare time for live rows, with TextUtils
                            // guarding a null videoShowType before equals.
                            if (!TextUtils.isEmpty(videoListBean.getVideoShowType()) && videoListBean.getVideoShowType().equals("portrait")) {
                                ((LiveHolder) holder).jcVideoPlayer.setIsVertical(true);
                            } else {
                                ((LiveHolder) holder).jcVideoPlayer.setIsVertical(false);
                            }
                        }

                        //开始播放
                        @Override
                        public void onStart() {
                            // Records this live player for onEventMainThread and applies the
                            // shared mute flag.
                            jcVideoPlayerStandard = ((BasicHolder.LiveHolder) holder).jcVideoPlayer;
                            ((BasicHolder.LiveHolder) holder).jcVideoPlayer.setMute(AppConstant.VIDEOMUTE);

                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                    // The status picks the badge: "zbz" shows live_zhibozhong_attr, "yjs" shows
                    // live_huikan_attr, and "yg" shows live_yugao_attr and hides the start button.
                    // Any other status hides the badge, though the playPosition rule below has the
                    // last word.
                    if ("zbz".equals(videoListBean.getStatus())) {
                        //添加直播标题
                        ((LiveHolder) holder).yxTitleStyle.setVisibility(View.VISIBLE);
                        ((LiveHolder) holder).yxTitleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.live_zhibozhong_attr}).getResourceId(0, 0));

                    } else if ("yjs".equals(videoListBean.getStatus())) {
                        //添加回看
                        ((LiveHolder) holder).yxTitleStyle.setVisibility(View.VISIBLE);
                        ((LiveHolder) holder).yxTitleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.live_huikan_attr}).getResourceId(0, 0));

                    } else if ("yg".equals(videoListBean.getStatus())) {
                        //添加预告
                        ((LiveHolder) holder).jcVideoPlayer.startButton.setVisibility(View.GONE);
                        ((LiveHolder) holder).yxTitleStyle.setVisibility(View.VISIBLE);
                        ((LiveHolder) holder).yxTitleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.live_yugao_attr}).getResourceId(0, 0));
                    }else {
                        ((LiveHolder) holder).yxTitleStyle.setVisibility(View.GONE);

                    }
                    ((BasicHolder.LiveHolder) holder).yxVideoShare.setOnClickListener(new View.OnClickListener() {

                        // Shares a live item with "直播|" prefixed to the title, so the title
                        // "Match" is shared as "直播|Match".
                        @Override
                        public void onClick(View v) {
                            // The description argument is a fixed text here, where the video rows
                            // pass AppConstant.ZWSHARE.
                            uShare.initShareParam(videoListBean.getId(), "1", "直播|" + videoListBean.getTitle(), "来自示例客户端", videoListBean.getSharePic(), videoListBean.getShareUrl());
                            uShare.showPopupwindow();
                            final View contentView = LayoutInflater.from(mContext).inflate(R.layout.xinwen_activity_news_detailes, null);
                            uShare.showAtLocation((View) contentView.findViewById(R.id.relate_news_detail_layout),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    });
                    // The icon reflects cmtp equal to "yes", and the tap below checks the same
                    // condition again.
                    if( !TextUtils.isEmpty(videoListBean.getCmtp()) && videoListBean.getCmtp().equals("yes")){
                        ((BasicHolder.LiveHolder) holder).yxComment.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.kuaibao_comment_write_attr}).getResourceId(0, 0));

                    }else {
                        ((LiveHolder) holder).yxComment.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.zb_sp_comment_icon}).getResourceId(0, 0));
                    }

                    ((BasicHolder.LiveHolder) holder).yxComment.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The check is repeated at tap time, so a row whose cmtp is not "yes"
                            // shows a toast instead of opening comments.
                            if(!TextUtils.isEmpty(videoListBean.getCmtp())&&videoListBean.getCmtp().equals("yes")){
                                // Read ids are kept as one concatenated string. If it holds
                                // "101102", id "103" makes it "101102103", while id "102" is
                                // already contained and leaves it unchanged.
                                String zb_comment_ids=(String) SharePreferences.getNewsReadId(mContext,"");

                                // The contains test stops an id from being appended twice when the
                                // same row's comment button is tapped again.
                                if(!zb_comment_ids.contains(videoListBean.getId())){
                                    String newIds=zb_comment_ids+videoListBean.getId();
                                    SharePreferences.setNewsReadId(mContext,newIds);
                                }

                                // Opens SurfaceViewTestActivity with the same extras as
                                // intentToActivity, plus selectComment "Y".
                                Intent intent = new Intent(mContext, SurfaceViewTestActivity.class);
                                intent.putExtra("id", videoListBean.getId());
                                intent.putExtra("top_img", videoListBean.getPicture());
                                intent.putExtra("video", videoListBean.getVideo());
                                intent.putExtra("title", videoListBean.getTitle());
                                intent.putExtra("classify", videoListBean.getClassify());

                                // The topic key is the id prefixed with "zb-", so id "77" becomes
                                // "zb-77". The lookup is made before the activity starts.
                                CySDKUtil.getTopic_id(mContext, "zb-" + videoListBean.getId(), videoListBean.getShareUrl());
                                intent.putExtra("selectComment","Y");
                                intent.putExtra("mPortrait", videoListBean.getVideoShowType());
                                mContext.startActivity(intent);
                            }else{
                               // Shown when comments are not open for this live item.
                               ToastUtil.showToast(mContext.getString(R.string.colse_zb_comment));
                            }


                        }
                    });

                    // A player shows only for zbType "qukan" or "lubo" with a real URL. Null,
                    // empty and "null" in any letter case, such as "NULL", count as no URL and
                    // fall back to the still image xc_img.
                    String videoUrl = videoListBean.getVideo();
                    if ((videoListBean.getZbType().equals("qukan") || videoListBean.getZbType().equals("lubo"))
                            && (videoUrl != null && !"".equals(videoUrl) && !"null".equalsIgnoreCase(videoUrl))) {
                        (liveHolder).jcVideoPlayer.setVisibility(View.VISIBLE);
                        (liveHolder).xc_img.setVisibility(View.GONE);
                        (liveHolder).yxVideoTitle.setVisibility(View.VISIBLE);
                        // Only the part before the first "|" is handed to setUp, and the player
                        // title is left empty.
                        if (videoUrl.contains("|")) {
                            videoUrl = videoUrl.substring(0, videoUrl.indexOf("|"));
                        }
                        ((BasicHolder.LiveHolder) holder).jcVideoPlayer.setUp(videoUrl, 1, "");
                        //设置缩略图
                        final String imgAdd = videoListBean.getPicture();
                        //直播预告
                        if ("yg".equals(videoListBean.getStatus())) {
                            ((BasicHolder.LiveHolder) holder).jcVideoPlayer.startButton.setVisibility(View.GONE);
                        }
                        (liveHolder).yxVideoTitle.setText(videoListBean.getTitle());
                        // The cover loads into the player thumbnail with the big theme placeholder
                        // and no crossfade.
                        Glide.with(mContext).load(imgAdd).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).
                                into(((BasicHolder.LiveHolder) holder).jcVideoPlayer.thumbImageView);

                    } else {
                        (liveHolder).jcVideoPlayer.setVisibility(View.GONE);
                        (liveHolder).xc_img.setVisibility(View.VISIBLE);
                        (liveHolder).yxVideoTitle.setVisibility(View.VISIBLE);
                        (liveHolder).yxVideoTitle.setText(videoListBean.getTitle());
                        // Without a playable URL, the cover goes into xc_img, which was made
                        // visible in place of the hidden player.
                        Glide.with(mContext).load(videoListBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).
                                into(liveHolder.xc_img);
                    }
                    // Runs after the status badge code, so it decides the final visibility. The
                    // row at playPosition hides the badge, and every other row shows it, even one
                    // whose status matched no case.
                    if (position == playPosition) {
                        (liveHolder).yxTitleStyle.setVisibility(View.GONE);
                    } else {
                        (liveHolder).yxTitleStyle.setVisibility(View.VISIBLE);

                    }
                    ((BasicHolder.LiveHolder) holder).jcVideoPlayer.startButton.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.video_play_button}).getResourceId(0, 0));

                }

            }
        }
    }


    /**
     * Returns the code that onCreateViewHolder switches on, reading list in news mode and
     * videoList otherwise. -1 comes back when neither list has entries, or when a video's
     * videoShowType is neither "portrait" nor "horizontal".
     */
    @Override
    public int getItemViewType(int pos) {

        // Uses the same mode choice as onBindViewHolder, so a position is typed and bound from the
        // same list.
        if (list != null && list.size() > 0) {

            XinWenListViewBean xinWenListViewBean = list.get(pos);

            // The recommend-area sentinel is checked first: a row whose id and title both equal
            // the XinWenListHomeFragment constants is code 16 whatever its showType. Id and title
            // must be non-null for these equals calls.
            if (xinWenListViewBean.getId().equals(XinWenListHomeFragment.RECOMMENDAreaLayoutID) && xinWenListViewBean.getTitle().equals(XinWenListHomeFragment.RECOMMENDAreaLayoutTitle)) {
                return 16;
            }

            String showType = xinWenListViewBean.getShowType();
            String classify = xinWenListViewBean.getClassify();
            // showType "m0" splits on whether a picture is present: with a picture it gets code 1
            // (small single). Code 5 (no picture) is returned when the picture is null or empty.
            // Any other "m0" combination, and any unlisted showType, also gets code 5.
            if ("m0".equals(showType) && !TextUtils.isEmpty(xinWenListViewBean.getPicture()) && !"".equals(xinWenListViewBean.getPicture())) {
                return 1;
            } else if ("m0".equals(showType) && TextUtils.isEmpty(xinWenListViewBean.getPicture()) && "".equals(xinWenListViewBean.getPicture())) {
                return 5;
            } else if ("m1-ad".equals(showType)) {
                return 3;
            } else if ("m3".equals(showType)) {
                return 13;
            } else if ("m1".equals(showType) && classify != null && classify.equals("pic")) {
                return 4;
            } else if ("m1".equals(showType)) {
                return 2;
            }
            return 5;
        } else {
            if (videoList != null && videoList.size() > 0) {
                YXVideoListBean videoListBean = videoList.get(pos);
                // A "zb" item becomes a live row (12) only with showType m1. Otherwise it falls
                // through to the videoShowType tests like any other video, and classify must be
                // non-null here.
                if ("m1".equals(videoListBean.getShowType()) && videoListBean.getClassify().equals("zb")) {
                    return 12;
                }
                // 竖版视频适配
                if(videoListBean.getVideoShowType().equals("portrait")){
                    return 20;
                }else if (videoListBean.getVideoShowType().equals("horizontal")){
                    return 14;
                }

            }
        }

        // Reached when neither list has entries, or for a video with any other videoShowType.
        // onCreateViewHolder has no case for -1.
        return -1;
    }

    /**
     * Opens the live page for a videoList row, used by the four live tap targets. It bumps the
     * row's read count first, then passes id, cover, video URL, title, classify and orientation as
     * extras.
     */
    private void intentToActivity(final int position) {
        Log.i("test", "news normal adapter click position=" + position);
        // Parses readCount, adds one and stores it back as text, so "41" becomes "42". A readCount
        // that is not a decimal integer makes Integer.parseInt throw NumberFormatException before
        // the activity starts.
        videoList.get(position).setReadCount(Integer.parseInt(videoList.get(position).getReadCount()) + 1 + "");
        Intent intent = new Intent(mContext, SurfaceViewTestActivity.class);
        intent.putExtra("id", videoList.get(position).getId());
        intent.putExtra("top_img", videoList.get(position).getPicture());
        intent.putExtra("video", videoList.get(position).getVideo());
        intent.putExtra("title", videoList.get(position).getTitle());
        intent.putExtra("classify", videoList.get(position).getClassify());
        intent.putExtra("mPortrait", videoList.get(position).getVideoShowType());
        // The "zb-" prefixed topic lookup runs before startActivity, matching the live comment
        // path.
        CySDKUtil.getTopic_id(mContext, "zb-" + videoList.get(position).getId(), videoList.get(position).getShareUrl());
        mContext.startActivity(intent);
    }

    /**
     * Reports videoList's size whenever videoList is non-null, even empty, and falls back to
     * list's size only when videoList is null. With neither list present, the count is 0.
     */
    @Override
    public int getItemCount() {
        // This order is the reverse of onBindViewHolder and getItemViewType, which look at list
        // first.
        if (videoList != null) {
            return videoList.size();
        } else if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Called by the shared popup when a share from any row succeeds.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功");
    }

    /**
     * Called by the shared popup when a share fails; the Throwable is not shown to the user.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof VoiceBean) {
            // Before any player has started there is nothing to unmute, and the shared flag is
            // left as it is.
            if (jcVideoPlayerStandard != null) {
                if (AppConstant.VIDEOMUTE) {
                    AppConstant.VIDEOMUTE = false;
                    jcVideoPlayerStandard.setMuteLive(AppConstant.VIDEOMUTE);
                }
            }
        }
    }
}
