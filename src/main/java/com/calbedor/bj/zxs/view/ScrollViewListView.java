package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list shown inside a ScrollView at its full height: the same view as NoScrollListview.
 */
public class ScrollViewListView extends NoScrollListview {
    public ScrollViewListView(Context context) {
        super(context);
    }

    public ScrollViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
