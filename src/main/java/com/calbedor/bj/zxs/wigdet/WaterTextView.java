/*
 * A TextView that always reports itself focused, so TextView's marquee, where configured, keeps
 * scrolling without real focus.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终滚动的TextView
 *
 */
public class WaterTextView extends TextView {

    public WaterTextView(Context context){
        super(context);
    }

    public WaterTextView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public WaterTextView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    /**
     * 重写这个方法,使之始终可以获得焦点
     */
    @Override
    public boolean isFocused() {
        // Any code that checks isFocused on this view also sees true.
        return true;
    }

}
