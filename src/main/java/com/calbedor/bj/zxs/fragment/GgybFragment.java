/*
 * Shows two paged lists fetched from a remote API for one company id, with two tab labels that
 * share one RecyclerView. lazyLoad binds the views and sizes the empty view, then reads the id
 * from the arguments and requests the first page of type 1. The load-more listener requests the
 * next page for whichever tab is current. Each list has its own page counter, list and adapter.
 * getTycData's callback fills the list matching the request type, advances that counter and
 * switches between the list and the empty view, while onClick changes tabs by reattaching a cached
 * adapter or fetching a first page.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.bj.zxs.adapter.GgybAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycGgybBean;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApiTYC;
import com.calbedor.bj.zxs.retrofit.net.TycReturnObserver;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GgybFragment extends LazyLoadFragment implements View.OnClickListener {

    RecyclerView recyclerView;

    /**
     * smartRefreshLayout and refreshLayout are both looked up with R.id.refreshLayout, so they
     * point at the same view: this name is used for visibility changes and the other for load-more
     * settings and finishLoadMore.
     */
    SmartRefreshLayout smartRefreshLayout;

    SmartRefreshLayout refreshLayout;

    LinearLayout hide_ggyb;
    LinearLayout emptyview;
    LinearLayout top_layout;

    LinearLayout main_layout;

    LinearLayoutManager layoutManager;
    GgybAdapter annouAdapter;
    GgybAdapter pdfAdapter;
    /**
     * Both lists stay null until the first page of their type succeeds, so onClick can use null to
     * mean "never fetched" as opposed to "fetched"; page 1 replaces the list and later pages
     * append to it.
     */
    List<TycGgybBean.PdfBean> annouList;
    List<TycGgybBean.PdfBean> pdfList;
    /**
     * Read from the arguments in lazyLoad and sent as the "keyword" query value on every request.
     */
    Long tycId;
    TextView xggg;
    TextView qyyb;

    int annouPageIndex = 1;//公告数据加载index
    int pdfPageIndex = 1;//研报数据加载index
    /**
     * QYYB and XGGG equal the request type values 0 and 1, so currentStyleIndex can be compared
     * directly with the type a response carries.
     */
    final int QYYB=0;
    final int XGGG=1;
    /**
     * Starts at XGGG, which matches lazyLoad's first request being type 1.
     */
    int currentStyleIndex = 1;//0==研报 1==信披报告
    @Override
    protected void lazyLoad() {
        if (isInit) {
            hide_ggyb = (LinearLayout) findViewById(R.id.hide_ggyb);

            smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
            emptyview = (LinearLayout) findViewById(R.id.emptyview);
            top_layout = (LinearLayout) findViewById(R.id.top_layout);
            // Measuring with UNSPECIFIED gives top_layout its natural height before any layout
            // pass, so getMeasuredHeight can be used in the height formula below.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            top_layout.measure(w, h);


            // Empty-view height is screenHeight - (top margin + 120) - 45dp + 90 - top_layout
            // height - 10dp; e.g. screen 2000px, top margin 80px, density 3, top_layout 150px
            // gives 2000 - 200 - 135 + 90 - 150 - 30 = 1575px.
            int mHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
            int scale45 = DensityUtils2.dip2px(getActivity(), 45);
            DensityUtils2.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppApplication.screenHeight - mHeight - scale45 +90- top_layout.getMeasuredHeight()-DensityUtils2.dip2px(getActivity(),10));
            emptyview.setLayoutParams(layoutParams);
            main_layout = (LinearLayout) findViewById(R.id.main_layout);
            // The content area gets the same minimum height as the empty view, so switching
            // between them keeps the page the same size.
            main_layout.setMinimumHeight(AppApplication.screenHeight - mHeight - scale45 + 90-top_layout.getMeasuredHeight()-DensityUtils2.dip2px(getActivity(),10));

            xggg = (TextView) findViewById(R.id.xggg);
            xggg.setOnClickListener(this);
            qyyb = (TextView) findViewById(R.id.qyyb);
            qyyb.setOnClickListener(this);

            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
            // Pull-to-refresh is off and content is disabled while a page loads, so reaching the
            // bottom is the only way to request more.
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setDisableContentWhenLoading(true);
            refreshLayout.setEnableRefresh(false);

            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page counters already hold the next page number because onSuccess
                    // increments them, so load-more passes them unchanged.
                    if (currentStyleIndex==XGGG){//0==研报 1==信披报告
                        Log.i("test","load annouPageIndex index="+annouPageIndex);
                        getTycData(tycId,1,annouPageIndex);
                    }else {
                        Log.i("test","load pdfPageIndex index="+pdfPageIndex);
                        getTycData(tycId,0,pdfPageIndex);
                    }
                }
            });
        }

        // Only the type 1 list is requested here; the type 0 list is first fetched when its tab is
        // clicked. Bundle.getLong returns 0 when "id" is missing.
        if (!isLoad) {

            Bundle bundle = getArguments();

            if (bundle != null) {
                tycId = bundle.getLong("id");
                Log.i("GgybFragment", "tycId=" + tycId);
                getTycData(tycId,1,annouPageIndex);
            }

        }
    }

    /**
     * performClick routes through onClick, so a tab switched from outside gets the same recoloring
     * and content change as a tap; the views must already be bound by lazyLoad.
     */
    public void clickXggg(){
        xggg.performClick();
    }
    public void clickQyyb(){
        qyyb.performClick();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xggg:
                currentStyleIndex = XGGG;
                // The colors come from theme attributes; getColor falls back to 0 (the literal 00
                // is octal zero) when the attribute doesn't resolve to a color.
                xggg.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_viewpager_title_selected}).getColor(0, 00));//定义在style
                qyyb.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_order_already}).getColor(0, 00));//定义在style
                // A fetched list is shown again through its cached adapter without a new request.
                // A null list means this type never loaded, so its page is requested; otherwise
                // the empty view is shown at the computed height.
                if (annouList != null && annouAdapter!=null) {
                    Log.i("GgybFragment", "null!=annouList");
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                    recyclerView.setAdapter(annouAdapter);
                } else if (annouList == null) {
                    Log.i("GgybFragment", "null==annouList");
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                    // annouPageIndex can only be 1 here, since the counter is incremented only in
                    // onSuccess, which also assigns annouList.
                    getTycData(tycId, 1, annouPageIndex);
                } else {
                    emptyview.setVisibility(View.VISIBLE);

                    int mHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
                    int scale45 = DensityUtils2.dip2px(getActivity(), 45);
                    DensityUtils2.getStatusBarHeight(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            AppApplication.screenHeight - mHeight - scale45 +90- top_layout.getMeasuredHeight()-DensityUtils2.dip2px(getActivity(),10));
                    emptyview.setLayoutParams(layoutParams);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.qyyb:
                // 0 is the QYYB value, and the type 0 list belongs to this tab.
                currentStyleIndex = 0;
                xggg.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_order_already}).getColor(0, 00));//定义在style
                qyyb.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_viewpager_title_selected}).getColor(0, 00));//定义在style
                if (pdfList != null&&pdfAdapter!=null) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                    recyclerView.setAdapter(pdfAdapter);
                    Log.i("GgybFragment", "null!=pdfList");
                } else if (pdfList == null) {
                    Log.i("GgybFragment", "getTycData");
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                    getTycData(tycId, 0, pdfPageIndex);
                } else {
                    emptyview.setVisibility(View.VISIBLE);
                    int mHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
                    int scale45 = DensityUtils2.dip2px(getActivity(), 45);
                    DensityUtils2.getStatusBarHeight(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            AppApplication.screenHeight - mHeight - scale45 +90- top_layout.getMeasuredHeight()-DensityUtils2.dip2px(getActivity(),10));
                    emptyview.setLayoutParams(layoutParams);
                    smartRefreshLayout.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    /**
     * type 0 fetches the list shown under qyyb and type 1 the list under xggg. The request runs on
     * the io scheduler and its callbacks run on the main thread, which lets them touch views
     * directly.
     */
    public void getTycData(Long tycId, int type, int pageIndex) {
        Log.i("tyc", "fragment7");
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", tycId);
        map.put("type", type);
        map.put("pageNum", pageIndex);
        IdeaApiTYC.getApiService().getTycAnnouncementReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TycReturnObserver<TycBaseBean<TycGgybBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(TycBaseBean<TycGgybBean> result) {
                        // Every success first shows the list and hides the empty view, and the
                        // branch below may reverse that when the accumulated list is empty.
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        emptyview.setVisibility(View.GONE);
                        // The request's own type picks the list, so a response that arrives after
                        // a tab switch still fills its own list. On page 1 it sets the shared
                        // RecyclerView's adapter only while its own tab is selected.
                        if (type==0) {
                            Log.i("GgybFragment", "pdfList size=" + result.getResult().getItems().size());
                            // A separate analytics event records whether this page came back
                            // empty.
                            if (result.getResult().getItems().size() > 0) {
                                MobclickAgent.onEvent(getActivity(),"tyc_research_report");
                            } else {
                                MobclickAgent.onEvent(getActivity(),"tyc_research_report_error");
                            }
                            // On page 1 the result list itself becomes pdfList and gets a new
                            // adapter. Later pages are appended to that same list and passed to
                            // setData so the adapter sees the combined items.
                            if (pdfPageIndex == 1) {
                                pdfList = result.getResult().getItems();
                                pdfAdapter = new GgybAdapter(getActivity(), pdfList);
                                if (currentStyleIndex == QYYB) recyclerView.setAdapter(pdfAdapter);
                            } else {
                                pdfList.addAll(result.getResult().getItems());
                                pdfAdapter.setData(pdfList);
                            }
                            // Incremented after every success, even an empty page, so the next
                            // load-more asks for the following page; after the first page it is 2.
                            pdfPageIndex++;

                            // The empty view and the "all loaded" toast appear only when the whole
                            // accumulated list is empty and this tab is the one showing.
                            if (pdfList.size() == 0 && currentStyleIndex == QYYB) {
                                Log.i("GgybFragment", "pdfList======================0");
                                //没有数据
                                emptyview.setVisibility(View.VISIBLE);
                                int mHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
                                int scale45 = DensityUtils2.dip2px(getActivity(), 45);
                                DensityUtils2.getStatusBarHeight(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        AppApplication.screenHeight - mHeight - scale45 +90- top_layout.getMeasuredHeight()-DensityUtils2.dip2px(getActivity(),10));
                                emptyview.setLayoutParams(layoutParams);
                                smartRefreshLayout.setVisibility(View.GONE);
                                ToastUtil.showToast(getActivity(), "已加载全部数据");
                            } else {
                                Log.i("GgybFragment", "pdfList!!!!!!======0");
                                //有数据
                                emptyview.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            // Ends the load-more footer that onLoadMore started, so another load
                            // can be triggered at the bottom.
                            refreshLayout.finishLoadMore();
                        }else if (type==1) {
                            Log.i("test", "annouList size=" + result.getResult().getItems().size());
                            if (result.getResult().getItems().size() > 0) {
                                MobclickAgent.onEvent(getActivity(),"tyc_announcement");
                            } else {
                                MobclickAgent.onEvent(getActivity(),"tyc_announcement_error");
                            }
                            if (annouPageIndex == 1) {
                                annouList = result.getResult().getItems();
                                annouAdapter = new GgybAdapter(getActivity(), annouList);
                                if (currentStyleIndex == XGGG) recyclerView.setAdapter(annouAdapter);
                            } else {
                                annouList.addAll(result.getResult().getItems());
                                annouAdapter.setData(annouList);
                            }
                            annouPageIndex++;

                            if (annouList.size() == 0 && currentStyleIndex == XGGG) {
                                Log.i("GgybFragment", "annouList======================0");
                                //没有数据
                                emptyview.setVisibility(View.VISIBLE);
                                int mHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
                                int scale45 = DensityUtils2.dip2px(getActivity(), 45);
                                DensityUtils2.getStatusBarHeight(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        AppApplication.screenHeight - mHeight - scale45 +90- top_layout.getMeasuredHeight()-DensityUtils2.dip2px(getActivity(),10));
                                emptyview.setLayoutParams(layoutParams);
                                smartRefreshLayout.setVisibility(View.GONE);
                                ToastUtil.showToast(getActivity(), "已加载全部数据");
                            } else {
                                Log.i("GgybFragment", "annouList!!!!!!======0");
                                //有数据
                                emptyview.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(TycBaseBean<TycGgybBean> result) {
                        Log.i("GgybFragment", "onFail=" + result.toString());
                        if (type==0) {
                            MobclickAgent.onEvent(getActivity(),"tyc_research_report_error");
                        } else {
                            MobclickAgent.onEvent(getActivity(),"tyc_announcement_error");
                        }
                        // 1 and 0 here are the XGGG and QYYB values; e.g. on the qyyb tab with
                        // pdfPageIndex 1, the empty view is shown.
                        if ((currentStyleIndex == 1 && annouPageIndex == 1) || (pdfPageIndex == 1 && currentStyleIndex == 0)) {
                            emptyview.setVisibility(View.VISIBLE);
                            int mHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
                            int scale45 = DensityUtils2.dip2px(getActivity(), 45);
                            DensityUtils2.getStatusBarHeight(getActivity());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    AppApplication.screenHeight - mHeight - scale45 +90- top_layout.getMeasuredHeight()-DensityUtils2.dip2px(getActivity(),10));
                            emptyview.setLayoutParams(layoutParams);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(getActivity(), "已加载全部数据");
                        }

                    }

                    @Override
                    public void onFinish() {
                        Log.i("test", "getTycDevelopment onFinish==");
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * No arguments are set here, so lazyLoad makes no request unless the caller supplies a bundle
     * with "id".
     */
    public static GgybFragment getInstance() {
        GgybFragment ggyb = new GgybFragment();
        return ggyb;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_ggyb;
    }
}
