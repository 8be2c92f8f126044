/*
 * Shows a paged news list for an id taken from the fragment's arguments, loading it lazily. When
 * isInit is set, lazyLoad binds the views, sizes the empty view and sets up the SmartRefreshLayout
 * for load-more only. When isLoad is not set, it reads the id and requests the first page. getData
 * asks for page pageIndex with 20 items per page. The first page gets a new adapter and later
 * pages are appended through addUniquelist. pageIndex advances only after a successful reply.
 * Tapping a row opens that item through NewsManager.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.bj.zxs.adapter.InvestmentAdapter;
import com.calbedor.bj.zxs.adapter.NewsReporterAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QyNewsFragment extends LazyLoadFragment {


    @Override
    protected int setContentView() {
        return R.layout.fragment_qy_news;
    }

    List<XinWenListViewBean> mNewsList = new ArrayList<>();

    SmartRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    InvestmentAdapter investmentAdapter;

    NewsReporterAdapter newsNormalAdapter;

    LinearLayoutManager layoutManager;

    LinearLayout emptyview;

    /**
     * id stays null until the arguments are read. pageIndex is the next page to request and starts
     * at 1.
     */
    String id = null;

    int pageIndex = 1;

    public static QyNewsFragment getInstance() {
        return new QyNewsFragment();
    }

    @Override
    protected void lazyLoad() {
        if(isInit) {
            emptyview=(LinearLayout) findViewById(R.id.emptyview);

            // The empty view's height is the screen height minus the window's top margin minus 124
            // pixels. For example, a screenHeight of 2000 and a top margin of 100 give 1776.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.screenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) - 124);
            emptyview.setLayoutParams(params);

            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            //LinearLayoutManager 使其成为ListView
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
            refreshLayout.setEnableAutoLoadMore(true);
            // Pull-to-refresh is off, and scrolling to the bottom triggers load-more
            // automatically.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more reuses the id saved from the arguments and the current pageIndex.
                    getData(id);
                }
            });
        }
        if(!isLoad) {
            Bundle bundle = getArguments();
            if(bundle != null) {
                id = bundle.getString("id");
                getData(id);
            }
        }
    }

    //获取数据
    public void getData(String id) {
        Log.i("tyc","fragment4");
        IdeaApi.getApiService().getZTCQYDatas(id,pageIndex,"20","0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(),false) {
            @Override
            public void onSuccess(BasicBean<List<XinWenListViewBean>> response) {
                // The first page reassigns mNewsList to the response list and builds a fresh
                // adapter over it. clickNews indexes mNewsList by row position, so the two must
                // stay in step.
                if(pageIndex == 1){
                    mNewsList.clear();
                    mNewsList = response.getData();
                    newsNormalAdapter = new NewsReporterAdapter(getActivity(), "", mNewsList, null);
                    newsNormalAdapter.isShowInteresting(false);
                    newsNormalAdapter.isShowAudio(false);
                    newsNormalAdapter.setShowRecommand(true);
                    newsNormalAdapter.setShowAI(false);
                    newsNormalAdapter.setShowOriginal(false);
                    recyclerView.setAdapter(newsNormalAdapter);
                            newsNormalAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            clickNews(position);
                        }
                    });
                }else{
                    // Later pages append to mNewsList. Passing a null linklist means no ids are
                    // recorded.
                    addUniquelist(response.getData(),mNewsList,null,newsNormalAdapter);
                }
                // Only a successful reply advances pageIndex, so a failed page is requested again
                // on the next load-more.
                pageIndex++;
                emptyview.setVisibility(View.GONE);
            }

            @Override
            public void onFail(BasicBean<List<XinWenListViewBean>> response) {
                // Message code 1 means no data. On page 1 the list is hidden; on later pages it
                // stays visible with a "no more data" toast. The empty view is shown in both
                // cases.
                if(1 == response.getMsgcode()) {
                    if(pageIndex == 1){
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        recyclerView.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(),getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                    }

                    emptyview.setVisibility(View.VISIBLE);


                }else{
                    Toast.makeText(getActivity(),response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Stops the load-more indicator once the request ends.
                refreshLayout.finishLoadMore();
            }
        });
    }

    //点击新闻
    public void clickNews(int position) {

        XinWenListViewBean xinWenListViewBean = mNewsList.get(position);
        NewsManager newsManager = new NewsManager();
        newsManager.newsIntentFromBean(getActivity(), xinWenListViewBean);
        if(newsNormalAdapter != null){
            // Resets the adapter's openUnInteresting marker to -1 and redraws every row.
            newsNormalAdapter.openUnInteresting = -1;
            newsNormalAdapter.notifyDataSetChanged();
        }
    }

    /*
     * 将resource追加到dest，并把各条的id记入linklist
     */
    public <T> void addUniquelist(List<T> resource,List<T> dest, List<String> linklist,RecyclerView.Adapter adapter){
        // A null source adds nothing. A source that is the same object as dest is skipped, because
        // adding to a list while iterating over it would break the loop.
        if(resource==null) {
            return;
        }
        if(resource==dest) {
            return;
        }

        for (T item : resource) {

            // Each item is cast to XinWenListViewBean to read its id, so T must be that type at
            // runtime.
            String link = ((XinWenListViewBean)item).getId();
            if (linklist!=null && !linklist.contains(link)) {
                linklist.add(link); //添加列表中
            }

            // Every item is appended even if its id is already in linklist. linklist only records
            // ids that were not yet present.
            dest.add(item);
        }
        if(adapter!=null) {
            adapter.notifyDataSetChanged(); //更新列表
        }
    }

}
