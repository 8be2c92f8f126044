/*
 * Stores the user's day/night choice in SharedPreferences and applies it through
 * AppCompatDelegate. Each apply method first sets the process-wide default night mode and then
 * saves the same value. applySavedMode restores the saved value from an Application. isNightMode
 * answers whether the screen is dark, checking the system configuration when the saved choice is
 * to follow it.
 */
package com.calbedor.bj.zxs.utils;

import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

public class NightModeUtil {
    /**
     * Used both as the preferences file name and as the key of the single int stored in that file.
     */
    public static final String PREF_NAME = "white_night_mode_sp";

    /**
     * 切换日间模式
     *
     * @param context 上下文
     */
    public static void applyLightMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO);
        saveMode(context, MODE_NIGHT_NO);
    }

    /**
     * 切换夜间模式
     *
     * @param context 上下文
     */
    public static void applyNightMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES);
        saveMode(context, MODE_NIGHT_YES);
    }


    public static void applyFollowSystem(Context context) {
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM);
        saveMode(context, MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * 获取保存的模式 默认返回 MODE_NIGHT_FOLLOW_SYSTEM
     **/
    private static int getSavedMode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // With nothing saved yet, the result is MODE_NIGHT_FOLLOW_SYSTEM.
        return sharedPreferences.getInt(PREF_NAME, MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * 获取保存的模式 并应用setDefaultNightMode
     */
    public static void applySavedMode(@NonNull Application application) {
        AppCompatDelegate.setDefaultNightMode(getSavedMode(application));
    }

    public static boolean isNightMode(@NonNull Context context) {
        int savedMode = getSavedMode(context);
        if (savedMode == MODE_NIGHT_FOLLOW_SYSTEM) {
            // Masks uiMode down to its night bits; a configuration in dark mode yields
            // UI_MODE_NIGHT_YES and so true.
            int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        }
        // Only MODE_NIGHT_YES gives true here; MODE_NIGHT_NO or any unexpected stored value gives
        // false.
        return savedMode == MODE_NIGHT_YES;
    }

    /**
     * @param savedMode MODE_NIGHT_FOLLOW_SYSTEM, MODE_NIGHT_NO, MODE_NIGHT_YES
     */
    public static void saveMode(@NonNull Context context, int savedMode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putInt(PREF_NAME, savedMode).apply();
    }


}
