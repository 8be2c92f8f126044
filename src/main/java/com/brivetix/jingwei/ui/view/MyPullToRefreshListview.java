/*
 * A PullToRefreshListView subclass that adds no behaviour; each of its three constructors passes
 * its arguments unchanged to the matching library constructor.
 */
package com.brivetix.jingwei.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyPullToRefreshListview extends PullToRefreshListView {


    public MyPullToRefreshListview(Context context) {
        super(context);
    }

    public MyPullToRefreshListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPullToRefreshListview(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }
}
