/*
 * Hosts one child inside a pill-shaped RelativeLayout and reserves a square, one height wide, as a
 * toggle button. onMeasure picks the size (an exact spec, a capped default or 200x40 dp), then
 * updateBounds derives all geometry from half the measured height; onDraw repeats that, and
 * onLayout reads the bounds, so measure must come before layout. In MODE_LEFT the child fills the
 * space left of a right-end button and onDraw strokes an icon on it; in MODE_RIGHT the child sits
 * right of a button zone at the left end. A tap landing on its exact down point inside the zone
 * flips expanded and starts a redraw-only animation.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.brivetix.jingwei.R;

public class HorizontalExpandMenu extends RelativeLayout {

    private Context context;
    private AttributeSet attrs;
    private int animDuration;

    private int defaultWidth;
    private int defaultHeight;
    private float reserved;
    private int backgroundColor;
    private float strokeWidth;
    private int strokeColor;
    private float cornerRadius;
    private float rotationAngle;
    /**
     * Half the length of each icon stroke, in pixels; the default is 8 dp.
     */
    private float halfLength;
    /**
     * Icon stroke width; the default 8 is taken as raw pixels, not dp.
     */
    private float lineWidth;
    private int lineColor;
    /**
     * Edges of the right-end button square used in MODE_LEFT; topBound and bottomBound span the
     * full height and serve both modes.
     */
    private float leftBound;
    private float rightBound;
    private float bottomBound;
    private float topBound;
    /**
     * Horizontal range of the button zone in MODE_RIGHT, from 0 to twice halfHeight.
     */
    private float minX;
    private float maxX;

    private int measuredWidth;
    private int measuredHeight;

    private int layoutLeft;
    private int layoutTop;
    private int layoutRight;

    private float contentWidth;
    private float contentHeight;

    /**
     * Half of measuredHeight by integer division; it is the base unit of all geometry, so a 41 px
     * height gives 20.
     */
    private int halfHeight;

    /**
     * centerPoint is the middle of the right-end button; startPoint is the centre of the left cap,
     * where the MODE_LEFT child begins.
     */
    private Point centerPoint;
    private Point startPoint;

    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;
    /**
     * Read from the styled attributes; any value other than the two constants draws no icon, lays
     * the child out as in MODE_RIGHT and makes taps do nothing.
     */
    private int mode;

    private Paint paint;
    private Path path;

    private View childView;

    /**
     * firstLayout lets onLayout record the initial position only once; animationEnded is true from
     * an animation's end until the next animate call.
     */
    private boolean firstLayout;
    private boolean animationEnded;
    private boolean expanded;

    /**
     * Coordinates of the last ACTION_DOWN; -1 until the first touch.
     */
    private float downX = -1;
    private float downY = -1;

    private ExpandAnimation expandAnimation;

    OnMenuClickListener clickListener;

    public interface OnMenuClickListener {
        public void onMenuClick();
    }

    /**
     * Applies no transformation of its own; each frame only posts an invalidate, so onDraw reruns
     * for the animation's duration.
     */
    private class ExpandAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            postInvalidate();
        }
    }

    public HorizontalExpandMenu(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HorizontalExpandMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.attrs = attrs;

        init();
    }

    private void init() {
        // Values are read by position in R.styleable.HorizontalExpandMenu, so each index depends
        // on that array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalExpandMenu);

        // Fallback sizes used when the parent's spec is not EXACTLY; see measureDimension.
        defaultWidth = DensityUtils.dpToPx(context, 200f);
        defaultHeight = DensityUtils.dpToPx(context, 40f);

        backgroundColor = typedArray.getColor(0, Color.WHITE);
        // A missing stroke width defaults to 1 pixel; applyBackground truncates the value to an
        // int.
        strokeWidth = typedArray.getDimension(7, 1);
        strokeColor = typedArray.getColor(6, Color.GRAY);
        cornerRadius = typedArray.getDimension(5, DensityUtils.dpToPx(context, 20f));
        mode = typedArray.getInteger(4, MODE_LEFT);
        rotationAngle = 90;
        halfLength = typedArray.getDimension(2, DensityUtils.dpToPx(context, 8f));
        lineWidth = typedArray.getDimension(3, 8);
        lineColor = typedArray.getColor(1, Color.GRAY);
        animDuration = 400;

        // Recycled only after every read, because a TypedArray cannot be used after recycling.
        typedArray.recycle();

        firstLayout = true;
        expanded = false;
        animationEnded = false;

        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);

        path = new Path();

        startPoint = new Point();
        centerPoint = new Point();

        expandAnimation = new ExpandAnimation();
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // animate clears this again right after starting the next run.
                animationEnded = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The background is built once here from the attribute values; nothing else calls
        // applyBackground.
        applyBackground();
    }

    /**
     * 初始化Bounds
     */
    private void updateBounds() {
        // Example with an 80 px height (halfHeight 40) and a 400 px width: centerPoint (360, 40),
        // button from 320 to 400, startPoint (40, 40), minX 0 and maxX 80. halfHeight must already
        // be set by onMeasure.
        topBound = 0;
        bottomBound = measuredHeight;

        centerPoint.x = measuredWidth - halfHeight;
        centerPoint.y = measuredHeight / 2;

        leftBound = centerPoint.x - halfHeight;
        rightBound = centerPoint.x + halfHeight;

        startPoint.x = halfHeight;
        startPoint.y = measuredHeight / 2;

        minX = halfHeight - halfHeight;
        maxX = halfHeight + halfHeight;
    }

    /**
     * An EXACTLY spec wins, AT_MOST caps the default (a default of 400 under a limit of 300 gives
     * 300), and UNSPECIFIED takes the default.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            return Math.min(defaultSize, specSize);
        } else {
            return defaultSize;
        }
    }

    private void applyBackground() {
        // The 20 dp default corner radius is half the 40 dp default height, which gives fully
        // rounded ends at the default size.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setStroke((int) strokeWidth, strokeColor);
        drawable.setCornerRadius(cornerRadius);
        setBackground(drawable);
    }

    /**
     * 绘图操作
     */
    @Override
    protected void onDraw(Canvas canvas) {
        updateBounds();

        if (mode == MODE_LEFT) {
            // The icon is drawn in onDraw, and View draws children later in dispatchDraw, so a
            // child overlapping the button would cover it.
            drawIcon(canvas);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Only the first layout records getLeft, getRight and getTop, so later moves do not change
        // these fields.
        if (firstLayout) {
            layoutLeft = getLeft();
            layoutRight = getRight();
            layoutTop = getTop();

            firstLayout = false;
        }

        if (getChildCount() > 0) {
            childView = getChildAt(0);

            if (mode == MODE_LEFT) {
                // With the example bounds, the child spans 40 to 320 horizontally and the full
                // height.
                childView.layout(startPoint.x, (int) topBound, (int) leftBound, (int) bottomBound);
            } else {
                // With the same bounds, the child spans 80 to 360.
                childView.layout((int) maxX, (int) topBound, centerPoint.x, (int) bottomBound);
            }

            // The params fill the whole menu with a right margin of three half-heights;
            // setLayoutParams requests another layout, and the explicit layout call above
            // positions the child again on each pass.
            LayoutParams layoutParams = new LayoutParams(measuredWidth, measuredHeight);
            layoutParams.setMargins(0, 0, halfHeight * 3, 0);
            childView.setLayoutParams(layoutParams);
        }

        // The check runs after the first child is laid out, so a second child throws on the first
        // layout pass.
        if (getChildCount() > 1) {
            throw new IllegalStateException("HorizontalExpandMenu can host only one direct child");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children under the parent's specs; the menu's own size is then
        // replaced by setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // Height is measured first because halfHeight and updateBounds depend on it.
        measuredHeight = measureDimension(defaultHeight, heightMeasureSpec);
        measuredWidth = measureDimension(defaultWidth, widthMeasureSpec);

        halfHeight = measuredHeight / 2;

        updateBounds();

        setMeasuredDimension(measuredWidth, measuredHeight);

        // Width minus both rounded ends: 400 wide and 80 high gives 320.
        contentWidth = measuredWidth - halfHeight * 2;
        contentHeight = measuredHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the height is refreshed here; halfHeight and the width fields keep their onMeasure
        // values.
        measuredHeight = h;
        Log.i("anim", "viewHeight===" + measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs for any standard click handling, but its result is ignored; returning
        // true for every event keeps the rest of each gesture coming after ACTION_DOWN.
        super.onTouchEvent(event);

        boolean result;

        float x;
        float y;

        x = event.getX();
        y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:

                if (mode == MODE_LEFT) {
                    // A tap counts only if the up point exactly equals the down point, so any
                    // movement cancels it; the zone is the right-end button square.
                    if (x == downX &&
                            y == downY &&
                            y >= topBound &&
                            y <= bottomBound &&
                            x >= leftBound &&
                            x <= rightBound) {
                        animate(animDuration);
                    }
                } else if (mode == MODE_RIGHT) {
                    // Same tap rule, with the zone at the left end from minX to maxX.
                    if (x == downX &&
                            y == downY &&
                            y >= topBound &&
                            y <= bottomBound &&
                            x >= minX &&
                            x <= maxX) {
                        animate(animDuration);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        result = true;
        return result;
    }

    private void animate(int duration) {
        expandAnimation.setDuration(duration);
        // expanded flips when the animation starts, not when it ends.
        expanded = !expanded;
        startAnimation(expandAnimation);
        animationEnded = false;
    }

    private void drawIcon(Canvas canvas) {
        // The shared Path is reset before each stroke, so the earlier segment is not drawn again.
        path.reset();
        path.moveTo(centerPoint.x - halfLength, centerPoint.y);
        path.lineTo(centerPoint.x + halfLength, centerPoint.y);
        canvas.drawPath(path, paint);

        // save and restore keep the rotation from affecting any later drawing on this canvas.
        canvas.save();

        canvas.rotate(rotationAngle, centerPoint.x, centerPoint.y);

        path.reset();
        path.moveTo(centerPoint.x, centerPoint.y - halfLength);
        path.lineTo(centerPoint.x, centerPoint.y + halfLength);
        canvas.drawPath(path, paint);

        canvas.restore();
    }

    /**
     * An overload taking OnMenuClickListener rather than View.OnClickListener; it only stores the
     * listener.
     */
    public void setOnClickListener(OnMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
