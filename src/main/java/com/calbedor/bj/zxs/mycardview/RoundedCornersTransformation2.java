/*
 * Crops the centre of a source bitmap to the requested output aspect ratio and draws it into a
 * pooled bitmap as a rounded rectangle. The radius is given in output pixels and rescaled to the
 * crop inside transform. Flags set by setCorners are read on each transform call and square off
 * the chosen corners; until it is called, all four corners stay round.
 */
package com.calbedor.bj.zxs.mycardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornersTransformation2 implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    private float radius;
    private boolean squareTopLeft;
    private boolean squareTopRight;
    private boolean squareBottomLeft;
    private boolean squareBottomRight;


    /**
     * Takes the pool from the Glide singleton; the pool supplies the output bitmap and backs the
     * returned resource.
     */
    public RoundedCornersTransformation2(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource,  int outWidth,  int outHeight) {
        Bitmap source = resource.get();
        int width;
        int height;
        // Landscape output: first keep the full source width and take a height that matches the
        // ratio; if that height exceeds the source, keep the full height instead. Example: output
        // 200x100 with a 400x300 source gives a 400x200 crop, while a 400x150 source gives
        // 300x150.
        if (outWidth > outHeight) {
            float sk = (float) outHeight / (float) outWidth;
            height = (int) (source.getWidth() * sk);
            width = source.getWidth();
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            // Portrait output mirrors the landscape case with width and height swapped.
            float sk = (float) outWidth / (float) outHeight;
            width = (int) (source.getHeight() * sk);
            height = source.getHeight();
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // Square output: the crop side equals the shorter source side.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }
        // The radius scales by crop height over output height, so it keeps its proportion; a
        // 200-pixel crop for a 100-pixel output doubles it.
        float radius = this.radius * ((float) height / outHeight);

        Bitmap result = bitmapPool.get( width,  height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);

        // These are the centre offsets of the crop within the source. Translating the shader by
        // their negatives makes canvas pixel (0,0) sample source pixel (x,y); for example, y =
        // (300-200)/2 = 50.
        int x = (source.getWidth() - width) / 2;
        int y = (source.getHeight() - height) / 2;
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);


        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        //绘制圆角矩形
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Each flagged corner is redrawn as a radius-sized square with the same shader, which
        // fills the rounded cutout with source pixels.
        if (squareTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (squareBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (squareBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        return null;
    }


    public void setCorners( boolean squareTopLeft,  boolean squareTopRight, boolean squareBottomLeft, boolean squareBottomRight) {
        this.squareTopLeft = squareTopLeft;
        this.squareTopRight = squareTopRight;
        this.squareBottomLeft = squareBottomLeft;
        this.squareBottomRight = squareBottomRight;
    }

}
