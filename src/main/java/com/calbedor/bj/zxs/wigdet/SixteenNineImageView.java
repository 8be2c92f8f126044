/*
 * Image view whose height always follows its width at 16:9; the height spec j is ignored, so the
 * parent's height constraint has no effect.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SixteenNineImageView extends ImageView {
    public SixteenNineImageView(Context context) {
        super(context);
    }

    public SixteenNineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SixteenNineImageView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int i, int j)
    {
        int width = MeasureSpec.getSize(i);
        // The height is rounded up: width 1080 gives 607.5, measured as 608.
        int height = (int) Math.ceil((float) width * (float) 9 / (float) 16);
        setMeasuredDimension(width, height);
    }
}
