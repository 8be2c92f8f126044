/*
 * Shows a live room's message feed in a pull-to-refresh list and keeps it current. onCreateView
 * reads the room id and status, wires up pull-to-refresh, load-more and the new-message icon, and
 * then calls initDatas to load page one. If that reply arrives while status is "zbz" or "yg", a
 * Handler message 0 starts a 12-second poll through refreshByTime. Each poll either reloads page
 * one or shows the icon, and broadcasts the room state. getRefreshDatas replaces the rows with
 * page one, getAddMoreDatas appends the next page, and both rely on mList, the adapter and the
 * page counter count.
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
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.adapter.ZhiBoZBJAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.ZhiboZBJListBean;
import com.calbedor.bj.zxs.event.StateEvent;
import com.calbedor.bj.zxs.event.ZhiboEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class ZhiBoZBJFragmentBak extends BaseFragment {


    ListView listView;
    SmartRefreshLayout refreshLayout;
    private ZhiBoZBJAdapter mAdapter;
    private List<ZhiboZBJListBean> mList=new ArrayList<>();
    /**
     * Room id taken from the host activity's "id" extra in onCreateView and sent as "id" with
     * every request.
     */
    private String docId="";
    /**
     * Room state; starts as the "status" argument and is overwritten by each successful poll, so
     * it decides whether the 12-second poll keeps going.
     */
    private String status;
    private String zhiboTitle;
    private String summary;//直播简介
    private String zhiboPicture;
    private boolean hasNew;//是否还有新消息
    private ImageView new_message;
    /**
     * Copy of the "status" argument that polling never changes, so refresh and load-more keep the
     * sort order the room was entered with.
     */
    private String enterStatus;

    /**
     * Last page index merged into mList. Load-more asks for count+1 and increments it only when
     * rows were added. Both page-one paths reset it to 1.
     */
    private int count=1;
    /**
     * Static, so the size written by load-more is shared by every instance of this class.
     */
    public static int nowSize;
    /**
     * mList size captured just before a load-more request, compared with nowSize afterwards to
     * tell whether that page added rows.
     */
    private  int lastSize;
    private LinearLayout placehold;
    public  static  String ZBShareUrl="";
    /**
     * Rebuilt from each successful page-one or load-more response, so after a load-more it holds
     * only that last page's ids, not every id in mList.
     */
    private ArrayList<String> current_ids=new ArrayList();//当前直播列表中的所有id
    private String refreshLable;

    /*-------------------接收直播状态:定时刷新事件处理--------------------------*/
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only poll tick. initDatas queues the first one, each tick re-queues
            // itself, and the chain ends once status is "yjs" or onDestroy removes the message.
            if (msg.what==0){
                if (!status.equals("yjs")){//   直播已结束时不再定时刷新
                    refreshByTime();
                    // Queued right after the poll request is sent, without waiting for its reply,
                    // so ticks keep a fixed 12 000 ms spacing.
                    mHandler.sendEmptyMessageDelayed(0, 12000);
                }
            }
        }
    };
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.zhibo_fragment_zbj, null, false);
        placehold=(LinearLayout) view.findViewById(R.id.placehold);
        listView = (ListView) view.findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The room id comes from the host activity's intent, not from the fragment arguments.
        docId = getActivity().getIntent().getStringExtra("id");
        Log.e("直播间的docid",docId);
        status = getArguments().getString("status");
        // Both fields start from the same argument; only status is later changed by polling.
        enterStatus=getArguments().getString("status");
        new_message=(ImageView)view.findViewById(R.id.new_message);
        new_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_message.setVisibility(View.GONE);
                // Tapping the icon hides it and reloads page one with isReset true, which scrolls
                // the list back to the first row.
                getRefreshDatas(true);
            }
        });

        if (AppApplication.getApp().isNightMode()) {
            new_message.setImageResource(R.drawable.new_message_night);
        } else {
            new_message.setImageResource(R.drawable.new_message);
        }
        /**
         * 刷新页面布局——刷新数据
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page one without forcing a scroll to the top; count is
                // reset here as well as in the success path.
                getRefreshDatas(false);
                count=1;

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getAddMoreDatas();
            }
        });
        // The adapter is given the same mList object; later content reaches it through the setData
        // calls made after each response.
        mAdapter = new ZhiBoZBJAdapter(mList,getActivity());
        listView.setAdapter(mAdapter);
        // The first request runs once per view creation, and polling can only start from its
        // success callback.
        initDatas();
        return view;
    }

    /**
     * 定时刷新接口
     */
    private void refreshByTime() {
        // Differs from the other three requests by the "apptype" parameter and by never sending a
        // sort. It only asks about new rows and state; it never changes mList itself.
        RequestParams params = new RequestParams();
        params.addParameter("id", docId);
        params.addParameter("pageSize", "20");//每页大小
        params.addParameter("pageIndex", 1 + "");//页数
        params.addParameter("apptype", "frush");
        if (mList.size()>0) {
            // When rows exist, the first row's pubtime is sent as "inpubtime"; with an empty list
            // the parameter is left out.
            params.addParameter("inpubtime",mList.get(0).getPubtime());
        }
        HttpClient.post(params, "https://api.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if(result.getString("msgcode").equals("0")) {
                    if (result.getString("isHaveNew") != null && result.getString("isHaveNew").equals("Y")) {
                        hasNew=true;
                        // A first visible position of 0 or 1 means the reader is at the top, so
                        // new rows load at once and the list jumps to row 0. Example: a reader
                        // scrolled to row 5 keeps their place and sees the icon instead; tapping
                        // it runs the same reload.
                        if (listView.getFirstVisiblePosition()<=1)
                            getRefreshDatas(true);
                        else
                            new_message.setVisibility(View.VISIBLE);
                            } else {
                        hasNew=false;
                    }
                    // Overwriting status here is what ends polling: once a reply carries "yjs",
                    // the next handler tick stops re-queuing.
                    status = result.getString("status");
                    zhiboTitle=result.getString("zbTitle");
                    zhiboPicture=result.getString("zbPicture");
                    summary=result.getString("zbSummary");
                    String video=result.getString("video");
                    // The room state from every successful poll is broadcast as a StateEvent on
                    // the default EventBus, even when there is nothing new.
                    ZhiboEvent bean=new ZhiboEvent(status,zhiboTitle,zhiboPicture,summary,video);
                    StateEvent event=new StateEvent(bean);
                    //发送直播状态事件
                    EventBus.getDefault().post(event);
                }else{
                    hasNew=false;
                }
            }

            @Override
            public void onFailure(String result) {
                hasNew=false;
            }

            @Override
            public void onFinish() {


            }
        });

    }


    /**
     * 更新新数据
     */
    private void getRefreshDatas(final boolean isReset) {
            // Reloads page one and replaces the rows. Pull-to-refresh calls it with isReset false;
            // the icon tap and the poll call it with isReset true.
            RequestParams params = new RequestParams();
            params.addParameter("id", docId);
            params.addParameter("pageSize", "20");//每页大小
            params.addParameter("pageIndex", 1 + "");//页数
            // Sort follows enterStatus, so a room that changes state while open keeps its entry
            // order on refresh.
            if (!TextUtils.isEmpty(enterStatus) && enterStatus.equals("yjs")){
                params.addParameter("sort", "asc");//已结束的直播按时间正序
            }
        HttpClient.post(params, "https://api.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    // Msgcode "-1" only shows a toast and keeps the current rows; the refresh
                    // indicator is still closed below.
                    if("-1".equals(result.getString("msgcode"))){
                        Toast.makeText(getActivity(),"网络连接异常,请稍后重试",Toast.LENGTH_SHORT).show();
                    }else if (result.getString("msgcode").equals("0")) {
                        // The list is emptied only on msgcode "0", which hands the rebuilt rows to
                        // the adapter and hides the placeholder; any other code keeps the rows.
                        mList.clear();
                        JSONArray datas=result.getJSONArray("data");
                        if(datas.size()!=0){
                            if (current_ids.size()!=0){
                                current_ids.clear();
                            }
                            // current_ids becomes a new list whatever the clear above did, and is
                            // filled with page one's ids in response order.
                            current_ids =new ArrayList<>();

                            for (int i=0;i<datas.size();i++){
                                ZhiboZBJListBean bean=new ZhiboZBJListBean();
                                ArrayList<String> cimilist=new ArrayList<String>();
                                JSONObject data= (JSONObject) datas.get(i);
                                bean.setId(data.getString("id"));
                                current_ids.add(data.getString("id"));
                                bean.setSummary(data.getString("content"));
                                bean.setImg(data.getString("img"));
                                bean.setName(data.getString("name"));
                                if (data.containsKey("video")){
                                    bean.setLink(data.getString("video"));
                                }
                                if (data.containsKey("vidBigPic")){
                                    bean.setBigPic(data.getString("vidBigPic"));
                                }
                                bean.setPubtime(data.getString("pubtime"));
                                if (data.containsKey("isTop")){
                                    bean.setIsTop(data.getString("isTop"));
                                }
                                bean.setPicture(data.getString("picture"));
                                bean.setPicUrl(data.getString("picUrl"));
                                // An empty or literal "null" picture gives an empty image list.
                                // Otherwise the list holds that one picture, so it never has more
                                // than one entry.
                                if ("".equals(data.getString("picture"))||"null".equals(data.getString("picture"))) {
                                    bean.setCimgslist(cimilist);
                                }else{
                                    cimilist.add(data.getString("picture"));
                                    bean.setCimgslist(cimilist);
                                }
                                mList.add(bean);
                            }

                        }
                        // count goes back to 1 because mList now holds only page one, so the next
                        // load-more asks for page 2.
                        count=1;
                        mAdapter.setData(mList);
                        placehold.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        /*刷新后回到列表顶部*/
                        if (isReset && mList.size()>0){
                            listView.setSelection(0);
                        }
                    }
                    // finishRefresh also runs in onFinish, so the indicator closes on other
                    // msgcodes and on failure as well.
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onFailure(String result) {
                    Log.e("请求失败", "result");
                }

                @Override
                public void onFinish() {
                    refreshLayout.finishRefresh();
                }
            });
    }

    /**
     * 获取更多数据——加载更多
     */
    private void getAddMoreDatas() {
        if (mList != null) {

            // Recorded before the request so the success callback can tell whether the new page
            // grew the list.
            lastSize = mList.size();

            String ids = "";
            for (int j = 0; j < current_ids.size(); j++) {
                ids += current_ids.get(j) + ",";
            }
            RequestParams params = new RequestParams();
            params.addParameter("id", docId);
            params.addParameter("pageSize", "20");//每页大小
            // Example: after the first load count is 1, so page 2 is requested. If it adds rows,
            // count becomes 2 and the next load-more asks for page 3. A page that adds nothing
            // leaves count unchanged, so the same page is asked for again next time.
            params.addParameter("pageIndex", (count+1) + "");//页数
            if (!TextUtils.isEmpty(enterStatus) && enterStatus.equals("yjs")){
                params.addParameter("sort", "asc");//已结束的直播按时间正序
            }
            HttpClient.post(params, "https://api.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                   // "-1" closes load-more with a toast; control then reaches the "1" and "0"
                   // checks, which do nothing further for this code.
                   if("-1".equals(result.getString("msgcode"))){
                     Toast.makeText(getActivity(),"网络异常,请稍后重试",Toast.LENGTH_SHORT).show();
                      refreshLayout.finishLoadMore();
                   }
                    // "1" is treated as end of data: a toast, the indicator closed, and no change
                    // to the list.
                    if("1".equals(result.getString("msgcode"))) {
                        Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMore();
                    }else if("0".equals(result.getString("msgcode"))){
                        if (current_ids!=null){
                            current_ids.clear();
                        }
                         current_ids = new ArrayList<>();
                        JSONArray datas=result.getJSONArray("data");
                        for (int i=0;i<datas.size();i++){
                            ZhiboZBJListBean bean=new ZhiboZBJListBean();
                            ArrayList<String> cimilist=new ArrayList<String>();
                            JSONObject data= (JSONObject) datas.get(i);
                            bean.setId(data.getString("id"));
                            current_ids.add(data.getString("id"));
                            bean.setSummary(data.getString("content"));
                            bean.setImg(data.getString("img"));
                            bean.setName(data.getString("name"));
                            if (data.containsKey("video")){
                                bean.setLink(data.getString("video"));
                            }
                            if (data.containsKey("vidBigPic")){
                                bean.setBigPic(data.getString("vidBigPic"));
                            }
                            bean.setPubtime(data.getString("pubtime"));
                            if (data.containsKey("isTop")){
                                bean.setIsTop(data.getString("isTop"));
                            }
                            bean.setPicture(data.getString("picture"));
                            bean.setPicUrl(data.getString("picUrl"));
                            if ("".equals(data.getString("picture"))||"null".equals(data.getString("picture"))) {
                                bean.setCimgslist(cimilist);
                            }else{
                                cimilist.add(data.getString("picture"));
                                bean.setCimgslist(cimilist);
                            }
                            mList.add(bean);
                        }

                        nowSize = mList.size();
                        // Only growth counts as success. With lastSize 20 and a page of 20 rows,
                        // nowSize is 40, the adapter is refreshed and count advances. An empty
                        // page leaves 20 and shows the no-more-data toast.
                        if (nowSize > lastSize) {
                            if (mAdapter!=null)
                            mAdapter.setData(mList);
                            count++;
                            refreshLayout.finishLoadMore();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMore();
                        }
                    }

                }

                @Override
                public void onFailure(String result) {
                    // On failure only the indicator closes; count and the list stay as they were,
                    // so a retry asks for the same page.
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 第一次加载数据
     */
    private void initDatas() {

        // First load of page one. Unlike getRefreshDatas, it replaces mList with a new object and
        // switches between placeholder and list by msgcode.
        RequestParams params = new RequestParams();
        params.addParameter("id", docId);
        params.addParameter("pageSize", "20");//每页大小
        params.addParameter("pageIndex", 1 + "");//页数
        // Reads status, which here still equals the entry argument because no poll has run yet.
        if (!TextUtils.isEmpty(status) && status.equals("yjs")){
            params.addParameter("sort", "asc");//已结束的直播按时间正序
        }
        HttpClient.post(params, "https://api.example/live/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (!isAdded()) return;  // the screen was left before the reply arrived
                // mList is a fresh object on every success, and only the setData call on msgcode
                // "0" hands it to the adapter. Until then the adapter keeps the list it was built
                // with.
                mList=new ArrayList<>();

                 if (result.getString("msgcode").equals("0")) {
                        JSONArray datas=result.getJSONArray("data");
                        if(datas.size()!=0){
                            current_ids=new ArrayList<>();
                            for (int i=0;i<datas.size();i++){
                                ZhiboZBJListBean bean=new ZhiboZBJListBean();
                                ArrayList<String> cimilist=new ArrayList<String>();

                                JSONObject data= (JSONObject) datas.get(i);
                                bean.setId(data.getString("id"));
                                current_ids.add(data.getString("id"));
                                bean.setSummary(data.getString("content"));
                                bean.setImg(data.getString("img"));
                                bean.setName(data.getString("name"));
                                if (data.containsKey("video")){
                                    bean.setLink(data.getString("video"));
                                }
                                if (data.containsKey("vidBigPic")){
                                    bean.setBigPic(data.getString("vidBigPic"));
                                }
                                bean.setPubtime(data.getString("pubtime"));
                                if (data.containsKey("isTop")){
                                    bean.setIsTop(data.getString("isTop"));
                                }
                                bean.setPicture(data.getString("picture"));
                                bean.setPicUrl(data.getString("picUrl"));
                                if ("".equals(data.getString("picture"))||"null".equals(data.getString("picture"))) {
                                    bean.setCimgslist(cimilist);
                                }else{
                                    cimilist.add(data.getString("picture"));
                                    bean.setCimgslist(cimilist);
                                }
                                mList.add(bean);
                            }
                            // The placeholder is hidden only when page one has rows; an empty
                            // "data" array leaves visibility as the layout set it.
                            placehold.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);

                        }
                    mAdapter.setData(mList);
                } else if (result.getString("msgcode").equals("1")) {
                        // Msgcode "1" shows the placeholder in place of the list.
                        placehold.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                     }
                // Polling starts only after this reply, and only while status is "zbz" or "yg";
                // any other state never queues the first tick.
                if (status!=null&&(status.equals("zbz")||status.equals("yg"))){
                    mHandler.sendEmptyMessageDelayed(0, 12000);
                }

            }

            @Override
            public void onFailure(String result) {
                // A failed first load shows the list instead of the placeholder, and no poll is
                // started.
                placehold.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

        @Override
        public void onFinish() {

        }
    });

}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued tick so the 12-second chain stops when the fragment is destroyed.
        mHandler.removeMessages(0);
    }

    public void setLastItemBottomView(boolean isShow){
        // Must be called after onCreateView, since mAdapter is created there.
        mAdapter.setIsShowBottom(isShow);
    }

}
