/*
 * Shows a paged list of "notice" items from getRobotWriteList in a ListView inside a
 * SmartRefreshLayout, with a date header row put before the first item of each new date.
 * getRobotData is the single loader. Pull-to-refresh, the retry text, the filter popup, reaching
 * the list end and a MainToPanguEvent all lead to it, with pageIndex set to 1 for a reload or left
 * at the next page for load-more. Each accepted reply rebuilds or extends mList, which the adapter
 * reads, and showDate, which keeps a date that got a header on an earlier page from getting a
 * second one. mIsRedRef carries the filter into each request, and curScrollToPosition holds a
 * target row that is pinned again once a smooth scroll comes to rest.
 */
package com.calbedor.bj.zxs.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.calbedor.bj.zxs.adapter.AnnouncementAdapter;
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
 * Registers on EventBus in initView and unregisters in onDestroy. Clicks on its own kbrange and
 * kbarrow views and on the popup's tv_all and tv_red entries all come to onClick.
 */
public class AnnouncementFragment extends BaseLazyLoadingFragment implements View.OnClickListener {
    private View mView;
    private TextView mTv_red;
    private TextView mTv_all;
    /**
     * Filter passed to every getRobotData call. Only "yes" sends "yes" to the server; any other
     * value sends an empty string.
     */
    private String mIsRedRef = "no";

    public static int nowSize;

    private String userid;
    RelativeLayout toplayout;
    ImageView kbarrow;
    TextView kbrange;
    /**
     * Rows the adapter draws: real items mixed with header rows whose id is "groupdate" and whose
     * pubtime is only the date. A first-page reply replaces this reference, so the adapter's
     * announcements field must be reassigned after every reply.
     */
    public List<XinWenListViewBean> mList = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    private String refreshTime = "1212121212";

    AnnouncementAdapter announcementAdapter;
    ListView listView;
    private int lastSize;
    private FrameLayout kuaibao_foot_bg;
    /**
     * Next page to request. Callers set it to 1 for a reload, and each accepted reply raises it by
     * one.
     */
    int pageIndex = 1;                   //页数
    int firstNewsId = -1;                //顶部最新一条新闻id，用来更新
    int updateCount = -1;                //刷新数据条数
    /**
     * Row to pin with setSelection when scrolling next becomes idle, after a smooth scroll toward
     * it. -1 means none, and each idle state clears it.
     */
    private int curScrollToPosition = -1;
    LayoutInflater inflater = null;
    private PopupWindow mTypeSelectPopup;
    private LinearLayout mLl_kb_popup;
    private ProgressBar progressBar;
    private TextView nonet;
    int net_state;
    int popupwindow_width;
    private TextView kuaibao_time_top;

    /**
     * Chooses which popup entry is drawn highlighted. onClick sets it together with mIsRedRef.
     */
    private Boolean mIsRed = false;
    /**
     * Keys are the part of pubtime before the first space. The stored value is the item's index
     * within its own reply, which no code here reads back. Only a first-page reply clears it.
     */
    Map<String, Integer> showDate = new HashMap<>();   //用来记录日期显示的位置
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_robot_write;
    }

    @Override
    protected void initView(View view) {
        mView = view;
        // EventBus throws if the same subscriber registers twice, so the check matters when the
        // view is built again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        toplayout = (RelativeLayout) mView.findViewById(R.id.toplayout);
        listView = (ListView) mView.findViewById(R.id.listview);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        userid = SharePreferences.getUserId(getActivity(), "");
        kuaibao_foot_bg = (FrameLayout) mView.findViewById(R.id.kuaibao_foot_bg);
        kuaibao_time_top = mView.findViewById(R.id.kuaibao_time_top);
        kbarrow = (ImageView) mView.findViewById( R.id.kbarrow );
        kbarrow.setOnClickListener(this);
        kbrange = (TextView) mView.findViewById(R.id.kbrange);
        kbrange.setOnClickListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A smooth scroll can come to rest short of its target, so on idle the list is
                // snapped exactly to the row saved in curScrollToPosition.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // 当停止滚动时
                    Log.d("android", "SCROLL_STATE_IDLE");
                    if (curScrollToPosition != -1) {
                        listView.setSelection(curScrollToPosition);
                    }
                    curScrollToPosition = -1;
                }
                // Any scroll the user drives collapses the host's audio player. The host activity
                // must be a BaseActivity or this cast fails.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING ) {  // 触摸滚动或者甩动
                    ((BaseActivity) getActivity()).shrinkAudio();
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                toplayout.setVisibility(View.VISIBLE);
                // The sticky date is skipped while the list is empty, when the top row has no
                // pubtime, or when the top row is a header. In those cases the label keeps its
                // last text.
                if (mList.size() != 0 && mList.get(firstVisibleItem).getPubtime().length() != 0 && !mList.get(firstVisibleItem).getId().equals("groupdate")) {

                    // Uses the first ten characters of pubtime, so pubtime must be at least that
                    // long or substring throws. The weekday name is then appended.
                    String date = mList.get(firstVisibleItem).getPubtime().substring(0, 10);
                    kuaibao_time_top.setText(date + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(mList.get(firstVisibleItem).getPubtime())));

                    // Load more only when the last row is visible and its bottom meets the list
                    // bottom. onScroll fires many times per gesture, so isFastClickWithin(1500) lets at
                    // most one request through per 1.5 s. pageIndex is left as is, so the request
                    // fetches the next page.
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        // The last child on screen is the last adapter row here, since
                        // firstVisibleItem + visibleItemCount reached totalItemCount.
                        View lastItem = listView.getChildAt(listView.getChildCount() - 1);
                        if (listView.getBottom() == lastItem.getBottom()) {
                            Logger.i("getKbData-------------------------------");

                            if (!ClickUtils.isFastClickWithin(1500)) {
                                Logger.i("getKbData launch-------------------------------");
                                getRobotData(mIsRedRef, "-1");
                            }
                        }
                    }
                }
            }
        });

        progressBar = mView.findViewById(R.id.progress);
        nonet = (TextView) mView.findViewById(R.id.nonet);
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the nonet text reloads page 1 with the current filter. The spinner
                // stays shown until a reply hides it.
                progressBar.setVisibility(View.VISIBLE);
                pageIndex = 1;
                getRobotData(mIsRedRef,"-1");
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getRobotData(mIsRedRef,"-1");
            }
        });

        // The adapter starts out holding the same list object as mList.
        announcementAdapter = new AnnouncementAdapter(mList,getActivity());
        listView.setAdapter(announcementAdapter);

        // A state of 0 hides the list behind the nonet retry text and sends no request; any other
        // state loads page 1.
        net_state = NetworkUtils.getNetworkState(getActivity());
        if(net_state == 0){
            nonet.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else{
            getRobotData(mIsRedRef,"-1");
        }
        // Must run before any click reaches onClick, which dismisses mTypeSelectPopup and would
        // fail while it is null.
        initSelectPopup();

        if (AppApplication.getApp().isNightMode()) {
            nightMode();
        } else {
            dayMode();
        }
    }

    @Override
    protected String getLogTag() {
        return null;
    }

    public void nightMode(){
        mView.setBackgroundResource(R.color.zxs_bg_night);
        listView.setBackgroundResource(R.color.zxs_bg_night);
        kuaibao_foot_bg.setBackgroundResource(R.color.zxs_bg_night);
        kuaibao_time_top.setBackgroundResource(R.color.kuaibao_top_time_n);
    }

    public void dayMode(){
        mView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        listView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        kuaibao_foot_bg.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        kuaibao_time_top.setBackgroundResource(R.color.kuaibao_top_time);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only refreshes the field; getRobotData reads the user id again for each request.
        userid = SharePreferences.getUserId(getActivity(),"");
    }

    /**
     * Requests page pageIndex with 20 rows of type "notice". Callers set pageIndex before calling.
     * pg_id is the id of an item to mark read and scroll to once the reply is in, or "-1" for
     * none, and it must parse as an integer.
     */
    public void getRobotData(final String redFlag, final String pg_id) {

        String userIds = SharePreferences.getUserId(getActivity(),"");
        // Captured now because pageIndex may change before the reply arrives. onSuccess and
        // onFinish compare against this copy.
        final int requestPage = pageIndex;
        IdeaApi.getApiService().getRobotWriteList(userIds, pageIndex, "20", "1", "notice", "android",
                redFlag.equals("yes")?"yes":"")
                .compose(this.<BasicBean<List<XinWenListViewBean>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(),false) {
                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean>> arg) {
                        // A reply for a page that is no longer the next one (a repeated load-more,
                        // or a later page overtaken by a reload from page 1) is dropped.
                        if (requestPage != pageIndex) {
                            return;
                        }

                        // Cleared only for page 1, so later pages skip dates that already have a
                        // header.
                        if(pageIndex == 1){
                            showDate.clear();
                            Log.i("test","showDate clear");
                        }

                        List<XinWenListViewBean> subList = new ArrayList<>();
                        List<XinWenListViewBean> mData = arg.getData();

                        // An empty page leaves nonet and refreshLayout as they were, but the
                        // spinner is hidden either way.
                        if(mData.size() > 0){
                            nonet.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);

                        // Each item whose date is not in showDate yet gets a header row before it.
                        // For example, page 1 with items dated A, A, B becomes [header A, A1, A2,
                        // header B, B1], and if page 2 starts with date B it adds no new header.
                        for(int i = 0;i < mData.size();i++){
                            if(!showDate.containsKey(mData.get(i).getPubtime().split(" ")[0])){
                                showDate.put(mData.get(i).getPubtime().split(" ")[0],i);

                                XinWenListViewBean group = new XinWenListViewBean();
                                group.setId("groupdate");
                                group.setPubtime(mData.get(i).getPubtime().split(" ")[0]);
                                Log.i("test","add group=="+mData.get(i).getPubtime().split(" ")[0]);
                                subList.add(group);
                                subList.add(mData.get(i));

                            }else{
                                subList.add(mData.get(i));
                            }

                        }

                        if(pageIndex == 1){
                            mList = subList;
                            if (mList.size() > 0) {
                                // Row 0 is always a header here, and its pubtime holds only the
                                // date, so substring(0, 10) reads that date.
                                String date = mList.get(0).getPubtime().substring(0, 10);
                                kuaibao_time_top.setText(date + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(mList.get(0).getPubtime())));
                            }
                        }else {
                            mList.addAll(subList);
                        }
                        // Needed because a first-page reply gave mList a new list object that the
                        // adapter does not hold yet.
                        announcementAdapter.announcements = mList;
                        announcementAdapter.notifyDataSetChanged();
                        if(pageIndex == 1) {
                            listView.setSelection(0);
                        }

                        // Raised only after a reply is accepted, so a failed load-more asks for
                        // the same page again.
                        pageIndex++;

                        if (-1 != Integer.valueOf(pg_id)) {

                            int desIndex = -1;
                            // Scans the whole list and keeps the last row that matches.
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getId().equals(pg_id)) {
                                    Logger.i("for id = " + mList.get(i).getId());
                                    desIndex = i;
                                }
                            }
                            if (desIndex != -1) {
                                Logger.e("desIndex==" + desIndex);
                                // Marks the row as read and appends its id plus a comma to the
                                // ggReadIds string, then saves that string.
                                mList.get(desIndex).setIsReading(true);
                                if (!AppApplication.ggReadIds.contains(mList.get(desIndex).getId())) {
                                    AppApplication.ggReadIds = AppApplication.ggReadIds + mList.get(desIndex).getId() + ",";
                                    SharePreferences.setReadId(getActivity(), AppApplication.ggReadIds);
                                }
                                announcementAdapter.notifyDataSetChanged();
                                // Saves the target so the idle handler snaps to it if the 400 ms
                                // smooth scroll ends short of it.
                                curScrollToPosition = desIndex;

                                listView.smoothScrollToPositionFromTop(desIndex, 0, 400);


                            }
                        }
                    }

                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> simpleResult) {
                        // msgcode 1 shows the no-more-data text; any other code shows the server's
                        // message.
                        if(1 == simpleResult.getMsgcode()){
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getActivity(),simpleResult.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // requestPage is the page this request asked for, so a first-page request
                        // closes the pull-to-refresh (and a load-more that asked for page 1 again after
                        // it failed); any other closes the load-more footer.
                        if (requestPage == 1) {
                            /**更新条数处理**/
                            if (firstNewsId != -1) {
                                for (int i = 0; i < mList.size(); i++) {   //主要看返回的数据里有没有这个新闻，有的话那么他处于的位置就是更新条数
                                    if (Integer.valueOf(mList.get(i).getId()) == firstNewsId) {
                                        updateCount = i;
                                        if(updateCount == 0){
                                            TopToast.makeText(getActivity(), getString(R.string.noMoreData), Toast.LENGTH_SHORT).show();
                                        }else{
                                            TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), updateCount), Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    }
                                }

                                if (updateCount == -1) {   //如果返回的数据里没有找到这个新闻那么更新条数是  大于40
                                    TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 40), Toast.LENGTH_SHORT).show();
                                }
                            }

                            refreshLayout.finishRefresh();
                            // Also closes the load-more footer, for a load-more that asked for
                            // page 1 again.
                            refreshLayout.finishLoadMore();
                        }else{
                            refreshLayout.finishLoadMore();
                        }

                    }
                });

    }

    /**
     * autoRefresh plays the pull-down animation and fires onRefresh, which sets pageIndex to 1 and
     * calls getRobotData.
     */
    public void refreshData(){
        pageIndex = 1;
        if(mList.size() > 0)
            listView.setSelection(0);
        refreshLayout.autoRefresh();
    }

    /**
     * Stores the filter so that later load-more and refresh calls keep it, then reloads from page
     * 1, scrolling to pg_id if one is given.
     */
    public void isRed(String isredFlag,String pg_id) {
        pageIndex = 1;
        mIsRedRef = isredFlag;
        getRobotData(mIsRedRef,pg_id);
    }

    @Override
    public void onClick(View v) {
        // Both the range label and its arrow open the popup. The two popup entries set the filter,
        // reload, dismiss the popup and relabel kbrange.
        switch (v.getId()) {
            case R.id.kbrange:
            case R.id.kbarrow:
                showPopupWindow();//选择范围

                break;
            case R.id.tv_all:
                mIsRed = false;
                pageIndex = 1;
                isRed("no","-1");
                mTypeSelectPopup.dismiss();
                kbrange.setText("全部");
                break;
            case R.id.tv_red:
                mIsRed = true;
                pageIndex = 1;
                isRed("yes","-1");
                mTypeSelectPopup.dismiss();
                kbrange.setText("加红");
                break;

        }
    }


    /**
     * 自动播放
     */
    public void autoPlay(){
        // Passes the whole mList, header rows included, to the host's audio player and starts it
        // at row 0. Does nothing until rows are loaded.
        Logger.i( "kbfragment autoplay="+mList.size() );
        if( mList.size() > 0 && announcementAdapter != null) {
            ((BaseActivity)getActivity()).setAudioShow( mList ).playAudio( 0 );
            listView.setSelection(0);
        }
    }
    //---------------------------------------PopupWindow--------------------------------------------

    //加红（true）和所有（false）PopupWindow
    private void initSelectPopup(){
        // Measured with UNSPECIFIED specs so the popup's natural width is known before it is first
        // shown; showPopupWindow uses it for the x offset.
        View contentView = View.inflate(getActivity(), R.layout.kuaibao_popupwindow, null);
        mTv_all = contentView.findViewById(R.id.tv_all);
        mTv_red = contentView.findViewById(R.id.tv_red);
        mLl_kb_popup = contentView.findViewById(R.id.ll_kb_popup);
        mTv_red.setOnClickListener(this);
        mTv_all.setOnClickListener(this);
        mTypeSelectPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set along with outside-touchable so that a touch outside the
        // popup dismisses it.
        mTypeSelectPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mTypeSelectPopup.setFocusable(true); // 设置弹出窗体可点击
        mTypeSelectPopup.setOutsideTouchable(true);

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        contentView .measure(w, h);
        popupwindow_width = contentView.getMeasuredWidth();
    }

    private void showPopupWindow(){
        // The background and text colours are read from theme attributes on each show, so the
        // popup follows the current theme.
        mLl_kb_popup.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[] {R.attr.kuaibao_popup_bg}).getResourceId( 0, 0 ));
        if(mIsRed) {
            mTv_red.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[] {R.attr.right_title_attr}).getColor( 0, 0 ));
            mTv_all.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[] {R.attr.mylogintext}).getColor( 0, 0 ));
        } else {
            mTv_all.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[] {R.attr.right_title_attr}).getColor( 0, 0 ));
            mTv_red.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[] {R.attr.mylogintext}).getColor( 0, 0 ));
        }
        mTypeSelectPopup.update();
        // The x offset is -popupwindow_width + kbrange width × 3 / 2, which puts the popup's right
        // edge half a label width past the label's right edge. For example, a 300 px popup and a
        // 100 px label give -300 + 150 = -150.
        mTypeSelectPopup.showAsDropDown(kbrange,-popupwindow_width + kbrange.getWidth()*3/2,0);
    }
    //---------------------------------------PopupWindow--------------------------------------------

    /**
     * EventBus事件处理
     */
    @Subscribe
    public void onEventMainThread(Object o){
        if(o instanceof AudioEvent){
            if(announcementAdapter != null){
                announcementAdapter.notifyDataSetChanged();
            }
        }else if (o instanceof MainToPanguEvent){
            MainToPanguEvent mainToPanguEvent = (MainToPanguEvent) o;
            // The event's item may not be in the filtered list, so the filter switches to all and
            // reloads from page 1. The event id is passed so the reply handler marks that item and
            // scrolls to it.
            if(mIsRedRef.equals("yes")){
                mIsRed = false;
                pageIndex = 1;
                isRed("no", mainToPanguEvent.getId());
                mTypeSelectPopup.dismiss();
                kbrange.setText("全部");
            }else{

                // 定位事件对应的条目
                int indexNum = -1;
                // Scans every row and keeps the last index whose id matches the event's id.
                for (int j=0; j<mList.size(); j++) {
                    if (mList.get(j).getId().equals(mainToPanguEvent.getId())) {
                        indexNum = j;

                    }
                }
                if (indexNum != -1) {
                    mList.get(indexNum).setIsReading(true);
                    // Marks the row as read and appends its id plus a comma to kuaibaoReadIds,
                    // saving that string only for an id not found in it yet.
                    if (!AppApplication.kuaibaoReadIds.contains(mList.get(indexNum).getId())) {
                        AppApplication.kuaibaoReadIds = AppApplication.kuaibaoReadIds + mList.get(indexNum).getId() + ",";
                        SharePreferences.setReadId(getActivity(), AppApplication.kuaibaoReadIds);
                    }
                    announcementAdapter.notifyDataSetChanged();
                    curScrollToPosition = indexNum;
                    listView.smoothScrollToPositionFromTop(indexNum,0,400);
                    // Starts playback from the found row when the event asks for it, handing the
                    // player the whole mList.
                    if(mainToPanguEvent.isPlayAudio()){
                        ((BaseActivity)getActivity()).setAudioShow( mList ).playAudio( indexNum );
                    }

                } else {
                    // If the id is not in the loaded rows, the list just scrolls back to the top.
                    if(mList.size() > 0)
                        listView.smoothScrollToPositionFromTop(0, 0, 400);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, so no further events reach this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
