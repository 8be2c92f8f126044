/*
 * Shows two paged lists of report entries for one id: an announcements tab (request type 1,
 * currentTab 1) and a PDF report tab (type 0, currentTab 0). Both tabs share a single RecyclerView
 * whose adapter is swapped when the tab changes. Once the view exists, loadData binds views and
 * sizes the empty view; while isLoaded is false it also reads the "id" argument and requests the
 * first announcements page. Each tab keeps its own list, adapter and next-page index, which
 * loadTycReports fills, and load-more requests the next page for whichever tab is current. When a
 * tab has no entries, or its first page fails, an empty view sized to the space below the top
 * layout replaces the list.
 */
package app.news.detail;

import android.os.Bundle;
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
import com.calbedor.bj.zxs.adapter.PdfListAdapter;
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

public class TycReportFragment extends LazyLoadFragment implements View.OnClickListener {
    /**
     * Next page to request for each tab; each starts at 1 and advances after each successful
     * response of that type.
     */
    int pdfPageIndex = 1;
    int annouPageIndex = 1;
    /**
     * Visible tab: 1 for announcements and 0 for PDF reports, the same values as the request type.
     */
    int currentTab = 1;
    /**
     * Null until that tab's first page arrives; onClick uses null to tell a tab that was never
     * loaded from one that was.
     */
    List<TycGgybBean.PdfBean> annouList;
    List<TycGgybBean.PdfBean> pdfList;
    final int kindPdf = 0;
    final int kindAnnou = 1;
    RecyclerView recyclerView;
    TextView annouTab;
    TextView pdfTab;
    LinearLayout emptyView;
    LinearLayout topLayout;
    LinearLayout hideGgybLayout;
    LinearLayout mainLayout;
    LinearLayoutManager layoutManager;

    PdfListAdapter annouAdapter;
    PdfListAdapter pdfAdapter;

    /**
     * Both refresh layout fields are looked up with R.id.refreshLayout. refreshLayout drives
     * load-more, while secondRefreshLayout is hidden and shown opposite emptyView.
     */
    SmartRefreshLayout refreshLayout;
    SmartRefreshLayout secondRefreshLayout;
    /**
     * Taken from the "id" argument and sent as the keyword of every request; it stays null until
     * the arguments are read.
     */
    Long tycId;

    /**
     * Sets no arguments, so the caller must supply an "id" long argument or loadData sends no
     * request.
     */
    public static TycReportFragment newInstance() {
        TycReportFragment fragment = new TycReportFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ggyb;
    }

    @Override
    protected void loadData() {
        // View lookups and sizing run only once the view is created; the first request below is
        // gated separately by isLoaded.
        if (viewCreated) {
            hideGgybLayout = (LinearLayout) findViewById2(R.id.hide_ggyb);
            secondRefreshLayout = (SmartRefreshLayout) findViewById2(R.id.refreshLayout);
            emptyView = (LinearLayout) findViewById2(R.id.emptyview);
            topLayout = (LinearLayout) findViewById2(R.id.top_layout);
            // Measuring with UNSPECIFIED specs gives topLayout a measured height before any layout
            // pass, and the height formula below subtracts that height.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            topLayout.measure(w, h);
            // The empty view and main layout fill the screen height left below the top layout
            int px = 90 + 30;
            int screenTopMargin = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
            // Worked example: screenTopMargin 60 gives screenCount 180. If appScreenHeight is 2000,
            // dpToPx(45) is 135, the top layout measures 300 and dpToPx(10) is 30, the height is
            // 2000 - 180 - 135 + 90 - 300 - 30 = 1445.
            int screenCount = screenTopMargin + px;
            int pdfLms = DensityUtils2.dpToPx(getActivity(), 45);
            DensityUtils2.getTopHeight(getActivity());
            LinearLayout.LayoutParams emptyPmever = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - screenCount - pdfLms + 90 - topLayout.getMeasuredHeight() - DensityUtils2.dpToPx(getActivity(), 10));
            emptyView.setLayoutParams(emptyPmever);

            mainLayout = (LinearLayout) findViewById2(R.id.main_layout);
            // The main layout gets the same value as a minimum height, so it fills that area even
            // when the list is short.
            mainLayout.setMinimumHeight(AppApplication.appScreenHeight - screenCount - pdfLms + 90 - topLayout.getMeasuredHeight() - DensityUtils2.dpToPx(getActivity(), 10));


            annouTab = (TextView) findViewById2(R.id.xggg);
            annouTab.setOnClickListener(this);

            pdfTab = (TextView) findViewById2(R.id.qyyb);
            pdfTab.setOnClickListener(this);

            recyclerView = (RecyclerView) findViewById2(R.id.recyclerView);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            refreshLayout = (SmartRefreshLayout) findViewById2(R.id.refreshLayout);
            // Pull-down refresh is off; this layout is used only for load-more.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // The page indices already point past the last page loaded: after the first
                    // announcements page succeeds, annouPageIndex is 2, so load-more asks for page
                    // 2.
                    if (currentTab == 1) {
                        Log.i("test", "load annouPageIndex index=" + annouPageIndex);
                        loadTycReports(tycId, 1, annouPageIndex);
                    } else {
                        Log.i("test", "load pdfPageIndex index=" + pdfPageIndex);
                        loadTycReports(tycId, 0, pdfPageIndex);
                    }
                }
            });
        }

        // Only the announcements tab is requested up front; the PDF tab is first requested when it
        // is selected in onClick.
        if (!isLoaded) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Bundle.getLong returns 0 when the "id" key is missing.
                tycId = arguments.getLong("id");
                Log.i("GgybFragment", "tycId=" + tycId);
                loadTycReports(tycId, 1, annouPageIndex);
            }
        }
    }


    /**
     * performClick runs onClick as a tap would, so switching tabs from outside uses the same state
     * changes.
     */
    public void clickPdfTab() {
        pdfTab.performClick();
    }

    public void clickAnnouTab() {
        annouTab.performClick();
    }

    /**
     * Sets currentTab and the tab colours, then picks one of three cases for the chosen tab. A
     * loaded list with an adapter is reattached. A list that is still null triggers a request for
     * the tab's current page. A list that exists without an adapter shows the sized empty view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xggg:
                currentTab = 1;
                // Each tab's colour is read from a theme attribute, the selected one for the
                // active tab and the other for the inactive one; 0 (transparent) is the fallback
                // when the theme lacks the attribute.
                annouTab.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_viewpager_title_selected}).getColor(0, 0x00000000));
                pdfTab.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_order_already}).getColor(0, 0x00000000));
                if (null != annouList && null != annouAdapter) {
                    Log.i("GgybFragment", "null!=annouList");
                    secondRefreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setAdapter(annouAdapter);
                } else if (null == annouList) {
                    Log.i("GgybFragment", "null==annouList");
                    secondRefreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    loadTycReports(tycId, 1, annouPageIndex);
                } else {
                    // Same height as computed in loadData: screen height minus the top margin, the
                    // fixed offsets, the 45 dp and 10 dp terms and the measured top layout.
                    emptyView.setVisibility(View.VISIBLE);
                    int px = 90 + 30;
                    int screenTopMargin = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
                    int screenCount = screenTopMargin + px;
                    int pdfLms = DensityUtils2.dpToPx(getActivity(), 45);
                    DensityUtils2.getTopHeight(getActivity());
                    LinearLayout.LayoutParams emptyPmever = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - screenCount - pdfLms + 90 - topLayout.getMeasuredHeight() - DensityUtils2.dpToPx(getActivity(), 10));
                    emptyView.setLayoutParams(emptyPmever);
                    secondRefreshLayout.setVisibility(View.GONE);

                }
                break;
            case R.id.qyyb:
                // Mirror of the announcements case, with the colours swapped and the PDF list,
                // adapter and page index.
                currentTab = 0;
                annouTab.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_order_already}).getColor(0, 0x00000000));
                pdfTab.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_viewpager_title_selected}).getColor(0, 0x00000000));

                if (null != pdfList && null != pdfAdapter) {
                    secondRefreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setAdapter(pdfAdapter);
                    Log.i("GgybFragment", "null!=pdfList");
                } else if (null == pdfList) {
                    Log.i("GgybFragment", "getTycData");
                    secondRefreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    loadTycReports(tycId, 0, pdfPageIndex);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    int px = 90 + 30;
                    int screenTopMargin = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
                    int screenCount = screenTopMargin + px;
                    int pdfLms = DensityUtils2.dpToPx(getActivity(), 45);
                    DensityUtils2.getTopHeight(getActivity());
                    LinearLayout.LayoutParams emptyPmever = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - screenCount - pdfLms + 90 - topLayout.getMeasuredHeight() - DensityUtils2.dpToPx(getActivity(), 10));
                    emptyView.setLayoutParams(emptyPmever);
                    secondRefreshLayout.setVisibility(View.GONE);

                }
                break;
        }
    }

    /**
     * Requests one page of the given type for keyword, sending all three values as strings. The
     * success path updates the state of the requested type and touches the visible list only where
     * currentTab matches.
     */
    public void loadTycReports(final Long keyword, final int type, final int pageNum) {
        Log.i("tyc", "fragment7");
        Map<String, String> params = new HashMap();
        params.put("keyword", String.valueOf(keyword));
        params.put("type", String.valueOf(type));
        params.put("pageNum", String.valueOf(pageNum));

        IdeaApiTYC.getApiService().getTycAnnouncementReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TycReturnObserver<TycBaseBean<TycGgybBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(TycBaseBean<TycGgybBean> result) {
                        // Drops a response whose page is no longer that type's next page. Example:
                        // if page 2 is requested twice, the first success advances pdfPageIndex to
                        // 3, and the second response (pageNum 2) is ignored instead of being
                        // appended again.
                        if ((type == 0 && pageNum != pdfPageIndex) || (type == 1 && pageNum != annouPageIndex))
                            return;
                        secondRefreshLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        if (type == 0) {//pdfList
                            Log.i("GgybFragment", "pdfList size=" + result.getResult().getItems().size());
                            // Records an analytics event, a success event when items came back and
                            // an error event when the page was empty.
                            if (result.getResult().getItems().size() > 0)
                                MobclickAgent.onEvent(getActivity(), "tyc_research_report");
                            else
                                MobclickAgent.onEvent(getActivity(), "tyc_research_report_error");
                            // The first page replaces the list and builds a new adapter; it is
                            // attached only when the PDF tab is visible, otherwise onClick
                            // attaches it later.
                            if (pdfPageIndex == 1) {
                                pdfList = result.getResult().getItems();
                                pdfAdapter = new PdfListAdapter(getActivity(), pdfList);
                                if (currentTab == 0) recyclerView.setAdapter(pdfAdapter);
                            } else {
                                // Later pages are appended to the existing list, which is passed
                                // back to the adapter through setPdfs.
                                pdfList.addAll(result.getResult().getItems());
                                pdfAdapter.setPdfs(pdfList);
                            }
                            // Advances even when the page was empty, so the next load-more asks
                            // for the page after it.
                            pdfPageIndex++;
                            // An empty list on the visible tab swaps the list for the sized empty
                            // view and shows a toast; otherwise the list stays visible.
                            if (pdfList.size() == 0 && currentTab == 0) {
                                Log.i("GgybFragment", "pdfList======================0");
                                emptyView.setVisibility(View.VISIBLE);
                                int px = 90 + 30;
                                int screenTopMargin = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
                                int screenCount = screenTopMargin + px;
                                int pdfLms = DensityUtils2.dpToPx(getActivity(), 45);
                                DensityUtils2.getTopHeight(getActivity());
                                LinearLayout.LayoutParams emptyPmever = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - screenCount - pdfLms + 90 - topLayout.getMeasuredHeight() - DensityUtils2.dpToPx(getActivity(), 10));
                                emptyView.setLayoutParams(emptyPmever);
                                secondRefreshLayout.setVisibility(View.GONE);
                                ToastUtil.showToast(getActivity(), "已加载全部数据");
                            } else {
                                Log.i("GgybFragment", "pdfList!!!!!!======0");
                                emptyView.setVisibility(View.GONE);
                                secondRefreshLayout.setVisibility(View.VISIBLE);
                            }

                            // Stops the load-more indicator once the page has been applied.
                            refreshLayout.finishLoadMore();
                        } else if (type == 1) {//annouList
                            Log.i("test", "annouList size=" + result.getResult().getItems().size());
                            if (result.getResult().getItems().size() > 0)
                                MobclickAgent.onEvent(getActivity(), "tyc_announcement");
                            else
                                MobclickAgent.onEvent(getActivity(), "tyc_announcement_error");

                            // Same handling as the PDF branch, using the announcement list,
                            // adapter and index, and attaching the adapter only when currentTab is
                            // 1.
                            if (annouPageIndex == 1) {
                                annouList = result.getResult().getItems();
                                annouAdapter = new PdfListAdapter(getActivity(), annouList);
                                if (currentTab == 1) recyclerView.setAdapter(annouAdapter);
                            } else {
                                annouList.addAll(result.getResult().getItems());
                                annouAdapter.setPdfs(annouList);
                            }

                            // Advances after every response of this type, so the next load-more
                            // requests the following page even if this one was empty.
                            annouPageIndex++;
                            if (annouList.size() == 0 && currentTab == 1) {
                                emptyView.setVisibility(View.VISIBLE);
                                int px = 90 + 30;
                                int screenTopMargin = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
                                int screenCount = screenTopMargin + px;
                                int pdfLms = DensityUtils2.dpToPx(getActivity(), 45);
                                DensityUtils2.getTopHeight(getActivity());
                                LinearLayout.LayoutParams emptyPmever = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - screenCount - pdfLms + 90 - topLayout.getMeasuredHeight() - DensityUtils2.dpToPx(getActivity(), 10));
                                emptyView.setLayoutParams(emptyPmever);
                                secondRefreshLayout.setVisibility(View.GONE);
                                ToastUtil.showToast(getActivity(), "已加载全部数据");
                            } else {
                                Log.i("GgybFragment", "annouList!!!!!!======0");
                                emptyView.setVisibility(View.GONE);
                                secondRefreshLayout.setVisibility(View.VISIBLE);
                            }

                            refreshLayout.finishLoadMore();
                        }


                    }

                    @Override
                    public void onFail(TycBaseBean<TycGgybBean> result) {
                        Log.i("GgybFragment", "onFail=" + result.toString());
                        if (type == 0)
                            MobclickAgent.onEvent(getActivity(), "tyc_research_report_error");
                        else
                            MobclickAgent.onEvent(getActivity(), "tyc_announcement_error");

                        // Decided by the visible tab and its index, not by the failed request's
                        // type. A tab still on page 1 shows the sized empty view; otherwise a
                        // toast says all data is loaded and the list stays as it was.
                        if ((currentTab == 1 && annouPageIndex == 1) || (pdfPageIndex == 1 && currentTab == 0)) {
                            emptyView.setVisibility(View.VISIBLE);
                            int px = 90 + 30;
                            int screenTopMargin = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
                            int screenCount = screenTopMargin + px;
                            int pdfLms = DensityUtils2.dpToPx(getActivity(), 45);
                            DensityUtils2.getTopHeight(getActivity());
                            LinearLayout.LayoutParams emptyPmever = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - screenCount - pdfLms + 90 - topLayout.getMeasuredHeight() - DensityUtils2.dpToPx(getActivity(), 10));
                            emptyView.setLayoutParams(emptyPmever);
                            secondRefreshLayout.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(getActivity(), "已加载全部数据");
                            return;
                        }
                    }

                    // Stops the load-more indicator whether the request succeeded or failed.
                    @Override
                    public void onFinish() {
                        Log.i("test", "getTycDevelopment onFinish==");
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
