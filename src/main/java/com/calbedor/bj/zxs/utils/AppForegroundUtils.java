package com.calbedor.bj.zxs.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether this app's process is the one in the foreground (used in onStop to tell leaving the
 * app from switching between its screens).
 */
public class AppForegroundUtils {

    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInForeground(Context context) {
        return isAppOnForeground(context);
    }
}
