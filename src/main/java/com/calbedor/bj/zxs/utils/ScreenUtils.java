/*
 * Reports screen dimensions in pixels and a view's edges within its parent.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context mContext) {
        // Uses the default display's size from Display.getHeight, which can leave out system bars;
        // getRealScreenHeight includes them.
        return ((WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getHeight();
    }

    public static int getRealScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            // With no WindowManager the metrics stay unfilled, and the result is 0.
            wm.getDefaultDisplay().getRealMetrics(metrics);
        }

        return metrics.heightPixels;
    }

    public static int getViewBottom(View view){
        // The four view getters return pixel positions relative to the parent, which hold real
        // values only after layout; before that they are 0.
        return view.getBottom();
    }

    public static int getViewLeft(View view){
        return view.getLeft();
    }

    public static int getViewRight(View view){
        return view.getRight();
    }

    public static int getViewTop(View view){
        return view.getTop();
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context mContext) {
        return ((WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
    }
}
