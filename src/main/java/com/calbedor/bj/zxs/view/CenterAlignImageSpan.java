package com.calbedor.bj.zxs.view;

import android.graphics.drawable.Drawable;

/**
 * An image span centred on the text line: the same span as CenteredImageSpan.
 */
public class CenterAlignImageSpan extends CenteredImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }
}
