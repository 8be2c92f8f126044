/*
 * Binds a list of news items into a RecyclerView. Rows with a picture get a thumbnail layout (type
 * 1), and rows without one get a text-only layout (type 5); the first match of the search word in
 * each title is shown in red. getItemViewType picks the layout, onCreateViewHolder inflates it,
 * and onBindViewHolder fills titles, times, badges and buttons from the show flags and the shared
 * audio state in AppApplication. Row taps go to the registered OnItemClickListener,
 * openUnInteresting tracks which row has its dislike button open, and the audio buttons cast the
 * context to BaseActivity to drive its player. When list is null or empty, the count and type
 * lookup fall back to videoList.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.buben.BuBenUtils;
import com.calbedor.bj.zxs.event.VoiceBean;
import com.calbedor.bj.zxs.holder.BasicHolder;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerNew;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新闻记者站
 */
public class NewsReporterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UMShareListener {

    /**
     * Built once from the constructor's context and reused to inflate both row layouts.
     */
    final LayoutInflater mLayoutInflater;
    Context mContext;
    /**
     * Holds the same list object the caller passed in, not a copy, so a dislike removing a row
     * here also changes the caller's list.
     */
    List<XinWenListViewBean> list;
    /**
     * Used for the count and for the view type only when list is null or empty.
     */
    List<YXVideoListBean> videoList;
    /**
     * Share popup created in the constructor, with this adapter set as its result listener.
     */
    UmengSharePopupwindow uShare;
    private OnItemClickListener listener;
    public int playPosition = -1;
    /**
     * Adapter position of the row whose dislike button is shown, or -1 when none is open; at most
     * one row is open at a time.
     */
    public int openUnInteresting = -1;
    /**
     * Must not be null, because binding calls indexOf and length on it for every row.
     */
    private String searchWord;
    /**
     * Show flags are only read during binding: not-interested, audio, original badge and AI icon
     * start shown, and the recommend mark starts hidden.
     */
    private boolean isShowUnIntersting = true;
    private boolean isShowAudio = true;
    private boolean isShowRecommand = false;
    private boolean isShowOriginal = true;
    private boolean isShowAI = true;

    /**
     * Like the setters below, this only changes a flag, so rows already on screen keep their look
     * until the caller triggers a notify and they rebind.
     */
    public void isShowAudio(boolean isShowAudio) {
        this.isShowAudio = isShowAudio;
    }

    public void isShowInteresting(boolean isShowUnIntersting) {
        this.isShowUnIntersting = isShowUnIntersting;
    }

    public void setShowRecommand(boolean showRecommand) {
        this.isShowRecommand = showRecommand;
    }

    public void setShowOriginal(boolean showOriginal) {
        this.isShowOriginal = showOriginal;
    }

    public void setShowAI(boolean showAI) {
        this.isShowAI = showAI;
    }

    /**
     * The lists are stored by reference. The share popup and the EventBus registration are set up
     * here once per adapter.
     */
    public NewsReporterAdapter(Context context, String searchWord, List<XinWenListViewBean> list, List<YXVideoListBean> videoList) {
        mContext = context;
        this.list = list;
        this.videoList = videoList;
        mLayoutInflater = LayoutInflater.from(context);
        this.searchWord = searchWord;
        uShare = new UmengSharePopupwindow(mContext);
        uShare.setUMShareListener(this);
        // The check keeps a second adapter built on the same context from registering it twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 1 and 5 are inflated here; types 12 and 14 from getItemViewType have no case
        // and get an empty holder, which binding leaves as it is.
        switch (viewType) {
            case 1:
                return new BasicHolder.SmallSingleHolder(mLayoutInflater.inflate(R.layout.holder_smallsingle, parent, false));
            case 5:
                return new BasicHolder.NoPicHolder(mLayoutInflater.inflate(R.layout.holder_no_pic, parent, false));
            default:
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With no news items nothing is bound, so the placeholder holders created for the
        // video-list types stay blank.
        if (list == null || list.size() <= 0) {
            if (videoList != null) {
                videoList.size();
            }
            return;
        }
        final XinWenListViewBean xinWenListViewBean = list.get(position);
        String title = xinWenListViewBean.getTitle();
        // Only the first match is coloured. Example: title "City news today" with searchWord
        // "news" gives start 5 and end 9, so characters 5 to 8 turn red; a missing word gives
        // start -1 and no span.
        int searchStartIndex = title.indexOf(searchWord);
        int searchEndIndex = searchStartIndex + searchWord.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        if (searchEndIndex >= searchStartIndex && searchStartIndex >= 0) {
            ssb.setSpan(new ForegroundColorSpan(Color.RED), searchStartIndex, searchEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (holder instanceof BasicHolder.SmallSingleHolder) {
            final BasicHolder.SmallSingleHolder smallSingleHolder = (BasicHolder.SmallSingleHolder) holder;
            smallSingleHolder.left_title.setText(ssb);
            // Classify "sp" shows the video length label; every other classify hides it.
            if (xinWenListViewBean.getClassify().equals("sp")) {
                smallSingleHolder.video_length_small.setVisibility(View.VISIBLE);
                smallSingleHolder.video_length_small.setText(xinWenListViewBean.getVideoLength());
            } else {
                smallSingleHolder.video_length_small.setVisibility(View.GONE);
            }
            // Read items always take the read colour. Unread items follow night mode, and in night
            // mode the thumbnail also gets its dark overlay.
            if (xinWenListViewBean.isReading()) {
                smallSingleHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    smallSingleHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                    smallSingleHolder.left_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    smallSingleHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                    smallSingleHolder.left_zhezhao.setVisibility(View.GONE);
                }
            }
            String time = xinWenListViewBean.getPubtime();
            String timestr = TimeUtil.getTime2(time);
            smallSingleHolder.left_time.setText(timestr);
            // The placeholder is a theme attribute resolved to a drawable id, falling back to 0,
            // so day and night themes can supply different images.
            int[] attrs_small = new int[]{R.attr.placehold_small_attr};
            // The picture is centre-cropped first and then rounded. DiskCacheStrategy.SOURCE keeps
            // the original download on disk rather than the transformed bitmap.
            Glide.with(mContext)
                    .load(xinWenListViewBean.getPicture())
                    .transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(mContext.getTheme().obtainStyledAttributes(attrs_small).getResourceId(0, 0))
                    .into(smallSingleHolder.left_image);
            //负反馈
            if (openUnInteresting == position) {
                smallSingleHolder.left_dislike.setVisibility(View.VISIBLE);
            } else {
                smallSingleHolder.left_dislike.setVisibility(View.GONE);
            }
            //负反馈关闭
            if (isShowUnIntersting) {
                smallSingleHolder.left_not_interested.setVisibility(View.VISIBLE);
            } else {
                smallSingleHolder.left_not_interested.setVisibility(View.GONE);
            }
            smallSingleHolder.left_not_interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the same row's button again closes it. Example: with row 3 open,
                    // tapping row 3 sets -1, and tapping row 5 moves the open menu to 5.
                    if (openUnInteresting == position) {
                        openUnInteresting = -1;
                    } else {
                        openUnInteresting = position;
                    }
                    // Rebinding every row is what hides the button on the previously open row,
                    // since each bind compares openUnInteresting with its own position.
                    notifyDataSetChanged();
                }
            });
            smallSingleHolder.left_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the dislike with the user id and device id, adds the item id to the
                    // ignore list, and then drops the row locally.
                    BuBenUtils.dislike(SharePreferences.getUserIdNoDefault(mContext), AppApplication.deviceId, xinWenListViewBean.getId());
                    IgnoreList.addData(xinWenListViewBean.getId());
                    list.remove(position);
                    openUnInteresting = -1;
                    notifyDataSetChanged();
                }
            });
            // The badge is shown only when isShowOriginal is on, isOriginal is non-empty and
            // titleStyle is not the text "null". Example: titleStyle "1" with an empty isOriginal
            // shows no hot badge.
            if (isShowOriginal) {
                if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                    // An "Y" original flag takes precedence over titleStyle. The badge is hidden
                    // when isOriginal is empty or titleStyle is the literal string
                    // "null".
                    if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                        smallSingleHolder.left_titleStyle.setVisibility(View.VISIBLE);
                        int[] attrs = new int[]{R.attr.news_yc_attr};
                        smallSingleHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
                    } else {
                        //0：图文；1：热点；2：专题；3：置顶；4：广告,
                        if (xinWenListViewBean.getTitleStyle() == null || "".equals(xinWenListViewBean.getTitleStyle()) || "null".equals(xinWenListViewBean.getTitleStyle())) {
                            smallSingleHolder.left_titleStyle.setVisibility(View.GONE);
                        } else {
                            if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                                smallSingleHolder.left_titleStyle.setVisibility(View.GONE);
                            } else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                                smallSingleHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                int[] attrs = new int[]{R.attr.news_hot_attr};
                                smallSingleHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
                            } else if ("2".equals(xinWenListViewBean.getTitleStyle()) || xinWenListViewBean.getClassify().equals("zt")) {
                                smallSingleHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                int[] attrs = new int[]{R.attr.news_zhuanti_attr};
                                smallSingleHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
                            } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                                smallSingleHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                int[] attrs = new int[]{R.attr.news_top_attr};
                                smallSingleHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
                            } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                                smallSingleHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                int[] attrs = new int[]{R.attr.news_ad_attr};
                                smallSingleHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
                            }
                        }
                    }
                } else {
                    smallSingleHolder.left_titleStyle.setVisibility(View.GONE);
                }
            } else {
                smallSingleHolder.left_titleStyle.setVisibility(View.GONE);
            }

            if (isShowAI) {
                // The AI icon needs both the flag on and videoType exactly "aivideo".
                if (!TextUtils.isEmpty(xinWenListViewBean.getVideoType()) && xinWenListViewBean.getVideoType().equals("aivideo")) {
                    smallSingleHolder.icon_ai.setVisibility(View.VISIBLE);
                } else {
                    smallSingleHolder.icon_ai.setVisibility(View.GONE);
                }
            } else {
                smallSingleHolder.icon_ai.setVisibility(View.GONE);
            }

            //点击事件
            smallSingleHolder.smallsinglelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until setOnItemClickListener has been called. The position
                    // passed on is the one captured when this row was bound.
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            //组图
            if (xinWenListViewBean.getClassify().equals("pic")) {
                // Classify "pic" shows the picture count text; other items hide it.
                smallSingleHolder.count_images_0.setVisibility(View.VISIBLE);
                smallSingleHolder.count_images_0.setText(xinWenListViewBean.getPicCount());
            } else {
                smallSingleHolder.count_images_0.setVisibility(View.GONE);
            }
            //音频
            if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && AppApplication.AudioPlayStatus) {
                // The animated icon shows only when this item's id is the shared playing id and
                // the shared status says it is playing; otherwise the static play icon is set.
                int[] attrs = new int[]{R.attr.news_list_audio_gif};
                Glide.with(mContext).load(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0)).into(smallSingleHolder.play_audio);
            } else {
                int[] attrs = new int[]{R.attr.news_play_audio};
                smallSingleHolder.play_audio.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
            }
            smallSingleHolder.play_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeat taps are dropped. If this item is already the current audio and
                    // the activity has a player, the tap toggles pause; otherwise the whole list
                    // goes to the activity and playback starts at this position.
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
            // The audio button appears only for classify "zw" with isShowAudio on. The null check
            // matters here because the earlier classify checks in this branch call equals
            // directly.
            if (xinWenListViewBean.getClassify() != null && xinWenListViewBean.getClassify().equals("zw") && isShowAudio) {
                smallSingleHolder.play_audio.setVisibility(View.VISIBLE);
            } else {
                smallSingleHolder.play_audio.setVisibility(View.GONE);
            }
            // The recommend mark matches a lowercase "y", while the original badge above tests an
            // uppercase "Y".
            if (isShowRecommand) {
                if (xinWenListViewBean.getIsReporterRecommend() != null && xinWenListViewBean.getIsReporterRecommend().equals("y")) {
                    smallSingleHolder.news_recommend.setVisibility(View.VISIBLE);
                } else {
                    smallSingleHolder.news_recommend.setVisibility(View.GONE);
                }
            } else {
                smallSingleHolder.news_recommend.setVisibility(View.GONE);
            }

        } else if (holder instanceof BasicHolder.NoPicHolder) {
            // Follows the same steps as the thumbnail row for title colour, time, dislike menu,
            // badges, tap and audio, but has no image, video length, AI icon or recommend mark.
            BasicHolder.NoPicHolder mNoPicHolder = (BasicHolder.NoPicHolder) holder;
            mNoPicHolder.left_title.setText(ssb);
            if (xinWenListViewBean.isReading()) {
                mNoPicHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    mNoPicHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                } else {
                    mNoPicHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                }
            }
            String time = xinWenListViewBean.getPubtime();
            String timestr = TimeUtil.getTime2(time);
            mNoPicHolder.left_time.setText(timestr);
            //负反馈
            if (openUnInteresting == position) {
                mNoPicHolder.left_dislike.setVisibility(View.VISIBLE);
            } else {
                mNoPicHolder.left_dislike.setVisibility(View.GONE);
            }
            //负反馈关闭
            if (isShowUnIntersting) {
                mNoPicHolder.left_not_interested.setVisibility(View.VISIBLE);
            } else {
                mNoPicHolder.left_not_interested.setVisibility(View.GONE);
            }
            mNoPicHolder.left_not_interested.setOnClickListener(new View.OnClickListener() {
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
            mNoPicHolder.left_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuBenUtils.dislike(SharePreferences.getUserIdNoDefault(mContext), AppApplication.deviceId, xinWenListViewBean.getId());
                    IgnoreList.addData(xinWenListViewBean.getId());
                    list.remove(position);
                    openUnInteresting = -1;
                    notifyDataSetChanged();
                }
            });
            // Unlike the thumbnail row, this badge check is not gated by isShowOriginal.
            if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                    mNoPicHolder.left_titleStyle.setVisibility(View.VISIBLE);
                    int[] attrs = new int[]{R.attr.news_yc_attr};
                    mNoPicHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
                } else {
                    //0：图文；1：热点；2：专题；3：置顶；4：广告,
                    if (xinWenListViewBean.getTitleStyle() == null || "".equals(xinWenListViewBean.getTitleStyle()) || "null".equals(xinWenListViewBean.getTitleStyle())) {
                        mNoPicHolder.left_titleStyle.setVisibility(View.GONE);
                    } else {
                        if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                            mNoPicHolder.left_titleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                            mNoPicHolder.left_titleStyle.setVisibility(View.VISIBLE);
                            int[] attrs = new int[]{R.attr.news_hot_attr};
                            mNoPicHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
                        } else if ("2".equals(xinWenListViewBean.getTitleStyle()) || xinWenListViewBean.getClassify().equals("zt")) {
                            mNoPicHolder.left_titleStyle.setVisibility(View.VISIBLE);
                            int[] attrs = new int[]{R.attr.news_zhuanti_attr};
                            mNoPicHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
                        } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                            mNoPicHolder.left_titleStyle.setVisibility(View.VISIBLE);
                            int[] attrs = new int[]{R.attr.news_top_attr};
                            mNoPicHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
                        } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                            mNoPicHolder.left_titleStyle.setVisibility(View.VISIBLE);
                            int[] attrs = new int[]{R.attr.news_ad_attr};
                            mNoPicHolder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
                        }
                    }
                }
            } else {
                mNoPicHolder.left_titleStyle.setVisibility(View.GONE);
            }
            //点击事件
            mNoPicHolder.nopiclayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            //音频
            if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && AppApplication.AudioPlayStatus) {
                int[] attrs = new int[]{R.attr.news_list_audio_gif};
                Glide.with(mContext).load(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0)).into(mNoPicHolder.play_audio_no_pic);
            } else {
                int[] attrs = new int[]{R.attr.news_play_audio};
                mNoPicHolder.play_audio_no_pic.setImageResource(mContext.getTheme().obtainStyledAttributes(attrs).getResourceId(0, 0));
            }
            mNoPicHolder.play_audio_no_pic.setOnClickListener(new View.OnClickListener() {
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
            // Here only classify "zw" decides whether the audio button is shown.
            if (xinWenListViewBean.getClassify() != null && xinWenListViewBean.getClassify().equals("zw")) {
                mNoPicHolder.play_audio_no_pic.setVisibility(View.VISIBLE);
            } else {
                mNoPicHolder.play_audio_no_pic.setVisibility(View.GONE);
            }

            // The source label is always hidden in this layout.
            mNoPicHolder.left_source.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Stays -1 when both lists are null or empty; the view created for it is then the empty
        // placeholder.
        int type = -1;
        if (list != null && list.size() > 0) {
            XinWenListViewBean bean = list.get(position);
            String showType = bean.getShowType();
            bean.getClassify();
            // Any non-empty picture selects the thumbnail layout regardless of showType. Example:
            // picture "" with showType "m0" gives 5, and picture "" with "m2" gives 1.
            if (!TextUtils.isEmpty(bean.getPicture()) && !"".equals(bean.getPicture())) {
                type = 1;
            } else {
                // Type 5 needs showType "m0" and a null or empty picture; other showTypes fall
                // back to type 1.
                if ("m0".equals(showType) && (TextUtils.isEmpty(bean.getPicture()) || "".equals(bean.getPicture()))) {
                    type = 5;
                } else {
                    type = 1;
                }
            }
            return type;
        } else if (videoList != null && videoList.size() > 0) {
            YXVideoListBean bean = videoList.get(position);
            // A video item is type 12 only for showType "m1" with classify "zb"; every other video
            // item is type 14.
            if ("m1".equals(bean.getShowType()) && bean.getClassify().equals("zb")) {
                type = 12;
            } else {
                type = 14;
            }
            return type;
        }
        return type;
    }

    /**
     * Increments the item's read count, then opens SurfaceViewTestActivity with the item's id,
     * image, video, title and classify as extras.
     */
    private void intentToActivity(int position) {
        // The count is stored as text and parsed before adding one, so "41" becomes "42"; a
        // non-numeric count throws NumberFormatException before the activity starts.
        videoList.get(position).setReadCount(Integer.parseInt(videoList.get(position).getReadCount()) + 1 + "");
        Intent intent = new Intent(mContext, SurfaceViewTestActivity.class);
        intent.putExtra("id", videoList.get(position).getId());
        intent.putExtra("top_img", videoList.get(position).getPicture());
        intent.putExtra("video", videoList.get(position).getVideo());
        intent.putExtra("title", videoList.get(position).getTitle());
        intent.putExtra("classify", videoList.get(position).getClassify());
        // Looks up the comment topic under the key "zb-" plus the item id, so id "123" gives
        // "zb-123", together with the share URL.
        CySDKUtil.getTopic_id(mContext, "zb-" + videoList.get(position).getId(), videoList.get(position).getShareUrl());
        mContext.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // The row count comes from list whenever it has items, matching binding and type lookup.
        // videoList is counted only when list is null or empty.
        if (list != null && list.size() > 0) {
            return list.size();
        } else if (videoList != null) {
            return videoList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Share callbacks from the popup only show a toast: "分享成功" means the share succeeded and
        // "分享失败" means it failed; start and cancel do nothing.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    JCVideoPlayerStandard jcVideoPlayerStandard;

    @Subscribe
    public void onEventMainThread(Object events) {
        if (events instanceof VoiceBean) {
            // Only when a player is held and the shared mute flag is on: the flag is cleared
            // globally first, and the player is then unmuted with that cleared value.
            if (jcVideoPlayerStandard != null && AppConstant.VIDEOMUTE) {
                AppConstant.VIDEOMUTE = false;
                jcVideoPlayerStandard.setMuteLive(AppConstant.VIDEOMUTE);
            }
        }
    }


    JCVideoPlayerNew jcVideoPlayerNew;

    /**
     * Stored listener receives row positions from both row layouts; passing null turns row taps
     * off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
