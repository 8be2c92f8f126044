/*
 * Renders a row of column tabs from ZTColumnBean items and tracks one selected index. Each bind
 * colours the title from a theme attribute, one attribute for the selected tab and another for the
 * rest, and marks the selection on the UnderlineTextView. A tap moves the selection to the tapped
 * row, redraws all rows and then reports the row to the OnTabClickListener. setSelectedPosition
 * makes the same move from code without a callback.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.ZTColumnBean;
import com.calbedor.bj.zxs.wigdet.UnderlineTextView;

import java.util.List;

public class ColumnTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; callers that change it must notify the adapter themselves.
     */
    private List<ZTColumnBean> tabs;
    private OnTabClickListener listener;
    /**
     * Index of the highlighted tab; starts at the first tab and is not range-checked, so a value
     * past the end simply highlights nothing.
     */
    int selectedPosition = 0;

    public ColumnTabAdapter(Context context, List<ZTColumnBean> datas) {
        this.context = context;
        this.tabs = datas;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            final ZTColumnBean bean = tabs.get(position);
            final TabViewHolder tabHolder = (TabViewHolder) holder;
            tabHolder.title.setText(bean.getTabName());
            if (position == selectedPosition) {
                tabHolder.title.setTextSelected(true);
                // Reads the colour from the current theme each bind; getColor falls back to 0 when
                // the attribute is not set in the theme.
                int mTextColorPrimary =
                        context.getTheme().
                                obtainStyledAttributes(new int[]{R.attr.tyc_new_blue}).getColor(0, 0);
                tabHolder.title.setTextColor(mTextColorPrimary);
            } else {
                tabHolder.title.setTextSelected(false);
                int mTextColorPrimary =
                        context.getTheme().
                                obtainStyledAttributes(new int[]{R.attr.tyc_company_person_detail}).getColor(0, 0);
                tabHolder.title.setTextColor(mTextColorPrimary);
            }
            // The click handler is only attached while a listener is present at bind time, so a
            // listener set later reaches rows only after they are rebound.
            if (listener != null) {
                tabHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time rather than captured at bind, since the holder may
                        // have been rebound to another row; tapping the third tab sets selection
                        // 2, rebinds every row, then calls back with 2.
                        int layoutPosition = tabHolder.getLayoutPosition();
                        selectedPosition = layoutPosition;
                        notifyDataSetChanged();
                        listener.onItemClick(tabHolder.layout, layoutPosition);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_zt_channel,
                parent, false);
        return new TabViewHolder(view);
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        UnderlineTextView title;
        LinearLayout layout;

        public TabViewHolder(View itemView) {
            super(itemView);
            title = (UnderlineTextView) itemView.findViewById(R.id.undertv);
            layout = (LinearLayout) itemView.findViewById(R.id.textlayout);
        }
    }

    public interface OnTabClickListener {
        void onItemClick(View view, int position);
    }

}
