/*
 * Shows a paged feed of short news items fetched 40 at a time, with a date header row inserted
 * before the first item of each publish day, a floating date label that tracks the top visible
 * item, and an all-or-red-only filter chosen from a popup. A load starts from several places:
 * pull-to-refresh, reaching the list's bottom, the retry image, filter clicks and EventBus events.
 * They all share pageNo, which names the next page to request and is set back to 1 before any
 * reload from the top. The first page of each successful response is cached as JSON under a fixed
 * key, and that cache is read instead when there is no network at startup. Read ids live in one
 * comma-joined string on AppApplication and are persisted through SharedPrefsUtils. Pending likes
 * stored in preferences are posted before a refresh reloads the list.
 */
package app.news.detail;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.base.BaseFragment2;
import app.jump.OperationsTracker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.calbedor.bj.zxs.adapter.KuaiBaoAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.EventKuaiBaoIDBean;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.dao.ImgNewsManager;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.KuaiBaoZanEvent;
import com.calbedor.bj.zxs.event.MusicChangeEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.TopToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

import com.orhanobut.logger.Logger;

/**
 * 快报
 */

public class KuaiBaoFragment extends BaseFragment2 implements View.OnClickListener {
    public static int currentIndex;

    ListView listView;
    ImageView loadingView;
    private ImageView noNetView;
    private FrameLayout footBg;
    RelativeLayout topLayout;
    TextView timeTopView;

    /**
     * Built in initViews over kuaibaoList; after a first page replaces that list, the new list
     * reaches it through updateList.
     */
    public KuaiBaoAdapter adapter;

    /**
     * Mixes real news items with synthetic header rows whose id is "groupdate" and whose pubtime
     * holds only the date part. Code that parses ids as integers or reads item fields has to skip
     * those rows.
     */
    public List<KuaiBaoBean> kuaibaoList = new ArrayList<>();

    private View rootView;
    private ImageView arrowView;
    private TextView rangeView;

    private PopupWindow popupWindow;
    private LinearLayout popupLayout;
    private TextView allView;
    private TextView redView;
    /**
     * User id sent as the first argument of each list request. It is read again in onResume, so a
     * login made elsewhere is used by the next request.
     */
    private String token;
    /**
     * Obtained in onAttach; initViews and loadCachedList read from it, so it must be set before
     * they run.
     */
    private ImgNewsManager cacheDao;
    /**
     * Cache row for url. onSuccess treats a bean whose url, time or json is null as having no
     * stored row and saves a new one.
     */
    private XinWenNewsSaveBean cacheBean = null;
    /**
     * Current filter. Refresh, load-more and retry pass it to loadKbList; reloadList sets it and a
     * MusicChangeEvent clears it.
     */
    private Boolean redOnly = false;
    SmartRefreshLayout refreshLayout;

    /**
     * Network type read at startup. Here 0 is handled as offline: the cache is shown and retry is
     * refused.
     */
    int netStatus;
    /**
     * Next page to request. It starts at 1, goes up by one after each applied response, and
     * loadCachedList sets it to 2 so scrolling continues after the cached first page.
     */
    int pageNo = 1;
    /**
     * Id of the top real item just before a first page replaced the list. It stays -1 until such a
     * replacement happens with a non-empty list, and onFinish uses it to count new items.
     */
    int latestId = -1;
    private String readIds;
    /**
     * List position to snap to when a smooth scroll goes idle; -1 means none.
     */
    private int scrollTarget = -1;
    // first index of each publish date in the loaded list
    Map<String, Integer> dateIndexMap = new HashMap<>();


    /**
     * Empty public constructor, which the framework uses when it recreates the fragment.
     */
    public KuaiBaoFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yingxiang_image;
    }

    LayoutInflater inflater = null;
    /**
     * Decides which popup option is highlighted. The onClick and MusicChangeEvent paths keep it in
     * step with redOnly.
     */
    private Boolean isRedMode = false;
    /**
     * Constant written as the time field of the cache row on every save or update.
     */
    private String cacheTime = "1212121212";

    /**
     * Jumps to the top and triggers the refresh layout's refresh, so the onRefresh listener runs:
     * it posts pending likes or reloads page 1. Before initViews has set listView it does nothing.
     */
    public void refreshList() {
        if (listView != null) {
            pageNo = 1;
            // setSelection is skipped on an empty list.
            if (kuaibaoList.size() > 0) {
                listView.setSelection(0);
            }
            refreshLayout.autoRefresh();
        }
    }

    /**
     * --------------------------------------------------initViews & Listeners-----------------------------------------------------------------
     */

    @Override
    protected void initViews(View rootView) {
        // Kept for the theme methods, which recolour it.
        this.rootView = rootView;
        // EventBus throws if the same subscriber registers twice, so the check comes first;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);// 加订阅
        topLayout = (RelativeLayout) rootView.findViewById(R.id.toplayout);

        // Relies on cacheDao having been set in onAttach.
        cacheBean = cacheDao.getByUrl(url);
        arrowView = (ImageView) rootView.findViewById(R.id.kbarrow);
        arrowView.setOnClickListener(this);
        loadingView = (ImageView) rootView.findViewById(R.id.loading_pic);
        rangeView = (TextView) rootView.findViewById(R.id.kbrange);
        rangeView.setOnClickListener(this);
        listView = (ListView) rootView.findViewById(R.id.listview);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        token = SharedPrefsUtils.getUserId(getActivity(), "");
        footBg = (FrameLayout) rootView.findViewById(R.id.kuaibao_foot_bg);
        timeTopView = (TextView) rootView.findViewById(R.id.kuaibao_time_top);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The date bar is made visible on every scroll callback, including the first
                // layout pass.
                topLayout.setVisibility(View.VISIBLE);
                listView.clearFocus();
                // The date label is only updated from a real item with a non-empty pubtime. Header
                // rows are skipped, and so is the empty list, where get(firstVisibleItem) would
                // fail.
                if (kuaibaoList.size() != 0 && kuaibaoList.get(firstVisibleItem).getPubtime().length() != 0 && !kuaibaoList.get(firstVisibleItem).getId().equals("groupdate")) {
                    // The first ten characters of pubtime are shown, followed by the weekday name
                    // parsed from the full string.
                    String time = kuaibaoList.get(firstVisibleItem).getPubtime().substring(0, 10);
                    Date date = DateFormatUtils.parseDate(kuaibaoList.get(firstVisibleItem).getPubtime());
                    String week = DateFormatUtils.getChineseWeekday(date);
                    timeTopView.setText(time + " " + week);
                    // The next page loads only when the last adapter row is on screen and its
                    // bottom lines up with the list's bottom, i.e. it is fully shown. onScroll
                    // fires repeatedly while the bottom is in view, so each request is checked
                    // through ClickUtils.isFastClickWithin(1500) first.
                    if ((firstVisibleItem + visibleItemCount == totalItemCount)) {
                        // Last child currently attached, which is the bottom visible row.
                        View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);

                        if (listView.getBottom() == lastVisibleItemView.getBottom()) {
                            if (!ClickUtils.isFastClickWithin(1500)) loadKbList(redOnly, -1);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A smooth scroll started by an open-item path ends here. The list is snapped to
                // the exact target row, and the target is cleared so later idle states don't jump
                // back to it.
                if (scrollState == SCROLL_STATE_IDLE) {
                    Log.d("android", "SCROLL_STATE_IDLE");
                    if (scrollTarget != -1)
                        listView.setSelection(scrollTarget);
                    scrollTarget = -1;
                }

                // The host is cast to BaseActivity, so this fragment must live in one; touch and
                // fling scrolls ask it to refresh its audio views.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    ((BaseActivity) getActivity()).refreshAudioViews();
                }


            }
        });
        noNetView = (ImageView) rootView.findViewById(R.id.nonet);
        // Retry reloads page 1 only when a network type other than 0 is reported; otherwise a
        // connection error toast is shown.
        noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (com.calbedor.bj.zxs.utils.NetworkUtils.getNetworkType(getActivity()) != 0) {
                    loadingView.setVisibility(View.VISIBLE);
                    pageNo = 1;
                    loadKbList(redOnly, -1);
                } else {
                    ToastUtil.showToast(getActivity(), getString(R.string.connect_error));
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pending like ids are sent first. The list is then reloaded from postLike's
                // callbacks instead of here.
                if (!TextUtils.isEmpty((String) SharedPrefsUtils.getKuaibaoIdCountValue(getActivity(), "ids", ""))) {
                    uploadLikes();
                } else {
                    pageNo = 1;
                    loadKbList(redOnly, -1);
                }
            }
        });

        // The adapter is created before any data arrives, so the cache and network paths only need
        // to refill or replace the list.
        adapter = new KuaiBaoAdapter(listView, kuaibaoList, getActivity(), false);
        listView.setAdapter(adapter);
        netStatus = com.calbedor.bj.zxs.utils.NetworkUtils.getNetworkType(getActivity());
        // Offline at startup shows the cached first page; any other network type requests page 1
        // live.
        if (netStatus == 0) {
            loadCachedList();
        } else {
            loadKbList(redOnly, -1);
        }
        initPopupWindow();
        // Being logged in selects the night colours and being logged out the light ones.
        if (AppApplication.getInstance().isLoggedIn()) {
            applyNightTheme();
        } else {
            applyLightTheme();
        }
    }

    /**
     * The DAO is taken from the application's SQL helper here, before initViews and loadCachedList
     * read from it.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        cacheDao = com.calbedor.bj.zxs.dao.ImgNewsManager.getInstance(AppApplication.getInstance().getSqlHelper());
    }

    /**
     * Reads the user id, channel id and comma-joined pending like ids from the stored preferences
     * and posts them. The list reload happens in postLike's callbacks.
     */
    private void uploadLikes() {
        String memberId = SharedPrefsUtils.getUserId(getActivity(), "");
        String channelId = (String) SharedPrefsUtils.getKuaibaoIdCountValue(getActivity(), "c_id", "");
        String likeIds = (String) SharedPrefsUtils.getKuaibaoIdCountValue(getActivity(), "ids", "");
        postLike(memberId, likeIds, channelId, getActivity());
    }

    /**
     * Rebuilds the list from the stored JSON's "data" array. A null json, an empty array or a
     * JSONException shows the no-network image instead. Unlike onSuccess, no date header rows are
     * inserted here.
     */
    private void loadCachedList() {
        cacheBean = cacheDao.getByUrl(url);
        String localJson = cacheBean.getJson();
        try {
            if (localJson != null) {
                JSONObject obj = JSON.parseObject(localJson);
                JSONArray dataList = obj.getJSONArray("data");
                if (dataList.size() != 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        KuaiBaoBean data = new KuaiBaoBean();

                        JSONObject kuaibaoObj = (JSONObject) dataList.get(i);
                        data.setPubtime(kuaibaoObj.getString("pubtime"));
                        data.setId(kuaibaoObj.getString("id"));
                        data.setTitle(kuaibaoObj.getString("title"));
                        data.setContent(kuaibaoObj.getString("content"));
                        data.setIscomment(kuaibaoObj.getString("iscomment"));
                        data.setIsred(kuaibaoObj.getString("isred"));
                        data.setPubtime(kuaibaoObj.getString("pubtime"));
                        if (kuaibaoObj.containsKey("shareUrl")) {
                            data.setShareUrl(kuaibaoObj.getString("shareUrl"));
                        }
                        if (kuaibaoObj.containsKey("isQiang")) {
                            data.setIsQiang(kuaibaoObj.getString("isQiang"));
                            data.setIsZan(Boolean.getBoolean(kuaibaoObj.getString("isQiang")));
                        }

                        data.setQiang(kuaibaoObj.getString("qiang"));
                        if (kuaibaoObj.containsKey("picture")) {
                            data.setPicture(kuaibaoObj.getString("picture"));
                        }

                        // Read state is a substring test of each id against the global
                        // comma-joined read-id string.
                        readIds = AppApplication.appKuaibaoReadIds;

                        if (readIds.contains(kuaibaoObj.getString("id"))) {
                            data.setIsReading(true);
                        } else {
                            data.setIsReading(false);
                        }
                        kuaibaoList.add(data);
                        // Set inside the loop, so it becomes 2 as soon as one cached item is added
                        // and stays 1 when none are.
                        pageNo = 2;
                    }
                } else {
                    noNetView.setVisibility(View.VISIBLE);
                }
            } else {
                noNetView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            noNetView.setVisibility(View.VISIBLE);
        }

        // The adapter is notified and loading hidden whatever the parse outcome, so the spinner
        // never stays up.
        adapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Builds the filter popup once. It is focusable and dismissed by outside touches, with a
     * transparent background drawable set, which PopupWindow needs for outside-touch dismissal on
     * older platform versions.
     */
    private void initPopupWindow() {
        View contentView = View.inflate(getActivity(), R.layout.kuaibao_popupwindow, null);
        allView = (TextView) contentView.findViewById(R.id.tv_all);
        redView = (TextView) contentView.findViewById(R.id.tv_red);
        popupLayout = (LinearLayout) contentView.findViewById(R.id.ll_kb_popup);
        redView.setOnClickListener(this);
        allView.setOnClickListener(this);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);

// 测量系统规格
        int measurespec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(measurespec, measurespec);
// 获取宽度
        popupWidth = contentView.getMeasuredWidth();
    }

    int popupWidth;

    /**
     * Theme attributes are read on every show, so the popup background and text colours follow a
     * theme change. The active filter gets right_title_attr and the other option gets mylogintext.
     */
    private void showPopup() {
        TypedArray ta = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kuaibao_popup_bg});
        int bgid = ta.getResourceId(0, 0);
        popupLayout.setBackgroundResource(bgid);
        if (isRedMode) {
            redView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
            allView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mylogintext}).getColor(0, 0));
        } else {
            allView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
            redView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mylogintext}).getColor(0, 0));
        }
        popupWindow.update();
        // The x offset puts the popup's right edge half of rangeView's width past rangeView's
        // right edge. With popupWidth 200 and a rangeView width of 60, x is -200 + 90 = -110, so
        // the right edge lands 90 px from rangeView's left, 30 px past its right end.
        popupWindow.showAsDropDown(rangeView, -popupWidth + rangeView.getWidth() * 3 / 2, 0);

    }

    /**
     * Used only as the cache key; requests go through IdeaApi. Its fixed page size 40 and page
     * index 1 match the first page of the live request.
     */
    private final String url = "https://api.news.example/bulletin/getBulletinList?pageSize=40&pageIndex=1";

    // loadlist
    public void loadKbList(final Boolean isRed, final int openId) {
        // Captured before the call because onSuccess increments pageNo and other paths reset it
        // before onFinish runs.
        final int requestPage = pageNo;
        IdeaApi.getApiService().getKBList(token, isRed ? "y" : "", pageNo, "40", "", "").compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<KuaiBaoBean>>>(getActivity(), false) {
                    @Override
                    public void onFail(BasicBean<List<KuaiBaoBean>> data) {
                        // msgcode 1 means the server has no more pages and only ends load-more.
                        // Any other failure shows the server message and ends refresh.
                        if (1 == data.getMsgcode()) {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMore();
                        } else {
                            Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                            refreshLayout.finishRefresh();
                        }

                    }

                    @Override
                    public void onFinish() {
                        // pageNo moves from 1 to 2 only when a first page is applied, so the
                        // new-item toast is tied to a refresh or reload, never to loading further
                        // pages. requestPage 1 ends a refresh, whether or not it succeeded,
                        // and a load-more that asked for page 1 again after it failed.
                        if (requestPage == 1) {
                            // number of items newer than the previous latest one
                            int updateCount = 0;
                            // pageNo equals 2 only when a first page was just applied. Rows are
                            // counted from the top until the old latest id is met, skipping
                            // headers. For [header, 105, 104, header, 103] with latestId 104 the
                            // count is 1. Finding it first gives the no-more-data toast, and not
                            // finding it gives no toast. Toasts also require fontSizeLevel 1.
                            if (latestId != -1 && pageNo == 2) {
                                for (int i = 0; i < kuaibaoList.size(); i++) {
                                    if (kuaibaoList.get(i).getId().equals("groupdate")) {

                                        Log.i("test", "onFinish groupdate++");
                                    } else {
                                        if (Integer.valueOf(kuaibaoList.get(i).getId()).intValue() == latestId && AppApplication.fontSizeLevel == 1) {
                                            Log.i("test", "onFinish find news");
                                            if (updateCount == 0)
                                                TopToast.makeText(getActivity(), getString(R.string.noMoreData), 0, AppApplication.kuaiBaoTabBarHeight).show();
                                            else
                                                TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), updateCount), 0, AppApplication.kuaiBaoTabBarHeight).show();
                                            break;
                                        } else {
                                            updateCount++;
                                            Log.i("test", "onFinish updateCount++");

                                            if (updateCount == 0 && AppApplication.fontSizeLevel == 1)
                                                TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 40), 0, AppApplication.kuaiBaoTabBarHeight).show();

                                        }
                                    }
                                }
                            }
                            // A page-1 load can come from pull-to-refresh or from scrolling, so
                            // both indicators are finished.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(BasicBean<List<KuaiBaoBean>> listBasicBean) {
                        Log.i("test", "getKbData===" + listBasicBean.getData().toString());
                        // Starting from the first page, the date map is emptied so header rows are
                        // rebuilt from scratch.
                        if (pageNo == 1) {
                            dateIndexMap.clear();
                            Log.i("test", "showDate clear");
                        }
                        List<KuaiBaoBean> tempKuaibaoList = new ArrayList<>();
                        List<KuaiBaoBean> kuaibaoData = listBasicBean.getData();
                        readIds = AppApplication.appKuaibaoReadIds;
                        // The date key is pubtime up to the first space. The map survives between
                        // pages, so a day that continues from the previous page gets no second
                        // header. Items dated A, A, B become [header A, a1, a2, header B, b1], and
                        // a next page starting with B adds no header.
                        for (int i = 0; i < kuaibaoData.size(); i++) {
                            if (!dateIndexMap.containsKey(kuaibaoData.get(i).getPubtime().split(" ")[0])) {
                                dateIndexMap.put(kuaibaoData.get(i).getPubtime().split(" ")[0], i);
                                KuaiBaoBean groupBean = new KuaiBaoBean();
                                groupBean.setId("groupdate");
                                groupBean.setPubtime(kuaibaoData.get(i).getPubtime().split(" ")[0]);
                                tempKuaibaoList.add(groupBean);
                            }
                            // AppApplication.appKuaibaoReadIds holds read ids as one comma-joined string;
                            // ids are appended with a trailing comma further down. contains()
                            // tests each id against that string.
                            if (readIds.contains(kuaibaoData.get(i).getId())) {
                                kuaibaoData.get(i).setIsReading(true);
                            } else {
                                kuaibaoData.get(i).setIsReading(false);
                            }
                            tempKuaibaoList.add(kuaibaoData.get(i));
                        }


                        // Before the list is replaced, the first real item of the old list is
                        // remembered as latestId for the new-item count in onFinish.
                        if (pageNo == 1) {
                            if (kuaibaoList.size() > 0) {
                                for (int i = 0; i < kuaibaoList.size(); i++) {
                                    if (!kuaibaoList.get(i).getId().equals("groupdate")) {
                                        latestId = Integer.valueOf(kuaibaoList.get(i).getId());
                                        break;
                                    }

                                }
                            }
                            kuaibaoList = tempKuaibaoList;
                            if (kuaibaoList.size() > 0) {
                                // Row 0 of a non-empty new list is a header, so the bar shows its
                                // date part plus weekday.
                                String time1 = tempKuaibaoList.get(0).getPubtime().substring(0, 10);

                                Date date1 = DateFormatUtils.parseDate(kuaibaoList.get(0).getPubtime());
                                String week1 = DateFormatUtils.getChineseWeekday(date1);

                                timeTopView.setText(time1 + " " + week1);
                            }
                        } else {
                            kuaibaoList.addAll(tempKuaibaoList);
                        }
                        adapter.updateList(kuaibaoList);
                        if (pageNo == 1) {
                            listView.setSelection(0);
                        }

                        // Incremented only after the page has been applied, so a failed request
                        // leaves the same page to be asked for again.
                        pageNo++;

                        // The loop has no break, so the last row with a matching id is opened.
                        // Header rows are skipped before the id is parsed as an integer.
                        if (-1 != openId) {
                            int desIndex = -1;
                            for (int i = 0; i < kuaibaoList.size(); i++) {
                                if (!kuaibaoList.get(i).getId().equals("groupdate") && Integer.valueOf(kuaibaoList.get(i).getId()) == openId) {
                                    Logger.i("for id = " + kuaibaoList.get(i).getId());
                                    desIndex = i;
                                }
                            }
                            if (desIndex != -1) {
                                Logger.e("desIndex==" + desIndex);
                                kuaibaoList.get(desIndex).setIsReading(true);
                                kuaibaoList.get(desIndex).setOpen(true);
                                // Wrapping both sides in commas makes the test exact. With stored
                                // "12,345," and id 34, ",12,345," does not contain ",34,", so
                                // "34," is appended and persisted.
                                if (!("," + AppApplication.appKuaibaoReadIds).contains("," + kuaibaoList.get(desIndex).getId() + ",")) {
                                    AppApplication.appKuaibaoReadIds = AppApplication.appKuaibaoReadIds + kuaibaoList.get(desIndex).getId() + ",";
                                    SharedPrefsUtils.setReadId(getActivity(), AppApplication.appKuaibaoReadIds);
                                }
                                adapter.notifyDataSetChanged();
                                // Recorded so the idle handler in onScrollStateChanged snaps to
                                // this row once the 400 ms smooth scroll stops.
                                scrollTarget = desIndex;
                                listView.smoothScrollToPositionFromTop(desIndex, 0, 400);
                            }
                        }
                        loadingView.setVisibility(View.GONE);
                        noNetView.setVisibility(View.GONE);
                        // An existing cache row is recognised by all three fields being set.
                        // Otherwise a new row is saved and cacheBean now refers to it, so the next
                        // success updates it instead of saving again.
                        // url has pageIndex=1 fixed, so only a first-page response is written
                        // under it.
                        if (requestPage == 1) {
                            if (cacheBean.getUrl() != null && cacheBean.getTime() != null
                                    && cacheBean.getJson() != null) {
                                cacheDao.updateContent(listBasicBean.toString(), cacheTime, url);
                            } else {
                                cacheBean = new XinWenNewsSaveBean();
                                cacheBean.setUrl(url);
                                cacheBean.setTime(cacheTime);
                                cacheBean.setJson(listBasicBean.toString());
                                cacheDao.save(cacheBean);
                            }
                        }
                    }
                });
    }

    /**
     * Makes the filter the new current one, so later refreshes and load-more keep it, and reloads
     * from page 1.
     */
    public void reloadList(Boolean isRed) {
        pageNo = 1;
        redOnly = isRed;
        loadKbList(isRed, -1);

    }

    /**
     * Posts the user and comma-joined ids as a form. Success with msgcode "0", another code, and a
     * transport failure each reload page 1, so a refresh always ends in a list load. Only msgcode
     * "0" also adds an operation record with the channel id.
     */
    private void postLike(String sid, String ids, final String channelId, Context context) {
        RequestParams params = new RequestParams();
        params.addParameter("user", sid);
        params.addParameter("ids", ids);

        // This local url shadows the cache-key field, so posting likes leaves the cache key
        // untouched.
        String url = "https://api.news.example/bulletin/addLike";

        HttpClient.postForm(params, url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The server answered, so the stored ids are removed; a failed post keeps them for
                // the next refresh.
                SharedPrefsUtils.removeValue(getActivity(), "kuaibao_id_count", "ids");
                // msgcode is read as a string and compared with "0".
                String code = result.getString("msgcode");
                if ("0".equals(code)) {
                    Log.i("bcmbls", "到这里到这里==" + result.toString());
                    pageNo = 1;
                    loadKbList(redOnly, -1);
                    OperationsTracker.addRecord(getActivity(), "6", "3", channelId, null);
                } else {
                    pageNo = 1;
                    loadKbList(redOnly, -1);
                }
            }

            @Override
            public void onFailure(String msg) {
                pageNo = 1;
                loadKbList(redOnly, -1);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Applies a like toggle from elsewhere. The id search only decides whether an update happens;
     * the row changed is the one at the event's position. The count is added to the stored like
     * count, so "7" with count 1 becomes "8".
     */
    @Subscribe
    public void onEventMainThread(EventKuaiBaoIDBean event) {
        String isZan = event.getIsZan();
        int postion = event.getPostion();
        int count = event.getCount();
        String id = event.getId();
        for (KuaiBaoBean data : kuaibaoList) {
            if (data.getId().equals(id)) {
                kuaibaoList.get(postion).setIsQiang(isZan);
                kuaibaoList.get(postion).setQiang(Integer.parseInt(kuaibaoList.get(postion).getQiang()) + count + "");
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Hands the whole current list to the host's audio list, plays position 0 and jumps to the
     * top. On an empty list nothing happens.
     */
    public void autoPlay() {
        Logger.i("kbfragment autoplay=" + kuaibaoList.size());
        if (kuaibaoList.size() > 0) {
            ((BaseActivity) getActivity()).showAudioList(kuaibaoList).playItem(0);
            listView.setSelection(0);
        }
    }


    /**
     * Called from initViews after the views exist, since it recolours rootView, listView, footBg
     * and the date bar.
     */
    public void applyNightTheme() {
        rootView.setBackgroundResource(R.color.zxs_bg_night);
        listView.setBackgroundResource(R.color.zxs_bg_night);
        footBg.setBackgroundResource(R.color.zxs_bg_night);
        timeTopView.setBackgroundResource(R.color.kuaibao_top_time_n);
    }

    public void applyLightTheme() {
        rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        listView.setBackgroundResource(R.color.subscribe_item_pressed_bg);

        footBg.setBackgroundResource(R.color.subscribe_item_pressed_bg);

        timeTopView.setBackgroundResource(R.color.kuaibao_top_time);

    }

    /**
     * Reloads the read ids and token, so changes made on other screens are used by the next
     * request.
     */
    @Override
    public void onResume() {
        super.onResume();

        readIds = (String) SharedPrefsUtils.getReadId(getActivity(), "");
        token = SharedPrefsUtils.getUserId(getActivity(), "");
    }

    /**
     * Either popup option resets to page 1 with that filter, closes the popup and relabels the
     * range text. Tapping the range label or its arrow opens the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                isRedMode = false;
                pageNo = 1;
                reloadList(false);
                popupWindow.dismiss();
                rangeView.setText("全部");
                break;
            case R.id.tv_red:
                isRedMode = true;
                pageNo = 1;
                reloadList(true);
                popupWindow.dismiss();
                rangeView.setText("加红");
                break;
            case R.id.kbrange:
            case R.id.kbarrow:
                showPopup();
                break;
            default:
                break;
        }

    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * With EventBus's default event inheritance this method receives every posted event,
     * EventKuaiBaoIDBean included, so it dispatches on type and ignores the rest.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        // The event's music name carries an item id. When red-only is on, the filter is switched
        // to all and page 1 is reloaded with that id as openId, because the item may not be in the
        // filtered list. Otherwise the current list is searched.
        if (event instanceof MusicChangeEvent) {       //点击音乐列表跳转到对应条目并自动播放
            MusicChangeEvent musicChangeEvent = (MusicChangeEvent) event;

            if (redOnly) {
                rangeView.setText("全部");
                pageNo = 1;
                redOnly = false;
                popupWindow.dismiss();
                isRedMode = false;
                loadKbList(redOnly, Integer.valueOf(musicChangeEvent.getMusicName()));
            } else {
                int desIndex = -1;
                for (int i = 0; i < kuaibaoList.size(); i++) {
                    if (kuaibaoList.get(i).getId().equals(musicChangeEvent.getMusicName())) {
                        desIndex = i;
                    }
                }
                if (desIndex != -1) {
                    kuaibaoList.get(desIndex).setIsReading(true);
                    kuaibaoList.get(desIndex).setOpen(true);
                    if (!("," + AppApplication.appKuaibaoReadIds).contains("," + kuaibaoList.get(desIndex).getId() + ",")) {
                        AppApplication.appKuaibaoReadIds = AppApplication.appKuaibaoReadIds + kuaibaoList.get(desIndex).getId() + ",";
                        SharedPrefsUtils.setReadId(getActivity(), AppApplication.appKuaibaoReadIds);
                    }
                    adapter.notifyDataSetChanged();
                    scrollTarget = desIndex;

                    listView.smoothScrollToPositionFromTop(desIndex, 0, 400);
                    // Playback of the found row starts only when the event reports the player as
                    // paused; the row is opened and scrolled to either way.
                    if (musicChangeEvent.isPaused()) {
                        Logger.i("play audio1");

                        ((BaseActivity) getActivity()).showAudioList(kuaibaoList).playItem(desIndex);
                    }
                } else {
                    // When the id is not in the list, the list scrolls back to the top instead.
                    if (kuaibaoList.size() > 0) {
                        listView.smoothScrollToPositionFromTop(0, 0, 400);
                    }
                }
            }
        } else if (event instanceof AudioEvent) {
            // Audio state changes only need the rows redrawn so their playback indicators update.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (event instanceof KuaiBaoZanEvent) {
            Log.i("test", "KuaiBaoZanEvent event!!!!!!!!!!!!!!!!!!!!!!!!!");
            KuaiBaoZanEvent countEvent = (KuaiBaoZanEvent) event;
            // Every row with the event's id is marked liked ("Y") and given the event's count. The
            // adapter is not notified here, so the change shows on the next redraw.
            for (int i = 0; i < kuaibaoList.size(); i++) {
                if (kuaibaoList.get(i).getId().equals(countEvent.getId())) {
                    kuaibaoList.get(i).setIsQiang("Y");
                    kuaibaoList.get(i).setQiang(countEvent.getQiang());
                }
            }
        } else if (event instanceof ChangeTheme) {
            // Only a "textsize" theme change reloads the list through refreshList; other
            // ChangeTheme messages are ignored here.
            if (((ChangeTheme) event).getMsg().equals("textsize"))
                refreshList();
        }
    }
}
