/*
 * Scrolls vertically like NestedScrollView but stops intercepting a gesture once the finger has
 * moved sideways past the system touch slop, so a child that scrolls horizontally gets the events.
 * ACTION_DOWN records the raw start point, and ACTION_MOVE compares only the horizontal distance.
 * ACTION_UP is never intercepted, and any other case is left to the superclass.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    private int touchSlop;//最小滑动距离系统常量
    /**
     * Raw screen coordinates recorded on ACTION_DOWN; every later ACTION_MOVE measures against
     * them.
     */
    private int downX;
    private int downY;
    private int moveX;
    private int moveY;

    Handler handler = new Handler();

    public MyNestedScrollView(Context context) {
        super(context);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    Context context;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // getAction() is compared without masking, so multi-pointer actions carrying an index fall
        // to the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:

                return false;

            case MotionEvent.ACTION_MOVE://滑动
                moveY = (int) event.getRawY();
                moveX = (int) event.getRawX();//滑动后x坐标
                Log.i("test", "slopX1=" + moveX);
                Log.i("test", "slopy1=" + moveY);
                // Only horizontal travel is checked: with a slop of 8 px, a 10 px sideways drift
                // returns false, while vertical travel is left for super to judge.
                if (Math.abs(moveX - downX) > touchSlop) {//x轴滑动超过最小距离
                    Log.i("test", "slopX-y>=mTouchSlop");
                    return false;
                }

                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean onTouchEventResult = super.onTouchEvent(ev);


        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {

        }


        //返回onTouchEvent值
        return onTouchEventResult;
    }
}
