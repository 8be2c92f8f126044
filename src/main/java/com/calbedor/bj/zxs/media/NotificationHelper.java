/*
 * Creates a notification channel and builds notifications around a caller-supplied RemoteViews
 * layout, where a tap opens MainActivity. One shared instance holds the Context given on first
 * use. On Android 8.0 and above, createChannel should run with the same channel id before the
 * notification that buildNotification returns is posted.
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

/**
 * 创建通知栏的工具类
 */
public class NotificationHelper {

    private Context context;
    private static NotificationHelper instance = null;

    private NotificationHelper(Context context) {
        this.context = context;
    }

    //返回一个单例对象
    public static NotificationHelper getInstance(Context context) {
        // The first caller's context is kept for the life of the process; later calls return that
        // instance and ignore their argument.
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * 创建通知栏渠道
     */
    public void createChannel(String channelId, CharSequence name, String description) {
        // Below Android 8.0 this does nothing, and there the priority set on the builder governs
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 当前手机版本在8.0以上需要创建渠道，否则不能显示通知。
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
            notificationChannel.setDescription(description); // 说明
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel); // 给通知栏添加渠道，当前版本必须要添加渠道设置
        }
    }

    /**
     * 创建一个通知
     */
    public Notification buildNotification(String channelId, RemoteViews view) {
        // 点击通知栏后需要跳转的页面
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // The view becomes the expanded layout inside the system's decorated frame; the default
        // priority only applies below 8.0, where channels don't exist.
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.app_icon)
                .setStyle(new androidx.core.app.NotificationCompat.DecoratedCustomViewStyle())
                .setCustomBigContentView(view) // 自定义的布局
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT) // 优先级
                .build();
        return notification;
    }

}
