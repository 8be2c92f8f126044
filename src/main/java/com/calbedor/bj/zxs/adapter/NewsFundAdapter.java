/*
 * Feeds a RecyclerView with one of two row sources, news beans or video and live beans, plus an
 * optional header row built from a FundBean at position 0. getItemCount and getItemViewType decide
 * the row count and a numeric view type per row. onCreateViewHolder turns that type into a holder,
 * and onBindViewHolder fills it, shifting news indexes by one whenever fundBean is set. Video and
 * live players report start and prepare back into the adapter: they record the playing row in
 * playPosition, share the global mute flag AppConstant.VIDEOMUTE, and trigger a full rebind. News
 * clicks go out through an OnItemClickListener set from outside, while video, live, comment and
 * share controls open screens or the share popup themselves.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.XianTouTiaoActivity;
import com.calbedor.bj.zxs.activity.XinWenPingLunActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.FundBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.VoiceBean;
import com.calbedor.bj.zxs.holder.BasicHolder;
import com.calbedor.bj.zxs.holder.BasicHolder.FundBannerHolder;
import com.calbedor.bj.zxs.holder.BasicHolder.LiveHolder;
import com.calbedor.bj.zxs.holder.BasicHolder.VideoHolder;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerNew;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基金加适配器
 */

public class NewsFundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UMShareListener {

    /**
     * Used for inflating, Glide requests, theme attribute lookups and every startActivity call.
     * Those calls pass no extra intent flags, so it is expected to be a context that can start
     * activities directly.
     */
    Context mContext;
    /**
     * News rows. When this is non-null and non-empty, both onBindViewHolder and getItemViewType
     * use it and ignore videoList.
     */
    List<XinWenListViewBean> list;
    /**
     * Video and live rows. getItemCount checks this list before the news list, so a non-null
     * videoList decides the row count even when it is empty.
     */
    List<YXVideoListBean> videoList;
    final LayoutInflater mLayoutInflater;
    /**
     * Text that is coloured red inside each news title. indexOf and length are called on it
     * without a null check, so it must not be null when news rows are bound.
     */
    private String searchWord;
    /**
     * Holds the player of the most recently started plain video row; it is assigned from that
     * row's onStart callback.
     */
    JCVideoPlayerNew jcVideoPlayerNew;
    /**
     * Holds the player of the most recently started live row. onEventMainThread reads it to switch
     * that player's sound back on.
     */
    JCVideoPlayerStandard jcVideoPlayerStandard;
    private OnItemClickListener listener;
    /**
     * Adapter position of the row whose player last reached onPrepare, or -1 before any has. Live
     * rows compare their own position with it to decide whether to show the status badge, and
     * video rows compare it to decide whether to show the AI badge.
     */
    private int playPosition = -1;
    /**
     * A single share popup built in the constructor and reused by every share button. Its success,
     * failure and cancel callbacks come back to this adapter.
     */
    UmengSharePopupwindowBak uShare;
    public int openUnInteresting = -1;
    private boolean isShowUnIntersting = true;

    /**
     * When non-null, row 0 becomes the fund header and every news index is shifted by one. The
     * header bind also calls getData() on it without a null check.
     */
    public FundBean fundBean;


    /**
     * Keeps the caller's list references as they are, so later changes to those lists appear here
     * once the caller notifies the adapter.
     */
    public NewsFundAdapter(Context context, String search, List<XinWenListViewBean> dataList,
                           List<YXVideoListBean> yxVideoDataList, FundBean fundBean) {
        mContext = context;
        list = dataList;
        videoList = yxVideoDataList;
        mLayoutInflater = LayoutInflater.from(context);

        searchWord = search;

        this.fundBean = fundBean;

        // The popup is created once here rather than per click, so every row shares the same share
        // parameters object. Each click overwrites those parameters through initShareParam.
        uShare = new UmengSharePopupwindowBak(mContext);
        uShare.setUMShareListener(this);

        // EventBus throws if the same subscriber is registered twice, so the isRegistered check
        // guards against that when several adapters share one context. Note that the context is
        // registered here, not this adapter.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
    }

    /**
     * The type numbers here must match the ones returned by getItemViewType. Any other number,
     * including -1, returns an empty holder with nothing bound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts as null, but every case including default assigns it, so a holder is always
        // returned.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:// 一个标题，左图右文
                holder = new BasicHolder.SmallSingleHolder(mLayoutInflater.inflate(R.layout.holder_smallsingle, parent, false));
                break;
            case 2:// 一个标题，一张大图
                holder = new BasicHolder.BigSingleHolder(mLayoutInflater.inflate(R.layout.holder_bigsingle, parent, false));
                break;
            case 3://广告
                holder = new BasicHolder.BigADHolder(mLayoutInflater.inflate(R.layout.holder_bigad, parent, false));
                break;
            case 4:// 一个标题，随展图集
                holder = new BasicHolder.PicHolder(mLayoutInflater.inflate(R.layout.holder_pic, parent, false));
                break;
            case 5:// 一个标题，没有图，只有文字
                holder = new BasicHolder.NoPicHolder(mLayoutInflater.inflate(R.layout.holder_no_pic, parent, false));
                break;
            case 14:// 一个标题，然后带一个小播放器，中间放图片
                holder = new BasicHolder.VideoHolder(mLayoutInflater.inflate(R.layout.holder_video_simple, parent, false));
                break;
            case 12:// 直播列表的holder
                holder = new BasicHolder.LiveHolder(mLayoutInflater.inflate(R.layout.holder_video, parent, false));
                break;
            case 13:// 三个加一个标题
                holder = new BasicHolder.ThreePicHolder(mLayoutInflater.inflate(R.layout.holder_three_pic, parent, false));
                break;
            case 15://基金头部
                holder = new BasicHolder.FundBannerHolder(mLayoutInflater.inflate(R.layout.holder_fund_banner, parent, false));
                break;
            default:
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
                // The bare View gives rows of unknown type zero content and no bind branch matches
                // them.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
                break;
        }

        return holder;
    }

    /**
     * Takes one of three paths: the fund header holder, the news list, or the video list. Within
     * each path the concrete holder class picks the bind code. The position is captured as final
     * in every click listener, so clicks report the position the row had when it was last bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The header is matched by holder type before the news branch runs. This keeps position 0
        // from reaching list.get(position - 1), which would ask for index -1.
        if (viewHolder instanceof BasicHolder.FundBannerHolder) {
            Log.i("test", "fund holder-----------");
            //等于0是banner
            if (fundBean.getData().getBanner() != null && fundBean.getData().getBanner().size() > 0) {
                FundBannerHolder holder = (FundBannerHolder) viewHolder;
                //修改为粗体
                holder.xtt.getPaint().setFakeBoldText(true);
                holder.hydt.getPaint().setFakeBoldText(true);
                final XinWenListViewBean xinWenListViewBean = fundBean.getData().getBanner().get(0);
                // CenterCrop runs first and the rounded transform second, so corners are cut from
                // the already cropped image. SOURCE caching stores the original download rather
                // than the transformed result. The placeholder drawable is read from a theme
                // attribute.
                Glide.with(mContext).load(xinWenListViewBean.getPicture())
                        .transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(mContext.obtainStyledAttributes(new int[]{R.attr.sixteenfivedefault}).getDrawable(0))
                        .into(holder.sixteenFiveImageView);
                //给控件赋值
                holder.toptitle.setText(xinWenListViewBean.getTitle());
                // Tapping the banner hands the whole banner bean to NewsManager, which builds the
                // detail intent from it.
                holder.bannerlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewsManager newsManager = new NewsManager();
                        newsManager.newsIntentFromBean(mContext, xinWenListViewBean);
                    }
                });
            }
            // A new FundFreshAdapter is built on every bind of the header and set on the nested
            // list. The list therefore always reflects the current xtt data.
            if (fundBean.getData().getXtt() != null && fundBean.getData().getXtt().size() > 0) {
                FundFreshAdapter fundFreshAdapter = new FundFreshAdapter(mContext, fundBean.getData().getXtt());
                FundBannerHolder holder = (FundBannerHolder) viewHolder;
                holder.noScrollListview.setAdapter(fundFreshAdapter);

                // The "more" link is only wired when xtt has items. With an empty xtt list, any
                // listener from an earlier bind of this holder stays in place.
                holder.morefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //进入更多
                        Intent intent = new Intent(mContext, XianTouTiaoActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (list != null && list.size() > 0) {
            //推荐接口
            final XinWenListViewBean bean;

            // When fundBean is set, row 0 is the header, so news rows are shifted
            // by one. For example, position 3 reads list.get(2). Without fundBean, the
            // position is used as is.
            if (fundBean != null) {
                bean = list.get(position - 1);
            } else {
                bean = list.get(position);
            }
            // The bean is read using the header offset explained above. With fundBean set and 10
            // news items, adapter positions 1 to 10 map to list indexes 0 to 9.
            Log.i("fund", "xinWenListViewBean===" + bean.toString());
            //设置联想词搜索变色
            String title = bean.getTitle();
            // indexOf returns -1 when the word is absent, and the begin >= 0 test then skips the
            // span. Example: title "Fund news today" with search "news" gives begin 5 and end 9,
            // so "news" turns red. Only the first occurrence is coloured. An empty search word
            // gives begin 0 and end 0, a zero-length span.
            int begin = title.indexOf(searchWord);
            int end = begin + searchWord.length();
            SpannableStringBuilder style = new SpannableStringBuilder(title);
            if ((end >= begin) && (begin >= 0)) {
                // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the match take the red
                // colour too, while text inserted before it does not.
                style.setSpan(new ForegroundColorSpan(Color.RED), begin, end,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Left image, right text row (type 1). Every visible field is set on each bind because
            // a recycled holder still shows the previous row's values.
            if (viewHolder instanceof BasicHolder.SmallSingleHolder) {
                final BasicHolder.SmallSingleHolder holder = (BasicHolder.SmallSingleHolder) viewHolder;
                holder.left_title.setText(style);
                holder.left_source.setText(bean.getSource());
                holder.left_source.setVisibility(View.VISIBLE);

                // getClassify must be non-null here because equals is called on its result. Only
                // "sp" items show the video length label.
                if (bean.getClassify().equals("sp")) {
                    holder.video_length_small.setVisibility(View.VISIBLE);
                    holder.video_length_small.setText(bean.getVideoLength());
                } else {
                    holder.video_length_small.setVisibility(View.GONE);
                }
                // Read items get the read colour and skip the night-mode block entirely.
                // left_zhezhao is therefore only updated for unread items.
                if (bean.isReading()) {
                    holder.left_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getApp().isNightMode()) {
                        holder.left_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                        holder.left_zhezhao.setVisibility(View.VISIBLE);
                    } else {
                        holder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.left_zhezhao.setVisibility(View.GONE);
                    }
                }
                // getTime2 turns the raw pubtime into the displayed time text; this holder does
                // not use the other formatter, getTime.
                String time2 = TimeUtil.getTime2(bean.getPubtime());
                holder.left_time.setText(time2);
                //实现圆角
                Glide.with(mContext).load(bean.getPicture())
                        .transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(mContext.obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                        .into(holder.left_image);


                // Both dislike controls are hidden on every bind, so they never appear in this
                // feed.
                holder.left_dislike.setVisibility(View.GONE);
                holder.left_not_interested.setVisibility(View.GONE);

                //右上角的如图标签
                if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())) {
                    if (bean.getIsOriginal().equals("Y")) {//原创
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        // obtainStyledAttributes on the theme resolves the attribute to a drawable
                        // resource id, with 0 returned when the theme does not define it.
                        holder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                    } else {
                        if (bean.getTitleStyle() == null || "".equals(bean.getTitleStyle()) || "null".equals(bean.getTitleStyle())) {
                            holder.left_titleStyle.setVisibility(View.GONE);
                        } else {
                            if ("0".equals(bean.getTitleStyle())) {
                                holder.left_titleStyle.setVisibility(View.GONE);
                            } else if ("1".equals(bean.getTitleStyle())) {//热点
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                holder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                            } else if ("2".equals(bean.getTitleStyle()) || bean.getClassify().equals("zt")) {//专题
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                holder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                            } else if ("3".equals(bean.getTitleStyle())) {//置顶
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                holder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                            } else if ("4".equals(bean.getTitleStyle())) {//广告
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                holder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                            }
                        }
                    }
                } else {
                    holder.left_titleStyle.setVisibility(View.GONE);
                }


                // ai视频标识不显示
                holder.icon_ai.setVisibility(View.GONE);


                // Tapping the row does nothing when no listener has been set through
                // setOnItemClickListener.
                holder.smallsinglelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The index passed to the listener uses the same header offset as the
                            // bean lookup, so the listener receives the list index, not the
                            // adapter position.
                            if (fundBean != null) {
                                listener.onClick(position - 1);
                            } else {
                                listener.onClick(position);
                            }
                        }
                    }
                });

                // 一个标题，左图右文，左图右小视频
                if (bean.getClassify().equals("pic")) {
                    holder.count_images_0.setVisibility(View.VISIBLE);
                    holder.count_images_0.setText(bean.getPicCount());
                } else {
                    holder.count_images_0.setVisibility(View.GONE);
                }

                //不显示音频图标
                holder.play_audio.setVisibility(View.GONE);


            } else if (viewHolder instanceof BasicHolder.ThreePicHolder) {
                // Three-image row (type 13). The badge rules match the small single row, except
                // that code "4" shows the headline icon and no "zt" classify rule exists.
                final BasicHolder.ThreePicHolder holder = (BasicHolder.ThreePicHolder) viewHolder;
                holder.images_title.setText(style);
                if (bean.isReading()) {
                    holder.images_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getApp().isNightMode()) {
                        holder.images_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                        holder.imgs_zhezhao.setVisibility(View.VISIBLE);
                    } else {
                        holder.images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.imgs_zhezhao.setVisibility(View.GONE);
                    }
                }

                String time2 = TimeUtil.getTime2(bean.getPubtime());
                holder.images_time.setText(time2);

                if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())) {
                    if (bean.getIsOriginal().equals("Y")) {//原创
                        holder.images_titleStyle.setVisibility(View.VISIBLE);
                        holder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                    } else {
                        if (bean.getTitleStyle() == null || "".equals(bean.getTitleStyle()) || "null".equals(bean.getTitleStyle())) {
                            // clearAnimation stops any animation running on the badge view before
                            // it is hidden. It is only done in this empty-style case.
                            holder.images_titleStyle.clearAnimation();
                            holder.images_titleStyle.setVisibility(View.GONE);
                        } else {
                            if ("0".equals(bean.getTitleStyle())) {
                                holder.images_titleStyle.setVisibility(View.GONE);
                            } else if ("1".equals(bean.getTitleStyle())) {//热点
                                holder.images_titleStyle.setVisibility(View.VISIBLE);
                                holder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                            } else if ("2".equals(bean.getTitleStyle())) {//专题
                                holder.images_titleStyle.setVisibility(View.VISIBLE);
                                holder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                            } else if ("3".equals(bean.getTitleStyle())) {//置顶
                                holder.images_titleStyle.setVisibility(View.VISIBLE);
                                holder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                            } else if ("4".equals(bean.getTitleStyle())) {//头条
                                holder.images_titleStyle.setVisibility(View.VISIBLE);
                                holder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                            }
                        }
                    }
                } else {
                    holder.images_titleStyle.setVisibility(View.GONE);
                }

                //拓展屏蔽功能，隐藏一些元素
                holder.images_dislike.setVisibility(View.GONE);

                holder.images_not_interested.setVisibility(View.GONE);

                holder.item_images_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {

                            if (fundBean != null) {
                                listener.onClick(position - 1);
                            } else {
                                listener.onClick(position);
                            }                        }
                    }
                });

                //展示数据
                List<String> listItemPhoto = new ArrayList<>();
                listItemPhoto.add(bean.getAppPic1());
                listItemPhoto.add(bean.getAppPic2());
                listItemPhoto.add(bean.getAppPic3());
                String picCount = "";
                if (bean.getClassify().equals("pic")) {
                    picCount = bean.getPicCount();
                }

                // Screen width minus 36dp of spacing, split into three equal cells. Example: on a
                // 1080px screen where 36dp converts to 108px, (1080 - 108) / 3 = 324px per image.
                // Integer division drops any remainder.
                int itemWidth = (AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 36)) / 3;
                ThreePic_Gridview_adapter threepic_adapter = new ThreePic_Gridview_adapter(mContext, listItemPhoto, bean, itemWidth);

                // A new grid adapter is created on every bind, so recycled holders never keep the
                // previous row's images.
                holder.gridView.setAdapter(threepic_adapter);


                holder.play_audio.setVisibility(View.GONE);


            } else if (viewHolder instanceof BasicHolder.BigSingleHolder) {
                // Large single image row (type 2). getItemViewType never returns 2, but the
                // binding is here for any holder of this class.
                BasicHolder.BigSingleHolder holder = (BasicHolder.BigSingleHolder) viewHolder;
                holder.large_title.setText(style);
                // Both branches set the title to white. Night mode only toggles the darkening
                // overlay on the image.
                if (AppApplication.getApp().isNightMode()) {
                    holder.large_title.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.large_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    holder.large_title.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.large_zhezhao.setVisibility(View.GONE);
                }
                String time2 = TimeUtil.getTime(bean.getPubtime());

                // Unlike the small row, there is no crop or rounding transform here. dontAnimate
                // shows the image without Glide's fade.
                Glide.with(mContext).load(bean.getPicture())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                        .into(holder.large_image);
                // Layout params are rebuilt in code on every bind, so they override whatever the
                // XML set. The image is 200dp tall with 13dp side margins and a 10dp top margin.
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(mContext, 200));
                imageParams.setMargins(DensityUtils2.dip2px(mContext, 13), DensityUtils2.dip2px(mContext, 10), DensityUtils2.dip2px(mContext, 13), 0);
                holder.large_image.setLayoutParams(imageParams);

                // The title is a 38dp strip with the same 13dp side margins, placed with BOTTOM
                // gravity so it lies across the lower edge of the image inside the FrameLayout.
                FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(mContext, 38));
                textViewParams.setMargins(DensityUtils2.dip2px(mContext, 13), 0, DensityUtils2.dip2px(mContext, 13), 0);
                textViewParams.gravity = Gravity.BOTTOM;
                holder.large_title.setLayoutParams(textViewParams);

                // The outer container is also fixed at 200dp, with a 10dp bottom margin that
                // spaces it from the next row.
                LinearLayout.LayoutParams FrameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(mContext, 200));
                FrameParams.setMargins(0, 0, 0, DensityUtils2.dip2px(mContext, 10));
                holder.item_large_layout.setLayoutParams(FrameParams);

                // Tag codes: "kong" hides the tag, "dj" exclusive, "tt" headline, "rd" hot. Any
                // other non-empty code leaves the tag visible with whatever image it already had.
                if (bean.getTagStyle() == null || "".equals(bean.getTagStyle()) || "null".equals(bean.getTagStyle())) {
                    holder.large_tag.setVisibility(View.GONE);
                } else {
                    holder.large_tag.setVisibility(View.VISIBLE);
                    if ("kong".equals(bean.getTagStyle())) {
                        holder.large_tag.setVisibility(View.GONE);
                    } else if ("dj".equals(bean.getTagStyle())) {//独家
                        holder.large_tag.setVisibility(View.VISIBLE);
                        holder.large_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));

                    } else if ("tt".equals(bean.getTagStyle())) {//头条
                        holder.large_tag.setVisibility(View.VISIBLE);
                        holder.large_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));

                    } else if ("rd".equals(bean.getTagStyle())) {//热点
                        holder.large_tag.setVisibility(View.VISIBLE);
                        holder.large_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));

                    }
                }

                // The tag is pinned to the top-right corner, 20dp in from the top and right edges.
                FrameLayout.LayoutParams newimageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                newimageParams.gravity = Gravity.RIGHT | Gravity.TOP;
                newimageParams.setMargins(0, DensityUtils2.dip2px(mContext, 20), DensityUtils2.dip2px(mContext, 20), 0);
                holder.large_tag.setLayoutParams(newimageParams);

                // Classify is compared ignoring case here, unlike the other holders. A picture set
                // shows "<count> 图" and hides the play button, a video shows the play button, and
                // anything else hides both.
                if ("pic".equalsIgnoreCase(bean.getClassify())) {
                    holder.large_picCount.setVisibility(View.VISIBLE);
                    holder.large_picCount.setText(bean.getPicCount() + " 图");
                    holder.large_button_play.setVisibility(View.GONE);
                } else if ("sp".equalsIgnoreCase(bean.getClassify())) {
                    holder.large_picCount.setVisibility(View.GONE);
                    holder.large_button_play.setVisibility(View.VISIBLE);
                } else {
                    holder.large_picCount.setVisibility(View.GONE);
                    holder.large_button_play.setVisibility(View.GONE);
                }

                holder.bigsinglelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(fundBean != null ? position - 1 : position);
                        }
                    }
                });
            } else if (viewHolder instanceof BasicHolder.NoPicHolder) {
                // Text-only row (type 5). It reuses the small row's title colour and badge rules,
                // but has no mask view to toggle in night mode.
                final BasicHolder.NoPicHolder holder = (BasicHolder.NoPicHolder) viewHolder;
                holder.left_title.setText(style);
                holder.left_source.setText(bean.getSource());
                holder.left_source.setVisibility(View.VISIBLE);
                if (bean.isReading()) {
                    holder.left_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getApp().isNightMode()) {
                        holder.left_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                    } else {
                        holder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                    }
                }
                String time2 = TimeUtil.getTime2(bean.getPubtime());
                holder.left_time.setText(time2);


                holder.left_dislike.setVisibility(View.GONE);


                holder.left_not_interested.setVisibility(View.GONE);

                //右上角的如图标签
                if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())) {
                    if (bean.getIsOriginal().equals("Y")) {//原创
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        holder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                    } else {
                        if (bean.getTitleStyle() == null || "".equals(bean.getTitleStyle()) || "null".equals(bean.getTitleStyle())) {
                            holder.left_titleStyle.setVisibility(View.GONE);
                        } else {
                            if ("0".equals(bean.getTitleStyle())) {
                                holder.left_titleStyle.setVisibility(View.GONE);
                            } else if ("1".equals(bean.getTitleStyle())) {//热点
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                holder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                            } else if ("2".equals(bean.getTitleStyle()) || bean.getClassify().equals("zt")) {//专题
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                holder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                            } else if ("3".equals(bean.getTitleStyle())) {//置顶
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                holder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                            } else if ("4".equals(bean.getTitleStyle())) {//广告
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                holder.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                            }
                        }
                    }
                } else {
                    holder.left_titleStyle.setVisibility(View.GONE);
                }

                // Tap reports the list index (position minus one when the header is present) to
                // the outside listener.
                holder.nopiclayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(fundBean != null ? position - 1 : position);
                        }
                    }
                });

                // Audio button hidden for every no-picture row.
                holder.play_audio_no_pic.setVisibility(View.GONE);
            } else if (viewHolder instanceof BasicHolder.BigADHolder) {
                // Ad row (type 3). The holder is cast again on each access instead of being held
                // in a local.
                if (bean.isReading()) {
                    ((BasicHolder.BigADHolder) viewHolder).ad_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getApp().isNightMode()) {
                        ((BasicHolder.BigADHolder) viewHolder).ad_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                        ((BasicHolder.BigADHolder) viewHolder).ad_shadow.setVisibility(View.VISIBLE);
                    } else {
                        ((BasicHolder.BigADHolder) viewHolder).ad_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                        ((BasicHolder.BigADHolder) viewHolder).ad_shadow.setVisibility(View.GONE);
                    }
                }
                // The ad title is shown only when adTitle is non-empty. Otherwise the view is
                // hidden rather than left with old text.
                if (!TextUtils.isEmpty(bean.getAdTitle())) {
                    ((BasicHolder.BigADHolder) viewHolder).ad_title.setVisibility(View.VISIBLE);
                    ((BasicHolder.BigADHolder) viewHolder).ad_title.setText(bean.getAdTitle());
                } else {
                    ((BasicHolder.BigADHolder) viewHolder).ad_title.setVisibility(View.GONE);
                }
                // The ad icon appears only for titleStyle "4". Empty, "null" or any other code
                // hides it.
                if (bean.getTitleStyle() == null || "".equals(bean.getTitleStyle()) || "null".equals(bean.getTitleStyle())) {
                    ((BasicHolder.BigADHolder) viewHolder).ad_icon_big.setVisibility(View.GONE);
                } else {
                    if ("4".equals(bean.getTitleStyle())) {
                        ((BasicHolder.BigADHolder) viewHolder).ad_icon_big.setVisibility(View.VISIBLE);
                    } else {
                        ((BasicHolder.BigADHolder) viewHolder).ad_icon_big.setVisibility(View.GONE);
                    }
                }
                // The placeholder is passed as a resource id rather than a drawable. RESULT
                // caching stores the decoded, sized image rather than the original download.
                DrawableRequestBuilder<String> urlImage = Glide.with(mContext).load(bean.getPicture())
                        .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0, 0))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate();
                urlImage.into(((BasicHolder.BigADHolder) viewHolder).ad_imageview);
                ((BasicHolder.BigADHolder) viewHolder).big_ad_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(fundBean != null ? position - 1 : position);
                        }
                    }
                });
            } else if (viewHolder instanceof BasicHolder.PicHolder) {
                // Picture-set row (type 4). It has no read-state colouring and no badge, only the
                // night overlay, time, image and count.
                final BasicHolder.PicHolder holder = (BasicHolder.PicHolder) viewHolder;
                holder.large_title_pic.setText(style);
                if (AppApplication.getApp().isNightMode()) {
                    holder.large_zhezhao_pic.setVisibility(View.VISIBLE);
                } else {
                    holder.large_zhezhao_pic.setVisibility(View.GONE);
                }
                holder.large_time_pic.setText(TimeUtil.getTime2(bean.getPubtime()));
                Glide.with(mContext).load(bean.getPicture())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                        .into(holder.large_image_pic);
                // The count view is always made visible and filled, since this holder type is only
                // chosen for "pic" items.
                holder.large_picCount_pic.setVisibility(View.VISIBLE);
                holder.large_picCount_pic.setText(bean.getPicCount());
                holder.item_large_layout_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(fundBean != null ? position - 1 : position);
                        }
                    }
                });
            }

        } else if (videoList != null && videoList.size() > 0) {
            // The video branch reads videoList at the raw position, with no header offset.
            final YXVideoListBean videoListBean = videoList.get(position);
            if (viewHolder instanceof BasicHolder.VideoHolder) {

                // The footer background, mask and divider colours follow night mode on every bind.
                if (AppApplication.getApp().isNightMode()) {
                    ((BasicHolder.VideoHolder) viewHolder).ll_vode_foot.setBackgroundResource(R.color.zxs_bg_night);
                    ((BasicHolder.VideoHolder) viewHolder).zhezhao.setVisibility(View.VISIBLE);
                    ((BasicHolder.VideoHolder) viewHolder).vode_divide_thin.setBackgroundResource(R.color.night_head);
                } else {
                    ((BasicHolder.VideoHolder) viewHolder).ll_vode_foot.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                    ((BasicHolder.VideoHolder) viewHolder).zhezhao.setVisibility(View.GONE);
                    ((BasicHolder.VideoHolder) viewHolder).vode_divide_thin.setBackgroundResource(R.color.zxs_mine_line);
                }

                // The title listener is only attached when the holder has a title view. The footer
                // area below gets the same action unconditionally.
                if (((BasicHolder.VideoHolder) viewHolder).yxVideoTitle != null) {
                    ((BasicHolder.VideoHolder) viewHolder).yxVideoTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the video detail with classify "sp", the bean's fields, and
                            // two empty strings in the positions NewsManager expects.
                            NewsManager newsManager = new NewsManager();
                            newsManager.newsIntent(mContext, "sp", videoListBean.getId(), "", videoListBean.getPicture(),
                                    videoListBean.getVideo(), videoListBean.getTitle(), "", videoListBean.getContent(), videoListBean.getSource(),
                                    videoListBean.getPubtime(), videoListBean.getVideoShowType());
                        }
                    });
                }
                ((BasicHolder.VideoHolder) viewHolder).bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsManager newsManager = new NewsManager();
                        newsManager.newsIntent(mContext, "sp", videoListBean.getId(), "", videoListBean.getPicture(),
                                videoListBean.getVideo(), videoListBean.getTitle(), "", videoListBean.getContent(), videoListBean.getSource(),
                                videoListBean.getPubtime(), videoListBean.getVideoShowType());
                    }
                });

                // 设置发布时间
                String time2 = TimeUtil.getTime2(videoListBean.getPubtime());
                ((BasicHolder.VideoHolder) viewHolder).yxPubTime.setText(time2);

                // Video title styles use fixed drawables rather than theme attributes. A code
                // outside 0 to 4 leaves the badge as it was.
                if ("0".equals(videoListBean.getTitleStyle())) {
                    ((BasicHolder.VideoHolder) viewHolder).yxTitleStyle.setVisibility(View.GONE);
                } else if ("1".equals(videoListBean.getTitleStyle())) {
                    ((BasicHolder.VideoHolder) viewHolder).yxTitleStyle.setVisibility(View.VISIBLE);
                    ((BasicHolder.VideoHolder) viewHolder).yxTitleStyle
                            .setImageResource(R.drawable.titlestyle_redian);
                } else if ("2".equals(videoListBean.getTitleStyle())) {
                    ((BasicHolder.VideoHolder) viewHolder).yxTitleStyle.setVisibility(View.VISIBLE);
                    ((BasicHolder.VideoHolder) viewHolder).yxTitleStyle
                            .setImageResource(R.drawable.titlestyle_zhuanti);
                } else if ("3".equals(videoListBean.getTitleStyle())) {
                    ((BasicHolder.VideoHolder) viewHolder).yxTitleStyle.setVisibility(View.VISIBLE);
                    ((BasicHolder.VideoHolder) viewHolder).yxTitleStyle
                            .setImageResource(R.drawable.titlestyle_zhiding);
                } else if ("4".equals(videoListBean.getTitleStyle())) {
                    ((BasicHolder.VideoHolder) viewHolder).yxTitleStyle.setVisibility(View.VISIBLE);
                    ((BasicHolder.VideoHolder) viewHolder).yxTitleStyle
                            .setImageResource(R.drawable.titlestyle_toutiao);
                }


                // The title colour follows night mode using the list-time colours, not the news
                // title colours.
                if (AppApplication.getApp().isNightMode()) {
                    ((VideoHolder) viewHolder).yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.kuaibao_list_time_n));
                } else {
                    ((VideoHolder) viewHolder).yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.kuaibao_list_time));
                }

                // The comment icon switches on whether cmtp is exactly "yes"; the same test gates
                // the click handler below.
                if (! TextUtils.isEmpty(videoListBean.getCmtp()) && videoListBean.getCmtp().equals("yes")) {
                    (((VideoHolder) viewHolder).yxComment).setImageResource(mContext.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.comment_live_attr}).getResourceId(0, 0));
                } else {
                    (((VideoHolder) viewHolder).yxComment).setImageResource(mContext.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.zb_sp_comment_icon}).getResourceId(0, 0));
                }

                ((VideoHolder) viewHolder).yxComment.setOnClickListener(new View.OnClickListener() {
                    // When comments are open, the topic lookup is started first and then the
                    // comment screen opens with the bean's id, share URL and title. The classify
                    // extra is fixed to "zw" here rather than read from the bean.
                    @Override
                    public void onClick(View v) {
                        if( ! TextUtils.isEmpty(videoListBean.getCmtp()) && videoListBean.getCmtp().equals("yes")){
                            String shareUrl = videoListBean.getShareUrl();
                            CySDKUtil.getTopic_id(mContext, videoListBean.getId(), shareUrl);
                            Intent intent = new Intent(mContext, XinWenPingLunActivity.class);
                            intent.putExtra("id", videoListBean.getId());
                            intent.putExtra("url", shareUrl);//传递的url
                            intent.putExtra("title", videoListBean.getTitle());
                            intent.putExtra("classify", "zw");
                            mContext.startActivity(intent);
                        }else{
                            Log.i("test", "cmtp==no");
                            ToastUtil.showToast("该稿件已关闭评论功能");
                        }

                    }


                });

                ((VideoHolder) viewHolder).yxVideoShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty picture is replaced with a default logo URL inside the bean
                        // itself. Later binds of this row therefore load that image as the
                        // thumbnail.
                        if (TextUtils.isEmpty(videoListBean.getPicture())) {
                            videoListBean.setPicture("http://news.example/resource/img/logo180x180.png");
                        }
                        // The share uses getSharePic and getShareUrl, with AppConstant.ZWSHARE as
                        // the description text.
                        uShare.initShareParam(videoListBean.getId(), "1", videoListBean.getTitle(), AppConstant.ZWSHARE,
                                videoListBean.getSharePic(), videoListBean.getShareUrl());
                        uShare.showPopupwindow();
                        // A detail-screen layout is inflated only to obtain a view to pass as the
                        // popup anchor. showAtLocation then places the popup at the bottom centre.
                        View parent = LayoutInflater.from(mContext).inflate(R.layout.xinwen_activity_news_detailes, null);
                        uShare.showAtLocation((View) parent.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    }
                });

                // The video field may hold several URLs joined by "|", and only the first is
                // played. Example: "a.mp4|b.mp4" becomes "a.mp4". getVideo must not return null
                // here.
                String video = videoListBean.getVideo();
                if (video.contains("|")) {
                    video = video.substring(0, video.indexOf("|"));
                }
                // isLive is a static flag on the player class, so setting it here affects every
                // player. Plain video rows always reset it to false.
                JCVideoPlayer.isLive = false;
                String image = videoListBean.getPicture();
                ((VideoHolder) viewHolder).yxVideoTitle.setText(videoListBean.getTitle());
                Glide.with(mContext).load(image).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter()
                        .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                        .into(((VideoHolder) viewHolder).jcVideoPlayer.thumbImageView);

                ((VideoHolder) viewHolder).jcVideoPlayer.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {
                    @Override
                    public void onMuteChange(boolean stutas) {
                        AppConstant.VIDEOMUTE = stutas;
                    }
                });
                ((VideoHolder) viewHolder).jcVideoPlayer.setOnStartListener(new JCVideoPlayerNew.PlaybackListener() {

                    // When playback starts, this player is remembered and the global mute state is
                    // applied to it.
                    @Override
                    public void onStart() {
                        jcVideoPlayerNew = ((VideoHolder) viewHolder).jcVideoPlayer;
                        ((VideoHolder) viewHolder).jcVideoPlayer.setMute(AppConstant.VIDEOMUTE);
                    }

                    @Override
                    public void onPause() {

                    }

                    // Announces playback to other listeners through EventBus, then records this
                    // row as playing. notifyDataSetChanged rebinds every visible row so their
                    // playPosition checks update.
                    @Override
                    public void onPrepare() {
                        EventBus.getDefault().post(new AudioEvent(3, -1));
                        playPosition = position;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                ((VideoHolder) viewHolder).jcVideoPlayer.setOnDisissStatusListioner(new JCVideoPlayerNew.DismissStatusListener() {
                    // Hiding the player controls also hides the video-type badge.
                    @Override
                    public void onControlsDismiss() {
                        ((VideoHolder) viewHolder).videotype.setVisibility(View.GONE);
                    }

                    @Override
                    public void onControlsShow() {
                        // The badge returns with the controls only on the row that is playing, and
                        // only for "aivideo" items. getVideoType must be non-null.
                        if (position == playPosition) {
                            if (videoListBean.getVideoType().equals("aivideo")) {
                                ((VideoHolder) viewHolder).videotype.setVisibility(View.VISIBLE);
                            } else {
                                ((VideoHolder) viewHolder).videotype.setVisibility(View.GONE);
                            }

                        }

                    }

                    @Override
                    public void onVideoClick() {

                    }
                });
                // getVideoShowType must be non-null. Only the exact value "portrait" switches the
                // player to vertical mode.
                if (videoListBean.getVideoShowType().equals("portrait")) {
                    ((VideoHolder) viewHolder).jcVideoPlayer.setIsVertical(true);
                } else {
                    ((VideoHolder) viewHolder).jcVideoPlayer.setIsVertical(false);
                }
                ((VideoHolder) viewHolder).jcVideoPlayer.setUp(
                        video, 1, videoListBean.getTitle());
                // The same AI badge rule is applied once at bind time, before any controls are
                // shown.
                if (videoListBean.getVideoType().equals("aivideo")) {
                    ((VideoHolder) viewHolder).videotype.setVisibility(View.VISIBLE);
                } else {
                    ((VideoHolder) viewHolder).videotype.setVisibility(View.GONE);
                }

            } else if (viewHolder instanceof LiveHolder) {
                // Live row (type 12). Four separate views all open the live screen through
                // intentToActivity with this row's position.
                final LiveHolder holder = (LiveHolder) viewHolder;

                // SAVE_PROGRESS is turned off on this player so playback progress is not saved for
                // live rows.
                holder.jcVideoPlayer.SAVE_PROGRESS = false;
                //条目主题发生变化
                boolean night_mode = AppApplication.getApp().isNightMode();
                if (night_mode) {
                    holder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.kuaibao_list_time_n));
                } else {
                    holder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.kuaibao_list_time));
                }
                if (night_mode) {
                    holder.ll_vode_foot.setBackgroundResource(R.color.zxs_bg_night);
                    holder.zhezhao.setVisibility(View.VISIBLE);
                    holder.vode_divide_thin.setBackgroundResource(R.color.night_head);
                } else {
                    holder.ll_vode_foot.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                    holder.zhezhao.setVisibility(View.GONE);
                    holder.vode_divide_thin.setBackgroundResource(R.color.zxs_mine_line);
                }
                // The footer, thumbnail, static image and title all do the same thing, so any tap
                // on the row opens the live screen.
                holder.bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intentToActivity(position);
                    }
                });

                holder.jcVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intentToActivity(position);
                    }
                });
                holder.xc_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intentToActivity(position);
                    }
                });
                holder.yxVideoTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intentToActivity(position);
                    }
                });

                // 设置发布时间
                String time = TimeUtil.getTime2(videoListBean.getPubtime());
                holder.yxPubTime.setText(time);
                holder.jcVideoPlayer.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {
                    @Override
                    public void onMuteChange(boolean stutas) {
                        AppConstant.VIDEOMUTE = stutas;
                    }
                });

                // Uses the standard player's start listener. Starting it records the player in
                // jcVideoPlayerStandard for the VoiceBean handler and applies the global mute
                // state.
                holder.jcVideoPlayer.setOnStartListener(new JCVideoPlayerStandard.onStartClickListener() {

                    @Override
                    public void onStart() {
                        jcVideoPlayerStandard = holder.jcVideoPlayer;
                        holder.jcVideoPlayer.setMute(AppConstant.VIDEOMUTE);
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onPrepare() {
                        EventBus.getDefault().post(new AudioEvent(3, -1));
                        // A row counts as live only when zbType is "qukan" and status is "zbz".
                        // Live streams hide the time labels and progress bar, and everything else
                        // shows them. getZbType and getStatus must be non-null.
                        if (videoListBean.getZbType().equals("qukan") && videoListBean.getStatus().equals("zbz")) {//如果是直播
                            JCVideoPlayer.isLive = true;
                            holder.jcVideoPlayer.totalTimeTextView.setVisibility(View.INVISIBLE);
                            holder.jcVideoPlayer.currentTimeTextView.setVisibility(View.INVISIBLE);
                            holder.jcVideoPlayer.progressBar.setVisibility(View.INVISIBLE);
                        } else {//如果是录播
                            JCVideoPlayer.isLive = false;
                            holder.jcVideoPlayer.totalTimeTextView.setVisibility(View.VISIBLE);
                            holder.jcVideoPlayer.currentTimeTextView.setVisibility(View.VISIBLE);
                            holder.jcVideoPlayer.progressBar.setVisibility(View.VISIBLE);
                        }

                        // The prepared row becomes the playing row, and the full rebind then
                        // applies the badge rule at the end of this branch to every row.
                        playPosition = position;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {

                    }

                });
                // Status codes: "zbz" shows the live badge, "yjs" the replay badge, "yg" the
                // preview badge and also hides the start button. Any other status hides the badge.
                if ("zbz".equals(videoListBean.getStatus())) {//直播中
                    holder.yxTitleStyle.setVisibility(View.VISIBLE);
                    holder.yxTitleStyle.setImageResource(mContext.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.live_zhibozhong_attr}).getResourceId(0,0));
                } else if ("yjs".equals(videoListBean.getStatus())) {//已结束
                    holder.yxTitleStyle.setVisibility(View.VISIBLE);
                    holder.yxTitleStyle.setImageResource(mContext.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.live_huikan_attr}).getResourceId(0,0));
                } else if ("yg".equals(videoListBean.getStatus())) {//预告
                    holder.jcVideoPlayer.startButton.setVisibility(View.GONE);
                    holder.yxTitleStyle.setVisibility(View.VISIBLE);
                    holder.yxTitleStyle.setImageResource(mContext.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.live_yugao_attr}).getResourceId(0,0));
                } else {
                    holder.yxTitleStyle.setVisibility(View.GONE);
                }

                holder.yxVideoShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shared title is prefixed with "直播|", and the description is a fixed
                        // string.
                        uShare.initShareParam(videoListBean.getId(), "1", "直播|" + videoListBean.getTitle(), "来自示例财经客户端",
                                videoListBean.getSharePic(), videoListBean.getShareUrl());
                        uShare.showPopupwindow();
                        View parent = LayoutInflater.from(mContext).inflate(R.layout.xinwen_activity_news_detailes, null);
                        uShare.showAtLocation((View) parent.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });

                // Same cmtp "yes" rule as the video row decides the comment icon.
                if (! TextUtils.isEmpty(videoListBean.getCmtp()) && videoListBean.getCmtp().equals("yes")) {
                    (holder.yxComment).setImageResource(mContext.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.comment_live_attr}).getResourceId(0, 0));
                } else {
                    (holder.yxComment).setImageResource(mContext.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.zb_sp_comment_icon}).getResourceId(0, 0));
                }
                holder.yxComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(! TextUtils.isEmpty(videoListBean.getCmtp()) && videoListBean.getCmtp().equals("yes")){
                            // Read ids are appended to one stored string with no separator, and
                            // membership is a substring test. For example, after ids "12" and "34"
                            // the stored string is "1234". An id is only appended when it is not
                            // already found.
                            String newsReadedId = (String) SharePreferences.getNewsReadId(mContext, "");
                            if (!newsReadedId.contains(videoListBean.getId())) {
                                newsReadedId = newsReadedId + videoListBean.getId();
                                SharePreferences.setNewsReadId(mContext, newsReadedId);
                            }

                            Intent intent = new Intent(mContext, SurfaceViewTestActivity.class);
                            intent.putExtra("id", videoListBean.getId());
                            intent.putExtra("top_img", videoListBean.getPicture());
                            intent.putExtra("video", videoListBean.getVideo());
                            intent.putExtra("title", videoListBean.getTitle());
                            intent.putExtra("classify", videoListBean.getClassify());//资讯类型
                            // The topic id is looked up with a "zb-" prefix on the id, matching
                            // intentToActivity. selectComment "Y" is the extra that tells the
                            // opened screen to go to comments.
                            CySDKUtil.getTopic_id(mContext, "zb-" + videoListBean.getId(), videoListBean.getShareUrl());
                            intent.putExtra("selectComment", "Y");
                            intent.putExtra("mPortrait", videoListBean.getVideoShowType());
                            mContext.startActivity(intent);
                        }else{
                            ToastUtil.showToast(mContext.getString(R.string.colse_zb_comment));
                        }

                    }


                });

                // A row is playable only when zbType is "qukan" or "lubo" and the video field is
                // non-null, non-empty and not the text "null". Otherwise the player is hidden and
                // the static image xc_img is shown instead.
                String video = videoListBean.getVideo();
                if ((videoListBean.getZbType().equals("qukan") || (videoListBean.getZbType().equals("lubo")))
                        && (video != null && !"".equals(video) && !"null".equalsIgnoreCase(video))) {
                    holder.jcVideoPlayer.setVisibility(View.VISIBLE);
                    holder.xc_img.setVisibility(View.GONE);
                    holder.yxVideoTitle.setVisibility(View.VISIBLE);
                    // As in the video row, only the part before the first "|" is played.
                    if (video.contains("|")) {
                        video = video.substring(0, video.indexOf("|"));
                    }
                    holder.jcVideoPlayer.setUp(
                            video, 1, "");

                    String image = videoListBean.getPicture();
                    // A preview hides the start button again, so a "yg" row cannot be started even
                    // after setUp.
                    if ("yg".equals(videoListBean.getStatus())) {//预告
                        holder.jcVideoPlayer.startButton.setVisibility(View.GONE);
                    }
                    holder.yxVideoTitle.setText(videoListBean.getTitle());
                    Glide.with(mContext).load(image).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter()
                            .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                            .into(holder.jcVideoPlayer.thumbImageView);
                } else {
                    // The non-playable layout sets the title colour again and loads the picture
                    // into xc_img with the small placeholder.
                    holder.jcVideoPlayer.setVisibility(View.GONE);
                    holder.xc_img.setVisibility(View.VISIBLE);
                    holder.yxVideoTitle.setVisibility(View.VISIBLE);
                    holder.yxVideoTitle.setText(videoListBean.getTitle());
                    if (AppApplication.getApp().isNightMode()) {
                        holder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.kuaibao_list_time_n));
                    } else {
                        holder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.kuaibao_list_time));
                    }
                    Glide.with(mContext).load(videoListBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter()
                            .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0)).into(holder.xc_img);
                }
                // This runs after the status badge setup. The playing row always hides its badge,
                // and every other row shows it, even a row whose status matched none of the codes
                // above.
                if (position == playPosition) {
                    holder.yxTitleStyle.setVisibility(View.GONE);
                } else {
                    holder.yxTitleStyle.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Row 0 is the header when fundBean is set. Otherwise the row is typed from the news bean,
     * using the header offset, or from the video bean at the raw position. Unmatched beans return
     * -1, which gives an empty holder.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            if(fundBean != null){
                //是banner
                return 15;
            }
        }

        if (list != null && list.size() > 0) {

            XinWenListViewBean bean;

            if (fundBean != null) {
                //如果有banner,index要减去1
                bean = list.get(position - 1);
            } else {
                bean = list.get(position);
            }

            String showType = bean.getShowType();
            String classify = bean.getClassify();
            // showType "-1" or "m4-sp" gives a text-only row. "m1-ad" needs classify "ad" to
            // become an ad, and classify must be non-null for that test.
            if ("-1".equals(showType) || "m4-sp".equals(showType)) {
                return 5;
            } else if ("m1-ad".equals(showType) && classify.equals("ad")) {//广告
                return 3;
            } else if ("m0".equals(showType) && !TextUtils.isEmpty(bean.getPicture()) && !"".equals(bean.getPicture())) {
                return 1;//m0 图片不为空
            } else if ("m0".equals(showType) && TextUtils.isEmpty(bean.getPicture())) {
                return 5;//无图 m0 图片为空
            } else if ("m3".equals(showType)) {
                return 13;//m3 三图
            } else if ("m1".equals(showType) && classify != null && classify.equals("pic")) {
                return 4;
            }
        } else if (videoList != null && videoList.size() > 0) {
            YXVideoListBean bean = videoList.get(position);
            // Only "m1" items with classify "zb" are live rows. Every other video bean gets the
            // plain video holder, and getClassify must be non-null.
            if ("m1".equals(bean.getShowType()) && bean.getClassify().equals("zb")) {
                return 12;
            } else {
                return 14;
            }

        }
        return -1;
    }

    private void intentToActivity(int position) {
        // readCount must parse as an int. A non-numeric or null value makes parseInt throw before
        // the screen is opened. For example, "41" becomes "42". This method reads from videoList, the
        // list live rows come from, using the position it is given unchanged.
        videoList.get(position).setReadCount(String.valueOf(Integer.parseInt(videoList.get(position).getReadCount()) + 1));

        // Each field is read from videoList again at the same position, so the bean must still be
        // at that index when the click happens.
        Intent intent = new Intent(mContext, SurfaceViewTestActivity.class);
        intent.putExtra("id", videoList.get(position).getId());
        intent.putExtra("top_img", videoList.get(position).getPicture());
        intent.putExtra("video", videoList.get(position).getVideo());
        intent.putExtra("title", videoList.get(position).getTitle());
        intent.putExtra("classify", videoList.get(position).getClassify());
        intent.putExtra("mPortrait", videoList.get(position).getVideoShowType());
        // The topic lookup uses the same "zb-" prefixed id as the live comment button, before the
        // screen is started.
        CySDKUtil.getTopic_id(mContext, "zb-" + videoList.get(position).getId(), videoList.get(position).getShareUrl());
        mContext.startActivity(intent);
    }

    /**
     * Example: with videoList null, 10 news items and a fundBean, this returns 11, and position 10
     * reads list.get(9). A non-null videoList returns its own size with no header row added.
     */
    @Override
    public int getItemCount() {
        if (videoList != null) {
            return videoList.size();
        } else if (list != null) {
            return fundBean != null ? list.size() + 1 : list.size();
        }
        return 0;
    }



    /**
     * Share callbacks from the popup: success and failure show a toast, while cancel and start do
     * nothing.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Subscribe
    public void onEventMainThread(Object msg) {
        if (msg instanceof VoiceBean) {
            if (jcVideoPlayerStandard != null && AppConstant.VIDEOMUTE) {
                AppConstant.VIDEOMUTE = false;
                jcVideoPlayerStandard.setMuteLive(AppConstant.VIDEOMUTE);
            }
        }
    }

    /**
     * The listener receives list indexes, already adjusted for the header row, not adapter
     * positions.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
