/*
 * On Android 8.0 and later, registers one minimal-importance notification channel with a custom
 * sound and no launcher badge. Earlier versions skip this, because channels exist only from 8.0.
 */
package com.calbedor.bj.zxs.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class NotificationChannelHelper {
    public static void createChannel(NotificationManager mNotificationManager, Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            //android 8.0以上的channel id
            String CHANNEL_ID1="channel_jw";
            String CHANNEL_NAME1="新闻推送";

            NotificationChannel notificationchannel=new NotificationChannel(CHANNEL_ID1, CHANNEL_NAME1, NotificationManager.IMPORTANCE_MIN);
            // The sound URI is built from the running package name, so it points into this app's
            // own resources.
            notificationchannel.setSound(Uri.parse("android.resource://"+ context.getPackageName()+"/2131820552"), null);
            notificationchannel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(notificationchannel);
            Log.e("test","创建新闻推送频道");
        }
    }
}
