/*
 * Keeps detached pager views in per-type pools keyed by an int so they can be reused.
 * setViewTypeCount must run first to build the pools. addScrapView files a removed view under its
 * position. getScrapView returns the view filed under the same position, or else the highest-keyed
 * one. moveActiveToScrap empties the active arrays into the pools and then trims them.
 */
package com.calbedor.bj.zxs.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewRecycler 作用是view的回收利用
 */
public class ViewRecycler {
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];
    /**
     * One pool per view type, each mapping a key to a view. currentScrapViews aliases pool 0 for
     * the single-type case.
     */
    @SuppressWarnings("unchecked")
    private SparseArray<View>[] scrapViews;
    private SparseArray<View> currentScrapViews;
    private int viewTypeCount;
    public void setViewTypeCount(int viewTypeCount) {
        // Rejects zero or negative counts, which also guarantees that pool 0 exists for
        // currentScrapViews.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }
    /**
     * Negative types, such as the pager's -1, are never pooled.
     */
    protected boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }

    void addScrapView(View scrap, int position, int viewType) {
        // See if we have scrap view storage available
        SparseArray<View> scrapViews;
        if (viewTypeCount == 1) {
            scrapViews = currentScrapViews;
        } else {
            // viewType must lie between 0 and viewTypeCount - 1.
            scrapViews = this.scrapViews[viewType];
        }
        scrapViews.put(position, scrap);
        // On API 14 and up, where the method exists, clears the accessibility delegate so a reused
        // view carries none over.
        if (Build.VERSION.SDK_INT >= 14) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    View getScrapView(int position, int type) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(currentScrapViews, position);
        } else if (type >= 0 && type < scrapViews.length) {
            return retrieveFromScrap(scrapViews[type], position);
        }
        return null;
    }
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position or ID
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            // With no exact match, the last entry is taken. SparseArray keeps keys sorted, so this
            // is the highest key; for example, keys 2, 5 and 7 asked for 3 return the view at 7.
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }
    void moveActiveToScrap() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        // 1 when several types exist, so each victim goes to its own type's pool; 0 sends
        // everything to pool 0.
        final int scrapHeapSize = viewTypeCount > 1 ? 1 : 0;
        SparseArray<View> scrapViews = currentScrapViews;

        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if (!shouldRecycleViewType(whichScrap)) {
                    continue;
                }
                if (scrapHeapSize != 0) {
                    scrapViews = this.scrapViews[whichScrap];
                }
                // Keyed by slot index, not by adapter position.
                scrapViews.put(i, victim);
                if (Build.VERSION.SDK_INT >= 14) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        trimScrapCache();
    }

    private void trimScrapCache() {
        final View[] activeViews = this.activeViews;
        final int activeViewCount = activeViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViews;
        for (int i = 0; i < typeCount; i++) {
            final SparseArray<View> scrap = scrapViews[i];
            final int scrapCount = scrap.size();
            // Trims each pool to at most activeViews.length entries, from the highest key down.
            // For example, 5 scraps and 2 active views give extras 3, which removes indices 4, 3
            // and 2. A negative extras removes nothing.
            final int extras = scrapCount - activeViewCount;
            int j = scrapCount - 1;
            for (int end = j - extras; j > end; j--) {
                scrap.remove(scrap.keyAt(j));
            }
        }
    }
}
