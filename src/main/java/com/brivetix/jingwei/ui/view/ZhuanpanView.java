package com.brivetix.jingwei.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brivetix.jingwei.R;

/**
 * The lottery wheel of the prize screen: the wheel MySurfaceView draws, driven by prize name. A tap
 * asks the screen whether to spin (OnItemSelectListener, told whether the wheel still turns);
 * spinTo(prize) turns the wheel until it stops on that prize and then tells OnFinishListener.
 */
public class ZhuanpanView extends MySurfaceView {

    public interface OnItemSelectListener {
        void onItemSelected(boolean spinning);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    private static final long CHECK_INTERVAL_MS = 100;

    private OnItemSelectListener onItemSelectListener;
    private OnFinishListener onFinishListener;

    public ZhuanpanView(Context context) {
        super(context);
    }

    public ZhuanpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onItemSelectListener != null) {
            onItemSelectListener.onItemSelected(isMoving());
        }
        return true;
    }

    /**
     * Turns the wheel to the sector named prizeName (a name of R.array.AwardsName); a name not on
     * the wheel stops on the first "谢谢参与" sector.
     */
    public void spinTo(String prizeName) {
        String[] names = getResources().getStringArray(R.array.AwardsName);
        int index = -1;
        int fallback = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(prizeName)) {
                index = i;
                break;
            }
            if (fallback == 0 && names[i].equals("谢谢参与")) {
                fallback = i;
            }
        }
        spinTo(index >= 0 ? index : fallback);
        startSpinning();
        postDelayed(finishCheck, CHECK_INTERVAL_MS);
    }

    private final Runnable finishCheck = new Runnable() {
        @Override
        public void run() {
            if (isMoving()) {
                postDelayed(this, CHECK_INTERVAL_MS);
            } else if (onFinishListener != null) {
                onFinishListener.onFinish();
            }
        }
    };
}
