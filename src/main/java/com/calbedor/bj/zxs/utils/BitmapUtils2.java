/*
 * Shrinks Android bitmaps in several ways: resampling with a uniform matrix scale, re-encoding as
 * JPEG at falling quality, sampling at decode time, or cropping the height. Each static method
 * takes a bitmap and returns a new bitmap, or the same instance when its size check passes, and
 * none keeps state. The scale methods compare each side against the square root of a pixel budget,
 * so a bitmap that passes fits inside a square of that area.
 */
package com.calbedor.bj.zxs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils2 {


    /**
     * sqrt(800000) ≈ 894.4, so any side above that triggers scaling by the smaller of the two
     * ratios, which brings the longer side to about 894 and keeps the aspect ratio; e.g. 2000x1000
     * scales by 0.447 to about 894x447. xScale and yScale are only logged.
     */
    public static Bitmap scaleTo800kPixels(Bitmap bitmap) {
        double scalepixels = Math.sqrt(800000);

        Log.i("download", "targetwidth1=" + scalepixels);
        Log.i("download", "targetwidth2=" + bitmap.getWidth());
        if (bitmap.getWidth() > scalepixels || bitmap.getHeight() > scalepixels) {
            // 缩放  参 数要是Float类型
            Matrix matrix = new Matrix();
            float xScale = (float) (scalepixels / bitmap.getWidth());
            float yScale = (float) (scalepixels / bitmap.getHeight());
            Log.i("download", "xScale=" + xScale);
            Log.i("download", "yScale=" + yScale);
            double max = Math.min(scalepixels / bitmap.getWidth(), scalepixels / bitmap.getHeight());

            Log.i("download", "x=" + max);
            matrix.postScale((float) max, (float) max);
            // 得到新的图片
            Bitmap newbitmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = newbitmp;
            Log.i("download", "longpic tag2=" + bitmap.getAllocationByteCount());
        }


        return bitmap;

    }

    /**
     * The threshold is sqrt(200000) ≈ 447.2, but once it is exceeded the scale is a fixed 0.5 on
     * both axes instead of a fit, so 2000x1000 becomes 1000x500, still above the threshold.
     */
    public static Bitmap scaleTo200kPixels(Bitmap bitmap) {
        double scalepixels = Math.sqrt(200000);

        Log.i("download", "targetwidth1=" + scalepixels);
        Log.i("download", "targetwidth2=" + bitmap.getWidth());
        if (bitmap.getWidth() > scalepixels || bitmap.getHeight() > scalepixels) {
            // 缩放  参 数要是Float类型
            Matrix matrix = new Matrix();

            double x = 0.5;
            Log.i("download", "x=" + x);
            matrix.postScale((float) x, (float) x);
            // 得到新的图片
            Bitmap newbitmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = newbitmp;
            Log.i("download", "longpic tag2=" + bitmap.getAllocationByteCount());
        }
        Log.i("download", "targetwidth3=" + bitmap.getWidth());

        return bitmap;

    }

    /**
     * Same fit as scaleTo800kPixels with sqrt(32000) ≈ 178.9; e.g. 800x400 scales by about 0.224
     * to roughly 178x89.
     */
    public static Bitmap scaleTo32kPixels(Bitmap bitmap) {
        double scalepixels = Math.sqrt(32000);


        if (bitmap.getWidth() > scalepixels || bitmap.getHeight() > scalepixels) {
            // 缩放  参 数要是Float类型
            Matrix matrix = new Matrix();
            double max = Math.min(scalepixels / bitmap.getWidth(), scalepixels / bitmap.getHeight());

            matrix.postScale((float) max, (float) max);
            // 得到新的图片
            Bitmap newbitmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = newbitmp;
            Log.i("download", "ImageCompressL tag=" + (bitmap.getAllocationByteCount() / 1000));
        }

        return bitmap;

    }


    /**
     * Uses the 894-pixel threshold of scaleTo800kPixels only to decide whether to act, then halves
     * both sides; 2000x1000 becomes 1000x500.
     */
    public static Bitmap scaleHalfAfterFit(Bitmap bitmap) {
        double scalepixels = Math.sqrt(800000);

        Log.i("download", "targetwidth1=" + scalepixels);
        Log.i("download", "targetwidth2=" + bitmap.getWidth());
        if (bitmap.getWidth() > scalepixels || bitmap.getHeight() > scalepixels) {
            // 缩放  参 数要是Float类型
            Matrix matrix = new Matrix();
            float xScale = (float) (scalepixels / bitmap.getWidth());
            float yScale = (float) (scalepixels / bitmap.getHeight());
            Log.i("download", "xScale=" + xScale);
            Log.i("download", "yScale=" + yScale);
            double max = 0.5;

            Log.i("download", "x=" + max);
            matrix.postScale((float) max, (float) max);
            // 得到新的图片
            Bitmap newbitmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = newbitmp;
            Log.i("download", "longpic tag2=" + (bitmap.getAllocationByteCount() / 1000));
        }


        return bitmap;

    }

    /**
     * 压缩至100kB
     */
    public static Bitmap compressToFileSize(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        // Tries qualities 90, 80 and so on down to 0, stopping at the first encoding whose
        // whole-KB size is 100 or less (anything under 101*1024 bytes passes). If quality 0 is
        // still larger, the loop ends anyway with that encoding.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The decoded bitmap keeps the original dimensions; only the JPEG byte size was bounded,
        // not the decoded pixel memory, and the JPEG round trip drops any alpha channel.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        return bitmap;
    }


    /**
     * 尺寸压缩  应该是固定分辨率这个策略
     */
    public static Bitmap decodeSampledDown(Bitmap image) {
        //先质量压缩一次
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Only one re-encode at quality 80, made when the quality-100 JPEG exceeds 1024 KB; there
        // is no loop here.
        if (baos.toByteArray().length / 1024 > 1024) {  //判断压缩后图片是否大于1M,大于则再压缩一次
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);//这里按80%质量压缩，把压缩后的数据存放到baos中

        }
        //尺寸压缩
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;  //设为 true 表示只解析尺寸，不分配像素内存
        // This bounds-only pass fills outWidth and outHeight without allocating pixels, but it
        // consumes isBm, which is why a fresh stream is built before the real decode.
        BitmapFactory.decodeStream(isBm, null, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        Log.i("download", w + "---------------" + h);
        //这是一个我通过分辨率和长宽比较确定的边界压缩点 不是通用
        float hh = 512f;
        float ww = 512f;
        int be = 1;
        // be is the longer side divided by 512, truncated; e.g. 2048x1536 gives 4 and decodes to
        // 512x384, while images whose longer side is 512 or less keep be at 1.
        if (w > h && w > ww) {
            //如果宽度大的话根据宽度固定大小缩放
            be = (int) (opts.outWidth / ww);
        } else if (w <= h && h > hh) {
            //如果高度高的话根据高度固定大小缩放
            be = (int) (opts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        opts.inSampleSize = be;
        //按采样率重新读入图片
        isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, opts);
        return bitmap;
    }

    public static Bitmap cropToMaxHeight(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.i("download", "width=" + width);
        Log.i("download", "height=" + height);
        Rect rect;
        // Keeps the top strip at full width and caps the height at 2200; e.g. 1080x5000 becomes
        // 1080x2200, and shorter bitmaps keep their full height.
        rect = new Rect(0, 0, width, height > 2200 ? 2200 : height);


        //从原始图片中指定区域裁剪并创建新的位图
        bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());

        return bitmap;
    }

}
