/*
 * An ImageView whose measured height is always a quarter of the width it is given, ignoring the
 * height spec and the image's own size.
 */
package com.calbedor.bj.zxs.wigdet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ADBigImageView extends ImageView {
    public ADBigImageView(Context context) {
        super(context);
    }

    public ADBigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADBigImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rounds up, so e.g. a 1081 px width gives ceil(270.25) = 271 px of height.
        int height = (int) Math.ceil((float) width * 1.0f / 4);
        setMeasuredDimension(width, height);
    }
}
