/*
 * Sizes a ViewPager's height to the page that is currently selected. Callers register one view per
 * position through setObjectForPosition or setViewForPosition. The page-change listener stores the
 * selected position and asks for a new layout. onMeasure then measures the registered view with
 * unbounded height and fixes the pager to that height.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager whose height follows the page shown: each page's fragment registers its root view
 * for its position, and the pager measures itself to that view when the page changes.
 */
public class CustomViewpager extends ViewPager {

    /**
     * Keyed by page position. A second registration for the same position replaces the first view.
     */
    private final Map<Integer, View> pageViews = new HashMap<>();
    /**
     * Starts at 0, so until the first page change the view registered for position 0 decides the
     * height.
     */
    private int current;

    public CustomViewpager(Context context) {
        this(context, null);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                // Without this the pager would keep the previous page's height until some other
                // change triggered a layout.
                requestLayout();
            }
        });
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    public void setViewForPosition(View view, int position) {
        setObjectForPosition(view, position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(current);
        if (page != null) {
            // UNSPECIFIED lets the page report its full content height instead of being squeezed
            // into the pager's current height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight();
            // A zero height, such as a page not yet laid out, leaves the parent's height spec in
            // place.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
