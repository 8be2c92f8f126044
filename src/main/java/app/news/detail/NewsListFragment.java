/*
 * Shows one channel's news in a pull-to-refresh RecyclerView and pages it from the server 20 items
 * at a time. onAttach reads the channel and article id from the fragment arguments, and every
 * request passes them on. A refresh resets page to 1, load-more asks for the current page, and
 * each successful response moves page forward, so the counter names the next page to fetch. Page 1
 * replaces the list and builds a new adapter; later pages are appended to the same list. Clicking
 * an item opens its detail screen through NewsIntentFactory.
 */
package app.news.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.jump.NewsIntentFactory;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calbedor.bj.zxs.adapter.NewsListAdapter2;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.wigdet.IntCallback;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment {
    public static int instanceCount = 0;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RecyclerView.OnScrollListener scrollListener;

    NewsListAdapter2 newsAdapter;

    private String channel;
    /**
     * Next page to request; it starts at 1 and goes up by one after each successful response.
     */
    private int page = 1;
    private String articleId;

    /**
     * On page 1 this is replaced by the server's list, and the adapter is built on that same
     * instance, so appends on later pages show up in the adapter.
     */
    private List<XinWenListViewBean> newsList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        channel = bundle.getString("channel");
        articleId = bundle != null ? bundle.getString("id") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xinwen_list_fragment, container, false);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page sends loadNews down its page-1 path, which rebuilds the
                // adapter.
                page = 1;
                loadNews(page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points one past the last loaded page, because onSuccess incremented
                // it.
                loadNews(page);
            }
        });

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the list is being dragged or is settling, the host activity is asked to
                // refresh its audio views; the cast requires the host to be a BaseActivity.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ((BaseActivity) getActivity()).refreshAudioViews();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        int status = NetworkUtils.getNetworkState(getActivity());
        // When getNetworkState returns 0 the list is hidden and nothing is fetched; any other
        // value shows the list and loads page 1.
        if(status == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            loadNews(page);
        }
        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Appends every item to container in order and does not skip duplicates; when itemIds is
     * given, it gathers each new id once. Each item is cast to XinWenListViewBean to read its id
     * even when itemIds is null, so other element types fail. If the source and target are the
     * same list, the method returns early instead of adding to a list while iterating it. The
     * adapter is notified once at the end.
     */
    public <T> void appendItems(List<T> appendingItems, List<T> container, List<String> itemIds, RecyclerView.Adapter adapter) {
        if (appendingItems == null) {
            return;
        }
        if (appendingItems == container) {
            return;
        }
        for (T t : appendingItems) {
            T item = t;
            String id = ((XinWenListViewBean) item).getId();
            if (itemIds != null && !itemIds.contains(id)) {
                itemIds.add(id);
            }
            container.add(item);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void openNewsDetail(int position) {
        // position indexes newsList, the same list the adapter displays, so the two stay in step.
        XinWenListViewBean bean = newsList.get(position);
        new NewsIntentFactory().openFromBean(this.getActivity(), bean);

        if (newsAdapter != null) {
            // Setting expandedPosition to -1 and redrawing clears the expanded row before the
            // detail screen returns.
            newsAdapter.expandedPosition = -1;
            newsAdapter.notifyDataSetChanged();
        }
    }

    public void loadNews(final int pageNum) {
        // Requests pageNum with a page size of "20" for this article and channel. The call is tied
        // to the fragment lifecycle, runs on the io scheduler and delivers its result on the main
        // thread.
        IdeaApi.getApiService()
                .getZTCQYDatas(articleId, pageNum, "20", channel)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(final BasicBean<List<XinWenListViewBean>> bean) {
                        if (pageNum == 1) {
                            // Clearing and then reassigning drops the old items; the new adapter
                            // below is built on the server's list object.
                            newsList.clear();
                            newsList = bean.getData();

                            newsAdapter = new NewsListAdapter2(getActivity(), "", newsList, null);
                            newsAdapter.setAudioEnabled(false);
                            recyclerView.setAdapter(newsAdapter);
                            recyclerView.setVisibility(View.VISIBLE);

                            newsAdapter.setClickListener(new IntCallback() {
                                @Override
                                public void onResult(int i) {
                                    openNewsDetail(i);
                                }
                            });
                        } else {
                            appendItems(bean.getData(), newsList, null, newsAdapter);
                        }
                        // This counts only on success, so a failed request retries the same page
                        // next time.
                        page++;
                    }

                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> bean) {
                        int msgcode = bean.getMsgcode();
                        // On page 1 an empty result hides the list entirely; on later pages the
                        // list stays and a no-more-data toast is shown. Any other code shows the
                        // server's message.
                        if (1 == msgcode) {//暂无数据
                            if (pageNum == 1) {
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Page 1 calls finishRefresh() and later pages call finishLoadMore(), the same split on pageNum as
                        // in onSuccess.
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
