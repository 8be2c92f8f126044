package com.brivetix.jingwei.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bottom tab bar: a row of tab views (its children). A tap on a tab selects it, unless the
 * listener intercepts that tab, and tells the listener the new index.
 */
public class TabContainer extends LinearLayout {

    public interface OnTabChangeListener {
        /** True keeps the tapped tab from being selected. */
        boolean shouldInterceptTab(int index);

        void onTabChanged(int index);
    }

    private OnTabChangeListener onTabChangeListener;
    private int currentTab = -1;

    public TabContainer(Context context) {
        super(context);
    }

    public TabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabChangeListener != null && onTabChangeListener.shouldInterceptTab(index)) {
                        return;
                    }
                    if (index == currentTab) {
                        return;
                    }
                    setCurrentTab(index);
                    if (onTabChangeListener != null) {
                        onTabChangeListener.onTabChanged(index);
                    }
                }
            });
        }
    }

    /** Marks the tab at index as selected and the others as not. */
    public void setCurrentTab(int index) {
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.onTabChangeListener = listener;
    }
}
