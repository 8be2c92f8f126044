/*
 * Shows six tabs of court-record lists for one item fetched by id. lazyLoad builds the tab strip
 * and list when isInit is set, then, if isLoad is not set and arguments exist, reads the long "id"
 * and calls getTycData. The request runs on an io thread and reports on the main thread, where
 * onSuccess stores the result in tycJudicialBean, sets selectIndex to 0 and calls showData.
 * showData runs after the response or after a tab click: it highlights the tab, shows either the
 * list or the empty view depending on the matching list's size, and rebuilds the adapter. The
 * subscription is kept in tycDisposable so that onDestroy can dispose of it.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.JudicialAdapter;
import com.calbedor.bj.zxs.adapter.TycSecondTabAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycJudicialBean;
import com.calbedor.bj.zxs.event.TycJudicialClickEvent;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApiTYC;
import com.calbedor.bj.zxs.retrofit.net.TycReturnObserver;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JudicialFragment extends LazyLoadFragment {
    @Override
    protected void lazyLoad() {
        // initTab must run before initView, because initView hands the tabs list to the tab
        // adapter.
        if (isInit) {
            initTab();
            initView();
        }
        if (!isLoad) {
            // With no arguments nothing is fetched, and the views keep their layout-time
            // visibility.
            Bundle  bundle=   getArguments();
            if(bundle!=null){
                tycId=bundle.getLong("id");
                Log.i("test","tycId="+tycId);
                getTycData(tycId);
            }

        }
    }

    /**
     * Tab titles filled by initTab; index i here matches case i in showData.
     */
    List<String> tabs = new ArrayList<>();
    LinearLayout emptyview;
    LinearLayoutManager layoutManager;
    LinearLayoutManager layoutManager2;
    LinearLayoutManager layoutManager3;
    TycSecondTabAdapter tycSecondTabAdapter;
    /**
     * -1 means no tab shown yet; it is set by a tab click, or to 0 after a successful fetch, and
     * initView reapplies it when the views are rebuilt.
     */
    int selectIndex=-1;
    RecyclerView recyclerView_hor;
    RecyclerView recyclerView;
    JudicialAdapter judicialAdapter;
    FrameLayout  main_layout;

    private void initView() {
        Log.i("test","JudicialFragment initView");
        // Horizontal manager that refuses vertical scrolling, so the tab strip only scrolls
        // sideways.
        layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;

            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_hor = (RecyclerView) findViewById(R.id.recyclerView_hor);
        // The tab strip is 40dp tall with 10dp left and top margins, converted to pixels by
        // dip2px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(getActivity(), 40));
        params.setMargins(DensityUtils2.dip2px(getActivity(), 10), DensityUtils2.dip2px(getActivity(), 10), 0, 0);
        recyclerView_hor.setLayoutParams(params);
        recyclerView_hor.setLayoutManager(layoutManager2);
        tycSecondTabAdapter = new TycSecondTabAdapter(getActivity(), tabs);
        recyclerView_hor.setAdapter(tycSecondTabAdapter);
        emptyview = (LinearLayout) findViewById(R.id.emptyview);
        // Empty view height is screenHeight - (top margin + 120) - 45dp + 90; with screenHeight
        // 2000, a top margin of 60 and 45dp converting to 135, that is 2000 - 180 - 135 + 90 =
        // 1775.
        int sub = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
        int tablayhei = DensityUtils2.dip2px(getActivity(), 45);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppApplication.screenHeight - sub - tablayhei+90);
        emptyview.setLayoutParams(params2);
        // main_layout gets the same value as a minimum height, so the frame is at least as tall as
        // the empty view.
        main_layout=(FrameLayout)findViewById(R.id.main_layout);
        main_layout.setMinimumHeight(AppApplication.screenHeight - sub - tablayhei+90);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;

            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Restores the last chosen tab when the views are rebuilt after data or a click already
        // set selectIndex.
        if(selectIndex!=-1){
            showData(selectIndex);
        }
        // A click records the index, refreshes the list for that tab, and posts a
        // TycJudicialClickEvent with the same index on the default EventBus.
        tycSecondTabAdapter.setOnItemClickListener(new TycSecondTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                selectIndex = pos;
                showData(pos);
                EventBus.getDefault().post(new TycJudicialClickEvent(pos));
            }
        });

    }


    /**
     * Takes a tab index from 0 to 5 and always recolours the tab first. With data, each case shows
     * recyclerView and makes emptyview INVISIBLE (it keeps its space) when the matching list is
     * non-empty, and does the reverse when it is empty; then a new JudicialAdapter is built for
     * pos. Any other index changes no visibility but still gets a new adapter.
     */
    public void showData(int pos){
        tycSecondTabAdapter.updateColor(pos);
        // tycJudicialBean stays null until onSuccess stores a response.
        if(tycJudicialBean!=null){
            switch (pos) {
                case 0:
                    if (tycJudicialBean.getLawSuitList().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyview.setVisibility(View.INVISIBLE);
                        Log.i("test", "JudicialFragment >0");
                    } else {
                        recyclerView.setVisibility(View.INVISIBLE);
                        emptyview.setVisibility(View.VISIBLE);
                        Log.i("test", "JudicialFragment ==0");
                    }
                    break;
                case 1:
                    if (tycJudicialBean.getKtAnnouncementList().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyview.setVisibility(View.INVISIBLE);
                    } else {
                        recyclerView.setVisibility(View.INVISIBLE);
                        emptyview.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (tycJudicialBean.getZhixingList().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyview.setVisibility(View.INVISIBLE);
                    } else {
                        recyclerView.setVisibility(View.INVISIBLE);
                        emptyview.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (tycJudicialBean.getDishonestList().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyview.setVisibility(View.INVISIBLE);
                    } else {
                        recyclerView.setVisibility(View.INVISIBLE);
                        emptyview.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (tycJudicialBean.getCourtAnnouncementList().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyview.setVisibility(View.INVISIBLE);
                    } else {
                        recyclerView.setVisibility(View.INVISIBLE);
                        emptyview.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (tycJudicialBean.getSendAnnouncementList().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyview.setVisibility(View.INVISIBLE);
                    } else {
                        recyclerView.setVisibility(View.INVISIBLE);
                        emptyview.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            judicialAdapter = new JudicialAdapter(getActivity(), tycJudicialBean, pos,1);
            recyclerView.setAdapter(judicialAdapter);
        }else{
            // Without data the list is GONE and the empty view is resized with the same formula as
            // in initView.
            recyclerView.setVisibility(View.GONE);
            emptyview.setVisibility(View.VISIBLE);
            int sub = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
            int tablayhei = DensityUtils2.dip2px(getActivity(), 45);
            int statusHei = DensityUtils2.getStatusBarHeight(getActivity());
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppApplication.screenHeight - sub - tablayhei+90);
            emptyview.setLayoutParams(params2);
        }

    }
    TycJudicialBean tycJudicialBean;

    /**
     * Boxed from bundle.getLong, which gives 0 when the "id" key is absent.
     */
    Long tycId;
    private Disposable tycDisposable;
    /**
     * Sends the id under the key "keyword". observeOn(mainThread) lets the callbacks touch views,
     * and doOnSubscribe keeps the Disposable for onDestroy.
     */
    public void getTycData(Long id) {
        Log.i("tyc","fragment6");
        Map<String, Object> params = new HashMap();
        params.put("keyword", id);
        IdeaApiTYC.getApiService()
                .getTycJudicial(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        tycDisposable = d;
                    }
                })
                .subscribe(new TycReturnObserver<TycBaseBean<TycJudicialBean>>(getActivity(),false) {
                    @Override
                    public void onSuccess(TycBaseBean<TycJudicialBean> response) {
                        Log.i("test", "getTycJudicial response==" + response.getResult().getKtAnnouncementList().toString());
                        tycJudicialBean = response.getResult();
                        //友盟统计
                        MobclickAgent.onEvent(getActivity(), "tyc_judicial");

                        // An adapter for tab 0 is set here, then showData(0) builds another one
                        // for tab 0 and decides the final visibility, overriding the GONE set on
                        // emptyview.
                        judicialAdapter = new JudicialAdapter(getActivity(), response.getResult(), 0,1);
                        recyclerView.setAdapter(judicialAdapter);

                        emptyview.setVisibility(View.GONE);
                        selectIndex=0;
                        showData(selectIndex);

                    }

                    @Override
                    public void onFail(TycBaseBean<TycJudicialBean> response) {
                        //友盟统计
                        MobclickAgent.onEvent(getActivity(), "tyc_judicial_error");
                        Log.i("test", "getTycJudicial onFail==" + response.toString());
                        // On failure the list is GONE and the empty view is shown, with the
                        // initView height formula but +80 instead of +90, so it is 10 smaller.
                        recyclerView.setVisibility(View.GONE);
                        emptyview.setVisibility(View.VISIBLE);
                        int sub = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
                        int tablayhei = DensityUtils2.dip2px(getActivity(), 45);
                        int statusHei = DensityUtils2.getStatusBarHeight(getActivity());
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppApplication.screenHeight - sub - tablayhei + 80);
                        emptyview.setLayoutParams(params);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }


    /**
     * No arguments are set here, so lazyLoad fetches nothing unless the caller adds a Bundle with
     * a long "id".
     */
    public static JudicialFragment getInstance() {
        JudicialFragment fragment = new JudicialFragment();
        return fragment;
    }

    /**
     * Clearing first keeps repeated calls from duplicating titles; the order fixes the tab index
     * that showData and JudicialAdapter receive.
     */
    private void initTab() {
        tabs.clear();
        tabs.add("法律诉讼");
        tabs.add("开庭公告");
        tabs.add("被执行人");
        tabs.add(" 失信人 ");
        tabs.add("法院公告");
        tabs.add("送达公告");
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_judicial;
    }

    @Override
    public void onDestroy() {
        // tycDisposable is null if no request was ever subscribed; disposing stops a pending
        // response from reaching views of a destroyed fragment.
        if (tycDisposable != null) {
            tycDisposable.dispose();
        }
        super.onDestroy();
    }
}
