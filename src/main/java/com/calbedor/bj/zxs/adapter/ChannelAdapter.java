/*
 * Lists news channels, with one entry that can be marked selected and an optional hidden last
 * entry. A selected or hidden entry keeps its cell but shows empty text, so the layout does not
 * shift. removeSelected deletes the selected channel and clears the selection, and addChannel
 * appends one and redraws. A channel named "直播" is drawn in the kuaibao_red_text color.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;

import java.util.List;

/**
 * 频道 适配器
 *
 */
public class ChannelAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * Text view of the most recently built cell. getView reassigns it before each use.
	 */
	private TextView textView;

	/**
	 * When false, the last channel shows blank text.
	 */
	boolean lastItemVisible = true;

	/**
	 * 所有的频道
	 */
	public List<XinWenChannelItem> channels;

	/**
	 * -1 means no channel is selected.
	 */
	public int selectedPosition = -1;

	/**
	 * 初始化
	 */
	public ChannelAdapter(Context pContext, List<XinWenChannelItem> pChannels) {
		this.context = pContext;
		this.channels = pChannels;
	}

	public void addChannel(XinWenChannelItem channel) {
		channels.add(channel);
		notifyDataSetChanged();
	}

	public List<XinWenChannelItem> getChannels() {
		return channels;
	}

	@Override
	public int getCount() {
		return channels == null ? 0 : channels.size();
	}

	@Override
	public XinWenChannelItem getItem(int position) {
		// Returns null instead of throwing for an empty or null list. getCount is 0 in that case,
		// so getView is not asked for it.
		if (channels == null || channels.size() == 0) {
			return null;
		}
		return channels.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call and convertView is not reused. Because of this,
			// the red color set for "直播" never carries over to another cell.
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.xinwen_item_channel, null);
			textView = (TextView) convertView.findViewById(R.id.text_item);
		final XinWenChannelItem channelItem = getItem(position);

		textView.setText(channelItem.getName());

		if (!lastItemVisible && position == channels.size() - 1)
			textView.setText("");

		// The selected channel is blanked too. For example, with selectedPosition 2 the third cell
		// shows no text.
		if (selectedPosition == position) {
			textView.setText("");
		}
		if(channelItem.getName().equals("直播")){
			textView.setTextColor(context.getResources().getColor(R.color.kuaibao_red_text));
		}
		return convertView;
	}

	public boolean isLastItemVisible() {
		return lastItemVisible;
	}

	public void removeSelected() {
		// Needs a valid selectedPosition. With the default -1, List.remove throws
		// IndexOutOfBoundsException.
		channels.remove(selectedPosition);
		selectedPosition = -1;
		notifyDataSetChanged();
	}

	public void setChannels(List<XinWenChannelItem> channels) {
		// Swaps the list without notifying, so the caller must trigger a redraw.
		this.channels = channels;
	}

	public void setLastItemVisible(boolean lastItemVisible) {
		// Does not redraw. The change shows on the next getView pass.
		this.lastItemVisible = lastItemVisible;
	}
	public void setSelectedPosition(int position){
		selectedPosition = position;
		notifyDataSetChanged();
	}
}
