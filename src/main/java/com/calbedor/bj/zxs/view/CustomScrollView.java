/*
 * Extends a nested scroll view so that an upward drag can be taken by the container itself while
 * it has not yet scrolled past a set distance. On a press, dispatchTouchEvent and
 * onInterceptTouchEvent record the raw Y. On a move, both compare the current Y with it against
 * touchSlop. setMaxSlideDis fixes the scroll offset at which the container stops claiming these
 * drags.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * 重写NestedScrollView类处理详情页面滑动操作
 */

public class CustomScrollView extends NestedScrollView {


    private float lastTouchY;//最后一次点击的Y坐标
    /**
     * Set only by the two-argument constructor. With the other constructors it stays 0, and then
     * any upward movement passes the slop test.
     */
    private float touchSlop;//系统能够识别的最小滑动距离
    /**
     * Defaults to 0. Since getScrollY() is never negative, isInSlideRange is false until a
     * positive value is set.
     */
    private float maxSlideDis;

    public CustomScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }


    /**
     * 向上拖动超过touchSlop且处于可滑动区域时，直接交给自身的onTouchEvent处理。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN updates lastTouchY, so distanceY is measured from the press
                // point and not from the previous move.
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceY = event.getRawY() - lastTouchY;
                boolean inSlideRange = isInSlideRange();
                // A negative distanceY means the finger moved up. Example: press at 500, move to
                // 470, slop 24, maxSlideDis 300, scrollY 120. That gives -30, 30 >= 24 and 120 <
                // 300, so the event goes straight to onTouchEvent and children never see this
                // move.
                if (distanceY < 0 && Math.abs(distanceY) >= touchSlop&&inSlideRange) {
                    //向上拖动，且大于touchSlop(最小可识别滑动距离)，那么由我来处理
                    onTouchEvent(event);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isInSlideRange() {//scroll处于滑动区域时返回true，不处于返回false
        return getScrollY() < maxSlideDis;
    }

    /**
     * 向上拖动超过touchSlop时不拦截事件，其余情况交给父类处理。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceY = event.getRawY() - lastTouchY;
                // Returning false here leaves the upward drag with the child; the in-range case is
                // already consumed in dispatchTouchEvent.
                if (distanceY < 0 && Math.abs(distanceY) >= touchSlop) {
                    //向上拖动，且大于touchSlop(最小可识别滑动距离)，不拦截
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setMaxSlideDis(float maxSlideDis) {
        this.maxSlideDis = maxSlideDis;
    }
}
