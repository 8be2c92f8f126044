package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;

import java.util.List;

/**
 * 用户频道 适配器: the user's own channels in the draggable grid of the channel screen. The channel
 * the screen was opened from is drawn in red; in edit mode a tap moves a channel out (the screen
 * calls removeItem), and a long press drags it to another place (DragGrid calls exchange).
 */
public class DragGridAdapter extends DragAdapter {

	private Context context;

	private List<XinWenChannelItem> items;

	/**
	 * Position of the channel the screen was opened from, -1 for none.
	 */
	private int selectedPosition;

	public boolean editMode = false;

	boolean lastItemVisible = true;

	/**
	 * The drop position of the running drag, -1 when no drag runs.
	 */
	private int dropPosition = -1;

	private boolean dragItemVisible = true;

	private boolean changed = false;

	public DragGridAdapter(Context context, List<XinWenChannelItem> items, int selectedPosition) {
		this.context = context;
		this.items = items;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public XinWenChannelItem getItem(int position) {
		if (items == null || items.size() == 0) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.xinwen_item_channel, null);
		TextView textView = (TextView) convertView.findViewById(R.id.text_item);
		XinWenChannelItem item = getItem(position);
		textView.setText(item.getName());
		if (position == selectedPosition) {
			textView.setTextColor(context.getResources().getColor(R.color.kuaibao_red_text));
		}
		// The last cell is blank while a channel added from the other grid flies into it.
		if (!lastItemVisible && position == items.size() - 1) {
			textView.setText("");
		}
		if (!dragItemVisible && position == dropPosition) {
			textView.setText("");
		}
		return convertView;
	}

	@Override
	public void setDragItemVisible(boolean visible) {
		dragItemVisible = visible;
	}

	@Override
	public void exchange(int from, int to) {
		if (from == to || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
			return;
		}
		XinWenChannelItem item = items.remove(from);
		items.add(to, item);
		// The highlighted channel moves with its item.
		if (selectedPosition == from) {
			selectedPosition = to;
		} else if (from < selectedPosition && selectedPosition <= to) {
			selectedPosition--;
		} else if (to <= selectedPosition && selectedPosition < from) {
			selectedPosition++;
		}
		dropPosition = to;
		changed = true;
		notifyDataSetChanged();
	}

	public void addItem(XinWenChannelItem item) {
		items.add(item);
		changed = true;
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		items.remove(position);
		if (selectedPosition == position) {
			selectedPosition = -1;
		} else if (position < selectedPosition) {
			selectedPosition--;
		}
		changed = true;
		notifyDataSetChanged();
	}

	/**
	 * Ends any drag state: every cell shows its text again.
	 */
	public void finishDrag() {
		dropPosition = -1;
		dragItemVisible = true;
		notifyDataSetChanged();
	}

	public List<XinWenChannelItem> getItems() {
		return items;
	}

	/**
	 * true once a channel was added, removed or moved.
	 */
	public boolean hasChanged() {
		return changed;
	}

	public void setLastItemVisible(boolean lastItemVisible) {
		this.lastItemVisible = lastItemVisible;
	}
}
