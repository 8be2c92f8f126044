/*
 * Ignores the height spec and makes the height 9/16 of the measured width, rounded up. ImageView
 * then lays out its drawable inside that box.
 */
package com.calbedor.bj.zxs.wigdet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A full-width ImageView whose height follows its width at 16:9 (big list and banner pictures).
 */
@SuppressLint("AppCompatCustomView")
public class BigImageView extends ImageView {
    public BigImageView(Context context) {
        super(context);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 gives 607.5, rounded up to 608. Because the parent's height spec is
        // ignored, height settings in the layout have no effect.
        setMeasuredDimension(width, (int) Math.ceil(width * 9f / 16f));
    }
}
