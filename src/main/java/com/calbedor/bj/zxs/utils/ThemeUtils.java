package com.calbedor.bj.zxs.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.brivetix.jingwei.R;

/**
 * Status and navigation bars in the colours of the saved day/night mode (NightModeUtil). The
 * status bar names all do the same; so do the navigation bar names.
 */
public class ThemeUtils {

    public static void applyStatusBar(Activity activity) {
        if (NightModeUtil.isNightMode(activity)) {
            StatusBarUtil.setStatusBarColor(activity, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(activity.getWindow());
        } else {
            StatusBarUtil.setStatusBarColor(activity, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(activity.getWindow());
        }
    }

    public static void initStatusBar(Activity activity) {
        applyStatusBar(activity);
    }

    public static void updateStatusBar(Activity activity) {
        applyStatusBar(activity);
    }

    public static void setStatusBarStyle(Activity activity) {
        applyStatusBar(activity);
    }

    public static void applyNavigationBar(Activity activity) {
        int colorId = NightModeUtil.isNightMode(activity) ? R.color.zxs_bg_night : R.color.zxs_mine_bg;
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, colorId));
    }

    public static void setNavigationBarStyle(Activity activity) {
        applyNavigationBar(activity);
    }
}
