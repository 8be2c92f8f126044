/*
 * Lazily loads a list of fund news, 20 items per page from getFundList, into a RecyclerView
 * through NewsFundAdapter, with pull-to-refresh and load-more from SmartRefreshLayout. count is
 * the next page to request: page 1 rebuilds newsList, ids and the adapter and caches the raw JSON
 * under "fund", while later pages append only items whose id is not yet in ids. When a request
 * fails, onFailure rebuilds the list from that cache and sets networkError, which blocks load-more
 * until a response with msgcode 0 clears it. Read ids are kept as a comma-joined string in
 * SharePreferences, and dealData marks read items and drops ignored ones whenever the list is
 * shown again.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.adapter.FundFreshAdapter;
import com.calbedor.bj.zxs.adapter.NewsFundAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.FundBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XinWenFundFragment extends BaseLazyLoadingFragment {

    View freshView;
    NoScrollListview noScrollListview;
    SmartRefreshLayout refreshLayout;
    NewsFundAdapter newsFundAdapter;
    TextView hydt;
    private ProgressBar progressBar;
    /**
     * The same list instance is passed to each new NewsFundAdapter, and clickNews and onResume
     * rewrite it in place before calling the adapter's notify methods.
     */
    private List<XinWenListViewBean> newsList = new ArrayList<>();
    private TextView m_refesh_result;
    /**
     * Next page number: it starts at 1, is reset to 1 on refresh and goes up by one only after a
     * response with msgcode 0.
     */
    private int count = 1;
    private String channel;
    private TextView nonet;
    private View mView;
    /**
     * Read news ids, each followed by a comma, for example "12,57,"; a membership check is a plain
     * substring search in this string.
     */
    private String savedNewsIds;
    FundFreshAdapter fundFreshAdapter;
    View topView;
    SixteenFiveImageView sixteenFiveImageView;
    TextView toptitle;
    RecyclerView.OnScrollListener onScrollListener;
    RecyclerView recyclerView;
    TextView xtt;
    /**
     * Ids already in newsList, used to drop duplicates when later pages arrive; it is cleared and
     * rebuilt from each page 1.
     */
    List<String> ids = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_fund_list_fragment;
    }

    @Override
    protected String getLogTag() {
        return null;
    }

    public void onAttach(Activity context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        channel = arguments != null ? arguments.getString("channel") : "";
    }

    @Override
    protected void initView(View view) {
        mView = view;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        cacheDate = df.format(new Date());
        recyclerView =  view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        onScrollListener = new RecyclerView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Dragging or flinging the list asks the host to shrink its audio player,
                    // which assumes the host activity is a BaseActivity; idle does nothing.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ((BaseActivity)getActivity()). shrinkAudio();
                        break;
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
        topView=View.inflate(getActivity(), R.layout.fragment_fund_toplayout,null);
        sixteenFiveImageView=topView.findViewById(R.id.topimage);
        toptitle=topView.findViewById(R.id.toptitle);

        freshView=View.inflate(getActivity(),R.layout.fragment_fund_freshlayout,null);
        noScrollListview=freshView.findViewById(R.id.freshListview);
        xtt=freshView.findViewById(R.id.xtt);
        xtt.getPaint().setFakeBoldText(true);
        hydt=freshView.findViewById(R.id.hydt);
        hydt.getPaint().setFakeBoldText(true);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // Touches on the list are blocked while a page is loading.
        refreshLayout.setDisableContentWhenLoading(true);//当加载数据时禁止操作界面
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        nonet = (TextView) view.findViewById(R.id.tv_nonet);
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                // Retries the page in count, which after a failure is still the page that failed,
                // because count only advances on success.
                getNewsData(count);
            }
        });
        m_refesh_result = (TextView) view.findViewById(R.id.xw_refesh);
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                count = 1;
                getNewsData(count);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                m_refesh_result.setVisibility(View.GONE);
                // After a failure the list holds cached data, so load-more is closed at once
                // instead of appending a live page to it; a refresh still goes to the network.
                if (!networkError) {
                    getNewsData(count);
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        //调用getNewsData
        new Handler().postDelayed(LOAD_DATA,300);

        if (AppApplication.getApp().isNightMode()) {
            nightMode();
        } else {
            dayMode();
        }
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
        JCVideoPlayer.releaseAllVideos();//释放所有视频播放
        // Re-reading the stored ids on resume lets dealData grey out items that were opened.
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        m_refesh_result.setVisibility(View.GONE);
        newsList = dealData(newsList); //判断新闻是否已读
        if (newsFundAdapter != null) {
            newsFundAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The position is an index into newsList. The item's id is stored as read if it is not already
     * there, the item is opened through NewsManager, and the list is filtered again by dealData.
     */
    public void clickNews(int position) {
        Log.i("test", "clickNews position===" + position);
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");//已读新闻
        if (!savedNewsIds.contains(newsList.get(position).getId())) {
            savedNewsIds = savedNewsIds + newsList.get(position).getId() + ",";
            SharePreferences.setNewsReadId(getActivity(), savedNewsIds);
        }
        XinWenListViewBean xinWenListViewBean = newsList.get(position);
        new NewsManager().newsIntentFromBean(getActivity(), xinWenListViewBean);
        int shown = newsList.size();
        newsList = dealData(newsList); //判断新闻是否已读
        if (newsFundAdapter != null) {
            newsFundAdapter.openUnInteresting=-1;
            // When the adapter has a fundBean, its item rows sit one position after their newsList
            // index (addUniquelist applies the same offset); for example, newsList index 3
            // refreshes adapter position 4.
            if (newsList.size() != shown) {//移除了不感兴趣的新闻,其下各行都上移了,整个列表刷新
                newsFundAdapter.notifyDataSetChanged();
            } else if (newsFundAdapter.fundBean != null){
                newsFundAdapter.notifyItemChanged(position+1);
            }else{
                newsFundAdapter.notifyItemChanged(position);
            }
        }

    }

    //加载数据
    private Runnable LOAD_DATA = new Runnable() {
        @Override
        public void run() {
            getNewsData(count);
        }
    };
    String cacheDate;
    boolean networkError = false;
    public void getNewsData(final int page) {
        // Requests page `page` with a page size of "20" and category "all"; both callbacks run on
        // the main thread, as Retrofit does on Android.
        IdeaApi.getApiService().getFundList(page, "20", "all")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String jsonStr = null;
                            // For an unsuccessful HTTP reply Retrofit's body() is null, so this
                            // throws; the catch swallows it and the indicators below are still
                            // finished.
                            jsonStr = new String(response.body().bytes());
                            Log.e("CACHE", "jsonStr fund" + jsonStr);

                            FundBean bean = JSONObject.parseObject(jsonStr, FundBean.class);
                            // msgcode 0 carries data, 1 means there are no more pages, and any
                            // other value shows the server's message; only 0 advances count or
                            // clears networkError.
                            if (bean.getMsgcode() == 0) { //有数据
                                networkError = false;
                                if (page == 1) {
                                    ids.clear();
                                    newsList.clear();
                                    // An empty first page clears newsList and ids, but no new
                                    // adapter is created or set.
                                    if (bean.getData().getHydt()!=null&&bean.getData().getHydt().size()>0){
                                        newsList.addAll(bean.getData().getHydt());
                                        newsFundAdapter= new NewsFundAdapter(getActivity(), "", newsList, null, bean);
                                        recyclerView.setAdapter(newsFundAdapter);
                                        newsFundAdapter.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onClick(int position) {
                                                clickNews(position);
                                            }
                                        });
                                    }
                                    for (XinWenListViewBean item : newsList) {
                                        String id = item.getId();
                                        if (!ids.contains(id)) {
                                            ids.add(id);
                                        }
                                    }
                                    Log.e("CACHE","save cache fund");
                                    // Only the raw JSON of page 1 is cached, so offline fallback
                                    // never shows more than the first page.
                                    SharePreferences.setNewsCache(getActivity(),"fund", jsonStr);
                                } else {//加载更多时，添加数据
                                    addUniquelist(bean.getData().getHydt(), newsList, ids, newsFundAdapter);
                                }
                                count++;
                            } else if (1 == bean.getMsgcode()) {
                                Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Whichever indicator matches the requested page is finished, including
                        // after an exception.
                        if (page == 1)
                            refreshLayout.finishRefresh();
                        else
                            refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // getActivity() is null once the fragment is detached, and the preference
                        // and adapter calls below need it.
                        if (!isAdded()) return;  // the screen was left before the reply arrived
                        Log.e("CACHE","onFailure load cache fund");
                       networkError=true;
                        String s = (String) SharePreferences.getNewsCache(getActivity(), "fund", "");
                        FundBean bean = JSONObject.parseObject(s, FundBean.class);
                        // The cache is used only when it yields a bean with a non-empty hydt list;
                        // unlike page 1, this leaves ids and count unchanged.
                        if (bean!=null&&bean.getData().getHydt()!=null&&bean.getData().getHydt().size()>0){
                            newsList.clear();
                            newsList.addAll(bean.getData().getHydt());
                            newsFundAdapter= new NewsFundAdapter(getActivity(), "", newsList, null, bean);
                            recyclerView.setAdapter(newsFundAdapter);
                            newsFundAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    clickNews(position);
                                }
                            });
                        }
                        // Both indicators are closed because the failure path does not branch on
                        // page.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    //判断新闻是否已读，若已读，修改newsItem.setIsReading(true);--- 因为它会影响新闻title的显示；同时移除被屏蔽的新闻
    public List<XinWenListViewBean> dealData(List<XinWenListViewBean> list) {
        // The list is changed in place and the same list is returned. After a removal, i steps
        // back so the item that moved into slot i is still checked; for [A,B,C] with B ignored, B
        // is removed at i=1 and C is then checked at i=1.
        for (int i = 0; i < list.size(); i++) {
            XinWenListViewBean item = list.get(i);
            String id = item.getId();
            if (savedNewsIds.contains(id)) {//查看已读新闻中是否有此新闻,让此新闻变灰色
                item.setIsReading(true);
            } else {
                item.setIsReading(false);
            }
            if (IgnoreList.getData().contains(id)){
                list.remove(i);
                i--;
            }
        }
        return list;
    }

    //刷新
    public void refreshData() {
        // autoRefresh plays the refresh animation and leads into the onRefresh listener, which
        // loads page 1.
        count = 1;
        newsList.size();
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }
    /**
     * Although it is generic, every item is cast to XinWenListViewBean. A null dataList, or a
     * dataList that is the target itself, changes nothing, and ids are recorded as items are
     * added, so duplicates within one page are also dropped.
     */
    public <T> void addUniquelist(List<T> dataList, List<T> targetList, List<String> idList, NewsFundAdapter adapter) {
        if (dataList == null) {
            return;
        }

        if (dataList == targetList) {
            return;
        }

        int oldSize = targetList.size();

        for (T item : dataList) {
            XinWenListViewBean xinWenListViewBean = (XinWenListViewBean) item;
            String id = xinWenListViewBean.getId();
            if (!idList.contains(id)) {
                idList.add(id);
                targetList.add(item);
            }
        }

        if (adapter != null) {
            // The inserted range starts after the old items, shifted one row further when fundBean
            // is set; for example, 20 shown items plus 18 new unique ones with fundBean set
            // notifies (21, 18).
            adapter.notifyItemRangeInserted(adapter.fundBean != null ? oldSize + 1 : oldSize, targetList.size() - oldSize);
        }
    }
}
