/*
 * Shows a paged news list for the id passed in the arguments, loading 20 items per page when the
 * lazy-load base calls loadData and again on each load-more pull. pageNo drives paging: the first
 * successful page replaces newsList and builds a new adapter, later pages are appended, and each
 * success advances the page. Request subscriptions are kept in a CompositeDisposable that
 * onDestroy clears.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.bj.zxs.adapter.InvestAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter3;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.wigdet.PositionCallback;

import app.jump.NewsIntentFactory;


import java.util.ArrayList;
import java.util.List;

public class QyNewsFragment extends LazyLoadFragment {

    List<XinWenListViewBean> newsList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    NewsListAdapter3 listAdapter;
    InvestAdapter newsAdapter;
    SmartRefreshLayout refreshLayout;
    RecyclerView newsRecycler;
    LinearLayout emptyView;

    String id;
    int pageNo = 1;
    /**
     * Holds each request's subscription, added in doOnSubscribe, so onDestroy can dispose pending
     * requests before their callbacks touch the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public static QyNewsFragment newInstance() {
        return new QyNewsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qy_news;
    }

    @Override
    protected void loadData() {
        // Views are bound only once the view exists; the first request runs only while isLoaded is
        // false.
        if (viewCreated) {
            emptyView = findViewById2(R.id.emptyview);
            //设置emptyview高度

           LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity())-124);
            // Height is AppApplication.appScreenHeight minus the screen top margin minus 124 px. For
            // example, 1920 - 72 - 124 = 1724.
            emptyView.setLayoutParams(layoutParams);

            newsRecycler = findViewById2(R.id.recyclerView);


            layoutManager = new LinearLayoutManager(getActivity());
            newsRecycler.setLayoutManager(layoutManager);
            refreshLayout = findViewById2(R.id.refreshLayout);
            // Pull-to-refresh is off; only load-more fetches, reusing the stored id and the
            // current pageNo.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadNews(id);
                }
            });
        }
        if (!isLoaded) {
            Bundle args = getArguments();
            if (args != null) {
                id = args.getString("id");
                loadNews(id);
            }
        }

    }

    /**
     * Appends items to targetList and refreshes the whole adapter once. Each item is cast to
     * XinWenListViewBean, so T must be that type. A null list does nothing, and appending a list
     * to itself is skipped, since adding to a list while iterating it would fail. When newsIDs is
     * given, each id is recorded once.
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
     * Opens the tapped item through NewsIntentFactory, then resets the adapter's expandedPosition
     * to -1 and redraws all rows.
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

        Log.i("tyc","fragment4");
        // Requests page pageNo, with 20 items per page, for the given id.
        IdeaApi.getApiService().getZTCQYDatas(id, pageNo, "20", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        disposables.add(d);
                    }
                })
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(), false) {

                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> bean) {
                        // With code 1, page 1 hides the list, while a later page keeps it and
                        // shows a no-more-data toast. Any other code shows the server's message as
                        // a toast.
                        int msgCode = bean.getMsgcode();
                        if (msgCode == 1) {
                            if (pageNo == 1) {
                                newsRecycler.setVisibility(View.GONE);
                            } else {
                                newsRecycler.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            }
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the footer's loading state so another load-more can start.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean>> bean) {
                        // Page 1 starts over: newsList becomes the reply's list, which is also
                        // given to a fresh adapter with the operate, play, video and original
                        // markers off and the reporter tag on.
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
                            // Later pages are added to newsList; no id list is passed, so the
                            // items are not checked for duplicates.
                            appendItems(bean.getData(), newsList, null, listAdapter);

                        }

                        // Advanced only after a success, so a failed page is requested again on
                        // the next pull. After pages 1 and 2 load, the next request asks for page
                        // 3.
                        pageNo += 1;
                        emptyView.setVisibility(View.GONE);
                    }
                });
    }



}
