/*
 * Shows the signed-in user's collected live items as a paged, pull-to-refresh list, and drops an
 * item once its collection is cancelled. onCreateView wires the views and refresh listeners, then
 * getZbCollect fetches page 1. Each successful page advances the shared counter `count`, so
 * load-more asks for the next page. The first page replaces `mList` and the adapter; later pages
 * are appended. A StoreDeleteId event posts the cancel request, and on success the matching item
 * is removed. The views are looked up in onCreateView, so the lifecycle methods that touch them
 * depend on it having run.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.adapter.NewsCollectionAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.StoreDeleteId;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXSaveBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.dao.YXManage;
import com.calbedor.bj.zxs.event.CollectDeleteEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class ZBListCollectionFragment extends BaseFragment implements UMShareListener {

    private ProgressBar progressBar;
    private String refreshLable;
    private String refreshTime = "1212121212";
    public static int nowSize;
    /**
     * Next page to request, starting at 1. Refresh resets it to 1, and each successful load adds
     * one.
     */
    private int count = 1;
    private int lastSize;
    private boolean isVisiableOrHide;
    private ArrayList<String> docidList;

    private YXSaveBean saveBean;
    private YXManage mYXManage;

    private UmengSharePopupwindow uShare;
    private String shareTitle, shareImag, shareContent;

    SmartRefreshLayout refreshLayout;/// 新建下拉刷新对象
    private TextView m_refesh_result;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The manager and share popup are built here, before any view exists.
        mYXManage = YXManage.getManage(AppApplication.getApp()
                .getSQLHelper());

        uShare = new UmengSharePopupwindow(getActivity());
        uShare.setUMShareListener(this);
    }

    private String url;
    NewsCollectionAdapter newsCollectionAdapter;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zb_collection_fragment, null);
        // The isRegistered guard stops the fragment being registered twice if its view is created
        // again. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        url = "https://news.example/api/" + "collectList";
        recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager m = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(m);

        // Replaces the popup created in onAttach, using the base fragment's `activity` and the
        // same listener.
        uShare = new UmengSharePopupwindow(activity);
        uShare.setUMShareListener(this);



        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, so the success handler rebuilds the list
                // instead of appending to it.
                count = 1;
                getZbCollect(count);

            }
        });
        //加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more reuses `count`, which is already one past the last page that loaded
                // successfully.
                m_refesh_result.setVisibility(View.GONE);
                getZbCollect(count);
            }
        });

        progressBar = (ProgressBar)view.findViewById(R.id.progress);
        nocollection = (TextView)view.findViewById(R.id.nocollection);
        m_refesh_result = (TextView)view.findViewById(R.id.xw_refesh);
        // The first load uses count 1, the initial value, so it follows the page-1 path: new list,
        // adapter and click listener.
        getZbCollect(count);

        return view;
    }


    public TextView nocollection;
    /**
     * Requests one page of 20 "live" collected items for the stored user id, or the device id as
     * fallback. The io scheduler runs the call and main-thread observation lets the callbacks
     * change views. How each reply is handled depends on whether pageIndex is 1.
     */
    public void getZbCollect(int pageIndex) {

        String userId = SharePreferences.getUserId(getActivity(), AppApplication.deviceId);
        IdeaApi.getApiService().getLiveCollect(userId, pageIndex, "20", "live")
                .compose(this.<BasicBean<List<YXVideoListBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<YXVideoListBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<YXVideoListBean>> result) {
                        recyclerView.setVisibility(View.VISIBLE);
                        nocollection.setVisibility(View.GONE);
                        // Page 1 replaces `mList` and builds a new adapter around it, so a refresh
                        // drops earlier pages. Later pages are added to that same list in place.
                        if (pageIndex == 1) {

                            mList = result.getData();
                            newsCollectionAdapter = new NewsCollectionAdapter(getActivity(),null , mList);
                            recyclerView.setAdapter(newsCollectionAdapter);

                            newsCollectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    clickNews(pos);
                                }
                            });

                        } else {

                            addUniquelist(result.getData(), mList, null, newsCollectionAdapter);
                        }

                        // Only a successful load moves the page on. After a failed load-more, the
                        // next attempt asks for the same page again.
                        count++;
                    }

                    // msgcode 1 means there is no data. On page 1 this shows the empty view; on a
                    // later page it shows a "no more data" toast. Any other code shows the
                    // server's message.
                    @Override
                    public void onFail(BasicBean<List<YXVideoListBean>> result) {
                        //1 代表当前没有数据了
                        if (pageIndex == 1 && 1 == result.getMsgcode()) {

                            recyclerView.setVisibility(View.GONE);
                            nocollection.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMore();
                        } else if (1 == result.getMsgcode()) {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Page 1 comes from the first load or a refresh, so it closes the refresh
                    // indicator. Any other page comes from load-more, so it closes that indicator.
                    @Override
                    public void onFinish() {

                        if (pageIndex == 1) {
                            refreshLayout.finishRefresh();
                        }
                        else{refreshLayout.finishLoadMore();}
                    }
                });
    }

    /**
     * Opens the player activity for row i, passing the item's id, picture, video, title, classify
     * and show type as extras. i must be a valid index in `mList`.
     */
    public void clickNews(int i){
        Intent myIntent2 = new Intent(activity, SurfaceViewTestActivity.class);
        myIntent2.putExtra("id", mList.get(i).getId());
        myIntent2.putExtra("top_img", mList.get(i).getPicture());
        myIntent2.putExtra("video", mList.get(i).getVideo());
        myIntent2.putExtra("title", mList.get(i).getTitle());
        myIntent2.putExtra("classify", mList.get(i).getClassify());
        myIntent2.putExtra("mPortrait", mList.get(i).getVideoShowType());

        startActivity(myIntent2);
    }

    private List<YXVideoListBean> mList;

    /**
     * Adds every source item to the end of the target list and refreshes the adapter once. Each
     * item is cast to XinWenListViewBean so its id can be stored in `holder`. Ids go into `holder`
     * only when it is non-null and lacks them. The target list itself is not checked for
     * duplicates. It returns without change for a null source or when source and target are the
     * same list.
     */
    public <T> void addUniquelist(List<T> sourcelist, List<T> tagetlist,
                                  List<String> holder, NewsCollectionAdapter n) {
        if (sourcelist == null) {
            return;
        }
        if (sourcelist == tagetlist) {
            return;
        }
        for (T end : sourcelist) {
            XinWenListViewBean node = (XinWenListViewBean) end;
            String tagid = node.getId();
            if (holder != null) {
                if (!holder.contains(tagid)) {
                    holder.add(tagid);
                }
            }
            tagetlist.add(end);
        }
        if(n!=null){
            n.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        m_refesh_result.setVisibility(View.GONE);

        // `mList` stays null until a first page loads, so until then the empty view is shown. A
        // later successful load makes the list visible again.
        if(mList == null){
            recyclerView.setVisibility(View.GONE);
            nocollection.setVisibility(View.VISIBLE);
        }

        // Video playback is stopped on both resume and pause.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

        // The share listener only reacts to success and error, each with a short toast. Start and
        // cancel are ignored.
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
    public void onEventMainThread(CollectDeleteEvent event) {

    }

    /**
     * 取消收藏的消息
     */
    @Subscribe
    public void onEventMainThread(StoreDeleteId storeDleteId) {
        // Ignored until a page has loaded. Otherwise the first item whose id matches gets a cancel
        // request with its own classify value. Items' ids must be non-null for the equals call.
        Log.i("test", "receive StoreDeleteId---------------");
        String id = storeDleteId.getId();
        if (mList == null) {
            return;
        }
        for(YXVideoListBean bean : mList)
        {
            if(bean.getId().equals(id))
            {
                Log.i("test", "cancle_collect---------------");
                cancle_collect(id, bean.getClassify());
                break;
            }
        }
    }
    private void cancle_collect(final String id, final String classify)
    {
        // Unlike getZbCollect, the user id here falls back to an empty string, not the device id.
        String userId = SharePreferences.getUserId(activity, "");
        RequestParams params = new RequestParams();
        params.addParameter("user", userId);
        params.addParameter("id",id);
        // "N" together with the item's id and classify asks the server to clear the collected
        // state.
        params.addParameter("isCollect", "N");
        params.addParameter("classify", classify);

        HttpClient.post(params, "https://news.example/api/setCollect", new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // msgcode "0" 表示取消收藏成功
                        if ("0".equals(result.getString("msgcode"))) {
                            Log.i("test", "cancle_collect success");
                            // Removes only the first item with this id. The loop stops right after
                            // the removal. When that leaves the list empty, the empty view
                            // replaces the list.
                            for(YXVideoListBean bean : mList) {
                                if(bean.getId().equals(id)) {
                                    Log.i("test", "remove bean");
                                    mList.remove(bean);
                                    if(mList.size() == 0){
                                        recyclerView.setVisibility(View.GONE);
                                        nocollection.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                }
                            }
                            newsCollectionAdapter.notifyDataSetChanged();
                        }
                    }

                    // Failures and completion are ignored, so the item stays listed if the request
                    // fails.
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
