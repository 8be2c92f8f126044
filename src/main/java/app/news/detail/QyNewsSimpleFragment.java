/*
 * Shows a paged news list for the id in the arguments, sending the first request as soon as the
 * view is created and fetching the next page of 20 on each load-more pull. The first successful
 * page replaces newsList and installs a new adapter; later pages are appended, and pageNo advances
 * after each success. Requests are bound to the fragment lifecycle through bindToLifecycle.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.bj.zxs.adapter.InvestAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter3;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.wigdet.PositionCallback;

import app.jump.NewsIntentFactory;


import java.util.ArrayList;
import java.util.List;

public class QyNewsSimpleFragment extends BaseFragment {

    List<XinWenListViewBean> newsList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    NewsListAdapter3 listAdapter;
    InvestAdapter newsAdapter;
    SmartRefreshLayout refreshLayout;
    RecyclerView newsRecycler;
    LinearLayout emptyView;

    String id;
    int pageNo = 1;

    public QyNewsSimpleFragment() {

    }


    public static QyNewsSimpleFragment newInstance() {
        return new QyNewsSimpleFragment();
    }

    /**
     * Binds the views and wires load-more; pull-to-refresh is off, so paging only moves forward
     * from pageNo.
     */
    private void initViews(View view) {
        emptyView = view.findViewById(R.id.emptyview);
        newsRecycler = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        newsRecycler.setLayoutManager(layoutManager);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNews(id);
            }
        });
    }


    /**
     * Appends items and notifies the adapter once. Items are cast to XinWenListViewBean. Null
     * input and self-append are ignored, the latter because adding to a list while iterating it
     * would fail. Ids are collected without repeats only when newsIDs is not null.
     */
    public <T> void appendItems(List<T> items, List<T> targetList, List<String> newsIDs, RecyclerView.Adapter adapter) {
        if (items == null) return;
        if (items == targetList) return;
        for (T item : items) {
            String id = ((XinWenListViewBean) item).getId();
            if (newsIDs != null && !newsIDs.contains(id)) {
                newsIDs.add(id);
            }
            targetList.add(item);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }


    /**
     * Opens the item at pos, then collapses any expanded row by setting expandedPosition to -1 and
     * redrawing.
     */
    public void onItemClick(int pos) {
        final XinWenListViewBean newsItem = newsList.get(pos);
        NewsIntentFactory factory = new NewsIntentFactory();
        factory.openFromBean(getActivity(), newsItem);
        if (listAdapter != null) {
            listAdapter.expandedPosition = -1;
            listAdapter.notifyDataSetChanged();
        }
    }

    public void loadNews(String id) {
        Log.i("tyc", "fragment4");
        IdeaApi.getApiService().getZTCQYDatas(id, pageNo, "20", "0")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(), false) {

                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> bean) {
                        // Code 1 hides the list on page 1, or keeps it and shows a no-more-data
                        // toast on later pages. Any other code shows the server's message as a
                        // toast.
                        int msgCode = bean.getMsgcode();
                        if (msgCode == 1) {
                            if (pageNo == 1) {
                                newsRecycler.setVisibility(View.GONE);
                            } else {
                                newsRecycler.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the load-more footer so the next pull can fire.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean>> bean) {
                        // First page: newsList is replaced by the reply's list, and a new adapter
                        // is built on it, so the tap callback's positions index that same list.
                        if (pageNo == 1) {
                            newsList.clear();
                            // 保存取到的数据
                            newsList = bean.getData();
                            listAdapter = new NewsListAdapter3(getActivity(), "", newsList, null);
                            listAdapter.setOperateVisible(false);
                            listAdapter.setShowPlayButton(false);
                            listAdapter.setShowReporterTag(true);
                            listAdapter.setShowVideoTag(false);
                            listAdapter.setShowOriginalTag(false);
                            newsRecycler.setAdapter(listAdapter);
                            listAdapter.setPlayClickListener(new PositionCallback() {
                                @Override
                                public void onResult(int pos) {
                                    onItemClick(pos);
                                }
                            });
                        } else {
                            // Later pages are appended with no duplicate check, since no id list
                            // is passed.
                            appendItems(bean.getData(), newsList, null, listAdapter);

                        }
                        // Counts up only on success: after page 1 loads, the next pull asks for
                        // page 2.
                        pageNo += 1;
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_qy_news, null);
        initViews(view);
        // The id is saved for load-more, then page 1 is requested; without arguments nothing loads
        // and id stays null.
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("id");
            loadNews(id);
        }
        return view;
    }


}
