/*
 * Shrinks ViewPager pages as they move away from the centre and shifts them sideways. Position 0
 * is the centred page and ±1 are its neighbours; the page is scaled about its own centre.
 */
package com.calbedor.bj.zxs.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float PIVOT_RATIO = 0.5f;

    @Override
    public void transformPage(View view, float v) {
        // 仅在 v 为 NaN 时跳过
        if (!(v >= -1 || v <= 1)) {
            return;
        }
        float height = view.getHeight();
        float width = view.getWidth();
        // 缩小比例
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(v));
        // 偏移
        float yOffset = height * (1 - scaleFactor) / 2;
        float xOffset = width * (1 - scaleFactor) / 2;

        // 对齐中心
        view.setPivotY(height * PIVOT_RATIO);
        view.setPivotX(width * PIVOT_RATIO);

        // With width 1080, height 1920 and scale 0.85, xOffset is 81 and yOffset is 144. A page
        // right of centre then shifts by -81 + 72 = -9 pixels; at v = 0 both offsets are 0.
        if (v < 0) {
            // 这相邻的左右页面向后偏移，不影响当前页面
            view.setTranslationX(xOffset - yOffset / 2);
        } else {
            // 这相邻的左右页面向前偏移，不影响当前页面
            view.setTranslationX(-xOffset + yOffset / 2);
        }
        // 缩放
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }
}
