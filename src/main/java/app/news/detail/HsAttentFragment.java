/*
 * Shows the followed items of category "hshc" for one region at a time, with a list of six region
 * names beside a pull-to-refresh result list. onCreateView registers with EventBus, reads the user
 * id, defaults to Asia, builds the views and loads page 1. Tapping a region resets paging and
 * calls loadAttent, which replaces the list and adapter. Pull-down reloads page 1 through
 * loadMoreAttent, and pull-up requests the next page and appends it. ZTCChange events remove
 * matching items from attentBeans.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.os.Bundle;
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
import com.calbedor.bj.zxs.activity.HsOrganizationActivity;
import com.calbedor.bj.zxs.adapter.ChoiceListAdapter;
import com.calbedor.bj.zxs.adapter.ZtcHszzAdapter;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.PullToRefreshUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HsAttentFragment extends BaseFragment {

    /**
     * Set to this fragment in onCreateView and passed to every ZtcHszzAdapter the fragment
     * creates.
     */
    private HsAttentFragment self;

    private View rootView;
    private ZtcHszzAdapter attentAdapter;
    private ListView regionListView;
    public PullToRefreshListView refreshList;
    public LinearLayout placeholderView;
    /**
     * After each load, this field refers to the list object from the response rather than a copy.
     * Every adapter rebuild therefore has to pick up the new reference.
     */
    private List<ZTCGridBean> attentBeans = new ArrayList<>();
    /**
     * Public and static, so it is shared by all instances. It holds the region index last tapped
     * and is reset to 0 on each resume.
     */
    public static int selectedPosition = 0;

    private String userId;
    /**
     * Display labels for the region list. Their order must match the switch in initViews, which
     * maps positions 0 to 5 onto the region codes sent to the server.
     */
    private String[] regionNames = {"亚洲", "欧洲", "北美洲", "中南美洲", "大洋洲", "非洲"};
    private String regionName;
    /**
     * One-based page number used for pull-up paging. It is reset to 1 on a region tap and on
     * pull-down.
     */
    private int pageIndex = 1;
    /**
     * The mode values are final ints so they can serve as case labels in refreshPage.
     */
    private final int pullDownMode = 1;
    private final int pullUpMode = 2;

    /**
     * Fetches one page of up to 20 items for the region. The request runs on the io scheduler, and
     * the callbacks run on the main thread. Used for the first load and for region taps, it
     * replaces both the list and the adapter.
     */
    private void loadAttent(String regionName, final int index) {
        IdeaApi.getApiService().getQyAttentDatas(userId, "hshc", regionName, index, "20")
                .compose(this.<BasicBean<List<ZTCGridBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> data) {
                        // 清空数据
                        if (attentBeans != null) {
                            // Emptying the current list and notifying the adapter clears the
                            // screen before the new data is swapped in.
                            attentBeans.clear();
                            attentAdapter.notifyDataSetChanged();
                        }

                        // The response list becomes the backing list itself. A null result is
                        // replaced by an empty list, so the size checks below and the event
                        // handler can use it.
                        attentBeans = data.getData();
                        if (attentBeans == null) {
                            attentBeans = new ArrayList<>();
                        }
                        if (attentBeans != null && attentBeans.size() > 0) {
                            placeholderView.setVisibility(View.GONE);
                            refreshList.setVisibility(View.VISIBLE);
                        } else {
                            placeholderView.setVisibility(View.VISIBLE);
                            refreshList.setVisibility(View.GONE);
                        }

                        // A new adapter is needed because attentBeans now points to a different
                        // list object than the old adapter holds.
                        attentAdapter = new ZtcHszzAdapter(attentBeans, getActivity(), self);
                        refreshList.setAdapter(attentAdapter);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> data) {
                        // msgcode 1 is treated as "nothing followed" and shows the placeholder.
                        // Any other failure code shows the server's message as a toast.
                        if (data.getMsgcode() == 1) {
                            placeholderView.setVisibility(View.VISIBLE);
                            refreshList.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(getActivity(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * The pull-to-refresh load path. Page 1 replaces the list and adapter, while later pages are
     * appended in place. For example, a pull-up after page 1 requests index 2 and adds up to 20
     * more rows after the first 20.
     */
    private void loadMoreAttent(String regionName, final int index) {
        IdeaApi.getApiService().getQyAttentDatas(userId, "hshc", regionName, index, "20")
                .compose(this.<BasicBean<List<ZTCGridBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> data) {
                        if (index == 1) {
                            attentBeans = data.getData();
                            attentAdapter = new ZtcHszzAdapter(attentBeans, getActivity(), self);
                            refreshList.setAdapter(attentAdapter);
                        } else {
                            attentBeans.addAll(data.getData());
                            // Appending to the same list the adapter holds means a notify is
                            // enough, and the scroll position is kept.
                            attentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Closes the pull indicator 100 ms after the request finishes.
                        refreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshList.onRefreshComplete();
                            }
                        }, 100L);
                    }

                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> data) {
                        // On this path, msgcode 1 means there is no further page, so the
                        // no_more_data string is shown.
                        if (data.getMsgcode() == 1) {
                            ToastUtil.showToast(getActivity(), getString(R.string.no_more_data));
                        }
                        else {
                            ToastUtil.showToast(getActivity(), data.getMessage());
                        }
                    }
                });
    }

    private void initViews(View view) {
        regionListView = view.findViewById(R.id.listview);
        placeholderView = view.findViewById(R.id.placehold);

        ChoiceListAdapter listAdapter = new ChoiceListAdapter(getActivity(), regionNames);
        regionListView.setAdapter(listAdapter);
        regionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped index is stored before loading, and the region adapter is notified at
                // the end of the handler.
                selectedPosition = position;
                // 获取相应国家或地区的关注列表
                switch (position) {
                    case 0:
                        pageIndex = 1;
                        regionName = "Asia";
                        loadAttent(regionName, pageIndex);
                        break;
                    case 1:
                        pageIndex = 1;
                        regionName = "Europe";
                        loadAttent(regionName, pageIndex);
                        break;
                    case 2:
                        pageIndex = 1;
                        regionName = "NorthAmerica";
                        loadAttent(regionName, pageIndex);
                        break;
                    case 3:
                        pageIndex = 1;
                        regionName = "CandSAmerica";
                        loadAttent(regionName, pageIndex);
                        break;
                    case 4:
                        pageIndex = 1;
                        regionName = "Oceania";
                        loadAttent(regionName, pageIndex);
                        break;
                    case 5:
                        pageIndex = 1;
                        regionName = "Africa";
                        loadAttent(regionName, pageIndex);
                        break;
                    default:
                        break;
                }
                listAdapter.notifyDataSetChanged();
            }
        });

        refreshList = view.findViewById(R.id.hszz_pull_list);
        // The first adapter wraps the still-empty attentBeans and is replaced once data arrives.
        attentAdapter = new ZtcHszzAdapter(attentBeans, getActivity(), self);
        refreshList.setAdapter(attentAdapter);
        // 设置上拉刷新文本
        PullToRefreshUtils.setupListViewLabels(refreshList);
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshPage(pullUpMode);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshPage(pullDownMode);
            }
        });
        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HsOrganizationActivity.class);
                // The item is read through the adapter the list reports, so the position is
                // resolved against that same adapter. putExtra needs ZTCGridBean to be
                // Serializable or Parcelable.
                ZTCGridBean clickBean = (ZTCGridBean) parent.getAdapter().getItem(position);
                intent.putExtra("bean", clickBean);
                startActivity(intent);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_hs_myatten, container, false);
        // self must be set before initViews, because the adapter built there receives it.
        self = this;
        // Registration lets onEventMainThread receive ZTCChange events. Unregistration happens
        // when the view or the fragment is destroyed.
        EventBus.getDefault().register(this);

        userId = SharedPrefsUtils.getUserId(hostActivity, "");
        // Asia corresponds to position 0, which matches the default selectedPosition.
        regionName = "Asia";

        initViews(rootView);

        loadAttent(regionName, 1);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ZTCChange event){
        // Scans for entries whose id equals the event id and removes a match when the event's
        // isCollect is "Y". When the list becomes empty, the placeholder replaces the list. Each
        // entry's getId must be non-null.
        if (attentBeans.size() > 0) {
            for (int i = 0; i < attentBeans.size(); i++) {
                if (attentBeans.get(i).getId().equals(event.getId())) {
                    // 已经将个股从关注列表中删除
                    if (event.getIsCollect().equals("Y")) {
                        attentBeans.remove(i);
                    }
                    // 当所有关注取消后, 显示占位图
                    if (attentBeans.size() == 0) {
                        refreshList.setVisibility(View.GONE);
                        placeholderView.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter is notified once per loop pass, including passes with no match.
                attentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume sets the shared selected index back to the first region.
        selectedPosition = 0;
    }

    /**
     * mode selects the paging step. pullDownMode resets to page 1, and pullUpMode pre-increments,
     * so a pageIndex of 2 becomes a request for page 3. Any other value is ignored.
     */
    public void refreshPage(int mode) {
        switch (mode) {
            case pullDownMode:
                pageIndex = 1;
                loadMoreAttent(regionName, pageIndex);
                break;
            case pullUpMode:
                loadMoreAttent(regionName, ++ pageIndex);
                break;
            default:
                break;
        }
    }
}
