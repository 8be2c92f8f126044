/*
 * Ignores the height spec and takes the measured height from the width alone.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width at 16:5 (banners).
 */
public class SixteenFiveImageView extends ImageView {
    public SixteenFiveImageView(Context context) {
        super(context);
    }

    public SixteenFiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SixteenFiveImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // ceil rounds a part pixel up: width 320 gives 100, width 321 gives 100.3125 and so 101.
        setMeasuredDimension(width, (int) Math.ceil(width * 5f / 16));
    }
}
