/*
 * Shows the current user's saved news items in a pull-to-refresh list, fetched 20 per page from
 * the collect-list API. Pull-down and load-more both go through getCollect. On page 1 it replaces
 * newsList and builds a new adapter; on later pages it appends to newsList; after each success it
 * advances count. A StoreDeleteId event on the EventBus finds the matching item and calls
 * cancle_collect, which posts an uncollect request. On success that call removes the item from
 * newsList and shows the empty-state text once the list is empty. The fragment registers on the
 * bus in onCreateView and unregisters in onDestroy.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.adapter.NewsCollectionAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.StoreDeleteId;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.CollectDeleteEvent;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class XinWenListCollectionFragment extends BaseFragment{


    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private ArrayList<XinWenListViewBean> newsList = new ArrayList<XinWenListViewBean>();
    NewsCollectionAdapter newsCollectionAdapter;
    /**
     * Static, so every instance shares one reference, holding the view from the instance whose
     * onCreateView ran last.
     */
    public static TextView nocollection;
    /**
     * Next page to request, starting at 1. Pull-down refresh resets it to 1 and each successful
     * load increments it, so once page 1 succeeds a load-more asks for page 2.
     */
    private int count = 1;                 //控制上拉加载更多
    public static int nowSize;
    private boolean isVisiableOrHide = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.xinwen_collection_list_fragment,container,false);
        //1.注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //线性显示
        recyclerView.setLayoutManager(linearLayoutManager);
        nocollection = (TextView) rootView.findViewById(R.id.nocollection);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting from page 1 makes getCollect replace the list and adapter instead of
                // appending.
                count = 1;
                getCollect(count);
            }
        });
        //上拉加载监听事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCollect(count);
            }
        });
        // Uses the current count, which is 1 for a newly created fragment.
        getCollect(count);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any JCVideoPlayer video still playing each time the fragment returns to the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
        if (newsList == null) {
            recyclerView.setVisibility(View.GONE);
            nocollection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters before the superclass teardown, matching the registration in onCreateView so the
     * bus keeps no reference to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        //2.取消注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(CollectDeleteEvent event){
        isVisiableOrHide = event.isDeleted();
    }

    @Subscribe
    public void onEventMainThread(StoreDeleteId storeDeleteId){
        Log.i("test","receive StoreDeleteId---------------");
        String storedId = storeDeleteId.getId();
        // Linear scan for the first bean whose id equals the event's id. Only that bean is
        // uncollected, and an id not among the loaded pages triggers no request.
        for(XinWenListViewBean bean:newsList){
            if(bean.getId().equals(storedId)){
                Log.i("test","cancle_collect---------------");
                cancle_collect(storedId,bean.getClassify());
                break;
            }
        }
    }

    public void getCollect(final int pageIndex){
        IdeaApi.getApiService().getNewsCollectList(SharePreferences.getUserId(getActivity(),
                AppApplication.deviceId), pageIndex,"20","news").compose(this.<BasicBean<List<XinWenListViewBean>>>bindToLifecycle()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(
                getActivity(),false) {
            @Override
            public void onSuccess(BasicBean<List<XinWenListViewBean>> returnBean) {
                Log.i("test","collect==="+returnBean.getData().toString());
                recyclerView.setVisibility(View.VISIBLE);
                nocollection.setVisibility(View.GONE);
                //第一页刷新数据
                if(pageIndex==1){
                    newsList = (ArrayList<XinWenListViewBean>) returnBean.getData();
                    newsCollectionAdapter = new NewsCollectionAdapter(getActivity(),newsList,null);
                    recyclerView.setAdapter(newsCollectionAdapter);
                    newsCollectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            // The item is looked up at click time, so position indexes newsList as
                            // it stands after any appends or removals.
                            clickNews(newsList.get(position));
                        }
                    });
                }else{
                    //加载更多
                    addUniquelist(returnBean.getData(),newsList,null,newsCollectionAdapter);
                }
                // Advances only on success, so a failed load-more asks for the same page again.
                count++;
            }

            @Override
            public void onFail(BasicBean<List<XinWenListViewBean>> returnBean) {
                // msgcode 1 is handled as an empty result. On page 1 it swaps the list for the
                // no-collection text, on later pages it means there is no more data, and any other
                // code shows the server's message.
                if (pageIndex == 1 && 1 == returnBean.getMsgcode()) {    //第一页查询数据为空结果
                    recyclerView.setVisibility(View.GONE);
                    nocollection.setVisibility(View.VISIBLE);
                    refreshLayout.finishLoadMore();
                } else if (1 == returnBean.getMsgcode()){
                    Toast.makeText(getActivity(),getString(R.string.no_more_data),Toast
                            .LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity(), returnBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Ends whichever indicator started this request: page 1 comes from the first load
                // or a pull-down, later pages from load-more.
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public void clickNews(XinWenListViewBean xinWenListViewBean) {
        new NewsManager().newsIntentFromBean(getActivity(),xinWenListViewBean);
    }

    /**
     * Appends every element of originList to uniqueList, then redraws through the adapter. When
     * ids is non-null it also records each id it does not yet hold, but that record does not
     * decide what gets appended. Returns without change if originList is null or is the same
     * object as uniqueList, which also avoids adding to a list while iterating it. Elements must
     * be XinWenListViewBean instances, or the cast throws ClassCastException.
     */
    public <T> void addUniquelist(List<T> originList, List<T> uniqueList,List<String> ids,NewsCollectionAdapter newsAdapter) {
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

    private void cancle_collect(final String id,String classify){
        // The user id is read with an empty default. The request posts user, item id, isCollect
        // set to N and the item's classify.
        String user = SharePreferences.getUserId(activity,"");
        RequestParams params = new RequestParams();
        params.addParameter("user",user);
        params.addParameter("id",id);
        params.addParameter("isCollect", "N");
        params.addParameter("classify",classify);
        HttpClient.post(params,"https://news.example/api/setCollect",new HttpClient.ResponseCallback(){
            @Override
            public void onFailure(String ex) {

            }

            @Override
            public void onSuccess(JSONObject result) {
                String msgcode = result.getString("msgcode");
                // Only msgcode "0" counts as success; any other code, and onFailure, leave
                // newsList unchanged.
                if("0".equals(msgcode)){
                    Log.i("test","cancle_collect success");
                    for(XinWenListViewBean bean:newsList){
                        if(bean.getId().equals(id)){
                            Log.i("test","remove bean");
                            // The break right after remove ends the loop before the iterator
                            // advances again, which would otherwise throw
                            // ConcurrentModificationException.
                            newsList.remove(bean);
                            if(newsList.size()==0){
                                recyclerView.setVisibility(View.GONE);
                                nocollection.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                    // Redraws the rows, and runs even when no bean matched the id.
                    newsCollectionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
