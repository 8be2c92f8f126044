/*
 * Lists a company's outward investments from the "investList" argument, or shows an empty view
 * when there are none. lazyLoad sets up the views and their heights when isInit is set, then binds
 * the data while isLoad is false. loadData either titles and fills the RecyclerView or hides it
 * and shows the empty view.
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
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;

import java.util.List;

public class InvestmentFragment extends LazyLoadFragment {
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
        if(isInit){
            emptyview = (LinearLayout) findViewById(R.id.emptyview);
            // Height is the screen height minus (top margin + 120), minus a 45dp indicator
            // converted to pixels, plus 80. For example, with a 2000 screen, a 100 margin and 45dp
            // at density 3 = 135: 2000 - 220 - 135 + 80 = 1725. The empty view and the main
            // layout's minimum both use it.
            int backH = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity())+ 120;
            int indicatorH = DensityUtils2.dip2px(getActivity(), 45);
            DensityUtils2.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppApplication.screenHeight - backH - indicatorH+80);
            emptyview.setLayoutParams(params1);
            //主布局
            main_layout = (LinearLayout) findViewById(R.id.main_layout);
            main_layout.setMinimumHeight(AppApplication.screenHeight - backH - indicatorH+80);

            dwtz = (TextView) findViewById(R.id.dwtz);
            dwtz.getPaint().setFakeBoldText(true);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView_gd);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
        }
        if(!isLoad){
            Bundle bundle = getArguments();
            // Without arguments loadData never runs, so the title and adapter stay unset.
            if(bundle!=null){
                investLists = (List<TycCompanyBean.InvestList>) bundle.getSerializable("investList");
                loadData();
            }
        }
    }

    private void loadData(){
        if(investLists.size()>0){
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
            SpannableStringBuilder ssb = new SpannableStringBuilder("对外投资 "+investLists.size());
            // Tints only the four-character label at indices 0-4; the space and count keep the
            // default colour.
            ssb.setSpan(blueSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            dwtz.setText(ssb);
            investmentAdapter = new InvestmentAdapter(getActivity(), investLists);
            recyclerView.setAdapter(investmentAdapter);
            // Visibility is set in both branches, so the outcome does not depend on the layout's
            // default.
            emptyview.setVisibility(View.GONE);
        }else{
            //隐藏啦
            recyclerView.setVisibility(View.GONE);
            dwtz.setVisibility(View.GONE);
            emptyview.setVisibility(View.VISIBLE);
            // Recomputes the same height as lazyLoad and reapplies it when the empty view becomes
            // visible.
            int backH = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity())+ 120;
            int indicatorH = DensityUtils2.dip2px(getActivity(), 45);
            DensityUtils2.getStatusBarHeight(getActivity());
            //emptyview高度
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppApplication.screenHeight - backH - indicatorH+80);
            emptyview.setLayoutParams(params1);
        }
    }

    public static InvestmentFragment getInstance(){
        return new InvestmentFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_investment;
    }
}
