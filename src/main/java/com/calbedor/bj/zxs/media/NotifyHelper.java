/*
 * Holds one shared helper that creates notification channels and builds notifications with a
 * custom expanded layout. On Android O and later, CreateChannel must have registered the channel
 * id before a notification built by createForeNotification is posted. Tapping that notification
 * opens MainActivity.
 */
package com.calbedor.bj.zxs.media;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.MainActivity;

public class NotifyHelper {
    private static NotifyHelper    instance;
    private        Context         mContext;

    /**
     * Lazily created and not synchronized; the first caller's context is kept and the contexts of
     * later callers are ignored.
     */
    public static NotifyHelper getInstance(Context context) {
        if (instance == null){
            instance = new NotifyHelper(context);
        }
        return instance;
    }

    private NotifyHelper(Context mContext) {
        this.mContext = mContext;
    }

    public void CreateChannel(String channelId,CharSequence name,String description){
        // Channels only exist from API 26; on older versions this does nothing and the channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(channelId,name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            NotificationManager notificationManager=mContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public Notification createForeNotification(String channelId, RemoteViews contentViews){
        Intent intent = new Intent(mContext, MainActivity.class);
        // Request code 0 with an intent that never changes, so repeated calls resolve to the same
        // immutable PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,0,intent, PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(mContext,channelId)
                .setSmallIcon(R.drawable.app_icon)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomBigContentView(contentViews)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .build();
    }
}
