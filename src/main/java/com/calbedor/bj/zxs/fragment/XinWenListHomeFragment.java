/*
 * Shows the home headline news list in a pull-to-refresh RecyclerView and keeps it in step with
 * paging, read marks and ignored items. Data arrives either from a preloaded bean in YaoWenPrepare
 * or from getHomeData; both paths go through dealData and then insert placeholder rows (banner,
 * flash news, video, announcement, column area) at fixed positions before a new NewsHomeAdapter is
 * built. Later pages are appended through addUniquelist, which drops ids already in the shared ids
 * list. A touch listener works out the swipe direction, and the scroll listener uses it to slide
 * the floating image in or out and to release videos that leave the screen. Page 1 JSON is cached
 * and reloaded when a request fails.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.adapter.NewsHomeAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.FloatNews;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.GetHowWord;
import com.calbedor.bj.zxs.event.RobotShake;
import com.calbedor.bj.zxs.event.VoiceBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.NewsHomeBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.YaoWenPrepare;
import com.calbedor.bj.zxs.view.TopToast;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;
import com.calbedor.bj.zxs.wigdet.SlidingAroundFrameLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 要闻列表模块
 */

public class XinWenListHomeFragment extends BaseLazyLoadingFragment {

    /**
     * Titles for the placeholder rows that loadFirstPageData and loadPrepareData insert into
     * newsList. Each pairs with the ID constant of the same area below, and both are passed to the
     * XinWenListViewBean constructor.
     */
    public static String HomeBannerLayoutTitle = "homebanner";
    public static String ZJAreaLayoutTitle = "vtalk";
    public static String KBAreaLayoutTitle = "kuaibao";
    public static String PGAreaLayoutTitle = "pangu";
    public static String RECOMMENDAreaLayoutTitle = "recommend";
    public static String SPRECOMMENDLayoutTitle = "sprecommend";
    public static String REPORTERLayoutTitle = "reporter";
    public static String ANNOUNCEMENTLayoutTitle = "announcement";
    public static String TYCLayoutTitle = "tyc";

    /**
     * IDs for the placeholder rows. They are numeric strings, so Integer.valueOf in the update
     * count scan can parse them, for example "33333" gives 33333. They also go into the ids list,
     * so a fetched item with one of these ids is dropped as a duplicate.
     */
    public static String KBAreaLayoutID = "33333";
    public static String PGAreaLayoutID = "22222";
    public static String HomeBannerLayoutID = "00000";
    public static String ZJAreaLayoutID = "11111";
    public static String RECOMMENDAreaLayoutID = "44444";
    public static String SPRECOMMENDLayoutID = "55555";
    public static String REPORTERLayoutID = "44455";
    public static String ANNOUNCEMENTLayoutID = "44456";
    public static String TYCLayoutID = "44457";

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    public static int nowSize;
    private String channel;
    private TextView nonet;
    /**
     * Rows that back the adapter: news items plus placeholder rows. loadFirstPageData and
     * loadPrepareData replace it with the bean's list. addUniquelist grows it in place, and
     * clickNews re-filters it.
     */
    private ArrayList<XinWenListViewBean> newsList = new ArrayList<>();
    /**
     * Next page number to request. Reset to 1 on refresh or retry, and raised by one after each
     * successful page or after preloaded data is shown.
     */
    private int count = 1;

    /**
     * Every id now in newsList, placeholders included. addUniquelist checks it so that a later
     * page never adds a row twice. It is cleared whenever page 1 is rebuilt.
     */
    List<String> ids = new ArrayList<>();
    LinearLayoutManager layoutManager;
    NewsHomeAdapter newsHomeAdapter;
    private View mView;
    int kuaibaoIndex = 0;
    /**
     * Id of the row that was on top before a page 1 reload, or -1. The reload looks for it to
     * count how many new rows appeared above it.
     */
    int firstNewsId = -1;
    /**
     * Index where firstNewsId was found after the last page 1 reload; -1 while it has not been
     * found.
     */
    int updateCount = -1;
    /**
     * True while the sliding float layout is shown. It stops the scroll listener from starting the
     * same slide animation twice.
     */
    private boolean isTabShow = true;
    private float downY = 0.0f;

    SlidingAroundFrameLayout slidingAroundFrameLayout;
    ImageView moreKb, float_news,float_ad_close;
    private LinearLayout hearderViewLayout;
    Boolean isShowRobot;
    private View kb_view;
    /**
     * Set on the first ACTION_DOWN or ACTION_MOVE of a gesture. The first MOVE without a DOWN only
     * records lastY and does not yet count a direction.
     */
    boolean isActionDown = false;
    /**
     * Positions captured while scrolling. The two "save" values are snapshots taken when the swipe
     * direction flips, and the hide/show thresholds are measured against them. -1 means not
     * captured yet.
     */
    int lastVisablePosition = -1;
    int firstVisablePosition = -1;
    int saveLastVisablePosition = -1;
    int saveFirstVisablePosition = -1;
    int verticalDirection = 0;//1：上滑；2：下滑
    float lastY = 0;
    /**
     * Counts MOVE events that go against the current direction. Only more than three in a row
     * switch verticalDirection, so a small jitter does not flip it.
     */
    int scrollDirectionCount = 0;
    boolean isTop = false;//是否在第一项
    RecyclerView.OnScrollListener onScrollListener;
    String cacheDate ;
    private RelativeLayout xw_search_btn_rela;
    /**
     * Comma-separated ids of news the user has opened, as stored in SharePreferences. dealData
     * tests membership with String.contains.
     */
    private String savedNewsIds;


    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_home_list_fragment;
    }

    /**
     * Set when the last request failed and cleared on the next success. While it is set, load-more
     * only closes the footer and sends no request.
     */
    boolean networkError = false;

    @Override
    protected void initView(View view) {
        // Kept so nightMode and dayMode can recolor the root view after initView.
        mView = view;
        //先注册Eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The stored robot flag is read here and set to true on the first run, so later launches
        // read true.
        isShowRobot = (Boolean) SharePreferences.getShowRobot(getActivity(), false);
        if (!isShowRobot) {
            SharePreferences.setShowRobot(getActivity(), true);
        }
        cacheDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        slidingAroundFrameLayout = view.findViewById(R.id.slidingAroundFrameLayout);
        float_news = view.findViewById(R.id.float_news);
        float_ad_close = view.findViewById(R.id.float_ad_close);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Load-more starts on its own near the end of the list, and the list content does not take
        // touches while a load runs.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setDisableContentWhenLoading(true);
        nonet = view.findViewById(R.id.tv_nonet);

        // Tapping the no-network text retries from page 1.
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = 1;
                getHomeData(count);
            }
        });

        // The search header is inflated with no parent. Tapping anywhere on it opens the search
        // activity with a news search type and the list URL as extras.
        hearderViewLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.headview, null);
        xw_search_btn_rela = hearderViewLayout.findViewById(R.id.xw_search_btn);
        hearderViewLayout.setOnClickListener((v) -> {
                Intent intent = new Intent(getActivity(), XinWenSearchActivity.class);
                intent.putExtra("url", "https://jw.jwview.com/jwview/getNewsList");
                intent.putExtra("searchType", "news");
                getActivity().startActivity(intent);
         });

        // When a scroll starts or settles, releases video that has left the screen and decides
        // whether the floating layout slides out or back, using the direction from the touch
        // listener.
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only runs while a drag or fling is under way; the IDLE state is skipped.
                if (RecyclerView.SCROLL_STATE_IDLE != newState) {
                    if (-1 != newsHomeAdapter.playPosition) {
                        //不为-1说明有播放，对应的Item滑出可见区域
                        if ((layoutManager.findFirstVisibleItemPosition() > newsHomeAdapter.playPosition) || (layoutManager.findLastVisibleItemPosition() < newsHomeAdapter.playPosition)) {
                            // The playing row is above the first or below the last visible
                            // position, so all video is released and the adapter is told that
                            // nothing plays.
                            JCVideoPlayer.releaseAllVideos();
                            newsHomeAdapter.playPosition = -1;
                            // Clears the saved progress of the last live URL and empties it, so
                            // the same stream does not resume later from a stale point.
                            if (!TextUtils.isEmpty(AppApplication.lastZbUrl)) {
                                JCVideoPlayer.clearSavedProgress(getActivity(), AppApplication.lastZbUrl);
                                AppApplication.lastZbUrl = "";
                            }
                        }
                    }

                    // Positions are read on each scroll state change. They become the snapshots
                    // that the touch listener stores when the direction flips.
                    firstVisablePosition = layoutManager.findFirstVisibleItemPosition();
                    lastVisablePosition = layoutManager.findLastVisibleItemPosition();
                    // On the first scroll after a reset there is no snapshot yet, so the current
                    // last visible position is used as the threshold for hiding.
                    if (saveLastVisablePosition == -1) {
                        saveLastVisablePosition = lastVisablePosition;
                    }
                    // Hides the float when swiping up and the first visible row has reached the
                    // last row seen at the direction change. Example: a snapshot of 5 hides it
                    // once row 5 is at the top, so a full screen has gone by.
                    if (firstVisablePosition >= saveLastVisablePosition && isTabShow && verticalDirection == 1) {
                        isTabShow = false;
                        slidingAroundFrameLayout.setTranslateAnimation(SlidingAroundFrameLayout.TypeEnum.RIGHT);
                    } else if ((lastVisablePosition <= saveFirstVisablePosition || isTop) && !isTabShow && verticalDirection == 2) {
                        // Shows it again when swiping down and the last visible row is back at or
                        // above the first row saved at the flip, or the list has reached its top.
                        isTabShow = true;
                        slidingAroundFrameLayout.setTranslateAnimation(SlidingAroundFrameLayout.TypeEnum.LEFT);
                    }
                    ((BaseActivity) getActivity()).shrinkAudio();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps isTop current on every scroll so that the show rule above can also fire at
                // the very top of the list.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    isTop = true;
                } else {
                    isTop = false;
                }
            }
        };
        // Works out the swipe direction from finger movement. Finger Y going down on screen means
        // 1 (swipe up) and going up means 2 (swipe down).
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: //按下
                        isActionDown = true;
                        downY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        isActionDown = false;
                        break;
                    // Each MOVE compares the new Y with the previous one. Equal values change
                    // nothing but still update lastY.
                    case MotionEvent.ACTION_MOVE:
                        // The first MOVE of a gesture only stores a starting Y.
                        if (!isActionDown) {
                            isActionDown = true;
                            lastY = motionEvent.getY();
                        } else {
                            // A lastY of 0 is read as no previous sample, so no direction is
                            // judged on it.
                            if (lastY != 0) {
                                if (motionEvent.getY() < lastY) {
                                    if (verticalDirection == 2) {
                                        ++scrollDirectionCount;

                                        // Example: the direction is 2 and the finger moves up on
                                        // four MOVE events in a row; the count goes 1, 2, 3, 4
                                        // and, on passing 3, the direction becomes 1 and the count
                                        // resets.
                                        if (scrollDirectionCount > 3) {
                                            scrollDirectionCount = 0;
                                            verticalDirection = 1;
                                            // Stores the last visible position at the flip to up.
                                            // The scroll listener hides the float once the first
                                            // visible row passes it.
                                            saveLastVisablePosition = lastVisablePosition;
                                        }
                                    } else {
                                        verticalDirection = 1;
                                    }
                                } else if (motionEvent.getY() > lastY) {
                                    if (verticalDirection == 1) {
                                        ++scrollDirectionCount;
                                        if (scrollDirectionCount > 3) {
                                            scrollDirectionCount = 0;
                                            verticalDirection = 2;
                                            // Stores the first visible position at the flip to
                                            // down. The scroll listener shows the float again when
                                            // the last visible row comes back to it.
                                            saveFirstVisablePosition = firstVisablePosition;
                                        }
                                    } else {
                                        verticalDirection = 2;
                                    }
                                }
                            }
                            lastY = motionEvent.getY();
                        }
                        break;
                }

                // Returns false so that the RecyclerView still scrolls and handles clicks for
                // these events.
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh stops video, resets paging and every scroll snapshot and
                // direction to their start values, and then loads page 1.
                JCVideoPlayer.releaseAllVideos();
                count = 1;
                lastVisablePosition = -1;
                firstVisablePosition = -1;
                saveLastVisablePosition = -1;
                saveFirstVisablePosition = -1;
                verticalDirection = 0;
                getHomeData(count);
                // The float image is fetched again only while it has not been closed; its close
                // button clears this flag.
                if (AppApplication.isShowFloatWindow) {
                    getFloatWindow();
                }
                // Asks other EventBus subscribers to fetch hot words again after a refresh.
                EventBus.getDefault().post(new GetHowWord());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                                                @Override
                                                public void onLoadMore(RefreshLayout refreshLayout) {
                                                        if(!networkError) {//网络出错时不加载更多
                                                            getHomeData(count);
                                                        }else{
                                                            refreshLayout.finishLoadMore();
                                                        }
                                                }
                                            }
        );
        // Read before dealData first runs, because dealData calls contains on this string.
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        xw_search_btn_rela.setVisibility(View.VISIBLE);
        if (AppApplication.getApp().isNightMode()) {
            nightMode();
        } else {
            dayMode();
        }
        //延迟100ms加载数据
        new Handler().postDelayed(LOAD_DATA,100);

    }

    /**
     * Runs 100 ms after initView on the main looper. Preloaded data is used once if present, and
     * otherwise page 1 is requested with count still 1.
     */
    private Runnable LOAD_DATA = new Runnable() {
        @Override
        public void run() {
            if(null != YaoWenPrepare.NEWSHOMEBEAN){//有预加载的数据就直接使用
                Log.i("CACHE","null != YaoWenPrepare.NEWSHOMEBEAN");
                loadPrepareData(YaoWenPrepare.NEWSHOMEBEAN);
            }else {//否则请求接口
                Log.i("CACHE"," xinwenhomefragment getHomeData");
                getHomeData(count);
            }
            // The float request runs after the list request or the preloaded data, whichever path
            // was taken.
            if (AppApplication.isShowFloatWindow) {
                getFloatWindow();
            }
        }
    };


    /**
     * Fetches the floating image entry. bindToLifecycle ends the subscription with the fragment's
     * lifecycle, and the result is handled on the main thread.
     */
    private void getFloatWindow() {
        IdeaApi.getApiService().getActivity().compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<FloatNews>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<FloatNews> model) {
                        FloatNews floatNews = model.getData();
                        // The views stay hidden until Glide reports the image ready, so a failed
                        // load shows nothing. SOURCE disk caching keeps the original download.
                        Glide.with(getActivity()).load(model.getData().getFloatImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Once the image is drawn, the float and its close button are
                                // shown, and the layout slides in if it is not already open.
                                slidingAroundFrameLayout.setVisibility(View.VISIBLE);
                                float_news.setVisibility(View.VISIBLE);
                                float_ad_close.setVisibility(View.VISIBLE);
                                AppApplication.isShowFloatWindow = true;
                                // Sets isTabShow before sliding in so the scroll listener's later
                                // hide check sees the float as shown.
                                if (!slidingAroundFrameLayout.isOpen) {
                                    isTabShow = true;
                                    slidingAroundFrameLayout.setTranslateAnimation(SlidingAroundFrameLayout.TypeEnum.LEFT);
                                }
                                return false;
                            }
                        }).into(float_news);
                        // Closing hides the float and turns off the flag that makes refreshes
                        // fetch it again.
                        float_ad_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                slidingAroundFrameLayout.setVisibility(View.GONE);
                                float_news.setVisibility(View.GONE);
                                float_ad_close.setVisibility(View.GONE);
                                AppApplication.isShowFloatWindow = false;
                            }
                        });
                        // A tap opens the item through NewsManager with fields from the FloatNews
                        // that this response captured.
                        float_news.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new NewsManager().newsIntent(getActivity(), floatNews.getClassify(), floatNews.getId(), "",
                                        floatNews.getPicture(), "", floatNews.getTitle(), floatNews.getLink(), "", "", "", floatNews.getVideoShowType());

                            }
                        });
                    }

                    @Override
                    public void onFail(BasicBean<FloatNews> model) {
                        // A failed response hides the float area and both of its views.
                        slidingAroundFrameLayout.setVisibility(View.GONE);
                        float_news.setVisibility(View.GONE);
                        float_ad_close.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the channel from the arguments and falls back to an empty string when none were
        // given.
        Bundle bundle = getArguments();
        channel = bundle != null ? bundle.getString("channel") : "";
    }

    /**
     * Both mode methods need mView and the header view, so they are only valid after initView has
     * assigned them.
     */
    public void nightMode() {
        mView.setBackgroundResource(R.color.zxs_bg_night);
        hearderViewLayout.setBackgroundResource(R.color.zxs_bg_night);
        xw_search_btn_rela.setBackgroundResource(R.drawable.search_background_night);
    }

    public void dayMode() {
        mView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        hearderViewLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        xw_search_btn_rela.setBackgroundResource(R.drawable.search_background);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Video stops whenever the screen resumes, and the read id string is reloaded so that
        // items opened elsewhere show as read.
        JCVideoPlayer.releaseAllVideos();
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        // Clears the adapter's playing position and redraws every row so that no row still looks
        // as if it were playing.
        if (null != newsHomeAdapter) {
            if (-1 != newsHomeAdapter.playPosition) {
                newsHomeAdapter.playPosition = -1;
                newsHomeAdapter.notifyDataSetChanged();
            }
        }

    }

    //点击跳转
    public void clickNews(XinWenListViewBean newsListBean, int position) {

        // The id and a trailing comma are appended once and saved at once, so the read mark lasts
        // after the app closes.
        if (!savedNewsIds.contains(newsListBean.getId())) {
            savedNewsIds = savedNewsIds + newsListBean.getId() + ",";
            SharePreferences.setNewsReadId(getActivity(), savedNewsIds);
        }

        // Rows whose showType is "m0" or empty and whose classify is "zt" do nothing on tap. All
        // other rows are re-marked and redrawn.
        if (!(("m0".equals(newsListBean.getShowType()) || "".equals(newsListBean.getShowType())) && (newsListBean.getClassify().equals("zt")))) {
            //该卡片不跳转
            if (!newsListBean.getId().equals(XinWenListHomeFragment.PGAreaLayoutID)) {
                // The placeholder for the PG area does not navigate, but its row is still
                // re-marked below.
                Log.e("test","clickNews = "+newsListBean.toString());
                new NewsManager().newsIntentFromBean(getActivity(),newsListBean);
            }
            //更新数据源的已读状态
            int shown = newsList.size();
            // Runs dealData again so that the clicked row now shows as read. The filter can also
            // drop rows added to IgnoreList since the last pass, which changes the size checked
            // below.
            newsList = dealData(newsList);
            //更新此条数据为已点击
            if(null != newsHomeAdapter) {
                // Resets the adapter's open "not interested" position before redrawing the
                // clicked row; when dealData dropped rows in IgnoreList, the rows below them moved
                // up and the whole list is redrawn.
                newsHomeAdapter.openUnInteresting = -1;
                if (newsList.size() != shown) {
                    newsHomeAdapter.notifyDataSetChanged();
                } else {
                    newsHomeAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Builds page 1 from a bean: filters the news list, then inserts placeholders. The 9, 13 and
     * 20 indices count after earlier inserts, and ArrayList.add throws when the list is shorter
     * than the index at that point.
     */
    public void loadFirstPageData(NewsHomeBean newsHomeBean){
        newsList = newsHomeBean.getNewslist();
        // Read marks and ignore filtering are applied before the placeholders go in, so the fixed
        // indices count filtered rows.
        newsList = dealData(newsList);

        //轮播Banner区域，放在第一个
        if (newsHomeBean.getSwipperNewsList() != null && newsHomeBean.getSwipperNewsList().size() > 0) {
            // With a banner, the banner is row 0 and flash news, when present, is row 1.
            newsList.add(0, new XinWenListViewBean(HomeBannerLayoutTitle, HomeBannerLayoutID));
            if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0)
                newsList.add(1, new XinWenListViewBean(KBAreaLayoutTitle, KBAreaLayoutID));
        } else {
            // Without a banner, flash news goes after the first item when that item's showType is
            // "m1" and on top otherwise. newsList.get(0) needs at least one row here.
            if (newsList.get(0).getShowType().equals("m1")) {
                if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0)
                    newsList.add(1, new XinWenListViewBean(KBAreaLayoutTitle, KBAreaLayoutID));
            } else {
                if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0)
                    newsList.add(0, new XinWenListViewBean(KBAreaLayoutTitle, KBAreaLayoutID));
            }

        }


        // Example with banner and flash news: two placeholders come first, so the video row lands
        // after seven news items.
        if (newsHomeBean.getVideoAreaList() != null && newsHomeBean.getVideoAreaList().size() > 0)
            newsList.add(9, new XinWenListViewBean(SPRECOMMENDLayoutTitle, SPRECOMMENDLayoutID));
        if (newsHomeBean.getAnnouncementList() != null && newsHomeBean.getAnnouncementList().size() > 0)
            newsList.add(13, new XinWenListViewBean(ANNOUNCEMENTLayoutTitle, ANNOUNCEMENTLayoutID));

        if (newsHomeBean.getZjList() != null && newsHomeBean.getZjList().size() > 0) {
            newsList.add(20, new XinWenListViewBean(ZJAreaLayoutTitle, ZJAreaLayoutID));
        }
        // A new adapter is built each time and given the area lists that the placeholder rows
        // stand for.
        newsHomeAdapter = new NewsHomeAdapter(getActivity(), "", newsList, newsHomeBean.getZjList(),
                newsHomeBean.getJqrxzList(), newsHomeBean.getFlashNewsList(), newsHomeBean.getSwipperNewsList(), newsHomeBean.getVideoAreaList(), newsHomeBean.getAnnouncementList());
        recyclerView.setAdapter(newsHomeAdapter);
        // Adds the scroll listener only once there is an adapter, because the listener reads
        // newsHomeAdapter.playPosition.
        recyclerView.addOnScrollListener(onScrollListener);
        newsHomeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Looks up the row in the newsList field at tap time, so the lookup follows any
                // later reassignment.
                clickNews(newsList.get(position), position);

            }
        });

        // Seeds ids with every row shown so that load-more will not add them again.
        for (XinWenListViewBean xinWenBean : newsList) {
            String xinWenId = xinWenBean.getId();
            if (!ids.contains(xinWenId)) {
                ids.add(xinWenId);
            }
        }
    }

    /**
     * Requests one page of 40 items for the stored user id. Retrofit calls back on the main
     * thread, and both callbacks finish the refresh or load-more footer when they end.
     */
    public void getHomeData(final int page) {
        IdeaApi.getApiService().getHomeList2(SharePreferences.getUserId(getActivity(), ""), page, "40" + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!isAdded()) return;  // the screen was left before the reply arrived
                try {
                    // The body is read and parsed inside the try, so a missing body or bad JSON
                    // ends up in the catch and the footer still closes below.
                    String jsonString = new String(response.body().bytes());
                    NewsHomeBean newsHomeBean = JSONObject.parseObject(jsonString, NewsHomeBean.class);
                    // A msgcode of 0 is success, 1 means no more data, and any other value shows
                    // the server message.
                    if (newsHomeBean.getMsgcode() == 0) {
                        networkError = false;
                        Log.e("CACHE","getHomeData 要闻");
                        AppApplication.ShowTycEntrance = newsHomeBean.getShowTycEntrance();
                        // Drops the preloaded bean so that LOAD_DATA cannot show stale data after
                        // a live reply.
                        YaoWenPrepare.NEWSHOMEBEAN = null;
                        if (page == 1) {

                            // Page 1 empties the id set and the list before rebuilding them from
                            // the reply.
                            ids.clear();
                            newsList.clear();
                            if (newsList.size() > 0) {
                                firstNewsId = Integer.valueOf(newsList.get(0).getId());
                            }

                            Log.e("CACHE","save cache 要闻");
                            // The raw page 1 JSON is saved so that onFailure can rebuild the list
                            // offline.
                            SharePreferences.setNewsCache(getActivity(), "要闻", jsonString);

                            loadFirstPageData(newsHomeBean);


                        } else {
                            Log.e("CACHE","load more 要闻");

                            // Later pages append only unseen ids and notify the adapter of the
                            // inserted range.
                            addUniquelist(newsHomeBean.getNewslist(), newsList, ids, newsHomeAdapter);

                        }
                        // The page counter moves on only after a success, so a failed or empty
                        // page is requested again next time.
                        count++;

                    } else if(1 ==newsHomeBean.getMsgcode()){
                        // A msgcode of 1 leaves count unchanged and shows the no-more-data
                        // message.
                        Toast.makeText(getActivity(), getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText( getActivity(), newsHomeBean.getMessage(), Toast.LENGTH_SHORT ).show();
                    }
                } catch (Exception e) {
                    // Errors are only logged so that the footer handling after the try still runs.
                    e.printStackTrace();
                }
                // On page 1, the previous top row is looked up to tell the user how many new rows
                // came in above it.
                if (page == 1) {
                    if (firstNewsId != -1) {
                        for (int i = 0; i < newsList.size(); i++) {
                            // Example: the old top id now sits at index 3, so the message reports
                            // 3 updates; index 0 shows the no-new-data text instead.
                            if (Integer.valueOf(newsList.get(i).getId()) == firstNewsId) {
                                updateCount = i;
                                if (updateCount == 0) {
                                    TopToast.makeText(getActivity(), getString(R.string.noMoreData), Toast.LENGTH_SHORT, AppApplication.HomeAppbarLayout).show();
                                } else {
                                    TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), updateCount), Toast.LENGTH_SHORT, AppApplication.HomeAppbarLayout).show();
                                }
                                break;
                            }
                        }
                        if (updateCount == -1) {
                            // When the old top row is not in the new list at all, the message
                            // reports 20.
                            TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 20), Toast.LENGTH_SHORT, AppApplication.HomeAppbarLayout).show();
                        }
                    }
                    // Only the footer that matches the request is closed.
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isAdded()) return;  // the screen was left before the reply arrived
                Log.e("CACHE","onFailure load cache 要闻");
                // The failure flag blocks load-more until a later request succeeds.
                networkError = true;
                // Falls back to the cached page 1 JSON for any failed page and rebuilds the list
                // from it as page 1.
                String cache = (String) SharePreferences.getNewsCache(getActivity(),"要闻","");
                if(!TextUtils.isEmpty(cache)){
                    NewsHomeBean newsHomeBean = JSONObject.parseObject(cache, NewsHomeBean.class);
                    if(null != newsHomeBean) {
                        // A null result from the cached JSON is skipped, and the current list
                        // stays.
                        loadFirstPageData(newsHomeBean);
                    }
                }
                if (page == 1) {
                    if (firstNewsId != -1) {
                        for (int i = 0; i < newsList.size(); i++) {
                            if (Integer.valueOf(newsList.get(i).getId()) == firstNewsId) {
                                updateCount = i;
                                if (updateCount == 0) {
                                    TopToast.makeText(getActivity(), getString(R.string.noMoreData), Toast.LENGTH_SHORT, AppApplication.HomeAppbarLayout).show();
                                } else {
                                    TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), updateCount), Toast.LENGTH_SHORT, AppApplication.HomeAppbarLayout).show();
                                }
                                break;
                            }
                        }
                        if (updateCount == -1) {
                            TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 20), Toast.LENGTH_SHORT, AppApplication.HomeAppbarLayout).show();
                        }
                    }
                }

                // Both footers are closed, since a failure can come from either a refresh or a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    //加载预加载的数据
    public void loadPrepareData(NewsHomeBean newsHomeBean){

        // Captures the current top id before the list is replaced, for the update count on a later
        // page 1 reload.
        ids.clear();
        if (newsList.size() > 0) {
            firstNewsId = Integer.valueOf(newsList.get(0).getId());
        }

        // Uses the preloaded news list directly as the backing list; the placeholder steps below
        // match loadFirstPageData.
        newsList = newsHomeBean.getNewslist();

        newsList = dealData(newsList);

        //轮播Banner区域，放在第一个
        if (newsHomeBean.getSwipperNewsList() !=null && newsHomeBean.getSwipperNewsList().size() > 0) {
            newsList.add(0, new XinWenListViewBean(HomeBannerLayoutTitle, HomeBannerLayoutID));
            if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0)
                newsList.add(1, new XinWenListViewBean(KBAreaLayoutTitle, KBAreaLayoutID));
            Log.i("home", "newsHomeBean.getSwipperNewsList().size() > 0");
        } else {
            Log.i("home", "newsHomeBean.getSwipperNewsList().size() = 0");
            if (newsList.get(0).getShowType().equals("m1")) {
                if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0)
                    newsList.add(1, new XinWenListViewBean(KBAreaLayoutTitle, KBAreaLayoutID));
            } else {
                if (newsHomeBean.getFlashNewsList() != null && newsHomeBean.getFlashNewsList().size() > 0)
                    newsList.add(0, new XinWenListViewBean(KBAreaLayoutTitle, KBAreaLayoutID));
            }

        }

        if (newsHomeBean.getVideoAreaList() != null && newsHomeBean.getVideoAreaList().size() > 0)
            newsList.add(9, new XinWenListViewBean(SPRECOMMENDLayoutTitle, SPRECOMMENDLayoutID));
        if (newsHomeBean.getAnnouncementList() != null && newsHomeBean.getAnnouncementList().size() > 0)
            newsList.add(13, new XinWenListViewBean(ANNOUNCEMENTLayoutTitle, ANNOUNCEMENTLayoutID));

        if (newsHomeBean.getZjList() != null && newsHomeBean.getZjList().size() > 0) {
            newsList.add(20, new XinWenListViewBean(ZJAreaLayoutTitle, ZJAreaLayoutID));
        }
        Log.i("test","swipper size="+(newsHomeBean.getSwipperNewsList() != null ? newsHomeBean.getSwipperNewsList().size() : 0));
        newsHomeAdapter = new NewsHomeAdapter(getActivity(), "", newsList, newsHomeBean.getZjList(),
                newsHomeBean.getJqrxzList(), newsHomeBean.getFlashNewsList(), newsHomeBean.getSwipperNewsList(), newsHomeBean.getVideoAreaList(), newsHomeBean.getAnnouncementList());
        recyclerView.setAdapter(newsHomeAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
        newsHomeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                clickNews(newsList.get(position), position);

            }
        });

        for (XinWenListViewBean xinWenBean : newsList) {
            String xinWenId = xinWenBean.getId();
            if (!ids.contains(xinWenId)) {
                ids.add(xinWenId);
            }
        }

        // The preloaded data counts as page 1, so the next load-more asks for page 2.
        count++;
        // Clears the shared preload so that it is used once only.
        YaoWenPrepare.NEWSHOMEBEAN = null;
    }

    //标记已读，过滤掉不感兴趣的
    public ArrayList<XinWenListViewBean> dealData(ArrayList<XinWenListViewBean> list){
        // Marks each row read or unread from savedNewsIds and removes ignored ids in place; the
        // same list is returned.
        for(int i=0; i<list.size(); i++) {
            XinWenListViewBean newsListBean = list.get(i);
            // A row is marked read when its id appears anywhere in the comma-joined string.
            if (savedNewsIds.contains(newsListBean.getId())) {
                newsListBean.setIsReading(true);
            } else {
                newsListBean.setIsReading(false);
            }
            // IgnoreList is checked for every row, so rows marked not interested in this session
            // drop out on the next pass.
            if(IgnoreList.getData().contains(newsListBean.getId())) {//移除不感兴趣的
                list.remove(i);
                // Steps back after a removal so that the row that moved into slot i is checked.
                // Example: in [a,b,c] with b ignored, b is removed at i=1, i goes back to 0 and
                // then up to 1, which is now c.
                i--;
            }
        }
        return list;
    }

    /**
     * Appends items from sourcelist1 to sourcelist2 whose id is not in listIds, records the new
     * ids, and notifies the adapter of the added range. Each element must be an XinWenListViewBean
     * because of the cast.
     */
    public <T> void addUniquelist(List<T> sourcelist1, List<T> sourcelist2, List<String> listIds, NewsHomeAdapter adapter) {
        if(null == sourcelist1){
            return ;
        }
        Log.i("test","list size = " +sourcelist1.size());
        Log.i("test","sourcelist1 size = " +sourcelist2.size());
        if(sourcelist1 == sourcelist2){//防止自己与自己去重
            return;
        }
        // Size before appending, used as the start of the inserted range.
        int currLength = sourcelist2.size();
        for (T t : sourcelist1) {
            XinWenListViewBean newsListBean = (XinWenListViewBean) t;
            String newsId = newsListBean.getId();
            // Duplicates within the same page are also skipped, because each id is added to
            // listIds as soon as it is seen.
            if (!listIds.contains(newsId)) {
                listIds.add(newsId);
                sourcelist2.add(t);
            }
        }
        Log.i("test","sourcelist2 size = " +sourcelist2.size());
        if (adapter != null) {
            Log.i("test","adapter notifyItemRangeInserted");
            // Example: 40 rows shown and 40 fetched, 5 of them already present:
            // notifyItemRangeInserted(40, 35).
            adapter.notifyItemRangeInserted(currLength, sourcelist2.size() - currLength);
        }
    }

    /**
     * Goes back to page 1 from outside the fragment; does nothing until initView has set
     * recyclerView.
     */
    public void refreshData() {
        count = 1;
        int oldPosition = newsList.size();
        if (null != recyclerView) {
            // Scrolls to the top first so that the pull-to-refresh header can show.
            recyclerView.scrollToPosition(0);
            // autoRefresh fires the onRefresh listener, which resets the scroll state and requests
            // page 1.
            refreshLayout.autoRefresh();//自动刷新
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video stops whenever the fragment pauses.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 修改专题顺序后变更可选择的原有的排列样式和专题
     *
     * @param mAlbumOrderChange
     */
    @Subscribe
    public void onEvent(Object mAlbumOrderChange) {
        // The parameter type is Object, so EventBus delivers every posted event here and the
        // instanceof checks choose what to do. A change in album order redraws only the nested
        // home adapter.
        if (mAlbumOrderChange instanceof AlbumOrderChange) {
            if (newsHomeAdapter != null && newsHomeAdapter.hsHomeAdapter != null) {
                newsHomeAdapter.hsHomeAdapter.notifyDataSetChanged();
            }
        }
        // An audio event redraws every row of the list.
        if (mAlbumOrderChange instanceof AudioEvent) {
            if (null != newsHomeAdapter){
                newsHomeAdapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe
    public void onEventMainThread(Object object) {
        if (object instanceof VoiceBean) {
            if (newsHomeAdapter != null && newsHomeAdapter.jcVideoPlayerHome != null && AppConstant.VIDEOMUTE) {
                // Acts only while muted: the flag flips to false and the home player is unmuted,
                // so a VoiceBean never mutes.
                AppConstant.VIDEOMUTE = !AppConstant.VIDEOMUTE;
                newsHomeAdapter.jcVideoPlayerHome.setMuteLive(AppConstant.VIDEOMUTE);
            }
        }
        // RobotShake events are matched but nothing is done with them.
        if (object instanceof RobotShake) {

        }
    }

    @Override
    protected String getLogTag() {
        // Returns null as this fragment's log tag.
        return null;
    }

}
