/*
 * Shows a paged news list fetched with IdeaApi getXTTList, twenty items per page, inside a
 * SmartRefreshLayout. Pull-to-refresh resets pageIndex to 1 and replaces the list, while load-more
 * requests the current pageIndex and appends. loadedIds holds the id of every item shown, so items
 * that a later page repeats are dropped. pageIndex advances only in onSuccess, so a failed page is
 * requested again on the next load-more. The list background and status bar follow
 * app.isLoggedIn(), and a ClearEvent shows the mini audio view.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calbedor.bj.zxs.adapter.NewsListAdapter12;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.base.BaseActivity;

public class XianTouTiaoActivity extends BaseActivity {

    SmartRefreshLayout refreshLayout;
    ImageView backImage;
    ListView listView;
    NewsListAdapter12 newsAdapter;
    /**
     * Next page to request, starting at 1; reset to 1 on refresh and raised by one after each
     * successful response.
     */
    int pageIndex = 1;

    List<String> loadedIds = new ArrayList<>();

    private List<XinWenListViewBean> newsList = new ArrayList<>();

    private void loadData() {
        // bindToLifecycle ties the request to the activity lifecycle; the call runs on the io
        // scheduler and its results are delivered on the main thread.
        IdeaApi.getApiService().getXTTList(pageIndex, "20", "xtt").compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(XianTouTiaoActivity.this, false) {
            @Override
            public void onFail(BasicBean<List<XinWenListViewBean>> listResponseBody) {
                // A msgcode of 1 is shown as the no-more-data string; any other failure shows the
                // server's own message.
                if (1 == listResponseBody.getMsgcode()) {
                    Toast.makeText(XianTouTiaoActivity.this, getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(XianTouTiaoActivity.this, listResponseBody.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Closes whichever of the refresh header and the load-more footer is open, whether
                // the request succeeded or failed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(BasicBean<List<XinWenListViewBean>> bean) {
                // Page 1 replaces everything: ids and items are cleared, and the current adapter
                // is notified so it stops showing the old rows.
                if (pageIndex == 1) {
                    loadedIds.clear();
                    newsList.clear();
                    if (newsAdapter != null) {
                        newsAdapter.notifyDataSetChanged();
                    }
                    // An empty first page leaves the list empty and keeps the old adapter, which
                    // was already notified above.
                    if (bean.getData().size() > 0) {
                        newsList.addAll(bean.getData());
                        // A new adapter is built on each non-empty refresh, over the same newsList
                        // instance that later pages append to.
                        newsAdapter = new NewsListAdapter12(XianTouTiaoActivity.this, newsList);
                        listView.setAdapter(newsAdapter);
                        for (XinWenListViewBean item : newsList) {
                            String id = item.getId();
                            // Checking loadedIds here also drops duplicates within the first page
                            // itself.
                            if (!loadedIds.contains(id)) {
                                loadedIds.add(id);
                            }
                        }
                    }
                } else {
                    appendItems(bean.getData(), newsList, loadedIds, newsAdapter);
                }
                // Runs even for an empty page; after a refresh pageIndex becomes 2, so the next
                // load-more asks for page 2 and then moves to 3.
                pageIndex += 1;
            }
        });
    }

    private void initViews() {
        backImage = findViewById(R.id.onback);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses whatever pageIndex the last success left, without resetting it.
                loadData();
            }
        });

        listView = findViewById(R.id.listview);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // refreshAudioViews runs once scrolling settles to idle, not on every scroll
                // frame.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    refreshAudioViews();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        if (AppApplication.getInstance().isLoggedIn()) {
            setNightBackground();
        } else {
            setLightBackground();
        }
    }


    /**
     * Each element of list must be a XinWenListViewBean, since its id is read through a cast. A
     * null list, or a list that is the target itself, changes nothing. Example: with loadedIds {a,
     * b} and list [b, c, c], only the first c is added and loadedIds becomes {a, b, c}. The
     * adapter is notified once, if it is not null.
     */
    public <T> void appendItems(List<T> list, List<T> target, List<String> loadedIds, BaseAdapter adapter) {
        if (list == null)
            return;
        if (list == target)
            return;
        for (T obj : list) {
            String id = ((XinWenListViewBean) obj).getId();
            if (!loadedIds.contains(id)) {
                loadedIds.add(id);
                target.add(obj);
            }
        }
        if (adapter != null) {
            if (adapter instanceof BaseAdapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置背景色
     */
    public void setLightBackground() {
        listView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }

    /**
     * 设置夜间模式背景色
     */
    public void setNightBackground() {
        listView.setBackgroundResource(R.color.zxs_bg_night);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xtt);
        if (app.isLoggedIn()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        initViews();
        // The first load comes after initViews because its callbacks use refreshLayout and
        // listView.
        loadData();
    }

    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof ClearEvent) {
            Log.i("test", "xtt---MainAudioOpen");
            // Any ClearEvent shows the mini audio view; no field of the event is read.
            showMiniAudio(true);
        }
    }
}
