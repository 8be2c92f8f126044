/*
 * Keeps the channel list it was given and edits it in place: exchange moves a cell during a drag,
 * addChannel appends, and setRemovePosition followed by removeChannel takes one cell out. getView
 * hides cells based on three flags: the last cell while lastVisible is false, the cell at
 * removePosition, and the cell at holdPosition while the drag item is hidden. Each edit of the
 * list sets changed.
 */
package com.brivetix.jingwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.DragAdapter;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;

import java.util.List;

/**
 * Grid of the user's channels in the channel manager. While a channel flies to the other grid,
 * the last cell stays hidden (setVisible(false)) and the moved cell is taken out afterwards
 * (setRemovePosition, removeChannel). Long-press dragging (DragGrid) reorders the cells.
 * isChanged tells whether the list was edited.
 */
public class ChannelGridAdapter extends DragAdapter {
	protected final Context context;
	protected final List<XinWenChannelItem> channelList;
	protected final boolean editMode;
	private boolean lastVisible = true;
	private int removePosition = -1;
	private boolean changed = false;
	private boolean dragItemVisible = true;
	private int holdPosition = -1;

	public ChannelGridAdapter(Context context, List<XinWenChannelItem> channelList, boolean editMode) {
		this.context = context;
		this.channelList = channelList;
		this.editMode = editMode;
	}

	@Override
	public int getCount() {
		return channelList == null ? 0 : channelList.size();
	}

	@Override
	public XinWenChannelItem getItem(int position) {
		return channelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated for every cell, so an INVISIBLE set on an earlier bind never
		// carries over to another position.
		View view = View.inflate(context, R.layout.item_channel_grid, null);
		TextView textView = (TextView) view.findViewById(R.id.text_item);
		textView.setText(getItem(position).getName());
		view.findViewById(R.id.icon_delete).setVisibility(editMode ? View.VISIBLE : View.GONE);
		// With five channels and lastVisible false, only position 4 is hidden.
		if (!lastVisible && position == channelList.size() - 1) {
			view.setVisibility(View.INVISIBLE);
		}
		if (position == removePosition || (!dragItemVisible && position == holdPosition)) {
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	@Override
	public void setDragItemVisible(boolean visible) {
		dragItemVisible = visible;
	}

	@Override
	public void exchange(int from, int to) {
		// Removes then inserts. For A,B,C,D with from 0 and to 2, the list becomes B,C,A,D, and
		// A's new index 2 becomes the held cell.
		XinWenChannelItem item = channelList.remove(from);
		channelList.add(to, item);
		holdPosition = to;
		changed = true;
		notifyDataSetChanged();
	}

	public XinWenChannelItem getChannel(int position) {
		return getItem(position);
	}

	public void addChannel(XinWenChannelItem channel) {
		channelList.add(channel);
		changed = true;
		notifyDataSetChanged();
	}

	public void setRemovePosition(int position) {
		removePosition = position;
		notifyDataSetChanged();
	}

	/**
	 * A position outside the list removes nothing, but the pending position is still reset to -1
	 * and the grid redrawn.
	 */
	public void removeChannel() {
		if (removePosition >= 0 && removePosition < channelList.size()) {
			channelList.remove(removePosition);
			changed = true;
		}
		removePosition = -1;
		notifyDataSetChanged();
	}

	public void setVisible(boolean visible) {
		// No redraw here; the change shows on the next notifyDataSetChanged.
		lastVisible = visible;
	}

	public List<XinWenChannelItem> getChannelList() {
		// Returns the live list, not a copy, so the caller sees later edits.
		return channelList;
	}

	public boolean isChanged() {
		return changed;
	}
}
