/*
 * Shows a paged news list for one channel, read from the fragment arguments, in a RecyclerView
 * inside a SmartRefreshLayout. Pull-to-refresh resets the page counter to 1, and getNewsData
 * requests that page. A successful first page replaces newsList, builds a fresh NewsNormalAdapter
 * and saves the raw JSON as the channel's cache. Later pages are merged through addUniquelist,
 * which uses the shared ids list to skip repeats. On a network failure the cached JSON is shown
 * and load-more is skipped until a request succeeds again. dealData marks read items and drops
 * ignored ids on each fetched list, on resume and after a click.
 */
package com.calbedor.bj.zxs.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.adapter.NewsNormalAdapter;
import com.calbedor.bj.zxs.adapter.XinWenListDetailsAdapterSH;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.bean.ZQBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.view.TopToast;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;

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
 * getLayoutId and initView override hooks of BaseLazyLoadingFragment; when they run is decided by
 * that base class.
 */
public class XinWenListTTFragment extends BaseLazyLoadingFragment {
    private LinearLayout hearderViewLayout;
    private List<XinWenListViewBean> newsList = new ArrayList<>();
    /**
     * Next page index to request: set to 1 by refresh, and by onResume when the list is empty, and
     * incremented only after a response with msgcode 0.
     */
    private int count = 1;
    private String url;
    String cacheDate;
    private XinWenListDetailsAdapterSH mAdapter;
    public static int nowSize = 0;
    private int lastSize = 0;
    private View mView;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private List<XinWenTopsLunBoBean> lbList;

    private LinearLayout zq_lin;
    private TextView zq_tv1, zq_tv2, zq_tv3, zq_tv4, zq_tv5, zq_tv6, zq_tv7, zq_tv8, zq_tv9;
    private LinearLayout zq_lin1, zq_lin2, zq_lin3;
    /**
     * The nine header text views are grouped three per row in tvs, tvs2 and tvs3, and lins holds
     * the three row layouts in the same order.
     */
    private ArrayList<TextView> tvs = new ArrayList<>();
    private ArrayList<TextView> tvs2 = new ArrayList<>();
    private ArrayList<TextView> tvs3 = new ArrayList<>();
    private ArrayList<LinearLayout> lins = new ArrayList<>();
    private ArrayList<ZQBean> zqBeans = new ArrayList<>();

    private String channel;
    private RelativeLayout xw_search_btn_rela;
    /**
     * Comma-terminated list of read news ids kept in SharePreferences; clickNews appends "id," so
     * it grows like "5," then "5,9,", and dealData tests membership with String.contains.
     */
    private String savedNewsIds;

    RecyclerView.OnScrollListener onScrollListener;
    NewsNormalAdapter newsNormalAdapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    protected String getLogTag() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 获取要显示的栏目
        Bundle bundle = getArguments();
        url = "https://api.example/news/getNewsList";
        // Without an arguments bundle the channel becomes the empty string, so the request and the
        // channel.equals check in initView get a non-null value in that case.
        if (bundle != null) {
            channel = bundle.getString("channel");
        } else {
            channel = "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_list_fragment;
    }

    @Override
    protected void initView(View view) {
        this.mView = view;
        // Today's date in yyyy-MM-dd form, computed once when the view is built.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        cacheDate = simpleDateFormat.format(new Date());

        recyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        // Load-more fires automatically on reaching the end, and content is disabled while loading
        // so rows can't be tapped mid-update.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // The header is inflated without a parent, so it starts detached from any view.
        hearderViewLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.headview, null);
        xw_search_btn_rela = hearderViewLayout.findViewById(R.id.xw_search_btn);
        // Only the "要闻" channel gets a clickable header, which opens XinWenSearchActivity for a
        // news-type search.
        if (channel.equals("要闻")) {
            hearderViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), XinWenSearchActivity.class);
                    intent.putExtra("url", "https://api.example/news/getNewsList");
                    intent.putExtra("searchType", "news");
                    getActivity().startActivity(intent);
                }
            });
        }
        zq_lin = hearderViewLayout.findViewById(R.id.zq_lin);
        zq_tv1 = hearderViewLayout.findViewById(R.id.tv1);
        zq_tv2 = hearderViewLayout.findViewById(R.id.tv2);
        zq_tv3 = hearderViewLayout.findViewById(R.id.tv3);
        zq_tv4 = hearderViewLayout.findViewById(R.id.tv4);
        zq_tv5 = hearderViewLayout.findViewById(R.id.tv5);
        zq_tv6 = hearderViewLayout.findViewById(R.id.tv6);
        zq_tv7 = hearderViewLayout.findViewById(R.id.tv7);
        zq_tv8 = hearderViewLayout.findViewById(R.id.tv8);
        zq_tv9 = hearderViewLayout.findViewById(R.id.tv9);
        zq_lin1 = hearderViewLayout.findViewById(R.id.zq_lin1);
        zq_lin2 = hearderViewLayout.findViewById(R.id.zq_lin2);
        zq_lin3 = hearderViewLayout.findViewById(R.id.zq_lin3);
        tvs.add(zq_tv1);
        tvs.add(zq_tv2);
        tvs.add(zq_tv3);
        tvs2.add(zq_tv4);
        tvs2.add(zq_tv5);
        tvs2.add(zq_tv6);
        tvs3.add(zq_tv7);
        tvs3.add(zq_tv8);
        tvs3.add(zq_tv9);
        lins.add(zq_lin1);
        lins.add(zq_lin2);
        lins.add(zq_lin3);
        // DRAGGING falls through to SETTLING, so any finger drag or fling shrinks the audio
        // control, while IDLE does nothing; the cast requires the host activity to be a
        // BaseActivity.
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 手指不动，且滑动完毕
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 手指拖动滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ((BaseActivity) getActivity()).shrinkAudio();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        };
        recyclerView.addOnScrollListener(onScrollListener);
        mAdapter = new XinWenListDetailsAdapterSH(getActivity(), newsList, "");

        // Read ids are loaded before the first fetch so that dealData can mark the first page.
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");

        // The nine-cell block and the search bar in the header start hidden.
        zq_lin.setVisibility(View.GONE);
        xw_search_btn_rela.setVisibility(View.GONE);

        // Resetting count to 1 makes getNewsData take the first-page branch, which replaces the
        // list instead of appending.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                count = 1;
                getNewsData(count);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While the last request failed, load-more does not hit the network;
                // finishLoadMore is still called so the footer spinner stops.
                if (!networkError) {
                    getNewsData(count);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // First fetch is posted 300 ms later; count is still 1 here, so it loads the first page.
        new Handler().postDelayed(LOAD_DATA, 300);

        // Theme is applied once while the view is built; nightMode and dayMode need mView and the
        // header, so they only work after initView.
        if (AppApplication.getApp().isNightMode()){
            nightMode();
        }else{
            dayMode();
        }
    }

    public void nightMode(){
        mView.setBackgroundResource(R.color.zxs_bg_night);
        hearderViewLayout.setBackgroundResource(R.color.zxs_bg_night);
        xw_search_btn_rela.setBackgroundResource(R.drawable.search_background_night);
    }

    public void dayMode(){
        mView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        hearderViewLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        xw_search_btn_rela.setBackgroundResource(R.drawable.search_background);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any playing inline video is released each time the fragment resumes.
        JCVideoPlayer.releaseAllVideos();
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        // Read ids are reloaded and reapplied, so items opened through clickNews show as read when
        // the fragment becomes visible again.
        newsList = dealData(newsList);
        // An empty list means nothing was loaded, so the next load starts from page 1.
        if (newsList.size() == 0) {
            count = 1;
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        if (newsNormalAdapter != null)
            newsNormalAdapter.notifyDataSetChanged();
    }


    /**
     * position indexes newsList, which is the list the current adapter was built from on both the
     * success and the cache path, so adapter positions and list positions match.
     */
    public void clickNews(int position) {
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        // The id plus a comma is stored only once; the article is then opened through NewsManager
        // and the list is re-marked.
        if (!savedNewsIds.contains(newsList.get(position).getId())) {
            savedNewsIds = savedNewsIds + newsList.get(position).getId() + ",";
            SharePreferences.setNewsReadId(getActivity(), savedNewsIds);
        }
        XinWenListViewBean bean = newsList.get(position);
        new NewsManager().newsIntentFromBean(getActivity(), bean);
        newsList = dealData(newsList);
        if (newsNormalAdapter != null) {
            // Setting openUnInteresting to -1 before redrawing clears any row whose un-interesting
            // panel was open.
            newsNormalAdapter.openUnInteresting = -1;
            newsNormalAdapter.notifyDataSetChanged();
        }
    }

    private Runnable LOAD_DATA = new Runnable() {
        @Override
        public void run() {
            getNewsData(count);
        }
    };


    public void getNewsData(final int pageIndex) {
        Log.e("test", "getNewsData=" + channel);
        // Requests page pageIndex with a page size of "20" for this channel, sending the stored
        // user id.
        Call<ResponseBody> call = IdeaApi.getApiService().getNewsListCache(
                SharePreferences.getUserId(getActivity(), ""),
                pageIndex, "20", "1", channel, "android", "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!isAdded()) return;  // the screen was left before the reply arrived
                try {
                    // A null body on an HTTP error throws here and is caught below, so the spinner
                    // is still stopped after the catch.
                    String json = new String(response.body().bytes());
                    BasicBean bb = JSONObject.parseObject(json, BasicBean.class);

                    // msgcode 0 means data, 1 means no more pages (fixed toast), and any other
                    // code shows the server's own message.
                    if (bb.getMsgcode() == 0) {
                        networkError = false;
                        if (pageIndex == 1) {
                            Log.e("CACHE", "save cache " + channel);
                            // Only the first page is cached, keyed by channel, so onFailure always
                            // falls back to a first page.
                            SharePreferences.setNewsCache(getActivity(), channel, json);
                            ids.clear();
                            if (newsList.size() > 0)
                                firstNewsId = Integer.valueOf(newsList.get(0).getId());
                            // The data field is turned back into a JSON string and reparsed into
                            // beans.
                            List<XinWenListViewBean> list = JSONArray.parseArray(((List) bb.getData()).toString(), XinWenListViewBean.class);
                            newsList = dealData(list);
                            // Each first-page load creates a new adapter and click listener
                            // instead of updating the old one.
                            newsNormalAdapter = new NewsNormalAdapter(getActivity(), "", newsList, null);
                            recyclerView.setAdapter(newsNormalAdapter);
                            Log.e("channel", "getchannelData=" + channel);
                            newsNormalAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    clickNews(position);
                                }
                            });
                            // ids is seeded with the first page so addUniquelist can drop items
                            // repeated on later pages.
                            for (XinWenListViewBean bean : newsList) {
                                String id = bean.getId();
                                if (!ids.contains(id)) {
                                    ids.add(id);
                                }
                            }
                        } else {
                            List<XinWenListViewBean> addList = JSONArray.parseArray(((List) bb.getData()).toString(), XinWenListViewBean.class);
                            // New items are appended in place to newsList, which the current
                            // adapter already shows, and one notifyDataSetChanged follows.
                            addUniquelist(dealData(addList), newsList, ids, newsNormalAdapter);
                        }
                        // count advances only on msgcode 0, so a "no more data" or error reply
                        // asks for the same page next time.
                        count++;
                    } else if (1 == bb.getMsgcode()) {
                        Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getActivity(), bb.getMessage(), Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Update report: if the old top id was 105 and the new list starts 110,108,105, it
                // is found at index 2 and "2 updated" is shown; index 0 shows the no-new-data
                // text; if no index was recorded (updateCount still -1) the page size 20 is
                // reported.
                if (pageIndex == 1) {
                    if (firstNewsId != -1) {
                        for (int i = 0; i < newsList.size(); i++) {
                            int id = Integer.valueOf(newsList.get(i).getId());
                            if (id == firstNewsId) {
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
                    // The matching refresh or load-more indicator is finished even when parsing
                    // threw above.
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isAdded()) return;  // the screen was left before the reply arrived
                Log.e("CACHE", "onFailure load cache" + channel);
                // This flag makes onLoadMore skip requests until a reply with msgcode 0 clears it.
                networkError = true;
                // The cached first page replaces the list without going through dealData, so read
                // marks and ignore filtering are applied to it later by onResume or clickNews.
                String cache = (String) SharePreferences.getNewsCache(getActivity(), channel, "");
                if (!TextUtils.isEmpty(cache)) {
                    JSONObject jsonObject = JSONObject.parseObject(cache);
                    String data = jsonObject.getString("data");
                    List<XinWenListViewBean> list = JSONArray.parseArray(data, XinWenListViewBean.class);
                    Log.i("CACHE", channel + " list=" + list.size());
                    if (list != null) {
                        newsList = list;
                        newsNormalAdapter = new NewsNormalAdapter(getActivity(), "", list, null);
                        recyclerView.setAdapter(newsNormalAdapter);
                        Log.e("CACHE", "getchannelData=" + channel);
                        newsNormalAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                clickNews(position);
                            }
                        });
                    }
                }
                // Same update report as the success path, but measured against the cached list.
                if (pageIndex == 1)
                    if (firstNewsId != -1) {
                        for (int i = 0; i < newsList.size(); i++) {
                            int id = Integer.valueOf(newsList.get(i).getId());
                            if (id == firstNewsId) {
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
                // Both indicators are finished because the failed request may have come from
                // either a refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Edits the given list in place and returns the same list: each item's isReading flag follows
     * savedNewsIds, and items whose id is in IgnoreList are removed. Example: with [a,b,c] and b
     * ignored, b is removed at i=1, c moves to index 1, and i-- followed by i++ checks index 1
     * again.
     */
    public List<XinWenListViewBean> dealData(List<XinWenListViewBean> list) {
        for (int i = 0; i < list.size(); i++) {
            XinWenListViewBean bean = list.get(i);
            if (savedNewsIds.contains(bean.getId()))
                bean.setIsReading(true);
            else
                bean.setIsReading(false);
            if (IgnoreList.getData().contains(bean.getId())) {
                list.remove(i);
                // stay on this index so the item that moved into it is checked too
                i--;
            }
        }

        return list;
    }


    /**
     * autoRefresh triggers the refresh listener, which also sets count to 1; the null check covers
     * calls made before initView.
     */
    public void refreshData() {
        count = 1;
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    /**
     * Appends items from src to des whose id is not yet in ids, recording each new id, then
     * notifies once. A null src or src being des returns early, and every element must be a
     * XinWenListViewBean because of the cast.
     */
    public <T> void addUniquelist(List<T> src, List<T> des, List<String> ids, RecyclerView.Adapter adapter) {
        if (src == null)
            return;
        if (src == des)
            return;
        for (T object : src) {

            String id = ((XinWenListViewBean) object).getId();
            if (!ids.contains(id)) {
                ids.add(id);
                des.add(object);
            }
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    // 更新朗读状态
    @Subscribe
    public void onEvent(Object object) {

        // The subscriber receives every posted object; only an AudioEvent redraws the list to
        // update the reading state.
        if (object instanceof AudioEvent) {
            if (newsNormalAdapter != null)
                newsNormalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A message with what == 2 runs initZQData; other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                initZQData();
            }
        }
    };

    private void initZQData() {
    }

    /**
     * Id of the top item before the last first-page reload; -1 means no earlier list existed,
     * which skips the update report.
     */
    int firstNewsId = -1;
    /**
     * Index of the old top item in the new list, used for the update toast; -1 means it was not
     * found.
     */
    int updateCount = -1;
    /**
     * Ids already shown in newsList, cleared and refilled on each first page and extended by
     * addUniquelist.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Set by onFailure and cleared by a reply with msgcode 0; onLoadMore checks it.
     */
    boolean networkError = false;
}
