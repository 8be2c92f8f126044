/*
 * Draws a bitmap clipped to a circle by painting a filled circle with a clamping BitmapShader.
 * When the bounds change, onBoundsChange first rescales the shader so the bitmap covers the
 * bounds, then recomputes the radius, so draw only needs the stored radius and paint. Alpha and
 * color filter go straight to the shared paint.
 */
package com.calbedor.bj.zxs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable {

    public static final String TAG = "CircleDrawable";
    protected final BitmapShader shader;
    protected final Paint paint;
    protected Bitmap bitmap;
    protected float radius;
    /**
     * Pixels taken off the radius; the shown code draws nothing in that ring.
     */
    protected final int borderWidth;

    public CircleBitmapDrawable(Bitmap bitmap) {
        this(bitmap,0);
    }

    //默认没有边框  可以调节想要的边框
    public CircleBitmapDrawable(Bitmap bitmap,int borderWidth) {
        this.borderWidth = borderWidth;
        this.bitmap = bitmap;
        // CLAMP repeats the edge pixels wherever the scaled bitmap ends short of the bounds.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    public void updateShaderMatrix() {
        Rect bounds = getBounds();
        if (bounds == null) {
            return;
        }
        Matrix matrix = new Matrix();
        float scaleX = (float) bounds.width() / bitmap.getWidth();
        float scaleY = (float) bounds.height() / bitmap.getHeight();
        // The larger scale makes the bitmap cover both sides; e.g. a 100x200 bitmap in 300x300
        // bounds gives scaleX 3 and scaleY 1.5, so 3 and a 300x600 image anchored at the top-left.
        float scale = scaleX > scaleY ? scaleX : scaleY;
        matrix.postScale(scale, scale);
        shader.setLocalMatrix(matrix);
    }

    public void updateRadius() {
        Rect bounds = getBounds();
        // Half the shorter side minus the border; 300x200 bounds with border 4 give 96.
        radius = bounds.width() < bounds.height() ? bounds.width() / 2f - borderWidth
                : bounds.height() / 2f -  borderWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The center comes from width and height alone, so it is placed relative to the canvas
        // origin, not to bounds.left and bounds.top.
        canvas.drawCircle(bounds.width() / 2f , bounds.height() / 2f , radius, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShaderMatrix();
        updateRadius();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
