/*
 * Shows the paged message list of one live room and keeps it current. onCreateView reads the room
 * id, status and minimum height from the arguments, hooks pull-to-refresh to refreshData and
 * load-more to loadMoreData, then calls loadLiveList for page one. If the status is "zbz" or "yg",
 * that first load starts pollHandler, which calls pollNewMessages every 12 seconds until status
 * becomes "yjs". A poll that reports new messages either refreshes at once or shows
 * newMessageButton, and it passes the room's status and details on through EventBus. The three
 * list requests fill the shared dataList and idList with beans parsed the same way.
 */
package app.news.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calbedor.bj.zxs.adapter.ZhiboZbjAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ZhiboZBJListBean;
import com.calbedor.bj.zxs.event.StateEvent;
import com.calbedor.bj.zxs.event.ZhiboEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class LiveRoomFragment extends BaseFragment  {
    ZhiboZbjAdapter adapter;
    //刷新布局
    SmartRefreshLayout refreshLayout;
    //直播间recyclerview
    public RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private LinearLayout emptyView;
    //页码
    private int pageIndex=1;
    private List<ZhiboZBJListBean> dataList=new ArrayList<>();
    //外层直播间的id
    private String liveId="";
    private String liveTitle;
    private String livePicture;
    private String liveSummary;
    private String liveTag;
    /**
     * Written by loadMoreData as the size of dataList after an append. It is static, so all
     * instances of this fragment share it.
     */
    public static int totalCount;
    public static String emptyText = "";
    private ArrayList<String> idList=new ArrayList<>();//id集合
    /**
     * Current room status. It starts from the "status" argument and is replaced by each successful
     * poll; pollHandler reads it to decide whether to keep polling.
     */
    private String status;
    private int miniHeight; //最小高度
    /**
     * Set once from the arguments and never changed, so refreshData and loadMoreData keep the sort
     * order of the first load even after polls change status.
     */
    private String initialStatus;
    /**
     * Size of dataList before a load-more. The reply counts as new data only if the list grew past
     * this.
     */
    private int previousCount;
    private boolean hasNewMessage;
    private ImageView newMessageButton;
    //每12秒轮询一次新消息，直播结束(yjs)后停止
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0) {
                // Returning here skips the reschedule below, which ends the polling cycle. The
                // status read here was set by an earlier poll's reply, since the request sent
                // below completes asynchronously.
                if (status.equals("yjs")) {
                    return;
                }
                pollNewMessages();
                pollHandler.sendEmptyMessageDelayed(0,12000);
            }
        }
    };

    /**
     * Appends the next page to dataList and stops the load-more indicator on every handled reply
     * code. If the page adds nothing, a no-more-data toast is shown and pageIndex stays put, so
     * the next pull asks for the same page again.
     */
    private void loadMoreData() {
        if(dataList==null){
            return;
        }
        previousCount = dataList.size();

        String ids="";
        for (int i=0;i<idList.size();i++){
            ids=ids+idList.get(i)+",";
        }

        RequestParams requestParams = new RequestParams();
        requestParams.addParameter("id",liveId);
        requestParams.addParameter("pageSize", "20");
        requestParams.addParameter("pageIndex", String.valueOf(pageIndex+1));
        // A room that started as "yjs" is read in ascending order; this must match refreshData so
        // that the pages line up.
        if (!TextUtils.isEmpty(initialStatus)){
            if (initialStatus.equals("yjs")){
                requestParams.addParameter("sort", "asc");
            }
        }
        HttpClient.request(requestParams, "https://api.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.i("test","getAddMoreDatas=="+result.toString());
                if ("-1".equals(result.getString("msgcode"))){
                    Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                   refreshLayout.finishLoadMore();
                }

                if ("1".equals(result.getString("msgcode"))){
                    Toast.makeText(getActivity(),  getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                   refreshLayout.finishLoadMore();
                }else if ("0".equals(result.getString("msgcode"))){

                    if (idList!=null){
                        idList.clear();
                    }
                    // After this, idList holds only the ids of the page just received, not of the
                    // whole list.
                    idList = new ArrayList<>();
                    JSONArray jsonArray = result.getJSONArray("data");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        ZhiboZBJListBean zhiboZBJListBean = new ZhiboZBJListBean();
                        ArrayList<String> arrayList = new ArrayList<>();
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        zhiboZBJListBean.setId(jsonObject.getString("id"));
                        idList.add(jsonObject.getString("id"));
                        zhiboZBJListBean.setSummary(jsonObject.getString("content"));
                        zhiboZBJListBean.setImg(jsonObject.getString("img"));
                        zhiboZBJListBean.setName(jsonObject.getString("name"));
                        if (jsonObject.containsKey("video")){
                            zhiboZBJListBean.setLink(jsonObject.getString("video"));
                        }
                        if (jsonObject.containsKey("vidBigPic")){
                            zhiboZBJListBean.setBigPic(jsonObject.getString("vidBigPic"));
                        }
                        zhiboZBJListBean.setPubtime(jsonObject.getString("pubtime"));
                        if (jsonObject.containsKey("isTop")){
                            zhiboZBJListBean.setIsTop(jsonObject.getString("isTop"));
                        }

                        zhiboZBJListBean.setPicture(jsonObject.getString("picture"));
                        zhiboZBJListBean.setPicUrl(jsonObject.getString("picUrl"));
                        // A picture is kept only if it is neither empty nor the literal text
                        // "null". So cimgslist holds one entry or none, and it is never left
                        // unset.
                        if (!"".equals(jsonObject.getString("picture"))&&!"null".equals(jsonObject.getString("picture"))){
                            arrayList.add(jsonObject.getString("picture"));
                            zhiboZBJListBean.setCimgslist(arrayList);
                        }else {
                            zhiboZBJListBean.setCimgslist(arrayList);
                        }
                        dataList.add(zhiboZBJListBean);

                    }

                    totalCount = dataList.size();
                    // Example: 20 rows loaded and pageIndex 1. Load-more asks for page 2, 15 rows
                    // arrive, and totalCount becomes 35, which is more than 20, so the adapter is
                    // updated and pageIndex becomes 2.
                    if(totalCount>previousCount){
                        if(adapter!=null){
                            adapter.updateItems(dataList);}
                        pageIndex++;
                        refreshLayout.finishLoadMore();
                    }else {
                        Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMore();
                    }
                }

            }
            @Override
            public void onFailure(String result) {
              //加载数据失败
              refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Reloads page one in place of the current list. toTop is true when a poll or the new-message
     * button triggers the refresh, so the newest messages come into view; pull-to-refresh passes
     * false.
     */
    private void refreshData( boolean toTop) {

        RequestParams requestParams = new RequestParams();
        requestParams.addParameter("id",liveId);
        requestParams.addParameter("pageSize", "20");
        requestParams.addParameter("pageIndex", "1");
        if (!TextUtils.isEmpty(initialStatus)){
            if (initialStatus.equals("yjs")){
                requestParams.addParameter("sort", "asc");
            }
        }
        HttpClient.request(requestParams, "https://api.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.i("test","getRefreshDatas=="+result.toString());
                if ("-1".equals(result.getString("msgcode"))){
                    Toast.makeText(getActivity(), "网络连接异常,请稍后重试", Toast.LENGTH_SHORT).show();

                }else {
                    if (result.getString("msgcode").equals("0")){
                        // Cleared only for a "0" response, which hands the new page to the
                        // adapter below; any other code keeps the loaded messages.
                        dataList.clear();
                        JSONArray jsonArray = result.getJSONArray("data");
                        if (jsonArray.size()!=0){
                            if (idList.size()!=0){
                                idList.clear();
                            }
                            idList = new ArrayList<>();
                            for(int i=0; i<jsonArray.size();i++){
                                ZhiboZBJListBean zhiboZBJListBean = new ZhiboZBJListBean();
                                ArrayList<String> arrayList = new ArrayList<>();
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                zhiboZBJListBean.setId(jsonObject.getString("id"));
                                idList.add(jsonObject.getString("id"));
                                zhiboZBJListBean.setSummary(jsonObject.getString("content"));
                                zhiboZBJListBean.setImg(jsonObject.getString("img"));
                                zhiboZBJListBean.setName(jsonObject.getString("name"));
                                if (jsonObject.containsKey("video")){
                                    zhiboZBJListBean.setLink(jsonObject.getString("video"));
                                }
                                if (jsonObject.containsKey("vidBigPic")){
                                    zhiboZBJListBean.setBigPic(jsonObject.getString("vidBigPic"));
                                }
                                zhiboZBJListBean.setPubtime(jsonObject.getString("pubtime"));
                                if (jsonObject.containsKey("isTop")){
                                    zhiboZBJListBean.setIsTop(jsonObject.getString("isTop"));
                                }

                                zhiboZBJListBean.setPicture(jsonObject.getString("picture"));
                                zhiboZBJListBean.setPicUrl(jsonObject.getString("picUrl"));
                                if (!"".equals(jsonObject.getString("picture"))&&!"null".equals(jsonObject.getString("picture"))){
                                    arrayList.add(jsonObject.getString("picture"));
                                    zhiboZBJListBean.setCimgslist(arrayList);
                                }else {
                                    zhiboZBJListBean.setCimgslist(arrayList);
                                }
                                dataList.add(zhiboZBJListBean);
                            }

                        }
                        // pageIndex is reset only for a "0" reply, together with the list, so the
                        // next load-more asks for page 2.
                        pageIndex = 1;
                        adapter.updateItems(dataList);

                        //修改UI
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Scrolling is skipped for an empty list.
                        if(toTop){if (dataList.size() > 0){layoutManager.scrollToPosition(0);}}
                    }
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String result) {
               Log.e("请求失败","result");
            }

            @Override
            public void onFinish() {
                // Also ends the refresh indicator here, because onFailure does not touch it.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * First load, called once from onCreateView. A "0" reply replaces dataList with a new list and
     * gives it to the adapter; a "1" reply shows the placeholder. Whatever the reply code, a
     * successful reply starts polling when the room is live or upcoming.
     */
    private void loadLiveList() {
        RequestParams requestParams = new RequestParams();
        requestParams.addParameter("id",liveId);
        requestParams.addParameter("pageSize", "20");
        requestParams.addParameter("pageIndex", "1");
        // Uses status, not initialStatus, but both still hold the argument value here, because no
        // poll has run yet.
        if (!TextUtils.isEmpty(status)){
            if (status.equals("yjs")){
                requestParams.addParameter("sort", "asc");
            }
        }
        HttpClient.request(requestParams, "https://api.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (!isAdded()) return;  // the screen was left before the reply arrived
                Log.i("test", "ZHIBO_ZBJ_LIST====="+result.toString());
                dataList = new ArrayList<> ();
                if (result.getString("msgcode").equals("0")){
                    JSONArray jsonArray = result.getJSONArray("data");
                    // An empty "0" page leaves the view visibility as it is and still gives the
                    // adapter the empty list.
                    if (jsonArray.size()!=0){
                        idList = new ArrayList<>();
                        for(int i=0; i<jsonArray.size();i++){
                            ZhiboZBJListBean zhiboZBJListBean = new ZhiboZBJListBean();
                            ArrayList<String> arrayList = new ArrayList<>();
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            zhiboZBJListBean.setId(jsonObject.getString("id"));
                            idList.add(jsonObject.getString("id"));
                            zhiboZBJListBean.setSummary(jsonObject.getString("content"));
                            zhiboZBJListBean.setImg(jsonObject.getString("img"));
                            zhiboZBJListBean.setName(jsonObject.getString("name"));
                            if (jsonObject.containsKey("video")){
                                zhiboZBJListBean.setLink(jsonObject.getString("video"));
                            }
                            if (jsonObject.containsKey("vidBigPic")){
                                zhiboZBJListBean.setBigPic(jsonObject.getString("vidBigPic"));
                            }
                            zhiboZBJListBean.setPubtime(jsonObject.getString("pubtime"));
                            if (jsonObject.containsKey("isTop")){
                                zhiboZBJListBean.setIsTop(jsonObject.getString("isTop"));
                            }

                            zhiboZBJListBean.setPicture(jsonObject.getString("picture"));
                            zhiboZBJListBean.setPicUrl(jsonObject.getString("picUrl"));
                            if (!"".equals(jsonObject.getString("picture"))&&!"null".equals(jsonObject.getString("picture"))){
                                arrayList.add(jsonObject.getString("picture"));
                                zhiboZBJListBean.setCimgslist(arrayList);
                            }else {
                                zhiboZBJListBean.setCimgslist(arrayList);
                            }
                            dataList.add(zhiboZBJListBean);
                        }
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    adapter.updateItems(dataList);
                }else if (result.getString("msgcode").equals("1")){
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // This is the only place polling starts; after this, pollHandler keeps
                // rescheduling itself.
                if (status!=null&&(status.equals("zbz")||status.equals("yg"))){
                    pollHandler.sendEmptyMessageDelayed(0,12000);
                }
            }

            @Override
            public void onFailure(String result) {
              //加载数据失败
              emptyView.setVisibility(View.GONE);
              recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Asks the server whether anything newer than the first item exists. On a "0" reply it also
     * refreshes the room's status and details and posts them as a StateEvent. Any other reply or a
     * failure only clears hasNewMessage.
     */
    private void pollNewMessages() {
        RequestParams requestParams = new RequestParams();
        requestParams.addParameter("id",liveId);
        requestParams.addParameter("pageSize", "20");
        requestParams.addParameter("pageIndex", "1");
        requestParams.addParameter("apptype", "frush");

        // inpubtime is the pubtime of the first item in dataList. With an empty list it is left
        // out of the request.
        if(dataList.size()>0){
            requestParams.addParameter("inpubtime", dataList.get(0).getPubtime());
        }

        HttpClient.request(requestParams, "https://api.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.getString("msgcode").equals("0")){
                    Log.i("ZHIBO_ZBJ_LIST",result.toString());
                    if (result.getString("isHaveNew")!=null&&result.getString("isHaveNew").equals("Y")){
                        hasNewMessage = true;
                        // If the user is at or near the top (item 0 or 1 showing), the list is
                        // refreshed at once. If they have scrolled further down, only the button
                        // is shown, so their position is kept. An empty list reports -1 here and
                        // therefore refreshes.
                        if(layoutManager.findFirstVisibleItemPosition() <= 1 ) {
                            refreshData(true);
                        }else {
                            newMessageButton.setVisibility(View.VISIBLE);
                        }
                    }else {
                        hasNewMessage = false;
                    }

                    // This status is what pollHandler checks at its next tick, so a "yjs" here
                    // stops polling after this round.
                    status = result.getString("status");
                    liveTitle =  result.getString("zbTitle");
                    livePicture =  result.getString("zbPicture");
                    liveSummary = result.getString("zbSummary");
                    String videoElseUrl =  result.getString("video");
                    ZhiboEvent zhiboEvent = new ZhiboEvent(status,liveTitle,livePicture,liveSummary,videoElseUrl);
                    StateEvent stateEvent = new StateEvent(zhiboEvent);
                    EventBus.getDefault().post(stateEvent);
                }else {
                    hasNewMessage = false;
                }
            }

            @Override
            public void onFailure(String result) {
                hasNewMessage = false;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * If the adapter records a playing item whose player is currently playing, this clicks that
     * player's start button and clears playPosition. Any exception, for example a missing player,
     * is caught, and the call then does nothing.
     */
    public void updateVideoStatus() {
        try {
            if (adapter != null && adapter.playPosition != -1 && adapter.playingVideo.mediaInterface.isPlaying()) {
                Log.i("test","updateVideoStatus" );
                adapter.playingVideo.startButton.performClick();
                adapter.playPosition = -1;
            }

        } catch (Exception e) {

        }

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v= inflater.inflate(R.layout.zhibo_fragment_zbj,null,false);
        emptyView = (LinearLayout) v.findViewById(R.id.placehold);
        refreshLayout =  (SmartRefreshLayout)v. findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // getArguments() must not be null here; the id, status and miniHeight arguments drive
        // every request and the minimum heights.
        liveId = getArguments().getString("id");
        Log.e("直播间的docid",liveId);
        status = getArguments().getString("status");
        // status and initialStatus start equal; only status is overwritten later by polls.
        initialStatus = getArguments().getString("status");
        miniHeight = getArguments().getInt("miniHeight");
        Log.e("直播间的miniHeight",miniHeight+"");
        newMessageButton = (ImageView) v.findViewById(R.id.new_message);
        newMessageButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               newMessageButton.setVisibility(View.GONE);
               refreshData( true);
           }
       });
        // Picks the new-message icon by login state.
        if(AppApplication.getInstance().isLoggedIn()){
            newMessageButton.setImageResource(R.drawable.new_message_night);
        }else {
            newMessageButton.setImageResource(R.drawable.new_message);
        }
        //下拉刷新为即时刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Releases all players before the list is reloaded. pageIndex is reset here at
                // once, even before the refresh reply arrives.
                Jzvd.releaseAllVideos();
                refreshData( false);
                pageIndex=1;
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
        // The adapter starts with the empty dataList; loadLiveList fills it later through
        // updateItems.
        adapter = new ZhiboZbjAdapter( getActivity(),dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setMinimumHeight(miniHeight);
        emptyView.setMinimumHeight(miniHeight);
        //加载页面
        loadLiveList();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending poll so that no tick runs after the fragment is destroyed.
        pollHandler.removeMessages(0);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Releases all video players whenever the fragment stops.
        Jzvd.releaseAllVideos();
    }
}
