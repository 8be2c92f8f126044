/*
 * Makes a RecyclerView page one item at a time: a PagerSnapHelper snaps scrolling to a single
 * child, and page events go to a VideoPageListener. The scroll methods record the last scroll
 * delta, and the detach callback uses its sign to report whether a page left going forward or
 * backward. When scrolling goes idle with exactly one child laid out, the snapped child's position
 * is reported as selected, together with a flag for the last item. Events that fire while no
 * listener is set are dropped.
 */
package com.calbedor.bj.zxs.video;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private RecyclerView recyclerView;
    private PagerSnapHelper snapHelper;
    private VideoPageListener pageListener;
    /**
     * The last dx or dy passed to a scroll method. Only its sign is read, in the detach callback,
     * and zero counts as forward.
     */
    private int scrollDistance;
    private static final String TAG = "ViewPagerLayoutManager";

    /**
     * Written with the view that last detached. Nothing in this class reads it.
     */
    public View currentView;


    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    public void reset(){

    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    public void setPageListener(VideoPageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        // The snap helper and child listener can only be hooked up here, because the RecyclerView
        // is first known on attach.
        snapHelper.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(childAttachStateListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                View viewIdle = snapHelper.findSnapView(this);
                Log.i("test", "SCROLL_STATE_IDLE================");
                if (viewIdle != null) {
                    int positionIdle = getPosition(viewIdle);
                    Log.i("test", "positionIdle================" + positionIdle);
                    // The child count of 1 means neighbouring pages that are still partly laid out
                    // suppress the callback. Example: with 5 items snapped at position 4, bottom
                    // is true because 4 == 5 - 1.
                    if (pageListener != null && getChildCount() == 1) {
                        pageListener.onPageSelected(positionIdle, positionIdle == getItemCount() - 1);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDistance = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDistance = dy;
        Log.i("test", "scrollVerticallyBy================" + scrollDistance);
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewDetachedFromWindow(View view) {
            Log.i("test", "onChildViewDetachedFromWindow================");
            currentView = view;

            // A last dy of 12 reports the detached page with isNext true. A last dy of -12 reports
            // it with false.
            if (scrollDistance >= 0) {
                if (pageListener != null) {
                    pageListener.onPageRelease(true, getPosition(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageRelease(false, getPosition(view));
                }
            }
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {
            Log.i("test", "onChildViewAttachedToWindow================");
            // Fires when the attaching child is the only child, as with the first page of a fresh
            // layout.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onInitComplete();
            }
        }
    };
}
