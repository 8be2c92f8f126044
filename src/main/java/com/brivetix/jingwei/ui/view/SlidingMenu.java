/*
 * A horizontal scroll view whose single LinearLayout child holds a menu followed by the content.
 * Both are sized on the first measure so that scroll position 0 shows the menu and scroll position
 * menuWidth shows the content. Interception is declined while locked, or whenever the total
 * vertical movement exceeds the horizontal, so vertical gestures reach the children. On release
 * the view snaps open or closed by how far it is scrolled, a rightward swipe opens it, and the
 * slide listener fires once when a drag first scrolls past a small threshold.
 */
package com.brivetix.jingwei.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.ScreenUtils;

public class SlidingMenu extends HorizontalScrollView {
    /** 滑动菜单宽度偏差量 */
    private int attrOffset;

    private boolean menuOpen;
    private int menuHalfWidth;
    private int menuWidth;

    float upX;
    float moveY;
    float moveX;
    SlideListener slideListener;
    float downX;
    float downY;

    boolean locked = false;

    /**     * 第一次调整过大小了，禁止重复调整到onLayout方法中执行     */
    private boolean laidOut;

    private int screenWidth;



    /**     * 菜单开始滑动时的监听，只回调一次     */
    public static abstract class SlideListener {
        public abstract void onSlideStarted();
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = ScreenUtils.getScreenWidth(context);
        //获取自定义属性注入
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.SlidingMenu, defStyle, 0);
        // Only index 0 is handled, and it sets attrOffset to 0, which is also its default.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    attrOffset = 0;
                    break;
            }
        }
        a.recycle();
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context) {
        this(context, null);
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Widths are forced only until the first changed layout. Example: with attrOffset 0 on a
        // 1080 px screen, the menu and the content are each 1080 px wide and menuHalfWidth is 540.
        if (!laidOut) {
            //让menu刚好在屏幕外
            LinearLayout linearLayout = ((LinearLayout) this.getChildAt(0));
            ViewGroup menu = (ViewGroup) linearLayout.getChildAt(0);
            ViewGroup content = ((ViewGroup) linearLayout.getChildAt(1));
            menuWidth = screenWidth - attrOffset;
            menuHalfWidth = menuWidth / 2;
            menu.getLayoutParams().width = menuWidth;
            content.getLayoutParams().width = screenWidth;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // After this flag is set, later measures leave the children's widths as they are.
        if (changed) {
            //标记已完成首次布局
            laidOut = true;
        }

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // super runs first so that the scroll view's own drag tracking sees every event, even when
        // the result is overridden below.
        boolean result = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!locked) {
                    moveY = 0;
                    moveX = 0;
                    downX = e.getX();
                    downY = e.getY();
                } else {
                    return false;
                }


                break;
            case MotionEvent.ACTION_MOVE:
                if (!locked) {
                    float x = e.getX();
                    float y = e.getY();

                    // The distances add up step by step and downX and downY move to the latest
                    // point, so moveX and moveY hold the total path lengths since the down event.
                    moveX += Math.abs(x - downX);
                    moveY += Math.abs(y - downY);
                    downX = x;
                    downY = y;
                    // A mostly vertical gesture is declined so that vertically scrolling children
                    // can handle it.
                    if (moveX < moveY) {
                        return false;
                    }
                } else {
                    return false;
                }



                break;
        }
        return result;
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean result;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveY = 0;
                moveX = 0;
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With menuHalfWidth 540 the threshold is 67 px of scroll; the listener is cleared
                // after the call, so it fires once per setSlideListener.
                if (getScrollX() > menuHalfWidth / 8) {
                    if (slideListener != null) {
                        slideListener.onSlideStarted();
                        slideListener = null;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                upX = e.getX();
                float upY = e.getY();
                moveX += Math.abs(upX - downX);
                moveY += Math.abs(upY - downY);
                // Snaps by position: a scrollX above a quarter of the menu width (270 for 540)
                // closes the menu, and anything else opens it.
                if (getScrollX() > menuHalfWidth / 2) {
                    closeMenu();
                    menuOpen = false;
                } else {
                    openMenu();
                    menuOpen = true;
                }

                // A rightward swipe longer than menuHalfWidth/8 that was mostly horizontal opens
                // the menu after the snap, even if the snap chose to close it.
                if (upX - downX > menuHalfWidth / 8 && moveX > moveY) {

                    openMenu();

                }
                downX = upX;
                downY = upY;
                // Returning without calling super skips the scroll view's own fling, so only the
                // snap animation runs.
                return true;


        }
        result = super.onTouchEvent(e);
        return result;
    }

    /**     * 打开菜单     */
    public void openMenu() {
        smoothScrollTo(0, 0);
    }

    /**     * 关闭菜单     */
    public void closeMenu() {
        smoothScrollTo(menuWidth, 0);
    }

    /**
     * Once locked, onInterceptTouchEvent declines every down and move event and leaves those
     * gestures to the children.
     */
    public void lock() {
        locked = true;
    }


}
