/*
 * Shows a company's outward investments as a titled list, or a screen-filling placeholder when
 * there are none. loadData runs in two phases: when viewCreated is set it looks up and sizes the
 * views and sets up the RecyclerView, and when isLoaded is not set it reads the "investList"
 * argument and calls showInvestList. showInvestList uses titleView, recyclerView and emptyView as
 * found by the first phase, so it relies on that lookup having run first.
 */
package app.news.detail;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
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
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;

import java.util.List;

public class InvestmentFragment2 extends LazyLoadFragment{
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    LinearLayout emptyView;
    LinearLayout mainLayout;
    TextView titleView;
    List<TycCompanyBean.InvestList> investList;
    InvestAdapter investAdapter;

    public static InvestmentFragment2 newInstance() {
        return (new InvestmentFragment2());
    }

    /**
     * Chooses between list and placeholder by the size of investList. A non-empty list gets a new
     * InvestAdapter, and the title shows the count.
     */
    private void showInvestList(){
        if (investList.size()>0){
            // Reads one theme attribute into the span color; getColor falls back to 0 when the
            // attribute has no color.
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy});
            int color=typedArray.getColor(0,0);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // The four-character label comes first, so characters 0 to 4 are exactly the label.
            // For 3 investments the text is "对外投资 3", and only the label is colored, not the space
            // or the count.
            String foundText = "对外投资"+" "+investList.size();
            SpannableStringBuilder builder = new SpannableStringBuilder(foundText);
            builder.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            titleView.setText(builder);
            investAdapter = new InvestAdapter(getActivity(),investList);
            recyclerView.setAdapter(investAdapter);
            emptyView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // Without investments the placeholder fills appScreenHeight minus the top margin. Unlike
            // in loadData, 124 is not subtracted here.
            int height=AppApplication.appScreenHeight- ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(),getActivity());
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

            emptyView.setLayoutParams(linearParams);
        }
    }

    @Override
    protected void loadData() {
        if (viewCreated) {
            emptyView = (LinearLayout)findViewById2(R.id.emptyview);
            // Both the placeholder height and the main layout's minimum height are the app screen
            // height less the window's top margin and a further 124.
            int height=AppApplication.appScreenHeight- ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(),getActivity())-124;
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            emptyView.setLayoutParams(linearParams);

            mainLayout = (LinearLayout)findViewById2(R.id.main_layout);
            mainLayout.setMinimumHeight(AppApplication.appScreenHeight-ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(),getActivity())-124);


            titleView = (TextView) findViewById2(R.id.dwtz);
            // Bolds the title by setting fake bold on the TextView's own paint, so it does not
            // depend on a bold typeface.
            TextPaint tp = titleView.getPaint();
            tp.setFakeBoldText(true);
            recyclerView = (RecyclerView) findViewById2(R.id.recyclerView_gd);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

        }
        // The arguments are read and shown only while isLoaded is unset; without arguments nothing
        // is shown and the views keep their layout defaults.
        if (!isLoaded) {

            Bundle arguments = this.getArguments();
            if (arguments!=null){
                investList = (List<TycCompanyBean.InvestList>) arguments.getSerializable("investList");
                showInvestList();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_investment;
    }

}
