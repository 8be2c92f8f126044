/*
 * Shows two lists, the entries of getRongziList and getTzList, fetched through IdeaApiTYC for the
 * id given in the arguments. When isInit is set, lazyLoad looks up the views and sets the
 * load-more listener, then calls getTycData while isLoad is false. onSuccess shows the first list
 * whole but shows at most 20 getTzList entries. Each later load-more event adds the next slice of
 * 20 from the same in-memory result to list. Headings, the divider and the empty view are shown or
 * hidden depending on which lists are empty, and onDestroy disposes the pending request.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.bj.zxs.adapter.RongZiAdapter;
import com.calbedor.bj.zxs.adapter.TouZiAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycDevelopment;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApiTYC;
import com.calbedor.bj.zxs.retrofit.net.TycReturnObserver;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevelopmentFragment extends LazyLoadFragment {

    //融资经历
    TextView rzjl;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    RongZiAdapter rongZiAdapter;
    //投资动态
    TextView tzdt;
    RecyclerView recyclerView_tz;
    LinearLayoutManager layoutManager2;
    TouZiAdapter touZiAdapter;
    //分割线
    View divider;
    SmartRefreshLayout refreshLayout;
    /**
     * Counts the getTzList pages already shown. onSuccess raises it to 1 after the first slice,
     * and each load-more event adds one.
     */
    int pageIndex = 0;

    /**
     * Holds the getTzList entries shown so far when there are more than 20. It stays empty when
     * the whole list fits in the first slice.
     */
    List<TycDevelopment.TouZi> list = new ArrayList<>();
    //是否已无更多数据
    boolean noMore = false;
    Long tycId;
    TycDevelopment tycDevelopment;
    /**
     * The latest subscription from getTycData, kept so that onDestroy can cancel it.
     */
    Disposable disposable;

    LinearLayout main_layout;
    //空布局
    LinearLayout emptyview;

    /**
     * Returns a new instance with no arguments. The caller must set arguments holding a long "id"
     * before lazyLoad for any data to load.
     */
    public static DevelopmentFragment getInstance() {
        DevelopmentFragment fragment = new DevelopmentFragment();
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Finding views and setting the listener run only when isInit is set. The request below is
        // gated separately by isLoad.
        if (isInit) {
            //空布局
            emptyview = (LinearLayout) findViewById(R.id.emptyview);
            int height = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
            int pjyj = DensityUtils2.dip2px(getActivity(), 45);
            // Worked example: with a top margin of 80 px, height = 200. If dip2px returns 135 and
            // AppApplication.screenHeight is 2000, then suofang = 2000 - 200 - 135 + 80 = 1745 px,
            // the empty view's height.
            int suofang = AppApplication.screenHeight - height - pjyj + 80;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, suofang);
            emptyview.setLayoutParams(layoutParams);
            //主布局
            main_layout = (LinearLayout) findViewById(R.id.main_layout);
            // The main layout gets the same value as its minimum height, so it covers the same
            // area as the empty view.
            main_layout.setMinimumHeight(AppApplication.screenHeight - height - pjyj + 80);
            Log.i("test", "tycId=" + tycId);
            divider = findViewById(com.brivetix.jingwei.R.id.divider);
            //融资经历
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView_rz);
            recyclerView_tz = (RecyclerView) findViewById(R.id.recyclerView_tz);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            layoutManager2 = new LinearLayoutManager(getActivity());
            recyclerView_tz.setLayoutManager(layoutManager2);
            rzjl = (TextView) findViewById(R.id.rzjl);
            tzdt = (TextView) findViewById(R.id.tzdt);
            rzjl.getPaint().setFakeBoldText(true);
            tzdt.getPaint().setFakeBoldText(true);
            refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
            refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
            refreshLayout.setEnableRefresh(false);//禁用下拉刷新
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    Log.i("test", "pageIndex=" + pageIndex);
                    Log.i("test", "list size1=" + list.size());
                    // 只有超过首页20条时才分页加载
                    if (!noMore && touZiAdapter != null && tycDevelopment.getTzList().size() > 20) {
                        // Example with 45 entries. onSuccess showed entries 0-19 and set pageIndex
                        // to 1. The first event gets 1*20+20 = 40 < 45 and adds 20-39. The second
                        // gets 60 >= 45, adds 40-44 and sets noMore. A third event only shows the
                        // toast.
                        if (pageIndex * 20 + 20 >= tycDevelopment.getTzList().size()) {
                            list.addAll(tycDevelopment.getTzList().subList(pageIndex * 20, tycDevelopment.getTzList().size()));
                            noMore = true; //此情况下不可继续加载更多
                            Log.i("test", "list size2=" + list.size());
                        } else {
                            list.addAll(tycDevelopment.getTzList().subList(pageIndex * 20, pageIndex * 20 + 20));
                            Log.i("test", "list size3=" + list.size());
                        }

                        // Gives the adapter the whole list built so far, not just the new slice.
                        touZiAdapter.setData(list);
                    } else {
                        // Reached when every slice is shown, when no adapter exists yet, or when
                        // getTzList has 20 or fewer entries.
                        ToastUtil.showToast(getActivity(), getString(R.string.no_more_data));
                    }
                    // The load-more spinner is finished and pageIndex goes up on every event, the
                    // toast branch included.
                    refreshLayout.finishLoadMore();
                    pageIndex++;
                }
            });
        }
        // bundle.getLong returns 0 when "id" is missing, and that 0 is still sent as the keyword.
        if (!isLoad) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                tycId = bundle.getLong("id");
                Log.i("test", "tycId=" + tycId);
                getTycData(tycId);
            }
        }
    }

    /**
     * Sends key as "keyword", makes the request on the io scheduler and handles the result on the
     * main thread. doOnSubscribe keeps the Disposable for onDestroy.
     */
    public void getTycData(Long key) {
        Log.i("tyc", "fragment5");
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", key);
        IdeaApiTYC.getApiService().getTycDevelopment(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        disposable = d;
                    }
                })
                .subscribe(new TycReturnObserver<TycBaseBean<TycDevelopment>>(getActivity(), false) {
                    @Override
                    public void onSuccess(TycBaseBean<TycDevelopment> tycDevelopmentTycBaseBean) {
                        Log.i("test", "onSuccess getTycDevelopment==" + tycDevelopmentTycBaseBean.getResult().toString());
                        MobclickAgent.onEvent(getActivity(), "tyc_development");
                        // Stored in the field so the load-more listener can slice getTzList later
                        // without a new request.
                        tycDevelopment = tycDevelopmentTycBaseBean.getResult();
                        if (tycDevelopment.getRongziList().size() > 0) {
                            // Nested scrolling is turned off for this list, so scrolling is left
                            // to the layout around it.
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setNestedScrollingEnabled(false);
                            rongZiAdapter = new RongZiAdapter(getActivity(), tycDevelopment.getRongziList());
                            recyclerView.setAdapter(rongZiAdapter);
                            rzjl.setVisibility(View.VISIBLE);
                            // Reads the theme attribute vtalk_jwyjy as a color, with 0 when the
                            // theme does not define it.
                            int color = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                            SpannableStringBuilder spannableString = new SpannableStringBuilder("融资经历 " + tycDevelopment.getRongziList().size());
                            // Colors characters 0-3, the four-character label, and leaves the
                            // space and the count in the default color.
                            spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            rzjl.setText(spannableString);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            rzjl.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }

                        if (tycDevelopment.getTzList().size() > 0) {
                            // With more than 20 entries, the adapter and list start with the first
                            // 20 and the rest wait for load-more. With 20 or fewer, the adapter
                            // gets them all and list stays empty.
                            if (tycDevelopment.getTzList().size() > 20) {
                                touZiAdapter = new TouZiAdapter(getActivity(), tycDevelopment.getTzList().subList(0, 20));
                                list.addAll(tycDevelopment.getTzList().subList(0, 20));
                            } else {
                                touZiAdapter = new TouZiAdapter(getActivity(), tycDevelopment.getTzList());
                            }
                            // Marks the first slice as shown, so the first load-more starts at
                            // index 20.
                            pageIndex++;
                            recyclerView_tz.setAdapter(touZiAdapter);
                            tzdt.setVisibility(View.VISIBLE);
                            int color = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                            // The heading count is the full getTzList size, not the number shown
                            // so far.
                            SpannableStringBuilder spannableString = new SpannableStringBuilder("投资动态 " + tycDevelopment.getTzList().size());
                            spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tzdt.setText(spannableString);
                            recyclerView_tz.setVisibility(View.VISIBLE);
                        } else {
                            tzdt.setVisibility(View.GONE);
                            recyclerView_tz.setVisibility(View.GONE);
                        }
                        //若任一模块无数据，分割线不显示
                        if (tycDevelopment.getRongziList().size() == 0 || tycDevelopment.getTzList().size() == 0) {
                            divider.setVisibility(View.GONE);
                        }
                        //若两个模块均无数据，显示空布局
                        if (tycDevelopment.getRongziList().size() == 0 && tycDevelopment.getTzList().size() == 0) {
                            emptyview.setVisibility(View.VISIBLE);
                            // The empty view is resized with the same formula used in lazyLoad.
                            int height = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
                            int pjyj = DensityUtils2.dip2px(getActivity(), 45);
                            int suofang = AppApplication.screenHeight - height - pjyj + 80;
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, suofang);
                            emptyview.setLayoutParams(layoutParams);
                        }
                        //若均有数据，分割线显示
                        if (tycDevelopment.getRongziList().size() != 0 && tycDevelopment.getTzList().size() != 0) {
                            divider.setVisibility(View.VISIBLE);
                        }
                        //若任意有数据，空布局不显示
                        if (tycDevelopment.getRongziList().size() != 0 || tycDevelopment.getTzList().size() != 0) {
                            emptyview.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(TycBaseBean<TycDevelopment> tycDevelopmentTycBaseBean) {
                        // On failure, both headings, both lists and the divider are hidden and the
                        // empty view is shown at the computed height, whatever the earlier state
                        // was.
                        MobclickAgent.onEvent(getActivity(), "tyc_development_error");

                        rzjl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        tzdt.setVisibility(View.GONE);
                        recyclerView_tz.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        emptyview.setVisibility(View.VISIBLE);
                        int height = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
                        int pjyj = DensityUtils2.dip2px(getActivity(), 45);
                        int suofang = AppApplication.screenHeight - height - pjyj + 80;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, suofang);
                        emptyview.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onFinish() {
                        Log.i("test", "getTycDevelopment onFinish==");
                    }
                });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_development;
    }

    @Override
    public void onDestroy() {
        // Disposing stops a pending request from reaching onSuccess or onFail after the fragment
        // is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
