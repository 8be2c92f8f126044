/*
 * Shows related announcement titles in a RecyclerView with a single view type. A click on a title
 * first reads the holder's current layout position, then calls `notifyDataSetChanged`, then passes
 * the title view and that position to the registered listener.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;

import java.util.List;

public class RelateAnnouncementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    private List<XinWenListViewBean> items;

    public RelateAnnouncementAdapter(Context context, List<XinWenListViewBean> items) {

        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // `onCreateViewHolder` only creates `AnnouncementViewHolder`, so this check passes for
        // every holder it makes.
        if (holder instanceof AnnouncementViewHolder) {
            XinWenListViewBean bean = items.get(position);
            final AnnouncementViewHolder viewHolder = (AnnouncementViewHolder) holder;
            viewHolder.titleView.setText(bean.getTitle());

            // The click handler is attached only if a listener is already set at bind time. Rows
            // bound before `setOnItemClickListener` get no handler until they are bound again.
            if (listener != null) {
                viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it reflects any moves made since binding.
                        int position = viewHolder.getLayoutPosition();
                        notifyDataSetChanged();
                        listener.onItemClick(viewHolder.titleView, position);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_relate_annoucement, parent, false);
        AnnouncementViewHolder holder = new AnnouncementViewHolder(view);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Looks the title view up once when the holder is created.
     */
    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
