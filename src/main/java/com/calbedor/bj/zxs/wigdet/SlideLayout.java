/*
 * A swipe-to-reveal row: the child with id content fills the layout, and the child with id menu is
 * placed just to its right. Scrolling the whole layout horizontally between 0 and the menu width
 * reveals the menu. onInterceptTouchEvent records the down point and takes over a gesture once it
 * is clearly horizontal. onTouchEvent then drags scrollX within that range, and on release snaps
 * open or closed through a Scroller that computeScroll steps frame by frame. The listener is told
 * of opening, closing and drag starts.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.brivetix.jingwei.R;

import com.calbedor.bj.zxs.utils.LogUtils;

public class SlideLayout extends FrameLayout {

    /**
     * Scroller
     */
    private Scroller scroller;
    /**
     * Both children are looked up by id in onFinishInflate and must exist before measuring, or
     * onMeasure throws NullPointerException.
     */
    private View contentView;
    private View menuView;

    /**
     * downX/downY hold the ACTION_DOWN point and are used for direction and the 6 px threshold;
     * lastX holds the previous move's X, so each move scrolls only by the increment.
     */
    private float downX;
    private float lastX;
    private float downY;
    private float lastY;
    /**
     * These three are set in onMeasure and read by onLayout and the drag clamp, so a measure pass
     * must come before any layout or drag.
     */
    private int contentWidth;
    private int menuWidth;
    private int menuHeight;
    /**
     * Public, and also assignable through setOnStateChangeListener; every notification is guarded
     * by a null check.
     */
    public StateChangeListener stateListener;

    /**
     * 是否为朝左侧滑
     */
    boolean movingLeft = false;
    /**
     * 目标滚动位置
     */
    int scrollTarget;
    /**
     * 移动距离
     */
    int scrollDelta = 0;


    /**
     * closeMenu
     */
    public void closeMenu() {
        //缓慢滚动到指定位置
        int deltay = 0 - getScrollX();
        // Animates from the current scrollX back to 0; for example, at scrollX 120 deltay is -120.
        // invalidate starts the computeScroll loop that moves the view.
        scroller.startScroll(getScrollX(), getScrollY(), deltay, getScrollY());
        invalidate();
        // The listener is told at the start of the animation, not when it finishes.
        if (stateListener != null) {
            stateListener.onMenuClosed(SlideLayout.this);
        }
    }

    /**
     * openMenu
     */
    public void openMenu() {
        // Animates only when the menu is not fully shown, for example menuWidth 200 and scrollX
        // 150 gives a delta of 50. The listener is notified even when no animation starts.
        if (getScrollX() < menuWidth) {
            //缓慢滚动到指定位置
            scrollDelta = menuWidth - getScrollX();
            scroller.startScroll(getScrollX(), getScrollY(), scrollDelta, getScrollY());
            invalidate();
        }
        if (stateListener != null) {
            stateListener.onMenuOpened(SlideLayout.this);
        }

    }

    public SlideLayout(Context context, AttributeSet attr) {
        super(context, attr);
        // The only constructor takes an AttributeSet, so the view is built from XML inflation.
        scroller = new Scroller(context);
    }

    /*
     * scroll方法总结：
    * 1.当调用scrollBy(),scrollTo(),scrollTo()-scrollBy的合集-直接完成视图滚动；
    * 2.当invalidate()，经过绘制流程不断地去不断地调用computeScroll方法，Scroller返回，仍在滚动中调用一次scrollTo()一点点滑动；
    * */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while the animation runs. Each frame applies the current
        // position and invalidates again, which brings another computeScroll until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.content);
        menuView = findViewById(R.id.menu);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //拦截点击事件，或者散转
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.d("SlideLayout", "onInterceptTouchEvent   getScrollX------------------------------" + getScrollX());
                lastX = ev.getX();
                downX = lastX;
                lastY = ev.getY();
                downY = lastY;
                // A touch on a fully open row starts closing it. Any other down reports a drag
                // start instead.
                if (getScrollX() == menuWidth) {
                    Log.i("test", " onInterceptTouchEvent getScrollX()==menuWidth---------------");
                    closeMenu();
                } else {
                    if (stateListener != null) {
                        Log.i("test", " onInterceptTouchEvent getScrollX()!=menuWidth---------------");
                        stateListener.onDragStart(SlideLayout.this);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltyaX = Math.abs(ev.getX() - downX);
                float deltyaY = Math.abs(ev.getY() - downY);
                //判断是否为左右滑动，且有一定的X轴滑动趋势，就进行拦截处理
                if (deltyaX > deltyaY && deltyaX > 6) {
                    Log.i("test", "contral---------------");
                    return true;
                }
                Log.i("test", "cant contral---------------");
                // Runs on every move that is not yet clearly horizontal, so vertical or tiny moves
                // keep the row closing.
                closeMenu();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The menu sits off-screen to the right of the content. For example, with content 1080 and
        // menu 200 it spans 1080–1280 and is fully visible at scrollX 200.
        menuView.layout(contentWidth, 0, contentWidth + menuWidth, menuHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so both children already have measured sizes.
        menuHeight = getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();
        menuWidth = menuView.getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super result is ignored and true is returned below, so this view keeps every event
        // of the gesture.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                downX = lastX;
                lastY = event.getY();
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                float deltaX = currentX - lastX;
                // Direction is judged from the down point, not the last move, so a swipe that goes
                // left overall counts as leftward.
                if (currentX - downX > 0) {
                    movingLeft = false;
                } else {
                    movingLeft = true;
                }
                // A finger moving left gives a negative deltaX and raises scrollX. For example,
                // scrollX 50 with a move of -30 gives 80, which is then clamped to 0..menuWidth.
                scrollTarget = (int) (getScrollX() - deltaX);
                if (scrollTarget < 0) {
                    scrollTarget = 0;
                }
                if (scrollTarget > menuWidth) {
                    scrollTarget = menuWidth;
                }
                Log.v("test", "toScrollX==================" + scrollTarget);
                scrollTo(scrollTarget, getScrollY());
                lastX = event.getX();
                float deltyaX = Math.abs(event.getX() - downX);
                float deltyaY = Math.abs(event.getY() - downY);
                if (deltyaX > deltyaY) {//判断是否为左右滑动
                    if (deltyaX > 6) {//如果有一定的X轴滑动趋势,通知父类不要拦截事件
                        // Once the drag is clearly horizontal, the parent is asked to stop
                        // intercepting so it cannot take the gesture away mid-swipe.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.i("test", "toScrollX=" + scrollTarget);
                // Opens only if more than half the menu shows, the swipe went left and the target
                // is positive. With menuWidth 200, a leftward release at 120 opens, and one at 90
                // closes.
                if (getScrollX() > menuWidth / 2 && movingLeft && scrollTarget > 0) {
                    Log.i("test", "openMenu=====");
                    openMenu();
                } else {
                    closeMenu();
                }
                break;
        }
        return true;
    }

    /**
     * 设置滑动监听器
     */
    public void setOnStateChangeListener(StateChangeListener l) {
        this.stateListener = l;
    }

    public interface StateChangeListener {
        /**
         * 开启菜单时调用
         */
        public void onMenuOpened(SlideLayout slidingMenu);

        /**
         * 关闭菜单时调用
         */
        public void onMenuClosed(SlideLayout slidingMenu);

        /**
         * 开始拖动时调用
         */
        public void onDragStart(SlideLayout slidingMenu);
    }
}
