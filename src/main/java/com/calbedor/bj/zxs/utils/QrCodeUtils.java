/*
 * Turns ZXing bit matrices into Android bitmaps: plain QR codes, QR codes with a centred logo, and
 * CODE_128 barcodes with an optional text caption. Each encoder fills an int pixel array row by
 * row with opaque black or white, then copies it into an ARGB_8888 bitmap. The logo path passes
 * the finished QR bitmap to overlayBitmap. The captioned barcode path builds the bars with
 * encodeAsBitmap and the caption with createTextBitmap, then stacks them with combineBitmaps.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * 白色部分点的颜色值
     */
    private static final int WHITE = 0xFFFFFFFF;
    /**
     * 黑色部分点的颜色值
     */
    private static final int BLACK = 0xFF000000;

    /**
     * 在二维码中间添加Logo图案
     *
     * @param src   二维码
     * @param overBmp ：logo的bitmap
     * @return
     */
    public static Bitmap overlayBitmap(Bitmap src, Bitmap overBmp) {
        if (src == null || overBmp == null) {
            // A missing logo returns the QR bitmap unchanged; a missing source returns null.
            return src;
        }
        //二维码的采样尺寸
        int[] sampleSize = new int[2];
        sampleSize[0] = src.getWidth();
        sampleSize[1] = src.getHeight();
        //logo缩放到二维码尺寸的五分之一
        int[] sampleLogoSize = new int[2];
        sampleLogoSize[0] = overBmp.getWidth();
        sampleLogoSize[1] = overBmp.getHeight();
        // The scale fits the logo within one fifth of each dimension and keeps its aspect ratio.
        // For a 500x500 code and a 200x100 logo, min(100/200, 100/100) = 0.5, which gives a 100x50
        // logo.
        float scale = Math.min(sampleSize[0] * 1.0f / 5 / sampleLogoSize[0], sampleSize[1] * 1.0f / 5 / sampleLogoSize[1]);

        // Drawing onto a new bitmap leaves src itself unmodified.
        Bitmap result = Bitmap.createBitmap(sampleSize[0], sampleSize[1], Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(result);
        cv.drawBitmap(src, 0, 0, null);

        //缩放logo
        Matrix matrix = new Matrix();
        // Scaling is posted before translating, so the centring offsets use the scaled size. In
        // the example the offsets are (500-100)/2 = 200 and (500-50)/2 = 225.
        matrix.postScale(scale, scale);
        //移动到二维码的中间位置
        matrix.postTranslate((sampleSize[0] - (int) (sampleLogoSize[0] * scale)) / 2, (sampleSize[1] - (int) (sampleLogoSize[1] * scale)) / 2);
        cv.drawBitmap(overBmp, matrix, null);
        return result;
    }

    /**
     * 生成条形码
     */
    public static Bitmap createBarcode(Context mContext, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        Bitmap ruseltBitmap = null;

        BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

        // With a caption, the text bitmap is 40px wider than the barcode and sits directly below
        // it at y = desiredHeight.
        if (displayCode) {
            // encodeAsBitmap returns null on WriterException, and combineBitmaps then returns null
            // too.
            Bitmap barcodeBitmap = encodeAsBitmap(contents, barcodeFormat, desiredWidth, desiredHeight);
            Bitmap codeBitmap = createTextBitmap(contents, desiredWidth + 40, desiredHeight, mContext);
            ruseltBitmap = combineBitmaps(barcodeBitmap, codeBitmap, new PointF(0, desiredHeight));
        } else {
            ruseltBitmap = encodeAsBitmap(contents, barcodeFormat, desiredWidth, desiredHeight);
        }

        return ruseltBitmap;
    }

    /**
     * 条形码的编码类型
     */
    protected static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight) {

        // These locals shadow the class constants and hold the same values.
        final int WHITE = 0xFFFFFFFF;
        final int BLACK = 0xFF000000;

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = null;
        try {
            // Null hints use ZXing defaults. A one-dimensional matrix can come back wider than
            // requested, so the pixel array follows the matrix's own size.
            result = writer.encode(contents, format, desiredWidth, desiredHeight, null);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major layout: pixel (x, y) is stored at y * width + x.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    protected static Bitmap combineBitmaps(Bitmap first, Bitmap second, PointF fromPoint) {
        if (first == null || second == null || fromPoint == null) {
            return null;
        }
        // The canvas is as wide as the wider of the two placed images. first is drawn 20px from the left, and
        // second goes wherever fromPoint says.
        int width = Math.max(first.getWidth() + 20, (int) fromPoint.x + second.getWidth());
        // Height is the sum of both heights whatever fromPoint.y is. When fromPoint.y equals
        // first's height, as in createBarcode, second ends exactly at the bottom edge.
        int height = first.getHeight() + second.getHeight();
        // Pixels that are not drawn stay transparent. ARGB_4444 stores 16 bits per pixel.
        Bitmap combined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(combined);
        // For a 300px barcode and a 340px caption, first spans x 20 to 320 and the canvas is
        // max(320, 340) = 340 wide.
        canvas.drawBitmap(first, 20, 0, null);
        canvas.drawBitmap(second, fromPoint.x, fromPoint.y, null);
        canvas.save();
        canvas.restore();
        return combined;
    }

    protected static Bitmap createTextBitmap(String text, int w, int h, Context mContext) {

        TextView txt = new TextView(mContext);
        txt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txt.setText(text);
        // setHeight and setWidth fix the view's exact size, so the unspecified measure below still
        // gives w by h.
        txt.setHeight(h);
        txt.setGravity(Gravity.CENTER_HORIZONTAL);
        txt.setWidth(w);
        txt.setDrawingCacheEnabled(true);
        txt.setTextColor(Color.BLACK);
        txt.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        txt.layout(0, 0, txt.getMeasuredWidth(), txt.getMeasuredHeight());
        // The drawing cache needs the measure and layout above; without them the view would have
        // zero size.
        txt.buildDrawingCache();
        return txt.getDrawingCache();
    }

    /**
     * 生成二维码
     *
     * @param content
     * @param widthPix
     * @param heightPix
     * @return
     */
    public static Bitmap createQrCode(String content, int widthPix, int heightPix) {
        Bitmap bitmap = null;
        try {
            if (content == null || "".equals(content)) {
                return null;
            }

            if (content.length() < 1) {
                return null;
            }

            // 配置参数
            Hashtable hst = new Hashtable();
            // The UTF-8 charset lets non-ASCII text such as Chinese be encoded. MARGIN 1 keeps a
            // one-module quiet zone around the symbol.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.MARGIN, "1");

            // QRCodeWriter scales the symbol up to at least the requested size, so reading (x, y)
            // inside widthPix by heightPix stays within the matrix.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            int[] pixels = new int[widthPix * heightPix];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = BLACK;
                    } else {
                        pixels[y * widthPix + x] = WHITE;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

        } catch (WriterException e) {
            // On encoding failure the trace is printed and null is returned, because bitmap is
            // still unset.
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap createQrCodeWithLogo(String content, int widthPix, int heightPix, Bitmap bmp) {
        Bitmap bitmap = null;
        try {
            if (content == null || "".equals(content)) {
                return null;
            }

            if (content.length() < 1) {
                return null;
            }

            // 配置参数
            Hashtable hst = new Hashtable();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Uses a two-module quiet zone, while createQrCode uses one.
            hst.put(EncodeHintType.MARGIN, "2");

            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            int[] pixels = new int[widthPix * heightPix];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = BLACK;
                    } else {
                        pixels[y * widthPix + x] = WHITE;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            // A null logo leaves the plain QR bitmap.
            bitmap = overlayBitmap(bitmap, bmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
