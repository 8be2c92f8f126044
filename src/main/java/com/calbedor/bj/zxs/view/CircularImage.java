package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calbedor.bj.zxs.wigdet.CircularImageView;

/**
 * The round avatar view under the name most layouts and holders use: the same view as
 * wigdet.CircularImageView.
 */
public class CircularImage extends CircularImageView {
    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
