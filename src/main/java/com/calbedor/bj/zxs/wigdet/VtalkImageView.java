/*
 * An ImageView that always takes the offered width and four thirds of it as height, whether or not
 * a drawable is set.
 */
package com.calbedor.bj.zxs.wigdet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 描述：图说：宽高3:4比例的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class VtalkImageView extends ImageView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = widthSize;
        // Rounded up, for example width 300 gives 400, and 100 gives 133.33, rounded up to 134.
        int height = (int) Math.ceil((float) width * 4f / 3f);
        // super.onMeasure is skipped, so the drawable's own size never affects the result.
        setMeasuredDimension(width, height);
    }

    public VtalkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VtalkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VtalkImageView(Context context) {
        super(context);
    }
}
