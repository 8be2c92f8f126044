/*
 * Draws a step slider with a track, stepCount + 1 unlabeled ticks and a round thumb. onSizeChanged
 * places the tick positions in points. onDraw draws the thumb on the selected tick, or under a
 * dragging finger. onTouchEvent updates selectedIndex on release and reports it to the listener.
 * Track and thumb colors are reset on every draw from AppApplication's isLoggedIn result,
 * overriding the theme colors read in init.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;


import java.util.ArrayList;
import java.util.List;

public class SetTextSizeViewForNews extends View {
    private Paint linePaint;
    private int color;
    private int lineWidth;
    private int defaultColor = Color.rgb(33, 33, 33);
    private int defaultLineWidth;
    private int defaultPadding;
    private int defaultSelectedColor = -1;
    private int defaultStepCount = 5;
    private int horizontalPadding;
    private int selectedColor;
    /**
     * Index into points, from 0 to stepCount. Drawing and touch handling index points with it
     * unchecked.
     */
    private int selectedIndex = 1;
    private int stepCount = 5;
    private Paint circlePaint;
    private int defaultSelectedIndex = 1;
    private int viewHeight;
    private float circleX;
    private float circleY;
    private float touchX = 0;
    private List<Point> points = new ArrayList<>();
    private int stepWidth;
    private int trackWidth;
    /**
     * With zero side inset, the first and last ticks fall exactly on the track ends.
     */
    private int sidePadding = 0;
    private int tickHalfHeight;
    private Paint textPaint;
    private OnNewsTextSizeSelectListener listener;
    int[] sizes = {34, 40, 46, 52, 58};

    public interface OnNewsTextSizeSelectListener {
        void onPointSelected(int pointIndex);
    }

    public SetTextSizeViewForNews(Context context) {
        this(context, null);
    }

    /**
     * Snaps a drag release to the first point strictly within half a step, and selects it. With
     * points at 90 and 254 (stepWidth 164), a release at 172 is 82 from both, not under 82, so
     * null comes back and the selection is kept.
     */
    private Point findNearestPoint(float point) {
        for (int i = 0; i < points.size(); i++) {
            Point endPoint = points.get(i);
            int offset = stepWidth / 2;
            if (Math.abs(endPoint.x - point) < offset) {
                selectedIndex = i;
                return endPoint;
            }
        }
        return null;
    }

    private void init(Context context, AttributeSet attrs) {
        defaultLineWidth = DensityUtils.dpToPx(context, 2);
        defaultPadding = DensityUtils.dpToPx(context, 35);
        color = Color.rgb(33, 33, 33);
        lineWidth = DensityUtils.dpToPx(context, 2);
        selectedColor = -1;

        // Reads the same SetTextSizeView attributes as the other slider. Only attributes present
        // in the XML are visited, so absent ones keep their field values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetTextSizeView);
        int N = typedArray.getIndexCount();
        for (int i = 0; i < N; i++) {
            readAttribute(typedArray.getIndex(i), typedArray);
        }
        typedArray.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] line = {R.attr.textBarLine};
        TypedArray lineType = context.getTheme().obtainStyledAttributes(line);
        int lineColor = lineType.getColor(0, 0);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(lineWidth);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] circle = {R.attr.textBarCircle};
        TypedArray circleType = context.getTheme().obtainStyledAttributes(circle);
        int circleColor = circleType.getColor(0, 0);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        int[] textSelect = {R.attr.textBarTextSelect};
        TypedArray textType = context.getTheme().obtainStyledAttributes(textSelect);
        int textColor = textType.getColor(0, 0);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        circlePaint.setShadowLayer(2, 0, 0, Color.rgb(33, 33, 33));
    }

    /**
     * attr is a position in the styleable array: 0 color, 1 line width, 2 selected color, 3
     * horizontalPadding, 4 stepCount.
     */
    private void readAttribute(int attr, TypedArray typedArray) {
        if (attr == 0) {
            color = typedArray.getColor(attr, defaultColor);
        } else if (attr == 2) {
            selectedColor = typedArray.getColor(attr, defaultSelectedColor);
        } else if (attr == 1) {
            lineWidth = typedArray.getDimensionPixelSize(attr, defaultLineWidth);
        } else if (attr == 3) {
            horizontalPadding = typedArray.getDimensionPixelSize(attr, defaultPadding);
        } else if (attr == 4) {
            stepCount = typedArray.getInteger(attr, defaultStepCount);
        }
    }

    /**
     * A drag may start only within twice the thumb radius of the selected tick, since
     * horizontalPadding doubles as the circle's radius.
     */
    private boolean isTouchNearSelected(float touchPoint) {
        Point currentPoint = points.get(selectedIndex);
        return Math.abs(currentPoint.x - touchPoint) < horizontalPadding * 2;
    }

    /**
     * Tap selection picks the first point within 30 px of the touch and selects it, otherwise
     * null.
     */
    private Point findPointNear(float touchPoint) {
        for (int i = 0; i < points.size(); i++) {
            Point endPoint = points.get(i);
            if (Math.abs(endPoint.x - touchPoint) < 30) {
                selectedIndex = i;
                return endPoint;
            }
        }
        return null;
    }

    private boolean dragging = false;

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colors are chosen on each draw, so a change in isLoggedIn shows on the next redraw.
        if (AppApplication.getInstance().isLoggedIn()) {
            circlePaint.setColor(Color.parseColor("#2171bd"));
            linePaint.setColor(Color.parseColor("#5f5f5f"));
        } else {
            circlePaint.setColor(Color.parseColor("#2b8af9"));
            linePaint.setColor(Color.parseColor("#dddddd"));
        }
        // The track is inset by the thumb radius on both sides, so a thumb centred on either end
        // stays inside the padding edge.
        canvas.drawLine(getPaddingLeft() + horizontalPadding, (float) (viewHeight / 2),
                getPaddingLeft() + trackWidth - horizontalPadding, (float) (viewHeight / 2), linePaint);

        for (int i = 0; i < points.size(); i++) {
            canvas.drawLine(points.get(i).x, (float) (viewHeight / 2 - tickHalfHeight),
                    points.get(i).x, (float) (viewHeight / 2 + tickHalfHeight),
                    linePaint);
        }
        // While dragging, the thumb follows the finger, clamped to the track ends.
        if (dragging) {
            if (touchX < getPaddingLeft() + horizontalPadding)
                touchX = getPaddingLeft() + horizontalPadding;
            if (touchX > getPaddingLeft() + trackWidth - horizontalPadding)
                touchX = getPaddingLeft() + trackWidth - horizontalPadding;
            circleX = touchX;
        } else {
            circleX = points.get(selectedIndex).x;
        }

        canvas.drawCircle(circleX, circleY,
                horizontalPadding, circlePaint);
    }

    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        viewHeight = h;
        trackWidth = w - getPaddingLeft() - getPaddingRight();
        circleY = viewHeight / 2;
        tickHalfHeight = 10;
        // Example with width 1000, no view padding and horizontalPadding 90: (1000 - 180) / 5 =
        // 164. The points then sit at 90, 254, 418, 582, 746 and 910, matching the track ends.
        stepWidth = (w - horizontalPadding * 2 - sidePadding * 2 - getPaddingLeft() - getPaddingRight()) / stepCount;
        points.clear();
        // The loop includes stepCount, giving stepCount + 1 points. Clearing first makes a resize
        // replace the old layout.
        for (int i = 0; i <= stepCount; i++) {
            points.add(new Point(getPaddingLeft() + sidePadding + horizontalPadding + stepWidth * i, viewHeight / 2));
        }
    }

    float downX = 0;

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // A press away from the thumb cannot drag; it can only end as a tap.
                dragging = isTouchNearSelected(downX);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    touchX = event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The field is reset, then shadowed by the local touchX holding the release
                // position.
                touchX = 0;
                boolean changed;
                float touchX = event.getX();
                if (dragging) {
                    changed = findNearestPoint(touchX) != null;
                } else {
                    float slop = Math.abs(downX - touchX);
                    // A release within 30 px of the press counts as a tap. A farther one without a
                    // drag selects nothing.
                    if (slop < 30) {
                        changed = findPointNear(touchX) != null;
                    } else {
                        changed = false;
                    }
                }
                if (changed) invalidate();
                // The listener is called on every release, changed or not.
                if (listener != null)
                    listener.onPointSelected(selectedIndex);
                downX = 0;
                dragging = false;
        }
        return true;
    }

    public void setOnPointResultListener(OnNewsTextSizeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * point must be from 0 to stepCount. postInvalidate works from any thread.
     */
    public void setPoint(int point) {
        selectedIndex = point;
        postInvalidate();
    }

    public SetTextSizeViewForNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
}
