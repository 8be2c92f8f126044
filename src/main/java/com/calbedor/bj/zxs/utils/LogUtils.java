/*
 * Forwards each call to android.util.Log at the matching level with the given tag, but only while
 * the compile-time constant LOG_ENABLE is true.
 */
package com.calbedor.bj.zxs.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Because this is a static final constant, setting it to false lets the compiler drop every
     * Log call in this class.
     */
    private static final boolean LOG_ENABLE = true;

    public static void i(String targetClass, String msg) {
        if (LOG_ENABLE) {
            Log.i(targetClass, msg);
        }
    }

    public static void v(String targetClass, String msg) {
        if (LOG_ENABLE) {
            Log.v(targetClass, msg);
        }
    }

    public static void d(String targetClass, String msg) {
        if (LOG_ENABLE) {
            Log.d(targetClass, msg);
        }
    }

    public static void w(String targetClass, String msg) {
        if (LOG_ENABLE) {
            Log.w(targetClass, msg);
        }
    }

    public static void e(String targetClass, String msg) {
        if (LOG_ENABLE) {
            Log.e(targetClass, msg);
        }
    }
}
