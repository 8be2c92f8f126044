package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The font-size slider of the detail screens: five steps, from smallest (0) to largest (4).
 */
public class FontSliderBar extends SeekBar {
    public FontSliderBar(Context context) {
        this(context, null);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(4);
    }
}
