/*
 * A fragment that shows a horizontal grid of companies above a paged news list, inside a
 * pull-to-refresh layout. When the view is built, it fills the grid from a stored company response
 * if the network state is 0. Otherwise it requests the company list from the API. A successful
 * company response posts message 0 to the handler, which loads a news page over HTTP.
 * Pull-to-refresh resets both page counters, clears the news list and repeats that chain, while
 * load-more fetches only the next news page. Read news ids are kept as a comma-joined string in
 * shared preferences and reapplied to the list on resume, and collect events from the event bus
 * change flags on grid items.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.activity.RecommendCompanyActivity;
import com.calbedor.bj.zxs.activity.ZTCSearchActivity;
import com.calbedor.bj.zxs.adapter.RecommendCompanyAdapter2;
import com.calbedor.bj.zxs.adapter.ZTCCompanyListAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.dao.NewsManage;
import com.calbedor.bj.zxs.dao.QYStoreManage;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollListview;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class ZTCQYZTFragment extends BaseLazyLoadingFragment implements AdapterView.OnItemClickListener {
    private View mView;
    public static int nowSize;
    TextView qysd;
    TextView tjgs;
    private String url;
    private String channel;
    private int lastSize;
    /**
     * Ids of news items already opened, each followed by a comma. It is re-read from shared
     * preferences when the view is built, on resume and on each item click, and membership is
     * tested with a substring check.
     */
    private String savedNewsIds;
    private ArrayList<String> docidList;
    private String userId;
    LinearLayout search_layout;
    private NewsManage mNewsManage;
    /**
     * News items on screen. Page 1 replaces this field and passes it to a new adapter, later pages
     * append to it and hand it to the adapter through updateData, and pull-to-refresh clears it.
     */
    private List<XinWenListViewBean> newsList = new ArrayList<>();
    /**
     * Company page sent with the company request. It starts at 1, is reset to 1 on refresh and is
     * incremented after each successful company response.
     */
    private int pageIndex = 1;
    /**
     * Next news page to request. It is reset to 1 on refresh and incremented only after a response
     * whose data array is non-empty, so an end-of-data or empty reply is requested again with the
     * same number on the next load-more.
     */
    private int newsPageIndex = 1;
    /**
     * Stored record for news page 1, looked up on every loadNews call. Its fields decide whether a
     * page-1 response updates the stored copy or is saved as a new record.
     */
    private XinWenNewsSaveBean newsBean = null;
    NoScrollListview listView;
    NestedScrollView nestedScrollView;
    private TextView nonet;
    LinearLayout containerLayout;
    private QYStoreManage mQyStoreManage;
    ZTCCompanyListAdapter ztcCompanyListAdapter;
    RecommendCompanyAdapter2 recommendCompanyAdapter;
    RecyclerView recyclerView;
    LinearLayout more_company;
    SmartRefreshLayout refreshLayout;
    /**
     * Grid items. Reading from the local store appends to this list, a successful request replaces
     * it, and collect events change entries in place.
     */
    private List<ZTCGridBean> beans = new ArrayList<>();
    /**
     * Written as the time of the stored page-1 news record on each save or update, and never
     * changed in this class.
     */
    private String refreshTime = "1212121212";

    @Override
    protected int getLayoutId() {
        return R.layout.zhitongche_qyzt_fragment_new;
    }

    @Override
    protected String getLogTag() {
        return null;
    }

    /**
     * Resolves both database managers from the shared SQL helper, the user id, the news endpoint
     * and the channel before any view exists. With no argument bundle the channel is empty. A
     * bundle without the key gives null from getString. Either value then goes into every request
     * and store key unchanged.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mNewsManage = NewsManage.getManage(AppApplication.getApp().getSQLHelper());
        mQyStoreManage = QYStoreManage.getManage(AppApplication.getApp().getSQLHelper());
        Bundle arguments = getArguments();
        userId = SharePreferences.getUserId(activity, "");
        url = "https://news.example/api/getLcarHomeNews";
        channel = arguments != null ? arguments.getString("channel") : "";
    }

    /**
     * Binds views and listeners, then starts the first load. The isRegistered check stops a
     * repeated call from registering this fragment on the event bus twice.
     */
    @Override
    protected void initView(View mView) {
        this.mView = mView;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = mView.findViewById(R.id.recyclerView);
        // Three rows laid out horizontally, so items fill columns and the grid scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        nestedScrollView = mView.findViewById(com.brivetix.jingwei.R.id.scrollView);
        listView = mView.findViewById(R.id.listview);
        search_layout = mView.findViewById(R.id.search_layout);
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZTCSearchActivity.class);
                // The search screen gets its own endpoint and a fixed channel, not this fragment's
                // url and channel.
                intent.putExtra("url", "https://news.example/api/getNewsList");
                intent.putExtra("channel", "qyzt");
                getActivity().startActivity(intent);
            }
        });
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        // Load-more fires by itself when the list reaches its end, and content is disabled while
        // loading so rows cannot be tapped mid-load.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setDisableContentWhenLoading(true);
        more_company = mView.findViewById(R.id.more_company);
        more_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommendCompanyActivity.class);
                startActivity(intent);
            }
        });
        tjgs = mView.findViewById(R.id.tjgs);
        tjgs.getPaint().setFakeBoldText(true);
        qysd = mView.findViewById(R.id.qysd);
        qysd.getPaint().setFakeBoldText(true);
        nonet = mView.findViewById(R.id.iv_nonet);
        containerLayout = mView.findViewById(R.id.container);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops, the host is asked to shrink its audio player. The cast
                // requires the fragment to be hosted by a BaseActivity.
                if (scrollState == SCROLL_STATE_IDLE) {
                    ((BaseActivity) getActivity()).shrinkAudio();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-network view retries only the company request; news follows
                // through the handler once that request succeeds.
                initHead();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both counters are reset and the news list cleared first, so the chain that
                // follows rebuilds page 1 of the grid and of the news list.
                pageIndex = 1;
                newsPageIndex = 1;
                newsList.clear();
                initHead();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks only for the next news page; the company page does not advance
                // here.
                loadNews(newsPageIndex);
            }
        });
        listView.setOnItemClickListener(this);
        // Read ids are loaded before the first load, so later read checks use current preferences.
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        if (NetworkUtils.getNetworkState(getActivity()) == 0) {
            noNetHeadData();
        } else {
            initHead();
        }
    }

    /**
     * Releases all videos, then refreshes the user id and read ids. Each loaded news item is
     * marked read when its id occurs anywhere in the saved string, and unread otherwise. The
     * adapter is then notified if it exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        JCVideoPlayer.releaseAllVideos();
        userId = SharePreferences.getUserId(getActivity(), "");
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");

        // 设置新闻列表已读未读
        if (newsList != null && !newsList.isEmpty()) {
            for (XinWenListViewBean xinWenListViewBean : newsList) {
                if (savedNewsIds.contains(xinWenListViewBean.getId())) {
                    xinWenListViewBean.setReading(true);
                } else {
                    xinWenListViewBean.setReading(false);
                }
            }
        }

        if (ztcCompanyListAdapter != null) {
            ztcCompanyListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs the whole resume logic on both hide and show, so videos are released and read markers
     * reapplied each time visibility changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // 设置新闻列表已读未读
        onResume();
    }

    /**
     * Offline path for the grid. It builds a store key from the channel and user id, reads the
     * stored JSON, and turns each entry of its data array into a grid item. A missing intro leaves
     * that field unset, and a missing isCollect defaults to "N".
     */
    public void noNetHeadData() {

        userId = SharePreferences.getUserId(getActivity(), "");
        // The key embeds channel and user id, so the stored entry looked up changes when either
        // changes.
        String url = "https://news.example/api/getMoreCmyList?channel=" + channel + "&user=" + userId;

        String json = mQyStoreManage.getQYFromDB(url).getQyJson();

        // Empty or null JSON skips parsing and leaves the grid as it is.
        if (!TextUtils.isEmpty(json) && json != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = JSONObject.parseObject(json);
                if (jsonObject.containsKey("data")) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.size(); i++) {
                        JSONObject jsonObject1 = (JSONObject) data.get(i);
                        ZTCGridBean bean = new ZTCGridBean();
                        bean.setId(jsonObject1.getString("id"));
                        bean.setLogo(jsonObject1.getString("logo"));
                        bean.setName(jsonObject1.getString("name"));
                        bean.setCmpUrl(jsonObject1.getString("cmpUrl"));

                        if (jsonObject1.containsKey("intro")) {
                            bean.setIntro(jsonObject1.getString("intro"));
                        }
                        if (jsonObject1.containsKey("isCollect")) {
                            bean.setIsCollect(jsonObject1.getString("isCollect"));
                        } else {
                            bean.setIsCollect("N");
                        }
                        // Entries are appended to whatever beans already holds, not replacing it.
                        beans.add(bean);
                    }
                    // The width argument is one third of the window width plus 40; for a window
                    // width of 1080 that is 1080 / 3 + 40 = 400.
                    recommendCompanyAdapter = new RecommendCompanyAdapter2(getActivity(), beans, DensityUtils2.getWindowWidth(getActivity()) / 3 + 40);
                    recyclerView.setAdapter(recommendCompanyAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Requests up to 200 companies for the current pageIndex and channel. The request is bound to
     * the fragment lifecycle, runs on an IO thread and delivers results on the main thread. On
     * success the grid gets a new adapter, both scroll views return to the top, the news chain is
     * started through the handler, and pageIndex advances. Both refresh indicators are finished in
     * onFinish.
     */
    public void initHead() {
        IdeaApi.getApiService().getMoreCmyList(SharePreferences.getUserId(getActivity(), ""), "" + pageIndex, "200", channel).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
            @Override
            public void onFail(BasicBean<List<ZTCGridBean>> listBasicBean) {

            }

            @Override
            public void onSuccess(BasicBean<List<ZTCGridBean>> listBasicBean) {
                // Logs the first company only for a non-empty list; getData() must not be null
                // here.
                if (!listBasicBean.getData().isEmpty()) Log.i("getMoreCmyList", "" + listBasicBean.getData().get(0).toString());
                // Replaces the grid list outright, so any entries read from the local store are
                // dropped.
                beans = listBasicBean.getData();
                recommendCompanyAdapter = new RecommendCompanyAdapter2(getActivity(), beans, DensityUtils2.getWindowWidth(getActivity()) / 3 + 40);
                recyclerView.setAdapter(recommendCompanyAdapter);
                recyclerView.scrollToPosition(0);
                nestedScrollView.scrollTo(0, 0);
                // News is loaded by a handler message rather than a direct call, so loadNews runs
                // on a later main-thread message after this callback returns.
                handler.sendEmptyMessage(0);
                // Advanced after every success, so another initHead without a refresh asks for the
                // next company page.
                pageIndex++;
            }

            @Override
            public void onFinish() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Posts the page number, page size 20, the channel and, when present, the user id, then builds
     * news items from the data array. Page 1 replaces the list with a new adapter and stores the
     * raw response. Later pages append and update the existing adapter. A msgcode of "1" only
     * shows a no-more-data toast.
     */
    public void loadNews(final int page) {

        userId = SharePreferences.getUserId(getActivity(), "");
        Log.i("test", url + "?pageSize=20&channel=" + channel + "&pageIndex=" + page);
        // The lookup always uses the page-1 key, whatever page is requested, because only page 1
        // is ever stored.
        newsBean = mNewsManage.getNewsFromDB(url + "?pageSize=20&channel=" + channel + "&pageIndex=1");
        RequestParams rp = new RequestParams();
        // The user parameter is left out entirely when the user id is empty.
        if (!TextUtils.isEmpty(userId)) {
            rp.addParameter("user", userId);
        }
        rp.addParameter("pageIndex", String.valueOf(page));
        rp.addParameter("pageSize", "20");
        rp.addParameter("channel", channel);
        // Collects the parsed page before it is merged into newsList.
        final List<XinWenListViewBean> xinWenListViewBeanList = new ArrayList<>();
        HttpClient.post(rp, url, new HttpClient.ResponseCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if ("1".equals(jsonObject.getString("msgcode"))) {
                    Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                } else {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.size() != 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jb = (JSONObject) jsonArray.get(i);
                            XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                            xinWenListViewBean.setAppPic1(jb.getString("appPic1"));
                            xinWenListViewBean.setAppPic2(jb.getString("appPic2"));
                            xinWenListViewBean.setAppPic3(jb.getString("appPic3"));
                            xinWenListViewBean.setClassify(jb.getString("classify"));
                            xinWenListViewBean.setId(jb.getString("id"));
                            xinWenListViewBean.setPicture(jb.getString("picture"));
                            xinWenListViewBean.setReadCount(jb.getString("readCount"));
                            xinWenListViewBean.setTitle(jb.getString("title"));
                            xinWenListViewBean.setLong_title(jb.getString("long_title"));
                            xinWenListViewBean.setTitleStyle(jb.getString("titleStyle"));
                            xinWenListViewBean.setShowType(jb.getString("showType"));
                            xinWenListViewBean.setPubtime(jb.getString("pubtime"));
                            // The shareUrl value is stored through setTopicName.
                            xinWenListViewBean.setTopicName(jb.getString("shareUrl"));
                            xinWenListViewBean.setVideoLength(jb.getString("videoLength"));
                            // These optional fields are set only when the key is present; the
                            // fields above use getString, which gives null for an absent key.
                            if (jb.containsKey("reporterImg")) {
                                xinWenListViewBean.setReporterImg(jb.getString("reporterImg"));
                            }
                            if (jb.containsKey("reporterName")) {
                                xinWenListViewBean.setReporterName(jb.getString("reporterName"));
                            }
                            if (jb.containsKey("reporterId")) {
                                xinWenListViewBean.setReporterId(jb.getString("reporterId"));
                            }
                            if (jb.containsKey("reporterType")) {
                                xinWenListViewBean.setReporterType(jb.getString("reporterType"));
                            }
                            if (jb.containsKey("reporterSummary")) {
                                xinWenListViewBean.setReporterSummary(jb.getString("reporterSummary"));
                            }
                            if (jb.containsKey("source")) {
                                xinWenListViewBean.setSource(jb.getString("source"));
                            }
                            if (jb.containsKey("content")) {
                                xinWenListViewBean.setContent(jb.getString("content"));
                            }
                            // Items whose id is in the ignore list are parsed but not added.
                            if (!IgnoreList.getData().contains(jb.getString("id"))) {
                                xinWenListViewBeanList.add(xinWenListViewBean);
                            }
                        }

                        if (page == 1) {
                            newsList = xinWenListViewBeanList;
                            Log.i("test", "xinWenListViewBeanList size1 = " + newsList.size());
                            ztcCompanyListAdapter = new ZTCCompanyListAdapter(newsList, getActivity());
                            listView.setAdapter(ztcCompanyListAdapter);
                            // A stored record with url, time and json all set is updated in place;
                            // otherwise a new record is built and saved. newsBean must be non-null
                            // here.
                            if (newsBean.getUrl() != null && newsBean.getTime() != null && newsBean.getJson() != null) {
                                mNewsManage.updateNewsData(jsonObject.toString(), refreshTime, url + "?pageSize=20&channel=" + channel + "&pageIndex=1");
                            } else {
                                newsBean = new XinWenNewsSaveBean();
                                newsBean.setUrl(url + "?pageSize=20&channel=" + channel + "&pageIndex=1");
                                newsBean.setTime(refreshTime);
                                newsBean.setJson(jsonObject.toString());
                                mNewsManage.saveNewsToDB(newsBean);
                            }

                        } else {
                            newsList.addAll(xinWenListViewBeanList);
                            Log.i("test", "xinWenListViewBeanList size2 = " + newsList.size());
                            ztcCompanyListAdapter.updateData(newsList);
                        }

                        // Advances whenever the data array had entries, even if the ignore list
                        // removed all of them. For example, a page of 20 items that are all
                        // ignored still moves paging from 3 to 4.
                        newsPageIndex++;
                        Log.i("test", "newsPageIndex = " + newsPageIndex);
                        // Any data hides the no-network view.
                        nonet.setVisibility(View.GONE);
                    } else {
                        // An empty data array shows a failure toast only when no news is loaded
                        // yet; otherwise the existing list stays as it is.
                        if (newsList == null || newsList.size() == 0) {
                            Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
                // Finishes the indicator that matches the request: refresh for page 1, load-more
                // for later pages.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * fragment. Message 0 loads news at the current newsPageIndex, message 2 calls noNetState, and
     * message 1 does nothing.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                loadNews(newsPageIndex);
            } else if (msg.what == 1) {

            } else if (msg.what == 2) {
                // 无网络
                noNetState();
            }
        }
    };

    /**
     * Subtracts the list's header count from the position to index newsList; for example, with one
     * header, position 3 maps to item 2. The id plus a comma is added to the saved read ids and
     * persisted only if not already contained, and then NewsManager opens the item. With no news
     * loaded, a network-error toast is shown instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        int headerViewsCount = listView.getHeaderViewsCount();

        if (newsList.size() != 0) {
            if (!savedNewsIds.contains(newsList.get(position - headerViewsCount).getId())) {
                savedNewsIds += newsList.get(position - headerViewsCount).getId() + ",";
                SharePreferences.setNewsReadId(getActivity(), savedNewsIds);
            }

            XinWenListViewBean newsBean = newsList.get(position - headerViewsCount);
            NewsManager manager = new NewsManager();

            manager.newsIntentFromBean(getActivity(), newsBean);
        } else {
            ToastUtil.showToast("网络异常，请检查网络");
        }
    }

    private void noNetState() {


    }

    /**
     * Sets every grid item whose id matches the event to the opposite of the event's isCollect:
     * "Y" becomes "N", and any other value becomes "Y". With EventBus's default thread mode this
     * runs on the posting thread.
     */
    @Subscribe
    public void onEvent(ZTCChange ztcChange) {
        if (beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getId().equals(ztcChange.getId())) {
                    if (ztcChange.getIsCollect().equals("Y")) {
                        beans.get(i).setIsCollect("N");
                    } else {
                        beans.get(i).setIsCollect("Y");
                    }
                }
            }
        }
    }

    /**
     * Scrolls the list to its first row when anything is loaded, then triggers the layout's
     * refresh. That runs the onRefresh listener set in initView, which resets paging and reloads
     * both lists.
     */
    public void refreshData() {
        if (newsList.size() > 0) {
            listView.setSelection(0);
        }

        refreshLayout.autoRefresh();
    }
}
