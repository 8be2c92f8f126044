/*
 * Returns the AppApplication instance, so every caller, including ToastUtils, depends on that
 * instance being set before it runs.
 */
package com.calbedor.bj.zxs.retrofit.utils;

import android.content.Context;

import com.calbedor.bj.zxs.app.AppApplication;

/**
 * 网络层取全局 Context 的入口（即应用本身）。
 */
public class Utils {
    public static Context getContext() {
        return AppApplication.getInstance();
    }
}
