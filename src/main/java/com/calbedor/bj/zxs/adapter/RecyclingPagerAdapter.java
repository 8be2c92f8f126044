package com.calbedor.bj.zxs.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A {@link PagerAdapter} which implements a simple form of view recycling.
 * <br />
 * <br />
 * By default this uses a ViewTypeCount of 1.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
	static final int NO_VIEW_TYPE = -1;
	private final ViewRecycler recycler;
	public RecyclingPagerAdapter(){
		this(new ViewRecycler());
	}
	RecyclingPagerAdapter(ViewRecycler recycler) {
		this.recycler = recycler;
		// This runs inside the constructor, before subclass fields are initialized, so
		// getViewTypeCount must not depend on them.
		recycler.setViewTypeCount(getViewTypeCount());
	}
	/**
	 * Must return -1 (NO_VIEW_TYPE) or a value in [0, getViewTypeCount()).
	 */
	public int getViewType(int position) {
		return 0;
	}
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		int viewType = getViewType(position);
		if (viewType != NO_VIEW_TYPE) {//回收view
			// The view is scrapped under its position, so returning to that page tends to get the
			// same view back.
			recycler.addScrapView(view, position, viewType);
		}
	}
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		int viewType = getViewType(position);
		View view = null;
		if(viewType != NO_VIEW_TYPE){
			view = recycler.getScrapView(position, viewType);
		}
		// The scrap view may be null, and instantiateView must then create a new one.
		view = instantiateView(position, view, container);
		container.addView(view);
		return view;
	}
	/**
	 * Instantiate and set this position's view and event-handling on the given parent ViewGroup. If a scrapView is given,
	 * it's safe to assume it is recycled from the relevant {@link #getViewType} pool. 
	 */
	public abstract View instantiateView(int position, View scrapView, ViewGroup parent);
	/**
	 * Number of structurally different viewtypes supported. The default is to return 1.
	 */
	public int getViewTypeCount() {
		return 1;
	}
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	@Override
	public void notifyDataSetChanged() {
		// Active views go to scrap before the pager rebuilds its pages.
		recycler.moveActiveToScrap();
		super.notifyDataSetChanged();
	}


}
