/*
 * A ViewPager that shares drag gestures with the zoomable TouchImageView assigned to it. While
 * that image is at its initial scale, or is panned to the edge in the direction of a horizontal
 * drag, events go to normal paging. Otherwise the pager neither intercepts nor handles them,
 * leaving them to the image. getDragDelta records the DOWN point and measures later MOVE and UP
 * events against it, so it must see DOWN first. With no touchImageView set, every event is
 * declined.
 */
package com.calbedor.bj.zxs.view.imageshow;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ImageShowViewPager extends ViewPager { 
    public TouchImageView touchImageView;
    public ImageShowViewPager(Context context) {
        super(context);
    }
    
    public ImageShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
   

    /**
     * Returns the x and y offset of the first pointer from the last DOWN, or null for DOWN and any
     * other action. For example, DOWN at (100,50) followed by MOVE to (60,52) gives {-40, 2}.
     */
    private float[] getDragDelta(MotionEvent ev) {
        int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastDownPoint = new PointF(ev.getX(0), (ev.getY(0)));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			PointF touchPoint = new PointF(ev.getX(0), (ev.getY(0)));
			
			float[] re = {touchPoint.x - lastDownPoint.x, touchPoint.y - lastDownPoint.y};
			
			return re;
		}
        return null;
    }
    
    
    /**
     * 上次DOWN时的点
     */
    PointF lastDownPoint;

    /**
     * moved为负数是向左滑动，否则向右滑动。
     * 图片处于初始缩放时交由ViewPager处理；
     * 向左滑动且图片已到右边缘，或向右滑动且图片已到左边缘时，也交由ViewPager处理。
     */
    
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
          // UP is always passed to the superclass first, so the pager sees the gesture end even
          // when the checks below decline the event.
          if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
              super.onInterceptTouchEvent(ev);
          }
          
          float[] moved = getDragDelta(ev);
          if (touchImageView != null) {
              if (touchImageView.isAtInitialScale()) {
                  return super.onInterceptTouchEvent(ev);
              }
              else if (moved != null && touchImageView.atRightEdge
                      && moved[0] < 0.0f) {
                  return super.onInterceptTouchEvent(ev);
              }
              else if (moved != null && touchImageView.atLeftEdge
                      && moved[0] > 0.0f) {
                  return super.onInterceptTouchEvent(ev);
              }
              else if (moved == null
                      && (touchImageView.atLeftEdge || touchImageView.atRightEdge)) {
                  // A null delta here means a non-move action, such as DOWN or an extra pointer.
                  // It goes to the pager whenever the image sits at either edge.
                  return super.onInterceptTouchEvent(ev);
              }
          }
        // Returning false while the image is zoomed away from the relevant edge keeps the pager
        // from taking the pan.
        return false;
    }
    
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	// Mirrors the interception rules for events delivered to the pager itself, including the
    	// unconditional pass-through of UP.
    	if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            super.onTouchEvent(ev);
        }
        
        float[] moved = getDragDelta(ev);
        if (touchImageView != null) {
            if (touchImageView.isAtInitialScale()) {
                return super.onTouchEvent(ev);
            }
            else if (moved != null && touchImageView.atRightEdge
                    && moved[0] < 0.0f) {
                return super.onTouchEvent(ev);
            }
            else if (moved != null && touchImageView.atLeftEdge
                    && moved[0] > 0.0f) {
                return super.onTouchEvent(ev);
            }
            else if (moved == null
                    && (touchImageView.atLeftEdge || touchImageView.atRightEdge)) {
                return super.onTouchEvent(ev);
            }
        }
        return false;
    }
}
