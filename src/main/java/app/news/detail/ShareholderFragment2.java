/*
 * Shows a company's shareholder list and branch list, each in its own RecyclerView under a bold
 * title, or an empty view when both lists are empty. loadData works in two guarded steps. When the
 * inherited viewCreated flag is set, it finds the views, sizes the empty view and main layout from
 * the screen height, and gives each list a LinearLayoutManager. Then, unless isLoaded is set, it
 * reads both lists from the arguments Bundle and calls bindData. bindData uses the views found in
 * the first step, so that step must have run on this call or an earlier one.
 */
package app.news.detail;

import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.BranchAdapter;
import com.calbedor.bj.zxs.adapter.ShareholderAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;

import java.util.List;

public class ShareholderFragment2 extends LazyLoadFragment {
    TextView gdTitle, branchTitle;
    LinearLayout mainLayout;
    LinearLayout emptyView;
    View divider;


    RecyclerView shareHolderView;
    ShareholderAdapter shareHolderAdapter;
    RecyclerView branchView;
    BranchAdapter branchAdapter;
    List<TycCompanyBean.BranchList> branches;
    List<TycCompanyBean.ShareHolderList> shareHolders;
    LinearLayoutManager shareHolderLayoutManager, branchLayoutManager;

    /**
     * No arguments are set here, so the caller must supply a Bundle with serializable lists under
     * "shareHolderlist" and "branchlist"; without it loadData finds no arguments and never binds.
     */
    public static ShareholderFragment2 newInstance() {

        ShareholderFragment2 fragment = new ShareholderFragment2();

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gd;
    }


    /**
     * An empty list hides its own title and RecyclerView. The divider stays only when both lists
     * have entries. When both are empty, the empty view becomes appScreenHeight minus the top margin
     * tall, without the 124 subtracted in loadData.
     */
    private void bindData() {
        // Both lists must be non-null here, since size() is called on each; getSerializable
        // returns null for a key that is absent.
        if (shareHolders.size() > 0) {
            shareHolderAdapter = new ShareholderAdapter(getActivity(), shareHolders);
            shareHolderView.setAdapter(shareHolderAdapter);
        } else {
            gdTitle.setVisibility(View.GONE);
            shareHolderView.setVisibility(View.GONE);

        }
        if (branches.size() > 0) {
            branchAdapter = new BranchAdapter(getActivity(), branches);
            branchView.setAdapter(branchAdapter);
        } else {
            branchTitle.setVisibility(View.GONE);
            branchView.setVisibility(View.GONE);
        }
        if (shareHolders.size() == 0 || branches.size() == 0) {
            divider.setVisibility(View.GONE);
        }
        if (shareHolders.size() == 0 && branches.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AppApplication.appScreenHeight -
                            ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
           emptyView.setLayoutParams(params);

        }
        // This test is the exact opposite of the one above, so the empty view ends up either shown
        // with the new height or gone, whatever visibility the layout gave it.
        if (shareHolders.size() != 0 || branches.size() != 0) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {

        // Views are looked up only when viewCreated is set. Heights subtract the top margin and
        // 124 from AppApplication.appScreenHeight, e.g. 1920 - 72 - 124 = 1724.
        if (viewCreated) {
            Log.i("load", "GdFragment isInit true");

            emptyView = (LinearLayout) findViewById2(R.id.emptyview);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AppApplication.appScreenHeight -
                            ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) - 124);
            emptyView.setLayoutParams(params);

            // A minimum height, rather than a fixed one, lets the page grow past the screen when
            // the lists are long while still filling it when they are short.
            mainLayout = (LinearLayout) findViewById2(R.id.main_layout);
            mainLayout.setMinimumHeight(AppApplication.appScreenHeight -
                    ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()) - 124);


            divider = findViewById2(R.id.divider);

            gdTitle = (TextView) findViewById2(R.id.gdgg);
            branchTitle = (TextView) findViewById2(R.id.fzjg);

            // setFakeBoldText changes the view's own TextPaint, so all text this TextView draws
            // looks bold without a bold font.
            TextPaint gdTp = gdTitle.getPaint();
            gdTp.setFakeBoldText(true);

            TextPaint branchTp = branchTitle.getPaint();
            branchTp.setFakeBoldText(true);

            shareHolderView = (RecyclerView) findViewById2(R.id.recyclerView_gd);
            branchView = (RecyclerView) findViewById2(R.id.recyclerView_branch);

            // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
            // attached to only one RecyclerView at a time.
            shareHolderLayoutManager = new LinearLayoutManager(getActivity());
            shareHolderView.setLayoutManager(shareHolderLayoutManager);

            branchLayoutManager = new LinearLayoutManager(getActivity());
            branchView.setLayoutManager(branchLayoutManager);

        } else {
            Log.i("load", "GdFragment isInit false");
        }

        // 首次加载时从参数读取股东和分支机构列表并绑定
        if (!isLoaded) {
            Log.i("load", "gd !isLoad");

            Bundle args = getArguments();
            // Without arguments nothing is bound, and the titles, lists and divider keep their
            // inflated visibility.
            if (args != null) {

                // These casts are unchecked, so the stored values must really be lists of these
                // element types.
                shareHolders = (List<TycCompanyBean.ShareHolderList>) args.getSerializable("shareHolderlist");
                branches = (List<TycCompanyBean.BranchList>) args.getSerializable("branchlist");
                bindData();

            }
        } else {
            // A later call with isLoaded set leaves the lists and adapters from the first binding
            // in place.
            Log.i("load", "gd isLoad");
        }


    }
}
