/*
 * ImageView whose height comes from the width it is offered; the height spec is ignored and
 * ImageView's own measuring never runs.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LiveAreaImage extends ImageView {

    public LiveAreaImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height will be 5/16 of width parameter
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Rounded up: 1080 gives 337.5, which becomes 338, and 320 gives exactly 100.
        int mHeight = (int) Math.ceil(mWidth * 5.f / 16.f);
        setMeasuredDimension(mWidth, mHeight);
    }

    public LiveAreaImage(Context context) {
        super(context);
    }

    public LiveAreaImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
