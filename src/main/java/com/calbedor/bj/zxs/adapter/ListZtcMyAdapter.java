/*
 * Shows an array of strings as a list with one hszz_item row per entry, and highlights the row
 * whose index equals ZTCHsMyAttenFragment.mPosition. getView builds each row and styles it from
 * the current theme. The selected row gets a theme background colour, a visible choice icon and
 * the title text colour. Other rows get a theme drawable background, a hidden icon and the plain
 * text colour.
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
import com.calbedor.bj.zxs.fragment.ZTCHsMyAttenFragment;

public class ListZtcMyAdapter extends BaseAdapter {
	private String[] strings;
	private Context context;
	public ListZtcMyAdapter(Context context,String[] strings) {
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
		return i;
	}

	/**
	 * Static, so shared by every instance; getView sets it to each index it builds, so it holds
	 * the position of the row built last.
	 */
	public static int mPosition;

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View v = LayoutInflater.from(context).inflate(R.layout.hszz_item,null);
		TextView textView= (TextView) v.findViewById(R.id.tv);
		RelativeLayout relativeLayout= (RelativeLayout) v.findViewById(R.id.rl_ceclet_bg);
		ImageView imageView = (ImageView) v.findViewById(R.id.iv_choice);
		mPosition = i;
		textView.setText(strings[i]);
		// The selected index is read from the fragment's static field on each call, so a new
		// selection shows only after the rows are built again, for example after
		// notifyDataSetChanged.
		if (i == ZTCHsMyAttenFragment.mPosition) {
			// getColor returns the transparent fallback when the theme does not define this
			// attribute as a colour.
			relativeLayout.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[] {R.attr.bottom_bg_attr}).getColor(0,Color.TRANSPARENT));
			imageView.setVisibility(View.VISIBLE);
			textView.setTextColor(context.getTheme().obtainStyledAttributes(new int[] {R.attr.ztc_search_title_attr}).getColor(0,Color.TRANSPARENT));
		}else {
			relativeLayout.setBackground(context.getTheme().obtainStyledAttributes(new int[] {R.attr.icon_seclet_attr}).getDrawable(0));
			imageView.setVisibility(View.INVISIBLE);
			textView.setTextColor(context.getTheme().obtainStyledAttributes(new int[] {R.attr.ztc_left_text_attr}).getColor(0,Color.TRANSPARENT));
		}

		return v;
	}
}
