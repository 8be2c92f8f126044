/*
 * Shows one news channel as a paged, pull-to-refresh list with an optional banner header and
 * inline video players. Pages come from a Retrofit call in loadNewsData. A successful page 1 saves
 * the raw JSON through SharedPrefsUtils, rebuilds newsList and installs a fresh adapter. Later
 * pages are appended through appendFilteredNews, which drops items hidden for the channel and ids
 * already in shownNewsIds, and a failed page 1 falls back to the saved JSON. pageNumber, newsList,
 * shownNewsIds, firstNewsId and cacheLoaded are shared by the request callbacks, the refresh and
 * load-more listeners, the lifecycle methods and openNewsItem, while a scroll listener starts or
 * releases players as rows enter and leave the screen.
 */
package app.news.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment2;
import app.jump.NewsIntentFactory;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.adapter.HomeListAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter2;
import com.calbedor.bj.zxs.adapter.NewsListAdapter8;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.bean.ZQBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.BackEvent;
import com.calbedor.bj.zxs.event.PlayStateEvent;
import com.calbedor.bj.zxs.retrofit.ChannelNewsBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.utils.ActivityStack;
import com.calbedor.bj.zxs.utils.CategoryCodes;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.TopToast;
import com.calbedor.bj.zxs.wigdet.IntCallback;

import custom.JzvdSpNormal;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 频道fragment
 */

public class NewsChannelFragment extends BaseFragment2 {

    /**
     * Root view handed to initViews; the two background setters write to it, so they only work
     * after initViews has run.
     */
    private View rootView;

    private String newsListUrl;
    /**
     * Channel name from the arguments; it keys the saved page-1 reply and is passed to
     * CategoryCodes.isCategoryVisible for every banner and list item.
     */
    private String channel;
    /**
     * channelLevel and channelId together choose the request and the adapter: only when both are
     * non-empty does the list request by channelId and use HomeListAdapter; otherwise it requests
     * by channel name and uses NewsListAdapter2.
     */
    private String channelLevel;
    private String channelId;
    /**
     * Whether the scroll-stop handler may start a video; seeded from the saved preference and
     * overwritten by each PlayStateEvent.
     */
    boolean autoPlayVideo;


    /**
     * Comma-terminated ids of read news, such as "12,34,", reloaded from SharedPrefsUtils in
     * initViews, onResume and openNewsItem; read state is tested by substring containment in this
     * string.
     */
    private String savedNewsIds;
    /**
     * bannerChannel and emptyId build the row inserted at index 0 of newsList whenever at least
     * one banner passes the channel filter.
     */
    public static String bannerChannel = "homebanner";
    public static String emptyId = "00000";
    /**
     * Position of this channel from the arguments; update toasts appear only while it equals
     * AppApplication.selectedChannelPosition.
     */
    int channelIndex = -1;


    /**
     * Rows handed to the adapters; cleared and refilled on each successful page 1, and replaced
     * outright by the saved-reply fallback.
     */
    private List<XinWenListViewBean> newsList = new ArrayList<>();
    private List<XinWenTopsLunBoBean> swiperNewsList;
    private ArrayList<LinearLayout> linearLayouts = new ArrayList<>();
    private ArrayList<ZQBean> zqList = new ArrayList<>();


    ImageView loadingPic;
    RecyclerView recyclerView;
    private NewsListAdapter8 newsListAdapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request: starts at 1, returns to 1 on refresh, retry, resetAndRefresh or an
     * empty list in onResume, and grows by one after each msgcode-0 reply.
     */
    private int pageNumber = 1;
    String todayDate;


    /**
     * Numeric id of the top row after the last successful page 1, or -1 before one; the next
     * page-1 reply looks for it to count how many rows are new.
     */
    int firstNewsId = -1;
    /**
     * Index at which that earlier top id was last found in a refreshed list; -1 until a search
     * finds it.
     */
    int firstNewsPosition = -1;
    /**
     * Ids already placed in this channel's list, banners included; appendFilteredNews skips any id
     * found here, so a story repeated across pages shows once.
     */
    List<String> shownNewsIds = new ArrayList<>();
    private int pendingIndex;
    ImageView noNetView;
    public static int sharedCount;

    //点击后有结果展示的新闻列表
    NewsListAdapter2 newsNormalAdapter;

    //视频类
    HomeListAdapter videoAdapter;


    /**
     * True after a page-1 request failed; load-more then closes its footer without a request until
     * a msgcode-0 reply sets it back to false.
     */
    boolean cacheLoaded = false;

    RecyclerView.OnScrollListener scrollListener;


    @Override
    protected String getTitle() {
        return null;
    }


    /**
     * Wires views, listeners and the autoplay flag once the layout is inflated, then schedules the
     * first page load 300 ms later through refreshRunnable.
     */
    @Override
    protected void initViews(View rootView) {
        this.rootView = rootView;
        // The cast expects SharedPrefsUtils to return a Boolean for this key, with true when
        // nothing is stored.
        autoPlayVideo = (Boolean) SharedPrefsUtils.getUserInfoValue(getActivity(), "wifi_autoplayvideo", true);

        todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        loadingPic = (ImageView) this.rootView.findViewById(R.id.loading_pic);
        noNetView = this.rootView.findViewById(R.id.nonet);
        noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A network type of 0 is treated as offline and only shows the connection-error
                // toast; any other type restarts at page 1 and releases the players of both video
                // libraries.
                int networkType = NetworkUtils.getNetworkType(getActivity());
                if (networkType != 0) {
                    pageNumber = 1;
                    loadNewsData(pageNumber);
                    JCVideoPlayer.releaseAllVideos();
                    Jzvd.releaseAllVideos();
                } else {
                    ToastUtil.showToast(getActivity(), getString(R.string.connect_error));
                }

            }
        });

        //loading 图片
        Context context = getActivity();
        // Reads the loading animation from the current theme attribute; getResourceId yields 0
        // when the theme does not define it.
        TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.channel_loading_gif});
        int resId = array.getResourceId(0, 0);
        // Integer.MIN_VALUE for width and height asks Glide for the GIF at its original size, and
        // SOURCE keeps the source data in the disk cache.
        Glide.with(getActivity())
                .load(resId)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(loadingPic);

        //recyclerView
        recyclerView = this.rootView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = this.rootView.findViewById(R.id.refreshLayout);
        // Drives inline playback: when scrolling stops it may start one player, and while the list
        // moves it releases a player whose row has left the visible range.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            /**
             * @param recyclerView
             * @param newState     0 停止滚动
             *                     1 正在拖拽
             *                     2 手指滚动中
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case 0:
                        //停止滚动
                        if (!autoPlayVideo) {
                            return;
                        }
                        // A negative result means no row is fully visible, for example a single
                        // row taller than the list, so nothing is started.
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() < 0) {
                            return;
                        }

                        int firstInt = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastInt = layoutManager.findLastVisibleItemPosition();

                        Log.e("scroll", "first===" + firstInt);
                        Log.e("scroll", "last===" + lastInt);
                        // Walks attached children at indexes 0 through last minus first; with
                        // first 3 and last 5 it checks children 0, 1 and 2, looking in each for a
                        // JzvdSpNormal under R.id.jc_video.
                        for (int i = 0; i <= (lastInt - firstInt); i++) {
                            View view = recyclerView.getChildAt(i).findViewById(R.id.jc_video);
                            if (view != null && view instanceof JzvdSpNormal) {
                                Log.e("scroll", "(view != null");
                                JzvdSpNormal jzvdStdJuanpi = (JzvdSpNormal) view;
                                float v = visibleFraction(jzvdStdJuanpi);
                                // Only a player whose whole height is on screen qualifies, since
                                // visibleFraction then returns exactly 1. The loop breaks at the
                                // first such player, so at most one start per stop, and the start
                                // button is clicked only when its state is not 5.
                                if (v == 1) {//处于完全暴露状态
                                    if (jzvdStdJuanpi.state != 5) {
                                        jzvdStdJuanpi.startButton.performClick();
                                        // Both adapters are redrawn after the click so their rows
                                        // rebind against the new player state.
                                        if (null != newsNormalAdapter) {
                                            newsNormalAdapter.notifyDataSetChanged();
                                        }
                                        if (null != videoAdapter) {
                                            videoAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    break;
                                }

                            }
                        }
                        Log.e("scroll", "########################################################################");
                        break;
                    case 1:
                    case 2:
                        //SCROLL_STATE_DRAGGING 正在拖拽
                        //SCROLL_STATE_SETTLING 手指匀速滑动
                        if (null != newsNormalAdapter) {

                            // -1 marks no playing row. The player is released when its position
                            // falls outside the visible range: with rows 4 to 9 visible, a player
                            // at 2 or 12 is released, one at 6 keeps playing.
                            if (-1 != newsNormalAdapter.currentPlayPosition) {
                                Log.e("scroll", "SCROLL_STATE_FLING FirstVisible==" + layoutManager.findFirstVisibleItemPosition());
                                Log.e("scroll", "SCROLL_STATE_FLING findLastVisible==" + layoutManager.findLastVisibleItemPosition());
                                Log.e("scroll", "newsNormalAdapter.playPosition==" + newsNormalAdapter.currentPlayPosition);

                                if (layoutManager.findFirstVisibleItemPosition() > newsNormalAdapter.currentPlayPosition ||
                                        layoutManager.findLastVisibleItemPosition() < newsNormalAdapter.currentPlayPosition) {
                                    // After the release the row is redrawn, the position reset to
                                    // -1 and any saved progress for AppApplication.lastUrl cleared
                                    // along with lastUrl itself.
                                    Jzvd.releaseAllVideos();
                                    newsNormalAdapter.notifyItemChanged(newsNormalAdapter.currentPlayPosition);
                                    newsNormalAdapter.currentPlayPosition = -1;
                                    if (!TextUtils.isEmpty(AppApplication.lastUrl)) {
                                        JCVideoPlayer.clearSavedProgress(getActivity(), AppApplication.lastUrl);
                                        AppApplication.lastUrl = "";
                                    }
                                }
                            }
                        }

                        // Same release rule for the HomeListAdapter list, which tracks its row in
                        // playingPosition.
                        if (null != videoAdapter) {
                            if (-1 != videoAdapter.playingPosition) {
                                /* 处理当前播放问题 */
                                Log.i("onScrollListener", "layoutManager.findFirstVisibleItemPosition()=" + layoutManager.findFirstVisibleItemPosition());
                                Log.i("onScrollListener", "layoutManager.findLastVisibleItemPosition()=" + layoutManager.findLastVisibleItemPosition());

                                // 播放项已滑出可见范围
                                if (layoutManager.findFirstVisibleItemPosition() > videoAdapter.playingPosition ||
                                        layoutManager.findLastVisibleItemPosition() < videoAdapter.playingPosition) {
                                    Jzvd.releaseAllVideos();

                                    videoAdapter.notifyItemChanged(videoAdapter.playingPosition);
                                    videoAdapter.playingPosition = -1;
                                    if (!TextUtils.isEmpty(AppApplication.lastUrl)) {
                                        JCVideoPlayer.clearSavedProgress(getActivity(), AppApplication.lastUrl);
                                        AppApplication.lastUrl = "";
                                    }
                                }
                            }
                        }

                        // Runs on every drag or settle; the cast requires the host activity to be
                        // a BaseActivity.
                        BaseActivity activity = (BaseActivity) getActivity();
                        activity.refreshAudioViews();

                        break;
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        newsListAdapter = new NewsListAdapter8(getActivity(), newsList, "");
        // Read ids are loaded here so markReadAndFilter and openNewsItem have a string to search
        // before any onResume.
        savedNewsIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");

        // Pull-to-refresh always starts over at page 1 and stops every player, since the list is
        // about to be rebuilt.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                loadNewsData(pageNumber);
                JCVideoPlayer.releaseAllVideos();
                Jzvd.releaseAllVideos();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After a failed page 1 the list shows the saved reply, and paging on from it is
                // refused: the footer just closes.
                if (!cacheLoaded) {
                    loadNewsData(pageNumber);
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        // The first load is posted 300 ms later on this thread's Handler rather than running
        // inside initViews.
        new Handler().postDelayed(refreshRunnable, 300);

        // The background is picked by login state: logged in gets the night colour resource,
        // otherwise the light one.
        if (AppApplication.getInstance().isLoggedIn()) {
            setNightBackground();
        } else {
            setLightBackground();
        }

    }

    /**
     * @return 返回view在屏幕上显示占比
     */
    public static float visibleFraction(View view) {
        // Visible height divided by full height: a 400 px view with 300 px on screen returns 0.75.
        // Null, or getLocalVisibleRect returning false because no part is visible, gives 0; a
        // height of 0 makes the float division yield NaN or infinity, never 1.
        if (null == view) return 0;
        int hei = view.getHeight();
        Rect rect = new Rect();
        boolean flag = view.getLocalVisibleRect(rect);
        if (flag == false) return 0;
        int visibleHei = rect.bottom - rect.top;
        return (float) visibleHei / hei;
    }


    /**
     * 延迟加载数据
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Loads whatever page pageNumber holds when it runs, which is 1 unless something
            // advanced it during the delay.
            loadNewsData(pageNumber);
        }
    };


    @Override
    public void onAttach(Activity activity) {
        // Reads channel, channelLevel, channelId and channelIndex before initViews needs them;
        // with no arguments the strings become empty and the index -1, while a Bundle lacking
        // channelIndex gives 0 from getInt.
        super.onAttach(activity);

        Bundle arguments = getArguments();
        newsListUrl = "https://news.example/api/getNewsList";
        channel = arguments != null ? arguments.getString("channel") : "";
        channelLevel = arguments != null ? arguments.getString("channelLevel") : "";
        channelId = arguments != null ? arguments.getString("channelId") : "";
        channelIndex = arguments != null ? arguments.getInt("channelIndex") : -1;

        Log.i("test", "channelId=" + channelId);
        Log.i("test", "channel=" + channel);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Single subscriber for every posted object, dispatched by type: audio and back events redraw
     * both adapters, a ChangeTheme whose message is "textsize" restarts from page 1, and a
     * PlayStateEvent sets autoPlayVideo.
     */
    @Subscribe
    public void onEvent(Object event) {

        if (event instanceof AudioEvent) {
            if (null != newsNormalAdapter) {
                newsNormalAdapter.notifyDataSetChanged();
            }
            if (null != videoAdapter) {
                videoAdapter.notifyDataSetChanged();
            }
        } else if (event instanceof ChangeTheme) {
            String theme = ((ChangeTheme) event).getMsg();
            // Any other ChangeTheme message leaves the list as it is.
            if (theme.equals("textsize")) {
                resetAndRefresh();
                return;
            }

        } else if (event instanceof BackEvent) {
            Log.i("xinwenlistvide", "get RefreshSpList");
            if (null != newsNormalAdapter) {
                newsNormalAdapter.notifyDataSetChanged();
                Log.i("xinwenlistvide", "get notifyDataSetChanged");

            }
            if (null != videoAdapter) {
                videoAdapter.notifyDataSetChanged();
                Log.i("xinwenlistvide", "get notifyDataSetChanged");

            }
        } else if (event instanceof PlayStateEvent) {
            if (((PlayStateEvent) event).isPlaying()) {
                autoPlayVideo = true;
            } else {
                autoPlayVideo = false;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_list_fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the Jzvd players are released on pause; both adapters are then redrawn so their
        // rows rebind without a running player.
        Jzvd.releaseAllVideos();

        if (null != newsNormalAdapter) {
            newsNormalAdapter.notifyDataSetChanged();
            Log.i("xinwenlistvide", "get notifyDataSetChanged");

        }
        if (null != videoAdapter) {
            videoAdapter.notifyDataSetChanged();
            Log.i("xinwenlistvide", "get notifyDataSetChanged");

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resuming stops the players of both libraries and reapplies read marks, because the saved
        // read ids may have changed while the fragment was paused.
        JCVideoPlayer.releaseAllVideos();
        Jzvd.releaseAllVideos();
        // 设置已读新闻id
        savedNewsIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        // markReadAndFilter edits the list in place and returns it, so newsList keeps referring to
        // the same list; if filtering empties it, paging restarts at page 1.
        this.newsList = markReadAndFilter(newsList);
        if (newsList.size() == 0) {
            pageNumber = 1;
        }
        if (null != newsListAdapter) {
            newsListAdapter.notifyDataSetChanged();
        }
        if (null != newsNormalAdapter) {
            newsNormalAdapter.notifyDataSetChanged();
        }
        if (null != videoAdapter) {
            videoAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Marks each row read or unread by searching its id in savedNewsIds, and removes rows whose id
     * is in LogCache.getEntries(). After a removal i steps back so the row that slid into that
     * index is checked: for [a, b, c] with b listed, i=1 drops b, returns to 0, and the loop then
     * checks c at index 1.
     */
    public List<XinWenListViewBean> markReadAndFilter(List<XinWenListViewBean> newsListItems) {
        XinWenListViewBean listViewBean;
        for (int i = 0; i < newsListItems.size(); i++) {
            listViewBean = newsListItems.get(i);
            if (savedNewsIds.contains(listViewBean.getId())) { // 已读新闻设置为已读
                listViewBean.setIsReading(true);
            } else { // 未读新闻设置为未读
                listViewBean.setIsReading(false);
            }
            if (LogCache.getEntries().contains(listViewBean.getId())) {
                newsListItems.remove(i);
                i--;
            }
        }
        return newsListItems;
    }

    public void setLightBackground() {
        rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }


    public void setNightBackground() {
        rootView.setBackgroundResource(R.color.zxs_bg_night);
    }

    /**
     * Sets page 1 and asks the refresh layout to start a refresh, which through the
     * OnRefreshListener from initViews reloads page 1; before initViews refreshLayout is null and
     * only the page is reset.
     */
    public void resetAndRefresh() {
        pageNumber = 1;
        if (null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 获取新闻列表数据
     *
     * @param pageNumber 页码数
     */
    public void loadNewsData(final int pageNumber) {
        String userid;
        userid = SharedPrefsUtils.getUserId(getActivity(), "");

        Log.e("test", "getNewsData=" + channel);

        Call<ResponseBody> call;
        // Without both channelLevel and channelId the request goes by channel name with an empty
        // id; with both it sends an empty channel name and channelId. Both variants send the same
        // fixed "20", "1" and "android".
        if (TextUtils.isEmpty(channelLevel) || TextUtils.isEmpty(channelId)) {
            call = IdeaApi.getApiService().getNewsListCache(userid, pageNumber, "20", "1", channel, "android", "");

        } else {
            //根据channelleve走不同的接口
            call = IdeaApi.getApiService().getNewsListCache(userid, pageNumber, "20", "1", "", "android", channelId);
        }
        // The callbacks use the final pageNumber parameter, not the field, to know which page this
        // reply is for, since the field may have moved on by the time they run.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@Nullable Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {
                if (!isAdded()) return;  // the screen was left before the reply arrived
                // Captured before page 1 overwrites firstNewsId, so the toast logic below compares
                // against the top row that was showing before this refresh.
                final int previousFirstNewsId = firstNewsId;
                try {
                    // A null body or unreadable bytes throw here and reach the catch below, as do
                    // JSON parse failures.
                    String string = new String(response.body().bytes());

                    ChannelNewsBean<?> channelNewsBean = JSON.parseObject(string, ChannelNewsBean.class);
                    // msgcode 0 adds data, 1 means nothing new, and any other code shows the
                    // server message over the no-net view.
                    if (channelNewsBean.getMsgcode() == 0) {  //请求成功
                        cacheLoaded = false;
                        Log.e("getNewsData", "channel getData=" + channel + "," + channelNewsBean.getData().toString());
                        List<XinWenTopsLunBoBean> lunboNewsList = new ArrayList();
                        if (pageNumber == 1) {
                            Log.e("CACHE", "save cache " + channel);
                            // Only page-1 replies are saved, keyed by channel name; onFailure
                            // reads this entry back when a later page-1 request fails.
                            SharedPrefsUtils.putNewsCacheValue(getActivity(), channel, string);
                            //清除轮播图列表和新闻列表数据
                            lunboNewsList.clear();
                            // Page 1 starts a new list, so ids seen earlier are forgotten and
                            // earlier rows dropped.
                            shownNewsIds.clear();
                            newsList.clear();
                            if (null != channelNewsBean.getSwipperNewsList() && channelNewsBean.getSwipperNewsList().size() > 0
                                    ) {
                                for (XinWenTopsLunBoBean news : channelNewsBean.getSwipperNewsList()) {
                                    String id = news.getId();
                                    // Banners get the same channel visibility check as list items,
                                    // and each kept banner's id enters shownNewsIds so the same
                                    // story is not repeated as a list row.
                                    boolean addBanner = CategoryCodes.isCategoryVisible(channel,
                                            news.getIs_precision_targeting());

                                    if (addBanner) {
                                        lunboNewsList.add(news);
                                        if (!shownNewsIds.contains(id)) {
                                            shownNewsIds.add(id);
                                        }
                                    }
                                }
                                if (lunboNewsList.size() > 0) {
                                    newsList.add(0, new XinWenListViewBean(bannerChannel, emptyId));
                                }
                            }
                            // 实例化新闻列表
                            if (!TextUtils.isEmpty(channelLevel) && !TextUtils.isEmpty(channelId)) {

                                // appendFilteredNews gets the adapter from the previous load,
                                // which it redraws; the adapter built below then replaces it on
                                // the RecyclerView.
                                appendFilteredNews(JSON.parseArray(channelNewsBean.getData().toString(),
                                        XinWenListViewBean.class), newsList, shownNewsIds, videoAdapter);
                            } else {
                                appendFilteredNews(JSON.parseArray(channelNewsBean.getData().toString(),
                                        XinWenListViewBean.class), newsList, shownNewsIds, newsNormalAdapter);
                            }
                            if (newsList.size() > 0) {
                                // The new top row's id is parsed as an integer; a non-numeric id
                                // throws and goes to the catch block.
                                firstNewsId = Integer.valueOf(newsList.get(0).getId());
                            }

                            // A fresh adapter is built on every page 1 and given newsList; its
                            // clicks are routed to openNewsItem with the row position.
                            if (!TextUtils.isEmpty(channelLevel) && !TextUtils.isEmpty(channelId)) {
                                videoAdapter = new HomeListAdapter(getActivity(), newsList);
                                if (lunboNewsList.size() > 0) {
                                    videoAdapter.setBannerList(lunboNewsList);
                                }
                                recyclerView.setAdapter(videoAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                loadingPic.setVisibility(View.GONE);
                                noNetView.setVisibility(View.GONE);
                                videoAdapter.setItemClickListener(new IntCallback() {
                                    @Override
                                    public void onResult(int position) {
                                        openNewsItem(position);
                                    }
                                });
                            } else {
                                // Same steps with the plain list adapter, used when channelLevel
                                // or channelId is missing.
                                newsNormalAdapter = new NewsListAdapter2(getActivity(), "", newsList, null);
                                if (lunboNewsList.size() > 0) {
                                    newsNormalAdapter.setBannerItems(lunboNewsList);
                                }
                                recyclerView.setAdapter(newsNormalAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                loadingPic.setVisibility(View.GONE);
                                noNetView.setVisibility(View.GONE);
                                newsNormalAdapter.setClickListener(new IntCallback() {
                                    @Override
                                    public void onResult(int position) {
                                        openNewsItem(position);
                                    }
                                });

                            }
                            Log.e("channel", "getchannelData=" + channel);
                            // 记录当前页面显示的新闻ID
                            for (XinWenListViewBean listViewBean : newsList) {
                                String id = listViewBean.getId();
                                if (!shownNewsIds.contains(id)) {
                                    shownNewsIds.add(id);
                                }
                            }
                        } else {
                            // Later pages only append new visible ids to newsList and redraw the
                            // current adapter.
                            if (!TextUtils.isEmpty(channelLevel) && !TextUtils.isEmpty(channelId)) {
                                appendFilteredNews(JSON.parseArray(channelNewsBean.getData().toString(),
                                        XinWenListViewBean.class), newsList, shownNewsIds, videoAdapter);
                            } else {
                                appendFilteredNews(JSON.parseArray(channelNewsBean.getData().toString(),
                                        XinWenListViewBean.class), newsList, shownNewsIds, newsNormalAdapter);
                            }
                        }
                        // The field advances only here, so a failed or msgcode-1 reply leaves the
                        // same page to be requested again.
                        NewsChannelFragment.this.pageNumber += 1;

                    } else if (1 == channelNewsBean.getMsgcode()) { //没有新数据可以更新
                        // Nothing is added and pageNumber stays, so the next load-more asks for
                        // the same page.
                        Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other code hides the list and the loading image and shows the no-net
                        // view with the server's message.
                        recyclerView.setVisibility(View.GONE);
                        loadingPic.setVisibility(View.GONE);
                        noNetView.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), channelNewsBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // On page 1 any exception shows the no-net view; a failed later page leaves
                    // the rows already shown.
                    e.printStackTrace();
                    if (pageNumber == 1) {
                        recyclerView.setVisibility(View.GONE);
                        loadingPic.setVisibility(View.GONE);
                        noNetView.setVisibility(View.VISIBLE);
                    }
                }

                Log.i("channelIndex", "channelIndex=" + channelIndex);
                Log.i("channelIndex", "firstNewsId=" + firstNewsId);
                Log.i("channelIndex", "AppApplication.NewsChannelIndex=" + AppApplication.selectedChannelPosition);
                // On a page-1 load, the index where the earlier firstNewsId is found equals the number of
                // items above it. Found at 0 shows the no-more toast; found at 3 reports 3
                // updates. Toasts appear only when fontSizeLevel is 0, channelIndex equals
                // AppApplication.selectedChannelPosition and the main activity is on top.
                if (pageNumber == 1) {
                    if (previousFirstNewsId != -1) {
                        for (int i = 0; i < newsList.size(); i++) {
                            int newsId = Integer.valueOf(newsList.get(i).getId());
                            if (newsId == previousFirstNewsId) {
                                firstNewsPosition = i;
                                if (i == 0) {
                                    if (AppApplication.fontSizeLevel == 0 && channelIndex == AppApplication.selectedChannelPosition
                                            && ActivityStack.isTopMainActivity()) {
                                        TopToast.make(getActivity(), getString(R.string.noMoreData), 0,
                                                AppApplication.channelAppbarHeight).show();
                                    }
                                } else {
                                    if (AppApplication.fontSizeLevel == 0 && channelIndex == AppApplication.selectedChannelPosition
                                            && ActivityStack.isTopMainActivity()) {
                                        TopToast.make(getActivity(), String.format(getString(R.string.updateDataNumber),
                                                firstNewsPosition), 0, AppApplication.channelAppbarHeight).show();
                                    }
                                }
                                break;
                            }
                        }

                        // The count shown here is a fixed 20, the same value the request sends.
                        if (firstNewsPosition == -1) { //当前已经看到最新的新闻，新闻列表是没有这条新闻的
                            if (AppApplication.fontSizeLevel == 0 && channelIndex == AppApplication.selectedChannelPosition
                                    && ActivityStack.isTopMainActivity()) {
                                TopToast.make(getActivity(), String.format(getString(R.string.updateDataNumber),
                                        20), 0, AppApplication.channelAppbarHeight).show();
                            }
                        }
                    }
                    // Page 1 closes the refresh header; any other page closes the load-more
                    // footer.
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                // Runs when no HTTP reply arrives. Page 1 falls back to the reply saved by the
                // last successful page 1, or to the no-net view when none is saved; a later page
                // keeps what is shown.
                if (!isAdded()) return;  // the screen was left before the reply arrived
                Log.e("CACHE", "onFailure load cache" + channel);
                // Set on a page-1 failure so that load-more finishes at once without a request, until
                // a later successful response clears the flag.
                cacheLoaded = pageNumber == 1;
                String cacheValue = (String) SharedPrefsUtils.getNewsCacheValue(getActivity(), channel, "");
                if (pageNumber != 1) {
                    // A failed load-more keeps the pages already shown.
                } else if (!TextUtils.isEmpty(cacheValue)) {
                    // Only the "data" array of the saved reply is used: banners are not rebuilt,
                    // and the rows are shown through NewsListAdapter2 whatever the channel type.
                    List<XinWenListViewBean> lists = JSON.parseArray(JSON.parseObject(cacheValue).getString("data"), XinWenListViewBean.class);
                    Log.i("CACHE", channel + " list=" + lists.size());
                    if (lists != null) {
                        // newsList is replaced, so shownNewsIds no longer matches it until the
                        // next successful page 1 clears and rebuilds both.
                        newsList = lists;
                        newsNormalAdapter = new NewsListAdapter2(getActivity(), "", lists, null);
                        recyclerView.setAdapter(newsNormalAdapter);
                        recyclerView.setVisibility(View.VISIBLE);
                        loadingPic.setVisibility(View.GONE);
                        Log.e("CACHE", "getchannelData=" + channel);

                        newsNormalAdapter.setClickListener(new IntCallback() {
                            @Override
                            public void onResult(int position) {
                                openNewsItem(position);
                            }
                        });
                    }
                } else {
                    // No saved reply for this channel: the no-net view replaces the list.
                    recyclerView.setVisibility(View.GONE);
                    loadingPic.setVisibility(View.GONE);
                    noNetView.setVisibility(View.VISIBLE);
                }

                if (pageNumber == 1) {
                    // Same toast rule as in onResponse, but compared with the current firstNewsId,
                    // which a failure never changes.
                    if (firstNewsId != -1) {
                        for (int i = 0; i < newsList.size(); i++) {
                            int newsId = Integer.valueOf(newsList.get(i).getId());
                            if (newsId == firstNewsId) {
                                firstNewsPosition = i;
                                if (i == 0) {
                                    if (AppApplication.fontSizeLevel == 0 && channelIndex == AppApplication.selectedChannelPosition
                                            && ActivityStack.isTopMainActivity()) {
                                        TopToast.make(getActivity(), getString(R.string.noMoreData), 0,
                                                AppApplication.channelAppbarHeight).show();
                                    }
                                } else {
                                    if (AppApplication.fontSizeLevel == 0 && channelIndex == AppApplication.selectedChannelPosition
                                            && ActivityStack.isTopMainActivity()) {
                                        TopToast.make(getActivity(), String.format(getString(R.string.updateDataNumber),
                                                firstNewsPosition), 0, AppApplication.channelAppbarHeight).show();
                                    }
                                }
                                break;
                            }
                        }

                        if (firstNewsPosition == -1) { //当前已经看到最新的新闻，新闻列表是没有这条新闻的
                            if (AppApplication.fontSizeLevel == 0 && channelIndex == AppApplication.selectedChannelPosition
                                    && ActivityStack.isTopMainActivity()) {
                                TopToast.make(getActivity(), String.format(getString(R.string.updateDataNumber),
                                        20), 0, AppApplication.channelAppbarHeight).show();
                            }
                        }
                    }
                }
                // Both the header and the footer are closed, since either may have started this
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * Handles a row tap: records the row as read unless it is a static image ad, opens it, then
     * reapplies read marks and filtering and redraws.
     */
    public void openNewsItem(int position) {
        savedNewsIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        Log.i("savedNewsIds", "savedNewsIds==" + savedNewsIds);
        // Appending the id plus a comma keeps savedNewsIds in the form markReadAndFilter searches;
        // an id already found in the string is not appended again.
        if (!savedNewsIds.contains(newsList.get(position).getId())) {
            //不是static AD，不是空，则保存已读
            if (TextUtils.isEmpty(newsList.get(position).getAd_type()) ||
                    !newsList.get(position).getAd_type().equals("staticAdvertisingImage")) {
                savedNewsIds += newsList.get(position).getId() + ",";
                SharedPrefsUtils.setNewsReadId(getActivity(), savedNewsIds);
            }
        }
        // item1 is taken before markReadAndFilter runs. The ad-type checks below therefore use the
        // clicked item even if filtering removes it, while the row is redrawn at the original
        // position, or the whole list when filtering removed rows.
        XinWenListViewBean item1 = newsList.get(position);

        // Rows classified "kb" load their comment topic under AppApplication.kbCachePrefix plus
        // the id and open KuaiBaoPingLunActivity with the row's fields as extras; every other row
        // goes through NewsIntentFactory.
        if (item1.getClassify().equals("kb")) {
            CyanSdkUtil.loadTopic2(getActivity(), AppApplication.kbCachePrefix + item1.getId(), item1.getShareUrl());
            Intent intent = new Intent(getActivity(), KuaiBaoPingLunActivity.class);

            intent.putExtra("id", item1.getId());
            intent.putExtra("title", item1.getTitle());
            intent.putExtra("content", item1.getContent());
            intent.putExtra("pic", "");
            intent.putExtra("time", item1.getPubtime());
            intent.putExtra("classify", "kb");
            intent.putExtra("isGrey", item1.getIsGrey());
            intent.putExtra("isImportantNews", item1.getIsImportantNews());
            getActivity().startActivity(intent);
        } else {
            new NewsIntentFactory().openFromBean(getActivity(), item1);
        }

        // Row count before filtering; a smaller count afterwards means markReadAndFilter removed
        // rows.
        int shown = newsList.size();
        newsList = markReadAndFilter(newsList);

        if (null != newsNormalAdapter) {
            if (newsList.size() != shown) {
                // markReadAndFilter dropped rows in LogCache, so the rows below them, the clicked
                // one too, moved up: the whole list is redrawn.
                newsNormalAdapter.notifyDataSetChanged();
            }
            //不是static AD，不是空，则刷新该项
            else if (TextUtils.isEmpty(item1.getAd_type()) ||
                    !item1.getAd_type().equals("staticAdvertisingImage")) {

                // expandedPosition is set to -1 before only the clicked row is redrawn.
                newsNormalAdapter.expandedPosition = -1;
                newsNormalAdapter.notifyItemChanged(position);
            }
        }

        if (null != videoAdapter) {
            if (newsList.size() != shown) {
                videoAdapter.notifyDataSetChanged();
            }
            //不是static AD，不是空，则刷新该项
            else if (TextUtils.isEmpty(item1.getAd_type()) ||
                    !item1.getAd_type().equals("staticAdvertisingImage")) {

                // selectedPosition is set to -1 before only the clicked row is redrawn.
                videoAdapter.selectedPosition = -1;
                videoAdapter.notifyItemChanged(position);
            }
        }
    }


    /**
     * Appends each item of data whose id is visible for this channel and not yet in shownNewsIds,
     * recording the id as it goes, then redraws the adapter if one is given. Every item is cast to
     * XinWenListViewBean, so data must hold only those. With shownNewsIds {a, b} and data [b, c,
     * c], only the first c is added.
     */
    public <T> void appendFilteredNews(List<T> data, List<T> adapterList,
                                       List<String> shownNewsIds, RecyclerView.Adapter adapter) {
        if (null == data) {
            return;
        }
        // Passing the list into itself would make the loop add to the list it is iterating, so
        // nothing is done.
        if (data == adapterList) {
            //数据就是adapterlist就不需要更新了
            return;
        }
        for (T item : data) {
            Object itemRef = item;
            XinWenListViewBean listViewBean = (XinWenListViewBean) item;
            String id = listViewBean.getId();
            String is_precision_targeting = listViewBean.getIs_precision_targeting();
            boolean show = CategoryCodes.isCategoryVisible(channel, is_precision_targeting);

            // Hidden items are skipped before their id is recorded.
            if (!show) {
                continue;
            }

            if (!shownNewsIds.contains(id)) {
                shownNewsIds.add(id);
                adapterList.add((T) itemRef);
            }
        }
        // A null adapter, as on the first page 1 before any adapter exists, only skips the redraw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
