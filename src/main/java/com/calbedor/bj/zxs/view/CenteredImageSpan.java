/*
 * Draws an image span centred on the middle of the text line instead of sitting on the baseline,
 * by working out a vertical offset from the paint's font metrics and translating the canvas while
 * the drawable draws.
 */
package com.calbedor.bj.zxs.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Bitmap b) {
        super(b);
    }

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 图片相对文字行垂直居中
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;

        // save and restore keep the translation from shifting anything drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
