/*
 * Feeds a ViewPager with fragments supplied through setFragments, and gives the pages fixed tab
 * titles. Each fragment is shown in a transaction when the pager instantiates it, and hidden
 * before the state-saving base class destroys it. getCount reads the fragment list, so
 * setFragments must run before the pager first asks for its count.
 */
package com.calbedor.bj.zxs.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

/**
 * 标题栏适配器
 *
 */

public class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * The same manager passed to the base class, kept here to run the show and hide transactions.
     */
    androidx.fragment.app.FragmentManager fragmentManager;

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * Null until setFragments is called.
     */
    private List<Fragment> fragments;

    /**
     * Seven fixed titles indexed by page position. getPageTitle at position 7 or higher throws
     * IndexOutOfBoundsException.
     */
    private final List<String> titles = Arrays.asList("综合", "标题", "文章", "快报", "专题", "视频", "直播");

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(List<Fragment> fragments) {
        // The clear runs before the assignment, so passing in the list already held empties it.
        if (this.fragments != null) {
            this.fragments.clear();
        }
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // commitAllowingStateLoss lets the hide go ahead even after the activity has saved its
        // state, though the change may then be absent from that saved state.
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns either a restored fragment or a new one from getItem. In both
        // cases it is made visible here, undoing any earlier hide.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always rebuilt
        return -2;
    }
}
