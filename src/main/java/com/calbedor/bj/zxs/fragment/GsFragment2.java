/*
 * Shows a company's key staff in a horizontal list and its registration changes in a vertical
 * list, both taken from the fragment arguments. lazyLoad first looks up the views and configures
 * the two RecyclerViews when the inherited isInit flag is set. Then, while isLoad is false, it
 * reads the "changelist" and "stafflist" Serializable lists and hands them to loadData. loadData
 * fills or hides each titled section, and sets the divider and the empty view from the two list
 * sizes. The view lookups have to run before loadData, because loadData writes to those fields.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.GSAdapter;
import com.calbedor.bj.zxs.adapter.MainPeopleAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.wigdet.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GsFragment2 extends LazyLoadFragment {
    RecyclerView recyclerViewVer;
    RecyclerView recyclerViewHor;
    MainPeopleAdapter mainPeopleAdapter;
    GSAdapter gsAdapter;
    LinearLayoutManager layoutManager;
    LinearLayoutManager layoutManager2;
    LinearLayout emptyview;
    LinearLayout main_layout;
    TextView zyry,gsbg;
    View divider;
    /**
     * Start empty; lazyLoad replaces both with the argument lists before loadData reads their
     * sizes.
     */
    List<TycCompanyBean.ChangeList> changeList = new ArrayList<>();
    List<TycCompanyBean.StaffList> stafflist = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        if (isInit) {
            Log.i("load", "GsFragment isInit true");
            //emptyView
            emptyview = (LinearLayout) findViewById(R.id.emptyview);
            //主布局
            main_layout = (LinearLayout) findViewById(R.id.main_layout);
            // Minimum height is the screen height minus the top margin and a further 124, e.g.
            // 2000 - 100 - 124 = 1776, so the content fills the area even when short; the empty
            // view gets the same height below.
            main_layout.setMinimumHeight(AppApplication.screenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) - 124);
            //emptyview高度
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppApplication.screenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) - 124);
            emptyview.setLayoutParams(params1);
            //主要人员
            zyry = (TextView) findViewById(R.id.zyry);
            zyry.getPaint().setFakeBoldText(true);
            //工商变更
            gsbg = (TextView) findViewById(R.id.gsbg);
            gsbg.getPaint().setFakeBoldText(true);
            divider = findViewById(com.brivetix.jingwei.R.id.divider);
            //初始化RecyclerView
            recyclerViewVer = (RecyclerView) findViewById(R.id.recyclerView_ver);
            recyclerViewHor = (RecyclerView) findViewById(R.id.recyclerView_hor);
            layoutManager = new LinearLayoutManager(getActivity());
            //滚动特效
            layoutManager.setSmoothScrollbarEnabled(true);
            recyclerViewVer.setLayoutManager(layoutManager);
            // Reports that it can scroll only sideways, so the staff strip never scrolls
            // vertically.
            layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false){
                @Override
                public boolean canScrollHorizontally() {
                    return true;//false:Recyclerview不能横向滑动
                }

                @Override
                public boolean canScrollVertically() {
                    return false;//false:Recyclerview不能竖向滑动
                }
            };
            recyclerViewHor.setLayoutManager(layoutManager2);

        } else {
            Log.i("load", "GsFragment isInit false");
        }
        // Binding happens only while isLoad is false; without arguments loadData is skipped and
        // the sections keep their layout defaults.
        if (!isLoad) {
            Log.i("load", "gs !isLoad");
            Bundle bundle = getArguments();
            if (bundle != null) {
                changeList = (List<TycCompanyBean.ChangeList>) bundle.getSerializable("changelist");
                stafflist = (List<TycCompanyBean.StaffList>) bundle.getSerializable("stafflist");
                loadData();
            }
        } else {
            Log.i("load", "gs isLoad");
        }
    }

    private void loadData() {
        // Each staff card gets a third of the window width, e.g. 1080 / 3 = 360, so three fit
        // across.
        int width = DensityUtils2.getWindowWidth(getActivity());
        if (stafflist.size() > 0) {
            Log.i("test", "GsFragment stafflist>0");
            // Label colour comes from the theme attribute vtalk_jwyjy, with 0 as the fallback if
            // the theme lacks it.
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
            SpannableStringBuilder ssb = new SpannableStringBuilder("主要人员 " + stafflist.size());
            // Indices 0-4 cover only the four-character label, so in "主要人员 5" the space and count
            // keep the default colour.
            ssb.setSpan(blueSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            zyry.setText(ssb);
            mainPeopleAdapter = new MainPeopleAdapter(getActivity(), stafflist,width/3);
            recyclerViewHor.setAdapter(mainPeopleAdapter);
            recyclerViewHor.addItemDecoration(new SpaceItemDecoration(14));
        } else {
            //不显示人员
            recyclerViewHor.setVisibility(View.GONE);
            zyry.setVisibility(View.GONE);
        }
        if (changeList.size() > 0) {
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
            SpannableStringBuilder ssb = new SpannableStringBuilder("工商变更 " + changeList.size());
            ssb.setSpan(blueSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            gsbg.setText(ssb);
            gsAdapter = new GSAdapter(getActivity(), changeList);
            recyclerViewVer.setAdapter(gsAdapter);
        } else {
            //不显示工商变更
            recyclerViewVer.setVisibility(View.GONE);
            gsbg.setVisibility(View.GONE);
        }
        // The divider sits between the two sections, so it stays visible only when both lists have
        // entries.
        if(changeList.size()==0||stafflist.size()==0){
            divider.setVisibility(View.GONE);
        }
        // With both lists empty, the empty view is resized to the full height below the top
        // margin, without the 124 taken off in lazyLoad, e.g. 2000 - 100 = 1900.
        if(changeList.size()==0&&stafflist.size()==0){
            emptyview.setVisibility(View.VISIBLE);
            //emptyview高度
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppApplication.screenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
            emptyview.setLayoutParams(params1);
        }
        // Exact complement of the check above, so exactly one of the two visibility states is
        // applied.
        if(changeList.size()!=0||stafflist.size()!=0){
            emptyview.setVisibility(View.GONE);
        }
    }

    public static GsFragment2 getInstance() {
        return new GsFragment2();
    }

    @Override
    protected int setContentView() {
        // This layout must contain every id that lazyLoad looks up.
        return R.layout.fragment_gs;
    }


}
