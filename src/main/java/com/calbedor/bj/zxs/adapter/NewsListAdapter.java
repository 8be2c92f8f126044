/*
 * Binds a RecyclerView to one of two lists, news beans or video beans, and picks a row layout for
 * each bean from its fields. getItemViewType turns a bean into an integer code, onCreateViewHolder
 * inflates the holder for that code, and onBindViewHolder tests the holder's class to fill in
 * text, images, badges, audio controls and tap handlers. Several fields hold shared state:
 * selectedPosition marks the one row whose dislike button is open, playingPosition and
 * currentPlayer track video playback, and the banner fields are rebuilt on each banner bind. The
 * adapter also acts as its share popup's callback and unmutes the current player on a LoginEvent.
 */
package com.calbedor.bj.zxs.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.LoginEvent;
import com.calbedor.bj.zxs.event.RecommmendRefesh;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CenteredImageSpan;
import com.calbedor.bj.zxs.view.InfiniteViewPager;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseActivity;
import app.behavior.BehaviorUrls;
import app.feed.holder.FeedViewTypes;
import app.jump.NewsIntentFactory;
import app.news.detail.HomeNewsFragment;
import app.news.detail.NewsChannelFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新闻列表adapter
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UMShareListener {
    /**
     * Built once in the constructor from the supplied context. onCreateViewHolder reuses it for
     * every row, always inflating with attachToRoot false so RecyclerView can attach the view
     * itself.
     */
    final LayoutInflater inflater;
    /**
     * Holds the caller's own list object. The dislike handlers remove entries from it in place,
     * and the audio buttons pass this same list to showAudioList, so any change here is visible to
     * the caller and to the audio queue.
     */
    List<XinWenListViewBean> newsItems;
    /**
     * The rows read from it are also changed in place: openNewsItem rewrites an element's
     * readCount before it starts the detail screen.
     */
    List<YXVideoListBean> videoItems;
    /**
     * Each news title has the first occurrence of this text colored red. It must not be null,
     * because onBindViewHolder calls title.indexOf(keyword) and keyword.length() for every news
     * row.
     */
    private String keyword;
    Context context;
    /**
     * Receives the adapter position when a news row's main area is tapped. While it is null those
     * taps do nothing.
     */
    private IntCallback itemClickListener;
    /**
     * Controls whether the notInterested button shows in small-image, three-image and text-only
     * rows. It does not change the dislike panel, which follows selectedPosition.
     */
    private boolean showAction = true;
    /**
     * Applies only to the "zw" audio icon in small-image and three-image rows. Text-only rows show
     * that icon for "zw" regardless, and the "cjzh", "cjxwc" and "cjwbc" classifies show it even
     * when this is false.
     */
    private boolean showAudio = true;
    /**
     * Off by default. It is read only in the small-image branch, where it lets a lowercase "y"
     * reporter-recommend value show the newsRecommend view.
     */
    private boolean showReporterRecommend = false;
    /**
     * Gates the right-hand title mark only in small-image rows. The three-image and text-only
     * branches apply the same mark rules with no check of this flag.
     */
    private boolean showMarks = true;
    /**
     * When false, the aivideo icon stays hidden in small-image rows whatever the bean's video type
     * is.
     */
    private boolean showVideoIcon = true;
    /**
     * -1 means no video row is playing. onPrepare sets it to the row being prepared, and the bind
     * of that row then hides its videoType badge. Other rows change only when they are bound
     * again.
     */
    public int playingPosition = -1;
    /**
     * -1 means no row has its dislike panel open. The notInterested handlers toggle it, and a
     * dislike resets it. Holding a single index means only one row can show the panel at a time.
     */
    public int selectedPosition = -1;
    /**
     * Created in the constructor with this adapter registered as its share listener, so the share
     * result callbacks at the end of the class receive its outcomes.
     */
    UmengSharePopupwindow sharePopup;

    /**
     * Like the other show flags below, this takes effect only when rows are next bound. No setter
     * calls notifyDataSetChanged, so after changing a flag on a list that is already on screen,
     * ask for a refresh.
     */
    public void setShowAudio(boolean showAudio) {
        this.showAudio = showAudio;
    }

    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    public void setShowVideoIcon(boolean showVideoIcon) {
        this.showVideoIcon = showVideoIcon;
    }

    public void setShowMarks(boolean showMarks) {
        this.showMarks = showMarks;
    }

    public void setShowReporterRecommend(boolean showReporterRecommend) {
        this.showReporterRecommend = showReporterRecommend;
    }

    /**
     * The news and video lists are stored as given. onBindViewHolder and getItemViewType read
     * newsItems whenever it has entries, and fall back to videoItems only when newsItems is null
     * or empty.
     */
    public NewsListAdapter(Context context, String keyword, List<XinWenListViewBean> newsItems, List<YXVideoListBean> videoItems) {
        this.context = context;
        this.newsItems = newsItems;
        this.videoItems = videoItems;
        inflater = LayoutInflater.from(context);
        this.keyword = keyword;
        // The popup is created eagerly, once per adapter. Passing this as its listener routes
        // share outcomes to onResult and onError, which show toasts.
        sharePopup = new UmengSharePopupwindow(context);
        sharePopup.setShareListener(this);
        // EventBus throws if the same subscriber is registered twice, so the isRegistered check
        // lets several adapters built with the same context share one registration. The object
        // registered is the context itself, not this adapter.
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
    }

    private int initialPosition = -1;

    /**
     * Maps each bean to a layout code that onCreateViewHolder understands. For news: 16 is the
     * recommend row, 1999 the banner, 1 the small image, 5 text only, 3 an ad, 13 three images, 4
     * a large picture set. Any unmatched news bean falls back to 1. For video: 23 is a small live
     * item and 12 a big one. Example: showType "m1" with classify "pic" gives 4, while "m1" with
     * classify "sp" reaches the fallback and gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (newsItems != null && newsItems.size() > 0) {
            XinWenListViewBean bean = newsItems.get(position);
            // A bean whose id equals HomeNewsFragment.sectionIdFours and whose title equals
            // recommendTag is not an article but the recommend row, bound as LastNewsHolder.
            // getId() and getTitle() are dereferenced here, so every news bean needs a non-null id
            // and title.
            if (bean.getId().equals(HomeNewsFragment.sectionIdFours) && bean.getTitle().equals(HomeNewsFragment.recommendTag)) {
                return 16;
            }

            String showType = bean.getShowType();
            String classify = bean.getClassify();
            // The same kind of marker row: the empty id together with the banner channel title
            // becomes code 1999, the banner holder, which onBindViewHolder fills from bannerItems
            // rather than from this bean.
            if (bean.getId().equals(NewsChannelFragment.emptyId)
                    && bean.getTitle().equals(NewsChannelFragment.bannerChannel)) {
                return 1999;
            }

            //单图新闻（有图 / 无图）
            if ("m0".equals(showType) && !TextUtils.isEmpty(bean.getPicture()) && !"".equals(bean.getPicture())) {
                return 1;
            }
            if ("m0".equals(showType) && (TextUtils.isEmpty(bean.getPicture()) || "".equals(bean.getPicture()))) {
                return 5;
            }
            //图片广告
            if ("m1-ad".equals(showType)) {
                return 3;
            }
            //多图新闻
            if ("m3".equals(showType)) {
                return 13;
            }
            //大图新闻
            if ("m1".equals(showType) && classify!=null && classify.equals("pic")) {
                return 4;
            }
            // Catches every news showType not matched above, including "m1" whose classify is not
            // "pic", so they render as small-image rows.
            return 1;
        } else if (videoItems != null && videoItems.size() > 0) {
            // Video rows choose their holder from isSmallLive alone. The "groupdate" header rows
            // go through the same test and are then drawn as headers inside whichever holder they
            // get.
            if (videoItems.get(position).isSmallLive()) {
                return 23;
            } else {
                return 12;
            }
        }
        // Returned when both lists are null or empty. onCreateViewHolder has no case for -1.
        return -1;
    }

    /**
     * When videoItems is non-null its size is used even if it is empty, while the bind and type
     * methods read newsItems whenever it has entries. Supplying one list and null for the other
     * keeps the count and the bound data in step.
     */
    @Override
    public int getItemCount() {
        if (videoItems != null) {
            return videoItems.size();
        } else if (newsItems != null) {
            return newsItems.size();
        }
        return 0;
    }

    public interface OnBannerListener {
        void onBannerTap();
    }

    OnBannerListener bannerListener;

    public void setBannerListener(OnBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * Replaced with a new instance on every bind of the banner row, so it always reflects the
     * current bannerItems.
     */
    ImagePagerAdapter bannerAdapter;

    private PagerAdapter pagerAdapter;
    /**
     * Public, and points at the pager of the banner row bound most recently, so code outside the
     * adapter can reach it, for example to control scrolling.
     */
    public InfiniteViewPager bannerPager;

    /**
     * Scratch field reused by every banner title build. Each build assigns a new SpannableString
     * before setting it on the title view.
     */
    SpannableString bannerTitle;

    public void setItemClickListener(IntCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Starts as an empty list rather than null. A banner bind before setBannerItems therefore sets
     * no title and hides the indicators instead of dereferencing null.
     */
    List<XinWenTopsLunBoBean> bannerItems = new ArrayList<>();

    /**
     * Stores the caller's list reference. It takes effect at the next bind of the banner row,
     * because nothing here triggers a rebind.
     */
    public void setBannerItems(List<XinWenTopsLunBoBean> bannerItems) {
        this.bannerItems = bannerItems;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (newsItems != null && newsItems.size() > 0) {
            // The title is dereferenced right away, so every news bean reaching a bind must carry
            // a non-null title, including the banner and recommend marker rows.
            final XinWenListViewBean bean = newsItems.get(position);
            String title = bean.getTitle();

            // Only the first match is colored. Example: title "Rain in Beijing" with keyword
            // "Beijing" gives start 8 and end 15, so those seven characters turn red. When there
            // is no match, indexOf returns -1, the start >= 0 test fails, and the builder holds
            // the plain title.
            int start = title.indexOf(keyword);
            int end = start + keyword.length();
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(title);
            if (end >= start && start >= 0) {
                ssbuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // Small-image rows. Every visible part is set in both states on each bind, because
            // RecyclerView reuses holders and a view left untouched would keep the state of
            // whatever row used it before.
            if (holder instanceof FeedViewTypes.SmallSingleNewsHolder) { // 小图新闻
                String pubtime = DateTimeUtils.getRelativeTime(bean.getPubtime());
                FeedViewTypes.SmallSingleNewsHolder holder1 = (FeedViewTypes.SmallSingleNewsHolder) holder;
                holder1.title.setText(ssbuilder);
                // The size is re-read from TextSizeHelper on every bind, so a changed text-size
                // setting reaches rows as they rebind.
                holder1.title.setTextSize(new TextSizeHelper().getTextSize16(context));
                // The relative publish time shows only for classify "sp". getClassify() is
                // dereferenced here, so a small-image bean with a null classify fails at this
                // line.
                if (bean.getClassify().equals("sp")) {
                    holder1.time.setVisibility(View.VISIBLE);
                    holder1.time.setText(pubtime);
                } else {
                    holder1.time.setVisibility(View.GONE);
                }
                // A read item takes the title_read color. Otherwise the logged-in state picks the
                // title color and shows or hides the shade overlay.
                if (bean.isReading()) {
                    holder1.title.setTextColor(context.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getInstance().isLoggedIn()) {
                        holder1.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                        ((FeedViewTypes.SmallSingleNewsHolder) holder).shade.setVisibility(View.VISIBLE);
                    } else {
                        holder1.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                        ((FeedViewTypes.SmallSingleNewsHolder) holder).shade.setVisibility(View.GONE);
                    }
                }
                // Crops the picture to the view and then applies GlideRoundTransform2.
                // DiskCacheStrategy.SOURCE caches the downloaded source data. The placeholder
                // resource id is resolved from the current theme attribute on each bind.
                Glide.with(context).load(bean.getPicture()).transform(new CenterCrop(context), new GlideRoundTransform2(context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(
                        context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).
                                getResourceId(0, 0)).into(holder1.image);

                // Only the row equal to selectedPosition shows its dislike panel. Every other row
                // hides it, so a reused holder never keeps a stale open panel.
                if (selectedPosition == position) {
                    ((FeedViewTypes.SmallSingleNewsHolder) holder).dislike.setVisibility(View.VISIBLE);
                } else {
                    ((FeedViewTypes.SmallSingleNewsHolder) holder).dislike.setVisibility(View.GONE);
                }

                if (showAction) {
                    holder1.notInterested.setVisibility(View.VISIBLE);
                } else {
                    holder1.notInterested.setVisibility(View.GONE);
                }

                // Tapping the button of the row that is already open closes it (-1). Tapping
                // another row moves the selection to that row. notifyDataSetChanged then rebinds
                // everything, and that rebind is what hides the previously open panel.
                holder1.notInterested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectedPosition == position) {
                            selectedPosition = -1;
                        } else {
                            selectedPosition = position;
                        }
                        notifyDataSetChanged();
                    }
                });

                //负反馈操作
                holder1.dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the dislike with the user id (or an empty one), the device guid
                        // and the article id, records the id in LogCache, then removes the row by
                        // its bound position. The full notifyDataSetChanged matters: every handler
                        // captured its position at bind time, and the rebind gives each row its
                        // new index after the removal.
                        BehaviorUrls.reportDislike(SharedPrefsUtils.getUserIdOrEmpty(context), AppApplication.deviceGuid, bean.getId());
                        LogCache.addEntry(bean.getId());
                        newsItems.remove(position);
                        selectedPosition = -1;
                        notifyDataSetChanged();
                    }
                });

                //右侧标识 是否原创、热、专题、置顶、广告
                if (showMarks) {
                    // A mark shows only when isOriginal is non-empty and titleStyle is not the
                    // literal text "null". "Y" wins over any titleStyle. Example: isOriginal "N"
                    // with titleStyle "3" shows the pinned icon, while isOriginal "Y" with
                    // titleStyle "1" still shows the original icon.
                    if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())) {
                        if (bean.getIsOriginal().equals("Y")) { //原创
                            holder1.titleStyle.setVisibility(View.VISIBLE);
                            holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).
                                    getResourceId(0, 0));
                        } else {
                            if (bean.getTitleStyle() != null && !"".equals(bean.getTitleStyle())
                                    && !"null".equals(bean.getTitleStyle())) {
                                if ("0".equals(bean.getTitleStyle())) {      //无标识
                                    holder1.titleStyle.setVisibility(View.GONE);
                                } else if ("1".equals(bean.getTitleStyle())) { //热
                                    holder1.titleStyle.setVisibility(View.VISIBLE);
                                    holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).
                                            getResourceId(0, 0));
                                } else if ("2".equals(bean.getTitleStyle()) || bean.getClassify().equals("zt")) { //专题
                                    holder1.titleStyle.setVisibility(View.VISIBLE);
                                    holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).
                                            getResourceId(0, 0));
                                } else if ("3".equals(bean.getTitleStyle())) { //置顶
                                    holder1.titleStyle.setVisibility(View.VISIBLE);
                                    holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).
                                            getResourceId(0, 0));
                                } else if ("4".equals(bean.getTitleStyle())) {   //广告
                                    holder1.titleStyle.setVisibility(View.VISIBLE);
                                    holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).
                                            getResourceId(0, 0));
                                }
                            } else {
                                holder1.titleStyle.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder1.titleStyle.setVisibility(View.GONE);
                    }
                } else {
                    holder1.titleStyle.setVisibility(View.GONE);
                }

                //aivideo
                if (showVideoIcon) {
                    // The aivideo icon needs both showVideoIcon and a video type exactly equal to
                    // "aivideo". TextUtils.isEmpty guards the null case before the comparison.
                    if (!TextUtils.isEmpty(bean.getVideoType()) && bean.getVideoType().equals("aivideo")) {
                        holder1.aiIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder1.aiIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder1.aiIcon.setVisibility(View.GONE);
                }

                // The main layout forwards the bound position to itemClickListener. Because the
                // position is captured at bind time, it stays correct only as long as the list is
                // refreshed after items are removed.
                holder1.smallSingleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onResult(position);
                        }
                    }
                });

                //图集显示图片张数
                if (bean.getClassify().equals("pic")) {//显示多少张图片
                    // The picture count shows only for "pic" items. setText receives whatever
                    // getPicCount returns, with no unit added, unlike the large-image branch.
                    holder1.imageCount.setVisibility(View.VISIBLE);
                    holder1.imageCount.setText(bean.getPicCount());
                } else {
                    holder1.imageCount.setVisibility(View.GONE);
                }

                // 设置语音提示,动画
				if (AppApplication.playingItemId.equals(bean.getId()) && AppApplication.isAudioPlaying) {
					Glide.with(context).load(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(holder1.playAudio);
				} else {
					holder1.playAudio.setImageResource(
							context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_play_audio }).getResourceId(0, 0));
				}

                // 语音播放
				holder1.playAudio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// isFastClick drops rapid repeat taps. audioQueueSource is reset to 0 before
						// either branch. The same item with an existing audio fragment toggles
						// playback; otherwise the whole newsItems list opens as an audio list
						// starting at this position. context must be a BaseActivity, or the cast
						// throws ClassCastException.
						if (!ClickUtils.isFastClick()) {
							AppApplication.audioQueueSource = 0;
							if (AppApplication.playingItemId.equals(bean.getId()) && ((BaseActivity) context).getAudioFragment() != null) {
								((BaseActivity) context).getAudioFragment().clickPauseButton();
							} else {
								((BaseActivity) context).showAudioList(newsItems).playItem(position);
							}
						}
					}
				});

				// Operator precedence decides what showAudio covers: it applies only to the "zw"
				// classify. The three "cj" classifies show the audio icon even when showAudio is
				// false.
				String classify = bean.getClassify();
				if ((classify != null && classify.equals("zw") && showAudio) || classify.equals("cjzh") || classify.equals("cjxwc")
						|| classify.equals("cjwbc")) {
					// 有语音的新闻类型显示语音图标
					holder1.playAudio.setVisibility(View.VISIBLE);

				} else {
					holder1.playAudio.setVisibility(View.GONE);
				}

                //记者推荐
                if (showReporterRecommend) {
                    // Compares against lowercase "y", while the original mark above checks
                    // uppercase "Y".
                    if (bean.getIsReporterRecommend() != null && bean.getIsReporterRecommend().equals("y")) {
                        holder1.newsRecommend.setVisibility(View.VISIBLE);
                    } else {
                        holder1.newsRecommend.setVisibility(View.GONE);
                    }
                } else {
                    holder1.newsRecommend.setVisibility(View.GONE);
                }
            } else if (holder instanceof NewsFeedAdapter.HomeBannerHolder) { //头条 banner图
                // The whole banner is rebuilt on every bind of this row. A fresh ImagePagerAdapter
                // receives bannerItems and the holder's banner height, and InfinitePagerAdapter
                // wraps it so the pager can keep paging past the last item.
                bannerAdapter = new ImagePagerAdapter(context);
                // Logs the banner list size at info level on each bind, which helps when the
                // banner shows empty.
                Log.i("swipperNewsList", "swipperNewsList size = " + bannerItems.size());
                bannerAdapter.setTopItems(bannerItems);
                bannerAdapter.setImageHeight(((NewsFeedAdapter.HomeBannerHolder) holder).bannerHeight);
                pagerAdapter = new InfinitePagerAdapter(bannerAdapter);
                bannerPager = ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager;
                bannerPager.setAdapter(pagerAdapter);

                //banner监听滑动变化
                ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Pager positions run past the list length, so every lookup reduces them
                        // with modulo. Example: with 3 banner items, page 7 maps to item 7 % 3 =
                        // 1. Types "zt", "kb" and "zb" put a type icon before the title; any other
                        // type shows plain text.
                        if (bannerItems.get(position % bannerItems.size()).getType()
                                .equals("zt")) { // 专题样式
                            // The leading no-break space at index 0 is covered by the
                            // CenteredImageSpan set over 0..1, so the icon takes its place and the
                            // following ordinary space separates it from the title. The drawable
                            // needs bounds set first, because an image span draws with the
                            // drawable's bounds.
                            bannerTitle = new SpannableString("\u00a0 "
                                    + bannerItems.get(position % bannerItems.size()).getTitle());
                            Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt}).
                                    getDrawable(0);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                        } else if (bannerItems.get(position % bannerItems.size()).getType()
                                .equals("kb")) { // 看吧样式
                            bannerTitle = new SpannableString("\u00a0 "
                                    + bannerItems.get(position % bannerItems.size()).getTitle());
                            Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb}).
                                    getDrawable(0);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                        } else if (bannerItems.get(position % bannerItems.size()).getType()
                                .equals("zb")) { // 直播样式
                            bannerTitle = new SpannableString("\u00a0 "
                                    + bannerItems.get(position % bannerItems.size()).getTitle());
                            Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live}).
                                    getDrawable(0);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                        } else {
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerItems
                                    .get(position % bannerItems.size()).getTitle());
                        }

                        //轮播时，更新当前指示器
                        updateIndicators(((NewsFeedAdapter.HomeBannerHolder) holder).indexContainer, bannerItems, position % bannerItems.size());
                    }
                });

                ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setTextSize(new TextSizeHelper().getTextSize18(context));

                // The pager height is forced to the holder's bannerHeight on each bind. The cast
                // requires the pager's parent to hand out FrameLayout.LayoutParams.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.getLayoutParams();
                layoutParams.height = ((NewsFeedAdapter.HomeBannerHolder) holder).bannerHeight;
                ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.setLayoutParams(layoutParams);

                // Only lists of two or more items get the first-item title, indicators, swiping,
                // tap handling and auto-scroll. With one item only the title is set and swiping is
                // disabled. With none, no title is written. Both of the latter hide the indicator
                // container.
                if (bannerItems.size() > 1) {
                    if (bannerItems.get(0).getType()
                            .equals("zt")) { // 专题样式
                        bannerTitle = new SpannableString("\u00a0 "
                                + bannerItems.get(0).getTitle());
                        Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt}).
                                getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                    } else if (bannerItems.get(0).getType()
                            .equals("kb")) { // 看吧样式
                        bannerTitle = new SpannableString("\u00a0 "
                                + bannerItems.get(0).getTitle());
                        Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb}).
                                getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                    } else if (bannerItems.get(0).getType()
                            .equals("zb")) { // 直播样式
                        bannerTitle = new SpannableString("\u00a0 "
                                + bannerItems.get(0).getTitle());
                        Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live}).
                                getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                    } else {
                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerItems
                                .get(0).getTitle());
                    }

                    //初始化轮播指示器
                    updateIndicators(((NewsFeedAdapter.HomeBannerHolder) holder).indexContainer, bannerItems, 0 % bannerItems.size());

                    ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.setScrollable(true);
                    //设置轮播页卡点击事件
                    ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.setOnSingleTouchListener(new InfiniteViewPager.OnSingleTouchListener() {
                        @Override
                        public void onSingleTouch() {
                            // Reads the item at the pager's current index. A banner of type "ad"
                            // with an empty link only writes a log line. Any other item is copied
                            // field by field into a news bean, with its type used as the classify,
                            // so NewsIntentFactory can open it the same way as a list row.
                            XinWenTopsLunBoBean bean = bannerItems.get(((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.getCurrentItem());
                            if (bean.getType().equals("ad") && TextUtils.isEmpty(bean.getLink())) {
                                Log.e("test", "this type no intent");
                            } else {
                                XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                                xinWenListViewBean.setClassify(bean.getType());
                                xinWenListViewBean.setId(bean.getId());
                                xinWenListViewBean.setPicture(bean.getPicture());
                                xinWenListViewBean.setTitle(bean.getTitle());
                                xinWenListViewBean.setLong_title(bean.getLong_title());
                                xinWenListViewBean.setContent(bean.getContent());
                                xinWenListViewBean.setSource(bean.getSource());
                                xinWenListViewBean.setPubtime(bean.getPubtime());
                                xinWenListViewBean.setReporterId(bean.getReporterId());
                                xinWenListViewBean.setReporterName(bean.getReporterName());
                                xinWenListViewBean.setReporterImg(bean.getReporterImg());
                                xinWenListViewBean.setReporterType(bean.getReporterType());
                                xinWenListViewBean.setLink(bean.getLink());
                                xinWenListViewBean.setVideoShowType(bean.getVideoShowType());

                                Log.e("test", "xinWenListViewBean===" + xinWenListViewBean.getVideoShowType());
                                new NewsIntentFactory().openFromBean(context, xinWenListViewBean);
                            }
                        }
                    });

                    //延迟三秒后自动滚动
                    Handler handler = new Handler();
                    // A Handler built without a Looper uses the looper of the binding thread,
                    // which is the UI thread here. Auto-scroll therefore starts 3000 ms after this
                    // bind, and every rebind of the banner posts another delayed start.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.startAutoScroll();
                        }
                    }, 3000);
                } else {
                    // A single banner shows its title and is made non-scrollable, so it cannot be
                    // swiped.
                    if (bannerItems.size() == 1) {
                        if (bannerItems.get(0).getType()
                                .equals("zt")) { // 专题样式
                            bannerTitle = new SpannableString("\u00a0 "
                                    + bannerItems.get(0).getTitle());
                            Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt}).
                                    getDrawable(0);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                        } else if (bannerItems.get(0).getType()
                                .equals("kb")) { // 看吧样式
                            bannerTitle = new SpannableString("\u00a0 "
                                    + bannerItems.get(0).getTitle());
                            Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb}).
                                    getDrawable(0);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                        } else if (bannerItems.get(0).getType()
                                .equals("zb")) { // 直播样式
                            bannerTitle = new SpannableString("\u00a0 "
                                    + bannerItems.get(0).getTitle());
                            Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live}).
                                    getDrawable(0);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            bannerTitle.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerTitle);
                        } else {
                            ((NewsFeedAdapter.HomeBannerHolder) holder).bannerTitle.setText(bannerItems
                                    .get(0).getTitle());
                        }

                        ((NewsFeedAdapter.HomeBannerHolder) holder).bannerPager.setScrollable(false);
                    }
                    ((NewsFeedAdapter.HomeBannerHolder) holder).indexContainer.setVisibility(View.GONE);
                }

                // When isLoggedIn() is true, the zhezhao overlay covers the banner; otherwise it
                // is hidden.
                if (AppApplication.getInstance().isLoggedIn()) {
                    ((NewsFeedAdapter.HomeBannerHolder) holder).zhezhao.setVisibility(View.VISIBLE);
                } else {
                    ((NewsFeedAdapter.HomeBannerHolder) holder).zhezhao.setVisibility(View.GONE);
                }

            }
            else if (holder instanceof FeedViewTypes.ImagesGridHolder) {//多图
                // Three-image rows. Unlike small-image rows, the publish time always shows here
                // and the title text size is never set.
                FeedViewTypes.ImagesGridHolder holder1 = (FeedViewTypes.ImagesGridHolder) holder;
                holder1.title.setText(ssbuilder);
                if (bean.isReading()) {
                    holder1.title.setTextColor(context.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getInstance().isLoggedIn()) {
                        holder1.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                        ((FeedViewTypes.ImagesGridHolder) holder).shade.setVisibility(View.VISIBLE);
                    } else {
                        holder1.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                        ((FeedViewTypes.ImagesGridHolder) holder).shade.setVisibility(View.GONE);
                    }
                }

                String pubtime = DateTimeUtils.getRelativeTime(bean
                        .getPubtime());

                holder1.time.setText(pubtime);

                // The mark rules are the same as in the small-image row, except that "4" shows the
                // headline icon, "2" alone picks the topic icon, and showMarks is not consulted.
                if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())) {
                    if (bean.getIsOriginal().equals("Y")) { //原创
                        holder1.titleStyle.setVisibility(View.VISIBLE);
                        holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).
                                getResourceId(0, 0));
                    } else {
                        if (bean.getTitleStyle() != null && !"".equals(bean.getTitleStyle())
                                && !"null".equals(bean.getTitleStyle())) {
                            if ("0".equals(bean.getTitleStyle())) {      //无标识
                                holder1.titleStyle.setVisibility(View.GONE);
                            } else if ("1".equals(bean.getTitleStyle())) { //热
                                holder1.titleStyle.setVisibility(View.VISIBLE);
                                holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).
                                        getResourceId(0, 0));
                            } else if ("2".equals(bean.getTitleStyle())) { //专题
                                holder1.titleStyle.setVisibility(View.VISIBLE);
                                holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).
                                        getResourceId(0, 0));
                            } else if ("3".equals(bean.getTitleStyle())) { //置顶
                                holder1.titleStyle.setVisibility(View.VISIBLE);
                                holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).
                                        getResourceId(0, 0));
                            } else if ("4".equals(bean.getTitleStyle())) {   //头条
                                holder1.titleStyle.setVisibility(View.VISIBLE);
                                holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).
                                        getResourceId(0, 0));
                            }
                        } else {
                            // Clears any running animation on the mark view before hiding it, so a
                            // recycled view does not go on animating while hidden.
                            holder1.titleStyle.clearAnimation();
                            holder1.titleStyle.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder1.titleStyle.setVisibility(View.GONE);
                }

                // The dislike panel follows selectedPosition, exactly as in the small-image row.
                if (selectedPosition == position) {
                    ((FeedViewTypes.ImagesGridHolder) holder).dislike.setVisibility(View.VISIBLE);
                } else {
                    ((FeedViewTypes.ImagesGridHolder) holder).dislike.setVisibility(View.GONE);
                }

                // showAction hides only the button that opens the panel. The panel itself still
                // follows selectedPosition.
                if (showAction) {
                    ((FeedViewTypes.ImagesGridHolder) holder).notInterested.setVisibility(View.VISIBLE);
                } else {
                    ((FeedViewTypes.ImagesGridHolder) holder).notInterested.setVisibility(View.GONE);
                }

                ((FeedViewTypes.ImagesGridHolder) holder).notInterested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same toggle as the small-image row: selectedPosition is shared, so
                        // opening this row closes any other row's panel on the refresh that
                        // follows.
                        if (selectedPosition == position) {
                            selectedPosition = -1;
                        } else {
                            selectedPosition = position;
                        }
                        notifyDataSetChanged();
                    }
                });

                //负反馈操作
                ((FeedViewTypes.ImagesGridHolder) holder).dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This dislike records the id in LogCache and removes the row, but unlike
                        // the small-image and text-only rows it does not call reportDislike.
                        LogCache.addEntry(bean.getId());
                        newsItems.remove(position);
                        selectedPosition = -1;
                        notifyDataSetChanged();
                    }
                });

                ((FeedViewTypes.ImagesGridHolder) holder).imagesLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onResult(position);
                        }
                    }
                });

                //列表配图
                List<String> imgUrls = new ArrayList<>();
                // The list always holds three entries, in the order appPic1, appPic2, appPic3, and
                // it is built fresh on each bind.
                imgUrls.add(bean.getAppPic1());
                imgUrls.add(bean.getAppPic2());
                imgUrls.add(bean.getAppPic3());

                if (bean.getClassify().equals("pic")) {
                    bean.getPicCount();
                }
                // Each cell width is the screen width minus dp2px(36), divided by three. Example:
                // if dp2px(36) is 108 on a 1080-pixel-wide screen, each cell is (1080 - 108) / 3 =
                // 324 pixels, truncated by integer division.
                ThreePic_Gridview_adapter adapter = new ThreePic_Gridview_adapter(context, imgUrls, bean,
                        (AppApplication.screenWidth - DensityUtils2.dp2px(context, 36f)) / 3);
                ((FeedViewTypes.ImagesGridHolder) holder).gridView.setAdapter(adapter);

                // Only "zw" with showAudio shows the icon here. The three "cj" classifies that the
                // small-image row accepts are not checked in this branch.
                if (bean.getClassify() != null && bean.getClassify().equals("zw") && showAudio) {
                    // 有语音的新闻类型显示语音图标
                    ((FeedViewTypes.ImagesGridHolder) holder).playAudio.setVisibility(View.VISIBLE);
                } else {
                    ((FeedViewTypes.ImagesGridHolder) holder).playAudio.setVisibility(View.GONE);
                }

                // 设置语音提示,动画
                if (AppApplication.playingItemId.equals(bean.getId()) && AppApplication.isAudioPlaying) {
                    // The playing/idle icon uses the same shared static audio state as the
                    // small-image row.
                    Glide.with(context).load(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(((FeedViewTypes.ImagesGridHolder) holder).playAudio);
                } else {
                    ((FeedViewTypes.ImagesGridHolder) holder).playAudio.setImageResource(
                            context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));
                }

                 // 语音播放
                ((FeedViewTypes.ImagesGridHolder) holder).playAudio.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Follows the same toggle-or-queue rule as the small-image row's audio
                        // button, again passing the whole newsItems list and this row's bound
                        // position.
                        if (!ClickUtils.isFastClick()) {
                            AppApplication.audioQueueSource = 0;
                            if (AppApplication.playingItemId.equals(bean.getId()) && ((BaseActivity) context).getAudioFragment() != null) {
                                ((BaseActivity) context).getAudioFragment().clickPauseButton();
                            } else {
                                ((BaseActivity) context).showAudioList(newsItems).playItem(position);
                            }
                        }
                    }
                });

            } else if (holder instanceof FeedViewTypes.BigImageHolder) {// 大图news
                // Large-image rows. The title is white in both login states; only the shade
                // overlay follows isLoggedIn().
                FeedViewTypes.BigImageHolder holder1 = (FeedViewTypes.BigImageHolder) holder;
                holder1.title.setText(ssbuilder);
                holder1.title.setTextSize(new TextSizeHelper().getTextSize18(context));
                if (AppApplication.getInstance().isLoggedIn()) {
                    holder1.title.setTextColor(context.getResources().getColor(R.color.white));
                    ((FeedViewTypes.BigImageHolder) holder).shade.setVisibility(View.VISIBLE);
                } else {
                    holder1.title.setTextColor(context.getResources().getColor(R.color.white));
                    ((FeedViewTypes.BigImageHolder) holder).shade.setVisibility(View.GONE);
                }

                DateTimeUtils.getDisplayDate(bean
                        .getPubtime());
                Glide.with(context).load(bean.getPicture())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().placeholder(
                        context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).
                        into(holder1.image);

                // The image is fixed at 200dp high with 13dp side margins and a 10dp top margin,
                // and it replaces whatever layout params the inflated view had.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(context, 200));
                params.setMargins(DensityUtils2.dp2px(context, 13f), DensityUtils2.dp2px(context, 10f),
                        DensityUtils2.dp2px(context, 13f), 0);
                holder1.image.setLayoutParams(params);

                // The title becomes a 38dp strip pinned to the bottom of the frame by
                // Gravity.BOTTOM, with the same 13dp side margins, so it sits over the lower edge
                // of the image.
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(context, 38));
                params.setMargins(DensityUtils2.dp2px(context, 13f), 0,
                        DensityUtils2.dp2px(context, 13f), 0);
                params.gravity = Gravity.BOTTOM;

                holder1.title.setLayoutParams(params);
                // The outer layout matches the 200dp image height and adds a 10dp bottom margin
                // that spaces rows apart.
                LinearLayout.LayoutParams buttomlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(context, 200));
                buttomlayout.setMargins(0, 0, 0, DensityUtils2.dp2px(context, 10f));
                holder1.imageLayout.setLayoutParams(buttomlayout);

                // Tag values: "kong" hides the tag, "dj", "tt" and "rd" each pick a themed icon,
                // and null, empty or the literal "null" hide it. Any other non-empty value leaves
                // the tag visible with no new image set.
                if (bean.getTagStyle() != null && !"".equals(bean.getTagStyle()) && !"null".equals(bean.getTagStyle())) {
                    holder1.tag.setVisibility(View.VISIBLE);
                    if ("kong".equals(bean.getTagStyle())) {
                        holder1.tag.setVisibility(View.GONE);
                    } else if ("dj".equals(bean.getTagStyle())) {
                        holder1.tag.setVisibility(View.VISIBLE);
                        holder1.tag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).
                                getResourceId(0, 0));
                    } else if ("tt".equals(bean.getTagStyle())) {
                        holder1.tag.setVisibility(View.VISIBLE);
                        holder1.tag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).
                                getResourceId(0, 0));
                    } else if ("rd".equals(bean.getTagStyle())) {
                        holder1.tag.setVisibility(View.VISIBLE);
                        holder1.tag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).
                                getResourceId(0, 0));
                    }
                } else {
                    holder1.tag.setVisibility(View.GONE);
                }
                // The tag is pinned to the top-right corner with 20dp top and right margins, using
                // new params on every bind.
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = (Gravity.RIGHT | Gravity.TOP);
                params.setMargins(0, DensityUtils2.dp2px(context, 20f), DensityUtils2.dp2px(context, 20f), 0);
                holder1.tag.setLayoutParams(params);

                // equalsIgnoreCase here accepts "PIC" or "Sp" too, unlike the exact matches
                // elsewhere. Example: a "pic" item whose count is 12 shows "12 图" and hides the
                // play button, while "sp" shows the play button and no count.
                if ("pic".equalsIgnoreCase(bean.getClassify())) {//显示指定张图片
                    holder1.picCount.setVisibility(View.VISIBLE);
                    holder1.picCount.setText(bean.getPicCount() + " 图");
                    holder1.playButton.setVisibility(View.GONE);
                } else if ("sp".equalsIgnoreCase(bean.getClassify())) {//视频
                    holder1.picCount.setVisibility(View.GONE);
                    holder1.playButton.setVisibility(View.VISIBLE);
                } else {
                    holder1.picCount.setVisibility(View.GONE);
                    holder1.playButton.setVisibility(View.GONE);
                }
            } else if (holder instanceof FeedViewTypes.NoPicNewsHolder) {//纯文新闻
                // Text-only rows: no image is loaded and no text size is set. The title color
                // follows read and login state, but this branch has no shade overlay to toggle.
                FeedViewTypes.NoPicNewsHolder holder1 = (FeedViewTypes.NoPicNewsHolder) holder;
                holder1.title.setText(ssbuilder);
                if (bean.isReading()) {
                    holder1.title.setTextColor(context.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getInstance().isLoggedIn()) {
                        holder1.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    } else {
                        holder1.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    }
                }

                // The relative publish time always shows in this layout.
                String pubtime = DateTimeUtils.getRelativeTime(bean
                        .getPubtime());

                holder1.time.setText(pubtime);

                // The dislike panel follows selectedPosition, the same as the other news rows.
                if (selectedPosition == position) {
                    ((FeedViewTypes.NoPicNewsHolder) holder).dislike.setVisibility(View.VISIBLE);
                } else {
                    ((FeedViewTypes.NoPicNewsHolder) holder).dislike.setVisibility(View.GONE);
                }

                if (showAction) {
                    ((FeedViewTypes.NoPicNewsHolder) holder).notInterested.setVisibility(View.VISIBLE);
                } else {
                    ((FeedViewTypes.NoPicNewsHolder) holder).notInterested.setVisibility(View.GONE);
                }

                ((FeedViewTypes.NoPicNewsHolder) holder).notInterested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares selectedPosition with the other row types, so only one panel is
                        // open across the whole list.
                        if (selectedPosition == position) {
                            selectedPosition = -1;
                        } else {
                            selectedPosition = position;
                        }
                        notifyDataSetChanged();
                    }
                });

                //负反馈操作
                ((FeedViewTypes.NoPicNewsHolder) holder).dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports and records the dislike just like the small-image row, then
                        // relies on the full refresh to renumber the bound positions.
                        BehaviorUrls.reportDislike(SharedPrefsUtils.getUserIdOrEmpty(context), AppApplication.deviceGuid, bean.getId());
                        LogCache.addEntry(bean.getId());
                        newsItems.remove(position);
                        selectedPosition = -1;
                        notifyDataSetChanged();
                    }
                });

                // Uses the small-image row's mark rules, including the "zt" classify fallback for
                // the topic icon, but without any showMarks check.
                if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())) {
                    if (bean.getIsOriginal().equals("Y")) { //原创
                        holder1.titleStyle.setVisibility(View.VISIBLE);
                        holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).
                                getResourceId(0, 0));
                    } else {
                        if (bean.getTitleStyle() != null && !"".equals(bean.getTitleStyle())
                                && !"null".equals(bean.getTitleStyle())) {
                            if ("0".equals(bean.getTitleStyle())) {      //无标识
                                holder1.titleStyle.setVisibility(View.GONE);
                            } else if ("1".equals(bean.getTitleStyle())) { //热
                                holder1.titleStyle.setVisibility(View.VISIBLE);
                                holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).
                                        getResourceId(0, 0));
                            } else if ("2".equals(bean.getTitleStyle()) || bean.getClassify().equals("zt")) { //专题
                                holder1.titleStyle.setVisibility(View.VISIBLE);
                                holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).
                                        getResourceId(0, 0));
                            } else if ("3".equals(bean.getTitleStyle())) { //置顶
                                holder1.titleStyle.setVisibility(View.VISIBLE);
                                holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).
                                        getResourceId(0, 0));
                            } else if ("4".equals(bean.getTitleStyle())) {   //广告
                                holder1.titleStyle.setVisibility(View.VISIBLE);
                                holder1.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).
                                        getResourceId(0, 0));
                            }
                        } else {
                            holder1.titleStyle.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder1.titleStyle.setVisibility(View.GONE);
                }

                ((FeedViewTypes.NoPicNewsHolder) holder).noPicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap anywhere on the text layout reports the bound position to
                        // itemClickListener when one is set.
                        if (itemClickListener != null) {
                            itemClickListener.onResult(position);
                        }
                    }
                });

                // 设置语音提示,动画
                if (AppApplication.playingItemId.equals(bean.getId()) && AppApplication.isAudioPlaying) {
                    // The audio icon of this layout is playAudioNoPic, animated only while this
                    // bean is the playing item.
                    Glide.with(context).load(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0))
                            .into(((FeedViewTypes.NoPicNewsHolder) holder).playAudioNoPic);
                } else {
                    ((FeedViewTypes.NoPicNewsHolder) holder).playAudioNoPic.setImageResource(
                            context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));
                }

                // 语音播放
                ((FeedViewTypes.NoPicNewsHolder) holder).playAudioNoPic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Same toggle-or-queue behavior as the other audio buttons. The cast to
                        // BaseActivity requires the adapter's context to be that activity.
                        if (!ClickUtils.isFastClick()) {
                            AppApplication.audioQueueSource = 0;
                            if (AppApplication.playingItemId.equals(bean.getId()) && ((BaseActivity) context).getAudioFragment() != null) {
                                ((BaseActivity) context).getAudioFragment().clickPauseButton();
                            } else {
                                ((BaseActivity) context).showAudioList(newsItems).playItem(
                                        position);
                            }
                        }
                    }
                });


				// Every "zw" item shows the audio icon here, whatever showAudio says.
				if (bean.getClassify() != null && bean.getClassify().equals("zw")) {
					((FeedViewTypes.NoPicNewsHolder) holder).playAudioNoPic.setVisibility(View.VISIBLE);
				} else {
					((FeedViewTypes.NoPicNewsHolder) holder).playAudioNoPic.setVisibility(View.GONE);

				}

                ((FeedViewTypes.NoPicNewsHolder) holder).singleDot.setVisibility(View.GONE);

            } else if (holder instanceof FeedViewTypes.AdBigImageHolder) {// 广告
                // Ad rows show adTitle, not the keyword-highlighted title. Read state and login
                // state pick its color the same way as for article titles.
                if (bean.isReading()) {
                    ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getInstance().isLoggedIn()) {
                        ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                        ((FeedViewTypes.AdBigImageHolder) holder).adShadow.setVisibility(View.VISIBLE);
                    } else {
                        ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                        ((FeedViewTypes.AdBigImageHolder) holder).adShadow.setVisibility(View.GONE);
                    }
                }

                // The ad title view is hidden when the ad title is empty or null, so the image
                // alone fills the row.
                if (!TextUtils.isEmpty(bean.getAdTitle())) {
                    ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setVisibility(View.VISIBLE);
                    ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setText(bean.getAdTitle());
                } else {
                    ((FeedViewTypes.AdBigImageHolder) holder).adTitle.setVisibility(View.GONE);
                }
                // The small ad icon appears only for titleStyle "4". Null, empty, the literal
                // "null" or any other code hide it.
                if (bean.getTitleStyle() != null && !"".equals(bean.getTitleStyle()) && !"null".equals(bean.getTitleStyle())) {
                    if ("4".equals(bean.getTitleStyle())) {   //广告
                        ((FeedViewTypes.AdBigImageHolder) holder).adIconBig.setVisibility(View.VISIBLE);
                    } else {
                        ((FeedViewTypes.AdBigImageHolder) holder).adIconBig.setVisibility(View.GONE);
                    }
                } else {
                    ((FeedViewTypes.AdBigImageHolder) holder).adIconBig.setVisibility(View.GONE);
                }

                // Uses its own themed placeholder, then crops and rounds the image the same way as
                // the small-image thumbnails, with loading animation turned off.
                Glide.with(context).load(bean.getPicture()).placeholder(
                        context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0, 0)).diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        transform(new CenterCrop(context), new GlideRoundTransform2(context)).dontAnimate().into(
                        ((FeedViewTypes.AdBigImageHolder) holder).adImage);

                ((FeedViewTypes.AdBigImageHolder) holder).bigAdLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onResult(position);
                        }
                    }
                });
            } else if (holder instanceof FeedViewTypes.PicNewsHolder) {
                // Picture-set rows: only the shade follows the login state; the title color is
                // never set here.
                FeedViewTypes.PicNewsHolder holder1 = (FeedViewTypes.PicNewsHolder) holder;
                holder1.title.setText(ssbuilder);
                if (AppApplication.getInstance().isLoggedIn()) {
                    ((FeedViewTypes.PicNewsHolder) holder).shade.setVisibility(View.VISIBLE);
                } else {
                    ((FeedViewTypes.PicNewsHolder) holder).shade.setVisibility(View.GONE);
                }
                String pubtime = DateTimeUtils.getDisplayDate(bean
                        .getPubtime());

                holder1.time.setText(pubtime);

                // The height is 16:9 of the width left after dp2px(26). Example: 1080 pixels wide
                // with dp2px(26) = 78 gives (1080 - 78) * 9 / 16 = 563 pixels. The image and the
                // shade share this one params object, so they always have the same size.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dp2px(context, 26)) * 9 / 16);
                holder1.image.setLayoutParams(params);
                ((FeedViewTypes.PicNewsHolder) holder).shade.setLayoutParams(params);
				// DiskCacheStrategy.RESULT caches the decoded and resized result rather than the
				// downloaded source data.
				Glide.with(context).load(bean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().
                        placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).into(holder1.image);
                holder1.picCount.setVisibility(View.VISIBLE);
                holder1.picCount.setText(bean.getPicCount());
                holder1.time.setVisibility(View.VISIBLE);
                holder1.picLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onResult(position);
                        }
                    }
                });
            } else if (holder instanceof FeedViewTypes.LastNewsHolder) {
                ((FeedViewTypes.LastNewsHolder) holder).lastNewsLayout.setVisibility(View.VISIBLE);
                ((FeedViewTypes.LastNewsHolder) holder).lastNewsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row only posts a RecommmendRefesh on the default bus. Any refresh
                        // happens in whichever subscribers handle that event.
                        RecommmendRefesh recommmendRefesh = new RecommmendRefesh();
                        EventBus.getDefault().post(recommmendRefesh);
                    }
                });
            }

        } else if (videoItems != null && videoItems.size() > 0) {
            // From here on rows come from videoItems, which is used only when newsItems is null or
            // empty.
            final YXVideoListBean bean = videoItems.get(position);

            if (holder instanceof FeedViewTypes.TwLiveVideoHolder) {  //大直播
                // An id of "groupdate" marks a section header rather than a video. The content
                // area is hidden, the first row drops its top divider, and the header image is
                // chosen by the exact title text, one of three section labels. A title matching
                // none of them leaves the previous image in place.
                if (bean.getId().equals("groupdate")) {
                    if (position == 0) {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).topDivider.setVisibility(View.GONE);
                    } else {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).topDivider.setVisibility(View.VISIBLE);
                    }

                    ((FeedViewTypes.TwLiveVideoHolder) holder).topTitle.setVisibility(View.VISIBLE);

                    // Header titles are compared to the exact Chinese label text, so any change to
                    // the server's wording stops the image from being set.
                    if (bean.getTitle().equals("预告")) {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).topTitle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]
                                {R.attr.icon_new_yg}).getResourceId(0, 0));
                    } else if (bean.getTitle().equals("直播中")) {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).topTitle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]
                                {R.attr.icon_new_zbz}).getResourceId(0, 0));
                    } else if (bean.getTitle().equals("精彩回顾")) {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).topTitle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]
                                {R.attr.icon_new_jchg}).getResourceId(0, 0));
                    }
                    ((FeedViewTypes.TwLiveVideoHolder) holder).contentLayout.setVisibility(View.GONE);
                } else {
                    ((FeedViewTypes.TwLiveVideoHolder) holder).topDivider.setVisibility(View.GONE);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).topTitle.setVisibility(View.GONE);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).contentLayout.setVisibility(View.VISIBLE);

                    // This flag is static on JCVideoPlayer, so clearing it on each content-row
                    // bind affects every player in the process, not only this row.
                    JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;

                    // When isLoggedIn() is true, content rows take the zxs_bg_night background
                    // with the shade shown; otherwise they take the subscribe_item_pressed_bg
                    // background. The thin divider color switches with the same state.
                    if (AppApplication.getInstance().isLoggedIn()) {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).contentLayout.setBackgroundResource(R.color.zxs_bg_night);
                        ((FeedViewTypes.TwLiveVideoHolder) holder).shade.setVisibility(View.VISIBLE);
                        ((FeedViewTypes.TwLiveVideoHolder) holder).thinDivider.setBackgroundResource(R.color.night_head);
                    } else {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).contentLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                        ((FeedViewTypes.TwLiveVideoHolder) holder).shade.setVisibility(View.GONE);
                        ((FeedViewTypes.TwLiveVideoHolder) holder).thinDivider.setBackgroundResource(R.color.zxs_mine_line);
                    }

                    // The frame, player, shade and cover all get the same 16:9 height, each from
                    // its own params object. Example: 1080 wide with dp2px(26) = 78 gives 563
                    // pixels.
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dp2px(context, 26)) * 9 / 16);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).videoLayout.setLayoutParams(params1);

                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dp2px(context, 26)) * 9 / 16);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setLayoutParams(params2);

                    FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dp2px(context, 26)) * 9 / 16);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).shade.setLayoutParams(params3);

                    FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dp2px(context, 26)) * 9 / 16);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).xcImage.setLayoutParams(params4);

                    ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The thumbnail, cover, title and start button all open the detail
                            // screen through openNewsItem with the bound position, so tapping the
                            // start button never plays the video inline from here.
                            openNewsItem(position);
                        }
                    });
                    ((FeedViewTypes.TwLiveVideoHolder) holder).xcImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNewsItem(position);
                        }
                    });
                    ((FeedViewTypes.TwLiveVideoHolder) holder).title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNewsItem(position);
                        }
                    });
                    ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.startButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNewsItem(position);
                        }
                    });
                    ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {
                        @Override
                        public void onMuteChange(boolean isMute) {
                            // The flag passed in is stored in the shared AppConstant.VIDEOMUTE and
                            // reapplied by setMute whenever any player starts.
                            AppConstant.VIDEOMUTE = isMute;
                        }
                    });

                    ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setOnStartListener(new JCVideoPlayerStandard.onStartClickListener() {

                        @Override
                        public void onStart() {
                            // Remembers the player that started most recently, so
                            // onEventMainThread can unmute it later, then applies the shared mute
                            // flag so each player starts with the last chosen mute state.
                            currentPlayer = ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer;
                            ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setMute(AppConstant.VIDEOMUTE);
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onPrepare() {
                            // Each prepare posts an AudioEvent with these fixed arguments to the
                            // default bus before the live check and playingPosition change below.
                            EventBus.getDefault().post(new AudioEvent(3, -1));
                            // Only a "qukan" stream whose status is "zbz" counts as live.
                            // JCVideoPlayer.isLive is static and holds the value from the last
                            // prepare, and live streams hide the progress bar and both time
                            // labels. getZbType() and getStatus() must be non-null here.
                            if (bean.getZbType().equals("qukan") && bean.getStatus().equals("zbz")) {
                                JCVideoPlayer.isLive = true;
                                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.progressBar.setVisibility(View.INVISIBLE);
                                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.currentTimeTextView.setVisibility(View.INVISIBLE);
                                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.totalTimeTextView.setVisibility(View.INVISIBLE);

                            } else {
                                JCVideoPlayer.isLive = false;
                                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.progressBar.setVisibility(View.VISIBLE);
                                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.currentTimeTextView.setVisibility(View.VISIBLE);
                                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.totalTimeTextView.setVisibility(View.VISIBLE);
                            }

                            // Records the playing row, but nothing redraws the list here. The
                            // badge rule that reads playingPosition applies only when rows are
                            // bound again.
                            playingPosition = position;


                            // Only the exact value "portrait" switches the player to vertical
                            // mode; anything else, including empty or null, keeps it horizontal.
                            if (!TextUtils.isEmpty(bean.getVideoShowType()) && bean.getVideoShowType().equals("portrait")) {
                                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setIsVertical(true);
                            } else {
                                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setIsVertical(false);
                            }

                        }
                    });

                    // The relative publish time and its text size are set on every content-row
                    // bind.
                    String pubtime = DateTimeUtils.getRelativeTime(bean
                            .getPubtime());
                    ((FeedViewTypes.TwLiveVideoHolder) holder).time.setText(pubtime);
                    ((FeedViewTypes.TwLiveVideoHolder) holder).time.setTextSize(new TextSizeHelper().getTextSize13(context));

                    //图文直播显示标签
                    if ("tw".equals(bean.getZbType())) {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).liveIcon.setVisibility(View.VISIBLE);
                    } else {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).liveIcon.setVisibility(View.GONE);
                    }

                    //直播状态标识
                    if ("zbz".equals(bean.getStatus())) {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoType.setVisibility(View.VISIBLE);
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoType.setImageResource(context.getTheme().obtainStyledAttributes(new int[]
                                {R.attr.live_zhibozhong_attr}).getResourceId(0, 0));
                    } else if ("yjs".equals(bean.getStatus())) {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoType.setVisibility(View.VISIBLE);
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoType.setImageResource(context.getTheme().obtainStyledAttributes(new int[]
                                {R.attr.live_huikan_attr}).getResourceId(0, 0));
                    } else if ("yg".equals(bean.getStatus())) {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.startButton.setVisibility(View.GONE);
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoType.setVisibility(View.VISIBLE);
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoType.setImageResource(context.getTheme().obtainStyledAttributes(new int[]
                                {R.attr.live_yugao_attr}).getResourceId(0, 0));
                    } else {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoType.setVisibility(View.GONE);
                    }

                    // Only "qukan" and "lubo" items with a real video path get the inline player;
                    // every other case shows the cover image. A path containing "|" keeps only the
                    // text before the first one. Example: "first|second" becomes "first". A path
                    // of null, empty or any case of "null" falls back to the cover.
                    String videoPath = bean.getVideo();
                    //有视频地址的直播或录播直接显示播放器，否则显示封面
                    if (bean.getZbType().equals("qukan") || bean.getZbType().equals("lubo")) {
                        if (videoPath != null && !"".equals(videoPath) && !"null".equalsIgnoreCase(videoPath)) {
                            ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setVisibility(View.VISIBLE);
                            ((FeedViewTypes.TwLiveVideoHolder) holder).xcImage.setVisibility(View.GONE);
                            ((FeedViewTypes.TwLiveVideoHolder) holder).title.setVisibility(View.VISIBLE);
                            // Cutting at the first "|" means setUp receives a single address even
                            // when the server packs several into one string.
                            if (videoPath.contains("|")) {
                                videoPath = videoPath.substring(0, videoPath.indexOf("|"));
                            }
							((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setUp(videoPath, 1, "");
                            String coverPath = bean.getPicture();
                            // Items with status "yg" keep the start button hidden after setUp,
                            // repeating the status check above because setUp runs in between.
                            if ("yg".equals(bean.getStatus())) {
                                ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.startButton.setVisibility(View.GONE);
                            }
                            ((FeedViewTypes.TwLiveVideoHolder) holder).title.setText(bean.getTitle());
							Glide.with(context).load(coverPath).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
									.into(((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.thumbImageView);
                        } else {
                            ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setVisibility(View.GONE);
                            ((FeedViewTypes.TwLiveVideoHolder) holder).xcImage.setVisibility(View.VISIBLE);
                            ((FeedViewTypes.TwLiveVideoHolder) holder).title.setVisibility(View.VISIBLE);
                            ((FeedViewTypes.TwLiveVideoHolder) holder).title.setText(bean.getTitle());
                            Glide.with(context).load(bean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().placeholder(
                                    context.getTheme().
                                            obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).
                                    into(((FeedViewTypes.TwLiveVideoHolder) holder).xcImage);
                        }
                    } else {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.setVisibility(View.GONE);
                        ((FeedViewTypes.TwLiveVideoHolder) holder).xcImage.setVisibility(View.VISIBLE);
                        ((FeedViewTypes.TwLiveVideoHolder) holder).title.setVisibility(View.VISIBLE);
                        ((FeedViewTypes.TwLiveVideoHolder) holder).title.setText(bean.getTitle());
                        Glide.with(context).load(bean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().
                                placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).
                                into(((FeedViewTypes.TwLiveVideoHolder) holder).xcImage);
                    }
                    ((FeedViewTypes.TwLiveVideoHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(context));

                    // This runs after the status check above and overrides its visibility: the
                    // playing row never shows the badge, and every other row shows it again.
                    // Example: a "zbz" row at playingPosition ends up hidden.
                    if (position == playingPosition) {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoType.setVisibility(View.GONE);
                    } else {
                        ((FeedViewTypes.TwLiveVideoHolder) holder).videoType.setVisibility(View.VISIBLE);
                    }

                    ((FeedViewTypes.TwLiveVideoHolder) holder).videoPlayer.startButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]
                            {R.attr.video_play_button}).getResourceId(0, 0));

                }
            } else if (holder instanceof FeedViewTypes.XcVideoHolder) { // 小直播

                // Small live headers show the title as plain text rather than choosing an image.
                if (bean.getId().equals("groupdate")) {
                    ((FeedViewTypes.XcVideoHolder) holder).topTitle.setText(bean.getTitle());
                    ((FeedViewTypes.XcVideoHolder) holder).topTitle.setVisibility(View.VISIBLE);

                    ((FeedViewTypes.XcVideoHolder) holder).contentLayout.setVisibility(View.GONE);

                } else {
                    ((FeedViewTypes.XcVideoHolder) holder).topTitle.setVisibility(View.GONE);
                    ((FeedViewTypes.XcVideoHolder) holder).contentLayout.setVisibility(View.VISIBLE);

                    if (AppApplication.getInstance().isLoggedIn()) {
                        ((FeedViewTypes.XcVideoHolder) holder).contentLayout.setBackgroundResource(R.color.zxs_bg_night);
                        ((FeedViewTypes.XcVideoHolder) holder).shade.setVisibility(View.VISIBLE);
                    } else {
                        ((FeedViewTypes.XcVideoHolder) holder).contentLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                        ((FeedViewTypes.XcVideoHolder) holder).shade.setVisibility(View.GONE);
                    }

                    // These rows are half width, so the height is 16:9 of half the usable width.
                    // Example: 1080 wide with dp2px(26) = 78 gives 1002 / 2 = 501, then 501 * 9 /
                    // 16 = 281 pixels, all in integer arithmetic.
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dp2px(context, 26)) / 2 * 9 / 16);
                    ((FeedViewTypes.XcVideoHolder) holder).videoLayout.setLayoutParams(params1);

                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dp2px(context, 26)) / 2 * 9 / 16);
                    ((FeedViewTypes.XcVideoHolder) holder).videoImage.setLayoutParams(params2);

                    FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dp2px(context, 26)) / 2 * 9 / 16);
                    ((FeedViewTypes.XcVideoHolder) holder).shade.setLayoutParams(params5);

                    FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.screenWidth - DensityUtils2.dp2px(context, 26)) / 2 * 9 / 16);
                    ((FeedViewTypes.XcVideoHolder) holder).xcImage.setLayoutParams(params4);

                    ((FeedViewTypes.XcVideoHolder) holder).videoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The image, cover and title all open the detail screen through
                            // openNewsItem with the bound position.
                            openNewsItem(position);
                        }
                    });
                    ((FeedViewTypes.XcVideoHolder) holder).xcImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNewsItem(position);
                        }
                    });
                    ((FeedViewTypes.XcVideoHolder) holder).title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNewsItem(position);
                        }
                    });

                    // The cover loads into videoImage, with a themed placeholder shown until the
                    // image arrives.
                    Glide.with(context).load(bean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate().placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).
                            into(((FeedViewTypes.XcVideoHolder) holder).videoImage);

                    // When the publish time is empty, this block is skipped and the videoLength
                    // view keeps whatever text and visibility it already had.
                    if (!TextUtils.isEmpty(bean.getPubtime())) {
                        Log.i("test", "videoListBean.getPubtime()==" + bean.getPubtime());
                        String pubtime = DateTimeUtils.getDisplayDate(bean
                                .getPubtime());
                        ((FeedViewTypes.XcVideoHolder) holder).videoLength.setText(pubtime);
                        ((FeedViewTypes.XcVideoHolder) holder).videoLength.setVisibility(View.VISIBLE);
                    }

                    // Text ("tw") items hide the play button; every other zbType, including null,
                    // shows it.
                    if ("tw".equals(bean.getZbType())) {
                        ((FeedViewTypes.XcVideoHolder) holder).playButton.setVisibility(View.GONE);
                    } else {
                        ((FeedViewTypes.XcVideoHolder) holder).playButton.setVisibility(View.VISIBLE);
                    }

                    ((FeedViewTypes.XcVideoHolder) holder).title.setText(bean.getTitle());
                    ((FeedViewTypes.XcVideoHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(context));

                    ((FeedViewTypes.XcVideoHolder) holder).videoType.setVisibility(View.GONE);

                    // Together with the GONE just above, this makes the final visibility depend
                    // only on playingPosition: the playing row hides the badge and every other row
                    // shows it.
                    if (position == playingPosition) {
                        ((FeedViewTypes.XcVideoHolder) holder).videoType.setVisibility(View.GONE);
                    } else {
                        ((FeedViewTypes.XcVideoHolder) holder).videoType.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    /**
     * 轮播图的页码指示器
     */
    public void updateIndicators(LinearLayout linearLayout, List<XinWenTopsLunBoBean> list, int position) {
        // Clears the container first, so repeated calls from page changes do not stack dots. Lists
        // with fewer than two items leave it empty. Otherwise there is one ImageView per item: the
        // first has no left margin, the rest have 7dp, and only the one at position is enabled.
        // Example: 4 items with position 2 enables the third dot only. The dot drawable follows
        // isLoggedIn().
        linearLayout.removeAllViews();

        int indicatorCount = list.size();
        if (indicatorCount < 2) {
            return;
        }

        ImageView indicator;
        for (int i = 0; i < indicatorCount; ++i) {
            indicator = new ImageView(context);

            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils2.dp2px(context, i == 0 ? 0f : 7f);
            indicator.setLayoutParams(layoutParams);

            if (AppApplication.getInstance().isLoggedIn()) {
                indicator.setImageResource(R.drawable.indicator_long_n);
            } else {
                indicator.setImageResource(R.drawable.indicator_long);
            }
            indicator.setEnabled(i == position);
            linearLayout.addView(indicator);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inverts getItemViewType: each code maps to one holder class and layout. Code 2 maps to
        // the large-image holder, and 1999 builds NewsFeedAdapter's banner holder from the channel
        // banner layout. Any code without a case, such as -1, leaves the switch and returns null.
        switch (viewType) {
            case 1:
                return new FeedViewTypes.SmallSingleNewsHolder(inflater.inflate(R.layout.holder_smallsingle, parent, false));
            case 2:
                return new FeedViewTypes.BigImageHolder(inflater.inflate(R.layout.holder_bigsingle, parent, false));
            case 3:
                return new FeedViewTypes.AdBigImageHolder(inflater.inflate(R.layout.holder_bigad, parent, false));
            case 4:
                return new FeedViewTypes.PicNewsHolder(inflater.inflate(R.layout.holder_pic, parent, false));
            case 5:
                return new FeedViewTypes.NoPicNewsHolder(inflater.inflate(R.layout.holder_no_pic, parent, false));
            case 23:
                return new FeedViewTypes.XcVideoHolder(inflater.inflate(R.layout.holder_live_small, parent, false));
            case 13:
                return new FeedViewTypes.ImagesGridHolder(inflater.inflate(R.layout.holder_three_pic, parent, false));
            case 12:
                return new FeedViewTypes.TwLiveVideoHolder(inflater.inflate(R.layout.holder_live_big, parent, false));
            case 16:
                return new FeedViewTypes.LastNewsHolder(inflater.inflate(R.layout.holder_recommend, parent, false));
            case 1999:
                return new NewsFeedAdapter.HomeBannerHolder(inflater.inflate(R.layout.holder_channel_banner, parent, false));
        }
        return null;
    }

    /**
     * Increments the item's read count in place before opening the detail screen. Example: "41"
     * becomes "42". Integer.parseInt throws NumberFormatException when the count is null or not
     * numeric. The id, cover, video, title, classify and orientation go in as extras, and the
     * comment topic is loaded under "zb-" plus the id before the activity starts.
     */
    private void openNewsItem(int itemPosition) {
        Log.i("test", "news normal adapter click position=" + itemPosition);
        videoItems.get(itemPosition).setReadCount("" + (Integer.parseInt(videoItems.get(itemPosition).getReadCount()) + 1));

        Intent intent = new Intent(context, SurfaceViewTestActivity.class);
        intent.putExtra("id", videoItems.get(itemPosition).getId());
        intent.putExtra("top_img", videoItems.get(itemPosition).getPicture());
        intent.putExtra("video", videoItems.get(itemPosition).getVideo());
        intent.putExtra("title", videoItems.get(itemPosition).getTitle());
        intent.putExtra("classify", videoItems.get(itemPosition).getClassify());
        intent.putExtra("mPortrait", videoItems.get(itemPosition).getVideoShowType());

        CyanSdkUtil.loadTopic2(context, "zb-" + videoItems.get(itemPosition).getId(), videoItems.get(itemPosition).getShareUrl());

        context.startActivity(intent);
    }

    /**
     * Nothing happens when sharing starts; only a finished share or an error shows a toast.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Shows a short message saying the share succeeded.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功");
    }

    /**
     * Shows a short message saying the share failed. The throwable is not logged or shown.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    /**
     * A cancelled share shows nothing.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Events reach this method only while this adapter object is registered with EventBus. Only a
     * LoginEvent is acted on: if a player has started and the shared mute flag is set, the flag is
     * cleared and that player is unmuted through setMuteLive. All other event types are ignored.
     */
    @Subscribe
    public void onEventMainThread(Object event) {

        if (event instanceof LoginEvent) {
            if (currentPlayer != null && AppConstant.VIDEOMUTE) {
                AppConstant.VIDEOMUTE = false;
                currentPlayer.setMuteLive(AppConstant.VIDEOMUTE);
            }
        }
    }

    /**
     * The player whose start callback ran most recently. It stays null until then, and it keeps a
     * reference to that row's view after the row scrolls away.
     */
    JCVideoPlayer currentPlayer;
}
