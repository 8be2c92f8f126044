/*
 * Draws a white pill whose height is the view height and whose length exceeds a circle by
 * rectWidth, anchored at the centre, right or left according to location. setRectWidth redraws at
 * once, so animating it stretches the pill. setLocation does not redraw by itself.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class BannerItemView extends View {

    public static final int LOCATION_CENTER = 0;

    public static final int LOCATION_RIGHT = 1;

    public static final int LOCATION_LEFT = 2;

    private static final String TAG = BannerItemView.class.getSimpleName();

    private int location = LOCATION_CENTER;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF rect = new RectF();

    /**
     * Extra length beyond a circle of diameter getHeight(). At 0 each location draws a circle.
     */
    private float rectWidth;


    public BannerItemView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public BannerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * Rebuilds the paint and rect that this(context) already made and sets white again. The other
     * constructors keep LOCATION_CENTER.
     */
    public BannerItemView(Context context, int location) {
        this(context);
        this.location = location;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        paint.setColor(Color.WHITE);
    }

    public int getLocation() {
        return location;
    }

    public float getRectWidth() {
        return rectWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (location) {
            case LOCATION_CENTER:
                // Integer division for the centre case: width 100, height 20 and rectWidth 5 give
                // left 50 - 10 - 5 = 35 and right 65. The pill grows by rectWidth on both sides,
                // whereas the right and left cases grow on one side only.
                rect.left = (getWidth() / 2 - getHeight() / 2 - rectWidth);
                rect.right = getHeight() / 2 + getWidth() / 2 + rectWidth;
                rect.top = 0;
                rect.bottom = getHeight();
                break;
            case LOCATION_RIGHT:
                rect.left = (getWidth() - getHeight() - rectWidth);
                rect.right = getWidth();
                rect.top = 0;
                rect.bottom = getHeight();
                break;
            case LOCATION_LEFT:
                rect.left = 0;
                rect.right = getHeight() + rectWidth;
                rect.top = 0;
                rect.bottom = getHeight();
                break;
        }
        // A radius of half the height rounds both ends into semicircles. A location outside the
        // three constants reuses the rect from the previous draw.
        canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setRectWidth(float rectWidth) {
        this.rectWidth = rectWidth;
        invalidate();
    }
}
