/*
 * Shows two company lists passed in through fragment arguments: key staff in a horizontal strip
 * and business-registration changes in a vertical list. loadData looks up the views and sets the
 * layout managers once the view exists. On the first load it reads both lists from the arguments
 * and calls bindData. bindData fills each section and colours its heading, or hides a section
 * whose list is empty. It shows a full-height empty view only when both lists are empty.
 */
package app.news.detail;

import android.content.res.Resources;
import android.content.res.TypedArray;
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
import com.calbedor.bj.zxs.adapter.GongshangChangeAdapter;
import com.calbedor.bj.zxs.adapter.StaffListAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.wigdet.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on viewCreated, isLoaded and findViewById2 from LazyLoadFragment; the view fields stay
 * null until loadData runs with viewCreated set.
 */
public class CompanyInfoFragment extends LazyLoadFragment {
    RecyclerView changeRecyclerView,staffRecyclerView;
    LinearLayoutManager changeLayoutManager,staffLayoutManager;
    GongshangChangeAdapter changeAdapter;
    StaffListAdapter staffAdapter;
    View divider;
    /**
     * Both lists start empty and are replaced, not filled, by the serialized lists in the
     * arguments.
     */
    List<TycCompanyBean.ChangeList> changeList= new ArrayList<>();
    List<TycCompanyBean.StaffList>staffList = new ArrayList<>();
    TextView staffTitle,changeTitle;
    LinearLayout emptyView,mainLayout;
    public CompanyInfoFragment() {
        // Required empty public constructor
    }

    public static CompanyInfoFragment newInstance() {
        CompanyInfoFragment fragment = new CompanyInfoFragment();
        return fragment;
    }
    /**
     * Reads the view fields, so it depends on the view lookup in loadData having run first. Each
     * section is either bound or hidden. The divider and empty view then follow from the two list
     * sizes.
     */
    private void bindData(){
        // Screen width in pixels; one third of it is handed to the staff adapter.
        int width = DensityUtils2.getScreenWidth(getActivity());
        if (staffList.size()>0) {
            Log.i("test", "GsFragment stafflist>0");
            Resources.Theme theme = getActivity().getTheme();
            // The heading colour comes from a theme attribute, so it changes with the active
            // theme; getColor falls back to 0 (fully transparent) if the attribute is unresolved.
            TypedArray localTypedArray6 = theme.obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy});
            int textcolor = 0;
            textcolor = localTypedArray6.getColor(0, textcolor);
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(textcolor);
            SpannableStringBuilder sp = new SpannableStringBuilder("主要人员 " + staffList.size());
            // The span covers only the four-character heading, so for "主要人员 5" the heading is
            // coloured and the space and count keep the TextView's own colour.
            sp.setSpan(yellowSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            staffTitle.setText(sp);
            // With a 1080 px wide screen, each staff item is given 360 px.
            staffAdapter = new StaffListAdapter(getActivity(), staffList,width/3);
            staffRecyclerView.setAdapter(staffAdapter);
            staffRecyclerView.addItemDecoration(new SpaceItemDecoration(14));
        }else{
            staffRecyclerView.setVisibility(View.GONE);
            staffTitle.setVisibility(View.GONE);
        }
        if (changeList.size()>0) {
            Resources.Theme theme = getActivity().getTheme();
            TypedArray localTypedArray6 = theme.obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy});
            int textcolor = 0;
            textcolor = localTypedArray6.getColor(0, textcolor);
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(textcolor);
            SpannableStringBuilder sp = new SpannableStringBuilder("工商变更 " + changeList.size());
            sp.setSpan(yellowSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            changeTitle.setText(sp);
            changeAdapter = new GongshangChangeAdapter(getActivity(), changeList);
            changeRecyclerView.setAdapter(changeAdapter);
        }else{
            changeRecyclerView.setVisibility(View.GONE);
            changeTitle.setVisibility(View.GONE);
        }
        // The divider separates the two sections, so it is only kept when both have entries.
        if (changeList.size()==0||staffList.size()==0){
            divider.setVisibility(View.GONE);
        }
        // Only when both lists are empty does the empty view get resized and shown; otherwise the
        // next check hides it.
        if (changeList.size()==0&&staffList.size()==0){
            emptyView.setVisibility(View.VISIBLE);
            int statusHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
            // Empty-view height is appScreenHeight minus (status height + 120) minus 45dp, plus 80.
            // For example, 2000 − (60 + 120) − 135 + 80 = 1765 at density 3.
            int margin=statusHeight+120;
            int bottom= DensityUtils2.dip2px(getActivity(), 45.0f);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(AppApplication.appScreenHeight-margin-bottom)+80);
            emptyView.setLayoutParams(layoutParams);
        }
        if (changeList.size()!=0||staffList.size()!=0){
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

        // View setup only happens once the layout exists; without it every findViewById2 result
        // would be unavailable and bindData would fail.
        if (viewCreated) {
            Log.i("load", "GsFragment isInit true");
            int statusHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
            int margin=statusHeight+120;
            int head= DensityUtils2.getHeadHeight(getActivity());
            int bottom= DensityUtils2.dip2px(getActivity(), 45.0f);
            emptyView = (LinearLayout) findViewById2(R.id.emptyview);
            mainLayout = (LinearLayout) findViewById2(R.id.main_layout);
            // Uses the same height formula as the empty view, so the content area is at least as
            // tall as the empty placeholder.
            mainLayout.setMinimumHeight((AppApplication.appScreenHeight-margin-bottom)+80);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(AppApplication.appScreenHeight-margin-bottom)+80);
            emptyView.setLayoutParams(layoutParams);
            staffTitle=(TextView)findViewById2(R.id.zyry);
            staffTitle.getPaint().setFakeBoldText(true);
            changeTitle=(TextView)findViewById2(R.id.gsbg);
            changeTitle.getPaint().setFakeBoldText(true);
            divider=findViewById2(R.id.divider);
            changeRecyclerView=(RecyclerView)findViewById2(R.id.recyclerView_ver);
            staffRecyclerView=(RecyclerView)findViewById2(R.id.recyclerView_hor);
            changeLayoutManager=new LinearLayoutManager(getActivity());
            changeLayoutManager.setSmoothScrollbarEnabled(true);
            changeRecyclerView.setLayoutManager(changeLayoutManager);
            // Horizontal manager that refuses vertical scrolling, so vertical drags over the staff
            // strip go to the enclosing scrolling parent.
            staffLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false){
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            staffRecyclerView.setLayoutManager(staffLayoutManager);
        } else {
            Log.i("load", "GsFragment isInit false");
        }
        // Binding runs only while isLoaded is unset. When arguments are present, both keys must
        // hold lists, because bindData calls size() on each.
        if (!isLoaded) {
            Log.i("load", "gs !isLoad");
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Unchecked casts: the arguments must hold lists of exactly these bean types, or
                // the first element access in the adapters fails.
                changeList = (List<TycCompanyBean.ChangeList>) arguments.getSerializable("changelist");
                staffList = (List<TycCompanyBean.StaffList>) arguments.getSerializable("stafflist");
                bindData();
            }
        } else {
            Log.i("load", "gs isLoad");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gs;
    }


}
