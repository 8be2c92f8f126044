/*
 * Extends NestedScrollView to report scroll offsets and a DRAG, SCROLLING or IDLE state to a
 * single ScrollListener, to record whether the view sits at its top or bottom, and to release
 * horizontal drags past the touch slop to its children. onTouchEvent reports DRAG on down and
 * move. On up it sets isScrolling and starts a background thread that samples getScrollY every 50
 * ms until two samples match, posting SCROLLING or IDLE to the main thread. onMeasure stores
 * contentHeight and viewHeight, which onScrollChange uses to decide atBottom. The view registers
 * itself as its own OnScrollChangeListener, and that registration drives both onScrolled and the
 * top and bottom flags.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class NewNestedScrollView extends NestedScrollView implements NestedScrollView.OnScrollChangeListener {

    private int touchSlop;//最小滑动距离系统常量
    private int downX;
    private int downY;
    private int moveX;
    private int moveY;
    private boolean isScrolling = false;
    private long lastScrollTime;
    private int lastScrollY;


    /**
     * Chains down to the three-argument constructor, which already sets touchSlop, so this
     * assignment repeats the same value.
     */
    public NewNestedScrollView(Context context) {
        this(context, null);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    public NewNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private Handler handler;

    public NewNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Another setOnScrollChangeListener call would replace this one and stop onScrolled
        // reports and the atTop and atBottom updates.
        this.setOnScrollChangeListener(this);
        // Bound to the main looper so listener callbacks posted from the polling thread run on the
        // UI thread.
        handler = new Handler(context.getMainLooper());
    }

    /**
     * 监听滑动和滚动状态
     */
    public interface ScrollListener {
        /**
         * 监听滑动
         */
        void onScrolled(int x, int y, int oldX, int oldY);

        /**
         * 监听滚动状态改变
         */
        void onScrollStateChanged(ScrollState state);
    }

    /*
     * 滚动状态
     */
    public enum ScrollState {
        DRAG, // 用户主动滑动中
        SCROLLING, // 正在滚动中
        IDLE, // 静止状态
    }

    /**
     * Polls while isScrolling is true: e.g. samples 300, 340 and 340 post SCROLLING and then IDLE,
     * and the IDLE sample also ends the loop.
     */
    private void monitorScrollState() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isScrolling) {
                    if (System.currentTimeMillis() - lastScrollTime > 50) {
                        final int scrollY = getScrollY();
                        // Resetting the timestamp spaces the next sample at least 50 ms later.
                        lastScrollTime = System.currentTimeMillis();
                        if (scrollY - lastScrollY == 0) {
                            isScrolling = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (scrollListener != null) {
                                        scrollListener.onScrollStateChanged(ScrollState.IDLE);
                                    }
                                }
                            });

                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // isScrolling is checked again when the post runs, so a DRAG
                                    // that started in between suppresses a late SCROLLING.
                                    if (isScrolling && scrollListener != null) {
                                        scrollListener.onScrollStateChanged(ScrollState.SCROLLING);
                                    }
                                }
                            });
                        }
                        // Becomes the baseline for the next sample; it starts at 0 and carries
                        // over between gestures.
                        lastScrollY = scrollY;
                    }
                }
            }
        }).start();
    }

    private ScrollListener scrollListener;

    /**
     * Keeps one listener only, replacing any earlier one, and returns this for chaining.
     */
    public NewNestedScrollView setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    public boolean isAtTop() {
        return atTop;
    }

    private boolean atBottom = false;
    private boolean atTop = false;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollListener != null) {
            scrollListener.onScrolled(scrollX, scrollY, oldScrollX, oldScrollY);
        }
        // Bottom means exact equality, e.g. content 2000 and view 800 gives 1200; content no
        // taller than the view never counts as the bottom.
        if (contentHeight > viewHeight && contentHeight - viewHeight == scrollY) {
            //滑动到底部
            atBottom = true;
        } else {
            atBottom = false;
        }
        // Uses getScrollY() rather than the scrollY argument, and any offset at or below 0 counts
        // as the top.
        if (getScrollY() <= 0) {
            atTop = true;
        } else {
            atTop = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();

                break;

            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE://滑动
                moveY = (int) event.getRawY();
                moveX = (int) event.getRawX();//滑动后x坐标

                // Same rule as the other scroll view: sideways travel past touchSlop makes this
                // view stop intercepting, so the child keeps the gesture.
                if (Math.abs(moveX - downX) > touchSlop) {//x轴滑动超过最小距离
                    return false;
                }

                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    public int contentHeight = 0;
    public int viewHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sums the measured heights of all children. viewHeight comes from getMeasuredHeight(),
        // the height just measured for this view.
        contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View mView = getChildAt(i);
            int height = mView.getMeasuredHeight();
            contentHeight += height;
        }
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down and every move clear isScrolling, which ends any polling loop, and report DRAG once
        // per event.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isScrolling = false;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(ScrollState.DRAG);
                }
                break;
            // Each up or outside event starts a new polling thread; clearing isScrolling on the
            // next down is what stops it.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                isScrolling = true;
                monitorScrollState();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

}
