/*
 * Shows the followed enterprise entries for the id from SharedPrefsUtils.getUserId in a
 * pull-to-refresh list, and swaps in a placeholder layout when there is nothing to show.
 * onCreateView fetches the first page through loadData. Pull-down and pull-up gestures go through
 * refreshOrLoadMore, which sets the shared pageIndex and calls loadPage. Both loaders replace or
 * extend dataList and hand it to a new or existing ZtcQyAdapter, so dataList and adapter must
 * refer to the same list. A ZTCChange event from EventBus can remove a matching entry, and tapping
 * a row opens ZTCActivity with that entry's fields as extras.
 */
package app.news.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calbedor.bj.zxs.activity.ZTCActivity;
import com.calbedor.bj.zxs.adapter.ZtcQyAdapter;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.PullToRefreshUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttentionListFragment extends BaseFragment {

    public PullToRefreshListView listView;
    public LinearLayout placeholderView;
    /**
     * Backing list for the adapter; the loaders reassign it, so each reassignment is paired with a
     * new ZtcQyAdapter built on the new list.
     */
    private List<ZTCGridBean> dataList = new ArrayList<>();
    private ZtcQyAdapter adapter;
    /**
     * Request codes for refreshOrLoadMore; as final fields with constant initializers they are
     * constant expressions, which the switch case labels require.
     */
    private final int refreshMode = 1;
    private final int loadMode = 2;
    /**
     * Number of the last requested page: reset to 1 on pull-down and incremented before each
     * pull-up request.
     */
    private int pageIndex = 1;
    /**
     * Read once in onCreateView and sent as the first argument of every list request.
     */
    private String enterpriseId;
    /**
     * Same object as this; inside the anonymous observers "this" means the observer, so this field
     * is what passes the fragment to the adapter.
     */
    private AttentionListFragment selfFragment;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_org_news, container, false);
        selfFragment = this;
        // The guard stops a second registration when onCreateView runs again for the same
        // instance, since EventBus throws on duplicate registration and onDestroy unregisters only
        // once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        enterpriseId = SharedPrefsUtils.getUserId(hostActivity, "");
        // The request starts before initViews, but its callbacks are delivered on the main thread
        // after onCreateView returns, so listView and placeholderView are set by then.
        loadData(1);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 关注和取消关注
     */
    @Subscribe
    public void onEventMainThread(ZTCChange entity) {
        // Scans dataList for the entry whose id matches the event. If the event's isCollect is
        // "Y", that entry is removed, and once the list is empty the list view is hidden behind
        // the placeholder. With @Subscribe and no thread mode, EventBus calls this on the thread
        // that posted the event.
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId().equals(entity.getId())) {
                    if (entity.getIsCollect().equals("Y")) {
                        dataList.remove(i);//remove no focus item.
                    }
                    if (dataList.size() == 0) {
                        listView.setVisibility(View.GONE);
                        placeholderView.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter is notified on every pass of the loop, whether or not the entry
                // matched.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Initial fetch of up to 20 entries for the given page. It is bound to the fragment lifecycle,
     * runs on an io thread and is delivered on the main thread. The parameter shadows the
     * pageIndex field and leaves the field unchanged.
     */
    private void loadData(int pageIndex) {
        IdeaApi.getApiService()
                .getQyAttentDatas(enterpriseId, "qyzt", null, pageIndex, "20")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> result) {
                        Log.i("test", "result=" + result.getData());
                        if (dataList != null)
                            dataList.clear();
                        // dataList is empty here when the response has no data; the size check
                        // below sends that case to the placeholder.
                        dataList = result.getData() != null ? result.getData() : new ArrayList<ZTCGridBean>();
                        if (dataList != null && dataList.size() > 0) {
                            placeholderView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            placeholderView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        // A fresh adapter is needed because dataList was just reassigned, and the
                        // old adapter still holds the previous list.
                        adapter = new ZtcQyAdapter(dataList, getActivity(), selfFragment);
                        listView.setAdapter(adapter);
                    }

                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> result) {
                        // Message code 1 shows the placeholder instead of an error; any other code
                        // shows the server's message as a toast.
                        if (result.getMsgcode() == 1) {//无收藏或关注，显示引导页
                            placeholderView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(getActivity(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Fetches one page for the gestures. pageIndex is final so the callback can tell a first page,
     * which replaces the list and adapter, from a later page, which appends to the list and
     * notifies the adapter.
     */
    private void loadPage(final int pageIndex) {
        IdeaApi.getApiService()
                .getQyAttentDatas(enterpriseId, "qyzt", null, pageIndex, "20")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> result) {
                        // Example: a pull-up after the first page gives pageIndex 2, so that
                        // page's rows are appended to dataList; a pull-down gives 1 and rebuilds
                        // the adapter on the new list.
                        if (pageIndex == 1) {
                            dataList = result.getData();
                            adapter = new ZtcQyAdapter(dataList, getActivity(), selfFragment);
                            listView.setAdapter(adapter);
                        } else {
                            dataList.addAll(result.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> result) {
                        // Here code 1 means the end of the data was reached and gives the
                        // no-more-data toast instead of the server message.
                        if (result.getMsgcode() == 1) {//无更多数据
                            ToastUtil.showToast(getActivity(), getString(R.string.no_more_data));
                        } else {
                            ToastUtil.showToast(getActivity(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the pull indicator 100 ms after the request finishes, on success
                        // and failure alike.
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        }, 100);
                    }
                });
    }

    private void initViews(View rootView) {
        placeholderView = (LinearLayout) rootView.findViewById(R.id.placehold);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        listView.getRefreshableView().setDividerHeight(0);
        // An adapter on the current, possibly still empty, dataList lets the list render before
        // the first response arrives.
        adapter = new ZtcQyAdapter(dataList, getActivity(), selfFragment);
        listView.setAdapter(adapter);
        PullToRefreshUtils.setupListViewLabels(listView);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshOrLoadMore(loadMode);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshOrLoadMore(refreshMode);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the dataList index, so position 1 maps to the
                // first entry.
                ZTCGridBean item = dataList.get(position - 1);
                Intent intent = new Intent(getActivity(), ZTCActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("cmpUrl", item.getCmpUrl());
                intent.putExtra("name", item.getName());
                intent.putExtra("focus", item.getIsCollect());
                intent.putExtra("intro", item.getIntro());
                intent.putExtra("logo", item.getLogo());
                intent.putExtra("shareUrl", item.getShareUrl());
                startActivity(intent);
            }
        });
    }


    /**
     * Pull-down restarts at page 1; pull-up advances the page first, so after page 3 the next
     * request is page 4. Any other type matches no case and sends no request.
     */
    public void refreshOrLoadMore(int type) {
        switch (type) {
            case refreshMode:
                this.pageIndex = 1;
                loadPage(pageIndex);
                break;
            case loadMode:
                pageIndex++;
                loadPage(pageIndex);
                break;
        }
    }
}
