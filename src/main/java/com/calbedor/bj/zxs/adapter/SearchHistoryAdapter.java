/*
 * Lists saved search strings and shows only the first three unless expanded is set. Tapping a
 * row's text or the row itself reports the string through OnHistoryListener.onClick2, and the
 * delete icon reports it through onDelete. The listener decides what happens next; the adapter's
 * rows change only when setItems or setExpanded is called.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;

import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    OnHistoryListener listener;
    List<String> items;
    /**
     * Starts collapsed; setExpanded switches the three-row cap and refreshes the list.
     */
    boolean expanded =false;
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public SearchHistoryAdapter(Context context, List<String> items, OnHistoryListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // For example, five items give 3 rows when collapsed and 5 when expanded, while two items
        // give 2 either way, so the cap only hides rows past the third.
        if (items.size()> 3 && !expanded){
            return 3;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call. The text and the row layout get the same select
        // action, so a tap anywhere except the delete icon picks the string.
        View view = LayoutInflater.from(context).inflate(R.layout.search_history_adapter,null);
        TextView textView=(TextView)view.findViewById(R.id.tv_search_text);
        ImageView imageView=(ImageView) view.findViewById(R.id.iv_search_delete);
        LinearLayout linearLayout=(LinearLayout) view.findViewById(R.id.item_layout);
        textView.setText(items.get(position));
        textView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick2(items.get(position));
                }
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick2(items.get(position));
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onDelete(items.get(position));
                }
            }
        });
        return view;
    }

    /**
     * Both callbacks receive the history string itself, not its position.
     */
    public interface OnHistoryListener{

        void onDelete(String ss);

        void onClick2(String ss);
    }

}
