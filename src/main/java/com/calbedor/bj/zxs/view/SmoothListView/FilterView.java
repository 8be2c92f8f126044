package com.calbedor.bj.zxs.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The filter bar of a list header: a row of filter tabs (its children), of which one is selected.
 */
public class FilterView extends LinearLayout {

    private int selectedPosition = -1;

    public FilterView(Context context) {
        super(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the tab at index as selected and the others as not. */
    public void selectPosition(int index) {
        selectedPosition = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
