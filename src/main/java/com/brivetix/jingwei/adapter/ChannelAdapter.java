/*
 * Binds ChannelListEntity rows, choosing for each of title, time and picture the first non-empty
 * of two fields. items is protected so SearchResultAdapter can append pages to it.
 */
package com.brivetix.jingwei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.entity.ChannelListEntity;

import org.xutils.x;

import java.util.List;

/**
 * News rows (picture, title, time) of a column's or a search's article list.
 */
public class ChannelAdapter extends BaseAdapter {
	protected final Context context;
	protected List<ChannelListEntity> items;

	public ChannelAdapter(List<ChannelListEntity> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list.
		return items == null ? 0 : items.size();
	}

	@Override
	public ChannelListEntity getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(context, R.layout.item_jw_news, null);
		ChannelListEntity item = getItem(position);
		// short_title wins when non-empty, otherwise the full title is shown; likewise pubdate
		// comes before pubtime below.
		String title = TextUtils.isEmpty(item.getShort_title()) ? item.getTitle() : item.getShort_title();
		((TextView) view.findViewById(R.id.news_title)).setText(title);
		String time = TextUtils.isEmpty(item.getPubdate()) ? item.getPubtime() : item.getPubdate();
		((TextView) view.findViewById(R.id.news_time)).setText(time);
		ImageView picture = (ImageView) view.findViewById(R.id.news_pic);
		// channelImgUrl is preferred over appImg; when both are empty the picture is removed from
		// the layout.
		String image = TextUtils.isEmpty(item.getChannelImgUrl()) ? item.getAppImg() : item.getChannelImgUrl();
		if (TextUtils.isEmpty(image)) {
			picture.setVisibility(View.GONE);
		} else {
			// Set to VISIBLE explicitly because a recycled row may have been GONE for an earlier
			// item with no picture.
			picture.setVisibility(View.VISIBLE);
			x.image().bind(picture, image);
		}
		return view;
	}
}
