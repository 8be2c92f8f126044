/*
 * Image view that measures itself at a fixed 16:9 ratio and clips its drawing to a rectangle with
 * only the top two corners rounded by 30px.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class OvalImageViewSF extends AppCompatImageView {

    private float[] cornerRadii = new float[]{30, 30, 30, 30, 0, 0, 0, 0};

    public OvalImageViewSF(Context context) {
        super(context);
    }

    public OvalImageViewSF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageViewSF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadii, Path.Direction.CW);
        // The clip is rebuilt from the current size on every draw and applied before super draws,
        // so the image and its background area are both cut.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);//获取宽度
        // The height spec is ignored: a 1080px width gives 1080 * 9 / 16 = 607.5, rounded up to
        // 608.
        setMeasuredDimension(width,  (int) Math.ceil(width * 9f / 16));
    }

}
