/*
 * onCreate pairs each bottom tab view with its fragment through addTab, so a tab's index in
 * tabViews matches its fragment's index in mfragments. The pager adapter reads pages straight from
 * mfragments. Both a swipe (onPageSelected) and a tap (onClick) end in selectTab, which marks only
 * the matching tab. Other classes reach this screen through the static mfragments and isForeground
 * and the public tab views, and can call updateAdapter, changeStateBar and dismissUpdateDialog.
 */
package com.calbedor.bj.zxs.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.ui.view.MainTabItemView;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.fragment.LiveFragment;
import com.calbedor.bj.zxs.fragment.UserFragment;
import com.calbedor.bj.zxs.fragment.VTalkFragment;
import com.calbedor.bj.zxs.fragment.XinWenFragment;
import com.calbedor.bj.zxs.fragment.ZTCFragment1;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a pager of the five tab fragments (news, live, VTalk, ZTC, mine) above a bottom
 * tab bar of MainTabItemViews. The Mine tab repaints the bar through the public views below and
 * re-themes the tab fragments through mfragments, then calls updateAdapter.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This is static and replaced with a new list in every onCreate, so it holds the fragments of
     * the most recently created main screen; index 0 is news and index 4 is mine.
     */
    public static List<Fragment> mfragments = new ArrayList<Fragment>();

    /** Whether the main screen is in front (the push receiver reads it). */
    public static boolean isForeground;

    public MainTabItemView mTabViewNews;
    public MainTabItemView mTabViewLive;
    public MainTabItemView mTabVTalk;
    public MainTabItemView mTabViewZtc;
    public MainTabItemView mTabViewUser;
    public LinearLayout tabContainer;
    public View bottomline;

    /** The update dialog, closed before an update download starts. */
    public AlertDialog updateDialog;

    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;
    private final List<MainTabItemView> tabViews = new ArrayList<MainTabItemView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zxs);
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);
        bottomline = findViewById(R.id.bottomline);
        mTabViewNews = (MainTabItemView) findViewById(R.id.tab_news);
        mTabViewLive = (MainTabItemView) findViewById(R.id.tab_live);
        mTabVTalk = (MainTabItemView) findViewById(R.id.tab_vtalk);
        mTabViewZtc = (MainTabItemView) findViewById(R.id.tab_ztc);
        mTabViewUser = (MainTabItemView) findViewById(R.id.tab_user);

        // The list is replaced before adding, because a second onCreate would otherwise append
        // five more fragments and the pager's count would double.
        mfragments = new ArrayList<Fragment>();
        addTab(mTabViewNews, new XinWenFragment());
        addTab(mTabViewLive, new LiveFragment());
        addTab(mTabVTalk, new VTalkFragment());
        addTab(mTabViewZtc, new ZTCFragment1());
        addTab(mTabViewUser, new UserFragment());

        adapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mfragments.get(position);
            }

            @Override
            public int getCount() {
                return mfragments.size();
            }
        };
        // The limit equals the page count (5), so once a page is created it is kept when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(mfragments.size());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager does not call onPageSelected for its first page, so tab 0 is marked by hand.
        selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * Call order sets the index: news 0, live 1, VTalk 2, ZTC 3, mine 4.
     */
    private void addTab(MainTabItemView tabView, Fragment fragment) {
        tabView.setVisibility(View.VISIBLE);
        tabView.setOnClickListener(this);
        tabViews.add(tabView);
        mfragments.add(fragment);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        // Views that are not tabs give -1 and are ignored. When the page really changes,
        // onPageSelected also calls selectTab; calling it twice gives the same result.
        int index = tabViews.indexOf(v);
        if (index >= 0) {
            // false switches pages without the scroll animation.
            viewPager.setCurrentItem(index, false);
            selectTab(index);
        }
    }

    /** Hides the ZTC tab's red dot once its page has been seen. */
    public void onDismissRed() {
        mTabViewZtc.setRedPointShowOrHide(false);
    }

    /** Redraws the tab pages after a theme change. */
    public void updateAdapter() {
        // The adapter's count and items are read again from mfragments.
        adapter.notifyDataSetChanged();
    }

    /** Colours the status bar for the current day or night mode. */
    public void changeStateBar() {
        // Night mode uses the night background with dark-mode status icons; day mode uses the mine
        // background with light-mode icons.
        if (AppApplication.getApp().isNightMode()) {
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.StatusBarDarkMode(getWindow());
        } else {
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setStatusBarLightMode(getWindow());
        }
    }

    public void dismissUpdateDialog() {
        // Safe to call with no dialog, or with one already closed.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    /**
     * Same as dismissUpdateDialog, under another name.
     */
    public void updateDialogDismiss() {
        dismissUpdateDialog();
    }
}
