/*
 * Backs an expandable list with a list of ClassifyCacheNews that it keeps by reference. Group
 * counts and group rows read that list directly, each group's children come from its getList(),
 * and those children are cast to CacheTotal when a row is bound. Positions serve as ids, so the
 * ids shift whenever the list order changes.
 */
package com.brivetix.jingwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.entity.CacheTotal;
import com.brivetix.jingwei.entity.ClassifyCacheNews;

import java.util.List;

/**
 * Offline articles grouped by channel: a group row per channel, a child row per article title.
 */
public class CacheGroupAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final List<ClassifyCacheNews> groups;

	public CacheGroupAdapter(Context context, List<ClassifyCacheNews> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// getList() must be non-null for every group; the child count is its size.
		return groups.get(groupPosition).getList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// False because the ids above are plain positions, not tied to any item.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled convertView is reused, so every field shown must be set again on each call,
		// as the title is here.
		View view = convertView != null ? convertView : View.inflate(context, R.layout.item_cache_group, null);
		((TextView) view.findViewById(R.id.group_name)).setText(groups.get(groupPosition).getChannel());
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(context, R.layout.item_cache_child, null);
		CacheTotal total = (CacheTotal) getChild(groupPosition, childPosition);
		// An entry with no ChannelListEntity shows an empty title instead of leaving a recycled
		// row's old text in place.
		String title = total.getChannelListEntity() == null ? "" : total.getChannelListEntity().getShort_title();
		((TextView) view.findViewById(R.id.child_title)).setText(title);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
