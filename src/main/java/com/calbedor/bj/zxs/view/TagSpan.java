/*
 * Replaces its spanned characters with a rounded label. getSize reserves the label width plus a
 * right margin on the line, and draw paints the background and text into that space. Both size the
 * tag text at 11sp on the paint they are given. Each then restores the paint's original size, and
 * draw also restores its colour, so the title text after the span is unchanged. Colours are
 * resolved from resources once, in the constructor.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

/**
 * Replaces the character it spans with a small rounded label: the tag text in textColor on a
 * bgColor background (colour resources), followed by a little space before the title.
 */
public class TagSpan extends ReplacementSpan {
    private final String text;
    private final int bgColor;
    private final int textColor;
    private final float radius;
    private final float paddingH;
    private final float marginRight;
    private final float textSize;

    public TagSpan(Context context, int bgColorRes, String text, int textColorRes) {
        // A null text becomes empty, which leaves a label made only of padding: 6dp wide.
        this.text = text == null ? "" : text;
        this.bgColor = ContextCompat.getColor(context, bgColorRes);
        this.textColor = ContextCompat.getColor(context, textColorRes);
        float density = context.getResources().getDisplayMetrics().density;
        this.radius = 2 * density;
        this.paddingH = 3 * density;
        this.marginRight = 4 * density;
        // scaledDensity follows the user's font-size setting, while the dp sizes above do not.
        this.textSize = 11 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    private float labelWidth(Paint paint) {
        // The paint is shared with the surrounding text, so its size must be put back after
        // measuring.
        float old = paint.getTextSize();
        paint.setTextSize(textSize);
        // Example at density 2: text 40 px wide gives 40 + 2 × 6 = 52 px.
        float w = paint.measureText(text) + 2 * paddingH;
        paint.setTextSize(old);
        return w;
    }

    @Override
    public int getSize(Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
        // Continuing the example, 52 + 8 px margin = 60. Rounding up keeps the label from being
        // clipped. fm is left untouched, so the line height comes from the surrounding text.
        return (int) Math.ceil(labelWidth(paint) + marginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float oldSize = paint.getTextSize();
        float width = labelWidth(paint);
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // The label is centred on the whole line box from top to bottom, not on the baseline y.
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - textHeight / 2f, x + width, centerY + textHeight / 2f);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // Subtracting half of (ascent + descent) puts the glyphs' middle on centerY. Example:
        // ascent −30 and descent 8 give a baseline at centerY + 11.
        canvas.drawText(text, x + paddingH, centerY - (metrics.ascent + metrics.descent) / 2f, paint);
        paint.setColor(oldColor);
        paint.setTextSize(oldSize);
    }
}
