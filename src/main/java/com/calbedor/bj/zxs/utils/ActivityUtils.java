/*
 * Small window helpers for screens. Several names are aliases that funnel into
 * setTranslucentStatus, hideTitleBar or ThemeUtils.applyStatusBar. The translucent status bar must
 * be requested separately from the set-up calls, which only hide the title bar.
 */
package com.calbedor.bj.zxs.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Window set-up of a screen: translucent (immersive) status bar, no title bar. The screens'
 * own set-up call (addActivity, register, setup, init, setupActivity) hides the title bar.
 */
public class ActivityUtils {

    /**
     * Adds the window flag that lets content draw under a translucent status bar. The flag is only
     * added here, never cleared.
     */
    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void applyImmersive(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setupWindow(Activity activity) {
        setTranslucentStatus(activity);
    }

    /**
     * An AppCompatActivity's bar comes from getSupportActionBar, and any other activity's from the
     * platform getActionBar. A theme without an action bar returns null, which is skipped.
     */
    public static void hideTitleBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            androidx.appcompat.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        } else {
            ActionBar bar = activity.getActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
    }

    public static void setupLayout(Activity activity) {
        hideTitleBar(activity);
    }

    /**
     * Styling is left entirely to ThemeUtils.applyStatusBar.
     */
    public static void applyStatusBarStyle(Activity activity) {
        ThemeUtils.applyStatusBar(activity);
    }

    public static void setupActivity(Activity activity) {
        hideTitleBar(activity);
    }

    public static void addActivity(Activity activity) {
        setupActivity(activity);
    }

    public static void register(Activity activity) {
        setupActivity(activity);
    }

    public static void setup(Activity activity) {
        setupActivity(activity);
    }

    public static void init(Activity activity) {
        setupActivity(activity);
    }
}
