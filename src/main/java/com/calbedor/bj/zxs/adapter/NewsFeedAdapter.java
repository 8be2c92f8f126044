/*
 * Binds a mixed news feed to a RecyclerView. getItemViewType classifies each XinWenListViewBean in
 * newsList by marker id/title pairs, classify, ztStyle and showType; onCreateViewHolder inflates
 * the matching holder; onBindViewHolder fills it through a long instanceof chain. The other
 * constructor lists (Zhuanlan list, topNewsList, KuaiBaoBean list, banner list, recommendList,
 * horizontalList) feed the fixed section rows that sit among the articles. Mutable fields tie
 * binds together: currentTitle must be set before applyZtTag or applyTopicIcon reads it, and taps
 * change playingPosition or expandedPosition, then call notifyDataSetChanged so visible rows
 * rebind against the new value. Taps open activities, post EventBus events, or pass the position
 * to the IntCallback given to setItemClickListener.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.JwAcademyActivity;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.ReporterDetailActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.TikTokActivity;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.activity.ZTCqyDetailsActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.ListUtils;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.view.CenteredImageSpan;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.view.InfiniteViewPager;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.view.TagSpan;
import com.calbedor.bj.zxs.view.WrapViewPager;
import com.calbedor.bj.zxs.video.VideoDataHolder;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.calbedor.bj.zxs.wigdet.KuaiBaoTextSwitcherView;
import com.calbedor.bj.zxs.wigdet.SpaceItemDecoration;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.CommentEvent;
import com.calbedor.bj.zxs.event.CountEvent;
import com.calbedor.bj.zxs.event.FollowEvent;
import com.calbedor.bj.zxs.event.MusicChangeEvent;
import com.calbedor.bj.zxs.event.MusicStateEvent;
import com.calbedor.bj.zxs.event.ProgressChangeEvent;
import com.calbedor.bj.zxs.event.RangeEvent;
import com.calbedor.bj.zxs.event.ReplyEvent;

import app.base.BaseActivity;
import app.behavior.BehaviorUrls;
import app.feed.holder.FeedViewTypes.AdBigImageHolder;
import app.feed.holder.FeedViewTypes.BigImageHolder;
import app.feed.holder.FeedViewTypes.BigSixteenNineHolder;
import app.feed.holder.FeedViewTypes.ImagesGridHolder;
import app.feed.holder.FeedViewTypes.LargeVideoHolder;
import app.feed.holder.FeedViewTypes.NoPicNewsHolder;
import app.feed.holder.FeedViewTypes.PicNewsHolder;
import app.feed.holder.FeedViewTypes.SmallSingleNewsHolder;
import app.feed.holder.FeedViewTypes.TopicHolder;
import app.feed.holder.FeedViewTypes.TopicScrollHolder;
import app.feed.holder.FeedViewTypes.YingxiangVideoHolder;
import app.jump.NewsIntentFactory;
import app.news.detail.HomeNewsFragment;
import app.news.detail.NoPicListFragment;

import custom.JzvdSpNormal;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerHome;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class NewsFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Marker view types for the special section rows. They sit above the small numbers (1 to 22)
     * used for ordinary rows, so onCreateViewHolder's single switch can hold both ranges without
     * overlap.
     */
    public static final int TYPE_SINGLE_BANNER = 1000;
    public static final int TYPE_RESERVED_1001 = 1001;
    public static final int TYPE_KB_LIST=1002;
    public static final int TYPE_HOME_BANNER = 1999;
    public static final int TYPE_HS_LIST = 2000;
    public static final int TYPE_PG_LIST = 2001;
    public static final int TYPE_SP_RECOMMEND = 2002;
    public static final int TYPE_REPORTER_LIST = 2003;
    public static final int TYPE_ANNOUNCEMENT_LIST = 2004;
    /**
     * Written in the onStart callback of BigZbHolder and BigSpHolder rows with the player that
     * just started; it keeps that reference until another such player starts, even after the row
     * scrolls away or is rebound.
     */
    public JzvdSpNormal currentVideoView;
    /**
     * Assigned on every bind of a HomeBannerHolder to that holder's pager, so it refers to the
     * banner pager bound most recently.
     */
    public InfiniteViewPager bannerPager;
    /**
     * Receives the adapter position when a whole row is tapped (news, ad, picture, cj and reporter
     * rows). Every call site checks for null first, so with no listener set those taps do nothing.
     */
    private IntCallback itemClickListener;
    XinWenListViewBean selectedBean;
    /**
     * Scratch state shared across binds. currentTitle is overwritten at the start of each
     * onBindViewHolder and read by applyZtTag and applyTopicIcon; currentHeadline is written by
     * the ZbArea row and read by buildLiveSpan. Because they are fields, each helper has to run in
     * the same bind that set the value it reads.
     */
    String currentTitle,currentHeadline;
    /**
     * Last spans built by applyTopicIcon (titleSpan), buildLiveSpan (headlineSpan) and applyZtTag
     * (ztTagSpan); each helper replaces its field on every call.
     */
    SpannableString titleSpan,headlineSpan,ztTagSpan;
    /**
     * Icon drawable shared by buildLiveSpan and applyTopicIcon; the Glide callback in
     * applyTopicIcon also writes it when a downloaded icon arrives.
     */
    Drawable iconDrawable;
    /**
     * Rebuilt from bannerList on every bind of the home banner row.
     */
    ImagePagerAdapter bannerAdapter;
    /**
     * Default empty lists; the constructor replaces each with the caller's list.
     */
    List<Zhuanlan> zhuanlanList=new ArrayList<>();
    List<XinWenListViewBean> topNewsList=new ArrayList<>();
    List<XinWenTopsLunBoBean> bannerList=new ArrayList<>();
    List<XinWenListViewBean> horizontalList=new ArrayList<>();
    /**
     * Sentinel meaning no row is expanded; collapsing a row and removing a row both write it back
     * into expandedPosition.
     */
    private final int initialPosition = -1;
    /**
     * Position of the single row whose removal control is visible. Tapping the toggle on that row
     * again resets it to -1, tapping the toggle on another row moves it there, so at most one row
     * is expanded at a time. It is not shifted when rows are removed; each removal resets it
     * instead.
     */
    public int expandedPosition = -1;
    /**
     * Gates the toggle control that changes expandedPosition in the SmallSingleNews, NoPicNews and
     * ImagesGrid rows; while it is false that control stays hidden.
     */
    private boolean showActions = false;
    /**
     * Position of the video row that is preparing or playing, -1 before any. Player callbacks
     * write it and call notifyDataSetChanged, so the matching row hides its tag, title or duration
     * overlays while every other row shows them.
     */
    public int playingPosition =-1;
    /**
     * The InfinitePagerAdapter wrapping bannerAdapter, recreated with it on each banner bind.
     */
    private PagerAdapter bannerPagerAdapter;
    SpannableString bannerTitleSpan;
    /**
     * Rebuilt on each bind of the HsList and Announcement rows, so these public references point
     * at the adapters created by the most recent bind.
     */
    public AlbumListAdapter topicAdapter;
    public AnnouncementAdapter2 horizontalAdapter;
    public DetailAdapter detailAdapter;
    /**
     * Created once from the constructor context and reused for every onCreateViewHolder inflation.
     */
    final LayoutInflater inflater;
    /**
     * Static, so all adapter instances and the static holder classes share one value, and each new
     * adapter's constructor replaces it. ZbAreaHolder and HomeBannerHolder read it in their
     * constructors, and binds cast it to Activity, AppCompatActivity and BaseActivity, so it has
     * to be an activity of those types for the rows that cast it.
     */
    static Context appContext;
    /**
     * Text highlighted in red in titles. It must be non-null, since indexOf and length are called
     * on it in every bind.
     */
    private String keyword;
    /**
     * Backs getItemCount and getItemViewType. The removal taps delete from this same list object,
     * which is the caller's list, not a copy.
     */
    List<XinWenListViewBean> newsList;
    List<XinWenListViewBean> recommendList;
    List<KuaiBaoBean> kuaiBaoList;
    /**
     * 10dp rounded-corner transform; the BigSixteenNine bind replaces it with a fresh instance
     * before every load.
     */
    RoundedCornersTransformation2 cornerTransform;
    /**
     * Stores references to the caller's lists rather than copies, so a caller that changes a list
     * afterwards must call one of the notify methods for the feed to follow. The context becomes
     * the shared static appContext, and the inflater and corner transform are built from it.
     */
    public NewsFeedAdapter(Context context, String keyword, List<XinWenListViewBean> newsList, List<Zhuanlan> zhuanlanList, List<XinWenListViewBean> topNewsList, List<KuaiBaoBean> list_kb, List<XinWenTopsLunBoBean> bannerlist, List<XinWenListViewBean> recommendList, List<XinWenListViewBean> horizontallist) {
        appContext = context;
        inflater=LayoutInflater.from(appContext);
        this.keyword =keyword;
        this.newsList = newsList;
        this.zhuanlanList = zhuanlanList;
        this.recommendList = recommendList;
        this.topNewsList=topNewsList;
        this.kuaiBaoList=list_kb;
        this.bannerList=bannerlist;
        this.horizontalList=horizontallist;
        cornerTransform = new RoundedCornersTransformation2(appContext, DensityUtils2.dip2px(appContext, 10));
        // The four booleans passed here are the same ones the BigSixteenNine bind passes when it
        // rebuilds the transform, so both instances behave alike.
        cornerTransform.setSquareCorners(false, false, true, true);
    }

    /**
     * Rebuilds a page-dot row for the paged topic blocks. It clears the container, draws nothing
     * for fewer than two pages, and otherwise adds one ImageView per page with only the dot at
     * currentPosition enabled. Example: sumPages 3 and currentPosition 1 give three dots with left
     * margins 0, 7 and 7dp, only the second enabled. Called once on bind with page 0 and again
     * from each onPageSelected.
     */
    private void buildDotIndicator(LinearLayout indexContainer, int currentPosition, Context context, int sumPages) {
        // Clearing first is what keeps dots from piling up, because the same container is rebuilt
        // on every page change and on every rebind of a recycled holder.
        indexContainer.removeAllViews();
        // A single page shows no dots at all, and zero pages leaves the container empty.
        if (sumPages < 2) {
            return;
        }
        for (int i = 0; i < sumPages; i++) {
            ImageView view = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first dot has no left margin so the row starts flush; later dots are spaced by
            // 7dp converted to pixels through DensityUtils2.
            lp.leftMargin = DensityUtils2.dip2px(context, i == 0 ? 0 : 7);
            view.setLayoutParams(lp);
            // The drawable for the dots is chosen by isLoggedIn(), the same switch used for colors
            // throughout the binds.
            if(AppApplication.getInstance().isLoggedIn()){
                view.setImageResource(R.drawable.indicator_kszt_long_n);
            }else{
                view.setImageResource(R.drawable.indicator_kszt_long);
            }
            view.setEnabled(i == currentPosition);
            indexContainer.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every newsList entry, including the marker entries that stand for banner and
        // section blocks; newsList must be non-null.
        return newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Chooses each row's type in a fixed order: marker rows first, then classify groups, then
        // showType. The first match wins, so moving a branch changes results. Example: classify
        // "kszt" with showType "m1-ad" returns 3 before ztStyle is looked at. getId, getTitle and
        // getClassify must return non-null values, and kszt and zt rows that reach the ztStyle
        // checks need a non-null ztStyle too.
        XinWenListViewBean xinWenListViewBean = newsList.get(position);
            // A marker row matches only when both id and title equal the HomeNewsFragment
            // constants, so an ordinary article that happens to share one of the two values is not
            // taken for a section block.
            if (xinWenListViewBean.getId().equals(HomeNewsFragment.homeBannerId) && xinWenListViewBean.getTitle().equals(HomeNewsFragment.homeBannerTag)) {
                return TYPE_HOME_BANNER;
            } else if (xinWenListViewBean.getId().equals(HomeNewsFragment.vtalkId) && xinWenListViewBean.getTitle().equals(HomeNewsFragment.vtalkTag)) {
                return TYPE_HS_LIST;
            } else if (xinWenListViewBean.getId().equals(HomeNewsFragment.sectionIdTwos) && xinWenListViewBean.getTitle().equals(HomeNewsFragment.panguTag)) {
                return TYPE_PG_LIST;
            } else if (xinWenListViewBean.getId().equals(HomeNewsFragment.sectionIdThrees) && xinWenListViewBean.getTitle().equals(HomeNewsFragment.kuaibaoTag)) {
                return TYPE_KB_LIST;
            } else if(xinWenListViewBean.getId().equals(HomeNewsFragment.spRecommendId)&& xinWenListViewBean.getTitle().equals(HomeNewsFragment.spRecommendTag)){
                return TYPE_SP_RECOMMEND;
            }else if(xinWenListViewBean.getId().equals(HomeNewsFragment.sectionIdFiveA)&& xinWenListViewBean.getTitle().equals(HomeNewsFragment.reporterTag)){
                return TYPE_REPORTER_LIST;
            }else if(xinWenListViewBean.getId().equals(HomeNewsFragment.announcementId)&& xinWenListViewBean.getTitle().equals(HomeNewsFragment.announcementTag)){
                return TYPE_ANNOUNCEMENT_LIST;
            }
            // From here on the row is an ordinary item. classify is the receiver of equals, so it
            // has to be non-null; showType is compared as the argument and may be null.
            String showType = xinWenListViewBean.getShowType();
            String classify = xinWenListViewBean.getClassify();
            // The three cj classifies share the CjzhHolder layout (6) unless showType is "m0",
            // which uses the small single-news layout (1); "mOther" and any other showType both
            // give 6.
            if (classify.equals("cjzh") || classify.equals("cjxwc")|| classify.equals("cjwbc")) {
                if("mOther".equals(showType)) {
                    return 6;
                }else if ("m0".equals(showType)){
                    return 1;
                } else {
                    return 6;
                }
            }else if(classify.equals("qt")){
                if("mOther".equals(showType)){
                    return 20;
                }else if("m0".equals(showType)){
                    return 1;
                }else{
                    return 6;
                }
            }else if ("m1-ad".equals(showType) && classify.equals("kszt")) {
                return 3;
            } else if (classify.equals("kszt") && xinWenListViewBean.getZtStyle().equals("tw")) {
                return 7;
            } else if (classify.equals("kszt") && xinWenListViewBean.getZtStyle().equals("news")) {
                return 8;
            }else if (classify.equals("kszt") && xinWenListViewBean.getZtStyle().equals("text")) {
                return 19;
            } else if (("m0".equals(showType) || "".equals(showType)) && classify.equals("zt") && xinWenListViewBean.getZtStyle().equals("tw")) {
                return 10;//专题图文样式
            }else if (("m0".equals(showType) || "".equals(showType)) && classify.equals("zt") && xinWenListViewBean.getZtStyle().equals("wz")) {
                return 11;
            } else if (classify.equals("zb") && xinWenListViewBean.getExdata().size()>0) {
                    return 9;
            } else if ("-1".equals(showType)||"m4-sp".equals(showType)){
                return 5;
            } else if ("m1-ad".equals(showType)) {
                return 3;
            }else if ("m0".equals(showType) && !TextUtils.isEmpty(xinWenListViewBean.getPicture()) && !"".equals(xinWenListViewBean.getPicture())) {
                return 1;
            }else if ("m0".equals(showType) && (TextUtils.isEmpty(xinWenListViewBean.getPicture()) || "".equals(xinWenListViewBean.getPicture()))) {
                return 5;
            } else if ("m1".equals(showType)) {
                return 2;
            } else if("m3".equals(showType)){
                return 13;
            } else if("m5".equals(showType)){
                return 1;
            }
            // Items that match nothing are logged and get -1, which onCreateViewHolder answers
            // with a bare View, so nothing is drawn for them.
            Log.i("test", "showType==" + showType);
            Log.i("test", "classify==" + classify);
             return -1;
        }

    public List<XinWenListViewBean> getHorizontalList() {
        return horizontalList;
    }

    public List<Zhuanlan> getZhuanlanList() {
        return zhuanlanList;
    }

    /**
     * Replaces only the reference. The announcement row builds its adapter from this field on its
     * next bind, so the caller must notify the adapter for the new list to appear.
     */
    public void setHorizontalList(ArrayList<XinWenListViewBean> horizontalList) {
        this.horizontalList = horizontalList;
    }

    /**
     * Stores the callback used by whole-row taps; passing null turns those taps into no-ops.
     */
    public void setItemClickListener(IntCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Same as setHorizontalList, for the Zhuanlan list read by the HsList row's AlbumListAdapter
     * on its next bind.
     */
    public void setZhuanlanList(ArrayList<Zhuanlan> zhuanlanList) {
        this.zhuanlanList = zhuanlanList;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Fills one holder by testing its class in an instanceof chain where the first match wins.
        // Every anonymous listener below captures this bind's final position. Where this adapter
        // removes rows, it calls notifyDataSetChanged right after, so visible rows are rebound and
        // their listeners pick up fresh positions.
        final XinWenListViewBean item = newsList.get(position);
        // currentTitle is set for every row here because applyZtTag and applyTopicIcon, called
        // later in this same bind, build their text from it.
        currentTitle = item.getTitle();
        // Only the first occurrence is highlighted. Example: title "abc news" with keyword "news"
        // gives pos1 4 and pos2 8, so characters 4 to 7 turn red; with no match pos1 is -1 and the
        // span is skipped. Only the SmallSingleNews, NoPicNews, BigImage and ImagesGrid rows show
        // this highlighted ss.
        int pos1 =currentTitle.indexOf(keyword);
        int pos2 = pos1 + keyword.length();
        //生成一个SpannableStringBuilder对象
        SpannableStringBuilder ss = new SpannableStringBuilder(currentTitle);
        //根据关键字查找位置并设置寻找到的位置的字体颜色
        if (pos2 >= pos1 && pos1 >= 0) {
            // SPAN_EXCLUSIVE_INCLUSIVE would also color text inserted right after the match, but
            // the builder is not edited after this point.
            ss.setSpan(new ForegroundColorSpan(Color.RED), pos1, pos2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // kszt list block: optional background image, a tag-prefixed bold title, an inner
        // NoScrollListview of exdata entries, and two areas that open the keyword search.
        if (holder instanceof KsztNewsHolder) {
            // With a background image the title color depends on isLoggedIn(); without one the
            // image view is hidden and the vtalk_jwyjy color is used.
            if (!TextUtils.isEmpty(item.getZt_background())) {
                // SOURCE caching keeps the original download on disk; dontAnimate sets the image
                // without Glide's default crossfade.
                com.bumptech.glide.DrawableRequestBuilder<String> stringRequest = Glide.with(appContext)
                        .load(item.getZt_background())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        ;
                stringRequest.into(((KsztNewsHolder) holder).bgImage);
                if(AppApplication.getInstance().isLoggedIn()){
                    ((KsztNewsHolder) holder).verticalTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_album_des}).getColor(0,0));
                }else {
                    ((KsztNewsHolder) holder).verticalTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                }
            } else {
                ((KsztNewsHolder) holder).verticalTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                ((KsztNewsHolder) holder).bgImage.setVisibility(View.GONE);
            }
            ((KsztNewsHolder) holder).verticalTitle.setTextSize(new TextSizeHelper().getTextSize18(appContext));
            // An empty ztTag is replaced with a fixed default text and written back into the bean,
            // so later binds of the same item find the default already set.
            if(TextUtils.isEmpty(item.getZtTag())){
                item.setZtTag("热点");
            }
           String ztTag=item.getZtTag();
            // applyZtTag reads currentTitle, set at the top of this bind, and places the tag as a
            // span in front of it.
            applyZtTag(ztTag, ((KsztNewsHolder) holder).verticalTitle);
            ((KsztNewsHolder) holder).verticalTitle.getPaint().setFakeBoldText(true);
            // The inner adapter receives exdata and a cast of appContext to Activity, so the
            // context must be an Activity. Its night mode is on only when a background image
            // exists and isLoggedIn() is true, the same pair of conditions that picks the title
            // color above.
            NewsListAdapter6 ksztNewsAdapter = new NewsListAdapter6((Activity) appContext, item.getExdata(),"");
            if(!TextUtils.isEmpty(item.getZt_background())&&AppApplication.getInstance().isLoggedIn()){
                ksztNewsAdapter.setNightMode(true);
            }else{
                ksztNewsAdapter.setNightMode(false);
            }
            ksztNewsAdapter.setShowDislike(false);
            ((KsztNewsHolder) holder).listView.setAdapter(ksztNewsAdapter);
            ((KsztNewsHolder) holder).listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped entry is read by its list position. "kb" entries first call
                    // CyanSdkUtil.loadTopic2 with kbCachePrefix plus the id, then open
                    // KuaiBaoPingLunActivity with the entry's fields, passing "pic" as empty.
                    // Every other entry goes through NewsIntentFactory.
                    if (item.getExdata().get(position).getClassify().equals("kb")) {
                        CyanSdkUtil.loadTopic2(appContext, AppApplication.kbCachePrefix + item.getExdata().get(position).getId(), item.getExdata().get(position).getShareUrl());
                            Intent intent = new Intent(appContext, KuaiBaoPingLunActivity.class);
                            intent.putExtra("id", item.getExdata().get(position).getId());
                            intent.putExtra("title", item.getExdata().get(position).getTitle());
                            intent.putExtra("content", item.getExdata().get(position).getContent());
                            intent.putExtra("pic", "");
                            intent.putExtra("time", item.getExdata().get(position).getPubtime());
                            intent.putExtra("classify", "kb");
                            intent.putExtra("isGrey",item.getExdata().get(position).getIsGrey());
                            intent.putExtra("isImportantNews",item.getExdata().get(position).getIsImportantNews());
                            appContext.startActivity(intent);
                    } else {
                       new NewsIntentFactory().openFromBean(appContext,item.getExdata().get(position));
                    }
                }
            });
            ((KsztNewsHolder) holder).allKsztLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the news search with searchType "news", the block id and its
                    // ztKeyword, against a fixed list URL. verticalLayout below and the KsztText
                    // and KsztTw rows start the same screen with the same extras.
                    Intent intent = new Intent(appContext, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://app.example/news/getNewsList");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id",item.getId());
                    intent.putExtra("keyword",item.getZtKeyword());
                    appContext.startActivity(intent);
                }
            });
            ((KsztNewsHolder) holder).verticalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(appContext, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://app.example/news/getNewsList");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id",item.getId());
                    intent.putExtra("keyword",item.getZtKeyword());
                    appContext.startActivity(intent);
                }
            });
        }  else if(holder instanceof LargeVideoHolder){
            ((LargeVideoHolder) holder).title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Title taps open the article through NewsIntentFactory.openFromBean, the same
                   // target as the player's title view and the onVideoClick callback below.
                   new NewsIntentFactory().openFromBean(appContext,item);
                }
            });
            // The player's height is 9/16 of (appScreenWidth minus 26dp), in integer pixels;
            // multiplying before dividing keeps precision. With appScreenWidth 1080 and 26dp = 78px,
            // that is 1002 * 9 / 16 = 563. BigZb, BigSp, BigImage and the home banner use the same
            // formula.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.appScreenWidth - DensityUtils2.dip2px(appContext, 26)) * 9 / 16);
            ((LargeVideoHolder) holder).videoPlayer.setLayoutParams(lp);
            // Publication time is shown relative to now through DateTimeUtils.getRelativeTime, as
            // in every row that shows a time.
            String pubTime = item.getPubtime();
            String time= DateTimeUtils.getRelativeTime(pubTime);
            ((LargeVideoHolder) holder).date.setText(time);
            ((LargeVideoHolder) holder).date.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            // A video field may hold several URLs joined by "|"; only the part before the first
            // bar is played. Example: "first|second" becomes "first"; a value without a bar is
            // used whole. getVideo() must be non-null.
            String video = item.getVideo();
            //截取视频链接
            if (video.contains("|")) {
                int index = video.indexOf("|");
                video = video.substring(0, index);
            }
            String thumbnail=item.getPicture();
            ((LargeVideoHolder) holder).title.setText(item.getTitle());
            ((LargeVideoHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(appContext));

            // The poster loads into the player's own posterImageView with RESULT caching, which
            // stores the resized image rather than the original.
            Glide.with(appContext).load(thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate().fitCenter()
                    .into(((LargeVideoHolder) holder).videoPlayer.posterImageView);
            ((LargeVideoHolder) holder).videoPlayer.setOnStartListener(new JzvdSpNormal.onStartClickListener() {
                @Override
                public void onPrepare() {
                    // On prepare an AudioEvent is posted first, then this row becomes
                    // playingPosition and the list is rebound so this row hides its overlays.
                    EventBus.getDefault().post(new AudioEvent(3, -1));
                    playingPosition = position;
                    notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    ((LargeVideoHolder) holder).videoLength.setVisibility(View.VISIBLE);
                    // On finish the duration label is shown again, every Jzvd player is released
                    // and the list rebinds.
                    Jzvd.releaseAllVideos();
                        notifyDataSetChanged();

                }

                @Override
                public void onPause() {
                }

                @Override
                public void onStart() {
                    // onStart only records the position again; with no rebind here it takes effect
                    // on the next rebind.
                    playingPosition = position;
                }
            });
            ((LargeVideoHolder) holder).videoPlayer.setIsVertical(false);
            ((LargeVideoHolder) holder).videoPlayer.setUp(video, item.getTitle(), 0, cn.jzvd.JZMediaSystem.class);
            // The start button image comes from the theme's video_play_button attribute;
            // getResourceId falls back to 0 when the theme lacks it.
            int id = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.video_play_button}).getResourceId(0, 0);
            ((LargeVideoHolder) holder).videoPlayer.startButton.setImageResource(id);
            ((LargeVideoHolder) holder).videoPlayer.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NewsIntentFactory().openFromBean(appContext,item);
                }
            });
            ((LargeVideoHolder) holder).videoPlayer.setOnDisissStatusListioner(new JzvdSpNormal.DismissStatusListener() {
                // Showing and hiding the player controls both hide the duration label, so it stays
                // hidden once the controls have appeared.
                @Override
                public void onControlsShow() {
                    ((LargeVideoHolder) holder).videoLength.setVisibility(View.GONE);
                }

                @Override
                public void onControlsDismiss() {
                    ((LargeVideoHolder) holder).videoLength.setVisibility(View.GONE);
                }

                @Override
                public void onVideoClick() {
                    new NewsIntentFactory().openFromBean(appContext,item);
                }
            });
            // The playing row hides its divider and duration. Other rows take divider and badge
            // from tagStyle: "kong" hides the divider, while "dj", "tt" and "rd" each pick a theme
            // badge; null, empty and the text "null" count as no tag.
            if (playingPosition == position) {
                ((LargeVideoHolder) holder).divider.setVisibility(View.GONE);
                ((LargeVideoHolder) holder).videoLength.setVisibility(View.GONE);
            } else {
                if(item.getTagStyle()!=null&&!"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())){
                    ((LargeVideoHolder) holder).divider.setVisibility(View.VISIBLE);
                    if("kong".equals(item.getTagStyle())){
                        ((LargeVideoHolder) holder).divider.setVisibility(View.GONE);
                    }else if("dj".equals(item.getTagStyle())){
                        ((LargeVideoHolder) holder).divider.setVisibility(View.VISIBLE);
                        ((LargeVideoHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                    }else if("tt".equals(item.getTagStyle())){
                        ((LargeVideoHolder) holder).divider.setVisibility(View.VISIBLE);
                        ((LargeVideoHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    }else if("rd".equals(item.getTagStyle())){
                        ((LargeVideoHolder) holder).divider.setVisibility(View.VISIBLE);
                        ((LargeVideoHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                    }
                }else{
                    ((LargeVideoHolder) holder).divider.setVisibility(View.GONE);
                }

                // An empty or null videoLength hides the label rather than showing it blank.
                if (!TextUtils.isEmpty(item.getVideoLength())) {
                    ((LargeVideoHolder) holder).videoLength.setVisibility(View.VISIBLE);
                    ((LargeVideoHolder) holder).videoLength.setText(item.getVideoLength());
                } else {
                    ((LargeVideoHolder) holder).videoLength.setVisibility(View.GONE);
                }
            }
        }else if (holder instanceof KsztTextHolder) {
            // Paged kszt text block: the pieces returned by ListUtils.partition(3, exdata) each
            // become a NoPicListFragment page in a ViewPager, with a dot row that follows the
            // selected page.
            if (!TextUtils.isEmpty(item.getZt_background())) {
                // CenterCrop runs before GlideRoundTransform2, so the rounding is applied to the
                // already cropped bitmap.
                com.bumptech.glide.DrawableRequestBuilder<String> stringRequest = Glide.with(appContext)
                        .load(item.getZt_background())
                        .transform(new CenterCrop(appContext), new GlideRoundTransform2(appContext))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        ;
                stringRequest.into(((KsztTextHolder) holder).bgImage);
                if(AppApplication.getInstance().isLoggedIn()){
                    ((KsztTextHolder) holder).verticalTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_album_des}).getColor(0,0));
                }else {
                    ((KsztTextHolder) holder).verticalTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                }
            } else {
                ((KsztTextHolder) holder).verticalTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                ((KsztTextHolder) holder).bgImage.setVisibility(View.GONE);
            }
            //判断高热门标签显示
            if(TextUtils.isEmpty(item.getZtTag())){
                item.setZtTag("热点");
            }
           String ztTag=item.getZtTag();
            applyZtTag(ztTag, ((KsztTextHolder) holder).verticalTitle);
            ((KsztTextHolder) holder).verticalTitle.getPaint().setFakeBoldText(true);
            ((KsztTextHolder) holder).verticalTitle.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            ((KsztTextHolder) holder).viewPager.setOffscreenPageLimit(3);
            ((KsztTextHolder) holder).viewPager.setId(position + getItemCount());
            // New fragments are made on every bind and handed to the activity's support
            // FragmentManager, so appContext has to be an AppCompatActivity.
            final List<Fragment> fragments = new ArrayList<>();
            List<List<XinWenListViewBean>> lists = ListUtils.partition(3, item.getExdata());
            for (int i = 0; i < lists.size(); i++) {
                // Each piece is copied into a new ArrayList before it is given to its fragment.
                List<XinWenListViewBean> temList = new ArrayList<>();
                temList.addAll(lists.get(i));
                Fragment fragment;
                // The boolean passed to NoPicListFragment is true only when a background image
                // exists and isLoggedIn() is true.
                if(!TextUtils.isEmpty(item.getZt_background())&&AppApplication.getInstance().isLoggedIn()){
                     fragment = new NoPicListFragment(temList,true);
                }else{
                    fragment = new NoPicListFragment(temList,false);
                }
                fragments.add(fragment);
            }
            // The adapter reports each fragment's hashCode as its item id, so a rebind with new
            // fragment objects produces new fragment tags instead of reattaching fragments left
            // from an earlier bind.
            androidx.fragment.app.FragmentPagerAdapter pagerAdapter = new androidx.fragment.app.FragmentPagerAdapter(((AppCompatActivity) appContext).getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return fragments.get(position).hashCode();
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    // Returning POSITION_NONE for a page not in the current list tells ViewPager
                    // to drop that page when the adapter is notified.
                    if (fragments.contains(object)) {
                        return fragments.indexOf(object);
                    } else {
                        return POSITION_NONE;
                    }
                }
            };
            ((KsztTextHolder) holder).viewPager.setAdapter(pagerAdapter);
            // Pager height is the size of the first page times 59dp, under a 15dp top margin.
            // Example: a first page of 3 entries at 3x density gives 3 * 177 = 531 pixels. At
            // least one page is needed, because lists.get(0) is read.
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lists.get(0).size() * DensityUtils2.dip2px(appContext, 59));
            ll.setMargins(0, DensityUtils2.dip2px(appContext, 15), 0, 0);
            ((KsztTextHolder) holder).viewPager.setLayoutParams(ll);
            ((KsztTextHolder) holder).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Log.i("test", "KsztTextHolder select=" + position);
                    // The dot row is rebuilt from scratch on every page change, with the newly
                    // selected page enabled.
                    buildDotIndicator(((KsztTextHolder) holder).indexContainer, position, appContext, fragments.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The first dot row marks page 0, matching where a newly set adapter starts.
            buildDotIndicator(((KsztTextHolder) holder).indexContainer, 0, appContext, fragments.size());
            ((KsztTextHolder) holder).allKsztButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(appContext, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://app.example/news/getNewsList");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id",item.getId());
                    intent.putExtra("keyword",item.getZtKeyword());
                    appContext.startActivity(intent);
                }
            });
            ((KsztTextHolder) holder).verticalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(appContext, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://app.example/news/getNewsList");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id",item.getId());
                    intent.putExtra("keyword",item.getZtKeyword());
                    appContext.startActivity(intent);
                }
            });
        }
        else if(holder instanceof YingxiangVideoHolder){
            // Vertical video row: player and shade are sized from the screen width, a blurred copy
            // of the thumbnail fills the area behind the player, and playingPosition drives the
            // overlays as in the large video row.
            Log.i("test","video bean ="+item.getTagStyle());
            // isLoggedIn() picks the footer background color and whether the shade covers the
            // player.
            if(AppApplication.getInstance().isLoggedIn()){
                ((YingxiangVideoHolder) holder).footer.setBackgroundResource(R.color.zxs_bg_night);
                ((YingxiangVideoHolder) holder).shade.setVisibility(View.VISIBLE);
            }else{
                ((YingxiangVideoHolder) holder).footer.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ((YingxiangVideoHolder) holder).shade.setVisibility(View.GONE);
            }
            if(((YingxiangVideoHolder) holder).title!=null) {
                ((YingxiangVideoHolder) holder).title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new NewsIntentFactory().openFromBean(appContext,item);
                    }
                });
            }
            ((YingxiangVideoHolder) holder).bottomBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NewsIntentFactory().openFromBean(appContext,item);
                }
            });
            // The player and shade are appScreenWidth minus 24dp tall, with no aspect ratio. With
            // 1080 and 72px at 3x density that is 1008.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.appScreenWidth - DensityUtils2.dip2px(appContext, 24)));
            ((YingxiangVideoHolder) holder).videoPlayer.setLayoutParams(lp);
            FrameLayout.LayoutParams shadelp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.appScreenWidth - DensityUtils2.dip2px(appContext, 24)));
            ((YingxiangVideoHolder) holder).shade.setLayoutParams(shadelp);
            String pubTime = item.getPubtime();
            String timeWord= DateTimeUtils.getRelativeTime(pubTime);
            ((YingxiangVideoHolder) holder).time.setText(timeWord);
            ((YingxiangVideoHolder) holder).time.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            // Badge from tagStyle with the same mapping as the other video rows; for rows that are
            // not playing the same block runs again further down.
            if(item.getTagStyle()!=null&&!"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())) {
                ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.VISIBLE);
                if ("kong".equals(item.getTagStyle())) {
                    ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.GONE);
                } else if ("dj".equals(item.getTagStyle())) {
                    ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.VISIBLE);
                    ((YingxiangVideoHolder) holder).titleStyleExtra.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                } else if ("tt".equals(item.getTagStyle())) {
                    ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.VISIBLE);
                    ((YingxiangVideoHolder) holder).titleStyleExtra.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                } else if ("rd".equals(item.getTagStyle())) {
                    ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.VISIBLE);
                    ((YingxiangVideoHolder) holder).titleStyleExtra.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            }
            String video = item.getVideo();
            //截取视频链接
            if (video.contains("|")) {
                int index = video.indexOf("|");
                video = video.substring(0, index);
            }
            String thumb=item.getPicture();
            Log.i("test", "thumb==" + item.toString());
            ((YingxiangVideoHolder) holder).title.setText(item.getTitle());
            ((YingxiangVideoHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            ((YingxiangVideoHolder) holder).videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(appContext).load(thumb)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(((YingxiangVideoHolder) holder).videoPlayer.posterImageView);
            // A second load of the same thumbnail runs through BlurTransformation, and the result
            // is set as the background of textureViewContainer, behind the video surface.
            Glide.with(appContext).load(thumb)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .bitmapTransform(new BlurTransformation(appContext, 22, 20))
                    .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                            ((YingxiangVideoHolder) holder).videoPlayer.textureViewContainer.setBackground(resource);
                        }
                    });
            ((YingxiangVideoHolder) holder).videoPlayer.setOnStartListener(new JzvdSpNormal.onStartClickListener() {
                @Override
                public void onPrepare() {
                    // Same start sequence as the large video row: AudioEvent first, then
                    // playingPosition and a rebind.
                    EventBus.getDefault().post(new AudioEvent(3, -1));
                    playingPosition = position;
                    notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    ((YingxiangVideoHolder) holder).videoLength.setVisibility(View.VISIBLE);
                    // Finishing shows the duration again and releases all players, but unlike the
                    // large video row it does not rebind the list.
                    Jzvd.releaseAllVideos();
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onStart() {
                    playingPosition = position;
                }
            });
            ((YingxiangVideoHolder) holder).videoPlayer.setOnDisissStatusListioner(new JzvdSpNormal.DismissStatusListener() {
                @Override
                public void onControlsShow() {
                    // Showing the controls hides both the video type label and the duration;
                    // hiding them hides only the duration.
                    Log.i("VerticalVideoHolder", "disStatus");
                    ((YingxiangVideoHolder) holder).videoType.setVisibility(View.GONE);
                    ((YingxiangVideoHolder) holder).videoLength.setVisibility(View.GONE);
                }

                @Override
                public void onControlsDismiss() {
                    Log.i("VerticalVideoHolder", "showStatus");
                    ((YingxiangVideoHolder) holder).videoLength.setVisibility(View.GONE);
                }

                @Override
                public void onVideoClick() {
                    new NewsIntentFactory().openFromBean(appContext,item);
                }
            });
            ((YingxiangVideoHolder) holder).videoPlayer.setIsVertical(true);
            ((YingxiangVideoHolder) holder).videoPlayer.setUp(video, "", 0, cn.jzvd.JZMediaSystem.class);
            // This player is set up as vertical with an empty title, while the large row passes
            // item.getTitle(); the start button image comes from the theme in both.
            int id = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.video_play_button}).getResourceId(0, 0);
            ((YingxiangVideoHolder) holder).videoPlayer.startButton.setImageResource(id);
            // The playing row hides its badge and duration; other rows rerun the tagStyle badge
            // mapping and show videoLength when it is non-empty.
            if (playingPosition == position) {
                ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.GONE);
                ((YingxiangVideoHolder) holder).videoLength.setVisibility(View.GONE);
            } else {
                if(item.getTagStyle()!=null&&!"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())) {
                    ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.VISIBLE);
                    if ("kong".equals(item.getTagStyle())) {
                        ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.GONE);
                    } else if ("dj".equals(item.getTagStyle())) {
                        ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.VISIBLE);
                        ((YingxiangVideoHolder) holder).titleStyleExtra.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                    } else if ("tt".equals(item.getTagStyle())) {
                        ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.VISIBLE);
                        ((YingxiangVideoHolder) holder).titleStyleExtra.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    } else if ("rd".equals(item.getTagStyle())) {
                        ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.VISIBLE);
                        ((YingxiangVideoHolder) holder).titleStyleExtra.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                    }
                }else{
                    ((YingxiangVideoHolder) holder).titleStyleExtra.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getVideoLength())) {
                    ((YingxiangVideoHolder) holder).videoLength.setVisibility(View.VISIBLE);
                    ((YingxiangVideoHolder) holder).videoLength.setText(item.getVideoLength());
                } else {
                    ((YingxiangVideoHolder) holder).videoLength.setVisibility(View.GONE);
                }
            }
            ((YingxiangVideoHolder) holder).videoPlayer.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NewsIntentFactory().openFromBean(appContext,item);
                }
            });
        }
        else if (holder instanceof KsztTwHolder) {
            // Horizontal kszt block: a tag-prefixed title above a horizontal RecyclerView of
            // exdata cards from ZtRecyclerAdapter, built with setFooterCount(1) and detail mode
            // off.
            if (TextUtils.isEmpty(item.getZtTag())) {
                item.setZtTag("热点");
            }
            String ztTag=item.getZtTag();
            applyZtTag(ztTag, ((KsztTwHolder) holder).horizontalTitle);
            // The background loads without transforms here, and the title color is left as it is,
            // unlike in the vertical kszt blocks.
            if (!TextUtils.isEmpty(item.getZt_background())) {
                Glide.with(appContext).load(item.getZt_background())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .into(((KsztTwHolder) holder).bgImage);
            } else {
                ((KsztTwHolder) holder).bgImage.setVisibility(View.GONE);
            }
            ((KsztTwHolder) holder).horizontalTitle.getPaint().setFakeBoldText(true);
            // A new horizontal LinearLayoutManager is set on every bind, and nested scrolling is
            // switched off so the inner list does not take part in nested scrolling with the outer
            // feed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((KsztTwHolder) holder).recyclerView.setLayoutManager(linearLayoutManager);
            ((KsztTwHolder) holder).recyclerView.setNestedScrollingEnabled(false);
            if(item.getExdata()!=null) {
                ZtRecyclerAdapter adapter = new ZtRecyclerAdapter(appContext, item.getExdata(), item);
                adapter.setFooterCount(1);
                adapter.setDetailMode(false);
                //设置间隔
                if (((KsztTwHolder) holder).recyclerView.getItemDecorationCount() > 0) {
                    // SpaceItemDecoration(8) is added only when the inner list has none, so a
                    // recycled holder does not gain another gap on every rebind; the nested test
                    // also adds one when index 0 holds null.
                    if (((KsztTwHolder) holder).recyclerView.getItemDecorationAt(0) == null) {
                        ((KsztTwHolder) holder).recyclerView.addItemDecoration(new SpaceItemDecoration(8));
                    }
                } else {
                    ((KsztTwHolder) holder).recyclerView.addItemDecoration(new SpaceItemDecoration(8));
                }
                ((KsztTwHolder) holder).recyclerView.setAdapter(adapter);
            }
            ((KsztTwHolder) holder).horizontalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(appContext, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://app.example/news/getNewsList");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id",item.getId());
                    intent.putExtra("keyword",item.getZtKeyword());
                    appContext.startActivity(intent);
                }
            });
        } else if (holder instanceof CjzhHolder) {
            // The icon comes from one of three theme attributes chosen by classify; anything other
            // than cjzh or cjxwc gets cjwbc_text. Example: a qt item with showType "x" reaches
            // this holder through type 6 and shows the cjwbc icon.
            if(item.getClassify().equals("cjzh")) {
                int id = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.cjzh_text}).getResourceId(0, 0);
                ((CjzhHolder) holder).cjTitleIcon.setImageResource(id);
            }else if(item.getClassify().equals("cjxwc")){
                int id = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.cjxwc_text}).getResourceId(0, 0);
                ((CjzhHolder) holder).cjTitleIcon.setImageResource(id);
            }else{
                int id = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.cjwbc_text}).getResourceId(0, 0);
                ((CjzhHolder) holder).cjTitleIcon.setImageResource(id);
            }
            ((CjzhHolder) holder).cjContent.setText(item.getTitle());
            ((CjzhHolder) holder).cjContent.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            // The time line is a fixed prefix followed by the relative publication time.
            String pubTime = item.getPubtime();
            String time= DateTimeUtils.getRelativeTime(pubTime);
            ((CjzhHolder) holder).cjPubtime.setText("示例资讯 " + time);
            ((CjzhHolder) holder).cjPubtime.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            ((CjzhHolder) holder).cjMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row forwards its position to itemClickListener when one is set.
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });
        }else if (holder instanceof CjzhOtherHolder) {
            ((CjzhOtherHolder) holder).cjTitle.setText(item.getOther_classify());
            ((CjzhOtherHolder) holder).cjTitle.setTextSize(new TextSizeHelper().getTextSize12(appContext));
            ((CjzhOtherHolder) holder).cjContent.setText(item.getTitle());
            ((CjzhOtherHolder) holder).cjContent.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            // Like CjzhHolder, but the small title is the text of other_classify instead of a
            // theme icon; its bold face is set once in the holder constructor, and the time line
            // uses the same fixed prefix.
            String pubTime = item.getPubtime();
            String time= DateTimeUtils.getRelativeTime(pubTime);
            ((CjzhOtherHolder) holder).cjPubtime.setText("示例资讯 " + time);
            ((CjzhOtherHolder) holder).cjPubtime.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            ((CjzhOtherHolder) holder).cjMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });
        }
        else if(holder instanceof SingleReporterHolder){
            // The reporter photo loads when reporterImg is non-empty; otherwise the theme's
            // ztc_company_holder image is set directly.
            if(!TextUtils.isEmpty(item.getReporterImg())){
                Glide.with(appContext).load(item.getReporterImg())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(((SingleReporterHolder) holder).reporterPic);
            }else{
                ((SingleReporterHolder) holder).reporterPic.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getResourceId(0, 0));
            }
            ((SingleReporterHolder) holder).reporterName.setText(item.getReporterName());
            ((SingleReporterHolder) holder).reporterName.setTextSize(new TextSizeHelper().getTextSize14(appContext));
            String pubTime = item.getPubtime();
            String timeWord= DateTimeUtils.getRelativeTime(pubTime);
            ((SingleReporterHolder) holder).pubtime.setText(timeWord);
            ((SingleReporterHolder) holder).pubtime.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            ((SingleReporterHolder) holder).newsTitle.setText(item.getTitle());
            ((SingleReporterHolder) holder).newsTitle.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            ((SingleReporterHolder) holder).reporterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on the row body go to itemClickListener; the name and photo open the
                    // reporter page instead.
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });
            ((SingleReporterHolder) holder).reporterName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and photo taps open ReporterDetailActivity with a reporterId read from
                    // newsList at tap time, using the position captured by this bind.
                    Intent intent=new Intent(appContext, ReporterDetailActivity.class);
                    intent.putExtra("reporterId",newsList.get(position).getReporterId());
                    appContext.startActivity(intent);
                }
            });
            ((SingleReporterHolder) holder).reporterPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(appContext, ReporterDetailActivity.class);
                    intent.putExtra("reporterId",newsList.get(position).getReporterId());
                    appContext.startActivity(intent);
                }
            });
        }  else if (holder instanceof BigZbHolder) {
            // Large live row with two modes: an inline Jzvd player when zbType is qukan or lubo
            // and a usable URL exists, otherwise a static picture with the title. In both modes
            // card, player, picture and zbZhezhao share one LayoutParams at the 9/16 height used
            // by the large video row.
            if(AppApplication.getInstance().isLoggedIn()){
                ((BigZbHolder) holder).zbZhezhao.setVisibility(View.VISIBLE);
            }else{
                ((BigZbHolder) holder).zbZhezhao.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.appScreenWidth - DensityUtils2.dip2px(appContext, 26)) * 9 / 16);
            ((BigZbHolder) holder).videoView.setLayoutParams(lp);
            ((BigZbHolder) holder).xcImage.setLayoutParams(lp);
            ((BigZbHolder) holder).cardView.setLayoutParams(lp);
            ((BigZbHolder) holder).zbZhezhao.setLayoutParams(lp);
            ((BigZbHolder) holder).dayShadow.setVisibility(View.VISIBLE);
            if(item.getTagStyle()!=null&&!"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())) {
                ((BigZbHolder) holder).zbTag.setVisibility(View.VISIBLE);
                if ("kong".equals(item.getTagStyle())) {
                    ((BigZbHolder) holder).zbTag.setVisibility(View.GONE);
                } else if ("dj".equals(item.getTagStyle())) {
                    ((BigZbHolder) holder).zbTag.setVisibility(View.VISIBLE);
                    ((BigZbHolder) holder).zbTag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                } else if ("tt".equals(item.getTagStyle())) {
                    ((BigZbHolder) holder).zbTag.setVisibility(View.VISIBLE);
                    ((BigZbHolder) holder).zbTag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                } else if ("rd".equals(item.getTagStyle())) {
                    ((BigZbHolder) holder).zbTag.setVisibility(View.VISIBLE);
                    ((BigZbHolder) holder).zbTag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            }else{
                ((BigZbHolder) holder).zbTag.setVisibility(View.GONE);
            }
            // Same first-URL rule as the other video rows: the text before the first "|";
            // getVideo() must be non-null.
            String video;
            if (item.getVideo().contains("|")) {
                int index = item.getVideo().indexOf("|");
                video = item.getVideo().substring(0, index);
            } else {
                video = item.getVideo();
            }
            // The picture mode is chosen when zbType is neither qukan nor lubo, or the URL is
            // empty, or it equals "null" in any letter case. Example: zbType "qukan" with video
            // "NULL" shows the picture. zbType must be non-null.
            if ((!item.getZbType().equals("qukan")&&!item.getZbType().equals("lubo"))||TextUtils.isEmpty(video)||"null".equalsIgnoreCase(video)) {
                ((BigZbHolder) holder).videoView.setVisibility(View.GONE);
                ((BigZbHolder) holder).xcImage.setVisibility(View.VISIBLE);
                ((BigZbHolder) holder).zbTitle.setVisibility(View.VISIBLE);
                ((BigZbHolder) holder).zbTitle.setText(item.getTitle());
                Glide.with(appContext).load(item.getPicture())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .fitCenter()
                        .placeholder(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                        .into(((BigZbHolder) holder).xcImage);
            } else {
                ((BigZbHolder) holder).videoView.setVisibility(View.VISIBLE);
                ((BigZbHolder) holder).videoView.startButton.setClickable(false);
                ((BigZbHolder) holder).xcImage.setVisibility(View.GONE);
                Glide.with(appContext).load(item.getPicture())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .fitCenter()
                        .placeholder(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                        .into(((BigZbHolder) holder).xcImage);
                ((BigZbHolder) holder).zbTitle.setVisibility(View.VISIBLE);
                ((BigZbHolder) holder).videoView.setOnStartListener(new JzvdSpNormal.onStartClickListener() {
                    @Override
                    public void onPrepare() {
                        EventBus.getDefault().post(new AudioEvent(3, -1));
                        playingPosition = position;
                        notifyDataSetChanged();
                        // Besides the usual AudioEvent and playingPosition rebind, the full video
                        // field of this entry, before any "|" cut, is stored in
                        // AppApplication.lastUrl.
                        AppApplication.lastUrl = newsList.get(position).getVideo();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onStart() {
                        ((BigZbHolder) holder).dayShadow.setVisibility(View.GONE);
                        // onStart removes the day shadow and publishes this player through
                        // currentVideoView.
                        currentVideoView = ((BigZbHolder) holder).videoView;
                    }


                });
                ((BigZbHolder) holder).videoView.setUp(video, "", 0, cn.jzvd.JZMediaSystem.class);

                ((BigZbHolder) holder).videoView.titleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title and poster taps open the detail screen through openDetail, passing
                        // classify, id, share URL, picture, video and the other fields of the
                        // newsList entry at this position.
                        XinWenListViewBean XinWenListViewBean = newsList.get(position);
                        new NewsIntentFactory().openDetail(appContext, XinWenListViewBean.getClassify(), XinWenListViewBean.getId(), XinWenListViewBean.getShareUrl(), XinWenListViewBean.getPicture(), XinWenListViewBean.getVideo(), XinWenListViewBean.getLong_title(), XinWenListViewBean.getIsLinked(), XinWenListViewBean.getContent(), XinWenListViewBean.getSource(), XinWenListViewBean.getPubtime(), XinWenListViewBean.getVideoShowType());
                    }
                });
                ((BigZbHolder) holder).videoView.posterImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        XinWenListViewBean xinWenListViewBean = newsList.get(position);
                        new NewsIntentFactory().openDetail(appContext, xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(), xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(), xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime(), xinWenListViewBean.getVideoShowType());
                    }
                });
                // Status "yg" hides the start button, leaving only the poster and title.
                if ("yg".equals(item.getStatus())) {
                    ((BigZbHolder) holder).videoView.startButton.setVisibility(View.GONE);
                }
                // JCVideoPlayer.isLive is static, so each bind of a playable BigZb row overwrites
                // it; it is true only for zbType qukan with status zbz. getStatus() must be
                // non-null when zbType is qukan.
                if(item.getZbType().equals("qukan")&&item.getStatus().equals("zbz")){
                    JCVideoPlayer.isLive = true;
                }else{
                    JCVideoPlayer.isLive = false;
                }
                Log.i("test", "zb title===" + item.getTitle());
                ((BigZbHolder) holder).zbTitle.setText(item.getTitle());
                Glide.with(appContext).load(item.getPicture())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .fitCenter()
                        .placeholder(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                        .into(((BigZbHolder) holder).videoView.posterImageView);

            }
            ((BigZbHolder) holder).zbTitle.setTextSize(new TextSizeHelper().getTextSize18(appContext));
            // The playing row hides tag and title; every other row shows both.
            if (playingPosition == position) {
                ((BigZbHolder) holder).zbTag.setVisibility(View.GONE);
                ((BigZbHolder) holder).zbTitle.setVisibility(View.GONE);
            } else {
                ((BigZbHolder) holder).zbTag.setVisibility(View.VISIBLE);
                ((BigZbHolder) holder).zbTitle.setVisibility(View.VISIBLE);
            }
            // The first row hides its divider; all later rows show it.
            if (position == 0) {
                ((BigZbHolder) holder).dividerView.setVisibility(View.GONE);
            } else {
                ((BigZbHolder) holder).dividerView.setVisibility(View.VISIBLE);
            }
        }else if (holder instanceof BigSixteenNineHolder) {
            ((BigSixteenNineHolder) holder).title.setText(item.getTitle());
            ((BigSixteenNineHolder) holder).title.getPaint().setFakeBoldText(true);
            ((BigSixteenNineHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            String pubTime = item.getPubtime();
            String timeWord= DateTimeUtils.getRelativeTime(pubTime);
            ((BigSixteenNineHolder) holder).date.setText(timeWord);
            ((BigSixteenNineHolder) holder).date.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            // A non-empty isOriginal decides alone: "Y" shows the original badge and anything else
            // hides it. Only an empty isOriginal reaches the titleStyle codes: "0" hides, "1" hot,
            // "2" or classify zt topic, "3" top, "4" ad. Because "1" is tested first, titleStyle
            // "1" on a zt item shows the hot badge.
            if (!TextUtils.isEmpty(item.getIsOriginal())) {
                if (item.getIsOriginal().equals("Y")) {
                    ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.VISIBLE);
                    ((BigSixteenNineHolder) holder).leftTitleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else {
                    ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.GONE);
                }
            } else {
                if(item.getTitleStyle()!=null&&!"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())) {
                    if ("0".equals(item.getTitleStyle())) {
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(item.getTitleStyle())) {
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.VISIBLE);
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                    } else if ("2".equals(item.getTitleStyle()) || item.getClassify().equals("zt")) {
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.VISIBLE);
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                    } else if ("3".equals(item.getTitleStyle())) {
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.VISIBLE);
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                    } else if ("4".equals(item.getTitleStyle())) {
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.VISIBLE);
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                    }
                }else{
                    ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.GONE);
                }
            }

            // The transform is recreated per bind with 10dp corners, replacing the field built in
            // the constructor.
            cornerTransform = new RoundedCornersTransformation2(appContext, DensityUtils2.dip2px(appContext, 10));
            cornerTransform.setSquareCorners(false, false, true, true);
            // Loaded with SOURCE caching, the big placeholder from the theme, and the corner
            // transform applied through bitmapTransform.
            Glide.with(appContext).load(item.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                    .bitmapTransform(cornerTransform)
                    .into(((BigSixteenNineHolder) holder).image);
            if(item.getTagStyle()!=null&&!"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())){
                ((BigSixteenNineHolder) holder).tag.setVisibility(View.VISIBLE);
                if("kong".equals(item.getTagStyle())){
                    ((BigSixteenNineHolder) holder).tag.setVisibility(View.GONE);
                }else if("dj".equals(item.getTagStyle())){
                    ((BigSixteenNineHolder) holder).tag.setVisibility(View.VISIBLE);
                    ((BigSixteenNineHolder) holder).tag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                }else if("tt".equals(item.getTagStyle())){
                    ((BigSixteenNineHolder) holder).tag.setVisibility(View.VISIBLE);
                    ((BigSixteenNineHolder) holder).tag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                }else if("rd".equals(item.getTagStyle())){
                    ((BigSixteenNineHolder) holder).tag.setVisibility(View.VISIBLE);
                    ((BigSixteenNineHolder) holder).tag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            }else{
                ((BigSixteenNineHolder) holder).tag.setVisibility(View.GONE);
            }
            // classify decides the overlays: pic writes picCount plus a suffix into the count
            // label but keeps it hidden, sp shows the play button, and others show neither.
            if("pic".equalsIgnoreCase(item.getClassify())){
                ((BigSixteenNineHolder) holder).picCount.setVisibility(View.GONE);
                ((BigSixteenNineHolder) holder).picCount.setText(item.getPicCount()+" 图");
                ((BigSixteenNineHolder) holder).playButton.setVisibility(View.GONE);
            }else if("sp".equalsIgnoreCase(item.getClassify())){
                ((BigSixteenNineHolder) holder).picCount.setVisibility(View.GONE);
                ((BigSixteenNineHolder) holder).playButton.setVisibility(View.VISIBLE);
            }else{
                ((BigSixteenNineHolder) holder).picCount.setVisibility(View.GONE);
                ((BigSixteenNineHolder) holder).playButton.setVisibility(View.GONE);
            }
            ((BigSixteenNineHolder) holder).bigSingleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });
        }else if (holder instanceof BigSpHolder) {
            // Large short-video row. It always uses the inline player; a tap on the video area
            // hands a one-item list to VideoDataHolder and opens TikTokActivity.
            if(AppApplication.getInstance().isLoggedIn()){
                ((BigSpHolder) holder).zbZhezhao.setVisibility(View.VISIBLE);
            }else{
                ((BigSpHolder) holder).zbZhezhao.setVisibility(View.GONE);
            }
            ((BigSpHolder) holder).dayShadow.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.appScreenWidth - DensityUtils2.dip2px(appContext, 26)) * 9 / 16);
            ((BigSpHolder) holder).videoView.setLayoutParams(lp);
            // Here the dj, tt and rd cases only change the badge image; its visibility stays as
            // set just above.
            if(item.getTagStyle()!=null&&!"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())) {
                ((BigSpHolder) holder).zbTag.setVisibility(View.VISIBLE);
                if ("kong".equals(item.getTagStyle())) {
                    ((BigSpHolder) holder).zbTag.setVisibility(View.GONE);
                } else if ("dj".equals(item.getTagStyle())) {
                    ((BigSpHolder) holder).zbTag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                } else if ("tt".equals(item.getTagStyle())) {
                    ((BigSpHolder) holder).zbTag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                } else if ("rd".equals(item.getTagStyle())) {
                    ((BigSpHolder) holder).zbTag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            }else{
                ((BigSpHolder) holder).zbTag.setVisibility(View.GONE);
            }
            String video;
            if (item.getVideo().contains("|")) {
                int index = item.getVideo().indexOf("|");
                video = item.getVideo().substring(0, index);
            } else {
                video = item.getVideo();
            }
            ((BigSpHolder) holder).videoView.setVisibility(View.VISIBLE);
            ((BigSpHolder) holder).xcImage.setVisibility(View.GONE);
            Glide.with(appContext).load(item.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .fitCenter()
                    .placeholder(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                    .into(((BigSpHolder) holder).xcImage);
            ((BigSpHolder) holder).zbTitle.setVisibility(View.VISIBLE);
            ((BigSpHolder) holder).zbTitle.setTextSize(new TextSizeHelper().getTextSize18(appContext));
            ((BigSpHolder) holder).videoView.setOnStartListener(new JzvdSpNormal.onStartClickListener() {
                @Override
                public void onPrepare() {
                    EventBus.getDefault().post(new AudioEvent(3, -1));
                    playingPosition = position;
                    // The full video field, before any "|" cut, goes into AppApplication.lastUrl
                    // before the rebind.
                    AppApplication.lastUrl = newsList.get(position).getVideo();
                    notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    Jzvd.releaseAllVideos();

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onStart() {
                    ((BigSpHolder) holder).dayShadow.setVisibility(View.GONE);
                    // onStart removes the day shadow and publishes this player through
                    // currentVideoView.
                    currentVideoView = ((BigSpHolder) holder).videoView;
                }

            });
            //设置竖屏
            if (item.getVideoShowType().equals("portrait")) {
                ((BigSpHolder) holder).videoView.setIsVertical(true);
            } else {
                ((BigSpHolder) holder).videoView.setIsVertical(false);
            }
            ((BigSpHolder) holder).videoView.setUp(video, item.getTitle(), 0, cn.jzvd.JZMediaSystem.class);
            ((BigSpHolder) holder).videoView.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Title and poster taps reread the newsList entry at this position and open it
                    // through openFromBean.
                    XinWenListViewBean XinWenListViewBean = newsList.get(position);
                    new NewsIntentFactory().openFromBean(appContext,XinWenListViewBean);
                }
            });
            ((BigSpHolder) holder).videoView.posterImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean XinWenListViewBean = newsList.get(position);
                    new NewsIntentFactory().openFromBean(appContext,XinWenListViewBean);
                }
            });
            ((BigSpHolder) holder).videoView.setOnDisissStatusListioner(new JzvdSpNormal.DismissStatusListener() {
                @Override
                public void onControlsShow() {

                }

                @Override
                public void onControlsDismiss() {

                }

                @Override
                public void onVideoClick() {
                    Log.i("test","BigSPHolder click="+item.toString());
                    // Builds a single YXVideoListBean from this row's fields; the picture is also
                    // used as the share picture.
                    List<YXVideoListBean> yxVideoListBeans=new ArrayList<>();
                    YXVideoListBean yxVideoListBean=new YXVideoListBean();
                    yxVideoListBean.setQiang(item.getQiang());
                    yxVideoListBean.setIsCollect(item.getIsCollect());
                    yxVideoListBean.setContentText(item.getContentText());
                    yxVideoListBean.setQiang(item.getQiang());
                    yxVideoListBean.setPicture(item.getPicture());
                    yxVideoListBean.setThumbnail(item.getThumbnail());
                    yxVideoListBean.setSharePic(item.getPicture());
                    yxVideoListBean.setShareUrl(item.getShareUrl());
                    yxVideoListBean.setVideo(item.getVideo());
                    yxVideoListBean.setVideoType(item.getVideoType());
                    yxVideoListBean.setTitle(item.getTitle());
                    yxVideoListBean.setPubtime(item.getPubtime());
                    yxVideoListBean.setId(item.getId());
                    yxVideoListBeans.add(yxVideoListBean);
                    // TikTokActivity is started with no extras, so the video list and selected
                    // index have to be in the VideoDataHolder singleton before startActivity is
                    // called.
                    VideoDataHolder.getInstance().setVideos(yxVideoListBeans);
                    VideoDataHolder.getInstance().setSelectedIndex(0);
                    Intent intent = new Intent(appContext, TikTokActivity.class);
                    appContext.startActivity(intent);
                }
            });
            String imageUrl=item.getPicture();
            ((BigSpHolder) holder).zbTitle.setText(item.getTitle());
            Glide.with(appContext).load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .fitCenter()
                    .placeholder(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                    .into(((BigSpHolder) holder).videoView.posterImageView);
            // The playing row hides tag and title; every other row shows both.
            if (playingPosition == position) {
                ((BigSpHolder) holder).zbTag.setVisibility(View.GONE);
                ((BigSpHolder) holder).zbTitle.setVisibility(View.GONE);
            } else {
                ((BigSpHolder) holder).zbTag.setVisibility(View.VISIBLE);
                ((BigSpHolder) holder).zbTitle.setVisibility(View.VISIBLE);
            }
            // The first row hides its divider; all later rows show it.
            if (position == 0) {
                ((BigSpHolder) holder).dividerView.setVisibility(View.GONE);
            } else {
                ((BigSpHolder) holder).dividerView.setVisibility(View.VISIBLE);
            }
        }
        else if (holder instanceof AdBigImageHolder) {
            // Read items use the title_read color; otherwise isLoggedIn() picks both the title
            // color and whether the shade shows.
            if (item.isReading()) {
                ((AdBigImageHolder) holder).adTitle.setTextColor(appContext.getResources().getColor(R.color.title_read));
            } else {
                if(AppApplication.getInstance().isLoggedIn()){
                    ((AdBigImageHolder) holder).adTitle.setTextColor(appContext.getResources().getColor(R.color.detail_screen_bg));
                    ((AdBigImageHolder) holder).adShadow.setVisibility(View.VISIBLE);
                }  else{
                    ((AdBigImageHolder) holder).adTitle.setTextColor(appContext.getResources().getColor(R.color.zxs_title_textcolor));
                    ((AdBigImageHolder) holder).adShadow.setVisibility(View.GONE);
                }
            }
            ((AdBigImageHolder) holder).adTitle.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            // The ad title hides when adTitle is empty or null.
            if(!TextUtils.isEmpty(item.getAdTitle())){
                ((AdBigImageHolder) holder).adTitle.setVisibility(View.VISIBLE);
                ((AdBigImageHolder) holder).adTitle.setText(item.getAdTitle());
            }else{
                ((AdBigImageHolder) holder).adTitle.setVisibility(View.GONE);
            }
            // The large ad icon shows only for titleStyle "4"; every other value, including null
            // and the text "null", hides it.
            if(item.getTitleStyle()!=null&&!"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())){
                if("4".equals(item.getTitleStyle())){
                    ((AdBigImageHolder) holder).adIconBig.setVisibility(View.VISIBLE);

                }else{
                    ((AdBigImageHolder) holder).adIconBig.setVisibility(View.GONE);
                }
            }else{
                ((AdBigImageHolder) holder).adIconBig.setVisibility(View.GONE);
            }
            // CenterCrop runs before the rounding; the placeholder is a resource id from
            // placehold_fourone. The later diskCacheStrategy call with RESULT replaces the earlier
            // SOURCE setting on the same request.
            Glide.with(appContext)
                    .load(item.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CenterCrop(appContext), new GlideRoundTransform2(appContext))
                    .placeholder(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0, 0))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(((AdBigImageHolder) holder).adImage);
            ((AdBigImageHolder) holder).bigAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap logs the newsList entry at this position and forwards the position
                    // to itemClickListener.
                    Log.i("ad", "ad bean = " + newsList.get(position).toString());
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });
        } else if (holder instanceof SmallSingleNewsHolder) {
            ((SmallSingleNewsHolder) holder).title.setText(ss);
            ((SmallSingleNewsHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            // sp items show videoLength beside the thumbnail; zb items show the live icon.
            if (item.getClassify().equals("sp")) {
                ((SmallSingleNewsHolder) holder).videoLengthSmall.setVisibility(View.VISIBLE);
                ((SmallSingleNewsHolder) holder).videoLengthSmall.setText(item.getVideoLength());
            } else {
                ((SmallSingleNewsHolder) holder).videoLengthSmall.setVisibility(View.GONE);
            }
            if(item.getClassify().equals("zb")){
                ((SmallSingleNewsHolder) holder).liveIcon.setVisibility(View.VISIBLE);
            }else{
                ((SmallSingleNewsHolder) holder).liveIcon.setVisibility(View.GONE);
            }
            // Read items use the title_read color; otherwise isLoggedIn() picks the title color
            // and the shade.
            if (item.isReading()) {
                ((SmallSingleNewsHolder) holder).title.setTextColor(appContext.getResources().getColor(R.color.title_read));
            } else {
                if(AppApplication.getInstance().isLoggedIn()){
                    ((SmallSingleNewsHolder) holder).title.setTextColor(appContext.getResources().getColor(R.color.detail_screen_bg));
                    ((SmallSingleNewsHolder) holder).shade.setVisibility(View.VISIBLE);
                }  else{
                    ((SmallSingleNewsHolder) holder).title.setTextColor(appContext.getResources().getColor(R.color.zxs_title_textcolor));
                    ((SmallSingleNewsHolder) holder).shade.setVisibility(View.GONE);
                }
            }
            String pubTime = item.getPubtime();
            String timeWord= DateTimeUtils.getRelativeTime(pubTime);
            ((SmallSingleNewsHolder) holder).time.setText(timeWord);
            ((SmallSingleNewsHolder) holder).time.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            // The thumbnail is rounded by GlideRoundTransform2 without a crop step and cached as
            // the original download.
            Glide.with(appContext).load(item.getPicture()).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new GlideRoundTransform2(appContext)).placeholder(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0)).into(((SmallSingleNewsHolder) holder).image);
            // expandedPosition reveals the notInterested control on one row, while showActions
            // reveals the dislike control that toggles it.
            if (expandedPosition == position) {
                ((SmallSingleNewsHolder) holder).notInterested.setVisibility(View.VISIBLE);
            } else {
                ((SmallSingleNewsHolder) holder).notInterested.setVisibility(View.GONE);
            }
            if (showActions) {
                ((SmallSingleNewsHolder) holder).dislike.setVisibility(View.VISIBLE);
            } else {
                ((SmallSingleNewsHolder) holder).dislike.setVisibility(View.GONE);
            }
            ((SmallSingleNewsHolder) holder).dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle rule. Example: with expandedPosition 4, tapping row 4 sets it to -1,
                    // and tapping row 7 sets it to 7; the rebind then moves the revealed control.
                    if (expandedPosition == position) {
                        expandedPosition = initialPosition;
                    } else {
                        expandedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });
           ((SmallSingleNewsHolder) holder).notInterested.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   //增加行为
                   BehaviorUrls.reportDislike( SharedPrefsUtils.getUserIdOrEmpty(appContext),  AppApplication.deviceGuid, item.getId());
                   LogCache.addEntry(item.getId());
                   newsList.remove(position);
                   expandedPosition = initialPosition;
                   notifyDataSetChanged();
               }
           });
            // The style block runs only when isOriginal is non-empty and titleStyle is not the
            // text "null"; otherwise the badge is hidden. Inside it, "Y" wins and
            // the titleStyle codes follow the same attribute mapping as the big-image row.
            if (!TextUtils.isEmpty(item.getIsOriginal())&&!"null".equals(item.getTitleStyle())) {
                if (item.getIsOriginal().equals("Y")) {
                    ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    ((SmallSingleNewsHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else {
                    if(item.getTitleStyle()!=null&&!"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())) {
                        if ("0".equals(item.getTitleStyle())) {
                            ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(item.getTitleStyle())) {
                            ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((SmallSingleNewsHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        } else if ("2".equals(item.getTitleStyle()) || item.getClassify().equals("zt")) {
                            ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((SmallSingleNewsHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(item.getTitleStyle())) {
                            ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((SmallSingleNewsHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(item.getTitleStyle())) {
                            ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((SmallSingleNewsHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                        }
                    }else{
                        ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.GONE);
                    }
                }
            } else {
                ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.GONE);
            }
            // The AI icon appears only when videoType is exactly "aivideo".
            if (!TextUtils.isEmpty(item.getVideoType()) && item.getVideoType().equals("aivideo")) {
                ((SmallSingleNewsHolder) holder).aiIcon.setVisibility(View.VISIBLE);
            } else {
                ((SmallSingleNewsHolder) holder).aiIcon.setVisibility(View.GONE);
            }
            ((SmallSingleNewsHolder) holder).newsRecommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });
            // pic items show picCount in the image count label; others hide it.
            if(item.getClassify().equals("pic")){
                ((SmallSingleNewsHolder) holder).imageCount.setVisibility(View.VISIBLE);
                ((SmallSingleNewsHolder) holder).imageCount.setText(item.getPicCount());
            }else{
                ((SmallSingleNewsHolder) holder).imageCount.setVisibility(View.GONE);
            }

            // The animated audio icon appears only for the item whose id equals playingAudioId
            // while isAudioPlaying is true; playingAudioId must be non-null.
            if (AppApplication.playingAudioId.equals(item.getId()) && AppApplication.isAudioPlaying) {
                Glide.with(appContext).load(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(((SmallSingleNewsHolder) holder).playAudio);
            } else {
                ((SmallSingleNewsHolder) holder).playAudio.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));
            }
            ((SmallSingleNewsHolder) holder).playAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps are dropped while ClickUtils.isFastClick() returns true.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // audioQueueSource is reset to 0, then either the current audio is paused
                    // through the audio fragment, or newsList is handed over as the queue and
                    // played from this position. appContext must be a BaseActivity here.
                    AppApplication.audioQueueSource=0;
                    if (AppApplication.playingAudioId.equals(item.getId()) && ((BaseActivity) appContext).getAudioFragment() != null) {
                        ((BaseActivity) appContext).getAudioFragment().clickPauseButton();
                    } else {
                        ((BaseActivity) appContext).showAudioList(newsList).playItem(position);
                    }
                }
            });
            // Only zw items show the audio button.
            if(item.getClassify()!=null&&item.getClassify().equals("zw")){
                ((SmallSingleNewsHolder) holder).playAudio.setVisibility(View.VISIBLE);
            }else{
                ((SmallSingleNewsHolder) holder).playAudio.setVisibility(View.GONE);
            }
        } else if (holder instanceof NoPicNewsHolder) {
            ((NoPicNewsHolder) holder).title.setText(ss);
            ((NoPicNewsHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            // Read items use the title_read color; otherwise the color depends on isLoggedIn().
            if (item.isReading()){
                ((NoPicNewsHolder) holder).title.setTextColor(appContext.getResources().getColor(R.color.title_read));
            } else {
                if(AppApplication.getInstance().isLoggedIn()){
                    ((NoPicNewsHolder) holder).title.setTextColor(appContext.getResources().getColor(R.color.detail_screen_bg));
                }else{
                    ((NoPicNewsHolder) holder).title.setTextColor(appContext.getResources().getColor(R.color.zxs_title_textcolor));
                }
            }
            String pubTime = item.getPubtime();
            String timeWord= DateTimeUtils.getRelativeTime(pubTime);
            ((NoPicNewsHolder) holder).time.setText(timeWord);
            ((NoPicNewsHolder) holder).time.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            // In this holder dislike is the removal control shown by expandedPosition, and
            // notInterested is the toggle gated by showActions.
            if (expandedPosition == position) {
                ((NoPicNewsHolder) holder).dislike.setVisibility(View.VISIBLE);
            } else {
                ((NoPicNewsHolder) holder).dislike.setVisibility(View.GONE);
            }
            if (showActions) {
                ((NoPicNewsHolder) holder).notInterested.setVisibility(View.VISIBLE);
            } else {
                ((NoPicNewsHolder) holder).notInterested.setVisibility(View.GONE);
            }
            ((NoPicNewsHolder) holder).notInterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the expanded row collapses it; tapping any other row expands that
                    // one instead.
                    if (expandedPosition == position) {
                        expandedPosition = initialPosition;
                    } else {
                        expandedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });
           ((NoPicNewsHolder) holder).dislike.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   //增加行为
                   BehaviorUrls.reportDislike(SharedPrefsUtils.getUserIdOrEmpty(appContext), AppApplication.deviceGuid, item.getId());
                   LogCache.addEntry(item.getId());
                   newsList.remove(position);
                   expandedPosition = initialPosition;
                   notifyDataSetChanged();
               }
           });
            // Same badge rules as the small single-news row: a non-empty isOriginal is required,
            // "Y" shows the original badge, and the titleStyle codes otherwise map to hot, topic,
            // top and ad.
            if (!TextUtils.isEmpty(item.getIsOriginal())&&!"null".equals(item.getTitleStyle())) {
                if (item.getIsOriginal().equals("Y")) {
                    ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    ((NoPicNewsHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else {
                    if(item.getTitleStyle()!=null&&!"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())) {
                        if ("0".equals(item.getTitleStyle())) {
                            ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(item.getTitleStyle())) {
                            ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((NoPicNewsHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        } else if ("2".equals(item.getTitleStyle()) || item.getClassify().equals("zt")) {
                            ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((NoPicNewsHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(item.getTitleStyle())) {
                            ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((NoPicNewsHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(item.getTitleStyle())) {
                            ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((NoPicNewsHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                        }
                    }else{
                        ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.GONE);
                    }

                }
            } else {
                ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.GONE);
            }
            ((NoPicNewsHolder) holder).singleDot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });
            // Audio icon state and button follow the same rules as the small single-news row.
            if (AppApplication.playingAudioId.equals(item.getId()) && AppApplication.isAudioPlaying) {
                Glide.with(appContext).load(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(((NoPicNewsHolder) holder).playAudioNoPic);
            } else {
                ((NoPicNewsHolder) holder).playAudioNoPic.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));
            }
            ((NoPicNewsHolder) holder).playAudioNoPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    AppApplication.audioQueueSource=0;
                    if (AppApplication.playingAudioId.equals(item.getId()) && ((BaseActivity) appContext).getAudioFragment() != null) {
                        ((BaseActivity) appContext).getAudioFragment().clickPauseButton();
                    } else {
                        ((BaseActivity) appContext).showAudioList(newsList).playItem(position);
                    }
                }
            });
            // Only zw items show the audio button; the source label is hidden for every row of
            // this type.
            if(item.getClassify()!=null&&item.getClassify().equals("zw")){
                ((NoPicNewsHolder) holder).playAudioNoPic.setVisibility(View.VISIBLE);
            }else{
                ((NoPicNewsHolder) holder).playAudioNoPic.setVisibility(View.GONE);
            }
            ((NoPicNewsHolder) holder).source.setVisibility(View.GONE);
        } else if (holder instanceof BigImageHolder) {
            ((BigImageHolder) holder).title.setText(ss);
            ((BigImageHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize18(appContext));
            // The title is white in both branches; only the shade depends on isLoggedIn().
            if(AppApplication.getInstance().isLoggedIn()){
                ((BigImageHolder) holder).title.setTextColor(appContext.getResources().getColor(R.color.white));
                ((BigImageHolder) holder).shade.setVisibility(View.VISIBLE);

            }  else{
                ((BigImageHolder) holder).title.setTextColor(appContext.getResources().getColor(R.color.white));
                ((BigImageHolder) holder).shade.setVisibility(View.GONE);
            }
            // Image and shade each get their own LayoutParams at the 9/16 height used by the large
            // video row.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.appScreenWidth - DensityUtils2.dip2px(appContext, 26)) * 9 / 16);
            ((BigImageHolder) holder).image.setLayoutParams(lp);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (AppApplication.appScreenWidth - DensityUtils2.dip2px(appContext, 26)) * 9 / 16);
            ((BigImageHolder) holder).shade.setLayoutParams(lp2);
            if(AppApplication.getInstance().isLoggedIn()){
                ((BigImageHolder) holder).shade.setVisibility(View.VISIBLE);
            }else{
                ((BigImageHolder) holder).shade.setVisibility(View.GONE);
            }
            // CenterCrop then rounding, SOURCE caching, and the big placeholder from the theme.
            Glide.with(appContext).load(item.getPicture())
                    .transform(new CenterCrop(appContext), new GlideRoundTransform2(appContext))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                    .into(((BigImageHolder) holder).image);
            if(item.getTagStyle()!=null&&!"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())){
                ((BigImageHolder) holder).tag.setVisibility(View.VISIBLE);
                if("kong".equals(item.getTagStyle())){
                    ((BigImageHolder) holder).tag.setVisibility(View.GONE);
                }else if("dj".equals(item.getTagStyle())){
                    ((BigImageHolder) holder).tag.setVisibility(View.VISIBLE);
                    ((BigImageHolder) holder).tag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                }else if("tt".equals(item.getTagStyle())){
                    ((BigImageHolder) holder).tag.setVisibility(View.VISIBLE);
                    ((BigImageHolder) holder).tag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                }else if("rd".equals(item.getTagStyle())){
                    ((BigImageHolder) holder).tag.setVisibility(View.VISIBLE);
                    ((BigImageHolder) holder).tag.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            }else{
                ((BigImageHolder) holder).tag.setVisibility(View.GONE);
            }
            // Same classify overlays as BigSixteenNine: the pic count stays hidden, and sp shows
            // the play button.
            if("pic".equalsIgnoreCase(item.getClassify())){
                ((BigImageHolder) holder).picCount.setVisibility(View.GONE);
                ((BigImageHolder) holder).picCount.setText(item.getPicCount()+" 图");
                ((BigImageHolder) holder).playButton.setVisibility(View.GONE);
            }else if("sp".equalsIgnoreCase(item.getClassify())){
                ((BigImageHolder) holder).picCount.setVisibility(View.GONE);
                ((BigImageHolder) holder).playButton.setVisibility(View.VISIBLE);
            }else{
                ((BigImageHolder) holder).picCount.setVisibility(View.GONE);
                ((BigImageHolder) holder).playButton.setVisibility(View.GONE);
            }
            ((BigImageHolder) holder).bigSingleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });
            // The first row hides its divider; all later rows show it.
            if (position == 0) {
                ((BigImageHolder) holder).divider.setVisibility(View.GONE);
            } else {
                ((BigImageHolder) holder).divider.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ImagesGridHolder) {
            ((ImagesGridHolder) holder).title.setText(ss);
            ((ImagesGridHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            // Read items use the title_read color; otherwise isLoggedIn() picks the title color
            // and the shade.
            if (item.isReading()) {
                ((ImagesGridHolder) holder).title.setTextColor(appContext.getResources().getColor(R.color.title_read));
            } else {
                if(AppApplication.getInstance().isLoggedIn()){
                    ((ImagesGridHolder) holder).title.setTextColor(appContext.getResources().getColor(R.color.detail_screen_bg));
                    ((ImagesGridHolder) holder).shade.setVisibility(View.VISIBLE);

                }  else{
                    ((ImagesGridHolder) holder).title.setTextColor(appContext.getResources().getColor(R.color.zxs_title_textcolor));
                    ((ImagesGridHolder) holder).shade.setVisibility(View.GONE);
                }
            }
            String pubTime = item.getPubtime();
            String timeWord= DateTimeUtils.getRelativeTime(pubTime);
            ((ImagesGridHolder) holder).time.setText(timeWord);
            ((ImagesGridHolder) holder).time.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            // Badge rules here differ from the other rows: "4" uses the headline badge instead of
            // the ad badge, and classify zt is not checked for the topic badge.
            if (!TextUtils.isEmpty(item.getIsOriginal())&&!"null".equals(item.getTitleStyle())) {
                if (item.getIsOriginal().equals("Y")) {
                    ((ImagesGridHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    ((ImagesGridHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else {
                    if(item.getTitleStyle()!=null&&!"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())) {
                        if ("0".equals(item.getTitleStyle())) {
                            ((ImagesGridHolder) holder).titleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(item.getTitleStyle())) {
                            ((ImagesGridHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((ImagesGridHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        } else if ("2".equals(item.getTitleStyle())) {
                            ((ImagesGridHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((ImagesGridHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(item.getTitleStyle())) {
                            ((ImagesGridHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((ImagesGridHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(item.getTitleStyle())) {
                            ((ImagesGridHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            ((ImagesGridHolder) holder).titleStyle.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                        }
                    }else{
                        ((ImagesGridHolder) holder).titleStyle.clearAnimation();
                        ((ImagesGridHolder) holder).titleStyle.setVisibility(View.GONE);
                    }
                }
            } else {
                ((ImagesGridHolder) holder).titleStyle.setVisibility(View.GONE);
            }
            // dislike, shown by expandedPosition, removes the row; notInterested, gated by
            // showActions, toggles expandedPosition.
            if (expandedPosition == position) {
                ((ImagesGridHolder) holder).dislike.setVisibility(View.VISIBLE);
            } else {
                ((ImagesGridHolder) holder).dislike.setVisibility(View.GONE);
            }
            if (showActions) {
                ((ImagesGridHolder) holder).notInterested.setVisibility(View.VISIBLE);
            } else {
                ((ImagesGridHolder) holder).notInterested.setVisibility(View.GONE);
            }
            ((ImagesGridHolder) holder).notInterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (expandedPosition == position) {
                        expandedPosition = initialPosition;
                    } else {
                        expandedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });
            ((ImagesGridHolder) holder).dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row and records the id in LogCache without a BehaviorUrls
                    // report, then collapses and rebinds.
                    LogCache.addEntry(item.getId());
                    newsList.remove(position);
                    expandedPosition = initialPosition;
                    notifyDataSetChanged();
                }
            });
            ((ImagesGridHolder) holder).imagesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });
            // All three picture URLs are passed, whatever their values. The grid adapter receives
            // (appScreenWidth - 36dp) / 3; with 1080 and 108px that is 324.
            List<String> urls = new ArrayList<>();
            urls.add(item.getAppPic1());
            urls.add(item.getAppPic2());
            urls.add(item.getAppPic3());
            ThreePic_Gridview_adapter gridAdapter = new ThreePic_Gridview_adapter(appContext, urls, item, (AppApplication.appScreenWidth - DensityUtils2.dip2px(appContext, 36)) / 3);

            Log.i("gridView.getColumnWidth", "gridView.getColumnWidth==" + ((ImagesGridHolder) holder).gridView.getColumnWidth());
            ((ImagesGridHolder) holder).gridView.setAdapter(gridAdapter);
            // Audio icon state, button and visibility follow the same rules as the small
            // single-news row.
            if (AppApplication.playingAudioId.equals(item.getId()) && AppApplication.isAudioPlaying) {
                Glide.with(appContext).load(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(((ImagesGridHolder) holder).playAudio);
            } else {
                ((ImagesGridHolder) holder).playAudio.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));
            }
            ((ImagesGridHolder) holder).playAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    AppApplication.audioQueueSource=0;
                    if (AppApplication.playingAudioId.equals(item.getId()) && ((BaseActivity) appContext).getAudioFragment() != null) {
                        ((BaseActivity) appContext).getAudioFragment().clickPauseButton();
                    } else {
                        ((BaseActivity) appContext).showAudioList(newsList).playItem(position);
                    }
                }
            });
            if(item.getClassify()!=null&&item.getClassify().equals("zw")){
                ((ImagesGridHolder) holder).playAudio.setVisibility(View.VISIBLE);
            }else{
                ((ImagesGridHolder) holder).playAudio.setVisibility(View.GONE);
            }
        } else if (holder instanceof TopicScrollHolder) {
            // Scrolling topic row: an icon-prefixed title, horizontal ZtRecyclerAdapter cards in
            // detail mode, and a tap on the layout that opens either an H5 topic page or the
            // native detail.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((TopicScrollHolder) holder).recyclerView.setLayoutManager(linearLayoutManager);
            ((TopicScrollHolder) holder).recyclerView.setNestedScrollingEnabled(false);
            ((TopicScrollHolder) holder).bigTitle.getPaint().setFakeBoldText(true);
            ((TopicScrollHolder) holder).bigTitle.setTextSize(new TextSizeHelper().getTextSize18(appContext));
            // applyTopicIcon reads currentTitle from this bind and uses tagPicture as the icon
            // URL, falling back to a bundled icon when tagPicture is empty.
            applyTopicIcon(item.getTagPicture(),((TopicScrollHolder) holder).bigTitle);
            // With a background image the title color depends on isLoggedIn(); without one the
            // image view is hidden and the vtalk_jwyjy color is used.
            if (!TextUtils.isEmpty(item.getZt_background())) {
                Glide.with(appContext).load(item.getZt_background())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .into(((TopicScrollHolder) holder).bgImage);
                if(AppApplication.getInstance().isLoggedIn()){
                    ((TopicScrollHolder) holder).bigTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_album_des}).getColor(0,0));
                }else {
                    ((TopicScrollHolder) holder).bigTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                }
            } else {
                ((TopicScrollHolder) holder).bigTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                ((TopicScrollHolder) holder).bgImage.setVisibility(View.GONE);
            }
            if(item.getExdata()!=null) {
                ZtRecyclerAdapter adapter = new ZtRecyclerAdapter(appContext, item.getExdata(),item);
                adapter.setFooterCount(1);
                adapter.setDetailMode(true);
                //设置间隔
                if (((TopicScrollHolder) holder).recyclerView.getItemDecorationCount() > 0) {
                    if (((TopicScrollHolder) holder).recyclerView.getItemDecorationAt(0) == null) {
                        ((TopicScrollHolder) holder).recyclerView.addItemDecoration(new SpaceItemDecoration(8));
                    }
                } else {
                    ((TopicScrollHolder) holder).recyclerView.addItemDecoration(new SpaceItemDecoration(8));
                }
                ((TopicScrollHolder) holder).recyclerView.setAdapter(adapter);
            }
            ((TopicScrollHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("test","xinWenListViewBean=="+item.toString());
                    // zt_detail_type "H5" opens ZTCqyDetailsActivity with the id, a topic page URL
                    // built from the id, empty name and content, and sharePic; any other value
                    // goes to openDetail with the item's own fields.
                    if(!TextUtils.isEmpty(item.getZt_detail_type())&&item.getZt_detail_type().equals("H5")){
                        Intent intent = new Intent(appContext, ZTCqyDetailsActivity.class);
                        intent.putExtra("id",item.getId());
                        intent.putExtra("url", "https://app.example/news/SpecialTopic.jsp?id=" + item.getId());
                        intent.putExtra("name","");
                        intent.putExtra("picUrl",item.getSharePic());
                        intent.putExtra("content","");
                        appContext.startActivity(intent);
                    }else{
                        new NewsIntentFactory().openDetail(appContext, item.getClassify(), item.getId(), item.getShareUrl(), item.getPicture(), item.getVideo(), item.getLong_title(), item.getIsLinked(), item.getContent(), item.getSource(), item.getPubtime(), item.getVideoShowType());
                    }
                }
            });
        } else if (holder instanceof TopicHolder) {
            // Paged topic row: same page building as the kszt text block, plus three tappable
            // views that open the topic.
            if(TextUtils.isEmpty(item.getZtTag())){
                item.setZtTag("热点");
            }
            String ztTag=item.getZtTag();
            applyZtTag(ztTag, ((TopicHolder) holder).verticalTitle);
            ((TopicHolder) holder).verticalTitle.getPaint().setFakeBoldText(true);
            ((TopicHolder) holder).verticalTitle.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            ((TopicHolder) holder).viewPager.setOffscreenPageLimit(3);
            ((TopicHolder) holder).viewPager.setId(position + getItemCount());
            if (!TextUtils.isEmpty(item.getZt_background())) {
                Glide.with(appContext).load(item.getZt_background())
                        .transform(new CenterCrop(appContext), new GlideRoundTransform2(appContext))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .into(((TopicHolder) holder).bgImage);
                if(AppApplication.getInstance().isLoggedIn()){
                    ((TopicHolder) holder).verticalTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_album_des}).getColor(0,0));
                }else {
                    ((TopicHolder) holder).verticalTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                }
            } else {
                ((TopicHolder) holder).verticalTitle.setTextColor(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                ((TopicHolder) holder).bgImage.setVisibility(View.GONE);
            }
            final List<Fragment> fragments = new ArrayList<>();
            // Pages come from ListUtils.partition(3, exdata), each copied into a new list for its
            // own NoPicListFragment.
            List<List<XinWenListViewBean>> lists = ListUtils.partition(3, item.getExdata());
            for (int i = 0; i < lists.size(); i++) {
                List<XinWenListViewBean> temList = new ArrayList<>();
                temList.addAll(lists.get(i));
                Fragment fragment;
                if(!TextUtils.isEmpty(item.getZt_background())&&AppApplication.getInstance().isLoggedIn()){
                     fragment = new NoPicListFragment(temList,true);
                }else{
                    fragment = new NoPicListFragment(temList,false);
                }
                fragments.add(fragment);
            }

            androidx.fragment.app.FragmentPagerAdapter pagerAdapter = new androidx.fragment.app.FragmentPagerAdapter(((AppCompatActivity) appContext).getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return fragments.get(position).hashCode();
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    if (fragments.contains(object)) {
                        return fragments.indexOf(object);
                    } else {
                        return POSITION_NONE;
                    }
                }

                @Nullable
                @Override
                public Parcelable saveState() {
                    // When the superclass returns a Bundle, its "states" entry is overwritten with
                    // null before it is returned, so no saved page state is restored; a null
                    // result is returned unchanged.
                    Bundle bundle = (Bundle) super.saveState();
                    // 不保存各页面的状态
                    if (bundle != null) {
                        bundle.putParcelableArray("states", null);
                    }
                    return bundle;
                }
            };

            ((TopicHolder) holder).viewPager.setAdapter(pagerAdapter);
            // The top margin is 15dp converted to pixels, while the bottom margin 10 is passed as
            // raw pixels.
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lists.get(0).size() * DensityUtils2.dip2px(appContext, 59));
            ll.setMargins(0, DensityUtils2.dip2px(appContext, 15), 0, 10);
            ((TopicHolder) holder).viewPager.setLayoutParams(ll);
            ((TopicHolder) holder).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    Log.i("test", "ZtWzHolder onPageSelected");
                    // The dot row is rebuilt with the newly selected page enabled.
                    buildDotIndicator(((TopicHolder) holder).indexContainer, position, appContext, fragments.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            buildDotIndicator(((TopicHolder) holder).indexContainer, 0, appContext, fragments.size());
            ((TopicHolder) holder).moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // moreButton, bigTitle and verticalTitle all run the same choice between the
                    // H5 topic page and openDetail.
                    if(!TextUtils.isEmpty(item.getZt_detail_type())&&item.getZt_detail_type().equals("H5")){
                        Intent intent = new Intent(appContext, ZTCqyDetailsActivity.class);
                        intent.putExtra("id",item.getId());
                        intent.putExtra("url", "https://app.example/news/SpecialTopic.jsp?id=" + item.getId());
                        intent.putExtra("name","");
                        intent.putExtra("picUrl",item.getSharePic());
                        intent.putExtra("content","");
                        appContext.startActivity(intent);
                    }else {
                        new NewsIntentFactory().openDetail(appContext, item.getClassify(), item.getId(), item.getShareUrl(), item.getPicture(), item.getVideo(), item.getLong_title(), item.getIsLinked(), item.getContent(), item.getSource(), item.getPubtime(), item.getVideoShowType());
                    }
                }
            });
            ((TopicHolder) holder).bigTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(item.getZt_detail_type())&&item.getZt_detail_type().equals("H5")){
                        Intent intent = new Intent(appContext, ZTCqyDetailsActivity.class);
                        intent.putExtra("id",item.getId());
                        intent.putExtra("url", "https://app.example/news/SpecialTopic.jsp?id=" + item.getId());
                        intent.putExtra("name","");
                        intent.putExtra("picUrl",item.getSharePic());
                        intent.putExtra("content","");
                        appContext.startActivity(intent);
                    }else {
                        new NewsIntentFactory().openDetail(appContext, item.getClassify(), item.getId(), item.getShareUrl(), item.getPicture(), item.getVideo(), item.getLong_title(), item.getIsLinked(), item.getContent(), item.getSource(), item.getPubtime(), item.getVideoShowType());
                    }
                }
            });
            ((TopicHolder) holder).verticalTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(item.getZt_detail_type())&&item.getZt_detail_type().equals("H5")){
                        Intent intent = new Intent(appContext, ZTCqyDetailsActivity.class);
                        intent.putExtra("id",item.getId());
                        intent.putExtra("url", "https://app.example/news/SpecialTopic.jsp?id=" + item.getId());
                        intent.putExtra("name","");
                        intent.putExtra("picUrl",item.getSharePic());
                        intent.putExtra("content","");
                        appContext.startActivity(intent);
                    }else {
                        new NewsIntentFactory().openDetail(appContext, item.getClassify(), item.getId(), item.getShareUrl(), item.getPicture(), item.getVideo(), item.getLong_title(), item.getIsLinked(), item.getContent(), item.getSource(), item.getPubtime(), item.getVideoShowType());
                    }
                }
            });
        } else if (holder instanceof HomeBannerHolder) {
            // Every bind builds a new ImagePagerAdapter over bannerList, wraps it in
            // InfinitePagerAdapter and installs it on the holder's pager, which is then published
            // through bannerPager.
            bannerAdapter = new ImagePagerAdapter(appContext);
            bannerAdapter.setTopItems(bannerList);
            bannerAdapter.setImageHeight(((HomeBannerHolder) holder).bannerHeight);
            bannerPagerAdapter = new InfinitePagerAdapter(bannerAdapter);
            bannerPager = ((HomeBannerHolder) holder).bannerPager;
            bannerPager.setAdapter(bannerPagerAdapter);
            bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    // The pager index is not bounded by the list, so it is reduced modulo the list
                    // size. Example: with 4 banners, index 9 shows banner 1. Types zt, kb and zb
                    // get a theme icon before the title; any other type shows the plain title.
                    XinWenTopsLunBoBean  xinWenTopsLunBoBean = bannerList.get(i % bannerList.size());
                    if(xinWenTopsLunBoBean.getType().equals("zt")){
                        // The no-break space at index 0 is the character the image span replaces,
                        // and the following space separates the icon from the title.
                        bannerTitleSpan = new SpannableString("\u00A0 " + bannerList.get(i % bannerList.size()).getTitle());
                        Drawable drawable;
                        drawable = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt}).getDrawable(0);
                        // Bounds are set to the drawable's minimum size, because an image span
                        // draws the drawable inside its bounds.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitleSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) holder).bannerTitle.setText(bannerTitleSpan);
                    }else if(xinWenTopsLunBoBean.getType().equals("kb")) {
                        bannerTitleSpan = new SpannableString("\u00A0 " + bannerList.get(i % bannerList.size()).getTitle());
                        Drawable drawable;
                        drawable = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb}).getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitleSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) holder).bannerTitle.setText(bannerTitleSpan);
                    }else if(xinWenTopsLunBoBean.getType().equals("zb")) {
                        bannerTitleSpan = new SpannableString("\u00A0 " + bannerList.get(i % bannerList.size()).getTitle());
                        Drawable drawable;
                        drawable = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live}).getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitleSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) holder).bannerTitle.setText(bannerTitleSpan);
                    }else{
                        ((HomeBannerHolder) holder).bannerTitle.setText(xinWenTopsLunBoBean.getTitle());
                    }
                    // The banner dots follow the same modulo index as the title.
                    updateBannerIndicator(((HomeBannerHolder) holder).indexContainer, bannerList, i % bannerList.size());
                }
            });
            // The pager height is set again from bannerHeight, which the holder computed when it
            // was created.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
            lp.height = ((HomeBannerHolder) holder).bannerHeight;
            bannerPager.setLayoutParams(lp);

            // With more than one banner: title and dots for banner 0, swiping on, single taps
            // routed, and auto scroll started after a delay.
            if (bannerList.size() > 1) {
                XinWenTopsLunBoBean  xinWenTopsLunBoBean = bannerList.get(0 % bannerList.size());
                if(xinWenTopsLunBoBean.getType().equals("zt")){
                    bannerTitleSpan = new SpannableString("\u00A0 " + bannerList.get(0 % bannerList.size()).getTitle());
                    Drawable drawable;
                    drawable = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt}).getDrawable(0);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bannerTitleSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((HomeBannerHolder) holder).bannerTitle.setText(bannerTitleSpan);
                }else if(xinWenTopsLunBoBean.getType().equals("kb")) {
                    bannerTitleSpan = new SpannableString("\u00A0 " + bannerList.get(0 % bannerList.size()).getTitle());
                    Drawable drawable;
                    drawable = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb}).getDrawable(0);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bannerTitleSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((HomeBannerHolder) holder).bannerTitle.setText(bannerTitleSpan);
                }else if(xinWenTopsLunBoBean.getType().equals("zb")) {
                    bannerTitleSpan = new SpannableString("\u00A0 " + bannerList.get(0 % bannerList.size()).getTitle());
                    Drawable drawable;
                    drawable = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live}).getDrawable(0);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bannerTitleSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((HomeBannerHolder) holder).bannerTitle.setText(bannerTitleSpan);
                }else{
                    ((HomeBannerHolder) holder).bannerTitle.setText(xinWenTopsLunBoBean.getTitle());
                }
                updateBannerIndicator(((HomeBannerHolder) holder).indexContainer, bannerList, 0 % bannerList.size());
                ((HomeBannerHolder) holder).bannerPager.setScrollable(true);
                ((HomeBannerHolder) holder).bannerPager.setOnSingleTouchListener(new InfiniteViewPager.OnSingleTouchListener() {
                    @Override
                    public void onSingleTouch() {
                       // A single tap looks up the banner at the pager's current item. Ad banners
                       // without a link do nothing; any other banner is copied field by field into
                       // a XinWenListViewBean, with its type as classify, and opened with
                       // openFromBean.
                       XinWenTopsLunBoBean xinWenTopsLunBoBean = bannerList.get(  ((HomeBannerHolder) holder).bannerPager.getCurrentItem());
                        Log.e("test", "xinWenTopsLunBoBean=" + xinWenTopsLunBoBean);
                        if (xinWenTopsLunBoBean.getType().equals("ad") && TextUtils.isEmpty(xinWenTopsLunBoBean.getLink())) {
                            Log.e("test", "this type no intent");
                        } else {
                            XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                            xinWenListViewBean.setClassify(xinWenTopsLunBoBean.getType());
                            xinWenListViewBean.setId(xinWenTopsLunBoBean.getId());
                            xinWenListViewBean.setPicture(xinWenTopsLunBoBean.getPicture());
                            xinWenListViewBean.setTitle(xinWenTopsLunBoBean.getTitle());
                            xinWenListViewBean.setLong_title(xinWenTopsLunBoBean.getLong_title());
                            xinWenListViewBean.setContent(xinWenTopsLunBoBean.getContent());
                            xinWenListViewBean.setSource(xinWenTopsLunBoBean.getSource());
                            xinWenListViewBean.setPubtime(xinWenTopsLunBoBean.getPubtime());
                            xinWenListViewBean.setReporterId(xinWenTopsLunBoBean.getReporterId());
                            xinWenListViewBean.setReporterName(xinWenTopsLunBoBean.getReporterName());
                            xinWenListViewBean.setReporterImg(xinWenTopsLunBoBean.getReporterImg());
                            xinWenListViewBean.setReporterType(xinWenTopsLunBoBean.getReporterType());
                            xinWenListViewBean.setLink(xinWenTopsLunBoBean.getLink());
                            xinWenListViewBean.setVideoShowType(xinWenTopsLunBoBean.getVideoShowType());
                            xinWenListViewBean.setZt_detail_type(xinWenTopsLunBoBean.getZt_detail_type());
                            Log.e("test", "xinWenListViewBean===" + xinWenListViewBean.getZt_detail_type());
                            new NewsIntentFactory().openFromBean(appContext,xinWenListViewBean);
                        }
                    }
                });
                // A Handler on the current thread runs startAutoScroll once, 3000 ms after this
                // bind.
                Handler handler=new Handler();
                Runnable runnable=new Runnable() {
                    @Override
                    public void run() {
                        ((HomeBannerHolder) holder).bannerPager.startAutoScroll();
                    }
                };
                handler.postDelayed(runnable,3000);
            } else {
                // With one banner the title is set the same way but swiping is turned off; with
                // none the title is left as it was. In both cases the dot row is hidden.
                if (bannerList.size() == 1) {
                    XinWenTopsLunBoBean  xinWenTopsLunBoBean = bannerList.get(0);
                    if(xinWenTopsLunBoBean.getType().equals("zt")){
                        bannerTitleSpan = new SpannableString("\u00A0 " + bannerList.get(0).getTitle());
                        Drawable drawable;
                        drawable = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt}).getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitleSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) holder).bannerTitle.setText(bannerTitleSpan);
                    }else if(xinWenTopsLunBoBean.getType().equals("kb")){
                        bannerTitleSpan = new SpannableString("\u00A0 " + bannerList.get(0).getTitle());
                        Drawable drawable;
                        drawable = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb}).getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitleSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) holder).bannerTitle.setText(bannerTitleSpan);
                    }else if(xinWenTopsLunBoBean.getType().equals("zb")) {
                        bannerTitleSpan = new SpannableString("\u00A0 " + bannerList.get(0).getTitle());
                        Drawable drawable;
                        drawable = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live}).getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerTitleSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) holder).bannerTitle.setText(bannerTitleSpan);
                    }else{
                        ((HomeBannerHolder) holder).bannerTitle.setText(bannerList.get(0).getTitle());
                    }
                    ((HomeBannerHolder) holder).bannerPager.setScrollable(false);
                }
                ((HomeBannerHolder) holder).indexContainer.setVisibility(View.GONE);
            }
            ((HomeBannerHolder) holder).bannerTitle.setTextSize(new TextSizeHelper().getTextSize18(appContext));
            // The zhezhao overlay shows only when isLoggedIn() is true.
            if (AppApplication.getInstance().isLoggedIn()) {
                ((HomeBannerHolder) holder).zhezhao.setVisibility(View.VISIBLE);
            } else {
                ((HomeBannerHolder) holder).zhezhao.setVisibility(View.GONE);
            }
        } else if (holder instanceof RecommendSpHolder) {
            ((RecommendSpHolder) holder).recommendTitle.getPaint().setFakeBoldText(true);
            // Grid over recommendList; both enterChannel and the title post a new ReplyEvent and
            // do nothing else here.
            RecommendGridAdapter adapter = new RecommendGridAdapter(appContext, recommendList);
            ((RecommendSpHolder) holder).gridView.setAdapter(adapter);
            ((RecommendSpHolder) holder).enterChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReplyEvent replyEvent = new ReplyEvent();
                    EventBus.getDefault().post(replyEvent);
                }
            });
            ((RecommendSpHolder) holder).recommendTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReplyEvent replyEvent = new ReplyEvent();
                    EventBus.getDefault().post(replyEvent);
                }
            });
        }else if (holder instanceof AnnouncementHolder) {
            ((AnnouncementHolder) holder).announcementText.getPaint().setFakeBoldText(true);
            // Horizontal list over horizontalList through AnnouncementAdapter2 with extraCount 1;
            // the more icon and the title both post a CommentEvent.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((AnnouncementHolder) holder).listView.setLayoutManager(linearLayoutManager);
            horizontalAdapter = new AnnouncementAdapter2(appContext, horizontalList);
            //设置额外展示数量
            horizontalAdapter.setExtraCount(1);
            // SpaceItemDecoration(8) is added only when the list has none, or when index 0 holds
            // null, so rebinds do not stack gaps.
            if (((AnnouncementHolder) holder).listView.getItemDecorationCount() > 0) {
                if (((AnnouncementHolder) holder).listView.getItemDecorationAt(0) == null) {
                    ((AnnouncementHolder) holder).listView.addItemDecoration(new SpaceItemDecoration(8));
                }
            } else {
                ((AnnouncementHolder) holder).listView.addItemDecoration(new SpaceItemDecoration(8));
            }

            ((AnnouncementHolder) holder).listView.setAdapter(horizontalAdapter);
            ((AnnouncementHolder) holder).moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CommentEvent());
                }
            });
            ((AnnouncementHolder) holder).announcementText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CommentEvent());
                }
            });
        }else if (holder instanceof HsListHolder) {
            ((HsListHolder) holder).recommendTitle.getPaint().setFakeBoldText(true);
            // Horizontal list over the Zhuanlan list through AlbumListAdapter with extraCount 1;
            // the more button opens JwAcademyActivity with type "jwyjy".
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((HsListHolder) holder).listView.setLayoutManager(linearLayoutManager);
            topicAdapter = new AlbumListAdapter(appContext, zhuanlanList);
            topicAdapter.setExtraCount(1);
            if (((HsListHolder) holder).listView.getItemDecorationCount() > 0) {
                if (((HsListHolder) holder).listView.getItemDecorationAt(0) == null) {
                    ((HsListHolder) holder).listView.addItemDecoration(new SpaceItemDecoration(8));
                }
            } else {
                ((HsListHolder) holder).listView.addItemDecoration(new SpaceItemDecoration(8));
            }
            ((HsListHolder) holder).listView.setAdapter(topicAdapter);
            ((HsListHolder) holder).moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(appContext, JwAcademyActivity.class);
                    intent.putExtra("type", "jwyjy");
                    appContext.startActivity(intent);
                }
            });
        } else if (holder instanceof ReporterChannelHolder) {
            ((ReporterChannelHolder) holder).reporterChannel.getPaint().setFakeBoldText(true);
        } else if (holder instanceof PgListHolder) {
            ((PgListHolder) holder).pgTitle.getPaint().setFakeBoldText(true);
            ((PgListHolder) holder).pgTitle.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            ((PgListHolder) holder).pgTime1.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            ((PgListHolder) holder).pgTime2.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            ((PgListHolder) holder).pgTime3.setTextSize(new TextSizeHelper().getTextSize13(appContext));
            ((PgListHolder) holder).pgTitle01.setTextSize(new TextSizeHelper().getTextSize14(appContext));
            ((PgListHolder) holder).pgTitle02.setTextSize(new TextSizeHelper().getTextSize14(appContext));
            ((PgListHolder) holder).pgTitle03.setTextSize(new TextSizeHelper().getTextSize14(appContext));
            // Slots are filled only when topNewsList holds at least three items; with fewer,
            // nothing below is set. substring(11, 16) needs each pubtime to be at least 16
            // characters long; in a yyyy-MM-dd HH:mm:ss layout it yields HH:mm.
            if (topNewsList.size() >= 3) {
                ((PgListHolder) holder).pgTime1.setText(topNewsList.get(0).getPubtime().substring(11, 16));
                ((PgListHolder) holder).pgTime2.setText(topNewsList.get(1).getPubtime().substring(11, 16));
                ((PgListHolder) holder).pgTime3.setText(topNewsList.get(2).getPubtime().substring(11, 16));
                ((PgListHolder) holder).pgTitle01.setText(topNewsList.get(0).getTitle());
                ((PgListHolder) holder).pgTitle02.setText(topNewsList.get(1).getTitle());
                ((PgListHolder) holder).pgTitle03.setText(topNewsList.get(2).getTitle());
                ((PgListHolder) holder).pgTitle01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title posts a MusicStateEvent naming that item's id with paused
                        // false, then a CountEvent of 1; the second and third slots do the same
                        // with indexes 1 and 2.
                        XinWenListViewBean bean = topNewsList.get(0);
                        MusicStateEvent event = new MusicStateEvent();
                        event.setMusicName(bean.getId());
                        event.setPaused(false);
                        EventBus.getDefault().post(event);
                        CountEvent countEvent = new CountEvent();
                        countEvent.setCount(1);
                        EventBus.getDefault().post(countEvent);
                    }
                });
                ((PgListHolder) holder).pgTitle02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XinWenListViewBean bean = topNewsList.get(1);
                        MusicStateEvent event = new MusicStateEvent();
                        event.setMusicName(bean.getId());
                        event.setPaused(false);
                        EventBus.getDefault().post(event);
                        CountEvent countEvent = new CountEvent();
                        countEvent.setCount(1);
                        EventBus.getDefault().post(countEvent);
                    }
                });
                ((PgListHolder) holder).pgTitle03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XinWenListViewBean bean = topNewsList.get(2);
                        MusicStateEvent event = new MusicStateEvent();
                        event.setMusicName(bean.getId());
                        event.setPaused(false);
                        EventBus.getDefault().post(event);
                        CountEvent countEvent = new CountEvent();
                        countEvent.setCount(1);
                        EventBus.getDefault().post(countEvent);
                    }
                });
                ((PgListHolder) holder).pgMoreIcon.setOnClickListener(new View.OnClickListener() {
                    // The more icon hands the whole topNewsList to the audio list and plays it
                    // from index 0; appContext must be a BaseActivity.
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) appContext).showAudioList(topNewsList).playItem(0);
                    }
                });
                ((PgListHolder) holder).enterPg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The enter label posts a CountEvent of 1 followed by a
                        // ProgressChangeEvent built with 1.
                        CountEvent countEvent = new CountEvent();
                        countEvent.setCount(1);
                        EventBus.getDefault().post(countEvent);
                        ProgressChangeEvent progressChangeEvent = new ProgressChangeEvent(1);
                        EventBus.getDefault().post(progressChangeEvent);
                    }
                });
            }
        }
         else if (holder instanceof KuaiBaoHolder) {
            ((KuaiBaoHolder) holder).textSwitcher.setData(kuaiBaoList);
            ((KuaiBaoHolder) holder).textSwitcher.startTimer();
            ((KuaiBaoHolder) holder).moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the bean the switcher is showing at tap time, posts a MusicChangeEvent
                    // with its id and paused true, then a CountEvent of 0.
                    KuaiBaoBean bean = ((KuaiBaoHolder) holder).textSwitcher.getCurrentBean();
                    MusicChangeEvent event = new MusicChangeEvent();
                    event.setMusicName(bean.getId());
                    event.setPaused(true);
                    EventBus.getDefault().post(event);
                    CountEvent countEvent = new CountEvent();
                    countEvent.setCount(0);
                    EventBus.getDefault().post(countEvent);
                }
            });
            // The enter icon shows only when showTycEntranceFlag is "y"; it must be non-null.
            if(AppApplication.showTycEntranceFlag.equals("y")){
                ((KuaiBaoHolder)holder).enterIcon.setVisibility(View.VISIBLE);
            }else{
                ((KuaiBaoHolder)holder).enterIcon.setVisibility(View.GONE);
            }
            ((KuaiBaoHolder)holder).enterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RangeEvent rangeEvent3_1 = new RangeEvent();
                    rangeEvent3_1.setMin(3);
                    rangeEvent3_1.setMax(1);
                    EventBus.getDefault().post(rangeEvent3_1);
                }
            });

        } else if (holder instanceof ZbAreaHolder) {
            // liveList is a copy of exdata made on this bind, and the listeners below capture that
            // copy.
            final List<XinWenListViewBean> liveList = new ArrayList<>();
            liveList.addAll(item.getExdata());

            // The headline starts with the first entry's title; with an empty exdata
            // currentHeadline keeps the value left by an earlier bind.
            if (item.getExdata().size() > 0) {
                currentHeadline = item.getExdata().get(0).getTitle();
            }
            ((ZbAreaHolder) holder).zbTitle.setText(buildLiveSpan());
            ((ZbAreaHolder) holder).zbTitle.setTextSize(new TextSizeHelper().getTextSize18(appContext));
            ((ZbAreaHolder) holder).zbTitle.getPaint().setFakeBoldText(true);

            // With fewer than two entries the dot row is INVISIBLE, which keeps its space;
            // otherwise it gets one 5dp by 5dp dot per entry, 7dp apart, with the first enabled.
            if (liveList.size() < 2) {
                ((ZbAreaHolder) holder).indexContainer.setVisibility(View.INVISIBLE);
            } else {
                ((ZbAreaHolder) holder).indexContainer.removeAllViews();
                ((ZbAreaHolder) holder).indexContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < liveList.size(); i++) {
                    ImageView view = new ImageView(appContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils2.dip2px(appContext, 5), DensityUtils2.dip2px(appContext, 5));
                    lp.leftMargin = DensityUtils2.dip2px(appContext, i == 0 ? 0 : 7);
                    view.setLayoutParams(lp);
                    if(AppApplication.getInstance().isLoggedIn()){
                        view.setBackgroundResource(R.drawable.live_area_indicate_n);
                    }else{
                        view.setBackgroundResource(R.drawable.live_area_indicate);
                    }
                    view.setEnabled(i == 0);
                    ((ZbAreaHolder) holder).indexContainer.addView(view);
                }
            }
            if (item.getExdata() != null) {
                LiveAreaPagerAdapter adapter = new LiveAreaPagerAdapter(liveList,appContext);
                ((ZbAreaHolder) holder).zbBanner.setAdapter(adapter);
                ((ZbAreaHolder) holder).zbBanner.clearOnPageChangeListeners();
                // A single entry turns swiping off; more entries turn it on and attach a listener.
                // Earlier listeners are cleared first, so rebinding does not stack them.
                if (liveList.size() == 1) {
                    ((ZbAreaHolder) holder).zbBanner.setScrollble(false);
                } else {
                    ((ZbAreaHolder) holder).zbBanner.setScrollble(true);
                    ((ZbAreaHolder) holder).zbBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }

                        @Override
                        public void onPageScrolled(int position, float arg1, int arg2) {
                            if (liveList.size() == 0) {
                                return;
                            }
                            // Dots and headline are updated from onPageScrolled. The modulo maps
                            // the pager index to an entry: with 3 entries, index 4 gives entry 1.
                            position = position % liveList.size();
                            if (((ZbAreaHolder) holder).indexContainer.getChildCount() > 0) {
                                for (int i = 0; i < liveList.size(); i++) {
                                    ((ZbAreaHolder) holder).indexContainer.getChildAt(i).setEnabled(i == position);
                                }
                            }
                            currentHeadline = liveList.get(position).getTitle();
                            ((ZbAreaHolder) holder).zbTitle.setText(buildLiveSpan());
                        }

                        @Override
                        public void onPageSelected(int position) {

                        }
                    });

                }
            }


            ((ZbAreaHolder) holder).moreLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new FollowEvent());
                }
            });
            ((ZbAreaHolder) holder).zbArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is the pager's current item modulo the liveList size, so liveList
                    // must be non-empty. CyanSdkUtil.loadTopic2 runs with "zb-" plus the id, then
                    // SurfaceViewTestActivity opens with the entry's id, picture, video, title,
                    // classify and videoShowType.
                    int position = ((ZbAreaHolder) holder).zbBanner.getCurrentItem() % liveList.size();
                    XinWenListViewBean xinWenListViewBean = liveList.get(position);
                    CyanSdkUtil.loadTopic2(appContext, "zb" + "-" + xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl());
                    Intent intent = new Intent(appContext, SurfaceViewTestActivity.class);
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("top_img", xinWenListViewBean.getPicture());
                    intent.putExtra("video", xinWenListViewBean.getVideo());
                    intent.putExtra("title", xinWenListViewBean.getTitle());
                    intent.putExtra("classify", xinWenListViewBean.getClassify());
                    intent.putExtra("mPortrait",xinWenListViewBean.getVideoShowType());
                    appContext.startActivity(intent);
                }
            });


        }  else if (holder instanceof PicNewsHolder) {
            // The shade shows only when isLoggedIn() is true.
            if (AppApplication.getInstance().isLoggedIn()) {
                ((PicNewsHolder) holder).shade.setVisibility(View.VISIBLE);
            } else {
                ((PicNewsHolder) holder).shade.setVisibility(View.GONE);
            }
            Glide.with(appContext).load(item.getPicture())
                    .transform(new CenterCrop(appContext), new GlideRoundTransform2(appContext))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                    .into(((PicNewsHolder) holder).image);
            // Badge from tagStyle with the same mapping as the big image rows, shown in tag2.
            if(item.getTagStyle()!=null&&!"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())){
                ((PicNewsHolder) holder).tag2.setVisibility(View.VISIBLE);
                if("kong".equals(item.getTagStyle())){
                    ((PicNewsHolder) holder).tag2.setVisibility(View.GONE);
                }else if("dj".equals(item.getTagStyle())){
                    ((PicNewsHolder) holder).tag2.setVisibility(View.VISIBLE);
                    ((PicNewsHolder) holder).tag2.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                }else if("tt".equals(item.getTagStyle())){
                    ((PicNewsHolder) holder).tag2.setVisibility(View.VISIBLE);
                    ((PicNewsHolder) holder).tag2.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                }else if("rd".equals(item.getTagStyle())){
                    ((PicNewsHolder) holder).tag2.setVisibility(View.VISIBLE);
                    ((PicNewsHolder) holder).tag2.setImageResource(appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            }else{
                ((PicNewsHolder) holder).tag2.setVisibility(View.GONE);
            }
            item.getPicCount();
            ((PicNewsHolder) holder).picCount.setVisibility(View.GONE);
            ((PicNewsHolder) holder).title.setText(item.getTitle());
            ((PicNewsHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(appContext));
            ((PicNewsHolder) holder).picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });
        }
    }

    /**
     * Same dot building as buildDotIndicator but with the indicator_long drawables; despite its
     * name, the list parameter receives the banner list, and only its size is used.
     */
    public void updateBannerIndicator(LinearLayout indexContainer, List<XinWenTopsLunBoBean> topNewsList, int currentPosition) {
        indexContainer.removeAllViews();
        if (topNewsList.size() < 2) {
            return;
        }
        for (int i = 0; i < topNewsList.size(); i++) {
            ImageView view = new ImageView(appContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DensityUtils2.dip2px(appContext, i == 0 ? 0 : 7);
            view.setLayoutParams(lp);
            if(AppApplication.getInstance().isLoggedIn()){
                view.setImageResource(R.drawable.indicator_long_n);
            }else{
                view.setImageResource(R.drawable.indicator_long);
            }
            view.setEnabled(i == currentPosition);
            indexContainer.addView(view);
        }
    }

    /**
     * Builds a no-break space, a space and currentTitle, then covers the first character with a
     * TagSpan that carries the given text and colors chosen by isLoggedIn(). The result is set on
     * tv and kept in ztTagSpan.
     */
    private void applyZtTag(String url,TextView tv) {
        // currentTitle must already hold this bind's title when this runs.
        ztTagSpan = new SpannableString("\u00A0 " + currentTitle);
        int colorAccent;
        colorAccent = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_kszt_style}).getColor(0, 0);
        ForegroundColorSpan accentSpan = new ForegroundColorSpan(colorAccent);
        if (AppApplication.getInstance().isLoggedIn()) {
            TagSpan messageSpan1 = new TagSpan(appContext, R.color.kszt_icon_bg_n, url, R.color.kszt_dark_title);
            ztTagSpan.setSpan(messageSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ztTagSpan);
        } else {
            TagSpan messageSpan2 = new TagSpan(appContext, R.color.kszt_icon_bg_d, url, R.color.white);
            ztTagSpan.setSpan(messageSpan2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ztTagSpan);
        }
        tv.getPaint().setFakeBoldText(true);
    }

    /**
     * Places the icon_live_area drawable over the leading no-break space, followed by
     * currentHeadline; the span is returned and also kept in headlineSpan.
     */
    private SpannableString buildLiveSpan() {
        headlineSpan = new SpannableString("\u00A0 " + currentHeadline);
        iconDrawable = appContext.getTheme().obtainStyledAttributes(new int[]{R.attr.icon_live_area}).getDrawable(0);
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
        headlineSpan.setSpan(new CenteredImageSpan(iconDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return headlineSpan;
    }
    /**
     * With an empty url a bundled icon chosen by isLoggedIn() is placed at once; otherwise the
     * icon is downloaded and placed when it arrives.
     */
    private void applyTopicIcon(String url,final TextView tv) {
        titleSpan = new SpannableString("\u00A0 " + currentTitle);
        if (TextUtils.isEmpty(url)) {
            if(AppApplication.getInstance().isLoggedIn()){
                iconDrawable = appContext.getResources().getDrawable(R.drawable.icon_subject_news_n);
            }else {
                iconDrawable = appContext.getResources().getDrawable(R.drawable.icon_subject_news_d);
            }
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            titleSpan.setSpan(new CenteredImageSpan(iconDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(titleSpan);
        } else {
            // rowSpan pins this call's span, because titleSpan is a field that a later bind may
            // replace before the download finishes.
            final SpannableString rowSpan = titleSpan;
            Glide.with(appContext).load(url).into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                    iconDrawable = resource;
                    // Scales the icon to 15dp tall and keeps its aspect ratio. Example: a 60 by 30
                    // image with 15dp = 45 pixels gets bounds 60 * 45 / 30 = 90 wide and 45 high.
                    resource.setBounds(0, 0, resource.getIntrinsicWidth() * DensityUtils2.dip2px(appContext, 15) / iconDrawable.getIntrinsicHeight(), DensityUtils2.dip2px(appContext, 15));
                    rowSpan.setSpan(new CenteredImageSpan(iconDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(rowSpan);
                }
            });
        }
    }

    /**
     * Maps each view type to its holder and layout. Views are inflated with attachToRoot false
     * because RecyclerView attaches them itself. A view type with no case here, including the -1
     * from getItemViewType, gets an empty holder with nothing bound.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SINGLE_BANNER:
                return new SingleBannerHolder(inflater.inflate(R.layout.holder_single_banner, parent, false));
            case TYPE_KB_LIST:
                return new KuaiBaoHolder(inflater.inflate(R.layout.kb_listview_home, parent, false));
            case TYPE_HOME_BANNER:
                return new HomeBannerHolder(inflater.inflate(R.layout.holder_home_banner, parent, false));
            case 1:
                return new SmallSingleNewsHolder(inflater.inflate(R.layout.holder_smallsingle, parent, false));
            case 2:
                return new BigSixteenNineHolder(inflater.inflate(R.layout.holder_custom_bigsingle, parent, false));
            case 3:
                return new AdBigImageHolder(inflater.inflate(R.layout.holder_bigad, parent, false));
            case 4:
                return new PicNewsHolder(inflater.inflate(R.layout.holder_pic, parent, false));
            case 5:
                return new NoPicNewsHolder(inflater.inflate(R.layout.holder_no_pic, parent, false));
            case 6:
                return new CjzhHolder(inflater.inflate(R.layout.holder_cjzh, parent, false));
            case 22:
                return new YingxiangVideoHolder(inflater.inflate(R.layout.holder_custom_video_vertical, parent, false));
            case 7:
                return new KsztTwHolder(inflater.inflate(R.layout.holder_kszt_tw, parent, false));
            case 8:
                return new KsztNewsHolder(inflater.inflate(R.layout.holder_kszt_news, parent, false));
            case 9:
                return new ZbAreaHolder(inflater.inflate(R.layout.holder_zbarea, parent, false));
            case 10:
                return new TopicScrollHolder(inflater.inflate(R.layout.holder_zt_tw, parent, false));
            case 11:
                //专题样式
                return new TopicHolder(inflater.inflate(R.layout.holder_zt_wz, parent, false));
            case 12:
                return new BigZbHolder(inflater.inflate(R.layout.holder_bigzb, parent, false));
            case 13:
                return new ImagesGridHolder(inflater.inflate(R.layout.holder_three_pic, parent, false));
            case 14:
                return new LargeVideoHolder(inflater.inflate(R.layout.holder_bigsp_custom, parent, false));
            case 19:
                return new KsztTextHolder(inflater.inflate(R.layout.holder_kszt_text, parent, false));
            case 18:
                return new SingleReporterHolder(inflater.inflate(R.layout.holder_single_reporter,parent,false));
            case 20:
                return new CjzhOtherHolder(inflater.inflate(R.layout.holder_cjzhother, parent, false));
            case TYPE_HS_LIST:
                return new HsListHolder(inflater.inflate(R.layout.hs_listview_home, parent, false));
            case TYPE_PG_LIST:
                return new PgListHolder(inflater.inflate(R.layout.pg_listview_home, parent, false));
            case TYPE_SP_RECOMMEND:
                return new RecommendSpHolder(inflater.inflate(R.layout.holder_sp_recommend, parent, false));
            case TYPE_REPORTER_LIST:
                return new ReporterChannelHolder(inflater.inflate(R.layout.reporter_listview_home, parent, false));
            case TYPE_ANNOUNCEMENT_LIST:
                return new AnnouncementHolder(inflater.inflate(R.layout.announcement_listview_home, parent, false));
        }


        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    /**
     * Views of the large live row, looked up once when the holder is created so binds reuse them.
     */
    static class BigZbHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        FrameLayout largeZbLayout;
        JzvdSpNormal videoView;
        View zbZhezhao;
        ImageView zbTag;
        TextView zbTitle;
        ImageView xcImage;
        View dayShadow;
        View dividerView;

        public BigZbHolder(@NonNull View itemView) {
            super(itemView);
            cardView=(CardView) itemView.findViewById(R.id.cardview);
            largeZbLayout = (FrameLayout) itemView.findViewById(R.id.item_large_zb_layout);
            videoView = (JzvdSpNormal) itemView.findViewById(R.id.jc_video);
            zbZhezhao = itemView.findViewById(R.id.large_zb_zhezhao);
            zbTag = (ImageView) itemView.findViewById(R.id.large_zb_tag);
            zbTitle = (TextView) itemView.findViewById(R.id.large_zb_title);
            xcImage = (ImageView) itemView.findViewById(R.id.xc_img);
            dayShadow = itemView.findViewById(R.id.day_shadow);
            dividerView=itemView.findViewById(R.id.divider_news_all);
        }
    }

    /**
     * Looks up the same view ids as BigZbHolder except the card view.
     */
    static class BigSpHolder extends RecyclerView.ViewHolder {
        FrameLayout largeZbLayout;
        JzvdSpNormal videoView;
        View zbZhezhao;
        ImageView zbTag;
        TextView zbTitle;
        ImageView xcImage;
        View dayShadow;
        View dividerView;

        public BigSpHolder(@NonNull View itemView) {
            super(itemView);
            largeZbLayout = (FrameLayout) itemView.findViewById(R.id.item_large_zb_layout);
            videoView = (JzvdSpNormal) itemView.findViewById(R.id.jc_video);
            zbZhezhao = itemView.findViewById(R.id.large_zb_zhezhao);
            zbTag = (ImageView) itemView.findViewById(R.id.large_zb_tag);
            zbTitle = (TextView) itemView.findViewById(R.id.large_zb_title);
            xcImage = (ImageView) itemView.findViewById(R.id.xc_img);
            dayShadow = itemView.findViewById(R.id.day_shadow);
            dividerView=itemView.findViewById(R.id.divider_news_all);

        }
    }

    /**
     * Live carousel holder: the clickable area, headline, dot row, carousel and the more icon.
     */
    static class ZbAreaHolder extends RecyclerView.ViewHolder {
        LinearLayout zbArea;
        TextView zbTitle;
        LinearLayout indexContainer;
        WrapViewPager zbBanner;
        ImageView moreLive;

        public ZbAreaHolder(@NonNull View itemView) {
            super(itemView);
            zbArea = (LinearLayout) itemView.findViewById(R.id.zb_area);
            zbTitle = (TextView) itemView.findViewById(R.id.zb_title);
            indexContainer = (LinearLayout) itemView.findViewById(R.id.zb_index_container);
            zbBanner = (WrapViewPager) itemView.findViewById(R.id.zb_banner);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) zbBanner.getLayoutParams();
            // The live carousel height is 5/16 of (appScreenWidth minus 26dp), set once when the
            // holder is created: 1002 * 5 / 16 = 313. It reads the static appContext.
            lp.height = (AppApplication.appScreenWidth - DensityUtils2.dip2px(appContext, 26)) * 5 / 16;
            zbBanner.setLayoutParams(lp);
            moreLive = (ImageView) itemView.findViewById(R.id.more_live);
        }
    }

    /**
     * Holder for the Zhuanlan horizontal list block: inner list, more button and title.
     */
    static class HsListHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        TextView moreButton;
        TextView recommendTitle;

        public HsListHolder(@NonNull View itemView) {
            super(itemView);
            listView = (RecyclerView) itemView.findViewById(R.id.hs_horizontal_list);
            moreButton = (TextView) itemView.findViewById(R.id.vtalk_more);
            recommendTitle = (TextView) itemView.findViewById(R.id.recommandtv);
        }
    }

    /**
     * Three fixed title and time slots, plus a more icon and an enter label, for the topNewsList
     * block.
     */
    static class PgListHolder extends RecyclerView.ViewHolder {
        TextView pgTitle;
        ImageView pgMoreIcon;
        TextView pgTitle01;
        TextView pgTitle02;
        TextView pgTitle03;
        TextView pgTime1;
        TextView pgTime2;
        TextView pgTime3;
        TextView enterPg;

        public PgListHolder(@NonNull View itemView) {
            super(itemView);
            pgTitle = (TextView) itemView.findViewById(R.id.pg_title);
            pgMoreIcon = (ImageView) itemView.findViewById(R.id.tv_more_pg);
            pgTitle01 = (TextView) itemView.findViewById(R.id.pg_title_01);
            pgTitle02 = (TextView) itemView.findViewById(R.id.pg_title_02);
            pgTitle03 = (TextView) itemView.findViewById(R.id.pg_title_03);
            pgTime1 = (TextView) itemView.findViewById(R.id.pgtime1);
            pgTime2 = (TextView) itemView.findViewById(R.id.pgtime2);
            pgTime3 = (TextView) itemView.findViewById(R.id.pgtime3);
            enterPg = (TextView) itemView.findViewById(R.id.enterpg);
        }
    }

    /**
     * Holder for the flash block: a text switcher fed with the KuaiBaoBean list, a more icon and
     * the enter icon.
     */
    static class KuaiBaoHolder extends RecyclerView.ViewHolder {
        KuaiBaoTextSwitcherView textSwitcher;
        ImageView moreIcon;
        ImageView enterIcon;

        public KuaiBaoHolder(@NonNull View itemView) {
            super(itemView);
            textSwitcher = (KuaiBaoTextSwitcherView) itemView.findViewById(R.id.tsw);
            moreIcon = (ImageView) itemView.findViewById(R.id.morekb);
            enterIcon=(ImageView) itemView.findViewById(R.id.tyc_main_enter);

        }
    }

    /**
     * Views of the kszt list block.
     */
    public static class KsztNewsHolder extends RecyclerView.ViewHolder {
        LinearLayout verticalLayout;
        LinearLayout allKsztLayout;
        TextView verticalTitle;
        TextView verticalStyle;
        NoScrollListview listView;
        ViewPager viewPager;
        ImageView bgImage;

        public KsztNewsHolder(@NonNull View itemView) {
            super(itemView);
            verticalLayout = (LinearLayout) itemView.findViewById(R.id.kszt_vertical);
            allKsztLayout = (LinearLayout) itemView.findViewById(R.id.allkszt);
            verticalTitle = (TextView) itemView.findViewById(R.id.kszt_vertical_title);
            verticalStyle = (TextView) itemView.findViewById(R.id.kszt_vertical_style);
            listView = (NoScrollListview) itemView.findViewById(R.id.kszt_noscroll_listview);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewpager);
            bgImage = (ImageView) itemView.findViewById(R.id.bg_img);
        }
    }

    /**
     * Views of the paged kszt text block, including the dot container rebuilt on page changes.
     */
    public static class KsztTextHolder extends RecyclerView.ViewHolder {
        FrameLayout verticalLayout;
        LinearLayout indexContainer;
        TextView allKsztButton;
        TextView verticalTitle;
        TextView verticalStyle;
        ViewPager viewPager;
        ImageView bgImage;

        public KsztTextHolder(@NonNull View itemView) {
            super(itemView);
            verticalLayout = (FrameLayout) itemView.findViewById(R.id.kszt_vertical);
            indexContainer = (LinearLayout) itemView.findViewById(R.id.ll_index_container);
            allKsztButton = (TextView) itemView.findViewById(R.id.allkszt);
            verticalTitle = (TextView) itemView.findViewById(R.id.kszt_vertical_title);
            verticalStyle = (TextView) itemView.findViewById(R.id.kszt_vertical_style);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewpager);
            bgImage = (ImageView) itemView.findViewById(R.id.bg_img);
        }
    }

    /**
     * Views of the horizontal kszt block.
     */
    public static class KsztTwHolder extends RecyclerView.ViewHolder {
        LinearLayout horizontalLayout;
        TextView horizontalTitle;
        RecyclerView recyclerView;
        ImageView bgImage;

        public KsztTwHolder(@NonNull View itemView) {
            super(itemView);
            horizontalLayout = (LinearLayout) itemView.findViewById(R.id.kszt_horizontal);
            horizontalTitle = (TextView) itemView.findViewById(R.id.kszt_horizontal_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.kszt_recyclerview_horizontal);
            bgImage = (ImageView) itemView.findViewById(R.id.bg_img);
        }
    }

    /**
     * Views of the cj row: theme icon, title text, time line and the tappable layout.
     */
    public static class CjzhHolder extends RecyclerView.ViewHolder {
        ImageView cjTitleIcon;
        TextView cjContent;
        TextView cjPubtime;
        LinearLayout cjMainLayout;

        public CjzhHolder(@NonNull View itemView) {
            super(itemView);
            cjTitleIcon = (ImageView) itemView.findViewById(R.id.cj_title);
            cjContent = (TextView) itemView.findViewById(R.id.cj_content);
            cjPubtime = (TextView) itemView.findViewById(R.id.cj_pubtime);
            cjMainLayout = (LinearLayout) itemView.findViewById(R.id.cjzhmainlayout);
        }
    }
    public static class CjzhOtherHolder extends RecyclerView.ViewHolder {
        TextView cjTitle;
        TextView cjContent;
        TextView cjPubtime;
        LinearLayout cjMainLayout;

        public CjzhOtherHolder(@NonNull View itemView) {
            super(itemView);
            cjTitle = (TextView) itemView.findViewById(R.id.cj_title);
            // Bold is applied once here; the TextView stays with the holder through recycling, so
            // binds do not set it again.
            cjTitle.getPaint().setFakeBoldText(true);
            cjContent=(TextView) itemView.findViewById(R.id.cj_content);
            cjPubtime=(TextView) itemView.findViewById(R.id.cj_pubtime);
            cjMainLayout=(LinearLayout) itemView.findViewById(R.id.cjzhmainlayout);
        }
    }

    /**
     * Views of the single reporter row.
     */
    public static class SingleReporterHolder extends RecyclerView.ViewHolder {
        CircularImage reporterPic;
        TextView reporterName;
        TextView pubtime;
        TextView newsTitle;
        FrameLayout reporterLayout;

        public SingleReporterHolder(@NonNull View itemView) {
            super(itemView);

            reporterPic = (CircularImage) itemView.findViewById(R.id.reporterPic);
            reporterName = (TextView) itemView.findViewById(R.id.reporterName);
            pubtime = (TextView) itemView.findViewById(R.id.pubtime);
            newsTitle = (TextView) itemView.findViewById(R.id.newsTitle);
            reporterLayout = (FrameLayout) itemView.findViewById(R.id.singleReporterLayout);
        }
    }
    /**
     * Views of the recommendation block: title, grid and the enter label.
     */
    public static class RecommendSpHolder extends RecyclerView.ViewHolder {
        TextView recommendTitle;
        NoScrollGridView gridView;
        TextView enterChannel;

        public RecommendSpHolder(@NonNull View itemView) {
            super(itemView);
            recommendTitle = (TextView) itemView.findViewById(R.id.recommandsp);
            gridView = (NoScrollGridView) itemView.findViewById(R.id.gridview);
            enterChannel = (TextView) itemView.findViewById(R.id.enterspchannel);
        }
    }
    /**
     * Views of the reporter section block; only its title is styled on bind.
     */
    static class ReporterChannelHolder extends RecyclerView.ViewHolder {
        NoScrollGridView gridView;
        TextView reporterChannel;

        public ReporterChannelHolder(@NonNull View itemView) {
            super(itemView);
            gridView = (NoScrollGridView) itemView.findViewById(R.id.gridview);
            reporterChannel = (TextView) itemView.findViewById(R.id.reporterchannel);
        }
    }
    /**
     * Views of the announcement block: horizontal list, title and more icon.
     */
    static class AnnouncementHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        TextView announcementText;
        ImageView moreIcon;

        public AnnouncementHolder(@NonNull View itemView) {
            super(itemView);
            listView = (RecyclerView) itemView.findViewById(R.id.hs_horizontal_list);
            announcementText = (TextView) itemView.findViewById(R.id.announcementtv);
            moreIcon = (ImageView) itemView.findViewById(R.id.announcement_more);
        }
    }
    /**
     * Views of a single banner layout, inflated for TYPE_SINGLE_BANNER.
     */
    public static class SingleBannerHolder extends RecyclerView.ViewHolder {
        LinearLayout imageLayout;
        LinearLayout zbLayout;
        ImageView largeImage;
        View largeZhezhao;
        TextView largeTitle;
        ImageView largeTag;
        JCVideoPlayerHome videoPlayer;
        View zbZhezhao;
        ImageView zbTag;
        TextView zbTitle;
        ImageView xcImage;

        public SingleBannerHolder(@NonNull View itemView) {
            super(itemView);
            imageLayout = (LinearLayout) itemView.findViewById(R.id.item_large_image_layout);
            zbLayout = (LinearLayout) itemView.findViewById(R.id.item_large_zb_layout);
            largeImage = (ImageView) itemView.findViewById(R.id.large_image);
            largeZhezhao = itemView.findViewById(R.id.large_zhezhao);
            largeTitle = (TextView) itemView.findViewById(R.id.large_title);
            largeTag = (ImageView) itemView.findViewById(R.id.large_tag);
            videoPlayer = (JCVideoPlayerHome) itemView.findViewById(R.id.jc_video);
            zbZhezhao = itemView.findViewById(R.id.large_zb_zhezhao);
            zbTag = (ImageView) itemView.findViewById(R.id.large_zb_tag);
            zbTitle = (TextView) itemView.findViewById(R.id.large_zb_title);
            xcImage = (ImageView) itemView.findViewById(R.id.xc_img);
        }
    }
    public static class HomeBannerHolder extends RecyclerView.ViewHolder {
        /**
         * Stays 0 until the constructor below computes it; the home banner bind reads it for the
         * pager and image heights.
         */
        int bannerHeight = 0;
        InfiniteViewPager bannerPager;
        ImageView singleImage;
        TextView bannerTitle;
        View dayShadow;
        View zhezhao;
        LinearLayout indexContainer;

        public HomeBannerHolder(@NonNull View itemView) {
            super(itemView);
            bannerPager = (InfiniteViewPager) itemView.findViewById(R.id.headlines_view_vp);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
            // bannerHeight is fixed when the holder is created with the 9/16 formula (1002 * 9 /
            // 16 = 563 for appScreenWidth 1080 at 3x density). A change to appScreenWidth after that
            // is not picked up by this holder.
            bannerHeight = lp.height = (AppApplication.appScreenWidth - DensityUtils2.dip2px(appContext, 26)) * 9 / 16;
            bannerPager.setLayoutParams(lp);

            singleImage = (ImageView) itemView.findViewById(R.id.singleimage);
            bannerTitle = (TextView) itemView.findViewById(R.id.bannertitle);
            dayShadow = itemView.findViewById(R.id.day_shadow);
            zhezhao = itemView.findViewById(R.id.zhezhao);
            indexContainer = (LinearLayout) itemView.findViewById(R.id.ll_index_container);
        }
    }
    }
