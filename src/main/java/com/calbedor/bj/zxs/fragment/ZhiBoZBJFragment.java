/*
 * Shows the entries of one live room, identified by the "id" extra of the host activity's intent,
 * in a pull-to-refresh list whose single backing list reaches the adapter through setData.
 * initDatas loads the first page of 20 when the view is created. Pulling down reloads page 1
 * through getRefreshDatas, and pulling up fetches page count+1 through getAddMoreDatas and appends
 * it. When the status passed in the arguments is "zbz" or "yg", a Handler runs refreshByTime every
 * 12 seconds. That call checks for entries newer than the top row, reloads or shows a new-message
 * button, and posts the room's current status and details on EventBus. Polling stops when a reply
 * sets status to "yjs" or when the fragment is destroyed.
 */
package com.calbedor.bj.zxs.fragment;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.adapter.ZbZbjAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.ZhiboZBJListBean;
import com.calbedor.bj.zxs.event.StateEvent;
import com.calbedor.bj.zxs.event.ZhiboEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class ZhiBoZBJFragment extends BaseFragment {

    /**
     * Size of the entry list after the latest load-more reply, written in getAddMoreDatas; being
     * static, it is shared by every instance of this fragment.
     */
    public static int nowSize;
    LinearLayoutManager layoutManager;
    private LinearLayout placehold;
    public static  String ZBShareUrl = "";

    private String docId = "";
    /**
     * status starts as the "status" argument and is overwritten by each successful poll reply, so
     * it decides whether polling continues; enterStatus keeps the argument value and only decides
     * the sort order of page requests.
     */
    private String status,enterStatus;
    /**
     * Number of the last page loaded; page 1 is loaded on entry or refresh, so load-more asks for
     * count+1 and increments count only when that page added rows.
     */
    private int count = 1;

    private boolean hasNew;
    /**
     * Shown when a poll finds new entries while the user has scrolled past the top two rows;
     * tapping it hides it and reloads page 1 with a scroll to the top.
     */
    private ImageView new_message;

    SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    ZbZbjAdapter zbZbjAdapter;

    /**
     * The one list handed to the adapter; getRefreshDatas clears and refills it, getAddMoreDatas
     * appends to it, and initDatas replaces it with a fresh instance.
     */
    private List<ZhiboZBJListBean> mList = new ArrayList<>();
    /**
     * Ids of the most recently parsed page only, not of the whole list: each successful page reply
     * with rows replaces it.
     */
    private ArrayList<String> current_ids = new ArrayList<>();
    /**
     * Size of mList just before a load-more request, compared with the size after the reply to
     * tell whether the page added rows.
     */
    private int lastSize;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the poll tick: each tick calls refreshByTime and schedules the next
            // tick 12 seconds (1000*12 ms) later, so one chain runs until status becomes "yjs" or
            // onDestroy removes the pending tick. status is read at tick time, so a poll reply
            // reporting "yjs" ends the chain on the following tick.
            if(msg.what==0 &&!status.equals("yjs")){
                refreshByTime();
                mHandler.sendEmptyMessageDelayed(0,1000*12);
            }
        }
    };
    /**
     * Taken from the "miniHeight" argument and applied to both the list and the placeholder, so
     * whichever is visible takes the same space.
     */
    private int miniHeight;

    private String zhiboTitle;
    private String zhiboPicture;
    private String summary;
    private String refreshLable;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.zhibo_fragment_zbj, null, false);

        placehold = rootview.findViewById(R.id.placehold);
        refreshLayout = rootview.findViewById(R.id.refreshLayout);
        recyclerView = rootview.findViewById(R.id.recyclerView);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The room id comes from the host activity's intent rather than from the fragment
        // arguments; every request sends it as "id".
        docId = getActivity().getIntent().getStringExtra("id");
        Log.e("直播间的docid",docId);
        status = getArguments().getString("status");
        enterStatus=getArguments().getString("status");
        miniHeight = getArguments().getInt("miniHeight");

        new_message = rootview.findViewById(R.id.new_message);
        new_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_message.setVisibility(View.GONE);
                // true makes the reply scroll back to the first row when the reloaded list is
                // non-empty.
                getRefreshDatas(true);
            }
        });
        if(AppApplication.getApp().isNightMode()){
            new_message.setImageResource(R.drawable.new_message_night);
        }else{
            new_message.setImageResource(R.drawable.new_message);
        }
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // count is reset before the reply arrives, and the reply sets it to 1 again once
                // page 1 is parsed, so a load-more started in between still asks for page 2.
                getRefreshDatas(false);
                count = 1;

            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getAddMoreDatas();

            }
        });
        // The adapter starts with the empty mList and sees later data only through the setData
        // calls in the request callbacks.
        zbZbjAdapter = new ZbZbjAdapter(getActivity(), mList);
        recyclerView.setAdapter(zbZbjAdapter);
        recyclerView.setMinimumHeight(miniHeight);
        placehold.setMinimumHeight(miniHeight);
        // The first load runs after the adapter and views are set up, because its reply calls
        // setData and toggles the placeholder and list.
        initDatas();
        return rootview;
    }

    /**
     * Poll request: with apptype "frush" it asks whether entries newer than inpubtime exist, and
     * the same reply refreshes the room status and the details sent out on EventBus.
     */
    private void refreshByTime() {

        RequestParams params = new RequestParams();
        params.addParameter("id",docId);
        //pageSize	每页包含的最大记录条数(传输类型：数字)
        params.addParameter("pageSize","20");
        //pageIndex	页码(传输类型：数字)
        params.addParameter("pageIndex","1");
        params.addParameter("apptype","frush");
        // With an empty list no inpubtime is sent.
        if(mList.size()>0){
            //最新记录的时间
            params.addParameter("inpubtime",mList.get(0).getPubtime());
        }

        HttpClient.postWithParams(params, "https://news.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {

                if(result.getString("msgcode").equals("0")){

                    if(result.getString("isHaveNew") !=null && result.getString("isHaveNew").equals("Y") ){
                        hasNew = true;
                        // Reloading only when the first visible row is 0 or 1 keeps the list from
                        // jumping while the user reads further down; otherwise the new_message
                        // button lets them choose. Example: first visible position 5 shows the
                        // button, while position 1 reloads at once.
                        if(layoutManager.findFirstVisibleItemPosition() <=1){
                            getRefreshDatas(true);
                        }else {
                            new_message.setVisibility(View.VISIBLE);
                        }
                    }else {
                        hasNew = false;
                    }
                    // Updating status here is what ends polling: if the reply says "yjs", the next
                    // handler tick does not reschedule.
                    status = result.getString("status");

                    zhiboTitle = result.getString("zbTitle");
                    zhiboPicture = result.getString("zbPicture");
                    summary = result.getString("zbSummary");

                    String video=result.getString("video");
                    // Status, title, picture, summary and video are wrapped in a StateEvent and
                    // posted on the default EventBus after every successful poll, whether or not
                    // there are new entries.
                    ZhiboEvent bean=new ZhiboEvent(status,zhiboTitle,zhiboPicture,summary,video);
                    StateEvent event=new StateEvent(bean);
                    EventBus.getDefault().post(event);

                }else {
                    hasNew = false;
                }
            }


            @Override
            public void onFailure(String error) {

                hasNew = false;
            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * Reloads page 1 and replaces the list with it; isReset also scrolls to the top when the
     * result has rows. Rooms that were "yjs" on entry are requested with sort "asc".
     */
    private void getRefreshDatas(final boolean isReset) {

        RequestParams params = new RequestParams();
        params.addParameter("id",docId);
        //pageSize	每页包含的最大记录条数(传输类型：数字)
        params.addParameter("pageSize","20");
        //pageIndex	页码(传输类型：数字)
        params.addParameter("pageIndex","1");
        if(!TextUtils.isEmpty(enterStatus)){
            if(enterStatus.equals("yjs")){
                params.addParameter("sort","asc");
            }
        }
        HttpClient.postWithParams(params, "https://news.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.i("test", "getRefreshDatas==" + result.toString());
                // "-1" only shows a toast and leaves the loaded list as it was.
                if("-1".equals(result.getString("msgcode"))){
                    Toast.makeText(getActivity(),"网络连接异常,请稍后重试",Toast.LENGTH_SHORT).show();
                }else if(result.getString("msgcode").equals("0")) {
                    // The list is cleared only on "0", which hands it to the adapter below; any
                    // other reply keeps the loaded entries.
                    mList.clear();
                    JSONArray array = result.getJSONArray("data");

                    // An empty data array still leaves the list cleared and shown, but current_ids
                    // keeps the ids of the previous page.
                    if (array.size() != 0) {
                        if (current_ids.size() != 0) {
                            current_ids.clear();
                        }
                        current_ids = new ArrayList<>();

                        for (int i = 0; i < array.size(); i++) {
                            ZhiboZBJListBean bean = new ZhiboZBJListBean();

                            ArrayList<String> list = new ArrayList<>();
                            JSONObject item = (JSONObject) array.get(i);
                            bean.setId(item.getString("id"));
                            current_ids.add(item.getString("id"));
                            bean.setSummary(item.getString("content"));
                            bean.setImg(item.getString("img"));
                            bean.setName(item.getString("name"));

                            if(item.containsKey("video")){
                                bean.setLink(item.getString("video"));
                            }

                            if(item.containsKey("vidBigPic")){
                                bean.setBigPic(item.getString("vidBigPic"));
                            }

                            bean.setPubtime(item.getString("pubtime"));

                            if(item.containsKey("isTop")){
                                bean.setIsTop(item.getString("isTop"));
                            }

                            bean.setPicture(item.getString("picture"));
                            bean.setPicUrl(item.getString("picUrl"));

                            // A picture of "" or the literal text "null" gives an empty image
                            // list; otherwise the list holds exactly that one picture.
                            if ("".equals(item.getString("picture")) || "null".equals(item.getString("picture"))) {
                                bean.setCimgslist(list);
                            } else {
                                list.add(item.getString("picture"));
                                bean.setCimgslist(list);
                            }

                            mList.add(bean);
                        }
                    }
                    // The list now holds page 1 only, so paging restarts from page 2.
                    count = 1;
                    zbZbjAdapter.setData(mList);

                    placehold.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (isReset && mList.size() > 0) {
                        layoutManager.scrollToPosition(0);
                    }
                }
                // finishRefresh is also called in onFinish, so the refresh indicator is stopped on
                // the success path as well.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String error) {
                Log.e("请求失败", "result");
            }

            @Override
            public void onFinish() {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Appends the next page to mList. The request asks for page count+1, and count advances only
     * when the reply made the list longer, so after a reply with no rows the same page number is
     * asked for again. Example: after entry count is 1, so page 2 is requested; if it returns 20
     * rows the list grows from 20 to 40 and count becomes 2.
     */
    private void getAddMoreDatas() {
        if(mList != null){
            // Remembered before the request so the reply can compare sizes.
            lastSize = mList.size();

            String str = "";
            for(int j=0;j<current_ids.size();j++){
                str += current_ids.get(j) +",";
            }

            RequestParams params = new RequestParams();
            params.addParameter("id", docId);
            //pageSize	每页包含的最大记录条数(传输类型：数字)
            params.addParameter("pageSize","20");
            //pageIndex	页码(传输类型：数字)
            params.addParameter("pageIndex",String.valueOf(count+1));
            if(!TextUtils.isEmpty(enterStatus)){
                if(enterStatus.equals("yjs")){
                    params.addParameter("sort","asc");
                }
            }

            HttpClient.postWithParams(params, "https://news.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    Log.i("test", "getAddMoreDatas==" + result.toString());

                    // "-1" is checked in its own if; it cannot also equal "1" or "0", so the chain
                    // below does nothing more for it.
                    if("-1".equals(result.getString("msgcode"))){
                        Toast.makeText(getActivity(),"网络异常,请稍后重试",Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMore();
                    }

                    // "1" means no more data: a toast only, with the list kept as is.
                    if("1".equals(result.getString("msgcode"))){
                        Toast.makeText(getActivity(),getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMore();
                    }else if ("0".equals(result.getString("msgcode"))) {
                        if(current_ids != null){
                            current_ids.clear();
                        }
                        current_ids = new ArrayList<>();
                        JSONArray array = result.getJSONArray("data");

                        // Rows are appended after those already loaded, in the order the server
                        // returns them.
                        for (int i = 0; i < array.size(); i++) {
                            ZhiboZBJListBean bean = new ZhiboZBJListBean();
                            ArrayList<String> list = new ArrayList<>();
                            JSONObject item = (JSONObject) array.get(i);
                            bean.setId(item.getString("id"));

                            current_ids.add(item.getString("id"));

                            bean.setSummary(item.getString("content"));
                            bean.setImg(item.getString("img"));
                            bean.setName(item.getString("name"));

                            if(item.containsKey("video")){
                                bean.setLink(item.getString("video"));
                            }

                            if(item.containsKey("vidBigPic")){
                                bean.setBigPic(item.getString("vidBigPic"));
                            }

                            bean.setPubtime(item.getString("pubtime"));

                            if(item.containsKey("isTop")){
                                bean.setIsTop(item.getString("isTop"));
                            }

                            bean.setPicture(item.getString("picture"));
                            bean.setPicUrl(item.getString("picUrl"));

                            if ("".equals(item.getString("picture")) || "null".equals(item.getString("picture"))) {
                                bean.setCimgslist(list);
                            } else {
                                list.add(item.getString("picture"));
                                bean.setCimgslist(list);
                            }

                            mList.add(bean);

                        }
                        nowSize = mList.size();

                        // A "0" reply with an empty data array leaves nowSize equal to lastSize,
                        // which is handled like "1": a no-more toast and count unchanged.
                        if(nowSize > lastSize){
                            if(zbZbjAdapter != null){
                                zbZbjAdapter.setData(mList);
                            }
                            count++;
                            refreshLayout.finishLoadMore();
                        }else {
                            Toast.makeText(getActivity(),getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onFinish() {
                }
            });


        }
    }


    /**
     * Entry load of page 1, called from onCreateView; it chooses between placeholder and list and
     * starts the poll.
     */
    private void initDatas() {

        RequestParams params = new RequestParams();
        params.addParameter("id", docId);
        //pageSize	每页包含的最大记录条数(传输类型：数字)
        params.addParameter("pageSize","20");
        //pageIndex	页码(传输类型：数字)
        params.addParameter("pageIndex","1");
        // status still equals the entry argument here, since no poll reply has arrived yet.
        if(!TextUtils.isEmpty(status)&&status.equals("yjs")){
            params.addParameter("sort","asc");
        }
        HttpClient.postWithParams(params, "https://news.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (!isAdded()) return;  // the screen was left before the reply arrived
                // A fresh list replaces the one the adapter was built with; it reaches the adapter
                // only through setData in the "0" branch.
                mList = new ArrayList<>();

                if(result.getString("msgcode").equals("0")){

                    JSONArray array = result.getJSONArray("data");
                    // With an empty data array the placeholder and list keep their layout
                    // visibility, and only setData runs.
                    if (array.size() != 0) {

                        current_ids = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            ZhiboZBJListBean bean = new ZhiboZBJListBean();
                            ArrayList<String> list = new ArrayList<>();
                            JSONObject item = (JSONObject) array.get(i);
                            bean.setId(item.getString("id"));
                            current_ids.add(item.getString("id"));
                            bean.setSummary(item.getString("content"));
                            bean.setImg(item.getString("img"));
                            bean.setName(item.getString("name"));

                            if(item.containsKey("video")){
                                bean.setLink(item.getString("video"));
                            }

                            if(item.containsKey("vidBigPic")){
                                bean.setBigPic(item.getString("vidBigPic"));
                            }

                            bean.setPubtime(item.getString("pubtime"));

                            if(item.containsKey("isTop")){
                                bean.setIsTop(item.getString("isTop"));
                            }

                            bean.setPicture(item.getString("picture"));
                            bean.setPicUrl(item.getString("picUrl"));

                            if ("".equals(item.getString("picture")) || "null".equals(item.getString("picture"))) {
                                bean.setCimgslist(list);

                            } else {
                                list.add(item.getString("picture"));
                                bean.setCimgslist(list);
                            }
                            mList.add(bean);

                        }
                        placehold.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                    }
                    zbZbjAdapter.setData(mList);
                }else if (result.getString("msgcode").equals("1")) {
                    placehold.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                //直播中或预告的直播才开始请求刷新
                if(status !=null && (status.equals("zbz") || status.equals("yg"))){
                    // Scheduled after any reply code, so a live room whose first page was empty
                    // still polls; a failed request never starts polling.
                    mHandler.sendEmptyMessageDelayed(0,1000*12);
                }

            }

            @Override
            public void onFailure(String error) {
                // On failure the list is shown rather than the placeholder, and no poll is
                // scheduled.
                placehold.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick breaks the 12-second chain, because each tick schedules the
        // next one only when it runs.
        mHandler.removeMessages(0);
    }
}
