/*
 * Shows the investment list passed in the fragment arguments under "investList" in a vertical
 * RecyclerView.
 */
package app.news.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.InvestAdapter;
import com.calbedor.bj.zxs.bean.TycCompanyBean;

import java.util.List;

public class InvestmentFragment extends BaseFragment {

    RecyclerView recyclerView;
    InvestAdapter investAdapter;
    List<TycCompanyBean.InvestList> investList;

    LinearLayoutManager layoutManager;

    /**
     * The new fragment has no arguments, so the caller must set a bundle with "investList" before
     * the view is created.
     */
    public static InvestmentFragment newInstance() {
        InvestmentFragment fragment = new InvestmentFragment();
        return fragment;
    }

    private void initRecycler(View view){
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_gd);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    private void bindAdapter() {
        investAdapter = new InvestAdapter(getActivity(),investList);
        recyclerView.setAdapter(investAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied against a
        // container.
        View view = View.inflate(getActivity(), R.layout.fragment_investment, null);
        initRecycler(view);

        // The adapter is bound only when arguments exist. Without them, the RecyclerView has a
        // layout manager but no adapter.
        Bundle bundle = getArguments();
        if (bundle != null){
            investList = (List<TycCompanyBean.InvestList>) bundle.getSerializable("investList");
            bindAdapter();
        }
        return view;
    }
}
