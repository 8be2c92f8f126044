/*
 * Binds a mixed home news feed to a RecyclerView. getItemViewType turns each XinWenListViewBean
 * into a view type, either from an exact id and title sentinel pair or from its classify,
 * showType, ztStyle, adTitle and picture. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it by testing the holder's class. Rows include plain and picture news,
 * ads, topic cards paged through fragments, an auto-scrolling banner fed by setBannerList,
 * reporter rows and inline video players. Shared state lives in fields: selectedPosition marks the
 * open dislike panel, playingPosition marks the playing video, and the caller's item list is
 * edited in place by dislike taps before notifyDataSetChanged rebinds every row.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.behavior.BehaviorUrls;
import app.news.detail.HomeNewsFragment;
import app.news.detail.NewsChannelFragment;
import app.news.detail.NoPicListFragment;
import app.feed.holder.FeedViewTypes.AdWithDateHolder;
import app.feed.holder.FeedViewTypes.BigAdHolder;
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
import com.sxu.shadowdrawable.ShadowDrawable;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.ReporterDetailActivity;
import com.calbedor.bj.zxs.activity.TikTokActivity;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.ListUtils;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.video.VideoDataHolder;
import com.calbedor.bj.zxs.view.CenteredImageSpan;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.view.InfiniteViewPager;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.view.TagSpan;
import com.calbedor.bj.zxs.view.WrapViewPager;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.calbedor.bj.zxs.wigdet.KuaiBaoTextSwitcherView;
import com.calbedor.bj.zxs.wigdet.SpaceItemDecoration;

import custom.JzvdSpNormal;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerHome;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter works on the caller's list of XinWenListViewBean. Row tap, dislike and playback
 * state is kept in instance fields, while the context is kept in a static field that the nested
 * holders also read.
 */
public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This field is static, so each constructor call replaces it for every HomeListAdapter
     * instance. The nested holders also read HomeListAdapter.context while sizing their views, so
     * the most recently constructed adapter's context is the one in use.
     */
    static Context context;

    /**
     * 开眼视频播放列表中正在播放的item的位置
     */
    public int playingPosition = -1;
    /**
     * Receives the bound adapter position when a plain news, ad, cj, reporter or picture row is
     * tapped. When it is null those taps do nothing, while topic, banner and video rows open their
     * screens on their own.
     */
    private IntCallback itemClickListener;
    /**
     * The TYPE_ constants are all 1000 or more, while the content rules in getItemViewType return
     * small numbers from 1 to 21. The two ranges can therefore never produce the same view type.
     */
    public static final int TYPE_SINGLE_BANNER = 1000;//大图banner

    public static final int TYPE_VTALK_HOME_RECOMMEND = 1001;

    //快报的type
    public static final int TYPE_KB = 1002;

    /**
     * Returned for the row whose id equals NewsChannelFragment.emptyId and whose title equals
     * NewsChannelFragment.bannerChannel. That row gets a BannerHolder, which is filled from
     * bannerList rather than from the row's own bean.
     */
    public static final int TYPE_HOME_BANNER = 1999;//首页headline banner

    /**
     * TYPE_HS_LIST and the constants after it are also keyed by an exact id and title pair taken
     * from HomeNewsFragment constants. Each of them maps to its own holder in onCreateViewHolder.
     */
    public static final int TYPE_HS_LIST = 2000; //vtalk interview home list


    public static final int TYPE_PG_LIST = 2001;

    public static final int TYPE_SP_RECOMMEND = 2002;  //short video recommend list

    public static final int TYPE_REPORTER_LIST = 2003; //reporter list

    public static final int TYPE_ANNOUNCEMENT = 2004;  //announcement

    public AlbumListAdapter listener;

    /**
     * 当前选中的position
     */
    public int selectedPosition = -1;
    /**
     * -1值代表未选中
     */
    private final int emptyValue = -1;
    /**
     * Built once from the constructor's context and reused for every holder inflation.
     */
    final LayoutInflater inflater;
    /**
     * Read by the three-picture, small-picture and no-picture rows to decide whether their
     * not-interested button is visible.
     */
    private boolean showActions = true;
    /**
     * This is the caller's list itself, not a copy. Dislike taps remove entries from it in place,
     * and the audio player is given the same list, so the caller and the player both see those
     * removals.
     */
    List<XinWenListViewBean> items;
    public DetailAdapter zbAdapter;

    public JzvdSpNormal videoPlayer;


    private PagerAdapter bannerAdapter;
    /**
     * Built in the constructor with a 10 dp radius and the setSquareCorners flags false, false,
     * true, true. The AdWithDate and 16:9 branches rebuild it with the same settings on each bind
     * before handing it to Glide.
     */
    RoundedCornersTransformation2 roundTransformLarge;
    /**
     * Uses the same 10 dp radius as roundTransformLarge, but with all four setSquareCorners flags
     * false. The BigAdHolder branch rebuilds it the same way on every bind.
     */
    RoundedCornersTransformation2 roundTransformSmall;
    /**
     * Set to the bound row's title at the start of every onBindViewHolder. setKsztTitle and
     * setNewsIconTitle read it instead of taking the title as a parameter, so they only give the
     * right text when called after that assignment in the same bind.
     */
    String currentTitle;
    /**
     * Rebuilt on each banner bind from the current bannerList and the holder's banner height, then
     * wrapped in an InfinitePagerAdapter.
     */
    ImagePagerAdapter imagePagerAdapter;

    /**
     * Points to the pager of the most recently bound banner row, so code outside the adapter can
     * reach it.
     */
    public InfiniteViewPager bannerPager;
    /**
     * Starts empty and is replaced by setBannerList. The banner row copies it into its pager
     * adapter when bound, so banners set after that bind appear only once the row is bound again.
     */
    List<XinWenTopsLunBoBean> bannerList = new ArrayList<>();
    public AnnouncementAdapter2 helper;

    /**
     * items is stored as given, not copied. A null list makes getItemCount throw.
     */
    public HomeListAdapter(Context c, List<XinWenListViewBean> items) {
        // Although written through this, the assignment goes to the static field.
        this.context = c;
        // Uses the field just assigned, so the inflater and the shared context come from the same
        // Context.
        inflater = LayoutInflater.from(context);
        this.items = items;
        // Both transforms use a 10 dp radius converted with DensityUtils2.dip2px. They differ only
        // in the setSquareCorners flags: two are true for the large one and none for the small
        // one.
        roundTransformLarge = new RoundedCornersTransformation2(context, DensityUtils2.dip2px(context, (float) 10));
        roundTransformLarge.setSquareCorners(false, false, true, true);
        roundTransformSmall = new RoundedCornersTransformation2(context, DensityUtils2.dip2px(context, (float) 10));
        roundTransformSmall.setSquareCorners(false, false, false, false);
    }

    @Override
    public int getItemCount() {
        // Counts every row, including sentinel rows such as the banner, so each adapter position
        // is also an index into items.
        return items.size();
    }

    /**
     * Scratch fields shared by the span builders below and by the banner page listener. Each call
     * overwrites them, so they only ever hold the last span, icon or title built.
     */
    SpannableString bannerSpan;
    SpannableString titleSpan;
    SpannableString liveSpan;
    SpannableString tagSpan;
    Drawable iconDrawable;
    String liveTitle;


    /**
     * Rebuilds the dot row under a topic pager. It clears indexContainer, adds nothing when
     * ksztList is below 2, and otherwise adds one ImageView per page. Example: with 3 pages and
     * position 1, three dots are added with left margins of 0, 7 and 7 dp, and only the middle one
     * is enabled.
     */
    private void buildIndicatorLong(LinearLayout indexContainer, int position, Context context, int ksztList) {
        // Clearing first lets this run on every page change without the dots piling up.
        indexContainer.removeAllViews();
        if (ksztList < 2) {
            return;
        }

        for (int i = 0; i < ksztList; i++) {
            ImageView img = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first dot gets no left margin so the row starts flush; every later dot sits 7 dp
            // after its neighbour.
            if (i == 0) {
                params.leftMargin = DensityUtils2.dip2px(context, (float) 0);
            } else {
                params.leftMargin = DensityUtils2.dip2px(context, (float) 7);
            }

            img.setLayoutParams(params);

            // isLoggedIn() chooses between the two drawable variants, using the _n one when it
            // returns true.
            if (AppApplication.getInstance().isLoggedIn()) {
                img.setImageResource(R.drawable.indicator_kszt_long_n);
            } else {
                img.setImageResource(R.drawable.indicator_kszt_long);
            }

            // Only the dot whose index equals position is enabled; all others are disabled.
            if (i == position) {
                img.setEnabled(true);
            } else {
                img.setEnabled(false);
            }
            indexContainer.addView(img);
        }
    }

    /**
     * Sets textView to currentTitle with a TagSpan drawn over the leading placeholder character.
     * The span shows ztTag in a badge whose background and text colours depend on isLoggedIn(),
     * and the whole text is made fake bold at the end.
     */
    private void setKsztTitle(String ztTag, TextView textView) {
        // The non-breaking space at index 0 is the character the span draws over. The ordinary
        // space after it keeps the badge apart from the title.
        tagSpan = new SpannableString("\u00a0 " + currentTitle);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_kszt_style});
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(typedArray.getColor(0, 0));

        // The two branches differ only in the colour resources given to TagSpan.
        if (AppApplication.getInstance().isLoggedIn()) {
            TagSpan tag = new TagSpan(context, R.color.kszt_icon_bg_n, ztTag, R.color.kszt_dark_title);
            // The range 0 to 1 covers only the placeholder. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
            // span from growing when text is inserted at either edge.
            tagSpan.setSpan(tag, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(tagSpan);

        } else {
            TagSpan tag = new TagSpan(context, R.color.kszt_icon_bg_d, ztTag, R.color.white);
            tagSpan.setSpan(tag, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(tagSpan);

        }
        textView.getPaint().setFakeBoldText(true);
    }

    private SpannableString buildLiveTitle() {
        liveSpan = new SpannableString("\u00a0 " + liveTitle);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.icon_live_area});
        iconDrawable = typedArray.getDrawable(0);
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
        liveSpan.setSpan(new CenteredImageSpan(iconDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return liveSpan;
    }

    /**
     * Prefixes currentTitle with an icon. When tagPicture is empty it uses a bundled drawable
     * chosen by isLoggedIn(); otherwise it downloads tagPicture with Glide and sets the text only
     * when the image arrives.
     */
    private void setNewsIconTitle(String tagPicture, TextView textView) {
        titleSpan = new SpannableString("\u00a0 " + currentTitle);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the bundled
        // icon.
        if (TextUtils.isEmpty(tagPicture)) {
            if (AppApplication.getInstance().isLoggedIn()) {
                iconDrawable = context.getResources().getDrawable(R.drawable.icon_subject_news_n);
            } else {
                iconDrawable = context.getResources().getDrawable(R.drawable.icon_subject_news_d);
            }
            // A drawable's bounds start out empty, so they are set to its minimum size before the
            // drawable goes into the span; without this the span would have no size to draw.
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            titleSpan.setSpan(new CenteredImageSpan(iconDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // In this branch the text appears at once; in the download branch nothing is set on
            // textView until the image is ready.
            textView.setText(titleSpan);
        } else {
            // The local copy pins the span built for this call, because titleSpan may be replaced
            // by later binds before the download completes.
            final SpannableString span = titleSpan;
            Glide.with(context).load(tagPicture).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    iconDrawable = resource;
                    // The height is fixed at 15 dp and the width keeps the image's aspect ratio,
                    // multiplying before dividing. Example: a 60 by 30 image with 15 dp at 45 px
                    // gets a width of 60 * 45 / 30 = 90 px.
                    resource.setBounds(0, 0, resource.getIntrinsicWidth() * DensityUtils2.dip2px(context, 15) / iconDrawable.getIntrinsicHeight(), DensityUtils2.dip2px(context, 15));
                    span.setSpan(new CenteredImageSpan(iconDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(span);
                }
            });

        }
    }

    /**
     * Builds the same dot layout as buildIndicatorLong, but sized from bannerList and using the
     * indicator_long drawables. Fewer than two banners leave the container empty. Example: 4
     * banners at position 3 give four dots, and only the last one is enabled.
     */
    public void buildBannerIndicator(LinearLayout indexContainer, List<XinWenTopsLunBoBean> bannerList, int position) {
        indexContainer.removeAllViews();
        if (bannerList.size() < 2) {
            return;
        }
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView img = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            if (i == 0) {
                params.leftMargin = DensityUtils2.dip2px(context, (float) 0);
            } else {
                params.leftMargin = DensityUtils2.dip2px(context, (float) 7);
            }
            img.setLayoutParams(params);
            if (AppApplication.getInstance().isLoggedIn()) {
                img.setImageResource(R.drawable.indicator_long_n);
            } else {
                img.setImageResource(R.drawable.indicator_long);
            }

            if (i == position) {
                img.setEnabled(true);
            } else {
                img.setEnabled(false);
            }
            indexContainer.addView(img);

        }
    }

    /**
     * Maps a row to a view type in a fixed order: first the sentinel rows matched by exact id and
     * title pairs, then classify alone, then classify combined with showType, ztStyle, adTitle or
     * picture, with 1 as the fallback. Earlier tests win, so moving a branch changes which holder
     * some rows get.
     */
    @Override
    public int getItemViewType(int position) {
        XinWenListViewBean bean = items.get(position);
        // Both id and title must match. A normal row that shares only one of the two falls through
        // to the content rules. getId() and getTitle() are dereferenced, so neither may be null.
        if (bean.getId().equals(NewsChannelFragment.emptyId) && bean.getTitle().equals(NewsChannelFragment.bannerChannel)) {
            return TYPE_HOME_BANNER;
        } else if (bean.getId().equals(HomeNewsFragment.vtalkId) && bean.getTitle().equals(HomeNewsFragment.vtalkTag)) {
            return TYPE_HS_LIST;
        } else if (bean.getId().equals(HomeNewsFragment.sectionIdTwos) && bean.getTitle().equals(HomeNewsFragment.panguTag)) {
            return TYPE_PG_LIST;
        } else if (bean.getId().equals(HomeNewsFragment.sectionIdThrees) && bean.getTitle().equals(HomeNewsFragment.kuaibaoTag)) {
            return TYPE_KB;
        } else if (bean.getId().equals(HomeNewsFragment.spRecommendId) && bean.getTitle().equals(HomeNewsFragment.spRecommendTag)) {
            return TYPE_SP_RECOMMEND;
        } else if (bean.getId().equals(HomeNewsFragment.sectionIdFiveA) && bean.getTitle().equals(HomeNewsFragment.reporterTag)) {
            return TYPE_REPORTER_LIST;
        } else if (bean.getId().equals(HomeNewsFragment.announcementId) && bean.getTitle().equals(HomeNewsFragment.announcementTag)) {
            return TYPE_ANNOUNCEMENT;
        }

        String showType1 = bean.getShowType();
        String classify1 = bean.getClassify();
        // classify is dereferenced through equals, so every non-sentinel row needs a non-null
        // classify. The three cj classifies always map to type 1, the SmallSingleNewsHolder,
        // whatever their showType.
        if (classify1.equals("cjzh")) {
            return 1;
        } else if (classify1.equals("cjxwc")) {
            return 1;
        } else if (classify1.equals("cjwbc")) {
            return 1;
        } else if (classify1.equals("qt")) {
            if ("mOther".equals(showType1)) {
                return 20;
            } else if ("m0".equals(showType1)) {
                return 1;
            }
            return 6;
        } else if ("m1-ad".equals(showType1) && classify1.equals("kszt")) {
            return 3;
        } else if (classify1.equals("kszt") && bean.getZtStyle().equals("tw")) {//专题 有图
            return 7;
        } else if (classify1.equals("kszt") && bean.getZtStyle().equals("news")) {//专题 无图
            return 8;
        } else if (classify1.equals("kszt") && bean.getZtStyle().equals("text")) {//专题 纯文字
            return 19;
        } else if (("m0".equals(showType1) || "".equals(showType1)) && (classify1.equals("zt") && bean.getZtStyle().equals("tw"))) {
            return 10;
        } else if (("m0".equals(showType1) || "".equals(showType1)) && (classify1.equals("zt") && bean.getZtStyle().equals("wz"))) {
            return 11;
        } else if (classify1.equals("zb") && bean.getExdata().size() > 0) {
            return 9;
        } else if ("-1".equals(showType1) || "m4-sp".equals(showType1)) {
            return 5;
        } else if ("m1-ad".equals(showType1) && (TextUtils.isEmpty(bean.getAdTitle()) || "".equals(bean.getAdTitle()))) {
            return 21;
        } else if ("m1-ad".equals(showType1) && (!TextUtils.isEmpty(bean.getAdTitle()) && !"".equals(bean.getAdTitle()))) {
            return 3;
        } else if ("m0".equals(showType1) && (!TextUtils.isEmpty(bean.getPicture()) && !"".equals(bean.getPicture()))) {
            return 1;
        } else if ("m0".equals(showType1) && (TextUtils.isEmpty(bean.getPicture()) || "".equals(bean.getPicture()))) {
            return 5;
        } else if ("m1".equals(showType1)) {
            return 2;
        } else if ("m3".equals(showType1)) {
            return 13;
        } else if ("m5".equals(showType1)) {
            return 18;
        } else {
            // Unmatched combinations are logged and shown as type 1. Example: classify sp with
            // showType m9 reaches this branch and binds as a small single news row.
            Log.i("test", "showType==" + showType1);
            Log.i("test", "classify==" + classify1);
            return 1;
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the tap callback off for every row that
     * uses it.
     */
    public void setItemClickListener(IntCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the caller's list reference rather than a copy. The banner page listeners read it
     * when the page changes, so they see later edits, while the image adapter only receives it
     * when the banner row binds.
     */
    public void setBannerList(List<XinWenTopsLunBoBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Fills a holder by testing its class against each holder type in turn. Each branch reads the
     * row's bean, sets text, icons and visibility, and installs click listeners that capture the
     * bound position and the bean.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The listeners below capture this bean and the bound position. Every removal path calls
        // notifyDataSetChanged, which rebinds all rows, so the captured positions are refreshed
        // after a removal.
        final XinWenListViewBean xinWenListViewBean = items.get(position);
        // Must be set before setKsztTitle or setNewsIconTitle run in this bind, since both read
        // it.
        currentTitle = xinWenListViewBean.getTitle();

        if (holder instanceof KsztNewsHolder) {
            String ztTag;

            // An empty ztTag is replaced by a fixed default tag. The bean is changed in place, so
            // later binds of the same bean find the tag already set.
            if (TextUtils.isEmpty(xinWenListViewBean.getZtTag())) {
                xinWenListViewBean.setZtTag("热点");
            }
            ztTag = xinWenListViewBean.getZtTag();
            setKsztTitle(ztTag, ((KsztNewsHolder) holder).titleText);

            ((KsztNewsHolder) holder).titleText.getPaint().setFakeBoldText(true);
            // The context is cast to Activity here, so this row needs an Activity context. The
            // inner list receives the row's exdata and has its dislike control turned off.
            NewsListAdapter6 adapter = new NewsListAdapter6((Activity) context, xinWenListViewBean.getExdata(), "");
            adapter.setShowDislike(false);
            ((KsztNewsHolder) holder).listView.setAdapter(adapter);
            ((KsztNewsHolder) holder).listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The inner list's position indexes exdata directly, so the tapped entry is
                    // opened through NewsIntentFactory.openFromBean.
                    NewsIntentFactory f = new NewsIntentFactory();
                    XinWenListViewBean bean1 = xinWenListViewBean.getExdata().get(position);
                    f.openFromBean(context, bean1);

                }
            });
            ((KsztNewsHolder) holder).allButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // allButton and verticalLayout start the same search screen. Both pass the
                    // fixed news list URL, searchType news, this row's id and its ztKeyword.
                    Intent intent = new Intent(context, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://news.example/api/getNewsList?pageSize=20");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("keyword", xinWenListViewBean.getZtKeyword());
                    context.startActivity(intent);
                }
            });
            ((KsztNewsHolder) holder).verticalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到专题页面
                    Intent intent = new Intent(context, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://news.example/api/getNewsList?pageSize=20");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("keyword", xinWenListViewBean.getZtKeyword());
                    context.startActivity(intent);

                }
            });


        } else if (holder instanceof BannerHolder) {

            //创建适配器
            imagePagerAdapter = new ImagePagerAdapter(context);
            // The banner adapter is rebuilt on every bind with the current bannerList and the
            // height computed in BannerHolder.
            imagePagerAdapter.setTopItems(bannerList);
            imagePagerAdapter.setImageHeight(((BannerHolder) holder).bannerHeight);
            // InfinitePagerAdapter wraps the image adapter, so pager positions can run past the
            // list size. The listeners below map them back with position % bannerList.size().
            bannerAdapter = new InfinitePagerAdapter(imagePagerAdapter);
            bannerPager = ((BannerHolder) holder).viewPager;
            bannerPager.setAdapter(bannerAdapter);
            ((BannerHolder) holder).viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Maps the infinite page back to a list index. Example: with 5 banners, page
                    // 12 is banner 12 % 5 = 2.
                    XinWenTopsLunBoBean bean = bannerList.get(position % bannerList.size());
                    // Banners of type zt, kb and zb get a theme icon drawn over the leading
                    // placeholder character; any other type shows its plain title.
                    if (bean.getType().equals("zt")) {
                        bannerSpan = new SpannableString("\u00a0 " + bannerList.get(position % bannerList.size()).getTitle());
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt});
                        Drawable drawable = typedArray.getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((BannerHolder) holder).bannerTitle.setText(bannerSpan);
                    } else if (bean.getType().equals("kb")) {
                        bannerSpan = new SpannableString("\u00a0 " + bannerList.get(position % bannerList.size()).getTitle());
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb});
                        Drawable drawable = typedArray.getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((BannerHolder) holder).bannerTitle.setText(bannerSpan);
                    } else if (bean.getType().equals("zb")) {
                        bannerSpan = new SpannableString("\u00a0 " + bannerList.get(position % bannerList.size()).getTitle());
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live});
                        Drawable drawable = typedArray.getDrawable(0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bannerSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((BannerHolder) holder).bannerTitle.setText(bannerSpan);
                    } else {
                        ((BannerHolder) holder).bannerTitle.setText(bean.getTitle());
                    }
                    // Rebuilds the dots so that only the one at the mapped index is enabled.
                    buildBannerIndicator(((BannerHolder) holder).indexContainer, bannerList, position % bannerList.size());//给ViewPager添加一个指示器控件位置
                }


            });

            // Reapplies the height computed in BannerHolder on each bind. The cast requires the
            // pager's parent to be a FrameLayout.
            FrameLayout.LayoutParams vpLayout = (FrameLayout.LayoutParams) ((BannerHolder) holder).viewPager.getLayoutParams();
            vpLayout.height = ((BannerHolder) holder).bannerHeight;
            ((BannerHolder) holder).viewPager.setLayoutParams(vpLayout);

            // With two or more banners, the first banner's title and dots are shown right away,
            // because ViewPager does not report a selection for the initial page. Swiping and
            // auto-scroll are then enabled.
            if (bannerList.size() > 1) {//不止一个图片时才开始轮播

                // 0 % size is simply index 0; the expression mirrors the mapping used in the
                // listener.
                XinWenTopsLunBoBean bean = bannerList.get(0 % bannerList.size());
                if (bean.getType().equals("zt")) {
                    bannerSpan = new SpannableString("\u00a0 " + bannerList.get(0 % bannerList.size()).getTitle());
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt});
                    Drawable drawable = typedArray.getDrawable(0);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bannerSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((BannerHolder) holder).bannerTitle.setText(bannerSpan);
                } else if (bean.getType().equals("kb")) {
                    bannerSpan = new SpannableString("\u00a0 " + bannerList.get(0 % bannerList.size()).getTitle());
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb});
                    Drawable drawable = typedArray.getDrawable(0);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bannerSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((BannerHolder) holder).bannerTitle.setText(bannerSpan);
                } else if (bean.getType().equals("zb")) {
                    bannerSpan = new SpannableString("\u00a0 " + bannerList.get(0 % bannerList.size()).getTitle());
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live});
                    Drawable drawable = typedArray.getDrawable(0);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bannerSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((BannerHolder) holder).bannerTitle.setText(bannerSpan);
                } else {
                    ((BannerHolder) holder).bannerTitle.setText(bean.getTitle());
                }

                buildBannerIndicator(((BannerHolder) holder).indexContainer, bannerList, 0 % bannerList.size());
                ((BannerHolder) holder).viewPager.setScrollable(true);
                ((BannerHolder) holder).viewPager.setOnSingleTouchListener(new InfiniteViewPager.OnSingleTouchListener() {
                    @Override
                    public void onSingleTouch() {
                        int currentItem = ((BannerHolder) holder).viewPager.getCurrentItem();
                        XinWenTopsLunBoBean bean = bannerList.get(currentItem);
                        // An ad banner with no link is only logged. Every other banner is copied
                        // into a XinWenListViewBean so NewsIntentFactory can open it the same way
                        // as a feed row.
                        if (bean.getType().equals("ad") && TextUtils.isEmpty(bean.getLink())) {
                            Log.e("test", "this type no intent");
                        } else {

                            // Only the listed fields are copied, and the banner's type becomes the
                            // classify that openFromBean receives.
                            XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                            //要把bean转成xinWenListViewBean点击跳转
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


                // Auto-scroll starts 3000 ms later through a Handler created on the binding
                // thread. Each bind posts another start.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((BannerHolder) holder).viewPager.startAutoScroll();
                    }
                }, 3000);


            } else if (bannerList.size() == 1) {//当图片个数为1个的时候取消轮播

                // With exactly one banner the title is set the same way, but swiping is disabled
                // and the dot row is hidden.
                if (bannerList.get(0).getType().equals("zt")) {
                    bannerSpan = new SpannableString("\u00a0 " + bannerList.get(0).getTitle());
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt});
                    Drawable drawable = typedArray.getDrawable(0);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bannerSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((BannerHolder) holder).bannerTitle.setText(bannerSpan);
                } else if (bannerList.get(0).getType().equals("kb")) {
                    bannerSpan = new SpannableString("\u00a0 " + bannerList.get(0).getTitle());
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb});
                    Drawable drawable = typedArray.getDrawable(0);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bannerSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((BannerHolder) holder).bannerTitle.setText(bannerSpan);
                } else if (bannerList.get(0).getType().equals("zb")) {
                    bannerSpan = new SpannableString("\u00a0 " + bannerList.get(0).getTitle());
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live});
                    Drawable drawable = typedArray.getDrawable(0);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bannerSpan.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((BannerHolder) holder).bannerTitle.setText(bannerSpan);
                } else {
                    ((BannerHolder) holder).bannerTitle.setText(bannerList.get(0).getTitle());
                }

                //当bannerList的size=1时，禁止viewpager的滚动
                ((BannerHolder) holder).viewPager.setScrollable(false);
                ((BannerHolder) holder).indexContainer.setVisibility(View.GONE);
            } else {//没有图片时隐藏指示器
                ((BannerHolder) holder).indexContainer.setVisibility(View.GONE);

            }

            ((BannerHolder) holder).bannerTitle.setTextSize(new TextSizeHelper().getTextSize17(context));


            // The shade is shown when isLoggedIn() returns true and hidden otherwise. The same
            // flag drives the shades and title colours in most branches below.
            if (AppApplication.getInstance().isLoggedIn()) {
                ((BannerHolder) holder).shadow.setVisibility(View.VISIBLE);
            } else {
                ((BannerHolder) holder).shadow.setVisibility(View.GONE);
            }


        }
        //专题 文字热点
        else if (holder instanceof KsztTextHolder) {
            // Gives the topic card a rounded, shadowed background built from theme colours and the
            // round_corners and round_shadow_width dimensions.
            ShadowDrawable.setShadowDrawable(((KsztTextHolder) holder).verticalLayout, context.getTheme().obtainStyledAttributes(new int[]{R.attr.zt_innner_bg}).getColor(0, 0), DensityUtils2.dip2px(context, context.getResources().getDimension(R.dimen.round_corners)), context.getTheme().obtainStyledAttributes(new int[]{R.attr.round_shadow}).getColor(0, 0), DensityUtils2.dip2px(context, context.getResources().getDimension(R.dimen.round_shadow_width)), 0, 0);

            String ztTag;
            // As in the kszt news branch, an empty ztTag is replaced in the bean by a fixed
            // default before the title badge is built.
            if (TextUtils.isEmpty(xinWenListViewBean.getZtTag())) {
                xinWenListViewBean.setZtTag("热点");
            }
            ztTag = xinWenListViewBean.getZtTag();
            setKsztTitle(ztTag, ((KsztTextHolder) holder).titleText);

            ((KsztTextHolder) holder).titleText.getPaint().setFakeBoldText(true);

            // fragments is final so the anonymous pager adapter and the page listener share one
            // list. The next lines keep up to 3 pages alive on each side of the current page and
            // set the pager id to position plus the item count, so each row's pager has its own
            // id. Example: row 4 of 20 gets id 24.
            final List<Fragment> fragments = new ArrayList<>();
            ((KsztTextHolder) holder).viewPager.setOffscreenPageLimit(3);
            ((KsztTextHolder) holder).viewPager.setId(position + getItemCount());

            // One NoPicListFragment is created for each sublist returned by ListUtils.partition(3,
            // exdata). Each fragment's flag is true only when the row has a zt_background and
            // isLoggedIn() returns true.
            List<List<XinWenListViewBean>> partition = ListUtils.partition(3, xinWenListViewBean.getExdata());
            for (int i = 0; i < partition.size(); i++) {

                // Each sublist is copied into a fresh ArrayList before it is handed to its
                // fragment.
                List<XinWenListViewBean> sectionData = new ArrayList<>();
                sectionData.addAll(partition.get(i));

                if (!TextUtils.isEmpty(xinWenListViewBean.getZt_background()) && AppApplication.getInstance().isLoggedIn()) {
                    NoPicListFragment rcl = new NoPicListFragment(sectionData, true);
                    fragments.add(rcl);

                } else {
                    NoPicListFragment rcl = new NoPicListFragment(sectionData, false);
                    fragments.add(rcl);
                }
            }


            //构建adapter
            FragmentPagerAdapter fragAdapter = new FragmentPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public long getItemId(int position) {
                    // Using the fragment's hashCode as the item id ties each fragment tag to the
                    // fragment object rather than to its page index.
                    return fragments.get(position).hashCode();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    // Returning POSITION_NONE for a fragment that is not in this list tells
                    // ViewPager to drop that page when notifyDataSetChanged is called on this
                    // pager adapter.
                    if (fragments.contains(object)) {
                        return fragments.indexOf(object);
                    } else {
                        return POSITION_NONE;
                    }
                }
            };
            //设置适配器
            ((KsztTextHolder) holder).viewPager.setAdapter(fragAdapter);
            // The pager height is sized to the first sublist at 48 dp per entry. Example: a first
            // sublist of 3 entries gives 144 dp. The top margin is 10 dp converted to pixels,
            // while the bottom margin is 10 raw pixels.
            int count = partition.get(0).size();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(context, (float) 48) * count);
            params.setMargins(0, DensityUtils2.dip2px(context, (float) 10), 0, 10);
            ((KsztTextHolder) holder).viewPager.setLayoutParams(params);

            ((KsztTextHolder) holder).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Redraws the dots on every page change. The call after the listener draws
                    // them for page 0, because setting the adapter reports no selection.
                    buildIndicatorLong(((KsztTextHolder) holder).indexContainer, position, context, fragments.size());//给ViewPager添加一个指示器控件位置
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            buildIndicatorLong(((KsztTextHolder) holder).indexContainer, 0, context, fragments.size());//给ViewPager添加一个指示器控件位置

            ((KsztTextHolder) holder).allButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到专题页面
                    Intent intent = new Intent(context, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://news.example/api/getNewsList?pageSize=20");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("keyword", xinWenListViewBean.getZtKeyword());
                    context.startActivity(intent);


                }
            });

            ((KsztTextHolder) holder).verticalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到专题页面
                    Intent intent = new Intent(context, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://news.example/api/getNewsList?pageSize=20");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("keyword", xinWenListViewBean.getZtKeyword());
                    context.startActivity(intent);

                }
            });


        }
        //三图新闻
        else if (holder instanceof ImagesGridHolder) {

            ((ImagesGridHolder) holder).title.setText(currentTitle);
            ((ImagesGridHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(context));
            // Read rows take the title_read colour and leave the shade as it was. Unread rows pick
            // both the title colour and the shade from isLoggedIn().
            if (xinWenListViewBean.isReading()) {
                ((ImagesGridHolder) holder).title.setTextColor(context.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getInstance().isLoggedIn()) {
                    ((ImagesGridHolder) holder).title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    ((ImagesGridHolder) holder).shade.setVisibility(View.VISIBLE);
                } else {
                    ((ImagesGridHolder) holder).title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    ((ImagesGridHolder) holder).shade.setVisibility(View.GONE);

                }
            }
            // The time label is DateTimeUtils.getRelativeTime applied to pubtime, sized by
            // TextSizeHelper.
            String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
            ((ImagesGridHolder) holder).time.setText(time);
            ((ImagesGridHolder) holder).time.setTextSize(new TextSizeHelper().getTextSize13(context));

            // The icon is updated only when isOriginal is non-empty; otherwise this bind leaves
            // titleStyle as it was. The inner check also skips rows whose titleStyle is the
            // literal string "null".
            if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal())) {
                if (!"null".equals(xinWenListViewBean.getTitleStyle())) {
                    // isOriginal Y takes precedence over titleStyle. Otherwise titleStyle 0 hides
                    // the icon, 1 to 4 pick the hot, zhuanti, top and headline theme images, and
                    // any other value leaves the icon unchanged.
                    if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                        ((ImagesGridHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr});
                        ((ImagesGridHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    } else if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                        String t = xinWenListViewBean.getTitleStyle();
                        if ("0".equals(t)) {
                            ((ImagesGridHolder) holder).titleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(t)) {

                            ((ImagesGridHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr});
                            ((ImagesGridHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                        } else if ("2".equals(t)) {

                            ((ImagesGridHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr});
                            ((ImagesGridHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));

                        } else if ("3".equals(t)) {
                            ((ImagesGridHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr});
                            ((ImagesGridHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                        } else if ("4".equals(t)) {
                            ((ImagesGridHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                            TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr});
                            ((ImagesGridHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                        }
                    } else {
                        ((ImagesGridHolder) holder).titleStyle.clearAnimation();
                        ((ImagesGridHolder) holder).titleStyle.setVisibility(View.GONE);
                    }
                }
            }

            //不感兴趣相关操作
            if (selectedPosition == position) {
                ((ImagesGridHolder) holder).dislike.setVisibility(View.VISIBLE);
            } else {
                ((ImagesGridHolder) holder).dislike.setVisibility(View.GONE);
            }

            // Only the row whose position equals selectedPosition shows its dislike panel, as set
            // just above. The not-interested button itself is shown whenever showActions is true.
            if (showActions) {
                ((ImagesGridHolder) holder).notInterested.setVisibility(View.VISIBLE);
            } else {
                ((ImagesGridHolder) holder).notInterested.setVisibility(View.GONE);
            }
            ((ImagesGridHolder) holder).notInterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping not-interested on the open row closes its panel; on any other row it
                    // moves the panel there. notifyDataSetChanged rebinds every row, so the
                    // previously open panel hides.
                    if (selectedPosition == position) {
                        // 当前选中项已经是截至位置，取消选中
                        selectedPosition = emptyValue;
                    } else {
                        // 其他项目已选中，更新选中位置
                        selectedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });

            ((ImagesGridHolder) holder).dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming the dislike records the id in LogCache, removes the row from the
                    // shared list at the bound position and closes the panel. The full rebind then
                    // gives every later row its new position.
                    LogCache.addEntry(xinWenListViewBean.getId());
                    items.remove(position);
                    selectedPosition = emptyValue;
                    notifyDataSetChanged();
                }
            });

            ((ImagesGridHolder) holder).imagesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the bound position, which indexes items, to the listener.
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }

                }
            });

            // The grid always receives three entries, appPic1 to appPic3 in that order, even when
            // some of them are empty.
            List<String> pics = new ArrayList<>();
            pics.add(xinWenListViewBean.getAppPic1());
            pics.add(xinWenListViewBean.getAppPic2());
            pics.add(xinWenListViewBean.getAppPic3());
            if (xinWenListViewBean.getClassify().equals("pic")) {
                xinWenListViewBean.getPicCount();
            }
            // Each cell is a third of AppApplication.appScreenWidth less 36 dp. Example: with 1080
            // and 36 dp at 108 px, each cell is (1080 - 108) / 3 = 324 px.
            ThreePicAdapter adapter = new ThreePicAdapter(context, pics, xinWenListViewBean, (AppApplication.appScreenWidth - DensityUtils2.dip2px(context, 36)) / 3);
            ((ImagesGridHolder) holder).gridView.setAdapter(adapter);


            // The audio button is shown only for classify zw.
            if (xinWenListViewBean.getClassify() != null && xinWenListViewBean.getClassify().equals("zw")) {
                ((ImagesGridHolder) holder).playAudio.setVisibility(View.VISIBLE);
            } else {
                ((ImagesGridHolder) holder).playAudio.setVisibility(View.GONE);
            }

            // The animated icon marks the row whose id equals AppApplication.playingItemId, and only
            // while isAudioPlaying is set.
            if (AppApplication.playingItemId.equals(xinWenListViewBean.getId()) && AppApplication.isAudioPlaying) {
                // The animated resource is loaded through Glide so it can play, while the static
                // icon is set directly on the view.
                Glide.with(context).load(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(((ImagesGridHolder) holder).playAudio);
            } else {
                ((ImagesGridHolder) holder).playAudio.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));

            }
            ((ImagesGridHolder) holder).playAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeated taps are ignored. audioQueueSource is reset before any playback
                    // call.
                    if (!ClickUtils.isFastClick()) {

                        AppApplication.audioQueueSource = 0;
                        // Tapping the item that is already playing presses the audio fragment's
                        // pause button when that fragment exists. Otherwise, and for any other
                        // row, the whole items list is handed to the activity's audio list and
                        // playback starts at this position. The context must be a BaseActivity.
                        if (AppApplication.playingItemId.equals(xinWenListViewBean.getId())) {
                            if (((BaseActivity) context).getAudioFragment() != null) {
                                ((BaseActivity) context).getAudioFragment().clickPauseButton();
                            } else {
                                ((BaseActivity) context).showAudioList(items).playItem(position);
                            }
                        } else {
                            ((BaseActivity) context).showAudioList(items).playItem(position);
                        }


                    }
                }
            });


        } else if (holder instanceof KsztHorizontalHolder) {

            String ztTag;
            // Applies the same default tag rule as the other kszt branches.
            if (TextUtils.isEmpty(xinWenListViewBean.getZtTag())) {
                xinWenListViewBean.setZtTag("热点");
            }

            ztTag = xinWenListViewBean.getZtTag();
            setKsztTitle(ztTag, ((KsztHorizontalHolder) holder).titleText);
            ((KsztHorizontalHolder) holder).titleText.getPaint().setFakeBoldText(true);

            // A new horizontal LinearLayoutManager is set on every bind. Nested scrolling is
            // turned off so the inner list does not take part in nested scrolling with the outer
            // feed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((KsztHorizontalHolder) holder).recyclerView.setLayoutManager(linearLayoutManager);
            ((KsztHorizontalHolder) holder).recyclerView.setNestedScrollingEnabled(false);
            if (xinWenListViewBean.getExdata() != null) {
                // The adapter gets both the exdata list and the parent bean, one footer slot and
                // detail mode off. The TopicScroll branch uses the same adapter with detail mode
                // on.
                ZtRecyclerAdapter ztHorizontalAdapter = new ZtRecyclerAdapter(context, xinWenListViewBean.getExdata(), xinWenListViewBean);
                ztHorizontalAdapter.setFooterCount(1);
                ztHorizontalAdapter.setDetailMode(false);

                // The 8-unit spacing decoration is added only when the list has none yet, so
                // rebinding a recycled holder does not stack extra spacing.
                if (((KsztHorizontalHolder) holder).recyclerView.getItemDecorationCount() > 0) {
                    RecyclerView.ItemDecoration itemDecorationAt = ((KsztHorizontalHolder) holder).recyclerView.getItemDecorationAt(0);
                    if (itemDecorationAt == null) {
                        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(8);
                        ((KsztHorizontalHolder) holder).recyclerView.addItemDecoration(itemDecoration);
                    }
                } else {
                    SpaceItemDecoration itemDecoration = new SpaceItemDecoration(8);
                    ((KsztHorizontalHolder) holder).recyclerView.addItemDecoration(itemDecoration);
                }
                ((KsztHorizontalHolder) holder).recyclerView.setAdapter(ztHorizontalAdapter);
            }
            ((KsztHorizontalHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到专题页面
                    Intent intent = new Intent(context, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://news.example/api/getNewsList?pageSize=20");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("keyword", xinWenListViewBean.getZtKeyword());
                    context.startActivity(intent);

                }
            });

        } else if (holder instanceof CjHolder) {

            // cjzh and cjxwc get their own theme title images; every other classify uses
            // cjwbc_text. Type 6 rows from getItemViewType all have classify qt.
            if (xinWenListViewBean.getClassify().equals("cjzh")) {
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.cjzh_text});
                ((CjHolder) holder).titleIcon.setImageResource(typedArray.getResourceId(0, 0));
            } else if (xinWenListViewBean.getClassify().equals("cjxwc")) {
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.cjxwc_text});
                ((CjHolder) holder).titleIcon.setImageResource(typedArray.getResourceId(0, 0));
            } else {
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.cjwbc_text});
                ((CjHolder) holder).titleIcon.setImageResource(typedArray.getResourceId(0, 0));

            }

            ((CjHolder) holder).contentText.setText(xinWenListViewBean.getTitle());
            ((CjHolder) holder).contentText.setTextSize(new TextSizeHelper().getTextSize16(context));
            // The source line is a fixed label followed by the relative publish time.
            String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
            ((CjHolder) holder).pubtimeText.setText("示例资讯 " + time);
            ((CjHolder) holder).pubtimeText.setTextSize(new TextSizeHelper().getTextSize14(context));
            ((CjHolder) holder).mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }

                }
            });
        } else if (holder instanceof CjOtherHolder) {

            ((CjOtherHolder) holder).titleText.setText(xinWenListViewBean.getOther_classify());
            ((CjOtherHolder) holder).titleText.setTextSize(new TextSizeHelper().getTextSize18(context));
            ((CjOtherHolder) holder).contentText.setText(xinWenListViewBean.getTitle());
            ((CjOtherHolder) holder).contentText.setTextSize(new TextSizeHelper().getTextSize16(context));
            // The heading shows other_classify; its bold style was set once in the CjOtherHolder
            // constructor.
            String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
            ((CjOtherHolder) holder).pubtimeText.setText("示例资讯 " + time);
            ((CjOtherHolder) holder).pubtimeText.setTextSize(new TextSizeHelper().getTextSize14(context));
            ((CjOtherHolder) holder).mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }

                }
            });
        } else if (holder instanceof ReporterHolder) {

            // An empty reporterImg shows a theme placeholder instead of starting a Glide load.
            // DiskCacheStrategy.RESULT keeps the final decoded image in the disk cache.
            if (!TextUtils.isEmpty(xinWenListViewBean.getReporterImg())) {
                Glide.with(context).load(xinWenListViewBean.getReporterImg()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(((ReporterHolder) holder).reporterPic);
            } else {
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder});
                ((ReporterHolder) holder).reporterPic.setImageResource(typedArray.getResourceId(0, 0));
            }

            ((ReporterHolder) holder).reporterName.setText(xinWenListViewBean.getReporterName());
            ((ReporterHolder) holder).reporterName.setTextSize(new TextSizeHelper().getTextSize15(context));
            String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
            ((ReporterHolder) holder).pubtime.setText(time);
            ((ReporterHolder) holder).pubtime.setTextSize(new TextSizeHelper().getTextSize13(context));
            ((ReporterHolder) holder).newsTitle.setText(xinWenListViewBean.getTitle());
            ((ReporterHolder) holder).newsTitle.setTextSize(new TextSizeHelper().getTextSize16(context));

            ((ReporterHolder) holder).reporterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }

                }
            });

            ((ReporterHolder) holder).reporterName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the reporter's name or picture opens ReporterDetailActivity. The
                    // reporterId is read from items at the bound position when the tap happens,
                    // not when the row is bound.
                    Intent intent = new Intent(context, ReporterDetailActivity.class);
                    intent.putExtra("reporterId", items.get(position).getReporterId());
                    context.startActivity(intent);

                }
            });

            ((ReporterHolder) holder).reporterPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ReporterDetailActivity.class);
                    intent.putExtra("reporterId", items.get(position).getReporterId());
                    context.startActivity(intent);

                }
            });

        }

        //ad with no title
        else if (holder instanceof BigAdHolder) {

            // The colour and shade follow the same read and isLoggedIn() rules as the news rows;
            // the title view is then hidden for this layout.
            if (xinWenListViewBean.isReading()) {
                ((BigAdHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getInstance().isLoggedIn()) {
                    ((BigAdHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    ((BigAdHolder) holder).adShadow.setVisibility(View.VISIBLE);
                } else {
                    ((BigAdHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    ((BigAdHolder) holder).adShadow.setVisibility(View.GONE);

                }
            }

            ((BigAdHolder) holder).adTitle.setVisibility(View.GONE);

            // The large ad icon appears only when titleStyle is 4. Null, empty and the literal
            // "null" all hide it.
            if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                    ((BigAdHolder) holder).adIconBig.setVisibility(View.VISIBLE);
                } else {
                    ((BigAdHolder) holder).adIconBig.setVisibility(View.GONE);
                }
            } else {
                ((BigAdHolder) holder).adIconBig.setVisibility(View.GONE);

            }

            // A new all-rounded transform replaces roundTransformSmall before each load, using the
            // constructor's settings.
            roundTransformSmall = new RoundedCornersTransformation2(context, DensityUtils2.dip2px(context, (float) 10));
            roundTransformSmall.setSquareCorners(false, false, false, false);
            // SOURCE keeps the original download in the disk cache. dontAnimate stops the
            // crossfade when a recycled view receives a new image, and the placeholder comes from
            // the theme's placehold_fourone attribute.
            Glide.with(context).load(xinWenListViewBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getDrawable(0)).bitmapTransform(roundTransformSmall).into(((BigAdHolder) holder).adImage);

            ((BigAdHolder) holder).bigAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });

        } else if (holder instanceof AdWithDateHolder) {

            String time;
            ((AdWithDateHolder) holder).adTitle.getPaint().setFakeBoldText(true);
            ((AdWithDateHolder) holder).adTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
            // For a read row only the title colour changes. Otherwise the shade visibility follows
            // isLoggedIn() and the title colour is left alone.
            if (xinWenListViewBean.isReading()) {
                ((AdWithDateHolder) holder).adTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getInstance().isLoggedIn()) {
                    ((AdWithDateHolder) holder).adShadow.setVisibility(View.VISIBLE);
                } else {
                    ((AdWithDateHolder) holder).adShadow.setVisibility(View.GONE);
                }
            }

            // Type 3 rows come from m1-ad beans with a non-empty ad title, or from kszt beans with
            // m1-ad, which may have none. The title is therefore shown only when it is non-empty.
            if (!TextUtils.isEmpty(xinWenListViewBean.getAdTitle())) {
                ((AdWithDateHolder) holder).adTitle.setVisibility(View.VISIBLE);
                ((AdWithDateHolder) holder).adTitle.setText(xinWenListViewBean.getAdTitle());

            } else {
                ((AdWithDateHolder) holder).adTitle.setVisibility(View.GONE);
            }

            time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
            ((AdWithDateHolder) holder).date.setText(time);
            ((AdWithDateHolder) holder).date.setTextSize(new TextSizeHelper().getTextSize12(context));

            // As with BigAdHolder, only titleStyle 4 shows adIconBig.
            if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle()))

            {
                if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                    ((AdWithDateHolder) holder).adIconBig.setVisibility(View.VISIBLE);
                } else {
                    ((AdWithDateHolder) holder).adIconBig.setVisibility(View.GONE);
                }
            } else {
                ((AdWithDateHolder) holder).adIconBig.setVisibility(View.GONE);

            }
            // Uses the same order as the grid rows, except that titleStyle 2 or classify zt both
            // pick the zhuanti image and 4 picks the ad image. An empty isOriginal leaves the icon
            // unchanged.
            if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal())) {
                if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                    ((AdWithDateHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr});
                    ((AdWithDateHolder) holder).titleStyle.setImageResource(typedArray.getResourceId(0, 0));
                } else if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                    String ts = xinWenListViewBean.getTitleStyle();
                    if ("0".equals(ts)) {
                        ((AdWithDateHolder) holder).titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(ts)) {

                        ((AdWithDateHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr});
                        ((AdWithDateHolder) holder).titleStyle.setImageResource(typedArray.getResourceId(0, 0));
                    } else if ("2".equals(ts) || xinWenListViewBean.getClassify().equals("zt")) {

                        ((AdWithDateHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr});
                        ((AdWithDateHolder) holder).titleStyle.setImageResource(typedArray.getResourceId(0, 0));

                    } else if ("3".equals(ts)) {
                        ((AdWithDateHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr});
                        ((AdWithDateHolder) holder).titleStyle.setImageResource(typedArray.getResourceId(0, 0));
                    } else if ("4".equals(ts)) {
                        ((AdWithDateHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr});
                        ((AdWithDateHolder) holder).titleStyle.setImageResource(typedArray.getResourceId(0, 0));
                    }
                } else {
                    ((AdWithDateHolder) holder).titleStyle.setVisibility(View.GONE);
                }
            }
            // Recreated with the constructor's settings before each load, like roundTransformSmall
            // in the BigAdHolder branch.
            roundTransformLarge = new RoundedCornersTransformation2(context, DensityUtils2.dip2px(context, (float) 10));
            roundTransformLarge.setSquareCorners(false, false, true, true);
            Glide.with(context).load(xinWenListViewBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getDrawable(0)).bitmapTransform(roundTransformLarge).into(((AdWithDateHolder) holder).adImage);
            ((AdWithDateHolder) holder).bigAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }
                }
            });


        } else if (holder instanceof YingxiangVideoHolder) {

            // Vertical video row. Tapping the title or the bottom bar opens the item through
            // NewsIntentFactory, while the player's own callbacks track playingPosition and open
            // the full-screen vertical player.
            Log.i("test", "video bean =" + xinWenListViewBean.getTagStyle());
            //竖屏视频
            if (AppApplication.getInstance().isLoggedIn()) {
                ((YingxiangVideoHolder) holder).footer.setBackgroundResource(R.color.zxs_bg_night);
                ((YingxiangVideoHolder) holder).shade.setVisibility(View.VISIBLE);
            } else {
                ((YingxiangVideoHolder) holder).footer.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ((YingxiangVideoHolder) holder).shade.setVisibility(View.GONE);
            }

            if (((YingxiangVideoHolder) holder).title != null) {
                ((YingxiangVideoHolder) holder).title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsIntentFactory f = new NewsIntentFactory();
                        f.openFromBean(context, xinWenListViewBean);
                    }
                });
            }

            ((YingxiangVideoHolder) holder).bottomBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsIntentFactory f = new NewsIntentFactory();
                    f.openFromBean(context, xinWenListViewBean);
                }
            });
            // Player and shade share one height, AppApplication.appScreenWidth less 24 dp, so the
            // shade covers the player exactly.
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenWidth - DensityUtils2.dip2px(context, 24));
            ((YingxiangVideoHolder) holder).videoPlayer.setLayoutParams(params);
            ViewGroup.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenWidth - DensityUtils2.dip2px(context, 24));
            ((YingxiangVideoHolder) holder).shade.setLayoutParams(params2);
            String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
            ((YingxiangVideoHolder) holder).time.setText(time);
            ((YingxiangVideoHolder) holder).time.setTextSize(new TextSizeHelper().getTextSize12(context));

            // tagStyle picks the corner tag: kong hides it, and dj, tt and rd pick the dujia,
            // headline and hot_big theme images. Any other non-empty value shows the view with
            // whatever image it already had.
            if (xinWenListViewBean.getTagStyle() != null && !"".equals(xinWenListViewBean.getTagStyle()) && !"null".equals(xinWenListViewBean.getTagStyle())) {
                ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                if ("kong".equals(xinWenListViewBean.getTagStyle())) {
                    ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.GONE);
                } else if ("dj".equals(xinWenListViewBean.getTagStyle())) {
                    ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr});
                    ((YingxiangVideoHolder) holder).titleStyle.setImageResource(typedArray.getResourceId(0, 0));
                } else if ("tt".equals(xinWenListViewBean.getTagStyle())) {
                    ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr});
                    ((YingxiangVideoHolder) holder).titleStyle.setImageResource(typedArray.getResourceId(0, 0));
                } else if ("rd".equals(xinWenListViewBean.getTagStyle())) {
                    ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr});
                    ((YingxiangVideoHolder) holder).titleStyle.setImageResource(typedArray.getResourceId(0, 0));
                }
            }

            // Only the part before the first | is played. Example: "a.mp4|b.mp4" plays "a.mp4".
            // getVideo() is dereferenced, so it must not be null.
            String video = xinWenListViewBean.getVideo();
            if (video.contains("|")) {
                video = video.substring(0, video.indexOf("|"));
            }
            String picture = xinWenListViewBean.getPicture();

            Log.i("test", "thumb==" + xinWenListViewBean.toString());
            ((YingxiangVideoHolder) holder).title.setText(xinWenListViewBean.getTitle());
            ((YingxiangVideoHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(context));
            ((YingxiangVideoHolder) holder).videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The poster is fitted and centred inside the player, with RESULT disk caching and no
            // animation.
            Glide.with(context).load(picture).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(((YingxiangVideoHolder) holder).videoPlayer.posterImageView);

            // The same picture is loaded again, blurred with BlurTransformation (radius 22,
            // sampling 20), and set as the background of the player's texture container.
            Glide.with(context).load(picture).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new BlurTransformation(context, 22, 20)).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    ((YingxiangVideoHolder) holder).videoPlayer.textureViewContainer.setBackground(resource);

                }
            });

            ((YingxiangVideoHolder) holder).videoPlayer.setOnStartListener(new JzvdSpNormal.onStartClickListener() {
                @Override
                public void onPrepare() {
                    // Before a video prepares, an AudioEvent is posted on the EventBus. This row
                    // then becomes playingPosition and every row is rebound, so the playing row
                    // hides its tag and length while the previously playing row shows them again.
                    EventBus.getDefault()
                            .post(new AudioEvent(3, -1));
                    playingPosition = position;
                    notifyDataSetChanged();
                }

                @Override
                public void onStart() {
                    // onStart only records the position; it does not rebind.
                    playingPosition = position;
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onFinish() {
                    ((YingxiangVideoHolder) holder).videoLength.setVisibility(View.VISIBLE);
                    // When the video finishes, the length label returns and all players are
                    // released through Jzvd. playingPosition keeps this row's position.
                    Jzvd.releaseAllVideos();
                }
            });

            ((YingxiangVideoHolder) holder).videoPlayer.setOnDisissStatusListioner(new JzvdSpNormal.DismissStatusListener() {
                @Override
                public void onControlsShow() {

                    // Showing the controls hides the type label and the length, and dismissing
                    // them keeps the length hidden.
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
                    Log.i("VerticalVideoHolder", "xinWenListViewBean=" + xinWenListViewBean.toString());
                    // Builds a one-element list from this row's fields, stores it in
                    // VideoDataHolder with the adapter position as the selected index, then opens
                    // TikTokActivity.
                    List<YXVideoListBean> list = new ArrayList<>();
                    YXVideoListBean bean1 = new YXVideoListBean();
                    bean1.setQiang(xinWenListViewBean.getQiang());
                    bean1.setContentText(xinWenListViewBean.getContentText());
                    bean1.setIsCollect(xinWenListViewBean.getIsCollect());
                    bean1.setQiang(xinWenListViewBean.getQiang());
                    bean1.setPicture(xinWenListViewBean.getPicture());
                    bean1.setThumbnail(xinWenListViewBean.getThumbnail());
                    bean1.setSharePic(xinWenListViewBean.getPicture());
                    bean1.setShareUrl(xinWenListViewBean.getShareUrl());
                    bean1.setVideo(xinWenListViewBean.getVideo());
                    bean1.setVideoType(xinWenListViewBean.getVideoType());
                    bean1.setTitle(xinWenListViewBean.getTitle());
                    bean1.setPubtime(xinWenListViewBean.getPubtime());
                    bean1.setId(xinWenListViewBean.getId());
                    list.add(bean1);
                    VideoDataHolder.getInstance().setVideos(list);
                    VideoDataHolder.getInstance().setSelectedIndex(position);

                    Intent intent1 = new Intent(context, TikTokActivity.class);
                    context.startActivity(intent1);
                }
            });
            ((YingxiangVideoHolder) holder).videoPlayer.setIsVertical(true);
            ((YingxiangVideoHolder) holder).videoPlayer.setUp(video, "", 0, cn.jzvd.JZMediaSystem.class);

            // The play button image comes from the theme's video_play_button attribute.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.video_play_button});
            ((YingxiangVideoHolder) holder).videoPlayer.startButton.setImageResource(typedArray.getResourceId(0, 0));


            // The playing row hides its tag and its length. Every other row rebuilds both from
            // tagStyle and videoLength, using the same tag rules as above.
            if (playingPosition == position) {
                //播放中的视频不显示标签和时长
                ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.GONE);
                ((YingxiangVideoHolder) holder).videoLength.setVisibility(View.GONE);
            } else {
                if (xinWenListViewBean.getTagStyle() != null && !"".equals(xinWenListViewBean.getTagStyle()) && !"null".equals(xinWenListViewBean.getTagStyle())) {
                    ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    if ("kong".equals(xinWenListViewBean.getTagStyle())) {
                        ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.GONE);
                    } else if ("dj".equals(xinWenListViewBean.getTagStyle())) {
                        ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr});
                        ((YingxiangVideoHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    } else if ("tt".equals(xinWenListViewBean.getTagStyle())) {
                        ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr});
                        ((YingxiangVideoHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    } else if ("rd".equals(xinWenListViewBean.getTagStyle())) {
                        ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr});
                        ((YingxiangVideoHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    }
                } else {
                    ((YingxiangVideoHolder) holder).titleStyle.setVisibility(View.GONE);
                }

                // An empty videoLength hides the label; otherwise the text is shown as given.
                if (!TextUtils.isEmpty(xinWenListViewBean.getVideoLength())) {
                    ((YingxiangVideoHolder) holder).videoLength.setVisibility(View.VISIBLE);
                    ((YingxiangVideoHolder) holder).videoLength.setText(xinWenListViewBean.getVideoLength());
                } else {
                    ((YingxiangVideoHolder) holder).videoLength.setVisibility(View.GONE);
                }
            }

            ((YingxiangVideoHolder) holder).videoPlayer.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统一跳转方法
                    new NewsIntentFactory().openFromBean(context, xinWenListViewBean);

                }
            });


        } else if (holder instanceof LargeVideoHolder) {

            ((LargeVideoHolder) holder).title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统一跳转方法
                    new NewsIntentFactory().openFromBean(context, xinWenListViewBean);

                }
            });

            //大图视频
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (AppApplication.appScreenWidth - DensityUtils2.dip2px(context, 26)) * 9 / 16);
            ((LargeVideoHolder) holder).videoPlayer.setLayoutParams(params);

            // The player above was sized to 9/16 of appScreenWidth less 26 dp, the same formula as
            // the banner height. The date label shows the relative publish time.
            String timeFinal = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
            ((LargeVideoHolder) holder).date.setText(timeFinal);


            // As in the vertical branch, only the text before the first | is played.
            String video = xinWenListViewBean.getVideo();
            if (video.contains("|")) {
                video = video.substring(0, video.indexOf("|"));
            }
            String picture = xinWenListViewBean.getPicture();

            ((LargeVideoHolder) holder).title.setText(xinWenListViewBean.getTitle());
            ((LargeVideoHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(context));
            Glide.with(context).load(picture).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().into(((LargeVideoHolder) holder).videoPlayer.posterImageView);

            ((LargeVideoHolder) holder).videoPlayer.setOnStartListener(new JzvdSpNormal.onStartClickListener() {
                @Override
                public void onPrepare() {
                    // Same prepare flow as the vertical player: post the AudioEvent, record the
                    // position and rebind all rows.
                    EventBus.getDefault()
                            .post(new AudioEvent(3, -1));
                    playingPosition = position;
                    notifyDataSetChanged();
                }

                @Override
                public void onStart() {
                    playingPosition = position;
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onFinish() {
                    ((LargeVideoHolder) holder).videoLength.setVisibility(View.VISIBLE);
                    Jzvd.releaseAllVideos();
                    // Unlike the vertical player's onFinish, this one also rebinds all rows after
                    // releasing the players, so the tag and length are recomputed.
                    notifyDataSetChanged();
                }
            });

            ((LargeVideoHolder) holder).videoPlayer.setIsVertical(false);
            ((LargeVideoHolder) holder).videoPlayer.setUp(video, xinWenListViewBean.getTitle(), 0, cn.jzvd.JZMediaSystem.class);

            ((LargeVideoHolder) holder).videoPlayer.startButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.video_play_button}).getResourceId(0, 0));
            ((LargeVideoHolder) holder).videoPlayer.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统一跳转方法
                    new NewsIntentFactory().openFromBean(context, xinWenListViewBean);

                }
            });

            ((LargeVideoHolder) holder).videoPlayer.setOnDisissStatusListioner(new JzvdSpNormal.DismissStatusListener() {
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

                    List<YXVideoListBean> list = new ArrayList<>();
                    Log.i("test", "click templist=" + xinWenListViewBean.toString());

                    YXVideoListBean bean1 = new YXVideoListBean();
                    bean1.setQiang(xinWenListViewBean.getQiang());
                    bean1.setContentText(xinWenListViewBean.getContentText());
                    bean1.setIsCollect(xinWenListViewBean.getIsCollect());
                    bean1.setQiang(xinWenListViewBean.getQiang());
                    bean1.setPicture(xinWenListViewBean.getPicture());
                    bean1.setSharePic(xinWenListViewBean.getPicture());
                    bean1.setShareUrl(xinWenListViewBean.getShareUrl());
                    bean1.setVideo(xinWenListViewBean.getVideo());
                    bean1.setVideoType(xinWenListViewBean.getVideoType());
                    bean1.setTitle(xinWenListViewBean.getTitle());
                    bean1.setPubtime(xinWenListViewBean.getPubtime());
                    bean1.setThumbnail(xinWenListViewBean.getThumbnail());
                    bean1.setId(xinWenListViewBean.getId());
                    list.add(bean1);
                    VideoDataHolder.getInstance().setVideos(list);
                    // The one-element list is stored with selected index 0, pointing at its only
                    // entry.
                    VideoDataHolder.getInstance().setSelectedIndex(0);

                    Intent intent1 = new Intent(context, TikTokActivity.class);
                    context.startActivity(intent1);


                }
            });


            // Same rule as the vertical row: the playing row hides its tag and length, and the
            // others rebuild them.
            if (playingPosition == position) {
                //播放中的视频不显示标签和时长
                ((LargeVideoHolder) holder).titleStyle.setVisibility(View.GONE);
                ((LargeVideoHolder) holder).videoLength.setVisibility(View.GONE);
            } else {
                if (xinWenListViewBean.getTagStyle() != null && !"".equals(xinWenListViewBean.getTagStyle()) && !"null".equals(xinWenListViewBean.getTagStyle())) {
                    ((LargeVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    if ("kong".equals(xinWenListViewBean.getTagStyle())) {
                        ((LargeVideoHolder) holder).titleStyle.setVisibility(View.GONE);
                    } else if ("dj".equals(xinWenListViewBean.getTagStyle())) {
                        ((LargeVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr});
                        ((LargeVideoHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    } else if ("tt".equals(xinWenListViewBean.getTagStyle())) {
                        ((LargeVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr});
                        ((LargeVideoHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    } else if ("rd".equals(xinWenListViewBean.getTagStyle())) {
                        ((LargeVideoHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr});
                        ((LargeVideoHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    }
                } else {
                    ((LargeVideoHolder) holder).titleStyle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(xinWenListViewBean.getVideoLength())) {
                    ((LargeVideoHolder) holder).videoLength.setVisibility(View.VISIBLE);
                    ((LargeVideoHolder) holder).videoLength.setText(xinWenListViewBean.getVideoLength());
                } else {
                    ((LargeVideoHolder) holder).videoLength.setVisibility(View.GONE);
                }
            }


        } else if (holder instanceof SmallSingleNewsHolder) {

            //小图
            ((SmallSingleNewsHolder) holder).title.setText(xinWenListViewBean.getTitle());
            ((SmallSingleNewsHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(context));
            // Extra badges follow classify and videoType: sp shows videoLength and zb shows the
            // live icon; further down, pic shows the picture count and videoType aivideo shows the
            // ai icon.
            if (xinWenListViewBean.getClassify().equals("sp")) {
                ((SmallSingleNewsHolder) holder).videoLengthSmall.setVisibility(View.VISIBLE);
                ((SmallSingleNewsHolder) holder).videoLengthSmall.setText(xinWenListViewBean.getVideoLength());
            } else {
                ((SmallSingleNewsHolder) holder).videoLengthSmall.setVisibility(View.GONE);
            }
            if (xinWenListViewBean.getClassify().equals("zb")) {
                ((SmallSingleNewsHolder) holder).liveIcon.setVisibility(View.VISIBLE);
            } else {
                ((SmallSingleNewsHolder) holder).liveIcon.setVisibility(View.GONE);
            }
            // Same read-colour and shade rule as the three-picture row.
            if (xinWenListViewBean.isReading()) {
                ((SmallSingleNewsHolder) holder).title.setTextColor(context.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getInstance().isLoggedIn()) {
                    ((SmallSingleNewsHolder) holder).title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    ((SmallSingleNewsHolder) holder).shade.setVisibility(View.VISIBLE);
                } else {
                    ((SmallSingleNewsHolder) holder).title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    ((SmallSingleNewsHolder) holder).shade.setVisibility(View.GONE);

                }
            }
            String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
            ((SmallSingleNewsHolder) holder).time.setText(time);
            ((SmallSingleNewsHolder) holder).time.setTextSize(new TextSizeHelper().getTextSize13(context));

            // Small thumbnails use GlideRoundTransform2 and a theme placeholder given as a
            // resource id. SOURCE keeps the original download in the disk cache.
            Glide.with(context).load(xinWenListViewBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    transform(new GlideRoundTransform2(context)).placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0)).into(((SmallSingleNewsHolder) holder).image);

            //不感兴趣相关操作
            if (selectedPosition == position) {
                ((SmallSingleNewsHolder) holder).dislike.setVisibility(View.VISIBLE);
            } else {
                ((SmallSingleNewsHolder) holder).dislike.setVisibility(View.GONE);
            }

            // Same dislike panel and not-interested rules as the three-picture row.
            if (showActions) {
                ((SmallSingleNewsHolder) holder).notInterested.setVisibility(View.VISIBLE);
            } else {
                ((SmallSingleNewsHolder) holder).notInterested.setVisibility(View.GONE);
            }

            ((SmallSingleNewsHolder) holder).notInterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPosition == position) {
                        // 当前选中项已经是截至位置，取消选中
                        selectedPosition = emptyValue;
                    } else {
                        // 其他项目已选中，更新选中位置
                        selectedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });

            ((SmallSingleNewsHolder) holder).dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the dislike with the user id, or an empty one when none is stored,
                    // and AppApplication.deviceGuid before the row is removed locally.
                    BehaviorUrls.reportDislike(SharedPrefsUtils.getUserIdOrEmpty(context), AppApplication.deviceGuid, xinWenListViewBean.getId());
                    // After the report, the id goes to LogCache, the row is removed from items at
                    // the bound position and the panel closes. notifyDataSetChanged then rebinds
                    // every row so later rows get their new positions.
                    LogCache.addEntry(xinWenListViewBean.getId());
                    items.remove(position);
                    selectedPosition = emptyValue;
                    notifyDataSetChanged();
                }
            });

            // isOriginal Y comes first, then titleStyle 0 to 4, with classify zt treated like 2
            // and 4 picking the ad image. An empty isOriginal leaves the icon unchanged.
            if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal())) {
                if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                    ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr});
                    ((SmallSingleNewsHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                } else if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                    String t = xinWenListViewBean.getTitleStyle();
                    if ("0".equals(t)) {
                        ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(t)) {

                        ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr});
                        ((SmallSingleNewsHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    } else if ("2".equals(t) || xinWenListViewBean.getClassify().equals("zt")) {

                        ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr});
                        ((SmallSingleNewsHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));

                    } else if ("3".equals(t)) {
                        ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr});
                        ((SmallSingleNewsHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    } else if ("4".equals(t)) {
                        ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr});
                        ((SmallSingleNewsHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    }
                } else {
                    ((SmallSingleNewsHolder) holder).titleStyle.setVisibility(View.GONE);
                }
            }

            // The ai icon is shown only when videoType equals aivideo; the isEmpty test keeps a
            // null videoType from reaching equals.
            if (!TextUtils.isEmpty(xinWenListViewBean.getVideoType()) && xinWenListViewBean.getVideoType().equals("aivideo")) {
                ((SmallSingleNewsHolder) holder).aiIcon.setVisibility(View.VISIBLE);
            } else {
                ((SmallSingleNewsHolder) holder).aiIcon.setVisibility(View.GONE);

            }
            ((SmallSingleNewsHolder) holder).smallSingleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }

                }
            });
            // The picture count is shown only for pic rows, using getPicCount() as the text.
            if (xinWenListViewBean.getClassify().equals("pic")) {
                ((SmallSingleNewsHolder) holder).imageCount.setVisibility(View.VISIBLE);
                ((SmallSingleNewsHolder) holder).imageCount.setText(xinWenListViewBean.getPicCount());
            } else {
                ((SmallSingleNewsHolder) holder).imageCount.setVisibility(View.GONE);
            }
            // Same audio icon rule as the grid row: the animated image is used only for the
            // playing item while audio is playing.
            if (AppApplication.playingItemId.equals(xinWenListViewBean.getId()) && AppApplication.isAudioPlaying) {
                Glide.with(context).load(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(((SmallSingleNewsHolder) holder).playAudio);
            } else {
                ((SmallSingleNewsHolder) holder).playAudio.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));

            }
            ((SmallSingleNewsHolder) holder).playAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same audio tap flow as the grid row, with fast repeated taps ignored.
                    if (!ClickUtils.isFastClick()) {

                        AppApplication.audioQueueSource = 0;
                        if (AppApplication.playingItemId.equals(xinWenListViewBean.getId())) {
                            if (((BaseActivity) context).getAudioFragment() != null) {
                                ((BaseActivity) context).getAudioFragment().clickPauseButton();
                            } else {
                                ((BaseActivity) context).showAudioList(items).playItem(position);
                            }
                        } else {
                            ((BaseActivity) context).showAudioList(items).playItem(position);
                        }


                    }
                }
            });

            // Here the audio button is shown for qt, zw and the three cj classifies. The grid and
            // no-picture rows show it for zw only.
            if (xinWenListViewBean.getClassify() != null && (xinWenListViewBean.getClassify().equals("qt") || xinWenListViewBean.getClassify().equals("zw") || xinWenListViewBean.getClassify().equals("cjzh") || xinWenListViewBean.getClassify().equals("cjxwc") || xinWenListViewBean.getClassify().equals("cjwbc"))) {
                ((SmallSingleNewsHolder) holder).playAudio.setVisibility(View.VISIBLE);
            } else {
                ((SmallSingleNewsHolder) holder).playAudio.setVisibility(View.GONE);
            }

        } else if (holder instanceof NoPicNewsHolder) {
            ((NoPicNewsHolder) holder).title.setText(xinWenListViewBean.getTitle());
            ((NoPicNewsHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(context));
            // Read rows take title_read. Unread rows take their colour from isLoggedIn(), and this
            // layout has no shade to toggle.
            if (xinWenListViewBean.isReading()) {
                ((NoPicNewsHolder) holder).title.setTextColor(context.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getInstance().isLoggedIn()) {
                    ((NoPicNewsHolder) holder).title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                } else {
                    ((NoPicNewsHolder) holder).title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                }
            }
            String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
            ((NoPicNewsHolder) holder).time.setText(time);
            ((NoPicNewsHolder) holder).time.setTextSize(new TextSizeHelper().getTextSize13(context));

            // Same dislike panel visibility rule as the other news rows.
            if (selectedPosition == position) {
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
                public void onClick(View v) {
                    // Toggles the open panel exactly as in the three-picture row, then rebinds all
                    // rows.
                    if (selectedPosition == position) {
                        selectedPosition = emptyValue;
                    } else {
                        selectedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });

            ((NoPicNewsHolder) holder).dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the same report-then-remove order as the small-picture row's
                    // dislike.
                    BehaviorUrls.reportDislike(SharedPrefsUtils.getUserIdOrEmpty(context), AppApplication.deviceGuid, xinWenListViewBean.getId());
                    LogCache.addEntry(xinWenListViewBean.getId());
                    items.remove(position);
                    selectedPosition = emptyValue;
                    notifyDataSetChanged();
                }
            });

            // Same icon rules as the small-picture row; an empty isOriginal leaves the icon
            // unchanged.
            if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal())) {
                if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                    ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr});
                    ((NoPicNewsHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                } else if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                    String t = xinWenListViewBean.getTitleStyle();
                    if ("0".equals(t)) {
                        ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(t)) {

                        ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr});
                        ((NoPicNewsHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    } else if ("2".equals(t) || xinWenListViewBean.getClassify().equals("zt")) {

                        ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr});
                        ((NoPicNewsHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));

                    } else if ("3".equals(t)) {
                        ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr});
                        ((NoPicNewsHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    } else if ("4".equals(t)) {
                        ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr});
                        ((NoPicNewsHolder) holder).titleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    }
                } else {
                    ((NoPicNewsHolder) holder).titleStyle.setVisibility(View.GONE);
                }
            }
            ((NoPicNewsHolder) holder).noPicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (itemClickListener != null) {
                        itemClickListener.onResult(position);
                    }

                }
            });
            // Audio icon rule is the same as in the other news rows, applied to playAudioNoPic.
            if (AppApplication.playingItemId.equals(xinWenListViewBean.getId()) && AppApplication.isAudioPlaying) {
                Glide.with(context).load(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(((NoPicNewsHolder) holder).playAudioNoPic);
            } else {
                ((NoPicNewsHolder) holder).playAudioNoPic.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));

            }
            ((NoPicNewsHolder) holder).playAudioNoPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same audio tap flow as the other news rows.
                    if (!ClickUtils.isFastClick()) {

                        AppApplication.audioQueueSource = 0;
                        if (AppApplication.playingItemId.equals(xinWenListViewBean.getId())) {
                            if (((BaseActivity) context).getAudioFragment() != null) {
                                ((BaseActivity) context).getAudioFragment().clickPauseButton();
                            } else {
                                ((BaseActivity) context).showAudioList(items).playItem(position);
                            }
                        } else {
                            ((BaseActivity) context).showAudioList(items).playItem(position);
                        }


                    }
                }
            });

            // The no-picture row shows its audio button only for classify zw.
            if (xinWenListViewBean.getClassify() != null && xinWenListViewBean.getClassify().equals("zw")) {
                ((NoPicNewsHolder) holder).playAudioNoPic.setVisibility(View.VISIBLE);
            } else {
                ((NoPicNewsHolder) holder).playAudioNoPic.setVisibility(View.GONE);
            }

            ((NoPicNewsHolder) holder).singleDot.setVisibility(View.GONE);


        } else if (holder instanceof BigSixteenNineHolder) {

            ((BigSixteenNineHolder) holder).title.setText(xinWenListViewBean.getTitle());
            ((BigSixteenNineHolder) holder).title.getPaint().setFakeBoldText(true);
            ((BigSixteenNineHolder) holder).title.setTextSize(new TextSizeHelper().getTextSize16(context));
            String time = DateTimeUtils.getRelativeTime(xinWenListViewBean.getPubtime());
            ((BigSixteenNineHolder) holder).date.setText(time);
            ((BigSixteenNineHolder) holder).date.setTextSize(new TextSizeHelper().getTextSize12(context));
            // Here a non-empty isOriginal decides the icon on its own: Y shows the original image
            // and anything else hides it. Only an empty isOriginal falls back to the titleStyle
            // rules.
            if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal())) {
                if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                    ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr});
                    ((BigSixteenNineHolder) holder).leftTitleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                } else {
                    ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.GONE);

                }
            } else {
                // titleStyle 0 hides the icon, 1 to 4 pick the hot, zhuanti, top and ad images,
                // and classify zt counts as 2. Null, empty and "null" hide it.
                if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                    String t = xinWenListViewBean.getTitleStyle();
                    if ("0".equals(t)) {
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(t)) {

                        ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr});
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    } else if ("2".equals(t) || xinWenListViewBean.getClassify().equals("zt")) {

                        ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr});
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setImageResource(typedArray1.getResourceId(0, 0));

                    } else if ("3".equals(t)) {
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr});
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    } else if ("4".equals(t)) {
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr});
                        ((BigSixteenNineHolder) holder).leftTitleStyle.setImageResource(typedArray1.getResourceId(0, 0));
                    }
                } else {
                    ((BigSixteenNineHolder) holder).leftTitleStyle.setVisibility(View.GONE);

                }
            }

            // Recreated before each load with the constructor's settings; the placeholder comes
            // from placehold_big_attr.
            roundTransformLarge = new RoundedCornersTransformation2(context, DensityUtils2.dip2px(context, (float) 10));
            roundTransformLarge.setSquareCorners(false, false, true, true);
            Glide.with(context).load(xinWenListViewBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).bitmapTransform(roundTransformLarge).into(((BigSixteenNineHolder) holder).image);
            // Same corner tag rules as the video rows: kong hides it, and dj, tt and rd pick their
            // theme images.
            if (xinWenListViewBean.getTagStyle() != null && !"".equals(xinWenListViewBean.getTagStyle()) && !"null".equals(xinWenListViewBean.getTagStyle())) {
                ((BigSixteenNineHolder) holder).tag.setVisibility(View.VISIBLE);
                if ("kong".equals(xinWenListViewBean.getTagStyle())) {
                    ((BigSixteenNineHolder) holder).tag.setVisibility(View.GONE);
                } else if ("dj".equals(xinWenListViewBean.getTagStyle())) {
                    ((BigSixteenNineHolder) holder).tag.setVisibility(View.VISIBLE);
                    TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr});
                    ((BigSixteenNineHolder) holder).tag.setImageResource(typedArray1.getResourceId(0, 0));
                } else if ("tt".equals(xinWenListViewBean.getTagStyle())) {
                    ((BigSixteenNineHolder) holder).tag.setVisibility(View.VISIBLE);
                    TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr});
                    ((BigSixteenNineHolder) holder).tag.setImageResource(typedArray1.getResourceId(0, 0));
                } else if ("rd".equals(xinWenListViewBean.getTagStyle())) {
                    ((BigSixteenNineHolder) holder).tag.setVisibility(View.VISIBLE);
                    TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr});
                    ((BigSixteenNineHolder) holder).tag.setImageResource(typedArray1.getResourceId(0, 0));
                }
            } else {
                ((BigSixteenNineHolder) holder).tag.setVisibility(View.GONE);
            }


            // classify is compared case-insensitively. pic rows set the count text but keep it
            // hidden, sp rows show the play button, and all other rows hide both.
            if ("pic".equalsIgnoreCase(xinWenListViewBean.getClassify())) {
                ((BigSixteenNineHolder) holder).picCount.setVisibility(View.GONE);
                ((BigSixteenNineHolder) holder).picCount.setText(xinWenListViewBean.getPicCount() + " 图");
                ((BigSixteenNineHolder) holder).playButton.setVisibility(View.GONE);
            } else if ("sp".equalsIgnoreCase(xinWenListViewBean.getClassify())) {
                ((BigSixteenNineHolder) holder).picCount.setVisibility(View.GONE);
                ((BigSixteenNineHolder) holder).playButton.setVisibility(View.VISIBLE);
            } else {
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


        } else if (holder instanceof TopicScrollHolder) {

            SpaceItemDecoration imageItemDecoration1;
            // A new horizontal layout manager is set on every bind, with nested scrolling off, as
            // in the horizontal kszt branch.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((TopicScrollHolder) holder).recyclerView.setLayoutManager(linearLayoutManager);
            ((TopicScrollHolder) holder).recyclerView.setNestedScrollingEnabled(false);
            ((TopicScrollHolder) holder).bigTitle.getPaint().setFakeBoldText(true);
            ((TopicScrollHolder) holder).bigTitle.setTextSize(new TextSizeHelper().getTextSize17(context));
            // Runs after the size and bold are set. With a non-empty tagPicture the title text
            // appears only when the icon download finishes.
            setNewsIconTitle(xinWenListViewBean.getTagPicture(), ((TopicScrollHolder) holder).bigTitle);
            if (xinWenListViewBean.getExdata() != null) {


                ZtRecyclerAdapter ztHorizontalAdapter = new ZtRecyclerAdapter(context, xinWenListViewBean.getExdata(), xinWenListViewBean);
                //将footerview的数量设置为1
                ztHorizontalAdapter.setFooterCount(1);
                ztHorizontalAdapter.setDetailMode(true);

                // Same rule as the horizontal kszt list: the spacing decoration is added only when
                // none is present.
                if (((TopicScrollHolder) holder).recyclerView.getItemDecorationCount() > 0) {
                    RecyclerView.ItemDecoration itemDecorationAt = ((TopicScrollHolder) holder).recyclerView.getItemDecorationAt(0);
                    if (itemDecorationAt == null) {
                        imageItemDecoration1 = new SpaceItemDecoration(8);
                        ((TopicScrollHolder) holder).recyclerView.addItemDecoration(imageItemDecoration1);
                    }
                } else {
                    imageItemDecoration1 = new SpaceItemDecoration(8);
                    ((TopicScrollHolder) holder).recyclerView.addItemDecoration(imageItemDecoration1);
                }
                ((TopicScrollHolder) holder).recyclerView.setAdapter(ztHorizontalAdapter);
            }

            ((TopicScrollHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the topic through openDetail, passing the bean's fields one by one
                    // rather than the bean itself.
                    new NewsIntentFactory().openDetail(context, xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(),
                            xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(), xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime(), xinWenListViewBean.getVideoShowType());
                }
            });

        } else if (holder instanceof TopicHolder) {

            String ztTag;
            // Applies the same default tag rule as the kszt branches before the badge title is
            // built.
            if (TextUtils.isEmpty(xinWenListViewBean.getZtTag())) {
                xinWenListViewBean.setZtTag("热点");
            }

            ztTag = xinWenListViewBean.getZtTag();
            setKsztTitle(ztTag, ((TopicHolder) holder).verticalTitle);
            ((TopicHolder) holder).verticalTitle.getPaint().setFakeBoldText(true);

            ((TopicHolder) holder).viewPager.setOffscreenPageLimit(3);
            ((TopicHolder) holder).viewPager.setId(position + getItemCount());

            // Here the rounded shadow background goes on the inner content layout rather than on
            // the whole card.
            LinearLayout nestedContent = ((TopicHolder) holder).contentLayout;
            ShadowDrawable.setShadowDrawable(nestedContent, context.getTheme().obtainStyledAttributes(new int[]{R.attr.zt_innner_bg}).getColor(0, 0), DensityUtils2.dip2px(context, context.getResources().getDimension(R.dimen.round_corners)), context.getTheme().obtainStyledAttributes(new int[]{R.attr.round_shadow}).getColor(0, 0), DensityUtils2.dip2px(context, context.getResources().getDimension(R.dimen.round_shadow_width)), 0, 0);

            final List<Fragment> fragments = new ArrayList<>();

            // Builds the pages the same way as the kszt text branch: one NoPicListFragment per
            // sublist, flagged only when zt_background is set and isLoggedIn() is true.
            List<List<XinWenListViewBean>> partition = ListUtils.partition(3, xinWenListViewBean.getExdata());
            for (int i = 0; i < partition.size(); i++) {

                List<XinWenListViewBean> sectionData = new ArrayList<>();
                sectionData.addAll(partition.get(i));

                if (!TextUtils.isEmpty(xinWenListViewBean.getZt_background()) && AppApplication.getInstance().isLoggedIn()) {
                    NoPicListFragment rcl = new NoPicListFragment(sectionData, true);
                    fragments.add(rcl);

                } else {
                    NoPicListFragment rcl = new NoPicListFragment(sectionData, false);
                    fragments.add(rcl);
                }

            }


            //构建adapter
            FragmentPagerAdapter fragAdapter = new FragmentPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public long getItemId(int position) {
                    return fragments.get(position).hashCode();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    if (fragments.contains(object)) {
                        return fragments.indexOf(object);
                    } else {
                        return POSITION_NONE;
                    }
                }
            };
            //设置适配器
            ((TopicHolder) holder).viewPager.setAdapter(fragAdapter);

            // The pager is sized to 48 dp per entry of the first sublist, with the same margins as
            // the kszt text pager.
            int count = partition.get(0).size();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(context, (float) 48) * count);
            params.setMargins(0, DensityUtils2.dip2px(context, (float) 10), 0, 10);
            ((TopicHolder) holder).viewPager.setLayoutParams(params);
            ((TopicHolder) holder).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Redraws the dots on each page change; the call after the listener draws them
                    // for page 0.
                    buildIndicatorLong(((TopicHolder) holder).indexContainer, position, context, fragments.size());//给ViewPager添加一个指示器控件位置
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            buildIndicatorLong(((TopicHolder) holder).indexContainer, 0, context, fragments.size());//给ViewPager添加一个指示器控件位置

            ((TopicHolder) holder).moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // moreButton, bigTitle and verticalTitle all make the same openDetail call
                    // with this row's fields.
                    new NewsIntentFactory().openDetail(context, xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(),
                            xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(), xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime(), xinWenListViewBean.getVideoShowType());
                }
            });

            ((TopicHolder) holder).bigTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NewsIntentFactory().openDetail(context, xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(),
                            xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(), xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime(), xinWenListViewBean.getVideoShowType());
                }
            });

            ((TopicHolder) holder).verticalTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NewsIntentFactory().openDetail(context, xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(),
                            xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(), xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime(), xinWenListViewBean.getVideoShowType());
                }
            });


        } else if (holder instanceof PicNewsHolder) {


            // The shade follows isLoggedIn(), as in the other image rows.
            if (AppApplication.getInstance().isLoggedIn()) {
                ((PicNewsHolder) holder).shade.setVisibility(View.VISIBLE);
            } else {
                ((PicNewsHolder) holder).shade.setVisibility(View.GONE);
            }
            // CenterCrop runs before the round transform, so the corners are cut from the cropped
            // image.
            Glide.with(context).load(xinWenListViewBean.getPicture()).transform(
                    new CenterCrop(context), new GlideRoundTransform2(context)
            ).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).into(((PicNewsHolder) holder).image);

            // Same tag rules as the 16:9 row, applied to tag2.
            if (xinWenListViewBean.getTagStyle() != null && !"".equals(xinWenListViewBean.getTagStyle()) && !"null".equals(xinWenListViewBean.getTagStyle())) {
                ((PicNewsHolder) holder).tag2.setVisibility(View.VISIBLE);
                if ("kong".equals(xinWenListViewBean.getTagStyle())) {
                    ((PicNewsHolder) holder).tag2.setVisibility(View.GONE);
                } else if ("dj".equals(xinWenListViewBean.getTagStyle())) {
                    ((PicNewsHolder) holder).tag2.setVisibility(View.VISIBLE);
                    TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr});
                    ((PicNewsHolder) holder).tag2.setImageResource(typedArray1.getResourceId(0, 0));
                } else if ("tt".equals(xinWenListViewBean.getTagStyle())) {
                    ((PicNewsHolder) holder).tag2.setVisibility(View.VISIBLE);
                    TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr});
                    ((PicNewsHolder) holder).tag2.setImageResource(typedArray1.getResourceId(0, 0));
                } else if ("rd".equals(xinWenListViewBean.getTagStyle())) {
                    ((PicNewsHolder) holder).tag2.setVisibility(View.VISIBLE);
                    TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr});
                    ((PicNewsHolder) holder).tag2.setImageResource(typedArray1.getResourceId(0, 0));
                }
            } else {
                ((PicNewsHolder) holder).tag2.setVisibility(View.GONE);
            }


            xinWenListViewBean.getPicCount();
            ((PicNewsHolder) holder).picCount.setVisibility(View.GONE);
            ((PicNewsHolder) holder).title.setText(xinWenListViewBean.getTitle());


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
     * Maps each view type to a layout and holder. Each layout is inflated with attachToRoot false
     * because RecyclerView attaches item views itself. Types 1 to 21 come from getItemViewType's
     * content rules, and the TYPE_ constants come from its sentinel rows.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 13 is the three-picture grid returned for showType m3.
        if (viewType == 13) {
            return new ImagesGridHolder(inflater.inflate(R.layout.holder_three_pic, parent, false));
        } else if (viewType == 14) {
            return new LargeVideoHolder(inflater.inflate(R.layout.holder_bigsp_custom, parent, false));
        } else if (viewType == TYPE_SINGLE_BANNER) {
            return new LargeImageHolder(inflater.inflate(R.layout.holder_single_banner, parent, false));
        }

        //快报列表 recycler list
        else if (viewType == TYPE_KB) {
            return new KuaiBaoHolder(inflater.inflate(R.layout.kb_listview_home, parent, false));
        } else if (viewType == 1) {
            // Type 1 is the most common result, including the fallback for unmatched rows.
            return new SmallSingleNewsHolder(inflater.inflate(R.layout.holder_smallsingle, parent, false));
        } else if (viewType == 2) {
            return new BigSixteenNineHolder(inflater.inflate(R.layout.holder_custom_bigsingle, parent, false));
        } else if (viewType == 3) {
            return new AdWithDateHolder(inflater.inflate(R.layout.holder_custom_bigad, parent, false));
        } else if (viewType == 4) {
            return new PicNewsHolder(inflater.inflate(R.layout.holder_pic, parent, false));
        } else if (viewType == 5) {
            return new NoPicNewsHolder(inflater.inflate(R.layout.holder_no_pic, parent, false));
        } else if (viewType == 6) {
            return new CjHolder(inflater.inflate(R.layout.holder_cjzh, parent, false));
        } else if (viewType == 7) {
            return new KsztHorizontalHolder(inflater.inflate(R.layout.holder_kszt_tw, parent, false));
        } else if (viewType == 8) {
            return new KsztNewsHolder(inflater.inflate(R.layout.holder_kszt_news, parent, false));
        }

        //live area
        else if (viewType == 9) {
            // Type 9, a zb row with exdata, gets the live area holder.
            return new ZbAreaHolder(inflater.inflate(R.layout.holder_zbarea, parent, false));
        } else if (viewType == 10) {
            return new TopicScrollHolder(inflater.inflate(R.layout.holder_zt_tw, parent, false));
        } else if (viewType == 11) {
            return new TopicHolder(inflater.inflate(R.layout.holder_zt_wz, parent, false));
        } else if (viewType == 18) {
            return new ReporterHolder(inflater.inflate(R.layout.holder_single_reporter, parent, false));
        }

        //专题  带TypedArray
        else if (viewType == 19) {
            return new KsztTextHolder(inflater.inflate(R.layout.holder_kszt_text, parent, false));
        } else if (viewType == 20) {
            return new CjOtherHolder(inflater.inflate(R.layout.holder_cjzhother, parent, false));
        } else if (viewType == 21) {
            return new BigAdHolder(inflater.inflate(R.layout.holder_bigad_notitle, parent, false));
        } else if (viewType == 22) {
            // Type 22 builds the vertical video holder.
            return new YingxiangVideoHolder(inflater.inflate(R.layout.holder_custom_video_vertical, parent, false));
        }

        //banner 轮播
        else if (viewType == TYPE_HOME_BANNER) {
            // The banner holder's constructor reads the static context, so an adapter must have
            // been constructed before this runs.
            return new BannerHolder(inflater.inflate(R.layout.holder_home_banner, parent, false));
        }

        //VTALK INTERVIEW LIST
        else if (viewType == TYPE_HS_LIST) {
            return new HsListHolder(inflater.inflate(R.layout.hs_listview_home, parent, false));
        } else if (viewType == TYPE_PG_LIST) {
            return new PgListHolder(inflater.inflate(R.layout.pg_listview_home, parent, false));
        } else if (viewType == TYPE_SP_RECOMMEND) {
            return new RecommendSpHolder(inflater.inflate(R.layout.holder_sp_recommend, parent, false));
        } else if (viewType == TYPE_REPORTER_LIST) {
            return new ReporterListHolder(inflater.inflate(R.layout.reporter_listview_home, parent, false));
        } else if (viewType == TYPE_ANNOUNCEMENT) {
            return new AnnouncementHolder(inflater.inflate(R.layout.announcement_listview_home, parent, false));
        }

        // Any view type not listed above yields null.
        return null;
    }


    /**
     * Holder for TYPE_SINGLE_BANNER rows. It looks up a player, an image layout and a separate set
     * of zb views from holder_single_banner.
     */
    public static class LargeImageHolder extends RecyclerView.ViewHolder {
        JCVideoPlayerHome videoPlayer;
        ImageView largeImage;
        LinearLayout imageLayout;
        LinearLayout zbLayout;
        View shadowView;
        TextView bigTitle;
        ImageView imgTag;

        ImageView xcImg;


        View zbShadowView;
        ImageView zbImgTag;
        TextView zbTitle;

        public LargeImageHolder(@NonNull View itemView) {
            super(itemView);
            imageLayout = itemView.findViewById(R.id.item_large_image_layout);
            zbLayout = itemView.findViewById(R.id.item_large_zb_layout);
            largeImage = itemView.findViewById(R.id.large_image);
            shadowView = itemView.findViewById(R.id.large_zhezhao);
            bigTitle = itemView.findViewById(R.id.large_title);
            imgTag = itemView.findViewById(R.id.large_tag);
            videoPlayer = itemView.findViewById(R.id.jc_video);

            zbShadowView = itemView.findViewById(R.id.large_zb_zhezhao);
            zbImgTag = itemView.findViewById(R.id.large_zb_tag);
            zbTitle = itemView.findViewById(R.id.large_zb_title);

            xcImg = itemView.findViewById(R.id.xc_img);
        }
    }


    /**
     * Holder for TYPE_SP_RECOMMEND rows: a heading, a non-scrolling grid and an entry label.
     */
    public static class RecommendSpHolder extends RecyclerView.ViewHolder {
        TextView recommendsp;
        NoScrollGridView grid;
        TextView enterspchannel;

        public RecommendSpHolder(@NonNull View itemView) {
            super(itemView);
            recommendsp = itemView.findViewById(R.id.recommandsp);
            grid = itemView.findViewById(R.id.gridview);
            enterspchannel = itemView.findViewById(R.id.enterspchannel);
        }
    }

    /**
     * The constructor sizes the pager, so AppApplication.appScreenWidth and the static context must
     * be set before the first banner row is created.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {
        InfiniteViewPager viewPager;
        TextView bannerTitle;
        LinearLayout indexContainer;
        View shadows;
        /**
         * Computed in pixels once in the constructor, then reused by onBindViewHolder for the
         * image adapter and for the pager's layout params.
         */
        int bannerHeight = 0; //Banner 指定高度
        ImageView bannerGif;
        /**
         * This is the view that onBindViewHolder shows or hides according to isLoggedIn().
         */
        View shadow;


        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.headlines_view_vp);

            // The pager's parent must be a FrameLayout, or this cast fails. Height is 9/16 of
            // appScreenWidth less 26 dp, multiplied before dividing. Example: 1080 less 78 px gives
            // 1002 * 9 / 16 = 563 px.
            ViewGroup.LayoutParams vpLayout = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            //banner图片高度16：9
            bannerHeight = (AppApplication.appScreenWidth - DensityUtils2.dip2px(HomeListAdapter.context, 26)) * 9 / 16;
            vpLayout.height = bannerHeight;
            viewPager.setLayoutParams(vpLayout);

            bannerGif = itemView.findViewById(R.id.singleimage);
            bannerTitle = itemView.findViewById(R.id.bannertitle);
            shadows = itemView.findViewById(R.id.day_shadow);
            shadow = itemView.findViewById(R.id.zhezhao);
            indexContainer = itemView.findViewById(R.id.ll_index_container);
        }
    }

    /**
     * Holder for type 18 rows (showType m5): a circular avatar, a name, a time and a headline
     * inside a FrameLayout that takes row taps.
     */
    public static class ReporterHolder extends RecyclerView.ViewHolder {

        CircularImage reporterPic;
        TextView reporterName;
        TextView pubtime;
        TextView newsTitle;
        FrameLayout reporterLayout;

        public ReporterHolder(@NonNull View itemView) {
            super(itemView);
            reporterPic = itemView.findViewById(R.id.reporterPic);
            reporterName = itemView.findViewById(R.id.reporterName);
            pubtime = itemView.findViewById(R.id.pubtime);
            newsTitle = itemView.findViewById(R.id.newsTitle);
            reporterLayout = itemView.findViewById(R.id.singleReporterLayout);

        }
    }


    /**
     * Holder for type 20 rows. The heading is made fake bold once here, because every bind shows
     * bold text in it.
     */
    public static class CjOtherHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView contentText;
        TextView pubtimeText;
        LinearLayout mainLayout;

        public CjOtherHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.cj_title);
            titleText.getPaint().setFakeBoldText(true);
            contentText = itemView.findViewById(R.id.cj_content);
            pubtimeText = itemView.findViewById(R.id.cj_pubtime);
            mainLayout = itemView.findViewById(R.id.cjzhmainlayout);

        }
    }

    /**
     * Holder for type 6 rows. Here cj_title is an ImageView that shows a theme title image, while
     * in CjOtherHolder the same id is a TextView.
     */
    public static class CjHolder extends RecyclerView.ViewHolder {

        ImageView titleIcon;
        TextView contentText;
        TextView pubtimeText;
        LinearLayout mainLayout;

        public CjHolder(@NonNull View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.cj_title);
            contentText = itemView.findViewById(R.id.cj_content);
            pubtimeText = itemView.findViewById(R.id.cj_pubtime);
            mainLayout = itemView.findViewById(R.id.cjzhmainlayout);

        }
    }

    /**
     * Holder for type 19 rows: a card with a title, a fragment-backed pager of text lists, a dot
     * row and an all button.
     */
    public static class KsztTextHolder extends RecyclerView.ViewHolder {

        LinearLayout verticalLayout;
        LinearLayout indexContainer;
        TextView titleText;
        TextView styleText;
        TextView allButton;
        ViewPager viewPager;

        public KsztTextHolder(@NonNull View itemView) {
            super(itemView);
            verticalLayout = itemView.findViewById(R.id.kszt_vertical);
            indexContainer = itemView.findViewById(R.id.ll_index_container);
            allButton = itemView.findViewById(R.id.allkszt);
            titleText = itemView.findViewById(R.id.kszt_vertical_title);
            styleText = itemView.findViewById(R.id.kszt_vertical_style);
            viewPager = itemView.findViewById(R.id.viewpager);


        }
    }

    /**
     * Holder for type 8 rows: a card with a non-scrolling ListView of the topic's entries and an
     * all button.
     */
    public static class KsztNewsHolder extends RecyclerView.ViewHolder {

        LinearLayout verticalLayout;
        LinearLayout allButton;
        TextView titleText;
        TextView styleText;
        NoScrollListview listView;
        ViewPager viewPager;

        public KsztNewsHolder(@NonNull View itemView) {
            super(itemView);
            verticalLayout = itemView.findViewById(R.id.kszt_vertical);
            allButton = itemView.findViewById(R.id.allkszt);
            titleText = itemView.findViewById(R.id.kszt_vertical_title);
            styleText = itemView.findViewById(R.id.kszt_vertical_style);
            listView = itemView.findViewById(R.id.kszt_noscroll_listview);
            viewPager = itemView.findViewById(R.id.viewpager);


        }
    }


    /**
     * Holder for type 7 rows: a card whose horizontal RecyclerView shows the topic's exdata.
     */
    public static class KsztHorizontalHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView titleText;
        RecyclerView recyclerView;

        public KsztHorizontalHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.kszt_horizontal);
            titleText = itemView.findViewById(R.id.kszt_horizontal_title);
            recyclerView = itemView.findViewById(R.id.kszt_recyclerview_horizontal);
        }
    }


    /**
     * Holder for TYPE_REPORTER_LIST rows: a grid and a channel label.
     */
    static class ReporterListHolder extends RecyclerView.ViewHolder {
        NoScrollGridView grid;
        TextView channelText;

        public ReporterListHolder(@NonNull View itemView) {
            super(itemView);
            grid = itemView.findViewById(R.id.gridview);
            channelText = itemView.findViewById(R.id.reporterchannel);
        }
    }


    /**
     * Holder for TYPE_ANNOUNCEMENT rows. Its RecyclerView uses the same view id as HsListHolder's
     * list, but in a different layout.
     */
    static class AnnouncementHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView titleText;
        ImageView moreIcon;

        public AnnouncementHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.hs_horizontal_list);
            titleText = itemView.findViewById(R.id.announcementtv);
            moreIcon = itemView.findViewById(R.id.announcement_more);
        }
    }

    /**
     * Holder for TYPE_HS_LIST rows: a horizontal list with a recommend label and a more label.
     */
    static class HsListHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        TextView recommendText;
        TextView moreText;

        public HsListHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.hs_horizontal_list);
            moreText = itemView.findViewById(R.id.vtalk_more);
            recommendText = itemView.findViewById(R.id.recommandtv);
        }
    }

    /**
     * Holder for TYPE_PG_LIST rows: a heading, a more icon, three title and time pairs, and an
     * enter button.
     */
    static class PgListHolder extends RecyclerView.ViewHolder {
        TextView pgTitle;
        ImageView pgMore;
        TextView buildTitle1;
        TextView buildTitle2;
        TextView buildTitle3;
        TextView time1;
        TextView time2;
        TextView time3;
        TextView enterButton;

        public PgListHolder(@NonNull View itemView) {
            super(itemView);
            pgTitle = itemView.findViewById(R.id.pg_title);
            pgMore = itemView.findViewById(R.id.tv_more_pg);
            buildTitle1 = itemView.findViewById(R.id.pg_title_01);
            buildTitle2 = itemView.findViewById(R.id.pg_title_02);
            buildTitle3 = itemView.findViewById(R.id.pg_title_03);
            time1 = itemView.findViewById(R.id.pgtime1);
            time2 = itemView.findViewById(R.id.pgtime2);
            time3 = itemView.findViewById(R.id.pgtime3);
            enterButton = itemView.findViewById(R.id.enterpg);
        }
    }

    /**
     * Holder for TYPE_KB rows: a KuaiBaoTextSwitcherView with more and enter icons.
     */
    static class KuaiBaoHolder extends RecyclerView.ViewHolder {
        KuaiBaoTextSwitcherView switcher;
        ImageView moreIcon;

        ImageView enterIcon;

        public KuaiBaoHolder(@NonNull View itemView) {
            super(itemView);
            switcher = itemView.findViewById(R.id.tsw);
            moreIcon = itemView.findViewById(R.id.morekb);
            enterIcon = itemView.findViewById(R.id.tyc_main_enter);
        }
    }


    /**
     * Holder for type 9 rows. The constructor sizes the pager from AppApplication.appScreenWidth
     * and the static context, so both must be set before this holder is created.
     */
    static class ZbAreaHolder extends RecyclerView.ViewHolder {

        LinearLayout zbArea;
        TextView titleText;
        WrapViewPager bannerPager;
        LinearLayout indexContainer;

        ImageView moreLive;

        public ZbAreaHolder(@NonNull View itemView) {
            super(itemView);

            zbArea = itemView.findViewById(R.id.zb_area);
            titleText = itemView.findViewById(R.id.zb_title);
            indexContainer = itemView.findViewById(R.id.zb_index_container);
            bannerPager = itemView.findViewById(R.id.zb_banner);
            // The cast requires the pager's parent to be a LinearLayout.
            LinearLayout.LayoutParams vpLayout = (LinearLayout.LayoutParams) bannerPager.getLayoutParams();
            // Height is 5/16 of appScreenWidth less 26 dp. Example: 1080 less 78 px gives 1002 * 5 /
            // 16 = 313 px.
            vpLayout.height = (AppApplication.appScreenWidth - DensityUtils2.dip2px(context, 26)) * 5 / 16;
            bannerPager.setLayoutParams(vpLayout);
            moreLive = itemView.findViewById(R.id.more_live);

        }
    }

}
