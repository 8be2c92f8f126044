/*
 * Shows a drawable through an image matrix. fitCenter scales the picture to fit and centres it at
 * zoom 1 whenever the view size or the drawable changes. A two-finger scale gesture multiplies the
 * zoom, kept within 1 to 4, about the gesture's focus point. A one-finger move pans the picture
 * while it is zoomed. After every change fixTranslation clamps the position, and updateEdges
 * refreshes the public edge flags that a pager reads to decide whether a drag should turn the
 * page.
 */
package com.calbedor.bj.zxs.view.imageshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers (1x to 4x) and pans the zoomed picture with one. It
 * keeps atLeftEdge / atRightEdge up to date so that ImageShowViewPager can hand a drag past an
 * edge to the pager.
 */
@SuppressLint("AppCompatCustomView")
public class TouchImageView extends ImageView {

    /**
     * The upper zoom limit, relative to the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Both flags start true, so an unzoomed picture lets the pager turn pages.
     */
    public boolean atLeftEdge = true;
    public boolean atRightEdge = true;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted picture, not the matrix's absolute scale. 1 means fitted.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Example: at scale 3 a gesture factor of 2 gives 6, which is clamped to 4. The
                // factor becomes 4/3, so the matrix grows exactly to the limit.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
    }

    public boolean isAtInitialScale() {
        return scale <= 1f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call this for a src attribute before this class's field
        // initialisers have run, so matrix may still be null.
        if (matrix != null) {
            fitCenter();
        }
    }

    private void fitCenter() {
        Drawable d = getDrawable();
        matrix.reset();
        scale = 1f;
        // With no drawable, no size yet, or a drawable without an intrinsic size (a colour
        // drawable reports −1), the matrix stays identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // Example: a 1080×1920 view with a 540×540 drawable gives s = min(2, 3.56) = 2. The
            // picture is 1080×1080, moved down by 420.
            float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            matrix.postScale(s, s);
            matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2f, (getHeight() - d.getIntrinsicHeight() * s) / 2f);
        }
        setImageMatrix(matrix);
        updateEdges();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so it can follow the pointer pairs of a pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only when zoomed, with one finger, and outside a pinch.
                if (!scaleDetector.isInProgress() && scale > 1f && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    fixTranslation();
                }
                // The last position is updated even when not panning, so the first pan after a
                // pinch does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Returns true for every event, so the view keeps receiving the gesture after ACTION_DOWN.
        return true;
    }

    private RectF imageRect() {
        Drawable d = getDrawable();
        // The drawable's intrinsic bounds are mapped through the matrix into view coordinates.
        RectF rect = new RectF(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** Keeps the picture covering the view where it is larger than it, centred where smaller. */
    private void fixTranslation() {
        RectF rect = imageRect();
        float dx = 0, dy = 0;
        if (rect.width() <= getWidth()) {
            // Example: view width 1080, picture 800 wide with left at 100: dx = 140 − 100 = 40,
            // which centres it at 140.
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
        updateEdges();
    }

    private void updateEdges() {
        RectF rect = imageRect();
        // A one-pixel tolerance absorbs float rounding after clamping. A fitted picture sets both
        // flags true.
        atLeftEdge = rect.left >= -1f;
        atRightEdge = rect.right <= getWidth() + 1f;
    }
}
