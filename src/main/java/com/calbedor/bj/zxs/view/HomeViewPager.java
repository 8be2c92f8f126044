/*
 * ViewPager whose swiping can be turned off with setCanScroll and whose one-argument
 * setCurrentItem jumps to the page without animation.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HomeViewPager extends ViewPager {
    private boolean canScroll=true;
    public HomeViewPager(Context context) {
        super(context);
    }
    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item,false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is off, touches are neither intercepted nor handled, so swipes never
        // change the page, but child views still get them and setCurrentItem still works.
        if(canScroll){
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(canScroll){
            return super.onTouchEvent(ev);
        }else{
            return false;
        }
    }

    public void setCanScroll(boolean enable){
        canScroll=enable;
    }
}
