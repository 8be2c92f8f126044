/*
 * ImageView that can draw its image as a circle or a rounded rectangle with an optional border, or
 * fill that shape with a solid colour. The constructor reads the type, border colour, border width
 * and corner radius from styled attributes. onDraw turns the drawable into a bitmap through
 * toBitmap. It then either defers to ImageView (when there is no bitmap or the type is TYPE_NONE),
 * or strokes the border and fills the shape through a scaled BitmapShader inset by the border
 * width. Each update method validates its value, stores it and redraws only when signal is true;
 * each setter calls it with true.
 */
package com.calbedor.bj.zxs.wigdet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivetix.jingwei.R;

@SuppressLint("AppCompatCustomView")
public class ImageViewPlus extends ImageView {
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.TRANSPARENT;
    private static final int DEFAULT_RADIUS = 0;
    private static final int DEFAULT_PADDING = 0;
    /**
     * TYPE_NONE draws as a plain ImageView; the other two are the shapes onDraw can draw.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_CIRCLE = 1;//圆形
    public static final int TYPE_ROUND_RECT = 2;//圆角矩形

    private int type;

    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF outerRect = new RectF();
    private RectF innerRect = new RectF();
    private int borderWidth;
    private int borderColor;
    private int roundRadius;
    /**
     * The bitmap the current shader was built from; onDraw reuses the shader while toBitmap
     * returns an equal bitmap.
     */
    private Bitmap shaderBitmap;
    private BitmapShader shader;
    private Matrix shaderMatrix = new Matrix();
    /**
     * When hasColor is set, toBitmap fills the drawable's bounds with color instead of using its
     * image.
     */
    private boolean hasColor = false;
    private int color = Color.TRANSPARENT;

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageViewPlus);
        // Attributes are read by index into R.styleable.ImageViewPlus; both pixel defaults are 0.
        type = typedArray.getInt(3, TYPE_NONE);
        borderColor = typedArray.getColor(0, DEFAULT_BORDER_COLOR);
        borderWidth = typedArray.getDimensionPixelSize(1, dpToPx(DEFAULT_BORDER_WIDTH));
        roundRadius = typedArray.getDimensionPixelSize(2, dpToPx(DEFAULT_RADIUS));
        typedArray.recycle();
    }

    /**
     * Rounds to nearest: 3 dp at density 2.75 is 8.25, and adding 0.5 then truncating gives 8.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private Bitmap toBitmap(Drawable drawable) {
        // Without an override colour, only a BitmapDrawable yields a bitmap, and any other
        // non-colour drawable gives null; a null drawable returns null even when hasColor is set.
        if(drawable == null || (!hasColor && !(drawable instanceof ColorDrawable))){
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            return null;
        }

        // The bounds set the fill size; Bitmap.createBitmap throws for a zero or negative width or
        // height, so the drawable needs non-empty bounds.
        Rect bounds = drawable.getBounds();

        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;

        int realColor;
        if (hasColor){
            realColor = color;
        }else{
            ColorDrawable colorDrawable = (ColorDrawable)drawable;
            realColor = colorDrawable.getColor();
        }

        // A new bitmap is made on each call and filled edge to edge with the chosen colour, alpha
        // included.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int colorAlpha = Color.alpha(realColor);
        int colorRed = Color.red(realColor);
        int colorGreen = Color.green(realColor);
        int colorBlue = Color.blue(realColor);
        canvas.drawARGB(colorAlpha,colorRed,colorGreen,colorBlue);

        return bitmap;
    }

    /**
     * Drops the override colour; the change shows on the next draw, since nothing is invalidated
     * here.
     */
    public void clearColor() {
        hasColor = false;
        color = Color.TRANSPARENT;
    }

    public void updateBorderColor(int borderColor, boolean signal) {
        if (borderColor != this.borderColor) {
            this.borderColor = borderColor;

            if (signal) {
                invalidate();
            }
        }
    }

    public void updateBorderWidth(int borderWidth, boolean signal) {
        // Accepts values from 0 up to half the shorter side, so a 100 by 60 view allows 0 to 30.
        // Before layout both sizes are 0, so only 0 passes.
        if (borderWidth != this.borderWidth && borderWidth >= 0 && borderWidth <= (Math.min(getWidth(), getHeight()) / 2)) {
            this.borderWidth = borderWidth;

            if (signal) {
                invalidate();
            }
        }
    }

    public void updateImageColor(int color, boolean signal) {
        // The first call always stores the colour, even one equal to the transparent default.
        if (!hasColor || color != this.color) {
            this.color = color;
            hasColor = true;

            if (signal) {
                invalidate();
            }
        }
    }

    public void updateRoundRadius(int roundRadius, boolean signal) {
        // Ignored unless the type is TYPE_ROUND_RECT; the range rule is the same as for
        // updateBorderWidth.
        if (type == TYPE_ROUND_RECT && roundRadius != this.roundRadius && roundRadius >= 0 && roundRadius <= (Math.min(getWidth(), getHeight()) / 2)) {
            this.roundRadius = roundRadius;

            if (signal) {
                invalidate();
            }
        }
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    public int getRectRoundRadius() {
        return this.roundRadius;
    }

    public int getType() {
        return this.type;
    }

    public void updateType(int type, boolean signal) {
        // Only the two shape types are accepted, so this cannot switch back to TYPE_NONE.
        if (type != this.type && (type == TYPE_CIRCLE || type == TYPE_ROUND_RECT)) {
            this.type = type;

            if (signal) {
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap bitmap = toBitmap(drawable);

        // ImageView's own drawing honours scaleType; the shaped drawing below ignores it.
        if (bitmap == null || type == TYPE_NONE) {
            super.onDraw(canvas);
            return;
        }

        int width = getWidth();
        int height = getHeight();

        int minLength = Math.min(width, height);

        // A circle uses the square of the shorter side at the top-left corner; a rounded rect uses
        // the full view.
        float drawableW = type == TYPE_CIRCLE ? minLength : width;
        float drawableH = type == TYPE_CIRCLE ? minLength : height;

        float halfBorderWidth = borderWidth / 2.f;
        // The border sits on both sides, so the image area shrinks by twice the border width in
        // each direction.
        float widthOffset = 2 * borderWidth;

        if (shader == null || !bitmap.equals(shaderBitmap)) {
            shaderBitmap = bitmap;
            shader = new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }

        if (shader != null) {
            // Stretches the bitmap to the inner area without keeping its aspect ratio; a 200 px
            // bitmap in a 100 px circle with border 4 is scaled by 92/200 = 0.46.
            shaderMatrix.setScale((drawableW - widthOffset) / (float) bitmap.getWidth(),
                    (drawableH - widthOffset) / (float) bitmap.getHeight());
            shader.setLocalMatrix(shaderMatrix);
        }

        bitmapPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // Android draws a zero stroke width as a one-pixel hairline, so a zero border is drawn
        // transparent.
        borderPaint.setColor(borderWidth > 0 ? borderColor : Color.TRANSPARENT);

        if (type == TYPE_CIRCLE) {
            // For a 120 by 100 view with border 4, the radius is 50 and the border circle has
            // radius 48, so its 4 px stroke covers 46 to 50 from the centre.
            float radius = minLength / 2.f;
            canvas.drawCircle(radius,
                    radius,
                    radius - halfBorderWidth,
                    borderPaint);

            // After the shift, the image circle at (46, 46) with radius 46 is centred at (50, 50)
            // in view coordinates and meets the inner edge of the border; the shader moves with
            // the canvas, so the image stays aligned.
            canvas.translate((float) borderWidth, (float) borderWidth);

            canvas.drawCircle(radius - borderWidth,
                    radius - borderWidth,
                    radius - borderWidth,
                    bitmapPaint);
        } else if (type == TYPE_ROUND_RECT) {
            // The stroke path sits half a border in from each edge, so the stroke's outer edge
            // touches the view edge.
            outerRect.set(halfBorderWidth,
                    halfBorderWidth,
                    drawableW - halfBorderWidth,
                    drawableH - halfBorderWidth);
            innerRect.set(0, 0, drawableW - widthOffset, drawableH - widthOffset);

            // Corner radii shrink by half a border and by a full border to follow the stroke and
            // inner edges, clamped at 0; a radius of 10 with border 4 gives 8 and 6.
            float outer = roundRadius - halfBorderWidth > 0 ? roundRadius - halfBorderWidth : 0;
            float inner = roundRadius - borderWidth > 0 ? roundRadius - borderWidth : 0;

            canvas.drawRoundRect(outerRect,
                    outer,
                    outer,
                    borderPaint);

            canvas.translate((float) borderWidth, (float) borderWidth);
            canvas.drawRoundRect(innerRect,
                    inner,
                    inner,
                    bitmapPaint);
        }
    }

    public void setBorderColor(int borderColor) {
        updateBorderColor(borderColor, true);
    }

    public void setBorderWidth(int borderWidth) {
        updateBorderWidth(borderWidth, true);
    }

    public void setImageColor(int color) {
        updateImageColor(color, true);
    }

    public void setRectRoundRadius(int roundRadius) {
        updateRoundRadius(roundRadius, true);
    }

    public void setType(int type) {
        updateType(type, true);
    }
}
