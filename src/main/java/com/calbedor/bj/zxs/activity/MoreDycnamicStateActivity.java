/*
 * Shows a two-column grid of news items for the "hshc" channel and pages through them with
 * pull-to-refresh and load-more. onCreate binds the views with an empty list and requests page 1.
 * When that page arrives, initViews runs again: it binds a new adapter and reattaches the
 * listeners. Later gestures go through loadByMode, which moves the page counter and calls
 * loadPage. loadPage either replaces the list on page 1 or appends to it. The grid's item click
 * handler reads the shared newsList, so it always reflects the latest replace or append.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import app.base.BaseActivity;
import app.jump.NewsIntentFactory;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calbedor.bj.zxs.adapter.NewsListAdapter16;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.DefaultObserver;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ActivityUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreDycnamicStateActivity extends BaseActivity implements View.OnClickListener {
    SmartRefreshLayout refreshLayout;
    GridView gridView;
    NewsListAdapter16 adapter;
    /**
     * Replaced as a whole when page 1 arrives and appended to for later pages; the item click
     * handler indexes into it by grid position.
     */
    private List<XinWenListViewBean> newsList = new ArrayList<>();
    private String userId;

    private ImageView backButton;
    private ImageView searchButton;

    /**
     * These are constant variables, which is what lets loadByMode use them as case labels.
     */
    private final int modeRefresh = 1;
    private final int modeLoadMore = 2;
    /**
     * Last page number requested: refresh resets it to 1, and each load-more increments it before
     * the request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_dycnamic_more);
        ActivityUtils.addActivity(this);
        // The user id is read once here and sent with every page request.
        this.userId = SharedPrefsUtils.getUserId(currentActivity, "");
        // The request is asynchronous, so initViews below runs first with the empty list; the
        // success callback then calls initViews again with the first page.
        loadFirstPage(1);
        initViews();
    }

    /**
     * Requests 20 items per page for the "hshc" channel on an IO thread and handles the result on
     * the main thread, bound to this activity's lifecycle.
     */
    private void loadPage(final int page) {
        IdeaApi.getApiService().getHSDTDatas(userId, page, "20", "hshc").compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(this, false) {
            @Override
            public void onSuccess(BasicBean<List<XinWenListViewBean>> bean) {
                if (page == 1) {
                    newsList = bean.getData();
                    // Each column gets half of the screen width left after 28dp; for example, if
                    // dip2px yields 84px on a 1080px screen, the width is (1080 - 84) / 2 = 498px.
                    adapter = new NewsListAdapter16(MoreDycnamicStateActivity.this, newsList, (AppApplication.screenWidth - DensityUtils2.dip2px(MoreDycnamicStateActivity.this, 28.0F)) / 2);
                    gridView.setAdapter(adapter);
                } else {
                    // Later pages append to the existing list and hand it back to the current
                    // adapter.
                    newsList.addAll(bean.getData());
                    adapter.setItems(newsList);
                }
            }

            @Override
            public void onFail(BasicBean<List<XinWenListViewBean>> bean) {
                // A message code of 1 is treated as the end of the data and gets the "no more
                // data" text; any other failure shows the server's message.
                if (bean.getMsgcode() == 1) {
                    ToastUtil.showToast(MoreDycnamicStateActivity.this, getString(R.string.no_more_data));
                } else {
                    ToastUtil.showToast(MoreDycnamicStateActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // One callback serves both gestures, so both indicators are stopped whichever one
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * First-page load used only from onCreate: on success it takes the server list as is and
     * reruns initViews, which looks up the views again, creates a fresh adapter and replaces every
     * listener.
     */
    private void loadFirstPage(int page) {
        IdeaApi.getApiService().getHSDTDatas(userId, page, "20", "hshc").compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicBean<List<XinWenListViewBean>>>(this) {
            @Override
            public void onSuccess(BasicBean<List<XinWenListViewBean>> bean) {
                newsList = bean.getData();
                initViews();
            }
        });
    }

    private void initViews() {
        this.gridView = findViewById(R.id.gridview);
        this.refreshLayout = findViewById(R.id.refreshLayout);

        backButton = (ImageView) findViewById(R.id.onback);
        backButton.setOnClickListener(this);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        searchButton.setOnClickListener(this);

        adapter = new NewsListAdapter16(this, newsList, (AppApplication.screenWidth - DensityUtils2.dip2px(this, 28.0F)) / 2);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the list is empty, a click shows a network error toast instead of opening a
                // detail page.
                if (newsList.size() != 0) {
                    XinWenListViewBean bean = newsList.get(position);
                    new NewsIntentFactory().openDetail(currentActivity, bean.getClassify(), bean.getId(), "",
                            bean.getPicture(), "", bean.getLong_title(), "", bean.getContent(), bean.getSource(), bean.getPubtime(), "");
                } else {
                    ToastUtil.showToast("网络异常，请检查网络");
                }

            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadByMode(modeRefresh);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {//加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadByMode(modeLoadMore);
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback, not only when the scroll state changes.
                refreshAudioViews();
            }
        });
    }

    /**
     * Picks the status bar colour and icon mode from the application's night-mode flag.
     */
    private void applyTheme() {
        if (AppApplication.getApp().isNightMode()) {
            StatusBarUtil.setColor(this, R.color.zxs_bg_night);
            StatusBarUtil.setDarkMode(getWindow());
        } else {
            StatusBarUtil.setColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setLightMode(getWindow());
        }
    }

    /**
     * For example, after two load-mores the counter is 3, and a refresh sets it back to 1 before
     * requesting page 1.
     */
    public void loadByMode(int mode) {
        switch (mode) {
            case modeRefresh:
                this.page = 1;
                loadPage(1);
                break;
            case modeLoadMore:
                // Pre-increment: the first load-more after a refresh requests page 2.
                loadPage(++page);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onback:
                finish();
                break;
            case R.id.iv_search:
                // Opens the search screen for the same channel, starting at page index 0 and
                // marked with from = 2.
                Intent intent = new Intent(this, ZTCSearchActivity.class);
                intent.putExtra("url", "https://app.example/api/getNewsList");
                intent.putExtra("channel", "hshc");
                intent.putExtra("pageIndex", 0);
                intent.putExtra("from", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object evemt) {
        if (evemt instanceof ChangeTheme) {
            // Only a theme change whose message is "tag" rebuilds the activity; other theme events
            // are ignored.
            if (((ChangeTheme) evemt).getMsg().equals("tag")) {
                this.recreate();
            }
        } else if (evemt instanceof ClearEvent) {
            // A clear event shows the mini audio view again.
            showMiniAudio(true);
        }
    }
}
