/*
 * ViewPager forced to a height derived from the width it is offered.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LiveAreaViewpager extends ViewPager {

    public LiveAreaViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height will be 5/16 of width parameter
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Rounded up: a width of 1080 gives 337.5, which becomes 338.
        int mHeight = (int) Math.ceil(mWidth * 5.f / 16.f);
        // Passing both sizes as EXACTLY specs makes ViewPager take exactly this size and measure
        // its pages within it.
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    public LiveAreaViewpager(Context context) {
        super(context);
    }
}
