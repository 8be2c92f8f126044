/*
 * Recomputes the shade visibility on every scroll from the scroll offset, the visible width and
 * the tab row's width. setParam must hand over the views first; until then, or once the activity
 * is finishing, scrolling changes nothing.
 */
package com.calbedor.bj.zxs.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The channel tab strip: scrolls the tabs sideways and shows the left and right fade shades only
 * where more tabs lie beyond the edge.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private View content;
    private View leftShade;
    private View rightShade;
    private View moreColumns;
    private View columnRoot;
    private int screenWidth;
    private Activity activity;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Hands over the tab row, the two shades, the "more" button and the strip's root. */
    public void setParam(Activity activity, int screenWidth, View content, View leftShade, View rightShade,
                         View moreColumns, View columnRoot) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        this.content = content;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
        this.moreColumns = moreColumns;
        this.columnRoot = columnRoot;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades(l);
    }

    private void updateShades(int scrollX) {
        if (activity == null || activity.isFinishing() || content == null || leftShade == null || rightShade == null) {
            return;
        }
        // Before layout the width is 0, so the screen width given to setParam is used.
        int visibleWidth = getWidth() > 0 ? getWidth() : screenWidth;
        // When the tabs fit, there is nothing beyond either edge, so both shades hide.
        if (content.getWidth() <= visibleWidth) {
            leftShade.setVisibility(View.GONE);
            rightShade.setVisibility(View.GONE);
            return;
        }
        // For example, with a 1200px row and 1080px visible: at scrollX 0 only the right shade
        // shows, because 1080 < 1200; at scrollX 120 only the left shows, because 1200 is not <
        // 1200.
        leftShade.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
        rightShade.setVisibility(scrollX + visibleWidth < content.getWidth() ? View.VISIBLE : View.GONE);
    }
}
