/*
 * Static wrappers over android.util.Log, one per level, each forwarding tag and message only while
 * the constant DEBUG is true; with it false, every call does nothing.
 */
package com.calbedor.bj.zxs.receiver;

import android.util.Log;

public class AppLogger {
    private static final boolean DEBUG = true;

    public static void verbose(String tag, String msg) {
        if (DEBUG)
            Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (DEBUG)
            Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (DEBUG)
            Log.i(tag, msg);
    }

    public static void warning(String tag, String msg) {
        if (DEBUG)
            Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (DEBUG)
            Log.e(tag, msg);
    }
}
