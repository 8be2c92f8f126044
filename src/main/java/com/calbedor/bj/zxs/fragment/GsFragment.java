/*
 * Shows two lists received through the fragment arguments: staff in a horizontal RecyclerView and
 * change records in a vertical one, each under a heading with its count. lazyLoad binds the views
 * and layout managers and sizes the empty view. On the first load it reads both lists from the
 * bundle and calls loadData. loadData fills each heading and adapter, or hides a section when its
 * list is empty, and shows the empty view only when both are empty.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class GsFragment extends LazyLoadFragment {

    RecyclerView recyclerViewVer;
    RecyclerView recyclerViewHor;
    LinearLayout main_layout;
    TextView zyry;
    TextView gsbg;
    LinearLayoutManager layoutManager;
    LinearLayoutManager layoutManager2;

    GSAdapter gsAdapter;
    MainPeopleAdapter mainPeopleAdapter;
    /**
     * These start as empty lists but are replaced by the bundle's lists in lazyLoad before
     * loadData reads their sizes.
     */
    List<TycCompanyBean.ChangeList> changeList = new ArrayList<>();
    List<TycCompanyBean.StaffList> stafflist = new ArrayList<>();
    LinearLayout emptyview;

    View divider;

    @Override
    protected void lazyLoad() {
        if (isInit) {

            Log.i("load","GsFragment isInit true");
            // Height used for main_layout and the empty view: screenHeight - (top margin + 120) -
            // 45dp + 80; e.g. screen 2000px, top margin 80px, density 3 gives 2000 - 200 - 135 +
            // 80 = 1745px.
            int mHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
            int scale45 = DensityUtils2.dip2px(getActivity(), 45);
            DensityUtils2.getStatusBarHeight(getActivity());

            emptyview = (LinearLayout) findViewById(R.id.emptyview);
            main_layout=(LinearLayout)findViewById(R.id.main_layout);
            main_layout.setMinimumHeight(AppApplication.screenHeight - mHeight - scale45 + 80);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppApplication.screenHeight - mHeight - scale45 + 80);
            emptyview.setLayoutParams(layoutParams);

            zyry = (TextView) findViewById(R.id.zyry);
            zyry.getPaint().setFakeBoldText(true);//加粗
            gsbg = (TextView) findViewById(R.id.gsbg);
            gsbg.getPaint().setFakeBoldText(true);//加粗
            divider = findViewById(R.id.divider);

            recyclerViewVer = (RecyclerView) findViewById(R.id.recyclerView_ver);
            recyclerViewHor = (RecyclerView) findViewById(R.id.recyclerView_hor);

            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setSmoothScrollbarEnabled(true);
            recyclerViewVer.setLayoutManager(layoutManager);
            // The staff row uses a horizontal manager that refuses vertical scrolling, so the row
            // moves only sideways inside the vertical page.
            layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            recyclerViewHor.setLayoutManager(layoutManager2);
        } else {
            Log.i("load","GsFragment isInit false");
        }
        // Arguments are read and loadData runs only while isLoad is false, so the lists and
        // adapters are set up once rather than on every lazyLoad call.
        if (!isLoad) {
            Log.i("load","gs !isLoad");
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Both values are cast unchecked from Serializable, so the bundle must hold lists
                // of the matching bean types under "changelist" and "stafflist".
                changeList = (List<TycCompanyBean.ChangeList>) bundle.getSerializable("changelist");
                stafflist = (List<TycCompanyBean.StaffList>) bundle.getSerializable("stafflist");
                loadData();
            }
        } else {
            Log.i("load","gs isLoad");
        }
    }

    private void loadData() {
        // Window width in pixels; a third of it goes to MainPeopleAdapter, e.g. 1080 gives 360.
        int screenWidth = DensityUtils2.getWindowWidth(getActivity());

        if (stafflist.size() > 0) {
            Log.i("test", "GsFragment stafflist>0");

            ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 00));//定义在style
            //要调整颜色的文本
            SpannableStringBuilder spannableString4 = new SpannableStringBuilder("主要人员 " + stafflist.size());
            // Span 0 to 4 colors only the four-character label, so for 5 staff "主要人员 5" gets a
            // colored label and a default-colored " 5".
            spannableString4.setSpan(colorSpan4, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            zyry.setText(spannableString4);
            mainPeopleAdapter = new MainPeopleAdapter(getActivity(), stafflist, screenWidth / 3);
            recyclerViewHor.setAdapter(mainPeopleAdapter);
            recyclerViewHor.addItemDecoration(new SpaceItemDecoration(14));
        } else {
            recyclerViewHor.setVisibility(View.GONE);
            zyry.setVisibility(View.GONE);
        }

        if (changeList.size() > 0) {
            ForegroundColorSpan colorSpan5 = new ForegroundColorSpan(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 00));//定义在style
            //要调整颜色的文本
            SpannableStringBuilder spannableString5 = new SpannableStringBuilder("工商变更 " + changeList.size());
            spannableString5.setSpan(colorSpan5, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            gsbg.setText(spannableString5);

            gsAdapter = new GSAdapter(getActivity(), changeList);
            recyclerViewVer.setAdapter(gsAdapter);
        } else {
            recyclerViewVer.setVisibility(View.GONE);
            gsbg.setVisibility(View.GONE);
        }

        // The divider separates the two sections, so it is hidden as soon as either one is empty.
        if (changeList.size()==0||stafflist.size()==0){
            divider.setVisibility(View.GONE);
        }

        // With both lists empty, the empty view is shown at the same height computed in lazyLoad.
        if (changeList.size() == 0 && stafflist.size() == 0) {
            emptyview.setVisibility(View.VISIBLE);

            int mHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
            int scale45 = DensityUtils2.dip2px(getActivity(), 45);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppApplication.screenHeight - mHeight - scale45 + 80);
            emptyview.setLayoutParams(layoutParams);

        }

        // Together with the check above this covers every case: the empty view is visible only
        // when both lists are empty.
        if (changeList.size() != 0 || stafflist.size() != 0) {
            emptyview.setVisibility(View.GONE);
        }
    }

    public static GsFragment2 getInstance() {
        GsFragment2 two = new GsFragment2();
        return two;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_gs;
    }
}
