/*
 * A Glide BitmapTransformation that first scales each image to 72 by 72 pixels and then draws it
 * inside a rounded rectangle with the configured corner radius. The radius is fixed at
 * construction, and getId includes it, so results with different radii are cached separately.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransform2 extends BitmapTransformation {

    /**
     * Corner radius in px for this instance. For example, 4dp at density 3 gives 12 px.
     */
    private float cornerRadius;

    public GlideRoundTransform2(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform2(Context context, int cornDp) {
        super(context);
        // Density comes from the system resources, not from the context passed in.
        float density = Resources.getSystem().getDisplayMetrics().density;
        cornerRadius = cornDp * density;
    }

    /**
     * Stretches to exactly 72 x 72 whatever the aspect ratio; for example, a 144 x 72 source gets
     * scales of 0.5 and 1.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int oldW = bitmap.getWidth();
        int oldH = bitmap.getHeight();
        //设置需要的大小
        float newWH = 72;
        //计算比例
        float scaleW = newWH / oldW;
        float scaleH = newWH / oldH;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);

        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldW, oldH, matrix, true);
        newBitmap.getWidth();
        newBitmap.getHeight();
        return newBitmap;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        source = scaleBitmap(source);

        int width = source.getWidth();
        int height = source.getHeight();

        // Reuses a pooled bitmap of the same size if one is available, and otherwise allocates a
        // new one.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP never takes effect here, because the shader bitmap is exactly the size of the rect
        // being drawn.
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, width, height);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int width, int height) {
        return roundBitmap(pool, bitmap);
    }

    @Override
    public String getId() {
        // For a 12 px radius the id ends in "12"; radii that round to the same integer share an
        // id.
        return GlideRoundTransform2.class.getName() + Math.round(cornerRadius);
    }
}
