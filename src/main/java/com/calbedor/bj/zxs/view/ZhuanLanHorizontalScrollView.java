/*
 * Horizontal carousel that snaps one item at a time and keeps an index into its items, starting at
 * 7. Each measure pass derives the item width, the step between items and a centring offset from
 * the first child row, then scrolls to a fixed start position. On a press or release, onTouchEvent
 * compares the touch x with the press x recorded in onInterceptTouchEvent. It then either moves
 * the scroll target by one step or snaps back to the current target. When the index reaches 4 or
 * 10 it is set back to 7 and the view jumps to the start position without animation, so the index
 * stays within 5 to 9.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ZhuanLanHorizontalScrollView extends HorizontalScrollView {


    private int firstMarginLeft;
    private int oneViewWidth;
    private int secondMarginLeft;
    private boolean movedFlag = false;
    /**
     * Set back to 7 by initChildren and by both wrap-arounds in onTouchEvent.
     */
    private int currentIndex = 7;
    private Context context;

    public ZhuanLanHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ZhuanLanHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    float downX = 0, upX = 0;
    float downY = 0, upY = 0;

    private int maxVisible = 3;


    int scrollTarget = 0;
    int itemStep = 0;
    int centerOffset;
    int childCount = 0;

    public ZhuanLanHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The content ViewGroup must hold at least seven child groups, because index 6 is read. Call
     * this after layout, so that measured widths and lastChild.getX() hold real values.
     */
    public void initChildren() {
        currentIndex = 7;
        ViewGroup container = (ViewGroup) getChildAt(0);
        firstChild = (ViewGroup) container.getChildAt(0);
        secondChild = (ViewGroup) container.getChildAt(1);
        lastChild = (ViewGroup) container.getChildAt(6);
        firstMarginLeft = ((LinearLayout.LayoutParams) firstChild.getLayoutParams()).leftMargin;
        oneViewWidth = firstChild.getMeasuredWidth();
        secondMarginLeft = ((ViewGroup.MarginLayoutParams) secondChild.getLayoutParams()).leftMargin;
        centerOffset = (viewWidth - oneViewWidth - 32) / 2;
        scrollTarget = 6 * oneViewWidth + 80 - centerOffset;
        scrollTarget = (int) lastChild.getX() - 16 - centerOffset;
        startScrollX = scrollTarget;
        smoothScrollTo(scrollTarget, 0);
        // Each snap moves the target by one item width plus 16.
        itemStep = oneViewWidth + 16;


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int evAction = ev.getAction();
        switch (evAction) {
            case MotionEvent.ACTION_DOWN:
                Log.e("scroll", "onInterceptTouchEvent");
                // The press position is stored here and compared with the touch position in
                // onTouchEvent.
                downX = ev.getX();
                downY = ev.getY();

                break;
        }


        return super.onInterceptTouchEvent(ev);
    }

    int viewWidth = 0;

    int startScrollX;
    private ViewGroup firstChild, secondChild, lastChild;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Keeps the width so initChildren can recompute the centring offset.
        viewWidth = width;
        ViewGroup container = (ViewGroup) getChildAt(0);
        firstChild = (ViewGroup) container.getChildAt(0);
        secondChild = (ViewGroup) container.getChildAt(1);
        firstMarginLeft = ((LinearLayout.LayoutParams) firstChild.getLayoutParams()).leftMargin;

        Log.e("measure", "oneViewMarginLeft=" + firstMarginLeft);
        Log.e("measure", "width=" + width);

        oneViewWidth = firstChild.getMeasuredWidth();
        Log.e("measure", "oneViewWidth=" + oneViewWidth);

        secondMarginLeft = ((ViewGroup.MarginLayoutParams) secondChild.getLayoutParams()).leftMargin;

        // Example: width 1080 and item width 600 give centerOffset (1080 - 600 - 32) / 2 = 224,
        // start position 6 * 600 + 80 - 224 = 3456, and itemStep 616.
        centerOffset = (width - oneViewWidth - 32) / 2;
        scrollTarget = 6 * oneViewWidth + 80 - centerOffset;
        startScrollX = scrollTarget;
        // Every measure pass scrolls back to the start position and resets scrollTarget, but it
        // leaves currentIndex as it is.
        smoothScrollTo(scrollTarget, 0);

        itemStep = oneViewWidth + 16;

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Made on every event so that a parent cannot take the gesture partway through.
        requestDisallowInterceptTouchEvent(true);
        int evAction = event.getAction();
        switch (evAction) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();

                // When the finger moved right, the target moves one item left. This only happens
                // once the scroll offset exceeds the first item's left margin plus a quarter of an
                // item width; otherwise the view snaps back to the current target.
                if (upX - downX > 0 && currentIndex > 0) {
                    if (getScrollX() > firstMarginLeft + oneViewWidth / 4) {
                        currentIndex--;
                        // For example, from index 5 a rightward swipe gives 4, which becomes 7
                        // again at the start offset, with no animation.
                        if (currentIndex == 4) {
                            // 回到起始位置
                            Log.e("scroll", "movetobegin---------------------");
                            currentIndex = 7;
                            scrollTo(6 * oneViewWidth + 80 - centerOffset, 0);
                            scrollTarget = startScrollX;
                        } else {
                            smoothScrollTo(scrollTarget - itemStep, 0);
                            scrollTarget = scrollTarget - itemStep;

                            Log.e("scroll", "currentIndex = " + currentIndex);
                        }
                    } else {
                        smoothScrollTo(scrollTarget, 0);
                    }
                }
                // Leftward moves depend on childCount from setChildSize; with childCount 0 the
                // index test always fails and this branch never runs.
                if (downX - upX > 0 && currentIndex < childCount - 1) {
                    if (getScrollX() > firstMarginLeft + oneViewWidth / 4) {
                        Log.e("test", "getScrollX>width");
                        currentIndex++;
                        // From index 9 a leftward swipe gives 10, which likewise goes back to 7 at
                        // the start offset.
                        if (currentIndex == 10) {
                            // 回到起始位置
                            Log.e("scroll", "movetobegin---------------------");
                            currentIndex = 7;
                            scrollTo(6 * oneViewWidth + 80 - centerOffset, 0);
                            scrollTarget = startScrollX;
                        } else {
                            smoothScrollTo(scrollTarget + itemStep, 0);
                            scrollTarget = scrollTarget + itemStep;

                            Log.e("scroll", "currentIndex = " + currentIndex);
                        }
                    } else {
                        Log.e("scroll", "smoothScrollTo " + 0 + " ");
                        smoothScrollTo(scrollTarget, 0);
                    }
                }
                // Returning true keeps HorizontalScrollView from handling the press and release
                // itself, so no fling starts on release. Move events fall through to the
                // superclass and drag the content as usual.
                return true;

        }

        return super.onTouchEvent(event);
    }

    public void setChildSize(int size) {
        // Must be given the item count before leftward swipes can advance the index.
        childCount = size;

    }
}
