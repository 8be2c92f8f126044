/*
 * Shows two lists for one id that is fetched from a remote service. One list is read through
 * getRongziList and the other through getTzList, and each has its own title and RecyclerView; a
 * divider and an empty view complete the layout. onCreateView inflates the layout and initViews
 * binds every view, giving each RecyclerView a vertical LinearLayoutManager. Then, only when
 * arguments are present, onCreateView passes the "id" argument to loadDevelopment. That method
 * runs the request in the background, and its observer hides each section that has no data or
 * shows the empty view when nothing can be shown.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.InvestmentAdapter;
import com.calbedor.bj.zxs.adapter.RongZiAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycDevelopment;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApiTYC;
import com.calbedor.bj.zxs.retrofit.net.TycReturnObserver;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no data beyond its views and the last id. Each successful load builds a new adapter for
 * every non-empty list instead of updating an existing one.
 */
public class DevelopmentFragment2 extends BaseFragment {

    RecyclerView rongziRecycler;
    LinearLayoutManager rongziLayoutManager;
    RongZiAdapter rongziAdapter;

    RecyclerView tzRecycler;
    LinearLayoutManager tzLayoutManager;
    InvestmentAdapter tzAdapter;
    /**
     * Boxed id read from the arguments; it is assigned only in onCreateView.
     */
    Long tycId;


    TextView rongziTitle;
    TextView tzTitle;
    LinearLayout emptyView;
    /**
     * Left visible only when both lists come back non-empty; every other outcome hides it.
     */
    View divider;

    /**
     * No arguments are set here, so onCreateView sees a null bundle and loads nothing. A caller
     * must set arguments before the view is created, or call loadDevelopment directly.
     */
    public static DevelopmentFragment2 newInstance() {
        DevelopmentFragment2 fragment = new DevelopmentFragment2();
        return fragment;
    }
    /**
     * Must run before loadDevelopment, because both observer callbacks write to these fields;
     * onCreateView keeps that order.
     */
    private void initViews(View view) {
        emptyView = (LinearLayout) view.findViewById(R.id.emptyview);
        divider = view.findViewById(R.id.divider);
        rongziRecycler = (RecyclerView) view.findViewById(R.id.recyclerView_rz);
        tzRecycler = (RecyclerView) view.findViewById(R.id.recyclerView_tz);
        rongziLayoutManager = new LinearLayoutManager(getActivity());
        rongziRecycler.setLayoutManager(rongziLayoutManager);
        tzLayoutManager = new LinearLayoutManager(getActivity());
        tzRecycler.setLayoutManager(tzLayoutManager);
        rongziTitle = view.findViewById(R.id.rzjl);
        tzTitle = view.findViewById(R.id.tzdt);
    }
    public void loadDevelopment(Long id) {
        Log.i("tyc", "fragment5");
        Map<String, String> params = new HashMap<>();
        // String.valueOf on the boxed id turns 42 into "42" and a null id into "null", which is
        // then sent as the keyword.
        params.put("keyword", String.valueOf(id));
        // The request runs on the io scheduler and the callbacks are delivered on the Android main
        // thread, so they can change view visibility. The stream first passes through
        // bindToLifecycle() from BaseFragment.
        IdeaApiTYC.getApiService().getTycDevelopment(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TycReturnObserver<TycBaseBean<TycDevelopment>>(getActivity(), false) {

                    @Override
                    public void onFail(TycBaseBean<TycDevelopment> mNewsChannels) {
                        MobclickAgent.onEvent(getActivity(), "tyc_development_error");
                        // Failure hides both sections and the divider, so the empty view is the
                        // only thing left on screen.
                        rongziTitle.setVisibility(View.GONE);
                        rongziRecycler.setVisibility(View.GONE);
                        tzTitle.setVisibility(View.GONE);
                        tzRecycler.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params;
                        // Empty-view height is AppApplication.appScreenHeight minus the screen top
                        // margin. For example, 1920 minus 80 gives 1840.
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
                        emptyView.setLayoutParams(params);
                        Log.i("test", "onFail getTycDevelopment==" + mNewsChannels.getError_code());
                    }

                    @Override
                    public void onFinish() {
                        Log.i("test", "getTycDevelopment onFinish==");
                    }

                    @Override
                    public void onSuccess(TycBaseBean<TycDevelopment> mNewsChannels) {
                        // getResult() is read here, then again below, for logging and then for the
                        // lists.
                        Log.i("test", "onSuccess getTycDevelopment==" + mNewsChannels.getResult().toString());
                        MobclickAgent.onEvent(getActivity(), "tyc_development");
                        TycDevelopment tycDevelopment = mNewsChannels.getResult();
                        // Worked example: 3 entries from getRongziList and 0 from getTzList show
                        // the first section, hide the second title and list, hide the divider, and
                        // leave the empty view untouched.
                        if (tycDevelopment.getRongziList().size() > 0) {
                            rongziAdapter = new RongZiAdapter(getActivity(), tycDevelopment.getRongziList());
                            rongziRecycler.setAdapter(rongziAdapter);
                        } else {
                            rongziTitle.setVisibility(View.GONE);
                            rongziRecycler.setVisibility(View.GONE);
                        }
                        if (tycDevelopment.getTzList().size() > 0) {
                            tzAdapter = new InvestmentAdapter(getActivity(), tycDevelopment.getTzList());
                            tzRecycler.setAdapter(tzAdapter);
                        } else {
                            tzTitle.setVisibility(View.GONE);
                            tzRecycler.setVisibility(View.GONE);
                        }
                        // One empty list is enough to hide the divider.
                        if (tycDevelopment.getRongziList().size() == 0 || tycDevelopment.getTzList().size() == 0) {
                            divider.setVisibility(View.GONE);
                        }
                        LinearLayout.LayoutParams params;
                        // The empty view appears only when both lists are empty, and it gets the
                        // same height as on the failure path.
                        if (tycDevelopment.getRongziList().size() == 0 && tycDevelopment.getTzList().size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
                            emptyView.setLayoutParams(params);
                        }
                    }
                });
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout_ attributes on the root element of the
        // layout file are not applied at this point.
        View view = View.inflate(getActivity(), R.layout.fragment_development, null);
        initViews(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 when a bundle exists but lacks "id", so a request with keyword "0"
            // would then be sent.
            tycId = bundle.getLong("id");
            Log.i("test", "tycId=" + tycId);
            //加载发展动态
            loadDevelopment(tycId);
        }
        return view;
    }
}
