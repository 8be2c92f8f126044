/*
 * Image view that measures itself at a fixed 3:2 ratio and clips its drawing to a rectangle with
 * only the top two corners rounded by 30px.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class OvalImageViewTW extends AppCompatImageView {

    /**
     * Radius pairs run clockwise from the top-left, so only the first two corners are rounded.
     */
    private float[] cornerRadii = new float[]{30, 30, 30, 30, 0, 0, 0, 0};

    public OvalImageViewTW(Context context) {
        super(context);
    }

    public OvalImageViewTW(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageViewTW(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);//获取宽度
        // The height spec is ignored: a 320px width gives 213.33, which ceil raises to 214.
        setMeasuredDimension(width,  (int) Math.ceil(width * 2f / 3));
    }

}
