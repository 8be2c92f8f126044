/*
 * Shows a paged list of robot-written news items, fetched 20 at a time with an optional red
 * filter, in a pull-to-refresh ListView. A synthetic header row with id "groupdate" is inserted
 * before the first item of each new date. getRobotData is the single loading path. The retry text,
 * pull-to-refresh, reaching the bottom, the filter popup and event-bus messages all set pageIndex
 * and then call it. pageIndex is shared state: at 1 the next accepted reply replaces the list, and
 * each accepted reply advances it. When a target id is given, or arrives in a MainToPanguEvent,
 * that row is marked as reading, its id is added to the comma-separated read list, and the list
 * scrolls to it.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import com.brivetix.jingwei.R;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.calbedor.bj.zxs.adapter.RobotWriteAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.MainToPanguEvent;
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

/**
 * Acts as its own click listener for the filter label, its arrow and both popup entries, so
 * onClick dispatches on view id.
 */
public class RobotWriteFragment extends BaseLazyLoadingFragment implements View.OnClickListener {
    private PopupWindow mTypeSelectPopup;
    private TextView mTv_all;
    private TextView mTv_red;
    private LinearLayout mLl_kb_popup;
    /**
     * Backs the adapter and mixes news rows with date header rows. A page-1 reply replaces it with
     * a new list rather than clearing it, so the new list always reaches the adapter through
     * updateData.
     */
    public List<XinWenListViewBean> mList = new ArrayList<>();
    private String refreshTime = "1212121212";
    ListView listView;
    RobotWriteAdapter robotWriteAdapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Filter value passed to getRobotData; only "yes" sends the red filter, and any other value
     * sends an empty string.
     */
    private String mIsRedRef = "no";
    private String userid;
    /**
     * Next page to request. It is reset to 1 before a full reload and advanced after each accepted
     * reply, so after pages 1 and 2 arrive it is 3.
     */
    int pageIndex = 1;
    private ProgressBar progressBar;
    private TextView nonet;
    int net_state;
    RelativeLayout toplayout;
    private FrameLayout kuaibao_foot_bg;
    private TextView kuaibao_time_top;
    /**
     * When not -1, the page-1 onFinish looks this id up in mList and stores the matching index in
     * updateCount, which is shown as the number of new rows.
     */
    int firstNewsId = -1;
    int updateCount = -1;
    private int lastSize;
    // 已添加日期分组头的日期
    Map<String, Integer> showDate = new HashMap<>();

    @Override
    public void onDestroy() {
        // Registration happens in initView, so it is undone here before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public RobotWriteFragment() {
    }

    /**
     * Row of a pending smooth scroll. When scrolling goes idle, the list snaps to it with
     * setSelection and it is reset to -1, so a smooth scroll that stops short still lands on the
     * row.
     */
    private int curScrollToPosition = -1;
    TextView kbrange;
    ImageView kbarrow;
    private View mView;
    LayoutInflater inflater = null;
    //是否只看加红
    private Boolean mIsRed = false;
    /**
     * Natural width of the popup content, measured once in initSelectPopup and used to place the
     * popup in showPopupWindow.
     */
    int popupwindow_width;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_robot_write;
    }

    @Override
    protected void initView(View view) {
        mView = view;
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toplayout = view.findViewById(R.id.toplayout);
        listView = view.findViewById(R.id.listview);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        userid = SharePreferences.getUserId(getActivity(), "");
        kuaibao_foot_bg = (FrameLayout) view.findViewById(R.id.kuaibao_foot_bg);
        kuaibao_time_top = (TextView) view.findViewById(R.id.kuaibao_time_top);
        kbarrow = view.findViewById(R.id.kbarrow);
        kbarrow.setOnClickListener(this);
        kbrange = view.findViewById(R.id.kbrange);
        kbrange.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scollState) {

                // Finishes a pending smooth scroll with an exact jump once motion stops.
                if (scollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Log.d("android", "SCROLL_STATE_IDLE");
                    if (curScrollToPosition != -1) {
                        listView.setSelection(curScrollToPosition);
                    }
                    curScrollToPosition = -1;
                }

                // Any user drag or fling shrinks the audio panel; the cast requires the host
                // activity to be a BaseActivity.
                if (scollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    ((BaseActivity) getActivity()).shrinkAudio();
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Early return on an empty list, an empty pubtime or a header row. A header row's
                // pubtime is only the date, and the sticky label is refreshed only from news rows.
                toplayout.setVisibility(View.VISIBLE);
                if (mList.size() == 0||mList.get(firstVisibleItem).getPubtime().length()==0||mList.get(firstVisibleItem).getId().equals("groupdate")){
                    return;
                }
                // Takes the first 10 characters of pubtime as the date, so a news row's pubtime
                // must start with a 10-character date; the weekday is parsed from the full
                // pubtime.
                String top_group = mList.get(firstVisibleItem).getPubtime().substring(0, 10);
                kuaibao_time_top.setText(top_group + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(mList.get(firstVisibleItem).getPubtime())));
                // Load-more fires only when the last row is visible and its bottom edge lines up
                // with the ListView's bottom. Because onScroll fires many times per gesture,
                // ClickUtils drops repeats within 1500 ms.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
                    if (listView.getBottom() == lastVisibleItemView.getBottom()) {
                        Logger.i("getKbData-------------------------------");
                        if (!ClickUtils.isFastClickWithin(1500)) {
                            Logger.i("getKbData launch-------------------------------");
                            // Uses the current pageIndex, so this requests the next page, with
                            // "-1" meaning no target row.
                            getRobotData(mIsRedRef, "-1");
                        }
                    }
                }
            }
        });
        progressBar = view.findViewById(R.id.progress);

        nonet = view.findViewById(R.id.nonet);
        // Retry from the no-network state shows the spinner and reloads from page 1.
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                pageIndex = 1;
                getRobotData(mIsRedRef, "-1");
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from page 1 with the current filter.
                pageIndex = 1;
                getRobotData(mIsRedRef, "-1");
            }
        });

        robotWriteAdapter = new RobotWriteAdapter(mList, getActivity());
        listView.setAdapter(robotWriteAdapter);
        // A state of 0 is treated as offline: the list is hidden behind the retry text and no
        // request is made.
        net_state = NetworkUtils.getNetworkState(getActivity());
        if (net_state == 0){
            nonet.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else {
            getRobotData(mIsRedRef, "-1");
        }

        // The popup is built once here; showPopupWindow only recolours and shows it.
        initSelectPopup();
        // Theme colours are applied once, from the app-wide night flag.
        if (AppApplication.getApp().isNightMode()) {
            nightMode();
        } else {
            dayMode();
        }

    }

    public static int nowSize = 0;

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

    @Override
    protected String getLogTag() {
        return null;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Re-reads the stored user id on each resume.
        userid = SharePreferences.getUserId(getActivity(), "");
    }

    /*
    * 获取机器人写稿数据
    * pg_id 为 -1 时不定位到指定稿件
    * */
    public void getRobotData(String redRef, String pg_id) {
        // Captures the page this request is for, so the callbacks can compare it with pageIndex
        // after other requests have moved it.
        final int requestPage = pageIndex;
        // The user id is read fresh for each request and the page size is fixed at 20.
        // bindUntilEvent disposes the subscription on fragment DESTROY, so no callback reaches
        // destroyed views. Work runs on the IO scheduler, and callbacks run on the main thread.
        IdeaApi.getApiService().getRobotWriteList(SharePreferences.getUserId(getActivity(), ""), pageIndex, "20", "1", "jqrxz", "android" ,redRef.equals("yes") ? "yes" : "")
                .compose(this.<BasicBean<List<XinWenListViewBean>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean>> response) {
                        // A reply for a page that is no longer the next one (a repeated load-more,
                        // or a later page overtaken by a reload from page 1) is dropped.
                        if (requestPage != pageIndex) {
                            return;
                        }
                        // A reload from page 1 forgets the headed dates, so headers are rebuilt
                        // for the fresh list.
                        if (pageIndex == 1) {
                            showDate.clear();
                            Log.i("test", "showDate clear");
                        }
                        List<XinWenListViewBean> temp_list = new ArrayList<>();
                        List<XinWenListViewBean> newlist = response.getData();
                        // Only a non-empty reply swaps the retry text for the list; an empty one
                        // leaves the views as they are.
                        if (newlist.size() > 0) {
                            nonet.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                        // With pubtimes "D1 10:00", "D1 09:00" and "D2 18:00", temp_list becomes
                        // header D1, item, item, header D2, item. showDate survives across pages,
                        // so if page 2 continues date D2, no second D2 header is added.
                        for (int k = 0; k < newlist.size(); k++) {
                            if (!showDate.containsKey(newlist.get(k).getPubtime().split(" ")[0])) {

                                showDate.put(newlist.get(k).getPubtime().split(" ")[0], k);
                                XinWenListViewBean group = new XinWenListViewBean();
                                group.setId("groupdate");
                                group.setPubtime(newlist.get(k).getPubtime().split(" ")[0]);
                                Log.i("test", "add group==" + newlist.get(k).getPubtime().split(" ")[0]);
                                temp_list.add(group);
                            }
                            temp_list.add(newlist.get(k));
                        }

                        if (pageIndex == 1) {
                            // The first row is a header whose pubtime is just the date, which is
                            // enough for substring(0, 10) and parseDate here.
                            mList = temp_list;
                            if (mList.size() > 0) {
                                String top_group = mList.get(0).getPubtime().substring(0, 10);
                                kuaibao_time_top.setText(top_group + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(mList.get(0).getPubtime())));
                            }
                        } else {
                            mList.addAll(temp_list);
                        }

                        robotWriteAdapter.updateData(mList);
                        if (pageIndex == 1) {
                            listView.setSelection(0);
                        }
                        // Advanced only after a reply is accepted, so a dropped or failed reply
                        // leaves the next load-more asking for the same page.
                        pageIndex++;
                        // pg_id must parse as an integer, and "-1" skips the lookup. The loop does
                        // not break, so the last row with a matching id wins.
                        if (-1 != Integer.valueOf(pg_id)) {
                            int desIndex = -1;
                            for (int i = 0; i < mList.size(); i++) {
                                if (pg_id.equals(mList.get(i).getId())) {
                                    Logger.i("for id = " + mList.get(i).getId());
                                    desIndex = i;
                                }
                            }
                            if (desIndex != -1) {
                                Logger.e("desIndex==" + desIndex);
                                mList.get(desIndex).setIsReading(true);
                                // The read list is one string with a comma after each id. The
                                // contains check on that string keeps the id from being appended
                                // twice before the list is saved.
                                if (!AppApplication.kuaibaoReadIds.contains(mList.get(desIndex).getId())) {
                                    AppApplication.kuaibaoReadIds = AppApplication.kuaibaoReadIds + mList.get(desIndex).getId() + ",";
                                    SharePreferences.setReadId(getActivity(), AppApplication.kuaibaoReadIds);
                                }
                                robotWriteAdapter.notifyDataSetChanged();
                                // Set before the smooth scroll so the idle handler snaps exactly
                                // onto the row.
                                curScrollToPosition = desIndex;
                                listView.smoothScrollToPositionFromTop(desIndex, 0, 400);
                            }
                        }

                    }
                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> response) {
                        // Message code 1 means the end of the data and shows a fixed text; any
                        // other failure shows the server's message.
                        if (1 == response.getMsgcode()) {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // requestPage is the page this request asked for, so a first-page request
                        // ends a pull-to-refresh (and a load-more that asked for page 1 again after
                        // it failed) and any other ends a load-more.
                        if (requestPage == 1) {
                            // The index counts every row above the old first item, header rows
                            // included. Index 0 reports no new data, index 5 reports 5, and no
                            // match reports a flat 40.
                            if (firstNewsId != -1) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (Integer.valueOf(mList.get(i).getId()) == firstNewsId) {

                                        updateCount = i;
                                        if (updateCount == 0) {
                                            TopToast.makeText(getActivity(), getString(R.string.noMoreData), Toast.LENGTH_SHORT).show();
                                        } else {
                                            TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), updateCount), Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    }
                                }
                                if (updateCount == -1) {
                                    TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 40), Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Both indicators are finished, since a page-1 request can come from
                            // either gesture.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * autoRefresh plays the refresh animation and triggers the OnRefreshListener set in initView,
     * which reloads page 1; the jump to the top happens first so the user sees the reload.
     */
    public void refreshData() {
        pageIndex = 1;
        if (mList.size() > 0) {
            listView.setSelection(0);
        }
        refreshLayout.autoRefresh();
    }

    /**
     * Switches the filter and reloads from page 1. A pg_id other than "-1" makes the success
     * handler mark and scroll to that row.
     */
    public void isRed(String isRed, String pg_id) {
        pageIndex = 1;
        mIsRedRef = isRed;
        getRobotData(mIsRedRef, pg_id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kbarrow:
                showPopupWindow();
                break;
            case R.id.kbrange:
                showPopupWindow();
                break;
            // "全部" clears the red filter, reloads and relabels the range text.
            case R.id.tv_all:
                mIsRed = false;
                pageIndex = 1;
                isRed("no", "-1");
                mTypeSelectPopup.dismiss();
                kbrange.setText("全部");
                break;
            // "加红" turns the red filter on, reloads and relabels the range text.
            case R.id.tv_red:
                mIsRed = true;
                pageIndex = 1;
                isRed("yes", "-1");
                mTypeSelectPopup.dismiss();
                kbrange.setText("加红");
                break;
            default:
                break;
        }
    }

    /**
     * Hands the whole mList, header rows included, to the host activity's audio player and starts
     * playback at index 0.
     */
    public void autoPlay() {
        Logger.i("kbfragment autoplay=" + mList.size());
        if (mList.size() > 0 && robotWriteAdapter != null) {
            ((BaseActivity) getActivity()).setAudioShow(mList).playAudio(0);
            listView.setSelection(0);
        }
    }

    private void initSelectPopup() {
        // Inflated without a parent, so the PopupWindow owns the content view.
        View contentView = View.inflate(getActivity(), R.layout.kuaibao_popupwindow, null);
        mTv_all = (TextView) contentView.findViewById(R.id.tv_all);
        mTv_red = (TextView) contentView.findViewById(R.id.tv_red);
        mLl_kb_popup = (LinearLayout) contentView.findViewById(R.id.ll_kb_popup);
        mTv_red.setOnClickListener(this);
        mTv_all.setOnClickListener(this);
        mTypeSelectPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mTypeSelectPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mTypeSelectPopup.setFocusable(true);//设置可以获取到焦点
        mTypeSelectPopup.setOutsideTouchable(true);//设置弹窗之外的地方可以触摸
        // Measured with UNSPECIFIED specs to get its natural width before it is ever shown.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupwindow_width = contentView.getMeasuredWidth();
    }

    private void showPopupWindow() {
        // Theme attributes are resolved on each show, so the popup follows the theme in effect.
        // The selected entry takes right_title_attr's colour and the other takes mylogintext's
        // colour.
        int[] attrs = new int[]{R.attr.kuaibao_popup_bg};
        TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(attrs);
        int kb_popup = typedArray.getResourceId(0, 0);
        mLl_kb_popup.setBackgroundResource(kb_popup);
        int[] attr_colors = new int[]{R.attr.right_title_attr};
        int[] login_colors = new int[]{R.attr.mylogintext};
        if (mIsRed) {
            TypedArray typedArray_red = getActivity().getTheme().obtainStyledAttributes(attr_colors);
            int red_color = typedArray_red.getColor(0, 0);
            mTv_red.setTextColor(red_color);
            TypedArray typedArray_all = getActivity().getTheme().obtainStyledAttributes(login_colors);
            int black_color = typedArray_all.getColor(0, 0);
            mTv_all.setTextColor(black_color);
        } else {
            TypedArray typedArray_all = getActivity().getTheme().obtainStyledAttributes(attr_colors);
            int red_color = typedArray_all.getColor(0, 0);
            mTv_all.setTextColor(red_color);
            TypedArray typedArray_red = getActivity().getTheme().obtainStyledAttributes(login_colors);
            int black_color = typedArray_red.getColor(0, 0);
            mTv_red.setTextColor(black_color);
        }

        mTypeSelectPopup.update();
        // The x offset is minus the popup width plus one and a half label widths, in integer
        // maths. For a 200 px popup and an 80 px label, the offset is -80, so the popup's right
        // edge sits 40 px past the label's right edge.
        mTypeSelectPopup.showAsDropDown(kbrange, -popupwindow_width + kbrange.getWidth() * 3 / 2, 0);
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof AudioEvent) {
            if (robotWriteAdapter != null)
                robotWriteAdapter.notifyDataSetChanged();
        } else if (event instanceof MainToPanguEvent) {
            MainToPanguEvent mainToPanguEvent = (MainToPanguEvent) event;

            // Under the red filter the target may be missing from the loaded rows. So the filter
            // is switched to all and the list reloaded with the id as target, and getRobotData
            // does the marking and scrolling.
            if (mIsRedRef.equals("yes")) {
                mIsRed = false;
                pageIndex = 1;
                isRed("no", mainToPanguEvent.getId());
                mTypeSelectPopup.dismiss();
                kbrange.setText("全部");
            } else {
                // Searches only the rows already loaded, and the last match wins. Unlike the
                // reload path, this path can also start audio at the row.
                int desIndex = -1;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId().equals(mainToPanguEvent.getId())) {
                        desIndex = i;
                    }
                }
                if (desIndex != -1) {
                    mList.get(desIndex).setIsReading(true);
                    if (!AppApplication.kuaibaoReadIds.contains(mList.get(desIndex).getId())) {
                        AppApplication.kuaibaoReadIds = AppApplication.kuaibaoReadIds + mList.get(desIndex).getId() + ",";
                        SharePreferences.setReadId(getActivity(), AppApplication.kuaibaoReadIds);
                    }
                    robotWriteAdapter.notifyDataSetChanged();
                    curScrollToPosition = desIndex;
                    listView.smoothScrollToPositionFromTop(desIndex, 0, 400);
                    if (mainToPanguEvent.isPlayAudio()) {
                        ((BaseActivity) getActivity()).setAudioShow(mList).playAudio(desIndex);
                    }
                } else {
                    // When the id is not among the loaded rows, the list just scrolls back to the
                    // top.
                    if (mList.size() > 0) {
                        listView.smoothScrollToPositionFromTop(0, 0, 400);
                    }
                }


            }
        }
    }
}
