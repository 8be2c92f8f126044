// Stand-in for haibin CalendarView's month grid base (com.haibin.calendarview.MonthView): lays a month out in rows of
// seven cells (Sunday first), asks the subclass to draw each cell and reports taps to its CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected List<Calendar> mItems = new ArrayList<>();
    private Calendar selected;
    private CalendarView owner;
    private int onlyRow = -1;

    public MonthView(Context context) {
        super(context);
        mCurMonthTextPaint.setColor(Color.BLACK);
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        mOtherMonthTextPaint.set(mCurMonthTextPaint);
        mOtherMonthTextPaint.setColor(Color.LTGRAY);
        // Colours and text size are fixed here, while the library reads them from CalendarView
        // attributes.
        mSelectedPaint.setColor(0xFF2196F3);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);

    void setup(CalendarView owner, int year, int month, Calendar selected, Calendar today) {
        this.owner = owner;
        this.selected = selected;
        mItems = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == month);
            day.setCurrentDay(day.equals(today));
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    int rowOf(Calendar calendar) {
        int index = mItems.indexOf(calendar);
        return index < 0 ? 0 : index / 7;
    }

    void showOnlyRow(int row) {
        onlyRow = row;
        requestLayout();
        invalidate();
    }

    private int firstRow() {
        return onlyRow < 0 ? 0 : onlyRow;
    }

    private int rowCount() {
        return onlyRow < 0 ? 6 : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        mItemHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, mItemHeight * rowCount());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int r = 0; r < rowCount(); r++) {
            for (int col = 0; col < 7; col++) {
                int index = (firstRow() + r) * 7 + col;
                if (index >= mItems.size()) {
                    return;
                }
                Calendar day = mItems.get(index);
                int x = col * mItemWidth;
                int y = r * mItemHeight;
                // Schemes are not supported in this stub: hasScheme is always false and
                // onDrawScheme is never called, whereas the library calls it for days marked with
                // a scheme.
                boolean isSelected = day.equals(selected);
                if (isSelected) {
                    onDrawSelected(canvas, day, x, y, false);
                }
                onDrawText(canvas, day, x, y, false, isSelected);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int col = Math.min((int) (event.getX() / mItemWidth), 6);
            int row = firstRow() + (int) (event.getY() / mItemHeight);
            int index = row * 7 + col;
            if (owner != null && index >= 0 && index < mItems.size()) {
                owner.onDayClicked(mItems.get(index));
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
