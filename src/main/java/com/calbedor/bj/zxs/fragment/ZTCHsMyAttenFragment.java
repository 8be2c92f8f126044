/*
 * Lists the user's followed entries of type "hshc", filtered by region, with a six-row region list
 * beside a pull-to-refresh result list. Picking a region resets paging and calls initData, which
 * replaces the whole result list and adapter. Pulls go through dataOption to initPullToData, which
 * replaces the list on page 1 and appends on later pages. The callbacks share region, pages,
 * zhuanlanAList and mHszzListAtapter. A ZTCChange event received over EventBus removes a matching
 * entry; the fragment registers in onCreateView and unregisters in onDestroy.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivetix.jingwei.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calbedor.bj.zxs.activity.HsOrganizationActivity;
import com.calbedor.bj.zxs.adapter.ListZtcMyAdapter;
import com.calbedor.bj.zxs.adapter.MyHSZZListAtapter;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.PullDownLanguage;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZTCHsMyAttenFragment extends BaseFragment {
    public LinearLayout placehold;
    private ListView listview;
    private MyHSZZListAtapter mHszzListAtapter;
    /**
     * Backs the result adapter. Both loaders reassign it to the server's list, so each
     * reassignment is followed by building a new adapter over the new reference.
     */
    private List<ZTCGridBean> zhuanlanAList = new ArrayList<>();
    /**
     * Region labels in the same order as the region codes in the click switch, so row i loads the
     * code in case i.
     */
    private String[] mStr = {"亚洲", "欧洲", "北美洲", "中南美洲", "大洋洲", "非洲"};
    /**
     * Page last requested by a pull. initData always asks for page 1 and does not change this
     * counter itself; the click handler resets it.
     */
    private int pages = 1;
    public PullToRefreshListView mHszz_pull_list;
    /**
     * Static, so every instance shares it. It is set on a region click and reset to 0 in onResume.
     */
    public static int mPosition;
    private View mView;
    private ZTCHsMyAttenFragment mZtcHsMyAttenFragment;
    private String userId;
    private String region;
    /**
     * Action codes passed to dataOption by the pull-down and pull-up callbacks.
     */
    private final int TOP_REFRESH = 1;
    private final int BOTTOM_REFRESH = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_hs_myatten, container, false);
        mZtcHsMyAttenFragment = this;
        // EventBus throws if the same subscriber registers twice, so the check covers a view
        // rebuilt on a fragment instance that is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read once here, with "" as the default when no id is stored; every request uses this
        // value.
        userId = SharePreferences.getUserId(activity, "");
        region = "Asia";
        initView(mView);
        // The first load is Asia, page 1, which matches region row 0.
        initData(region, 1);
        return mView;

    }

    private void initView(View view) {
        listview = (ListView) view.findViewById(R.id.listview);
        placehold = (LinearLayout) view.findViewById(R.id.placehold);
        ListZtcMyAdapter list_adapter = new ListZtcMyAdapter(getActivity(), mStr);
        listview.setAdapter(list_adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mPosition = i;
                // Each case resets pages to 1, so the next pull-up on the new region asks for page
                // 2. A position outside 0–5 loads nothing, but the region list is still notified
                // below.
                switch (i) {
                    case 0:
                        pages = 1;
                        region = "Asia";
                        initData(region, 1);
                        break;
                    case 1:
                        pages = 1;
                        region = "Europe";
                        initData(region, 1);
                        break;
                    case 2:
                        pages = 1;
                        region = "NorthAmerica";
                        initData(region, 1);
                        break;
                    case 3:
                        pages = 1;
                        region = "CandSAmerica";
                        initData(region, 1);
                        break;
                    case 4:
                        pages = 1;
                        region = "Oceania";
                        initData(region, 1);
                        break;
                    case 5:
                        pages = 1;
                        region = "Africa";
                        initData(region, 1);
                        break;
                }

                list_adapter.notifyDataSetChanged();
            }
        });

        //pulltorefresh
        mHszz_pull_list = (PullToRefreshListView) view.findViewById(R.id.hszz_pull_list);
        // The first adapter wraps the empty list. It is replaced once data arrives.
        mHszzListAtapter = new MyHSZZListAtapter(zhuanlanAList, getActivity(), mZtcHsMyAttenFragment);
        mHszz_pull_list.setAdapter(mHszzListAtapter);
        PullDownLanguage.initIndicaters(mHszz_pull_list);
        mHszz_pull_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                dataOption(TOP_REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                dataOption(BOTTOM_REFRESH);
            }
        });
        mHszz_pull_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HsOrganizationActivity.class);
                // The item is fetched from the adapter the click came from, so that adapter
                // resolves the position instead of it being used as an index into zhuanlanAList.
                ZTCGridBean item = (ZTCGridBean) parent.getAdapter().getItem(position);
                // The bean goes into the Intent as an extra, which needs ZTCGridBean to fit a
                // Serializable or Parcelable putExtra overload.
                intent.putExtra("bean", item);
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-down sets pages to 1. Pull-up increments pages before the request, so after page 1 the
     * next pull-up asks for page 2. Any other action value does nothing.
     */
    public void dataOption(int action) {
        switch (action) {
            case TOP_REFRESH:
                pages = 1;
                initPullToData(region, pages);
                break;
            case BOTTOM_REFRESH:
                pages++;
                initPullToData(region, pages);
                break;
        }
    }

    /**
     * Loads 20 items per page, with the size sent as a string. It runs on the io scheduler and
     * delivers on the main thread, bound to the fragment lifecycle.
     */
    private void initData(String region, int pageIndex) {
        IdeaApi.getApiService()
                .getQyAttentDatas(userId, "hshc", region, pageIndex, "20")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> listBasicBean) {
                        // The old list is emptied and the current adapter notified before the
                        // reference is swapped, so the old rows vanish even if the new data is
                        // empty.
                        if (zhuanlanAList != null) {
                            zhuanlanAList.clear();
                            mHszzListAtapter.notifyDataSetChanged();
                        }
                        zhuanlanAList = listBasicBean.getData();
                        // Null or empty data shows the placeholder and hides the result list. Any
                        // items show the list.
                        if (zhuanlanAList != null && zhuanlanAList.size() > 0) {
                            placehold.setVisibility(View.GONE);
                            mHszz_pull_list.setVisibility(View.VISIBLE);
                        } else {
                            placehold.setVisibility(View.VISIBLE);
                            mHszz_pull_list.setVisibility(View.GONE);
                        }
                        mHszzListAtapter = new MyHSZZListAtapter(zhuanlanAList, getActivity(), mZtcHsMyAttenFragment);
                        mHszz_pull_list.setAdapter(mHszzListAtapter);
                    }

                    // Empty because this load is not started by a pull, so there is no refresh
                    // indicator to end.
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> listBasicBean) {
                        int msgcode = listBasicBean.getMsgcode();
                        // Code 1 is treated as an empty result and shows the placeholder. Any
                        // other code shows the server message as a toast, and the rows already
                        // shown stay as they were.
                        if (msgcode == 1) {
                            placehold.setVisibility(View.VISIBLE);
                            mHszz_pull_list.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(getActivity(), listBasicBean.getMessage());
                        }

                    }
                });
    }


    /**
     * Serves both pull directions with the same endpoint and page size as initData. Unlike
     * initData, it does not toggle the placeholder.
     */
    private void initPullToData(String region, int pageIndex) {
        IdeaApi.getApiService()
                .getQyAttentDatas(userId, "hshc", region, pageIndex, "20")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> listBasicBean) {

                        // Page 1 swaps in a new list reference and so needs a new adapter. Later
                        // pages append into the existing list and notify the current adapter.
                        if (pageIndex == 1) {
                            zhuanlanAList = listBasicBean.getData();
                            mHszzListAtapter = new MyHSZZListAtapter(zhuanlanAList, getActivity(), mZtcHsMyAttenFragment);
                            mHszz_pull_list.setAdapter(mHszzListAtapter);
                        } else {
                            List<ZTCGridBean> mlist = listBasicBean.getData();
                            // A null page leaves the list unchanged, but the adapter is still
                            // notified.
                            if (mlist != null) {
                                zhuanlanAList.addAll(mlist);
                            }
                            mHszzListAtapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onFinish() {
                        // Ends the pull indicator from a post delayed by 100 ms instead of calling
                        // it directly.
                        mHszz_pull_list.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mHszz_pull_list.onRefreshComplete();
                            }
                        }, 100);

                    }

                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> listBasicBean) {
                        int msgcode = listBasicBean.getMsgcode();
                        // On a pull, code 1 means there are no more pages. The pages counter goes
                        // back to the last page loaded.
                        if (pageIndex > 1) {
                            // For example, a pull-up from page 3 requests page 4; if that fails,
                            // pages drops back to 3, and the next pull-up requests page 4 again. A
                            // failed page 1 leaves pages at 1.
                            pages = pageIndex - 1;
                        }
                        // Code 1 shows the app's own no-more-data string, and any other code shows
                        // the server's message.
                        if (msgcode == 1) {
                            ToastUtil.showToast(getActivity(), getString(R.string.no_more_data));
                        } else {
                            ToastUtil.showToast(getActivity(), listBasicBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the static index is reset here; region, pages and the loaded rows keep their
        // values.
        mPosition = 0;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread, whatever the method
     * name says.
     */
    @Subscribe
    public void onEventMainThread(ZTCChange event) {
        if (zhuanlanAList != null && zhuanlanAList.size() > 0) {
            for (int i = 0; i < zhuanlanAList.size(); i++) {
                // Entries are matched by id, and the matching entry is removed only when the
                // event's isCollect is "Y". If that empties the list, the placeholder replaces it.
                // The adapter is notified on every pass of the loop.
                if (zhuanlanAList.get(i).getId().equals(event.getId())) {
                    if (event.getIsCollect().equals("Y")) {
                        zhuanlanAList.remove(i);
                    }
                    if (zhuanlanAList.size() == 0) {
                        mHszz_pull_list.setVisibility(View.GONE);
                        placehold.setVisibility(View.VISIBLE);
                    }

                }
                mHszzListAtapter.notifyDataSetChanged();
            }
        }
    }
}
