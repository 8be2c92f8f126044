/*
 * Shows a paged list of video news for one channel in a RecyclerView inside a pull-to-refresh
 * layout, and plays the first fully visible video when scrolling stops if Wi-Fi autoplay is on.
 * initView wires the refresh and load-more listeners and requests page 1. Each successful page-1
 * response replaces the list, builds a new adapter and attaches the scroll listener. Later pages
 * are appended without duplicates. The fields count, mList and ids are shared by getVideoList,
 * dealData and addUniquelist, so a page-1 request must come before any load-more. onResume
 * re-applies read marks and ignore filtering to the current list.
 */
package com.calbedor.bj.zxs.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.adapter.NewsNormalAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.event.VoiceBean;
import com.calbedor.bj.zxs.event.WifiAutoChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.TopToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerNew;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Share results from the share popup come back through the UMShareListener callbacks below, which
 * only show toasts for success or failure.
 */
public class XinWenListVideoFragment extends BaseLazyLoadingFragment implements UMShareListener {


    private UmengSharePopupwindow uShare;
    private TextView m_refesh_result;
    private String channel;
    private View mView;
    /**
     * Backing list handed to the adapter. It is replaced on each page-1 response and filtered in
     * place by dealData, so the adapter and this field must keep pointing at the same list object.
     */
    private List<YXVideoListBean> mList = new ArrayList<>();
    private String url;
    /**
     * Next page index to request. A refresh resets it to 1, and each successful response
     * increments it, so the first load-more after page 1 asks for page 2.
     */
    private int count = 1;
    private TextView nonet;
    RecyclerView.OnScrollListener onScrollListener;
    JCVideoPlayerStandard jcVideoPlayerStandard;
    /**
     * Controls autoplay in the idle-scroll branch. It starts from the stored preference,
     * defaulting to true, and is later updated by WifiAutoChange events.
     */
    boolean isWifiAuto;

    @Override
    protected int getLayoutId() {
        return R.layout.yx_video_fragment;
    }

    @Override
    protected String getLogTag() {
        return null;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isWifiAuto = (boolean) SharePreferences.get(getActivity(), "wifi_autoplayvideo", true);
        mView = view;
        uShare = new UmengSharePopupwindow(getActivity());
        uShare.setUMShareListener(this);
        url = "https://news.example/api/getNewsList";
        Bundle args = getArguments();
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // With an item view cache of zero, rows scrolled off screen go straight to the recycled
        // pool and are rebound when they come back, so player rows get a fresh bind.
        recyclerView.setItemViewCacheSize(0);
        // The channel comes from the "channel" argument when one is supplied, otherwise a fixed
        // default channel name is used.
        if (null != args) {
            channel = args.getString("channel");
        } else {
            channel = "视频";
        }
        m_refesh_result = ((TextView) mView.findViewById(R.id.xw_refesh));

        nonet = (TextView) mView.findViewById(R.id.tv_nonet);
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Comma-free string of read ids; dealData tests each item id against it with a substring
        // match.
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        // Blocks touches on the list content while a load is running.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // count is reset before the call so the request asks for page 1, which onSuccess
                // treats as a full replacement of the list.
                count = 1;
                getVideoList(count);
                // Players are released because the page-1 response swaps in a new adapter.
                JCVideoPlayer.releaseAllVideos();


            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                m_refesh_result.setVisibility(View.GONE);
                // No increment is needed here: onSuccess has already advanced count to the next
                // unfetched page.
                getVideoList(count);

            }
        });
        // Attached only from the page-1 onSuccess, after newsNormalAdapter exists, because the
        // dragging branch reads its playPosition.
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.e("scroll", "SCROLL_STATE_IDLE findFirstVisible==" + layoutManager.findFirstVisibleItemPosition());
                        Log.e("scroll", "SCROLL_STATE_IDLE findFirstCompletelyVisible==" + layoutManager.findFirstCompletelyVisibleItemPosition());
                        Log.e("scroll", "########################################################################");
                        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
                        // on screen, and in that case nothing is auto-started.
                        if (isWifiAuto && layoutManager.findFirstCompletelyVisibleItemPosition() >= 0) {
                            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                            int last = layoutManager.findLastVisibleItemPosition();
                            Log.e("scroll", "first===" + first);
                            Log.e("scroll", "last===" + last);
                            // Walks child indices 0 through last minus first. For example, first 3
                            // and last 5 checks children 0, 1 and 2.
                            for (int i = 0; i <= last - first; i++) {
                                View view1 = recyclerView.getChildAt(i);

                                View view = view1.findViewById(R.id.jc_video);
                                if (view != null && view instanceof JCVideoPlayerNew) {
                                    Log.e("scroll", "(view != null");
                                    //判断可见性
                                    JCVideoPlayerNew jcVideoPlayerNew = (JCVideoPlayerNew) view;
                                    // Only a player whose whole height is visible qualifies. The
                                    // break stops after the first such player, so at most one
                                    // video is started per idle event.
                                    if (getViewVisiblePercent(jcVideoPlayerNew) == 1) {

                                        // 2：正在播放
                                        if (jcVideoPlayerNew.currentState != 2) {
                                            //点击开始播放按钮
                                            jcVideoPlayerNew.startButton.performClick();
                                            Log.e("scroll", "jcVideoPlayerNew.startButton.performClick()");
                                        }
                                        break;
                                    }
                                }
                            }
                            Log.e("scroll", "########################################################################");
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 正在播放的条目滑出可见范围时释放播放器
                        if (-1 != newsNormalAdapter.playPosition) {
                            Log.e("scroll", "SCROLL_STATE_FLING FirstVisible==" + layoutManager.findFirstVisibleItemPosition());
                            Log.e("scroll", "SCROLL_STATE_FLING findLastVisible==" + layoutManager.findLastVisibleItemPosition());
                            Log.e("scroll", "newsNormalAdapter.playPosition==" + newsNormalAdapter.playPosition);
                            // Releases when the playing row has left the visible range. For
                            // example, with rows 4 to 8 visible and playPosition 2, the first test
                            // is true.
                            if (layoutManager.findFirstVisibleItemPosition() > newsNormalAdapter.playPosition
                                    || layoutManager.findLastVisibleItemPosition() < newsNormalAdapter.playPosition) {
                                JCVideoPlayer.releaseAllVideos();
                                // Rebinding the row restores its idle look. Resetting playPosition
                                // to -1 stops this release from repeating on later scroll events.
                                newsNormalAdapter.notifyItemChanged(newsNormalAdapter.playPosition);//释放播放器
                                newsNormalAdapter.playPosition = -1;

                                // Clears the saved progress for the last stream URL so that a
                                // later play starts from the beginning.
                                if (!TextUtils.isEmpty(AppApplication.lastZbUrl)) {
                                    JCVideoPlayer.clearSavedProgress(getActivity(), AppApplication.lastZbUrl);
                                    AppApplication.lastZbUrl = "";
                                }
                            }
                        }
                        ((BaseActivity) getActivity()).shrinkAudio();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        };
        getVideoList(count);
        // The background colour is chosen once here from the app-wide night mode flag.
        if (AppApplication.getApp().isNightMode()) {
            nightMode();
        } else {
            dayMode();
        }

    }

    //计算View的可见百分比
    public static float getViewVisiblePercent(View view) {
        if (view == null) {
            return 0.0f;
        }
        float totalHeight = view.getHeight();
        Rect rect = new Rect();
        boolean isVisible = view.getLocalVisibleRect(rect);
        if (!isVisible) {
            return 0.0f;
        }
        float visibleHeight = rect.bottom - rect.top;
        return visibleHeight / totalHeight;
    }

    public void nightMode() {
        mView.setBackgroundResource(R.color.zxs_bg_night);
    }

    public void dayMode() {
        mView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("test", "onResume-------------------------------------------------------");
        // Stops any playback carried over from before the pause, then reloads the read ids so that
        // items opened elsewhere show as read.
        JCVideoPlayer.releaseAllVideos();
        m_refesh_result.setVisibility(View.GONE);
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        mList = dealData(mList);
        if (null != newsNormalAdapter) {
            newsNormalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets each item's read flag by a substring match against savedNewsIds and removes items whose
     * id is in IgnoreList. It changes the list in place and returns the same list.
     */
    public List<YXVideoListBean> dealData(List<YXVideoListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            YXVideoListBean xinWenRollItemBean = list.get(i);
            if (savedNewsIds.contains(xinWenRollItemBean.getId())) {
                xinWenRollItemBean.setIsReading(true);
            } else {
                xinWenRollItemBean.setIsReading(false);
            }
            if (IgnoreList.getData().contains(xinWenRollItemBean.getId())) {
                list.remove(i);
                // The decrement re-checks slot i after a removal. For example, in [a,b,c] with b
                // ignored, b is removed at i=1, i drops to 0, and the loop then visits c at index
                // 1.
                i--;
            }
        }
        return list;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases players so that no video keeps playing while the fragment is paused.
        JCVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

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

    RecyclerView recyclerView;
    NewsNormalAdapter newsNormalAdapter;
    private String savedNewsIds;

    /**
     * Requests one page of size "20" for the stored user and channel. The work runs on the io
     * scheduler, results arrive on the main thread, and bindToLifecycle ties the subscription to
     * the fragment lifecycle.
     */
    public void getVideoList(final int pageIndex) {
        IdeaApi.getApiService()
                .getVideoList(SharePreferences.getUserId(getActivity(), ""),pageIndex, "20", "1", channel, "android")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<YXVideoListBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<YXVideoListBean>> listBasicBean) {
                        Log.i("test", "videolist==" + listBasicBean.getData());
                        // Page 1 replaces everything: the dedupe ids and the list are cleared
                        // before the new data is used.
                        if (pageIndex == 1) {
                            ids.clear();
                            mList.clear();
                            if (mList.size() > 0) {
                                firstNewsId = Integer.valueOf(mList.get(0).getId());
                            }

                            mList = dealData(listBasicBean.getData());
                            // A new adapter is built for every page-1 response, which also resets
                            // its playPosition.
                            newsNormalAdapter = new NewsNormalAdapter(getActivity(), "", null, mList);
                            recyclerView.setAdapter(newsNormalAdapter);
                            recyclerView.addOnScrollListener(onScrollListener);
                            // Seeds ids with this page's ids so that addUniquelist can skip
                            // repeats on later pages.
                            for (YXVideoListBean yxVideoListBean : mList) {
                                String id = yxVideoListBean.getId();
                                if (!ids.contains(id)) {
                                    ids.add(id);
                                }
                            }
                        } else {

                            // Appended items are not passed through dealData here; their read
                            // marks and ignore filtering are applied at the next onResume.
                            addUniquelist(listBasicBean.getData(),mList,ids,newsNormalAdapter);
                        }

                        // count advances only on success, so a failed load-more retries the same
                        // page.
                        count++;
                    }

                    @Override
                    public void onFail(BasicBean<List<YXVideoListBean>> errorBean) {
                        // A msgcode of 1 is shown as the no-more-data message. Any other failure
                        // shows the server's own message.
                        if (1 == errorBean.getMsgcode()) {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(getActivity(), errorBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        // When firstNewsId is set, the index of that id in the new list is the
                        // number of new items. An index of 0 reports no new data, and an id not
                        // found reports 20. The matching spinner is then stopped: refresh for page
                        // 1, load-more otherwise.
                        if (pageIndex == 1) {
                            if (firstNewsId != -1) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (Integer.valueOf(mList.get(i).getId()) == firstNewsId) {
                                        updateCount = i;
                                        if (updateCount == 0) {
                                            TopToast.makeText(getActivity(), getString(R.string.noMoreData), 0, AppApplication.HomeAppbarLayout).show();
                                        } else {
                                            TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), updateCount), 0, AppApplication.HomeAppbarLayout).show();
                                        }
                                        break;
                                    }
                                }
                                if (updateCount == -1) {
                                    TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 20), 0, AppApplication.HomeAppbarLayout).show();
                                }
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 刷新
     */
    public void refreshData() {
        // autoRefresh triggers the onRefresh listener set in initView, which also resets count and
        // fetches page 1.
        count = 1;
        int size = mList.size();
        if (refreshLayout != null) refreshLayout.autoRefresh();

    }

    /**
     * Appends items from srcList whose ids are not yet in ids, recording each new id, then
     * notifies the adapter of only the inserted range. For example, with 20 existing items and 20
     * incoming of which 3 repeat, it calls notifyItemRangeInserted(20, 17). Although generic,
     * every element is cast to YXVideoListBean. It does nothing for a null source or when both
     * lists are the same object.
     */
    public <T> void addUniquelist(List<T> srcList, List<T> toAddList, List<String> ids, NewsNormalAdapter adapter) {
        if (srcList == null) {
            return;
        }
        if(srcList == toAddList){
            return;
        }
        int size = toAddList.size();
        for (T src : srcList) {
            YXVideoListBean newsItemBean = (YXVideoListBean) src;
            String newsItemBeanId = newsItemBean.getId();
            if (!ids.contains(newsItemBeanId)) {
                ids.add(newsItemBeanId);
                toAddList.add(src);
            }
        }
        if(adapter!= null)adapter.notifyItemRangeInserted(size,toAddList.size() - size);
    }

    private TimerTask task;
    private Timer timer;
    int firstNewsId = -1;
    int updateCount = -1;

    /**
     * Ids already in mList, used to drop duplicates across pages. Rebuilt on page 1.
     */
    List<String> ids = new ArrayList<>();

    SmartRefreshLayout refreshLayout;

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof VoiceBean) {
            if (null != jcVideoPlayerStandard) {
                if (AppConstant.VIDEOMUTE) {
                    AppConstant.VIDEOMUTE = false;
                    // Clears the shared mute flag before applying it, so other readers of
                    // AppConstant.VIDEOMUTE see the unmuted state too.
                    jcVideoPlayerStandard.setMuteLive(AppConstant.VIDEOMUTE);
                }
            }
        } else if (event instanceof WifiAutoChange) {
            WifiAutoChange wifiAutoChange = (WifiAutoChange) event;
            // Copies the event's open state into isWifiAuto, which the next idle scroll reads.
            if(wifiAutoChange.isOpen()){
                isWifiAuto = true;
            }else{
                isWifiAuto = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer and its task only when they were created, then nulls them so the
        // cancel does not repeat.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
        m = 0;
    }

    int m = 0;


}
