/*
 * Shows a paged list of news items fetched from the remote service for the "id" argument, in a
 * RecyclerView inside a SmartRefreshLayout that only supports load-more. onCreateView reads the id
 * and requests the first page, and each load-more requests the next page with the same id. The
 * shared pageIndex decides the outcome: page 1 replaces mNewsList and builds a new adapter over
 * it, while later pages are appended through addUniquelist. Tapping a row opens the matching item
 * through NewsManager.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.bj.zxs.adapter.InvestmentAdapter;
import com.calbedor.bj.zxs.adapter.NewsReporterAdapter;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QyNewsFragment2 extends BaseFragment {

    List<XinWenListViewBean> mNewsList = new ArrayList<>();
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    NewsReporterAdapter newsNormalAdapter;
    InvestmentAdapter investmentAdapter;
    LinearLayoutManager layoutManager;
    LinearLayout emptyview;
    /**
     * Page number sent with the next request. It starts at 1 and is only incremented in onSuccess,
     * so a failed request asks for the same page again on the next load-more.
     */
    int pageIndex = 1;

    String id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_qy_news, null);
        initView(view);
        Bundle arguments = getArguments();
        // Without arguments id stays null and no first page is requested.
        if (arguments != null){
            id = arguments.getString("id");

            getData(id);
        }
        return view;
    }

    private void initView(View view) {
        emptyview =  view.findViewById(R.id.emptyview);
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off, so the list can only grow. Nothing here resets pageIndex to 1.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                getData(id);

            }
        });

    }

    public void getData(String id){
        Log.i("tyc","fragment4");
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the callbacks touch views. It is composed with the fragment's lifecycle binding.
        IdeaApi.getApiService().getZTCQYDatas(id,pageIndex,"20","0")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(),false){

                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean>> basicBean) {

                        // On the first page the returned list becomes mNewsList, and the adapter
                        // is built on that same list. This keeps clickNews positions and adapter
                        // rows aligned. Later pages append into that list and notify the adapter.
                        if (pageIndex == 1){
                            mNewsList.clear();
                            mNewsList = basicBean.getData();
                            newsNormalAdapter = new NewsReporterAdapter(getActivity(),"",mNewsList,null);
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

                        }else {
                            addUniquelist(basicBean.getData(),mNewsList,null,newsNormalAdapter);
                        }
                        // For example, after page 1 succeeds pageIndex becomes 2, so the next
                        // load-more asks for page 2.
                        pageIndex++;
                    }

                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> bean) {
                        // Message code 1 is handled as no data. On the first page the list is
                        // hidden. On later pages it stays visible and a no-more-data toast is
                        // shown. Any other code shows the server's message.
                        if (1 == (bean.getMsgcode())) {
                            if (pageIndex == 1){
                                recyclerView.setVisibility(View.GONE);
                            }else {
                                recyclerView.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the load-more indicator once the request has ended.
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * position indexes mNewsList, the same list backing newsNormalAdapter. After opening the item,
     * openUnInteresting is reset to -1 and every row is redrawn.
     */
    public  void clickNews(int position) {
        XinWenListViewBean bean = mNewsList.get(position);
        new NewsManager().newsIntentFromBean(getActivity(), bean);
        if (newsNormalAdapter != null){
            newsNormalAdapter.openUnInteresting = -1;
            newsNormalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends every item of newsList to newsDatas in order, without checking newsDatas for
     * existing items. Only linkDatas collects ids without repeats. Each item is cast to
     * XinWenListViewBean, so T must be that type. Returning when both lists are the same object
     * avoids adding a list to itself while iterating it.
     */
    public <T> void addUniquelist(List<T> newsList, List<T> newsDatas, List<String> linkDatas, RecyclerView.Adapter adapter) {
        if (newsList == null) return;
        if (newsList == newsDatas) return;

        for (T t : newsList) {
            String id = ((XinWenListViewBean)t).getId();
            if (linkDatas != null){
                if (!linkDatas.contains(id)) linkDatas.add(id);
            }
            newsDatas.add(t);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * No arguments are set here, so onCreateView requests nothing unless the caller supplies an
     * "id" argument.
     */
    public static QyNewsFragment2 getInstance(){
        QyNewsFragment2 fragment4  = new QyNewsFragment2();
        return fragment4;
    }
}
