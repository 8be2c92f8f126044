/*
 * WebView that reports each scroll, as the change in position, to one optional callback set
 * through setScrollChangeCallback.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class EnhanceWebView extends WebView {

    public interface ScrollChangeCallback {
        void onScrolled(int dX, int dY);
    }

    private ScrollChangeCallback scrollCallback;

    public EnhanceWebView(Context context) {
        super(context);
    }

    public EnhanceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhanceWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Deltas are the new offset minus the old one: scrolling down from 100 to 160 reports dY =
        // 60, and scrolling back gives negative values.
        int dX = l - oldl;
        int dY = t - oldt;
        if (scrollCallback != null) {
            scrollCallback.onScrolled(dX, dY);
        }
    }

    public void setScrollChangeCallback(ScrollChangeCallback callback) {
        this.scrollCallback = callback;
    }

    public ScrollChangeCallback getOnScrollChangeCallback() {
        return scrollCallback;
    }
}
