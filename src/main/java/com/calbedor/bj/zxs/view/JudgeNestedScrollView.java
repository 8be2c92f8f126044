/*
 * A NestedScrollView that decides interception from the gesture's accumulated movement. On each
 * move it adds the absolute x and y deltas. It lets children keep gestures that are mostly
 * horizontal or shorter than the touch slop. A vertical gesture past the slop is intercepted only
 * while needScroll is true.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {

    /**
     * 判断是否需要滑动
     */
    private boolean needScroll = true;
    /**
     * Both totals are sums of absolute steps since ACTION_DOWN, not net displacement, so moving
     * back and forth keeps adding.
     */
    private float totalDy;
    private float lastY;
    private float lastX;
    private float totalDx;
    /**
     * The platform touch slop in pixels for this context, read once in each constructor.
     */
    private int touchSlop;

    public JudgeNestedScrollView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public JudgeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public JudgeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resets the totals for each new gesture. Down still goes to super so the parent's
                // scroller records its start point.
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                float nowX = ev.getX();
                float nowY = ev.getY();
                totalDx += (Math.abs(nowX - lastX));
                totalDy += (Math.abs(nowY - lastY));
                lastX = nowX;
                lastY = nowY;
                // A tie counts as horizontal. For example, dx 12 and dy 10 returns false, so the
                // child keeps the gesture.
                if (totalDx >= totalDy) {
                    return false;
                }
                // For example, with a slop of 16, dy 10 is not yet a drag and the child keeps
                // receiving events.
                if (totalDy < touchSlop) {
                    return false;
                }
                // Once the gesture is vertical and past the slop, needScroll alone decides whether
                // this view takes over scrolling.
                if (!needScroll) {
                    return false;
                } else {
                    return true;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_SCROLL:

            default:

        }
        // Up, scroll and other actions fall through to the parent's default handling.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 方便外部调用
     */
    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

}
