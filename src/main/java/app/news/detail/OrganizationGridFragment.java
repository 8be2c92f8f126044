/*
 * Shows up to eight organizations for a region in a non-scrolling grid and opens
 * HsOrganizationActivity for a tapped item. onCreateView reads the region and user id and
 * registers with EventBus. When organizations is empty it fetches page 1 through
 * loadOrganizations. When data is left from an earlier view it refreshes through loadFirstPage,
 * which rebinds only if isSameList finds a difference. ZTCChange events flip the isCollect flag of
 * the matching item and rebind the grid, and onDetach unregisters from EventBus.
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

import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.HsOrganizationActivity;
import com.calbedor.bj.zxs.adapter.ZtcOrgGridAdapter;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.DefaultObserver;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.view.NoScrollGridView;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrganizationGridFragment extends BaseFragment {

    NoScrollGridView gridView;
    private View rootView;
    /**
     * Each successful load replaces this list rather than appending to it, and ZTCChange events
     * edit its items in place.
     */
    List<ZTCGridBean> organizations = new ArrayList<>();
    private ZtcOrgGridAdapter gridAdapter;
    private String region;
    private String userId;

    /**
     * Builds a new adapter over the current organizations on each call, so rebinding after the
     * list is swapped or edited redraws the whole grid.
     */
    private void bindGrid() {
        gridAdapter = new ZtcOrgGridAdapter(getActivity(), organizations, gridView);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HsOrganizationActivity.class);
                // Passes the adapter's object at the tapped position under the extra "bean".
                intent.putExtra("bean", (ZTCGridBean) parent.getAdapter().getItem(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Lists match only when they have equal size and equal name, isCollect and logo at each index.
     * Order matters and other fields are ignored. Two empty lists match, since 0 matched items
     * equals the size 0.
     */
    public boolean isSameList(List<ZTCGridBean> left, List<ZTCGridBean> right) {
        if (left.size() == right.size()) {
            // 这边将每个报告进行对比，统计相同的个数
            int matched = 0;
            for (int i = 0; i < left.size(); i++) {
                if (left.get(i).getName().equals(right.get(i).getName()) && left.get(i).getIsCollect().equals(right.get(i).getIsCollect()) && left.get(i).getLogo().equals(right.get(i).getLogo())) {
                    matched++;
                }
            }
            if (matched == left.size()) {
                return true;
            }

        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.ztc_hs_liem, null);
        // EventBus throws when the same object registers twice, and onCreateView can run again for
        // the same instance, so the registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        userId = SharedPrefsUtils.getUserId(hostActivity, "");
        // With no arguments the region is empty. With arguments but no "region" key, getString
        // gives null.
        region = bundle != null ? bundle.getString("region") : "";
        gridView = (NoScrollGridView) rootView.findViewById(R.id.gridview);
        gridView.setFocusable(false);
        gridView.setFocusableInTouchMode(false);
        // Data kept from an earlier view is checked against a fresh page 1 and is not simply bound
        // again.
        if (organizations.size() > 0) {
            loadFirstPage();
        } else {
            loadOrganizations(1);
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ZTCChange event) {
        // The item with the event's id gets isCollect opposite to event.getIsCollect(): "Y" gives "N",
        // anything else gives "Y". The whole grid is then rebound.
        if (organizations.size() > 0) {
            for (int i = 0; i < organizations.size(); i++) {
                if (organizations.get(i).getId().equals(event.getId())) {
                    if (event.getIsCollect().equals("Y")) {
                        organizations.get(i).setIsCollect("N");
                    } else {
                        organizations.get(i).setIsCollect("Y");
                    }
                }
            }
            bindGrid();
        }
    }

    public void loadFirstPage() {
        // The request runs on an io thread and its result is delivered on the main thread, where
        // bindGrid touches views. bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        IdeaApi.getApiService().getHSOrgDatas("hshc", region, userId, "ALL", 1, 1).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {

                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> listBasicBean) {
                        List<ZTCGridBean> data = new ArrayList<>();
                        // Only the first eight are kept. For example, 12 results give a subList
                        // view of items 0 to 7.
                        if (listBasicBean.getData().size() > 8) {
                            data = listBasicBean.getData().subList(0, 8);
                        } else {
                            data = listBasicBean.getData();
                        }
                        // Rebinds only when the trimmed page differs from what is shown, so the
                        // same data causes no redraw.
                        if (!isSameList(data, organizations)) {
                            organizations = data;
                            bindGrid();
                        }
                    }
                });
    }

    public void loadOrganizations(int page) {
        IdeaApi.getApiService().getHSOrgDatas("hshc", region, userId, "ALL", page, 1).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {

                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> listBasicBean) {
                        if (listBasicBean.getData().size() > 8) {
                            organizations = listBasicBean.getData().subList(0, 8);
                        } else {
                            organizations = listBasicBean.getData();
                        }
                        // Binds every time, unlike loadFirstPage.
                        bindGrid();

                    }
                });
    }
}
