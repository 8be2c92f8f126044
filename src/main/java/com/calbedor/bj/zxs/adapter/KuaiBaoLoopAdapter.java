/*
 * Turns a short list of titles into a list that looks endless: the count is `Integer.MAX_VALUE`
 * and every position wraps onto the items by modulo. Tapping a title posts two events on the
 * default EventBus: first a `MusicChangeEvent` carrying the item id with paused set to false, then
 * a `CountEvent` with count 0.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.event.CountEvent;
import com.calbedor.bj.zxs.event.MusicChangeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KuaiBaoLoopAdapter extends BaseAdapter {
    public List<KuaiBaoBean> items;
    /**
     * Kept as a field but reassigned on every `getView`, so it only holds the holder of the row
     * being bound.
     */
    private LoopTitleHolder holder;
    public KuaiBaoLoopAdapter(Context context, List<KuaiBaoBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        // Example: with 3 items, position 7 maps to 7 % 3 = 1. The list must be non-empty, because
        // the modulo divides by its size.
        return items.get(position % items.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids repeat every `items.size()` positions, so wrapped copies of an item share an id.
        return position % items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_kb, null);
            holder = new LoopTitleHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (LoopTitleHolder) convertView.getTag();
        }
        final KuaiBaoBean bean = items.get(position % items.size());
        holder.titleView.setText(bean.getTitle());
        // The music change is posted before the count reset, so subscribers see them in that
        // order.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicChangeEvent event = new MusicChangeEvent();
                event.setMusicName(bean.getId());
                event.setPaused(false);
                EventBus.getDefault().post(event);
                CountEvent event1 = new CountEvent();
                event1.setCount(0);
                EventBus.getDefault().post(event1);

            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // The very large count lets the list scroll through the items again and again.
        return Integer.MAX_VALUE;
    }

    public Context context;

    class LoopTitleHolder {
        TextView titleView;
    }
}
