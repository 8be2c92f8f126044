/*
 * Shows a company's judicial records under six tabs: a horizontal tab strip sits above a vertical
 * list, and the list's adapter is rebuilt for whichever tab is chosen. An empty view takes the
 * list's place when that tab's list is empty or no data has arrived. loadData builds the tabs and
 * views, then, unless isLoaded is set, reads the id argument and calls loadJudicial, which fetches
 * the records off the main thread and delivers them on it. A successful response stores
 * judicialBean and selects tab 0. selectTab reads that shared field, so before a response or after
 * a failure every tab shows the empty view. Tab clicks also post a PlayPositionEvent.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.JudicialAdapter;
import com.calbedor.bj.zxs.adapter.TycTabAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycJudicialBean;
import com.calbedor.bj.zxs.event.PlayPositionEvent;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApiTYC;
import com.calbedor.bj.zxs.retrofit.net.TycReturnObserver;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JudicialFragment extends LazyLoadFragment {

    RecyclerView mainRecycler;
    RecyclerView horizontalRecycler;
    LinearLayoutManager verticalLayoutManager;
    LinearLayoutManager horizontalLayoutManager;
    LinearLayoutManager gridLayoutManager;
    Long tycId;
    private Disposable tycDisposable;
    TycTabAdapter tabAdapter;
    JudicialAdapter resultAdapter;
    TycJudicialBean judicialBean;
    LinearLayout emptyView;
    FrameLayout mainLayout;

    /**
     * Tab labels in display order; index i here is the position that selectTab and JudicialAdapter
     * receive, so cases 0 to 5 in selectTab must follow this order.
     */
    List<String> tabs = new ArrayList<String>();

    /**
     * Index of the chosen tab, or -1 before any choice; it survives initView calls so a rebuilt
     * view can reapply the selection.
     */
    int selectedTab = -1;

    public static JudicialFragment newInstance() {
        JudicialFragment fragment = new JudicialFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_judicial;
    }

    /**
     * Clears before adding, so calling it on every loadData leaves exactly six labels rather than
     * appending a second set.
     */
    private void fillTabs() {
        tabs.clear();
        tabs.add("法律诉讼");
        tabs.add("开庭公告");
        tabs.add("被执行人");
        tabs.add(" 失信人 ");
        tabs.add("法院公告");
        tabs.add("送达公告");
    }

    private void initView() {
        Log.i("test", "JudicialFragment initView");
        // Layout manager for the tab strip that allows horizontal scrolling and reports that
        // vertical scrolling is not possible.
        horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        horizontalRecycler = (RecyclerView) findViewById2(R.id.recyclerView_hor);
        // The strip gets a fixed height of 40dp with 10dp left and top margins, each converted to
        // pixels for the current screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(getActivity(), (float) 40));
        layoutParams.setMargins(DensityUtils2.dp2px(getActivity(), (float) 10), DensityUtils2.dp2px(getActivity(), (float) 10), 0, 0);
        horizontalRecycler.setLayoutParams(layoutParams);
        horizontalRecycler.setLayoutManager(horizontalLayoutManager);
        tabAdapter = new TycTabAdapter(getActivity(), tabs);
        horizontalRecycler.setAdapter(tabAdapter);

        emptyView = (LinearLayout) findViewById2(R.id.emptyview);
        // These values feed the empty-view height below; recyclerMargin is the status-bar height
        // plus 120.
        int statusBarHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
        int recyclerMargin = statusBarHeight + 120;
        int tabHeight = DensityUtils2.dp2px(getActivity(), (float) 45);
        // Empty-view height = AppApplication.appScreenHeight - (statusBar + 120) - 45dp + 90. With
        // appScreenHeight 2000, a status bar of 60 and 45dp = 135 at density 3, that is 2000 - 180 -
        // 135 + 90 = 1775 px. A result of -1 or -2 would be read as MATCH_PARENT or WRAP_CONTENT.
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - recyclerMargin - tabHeight + 90);
        emptyView.setLayoutParams(emptyParams);
        mainLayout = (FrameLayout) findViewById2(R.id.main_layout);
        // The frame gets the same value as its minimum height, so it is never shorter than the
        // computed empty-view height.
        mainLayout.setMinimumHeight(AppApplication.appScreenHeight - recyclerMargin - tabHeight + 90);

        mainRecycler = (RecyclerView) findViewById2(R.id.recyclerView);
        verticalLayoutManager = new LinearLayoutManager(getActivity());
        mainRecycler.setLayoutManager(verticalLayoutManager);

        gridLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // When the view is rebuilt after a tab was chosen, that earlier choice is reapplied before
        // the click listener is attached.
        if (selectedTab != -1) {
            selectTab(selectedTab);
        }
        // A click records the position, updates the list or empty view for it, and then broadcasts
        // the position on the default EventBus.
        tabAdapter.setOnItemClickListener(new TycTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                selectedTab = position;
                selectTab(position);
                EventBus.getDefault().post(new PlayPositionEvent(position));
            }
        });


    }

    @Override
    protected void loadData() {
        // viewCreated and isLoaded come from the base class; the views are set up whenever
        // viewCreated holds, but the request is made only while isLoaded is false.
        if (viewCreated) {
            fillTabs();
            initView();
        }
        if (isLoaded) {
            return;
        }
        // Without arguments no request is made and judicialBean stays null, so every tab shows the
        // empty view; a missing "id" key reads as 0 from getLong.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tycId = bundle.getLong("id");
            Log.i("test", "tycId=" + tycId);
            loadJudicial(tycId);
        }
    }


    public void loadJudicial(Long tycId) {


        Log.i("tyc", "fragment6");
        // The company id is sent as a string under "keyword"; for id 12345 the map is
        // {keyword=12345}.
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("keyword", String.valueOf(tycId));

        // The request runs on the io scheduler and its callbacks on the main thread, where they
        // may touch views; doOnSubscribe keeps the Disposable so onDestroy can cancel it.
        IdeaApiTYC.getApiService().getTycJudicial(jsonMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) {
                tycDisposable = d;
            }
        }).subscribe(new TycReturnObserver<TycBaseBean<TycJudicialBean>>(getActivity(), false) {
            @Override
            public void onFinish() {

            }


            @Override
            public void onFail(TycBaseBean<TycJudicialBean> data) {
                // Failure leaves judicialBean as it was, hides the list and shows the empty view
                // sized with +80 instead of +90; with appScreenHeight 2000, recyclerMargin 180 and
                // tabHeight 135 that gives 1765 px.
                MobclickAgent.onEvent(getActivity(), "tyc_judicial_error");
                Log.i("test", "getTycJudicial onFail==" + data.toString());
                mainRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                int statusBarHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
                int recyclerMargin = statusBarHeight + 120;
                int tabHeight = DensityUtils2.dp2px(getActivity(), (float) 45);
                int navigationHeight = DensityUtils2.getNavigationBarHeight(getActivity());
                FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - recyclerMargin - tabHeight + 80);
                emptyView.setLayoutParams(emptyParams);
            }

            @Override
            public void onSuccess(TycBaseBean<TycJudicialBean> data) {
                Log.i("test", "getTycJudicial response==" + data.getResult().getKtAnnouncementList().toString());
                // The result is stored before selectTab(0) runs because selectTab reads
                // judicialBean; the tab-0 adapter made here is then replaced by the one selectTab
                // builds.
                judicialBean = data.getResult();
                MobclickAgent.onEvent(getActivity(), "tyc_judicial");
                resultAdapter = new JudicialAdapter(getActivity(), data.getResult(), 0, 1);
                mainRecycler.setAdapter(resultAdapter);
                emptyView.setVisibility(View.GONE);

                selectedTab = 0;
                selectTab(0);
            }
        });
    }

    /**
     * Marks the tab, then, if data is present, shows the list when that tab's list is non-empty
     * and the empty view otherwise. INVISIBLE keeps the hidden view's layout space, unlike GONE. A
     * position outside 0 to 5 changes no visibility.
     */
    public void selectTab(int position) {
        tabAdapter.setSelectedPosition(position);
        if (judicialBean != null) {
            switch (position) {
                case 0:
                    if (judicialBean.getLawSuitList().size() > 0) {
                        mainRecycler.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.INVISIBLE);
                        Log.i("test", "JudicialFragment >0");
                    } else {
                        mainRecycler.setVisibility(View.INVISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                        Log.i("test", "JudicialFragment ==0");
                    }
                    break;
                case 1:
                    if (judicialBean.getKtAnnouncementList().size() > 0) {
                        mainRecycler.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.INVISIBLE);
                    } else {
                        mainRecycler.setVisibility(View.INVISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (judicialBean.getZhixingList().size() > 0) {
                        mainRecycler.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.INVISIBLE);
                    } else {
                        mainRecycler.setVisibility(View.INVISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (judicialBean.getDishonestList().size() > 0) {
                        mainRecycler.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.INVISIBLE);
                    } else {
                        mainRecycler.setVisibility(View.INVISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (judicialBean.getCourtAnnouncementList().size() > 0) {
                        mainRecycler.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.INVISIBLE);
                    } else {
                        mainRecycler.setVisibility(View.INVISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (judicialBean.getSendAnnouncementList().size() > 0) {
                        mainRecycler.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.INVISIBLE);
                    } else {
                        mainRecycler.setVisibility(View.INVISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // A new adapter is built from the whole bean for every position while data is present,
            // with the position as its third argument and 1 as its fourth.
            resultAdapter = new JudicialAdapter(getActivity(), judicialBean, position, 1);
            mainRecycler.setAdapter(resultAdapter);
        } else {
            mainRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            int statusBarHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
            int recyclerMargin = statusBarHeight + 120;
            int tabHeight = DensityUtils2.dp2px(getActivity(), (float) 45);
            int navigationHeight = DensityUtils2.getNavigationBarHeight(getActivity());
            FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - recyclerMargin - tabHeight + 90);
            emptyView.setLayoutParams(emptyParams);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing the stored subscription drops a response that arrives after destruction, so
        // its callbacks never run against released views.
        if (tycDisposable != null) {
            tycDisposable.dispose();
        }
        super.onDestroy();
    }
}
