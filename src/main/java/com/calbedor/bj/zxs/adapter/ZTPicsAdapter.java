/*
 * Feeds a pager of pictures, one ImageView per ZTPicsBean, through RecyclingPagerAdapter's
 * instantiateView, which receives either null or a previously used view to rebind. Each page shows
 * its picture center-cropped through ImageLoaderUtils with a theme placeholder, or only the
 * placeholder when the picture URL is null or empty. On tap, a page with a non-empty url opens a
 * XinWenListViewBean built from the bean's fields, with url as its link.
 */
package com.calbedor.bj.zxs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import app.jump.NewsIntentFactory;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.ZTPicsBean;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * ViewPager适配器
 * 
 */
public class ZTPicsAdapter extends RecyclingPagerAdapter {

	private Context context;
	private ArrayList<ZTPicsBean> pics;
	private AppApplication app;

	public ZTPicsAdapter(Context context, ArrayList<ZTPicsBean> imageIdList) {
		this.context = context;
		this.pics = imageIdList;
		app = AppApplication.getInstance();
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	@SuppressLint("NewApi")
	@Override
	public View instantiateView(final int position, View view, ViewGroup container) {
		PicViewHolder holder;
		// A new page view gets a holder in its tag and a recycled one reuses it, so every setting
		// below must be rebound for the new position.
		if (view == null) {
			holder = new PicViewHolder();
			view = new ImageView(context);
			ImageView iv = (ImageView) view;
			iv.setScaleType(ScaleType.CENTER_CROP);
			holder.image = iv;
			view.setTag(holder);
		} else {
			holder = (PicViewHolder)  view.getTag();
		}
		ZTPicsBean bean = pics.get(position);
		if(bean!=null){
			// Clearing the drawable keeps a recycled view from showing the previous page's image
			// over the placeholder background.
			if(null==bean.getPic()||bean.getPic().isEmpty()){
				holder.image.setImageDrawable(null);
				holder.image.setBackgroundResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
			}else{
				// The placeholder is a resource id resolved from the theme, or 0 if the attribute
				// is undefined.
				ImageLoaderUtils.displayImageSampled(bean.getPic(), holder.image, context,context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
			}
			if(pics.get(position).getUrl()!=null && !pics.get(position).getUrl().isEmpty()){
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Looks the bean up again at click time, using the captured position.
						ZTPicsBean bean = pics.get(position);
						XinWenListViewBean mouyaBean = new XinWenListViewBean();
						mouyaBean.setClassify(bean.getClassify());
						mouyaBean.setId(bean.getId());
						mouyaBean.setPicture(bean.getPic());
						mouyaBean.setTitle(bean.getTitle());
						mouyaBean.setLong_title(bean.getLong_title());
						mouyaBean.setContent(bean.getContent());
						mouyaBean.setSource(bean.getSource());
						mouyaBean.setPubtime(bean.getPubtime());
						mouyaBean.setReporterId(bean.getReporterId());
						mouyaBean.setReporterName(bean.getReporterName());
						mouyaBean.setReporterImg(bean.getReporterImg());
						mouyaBean.setReporterType(bean.getReporterType());
						// Only the fields copied here reach the detail screen, and the bean's url
						// becomes the link.
						mouyaBean.setLink(bean.getUrl());
						
						new NewsIntentFactory().openFromBean(context, mouyaBean);
					}
				});
			}else{
				// Without this, a recycled view would keep the listener of the page it last
				// showed.
				view.setOnClickListener(null);
			}
		}
		return view;
	}

	/**
	 * ViewHolder，图片
	 * 
	 */
	private static class PicViewHolder {
		/**
		 * The page's only view, which is the ImageView itself.
		 */
		ImageView image;
	}
}
