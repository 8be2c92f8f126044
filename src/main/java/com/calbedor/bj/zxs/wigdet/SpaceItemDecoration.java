package com.calbedor.bj.zxs.wigdet;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given size (dp) after each item of a RecyclerView: to the right in a
 * horizontal list, below in a vertical one. The last item gets no gap.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position == count - 1) {
            return;
        }
        int px = DensityUtils.dpToPx(view.getContext(), space);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean horizontal = manager != null && manager.canScrollHorizontally();
        if (horizontal) {
            outRect.right = px;
        } else {
            outRect.bottom = px;
        }
    }
}
