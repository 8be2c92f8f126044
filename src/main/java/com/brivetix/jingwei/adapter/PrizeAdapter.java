/*
 * Lists GetPrizeBean rows, showing each prize's name and code on a reused or newly inflated row.
 */
package com.brivetix.jingwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.entity.GetPrizeBean;

import java.util.List;

/**
 * Rows of the won prizes: the prize's name and its code.
 */
public class PrizeAdapter extends BaseAdapter {
	private final Context context;
	private final List<GetPrizeBean> prizes;

	public PrizeAdapter(Context context, List<GetPrizeBean> prizes, ListView listView) {
		this.context = context;
		this.prizes = prizes;
	}

	@Override
	public int getCount() {
		// A null list shows no rows, so getItem is then never reached.
		return prizes == null ? 0 : prizes.size();
	}

	@Override
	public GetPrizeBean getItem(int position) {
		return prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both texts are set on each bind so that a recycled row shows the current prize.
		View view = convertView != null ? convertView : View.inflate(context, R.layout.item_prize, null);
		((TextView) view.findViewById(R.id.prize_name)).setText(getItem(position).getPrizeName());
		((TextView) view.findViewById(R.id.prize_code)).setText(getItem(position).getPrizeCode());
		return view;
	}
}
