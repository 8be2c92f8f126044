package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The headline preview pager that turns its pages by itself: the same pager as InfiniteViewPager
 * (startAutoScroll / stopAutoScroll).
 */
public class AutoScrollViewPager extends InfiniteViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
