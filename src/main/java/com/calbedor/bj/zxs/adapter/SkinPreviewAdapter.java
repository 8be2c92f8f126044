/*
 * Feeds a ViewPager with skin preview pages, one for each drawable resource id, and each page is
 * inflated fresh with its picture stretched to fill. setPictures replaces the ids. Because
 * getItemPosition always returns POSITION_NONE, the pager then rebuilds every page.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.wigdet.SkinPreviewBigImageView;

import java.util.ArrayList;
import java.util.List;

public class SkinPreviewAdapter   extends PagerAdapter {

	int pageWidth;
	double pageHeight;
	private Context context;
	private List<Integer> pictures = new ArrayList<>();

	public SkinPreviewAdapter(Context context,int width){
		this.context = context;
		pageWidth = width*2/3;
		pageHeight = pageWidth*16/9;
	}



	@Override
	public int getCount() {
		return pictures.size();
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page gets a new view and holder; the holder is stored as the view's tag, and the
		// view itself is the key returned to the pager.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_skin_preview_item, null);
		PreviewHolder holder = new PreviewHolder();
		view.setTag(holder);
		holder.image = (SkinPreviewBigImageView)view.findViewById(R.id.bigpic);
		holder.cardView = (CardView)view.findViewById(R.id.cardview);

		bindImage(holder,pictures.get(position));
		container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	private void bindImage(PreviewHolder holder ,int picture) {
		holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.image.setImageResource(picture);
	}
	/**
	 * Copies the ids into the adapter's own list, so later changes to the caller's list do not
	 * reach the pager; an empty list only clears.
	 */
	public void setPictures(List<Integer> pictures){
		if(pictures.size()<=0){
			this.pictures.clear();
			notifyDataSetChanged();
			return;
		}
		this.pictures.clear();
		this.pictures.addAll(pictures);
		notifyDataSetChanged();
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This matches because instantiateItem returns the page view itself as its key.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	class PreviewHolder{
		SkinPreviewBigImageView image;
		CardView cardView;
	}
}
