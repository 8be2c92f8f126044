/*
 * Shows each ZTColumnBean's tab name as one text row, reusing views through a ColumnViewHolder
 * kept in the view tag. The count comes from the list passed to the constructor, so a null list
 * makes getCount throw.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.ZTColumnBean;

import java.util.ArrayList;
import java.util.List;

public class ZtColumnAdapter2 extends BaseAdapter {
	/**
	 * This empty default is always replaced by the constructor argument.
	 */
	List<ZTColumnBean> items = new ArrayList<ZTColumnBean>();
	
	Context context;
	public ZtColumnAdapter2(List<ZTColumnBean> items,Context context) {
		this.items = items;
		this.context = context;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColumnViewHolder holder;
		if(convertView == null){ 
			holder = new ColumnViewHolder();
			// A view is inflated only when there is none to recycle. Its title view is looked up
			// once and stored in the tag.
			convertView = View.inflate(context, R.layout.zt_column_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}else{
			holder = (ColumnViewHolder) convertView.getTag();
		}
		ZTColumnBean item = items.get(position);
		holder.titleView.setText(item.getTabName());
		return convertView;
	}
	static class ColumnViewHolder{
		TextView titleView;
	}
}
