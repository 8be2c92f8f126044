/*
 * A NestedScrollView whose interception on moves is fixed by the needScroll flag. Each ACTION_MOVE
 * returns the flag with no direction or slop check, and every other action uses the parent's
 * default handling.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView2 extends NestedScrollView {

    /**
     * 判断是否需要滑动
     */
    private boolean needScroll = true;

    public JudgeNestedScrollView2(@NonNull Context context) {
        super(context);
    }

    public JudgeNestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // When true, even a slight horizontal move is intercepted; when false, children
                // receive every move and this view never starts a drag here.
                return needScroll;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_SCROLL:
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 方便外部调用
     */
    public void setNeedScroll(boolean needScroll) {
        // Takes effect on the next move event, including in a gesture already in progress.
        this.needScroll = needScroll;
    }

}
