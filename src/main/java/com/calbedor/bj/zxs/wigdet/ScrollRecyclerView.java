/*
 * A RecyclerView that claims gestures leaning horizontal, taking them from its children and asking
 * its parents not to intercept them for the rest of the gesture.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import android.util.Log;

public class ScrollRecyclerView extends RecyclerView {
    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean super_onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start point that each later MOVE is measured against.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float slopX = Math.abs(ev.getX() - downX);
                Log.i("move", "slopX=" + slopX);
                float slopY = Math.abs(ev.getY() - downY);
                Log.i("move", "slopY=" + slopY);
                // There is no slop threshold. DOWN at (100,100) then MOVE at (112,105) gives slopX
                // 12 over slopY 5, so the gesture is intercepted.
                if ((slopX > 0 || slopY > 0) && slopX > slopY) {
                    super_onInterceptTouchEvent = true;
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Each UP ends interception, so the next gesture starts undecided.
                super_onInterceptTouchEvent = false;
                break;
        }
        return super_onInterceptTouchEvent;
    }
}
