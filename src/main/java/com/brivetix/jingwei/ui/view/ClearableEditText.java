/*
 * Extends ClearEditText so that a tap on its right-hand drawable also fires OnClearCallBack after
 * the parent has handled the touch.
 */
package com.brivetix.jingwei.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calbedor.bj.zxs.wigdet.ClearEditText;

/**
 * The search field of the older search screen: a ClearEditText that also tells OnClearCallBack when
 * its clear button emptied it.
 */
public class ClearableEditText extends ClearEditText {

    public interface OnClearCallBack {
        void onClear();
    }

    private OnClearCallBack onClearCallBack;

    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClearCallBack(OnClearCallBack callBack) {
        this.onClearCallBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap is judged before super runs. It must be an ACTION_UP with a right compound
        // drawable and an x between width minus total right padding and width minus right padding.
        // With width 500, total right padding 80 and padding 20, x from 421 to 479 counts.
        boolean clearTap = event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight();
        boolean handled = super.onTouchEvent(event);
        if (clearTap && onClearCallBack != null) {
            onClearCallBack.onClear();
        }
        return handled;
    }
}
