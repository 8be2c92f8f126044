/*
 * Creates the high-importance "channel_jw" notification channel on Android O and later, with the
 * app's sound resource and no badge. PushMessageReceiverBak posts to this id, so the channel must
 * exist before those notifications can appear. On earlier versions it does nothing.
 */
package com.calbedor.bj.zxs.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class PushUtils {


    public static void buildChannel(NotificationManager notificationManager, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel_id = "channel_jw";
            CharSequence name = "新闻推送";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel =
                    new NotificationChannel(channel_id, name, importance);
            notificationChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131689480"), null);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
            Log.e("test","创建新闻推送频道");
        }
    }
}
