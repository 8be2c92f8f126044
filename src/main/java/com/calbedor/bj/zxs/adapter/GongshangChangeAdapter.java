/*
 * Shows company change records in a RecyclerView, each row giving a two-digit index, the changed
 * item, its time and an expandable before/after view. onCreateViewHolder inflates a row and caches
 * its four views in the holder, and onBindViewHolder fills them from the ChangeList at that
 * position. The expanded flag is kept on each ChangeList rather than on the view, so a recycled
 * row is restored to the state of the record it now shows. setChanges swaps the whole list and
 * redraws.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.view.ExpandTextView;
import com.calbedor.bj.zxs.view.ExpandTextViewForGsInfo;

import java.util.List;

public class GongshangChangeAdapter extends RecyclerView.Adapter<GongshangChangeAdapter.ChangeViewHolder> {
    int spanIndex;
    public boolean expandedByDefault = true;
    public ExpandTextView.StateListener expandListener;
    List<TycCompanyBean.ChangeList> changes;
    LayoutInflater inflater;
    Context context;

    public static interface ChangeStateListener {
        public void onReset();

        public void onExpandChanged(boolean expand);
    }

    /**
     * The list is kept by reference, so later edits to it appear only after a notify call; it must
     * not be null, because getItemCount reads its size.
     */
    public GongshangChangeAdapter(Context context, List<TycCompanyBean.ChangeList> changes) {
        inflater = LayoutInflater.from(context);
        this.changes = changes;
        this.context = context;

    }


    @Override
    public void onBindViewHolder(final ChangeViewHolder holder, final int position) {
        final TycCompanyBean.ChangeList change = changes.get(position);
        // Pads the one-based index to two digits for the first nine rows: position 0 shows 01,
        // position 8 shows 09, and position 9 shows 10.
        if (position < 9) {
            holder.positionView.setText("0" + (position + 1));
        } else {
            holder.positionView.setText("" + (position + 1));
        }
        // TextUtils.isEmpty treats null and "" alike, so either shows the fixed placeholder text
        // instead of the prefixed label.
        if (TextUtils.isEmpty(change.getChangeItem())) {
            holder.changeItemView.setText("暂未公开");
        } else {
            holder.changeItemView.setText("变更事项:" + change.getChangeItem());
        }
        holder.changeTimeView.setText(change.getChangeTime());
        holder.expandView.setContents(change.getContentBefore(), change.getContentAfter());
        // Expansion is read from the bean on every bind, because a recycled holder still carries
        // the state of the row it showed before.
        if (change.isOpen()) {
            holder.expandView.setIsExpand(true);
        } else {
            holder.expandView.setIsExpand(false);
        }
        // A new listener is attached on every bind. It writes the new state back to the bean and
        // redraws all rows, so the stored flag stays the only record of which rows are open.
        holder.expandView.setOnStateChangeListener(new ExpandTextViewForGsInfo.GsInfoExpandListener() {
            @Override
            public void onExpandStateChanged(boolean isExpanded) {
                change.setOpen(isExpanded);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public ChangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.gongshang_item, parent, false);
        ChangeViewHolder holder = new ChangeViewHolder(root);
        holder.changeItemView = (TextView) root.findViewById(R.id.changeItem);
        holder.changeTimeView = (TextView) root.findViewById(R.id.changeTime);
        holder.positionView = (TextView) root.findViewById(R.id.position);
        holder.expandView = (ExpandTextViewForGsInfo) root.findViewById(R.id.expandtv);
        return holder;
    }

    /**
     * Replaces the list without copying it and redraws every row.
     */
    public void setChanges(List<TycCompanyBean.ChangeList> changes) {

        this.changes = changes;
        notifyDataSetChanged();
    }

    public void setExpandListener(ExpandTextView.StateListener expandListener) {

        this.expandListener = expandListener;
    }


    /**
     * Holds the row views found once in onCreateViewHolder, so binding does no view lookups.
     */
    public static class ChangeViewHolder extends
            RecyclerView.ViewHolder {
        TextView changeItemView;
        TextView changeTimeView;
        TextView positionView;
        ExpandTextViewForGsInfo expandView;

        public ChangeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return changes.size();
    }

}
