/*
 * Shows a company's financing history and investment records, fetched with one request through
 * IdeaApiTYC for the id passed in the fragment arguments. The lazy-load hook binds views first,
 * then starts the request once. The request runs on an io thread and reports back on the main
 * thread, where the two lists and their titles are filled or hidden. The financing list is shown
 * in full. The investment list is shown 20 items at a time, and later pages come from slices of
 * the one response as the user pulls to load more. pageIndex, touZiList and allTouZiLoaded carry
 * the paging state between onSuccess and the load-more listener, and onDestroy disposes the
 * request.
 */
package app.news.detail;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycDevelopment;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApiTYC;
import com.calbedor.bj.zxs.retrofit.net.TycReturnObserver;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ToastUtil;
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

public class DevelopmentFragment extends LazyLoadFragment {

    TextView rongziTitle, touZiTitle;
    RecyclerView rongziRecycler, touZiRecycler;
    LinearLayoutManager rongziLayoutManager, touZiLayoutManager;
    com.calbedor.bj.zxs.adapter.RongZiAdapter rongziAdapter;
    com.calbedor.bj.zxs.adapter.InvestmentAdapter touZiAdapter;
    TycDevelopment developmentData;
    /**
     * Read from the "id" argument; Bundle.getLong gives 0 when the key is absent.
     */
    Long tycId;
    Disposable disposable;
    /**
     * Number of 20-item investment pages already shown; onSuccess sets it to 1 for the first page,
     * and each load-more adds one.
     */
    int pageIndex = 0;
    /**
     * Accumulates the investment pages shown so far; it is filled only when the response holds
     * more than 20 items.
     */
    List<TycDevelopment.TouZi> touZiList = new ArrayList<>();
    /**
     * Set once every investment item is on screen, or when there are none; after that, load-more
     * only shows a toast.
     */
    boolean allTouZiLoaded = false;
    View divider;
    com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    LinearLayout emptyView,mainLayout;

    public static DevelopmentFragment newInstance() {
        DevelopmentFragment fragment = new DevelopmentFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_development;
    }

    @Override
    protected void loadData() {
        // View binding must run before the request, because the request's callbacks use
        // rongziTitle, the recyclers, divider and emptyView bound here.
        if (viewCreated) {
            emptyView = (LinearLayout) findViewById2(R.id.emptyview);
            int isHasBang = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
            // Empty-area height is appScreenHeight - (120 + top margin) - 45dp + 80. Example: 1920 -
            // (120 + 60) - 135 (45dp at density 3) + 80 = 1685 px. The same formula is repeated in
            // onFail and onSuccess, so change all three together.
            int height = 120 + isHasBang;
            int margin = 80;
            int bottom = com.calbedor.bj.zxs.utils.DensityUtils2.dp2px(getActivity(), 45.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    AppApplication.appScreenHeight - height - bottom + margin);
            emptyView.setLayoutParams(layoutParams);
            mainLayout=(LinearLayout) findViewById2(R.id.main_layout);
            mainLayout.setMinimumHeight((AppApplication.appScreenHeight - height - bottom+margin));
            Log.i("test", "tycId=" + tycId);
            divider = findViewById2(R.id.divider);
            rongziRecycler = (RecyclerView) findViewById2(R.id.recyclerView_rz);
            touZiRecycler = (RecyclerView) findViewById2(R.id.recyclerView_tz);
            rongziLayoutManager = new LinearLayoutManager(getActivity());
            rongziRecycler.setLayoutManager(rongziLayoutManager);
            touZiLayoutManager = new LinearLayoutManager(getActivity());
            touZiRecycler.setLayoutManager(touZiLayoutManager);
            rongziTitle = (TextView) findViewById2(R.id.rzjl);
            touZiTitle = (TextView) findViewById2(R.id.tzdt);
            rongziTitle.getPaint().setFakeBoldText(true);
            touZiTitle.getPaint().setFakeBoldText(true);
            refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) findViewById2(R.id.refreshLayout);
            // Pull-to-refresh is off, so the load-more gesture is the only way to page.
            refreshLayout.setEnableRefresh(false);
            //加载更多
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    Log.i("test", "pageIndex=" + pageIndex);
                    Log.i("test", "list size1=" + touZiList.size());
                    // Nothing to page until onSuccess has set developmentData and touZiAdapter.
                    if (developmentData == null) {
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    // An empty investment list sets allTouZiLoaded, so this branch is never
                    // reached with a null adapter.
                    if (!allTouZiLoaded) {
                        // Takes the rest when 20 or fewer items remain. Example with 45 items:
                        // page 1 gives 41 ≤ 45, so it adds items 20..39; page 2 gives 61 > 45, so
                        // it adds items 40..44 and marks the list complete.
                        if (pageIndex * 20 + 21 > developmentData.getTzList().size()) {
                            touZiList.addAll(developmentData.getTzList().subList(pageIndex * 20, developmentData.getTzList().size()));
                            allTouZiLoaded = true;
                            Log.i("test", "list size2=" + touZiList.size());
                        } else {
                            touZiList.addAll(developmentData.getTzList().subList(pageIndex * 20, pageIndex * 20 + 20));
                            Log.i("test", "list size3=" + touZiList.size());
                        }
                        // Hands over the whole accumulated list, not just the new slice.
                        touZiAdapter.setInvestments(touZiList);
                    } else {
                        ToastUtil.showToast(getActivity(), getString(R.string.no_more_data));
                    }
                    refreshLayout.finishLoadMore();
                    // Advances even when nothing was added, which has no effect once
                    // allTouZiLoaded is true.
                    pageIndex++;
                }
            });
        }
        // isLoaded guards the network call so it runs only once, even if this hook runs again.
        if (!isLoaded) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                tycId = bundle.getLong("id");
                Log.i("test", "tycId=" + tycId);
                loadData(tycId);
            }
        }
    }

    /**
     * Sends the id as the "keyword" query value, observes the result on the main thread so the
     * callbacks can touch views, and keeps the subscription so onDestroy can cancel it.
     */
    public void loadData(Long tycId) {
        Log.i("tyc", "fragment5");
        Map<String, String> params = new HashMap<>();
        params.put("keyword", String.valueOf(tycId));
        IdeaApiTYC.getApiService()
                .getTycDevelopment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        // Keeping the disposable lets onDestroy stop the callbacks from running
                        // against views after the fragment is gone.
                        disposable = d;
                    }
                })
                .subscribe(new TycReturnObserver<TycBaseBean<TycDevelopment>>(getActivity(), false) {
                    @Override
                    public void onFail(TycBaseBean<TycDevelopment> baseBean) {
                        MobclickAgent.onEvent(getActivity(), "tyc_development_error");
                        // On failure, both sections and the divider are hidden and the empty view
                        // is shown at the full computed height, using the same sizing as loadData.
                        rongziTitle.setVisibility(View.GONE);
                        rongziRecycler.setVisibility(View.GONE);
                        touZiTitle.setVisibility(View.GONE);
                        touZiRecycler.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        int isHasBang = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
                        int height = 120 + isHasBang;
                        int margin = 80;
                        int bottom = DensityUtils2.dp2px(getActivity(), 45.0F);
                        LinearLayout.LayoutParams layoutParams = new
                                LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - height - bottom + margin);
                        emptyView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onFinish() {
                        Log.i("test", "getTycDevelopment onFinish==");
                    }

                    @Override
                    public void onSuccess(TycBaseBean<TycDevelopment> baseBean) {
                        Log.i("test", "onSuccess getTycDevelopment==" + baseBean.getResult().toString());
                        MobclickAgent.onEvent(getActivity(), "tyc_development");
                        // The whole response is kept so the load-more listener can slice later
                        // investment pages from it without another request.
                        developmentData = baseBean.getResult();
                        if (developmentData.getRongziList().size() > 0) {
                            rongziRecycler.setHasFixedSize(true);
                            rongziRecycler.setNestedScrollingEnabled(false);
                            rongziAdapter = new com.calbedor.bj.zxs.adapter.RongZiAdapter(getActivity(), developmentData.getRongziList());
                            rongziRecycler.setAdapter(rongziAdapter);
                            rongziTitle.setVisibility(View.VISIBLE);
                            // The colour comes from the theme attribute vtalk_jwyjy; if it is
                            // missing, getColor falls back to 0, which is fully transparent.
                            TypedArray a = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy});
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(a.getColor(0, 0));
                            SpannableStringBuilder foregroundText = new SpannableStringBuilder("融资经历 " + developmentData.getRongziList().size());
                            // Colours only the four-character label, so in "融资经历 3" characters 0
                            // to 3 take the theme colour and the count keeps the default.
                            foregroundText.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            rongziTitle.setText(foregroundText);
                            rongziRecycler.setVisibility(View.VISIBLE);
                        } else {
                            rongziTitle.setVisibility(View.GONE);
                            rongziRecycler.setVisibility(View.GONE);
                        }
                        if (developmentData.getTzList().size() > 0) {
                            // Only the first 20 go to the adapter. Example: 45 items show 0..19
                            // now, and touZiList is seeded with the same 20 so later pages append
                            // to it; 20 or fewer are shown whole and mark the list complete.
                            if (developmentData.getTzList().size() > 20) {
                                touZiAdapter = new com.calbedor.bj.zxs.adapter.InvestmentAdapter(getActivity(), developmentData.getTzList().subList(0, 20));
                                touZiList.addAll(developmentData.getTzList().subList(0, 20));
                            } else {
                                touZiAdapter = new com.calbedor.bj.zxs.adapter.InvestmentAdapter(getActivity(), developmentData.getTzList());
                                allTouZiLoaded = true;
                            }
                            // Moves to page 1, so the first load-more starts at item 20.
                            pageIndex++;
                            touZiRecycler.setAdapter(touZiAdapter);
                            touZiTitle.setVisibility(View.VISIBLE);
                            TypedArray a = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy});
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(a.getColor(0, 0));
                            SpannableStringBuilder foregroundText = new SpannableStringBuilder("投资动态 " + developmentData.getTzList().size());
                            foregroundText.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            touZiTitle.setText(foregroundText);
                            touZiRecycler.setVisibility(View.VISIBLE);
                        } else {
                            touZiTitle.setVisibility(View.GONE);
                            touZiRecycler.setVisibility(View.GONE);
                            allTouZiLoaded = true;
                        }
                        // Divider rules: it is hidden if either list is empty and shown only when
                        // both have items.
                        if (developmentData.getRongziList().size() == 0 || developmentData.getTzList().size() == 0) {
                            divider.setVisibility(View.GONE);
                        }
                        // The empty view is shown and resized only when both lists are empty, and
                        // hidden below as soon as either has items.
                        if (developmentData.getRongziList().size() == 0 && developmentData.getTzList().size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            int isHasBang = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
                            int height = 120 + isHasBang;
                            int margin = 80;
                            int bottom = DensityUtils2.dp2px(getActivity(), 45.0F);
                            LinearLayout.LayoutParams layoutParams = new
                                    LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - height - bottom + margin);
                            emptyView.setLayoutParams(layoutParams);
                        }
                        if (developmentData.getRongziList().size() != 0 && developmentData.getTzList().size() != 0) {
                            divider.setVisibility(View.VISIBLE);
                        }
                        if(developmentData.getRongziList().size() != 0 || developmentData.getTzList().size() != 0) {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels a pending request before the fragment tears down; it is null if loadData(Long)
        // never subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
