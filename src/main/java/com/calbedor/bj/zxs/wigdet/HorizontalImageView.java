/*
 * ImageView whose measured height comes from the width it is offered; the height spec is ignored.
 */
package com.calbedor.bj.zxs.wigdet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class HorizontalImageView extends ImageView {
    public HorizontalImageView(Context context) {
        super(context);
    }

    public HorizontalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height will be 7/25 of width parameter
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Rounded up: a width of 1000 gives 280, and a width of 90 gives 25.2, which becomes 26.
        int mHeight = (int) Math.ceil(mWidth * 7.f / 25.f);
        setMeasuredDimension(mWidth, mHeight);
    }
}
