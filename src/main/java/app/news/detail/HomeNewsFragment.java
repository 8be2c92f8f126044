/*
 * Shows the home news feed in a RecyclerView with pull-to-refresh, load-more and a floating promo
 * image. initViews wires the views, registers with EventBus and sets the listeners. It then posts
 * cacheLoader, which either shows a preloaded HomeDataLoader bean or fetches page 1 through
 * loadHomeList. Page 1 replaces newsList and is cached as raw JSON for offline use. Later pages
 * are appended by appendUniqueNews, which checks the shared loadedIds so no row is added twice.
 * showHomeData and showCachedHome build the list by inserting placeholder rows for sections and
 * then create a fresh adapter, while the touch and scroll listeners share the direction fields
 * that slide the floating image in and out.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment2;
import app.jump.NewsIntentFactory;

import cn.jzvd.Jzvd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calbedor.bj.zxs.adapter.NewsFeedAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.FloatNews;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AlbumDeleteEvent;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.LoginEvent;
import com.calbedor.bj.zxs.event.RefreshEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.NewsHomeBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ActivityStack;
import com.calbedor.bj.zxs.utils.HomeDataLoader;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.view.TopToast;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.calbedor.bj.zxs.wigdet.SlidingAroundFrameLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeNewsFragment extends BaseFragment2 {

    /**
     * Rows the adapter draws. markReadAndFilter edits this list in place and returns the same
     * instance, so reassigning it after a click leaves the adapter pointing at the same list.
     */
    private ArrayList<XinWenListViewBean> newsList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and goes up by one after each reply with msgcode 0 and
     * in showCachedHome. Refresh, scrollToTop and the no-network tap reset it to 1.
     */
    private int pageIndex = 1;
    RecyclerView.OnScrollListener scrollListener;
    SlidingAroundFrameLayout floatLayout;
    Boolean firstLaunch;
    ImageView floatNewsImage;
    ImageView floatCloseImage;
    /**
     * Ids already present in newsList. appendUniqueNews checks them so a row repeated on a later
     * page is not added again. Cleared before a page-1 rebuild and in showCachedHome.
     */
    List<String> loadedIds = new ArrayList<>();
    LinearLayoutManager layoutManager;

    int topCount = 0;
    /**
     * Numeric id of the first row after the last build, or -1 before any build. On a page-1 reload
     * the old value is searched for in the new list to count how many rows came in above it.
     */
    int firstNewsId = -1;
    /**
     * Index where the previous first row was found. It stays -1 if the row is not found, and the
     * toast then falls back to a count of 20.
     */
    int firstNewsPosition = -1;

    /**
     * Each tag and id pair below is passed to the XinWenListViewBean constructor to make a
     * placeholder row for a section inside newsList. The section contents go to the adapter as
     * separate lists.
     */
    public static String topNewsTag = "topNews";
    public static String sectionIdAd = "44457";

    public static String vtalkTag = "vtalk";
    public static String vtalkId = "11111";
    public static String panguTag = "pangu";
    public static String sectionIdTwos = "22222";
    public static String kuaibaoTag = "kuaibao";
    public static String sectionIdThrees = "33333";
    public static String recommendTag = "recommend";
    public static String sectionIdFours = "44444";
    public static String homeBannerTag = "homebanner";
    public static String homeBannerId = "00000";
    public static String spRecommendTag = "sprecommend";
    public static String spRecommendId = "55555";

    public static String reporterTag = "reporter";
    public static String sectionIdFiveA = "44455";
    public static String announcementTag = "announcement";
    public static String announcementId = "44456";
    public static String tycTag = "tyc";
    public static String sectionIdSixes = "66666";
    public static int defaultPageFlag = 0;
    RecyclerView newsRecycler;
    NewsFeedAdapter newsAdapter;
    SmartRefreshLayout refreshLayout;
    private TextView noNetText;
    ImageView loadingPic;

    private String channel;
    private String readIds;
    String todayDate;

    private View rootView;
    private View headerView;

    /**
     * True while the floating image is slid in. Set true when it slides in from the left and false
     * when the scroll listener slides it out to the right, so each slide runs only once per state
     * change.
     */
    private boolean animateVisible = true;
    /**
     * Y position of the last ACTION_DOWN on the list.
     */
    private float downTouchY = 0;
    boolean touchTracking = false;
    int lastVisiblePosition = -1;
    int firstVisiblePosition = -1;
    /**
     * Item index captured as the last visible position when the swipe direction turns to 1. The
     * image slides out once the first visible item reaches it. -1 means not yet set, and refresh
     * resets it.
     */
    int topScrollMark = -1;
    /**
     * First visible position captured when the direction turns to 2. The image slides back in once
     * the last visible item is at or above it.
     */
    int bottomScrollMark = -1;
    /**
     * Swipe direction from the touch listener: 0 none yet, 1 finger moving up, 2 finger moving
     * down.
     */
    int scrollDirection = 0;
    float touchStartY = 0;
    /**
     * Counts move events that go against the current direction. The direction only flips when the
     * count passes 3, which filters out small jitters.
     */
    int scrollSteps = 0;
    /**
     * True while item 0 is the first visible item. onScrolled updates it, and it lets the image
     * slide back in at the top of the list whatever bottomScrollMark holds.
     */
    boolean atListTop = false;
    /**
     * Set by a failed page request and cleared by the next reply with msgcode 0. While true,
     * load-more just closes its spinner without requesting.
     */
    boolean loadFailed = false;

    ImageView unusedImage;

    /**
     * Fetches the floating item and shows it only once its image has loaded. Subscribing on the io
     * scheduler and observing on the main thread lets every callback below touch views directly.
     */
    private void loadFloatNews() {
        IdeaApi.getApiService().getActivity().compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<FloatNews>>(getActivity(), false) {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFail(BasicBean<FloatNews> bean) {
                        // On failure all three floating views are hidden, so nothing is left half
                        // shown.
                        floatLayout.setVisibility(View.GONE);
                        floatNewsImage.setVisibility(View.GONE);
                        floatCloseImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(BasicBean<FloatNews> bean) {
                        // Captured here for the click listener below, which reads it when the
                        // image is tapped.
                        FloatNews floatNews = bean.getData();
                        // The views become visible only inside onResourceReady, so a failed image
                        // load leaves them in their earlier state. DiskCacheStrategy.SOURCE keeps
                        // the downloaded source on disk.
                        Glide.with(getActivity()).load(bean.getData().getFloatImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                                floatLayout.setVisibility(View.VISIBLE);
                                floatNewsImage.setVisibility(View.VISIBLE);
                                floatCloseImage.setVisibility(View.VISIBLE);
                                // Marks auto-play on. cacheLoader and the refresh listener use
                                // this flag to decide whether to ask for the floating item again.
                                AppApplication.isAutoPlay = true;
                                // Slides the image in from the left only if the layout is not
                                // already open, and records it as visible so the scroll listener
                                // can later slide it out.
                                if (!floatLayout.isOpen) {
                                    animateVisible = true;
                                    floatLayout.setTranslateAnimation(SlidingAroundFrameLayout.TypeEnum.LEFT);
                                }
                                // Returning false lets Glide go on and set the drawable into
                                // floatNewsImage itself.
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false keeps Glide's default failure handling. The
                                // views are not changed.
                                return false;
                            }
                        }).into(floatNewsImage);

                        floatCloseImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                floatLayout.setVisibility(View.GONE);
                                floatNewsImage.setVisibility(View.GONE);
                                floatCloseImage.setVisibility(View.GONE);
                                // Closing turns auto-play off, so later refreshes and cacheLoader
                                // stop asking for the floating item.
                                AppApplication.isAutoPlay = false;
                            }
                        });

                        floatNewsImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the target when the classify is not "ad", or when a link
                                // is present. For example, classify "ad" with an empty link does
                                // nothing, while "ad" with a link opens it.
                                if (!floatNews.getClassify().equals("ad") || !TextUtils.isEmpty(floatNews.getLink()))
                                    new NewsIntentFactory().openDetail(getActivity(), floatNews.getClassify(), floatNews.getId(), "", floatNews.getPicture(), "", floatNews.getTitle(), floatNews.getLink(), "", "", "", floatNews.getVideoShowType());
                            }
                        });
                    }
                });
    }

    /**
     * Appends the rows of sourceList to sourceList1, skipping any id already in ids, and tells the
     * adapter about the new range. Each element is cast to XinWenListViewBean, so T must be that
     * type.
     */
    public <T> void appendUniqueNews(List<T> sourceList, List<T> sourceList1, List<String> ids, NewsFeedAdapter adapter) {
        Log.e("CACHE", "list size = " + sourceList.size());
        Log.e("CACHE", "sourcelist1 size = " + sourceList1.size());
        if (sourceList == null) {
            return;
        }
        // Appending a list to itself would add nothing new, so that case returns early.
        if (sourceList == sourceList1) {
            return;
        }
        // Old size of the target, which becomes the start index reported to the adapter.
        int insertPosition = sourceList1.size();
        for (T t : sourceList) {
            XinWenListViewBean bean = (XinWenListViewBean) t;
            String id = bean.getId();
            // ids is updated inside the loop, so an id repeated within the same page is also
            // dropped. For example, 40 rows shown plus a page of 40 holding 3 known ids gives 37
            // appended and notifyItemRangeInserted(40, 37).
            if (!ids.contains(id)) {
                ids.add(id);
                Log.e("CACHE", "ids.add = " + id);
                sourceList1.add(t);
            }
        }
        Log.e("CACHE", "sourcelist2 size = " + sourceList1.size());
        if (adapter != null) {
            Log.e("CACHE", "adapter notifyItemRangeInserted");
            adapter.notifyItemRangeInserted(insertPosition, sourceList1.size() - insertPosition);
        }
    }

    /**
     * Marks the row read and opens it. Read ids are kept as one comma-separated string that is
     * stored in prefs. Rows with ad type "staticAdvertisingImage" are never marked read and are
     * redrawn here only with the whole list, when rows in LogCache were dropped.
     */
    public void onNewsClick(XinWenListViewBean bean, int position) {

        // Read ids are kept as one string joined by commas, so this is a plain substring test on
        // that string.
        if (!readIds.contains(bean.getId())) {
            if (TextUtils.isEmpty(bean.getAd_type())
                    || (!bean.getAd_type().equals("staticAdvertisingImage"))) {
                // Appends the id and a comma, then writes the whole string back to prefs. onResume
                // reads it again from there.
                readIds += bean.getId() + ",";
                SharedPrefsUtils.setNewsReadId(getActivity(), readIds);
            }
        }
        // special topics shown as m0 or without show type are not handled here
        if (!"m0".equals(bean.getShowType()) && !"".equals(bean.getShowType()) || !bean.getClassify().equals("zt")) {
            // The row with id sectionIdTwos is never opened, but it still goes through the read
            // marking and redraw below.
            if (!bean.getId().equals(sectionIdTwos)) {
                Log.e("test", "clickNews = " + bean.toString());
                new NewsIntentFactory()
                        .openFromBean(getActivity(), bean);
            }
            int shown = newsList.size();
            newsList = markReadAndFilter(newsList);
            if (null != newsAdapter) {
                if (newsList.size() != shown) {
                    // markReadAndFilter dropped rows in LogCache, so the rows below them, the
                    // clicked one too, moved up: the whole list is redrawn.
                    newsAdapter.notifyDataSetChanged();
                } else if (TextUtils.isEmpty(bean.getAd_type())
                        || (!bean.getAd_type().equals("staticAdvertisingImage"))) {
                    // Clears the adapter's expandedPosition before redrawing only the clicked row,
                    // so its read state shows without a full redraw.
                    newsAdapter.expandedPosition = -1;
                    newsAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    public void setPressedBackground() {
        rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }

    /**
     * Sets the reading flag on each row from readIds and removes rows whose id is in LogCache. The
     * list is changed in place and the same instance is returned.
     */
    public ArrayList<XinWenListViewBean> markReadAndFilter(ArrayList<XinWenListViewBean> list) {
        for (int i = 0; i < list.size(); i++) {
            XinWenListViewBean bean = list.get(i);
            // The flag is set both ways, so a row that is no longer in readIds is also reset.
            if (readIds.contains(bean.getId())) {
                bean.setIsReading(true);
            } else {
                bean.setIsReading(false);
            }
            if (LogCache.getEntries().contains(bean.getId())) {
                list.remove(i);
                // Stepping back keeps the index on the row that slid into the removed slot. With
                // rows a, b, c and b in LogCache: at i = 1, b is removed and i becomes 0, then the
                // loop moves to 1, which is now c.
                i--;
            }
        }
        return list;
    }

    public void loadHomeList(final int pageIndex1) {
        // Requests page pageIndex1 with a page size of 40 for the stored user id. Retrofit's
        // enqueue delivers both callbacks on the Android main thread, so they update views
        // directly.
        IdeaApi.getApiService().getHomeList2(SharedPrefsUtils.getUserId(getActivity(), ""), pageIndex1, "40")
                .enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
                    @Override
                    public void onFailure(@androidx.annotation.NonNull retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
                        if (!isAdded()) return;  // the screen was left before the reply arrived
                        Log.e("CACHE", "onFailure load cache 要闻");
                        // Marks the failure so load-more stops asking for pages until a request
                        // succeeds.
                        loadFailed = true;
                        // Falls back to the raw JSON saved by the last successful page-1 reply
                        // under this key, and rebuilds the feed from it when present.
                        String json = (String) SharedPrefsUtils.getNewsCacheValue(getActivity(), "要闻", "");
                        if (!TextUtils.isEmpty(json)) {
                            NewsHomeBean newsHomeBean = com.alibaba.fastjson.JSON.parseObject(json, NewsHomeBean.class);
                            if (newsHomeBean != null) {
                                showHomeData(newsHomeBean);
                            }
                        }
                        // Works out the new-row count for page 1 only: the index of the old first
                        // row in the current list. Index 0 shows the no-more-data toast, and any
                        // other index is shown as the count.
                        if (pageIndex1 == 1 && firstNewsId != -1) {
                            for (int i = 0; i < newsList.size(); i++) {
                                if (Integer.valueOf(newsList.get(i).getId()) == firstNewsId) {
                                    firstNewsPosition = i;
                                    if (i == 0) {
                                        if (AppApplication.fontSizeLevel == 0 && ActivityStack.isTopMainActivity()) {
                                            TopToast.make(getActivity(), getString(R.string.noMoreData), 0, AppApplication.channelAppbarHeight).show();
                                        }
                                    } else {
                                        if (AppApplication.fontSizeLevel == 0 && ActivityStack.isTopMainActivity()) {
                                            TopToast.make(getActivity(), String.format(getString(R.string.updateDataNumber), firstNewsPosition), 0, AppApplication.channelAppbarHeight).show();
                                        }
                                    }
                                    break;
                                }
                            }
                            // The old first row is no longer in the list, so the toast shows a
                            // fixed 20.
                            if (firstNewsPosition == -1) {
                                if (AppApplication.fontSizeLevel == 0 && ActivityStack.isTopMainActivity()) {
                                    TopToast.make(getActivity(), String.format(getString(R.string.updateDataNumber), 20), 0, AppApplication.channelAppbarHeight).show();
                                }
                            }
                        }
                        // Both spinners are closed, because this failure may belong to either a
                        // refresh or a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(@androidx.annotation.Nullable retrofit2.Call<okhttp3.ResponseBody> call, @androidx.annotation.NonNull retrofit2.Response<okhttp3.ResponseBody> response) {
                        if (!isAdded()) return;  // the screen was left before the reply arrived
                        // Saved before showHomeData overwrites firstNewsId, so the search below
                        // compares against the first row of the list that was on screen before.
                        final int previousFirstNewsId = firstNewsId;
                        try {
                            // A null body or bad JSON throws here and is caught below, which still
                            // lets the spinner-closing code after the try run.
                            String json = new String(response.body().bytes());
                            final NewsHomeBean newsHomeBean = com.alibaba.fastjson.JSON.parseObject(json, NewsHomeBean.class);
                            // msgcode 0 means success. Other codes only show a toast, and page
                            // state is left untouched.
                            if (newsHomeBean.getMsgcode() == 0) {
                                loadFailed = false;
                                // Copies the server's feature flags and links into AppApplication
                                // statics, where other code reads them.
                                AppApplication.showTycEntranceFlag = newsHomeBean.getShowTycEntrance();
                                AppApplication.specialShareZtIds = newsHomeBean.getSpecialZtId();
                                AppApplication.autoSearchFlag = newsHomeBean.getAutoSearch();
                                AppApplication.ztcTycEntranceFlag = newsHomeBean.getZtcTycEntrance();
                                AppApplication.shareSource = newsHomeBean.getShareSummary();
                                AppApplication.aiEntranceUrl = newsHomeBean.getAiEntrance();
                                // Drops the preloaded bean, so a later cacheLoader run cannot show
                                // it over fresher data.
                                HomeDataLoader.latestHomeBean = null;
                                if (pageIndex1 == 1) {
                                    // Page 1 replaces everything: the id set and list are cleared,
                                    // and the raw JSON is saved for the failure fallback before
                                    // the list is rebuilt.
                                    loadedIds.clear();
                                    newsList.clear();
                                    Log.e("CACHE", "save cache 要闻");
                                    SharedPrefsUtils.putNewsCacheValue(getActivity(), "要闻", json);
                                    showHomeData(newsHomeBean);
                                } else {
                                    Log.e("CACHE", "load more newsHomeBean.getAnnouncementList()=" + newsHomeBean.getAnnouncementList().size());
                                    Log.e("CACHE", "pageIndex=" + pageIndex1);
                                    int listSize = newsList.size();
                                    // On page 2 the announcement placeholder goes at the head of
                                    // the new page before the merge, so its id also ends up in
                                    // loadedIds.
                                    if (pageIndex1 == 2 && newsHomeBean.getAnnouncementList() != null && newsHomeBean.getAnnouncementList().size() > 0) {
                                        newsHomeBean.getNewslist()
                                                .add(0, new XinWenListViewBean(announcementTag, announcementId));
                                        newsAdapter.setHorizontalList(newsHomeBean.getAnnouncementList());
                                    }
                                    // Appends only rows not seen before and tells the adapter the
                                    // inserted range.
                                    appendUniqueNews(newsHomeBean.getNewslist(), newsList, loadedIds, newsAdapter);
                                    if (pageIndex1 == 2) {
                                        Log.e("CACHE", "load more newsHomeBean.getZjList()=" + newsHomeBean.getZjList().size());
                                        // Puts the column placeholder five rows into the appended
                                        // page. For example, with 40 rows shown before, it lands
                                        // at index 45. A full redraw follows because the inserted
                                        // range reported above no longer lines up.
                                        newsList.add(listSize + 5, new XinWenListViewBean(vtalkTag, vtalkId));
                                        newsAdapter.setZhuanlanList(newsHomeBean.getZjList());
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Runs for page 1 as well. After a refresh it becomes 2, so the
                                // next load-more asks for page 2.
                                pageIndex++;
                            } else {
                                // Toasts show only when fontSizeLevel is 0. Code 1 means no more
                                // data, and any other code shows the server message.
                                if (AppApplication.fontSizeLevel == 0) {
                                    if (1 == newsHomeBean.getMsgcode()) {
                                        Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        Toast.makeText(getActivity(), newsHomeBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Errors are only printed, so the feed keeps its current rows and the
                            // spinner code below still runs.
                            e.printStackTrace();
                        }
                        // Page 1 closes the refresh spinner and reports the new-row count, while
                        // later pages close the load-more spinner. For example, if the old first
                        // row now sits at index 7, the toast shows 7.
                        if (pageIndex1 == 1) {
                            if (previousFirstNewsId != -1) {
                                for (int i = 0; i < newsList.size(); i++) {
                                    if (Integer.valueOf(newsList.get(i).getId()) == previousFirstNewsId) {
                                        firstNewsPosition = i;
                                        if (i == 0) {
                                            if (AppApplication.fontSizeLevel == 0 && ActivityStack.isTopMainActivity()) {
                                                TopToast.make(getActivity(), getString(R.string.noMoreData), 0, AppApplication.channelAppbarHeight).show();
                                            }
                                        } else {
                                            if (AppApplication.fontSizeLevel == 0 && ActivityStack.isTopMainActivity()) {
                                                TopToast.make(getActivity(), String.format(getString(R.string.updateDataNumber), firstNewsPosition), 0, AppApplication.channelAppbarHeight).show();
                                            }
                                        }
                                        break;
                                    }
                                }
                                if (firstNewsPosition == -1) {
                                    if (AppApplication.fontSizeLevel == 0 && ActivityStack.isTopMainActivity()) {
                                        TopToast.make(getActivity(), String.format(getString(R.string.updateDataNumber), 20), 0, AppApplication.channelAppbarHeight).show();
                                    }
                                }
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    public void showHomeData(NewsHomeBean newsHomeBean) {
        // Takes the page's own list and filters it first, so the placeholder positions below count
        // only rows that remain.
        newsList = newsHomeBean.getNewslist();
        newsList = markReadAndFilter(newsList);
        int currentIndex = 0;

        // Top stories go first. currentIndex then equals their count, and every placeholder below
        // is placed relative to it.
        if (newsHomeBean.getTopNewsList() != null && newsHomeBean.getTopNewsList().size() > 0) {
            currentIndex += newsHomeBean.getTopNewsList().size();
            newsList.addAll(0, newsHomeBean.getTopNewsList());
        }
        // With a banner, the banner placeholder sits right after the top stories and flash news
        // right after it. With 2 top stories: 0–1 top, 2 banner, 3 flash, and any video
        // placeholder at index 11.
        if (newsHomeBean.getSwipperNewsList() != null && newsHomeBean.getSwipperNewsList().size() > 0) {
            newsList.add(currentIndex, new XinWenListViewBean(homeBannerTag, homeBannerId));
            if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0)
                newsList.add(currentIndex + 1, new XinWenListViewBean(kuaibaoTag, sectionIdThrees));
        } else {
            // Without a banner, this reads the row at currentIndex, so the list must have at least
            // one row after the top stories. Flash news goes after that row when its show type is
            // "m1", otherwise before it.
            if (newsList.get(currentIndex).getShowType().equals("m1")) {
                if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0)
                    newsList.add(currentIndex + 1, new XinWenListViewBean(kuaibaoTag, sectionIdThrees));
            } else {
                if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0)
                    newsList.add(currentIndex, new XinWenListViewBean(kuaibaoTag, sectionIdThrees));
            }
        }
        // The video placeholder needs at least currentIndex + 9 rows in the list, otherwise add
        // throws.
        if (newsHomeBean.getVideoAreaList() != null && newsHomeBean.getVideoAreaList().size() > 0)
            newsList.add(currentIndex + 9, new XinWenListViewBean(spRecommendTag, spRecommendId));

        if (newsList.size() > 0) {
            // Parsed as an int. A placeholder at the head also counts: the banner id "00000" gives
            // 0.
            firstNewsId = Integer.valueOf(newsList.get(0).getId());
        }

        // A new adapter is built on every rebuild and receives each section list beside the rows.
        newsAdapter = new NewsFeedAdapter(getActivity(), "", newsList, newsHomeBean.getZjList(), newsHomeBean.getJqrxzList(), newsHomeBean.getFlashNewsList(), newsHomeBean.getSwipperNewsList(), newsHomeBean.getVideoAreaList(), newsHomeBean.getAnnouncementList());
        newsRecycler.setAdapter(newsAdapter);
        newsRecycler.setVisibility(View.VISIBLE);
        loadingPic.setVisibility(View.GONE);
        newsRecycler.addOnScrollListener(scrollListener);
        // The callback reads newsList at click time, so it follows the list after any filtering by
        // onNewsClick.
        newsAdapter.setItemClickListener(new IntCallback() {
            @Override
            public void onResult(int index) {
                onNewsClick(newsList.get(index), index);
            }
        });

        // Records every id now shown, so page 2 merges against them.
        for (XinWenListViewBean bean : newsList) {
            String id = bean.getId();
            if (!loadedIds.contains(id)) {
                loadedIds.add(id);
            }
        }
    }

    /**
     * Builds the feed from the preloaded bean in the same way as showHomeData, and also places the
     * announcement placeholder at currentIndex + 13 and the column placeholder at currentIndex +
     * 20. Those positions need the list to be long enough.
     */
    public void showCachedHome(NewsHomeBean newsHomeBean) {
        // Cleared first because this build, unlike a page-1 reply, does not clear the id set
        // beforehand.
        loadedIds.clear();
        newsList = newsHomeBean.getNewslist();
        newsList = markReadAndFilter(newsList);
        int currentIndex = 0;

        if (newsHomeBean.getTopNewsList() != null && newsHomeBean.getTopNewsList().size() > 0) {
            currentIndex += newsHomeBean.getTopNewsList().size();
            newsList.addAll(0, newsHomeBean.getTopNewsList());
        }

        if (newsHomeBean.getSwipperNewsList() != null && newsHomeBean.getSwipperNewsList().size() > 0) {
            newsList.add(currentIndex, new XinWenListViewBean(homeBannerTag, homeBannerId));
            if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0) {
                newsList.add(currentIndex + 1, new XinWenListViewBean(kuaibaoTag, sectionIdThrees));
            }
            Log.i("home", "newsHomeBean.getSwipperNewsList().size() > 0");
        } else {
            Log.i("home", "newsHomeBean.getSwipperNewsList().size() = 0");
            if (newsList.get(currentIndex).getShowType().equals("m1")) {
                if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0) {
                    newsList.add(currentIndex + 1, new XinWenListViewBean(kuaibaoTag, sectionIdThrees));
                }
            } else {
                if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0) {
                    newsList.add(currentIndex, new XinWenListViewBean(kuaibaoTag, sectionIdThrees));
                }
            }
        }

        if (newsHomeBean.getVideoAreaList() != null && newsHomeBean.getVideoAreaList().size() > 0) {
            newsList.add(currentIndex + 9, new XinWenListViewBean(spRecommendTag, spRecommendId));
        }

        if (newsHomeBean.getAnnouncementList() != null && newsHomeBean.getAnnouncementList().size() > 0) {
            newsList.add(currentIndex + 13, new XinWenListViewBean(announcementTag, announcementId));
        }

        if (newsHomeBean.getZjList() != null && newsHomeBean.getZjList().size() > 0) {
            newsList.add(currentIndex + 20, new XinWenListViewBean(vtalkTag, vtalkId));
        }

        Log.i("test", "swipper size=" + (newsHomeBean.getSwipperNewsList() != null ? newsHomeBean.getSwipperNewsList().size() : 0));

        if (newsList.size() > 0) {
            firstNewsId = Integer.valueOf(newsList.get(0).getId());
        }
        newsAdapter = new NewsFeedAdapter(getActivity(), "", newsList, newsHomeBean.getZjList(), newsHomeBean.getJqrxzList(), newsHomeBean.getFlashNewsList(), newsHomeBean.getSwipperNewsList(), newsHomeBean.getVideoAreaList(), newsHomeBean.getAnnouncementList());
        newsRecycler.setAdapter(newsAdapter);
        newsRecycler.setVisibility(View.VISIBLE);
        loadingPic.setVisibility(View.GONE);
        newsRecycler.addOnScrollListener(scrollListener);
        newsAdapter.setItemClickListener(new IntCallback() {
            @Override
            public void onResult(int index) {
                onNewsClick(newsList.get(index), index);
            }
        });
        for (XinWenListViewBean bean : newsList) {
            String id = bean.getId();
            if (!loadedIds.contains(id)) {
                loadedIds.add(id);
            }
        }
        // Counts the preloaded data as page 1, so the next load-more asks for page 2.
        pageIndex++;
        // The preloaded bean is shown only once.
        HomeDataLoader.latestHomeBean = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        // Reads "channel" from the arguments, and uses an empty string when there are none.
        channel = bundle != null ? bundle.getString("channel") : "";
    }

    /**
     * Takes Object, so EventBus calls it for every posted event. It runs on the posting thread,
     * since no thread mode is set, and dispatches by type.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof AlbumOrderChange) {
            if (newsAdapter != null && newsAdapter.topicAdapter != null) {
                newsAdapter.topicAdapter.notifyDataSetChanged();
            }
        } else if (object instanceof AudioEvent) {
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            }
        } else if (object instanceof ChangeTheme) {
            if (((ChangeTheme) object).getMsg().equals("textsize")) {
                scrollToTop();
            }
        }
    }

    /**
     * Like onEvent, it is called for every posted event, on the posting thread, because the
     * annotation sets no thread mode.
     */
    @Subscribe
    public void onEventMainThread(Object obj) {
        if (obj instanceof LoginEvent) {
            // After a login event, video muting is switched off, but only while the adapter has a
            // current video view.
            if (newsAdapter != null && newsAdapter.currentVideoView != null && AppConstant.VIDEOMUTE) {
                AppConstant.VIDEOMUTE = false;
            }
        } else if (obj instanceof AlbumDeleteEvent) {
        }
    }

    public void setNightBackground() {
        rootView.setBackgroundResource(R.color.zxs_bg_night);
    }

    public void scrollToTop() {
        // Resets paging, then autoRefresh fires the refresh listener, which reloads page 1. The
        // null check covers calls made before initViews.
        pageIndex = 1;
        if (newsRecycler != null) {
            newsRecycler.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops players from both video libraries when the screen is paused.
        JCVideoPlayer.releaseAllVideos();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        JCVideoPlayer.releaseAllVideos();
        Jzvd.releaseAllVideos();
        // Reloads the stored read ids, so markReadAndFilter and onNewsClick use what is saved now.
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        // Resets the playing row after players were released above, and redraws so no row still
        // shows a playing state.
        if (newsAdapter != null && newsAdapter.playingPosition != -1) {
            newsAdapter.playingPosition = -1;
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posted once from initViews. It uses the preloaded bean when present, otherwise fetches the
     * current page, and asks for the floating item only while auto-play is on.
     */
    private Runnable cacheLoader = new Runnable() {
        @Override
        public void run() {
            if (null != HomeDataLoader.latestHomeBean) {
                Log.i("CACHE", "null != YaoWenPrepare.NEWSHOMEBEAN");
                showCachedHome(HomeDataLoader.latestHomeBean);
            } else {
                Log.i("CACHE", " xinwenhomefragment getHomeData");
                loadHomeList(pageIndex);
            }

            if (AppApplication.isAutoPlay) {
                loadFloatNews();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_home_list_fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initViews(View root) {
        rootView = root;
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when the same subscriber registers twice, so registration is skipped
            // when already done.
            EventBus.getDefault().register(this);
        }

        newsRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        loadingPic = (ImageView) rootView.findViewById(R.id.loading_pic);
        // Loads the themed loading GIF at its original size, since Integer.MIN_VALUE is Glide's
        // original-size marker. showHomeData hides the view once rows are shown.
        Glide.with(getActivity()).load(getActivity().obtainStyledAttributes(new int[]{
                R.attr.channel_loading_gif}).getResourceId(0, 0))
                .asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Integer.MIN_VALUE,
                        Integer.MIN_VALUE).into(loadingPic);
        layoutManager = new LinearLayoutManager(getActivity());
        newsRecycler.setLayoutManager(layoutManager);

        // Reads the stored robot flag, which defaults to false, and stores true right after the
        // first read. firstLaunch is therefore false only on the first run.
        firstLaunch = (Boolean) SharedPrefsUtils.getIsShowRobot(getActivity(), Boolean.FALSE);
        if (firstLaunch == false) {
            SharedPrefsUtils.setIsShowRobot(getActivity(), Boolean.TRUE);
        }

        // Today's date in yyyy-MM-dd on the device clock.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        todayDate = formatter.format(curDate);

        floatLayout = (SlidingAroundFrameLayout) rootView.findViewById(R.id.slidingAroundFrameLayout);
        floatNewsImage = (ImageView) rootView.findViewById(R.id.float_news);
        floatCloseImage = (ImageView) rootView.findViewById(R.id.float_ad_close);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);

        noNetText = (TextView) rootView.findViewById(R.id.tv_nonet);
        noNetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-network text retries from page 1.
                pageIndex = 1;
                loadHomeList(pageIndex);
            }
        });

        // Attached only in showHomeData and showCachedHome, after newsAdapter exists, so the
        // callbacks can use the adapter without a null check.
        scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 1 and 2 are RecyclerView's dragging and settling states. Idle is ignored.
                if (newState == 1 || newState == 2) {
                    // When the playing row has scrolled fully off screen, both players are
                    // released and the saved progress for the last URL is cleared, so the video
                    // does not resume there.
                    if (-1 != newsAdapter.playingPosition) {
                        if (layoutManager.findFirstVisibleItemPosition() > newsAdapter.playingPosition
                                || layoutManager.findLastVisibleItemPosition() < newsAdapter.playingPosition) {
                            JCVideoPlayer.releaseAllVideos();
                            Jzvd.releaseAllVideos();
                            newsAdapter.playingPosition = -1;
                            if (!TextUtils.isEmpty(AppApplication.lastUrl)) {
                                JCVideoPlayer.clearSavedProgress(getActivity(), AppApplication.lastUrl);
                                AppApplication.lastUrl = "";
                            }
                        }
                    }

                    firstVisiblePosition =
                            layoutManager.findFirstVisibleItemPosition();
                    lastVisiblePosition =
                            layoutManager.findLastVisibleItemPosition();

                    // The first scroll after a reset takes the current last visible item as the
                    // hide mark.
                    if (topScrollMark == -1)
                        topScrollMark = lastVisiblePosition;
                    // While swiping up, the image slides out once the first visible item reaches
                    // topScrollMark. For example, with a mark of 12 it hides when item 12 reaches
                    // the top. While swiping down, it slides back in at or above bottomScrollMark,
                    // or at the list top. After either check the host activity, which must be a
                    // BaseActivity, redraws its audio views.
                    if (firstVisiblePosition >= topScrollMark && animateVisible && scrollDirection == 1) {
                        animateVisible = false;
                        floatLayout.setTranslateAnimation(SlidingAroundFrameLayout.TypeEnum.RIGHT);
                    } else {
                        if ((lastVisiblePosition <= bottomScrollMark || atListTop) && animateVisible == false && scrollDirection == 2) {
                            animateVisible = true;
                            floatLayout.setTranslateAnimation(SlidingAroundFrameLayout.TypeEnum.LEFT);
                        }
                    }
                    ((BaseActivity) getActivity()).refreshAudioViews();
                }
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Item 0 being first visible counts as the top, even if it is only partly shown.
                if (layoutManager.findFirstVisibleItemPosition() == 0)
                    atListTop = true;
                else
                    atListTop = false;
            }
        };

        // tracks the swipe direction (1 = up, 2 = down) used to slide the floating image in and out
        newsRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only up, down and move are handled. Other actions leave the state as it is.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        touchTracking = false;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        touchTracking = true;
                        downTouchY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A move with tracking off starts a new baseline y.
                        if (touchTracking == false) {
                            touchTracking = true;
                            touchStartY = event.getY();
                        } else {
                            // Each move is compared with the previous move's y: a smaller y is
                            // direction 1, a larger y is direction 2. A move against the current
                            // direction raises scrollSteps, and the fourth such move flips the
                            // direction and records the matching mark from the last scroll
                            // positions.
                            if (touchStartY != 0 && (event.getY() < touchStartY)) {
                                if (scrollDirection == 2) {
                                    scrollSteps++;
                                    if (scrollSteps > 3) {
                                        scrollSteps = 0;
                                        scrollDirection = 1;
                                        topScrollMark = lastVisiblePosition;
                                    }
                                } else
                                    scrollDirection = 1;
                            }
                            if (touchStartY != 0 && (event.getY() > touchStartY)) {
                                if (scrollDirection == 1) {
                                    scrollSteps++;
                                    if (scrollSteps > 3) {
                                        scrollSteps = 0;
                                        scrollDirection = 2;
                                        bottomScrollMark = firstVisiblePosition;
                                    }
                                } else
                                    scrollDirection = 2;
                            }
                            // The baseline follows every move, so each comparison is with the step
                            // just before.
                            touchStartY = event.getY();
                        }
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Refresh stops players, resets paging and all swipe marks so the float logic
                // starts fresh, reloads page 1, asks for the floating item when auto-play is on,
                // and posts a RefreshEvent for other subscribers.
                JCVideoPlayer.releaseAllVideos();
                Jzvd.releaseAllVideos();
                pageIndex = 1;
                lastVisiblePosition = -1;
                firstVisiblePosition = -1;
                topScrollMark = -1;
                bottomScrollMark = -1;
                scrollDirection = 0;
                loadHomeList(pageIndex);
                if (AppApplication.isAutoPlay) {
                    loadFloatNews();
                }
                EventBus.getDefault().post(new RefreshEvent());
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // After a failed load, load-more only closes its spinner. A later successful
                // reply, such as a pull refresh, clears loadFailed.
                if (!loadFailed)
                    loadHomeList(pageIndex);
                else
                    refreshlayout.finishLoadMore();
            }
        });
        // Must be loaded before cacheLoader runs, because markReadAndFilter calls contains on this
        // string.
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        // Logged-in users get the night background colour, and everyone else gets the pressed-item
        // colour.
        if (AppApplication.getInstance().isLoggedIn()) {
            setNightBackground();
        } else {
            setPressedBackground();
        }

        // Runs cacheLoader 100 ms later on a Handler bound to the calling thread's looper, after
        // every view and listener above is set.
        new Handler().postDelayed(cacheLoader, 100);
    }

}
