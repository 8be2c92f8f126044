/*
 * Each setListener call hooks a global layout listener on the activity's decor view and compares
 * each visible frame height with the last height it accepted.
 */
package com.calbedor.bj.zxs.wigdet.softKeyBoard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, by watching how much of the
 * window stays visible: a drop of more than 200 px means the keyboard came up (its height is
 * passed on), a rise back means it went away.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    /**
     * 0 until the first layout, which only records the starting height.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }
                // Example: baseline 1920 and keyboard up leaves 1100, a drop of 820, so
                // keyBoardShow(820) runs and the baseline becomes 1100; going back to 1920 gives
                // keyBoardHide(820). A change of 200 px or less keeps the old baseline, so later
                // heights are still compared with it.
                if (visibleHeight - height > 200) {
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Context context, OnSoftKeyBoardChangeListener listener) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        // The new instance is held only through the listener it registered on the view tree; a
        // context with no activity behind it sets nothing.
        new SoftKeyBoardListener(activity).listener = listener;
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper contexts until one is an Activity; it returns null at the first context
        // that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
