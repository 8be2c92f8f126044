/*
 * Shows a paged list of news for an album column whose ids and titles come from intent extras,
 * with pull-to-refresh, load-more, read marking and sharing. onCreate sets sourceType from the
 * extras, binds the views and listeners, then calls loadData. Each successful response increments
 * pageIndex: page 1 replaces newsList and builds a new adapter, and later pages are appended after
 * checking their ids against loadedIds. readIds is a comma-joined string of read news ids from
 * shared preferences; it is re-read in initViews, openNews and onResume and used to set each
 * item's reading flag. Only sourceType 0 sends a request, while sharing picks columnId or listId
 * by the same field.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.jump.NewsIntentFactory;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calbedor.bj.zxs.adapter.NewsListAdapter14;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumColumnAllNews extends BaseActivity implements UMShareListener {

    String columnId;
    ListView listView;
    /**
     * 1-based page to request next. Refresh resets it to 1 and each success increments it, so
     * after the first page loads, load-more asks for page 2.
     */
    int pageIndex = 1;
    List<XinWenListViewBean> newsList = new ArrayList<>();
    NewsListAdapter14 adapter;
    SmartRefreshLayout refreshLayout;
    ImageView shareButton;
    UmengSharePopupwindowBak sharePopup;
    ImageView backButton;
    /**
     * Comma-separated read ids. Lookups use String.contains, so a match is by substring rather
     * than by whole entry.
     */
    String readIds;
    String title;
    String listId;
    String sharePic;
    /**
     * Set once in parseIntent: 0 when columnId is non-empty, 1 when only listId is, and it stays
     * -1 when both are empty.
     */
    int sourceType = -1;
    String albumTitle;
    String tabName;
    String albumId;
    TextView titleView;
    String placeholderText;
    /**
     * 加载过的新闻id 避免重复加载
     */
    List<String> loadedIds = new ArrayList<>();

    /**
     * 加载专辑列表 仅类型0时请求
     */
    private void loadData() {


        if (sourceType == 0) {
            Log.i("test", "loadData0==" + columnId + "," + pageIndex);
            // Fifteen items per page, using the value pageIndex has at the moment of the call.
            IdeaApi.getApiService().getZjkColumnList(columnId, 15, pageIndex)
                    .compose(bindToLifecycle())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(this, false) {
                        @Override
                        public void onFail(BasicBean<List<XinWenListViewBean>> bean) {
                            // A msgcode of 1 is treated as the end of data and shows the localized
                            // no-more-data toast; any other failure shows the server's message.
                            if (1 == bean.getMsgcode()) {
                                Toast.makeText(AlbumColumnAllNews.this, getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AlbumColumnAllNews.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Both spinners are stopped whatever started the request, so the one
                            // that is active always ends, on success or failure.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(BasicBean<List<XinWenListViewBean>> bean) {
                            Log.i("test", "getZjkColumnList===" + bean.getData().toString());
                            // The first page replaces newsList with a new list object, so the
                            // adapter and click listener must be rebuilt. loadedIds is cleared so
                            // ids from before a refresh don't block the new items.
                            if (pageIndex == 1) {
                                loadedIds.clear();
                                newsList = filterRead(bean.getData());
                                adapter = new NewsListAdapter14(newsList, AlbumColumnAllNews.this);
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        openNews(position);
                                    }
                                });

                                // Seeds loadedIds with the first page's ids so later pages skip
                                // any item already shown.
                                for (XinWenListViewBean newsListBean : newsList) {
                                    String contentId = newsListBean.getId();
                                    if (!loadedIds.contains(contentId)) {
                                        loadedIds.add(contentId);
                                    }
                                }
                            } else {
                                // Later pages go through appendData, which skips known ids and
                                // refreshes the existing adapter.
                                appendData(bean.getData(), newsList, loadedIds, adapter);
                            }
                            // Only advances on success, so a failed load-more asks for the same
                            // page again.
                            pageIndex++;
                        }
                    });
        }
    }

    /**
     * 去掉重复数据后追加到目标集合 并且刷新
     * 源集合可以为空
     */
    public <T> void appendData(List<T> sourceList, List<T> dstList, List<String> loadedIds, BaseAdapter adapter) {
        if (sourceList == null) {
            return;
        }
        // Appending a list to itself while iterating it would throw
        // ConcurrentModificationException, so the same instance is ignored.
        if (sourceList == dstList) {
            return;
        }
        for (T news : sourceList) {
            // Each element is cast, so T must in practice be XinWenListViewBean or a
            // ClassCastException is thrown. For example, with loadedIds [a, b] and a source of [b,
            // c], only c is appended.
            XinWenListViewBean newsListBean = (XinWenListViewBean) news;
            String contentId = newsListBean.getId();
            if (!loadedIds.contains(contentId)) {
                loadedIds.add(contentId);
                dstList.add(news);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void openNews(int position) {
        // Prefs are read again before appending, so ids written by other screens are kept.
        readIds = (String) SharedPrefsUtils.getNewsReadId(this, "");
        if (!readIds.contains(newsList.get(position).getId())) {
            // Appends the id and a trailing comma, for example "a," becomes "a,b,".
            readIds = readIds + newsList.get(position).getId() + ",";
            SharedPrefsUtils.setNewsReadId(this, readIds);
        }
        XinWenListViewBean xinWenListViewBean = newsList.get(position);
        NewsIntentFactory intentFactory = new NewsIntentFactory();
        intentFactory.openFromBean(this, xinWenListViewBean);
        // The item is looked up by position before this call. filterRead then works on the same
        // list in place, resetting reading flags and dropping entries found in LogCache.
        newsList = filterRead(newsList);
    }

    public List<XinWenListViewBean> filterRead(List<XinWenListViewBean> data) {
        // Index-based loop, so elements can be removed during the pass.
        for (int i = 0; i < data.size(); i++) {
            XinWenListViewBean newsListBean = data.get(i);
            if (readIds.contains(newsListBean.getId())) {
                newsListBean.setIsReading(true);
            } else {
                newsListBean.setIsReading(false);
            }
            //若已存在LogCache中的数据，则删除
            if (LogCache.getEntries().contains(newsListBean.getId())) {
                data.remove(i);
                // Steps back so the element that shifted into slot i is also checked. For example,
                // after removing index 2, i becomes 1 and the next pass checks index 2 again.
                i--;
            }
        }
        // The same list instance passed in is returned after being changed in place.
        return data;
    }

    public void parseIntent() {
        Intent intent = getIntent();
        columnId = intent.getStringExtra("columnId");
        title = intent.getStringExtra("title");
        sharePic = intent.getStringExtra("sharePic");
        albumTitle = intent.getStringExtra("albumTitle");
        tabName = intent.getStringExtra("tabName");
        listId = intent.getStringExtra("listId");
        albumId = intent.getStringExtra("albumId");
        Log.e("test", "columnId=" + columnId);
        Log.e("test", "title=" + title);
        Log.e("test", "ztTitle=" + albumTitle);
        Log.e("test", "tabName=" + tabName);
        Log.e("test", "listId=" + listId);
        // columnId wins when both extras are present.
        if (!TextUtils.isEmpty(columnId)) {
            sourceType = 0;//按columnId加载
        } else if (!TextUtils.isEmpty(listId)) {
            sourceType = 1;//按listId加载
        }
    }

    public void setListeners() {
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess rebuild the list instead of appending.
                pageIndex = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever page pageIndex currently holds.
                loadData();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sourceType 0 shares by columnId. Every other value, including -1, shares by
                // listId. Both URLs carry tabName, title and albumId as query parameters.
                if (sourceType == 0) {
                    String shareUrl = "https://news.example/site/allbum_more.jsp?columnId=" + columnId + "&tabName=" + tabName + "&title=" + title + "&zjId=" + albumId;
                    Log.i("test", "shareUrl0=" + shareUrl);
                    sharePopup.setShareDataWithThumb(columnId, "1", tabName + "|" + title, AppApplication.getShareSource(), sharePic, shareUrl);
                    sharePopup.initView();
                    // The detail layout is inflated only to get a view to pass to showAtLocation;
                    // the popup opens at the bottom centre.
                    View parent = LayoutInflater.from(AlbumColumnAllNews.this).inflate(R.layout.xinwen_activity_news_detailes, null);
                    sharePopup.showAtLocation((View) parent.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0, 0);
                } else {
                    String shareUrl = "https://news.example/site/allbum_more.jsp?listId=" + listId + "&tabName=" + tabName + "&title=" + title + "&zjId=" + albumId;
                    Log.i("test", "shareUrl1=" + shareUrl);
                    sharePopup.setShareDataWithThumb(listId, "1", tabName + "|" + title, AppApplication.getShareSource(), sharePic, shareUrl);
                    sharePopup.initView();
                    View parent = LayoutInflater.from(AlbumColumnAllNews.this).inflate(R.layout.xinwen_activity_news_detailes, null);
                    sharePopup.showAtLocation((View) parent.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0, 0);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        shareButton = (ImageView) findViewById(R.id.share);
        backButton = (ImageView) findViewById(R.id.onback);
        titleView = (TextView) findViewById(R.id.title);
        // The heading becomes "tabName|title" only when both are non-empty; otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(tabName) && !TextUtils.isEmpty(title)) {
            String title_ = tabName + "|" + title;
            titleView.setText(title_);
        }
        // readIds must be set before the first loadData, because filterRead calls readIds.contains
        // on it.
        readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_allnews);
        // The login state picks the status bar: when logged out, the mine background with dark
        // icons; when logged in, the night colour with dark mode cleared.
        if (!app.isLoggedIn()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        }
        sharePopup = new UmengSharePopupwindowBak(this);
        sharePopup.setShareListener(this);
        // parseIntent must come first because initViews reads tabName and title. Views must exist
        // before setListeners, and loadData runs last.
        parseIntent();
        initViews();
        setListeners();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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

    @Subscribe
    public void onEvent(Object obj) {
        // ChangeTheme recreates the activity; ClearEvent shows the mini audio bar.
        if (obj instanceof ChangeTheme) {
            recreate();
        } else if (obj instanceof ClearEvent) {
            showMiniAudio(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads read ids when the screen returns, so items opened here or elsewhere get their
        // reading flag. An empty list returns early.
        readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
        if (newsList == null || newsList.isEmpty()) {
            return;
        }
        for (XinWenListViewBean newsListBean : newsList) {
            if (readIds.contains(newsListBean.getId())) {
                newsListBean.setIsReading(true);
            } else {
                newsListBean.setIsReading(false);
            }
        }
    }

}
