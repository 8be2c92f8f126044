/*
 * Shows a company's outbound investment list in a lazily loaded fragment, using a list it receives
 * through its arguments. loadData first finds the views when viewCreated is set, and sizes the
 * empty view and the main layout from the app's screen height. Then, while isLoaded is false, it
 * reads the "investList" argument and calls showInvestList. showInvestList either puts a colored
 * title with the item count above a RecyclerView backed by InvestAdapter, or hides the list and
 * title and shows the empty view.
 */
package app.news.detail;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.InvestAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;

import java.util.List;

public class InvestmentFragment3 extends LazyLoadFragment{

    LinearLayoutManager  layoutManager;
    RecyclerView recyclerView;
    InvestAdapter investAdapter;
    TextView titleView;
    /**
     * Filled only from the "investList" argument, and it drives both the RecyclerView rows and the
     * count in the title.
     */
    List<TycCompanyBean.InvestList> investList;
    LinearLayout emptyView;
    LinearLayout mainLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_investment;
    }


    /**
     * Sets no arguments, so a caller must supply an "investList" Serializable through
     * setArguments; without a bundle loadData shows nothing.
     */
    public static InvestmentFragment3 newInstance(){
        InvestmentFragment3 fragment = new InvestmentFragment3();
        return fragment;
    }



    @Override
    protected void loadData() {
        // The view lookups must run before showInvestList, which writes to titleView, recyclerView
        // and emptyView without checking them.
        if (viewCreated) {

            emptyView = (LinearLayout) findViewById2(R.id.emptyview);
            // Used for the empty view's height and the main layout's minimum height:
            // AppApplication.appScreenHeight minus (top margin + 120) minus 45dp, plus 80. Example:
            // 2000 with a top margin of 60 and 45dp = 135px gives 2000 - 180 - 135 + 80 = 1765.
            int bot = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
            int mBottomBarLayoutHeight = DensityUtils2.dip2px(getActivity(), 45.0F);
            int SCREENHEIGHT = DensityUtils2.getScreenHeight(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT,AppApplication.appScreenHeight-bot-mBottomBarLayoutHeight+80);
            emptyView.setLayoutParams(params);


            mainLayout = (LinearLayout) findViewById2(R.id.main_layout);
            // Uses the same height sum as the empty view, and that sum is computed here and again
            // in showInvestList, so a change to the formula must be made in both places.
            mainLayout.setMinimumHeight(AppApplication.appScreenHeight-bot-mBottomBarLayoutHeight+80);
            titleView = (TextView) findViewById2(R.id.dwtz);
            titleView.getPaint().setFakeBoldText(true);

            recyclerView = (RecyclerView) findViewById2(R.id.recyclerView_gd);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

        }
        // The arguments are read and shown only while the isLoaded flag is still false.
        if (!isLoaded) {
            Bundle bundle = getArguments();
            if(null!=bundle){
                investList=(List<TycCompanyBean.InvestList>)bundle.getSerializable("investList");
                showInvestList();
            }
        }
    }


    /**
     * 展示工商-历史投资
     */
    private void showInvestList(){
        // A non-empty list gets the titled RecyclerView, while an empty one hides both and shows
        // the placeholder.
        if(investList.size()>0) {

            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getActivity().getTheme().
                    obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
            SpannableStringBuilder sp = new SpannableStringBuilder("对外投资 "+investList.size());
            // Colors only characters 0 to 3, the four-character label, so for 3 items in "对外投资 3"
            // the count after the space keeps the default color.
            sp.setSpan(colorSpan3,0,4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//结尾处的结束位置+1
            titleView.setText(sp);

            investAdapter = new InvestAdapter(getActivity(),investList);
            recyclerView.setAdapter(investAdapter);
            emptyView.setVisibility(View.GONE);
        }
        else {
            // Repeats the height sum from loadData, so the empty view fills the same area
            // whichever path set it last.
            recyclerView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            int bot = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) + 120;
            int mBottomBarLayoutHeight = DensityUtils2.dip2px(getActivity(), 45.0F);
            int SCREENHEIGHT = DensityUtils2.getScreenHeight(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT,AppApplication.appScreenHeight-bot-mBottomBarLayoutHeight+80);
            emptyView.setLayoutParams(params);
        }
    }


}
