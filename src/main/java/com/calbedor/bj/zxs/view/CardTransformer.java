/*
 * Scales and shifts the pages of a ViewPager so that the page at the centre is enlarged by up to
 * 1.2 times.
 */
package com.calbedor.bj.zxs.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE=1.0f;
    private static final float MAX_SCALE=1.2f;
    @Override
    public void transformPage(View page, float position) {
        if(position<=1.0f){
            // The scale is 1.0 plus (1 − |position|) × 0.2. For example, position 0 gives 1.2,
            // ±0.5 gives 1.1 and ±1 gives 1.0. Positions below −1 also pass the test above, so
            // −1.5 gives 0.9.
            float scaleFactor=MIN_SCALE+(1-Math.abs(position))*(MAX_SCALE-MIN_SCALE);
            page.setScaleX(scaleFactor);
            if(position>0){
                // Pages to the right of centre move left by 2 to 2.4 pixels, and pages to the left
                // move right by the same amount.
                page.setTranslationX(-scaleFactor*2);
            }else if(position<0){
                page.setTranslationX(scaleFactor*2);
            }
            page.setScaleY(scaleFactor);
        }else{
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }

}
