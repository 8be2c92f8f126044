/*
 * Shows one channel's page: a horizontal three-row grid of recommended companies above a paged
 * news list, both inside a pull-to-refresh layout. initViews wires the views and, when the network
 * type is not 0, calls loadCompanies. Its success handler posts message 0 to handler, which calls
 * loadNews with newsPageIndex, so the first news page follows the company load. Page 1 of news
 * replaces newsList, builds a new adapter and stores the response in the NewsManager cache, while
 * later pages are appended. Pull-to-refresh resets both page counters and reloads through the same
 * chain. onResume and item taps share the comma-joined read-id string kept in shared preferences.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment2;
import app.jump.NewsIntentFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calbedor.bj.zxs.activity.RecommendCompanyActivity;
import com.calbedor.bj.zxs.activity.ZTCSearchActivity;
import com.calbedor.bj.zxs.adapter.NewsListAdapter13;
import com.calbedor.bj.zxs.adapter.RecommendCompanyAdapter2;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.dao.NewsManager;
import com.calbedor.bj.zxs.dao.QYManager;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.wigdet.IntCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class ZtcNewsFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {

    private View rootView;
    RecyclerView recyclerView;
    RecommendCompanyAdapter2 gridAdapter;
    NestedScrollView scrollView;
    private List<XinWenListViewBean> newsList = new ArrayList<XinWenListViewBean>();
    private NewsManager newsDao;    //数据库操作类
    private QYManager cacheDao;
    private String newsUrl, channel;
    /**
     * Both counters start at 1 and are reset to 1 by pull-to-refresh; each grows by one after a
     * successful load of its kind, news only when the data array is not empty.
     */
    private int  companyPageIndex = 1, newsPageIndex = 1;
    NoScrollListview listView;
    NewsListAdapter13 newsAdapter;
    /**
     * Cache row for page 1 of the current channel. It is looked up at the start of every loadNews
     * call and replaced when no complete row exists.
     */
    private XinWenNewsSaveBean newsSave = null;
    private ImageView noNetImg;
    LinearLayout moreCompanyLayout, container, searchLayout;

    TextView tjgsTitle, qysdTitle, tycText;
    private String userId, readIds;

    @Override
    protected int getLayoutId() {
        return R.layout.zhitongche_qyzt_fragment_new;
    }

    SmartRefreshLayout refreshLayout;
    private List<ZTCGridBean> companyList = new ArrayList<>();
    private int counter = 0;
    private ArrayList<String> idList;
    /**
     * Passed unchanged as the time value whenever page 1 is written to the news cache.
     */
    private String cacheTime = "1212121212";
    public static int openCount = 0;

    ImageView tycCloseImg;

    /**
     * Created without a Looper, this Handler uses the looper of the thread that constructs the
     * fragment, and message 0 from loadCompanies is handled there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // newsPageIndex is read when the message is handled, so after a refresh it is
                    // 1 and the list is rebuilt from page 1.
                    loadNews(newsPageIndex);

                    break;
                case 1:
                    break;
                case 2:
                    onEmptyAction();

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        rootView = view;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //初始化网格
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // A span count of 3 with HORIZONTAL orientation gives three rows that scroll sideways,
        // filling each column from top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView);
        listView = (NoScrollListview) rootView.findViewById(R.id.listview);
        //点击事件

        searchLayout = (LinearLayout) rootView.findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ZTCSearchActivity.class);
                // The search screen gets the fixed channel "qyzt" and page 1, not this fragment's
                // channel field.
                i.putExtra("url", "https://news.example/app/getNewsList");
                i.putExtra("channel", "qyzt");
                i.putExtra("pageIndex", 1);
                getActivity().startActivity(i);
            }
        });
        tycCloseImg = (ImageView) rootView.findViewById(R.id.tyc_close_img);
        tycText = (TextView) rootView.findViewById(R.id.tyc_tv);

        Log.i("AppApplication.ZTCTYCENTRANCE", "AppApplication.ZTCTYCENTRANCE=" + AppApplication.ztcTycEntranceFlag);
        // A non-null ztcTycEntranceFlag other than "y" hides the search bar and shows the close icon. A null
        // flag leaves the inflated layout. Only a refresh with the flag equal to "y" switches them
        // back.
        if (AppApplication.ztcTycEntranceFlag != null && !AppApplication.ztcTycEntranceFlag.equals("y")) {
            searchLayout.setVisibility(View.GONE);
            tycCloseImg.setVisibility(View.VISIBLE);
        }


        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);

        moreCompanyLayout = (LinearLayout) rootView.findViewById(R.id.more_company);
        moreCompanyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommendCompanyActivity.class);
                startActivity(intent);
            }
        });

        tjgsTitle = (TextView) rootView.findViewById(R.id.tjgs);
        TextPaint tjgsTp = tjgsTitle.getPaint();
        tjgsTp.setFakeBoldText(true);
        qysdTitle = (TextView) rootView.findViewById(R.id.qysd);
        TextPaint qysdTp = qysdTitle.getPaint();
        qysdTp.setFakeBoldText(true);

        noNetImg = (ImageView) rootView.findViewById(R.id.nonet);
        container = (LinearLayout) rootView.findViewById(R.id.container);


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The cast needs the host activity to be a BaseActivity. Audio views are refreshed
                // only when scrolling comes to rest.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ((BaseActivity) getActivity()).refreshAudioViews();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
        // Tapping the no-network image retries loadCompanies; its success hides the image again
        // and shows the refresh layout.
        noNetImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadCompanies();
            }
        });


        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Both counters go back to 1 and newsList is emptied. News is requested again only
                // from the success of loadCompanies, through handler message 0.
                companyPageIndex = 1;
                newsPageIndex = 1;
                newsList.clear();

                loadCompanies();

                Log.i("test", "AppApplication.ZTCTYCENTRANCE=" + AppApplication.ztcTycEntranceFlag);
                // Only a flag equal to "y" changes the views here; any other value leaves whatever
                // initViews set.
                if (AppApplication.ztcTycEntranceFlag != null && AppApplication.ztcTycEntranceFlag.equals("y")) {
                    searchLayout.setVisibility(View.VISIBLE);
                    tycCloseImg.setVisibility(View.GONE);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // newsPageIndex already points at the next page, because loadNews raises it after
                // each page with data; after page 1 it is 2.
                loadNews(newsPageIndex);

            }
        });


        listView.setOnItemClickListener(this);

        // readIds is a comma-joined string of opened news ids, for example "12,37," after two
        // taps.
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");

        // A network type of 0 shows the retry image and makes the refresh layout invisible instead
        // of loading anything; INVISIBLE keeps the layout's space.
        int netStatus = NetworkUtils.getNetworkType(getActivity());
        if (netStatus == 0) {
            noNetImg.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.INVISIBLE);

        } else {

            loadCompanies();

        }

    }

    public void loadCompanies(){
        // The request passes the stored user id (empty when none), companyPageIndex as a string,
        // the literal "200" and the channel. bindToLifecycle ends the subscription with the
        // fragment's lifecycle, the work runs on the io scheduler, and callbacks arrive on the
        // main thread.
        String user = SharedPrefsUtils.getUserId(getActivity(), "");
        IdeaApi.getApiService().getMoreCmyList(user, companyPageIndex + "", "200", channel)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> response) {
                        // getData() must be non-null here; the first company is logged only when
                        // the list has entries.
                        if (!response.getData().isEmpty()) Log.i("getMoreCmyList", "" + response.getData().get(0).toString());
                        noNetImg.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // The response list replaces companyList rather than extending it, so the
                        // grid shows only the latest page, and ZTCChange events edit these
                        // objects.
                        companyList = response.getData();
                        // Each grid item gets a width of a third of the screen plus 40; for
                        // example, 1080 / 3 + 40 = 400.
                        gridAdapter = new RecommendCompanyAdapter2(getActivity(), companyList,DensityUtils2.getScreenWidth(getActivity())/3+40);
                        recyclerView.setAdapter(gridAdapter);
                        recyclerView.scrollToPosition(0);

                        scrollView.scrollTo(0, 0);
                        // News is started through handler message 0, and companyPageIndex then
                        // moves on. A later retry tap without a refresh therefore asks for the
                        // next company page.
                        handler.sendEmptyMessage(0);
                        companyPageIndex++;
                    }

                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> response) {
                    }


                    @Override
                    public void onFinish() {
                        // Both the load-more and the refresh indicators are closed here, whichever
                        // of them started this load.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                    }
                });

    }

    public void loadNews(final int pageIndex) {

        userId = SharedPrefsUtils.getUserId(getActivity(), "");
        Log.i("test", newsUrl + "?pageSize=20&channel=" + channel + "&pageIndex=" + pageIndex);
        // The cache row is always looked up by the page-1 key, newsUrl plus
        // "?pageSize=20&channel=" + channel + "&pageIndex=1", whatever pageIndex is. newsSave must
        // come back non-null, because page 1 reads its fields.
        newsSave = newsDao.getByUrl(newsUrl + "?pageSize=20&channel=" + channel + "&pageIndex=" + 1);
        final RequestParams params = new RequestParams();
        // The user parameter is sent only when a user id is stored; pageSize is always 20.
        if (!TextUtils.isEmpty(userId)) {
            params.addParameter("user", userId);
        }
        params.addParameter("pageIndex", String.valueOf(pageIndex));
        params.addParameter("pageSize", "20");
        params.addParameter("channel", channel);
        final List<XinWenListViewBean> xinWenListViewBeanList = new ArrayList<XinWenListViewBean>();
        HttpClient.request(params, newsUrl,  new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {

                // A msgcode of "1" only shows the no-more-data toast. newsPageIndex stays the
                // same, so the next load-more asks for the same page again.
                if ("1".equals(response.getString("msgcode"))) {
                    Toast.makeText(getActivity(), getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                }else{
                    JSONArray arry = response.getJSONArray("data");
                    if (arry.size() != 0) {
                        for (int i = 0; i < arry.size(); i++) {

                            JSONObject obj = (JSONObject) arry.get(i);
                            XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                            xinWenListViewBean.setAppPic1(obj.getString("appPic1"));
                            xinWenListViewBean.setAppPic2(obj.getString("appPic2"));
                            xinWenListViewBean.setAppPic3(obj.getString("appPic3"));
                            xinWenListViewBean.setClassify(obj.getString("classify"));
                            xinWenListViewBean.setId(obj.getString("id"));
                            xinWenListViewBean.setPicture(obj.getString("picture"));
                            xinWenListViewBean.setReadCount(obj.getString("readCount"));
                            xinWenListViewBean.setTitle(obj.getString("title"));
                            xinWenListViewBean.setLong_title(obj.getString("long_title"));
                            xinWenListViewBean.setTitleStyle(obj.getString("titleStyle"));
                            xinWenListViewBean.setShowType(obj.getString("showType"));
                            xinWenListViewBean.setPubtime(obj.getString("pubtime"));
                            xinWenListViewBean.setTopicName(obj.getString("shareUrl"));
                            xinWenListViewBean.setVideoLength(obj.getString("videoLength"));
                            xinWenListViewBean.setAd_type(obj.getString("ad_type"));
                            xinWenListViewBean.setAdTitle(obj.getString("adTitle"));
                            xinWenListViewBean.setLink(obj.getString("link"));
                            xinWenListViewBean.setSharePic(obj.getString("sharePic"));
                            //分享图片
                            Log.i("list", "list adtype=" + obj.getString("ad_type") + ",position==" + i);
                            // Optional fields are set only when their key is present; otherwise
                            // the bean keeps its default values.
                            if (obj.containsKey("reporterImg")) {
                                xinWenListViewBean.setReporterImg(obj.getString("reporterImg"));
                            }
                            if (obj.containsKey("reporterName")) {
                                xinWenListViewBean.setReporterName(obj.getString("reporterName"));
                            }
                            if (obj.containsKey("reporterId")) {
                                xinWenListViewBean.setReporterId(obj.getString("reporterId"));
                            }
                            if (obj.containsKey("reporterType")) {
                                xinWenListViewBean.setReporterType(obj.getString("reporterType"));
                            }
                            if (obj.containsKey("reporterSummary")) {
                                xinWenListViewBean.setReporterSummary(obj.getString("reporterSummary"));
                            }
                            if (obj.containsKey("source")) {
                                xinWenListViewBean.setSource(obj.getString("source"));
                            }
                            if (obj.containsKey("content")) {
                                xinWenListViewBean.setContent(obj.getString("content"));
                            }
                            // Items whose id is in LogCache.getEntries() are dropped, so a page
                            // can add fewer than 20 items, or none at all while newsPageIndex
                            // still advances.
                            if (!LogCache.getEntries().contains(obj.getString("id"))) {
                                xinWenListViewBeanList.add(xinWenListViewBean);
                            }
                        }

                        if (pageIndex == 1) {
                            // Page 1 swaps in a new list object and a new adapter. The click
                            // listener reads newsList at tap time, so it also sees items appended
                            // later.
                            newsList = xinWenListViewBeanList;
                            Log.i("test", "xinWenListViewBeanList size1 = " + newsList.size());
                            newsAdapter = new NewsListAdapter13(newsList, getActivity());
                            newsAdapter.setListener(new IntCallback() {
                                @Override
                                public void onResult(int position) {

                                    XinWenListViewBean xinWenListViewBean = newsList.get(position);
                                    Log.i("test", "xinWenListViewBean.getAd_type()==" + xinWenListViewBean.getAd_type());
                                    // An item opens unless its ad_type is
                                    // "staticAdvertisingImage"; a null or empty ad_type opens too.
                                    // This path does not add the id to readIds, unlike
                                    // onItemClick.
                                    if (TextUtils.isEmpty(xinWenListViewBean.getAd_type()) ||
                                            !xinWenListViewBean.getAd_type().equals("staticAdvertisingImage")) {
                                        new NewsIntentFactory().openFromBean(getActivity(), xinWenListViewBean);
                                    }
                                }
                            });
                            listView.setAdapter(newsAdapter);
                            // Only page 1 is cached. A row with url, time and json all set is
                            // updated in place; otherwise a new row is saved under the page-1 key.
                            if (newsSave.getUrl() != null && newsSave.getTime() != null && newsSave.getJson() != null) {
                                newsDao.updateContent(response.toString(), cacheTime, newsUrl + "?pageSize=20&channel=" + channel + "&pageIndex=" + 1);
                            } else {
                                newsSave = new XinWenNewsSaveBean();
                                newsSave.setUrl(newsUrl + "?pageSize=20&channel=" + channel + "&pageIndex=" + 1);
                                newsSave.setTime(cacheTime);
                                newsSave.setJson(response.toString());
                                newsDao.save(newsSave);
                            }

                        } else {
                            // Later pages are appended to the same list, which is then handed to
                            // the adapter with setItems.
                            newsList.addAll(xinWenListViewBeanList);
                            Log.i("test", "xinWenListViewBeanList size2 = " + newsList.size());
                            newsAdapter.setItems(newsList);
                        }

                        // The counter advances only when the data array had entries; for example,
                        // it goes from 3 to 4 after page 3.
                        newsPageIndex++;
                        Log.i("test", "newsPageIndex = " + newsPageIndex);
                        noNetImg.setVisibility(View.GONE);

                    } else if (newsList == null || newsList.size() == 0) {
                        Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();

                    }
                }

            }

            @Override
            public void onFinish() {
                // Which indicator closes depends on the page: page 1 ends a refresh, and any later
                // page ends a load-more.
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    public void fetchCompanies() {

        userId = SharedPrefsUtils.getUserId(getActivity(), "");


        String cacheUrl = "https://news.example/app/getMoreCmyList?channel=" + channel + "&user=" + userId;

        String qyCache = cacheDao.getByUrl(cacheUrl).getQyJson();

        if (!TextUtils.isEmpty(qyCache) && qyCache != null) {
            try {
                JSONObject objC = JSON.parseObject(qyCache);
                if(objC.containsKey("data")) {


                    JSONArray arryC = objC.getJSONArray("data");
                    for (int i = 0; i < arryC.size(); i++) {
                        JSONObject obj = (JSONObject) arryC.get(i);
                        ZTCGridBean gridBean = new ZTCGridBean();
                        gridBean.setId(obj.getString("id"));
                        gridBean.setLogo(obj.getString("logo"));
                        gridBean.setName(obj.getString("name"));
                        gridBean.setCmpUrl(obj.getString("cmpUrl"));
                        if (obj.containsKey("intro")) {
                            gridBean.setIntro(obj.getString("intro"));
                        }
                        if (obj.containsKey("isCollect")) {
                            gridBean.setIsCollect(obj.getString("isCollect"));
                        } else {
                            gridBean.setIsCollect("N");
                        }


                        companyList.add(gridBean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void scrollToTop() {

        if (newsList.size() > 0) {
            listView.setSelection(0);
        }
        // autoRefresh shows the refresh header and fires the refresh listener, so the counters are
        // reset and both lists reload.
        refreshLayout.autoRefresh();

    }

    private void onEmptyAction() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The DAOs, newsUrl and channel used by every load are set here, before the fragment's
        // view is created.
        newsDao = NewsManager.getInstance(AppApplication.getInstance().getSqlHelper());
        cacheDao = QYManager.getInstance(AppApplication.getInstance().getSqlHelper());

        Bundle args = getArguments();
        userId = SharedPrefsUtils.getUserId(activity, "");
        newsUrl = "https://news.example/app/getLcarHomeNews";
        // Without arguments, channel is "" rather than null, so requests and cache keys carry an
        // empty channel value.
        if (args != null) {
            channel = args.getString("channel");
        } else {
            channel = "";
        }

    }

    @Subscribe
    public void onEvent(ZTCChange event) {
        // isCollect on every company with the event's id is set to the opposite of the event's
        // value: "Y" gives "N", and anything else gives "Y". Each company id must be non-null.
        if (companyList.size() > 0) {
            for (int i = 0; i < companyList.size(); i++) {
                if (companyList.get(i).getId().equals(event.getId())) {
                    if (event.getIsCollect().equals("Y")) {
                        companyList.get(i).setIsCollect("N");
                    } else {
                        companyList.get(i).setIsCollect("Y");
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Both hiding and showing run onResume again, which releases videos and recomputes the
        // read flags.
        onResume();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        // Header rows come first in the ListView, so the tapped position minus the header count
        // indexes newsList; with one header, position 3 opens item 2.
        int headCount = listView.getHeaderViewsCount();

        if (newsList.size() == 0) {
            ToastUtil.showToast("网络异常，请检查网络");
        } else {
            // The id is appended with a trailing comma only if the joined string does not already
            // contain it; contains is a plain substring test.
            if (!readIds.contains(newsList.get(position - headCount).getId())) {
                readIds += newsList.get(position - headCount).getId() + ",";
                SharedPrefsUtils.setNewsReadId(getActivity(), readIds);
            }

            XinWenListViewBean xinWenListViewBean = newsList.get(position - headCount);
            new NewsIntentFactory().openFromBean(getActivity(), xinWenListViewBean);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Any playing video is released each time this runs, including when it is called from
        // onHiddenChanged.
        JCVideoPlayer.releaseAllVideos();
        userId = SharedPrefsUtils.getUserId(getActivity(), "");
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");

        if (newsList != null && !newsList.isEmpty()) {
            for (XinWenListViewBean bean :
                    newsList) {
                // Every item's reading flag is recomputed from the stored ids, and then the
                // adapter redraws.
                if (readIds.contains(bean.getId())) {
                    bean.setReading(true);
                } else {
                    bean.setReading(false);
                }
            }
        }
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

}
