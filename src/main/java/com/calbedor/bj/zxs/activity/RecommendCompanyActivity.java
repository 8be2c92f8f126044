/*
 * Shows a paged, pull-to-refresh list of companies, requesting 20 at a time with the fixed "qyzt"
 * category for the stored user id. The page field drives both modes. A refresh resets it to 1, so
 * the response replaces the list and adapter. A load-more sends the current value, so the response
 * is appended. The page number only advances after a successful response, and both refresh
 * spinners are stopped when any request ends.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calbedor.bj.zxs.adapter.RecommendCompanyAdapter;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;

public class RecommendCompanyActivity extends BaseActivity implements View.OnClickListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ImageView backButton;
    RecommendCompanyAdapter adapter;
    /**
     * Next page to request, starting at 1. Only onSuccess advances it, so a failed request is
     * retried with the same number.
     */
    int page = 1;
    /**
     * Replaced by the page-1 response list, which later pages are then appended to.
     */
    List<ZTCGridBean> companies = new ArrayList<>();

    private void initViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes onSuccess rebuild the adapter instead of appending to
                // stale data.
                page = 1;
                loadCompanies();
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the page as it stands. For example, after pages 1 and 2 have loaded, page
                // is already 3.
                loadCompanies();
            }
        });
    }

    public void loadCompanies() {
        // The user id defaults to an empty string when none is stored. Page number and page size
        // are sent as strings.
        IdeaApi.getApiService().getMoreCmyList(SharedPrefsUtils.getUserId(this, ""), page + "", "20", "qyzt")
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(this, false) {

                    @Override
                    public void onFinish() {
                        // Both are finished because the same callback serves refresh and
                        // load-more, and the observer does not track which one started the
                        // request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    // Nothing is shown on failure. The list is unchanged and page is not advanced.
                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> data) {

                    }

                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> listBasicBean) {
                        // Logs only the first item, and only when the page is not empty.
                        if (!listBasicBean.getData().isEmpty()) Log.i("getMoreCmyList", "" + listBasicBean.getData().get(0).toString());
                        if (page == 1) {
                            // Takes the response list itself as the backing list and creates a
                            // fresh adapter for it.
                            companies = listBasicBean.getData();
                            adapter = new RecommendCompanyAdapter(RecommendCompanyActivity.this, companies);
                            recyclerView.setAdapter(adapter);
                        } else {
                            // The adapter already exists here because the page can only be above 1
                            // after a page-1 success created it.
                            companies.addAll(listBasicBean.getData());
                            adapter.setCompanies(companies);
                        }
                        // For example, after the page-1 response this becomes 2, which the next
                        // load-more requests.
                        page++;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_company);
        initViews();
        loadCompanies();
    }
}
