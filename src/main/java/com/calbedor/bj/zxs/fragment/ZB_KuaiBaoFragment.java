/*
 * Shows a paged list of short news items ("kuaibao") from a remote API, with a "red only" filter,
 * date header rows, read tracking, like counts and jumping to a given item. getKbData is the
 * single loader: it fetches a page of 40, inserts a synthetic "groupdate" header row before the
 * first item of each new date, and either replaces mList (page 1) or appends to it. The shared
 * pageIndex field drives paging and is reset to 1 by every refresh path. Page 1 responses are
 * cached in the local news database, and noNetState rebuilds the list from that cache when there
 * is no connection. EventBus events from other screens open items, update like counts and redraw
 * after audio changes.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.calbedor.bj.zxs.adapter.KuaiBaoAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.EventKuaiBaoIDBean;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.dao.ImgNewsManage;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.KuaiBaoZanEvent;
import com.calbedor.bj.zxs.event.MainToKuaiBaoEvent;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.view.TopToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * Lazily loaded fragment that owns the list, its adapter and a filter popup, and receives click
 * events for the filter label, its arrow and the two popup options.
 */
public class ZB_KuaiBaoFragment extends BaseLazyLoadingFragment implements View.OnClickListener {

    public static int nowSize;
    /**
     * Backing list shared with the adapter, so it must be changed in place and followed by
     * notifyDataSetChanged. It mixes real items with header rows whose id is "groupdate"; any code
     * that parses ids with Integer.valueOf must skip those rows first.
     */
    public List<KuaiBaoBean> mList = new ArrayList<>(); //  快报列表
    ListView listView;
    public KuaiBaoAdapter mAdapter;
    ImageView kbarrow;
    TextView kbrange;
    SmartRefreshLayout refreshLayout;
    /**
     * Comma-separated ids of items the user has opened; membership is tested with a plain
     * String.contains.
     */
    private String savedNewsIds;
    RelativeLayout toplayout;
    private String userid;
    private TextView m_refesh_result;
    private ProgressBar progressBar;
    private TextView nonet;
    private ImgNewsManage mNewsManage;
    private TextView kuaibao_time_top;

    int net_state;
    private XinWenNewsSaveBean newsBean = null;
    /**
     * Stored with the cached page-1 response as its time value.
     */
    private String refreshTime = "1212121212";
    /**
     * Filter actually sent with each request: true sends "y" as the red parameter, false sends an
     * empty string.
     */
    private Boolean mIsRedRef = false;
    /**
     * Next page to request. 1 means "reload from the top and replace the list", and onSuccess
     * increments it after each page, so after the first page it is 2.
     */
    int pageIndex = 1;//当前请求的页数
    /**
     * Id of the first real item shown before the last page-1 reload; onFinish counts how many new
     * items now sit above it. It stays -1 until a reload happens while the list already holds
     * items.
     */
    int firstNewsId = -1;//第一条内容的id

    /**
     * Dates already given a header row since the last page-1 reload, so a date split across two
     * pages gets only one header. Only the keys are read; the stored index is the item's position
     * within its own page.
     */
    Map<String, Integer> showDate;  //   实现快报日期显示功能

    private PopupWindow mTypeSelectPopup;
    private TextView mTv_all;
    private TextView mTv_red;
    /**
     * Measured width of the filter popup content, needed to place the popup before it has ever
     * been shown.
     */
    int popupwindow_width;
    private FrameLayout kuaibao_foot_bg;

    private LinearLayout mLl_kb_popup;
    /**
     * Target row of a pending smooth scroll, or -1. When scrolling goes idle the list is snapped
     * exactly to it with setSelection, since smooth scrolling can stop short after the data
     * changes.
     */
    private int curScrollToPosition = -1;
    private View mView;
    LayoutInflater inflater = null;
    /**
     * Option highlighted in the popup; kept apart from mIsRedRef, which is what the request uses.
     */
    private Boolean mIsRed = false;

    public ZB_KuaiBaoFragment() {
        showDate = new HashMap<>();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yingxiang_image;
    }

    @Override
    protected String getLogTag() {
        return null;
    }

    /**
     * Unregisters from EventBus, matching the registration made in initView.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Creates the database manager here because initView reads the cache through it straight away.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mNewsManage = ImgNewsManage.getManage(AppApplication.getApp().getSQLHelper());
    }

    /**
     * Binds views and listeners, reads the cached first page, then either shows cached data (no
     * network) or requests page 1, and finally builds the popup and applies the night or day
     * colours.
     */
    @Override
    protected void initView(View rootView) {
        mView = rootView;
        // initView can run again on the same instance, and EventBus throws if the same subscriber
        // is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        toplayout = (RelativeLayout) rootView.findViewById(R.id.toplayout);
        //缓存处理（从数据库中获取）
        newsBean = mNewsManage.getNewsFromDB("https://bulletin.example/api/getBulletinList?pageSize=40&pageIndex=1");
        kbarrow = (ImageView) rootView.findViewById(R.id.kbarrow);
        kbarrow.setOnClickListener(this);
        kbrange = (TextView) rootView.findViewById(R.id.kbrange);
        kbrange.setOnClickListener(this);

        listView = (ListView) rootView.findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        userid = SharePreferences.getUserId(getActivity(), "");

        m_refesh_result = (TextView) rootView.findViewById(R.id.xw_refesh);
        kuaibao_foot_bg = (FrameLayout) rootView.findViewById(R.id.kuaibao_foot_bg);
        kuaibao_time_top = (TextView) rootView.findViewById(R.id.kuaibao_time_top);

        // Scroll handling: snapping to a pending target, shrinking the audio player while the user
        // scrolls, keeping the sticky date header current and triggering load-more.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    Log.d("android", "SCROLL_STATE_IDLE");
                    if (curScrollToPosition != -1) {
                        listView.setSelection(curScrollToPosition);
                    }
                    curScrollToPosition = -1;
                }
                // Any touch scroll or fling shrinks the activity's audio player; this cast assumes
                // the host is a BaseActivity.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    ((BaseActivity) getActivity()).shrinkAudio();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The sticky header shows the first visible row's date: the first 10 characters of
                // its pubtime plus the weekday. Header rows are skipped, so over a header row the
                // label keeps its last value and load-more is not checked.
                toplayout.setVisibility(View.VISIBLE);
                if (mList.size() != 0) {
                    if (mList.get(firstVisibleItem).getPubtime().length() != 0 && !mList.get
                            (firstVisibleItem).getId().equals("groupdate")) {
                        String time = mList.get(firstVisibleItem).getPubtime().substring(0, 10);
                        kuaibao_time_top.setText(time + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils
                                .parseDate
                                        (mList.get(firstVisibleItem).getPubtime())));
                        // The next page is loaded only when the last child's bottom touches the
                        // list's bottom. isFastClickWithin(1500) keeps repeated scroll callbacks from
                        // firing more than one request per 1.5 s.
                        if (firstVisibleItem + visibleItemCount == totalItemCount) {
                            View child = listView.getChildAt(listView.getChildCount() - 1);
                            if (listView.getBottom() == child.getBottom()) {
                                m_refesh_result.setVisibility(View.GONE);
                                if (!ClickUtils.isFastClickWithin(1500)) {
                                    getKbData(mIsRedRef, -1);
                                }
                            }
                        }
                    }
                }
            }
        });


        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        nonet = (TextView) rootView.findViewById(R.id.nonet);
        // Retry from the no-network message: shows the spinner and asks again for page 1.
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                pageIndex = 1;
                getKbData(mIsRedRef, -1);
            }
        });
        // Pull to refresh. If liked ids are waiting in preferences under "ids" they are uploaded
        // first; uploadKbZan then reloads page 1 whatever the outcome, so both branches end in a
        // page-1 load.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty((String) SharePreferences.getKBId_Count(getActivity
                        (), "ids", ""))) {
                    pageIndex = 1;
                    getKbData(mIsRedRef, -1);
                } else {
                    onKuaiBaoZanRequest();
                }
            }
        });
        //创建适配器
        mAdapter = new KuaiBaoAdapter(listView, mList, getActivity(),false);
        // The adapter is handed mList itself, which is why every later update mutates that list
        // instead of replacing it.
        listView.setAdapter(mAdapter);
        //网络连接判断
        net_state = NetworkUtils.getNetworkState(getActivity());
        // A network state of 0 falls back to the cached first page instead of a request.
        if (net_state == 0) {
            noNetState();
        } else {
            getKbData(mIsRedRef, -1);
        }
        initSelectPopup();
        if (AppApplication.getApp().isNightMode()) {
            nightMode();
        }else {
            dayMode();
        }
    }

    //按是否只看加红重新加载第一页
    public void isRed(Boolean red) {
        // Switches the request filter and reloads from page 1; the header label and popup
        // highlight are set by the caller.
        pageIndex = 1;
        mIsRedRef = red;
        getKbData(mIsRedRef, -1);
    }

    /**
     * Night colours for the root, list, footer background and sticky date header; dayMode sets the
     * same four views back.
     */
    public void nightMode() {
        mView.setBackgroundResource(R.color.zxs_bg_night);
        listView.setBackgroundResource(R.color.zxs_bg_night);
        kuaibao_foot_bg.setBackgroundResource(R.color.zxs_bg_night);
        kuaibao_time_top.setBackgroundResource(R.color.kuaibao_top_time_n);
    }

    public void dayMode() {
        mView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        listView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        kuaibao_foot_bg.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        kuaibao_time_top.setBackgroundResource(R.color.kuaibao_top_time);
    }

    /**
     * Re-applies read flags from the stored read ids each time the fragment returns, since items
     * may have been opened on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        m_refesh_result.setVisibility(View.GONE);
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        userid = SharePreferences.getUserId(getActivity(), "");
        if (mList != null && !mList.isEmpty()) {
            for (KuaiBaoBean bean : mList) {
                if (savedNewsIds.contains(bean.getId())) {
                    bean.setIsReading(true);
                } else {
                    bean.setIsReading(false);
                }
            }
        }

    }

    /**
     * Offline path: rebuilds the list from the stored page-1 response. The text is parsed as a
     * JSON object whose "data" array holds the items, field by field into KuaiBaoBean. An absent
     * text, an empty array or a parse error shows the no-network message instead.
     */
    private void noNetState() {
        newsBean = mNewsManage.getNewsFromDB("https://bulletin.example/api/getBulletinList?pageSize=40&pageIndex=1");
        String mDate = newsBean.getJson();
        try {
            JSONObject jsonData;
            if (mDate != null) {
                JSONObject jsonObject = JSONObject.parseObject(mDate);
                JSONArray jsonArrayNews = jsonObject.getJSONArray("data");
                if (jsonArrayNews.size() != 0) {
                    for (int i = 0; i < jsonArrayNews.size(); i++) {
                        KuaiBaoBean bean = new KuaiBaoBean();
                        jsonData = (JSONObject) jsonArrayNews.get(i);
                        bean.setPubtime(jsonData.getString("pubtime"));
                        bean.setId(jsonData.getString("id"));
                        bean.setTitle(jsonData.getString("title"));
                        bean.setContent(jsonData.getString("content"));
                        bean.setIscomment(jsonData.getString("iscomment"));
                        bean.setIsred(jsonData.getString("isred"));
                        bean.setPubtime(jsonData.getString("pubtime"));
                        if (jsonData.containsKey("shareUrl")) {
                            bean.setShareUrl(jsonData.getString("shareUrl"));
                        }
                        if (jsonData.containsKey("isQiang")) {
                            bean.setIsQiang(jsonData.getString("isQiang"));
                            bean.setIsZan(Boolean.getBoolean(jsonData.getString("isQiang")));
                        }
                        bean.setQiang(jsonData.getString("qiang"));
                        if (jsonData.containsKey("picture")) {
                            bean.setPicture(jsonData.getString("picture"));
                        }
                        // Read flags come from the in-memory read ids held by the application
                        // object.
                        savedNewsIds = AppApplication.kuaibaoReadIds;
                        if (savedNewsIds.contains(jsonData.getString("id"))) {
                            bean.setIsReading(true);
                        } else {
                            bean.setIsReading(false);
                        }
                        mList.add(bean);
                        // The cache holds page 1, so the next load-more must ask for page 2.
                        pageIndex = 2;
                    }
                } else {
                    nonet.setVisibility(View.VISIBLE);
                }
            } else {
                nonet.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            nonet.setVisibility(View.VISIBLE);

        }
        // Redraws and hides the spinner in every outcome, including the error paths.
        mAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Requests the page held in pageIndex with the current filter and merges the result into mList
     * on the main thread; the subscription ends when the fragment is destroyed. A kb_id other than
     * -1 names an item to open and scroll to once the page has been merged.
     */
    public void getKbData(Boolean red, final int kb_id) {
        // The page number is captured at call time because pageIndex is incremented in onSuccess
        // and may be reset by other calls before onFinish runs; the cache write and the refresh
        // bookkeeping use this captured value.
        final int requestPage = pageIndex;
        IdeaApi.getApiService()
                .getKBList(userid,red?"y":"",pageIndex,"40","","")
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<KuaiBaoBean>>>(getActivity(), false) {

                    @Override
                    public void onSuccess(BasicBean<List<KuaiBaoBean>> basicBean) {
                        Log.i("test", "getKbData===" + basicBean.getData().toString());
                        // Page checks inside onSuccess read the field pageIndex as it stands when
                        // the response arrives.
                        if (pageIndex == 1) {
                            showDate.clear();
                            Log.i("test", "showDate clear");
                        }
                        List<KuaiBaoBean> beans = new ArrayList<>();
                        List<KuaiBaoBean> result = basicBean.getData();
                        savedNewsIds = AppApplication.kuaibaoReadIds;
                        for (int index = 0; index < result.size(); index++) {
                            // Builds the merged page. The date key is the pubtime up to its first
                            // space. For example, two items dated D1 then one dated D2 give
                            // [header D1, item, item, header D2, item]; a later page starting with
                            // D2 adds no second D2 header.
                            String groupDate = result.get(index).getPubtime().split(" ")[0];    //   实现快报日期显示功能
                            if (!showDate.containsKey(groupDate)) {
                                showDate.put(groupDate, index);
                                KuaiBaoBean groupBean = new KuaiBaoBean();
                                groupBean.setId("groupdate");
                                groupBean.setPubtime(result.get(index).getPubtime().split(" ")[0]);
                                beans.add(groupBean);
                            }
                            if (savedNewsIds.contains(result.get(index).getId())) {
                                result.get(index).setIsReading(true);
                            } else {
                                result.get(index).setIsReading(false);
                            }

                            beans.add(result.get(index));
                        }
                        // Before page 1 replaces the list, the id of the first real item is
                        // remembered so onFinish can count the new arrivals.
                        if (pageIndex == 1) {
                            if (mList.size() > 0) {
                                for (int index = 0; index < mList.size(); index++) {
                                    if (!mList.get(index).getId().equals("groupdate")) {
                                        firstNewsId = Integer.valueOf(mList.get(index).getId());
                                        break;
                                    }
                                }
                            }
                            // mList is refilled in place: the adapter keeps the list it was built
                            // with and is told to redraw below.
                            mList.clear();
                            mList.addAll(beans);
                            if (mList.size() > 0) {
                                // After a reload row 0 is a header whose pubtime is only the date,
                                // so the sticky header is set from it.
                                String time = mList.get(0).getPubtime().substring(0, 10);
                                kuaibao_time_top.setText(time + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils
                                        .parseDate
                                                (mList.get(0).getPubtime())));
                            }
                        } else {
                            mList.addAll(beans);
                        }
                        mAdapter.notifyDataSetChanged();
                        if (pageIndex == 1) {
                            listView.setSelection(0);
                        }
                        // Advances paging only on success, so a failed load-more asks for the same
                        // page again.
                        pageIndex++;
                        // Opens the requested item: marks it read and expanded, adds its id plus
                        // "," to the stored read ids if absent, and scrolls it to the top. When
                        // the id occurs more than once the last match wins, since the loop does
                        // not stop early.
                        if (-1 != kb_id) {
                            int desIndex = -1;
                            for (int i = 0; i < mList.size(); i++) {
                                if (!mList.get(i).getId().equals("groupdate") && Integer.valueOf(mList.get(i).getId()) == kb_id) {
                                    Logger.i("for id = " + mList.get(i).getId());
                                    desIndex = i;
                                }
                            }
                            if (desIndex != -1) {
                                Logger.e("desIndex==" + desIndex);
                                mList.get(desIndex).setIsReading(true);
                                mList.get(desIndex).setOpen(true);
                                if (!AppApplication.kuaibaoReadIds.contains(mList.get(desIndex).getId())) {
                                    AppApplication.kuaibaoReadIds = AppApplication.kuaibaoReadIds + mList.get(desIndex).getId() + ",";
                                    SharePreferences.setReadId(getActivity(), AppApplication.kuaibaoReadIds);
                                }
                                mAdapter.notifyDataSetChanged();
                                curScrollToPosition = desIndex;
                                listView.smoothScrollToPositionFromTop(desIndex, 0, 400);
                            }
                        }

                        progressBar.setVisibility(View.GONE);
                        nonet.setVisibility(View.GONE);
                        // 缓存新闻
                        if (requestPage == 1) {
                            // Page-1 responses are cached under the fixed first-page key: an
                            // existing record with url, time and json set is updated, otherwise a
                            // new one is saved and kept in newsBean.
                            if (newsBean.getUrl() != null && newsBean.getTime() != null && newsBean.getJson() != null) {
                                mNewsManage.updateNewsData(basicBean.toString(), refreshTime, "https://bulletin.example/api/getBulletinList?pageSize=40&pageIndex=1");
                            } else {
                                newsBean = new XinWenNewsSaveBean();
                                newsBean.setUrl("https://bulletin.example/api/getBulletinList?pageSize=40&pageIndex=1");
                                newsBean.setTime(refreshTime);
                                newsBean.setJson(basicBean.toString());
                                mNewsManage.saveNewsToDB(newsBean);
                            }
                        }
                    }

                    @Override
                    public void onFail(BasicBean<List<KuaiBaoBean>> basicBean) {
                        // msgcode 1 is shown as the "no more data" text; any other failure shows
                        // the server's own message.
                        if (1 == basicBean.getMsgcode()) {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), basicBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // requestPage 1 closes the refresh header (and a load-more footer that asked for
                        // page 1 again after it failed), any other page the load-more
                        // footer. pageIndex 2 here means the first page just succeeded.
                        if (requestPage == 1) {
                            // After a successful page-1 reload (pageIndex is now 2) with a
                            // remembered first id, counts the real items above that id. For
                            // example, old first id 105 and new rows [header, 108, 107, 106, 105]
                            // give 3, shown as "3 updated"; 0 shows the "no more data" toast. If
                            // the old id is no longer in the list, no toast is shown.
                            if (firstNewsId != -1 && pageIndex == 2) {
                                int updateCount = 0;//更新数据的数量
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).getId().equals("groupdate")) {
                                        Log.i("test", "onFinish groupdate++");
                                        continue;
                                    } else {
                                        if (Integer.valueOf(mList.get(i).getId()) ==
                                                firstNewsId) {
                                            Log.i("test", "onFinish find news");
                                            if (updateCount == 0) {
                                                TopToast.makeText(getActivity(), getString(R.string.noMoreData), Toast.LENGTH_SHORT).show();
                                            } else {
                                                TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), updateCount), Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                        } else {
                                            updateCount++;
                                            Log.i("test", "onFinish updateCount++");
                                            if (updateCount == 0) {
                                                TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 40), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            }
                            // Both the refresh header and the load-more footer are closed for
                            // page-1 requests, because either one may have started them.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 上传本地缓存的快报赞，并清除已缓存的id
     */
    private void onKuaiBaoZanRequest() {
        // Reads the user id and the pending like ids and counts from preferences, then uploads
        // them.
        String token = SharePreferences.getUserId(getActivity(), "");
        String id_count_str = (String) SharePreferences.getKBId_Count(getActivity(), "c_id", "");
        uploadKbZan(token, (String) SharePreferences.getKBId_Count(getActivity(), "ids", ""), id_count_str, getActivity());
    }

    /**
     * 快报赞接口
     */
    private void uploadKbZan(String token, String uuids, final String docId, final Context context) {
        // Posts the user id and the pending comma-joined like ids. Every outcome reloads page 1,
        // so the refresh that started the upload always ends with fresh data.
        RequestParams params = new RequestParams();
        params.addParameter("user", token);
        params.addParameter("ids", uuids);
        HttpClient.postWithParams(params, "https://bulletin.example/api/addLike", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The server answered, so the uploaded like ids are cleared. A msgcode of "0"
                // means the likes were accepted; only then is the action recorded with docId.
                SharePreferences.removeId(getActivity(), "kuaibao_id_count", "ids");
                String msg = jsonObject.getString("msgcode");
                if ("0".equals(msg)) {
                    Log.i("bcmbls", "到这里到这里==" + jsonObject.toString());
                    pageIndex = 1;
                    getKbData(mIsRedRef, -1);
                    UserActionManager.addAction(getActivity(), "6", "3", docId, null);
                } else {
                    pageIndex = 1;
                    getKbData(mIsRedRef, -1);
                }
            }

            @Override
            public void onFailure(String ex) {
                // On a failed upload the pending ids stay in preferences, so the next pull to
                // refresh tries to upload them again.
                pageIndex = 1;
                getKbData(mIsRedRef, -1);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    // 赞时fragment 接收EventBus推荐状态及数量数据
    @Subscribe
    public void onEventMainThread(EventKuaiBaoIDBean eventID) {
        // Applies a like made on another screen. The id only confirms the item is present; the
        // change is written to the row at the event's position, so that position must index mList,
        // header rows included.
        String isZan = eventID.getIsZan();
        int postion = eventID.getPostion();
        int count = eventID.getCount();
        String id = eventID.getId();
        for (KuaiBaoBean bean : mList) {
            if (bean.getId().equals(id)) {
                // 有数据
                mList.get(postion).setIsQiang(isZan);
                // The count is parsed as an int and the event's delta added: "12" with count 1
                // becomes "13". A non-numeric count throws NumberFormatException.
                int new_number = Integer.parseInt(mList.get(postion).getQiang()) +
                        count;
                mList.get(postion).setQiang(new_number + "");
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(Object obj) {
        if (obj instanceof MainToKuaiBaoEvent) {
            MainToKuaiBaoEvent event = (MainToKuaiBaoEvent) obj;
            // The target may be hidden by the red-only filter, so the filter is switched back to
            // all and page 1 is reloaded with the target id; getKbData opens it once the data
            // arrives. That id must parse as an int.
            if (mIsRedRef) {
                // 显示全部
                kbrange.setText("全部");
                pageIndex = 1;
                mIsRedRef = false;
                mTypeSelectPopup.dismiss();
                mIsRed = false;
                getKbData(mIsRedRef, Integer.valueOf(event.getId()));
            } else {
                // With the full list already shown, the target is looked up among the loaded rows
                // (last match wins) and opened in the same way getKbData does.
                int desIndex = -1;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId().equals(event.getId())) {
                        desIndex = i;
                    }
                }
                if (desIndex != -1) {
                    mList.get(desIndex).setIsReading(true);
                    mList.get(desIndex).setOpen(true);
                    if (!AppApplication.kuaibaoReadIds.contains(mList.get(desIndex).getId())) {
                        AppApplication.kuaibaoReadIds = AppApplication.kuaibaoReadIds + mList.get(desIndex).getId() + ",";
                        SharePreferences.setReadId(getActivity(), AppApplication.kuaibaoReadIds);
                    }
                    mAdapter.notifyDataSetChanged();
                    curScrollToPosition = desIndex;
                    listView.smoothScrollToPositionFromTop(desIndex, 0, 400);
                    // When asked, the activity's audio player gets the whole list and starts at
                    // the target row.
                    if (event.isPlayAudio()) {
                        Logger.i("play audio1");
                        ((BaseActivity) getActivity()).setAudioShow(mList).playAudio(desIndex);
                    }
                } else {
                    // The target is not loaded yet, so the list just scrolls back to the top.
                    if (mList.size() > 0) {
                        listView.smoothScrollToPositionFromTop(0, 0, 400);
                    }
                }
            }
        } else if (obj instanceof AudioEvent) {
            // Audio state lives outside the fragment, so the adapter simply redraws to show it.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else if (obj instanceof KuaiBaoZanEvent) {
            Log.i("test", "KuaiBaoZanEvent event!!!!!!!!!!!!!!!!!!!!!!!!!");
            KuaiBaoZanEvent event = (KuaiBaoZanEvent) obj;
            // Marks matching items as liked ("Y") with the event's count. There is no redraw here,
            // so the change appears on the next notifyDataSetChanged.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId().equals(event.getId())) {
                    mList.get(i).setIsQiang("Y");
                    mList.get(i).setQiang(event.getQiang());
                }
            }
        }
    }

    /**
     * Jumps to the top and starts the refresh animation; autoRefresh fires the same onRefresh
     * listener as a manual pull, which uploads pending likes or reloads page 1.
     */
    public void refreshData() {
        pageIndex = 1;
        if (mList.size() > 0) {
            listView.setSelection(0);
        }
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the filter popup once, with the two options wired to this fragment's onClick.
     */
    private void initSelectPopup() {
        View inflate = View.inflate(getActivity(), R.layout.kuaibao_popupwindow, null);
        mTv_all = (TextView) inflate.findViewById(R.id.tv_all);
        mTv_red = (TextView) inflate.findViewById(R.id.tv_red);
        mLl_kb_popup = (LinearLayout) inflate.findViewById(R.id.ll_kb_popup);

        mTv_red.setOnClickListener(this);
        mTv_all.setOnClickListener(this);

        // Focusable, with a transparent background drawable, so touches outside the popup close
        // it.
        mTypeSelectPopup = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //透明背景，点击外部可关闭
        mTypeSelectPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mTypeSelectPopup.setFocusable(true);
        mTypeSelectPopup.setOutsideTouchable(true);

        // Measured with unspecified specs so its natural width is known before it has ever been
        // shown.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupwindow_width = inflate.getMeasuredWidth();
    }

    /**
     * Highlights the selected option with the right_title_attr colour and gives the other option
     * mylogintext, taking colours and the background from the current theme so they follow night
     * mode.
     */
    private void showPopupWindow() {
        mLl_kb_popup.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kuaibao_popup_bg}).getResourceId(0, 0));
        if (mIsRed) {
            mTv_red.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
            mTv_all.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mylogintext}).getColor(0, 0));
        } else {
            mTv_all.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
            mTv_red.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mylogintext}).getColor(0, 0));
        }
        mTypeSelectPopup.update();
        // Shifts the popup left of the label. For example, with a popup width of 300 and a label
        // width of 100 the x offset is -300 + 150 = -150, so the popup's right edge ends 50 px
        // past the label's right edge.
        mTypeSelectPopup.showAsDropDown(kbrange, -popupwindow_width + kbrange.getWidth() * 3 / 2, 0);
    }

    /**
     * The label and its arrow both open the popup; each option sets the highlight, reloads page 1
     * with that filter, closes the popup and updates the label text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kbrange:
            case R.id.kbarrow:
                showPopupWindow();
                break;
            case R.id.tv_all:
                mIsRed = false;
                pageIndex = 1;
                isRed(mIsRed);
                mTypeSelectPopup.dismiss();
                kbrange.setText("全部");
                break;
            case R.id.tv_red:
                mIsRed = true;
                pageIndex = 1;
                isRed(mIsRed);
                mTypeSelectPopup.dismiss();
                kbrange.setText("加红");
                break;
        }
    }

    /**
     * Starts audio playback from the first row and scrolls the list back to the top; nothing
     * happens while the list is empty.
     */
    public void autoPlay() {
        Logger.i("kbfragment autoplay=" + mList.size());
        if (mList.size() > 0) {
            ((BaseActivity) getActivity()).setAudioShow(mList).playAudio(0);
            listView.setSelection(0);
        }
    }

}
