/*
 * Multi-pointer form of MotionEventCompat that forwards pointer count, ids and per-index
 * coordinates straight to the wrapped MotionEvent, without the base's index-0 restriction.
 */
package com.calbedor.bj.zxs.view.imageshow;

import android.view.MotionEvent;

public class PointerEventApi5 extends MotionEventCompat {

    @Override
    public int getPointerCount() {
        return event.getPointerCount();
    }

    @Override
    public int getPointerId(int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }

    @Override
    public float getX(int pointerIndex) {
        return event.getX(pointerIndex);
    }

    @Override
    public float getY(int pointerIndex) {
        return event.getY(pointerIndex);
    }

    protected PointerEventApi5(MotionEvent event) {
        super(event);
    }

}
