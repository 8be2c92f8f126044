/*
 * Shows a company's shareholders and branches in two vertical RecyclerViews, using lists passed in
 * the arguments as "shareHolderlist" and "branchlist". loadData looks up and sizes the views when
 * viewCreated is true, and reads the arguments only while isLoaded is false. Branch lists with
 * more than 100 entries are split into pages of 20 by partition. Only the first page goes into
 * shownBranches, and each tap on moreBranchLayout posts message 0 to pageHandler, which appends
 * the next page. updateViews hides empty sections and shows a full-height empty layout when both
 * lists are empty.
 */
package app.news.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.BranchAdapter;
import com.calbedor.bj.zxs.adapter.ShareholderAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareholderFragment extends LazyLoadFragment {

    RecyclerView shareHolderView,branchView;
    ShareholderAdapter shareHolderAdapter;
    LinearLayoutManager shareHolderLayoutManager,branchLayoutManager;
    List<TycCompanyBean.ShareHolderList> shareHolders;
    List<TycCompanyBean.BranchList> branches;
    BranchAdapter branchAdapter;
    TextView gdTitle, fzjgTitle;
    View divider;
    LinearLayout emptyLayout;
    LinearLayout mainLayout;
    LinearLayout moreBranchLayout;
    /**
     * Set only when paging is used. Each page is a subList view of branches.
     */
    List<List<TycCompanyBean.BranchList>> branchPages;
    List<TycCompanyBean.BranchList> shownBranches = new ArrayList<>();    //所有显示出来的内容！！！！
    /**
     * Index of the last page appended to shownBranches, where 0 is the first page.
     */
    int pageIndex = 0;
    String tag2 = "GdFragment";

    /**
     * Message 0 advances one page. With 120 branches there are 6 pages, and five taps show all
     * 120. Further taps keep increasing pageIndex but add nothing.
     */
    Handler pageHandler = new Handler(){
        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                pageIndex ++;
                if (pageIndex < branchPages.size()){
                    shownBranches.addAll(branchPages.get(pageIndex));
                    // The grown list is handed to the adapter again so the new rows appear.
                    branchAdapter.setBranches(shownBranches);
                }
            }
        }
    };

    public static ShareholderFragment2 newInstance() {
        ShareholderFragment2 shareholderFragment = new ShareholderFragment2();
        return shareholderFragment;
    }

    /**
     * Needs shareHolders to be non-null and the views from loadData's viewCreated branch to be
     * assigned already.
     */
    private void updateViews(){
        if (shareHolders.size() > 0) {
            shareHolderAdapter = new ShareholderAdapter(getActivity(), shareHolders);
            shareHolderView.setAdapter(shareHolderAdapter);
        }
        else {
            gdTitle.setVisibility(View.GONE);
            shareHolderView.setVisibility(View.GONE);
        }

        // setBranches is needed because, at 100 branches or fewer, shownBranches has been
        // reassigned to the argument list after the adapter was built around the earlier list.
        if (shownBranches.size() > 0)
            branchAdapter.setBranches(shownBranches);
        else {
            fzjgTitle.setVisibility(View.GONE);
            branchView.setVisibility(View.GONE);
        }

        // The divider stays visible only when both sections have rows to separate.
        if (shareHolders.size() == 0 || shownBranches.size() == 0) {
            divider.setVisibility(View.GONE);
        }

        if (shareHolders.size() == 0 && shownBranches.size() == 0){
            //股东和分支均没有任何数据，显示空占位图
            emptyLayout.setVisibility(View.VISIBLE);

            // Height = appScreenHeight − (status bar + 120 unscaled + 45 dp in px) + 80. For
            // example, 2000 − (60 + 120 + 135) + 80 = 1765 with 3x density.
            int statuBarHeight = ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
            int upLevelLayout = 65 + 55;
            int tabLayoutHeight = DensityUtils2.dip2px(getActivity(), 45);
            statuBarHeight += upLevelLayout + tabLayoutHeight;
            DensityUtils2.getDensity(getActivity());

            LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight - statuBarHeight + 80);
            emptyLayout.setLayoutParams(emptyParams);
        }
        // If either list has data, the empty layout stays hidden.
        if (shareHolders.size() != 0 || shownBranches.size() != 0){
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gd;
    }

    @Override
    protected void loadData() {

        // Views are looked up only when viewCreated is true, and updateViews dereferences them, so
        // this branch must run before the data branch below.
        if (viewCreated){
            Log.i("TAG", "GdFragment isInit true");

            emptyLayout = (LinearLayout)findViewById2(R.id.emptyview);
            // Uses the same height formula as updateViews. mainLayout receives it as a minimum
            // height, so the content is at least that tall.
            int statuBarHeight =ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(),getActivity());
            int upLevelLayout = 55+65;
            int tabLayoutHeight = DensityUtils2.dip2px(getActivity(), 45);
            statuBarHeight += upLevelLayout+tabLayoutHeight;
            DensityUtils2.getDensity(getActivity());
            LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.appScreenHeight-statuBarHeight+80);

            emptyLayout.setLayoutParams(emptyParams);

            mainLayout = (LinearLayout) findViewById2(R.id.main_layout);
            mainLayout.setMinimumHeight(AppApplication.appScreenHeight - statuBarHeight + 80);

            moreBranchLayout = (LinearLayout)findViewById2(R.id.more_branch);

            divider = findViewById2(R.id.divider);
            gdTitle = (TextView) findViewById2(R.id.gdgg);
            fzjgTitle = (TextView) findViewById2(R.id.fzjg);
            gdTitle.getPaint().setFakeBoldText(true );
            fzjgTitle.getPaint().setFakeBoldText(true );

            shareHolderView = (RecyclerView) findViewById2(R.id.recyclerView_gd);
            branchView = (RecyclerView)findViewById2(R.id.recyclerView_branch);

            shareHolderLayoutManager = new LinearLayoutManager(getActivity());
            shareHolderView.setLayoutManager(shareHolderLayoutManager);

            branchLayoutManager = new LinearLayoutManager(getActivity());
            branchView.setLayoutManager(branchLayoutManager);

            // The adapter starts on the empty shownBranches list and is updated through
            // setBranches in updateViews.
            branchAdapter = new BranchAdapter(getActivity(), shownBranches);
            branchView.setAdapter(branchAdapter);
        }
        else{
            Log.i("TAG", "GdFragment isInit false");
        }

        // Both serialized lists must be present, because their sizes are read without null checks.
        // Pages are added with addAll, so reading the arguments a second time would repeat the
        // first page.
        if (!isLoaded){
            Log.i("TAG", "gd !isLoad");
            Bundle bundle = getArguments();
            if (bundle != null){
                shareHolders = (List<TycCompanyBean.ShareHolderList>) bundle.getSerializable("shareHolderlist");
                branches = (List<TycCompanyBean.BranchList>) bundle.getSerializable("branchlist");

                // For example, 101 branches give 6 pages, and the first 20 are shown. 100 or fewer
                // are shown all at once.
                if (branches.size() > 100){//数据大于100则分页
                    branchPages = partition(branches, 20);      //分页，每页20条
                    if (branchPages.size() > 0){
                        pageIndex = 0;
                        shownBranches.addAll(branchPages.get(pageIndex));
                        moreBranchLayout.setVisibility(View.VISIBLE);

                        // The "more" control gets its listener only when paging is used.
                        moreBranchLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pageHandler.sendEmptyMessage(0);
                            }
                        });
                    }

                }
                else {
                    // This assigns the argument list itself, not a copy.
                    shownBranches = branches;
                }

                Log.i("TAG", "shareHolderLists size = " + shareHolders.size());
                Log.i("TAG", "branchLists size = " + branches.size());

                updateViews();
            }
        }
        else{
            Log.i("TAG", "gd isLoad");
        }
    }

    /**
     * @Title: partition
     * @Description: 在Java中快速将一个list集合中的元素拆分为多个子集合
     * @param list    原始list集合
     * @param pageSize 分割的每个子集合的大小
     * @return List<List<T>>
     */
    public <T> List<List<T>> partition(List<T> list, int pageSize) {
        List<List<T>> lists = new ArrayList<>();

        // A null or empty list, or a pageSize of 0 or less, returns an empty result.
        if (list != null && list.size() > 0 && pageSize > 0) {
            // A list no longer than one page is added whole, as the same list object.
            if (list.size() <= pageSize) {
                lists.add(list);
            } else {
                int totalPage;
                // This is ceiling division: 250 items with a page size of 20 give 250 % 20 = 10,
                // so totalPage is 12 + 1 = 13.
                if (list.size() % pageSize == 0)
                    totalPage = list.size()/ pageSize;
                else
                    totalPage = list.size()/ pageSize+1;

                int page = 0;
                while (page < totalPage) {
                    // Every page but the last is full. In the example of 250 items, pages 0 to 11
                    // hold 20 each, and page 12 is subList(240, 250), which holds 10.
                    if (page < totalPage-1) {
                        // subList returns views backed by the original list, so no elements are
                        // copied.
                        lists.add(list.subList(page * pageSize, (page + 1) * pageSize));
                    } else {
                        lists.add(list.subList(page * pageSize, list.size()));
                    }
                    page++;
                }
            }
        }

        return lists;
    }
}
