/*
 * Nested scroll view that reports every scroll position change to one optional listener.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ZTScrollview extends NestedScrollView {

    private ScrollListener scrollListener;

    public ZTScrollview(Context context) {
        super(context);
    }

    public ZTScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after the parent has handled the change, with the new offsets l and t and the
        // previous ones; with no listener set, scrolling works as usual.
        if (scrollListener != null) {
            scrollListener.onScrolled(l,t,oldl,oldt);
        }
    }

    /**
     * Holds a single listener: a new call replaces the old one, and null removes it.
     */
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
