/*
 * Shows a list of string tabs in which the tab at selectIndex gets one theme colour and all others
 * get another. A tap only reports the view and adapter position to the registered listener. The
 * highlight moves only when the caller then calls updateColor, which rebinds every tab.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;

import java.util.List;

public class TycSecondTabAdapter extends RecyclerView.Adapter<TycSecondTabAdapter.ViewHolder> {

    LayoutInflater mInflater;
    Context context;
    List<String> list;

    public TycSecondTabAdapter(Context context , List<String> list){
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    /**
     * Starts at 0, so the first tab is highlighted; an index outside the list highlights none.
     */
    int selectIndex = 0;//第一个为选中颜色

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tab;
        LinearLayout main_people_layout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public TycSecondTabAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tyc_second_item, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);
        viewHolder.tab=view.findViewById(R.id.tab);
        viewHolder.main_people_layout=view.findViewById(R.id.main_people_layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Both colours are read from the current theme's attributes on every bind, and getColor
        // falls back to 0 if the attribute holds no colour.
        if(selectIndex == position) viewHolder.tab.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_viewpager_title_selected}).getColor(0,0));
        else viewHolder.tab.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_order_already}).getColor(0,0));

        viewHolder.tab.setText(list.get(position));
        viewHolder.tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setOnItemClickListener is called. The position is read at
                // tap time via getAdapterPosition, so it follows item moves but can be NO_POSITION
                // (-1) while a layout update is pending.
                if(listener != null)
                    listener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
            }
        });
    }
    public void updateColor(int position){
        selectIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    //编写自定义点击方法，让外界设置监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
