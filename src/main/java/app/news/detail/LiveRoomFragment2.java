/*
 * Shows a live room's message feed, read page by page from the newsLiveRoom endpoint for the room
 * id taken from the hosting activity's intent. onCreateView builds the adapter over liveList and
 * calls loadInitial. loadInitial fetches page 1 and starts a 12-second poll through pollHandler
 * when the status argument is "zbz" or "yg". Each poll asks whether messages newer than the top
 * item exist, then refreshes, or shows a badge if the user has scrolled away. It also posts the
 * room's status fields on the default EventBus. Pull-to-refresh reloads page 1, and load-more
 * appends page pageIndex+1. All of these share liveList, idList and pageIndex.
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
import android.widget.ListView;
import android.widget.Toast;

import app.base.BaseFragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calbedor.bj.zxs.adapter.ZhiboListAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ZhiboZBJListBean;
import com.calbedor.bj.zxs.event.StateEvent;
import com.calbedor.bj.zxs.event.ZhiboEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class LiveRoomFragment2 extends BaseFragment {
    SmartRefreshLayout refreshLayout;
    ListView listView;
    private ZhiboListAdapter adapter;
    /**
     * The list the adapter renders, rebuilt in place by refresh, appended to by loadMore, and
     * replaced by a new list in loadInitial before it is passed to the adapter.
     */
    private List<ZhiboZBJListBean> liveList = new ArrayList<>();
    private String roomId = "";
    private LinearLayout placeholderView;
    /**
     * Number of the last page merged into liveList; loadMore requests pageIndex+1 and advances it
     * only when the list actually grew.
     */
    private int pageIndex = 1;
    /**
     * Set by loadMore to liveList's total size after appending, not to the number of items just
     * received.
     */
    public static int newMessageCount = 0;
    /**
     * Ids of the most recently fetched page, replaced by a fresh list on each successful parse.
     */
    private ArrayList<String> idList = new ArrayList<>();
    /**
     * liveList's size just before a loadMore request, compared with newMessageCount afterwards to
     * see whether the page added anything.
     */
    private int previousCount;
    private ImageView newMessageView;
    public static String lastRoomTitle = "";
    /**
     * Starts from the "status" argument and is overwritten by every successful poll; "yjs" stops
     * the poll chain and selects ascending sort in loadInitial.
     */
    private String liveStatus;
    private Handler pollHandler;
    /**
     * Set true only when a poll reply carries isHaveNew "Y", and false on any other reply or
     * failure.
     */
    private boolean hasNewMessages;
    private String liveTitle;
    private String liveSummary;
    private String livePicture;
    private String pageKey;
    /**
     * Keeps the status argument unchanged while polling overwrites liveStatus, so refresh and
     * loadMore keep the sort order the room opened with.
     */
    private String initialStatus;
    /**
     * Requires adapter, which is created in onCreateView, so this must not be called before the
     * view exists.
     */
    public void setAdapterMode(boolean showExtra){
        adapter.setShowExtra(showExtra);
    }

    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs the fragment,
     * so handleMessage and the polls it starts run there.
     */
    public LiveRoomFragment2(){
        // polls for new messages every 12 seconds unless the live has ended
        pollHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Each message 0 runs one poll and schedules the next, so the chain continues
                // until a tick sees liveStatus "yjs" or onDestroy removes the pending message. A
                // poll that sets "yjs" therefore stops polling at the following tick.
                if ((msg.what == 0) && !liveStatus.equals("yjs")) {
                    pollNewMessages();
                    pollHandler.sendEmptyMessageDelayed(0,12000);
                }
            }
        };
    }

    /**
     * Appends the next page to liveList. Pages are 20 items, with ascending sort when the room
     * opened as "yjs".
     */
    private void loadMore() {
        if(liveList!=null) {
            previousCount = liveList.size();
            String news_docids = "";
            for(int i=0; i<idList.size(); i++) {
                news_docids+=idList.get(i)+",";
            }
            RequestParams params = new RequestParams();
            params.addParameter("id", roomId);
            params.addParameter("pageSize", "20");
            params.addParameter("pageIndex", String.valueOf(pageIndex+1));
            if (!TextUtils.isEmpty(initialStatus))
                if (initialStatus.equals("yjs")){
                    params.addParameter("sort", "asc");
                }
            HttpClient.request(params, "https://live.news.example/api/newsLiveRoom", new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // msgcode "-1" means a network error and "1" means no more data, and each just
                    // ends the load-more spinner. "0" carries items under "data".
                    if ("-1".equals(jsonObject.getString("msgcode"))) {
                        Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMore();
                    }
                    if ("1".equals(jsonObject.getString("msgcode"))) {
                        Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMore();
                    } else if ("0".equals(jsonObject.getString("msgcode"))) {
                        if(idList!=null) {
                            idList.clear();
                        }
                        idList = new ArrayList<String>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            ZhiboZBJListBean bean = new ZhiboZBJListBean();
                            ArrayList<String> cimgslist = new ArrayList<>();
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            bean.setId(object.getString("id"));
                            idList.add(object.getString("id"));
                            bean.setSummary(object.getString("content"));
                            bean.setImg(object.getString("img"));
                            bean.setName(object.getString("name"));
                            if(object.containsKey("video")) {
                                bean.setLink(object.getString("video"));
                            }
                            if(object.containsKey("vidBigPic")) {
                                bean.setBigPic(object.getString("vidBigPic"));
                            }
                            bean.setPubtime(object.getString("pubtime"));
                            if(object.containsKey("isTop")){
                                bean.setIsTop(object.getString("isTop"));
                            }
                            bean.setPicture(object.getString("picture"));
                            bean.setPicUrl(object.getString("picUrl"));
                            // A picture is added to cimgslist only when it is neither empty nor
                            // the text "null"; otherwise the bean still gets an empty list.
                            if (!"".equals(object.getString("picture")) && !"null".equals(object.getString("picture"))) {
                                cimgslist.add(object.getString("picture"));
                                bean.setCimgslist(cimgslist);
                            } else {
                                bean.setCimgslist(cimgslist);
                            }
                            liveList.add(bean);
                        }
                        // Example: with 20 items loaded, a page of 20 makes the total 40, which is
                        // more than 20, so pageIndex goes from 1 to 2. An empty page leaves the
                        // total at 20, shows "no more data" and keeps pageIndex, so the next pull
                        // asks for the same page again.
                        newMessageCount = liveList.size();
                        if(newMessageCount>previousCount) {
                            if(adapter!=null) {
                                adapter.setBeans(liveList);
                            }
                            pageIndex++;
                            refreshLayout.finishLoadMore();
                        }else {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMore();}
                    }
                }
                @Override
                public void onFailure(String s) {
                    refreshLayout.finishLoadMore();
                }
                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * Reloads page 1 and replaces liveList's contents. When loadMore is true and the result is
     * non-empty, it also scrolls the list to the top. Polling and the new-message badge pass true,
     * and pull-to-refresh passes false.
     */
    private void refresh(boolean loadMore) {
        RequestParams params = new RequestParams();
        params.addParameter("id", roomId);
        params.addParameter("pageSize", "20");
        params.addParameter("pageIndex", "1");
        if (!TextUtils.isEmpty(initialStatus))
            if (initialStatus.equals("yjs")){
                params.addParameter("sort", "asc");
            }
        HttpClient.request(params, "https://live.news.example/api/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if ("-1".equals(jsonObject.getString("msgcode"))) {
                    Toast.makeText(getActivity(), "网络连接异常,请稍后重试", Toast.LENGTH_SHORT).show();
                } else if(jsonObject.getString("msgcode").equals("0")) {
                    // The list is cleared only on "0", where the adapter is given it again; any
                    // other reply keeps the loaded messages.
                    liveList.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // An empty "data" array still falls through to the adapter update and
                    // pageIndex reset below, leaving an empty but visible list.
                    if(jsonArray.size()!=0) {
                        if (idList.size() != 0) {
                            idList.clear();
                        }
                        idList = new ArrayList<String>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            ZhiboZBJListBean bean = new ZhiboZBJListBean();
                            ArrayList<String> cimgslist = new ArrayList<>();
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            bean.setId(object.getString("id"));
                            idList.add(object.getString("id"));
                            bean.setSummary(object.getString("content"));
                            bean.setImg(object.getString("img"));
                            bean.setName(object.getString("name"));
                            if (object.containsKey("video")) {
                                bean.setLink(object.getString("video"));
                            }
                            if (object.containsKey("vidBigPic")) {
                                bean.setBigPic(object.getString("vidBigPic"));
                            }
                            bean.setPubtime(object.getString("pubtime"));
                            if (object.containsKey("isTop")) {
                                bean.setIsTop(object.getString("isTop"));
                            }
                            bean.setPicture(object.getString("picture"));
                            bean.setPicUrl(object.getString("picUrl"));
                            if (!"".equals(object.getString("picture")) && !"null".equals(object.getString("picture"))) {
                                cimgslist.add(object.getString("picture"));
                                bean.setCimgslist(cimgslist);
                            } else {
                                bean.setCimgslist(cimgslist);
                            }
                            liveList.add(bean);
                        }
                    }
                    // Resetting to 1 makes the next loadMore request page 2, so paging restarts
                    // after a reload.
                    pageIndex = 1;
                    adapter.setBeans(liveList);
                    placeholderView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    if (loadMore && liveList.size() > 0) {
                        listView.setSelection(0);
                    }
                }
                refreshLayout.finishRefresh();
            }
            @Override
            public void onFailure(String s) {
                Log.e("请求失败","result");
            }
            @Override
            public void onFinish() {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Uses liveStatus for the sort choice; at this point it equals initialStatus, since
     * onCreateView sets both from the same argument just before calling this.
     */
    private void loadInitial() {
        RequestParams params = new RequestParams();
        params.addParameter("id", roomId);
        params.addParameter("pageSize", "20");
        params.addParameter("pageIndex", "1");
        if (!TextUtils.isEmpty(liveStatus))
            if (liveStatus.equals("yjs")){
                params.addParameter("sort", "asc");
            }
        HttpClient.request(params, "https://live.news.example/api/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (!isAdded()) return;  // the screen was left before the reply arrived
                // A new list object is built on every reply. With msgcode "1" it stays unshared
                // with the adapter, which keeps showing whatever it had while the placeholder
                // covers it.
                liveList = new ArrayList<>();
                if(jsonObject.getString("msgcode").equals("0")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if(jsonArray.size()!=0) {
                        idList = new ArrayList<String>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            ZhiboZBJListBean bean = new ZhiboZBJListBean();
                            ArrayList<String> cimgslist = new ArrayList<>();
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            bean.setId(object.getString("id"));
                            idList.add(object.getString("id"));
                            bean.setSummary(object.getString("content"));
                            bean.setImg(object.getString("img"));
                            bean.setName(object.getString("name"));
                            if(object.containsKey("video")) {
                                bean.setLink(object.getString("video"));
                            }
                            if(object.containsKey("vidBigPic")) {
                                bean.setBigPic(object.getString("vidBigPic"));
                            }
                            bean.setPubtime(object.getString("pubtime"));
                            if(object.containsKey("isTop")){
                                bean.setIsTop(object.getString("isTop"));
                            }
                            bean.setPicture(object.getString("picture"));
                            bean.setPicUrl(object.getString("picUrl"));
                            if (!"".equals(object.getString("picture")) && !"null".equals(object.getString("picture"))) {
                                cimgslist.add(object.getString("picture"));
                                bean.setCimgslist(cimgslist);
                            } else {
                                bean.setCimgslist(cimgslist);
                            }
                            liveList.add(bean);
                        }
                        placeholderView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    // Runs for any "0" reply, including an empty page; in that case the
                    // placeholder and list visibility are left as they were.
                    adapter.setBeans(liveList);
                }
                else if(jsonObject.getString("msgcode").equals("1")) {
                    placeholderView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                // Polling starts only here, only after a successful reply, and only for status
                // "zbz" or "yg". If this request fails, no poll is scheduled for the life of the
                // fragment.
                if(liveStatus!=null&&(liveStatus.equals("zbz")||liveStatus.equals("yg"))) {
                    pollHandler.sendEmptyMessageDelayed(0,12000);
                }
            }
            @Override
            public void onFailure(String s) {
                placeholderView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Asks the server, passing apptype "frush", whether there are messages newer than liveList's
     * first entry, sending that entry's pubtime. With an empty list the inpubtime parameter is
     * left out.
     */
    private void pollNewMessages(){
        RequestParams params = new RequestParams();
        params.addParameter("id", roomId);
        params.addParameter("pageSize", "20");
        params.addParameter("pageIndex", "1");
        params.addParameter("apptype", "frush");
        if(liveList.size()>0){
            params.addParameter("inpubtime", liveList.get(0).getPubtime());
        }
        HttpClient.request(params, "https://live.news.example/api/newsLiveRoom", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(jsonObject.getString("msgcode").equals("0")) {
                    if(jsonObject.getString("isHaveNew")!= null && jsonObject.getString("isHaveNew").equals("Y")){
                        hasNewMessages = true;
                        // If the first or second row is at the top, the feed reloads and scrolls
                        // to the top. Otherwise the badge appears, and the reading position is
                        // left alone until it is tapped.
                        if((listView.getFirstVisiblePosition()<=1)){

                             refresh(true);
                        }else {
                            newMessageView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        hasNewMessages = false;
                    }
                    // Runs for every "0" reply whether or not there are new messages. The updated
                    // liveStatus decides whether the next handler tick polls again.
                    liveStatus =  jsonObject.getString("status");
                    liveTitle = jsonObject.getString("zbTitle");
                    livePicture = jsonObject.getString("zbPicture");
                    liveSummary = jsonObject.getString("zbSummary");
                    String video =  jsonObject.getString("video");
                    ZhiboEvent zhiboEvent = new ZhiboEvent(liveStatus,liveTitle,livePicture,liveSummary,video);
                    StateEvent stateEvent =new StateEvent(zhiboEvent);
                    EventBus.getDefault().post(stateEvent);
                }else {
                    hasNewMessages = false;
                }
            }
            @Override
            public void onFailure(String s) {
                hasNewMessages = false;
            }
            @Override
            public void onFinish() {
            }
        });

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhibo_fragment_zbj, null, false);
        placeholderView=(LinearLayout)view.findViewById(R.id.placehold);
        listView = (ListView) view.findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        // The room id comes from the activity's intent extra "id", and both statuses from the
        // "status" argument, so this fragment needs a non-null arguments bundle.
        roomId = getActivity().getIntent().getStringExtra("id");
        Log.e("直播间的docid",roomId);
        liveStatus = getArguments().getString("status");
        initialStatus = getArguments().getString("status");
        newMessageView = (ImageView) view.findViewById(R.id.new_message);
        newMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               newMessageView.setVisibility(View.GONE);
                refresh(true);
            }
        });
        // The badge icon is picked from the login state once, when the view is created.
        if(AppApplication.getInstance().isLoggedIn()) {
            newMessageView.setImageResource(R.drawable.new_message_night);
        } else {
            newMessageView.setImageResource(R.drawable.new_message);
        }
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes false so a manual pull does not force a scroll. pageIndex is also set to
                // 1 here, before the reply arrives.
                refresh(false);
                pageIndex = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // The adapter must exist before loadInitial, because its reply calls adapter.setBeans.
        adapter = new ZhiboListAdapter(liveList, getActivity());
        listView.setAdapter(adapter);
        loadInitial();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued poll message so the 12-second chain does not fire after the fragment is
        // destroyed.
        pollHandler.removeMessages(0);
    }
}
