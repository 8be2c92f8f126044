/*
 * Pages a list of fragments by index. getItemPosition returns a fragment's current index, or -2
 * (PagerAdapter.POSITION_NONE) once it is gone from the list. After notifyDataSetChanged, the
 * pager therefore drops removed pages and moves the rest.
 */
package com.calbedor.bj.zxs.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(@androidx.annotation.NonNull Object object) {
        if (fragments.contains(object)) {
            return fragments.indexOf(object);
        }
        // page no longer present
        return -2;
    }
}
