package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The rolling bulletin headline strip: a ViewFlipper whose item views KbRollAdapter creates.
 */
public class KbRollView extends ViewFlipper {
    public KbRollView(Context context) {
        super(context);
    }

    public KbRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
