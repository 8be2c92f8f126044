// Stand-in for haibin CalendarView's collapsing container (com.haibin.calendarview.CalendarLayout): a vertical
// layout whose CalendarView (child or deeper) shows the whole month when expanded and only the selected week when shrunk.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private CalendarView calendarView() {
        return find(this);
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

    /**
     * The switch happens at once, without the animation the library plays when it expands or
     * shrinks.
     */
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
