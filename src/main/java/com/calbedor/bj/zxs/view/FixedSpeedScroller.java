/*
 * Scroller that runs every startScroll for scrollDuration milliseconds, 1500 unless changed,
 * whatever duration the caller passes, so anything using it scrolls at one fixed pace.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
    private int scrollDuration = 1500;

    public int getScrollDuration() {
        return scrollDuration;
    }

    /**
     * Takes effect on the next startScroll; a scroll already running keeps its duration.
     */
    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form would otherwise use Scroller's default duration, so it is sent to
        // the fixed one too.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
