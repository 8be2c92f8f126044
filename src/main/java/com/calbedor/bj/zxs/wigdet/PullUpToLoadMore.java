/*
 * Lays its children out one below the other and switches between them by scrolling itself, not by
 * moving the children. A drag goes to onTouchEvent only once it passes the slop in the direction
 * that leaves the current page. The finger is then followed within 0..position1Y, and on release a
 * Scroller settles on one page through computeScroll. The screen must set position1Y,
 * scaledTouchSlop and topScrollViewIsBottom from outside.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked vertically: the article (first child, a scroll view) and what follows it
 * (second child). When the article is scrolled to its bottom (the screen sets topScrollViewIsBottom)
 * a further pull up of more than scaledTouchSlop slides the second page in, to position1Y; a pull
 * down at the top of the second page slides back to the article.
 */
public class PullUpToLoadMore extends ViewGroup {

    public int position1Y;
    public int scaledTouchSlop;
    public boolean topScrollViewIsBottom;

    private final Scroller scroller;
    private float lastY;
    private float downY;
    /**
     * 0 while the article is shown, 1 for the second page; it changes only on release.
     */
    private int currentPage;

    public PullUpToLoadMore(Context context) {
        this(context, null);
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured with this view's own specs, so it may be as tall as the parent
        // allows.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    private boolean secondPageAtTop() {
        return getChildCount() < 2 || !getChildAt(1).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so the slop test uses the whole drag; a negative
                // value means the finger went up.
                float dy = ev.getY() - downY;
                if (currentPage == 0 && topScrollViewIsBottom && dy < -scaledTouchSlop) {
                    // lastY restarts here so the first move in onTouchEvent does not jump by the
                    // slop already dragged.
                    lastY = ev.getY();
                    return true;
                }
                if (currentPage == 1 && secondPageAtTop() && dy > scaledTouchSlop) {
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy and a larger offset: lastY 500, y 480,
                // scrollY 0 gives target 20; the clamp stops at 0 and at position1Y.
                int dy = (int) (lastY - ev.getY());
                int target = Math.max(0, Math.min(position1Y, getScrollY() + dy));
                scrollTo(0, target);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release more than the slop away from the current page's resting offset flips
                // the page, otherwise it springs back: page 0, slop 8, scrollY 30 goes to page 1
                // and animates from 30 to position1Y.
                int moved = Math.abs(getScrollY() - (currentPage == 0 ? 0 : position1Y));
                if (moved > scaledTouchSlop) {
                    currentPage = 1 - currentPage;
                }
                int end = currentPage == 0 ? 0 : position1Y;
                scroller.startScroll(0, getScrollY(), 0, end - getScrollY());
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
