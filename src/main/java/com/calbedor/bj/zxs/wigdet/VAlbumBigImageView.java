/*
 * An ImageView measured at 16:9 once it has a drawable, which draws its image clipped to a rounded
 * rectangle. Each onDraw rebuilds a BitmapShader from the current drawable, stretched to the view
 * size, and fills viewRect with corners of roundRadius. viewRect comes from onSizeChanged, and
 * paint and matrix from initPaint in the constructor chain, so both must be set before drawing.
 */
package com.calbedor.bj.zxs.wigdet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 描述：专辑：16:9比例的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class VAlbumBigImageView extends ImageView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int width = widthSize;
            // For example, width 1600 gives 900, and 1000 gives 562.5, rounded up to 563.
            int height = (int) Math.ceil((float) width * 9f / 16f);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public VAlbumBigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other two constructors chain here, so paint, matrix and the default radius are
        // always set.
        initPaint();
    }

    public VAlbumBigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VAlbumBigImageView(Context context) {
        this(context, null);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Covers the whole view and ignores padding.
        viewRect = new RectF(0, 0, getWidth(), getHeight());
    }

    //默认圆角半径
    public static final int DEFAULT_ROUND_RADIUS = 10;

    /**
     * 设置圆角半径
     */
    public void setRoundRadius(int radius) {
        // Redraws only when the value actually changes.
        if (roundRadius != radius) {
            roundRadius = radius;
            invalidate();
        }
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    private int type;
    private RectF viewRect;
    private Paint paint;
    private BitmapShader shader;
    private Matrix matrix;
    private int roundRadius;

    private Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is reused. Other drawables are rendered into a new
        // ARGB_8888 bitmap on every call.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Without a positive intrinsic size (color drawables report -1) the view size is used,
            // since Bitmap.createBitmap throws for zero or negative dimensions.
            int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
            int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
        roundRadius = DEFAULT_ROUND_RADIUS;
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }

        Bitmap bitmap = toBitmap(drawable);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Each axis is scaled on its own, so the aspect ratio is not kept. For example, a 400×300
        // bitmap in an 800×450 view gets scaleX 2 and scaleY 1.5.
        float scaleX = getWidth() * 1.0f / bitmap.getWidth();
        float scaleY = getHeight() * 1.0f / bitmap.getHeight();
        matrix.setScale(scaleX, scaleY);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing at all is drawn without a drawable.
        if (null == getDrawable()) {
            return;
        }
        // Rebuilt on every draw, so a new drawable shows without any setter hook, at the cost of a
        // shader and matrix update each frame.
        updateShader();
        // super.onDraw is not called, so this rounded rect replaces ImageView's usual drawing and
        // its scaleType.
        canvas.drawRoundRect(viewRect, roundRadius, roundRadius, paint);
    }
}
