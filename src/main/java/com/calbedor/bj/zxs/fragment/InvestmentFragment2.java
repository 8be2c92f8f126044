/*
 * Shows the same investment list as InvestmentFragment, but sizes its views from the top margin
 * and a fixed offset rather than an indicator height. lazyLoad prepares the views when isInit is
 * set and binds the "investList" argument while isLoad is false. loadData then either fills the
 * list or swaps in the empty view.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.InvestmentAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;

import java.util.List;

public class InvestmentFragment2 extends LazyLoadFragment {
    //emptyView
    LinearLayout emptyview;
    LinearLayout main_layout;
    //对外投资
    TextView dwtz;
    RecyclerView recyclerView;
    InvestmentAdapter investmentAdapter;
    LinearLayoutManager layoutManager;
    List<TycCompanyBean.InvestList> investLists;

    @Override
    protected void lazyLoad() {
        if (isInit) {
            //emptyview高度
            emptyview = (LinearLayout) findViewById(R.id.emptyview);
            // The empty view and the main layout start at screen height minus top margin minus
            // 124, e.g. 2000 - 100 - 124 = 1776.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppApplication.screenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) - 124);
            emptyview.setLayoutParams(params1);
            //主布局
            main_layout = (LinearLayout) findViewById(R.id.main_layout);
            main_layout.setMinimumHeight(AppApplication.screenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) - 124);

            dwtz = (TextView) findViewById(R.id.dwtz);
            dwtz.getPaint().setFakeBoldText(true);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView_gd);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
        }
        // Binding needs both isLoad false and arguments present; otherwise investLists stays null
        // and loadData is not called.
        if (!isLoad) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                investLists = (List<TycCompanyBean.InvestList>) bundle.getSerializable("investList");
                loadData();
            }
        }
    }

    private void loadData() {
        if (investLists.size() > 0) {
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
            SpannableStringBuilder ssb = new SpannableStringBuilder("对外投资 " + investLists.size());
            // Indices 0-4 tint only the four-character label, leaving the space and count
            // uncoloured.
            ssb.setSpan(blueSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            dwtz.setText(ssb);
            investmentAdapter = new InvestmentAdapter(getActivity(), investLists);
            recyclerView.setAdapter(investmentAdapter);
            emptyview.setVisibility(View.GONE);
        } else {
            //隐藏啦
            recyclerView.setVisibility(View.GONE);
            dwtz.setVisibility(View.GONE);
            // Once shown, the empty view grows to the full height below the top margin without the
            // 124 offset, e.g. 2000 - 100 = 1900.
            emptyview.setVisibility(View.VISIBLE);
            //emptyview高度
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppApplication.screenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
            emptyview.setLayoutParams(params1);
        }
    }

    public static InvestmentFragment2 getInstance() {
        return new InvestmentFragment2();
    }

    @Override
    protected int setContentView() {
        // Uses the same layout as InvestmentFragment, so the same view ids must be present.
        return R.layout.fragment_investment;
    }
}
