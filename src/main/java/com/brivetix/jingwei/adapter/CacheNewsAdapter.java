/*
 * Builds its rows once, in the constructor, from ChannelManage's user channels, copying each
 * channel's id and name into a new CacheNews. A parallel list holds one check flag per row at the
 * same index. toggleChecked flips a flag and redraws, and getCheckedList collects the checked
 * channels.
 */
package com.brivetix.jingwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.entity.CacheNews;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChannelManage;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's channels, each with a check box, for picking what to download for offline reading.
 */
public class CacheNewsAdapter extends BaseAdapter {
	private final Context context;
	private final List<CacheNews> channels = new ArrayList<CacheNews>();
	private final List<Boolean> checked = new ArrayList<Boolean>();

	public CacheNewsAdapter(Context context) {
		this.context = context;
		// The manager is fetched with the application's SQL helper before getUserChannel is read.
		ChannelManage.getManage(AppApplication.getInstance().getSqlHelper());
		for (XinWenChannelItem item : ChannelManage.getUserChannel()) {
			CacheNews news = new CacheNews();
			news.setChannelCode(item.getCid());
			news.setChannelName(item.getName());
			channels.add(news);
			// Every channel starts unchecked, which keeps checked the same size as channels.
			checked.add(false);
		}
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public CacheNews getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(context, R.layout.item_cache_channel, null);
		((TextView) view.findViewById(R.id.channel_name)).setText(getItem(position).getChannelName());
		((CheckBox) view.findViewById(R.id.channel_check)).setChecked(checked.get(position));
		return view;
	}

	public void toggleChecked(int position) {
		checked.set(position, !checked.get(position));
		notifyDataSetChanged();
	}

	/**
	 * Returns a new list in row order. With three channels and rows 0 and 2 checked, it holds
	 * channel 0 then channel 2; it is empty when nothing is checked.
	 */
	public List<CacheNews> getCheckedList() {
		List<CacheNews> list = new ArrayList<CacheNews>();
		for (int i = 0; i < channels.size(); i++) {
			if (checked.get(i)) {
				list.add(channels.get(i));
			}
		}
		return list;
	}
}
