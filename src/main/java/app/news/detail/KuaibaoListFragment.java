/*
 * Shows a paged news list fetched through IdeaApi, with a date header row inserted before each new
 * publication date, plus pull-to-refresh, loading the next page at the bottom of the list, and a
 * popup that switches between all items and a "yes" filter. loadData is the single fetch path:
 * callers first set pageIndex (1 restarts the list) and readFilter, and each accepted reply either
 * replaces or extends newsList, advances pageIndex and can mark and scroll to a target id.
 * EventBus events from audio playback refresh the adapter, or mark, persist and scroll to the item
 * being played, reloading the unfiltered list first if needed. A strip above the list shows the
 * date of the first visible row.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

import com.orhanobut.logger.Logger;

import app.base.BaseActivity;
import app.base.BaseFragment2;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.calbedor.bj.zxs.adapter.NewsListAdapter10;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.MusicStateEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.view.TopToast;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * EventBus registration in initViews is paired with the unregister in onDestroy; the hosting
 * activity must be a BaseActivity, because several paths cast getActivity() to it.
 */
public class KuaibaoListFragment extends BaseFragment2 implements View.OnClickListener {
    private View rootView;
    private FrameLayout footLayout;
    private TextView topTimeView;
    RelativeLayout topLayout;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private TextView noNetView;
    NewsListAdapter10 adapter;
    /**
     * Holds both news items and synthetic header rows whose id is "groupdate". A page-1 reply
     * replaces this reference, so the adapter is handed the new list through updateItems each
     * time.
     */
    public List<XinWenListViewBean> newsList = new ArrayList<>();
    public static int instanceCount=0;
    private String channelId="1212121212";
    private  int mode;

    /**
     * Either "yes" or "no"; loadData sends "yes" through and turns anything else into an empty
     * string in the request.
     */
    private String readFilter="no";
    /**
     * Next page to request, starting at 1; onSuccess increments it only after applying a matching
     * reply, and every reload path sets it back to 1 before calling loadData.
     */
    int pageIndex = 1;
    /**
     * -1 means no target, and in that case onFinish skips the position toast; it is compared with
     * each row id parsed as an int.
     */
    int targetNewsId = -1;
    int targetIndex = -1;
    /**
     * Target of a pending smooth scroll; when scrolling goes idle the list jumps there with
     * setSelection and this resets to -1, so a smooth scroll that stops short still ends on the
     * target.
     */
    private int scrollPosition = -1;
    /**
     * Records which popup option was picked last (true for tv_red), so that showPopup can
     * highlight it.
     */
    private  Boolean redChecked=false;
    int popupWidth;
    private PopupWindow popupWindow;
    private TextView allView,redView;
    private LinearLayout popupLayout;
private String userId;
    //根据items索引号保存出的日期组的分组
    Map<String, Integer> dateIndexMap = new HashMap<>();

    LayoutInflater inflater = null;

    /**
     * Network type captured once in initViews; 0 is treated as no connection.
     */
    int netStatus;


    /**
     * Builds the popup once. The content is measured with UNSPECIFIED specs so that its width is
     * known before the first show, because WRAP_CONTENT gives no size until the window is laid
     * out.
     */
    private void initPopup() {

        View contentView = View.inflate(getActivity(), R.layout.kuaibao_popupwindow, null);
        allView = (TextView) contentView.findViewById(R.id.tv_all);
        redView = (TextView) contentView.findViewById(R.id.tv_red);
        popupLayout=(LinearLayout)contentView.findViewById(R.id.ll_kb_popup) ;


        //设置按钮的点击事件
        redView.setOnClickListener(this);
        allView.setOnClickListener(this);

        // 第一个参数是要展示的布局，第二个参数是指定布局的宽，第三个参数是指定布局的高。
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable lets touches outside the window dismiss it, together
        // with setOutsideTouchable below.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.setFocusable(true);//弹出窗口要想获取焦点，就必须设置这个方法
        popupWindow.setOutsideTouchable(true);//然后还要设置这个点击事件外部的时候要隐藏窗口，click out side to dismiss

        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWidth = contentView.getMeasuredWidth();

    }

    /**
     * Theme attributes are read again on every show, so the colours follow whichever theme is
     * active. The picked option gets right_title_attr and the other gets mylogintext.
     */
    private void showPopup() {
        popupLayout.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(
                new int[] { R.attr.kuaibao_popup_bg }).getResourceId(0, 0));
        if(redChecked){
            redView.setTextColor(getActivity().getTheme().obtainStyledAttributes(
                    new int[] { R.attr.right_title_attr }).getColor(0, 0));
            allView.setTextColor(getActivity().getTheme().obtainStyledAttributes(
                    new int[] { R.attr.mylogintext }).getColor(0, 0));
        } else {
            allView.setTextColor(getActivity().getTheme().obtainStyledAttributes(
                    new int[] { R.attr.right_title_attr }).getColor(0, 0));
            redView.setTextColor(getActivity().getTheme().obtainStyledAttributes(
                    new int[] { R.attr.mylogintext }).getColor(0, 0));
        }
        popupWindow.update();


        // With xoff = -popupWidth + 1.5 × anchor width, the popup ends half an anchor width to the
        // right of the anchor's right edge; e.g. popupWidth 200 and anchor 60 give xoff -110,
        // spanning anchorLeft-110 to anchorLeft+90.
        popupWindow.showAsDropDown(rangeView, -popupWidth + 3 * rangeView.getWidth() / 2, 0);
    }



    /**
     * Used by initViews when the user is not logged in; applyNightTheme is used otherwise.
     */
    public void applyDayTheme() {
        rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        listView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        footLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);

        topTimeView.setBackgroundResource(R.color.kuaibao_top_time);

    }

    /**
     * Requests page pageIndex with 20 items per page. bindUntilEvent(DESTROY) drops the
     * subscription when the fragment is destroyed, so callbacks do not reach views that are gone.
     * The request runs on the IO scheduler and the callbacks run on the main thread, because they
     * update views. targetId is "-1" for no target, or else an id to mark and scroll to.
     */
    public void loadData(String read,String targetId)
    {
        // pageIndex can change before the reply arrives (reset to 1, or bumped by another reply),
        // so the callbacks compare against the page this request actually used.
        final int requestPage = pageIndex;
        IdeaApi.getApiService().getRobotWriteList(SharedPrefsUtils.getUserId(getActivity(), ""), pageIndex, "20", "1", "jqrxz", "android", read.equals("yes")?"yes":"")
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(), false) {

                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> t) {
                        // A msgcode of 1 is shown as "no more data"; any other failure shows the
                        // server's message.
                        if (1 == t.getMsgcode()) {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // requestPage is the page this request asked for, so a first-page request
                        // ends a pull-to-refresh (and a load-more that asked for page 1 again after
                        // it failed) and the other ends a load-more.
                        if (requestPage == 1) {
                            // Reports how far the target id moved down, e.g. found at index 3 → "3
                            // updated"; index 0 means nothing new, and not found falls back to 40.
                            if (targetNewsId != -1) {
                                for (int i = 0; i < newsList.size(); i++) {
                                    if (Integer.valueOf(newsList.get(i).getId()) == targetNewsId) {
                                        targetIndex = i;
                                        if (i== 0) {
                                            TopToast.makeText(getActivity(), getString(R.string.noMoreData), Toast.LENGTH_SHORT).show();
                                        } else {
                                            TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), targetIndex), Toast.LENGTH_SHORT).show();
                                        }

                                        break;
                                    }
                                }
                                if (targetIndex == -1)
                                    TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 40), Toast.LENGTH_SHORT).show();
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();

                        } else
                            refreshLayout.finishLoadMore();

                    }

                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean>> t) {
                        // A reply for a page that is no longer the next one (a repeated load-more,
                        // or a later page overtaken by a reload from page 1) is dropped.
                        if (requestPage != pageIndex) {
                            return;
                        }
                       // Clearing on page 1 lets the first page rebuild every header. On later
                       // pages the map keeps the dates already headed, so a date that spans two
                       // pages gets only one header.
                       if (pageIndex == 1) {
                           dateIndexMap.clear();
                           Log.i("test", "showDate clear");
                       }

                          List<XinWenListViewBean> currList = new ArrayList<>();
                         List<XinWenListViewBean> datalist = t.getData();
                        // The list replaces the no-network view only when data came back; an empty
                        // page leaves the visibility as it was, but still hides the progress bar.
                        if (datalist.size() > 0) {
                            noNetView.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                        //使用中间层list分离出时间分组
                        XinWenListViewBean xinWenListViewBean;
                        for (int i = 0; i < datalist.size(); i++) {
                            // The date key is the pubtime text before the first space. For
                            // example, page items dated A, A, B become [header A, item, item,
                            // header B, item]. The stored value is the index within this page;
                            // only containsKey is read.
                            if (!dateIndexMap.containsKey(datalist.get(i).getPubtime().split(" ")[0])) {
                                dateIndexMap.put(datalist.get(i).getPubtime().split(" ")[0],i);
                                xinWenListViewBean = new XinWenListViewBean();
                               xinWenListViewBean.setId("groupdate");
                                xinWenListViewBean.setPubtime(datalist.get(i).getPubtime().split(" ")[0]);
                                Log.i("test","add group=="+datalist.get(i).getPubtime().split(" ")[0]);
                                currList.add(xinWenListViewBean);
                            }
                            currList.add(datalist.get(i));
                        }

                        if (pageIndex == 1)
                        {
                            newsList =  currList;

                            if (newsList.size() > 0) {
                                // On page 1, row 0 is always a header because the map was just
                                // cleared, so its pubtime is only the date part; substring(0, 10)
                                // needs at least 10 characters.
                                String pubtime = newsList.get(0).getPubtime().substring(0, 10);

                                topTimeView.setText(pubtime + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(newsList.get(0).getPubtime())));
                            }
                        }


                        else  newsList.addAll(currList);
                        adapter.updateItems(newsList);
                        if (pageIndex == 1)//刷新数据时，初始化为第一条数据
                        {

                            listView.setSelection(0);
                        }
                        // pageIndex advances only here, so after a failure or a dropped reply the
                        // next bottom scroll asks for the same page again.
                        pageIndex++;
                        // targetId must parse as an int; "-1" skips the marking block.
                        if (-1 != Integer.valueOf(targetId))
                        {
                            int wanted_position = -1;
                            // The loop keeps the last match. Header rows never match a numeric id,
                            // because their id is "groupdate".
                            for (int m = 0; m < newsList.size(); m++) {
                                if (targetId.equals(newsList.get(m).getId())) {
                                    wanted_position = m;
                                    Logger.i("for id = " + newsList.get(m).getId());
                                }

                            }
                            if (wanted_position!=-1) {
                                Logger.e("desIndex==" + wanted_position);
                                newsList.get(wanted_position).setIsReading(true);


                                // AppApplication.appKuaibaoReadIds holds read ids as a comma-terminated
                                // list, for example "12,34,". The grown list is written back
                                // through setReadId.
                                if (!("," + AppApplication.appKuaibaoReadIds).contains("," + newsList.get(wanted_position).getId() + ",")) {
                                    AppApplication.appKuaibaoReadIds = AppApplication.appKuaibaoReadIds + newsList.get(wanted_position).getId() + ",";
                                    SharedPrefsUtils.setReadId(getActivity(), AppApplication.appKuaibaoReadIds);

                                }
                                adapter.notifyDataSetChanged();
                                // Set before the smooth scroll, so the idle handler in
                                // onScrollStateChanged can snap exactly to this row.
                                scrollPosition = wanted_position;
                             listView.smoothScrollToPositionFromTop(wanted_position, 0, 400);
                            }
                        }

                    }
                });
    }

    /**
     * Storing the filter makes later refreshes and next-page loads reuse it.
     */
    public void filterAndLoad(String read,String targetId){
        pageIndex=1;
        readFilter=read;
        loadData(read,targetId);
    }
    public void applyNightTheme(){
        rootView.setBackgroundResource(R.color.zxs_bg_night);
        listView.setBackgroundResource(R.color.zxs_bg_night);
        footLayout.setBackgroundResource(R.color.zxs_bg_night);

        topTimeView.setBackgroundResource(R.color.kuaibao_top_time_n);

    }
    /**
     * autoRefresh fires the OnRefreshListener set in initViews, which resets the page and calls
     * loadData itself.
     */
    public void refreshList()
    {
        pageIndex=1;
        if (newsList.size()>0)
            listView.setSelection(0);
        refreshLayout.autoRefresh();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_robot_write;
    }

    @Override
    protected String getTitle() {
        return null;
    }

 ImageView arrowView;
    TextView rangeView;

    @Override
    protected void initViews(View view) {


        this.rootView = view;
        // The guard avoids a second register for the same instance, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        topLayout =  this.rootView.findViewById(R.id.toplayout);
        listView =  this.rootView.findViewById(R.id.listview);

    refreshLayout =this.rootView.findViewById(R.id.refreshLayout);
        userId= SharedPrefsUtils.getUserId(getActivity(), "");
        footLayout = this.rootView.findViewById(R.id.kuaibao_foot_bg);

        topTimeView = this.rootView.findViewById(R.id.kuaibao_time_top);
        arrowView = view.findViewById(R.id.kbarrow);
        rangeView = view.findViewById(R.id.kbrange);
        arrowView.setOnClickListener(this);
        rangeView.setOnClickListener(this);


        // Besides snapping to scrollPosition, the listener keeps the date strip current and starts
        // the next-page load at the bottom.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    Log.d("android", "SCROLL_STATE_IDLE");
                    if (scrollPosition!=-1)
                        listView.setSelection(scrollPosition);
                    scrollPosition=-1;

                }

                // While the user flings or drags, the activity's audio views are refreshed.
                if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    ((BaseActivity) getActivity()).refreshAudioViews();
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                topLayout.setVisibility(View.VISIBLE);

                // These early returns also skip the bottom check below, so no page loads while a
                // header row or an undated row is first visible.
                if (newsList.size() == 0) {return;}
                if (newsList.get(firstVisibleItem).getPubtime().length() == 0) {return;}
                if (newsList.get(firstVisibleItem).getId().equals("groupdate")) {return;}
                // firstVisibleItem is used directly as a newsList index, which holds only while
                // the list has no header views of its own.
                String pubtime = newsList.get(firstVisibleItem).getPubtime().substring(0, 10);

                topTimeView.setText(pubtime + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(newsList.get(firstVisibleItem).getPubtime())));

                // 滑到列表底部时加载下一页
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
                    if (listView.getBottom() == lastVisibleItemView.getBottom()) {
                        Logger.i("getKbData-------------------------------");
                        if (!ClickUtils.isFastClickWithin(1500)) {
                            Logger.i("getKbData launch-------------------------------");
                            loadData(readFilter,"-1");
                        }

                    }
                }

            }
        });


        progressBar = this.rootView.findViewById(R.id.progress);

        noNetView = this.rootView.findViewById(R.id.nonet);
        noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries from the no-network view restart at page 1 with the current filter,
                // showing the progress bar until a reply arrives.
                progressBar.setVisibility(View.VISIBLE);
                pageIndex = 1;
                loadData(readFilter,"-1");
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadData(readFilter, "-1");
            }
        });




        adapter = new NewsListAdapter10(newsList,getActivity());

        listView.setAdapter(adapter);
        netStatus = NetworkUtils.getNetworkType(getActivity());
        // With no connection, the list stays hidden behind the tappable no-network view; otherwise
        // the first page loads now.
        if (netStatus == 0) {
            noNetView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else
            loadData(readFilter,"-1");
        initPopup();

        if(AppApplication.getInstance().isLoggedIn()){
            applyNightTheme();
        }else{
            applyDayTheme();
        }


    }


    @Override
    public void onClick(View view) {

        // One handler serves the arrow, the range label and both popup options.
        switch (view.getId()) {
            case R.id.kbarrow:
            case R.id.kbrange:
                showPopup();
                break;

            // Choosing an option reloads from page 1 with the new filter, closes the popup and
            // labels the range view. The matching branch below does the same for "no".
            case R.id.tv_red:
                redChecked=true;
                pageIndex = 1;
                filterAndLoad("yes","-1");
                popupWindow.dismiss();
                rangeView.setText("加红");
                break;
            case R.id.tv_all:
                redChecked=false;
                pageIndex = 1;

                filterAndLoad("no","-1");
                popupWindow.dismiss();
                rangeView.setText("全部");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Takes Object, so every posted event arrives here; only AudioEvent and MusicStateEvent are
     * acted on.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof AudioEvent) {

            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        else if (event instanceof MusicStateEvent) {

            MusicStateEvent mevent = (MusicStateEvent) event;

            // Under the "yes" filter the played item may not be loaded, so the list switches to
            // all items and reloads from page 1. The music name is passed as the target, and
            // loadData then marks the item and scrolls to it once the reply is applied.
            if (readFilter.equals("yes"))
            {
                redChecked=false;
                pageIndex = 1;
                filterAndLoad("no",mevent.getMusicName());
                popupWindow.dismiss();
                rangeView.setText("全部");
            }
            else {
                // The music name is matched against row ids, and the last match wins.
                int wanted_position = -1;
                for (int m = 0; m < newsList.size(); m++) {
                    if (newsList.get(m).getId().equals(mevent.getMusicName())) {
                        wanted_position = m;
                    }

                }
                if (wanted_position!=-1) {
                    newsList.get(wanted_position).setIsReading(true);
                    // Prefixing "," lets the first id match too: for "12,34," the check searches
                    // ",12,34," for ",12,".
                    if (!("," + AppApplication.appKuaibaoReadIds).contains("," + newsList.get(wanted_position).getId() + ",")) {
                        AppApplication.appKuaibaoReadIds = AppApplication.appKuaibaoReadIds + newsList.get(wanted_position).getId() + ",";
                        SharedPrefsUtils.setReadId(getActivity(), AppApplication.appKuaibaoReadIds);

                    }
                    adapter.notifyDataSetChanged();
                    scrollPosition = wanted_position;
                    listView.smoothScrollToPositionFromTop(wanted_position, 0, 400);
                    // wanted_position is a newsList index, header rows included, which matches the
                    // list handed to showAudioList.
                    if (mevent.isPaused()) {
                        ((BaseActivity) getActivity()).showAudioList(newsList).playItem(wanted_position);
                    }
                }
                else {
                    // If the played item is not in the list, the list just scrolls back to the
                    // top.
                    if (newsList.size()>0) {
                        listView.smoothScrollToPositionFromTop(0, 0, 400);

                    }
                }
            }

        }

    }


    @Override
    public void onResume() {

        super.onResume();
        // userId is read again on resume; loadData, however, reads the user id from
        // SharedPrefsUtils itself on each request.
        userId= SharedPrefsUtils.getUserId(getActivity(), "");

    }

    /**
     * Hands the whole list to the activity, starts playing index 0 and jumps the list to the top.
     * It does nothing when the list is empty or before initViews has created the adapter.
     */
    public void autoPlay() {
        //自动播放第一条新闻
        Logger.i("kbfragment autoplay=" + newsList.size());
        if (newsList.size() > 0 && adapter != null) {
            ((BaseActivity) getActivity()).showAudioList(newsList).playItem(0);
            listView.setSelection(0);
        }
    }


}
