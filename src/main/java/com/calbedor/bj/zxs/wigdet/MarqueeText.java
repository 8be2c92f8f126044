/*
 * A TextView that always reports itself as focused, so focus-dependent behavior such as marquee
 * scrolling runs without real focus.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {

    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * The empty body keeps real focus changes from reaching TextView's own handling.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
