/*
 * Colours the status bar and switches the tone of its icons; the alias methods all forward to
 * setStatusBarColor, setDarkMode or clearDarkMode. Colouring clears the translucent flag and
 * setTranslucent sets it again, so whichever of the two runs last decides the bar's look.
 * setLightMode, setStatusBarLightMode, setDayStyle and applyDayStyle all set the light-status-bar
 * flag, which gives dark icons.
 */
package com.calbedor.bj.zxs.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon tone. Callers use several names for the same three operations:
 * colour the bar, dark icons (day style), light icons (night style).
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        // A translucent status bar ignores setStatusBarColor, so the flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window must draw the system bar backgrounds for the colour to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorId is a colour resource id, not a colour value; ContextCompat resolves it.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    public static void setActivityStatusBarColor(Activity activity, int colorId) {
        setStatusBarColor(activity, colorId);
    }

    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        setStatusBarColor(activity, colorId);
    }

    public static void setColor(Activity activity, int colorId) {
        setStatusBarColor(activity, colorId);
    }

    /**
     * 设置状态栏字体为黑色
     */
    public static void setDarkMode(Window window) {
        View decor = window.getDecorView();
        // OR-ing keeps the other system UI flags that are already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void StatusBarDarkMode(Window window) {
        setDarkMode(window);
    }

    public static void setLightMode(Window window) {
        setDarkMode(window);
    }

    public static void setStatusBarLightMode(Window window) {
        setDarkMode(window);
    }

    public static void setDayStyle(Window window) {
        setDarkMode(window);
    }

    public static void applyDayStyle(Window window) {
        setDarkMode(window);
    }

    /**
     * 设置状态栏字体为白色
     */
    public static void clearDarkMode(Window window) {
        View decor = window.getDecorView();
        // AND-ing with the inverted flag clears only the light-status-bar bit.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setNightStyle(Window window) {
        clearDarkMode(window);
    }

    public static void applyNightStyle(Window window) {
        clearDarkMode(window);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void setTranslucent(Window window) {
        // This undoes the flag cleared in setStatusBarColor, letting content lie under the bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
