/*
 * Pages a fixed list of prebuilt banner views in a ViewPager, one per LunBoViewBean. bindTitles
 * must be called to write each bean's title into its page. It pairs views and beans by index, so
 * items needs at least as many entries as pageViews. Page positions are taken modulo the view
 * count. Each page object is the view itself, which isViewFromObject compares by identity.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.LunBoViewBean;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	private Context context;
	private List<LunBoViewBean> items;
	private List<View> pageViews;
	public BannerPagerAdapter(Context context,List<LunBoViewBean> items,List<View> pageViews) {
		this.context = context;
		this.items = items;
		this.pageViews = pageViews;
	}
	/**
	 * For each page, sets the title and attaches a click listener. The listener reads the bean's
	 * url and id and takes the last three characters of any url longer than three characters. For
	 * example, "a.xml" gives "xml", which is then compared with "xml".
	 */
	public void bindTitles(){
		for(int i=0;i<pageViews.size();i++){
			View view = pageViews.get(i);
			TextView titleView = (TextView) view.findViewById(R.id.text_index_show_viewpager);
			final LunBoViewBean bean =  items.get(i);
			titleView.setText(bean.getTitle());
			titleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					String url = bean.getUrl();
					String id = bean.getId();
					String classify = "";
					if(!TextUtils.isEmpty(url)){
						if(url.length()>3){
							classify = url.substring(url.length()-3, url.length());
						}
					}
					boolean hasLink = false;
					if("xml".equals(classify)){
						hasLink = true;
					}
				}
			});
		}
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added, found through the same modulo index.
		container.removeView(pageViews.get(position% pageViews.size()));
	}
	@Override
	public int getCount() {
		// A null view list gives zero pages.
		return pageViews==null?0: pageViews.size();
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Since getCount equals the view count, the modulo leaves in-range positions unchanged.
		// The view is inserted at child index 0 of the container.
		container.addView(pageViews.get(position% pageViews.size()),0);
		return pageViews.get(position% pageViews.size());
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
