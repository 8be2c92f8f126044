/*
 * Changes how long a ViewPager's page scroll takes. It replaces the pager's private mScroller
 * field, found by reflection, with a FixedSpeedScroller set to the given duration.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.calbedor.bj.zxs.view.FixedSpeedScroller;

import java.lang.reflect.Field;

public class ViewPagerUtils {

    /**
     * Holds the scroller made by the most recent call, shared across all pagers.
     */
    private static FixedSpeedScroller mScroller;

    public static void setViewPagerScrollSpeed(Context context, ViewPager viewPager,int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            mScroller = new FixedSpeedScroller(context, new AccelerateInterpolator());
            //设置ViewPager滚动的时间
            mScroller.setScrollDuration(duration);
            scroller.set(viewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
