/*
 * Extends ViewPager with its own rule for the measured height, while keeping the width from the
 * default measure. For EXACTLY the height is the given size, and for AT_MOST it is the smaller of
 * miniHeight and the limit. For an unspecified height it is the measured height of the child at
 * the current item's index.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AutoHeightViewPager2 extends ViewPager {

    /**
     * Set through setMiniHeight; with the default of 0, an AT_MOST measure gives a height of 0.
     */
    int miniHeight = 0;
    public AutoHeightViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int resolveHeight(int measureSpec,View child) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
            default:
                int child_height = child!=null?child.getMeasuredHeight():0;
                result = specMode==MeasureSpec.AT_MOST?Math.min(miniHeight,specSize):child_height;
                break;
        }
        Log.i("AutoHeightViewPager2","EXACTLY="+result);
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View child = getChildAt(getCurrentItem());

        if (child != null) {
            // Measured with the pager's own specs so its height is ready for resolveHeight.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }

        int childHeightMeasureSpec = resolveHeight(heightMeasureSpec, child);

        setMeasuredDimension(getMeasuredWidth(), childHeightMeasureSpec);

    }

    public void setMiniHeight(int height){
        miniHeight = height;
    }
}
