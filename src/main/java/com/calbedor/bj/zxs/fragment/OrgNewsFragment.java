/*
 * Shows a paged list of news items for one organization, seeded from a serialized HsOrgBean and a
 * news id that newInstance places in the arguments. loadData reads those arguments and fills the
 * adapter. It also wires item clicks to NewsManager.newsIntent and pull gestures in both
 * directions to dataOption. A pull-down empties the list and requests page 1. A pull-up requests
 * the next page, and getOrgDetail appends each successful result to the same list before asking
 * the adapter to redraw. The pages counter and newsList are the state these calls share.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivetix.jingwei.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calbedor.bj.zxs.adapter.ZTCCompanyListAdapter;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.retrofit.HsOrgBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.PullDownLanguage;
import com.calbedor.bj.zxs.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OrgNewsFragment extends BaseFragment {


    @BindView(R.id.listview)
    PullToRefreshListView listview;
    /**
     * Replaced in loadData by the seeded data; refreshes change this same list object in place,
     * the one passed to the adapter constructor.
     */
    List<XinWenListViewBean> newsList = new ArrayList<>();
    Unbinder unbinder;
    ZTCCompanyListAdapter ztcCompanyListAdapter;
    String newsId;
    HsOrgBean<List<XinWenListViewBean>> hsOrgBean;
    /**
     * Starts at 1, so the first pull-up asks for page 2; a pull-down sets it back to 1.
     */
    private int pages = 1;
    private final  int TOP_REFRESH = 1, BOTTOM_REFRESH = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_org_news, null);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments loadData is skipped, which leaves the list with no adapter or
        // listeners; loadData itself reads the arguments without null checks.
        if (getArguments() != null) {
            loadData();
        }
        return view;
    }

    /**
     * 初始化列表及数据
     */
    public void loadData() {
        PullDownLanguage.initIndicaters(listview);
        // BOTH enables pull-down and pull-up, which arrive at the two OnRefreshListener2 callbacks
        // below.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        newsId = getArguments().getString("newsId");
        hsOrgBean = (HsOrgBean<List<XinWenListViewBean>>) getArguments().getSerializable("bean");
        newsList = hsOrgBean.getData();
        ztcCompanyListAdapter = new ZTCCompanyListAdapter(newsList, getActivity());
        listview.setAdapter(ztcCompanyListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item is taken from the adapter that the parent list view reports for this
                // position, and its fields are handed to NewsManager to open the matching detail
                // screen.
                XinWenListViewBean xinWenListViewBean = (XinWenListViewBean) parent.getAdapter().getItem(position);
                NewsManager newsManager = new NewsManager();
                newsManager.newsIntent(getActivity(), xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(), xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(), xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime());

            }
        });
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                dataOption(TOP_REFRESH);

            }

            //上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                dataOption(BOTTOM_REFRESH);

            }

        });
    }

    public void dataOption(int type) {
        switch (type) {
            case TOP_REFRESH:
                // The list is emptied and redrawn before the request, so the old items disappear
                // even if page 1 then fails to load.
                newsList.clear();
                ztcCompanyListAdapter.notifyDataSetChanged();
                pages = 1;
                getOrgDetail(pages);
                break;
            case BOTTOM_REFRESH:
                // For example, after two pull-ups from a fresh load, pages is 3 and page 3 is
                // appended.
                pages++;
                getOrgDetail(pages);
                break;
        }
    }

    private void getOrgDetail(final int page) {
        // The request runs on the io scheduler, results are delivered on the main thread, and
        // bindToLifecycle ties the subscription to this fragment's lifecycle.
        IdeaApi.getApiService()
                .getHSOrgDetail(newsId, page, "1")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<HsOrgBean<List<XinWenListViewBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(HsOrgBean<List<XinWenListViewBean>> tBean) {
                        HsOrgBean<List<XinWenListViewBean>> hsOrgBean = tBean;
                        // Appends rather than replaces; a pull-down has already cleared the list,
                        // so page 1 arrives into an empty list.
                        newsList.addAll(hsOrgBean.getData());
                        ztcCompanyListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(HsOrgBean<List<XinWenListViewBean>> errBean) {
                        // A msgcode of 1 shows the no-more-data string; any other failure shows
                        // the message carried in the error bean.
                        if (errBean.getMsgcode() == 1) {
                            ToastUtil.showToast(getActivity(), getString(R.string.no_more_data));
                        } else {
                            ToastUtil.showToast(getActivity(), errBean.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Completes the refresh indicator 100 ms later, and only while the
                        // fragment is visible.
                        listview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isVisible())
                                    listview.onRefreshComplete();
                            }
                        }, 100);
                    }
                });
    }

    /**
     * 返回一个带初始值的实例
     *
     * @param hsOrgBean 初始新闻列表数据
     * @param newsId    文章ID
     * @return OrgNewsFragment
     */
    public static OrgNewsFragment newInstance(HsOrgBean<List<XinWenListViewBean>> hsOrgBean, String newsId) {
        // The arguments carry the seed data under "bean" and the id under "newsId", the keys that
        // loadData reads.
        OrgNewsFragment orgNewsFragment = new OrgNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", hsOrgBean);
        bundle.putString("newsId", newsId);
        orgNewsFragment.setArguments(bundle);
        return orgNewsFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
