// Stand-in for hedan's TextViewDrawable (com.hedan.textdrawablelibrary.TextViewDrawable): a TextView whose compound
// drawables are drawn at the height of one line of its text instead of their own size.
package com.hedan.textdrawablelibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewDrawable extends TextView {
    public TextViewDrawable(Context context) {
        this(context, null);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fitDrawables();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        fitDrawables();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        fitDrawables();
    }

    private void fitDrawables() {
        Drawable[] drawables = getCompoundDrawables();
        int size = getLineHeight();
        boolean changed = false;
        for (Drawable d : drawables) {
            if (d == null || size <= 0) {
                continue;
            }
            int w = d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                    ? size * d.getIntrinsicWidth() / d.getIntrinsicHeight() : size;
            if (d.getBounds().width() != w || d.getBounds().height() != size) {
                d.setBounds(0, 0, w, size);
                changed = true;
            }
        }
        if (changed) {
            super.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }
}
