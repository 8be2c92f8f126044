/*
 * Uses the application context from Utils, so no Activity is needed. duration goes straight to
 * Toast, for example 0 for LENGTH_SHORT.
 */
package com.calbedor.bj.zxs.retrofit.utils;

import android.widget.Toast;

/**
 * 网络层的提示：用字符串资源显示一条 Toast。
 */
public class ToastUtils {
    public static void show(int resId, int duration) {
        Toast.makeText(Utils.getContext(), resId, duration).show();
    }
}
