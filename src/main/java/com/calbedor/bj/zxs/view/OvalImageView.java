/*
 * Image view that measures itself at a fixed 16:5 ratio and clips its drawing to a rectangle with
 * only the top corners rounded.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class OvalImageView extends AppCompatImageView {

    /**
     * Four x,y radius pairs in top-left, top-right, bottom-right, bottom-left order: the top
     * corners get 30px and the bottom stay square.
     */
    private float[] cornerRadii = new float[]{30, 30, 30, 30, 0, 0, 0, 0};

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The height spec is ignored and the height is ceil(width * 5 / 16), so a 320px width
        // gives 100px.
        setMeasuredDimension(width,  (int) Math.ceil(width * 5f / 16));
    }

}
