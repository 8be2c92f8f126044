/*
 * Shows a paged news list for one channel in a lazily loaded fragment, with a header view above
 * the rows and pull-to-refresh and load-more from SmartRefreshLayout. initView wires the views and
 * listeners, then posts the first fetch 300 ms later. getNewsData requests page `count` over
 * Retrofit and RxJava; on page 1 it replaces the list, and on later pages addUniquelist appends
 * only ids not seen since the last refresh. Read state is a comma-joined id string in shared
 * preferences; dealData marks rows as read from it and drops ids in IgnoreList, both after each
 * fetch and on resume.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.adapter.XinWenListDetailsAdapterSH;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.bean.ZQBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.view.HeadlinesView;
import com.calbedor.bj.zxs.view.TopToast;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the ListView's item listener, so row taps arrive in onItemClick with
 * header-shifted positions.
 */
public class XinWenListTTFragmentBak extends BaseLazyLoadingFragment implements AdapterView.OnItemClickListener {

    public static int nowSize;
    ListView listView;
    private HeadlinesView header;
    private LinearLayout hearderViewLayout;
    private TextView nonet;
    SmartRefreshLayout refreshLayout;
    /**
     * Rows behind the adapter; each page-1 response replaces this list with the server's list and
     * wraps it in a new adapter, while later pages append to it in place.
     */
    private List<XinWenListViewBean> newsList = new ArrayList<>();
    private XinWenListDetailsAdapterSH mAdapter;
    /**
     * Comma-separated ids of read articles as stored in preferences; reloaded in initView,
     * onResume and on every row click.
     */
    private String savedNewsIds;
    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh and goes up by one only in
     * onSuccess, so a failed load-more asks for the same page again.
     */
    private int count = 1;
    private int lastSize;
    private String channel;
    private ProgressBar progressBar;

    private LinearLayout zq_lin;
    private LinearLayout zq_lin1;
    private LinearLayout zq_lin2;
    private LinearLayout zq_lin3;

    private TextView zq_tv1;
    private TextView zq_tv2;
    private TextView zq_tv3;
    private TextView zq_tv4;
    private TextView zq_tv5;
    private TextView zq_tv6;
    private TextView zq_tv7;
    private TextView zq_tv8;
    private TextView zq_tv9;
    private RelativeLayout xw_search_btn_rela;

    private List<XinWenTopsLunBoBean> lbList;
    private ArrayList<TextView> tvs=new ArrayList<TextView>();
    private ArrayList<TextView> tvs2=new ArrayList<TextView>();
    private ArrayList<TextView> tvs3=new ArrayList<TextView>();
    private ArrayList<LinearLayout> lins=new ArrayList<LinearLayout>();
    private ArrayList<ZQBean> zqBeans=new ArrayList<ZQBean>();
    private View mView;
    private TextView m_refesh_result;
    String cacheDate;


    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_list_fragment;
    }

    @Override
    protected String getLogTag() {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler = null;
        }
    }


    private String url;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The channel comes from the "channel" argument, or "" when there are no arguments; it is
        // sent with every request and decides whether the header opens search.
        Bundle bundle = this.getArguments();
        url = "https://api.example/news/getNewsList";
        if (bundle != null) {
            channel = bundle.getString("channel");
        } else {
            channel = "";
        }


    }


    @Override
    protected void initView(View view) {
        mView = view;
        // Today's date in yyyy-MM-dd form.
        cacheDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        listView = (ListView) mView.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        progressBar = (ProgressBar) mView.findViewById(R.id.progress);
        nonet = (TextView) mView.findViewById(R.id.tv_nonet);
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                // Retries with the current count, so the tap repeats whichever page last failed or
                // is next.
                getNewsData(count);
            }
        });
        m_refesh_result = (TextView) mView.findViewById(R.id.xw_refesh);

        hearderViewLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.headview, null);
        xw_search_btn_rela= (RelativeLayout) hearderViewLayout.findViewById(R.id.xw_search_btn);
        // Only for the channel "要闻" does the whole header become a tap target that opens
        // XinWenSearchActivity in news mode.
        if (channel.equals("要闻")) {
            hearderViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(), XinWenSearchActivity.class);
                    intent.putExtra("url","https://api.example/news/getNewsList?pageSize=20");
                    intent.putExtra("searchType","news");
                    getActivity().startActivity(intent);
                }
            });
        }
        zq_lin= (LinearLayout) hearderViewLayout.findViewById(R.id.zq_lin);
        zq_tv1= (TextView) hearderViewLayout.findViewById(R.id.tv1);
        zq_tv2= (TextView) hearderViewLayout.findViewById(R.id.tv2);
        zq_tv3= (TextView) hearderViewLayout.findViewById(R.id.tv3);

        zq_tv4= (TextView) hearderViewLayout.findViewById(R.id.tv4);
        zq_tv5= (TextView) hearderViewLayout.findViewById(R.id.tv5);
        zq_tv6= (TextView) hearderViewLayout.findViewById(R.id.tv6);

        zq_tv7= (TextView) hearderViewLayout.findViewById(R.id.tv7);
        zq_tv8= (TextView) hearderViewLayout.findViewById(R.id.tv8);
        zq_tv9= (TextView) hearderViewLayout.findViewById(R.id.tv9);

        zq_lin1= (LinearLayout) hearderViewLayout.findViewById(R.id.zq_lin1);
        zq_lin2= (LinearLayout) hearderViewLayout.findViewById(R.id.zq_lin2);
        zq_lin3= (LinearLayout) hearderViewLayout.findViewById(R.id.zq_lin3);

        tvs.add(zq_tv1); tvs.add(zq_tv2); tvs.add(zq_tv3);
        tvs2.add(zq_tv4);tvs2.add(zq_tv5);tvs2.add(zq_tv6);
        tvs3.add(zq_tv7);tvs3.add(zq_tv8);tvs3.add(zq_tv9);
        lins.add(zq_lin1);lins.add(zq_lin2);lins.add(zq_lin3);
        // As a header it shifts every row position by getHeaderViewsCount(), which onItemClick
        // subtracts before indexing newsList.
        listView.addHeaderView(hearderViewLayout);
        // This adapter is not attached to listView here; the list shows rows only once a page-1
        // response sets a fresh adapter.
        mAdapter = new XinWenListDetailsAdapterSH(getActivity(), newsList,"");

        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");

            zq_lin.setVisibility(View.GONE);
        xw_search_btn_rela.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 sends the response through the replace path in onSuccess and the
                // update-count toast in onFinish.
                count = 1;
                getNewsData(count);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                m_refesh_result.setVisibility(View.GONE);
                getNewsData(count);
            }


        });
        // Because count is still 1 at this point, the first load also takes the page-1 path, but
        // firstNewsId is -1 then, so no update toast appears.
        new Handler().postDelayed(LOAD_DATA, 300);

        //日夜模式切换
        if (AppApplication.getApp().isNightMode()) {
            nightMode();
        } else {
            dayMode();
        }
    }



    public void nightMode() {
        mView.setBackgroundResource(R.color.zxs_bg_night);
        listView.setBackgroundResource(R.color.zxs_bg_night);
        hearderViewLayout.setBackgroundResource(R.color.zxs_bg_night);
        xw_search_btn_rela.setBackgroundResource(R.drawable.search_background_night);
    }

    public void dayMode() {
        mView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        listView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        hearderViewLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        xw_search_btn_rela.setBackgroundResource(R.drawable.search_background);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any inline video still playing when the user comes back to the list.
        JCVideoPlayer.releaseAllVideos();
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        m_refesh_result.setVisibility(View.GONE);
        // dealData edits the list in place and returns it, so read marks made elsewhere show up
        // and newly ignored ids drop out before the redraw.
        newsList=dealData(newsList);


        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) { //新闻
        if(mAdapter!=null){
            mAdapter.openUnInteresting=-1;
            mAdapter.notifyDataSetChanged();
        }
        // Header taps give negative indexes and are ignored; with one header, position 3 maps to
        // newsList index 2.
        if((position - listView.getHeaderViewsCount()) >= 0){
            savedNewsIds= (String) SharePreferences.getNewsReadId(getActivity(),"");
            // The id is appended with a trailing comma only when absent, e.g. "7,12," becomes
            // "7,12,30," after tapping id 30.
            if (!savedNewsIds.contains(newsList.get((position - listView.getHeaderViewsCount())).getId())) {
                savedNewsIds += newsList.get((position - listView.getHeaderViewsCount())).getId() + ",";
                SharePreferences.setNewsReadId(getActivity(),savedNewsIds);
            }
            XinWenListViewBean lwd = newsList.get((position - listView.getHeaderViewsCount()));
            NewsManager newsManager = new NewsManager();
            // Every field of the tapped row is handed to NewsManager.newsIntent, which opens the
            // article from the host activity.
            newsManager.newsIntent(getActivity(), lwd.getClassify(), lwd.getId(), lwd.getShareUrl(), lwd.getPicture(), lwd.getVideo(), lwd.getLong_title(), lwd.getLink(), lwd.getContent(),
                    lwd.getSource(),lwd.getPubtime());
        }
    }

    /**
     * Id of the top row before the last refresh; it stays -1 until a refresh happens while the
     * list is non-empty.
     */
    int firstNewsId = -1;
    /**
     * Index of firstNewsId in the refreshed list, which equals the number of new rows above it, or
     * -1 if it is absent.
     */
    int updateCount = -1;
    /**
     * Ids loaded since the last refresh; it is cleared on page 1 and used by addUniquelist to skip
     * repeats across pages.
     */
    List<String> ids=new ArrayList<String>();
    public void getNewsData(final int pageIndex) {


        // Arguments are the user id, the page, a page size of "20", "1", the channel and
        // "android"; the call runs on the io scheduler, delivers on the main thread so callbacks
        // can touch views, and is bound to the fragment's lifecycle.
        IdeaApi.getApiService().getNewsList(SharePreferences.getUserId(getActivity(), ""), pageIndex, "20", "1",channel,"android")
                .compose(this.<BasicBean<List<XinWenListViewBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean>> model) {
                        Log.i("test",channel+"获取到数据了");
                        if (pageIndex == 1) {
                            ids.clear();
                            // 刷新时
                            if (newsList.size() > 0) {
                                // Integer.valueOf requires numeric ids; a non-numeric id would
                                // throw here and again in onFinish.
                                firstNewsId = Integer.valueOf(newsList.get(0).getId());
                            }
                            newsList = dealData(model.getData());
                            mAdapter = new XinWenListDetailsAdapterSH(getActivity(), newsList,"");
                            listView.setAdapter(mAdapter);
                            for (XinWenListViewBean xw:newsList){
                                String id=xw.getId();
                                if(!ids.contains(id)){
                                    ids.add(id);
                                }
                            }
                        } else {
                            // A null payload is passed on as null so addUniquelist returns at
                            // once; count still advances below.
                            addUniquelist(model.getData() == null ? null : dealData(model.getData()),newsList,ids, mAdapter);
                        }
                        // Advances after both paths, so the next load-more asks for the page after
                        // the one just received.
                        count++;
                    }

                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> bean) {
                        //获取数据失败
                        if(1 == bean.getMsgcode()){
                            Toast.makeText(getActivity(),getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends whichever animation started this request: refresh for page 1,
                        // load-more otherwise.
                        if (pageIndex == 1) {
                            // If the old top id 500 now sits at index 3 in [503, 502, 501, 500,
                            // ...], the toast reports 3 updates; at index 0 it reports no new
                            // data.
                            if (firstNewsId != -1) {
                                updateCount = -1;
                                for (int i = 0; i < newsList.size(); i++) {
                                    if (Integer.valueOf(newsList.get(i).getId())
                                            != firstNewsId) {
                                        continue;
                                    } else {
                                        updateCount = i;
                                        if (updateCount == 0) {
                                            TopToast.makeText(getActivity(), getString(R.string.noMoreData), Toast.LENGTH_SHORT).show();
                                        } else {
                                            TopToast.makeText(getActivity(),
                                                    String.format(getString(R.string.updateDataNumber), updateCount), Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    }
                                }
                                // When the old top id is missing from the new page, the whole page
                                // counts as new and the toast reports the page size, 20.
                                if (updateCount == -1) {
                                    TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 20), Toast.LENGTH_SHORT).show();
                                }
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                });

    }



    public List<XinWenListViewBean> dealData(List<XinWenListViewBean> newsList) {
        // Removing in place shifts later items left: for [a, b, c] with b ignored, i=1 removes b,
        // i-- and the loop's i++ bring i back to 1, where c is then checked.
        for (int i = 0; i < newsList.size(); i++) {
            XinWenListViewBean lwd = newsList.get(i);
            // A plain substring test against the comma-joined id string in savedNewsIds.
            if (savedNewsIds.contains(lwd.getId())) {
                lwd.setIsReading(true);
            } else {
                lwd.setIsReading(false);
            }
            if(IgnoreList.getData().contains(lwd.getId())){
                newsList.remove(i);
                // stay on this index so the element shifted into it is checked too
                i--;
            }
        }
        return newsList;
    }

    /**
     * Scrolls to the top only when there are rows, then autoRefresh plays the refresh animation
     * and fires the onRefresh listener, which fetches page 1.
     */
    public void refreshData() {
        count = 1;
        if (newsList.size() > 0) {
            listView.setSelection(0);
        }
        refreshLayout.autoRefresh();
    }

    private void initZQData() {
    }

    /**
     * Messages whose what is 2 are routed to initZQData; onDestroy drops this reference.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==2){
                initZQData();
            }
        }
    };

    /**
     * Fetches whatever page count holds when it runs; initView posts it once with a 300 ms delay.
     */
    private Runnable LOAD_DATA = new Runnable() {
        @Override
        public void run() {
            getNewsData(count);
        }
    };

    /**
     * T must be XinWenListViewBean because each element is cast to it; items keep server order,
     * and one whose id is already in ids is skipped, e.g. page 2 returning id 41 from page 1 adds
     * nothing for it. Passing the target list itself as the source also adds nothing.
     */
    public <T> void addUniquelist(List<T> sourcelist, List<T> targetList, List<String> ids,BaseAdapter adapter) {
        //1. sourcelist为null
        if (sourcelist == null) {
            return;
        }
        //2. 两个相同对象的叠加
        if (sourcelist == targetList) {
            return;
        }
        //3. 遍历sourcelist，并根据id去重
        for (T object : sourcelist) {
            XinWenListViewBean xw= (XinWenListViewBean) object;
            String id = xw.getId();
            if (!ids.contains(id)) {
                ids.add(id);
                targetList.add(object);
            }
        }
        // Redraws only when an adapter was supplied; the ids and the target list are updated
        // either way.
        if(adapter!=null){
            if(adapter instanceof BaseAdapter){
                adapter.notifyDataSetChanged();
            }
        }
    }
}
