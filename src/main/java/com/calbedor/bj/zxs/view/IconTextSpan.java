package com.calbedor.bj.zxs.view;

import android.content.Context;

import com.brivetix.jingwei.R;

/**
 * The small rounded tag label before a title (TagSpan); without a text colour the tag is white.
 */
public class IconTextSpan extends TagSpan {

    public IconTextSpan(Context context, int bgColorRes, String text) {
        this(context, bgColorRes, text, R.color.white);
    }

    public IconTextSpan(Context context, int bgColorRes, String text, int textColorRes) {
        super(context, bgColorRes, text, textColorRes);
    }
}
