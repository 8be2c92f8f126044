/*
 * A ScrollView that checks, on every scroll change, whether its last child's bottom edge sits
 * exactly at the visible bottom. At the bottom it notifies the BottomListener and asks the
 * attached list view and its ancestors not to intercept touches, so the list receives the drags.
 * Anywhere else it allows interception again. Both setBottomListener and setListView must be
 * called before the first scroll, because both are used here without a null check.
 */
package com.brivetix.jingwei.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyScrollView extends ScrollView {



    private BottomListener bottomListener;

    PullToRefreshListView listView;
    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Example: with a height of 800 and a content bottom of 2000, the listener fires only when
        // scrollY is exactly 1200, and it fires again on each scroll change that lands there.
        if (this.getChildCount() >= 1 && this.getHeight() + this.getScrollY() == this.getChildAt(this.getChildCount() - 1).getBottom()) {
            bottomListener.onBottomReached();
            listView.requestDisallowInterceptTouchEvent(true);

        } else {
            listView.requestDisallowInterceptTouchEvent(false);
        }
    }



    public interface ScrollListener {
        public abstract void onScroll(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }


    public void setBottomListener(BottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }



    public interface BottomListener {
        public abstract void onBottomReached();
    }

    public void setListView(PullToRefreshListView listView) {
        this.listView = listView;
    }



}
