/*
 * An ImageView that, once it has a drawable, takes the full offered width and half of it as
 * height; without one it measures normally.
 */
package com.calbedor.bj.zxs.wigdet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 描述：2:1比例的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class TwoOneImageView extends ImageView{
    public TwoOneImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoOneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoOneImageView(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            // The spec size is used whatever the mode, so an UNSPECIFIED spec reporting 0 yields
            // 0×0.
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int width = widthSize;
            // Rounded up, for example width 301 gives 150.5 and a height of 151.
            int height = (int) Math.ceil((float) width / 2f);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
