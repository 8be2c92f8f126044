package com.calbedor.bj.zxs.adapter;

import android.widget.BaseAdapter;

/**
 * Adapter of a DragGrid. While an item is dragged the grid hides its cell, and when the drag
 * passes over another cell the two positions are exchanged in the data.
 */
public abstract class DragAdapter extends BaseAdapter {

    /**
     * false while a drag runs: the cell at the drop position shows no text.
     */
    public abstract void setDragItemVisible(boolean visible);

    /**
     * Moves the item at from to the position to, shifting the items between them.
     */
    public abstract void exchange(int from, int to);
}
