/*
 * Encodes a string as a black-on-white QR bitmap sized from a dp width, trims ZXing's quiet zone
 * and rebuilds it with a chosen margin, then optionally centers a logo scaled to at most a quarter
 * of the code. createQrCode runs the steps in order; cropWithMargin and overlayLogo each return
 * new objects rather than changing their inputs. A WriterException gives null.
 */
package com.calbedor.bj.zxs.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils2 {
    public static  Bitmap createQrCode(String qrCodeStr, Bitmap logo, View containerView, int qrWidth, int margin){
        try {

            // qrWidth is in dp; the cast truncates the pixel value, and height equals width so the
            // code is square.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    qrWidth, containerView.getResources()
                            .getDisplayMetrics());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    qrWidth, containerView.getResources()
                            .getDisplayMetrics());

            QRCodeWriter writer = new QRCodeWriter();
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // UTF-8 lets non-ASCII text encode; the requested size is a minimum, so the matrix may
            // come back larger.
            BitMatrix bitMatrix = writer.encode(qrCodeStr, BarcodeFormat.QR_CODE, width, height, hints);
            // After this the size is the enclosing rectangle plus twice the margin, no longer the
            // requested pixel size.
            bitMatrix = cropWithMargin(bitMatrix,margin);//裁掉多余白边，再按margin添加一圈白边
            int[] pixels = new int[bitMatrix.getWidth() * bitMatrix.getHeight()];
            for (int y = 0; y < bitMatrix.getHeight(); y++) {
                for (int x = 0; x < bitMatrix.getWidth(); x++) {
                    // Set modules become opaque black and clear ones opaque white, stored row by
                    // row.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * bitMatrix.getWidth() + x] = 0xff000000;
                    } else {
                        pixels[y * bitMatrix.getWidth() + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(),
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, bitMatrix.getWidth(), 0, 0,
                    bitMatrix.getWidth(), bitMatrix.getHeight());

            // A null logo skips the overlay.
            if (logo != null) {
                bitmap = overlayLogo(bitmap, logo);//叠加logo到二维码上
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 给二维码的bitmap叠加上logo
     *
     * @param twoBitMap
     * @param logoBitmap
     * @return
     */
    public static Bitmap overlayLogo(Bitmap twoBitMap , Bitmap logoBitmap){

        // A null input returns the code bitmap unchanged.
        if(twoBitMap == null || logoBitmap==null) return twoBitMap;

        int width = twoBitMap.getWidth();
        int height = twoBitMap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        float maxLogoSize = (1*1.0f/4)*width;
        // The smaller ratio keeps the logo within a quarter of both sides; a 400x400 code with a
        // 200x100 logo gives min(0.5, 1.0), so 0.5 and a 100x50 logo.
        float ratio = Math.min(maxLogoSize/logoWidth,(1*1.0f/4)*height/logoHeight);


        Bitmap twoBarCodeBitMap= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(twoBarCodeBitMap);
        canvas.drawBitmap(twoBitMap, 0, 0, null);

        Matrix m = new Matrix();//变换使用
        m.postScale(ratio, ratio);//缩放
        // Integer division centers it: here (400-100)/2 = 150 and (400-50)/2 = 175.
        m.postTranslate((width-(int)(logoWidth*ratio))/2, (height-(int)(logoHeight*ratio))/2);
        canvas.drawBitmap(logoBitmap, m, null);
        return twoBarCodeBitMap;

    }

    /**
     * 距离obv框的margin
     * @param obv
     * @param margin
     * @return
     */
    private static BitMatrix cropWithMargin(BitMatrix obv, int margin){//截取二维码的绘制区域,增加一圈白边
        int doubleMargin = margin * 2;
        // getEnclosingRectangle returns left, top, width and height of the set modules; margin 4
        // around a 100-wide rectangle gives 108.
        int[] tempEnclosingRectangle = obv.getEnclosingRectangle();
        int outputWidth = tempEnclosingRectangle[2]+doubleMargin;
        int outputHeight = tempEnclosingRectangle[3]+doubleMargin;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        output.clear();

        // Copies each module into the inner area shifted by margin, leaving the border ring clear
        // and therefore white.
        for (int i = margin; i < outputWidth-margin; i++) {
            for (int j = margin; j < outputHeight-margin; j++) {
                if (obv.get(i - margin + tempEnclosingRectangle[0], j - margin + tempEnclosingRectangle[1])) {
                    output.set(i, j);
                }
            }
        }

        return output;
    }
}
