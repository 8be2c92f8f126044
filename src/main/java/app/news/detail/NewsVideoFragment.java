/*
 * Shows one channel's paged video list with pull-to-refresh, load-more and playback control.
 * initViews wires the refresh, load-more and retry actions to loadVideoList, which fetches a page
 * on the io scheduler and handles it on the main thread. Page 1 rebuilds the adapter over
 * videoList, and later pages append through appendVideos, which skips ids already in seenIds. A
 * scroll listener releases players that leave the screen and, when autoPlay is on, starts the
 * first fully visible one. EventBus events and onResume adjust playback, unmute the player, rebind
 * rows and refresh the read marks.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment2;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.adapter.NewsListAdapter2;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.event.BackEvent;
import com.calbedor.bj.zxs.event.LoginEvent;
import com.calbedor.bj.zxs.event.PlayStateEvent;
import com.calbedor.bj.zxs.event.SearchEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.CategoryCodes;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.TopToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import custom.JzvdSpNormal;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;


import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频列表fragmnet
 */

public class NewsVideoFragment extends BaseFragment2 implements UMShareListener {

    /**
     * Backing list handed to each new adapter; it is cleared and refilled in place on page 1, and
     * onResume removes entries from it.
     */
    private List<YXVideoListBean> videoList = new ArrayList<>();
    private UmengSharePopupwindow sharePopup;

    /**
     * Next page to request. Refresh and retry reset it to 1, and only onSuccess increments it, so
     * a failed load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yx_video_fragment;
    }

    private String newsListUrl;
    private View rootView;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView emptyView;

    private String channel;
    int scrollState = 0;
    LinearLayoutManager layoutManager;
    RecyclerView.OnScrollListener scrollListener;
    NewsListAdapter2 adapter;

    /**
     * Compared with AppApplication.selectedChannelPosition so the top toast appears only for the
     * selected channel; it is -1 when there are no arguments.
     */
    int channelIndex = -1;
    private Timer timer;
    private TimerTask timerTask;

    ImageView loadingPic;
    /**
     * Id of the first item after the previous page-1 load; the next refresh searches for it to
     * count how many items arrived ahead of it.
     */
    int firstVideoId = -1;
    int updatedIndex = -1;
    /**
     * Ids already in videoList, used by appendVideos to drop duplicates that show up across pages.
     */
    List<String> seenIds = new ArrayList<>();

    /**
     * Starts from the "wifi_autoplayvideo" preference (default true), and each PlayStateEvent
     * overwrites it.
     */
    boolean autoPlay;
    JCVideoPlayerStandard player;

    /**
     * Order matters: EventBus registration, preferences and views come first, then the listeners,
     * and then the first page-1 request. scrollListener is only attached once a page-1 response
     * succeeds.
     */
    @Override
    protected void initViews(View rootView) {
        // 如果没注册
        if(EventBus.getDefault().isRegistered(this) == false){
            // The isRegistered guard avoids the exception EventBus throws when the same subscriber
            // registers twice.
            EventBus.getDefault().register(this);
        }

        autoPlay = (boolean) SharedPrefsUtils.getUserInfoValue(getActivity(), "wifi_autoplayvideo", true);
        this.rootView = rootView;
        // 创建分享弹窗
        sharePopup = new UmengSharePopupwindow(getActivity());
        sharePopup.setShareListener(this);

        newsListUrl = "https://news.example/api/getNewsList";

        Bundle arguments = getArguments();

        loadingPic = rootView.findViewById(R.id.loading_pic);

        TypedArray typedArray = getActivity().obtainStyledAttributes(new int[]{R.attr.channel_loading_gif});
        // Reads the loading gif from the current theme's channel_loading_gif attribute, falling
        // back to 0 when the attribute is absent.
        int resourceId = typedArray.getResourceId(0, 0);

        // Integer.MIN_VALUE is Glide's original-size marker, so the gif is decoded at its own
        // size.
        Glide.with(getActivity())
                .load(resourceId)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(loadingPic);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        emptyView = (ImageView) rootView.findViewById(R.id.nonet);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // With a view cache of zero, rows that scroll off are rebound when they return.
        recyclerView.setItemViewCacheSize(0);

        // The default channel is used when there are no arguments; the channel is sent to the API
        // and also drives the CategoryCodes filter in appendVideos.
        channel = arguments != null ? arguments.getString("channel") : "视频";
        Log.i("channel", "channel=" + channel);

        // Bundle.getInt returns 0, not -1, when arguments exist but lack the key.
        channelIndex = arguments != null ? arguments.getInt("channelIndex") : -1;

        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(),"");

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 replaces the adapter, so every player is released along with the reload.
                page = 1;
                loadVideoList(page);
                Jzvd.releaseAllVideos();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadVideoList(page);
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A network type of 0 shows the connection-error toast; any other type reloads
                // page 1.
                int type = NetworkUtils.getNetworkType(getActivity());
                if (type != 0) {
                    page = 1;
                    loadVideoList(page);
                    Jzvd.releaseAllVideos();
                } else {
                    ToastUtil.showToast(getActivity(), getString(R.string.connect_error));
                }

            }
        });
        // Playback follows the scroll state. Idle either stops a player that is no longer fully
        // visible (manual mode) or starts one (autoPlay). Dragging and settling stop the current
        // player once its row leaves the screen.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {

                        Log.e("scroll", "SCROLL_STATE_IDLE findFirstVisible==" + layoutManager.findFirstVisibleItemPosition());
                        Log.e("scroll", "SCROLL_STATE_IDLE findFirstCompletelyVisible==" + layoutManager.findFirstCompletelyVisibleItemPosition());
                        Log.e("scroll", "########################################################################");

                        //如果不自动播放
                        if (!autoPlay) {
                            // Manual mode: the playing row must lie inside the completely visible
                            // range. For example, with rows 3 to 5 fully shown and
                            // currentPlayPosition 2, 3 > 2, so the players are released and the
                            // row is rebound.
                            int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                            //判断当前播放的是否可见
                            if (findFirstCompletelyVisibleItemPosition > adapter.currentPlayPosition || layoutManager.findLastCompletelyVisibleItemPosition() < adapter.currentPlayPosition) {
                                Jzvd.releaseAllVideos();
                                adapter.notifyItemChanged(adapter.currentPlayPosition);
                                adapter.currentPlayPosition = -1;
                            }
                        } else if (autoPlay) {

                            // A value of -1 means no row is fully visible, so nothing is started.
                            if (layoutManager.findFirstCompletelyVisibleItemPosition() >= 0) {
                                //自动播放第一个完全可见的视频
                                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                                int last = layoutManager.findLastVisibleItemPosition();
                                Log.e("scroll", "first===" + first);
                                Log.e("scroll", "last===" + last);

                                // getChildAt counts attached children, not adapter positions, so i
                                // runs over the on-screen rows. With first 4 and last 6, children
                                // 0 to 2 are checked.
                                for (int i = 0; i <= (last - first); i++) {
                                    View itemView = recyclerView.getChildAt(i);
                                    View view = itemView.findViewById(R.id.jc_video);

                                    if (view != null && view instanceof JzvdSpNormal) {
                                        Log.e("scroll", "(view != null");
                                        JzvdSpNormal spNormal = (JzvdSpNormal) view;
                                        float ratio = visibleRatio(spNormal);
                                        // Only a player whose view is shown at exactly full height
                                        // qualifies. The loop stops at the first such player
                                        // whether or not it was started, so at most one start
                                        // happens per idle event.
                                        if (ratio == 1.0f) {
                                            if (spNormal.state != 5) {
                                                spNormal.startButton.performClick();
                                                adapter.notifyDataSetChanged();
                                            }
                                            break;
                                        }
                                    }
                                }
                                Log.e("scroll", "########################################################################");
                            }
                        }
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        if (!autoPlay) {
                            int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                            if (findFirstCompletelyVisibleItemPosition > adapter.currentPlayPosition || layoutManager.findLastCompletelyVisibleItemPosition() < adapter.currentPlayPosition) {
                                Jzvd.releaseAllVideos();
                                adapter.notifyItemChanged(adapter.currentPlayPosition);
                                adapter.currentPlayPosition = -1;
                            }
                        } else if (autoPlay) {
                            //自动播放
                            if (-1 != adapter.currentPlayPosition) {
                                Log.e("scroll", "SCROLL_STATE_FLING FirstVisible==" + layoutManager.findFirstVisibleItemPosition());
                                Log.e("scroll", "SCROLL_STATE_FLING findLastVisible==" + layoutManager.findLastVisibleItemPosition());
                                Log.e("scroll", "newsNormalAdapter.playPosition==" + adapter.currentPlayPosition);

                                if (layoutManager.findFirstVisibleItemPosition() > adapter.currentPlayPosition || layoutManager.findLastVisibleItemPosition() < adapter.currentPlayPosition) {
                                    Jzvd.releaseAllVideos();
                                    adapter.notifyItemChanged(adapter.currentPlayPosition);
                                    adapter.currentPlayPosition = -1;

                                    if (!TextUtils.isEmpty(AppApplication.lastUrl)) {
                                        JCVideoPlayer.clearSavedProgress(getActivity(), AppApplication.lastUrl);
                                        AppApplication.lastUrl = "";
                                    }
                                }
                            }
                        }

                        ((BaseActivity) getActivity()).refreshAudioViews();
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        // Initial load of page 1; the refresh and load-more callbacks later repeat it with the
        // current page.
        loadVideoList(page);


        // 检测到登陆状态
        if(AppApplication.getInstance().isLoggedIn()){
            applyNightMode();
        }else {
            applyDayMode();
        }
    }

    /**
     * 计算某view的可视比例
     */
    public static float visibleRatio(View view) {
        if (view == null) {
            return 0.0f;
        }
        float viewHeight = view.getHeight();
        Rect r = new Rect();
        if (!view.getLocalVisibleRect(r)) {
            // 完全不可见
            return 0.0f;
        }
        // 可见高度
        float showHeight = r.bottom - r.top;
        return showHeight / viewHeight;
    }

    /**
     * Requests 20 items for pageIndex and the current channel with the stored user id.
     * bindToLifecycle ties the subscription to the fragment lifecycle, and results are observed on
     * the main thread.
     */
    public void loadVideoList(final int pageIndex) {
        // 获取视频列表数据
        IdeaApi.getApiService().getVideoList(SharedPrefsUtils.getUserId(getActivity(), ""), pageIndex, "20", "1", channel, "android")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new ReturnObserver<BasicBean<List<YXVideoListBean>>>(getActivity(), false) {

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // On an exception the retry image replaces both the list and the loading gif.
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                loadingPic.setVisibility(View.GONE);
            }


            @Override
            public void onFail(BasicBean<List<YXVideoListBean>> result) {
                // msgcode 1 shows the no-more-data string; any other failure shows the server's
                // message.
                if (1 == result.getMsgcode()) {
                    Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // After a refresh, counts new items by where the previous first id now sits. If
                // old id 100 is at index 3, the toast reports 3 updates; at index 0 it reports no
                // new data; if it is absent, it reports 20. This relies on videoList already
                // holding the new page.
                if (pageIndex == 1) {
                    //刷新
                    //收起下拉刷新视图
                    if (firstVideoId != -1) {
                        for (int i = 0; i < videoList.size(); i++) {
                            if (Integer.valueOf(videoList.get(i).getId()) == firstVideoId) {
                                updatedIndex = i;
                                if (i == 0) {
                                    // The toast is shown only when fontSizeLevel is 0 and
                                    // channelIndex equals AppApplication.selectedChannelPosition.
                                    if (AppApplication.fontSizeLevel == 0
                                            && channelIndex == AppApplication.selectedChannelPosition) {
                                        TopToast.make(getActivity(), getString(R.string.noMoreData), 0, AppApplication.channelAppbarHeight).show();
                                    }
                                } else {
                                    if (AppApplication.fontSizeLevel == 0
                                            && channelIndex == AppApplication.selectedChannelPosition) {
                                        TopToast.make(getActivity(), String.format(getString(R.string.updateDataNumber), updatedIndex), 0, AppApplication.channelAppbarHeight).show();
                                    }
                                }
                                break;
                            }
                        }
                        if (updatedIndex == -1 &&
                                AppApplication.fontSizeLevel == 0
                                && channelIndex == AppApplication.selectedChannelPosition) {
                            TopToast.make(getActivity(), String.format(getString(R.string.updateDataNumber), 20), 0, AppApplication.channelAppbarHeight).show();
                        }
                    }
                    // Remembers the new first id for the next refresh's comparison.
                    if (videoList.size() > 0) {
                        firstVideoId = Integer.valueOf(videoList.get(0).getId());
                    }
                    // Page 1 closes the pull-to-refresh header; other pages close the load-more
                    // footer.
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(BasicBean<List<YXVideoListBean>> result) {
                Log.i("test", "videolist==" + String.valueOf(result.getData()));
                if (pageIndex == 1) {

                    // Page 1 resets both the list and seenIds, so earlier pages can come back on
                    // later loads.
                    seenIds.clear();
                    videoList.clear();

                    appendVideos(result.getData(), videoList, seenIds, adapter);

                    // A new adapter is built over the same videoList on every page-1 success.
                    adapter = new NewsListAdapter2(getActivity(), "", null, videoList);
                    adapter.setRecyclerView(recyclerView);

                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    loadingPic.setVisibility(View.GONE);

                    emptyView.setVisibility(View.GONE);

                    // 避免重复添加滚动监听
                    recyclerView.removeOnScrollListener(scrollListener);
                    recyclerView.addOnScrollListener(scrollListener);

                    // appendVideos has already added these ids, so the contains check keeps
                    // seenIds free of duplicates.
                    for (YXVideoListBean bean : videoList) {
                        String id = bean.getId();
                        if (!seenIds.contains(id)) {
                            seenIds.add(id);
                        }
                    }

                } else {

                    appendVideos(result.getData(), videoList, seenIds, adapter);

                }
                // Only a successful response advances the page.
                page++;

            }


        });

    }


    /**
     * Back to the top and page 1; autoRefresh runs the refresh listener, which loads the list.
     */
    public void refreshList() {
        page = 1;
        if (videoList.size() > 0) {
            // Scrolls only when there are rows; autoRefresh then triggers onRefresh, which reloads
            // page 1.
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void applyNightMode() {
        // 设置根视图背景色
        rootView.setBackgroundResource(R.color.zxs_bg_night);
    }

    @Subscribe
    public void onEventMainThread(Object event) {

        if (event instanceof LoginEvent) {

            // On login, a muted player is unmuted and the global mute flag is cleared.
            if (player != null && AppConstant.VIDEOMUTE) {
                AppConstant.VIDEOMUTE = false;
                player.setMuteLive(false);
            }

        } else if (event instanceof PlayStateEvent) {

            // The playback state from the event replaces the preference value for scroll
            // auto-play.
            if (((PlayStateEvent) event).isPlaying()) {
                autoPlay = true;
            } else {
                autoPlay = false;
            }

        } else if (event instanceof BackEvent) {
            Log.i("xinwenlistvide", "get RefreshSpList");
            // BackEvent rebinds every row when an adapter exists.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                Log.i("xinwenlistvide", "get notifyDataSetChanged");

            }

        } else if (event instanceof SearchEvent && adapter != null) {

            Log.i("VideoScrollBlank", "get VideoScrollBlank=" + adapter.getItemCount());
            // SearchEvent returns each attached player to normal screen size, except those at the
            // index equal to currentPlayPosition or with state 5. Indexes with no attached child
            // are skipped by the null check.
            for (int i = 0; i <= adapter.getItemCount(); i++) {

                //处理播放文章不刷新
                if (adapter.currentPlayPosition == i) {
                    Log.e("scroll", "continue===");
                    continue;

                }

                View itemView = recyclerView.getChildAt(i);
                if (itemView == null) {
                    continue;
                }
                View view = itemView.findViewById(R.id.jc_video);

                if (view != null && view instanceof JzvdSpNormal) {
                    Log.e("scroll", "view != null && view instanceof JzvdSpNormal");
                    JzvdSpNormal normal = (JzvdSpNormal) view;
                    if (normal.state != 5) {
                        normal.setScreenNormal();

                        Log.e("scroll", "newsNormalAdapter.notifyItemChanged(i)=" + i);
                        adapter.notifyItemChanged(i);
                    }

                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters from EventBus and cancels any timer so nothing fires after the fragment is
        // destroyed.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        scrollState = 0;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Share-popup results only show a toast; start and cancel are ignored.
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
    public void onPause() {
        super.onPause();
        // Releases players so no video keeps playing while the fragment is paused.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("test", "onResume" + "-------------------------------------------------------");

        // On return, players are released and read marks are rebuilt from freshly read ids before
        // the rows are rebound.
        Jzvd.releaseAllVideos();

        readIds = (String)SharedPrefsUtils.getNewsReadId(getActivity(),"");

        // markReadAndFilter changes the list in place and returns it, so the adapter still holds
        // the same list.
        videoList = markReadAndFilter(videoList);

        if (adapter != null) {
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Casts every item to YXVideoListBean. It skips items that CategoryCodes hides for this
     * channel or whose id is already in seen, and notifies only the inserted range: with 20 rows
     * and 15 accepted, it calls notifyItemRangeInserted(20, 15).
     */
    public <T> void appendVideos(List<T> source, List<T> target, List<String> seen, NewsListAdapter2 newsAdapter) {
        if (source == null) return;
        // Adding to the list being iterated would throw ConcurrentModificationException, so
        // appending a list to itself is skipped.
        if (source == target) return;
        int oldSize = target.size();
        for (T item : source) {
            YXVideoListBean bean = (YXVideoListBean) item;
            String id = bean.getId();
            if (!CategoryCodes.isCategoryVisible(channel, bean.getIs_precision_targeting())) continue;
            if (seen.contains(id)) continue;
            seen.add(id);
            target.add(item);
        }
        if (newsAdapter != null) {
            newsAdapter.notifyItemRangeInserted(oldSize, target.size() - oldSize);
        }
    }


    public void applyDayMode() {
        // 设置根视图背景色
        rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }

    /**
     * Read ids stored as one string; markReadAndFilter checks it with String.contains, so an id
     * matches wherever it appears in the string.
     */
    private String readIds;

    /**
     * Sets each bean's reading flag from readIds and removes any bean whose id is in LogCache's
     * entries.
     */
    public List<YXVideoListBean> markReadAndFilter(List<YXVideoListBean> data) {
        for (int i = 0; i < data.size(); i++) {
            YXVideoListBean bean = data.get(i);
            if(readIds.contains(bean.getId())) {
                bean.setIsReading(true);
            }else {
                bean.setIsReading(false);
            }

            if (LogCache.getEntries().contains(bean.getId())) {
                data.remove(i);
                // Stepping back after a removal keeps the next element from being skipped:
                // removing index 2 moves index 3 into slot 2, which is then checked again.
                i--;
            }
        }
        return data; // 返回修正后的 data
    }

}
