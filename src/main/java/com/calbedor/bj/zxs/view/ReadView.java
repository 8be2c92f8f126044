/*
 * Declares a TextView subclass that adds no behaviour of its own; each constructor and the
 * onLayout override hand straight to TextView.
 */
package com.calbedor.bj.zxs.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 阅读界面的view
 */

public class ReadView extends TextView {

    public ReadView(Context context) {
        super(context);
    }

    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * TextView's four-argument constructor exists only from API level 21, which this annotation
     * marks.
     */
    @TargetApi(21)
    public ReadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
