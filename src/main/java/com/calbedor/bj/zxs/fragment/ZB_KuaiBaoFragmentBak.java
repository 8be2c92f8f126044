/*
 * Shows a paged list of short news bulletins in a RecyclerView with pull to refresh, a popup that
 * filters between all items and red-flagged items, and a database copy of the first page for
 * offline use. On view creation it either rebuilds the list from that cached copy when there is no
 * network, or requests page pageIndex of 40 items through RxJava. A successful response marks read
 * items, installs a new adapter and writes the response back into the same cache row. A refresh
 * first uploads any locally saved likes, and the reload then comes from the upload's callback.
 * EventBus events adjust like counts, reload after a selection on the main screen, or redraw rows
 * on audio events.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.lidroid.xutils.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.calbedor.bj.zxs.adapter.KBRecyclerViewAdapter;
import com.calbedor.bj.zxs.adapter.KuaiBaoAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.EventKuaiBaoIDBean;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.dao.ImgNewsManage;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.MainToKuaiBaoEvent;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.CallBackResponseContent;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.XutilsRequestUtil;
import com.calbedor.bj.zxs.view.TopToast;
import com.calbedor.bj.zxs.wigdet.StickHeaderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZB_KuaiBaoFragmentBak extends BaseFragment implements View.OnClickListener{

    /**
     * Status text that is hidden again on every resume.
     */
    private TextView m_refesh_result;
    RecyclerView mRecyclerView;
    SmartRefreshLayout refreshLayout;
    RelativeLayout toplayout;
    /**
     * Notified by the like-count event handler after it changes an item in mList.
     */
    public KuaiBaoAdapter mAdapter;
    /**
     * Items the offline path parses from the cache; the event handlers, the update-count search in
     * onFinish and autoPlay all read this list. Network responses are displayed from their own
     * list and are not added here.
     */
    public List<KuaiBaoBean> mList = new ArrayList<KuaiBaoBean>();
    private View mView;
    /**
     * Cache row for the first page. onSuccess dereferences it to choose between update and insert,
     * so it has to be set before any request completes; initView loads it before it issues the
     * first request.
     */
    private XinWenNewsSaveBean newsBean = null;
    private ImgNewsManage mNewsManage;
    private String savedNewsIds;
    /**
     * Fixed string written as the cache time on every save; nothing in this class changes it.
     */
    private String refreshTime = "1212121212";
    private String userid;
    private FrameLayout kuaibao_foot_bg;
    private TextView kuaibao_time_top;
    private ProgressBar progressBar;
    private TextView nonet;
    ImageView kbarrow;
    TextView kbrange;
    int pageIndex = 1;//使用此值需要注意，此数据经过网络请求后，有可能被重置，请不要用此值存储具体的值
    int firstNewsId = -1;//此值作用是存储当前页的第一条数据，避免网络请求对当前页面数据进行修改时，找不到第一条数据的位置
    int updateCount = -1;//请求到的最新数据数目  因为有可能找不出更新了多少条数据，所以设为-1
    public static int nowSize;
    private int curScrollToPosition = -1; // 上次处理滚动位置
    KBRecyclerViewAdapter kbRecyclerViewAdapter;
    LayoutInflater inflater = null;
    /**
     * mIsRed only picks which popup option is highlighted, while mIsRedRef is the filter sent with
     * each request; a MainToKuaiBaoEvent clears mIsRedRef without touching mIsRed.
     */
    private Boolean mIsRed = false;//是否是红标
    private Boolean mIsRedRef = false;//红标刷新


    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView so the bus stops delivering events once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fragment lifecycle calls onAttach before onCreateView, so the manager exists when
        // initView reads the cached first page.
        mNewsManage = ImgNewsManage.getManage(AppApplication.getApp().getSQLHelper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_yingxiang_image, null, false);
        EventBus.getDefault().register(this);
        // initView runs before the theme is applied because nightMode and dayMode use the footer
        // and time views that initView looks up.
        initView(mView);
        initSelectPopup();
        if (AppApplication.getApp().isNightMode()) {
            nightMode();
        } else {
            dayMode();
        }
        return mView;
    }


    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        toplayout = (RelativeLayout) view.findViewById(R.id.toplayout);
        // Loaded before any request starts, because onSuccess reads this bean to decide whether to
        // update or insert the cache row.
        newsBean = mNewsManage.getNewsFromDB("http://news.example/api/getBulletinList?pageSize=40&pageIndex=1");
        kbarrow = (ImageView) view.findViewById(R.id.kbarrow);
        kbarrow.setOnClickListener(this);
        kbrange = (TextView) view.findViewById(R.id.kbrange);
        kbrange.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        // Sent as the user parameter of every list request; onResume reads it again so a change of
        // account applies to the next request.
        userid = (String) SharePreferences.getUserId(activity, "");
        m_refesh_result = (TextView) view.findViewById(R.id.xw_refesh);
        kuaibao_foot_bg = (FrameLayout) view.findViewById(R.id.kuaibao_foot_bg);
        kuaibao_time_top = (TextView) view.findViewById(R.id.kuaibao_time_top);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        nonet = (TextView) view.findViewById(R.id.nonet);
        nonet.setOnClickListener(new View.OnClickListener() {
            // The retry text starts over at page 1 and keeps the current red filter.
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                pageIndex = 1;
                getKbData(mIsRedRef, -1);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When saved like ids exist, only the upload runs here and the list reload comes
                // from its callback; otherwise page 1 is requested directly.
                String c_ids = (String) SharePreferences.getKBId_Count(activity, "ids", "");
                if (!TextUtils.isEmpty(c_ids)) {//有赞则向服务器发送赞
                    onKuaiBaoZanRequest();
                } else {
                    pageIndex = 1;
                    getKbData(mIsRedRef, -1);
                }
            }
        });

        // A network state of 0 sends the fragment to the cached copy instead of the API.
        if (NetworkUtils.getNetworkState(activity) == 0) {
            noNetState();
        } else {
            getKbData(mIsRedRef, -1);
        }
    }

    //红标刷新数据
    public void isRed(Boolean isred) {
        // Storing the filter in mIsRedRef keeps it for later refreshes, retries and post-like
        // reloads, not just this request.
        pageIndex = 1;
        mIsRedRef = isred;
        getKbData(isred, -1);
    }


    public void nightMode() {
        // Recolors the root, the footer and the time header; it must run after initView has set
        // those fields.
        mView.setBackgroundResource(R.color.zxs_bg_night);
        kuaibao_foot_bg.setBackgroundResource(R.color.zxs_bg_night);
        kuaibao_time_top.setBackgroundResource(R.color.kuaibao_top_time_n);
    }

    public void dayMode() {
        mView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        kuaibao_foot_bg.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        kuaibao_time_top.setBackgroundResource(R.color.kuaibao_top_time);
    }

    @Override
    public void onResume() {
        super.onResume();
        m_refesh_result.setVisibility(View.GONE);
        // Read ids come from preferences here, so items opened on another screen show as read on
        // return; the loading paths use AppApplication.kuaibaoReadIds instead.
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");
        userid = (String) SharePreferences.getUserId(activity, "");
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

    private void noNetState() {
        // Parses the cached JSON's data array into beans and appends them to mList. A null JSON
        // string or an empty array shows the retry text. A missing required key throws
        // JSONException, so the items parsed before it stay: with three cached items where the
        // third lacks qiang, two items are shown along with the retry text.
        newsBean = mNewsManage.getNewsFromDB("http://news.example/api/getBulletinList?pageSize=40&pageIndex=1");
        String json1 = newsBean.getJson();
        try {
            if (json1 != null) {
                JSONObject object = new JSONObject(json1);
                JSONArray data = object.getJSONArray("data");
                if (data.length() != 0) {
                    for (int i = 0; i < data.length(); i++) {
                        KuaiBaoBean kuaiBaoItem = new KuaiBaoBean();
                        JSONObject obj = (JSONObject) data.get(i);
                        kuaiBaoItem.setPubtime(obj.getString("pubtime"));
                        kuaiBaoItem.setId(obj.getString("id"));
                        kuaiBaoItem.setTitle(obj.getString("title"));
                        kuaiBaoItem.setContent(obj.getString("content"));
                        kuaiBaoItem.setIscomment(obj.getString("iscomment"));
                        kuaiBaoItem.setIsred(obj.getString("isred"));
                        kuaiBaoItem.setPubtime(obj.getString("pubtime"));
                        // shareUrl, isQiang and picture are optional and checked with has;
                        // pubtime, id, title, content, iscomment, isred and qiang are required and
                        // throw when absent.
                        if (obj.has("shareUrl")) {
                            kuaiBaoItem.setShareUrl(obj.getString("shareUrl"));
                        }
                        if (obj.has("isQiang")) {
                            kuaiBaoItem.setIsQiang(obj.getString("isQiang"));
                            kuaiBaoItem.setIsZan(Boolean.getBoolean(obj.getString("isQiang")));
                        }
                        kuaiBaoItem.setQiang(obj.getString("qiang"));
                        if (obj.has("picture")) {
                            kuaiBaoItem.setPicture(obj.getString("picture"));
                        }
                        savedNewsIds = AppApplication.kuaibaoReadIds;
                        if (savedNewsIds.contains(obj.getString("id"))) {
                            kuaiBaoItem.setIsReading(true);
                        } else {
                            kuaiBaoItem.setIsReading(false);
                        }
                        mList.add(kuaiBaoItem);
                        pageIndex++;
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
        // The adapter is built even after a failure, so the list shows whatever was parsed,
        // possibly nothing, and the progress bar always goes away.
        kbRecyclerViewAdapter = new KBRecyclerViewAdapter(getActivity(), mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(kbRecyclerViewAdapter);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 网络请求快报数据
     *
     * @param ishead isRed
     */
    public void getKbData(Boolean ishead, final int reaId) {
        // The filter goes out as "y" when ishead is true and as an empty string otherwise, with a
        // page size of 40. bindUntilEvent disposes the request when the fragment is destroyed, so
        // the callbacks below cannot touch views that are gone; the network work runs on the io
        // scheduler and the callbacks on the main thread.
        IdeaApi.getApiService().getKBList(userid, ishead ? "y" : "", pageIndex, "40")
                .compose(this.<BasicBean<List<KuaiBaoBean>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<KuaiBaoBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<KuaiBaoBean>> kuaiBao) {
                        // 1.  请求成功
                        List<KuaiBaoBean> list = kuaiBao.getData();
                        // Each returned item is marked read or unread from the application-wide
                        // read-id string before the adapter sees it.
                        savedNewsIds = AppApplication.kuaibaoReadIds;
                        for (int i = 0; i < list.size(); i++) {
                            if (savedNewsIds.contains(list.get(i).getId())) {
                                list.get(i).setIsReading(true);
                            } else {
                                list.get(i).setIsReading(false);
                            }
                        }
                        // Each success builds a new adapter over the returned list and installs it
                        // with a new layout manager, replacing the previous contents.
                        kbRecyclerViewAdapter = new KBRecyclerViewAdapter(getActivity(), list);
                        mRecyclerView.addItemDecoration(new StickHeaderDecoration(getActivity()));
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mRecyclerView.setAdapter(kbRecyclerViewAdapter);
                        progressBar.setVisibility(View.GONE);
                        nonet.setVisibility(View.GONE);
                        // A row with url, time and json all set is updated in place under the same
                        // URL key. Otherwise a fresh bean is built and inserted, and newsBean
                        // points to it so the next success takes the update branch. noNetState
                        // later parses the stored string as JSON with a data array.
                        if (newsBean.getUrl() != null
                                && newsBean.getTime() != null
                                && newsBean.getJson() != null) {
                            mNewsManage.updateNewsData(kuaiBao.toString(), refreshTime, "http://news.example/api/getBulletinList?pageSize=40&pageIndex=1");
                        } else {
                            newsBean = new XinWenNewsSaveBean();
                            newsBean.setUrl("http://news.example/api/getBulletinList?pageSize=40&pageIndex=1");
                            newsBean.setTime(refreshTime);
                            newsBean.setJson(kuaiBao.toString());
                            mNewsManage.saveNewsToDB(newsBean);
                        }
                    }

                    @Override
                    public void onFail(BasicBean<List<KuaiBaoBean>> basicBean) {
                        // 请求失败
                        if (1 == basicBean.getMsgcode()) {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), basicBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 请求结束
                        if (pageIndex == 2) {
                            if (firstNewsId != -1) {
                                //找到当前页第一条数据的位置
                                for (int i = 0; i < mList.size(); i++) {
                                    if (Integer.valueOf(mList.get(i).getId()) == firstNewsId) {
                                        updateCount = i;
                                        //如果第一条数据就是以前的数据 则提示没有更新数据
                                        if (updateCount == 0) {
                                            TopToast.makeText(getActivity(), getString(R.string.noMoreData), Toast.LENGTH_SHORT).show();
                                        } else {
                                            String updateDataNumber = String.format(getString(R.string.updateDataNumber), updateCount);
                                            TopToast.makeText(getActivity(), updateDataNumber, Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    }
                                }

                                if (updateCount == -1) {
                                    //找不到相应数据时，按请求的数据条数提示
                                    String updateDataNumber = String.format(getString(R.string.updateDataNumber), 40);
                                    TopToast.makeText(getActivity(), updateDataNumber, Toast.LENGTH_SHORT).show();
                                }
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            // Other pages may have come from a pull up, so both the refresh and
                            // the load-more indicators are finished.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();//结束上拉刷新
                        }
                    }
                });
    }

    /**
     * 发送网络请求快报点赞
     */
    private void onKuaiBaoZanRequest() {
        //得到保存的用户id
        String userID = (String) SharePreferences.getUserId(activity, "");
        //得到保存的点赞信息
        String doc_id = (String) SharePreferences.getKBId_Count(activity, "c_id", "");
        // The refresh listener calls this only when the "ids" preference is non-empty; "c_id"
        // supplies the document id recorded with the like action.
        String ids = (String) SharePreferences.getKBId_Count(activity, "ids", "");

        // The saved like ids are removed once the server answers the upload, and kept when the
        // request fails.
        uploadKbZan(userID, ids, doc_id, activity);
    }

    /**
     * Posts the user and the liked ids. Only msgcode "0" reloads the list and records the action
     * for docId. A failure reloads the list.
     */
    private void uploadKbZan(final String userID, String ids, final String docId, final Context context) {
        // The user and the saved like ids go out as form body parameters.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user", userID);
        params.addBodyParameter("ids", ids);
        XutilsRequestUtil.requestParamsData(params, "http://news.example/api/addLike", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String getResponseContent) throws Exception {
                // The callback may throw, so a non-JSON body or a missing msgcode propagates out
                // of this method.
                //请求之后清空保存的点赞数据
                SharePreferences.removeId(activity, "kuaibao_id_count", "ids");
                JSONObject zan = new JSONObject(getResponseContent);
                String code = zan.getString("msgcode");
                // Any msgcode other than "0" neither reloads the list nor records an action.
                if ("0".equals(code)) {
                    Log.i("bcmbls", "到这里到这里==" + zan.toString());
                    getKbData(mIsRedRef, -1);
                    // The action is recorded after the reload request has been issued.
                    UserActionManager.addAction(activity, "6", "3", docId, null);
                }

            }

            @Override
            public void getFailContent(String s) {
                // A failed upload still reloads the list, and that request's onFinish ends the
                // refresh indicator.
                getKbData(mIsRedRef, -1);
            }
        });
    }

    /**
     * Finds the item by id but updates the item at the event's position, adding the event's count
     * to the like count parsed as an int: qiang "12" with count 1 becomes "13". An id that is not
     * in mList changes nothing, and a position outside mList throws.
     */
    @Subscribe
    public void onEventMainThread(EventKuaiBaoIDBean kuaiBao) {
        String isQiang = kuaiBao.getIsZan();
        int say_count = kuaiBao.getCount();
        String u_name = kuaiBao.getId();
        int postion = kuaiBao.getPostion();
        for (KuaiBaoBean senter : mList) {
            if (senter.getId().equals(u_name)) {
                //根据传递过来的postion来定位
                mList.get(postion).setIsQiang(isQiang);
                mList.get(postion).setQiang("" + (Integer.parseInt(mList.get(postion).getQiang()) + say_count));
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Because it accepts Object, EventBus also delivers every other posted event here, including
     * EventKuaiBaoIDBean; types other than the two checked are ignored.
     */
    @Subscribe
    public void onEventMainThread(Object object) {
        if (object instanceof MainToKuaiBaoEvent) {
            MainToKuaiBaoEvent kuaiBaoEvent = (MainToKuaiBaoEvent) object;
            // Only while the red filter is on does a selection from the main screen clear the
            // filter and reload page 1; the event id is parsed as an int and throws on non-numeric
            // text.
            if (mIsRedRef) {
                Logger.i("getClickKbHome------" + kuaiBaoEvent.getId());
                pageIndex = 1;
                mIsRedRef = false;
                getKbData(mIsRedRef, Integer.valueOf(kuaiBaoEvent.getId()));
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).getId().equals(kuaiBaoEvent.getId());
                }
            }
        } else if (object instanceof AudioEvent) {
            // An adapter exists only after the cached or network path has installed one, hence the
            // null check before redrawing for an audio change.
            if (kbRecyclerViewAdapter != null) {
                kbRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * autoRefresh triggers the same refresh listener as a manual pull, so saved likes are uploaded
     * before the reload.
     */
    public void refreshData() {
        pageIndex = 1;
        if (mList.size() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
        refreshLayout.autoRefresh();
    }

    private PopupWindow mTypeSelectPopup;
    private TextView mTv_all;
    private TextView mTv_red;
    private LinearLayout mLl_kb_popup;
    int popupwindow_width;

    /**
     * Built once in onCreateView; showPopupWindow only recolors and shows it.
     */
    private void initSelectPopup() {
        View contentView = View.inflate(getActivity(), R.layout.kuaibao_popupwindow, null);
        mTv_all = (TextView) contentView.findViewById(R.id.tv_all);
        mTv_red = (TextView) contentView.findViewById(R.id.tv_red);
        mLl_kb_popup = (LinearLayout) contentView.findViewById(R.id.ll_kb_popup);
        mTv_red.setOnClickListener(this);
        mTv_all.setOnClickListener(this);

        // 创建一个PopuWidow对象
        mTypeSelectPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable makes a tap outside the popup
        // dismiss it.
        mTypeSelectPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));// 要为popWindow设置一个背景才有效
        mTypeSelectPopup.setFocusable(true);
        mTypeSelectPopup.setOutsideTouchable(true);
        // 获取popuwindow的宽度
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The content is measured with UNSPECIFIED specs so its natural width is known before the
        // first show; showPopupWindow uses it for the x offset.
        popupwindow_width = contentView.getMeasuredWidth();
    }

    private void showPopupWindow() {
        // Colors are resolved from the current theme on each show so day and night themes apply;
        // the selected option gets right_title_attr and the other gets mylogintext.
        mLl_kb_popup.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[]{
                R.attr.kuaibao_popup_bg}).getResourceId(0, 0));
        if (mIsRed) {
            mTv_red.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{
                    R.attr.right_title_attr}).getColor(0, 0));
            mTv_all.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{
                    R.attr.mylogintext}).getColor(0, 0));
        } else {
            mTv_all.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{
                    R.attr.right_title_attr}).getColor(0, 0));
            mTv_red.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{
                    R.attr.mylogintext}).getColor(0, 0));
        }

        mTypeSelectPopup.update();
        // The x offset is the label width times 1.5 minus the popup width: with a 300 px popup and
        // an 80 px label it is -180, so the popup's right edge ends 40 px past the label's right
        // edge.
        mTypeSelectPopup.showAsDropDown(kbrange, -popupwindow_width + (int) ((kbrange.getWidth()) * 1.5), 0);
    }


    @Override
    public void onClick(View v) {
        // The label and the arrow both open the popup; each option sets the highlight flag,
        // reloads through isRed, dismisses the popup and relabels the range text.
        int id = v.getId();
        switch (id) {
            case R.id.kbrange:
            case R.id.kbarrow:
                showPopupWindow();
                break;
            case R.id.tv_red:
                mIsRed = true;
                pageIndex = 1;
                isRed(mIsRed);
                mTypeSelectPopup.dismiss();
                kbrange.setText("加红");
                break;
            case R.id.tv_all:
                mIsRed = false;
                pageIndex = 1;
                isRed(mIsRed);
                mTypeSelectPopup.dismiss();
                kbrange.setText("全部");
                break;
        }
    }

    public void autoPlay() {
        Logger.i("kbfragment autoplay="+mList.size());
        // Hands mList to the host's audio player starting at index 0 and scrolls to the top; the
        // cast requires the host activity to be a BaseActivity, and nothing happens when mList is
        // empty.
        if (mList.size() > 0) {
            ((BaseActivity) getActivity()).setAudioShow(mList).playAudio(0);
            mRecyclerView.scrollToPosition(0);
        }
    }
}
