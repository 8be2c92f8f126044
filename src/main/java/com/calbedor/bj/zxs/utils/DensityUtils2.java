/*
 * Converts between dp, px and sp using the display metrics of the given context, and reads screen
 * and system bar sizes. The system bar sizes come from the platform's own dimen resources.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/px/sp conversion and screen sizes. Callers use several names for the dp to px conversion;
 * all of them round to the nearest pixel.
 */
public class DensityUtils2 {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 45dp at density
        // 2.625 gives 118.125 + 0.5, which becomes 118.
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dp(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static float pxToDp(Context context, float pxValue) {
        return pxValue / getDensity(context);
    }

    public static int px2sp(Context context, float pxValue) {
        // This uses scaledDensity, which includes the user's font scale, and the same rounding;
        // for example, 42px at scaledDensity 3 gives 14sp.
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getDimenByName(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimenByName(context, "navigation_bar_height");
    }

    /**
     * Height of the top system area (the status bar).
     */
    public static int getTopHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * Status bar plus a 45dp title bar.
     */
    public static int getHeadHeight(Context context) {
        // For example, a 63px status bar plus 45dp at density 2.625 (118px) gives 181px.
        return getStatusBarHeight(context) + dip2px(context, 45);
    }

    private static int getDimenByName(Context context, String name) {
        Resources resources = context.getResources();
        // The lookup is in the "android" package, so it reads the system's dimen; when the name is
        // not found the id is 0 and the method returns 0.
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
