/*
 * Shows an array of labels as rows of hszz_item, inflating a new view on every getView call. The
 * chosen row is not held here but read from MoreHSOrganizationActivity.selectedIndex. That row
 * gets a theme background color, a visible check icon and highlighted text; every other row gets a
 * theme background drawable, a hidden icon and plain text.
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
 * 机构选择列表适配器
 * 
 * 
 */
public class OrganizationSelectAdapter extends BaseAdapter {
	/**
	 * The index into this array serves as the item id and as the value compared with
	 * selectedIndex.
	 */
	private String[] labels;
	private Context context;

	public OrganizationSelectAdapter(Context context, String[] labels) {
		this.labels = labels;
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
		convertView = LayoutInflater.from(context).inflate(R.layout.hszz_item, null);
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		RelativeLayout rl_ceclet_bg = (RelativeLayout) convertView.findViewById(R.id.rl_ceclet_bg);
		ImageView iv_choice = (ImageView) convertView.findViewById(R.id.iv_choice);
		tv.setText(labels[position]);

		// Because the selection lives in a static field, a change to it shows only after
		// notifyDataSetChanged or another rebind.
		if (position == MoreHSOrganizationActivity.selectedIndex) {
			rl_ceclet_bg.setBackgroundColor(context.getTheme()
					.obtainStyledAttributes(new int[] { R.attr.bottom_bg_attr }).getColor(0, 0));
			iv_choice.setVisibility(View.VISIBLE);
			tv.setTextColor(
					context.getTheme().obtainStyledAttributes(new int[] { R.attr.ztc_search_title_attr }).getColor(0, 0));
		} else {
			rl_ceclet_bg.setBackground(
					context.getTheme().obtainStyledAttributes(new int[] { R.attr.icon_seclet_attr }).getDrawable(0));
			// INVISIBLE keeps the icon's space in the layout, unlike GONE, so chosen and unchosen
			// rows lay out the same way.
			iv_choice.setVisibility(View.INVISIBLE);
			tv.setTextColor(
					context.getTheme().obtainStyledAttributes(new int[] { R.attr.ztc_left_text_attr }).getColor(0, 0));
		}
		return convertView;
	}

}
