/*
 * Shows an invest list, passed in serialized through the arguments, in one vertical RecyclerView
 * using the investment layout.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.InvestAdapter;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.TycCompanyBean;

import java.util.List;

public class EmptyFragment extends BaseFragment {
    RecyclerView recyclerView;
    List<TycCompanyBean.InvestList> investLists;
    LinearLayoutManager layoutManager;
    InvestAdapter investmentAdapter;
    public static EmptyFragment getInstance() {
        EmptyFragment sf = new EmptyFragment();
        return sf;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_investment,null);
        initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast: the "investList" entry must hold a List of
            // TycCompanyBean.InvestList. loadData runs only when arguments exist, so without a
            // Bundle the RecyclerView gets no adapter and stays blank.
            investLists = (List<TycCompanyBean.InvestList>) bundle.getSerializable("investList");
            loadData();
        }
        return view;
    }

    /**
     * Relies on initView having run, since it sets the adapter on the bound RecyclerView; the list
     * is handed to InvestAdapter as it is.
     */
    private void loadData() {
        investmentAdapter=new InvestAdapter(getActivity(),investLists);
        recyclerView.setAdapter(investmentAdapter);
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_gd);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

}
