/*
 * Adds paging to ChannelAdapter by appending to its inherited list.
 */
package com.brivetix.jingwei.adapter;

import android.content.Context;

import com.brivetix.jingwei.entity.ChannelListEntity;

import java.util.List;

/**
 * Rows of the search results; appendItems adds the next page.
 */
public class SearchResultAdapter extends ChannelAdapter {

	public SearchResultAdapter(List<ChannelListEntity> items, Context context) {
		super(items, context);
	}

	/**
	 * Needs a non-null list from the constructor. A null page only redraws, and the returned list
	 * is the whole shared one.
	 */
	public List<ChannelListEntity> appendItems(List<ChannelListEntity> more) {
		if (more != null) {
			items.addAll(more);
		}
		notifyDataSetChanged();
		return items;
	}
}
