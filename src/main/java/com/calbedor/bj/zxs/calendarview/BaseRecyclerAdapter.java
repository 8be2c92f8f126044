/*
 * Generic RecyclerView adapter that keeps its rows in a list and sends the matching insert, remove
 * or full-change notice after each change to that list. Subclasses create and bind the view
 * holders. onCreateViewHolder tags each item view with its own holder and gives it one shared
 * click handler. On a click, that handler reads the holder back from the tag and passes the
 * adapter position and item id to the listener, if one is set.
 */
package com.calbedor.bj.zxs.calendarview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * recyclerView 通用 adapter
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();

    private ItemClickHandler clickHandler;
    private OnItemClickListener itemClickListener;

    /**
     * Depends on the holder being stored as the view's tag, which onCreateViewHolder does for
     * every view it creates.
     */
    abstract static class ItemClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            handleItemClick(holder.getAdapterPosition(), holder.getItemId());
        }

        public abstract void handleItemClick(int position, long itemId);
    }

    public BaseRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // The listener field is read at click time, so a listener set after views exist still
        // receives clicks; with no listener, clicks do nothing.
        clickHandler = new ItemClickHandler() {
            @Override
            public void handleItemClick(int position, long itemId) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, itemId);
                }
            }
        };
    }

    protected final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    void addItems(List<T> newItems) {
        if (newItems != null && newItems.size() > 0) {
            items.addAll(newItems);
            // The range starts at the old size: with 3 items and 2 added, the size becomes 5 and
            // the notice covers positions 3 and 4. A null or empty list changes nothing and sends
            // no notice.
            notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        }
    }

    final void addItem(T item) {
        if (item != null) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Returns null for any position outside the list instead of throwing.
     */
    final T getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Returns the backing list itself, so changes made through it send no notifications.
     */
    final List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected final void removeItemAt(int wantRemovePosition) {
        // Positions at or past the end are ignored.
        if (getItemCount() <= wantRemovePosition) {
            return;
        }
        items.remove(wantRemovePosition);
        notifyItemRemoved(wantRemovePosition);
    }

    public final void removeItem(T item) {
        if (items.contains(item)) {
            // The index is read before removal so the notice names the slot of the first equal
            // element, which is the one remove(Object) takes out.
            int pos = items.indexOf(item);
            items.remove(item);
            notifyItemRemoved(pos);
        }
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        // The tag is what lets the shared click handler find this holder again.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(clickHandler);
        return holder;
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position);

    interface OnItemClickListener {
        void onItemClick(int pos, long itemId);
    }
    
}
