/*
 * Image view that takes the parent's offered width and sets its height to 1170 units for every 540
 * of width, ignoring the height constraint j.
 */
package com.calbedor.bj.zxs.wigdet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SkinPreviewBigImageView extends ImageView {
    public SkinPreviewBigImageView(Context context) {
        super(context);
    }

    public SkinPreviewBigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinPreviewBigImageView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int i, int j)
    {
        int width = MeasureSpec.getSize(i);
        // The height is rounded up: width 540 gives 1170, and width 100 gives 216.67, measured as
        // 217.
        int height = (int) Math.ceil((float) width * (float) 1170 / (float) 540);
        setMeasuredDimension(width, height);
    }
}
