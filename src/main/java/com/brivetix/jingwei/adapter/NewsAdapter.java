/*
 * Pairs the channel list with a progress list of the same size, holding one percentage per index,
 * and redraws after each update. The progress list is sized once in the constructor, so the
 * channel list must not change length afterwards.
 */
package com.brivetix.jingwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.entity.CacheNews;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels being downloaded for offline reading, each with its progress in percent.
 */
public class NewsAdapter extends BaseAdapter {
	private final Context context;
	private final List<CacheNews> channels;
	private final List<Integer> progress = new ArrayList<Integer>();

	public NewsAdapter(Context context, List<CacheNews> channels) {
		this.context = context;
		this.channels = channels;
		for (int i = 0; i < channels.size(); i++) {
			// Every channel starts at 0 percent.
			progress.add(0);
		}
	}

	/**
	 * position must be below the channel count given at construction, or set throws; percent is
	 * stored exactly as given.
	 */
	public void updateProgress(int percent, int position) {
		progress.set(position, percent);
		notifyDataSetChanged();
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
		// The bar and the label both read the stored value, so 45 shows the bar at 45 and the text
		// "45%".
		View view = convertView != null ? convertView : View.inflate(context, R.layout.item_download_channel, null);
		((TextView) view.findViewById(R.id.channel_name)).setText(getItem(position).getChannelName());
		((ProgressBar) view.findViewById(R.id.channel_progress)).setProgress(progress.get(position));
		((TextView) view.findViewById(R.id.channel_percent)).setText(progress.get(position) + "%");
		return view;
	}
}
