/*
 * Backs a list of strings with rows built from the hszz_item layout, and styles each row from the
 * current theme. The adapter keeps no selection of its own. Each getView call reads the activity's
 * static index instead. A new choice therefore shows only after the activity changes that index
 * and has the rows rebuilt.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.graphics.Color;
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
 * Lists strings and marks as selected the row whose index equals
 * MoreHSOrganizationActivity.selectedIndex.
 */
public class List_adapter extends BaseAdapter {
	private String[] strings;
	private Context context;
	public List_adapter(Context context,String[] strings) {
		this.context = context;
		this.strings = strings;
	}
	@Override
	public int getCount() {
		return strings.length;
	}

	@Override
	public Object getItem(int i) {
		return strings[i];
	}

	@Override
	public long getItemId(int i) {
		// The id of a row is its position in the array.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View v = LayoutInflater.from(context).inflate(R.layout.hszz_item,null);
		TextView textView= (TextView) v.findViewById(R.id.tv);
		RelativeLayout relativeLayout= (RelativeLayout) v.findViewById(R.id.rl_ceclet_bg);
		ImageView imageView = (ImageView) v.findViewById(R.id.iv_choice);
		textView.setText(strings[i]);
		// Only an exact index match is highlighted, so an index of -1 or one past the end of the
		// array highlights no row.
		if (i == MoreHSOrganizationActivity.selectedIndex) {
			relativeLayout.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[] {R.attr.bottom_bg_attr}).getColor(0,Color.TRANSPARENT));
			imageView.setVisibility(View.VISIBLE);
			textView.setTextColor(context.getTheme().obtainStyledAttributes(new int[] {R.attr.ztc_search_title_attr}).getColor(0,Color.TRANSPARENT));
		}else {
			// Unselected rows take a theme drawable rather than a colour. INVISIBLE hides the icon
			// but keeps its space in the layout.
			relativeLayout.setBackground(context.getTheme().obtainStyledAttributes(new int[] {R.attr.icon_seclet_attr}).getDrawable(0));
			imageView.setVisibility(View.INVISIBLE);
			textView.setTextColor(context.getTheme().obtainStyledAttributes(new int[] {R.attr.ztc_left_text_attr}).getColor(0,Color.TRANSPARENT));
		}

		return v;
	}

}
