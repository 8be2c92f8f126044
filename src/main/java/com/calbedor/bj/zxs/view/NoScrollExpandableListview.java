package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that is as tall as all its rows, for lists placed inside a scrolling parent.
 */
public class NoScrollExpandableListview extends ExpandableListView {
    public NoScrollExpandableListview(Context context) {
        super(context);
    }

    public NoScrollExpandableListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollExpandableListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
