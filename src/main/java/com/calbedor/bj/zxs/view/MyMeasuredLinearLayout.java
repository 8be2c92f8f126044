/*
 * LinearLayout whose own size is always the sizes carried by its incoming width and height specs,
 * with a settable height mode handed to the LinearLayout pass. remeasure and setMode rebuild the
 * height spec and re-run measure with the width spec saved by the last onMeasure; before any
 * onMeasure that saved spec is 0.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MyMeasuredLinearLayout extends LinearLayout {

    private int measuredWidth;
    private int measuredHeight;
    private int widthSpec;
    private int heightSpec;

    private int measureMode = View.MeasureSpec.EXACTLY;

    public MyMeasuredLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyMeasuredLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMeasuredLinearLayout(Context context) {
        super(context);
    }

    public void remeasure(int measuredHeight, int mode) {
        this.measureMode = mode;
        this.heightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, mode);
        measure(widthSpec, heightSpec);
    }

    /**
     * Sums the children's last measured heights rather than taking the largest: children of 40px
     * and 60px give 100.
     */
    public int getMostHeight() {
        int mostHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            int measuredHeight = childAt.getMeasuredHeight();
            mostHeight += measuredHeight;
        }
        return mostHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        widthSpec = widthMeasureSpec;
        heightSpec = heightMeasureSpec;
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The incoming height mode is swapped for measureMode, and the next line then overrides
        // whatever size LinearLayout chose, so an AT_MOST 500 spec yields 500.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight,measureMode));
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setMode(int mode) {
        this.measureMode = mode;
        this.heightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, mode);
        measure(widthSpec, heightSpec);
    }
}
