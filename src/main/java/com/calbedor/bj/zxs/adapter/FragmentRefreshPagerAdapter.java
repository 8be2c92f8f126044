/*
 * Serves pages by index from the list given to the constructor. The list is kept by reference, so
 * changes to it show after notifyDataSetChanged.
 */
package com.calbedor.bj.zxs.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentRefreshPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

	List<Fragment> fragments = new ArrayList<Fragment>();

	public FragmentRefreshPagerAdapter(androidx.fragment.app.FragmentManager fm,List<Fragment> lists) {
		super(fm);
		// Replaces the empty ArrayList created at the field, so getCount reads the caller's list.
		this.fragments = lists;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	// always report the page as gone so it gets recreated
	@Override
	public int getItemPosition(Object object) {
		return -2;
	}

}
