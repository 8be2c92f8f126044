package com.calbedor.bj.zxs.view;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span with the given vertical alignment (DynamicDrawableSpan.ALIGN_BOTTOM, ALIGN_BASELINE,
 * or 2 for centred).
 */
public class AlignedImageSpan extends ImageSpan {

    public AlignedImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
