/*
 * Shows a paged news list for the channel and id taken from the fragment's arguments, fetched 20
 * items per page. Pull-down refresh resets count and reloads page 1, load-more requests the page
 * held in count, and both go through getData. getData rebuilds the adapter on page 1 and appends
 * to mNewsList on later pages. While the list is dragged or settling, a scroll listener calls
 * shrinkAudio on the host activity. Tapping an item opens it through NewsManager and resets the
 * adapter's openUnInteresting field. With no network at creation, the list is hidden and nothing
 * is requested.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.adapter.NewsNormalAdapter;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**新闻列表页面
 */
public class XinWenListQYFragment extends BaseFragment{


    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request. Refresh resets it to 1 and each successful load increments it, so a
     * failed load-more retries the same page.
     */
    private int count = 1;                 //控制上拉加载更多
    private List<XinWenListViewBean> mNewsList = new ArrayList<XinWenListViewBean>();
    private String channel;
    private String id;
    public static int nowSize;
    NewsNormalAdapter newsNormalAdapter;
    RecyclerView.OnScrollListener onScrollListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        // With no arguments bundle, both channel and id become empty strings. With a bundle that
        // lacks a key, getString returns null, and the value is sent as is in the request.
        channel = bundle != null ? bundle.getString("channel") : "";
        id = bundle != null ? bundle.getString("id") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.xinwen_list_fragment, container, false);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //线性显示
        recyclerView.setLayoutManager(linearLayoutManager);

        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                count = 1;
                getData(count);
            }
        });

        //上拉加载监听事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(count);
            }
        });
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    // Both dragging and fling settling shrink the audio player. The cast requires
                    // the host activity to be a BaseActivity, or it throws ClassCastException.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ((BaseActivity)getActivity()).shrinkAudio();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
        //有网
        if (NetworkUtils.getNetworkState(activity) != 0) {
            // Reached when getNetworkState returns non-zero, which counts as connected. Otherwise
            // the list stays hidden and only a later pull-down or load-more fetches data.
            recyclerView.setVisibility(View.VISIBLE);
            getData(count);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        return rootView;
    }

    public void getData(final int pageIndex) {
        IdeaApi.getApiService().getZTCQYDatas(id, pageIndex,"20",channel)
                .compose(this.<BasicBean<List<XinWenListViewBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(),false) {
                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean>> returnBean) {
                        //第一页刷新数据
                        if(pageIndex==1){
                            // Clears the old list before swapping in the returned one. The new
                            // adapter is built on the returned list, which later pages extend.
                            mNewsList.clear();
                            mNewsList = returnBean.getData();
                            newsNormalAdapter = new NewsNormalAdapter(getActivity(), "", mNewsList, null);
                            newsNormalAdapter.isShowAudio(false);
                            recyclerView.setAdapter(newsNormalAdapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            newsNormalAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    clickNews(position);
                                }
                            });
                        }else{
                            //加载更多
                            addUniquelist(returnBean.getData(),mNewsList,null,newsNormalAdapter);
                        }
                        // Advances only on success, so after page 1 loads, the next load-more asks
                        // for page 2.
                        count++;
                    }

                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> returnBean) {
                        // msgcode 1 means no data. On page 1 the list is hidden; on later pages
                        // the list stays visible and a no-more-data toast is shown. Any other code
                        // shows the server's message.
                        if (1 == returnBean.getMsgcode()) {
                            if (pageIndex == 1) {
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(),getString(R.string.no_more_data),Toast
                                        .LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(getActivity(), returnBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh indicator for page 1 and the load-more indicator
                        // otherwise, whether the request succeeded or failed.
                        if (pageIndex == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Appends every element of originList to uniqueList and redraws through any RecyclerView
     * adapter passed in. A non-null ids only records ids not yet seen and does not decide what is
     * appended. A null originList, or one that is the same object as uniqueList, returns without
     * change. Elements must be XinWenListViewBean instances, or the cast throws
     * ClassCastException.
     */
    public <T> void addUniquelist(List<T> originList, List<T> uniqueList,List<String> ids,RecyclerView.Adapter newsAdapter) {
        if (originList == null)
            return;
        if (originList == uniqueList)
            return;
        for (T t : originList) {
            String id = ((XinWenListViewBean) t).getId();     //要判断的id
            if (ids != null) {    //相当于定义了判断依据
                if (!ids.contains(id)) {   //根据id判断数据是否重复
                    //记录不重复的id
                    ids.add(id);
                }
            }
            uniqueList.add(t);
        }
        if (newsAdapter != null){
            newsAdapter.notifyDataSetChanged();
        }
    }


    public void clickNews(int position){
        // Position indexes mNewsList, the list the current adapter was built on and later pages
        // extend.
        XinWenListViewBean dao = mNewsList.get(position);
        new NewsManager().newsIntentFromBean(getActivity(),dao);
        if (newsNormalAdapter != null){
            // After opening the item, resets the adapter's openUnInteresting field to -1 and
            // redraws all rows.
            newsNormalAdapter.openUnInteresting = -1;
            newsNormalAdapter.notifyDataSetChanged();
        }
    }
}
