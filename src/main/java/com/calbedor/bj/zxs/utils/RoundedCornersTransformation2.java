/*
 * Glide transformation that crops a bitmap to the target's aspect ratio around its centre and
 * draws the crop with rounded corners into a pooled bitmap. transform first picks the largest crop
 * of the source that matches outWidth:outHeight. It then scales the corner radius by crop height
 * over output height and paints the source through a shader shifted to centre the crop. Corners
 * flagged through setSquareCorners are painted over with plain squares so they stay right-angled;
 * those flags are instance state read on every transform.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Glide 的 bitmap转换 处理圆角
 */

public class RoundedCornersTransformation2 implements com.bumptech.glide.load.Transformation<Bitmap> {
    private com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    /**
     * Corner radius in pixels at output size, set in the constructor from
     * DensityUtils2.dip2px(context, 6.0F).
     */
    private float radius; //弧度
    /**
     * Corners set true are squared off after the rounded rectangle is drawn; all start false, so
     * every corner is rounded until setSquareCorners is called.
     */
    private boolean topLeft, topRight, bottomLeft, bottomRight;

    public RoundedCornersTransformation2(Context context, float radius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.radius = DensityUtils2.dip2px(context, 6.0F); // 修改弧度大小在这
    }

    @Override
    public com.bumptech.glide.load.engine.Resource<Bitmap> transform(com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width;
        int height;
        //按比例裁剪图片
        if (outWidth > outHeight) {
            // ImageView比率 w>h
            float ratio = (float) outHeight / (float) outWidth;
            // Wider target: keep the full source width and take height = width ×
            // outHeight/outWidth; e.g. a 400×300 source into 200×100 gives a 400×200 crop.
            width = source.getWidth();
            height = (int) ((float) source.getWidth() * ratio);
            // If that height exceeds the source, fit the height instead; e.g. a 400×100 source
            // into 200×100 gives a 200×100 crop.
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) ((float) source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            // ImageView比率 w<h
            float ratio = (float) outWidth / (float) outHeight;
            // Taller target mirrors the wider case: keep full height first, fall back to full
            // width when the derived width is too large.
            height = source.getHeight();
            width = (int) ((float) source.getHeight() * ratio);
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) ((float) source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // ImageView 1:1
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }

        //按裁剪高度与输出高度之比缩放圆角
        float scaleWidth = ((float) height) / outHeight;
        float radius = this.radius * scaleWidth;
        //复用BitmapPool中的Bitamp
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        //圆角
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP repeats edge pixels wherever the shader is sampled outside the source.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Offsets that centre the crop in the source; e.g. a 400×300 source with a 400×200 crop
        // gives ix 0, iy 50, so the shader is shifted up 50 pixels.
        int ix = (source.getWidth() - width) / 2;
        int iy = (source.getHeight() - height) / 2;
        //移动图像 居中
        if (ix != 0 || iy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-ix, -iy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Filling a radius-sized square with the same shader covers the rounded cutout in that
        // corner, restoring a square corner.
        if (topLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (topRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (bottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (bottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // BitmapResource lets Glide return the bitmap to the pool when the resource is released.
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, bitmapPool);
    }

    /**
     * Every instance reports the same id, whatever its radius or square-corner flags.
     */
    @Override
    public String getId() {
        return RoundedCornersTransformation2.class.getName();
    }

    /**
     * 设为 true 的角保持直角，不做圆角处理
     */
    public void setSquareCorners(boolean ztopLeft, boolean ztopRight, boolean zbottomLeft, boolean zbottomRight) {
        // The flags apply only to later transform calls.
        topLeft = ztopLeft;
        topRight = ztopRight;
        bottomLeft = zbottomLeft;
        bottomRight = zbottomRight;
    }
}
