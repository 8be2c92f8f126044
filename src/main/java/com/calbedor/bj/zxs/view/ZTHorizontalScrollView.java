/*
 * Horizontal scroll view that, once linked to an activity, three reference views and an edge
 * offset, checks on each scroll change whether the content has reached its start or its end. The
 * two setup methods store the same five values: one takes any Activity and the other a
 * BaseActivity. A setup method must run before the first scroll, because onScrollChanged and
 * checkScrollEdge call activity.isFinishing() with no null check.
 */
package com.calbedor.bj.zxs.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import app.base.BaseActivity;

public class ZTHorizontalScrollView extends HorizontalScrollView {
    private View firstView;
    private View secondView;
    private View thirdView;

    private Activity activity;
    //边界偏移
    private int edgeOffset = 0;


    public ZTHorizontalScrollView(Context context) {
        super(context);
    }

    public ZTHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setupWithActivity(Activity activity, int edgeOffset, View firstView, View secondView, View thirdView) {
        //关联对象
        this.activity = activity;
        this.edgeOffset = edgeOffset;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public void setupWithDelegate(BaseActivity activity, int edgeOffset, View firstView, View secondView, View thirdView) {
        //关联对象
        this.activity = activity;
        this.edgeOffset = edgeOffset;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public void checkScrollEdge() {
        // Returns as soon as the activity is finishing, so no views are read during teardown.
        if (activity.isFinishing()) {
            return;
        }
        if (firstView == null) {
            return;
        }
        // Passing 0 for both specs means UNSPECIFIED, so the view measures at its content's
        // natural size before getMeasuredWidth is compared below.
        measure(0, 0);
        //滚动到头
        int edgeLeft = getLeft();
        if (edgeLeft == 0) {

            return;
        }
        int edgeRight = getRight();

        if (edgeRight == getMeasuredWidth() - edgeOffset) {

        }
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs the layout-based check first, then the check on the scroll offset below.
        checkScrollEdge();
        //防止流程先执行完，activity也finish了的情况
        if (activity.isFinishing()) {
            return;
        }
        if (firstView == null) {
            return;
        }
        if (secondView == null) {
            return;
        }
        if (thirdView == null) {
            return;
        }
        //滚动到头
        if (l == 0) {
            return;
        }
        // Works out the remaining distance from the linked views and the new offset l, e.g. first
        // width 300, second width 200, third left 100 and l 550 give 50, which equals an
        // edgeOffset of 50.
        int delta = firstView.getWidth() - l + secondView.getWidth() + thirdView.getLeft();
        //滚到最后
        if (delta == edgeOffset) {

        }
    }
}
