/*
 * Shows two lists of company records passed in as fragment arguments: main staff in a horizontal
 * row and registration changes in a vertical list, with an empty view when both are empty. In
 * loadData, once viewCreated is true, every view is looked up and the layout managers are set.
 * While isLoaded is false, both lists are read from the arguments and passed to bindData. bindData
 * sets the titles with their counts, attaches the adapters, and hides whichever section, divider
 * or empty view does not apply.
 */
package app.news.detail;

import android.content.res.TypedArray;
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
import com.calbedor.bj.zxs.adapter.GongshangChangeAdapter;
import com.calbedor.bj.zxs.adapter.StaffListAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.wigdet.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CompanyFragment extends LazyLoadFragment {

    LinearLayout emptyView;
    TextView staffTitle;
    TextView changeTitle;
    View divider;
    RecyclerView staffRecycler;
    RecyclerView changeRecycler;
    LinearLayoutManager changeLayoutManager;
    LinearLayoutManager staffLayoutManager;
    LinearLayout mainLayout;
    GongshangChangeAdapter changeAdapter;
    StaffListAdapter staffAdapter;

    /**
     * Both start empty. loadData replaces them with the lists stored under "changelist" and
     * "stafflist".
     */
    List<TycCompanyBean.ChangeList> changeList = new ArrayList<>();
    List<TycCompanyBean.StaffList> staffList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gs;
    }

    public static CompanyFragment newInstance() {
        return new CompanyFragment();
    }

    @Override
    protected void loadData() {


        // Views and layout managers are looked up only once the view is created, and bindData reads all
        // of them.
        if (viewCreated) {
            Log.i("load", "GsFragment isInit true");
            emptyView = (LinearLayout) findViewById2(R.id.emptyview);
            mainLayout = (LinearLayout) findViewById2(R.id.main_layout);
            // Minimum height is appScreenHeight minus the screen top margin minus 124 px. For
            // example, 1920 − 72 − 124 = 1724.
            mainLayout.setMinimumHeight(AppApplication.appScreenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) - 124);
            LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) - 124);
            emptyView.setLayoutParams(layoutParams0);

            staffTitle = (TextView) findViewById2(R.id.zyry);
            // Fake bold draws the titles bold through the paint, with no bold typeface needed.
            staffTitle.getPaint().setFakeBoldText(true);
            changeTitle = (TextView) findViewById2(R.id.gsbg);
            changeTitle.getPaint().setFakeBoldText(true);

            divider = findViewById2(R.id.divider);

            changeRecycler = (RecyclerView) findViewById2(R.id.recyclerView_ver);
            staffRecycler = (RecyclerView) findViewById2(R.id.recyclerView_hor);
            //创建默认的线性LayoutManager
            changeLayoutManager = new LinearLayoutManager(getActivity());
            changeLayoutManager.setSmoothScrollbarEnabled(true);
            changeRecycler.setLayoutManager(changeLayoutManager);
            // Horizontal only: canScrollVertically returning false stops the staff row from taking
            // vertical scrolls.
            staffLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            staffRecycler.setLayoutManager(staffLayoutManager);
        } else {
            Log.i("load", "GsFragment isInit false");
        }
        // 尚未加载时从参数读取数据
        if (!isLoaded) {
            Log.i("load", "gs !isLoad");
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Unchecked casts of the serialized lists. bindData calls size() on both, so both
                // keys must be present in the arguments.
                changeList = (List) bundle.getSerializable("changelist");
                staffList = (List) bundle.getSerializable("stafflist");
                bindData();
            }
        } else {
            Log.i("load", "gs isLoad");

        }
    }


    private void bindData() {
        // Each staff card gets a third of the screen width. For example, 1080 px gives 360 px, so
        // three cards fit across.
        int width = DensityUtils2.getScreenWidth(getActivity());
        if (staffList.size() > 0) {
            Log.i("test", "GsFragment stafflist>0");
            // The title label is coloured with the theme's vtalk_jwyjy attribute, or 0 when the
            // theme does not set it.
            TypedArray ta1 = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy});
            int colorIndexChange = ta1.getColor(0, 0);
            ForegroundColorSpan WhiteSpan = new ForegroundColorSpan(colorIndexChange);
            String string = "主要人员 " + staffList.size();
            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            // The span from 0 to 4 covers only the four-character label. For 5 staff, "主要人员 5"
            // gets a coloured label and leaves the count in the default colour.
            builder.setSpan(WhiteSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            staffTitle.setText(builder);
            staffAdapter = new StaffListAdapter(getActivity(), staffList, width / 3);
            staffRecycler.setAdapter(staffAdapter);
            staffRecycler.addItemDecoration(new SpaceItemDecoration(14));
        } else {
            staffRecycler.setVisibility(View.GONE);
            staffTitle.setVisibility(View.GONE);
        }
        if (changeList.size() > 0) {
            TypedArray ta1 = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy});
            int colorIndexChange = ta1.getColor(0, 0);
            ForegroundColorSpan WhiteSpan = new ForegroundColorSpan(colorIndexChange);
            String string = "工商变更 " + changeList.size();
            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            builder.setSpan(WhiteSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            changeTitle.setText(builder);

            changeAdapter = new GongshangChangeAdapter(getActivity(), changeList);
            changeRecycler.setAdapter(changeAdapter);
        } else {
            changeRecycler.setVisibility(View.GONE);
            changeTitle.setVisibility(View.GONE);
        }

        // The divider sits between the two sections, so it shows only when both lists have
        // entries.
        if (changeList.size() == 0 || staffList.size() == 0) {
            divider.setVisibility(View.GONE);
        }
        // With no data at all, the empty view takes the screen height minus the top margin,
        // without the 124 px taken off in loadData. For example, 1920 − 72 = 1848.
        if (changeList.size() == 0 && staffList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
            emptyView.setLayoutParams(layoutParams);
        }
        // An entry in either list hides the empty view.
        if (changeList.size() != 0 || staffList.size() != 0) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
