/*
 * Scales pager pages by their distance from the centre: the centred page grows to 1.2, and pages
 * one or more widths to the right stay at 1.0.
 */
package com.calbedor.bj.zxs.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * VP 变化效果
 */

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private final static float MIN_SCALE = 1.0f;
    private final static float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 1) {
            // The scale is linear in distance, e.g. position 0 gives 1.2 and position 0.5 gives
            // 1.1; positions below -1 also land here, so -2 gives 0.8.
            final float scale = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);

            page.setScaleX(scale);
            if (position > 0) {
                // Shifts side pages toward the centre by twice their scale in pixels, e.g. 2.2 px
                // at position 0.5; position 0 keeps its current translation.
                page.setTranslationX(-scale * 2);
            } else if (position < 0) {
                page.setTranslationX(scale * 2);
            }
            page.setScaleY(scale);

        } else {

            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
