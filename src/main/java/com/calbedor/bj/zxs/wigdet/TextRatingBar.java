/*
 * A four-level slider with text labels. onMeasure derives the tick positions from padding and
 * size. onDraw paints a red track up to the selected tick, a gray track after it, the labels with
 * the selected one in red, and a gray knob. Touch down or move picks a nearby tick and notifies
 * the listener.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TextRatingBar extends View {
    interface OnRatingListener {
        void onRatingChanged(int rating);
    }

    private String[] levelLabels = new String[]{"小", "中", "大", "超大"};
    Paint paint = new Paint();
    /**
     * Must equal levelLabels.length, since onDraw indexes levelLabels by the loop counter.
     */
    private int levelCount = 4;//总数
    private int rating = 0;//选中项的索引
    private int startX;
    private int textY;
    private int lineY;
    private int stepWidth;//刻度之间的距离
    private int tickHalfHeight = 3;
    private OnRatingListener ratingListener;

    public TextRatingBar(Context context) {
        this(context, null);
    }

    public TextRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(2);
        paint.setColor(Color.RED);
        // Red segment from the first tick to the selected one. It is empty when rating is 0.
        canvas.drawLine(startX, lineY, startX + rating * stepWidth, lineY, paint);
        for (int i = 0; i < levelCount; i++) {
            paint.setColor(Color.RED);

            canvas.drawLine(startX + stepWidth * i, lineY - tickHalfHeight, startX + stepWidth * i, lineY + tickHalfHeight, paint);
            if (rating == i) {
                paint.setColor(Color.RED);
            } else {
                paint.setColor(Color.BLACK);
            }
            paint.setTextSize(30);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(levelLabels[i], startX + stepWidth * i, textY, paint);
        }
        paint.setColor(Color.GRAY);
        // Drawn after the ticks, so the gray rest-of-track and the radius-10 knob paint over them.
        canvas.drawLine(startX + rating * stepWidth, lineY, startX + (levelCount - 1) * stepWidth, lineY, paint);
        canvas.drawCircle(startX + rating * stepWidth, lineY, 10, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The average of left and right padding serves as a margin at both ends. For example,
        // padding 40 and 60 gives 50.
        startX = (getPaddingLeft() + getPaddingRight()) / 2;
        textY = getPaddingTop();
        // Ticks span the width minus both margins in levelCount-1 gaps. For example, width 650 and
        // startX 50 gives (650-100)/3 = 183.
        stepWidth = (getMeasuredWidth() - startX * 2) / (levelCount - 1);
        lineY = getMeasuredHeight() - getPaddingBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float xx = event.getX();
            for (int i = 0; i < levelCount; i++) {
                // The first tick within 100 px wins. If ticks are closer than 200 px, both
                // neighbours can match and the lower index is chosen. The listener fires on every
                // down or move, even when the rating is unchanged.
                if (Math.abs(startX + stepWidth * i - xx) < 100) {
                    setRating(i);
                    if (ratingListener != null)
                        ratingListener.onRatingChanged(rating);
                    break;
                }
            }
        }
        return true;
    }

    public void setOnRatingListener(OnRatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    /**
     * No range check and no listener call; the value is only stored and redrawn.
     */
    public void setRating(int rating) {
        this.rating = rating;
        invalidate();
    }
}
