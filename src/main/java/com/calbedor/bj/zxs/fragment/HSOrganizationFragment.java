/*
 * Shows up to eight organisation entries in a non-scrolling grid and opens a detail screen when an
 * entry is tapped. onCreateView registers with EventBus, reads the region from the arguments and
 * the user id from shared preferences. It then either fetches page 1 through initData or, when a
 * list is already held, refetches through updateList, which rebuilds the grid only if compareList
 * finds a difference. Both fetches run on the io scheduler, deliver on the main thread and are
 * bound to the fragment lifecycle. ZTCChange events flip the collect flag of matching entries, and
 * onDetach removes the registration.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.HsOrganizationActivity;
import com.calbedor.bj.zxs.adapter.HSOrganizationAdapter;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.DefaultObserver;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.view.NoScrollGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HSOrganizationFragment extends BaseFragment {

    NoScrollGridView gridview;

    private View mView;
    private String userId;
    private String region;
    /**
     * Current grid contents. The list is kept on the instance so that onCreateView can tell a
     * first load from a refresh.
     */
    List<ZTCGridBean> mListComp = new ArrayList<>();
    private HSOrganizationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.ztc_hs_liem, null);
        // The guard prevents a second registration when onCreateView runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bd = getArguments();
        userId = SharePreferences.getUserId(activity, "");
        if (bd != null) {
            region = bd.getString("region");
        } else {
            // Without arguments, the region is sent as an empty string rather than null.
            region = "";
        }
        gridview = mView.findViewById(R.id.gridview);
        gridview.setFocusable(false);
        gridview.setFocusableInTouchMode(false);
        if (mListComp.size() > 0) {
            updateList();
        } else {
            initData(1);
        }
        return mView;
    }

    /**
     * Builds a new adapter over the current mListComp on every call, so each path that replaces or
     * edits the list calls this to redraw the grid.
     */
    private void initView() {
        adapter = new HSOrganizationAdapter(getActivity(), mListComp,gridview);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter, and the whole bean is passed to the detail
                // activity under the key "bean".
                ZTCGridBean bean = (ZTCGridBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), HsOrganizationActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });
    }


    public void initData(int pageIndex) {
        IdeaApi.getApiService().getHSOrgDatas("hshc", region, userId,"ALL",pageIndex, 1).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicBean<List<ZTCGridBean>>>(getActivity(),false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> basicBean) {
                        List<ZTCGridBean> list;
                        // Only the first eight results are kept, e.g. 12 returned become indices
                        // 0-7; subList is a view backed by the response list.
                        if (basicBean.getData().size() > 8) {
                            list = basicBean.getData().subList(0, 8);
                        } else {
                            list = basicBean.getData();
                        }
                        mListComp = list;
                        initView();
                    }
                });
    }

    public void updateList() {
        IdeaApi.getApiService().getHSOrgDatas("hshc", region, userId,"ALL",1, 1).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicBean<List<ZTCGridBean>>>(getActivity(),false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> basicBean) {
                        List<ZTCGridBean> list = new ArrayList<>();
                        if (basicBean.getData().size() > 8) {
                            list = basicBean.getData().subList(0, 8);
                        } else {
                            list = basicBean.getData();
                        }

                        // The adapter is rebuilt only when the fresh list differs from the one
                        // already shown.
                        boolean unchanged = compareList(list, mListComp);
                        if (!unchanged) {
                            mListComp = list;
                            initView();
                        }
                    }
                });
    }

    /**
     * Returns true only when both lists have the same size and each position matches on name,
     * collect flag and logo. Order matters, and two empty lists count as equal because 0 matched
     * equals size 0. For example, two lists of size 3 with one differing logo give matched 2, so
     * the result is false.
     */
    public boolean compareList(List<ZTCGridBean> src, List<ZTCGridBean> tar) {
        boolean equal = false;
        if (src.size() == tar.size()) {
            int matched = 0;
            for (int i = 0; i < src.size(); i++) {
                if (src.get(i).getName().equals(tar.get(i).getName())
                        && src.get(i).getIsCollect().equals(tar.get(i).getIsCollect())
                        && src.get(i).getLogo().equals(tar.get(i).getLogo())) {
                    matched++;
                }
            }
            if (matched == src.size()) {
                equal = true;
            }
        }

        return equal;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ZTCChange event) {
        if (mListComp.size() > 0) {
            for (int i = 0; i < mListComp.size(); i++) {
                if (mListComp.get(i).getId().equals(event.getId())) {
                    if (event.getIsCollect().equals("Y")) {
                        mListComp.get(i).setIsCollect("N");
                    } else {
                        mListComp.get(i).setIsCollect("Y");
                    }
                }
            }
            initView();
        }
    }

}
