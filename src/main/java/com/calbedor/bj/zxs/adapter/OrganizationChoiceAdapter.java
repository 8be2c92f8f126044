/*
 * Lists label strings, inflating a fresh row on every getView call with no view reuse. The row
 * whose position equals MoreHSOrganizationActivity.selectedIndex gets theme colours for its
 * background and text and a visible choice image. All other rows get the theme's default
 * background drawable and text colour.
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
import com.calbedor.bj.zxs.activity.MoreHSOrganizationActivity;

/**
 * Label list in which the row at MoreHSOrganizationActivity.selectedIndex is drawn as selected.
 */
public class OrganizationChoiceAdapter extends BaseAdapter {
	private String[] labels;
	private Context context;
	/**
	 * Static and overwritten with each position bound, so after a drawing pass it holds the last
	 * position drawn, not the selected one.
	 */
	public static int selectedPosition;
	public OrganizationChoiceAdapter(Context context,String[] labels){
		this.labels=labels;
		this.context = context;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored and a new row is inflated each time, so no state carries over
		// between binds.
		convertView = LayoutInflater.from(context).inflate(R.layout.hszz_item, null);
		TextView tv_label = (TextView) convertView.findViewById(R.id.tv);
		RelativeLayout rlBg = (RelativeLayout) convertView.findViewById(R.id.rl_ceclet_bg);
		ImageView ivChoice = (ImageView) convertView.findViewById(R.id.iv_choice);
		selectedPosition = position;
		tv_label.setText(labels[position]);

		// The selection is read from the activity's static field at bind time, so rows already on
		// screen keep their old look until they are bound again.
		if (position == MoreHSOrganizationActivity.selectedIndex) {
			rlBg.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.bottom_bg_attr}).getColor(0, 0));
			ivChoice.setVisibility(View.VISIBLE);
			tv_label.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_search_title_attr}).getColor(0, 0));
		} else {
			rlBg.setBackground( context.getTheme().obtainStyledAttributes(new int[]{R.attr.icon_seclet_attr}).getDrawable( 0));
			// INVISIBLE rather than GONE keeps the image's space, so labels line up across
			// selected and unselected rows.
			ivChoice.setVisibility(View.INVISIBLE);
			tv_label.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_left_text_attr}).getColor(0, 0));
		}
		return convertView;
	}
}
