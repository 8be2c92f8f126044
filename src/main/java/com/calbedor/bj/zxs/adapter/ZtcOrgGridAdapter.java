/*
 * Fills a GridView with organisations from a ZTCGridBean list, each cell showing a round logo and
 * a name. Cells reuse their child views through a ViewHolder kept in the view tag. A blank logo
 * URL shows the theme's small placeholder; otherwise xutils loads the URL, showing the company
 * placeholder while loading and on failure.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.List;

public class ZtcOrgGridAdapter extends BaseAdapter {
	private Context context;
	public ZtcOrgGridAdapter(FragmentActivity context,List<ZTCGridBean> items,GridView gridView) {
		super();
		this.context = context;
		this.items=items;
		this.items=items;
		this.gridView = gridView;

		imageOptions = new org.xutils.image.ImageOptions.Builder()
		.setImageScaleType(ImageView.ScaleType.FIT_XY)
		.setLoadingDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
		.setFailureDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
		.build();
	}

	/**
	 * Logos scale to fit the cell, and the theme's company placeholder is used for both the
	 * loading and the failure image.
	 */
	org.xutils.image.ImageOptions imageOptions;
	GridView gridView;
	private List<ZTCGridBean> items;
	
	class ViewHolder{
		public CircularImage logoView;
		public TextView contentView;

	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		if (items!=null) {
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder h;
		View currentView=convertView;
		if (currentView==null) {
			h=new ViewHolder();
			// The cell is inflated without a parent, and its holder is kept in the tag for reuse.
			currentView= LayoutInflater.from(context).inflate(R.layout.ztc_grid_item_org, null);
			h.logoView=(CircularImage) currentView.findViewById(R.id.itemPic);
			h.contentView=(TextView) currentView.findViewById(R.id.content);
			currentView.setTag(h);
		}else {
			h=(ViewHolder) currentView.getTag();
		}

		// Each bind overwrites both the name and the image, since both logo branches set an image,
		// so a recycled cell never keeps the previous organisation's logo.
		ZTCGridBean item = items.get(position);

		h.contentView.setText(item.getName());

		if (!TextUtils.isEmpty(item.getLogo())){
			org.xutils.x.image().bind(h.logoView, item.getLogo(), imageOptions);
		} else {
			h.logoView.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
		}
		return currentView;
	}



}
