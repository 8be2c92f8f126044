/*
 * Shows short toasts through one static Toast built on the first show2 call and reused afterwards,
 * changing its text only when the message differs from lastMessage.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ToastUtils2 {


    private static Context appContext;
    private static Toast toast;
    private static long lastShowTime;
    private static long currentTime; // 获取当前系统时间
    private static String lastMessage;

    /**
     * Hides the toast but keeps the instance, so the next show2 reuses it.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void show2(Context context, String msg) {
        // The first call builds the toast with this context and leaves lastMessage unset, so the
        // next call always takes the setText path.
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
            lastShowTime = System.currentTimeMillis(); // 获取当前系统时间
        } else {
            currentTime = System.currentTimeMillis(); // 获取当前系统时间
            Log.i("test", "oldMsg==" + lastMessage);
            Log.i("test", "message==" + msg);
            if (msg.equals(lastMessage)) {
                toast.show();
            } else {
                lastMessage = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }


}
