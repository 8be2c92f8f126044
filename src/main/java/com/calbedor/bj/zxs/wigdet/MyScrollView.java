/*
 * ScrollView that halves fling speed and reports scroll progress to two optional listeners.
 * onScrollChanged sends each new Y to an OnScrollYListener and a direction to a
 * ScrollStateListener. While a finger drags, onTouchEvent also reports the position and the top
 * and bottom states. After the finger lifts, a Handler polls the position every 20 ms and reports
 * each change until a check finds Y unchanged.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
        // touchSlop is static, so each construction overwrites the value for every instance.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void fling(int velocityY) {
        // A 4000 px/s fling runs as 2000 px/s and covers less distance.
        super.fling(velocityY / 2);
    }

    /**
     * Direction codes passed to onDirectionChanged.
     */
    public static final int DIRECTION_UP = 16;
    public static final int DIRECTION_DOWN = 1;
    /**
     * The last Y seen by the polling loop; drags do not update it.
     */
    private int lastScrollY = 0;
    private static int touchSlop = 20;
    private OnScrollYListener scrollYListener;
    private ScrollStateListener scrollListener;
    private static final int SCROLL_CHECK_DELAY = 20;
    private static final int MSG_CHECK_SCROLL = 111;
    /**
     * Each MSG_CHECK_SCROLL compares the current Y with lastScrollY; on a change it reports Y and
     * schedules another check in 20 ms, so the first unchanged check ends the loop. The
     * no-argument Handler binds to the looper of the thread that builds the view.
     */
    private Handler scrollHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_SCROLL:
                    int scrollY = getScrollY();
                    if (lastScrollY != scrollY) {
                        lastScrollY = scrollY;
                        // With scrollX at 0, as in vertical scrolling, a position of 0 is also
                        // reported.
                        if (getScrollY() >= getScrollX()) {
                            scrollListener.onScrolled(scrollY);
                        }
                        scrollHandler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL,
                                SCROLL_CHECK_DELAY);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollYListener != null) {
            scrollYListener.onScrollY(t);
        }
        if (scrollListener != null) {
            // A smaller new offset means the content moved back toward its start, reported as
            // DIRECTION_UP; an unchanged offset counts as DIRECTION_DOWN.
            if (oldt > t) {
                scrollListener.onDirectionChanged(DIRECTION_UP);
            } else {
                scrollListener.onDirectionChanged(DIRECTION_DOWN);
            }
        }
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (scrollListener != null) {
                    // A child must exist whenever a ScrollStateListener is set, because
                    // getChildAt(0) is used without a check.
                    View containerView = getChildAt(0);
                    int containerHeight = containerView.getHeight();
                    int scrollViewHeight = getHeight();
                    int scrollY = getScrollY();
                    if (getScrollY() >= getScrollX()) {
                        scrollListener.onScrolled(scrollY);
                    }
                    // onAtBottom fires when the child is taller than the viewport and its bottom
                    // edge has reached the viewport's bottom. Every other case gets
                    // onNotAtBottom.
                    if ((scrollY + scrollViewHeight >= containerHeight) && (containerHeight > scrollViewHeight)) {
                        // With an 800 px viewport and a 2000 px child, this fires once scrollY
                        // reaches 1200.
                        scrollListener.onAtBottom();
                    } else {
                        scrollListener.onNotAtBottom();
                    }
                    // At scrollY 0 this follows onNotAtBottom in the same move event.
                    if (scrollY == 0) {
                        scrollListener.onTop();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrollListener != null) {
                    // Starts the polling loop, so movement that goes on after the finger lifts is
                    // still reported.
                    scrollHandler.sendEmptyMessage(MSG_CHECK_SCROLL);
                }
                break;
            default:
                break;
        }
        // super performs the scroll first; clearing the disallow flag afterwards lets ancestors
        // intercept later events again.
        boolean onTouchEvent = super.onTouchEvent(ev);
        requestDisallowInterceptTouchEvent(false);
        return onTouchEvent;
    }

    /**
     * Stores the listener called from onScrollChanged; null turns that reporting off.
     */
    public void setOnScrollListener(OnScrollYListener listener) {
        scrollYListener = listener;
    }

    /**
     * Stores the listener used by onScrollChanged, onTouchEvent and the polling handler.
     */
    public void setScrollListener(ScrollStateListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollYListener {
        void onScrollY(int y);
    }

    public interface ScrollStateListener {
        void onScrolled(int y);

        void onDirectionChanged(int direction);

        void onTop();

        void onNotAtBottom();

        void onAtBottom();
    }

    public interface ScrollPositionListener {
        void onPositionChanged(int y);
    }
}
