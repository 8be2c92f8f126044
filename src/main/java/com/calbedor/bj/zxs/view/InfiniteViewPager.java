/*
 * ViewPager that loops pages and can flip them automatically. With an InfinitePagerAdapter,
 * logical positions are shifted by 100 times the real page count, and getCurrentItem maps the raw
 * index back modulo the real count. Auto-scroll runs a Timer every 5 s whose task posts message 1
 * to a Handler, which advances the raw index by one. Swipes are taken only after
 * setScrollable(true).
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calbedor.bj.zxs.adapter.InfinitePagerAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class InfiniteViewPager extends ViewPager {
    Timer autoScrollTimer;
    OnSingleTouchListener onSingleTouchListener;
    boolean isPageChanging = false;
    private final int loopStart = 1;
    private float touchDownX;
    private float touchDownY;
    private float touchLastX;
    private float touchLastY;
    /**
     * False by default, so touch swiping is off until setScrollable(true).
     */
    private boolean scrollable = false;

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    PointF downPoint = new PointF();
    PointF movePoint = new PointF();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollable && super.onInterceptTouchEvent(event)) {
            Log.i("test", "onInterceptTouchEvent 1");
        } else {
            Log.i("test", "onInterceptTouchEvent 2");
        }
        // Intercepts only when scrollable and ViewPager itself would take the gesture.
        return scrollable && super.onInterceptTouchEvent(event);
    }
    private void advanceToNextPage() {
        // Works on the raw index, moving one page on; it goes to 0 once the next index would equal
        // Integer.MAX_VALUE.
        int nextItem = getSuperCurrentItem() + 1;
        setSuperCurrentItem(Integer.MAX_VALUE == nextItem ? 0 : nextItem);
    }

    public void dispatchSingleTouch() {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch();
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Passes a raw adapter index to ViewPager's own one-argument setCurrentItem, not to the mapped
     * override below.
     */
    public void setSuperCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public int getSuperCurrentItem() {
        return super.getCurrentItem();
    }

    /**
     * Replaced by a new task in startAutoScroll before anything is scheduled.
     */
    private TimerTask autoScrollTask = new TimerTask() {
        @Override
        public void run() {
            // Timer runs tasks on its own background thread, so the page change is handed to the
            // handler as message 1 instead of being made here.
            Message message = new Message();
            message.what = 1;
            autoScrollHandler.sendMessage(message);
        }
    };
    /**
     * new Handler() binds to the looper of the thread that creates the pager, and
     * advanceToNextPage runs there.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                advanceToNextPage();
            }
        }
    };
    /**
     * Set by the scheduled task when it first runs, which is at once because the delay is 0, not
     * by startAutoScroll; stopAutoScroll acts only when it is true.
     */
    boolean autoScrolling = false;

    public void startAutoScroll() {
        if (!this.autoScrolling) {
            Log.i("test", "run schedule");
            if (autoScrollTask != null) {
                // A cancelled TimerTask or Timer cannot be scheduled again, so both are cancelled
                // and fresh ones are made.
                autoScrollTask.cancel();
            }
            if (autoScrollTimer != null) {
                autoScrollTimer.cancel();
                autoScrollTimer.purge();
            }
            autoScrollTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    autoScrollHandler.sendMessage(message);
                    autoScrolling = true;
                }
            };
            autoScrollTimer = new Timer();
            // The first page change comes right away, then one every 5000 ms.
            autoScrollTimer.schedule(autoScrollTask, 0, 5000);
        } else {
            Log.i("test", "already run");
        }
    }

    public void stopAutoScroll() {
        if (this.autoScrolling) {
            if (autoScrollTask != null) {
                autoScrollTask.cancel();
            }
            if (autoScrollTimer != null) {
                autoScrollTimer.cancel();
                autoScrollTimer.purge();
            }
            // Reset so that a later startAutoScroll builds a new timer.
            autoScrolling = false;
        }
    }

    @Override
    public void setCurrentItem(int position, boolean smoothScroll) {
        // A real count of 5 gives an offset of 500, so position 2 (below getCount()) goes to raw
        // index 502; with an empty adapter the position is used unchanged.
        if (getAdapter().getCount() != 0) {
            super.setCurrentItem(getOffsetAmount() + (position % getAdapter().getCount()), smoothScroll);
        } else {
            super.setCurrentItem(position, smoothScroll);
        }
    }

    @Override
    public int getCurrentItem() {
        if (getAdapter().getCount() != 0) {
            if (getAdapter() instanceof InfinitePagerAdapter) {
                // Maps back: raw index 502 gives 502 % 5 = 2; other adapters get the raw index.
                return super.getCurrentItem() % ((InfinitePagerAdapter) getAdapter()).getRealCount();
            }
            return super.getCurrentItem();
        } else {
            return super.getCurrentItem();
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Goes through the mapped two-argument form with no smooth scroll.
        setCurrentItem(item, false);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // A new adapter left at raw index 0 is moved to logical position 0, which is the raw index
        // at the offset.
        if (adapter != null && getSuperCurrentItem() == 0) {
            setCurrentItem(0);
        }
    }

    private int getOffsetAmount() {
        if (getAdapter().getCount() != 0) {
            if (getAdapter() instanceof InfinitePagerAdapter) {
                // Places logical 0 after a hundred runs of the real pages; other adapters get no
                // offset.
                return ((InfinitePagerAdapter) getAdapter()).getRealCount() * 100;
            }
        }
        return 0;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }
}
