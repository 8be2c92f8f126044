/*
 * Shows a grid of ZTCGridBean entries. Each cell holds a logo, bound through xUtils with a themed
 * holder shown while loading and on failure, and a shortened name. setLimited caps the count at
 * four without changing the list. Tapping a logo starts ZTCActivity, passing the bean's fields as
 * extras so the activity gets them without a fetch.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.ZTCActivity;
import com.calbedor.bj.zxs.bean.ZTCGridBean;

import java.util.List;

public class ZtcGridAdapter2 extends BaseAdapter {
	List<ZTCGridBean> ztcGrids;
	Context context;
	/**
	 * Built once in the constructor and used for every logo binding.
	 */
	org.xutils.image.ImageOptions imageOptions;
	public void updateGrids(List<ZTCGridBean> ztcGrids) {
		this.ztcGrids = ztcGrids;
		notifyDataSetChanged();
	}
	public ZtcGridAdapter2(List<ZTCGridBean> ztcGrids, Context context) {
		this.ztcGrids = ztcGrids;
		this.context = context;
		
		imageOptions = new org.xutils.image.ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setLoadingDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
				.setFailureDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
				.build();
	}

	@Override
	public int getCount() {
		// With limited true, 7 entries give 4 and 3 entries give 3. With limited false, 7 give 7.
		// setLimited does not redraw, so call notifyDataSetChanged afterwards to apply it.
		if (limited && ztcGrids.size() > 4) {
			return 4;
		}
		return ztcGrids.size();
	}

	@Override
	public Object getItem(int position) {
		return ztcGrids.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Defaults to false, which shows the whole list.
	 */
	boolean limited;

	public void setLimited(boolean limited) {
		this.limited = limited;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, and every call inflates a new cell.
		View view = LayoutInflater.from(context).inflate(
				R.layout.ztc_grid_item, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_ztc_grid_image);
		TextView tv = (TextView) view
				.findViewById(R.id.tv_ztc_grid_isfocused);

		final ZTCGridBean grid = ztcGrids.get(position);

		org.xutils.x.image().bind(iv, grid.getLogo(),imageOptions);
		// A name longer than four chars is cut: "abcdefg" becomes "abcd...", and "abcd" stays as
		// it is. The length is counted in UTF-16 chars.
		if(grid.getName().length()>4){
			tv.setText(grid.getName().substring(0, 4)+"...");	
		}else{
			tv.setText(grid.getName());
		}

		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ZTCActivity.class);
				Log.e("test", "bean=" + grid.toString());
				intent.putExtra("id", grid.getId());
				intent.putExtra("cmpUrl", grid.getCmpUrl());
				intent.putExtra("name", grid.getName());
				// The extra named "focus" carries getIsCollect.
				intent.putExtra("focus", grid.getIsCollect());
				intent.putExtra("intro", grid.getIntro());
				intent.putExtra("logo", grid.getLogo());
				intent.putExtra("shareUrl", grid.getShareUrl());
				context.startActivity(intent);
			}
		});
		return view;
	}

}
