/*
 * Wraps a MotionEvent behind a pointer-index API. create returns the PointerEventApi5 subclass,
 * which reads real per-pointer data, and falls back to this single-pointer base when building that
 * subclass throws VerifyError.
 */
package com.calbedor.bj.zxs.view.imageshow;

import android.view.MotionEvent;

public class MotionEventCompat {

    protected MotionEvent event;


    public float getX() {
        return event.getX();
    }

    public float getX(int pointerIndex) {
        // Only index 0 is accepted and any higher index throws, so the result is always the
        // primary pointer's x.
        checkPointerIndex(pointerIndex);
        return getX();
    }

    public float getY() {
        return event.getY();
    }

    public float getY(int pointerIndex) {
        checkPointerIndex(pointerIndex);
        return getY();
    }

    public int getAction() {
        return event.getAction();
    }

    public int getPointerCount() {
        // The base always reports one pointer with id 0, so callers see every event as
        // single-touch.
        return 1;
    }






    public int getPointerId(int pointerIndex) {
        checkPointerIndex(pointerIndex);
        return 0;
    }

    protected MotionEventCompat(MotionEvent event) {
        this.event = event;
    }




    public static MotionEventCompat create(MotionEvent event) {
        try {
            return new PointerEventApi5(event);
        }
        catch(VerifyError err) {
            return new MotionEventCompat(event);
        }
    }

    private void checkPointerIndex(int pointerIndex) {
        if (pointerIndex > 0) {
            throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
        }
    }
}
