/*
 * Month view for the calendar library whose three drawing hooks are all empty: it draws no scheme
 * marks, no selection and no day text, and its selected hook always returns false.
 */
package com.calbedor.bj.zxs.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CalMonthView extends MonthView {
    public CalMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
    }
}
