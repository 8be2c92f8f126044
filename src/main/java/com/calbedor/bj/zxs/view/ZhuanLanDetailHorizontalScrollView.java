/*
 * Horizontal scroll view that stops its parents from intercepting its touch stream. It records
 * where a touch went down and where it lifted, and logs both positions with the current index.
 * Every event is then handed to HorizontalScrollView's own handling. The one- and two-argument
 * constructors chain to the three-argument one, which stores the context.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ZhuanLanDetailHorizontalScrollView extends HorizontalScrollView {


    private int currentIndex = 1;

    public ZhuanLanDetailHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ZhuanLanDetailHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    float downX = 0, upX = 0;
    float downY = 0, upY = 0;

    int childSize = 0;

    Context context;

    public ZhuanLanDetailHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A parent clears this request when a new gesture starts, so making it on every event
        // keeps it in force for the whole drag.
        requestDisallowInterceptTouchEvent(true);
        int evAction = event.getAction();
        switch (evAction) {
            case MotionEvent.ACTION_DOWN:
                Log.e("scroll", "action down!");
                // Coordinates are relative to this view, so the down and up positions of one
                // gesture can be compared directly.
                downX = event.getX();
                downY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                Log.e("scroll", "x1 = " + downX + "  x2 = " + upX);
                Log.e("scroll", "y1 = " + downY + "  y2 = " + upY);

                Log.e("scroll", "currentIndex = " + currentIndex);
                // ACTION_UP is passed on to HorizontalScrollView, so the
                // superclass's own lift handling, such as starting a fling, still runs.
                break;

        }

        return super.onTouchEvent(event);
    }


    public void setChildSize(int size) {
        // Stores the size exactly as given, with no range check.
        childSize = size;

    }
}
