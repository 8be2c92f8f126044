/*
 * Draws a list of strings as a single choice. The highlighted row is the one whose position equals
 * HsAttentFragment.selectedPosition. That row gets the bottom_bg_attr colour, a visible check
 * image and the ztc_search_title_attr text colour. Every other row gets the icon_seclet_attr
 * drawable and the ztc_left_text_attr colour. Its image is set INVISIBLE rather than GONE, so it
 * keeps its space and the text does not shift.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;

import app.news.detail.HsAttentFragment;

public class ChoiceListAdapter extends BaseAdapter{
	private Context context;
	private String[] items;
	/**
	 * Static, so all instances share it. getView writes each row's position into it as that row is
	 * drawn, so after a layout pass it holds the last row bound.
	 */
	public static int selectedPosition;

	public ChoiceListAdapter(Context context, String[] items) {
		
		this.context=context;
		this.items=items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, and every call inflates a new row.
		View view=LayoutInflater.from(context).inflate(R.layout.hszz_item, null);
		TextView tv=(TextView) view.findViewById(R.id.tv);
		RelativeLayout linearLayout = (RelativeLayout)view.findViewById(R.id.rl_ceclet_bg);
		ImageView imageView =(ImageView) view.findViewById(R.id.iv_choice);
		selectedPosition=position;
		tv.setText(items[position]);
		// The highlight follows HsAttentFragment's static field, so changing that field and
		// calling notifyDataSetChanged moves the highlight.
		if(position == HsAttentFragment.selectedPosition){
			linearLayout.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.bottom_bg_attr}).getColor(0,0));
			imageView.setVisibility(View.VISIBLE);
			tv.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_search_title_attr}).getColor(0,0));
		}else{
			linearLayout.setBackground(context.getTheme().obtainStyledAttributes(new int[]{R.attr.icon_seclet_attr}).getDrawable(0));
			imageView.setVisibility(View.INVISIBLE);
			tv.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_left_text_attr}).getColor(0,0));
		}
		return view;
	}

}
