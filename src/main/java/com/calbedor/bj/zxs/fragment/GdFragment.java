/*
 * Lazily builds a page with two lists taken from the fragment arguments, shareholder entries and
 * branch entries, each shown by its own adapter. The LazyLoadFragment base takes the layout from
 * setContentView and calls lazyLoad. When isInit is set, lazyLoad binds and sizes the views, and
 * when isLoad is not set, it reads both lists from the Bundle and calls loadData. loadData hides
 * empty sections and the divider, and shows the empty view only when both lists are empty, so the
 * view fields must be bound first.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.GDAdapter;
import com.calbedor.bj.zxs.adapter.GD_BranchAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;

import java.util.List;

public class GdFragment extends LazyLoadFragment {
    RecyclerView recyclerView, recyclerView_branch;
    LinearLayoutManager layoutManager, layoutManager2;
    GD_BranchAdapter gd_branchAdapter;
    GDAdapter gdAdapter;
    TextView gdgg, fzjg;
    LinearLayout main_layout;
    List<TycCompanyBean.ShareHolderList> shareHolderLists;
    List<TycCompanyBean.BranchList> branchLists;
    View divider;
    LinearLayout emptyview;

    public static GdFragment2 getInstance() {
        GdFragment2 sf = new GdFragment2();
        return sf;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_gd;
    }

    @Override
    protected void lazyLoad() {
        if (isInit) {
            Log.i("load", "GdFragment isInit true");
            // 在这里做一些初始化
            emptyview = (LinearLayout) findViewById(R.id.emptyview);
            // The empty view height comes to screenHeight minus the top margin, minus px, minus
            // 40, because the +120 and +80 partly cancel. For example, 1920, 100 and 90 give 1920
            // - 220 - 90 + 80 = 1690 px.
            int height = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
            int px = DensityUtils2.dip2px(getActivity(), 45);
            int statusBarHeight = DensityUtils2.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.screenHeight - height - px + 80);
            emptyview.setLayoutParams(params);
            main_layout = (LinearLayout) findViewById(R.id.main_layout);
            // The main layout gets the same value as its minimum height, so it is at least as tall
            // as the empty view.
            main_layout.setMinimumHeight(AppApplication.screenHeight - height - px + 80);
            divider = findViewById(R.id.divider);
            gdgg = (TextView) findViewById(R.id.gdgg);
            fzjg = (TextView) findViewById(R.id.fzjg);
            // Draws both headings in synthetic bold through their Paint.
            gdgg.getPaint().setFakeBoldText(true);
            fzjg.getPaint().setFakeBoldText(true);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView_gd);
            recyclerView_branch = (RecyclerView) findViewById(R.id.recyclerView_branch);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            layoutManager2 = new LinearLayoutManager(getActivity());
            recyclerView_branch.setLayoutManager(layoutManager2);
        } else {
            Log.i("load", "GdFragment isInit false");
        }
        if (!isLoad) {
            Log.i("load", "gd !isLoad");
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Unchecked casts: the Bundle must hold both "shareHolderlist" and "branchlist",
                // since loadData calls size() on each.
                shareHolderLists = (List<TycCompanyBean.ShareHolderList>) bundle.getSerializable("shareHolderlist");
                branchLists = (List<TycCompanyBean.BranchList>) bundle.getSerializable("branchlist");
                loadData();
            }
        } else {
            Log.i("load", "gd isLoad");
        }

    }


    /**
     * Needs both lists and every view field set by lazyLoad. Each non-empty list gets a new
     * adapter, and each empty one hides its heading and RecyclerView.
     */
    private void loadData() {
        if (shareHolderLists.size() > 0) {
            gdAdapter = new GDAdapter(getActivity(), shareHolderLists);
            recyclerView.setAdapter(gdAdapter);
        } else {
            gdgg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        if (branchLists.size() > 0) {
            gd_branchAdapter = new GD_BranchAdapter(getActivity(), branchLists);
            recyclerView_branch.setAdapter(gd_branchAdapter);
        } else {
            fzjg.setVisibility(View.GONE);
            recyclerView_branch.setVisibility(View.GONE);
        }
        // The divider sits between the two sections, so one empty list is enough to hide it; it
        // stays only when both lists have rows.
        if (shareHolderLists.size() == 0 || branchLists.size() == 0) {
            divider.setVisibility(View.GONE);
        }
        if (shareHolderLists.size() == 0 && branchLists.size() == 0) {
            emptyview.setVisibility(View.VISIBLE);
            // Works out the same height as lazyLoad and applies it again when the empty view is
            // shown.
            int height = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
            int px = DensityUtils2.dip2px(getActivity(), 45);
            int statusBarHeight = DensityUtils2.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.screenHeight - height - px + 80);
            emptyview.setLayoutParams(params);
        }
        // This is the opposite of the check above, so exactly one of the two branches runs. The
        // empty view is therefore visible for two empty lists and gone otherwise, whatever its
        // state in the layout.
        if (shareHolderLists.size() != 0 || branchLists.size() != 0) {
            emptyview.setVisibility(View.GONE);
        }
    }


}
