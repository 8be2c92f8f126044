/*
 * Shows a paged, pull-to-refresh list of recommended news for one channel, fetched through IdeaApi
 * and held in newsList. Page-1 loads prepend only unseen items and a recommendation marker, then
 * rebuild the adapter. They come from the first load 300 ms after setup, a pull-down, refreshData
 * or a RecommmendRefesh event. Later pages are appended by addUniquelist, and both paths share the
 * ids list for deduplication and the count field as the next page number. dealData flags items
 * whose id is in the read-id string saved in SharedPreferences and drops ids on IgnoreList.
 * Scrolling shrinks the host activity's audio player, and audio events redraw the list.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.adapter.NewsNormalAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.RecommmendRefesh;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.GetLocationUtil;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.view.TopToast;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XinWenRecommendFragment extends BaseLazyLoadingFragment {
    public static int nowSize;
    private View mView;
    private List<XinWenListViewBean> newsList = new ArrayList<XinWenListViewBean>();
    /**
     * Next page number to request; it is reset to 1 before every page-1 load and raised by one
     * after each successful response, so load-more asks for the page after the last one that
     * succeeded.
     */
    private int count = 1;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    NewsNormalAdapter newsNormalAdapter;
    RecyclerView.OnScrollListener onScrollListener;
    private ProgressBar progressBar;
    private TextView nonet;
    String cacheDate; //存储缓存日期
    private String channel;
    /**
     * Comma-separated ids of news the user has opened, reloaded from SharedPreferences on view
     * setup, on resume and on each click; dealData matches item ids against it.
     */
    private String savedNewsIds;

    public int lastIndex = 0;
    private TextView m_refesh_result;
    /**
     * Number of new items kept from the latest page-1 response; it sets where the recommendation
     * marker goes and is shown in the top toast, after which onFinish sets it back to zero.
     */
    public int newsNumber = 0;
    public boolean isShow = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        // Falls back to an empty channel when no arguments were passed, because getNewsData calls
        // channel.equals.
        channel = args != null ? args.getString("channel") : "";

    }

    @Override
    protected void initView(View mView) {
        // The check stops a second registration when the view is rebuilt for the same fragment
        // instance, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.mView = mView;
        cacheDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        recyclerView =  this.mView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ((BaseActivity) getActivity()).shrinkAudio();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
        refreshLayout =  this.mView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        // Touches on the list content are blocked while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenLoading(true);


        progressBar =  this.mView.findViewById(R.id.progress);
        //暂无网络
        nonet =  this.mView.findViewById(R.id.tv_nonet);
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                // Retries with the current count, which is still 1 if nothing has loaded yet, or
                // the page after the last successful load.
                getNewsData(count);
            }
        });

        m_refesh_result =  this.mView.findViewById(R.id.xw_refesh);

        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting count sends the response down the page-1 branch, which prepends new
                // items and rebuilds the adapter.
                count = 1;
                getNewsData(count);
                Log.i("test", "onRefresh");
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                m_refesh_result.setVisibility(View.GONE);
                // Auto load-more calls this when the list reaches its end; it requests whatever
                // page count now holds.
                getNewsData(count);
            }
        });

        // The first load runs 300 ms after setup through LOAD_DATA, which also resets count to 1.
        new Handler().postDelayed(LOAD_DATA, 300);

        if (AppApplication.getApp().isNightMode()) {
            nightMode();
        } else {
            dayMode();
        }
    }

    /**
     * Ids of items already in newsList, used to drop duplicates from a refreshed page 1 and from
     * later pages. Rebuilt on each page-1 load.
     */
    List<String> ids = new ArrayList<>();

    private Runnable LOAD_DATA = new Runnable() {
        @Override
        public void run() {
            count = 1;
            getNewsData(count);
        }
    };

    public void nightMode() {
        mView.setBackgroundResource(R.color.zxs_bg_night);
        recyclerView.setBackgroundResource(R.color.zxs_bg_night);
    }

    public void dayMode() {
        mView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        recyclerView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_recommend_list_fragment;
    }

    @Override
    protected String getLogTag() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any video still playing when the fragment comes back to the front.
        JCVideoPlayer.releaseAllVideos();
        // Read ids can change while another screen is open, so they are reloaded and every item is
        // flagged again before the adapter redraws.
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        m_refesh_result.setVisibility(View.GONE);
        newsList = dealData(newsList);
        if (newsNormalAdapter != null) {
            newsNormalAdapter.notifyDataSetChanged();
        }
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
        TopToast.cancleToast();
    }

    public void clickNews(int position) {
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        // Only ids not already in the string are appended, each followed by a comma, so the saved
        // value grows as "id1,id2,".
        if (!savedNewsIds.contains(newsList.get(position).getId())) {
            savedNewsIds += newsList.get(position).getId() + ",";
            SharePreferences.setNewsReadId(getActivity(), savedNewsIds);

        }

        XinWenListViewBean xinWenListViewBean = newsList.get(position);
        NewsManager newsManager = new NewsManager();
        newsManager.newsIntentFromBean(getActivity(), xinWenListViewBean);

        // Flags the list again so the clicked item shows as read once the adapter redraws.
        newsList = dealData(newsList);

        if (newsNormalAdapter != null) {
            newsNormalAdapter.openUnInteresting = -1;
            newsNormalAdapter.notifyDataSetChanged();
        }

    }

    public void getNewsData(int pageIndex) {
        //userid为空时去拿deviceid
        if (TextUtils.isEmpty(SharePreferences.getUserIdNoDefault(getActivity())) && TextUtils.isEmpty(AppApplication.deviceId)) {
            Log.i("test", "no user info=" + SharePreferences.getUserIdNoDefault(getActivity()));
            Log.i("test", "no user info=" + AppApplication.deviceId);
            if (pageIndex == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            // The 推荐2 channel is requested under another channel value, and every other channel is
            // passed through unchanged.
            IdeaApi.getApiService()
                    .getRecommendList(SharePreferences.getUserIdNoDefault(getActivity()), pageIndex, "20", "1",channel.equals("推荐2")?"布本": channel, AppApplication.deviceId,GetLocationUtil.getCity(), "android")
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(), false) {
                        @Override
                        public void onSuccess(BasicBean<List<XinWenListViewBean>> t) {
                            Logger.i("size = " + t.getData().size());
                            if (pageIndex == 1) {
                                // Items already in the list are dropped from the page, so a
                                // refresh puts only new items in front.
                                for (int i = t.getData().size() - 1; i >= 0; i--) {
                                    if (ids.contains(t.getData().get(i).getId())) {
                                        t.getData().remove(i);
                                    }
                                }
                                ids.clear();
                                List<XinWenListViewBean> data = t.getData();
                                data = dealData(data);
                                // Example: a 20-item page with 5 known ids and 1 ignored id leaves
                                // 14 items at indices 0 to 13, so newsNumber is 14 and the marker
                                // lands at index 14.
                                newsNumber = data.size();

                                newsList.addAll(0, data);

                                //添加推荐阅读标识
                                // It goes below new items only, or into a list that is still empty.
                                if (newsNumber > 0 || newsList.isEmpty()) {
                                    newsList.add(newsNumber, new XinWenListViewBean(XinWenListHomeFragment.RECOMMENDAreaLayoutTitle, XinWenListHomeFragment.RECOMMENDAreaLayoutID));
                                }

                                // The adapter and its click listener are built anew on each page-1
                                // load, over the same newsList object.
                                newsNormalAdapter = new NewsNormalAdapter(getActivity(), "", newsList, null);
                                recyclerView.setAdapter(newsNormalAdapter);
                                newsNormalAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onClick(int pos) {
                                        clickNews(pos);
                                    }
                                });

                                // The id set is rebuilt from the whole list, marker included, and
                                // the next refresh and later pages are deduplicated against it.
                                for (XinWenListViewBean XinWenListViewBean : newsList) {
                                    String id = XinWenListViewBean.getId();

                                    if (!ids.contains(id)) {
                                        ids.add(id);
                                    }
                                }
                            } else {
                                addUniquelist(t.getData(), newsList, ids, newsNormalAdapter);
                            }

                            // count advances only on success, so a failed load-more retries the
                            // same page.
                            count++;
                        }

                        @Override
                        public void onFail(BasicBean<List<XinWenListViewBean>> t) {
                            Logger.e("recommend fail==" + t.getData());
                            // Message code 1 shows the local no-more-data text; any other failure
                            // shows the server's message.
                            if (1==t.getMsgcode()) {
                                Toast.makeText(getActivity(),getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                            if (pageIndex == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The count toast shows only when the recommend channel is current and
                            // page 0 is in front; otherwise newsNumber stays set until a later
                            // call meets those conditions or a page-1 load overwrites it.
                            if (AppApplication.NewsChannelIndex == AppApplication.RecommendChannelIndex && newsNumber!=0 && AppApplication.currentPage == 0) {
                                TopToast.makeText(getActivity(), "中新经纬为您推荐了"+String.valueOf(newsNumber)+"条数据" , Toast.LENGTH_SHORT, AppApplication.HomeAppbarLayout).show();
                                newsNumber=0;
                            }
                            if (pageIndex == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    });
        }
    }

    /**
     * Flags each item as read or unread and removes ignored items, working in place on the list
     * passed in and returning that same list.
     */
    public List<XinWenListViewBean> dealData(List<XinWenListViewBean> data) {
        for (int i = 0; i < data.size(); i++) {
            XinWenListViewBean news = data.get(i);
            if (savedNewsIds.contains(news.getId())) {
                news.setIsReading(true);
            } else {
                news.setIsReading(false);
            }
            if (IgnoreList.getData().contains(news.getId())) {
                data.remove(i);
                // Stepping i back re-checks the index the next item shifted into; for [a, b, c]
                // with b ignored, b is removed at i=1, c moves to index 1, and the loop checks it
                // next.
                i--;
            }
        }

        return data;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RecommmendRefesh recommmendRefesh) {
        count = 1;
        getNewsData(count);
    }

    /**
     * Scrolls to the top and starts the layout's refresh, which calls the refresh listener and so
     * loads page 1.
     */
    public void refreshData() {
        count = 1;
        if (newsList.size() > 0) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Appends items from srclist whose id is not yet in targetIds and records each new id, so
     * repeats within the same page are skipped too. Every item is cast to XinWenListViewBean.
     */
    public <T> void addUniquelist(List<T> srclist, List<T> targetlist, List<String> targetIds, NewsNormalAdapter adapter) {
        if (srclist == null) return;
        // Adding a list to itself would modify it while it is being iterated.
        if (srclist == targetlist) return;
        int itemCount = targetlist.size();
        for (T item : srclist) {
            XinWenListViewBean xinWenListViewBean = (XinWenListViewBean) item;
            String id = xinWenListViewBean.getId();
            if (!targetIds.contains(id)) {
                targetIds.add(id);
                targetlist.add(item);
            }
        }
        if (adapter != null) {
            // Example: with 30 items shown and a 20-item page holding 3 known ids, 17 rows are
            // reported as inserted starting at position 30.
            adapter.notifyItemRangeInserted(itemCount, targetlist.size() - itemCount);
        }
    }

    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof AudioEvent) {
            if (newsNormalAdapter != null) {
                newsNormalAdapter.notifyDataSetChanged();
            }
        }
    }

}
