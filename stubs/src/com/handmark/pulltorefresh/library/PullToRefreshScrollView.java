// Stand-in for Chris Banes PullToRefresh's pull-to-refresh ScrollView (com.handmark.pulltorefresh.library.PullToRefreshScrollView).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView view = new ScrollView(context, attrs);
        // Generated id here; the library uses its own fixed resource id.
        view.setId(View.generateViewId());
        return view;
    }

    /** Children declared inside this view in a layout go into the inner ScrollView. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getRefreshableView() != null && getChildCount() >= 3) {
            // Index is dropped here; the library passes it on.
            getRefreshableView().addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }
}
