// Stand-in for haibin CalendarView's collapsing container (com.haibin.calendarview.CalendarLayout): a vertical
// layout whose CalendarView child shows the whole month when expanded and only the selected week when shrunk.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        return null;
    }

    public boolean isExpand() {
        return expanded;
    }

    public boolean expand() {
        return setExpanded(true);
    }

    public boolean shrink() {
        return setExpanded(false);
    }

    private boolean setExpanded(boolean expand) {
        CalendarView calendar = calendarView();
        if (calendar == null || expanded == expand) {
            return false;
        }
        expanded = expand;
        calendar.setMonthMode(expand);
        return true;
    }
}
