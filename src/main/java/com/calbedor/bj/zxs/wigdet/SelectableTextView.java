package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

public class SelectableTextView extends AppCompatTextView {

    public SelectableTextView(Context context) {
        super(context);
    }

    private long lastDownTime = 0;

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An UP within the long-press timeout of the last DOWN counts as a click. It is handled here
     * and never passed to super, so the pressed state and the pending tap and long-press checks
     * that super set at DOWN are cleared here. A longer press returns false from UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int act = event.getAction();
        switch (act) {
            case MotionEvent.ACTION_UP:
                setPressed(false);
                cancelLongPress();
                long currentUpTime = System.currentTimeMillis();
                long intervalUpTime = (currentUpTime - lastDownTime);
                boolean isSingleClick = intervalUpTime < ViewConfiguration.getLongPressTimeout();
                if (!isSingleClick) {
                    return false;
                }
                // Visibility-change handling is told GONE, though the view's visibility is not
                // changed, before the click listener runs.
                onVisibilityChanged(this, View.GONE);
                callOnClick();
                return true;
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
