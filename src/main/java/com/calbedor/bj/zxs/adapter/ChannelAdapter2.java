/*
 * Adapts a list of XinWenChannelItem into channel cells that show each item's name. Every getView
 * call inflates a fresh xinwen_item_channel view, so no text or color carries over between rows.
 * Text is blanked for the row at selectedPosition and, when hideLastText is false, for the last
 * row, and the 直播 channel is drawn in red. The list is held by reference and exposed publicly, so
 * changes made elsewhere show after the next notifyDataSetChanged.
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
 * 频道列表适配器
 * 
 */
public class ChannelAdapter2 extends BaseAdapter {

    /**
     * Holds only the text view of the row built most recently; each getView call overwrites it.
     */
    private TextView    textView;
    boolean             hideLastText    = true;
    /**
     * -1 means no row is selected, so no row's text is blanked for that reason.
     */
    public int          selectedPosition = -1;        // 选中的位置

    private Context     context;
    public List<XinWenChannelItem>    items;

    public ChannelAdapter2(Context ctx, List<XinWenChannelItem> items) {
        this.context = ctx;
        this.items = items;
    }

    /**
     * Appends to the held list in place, so the list given to the constructor or setItems must be
     * non-null and modifiable.
     */
    public void addItem(XinWenChannelItem item) {
        items.add(item);
        this.notifyDataSetChanged();
    }

    public List<XinWenChannelItem> getItems() {
        return items;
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

    public boolean isHideLastText() {
        return hideLastText;
    }
    
    /**
     * List.remove(int) removes by index, so selectedPosition must hold a valid index (not -1) when
     * this is called; it is then reset to -1 and the list redrawn.
     */
    public void removeSelectedItem(){
        items.remove(selectedPosition);
        selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    public void setHideLastText(boolean hideLastText) {
        this.hideLastText = hideLastText;
    }

    /**
     * Unlike addItem, this does not call notifyDataSetChanged; the caller must refresh the view.
     */
    public void setItems(List<XinWenChannelItem> items) {
    	    this.items = items;
    	  
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.xinwen_item_channel, null);
        textView = (TextView) convertView.findViewById(R.id.text_item);

        XinWenChannelItem item = this.getItem(position);
        textView.setText(item.getName());
        // Example: with 5 items and hideLastText false, row 4 shows no text.
        if (!hideLastText) {
            // 如果hideLastText是false,最后一个频道不显示文字
            if (position == items.size() - 1) {
                textView.setText("");
            }
        }
        // 如果是被选中的频道,不显示文字
        if (selectedPosition == position) {
            textView.setText("");
        }

        // 直播频道显示为红色
        if (item.getName().equals("直播")) {
            textView.setTextColor(context.getResources().getColor(R.color.kuaibao_red_text));
        }
        return convertView;
    }
}
