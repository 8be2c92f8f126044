/*
 * Sends toast text to the shared AppApplication.ToastMgr.builder and ignores null text. Both
 * showToast overloads pass a duration of 0, while showToastWithDuration passes the caller's value
 * through.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;

import com.calbedor.bj.zxs.app.AppApplication;

public class ToastUtil {
    public static void showToast(Context context, String content) {
        if(content==null){
            return;
        }
        // An empty string is not null, so it still reaches display.
        AppApplication.ToastMgr.builder.display(content, 0);
    }
    public static void showToast(String content) {
        if(content==null){
            return;
        }
        AppApplication.ToastMgr.builder.display(content, 0);
    }
    public static void showToastWithDuration(String content,int duration) {
        if(content==null){
            return;
        }
        AppApplication.ToastMgr.builder.display(content, duration);
    }
}
