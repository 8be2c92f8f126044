/*
 * Shows two lists for one record id that the host passes in as arguments. onCreateView inflates
 * the layout, binds both RecyclerViews and their headings, then, when arguments exist, getTycData
 * asks IdeaApiTYC for the data on an IO thread. The observer's callbacks run on the main thread
 * and decide which sections stay visible: a non-empty list gets an adapter, an empty one hides its
 * heading and list, the divider stays only when both lists have rows, and a tall empty view
 * appears when neither does or the request fails.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.RongZiAdapter;
import com.calbedor.bj.zxs.adapter.TouZiAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.TycDevelopment;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApiTYC;
import com.calbedor.bj.zxs.retrofit.net.TycReturnObserver;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DevelopmentFragment2 extends BaseFragment {
    RecyclerView recyclerView;
    RecyclerView recyclerView_tz;
    LinearLayoutManager layoutManager, layoutManager2;
    RongZiAdapter rongZiAdapter;
    TouZiAdapter touZiAdapter;
    TextView rzjl, tzdt;
    /**
     * Boxed id read from the arguments; Bundle.getLong yields 0 when the "id" key is absent, so a
     * request for "0" is still sent in that case.
     */
    Long tycId;
    LinearLayout emptyview;
    View divider;

    /**
     * Creates the fragment without arguments; a Bundle with a long "id" must be attached before it
     * is shown, or onCreateView skips the request.
     */
    public static DevelopmentFragment2 getInstance() {
        DevelopmentFragment2 sf = new DevelopmentFragment2();
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        View view = View.inflate(getActivity(), R.layout.fragment_development, null);
        // Views are bound before the request starts, so the callbacks never meet unbound fields.
        initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tycId = bundle.getLong("id");
            Log.i("test", "tycId=" + tycId);
            getTycData(tycId);
        }
        return view;
    }

    /**
     * Each list gets its own LinearLayoutManager, because a layout manager can be attached to only
     * one RecyclerView.
     */
    private void initView(View view) {
        emptyview = view.findViewById(R.id.emptyview);
        divider = view.findViewById(R.id.divider);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_rz);
        recyclerView_tz = (RecyclerView) view.findViewById(R.id.recyclerView_tz);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager2 = new LinearLayoutManager(getActivity());
        recyclerView_tz.setLayoutManager(layoutManager2);

        rzjl = view.findViewById(R.id.rzjl);
        tzdt = view.findViewById(R.id.tzdt);
    }

    /**
     * Sends the id as the "keyword" value; for example, id 123 becomes keyword "123".
     */
    public void getTycData(Long id) {
        Log.i("tyc", "fragment5");
        Map<String, String> param = new HashMap<>();
        param.put("keyword", String.valueOf(id));
        // The request runs on the IO scheduler, and results come back on the main thread, where
        // the callbacks may change views directly.
        IdeaApiTYC.getApiService()
                .getTycDevelopment(param)
                .compose(this.<TycBaseBean<TycDevelopment>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TycReturnObserver<TycBaseBean<TycDevelopment>>(getActivity(), false) {
                    @Override
                    public void onSuccess(TycBaseBean<TycDevelopment> tycDevelopmentTycBaseBean) {
                        Log.i("test", "onSuccess getTycDevelopment==" + tycDevelopmentTycBaseBean.getResult().toString());
                        // Records a Umeng custom event for each successful response.
                        MobclickAgent.onEvent(getActivity(), "tyc_development");
                        TycDevelopment development = tycDevelopmentTycBaseBean.getResult();
                        // A non-empty list gets a new adapter; an empty one hides both its heading
                        // and its RecyclerView, so no blank section is left.
                        if (development.getRongziList().size() > 0) {
                            rongZiAdapter = new RongZiAdapter(getActivity(), development.getRongziList());
                            recyclerView.setAdapter(rongZiAdapter);
                        } else {
                            rzjl.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        if (development.getTzList().size() > 0) {
                            touZiAdapter = new TouZiAdapter(getActivity(), development.getTzList());
                            recyclerView_tz.setAdapter(touZiAdapter);
                        } else {
                            tzdt.setVisibility(View.GONE);
                            recyclerView_tz.setVisibility(View.GONE);
                        }

                        // The divider separates the two sections, so it stays visible only when
                        // both lists have rows; for example, 3 and 0 rows hide it.
                        if (development.getRongziList().size() == 0 || development.getTzList().size() == 0) {
                            divider.setVisibility(View.GONE);
                        }

                        // When both lists are empty, the empty view is shown at the screen height
                        // minus the top margin from ScreenHeightUtils; for example, 1920 and 150
                        // give a view 1770 px tall.
                        if (development.getRongziList().size() == 0 && development.getTzList().size() == 0) {
                            emptyview.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.screenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
                            emptyview.setLayoutParams(params);
                        }

                    }

                    @Override
                    public void onFail(TycBaseBean<TycDevelopment> tycDevelopmentTycBaseBean) {
                        // On failure every section and the divider are hidden, and the empty view
                        // gets the same height as in the both-empty case, so a failed request
                        // looks like an empty result.
                        MobclickAgent.onEvent(getActivity(), "tyc_development_error");
                        rzjl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        tzdt.setVisibility(View.GONE);
                        recyclerView_tz.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        emptyview.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.screenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
                        emptyview.setLayoutParams(params);
                        Log.i("test", "onFail getTycDevelopment==" + tycDevelopmentTycBaseBean.getError_code());
                    }

                    @Override
                    public void onFinish() {
                        Log.i("test", "getTycDevelopment onFinish==");
                    }
                });
    }

}
