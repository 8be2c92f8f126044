/*
 * Keeps an ongoing media-control notification alive for as long as the service exists. onCreate
 * first builds and posts the notification, whose custom layout's buttons fire broadcasts with the
 * actions play or pause, next and close, and then registers MusicReceiver for those four actions.
 * Each received broadcast ends by reposting the stored notification, so showNotification must have
 * run before any broadcast arrives, which the order in onCreate ensures. onDestroy unregisters the
 * receiver and cancels the notification, and binding clients can reach the service instance
 * through MusicBinder.
 */
package com.calbedor.bj.zxs.media;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.app.AppApplication;

/**
 * 通知栏媒体控制服务
 */
public class MusicService extends Service {

    private int state;
    private MediaPlayer player;
    /**
     * The layout and built notification are kept from showNotification; refreshNotification
     * reposts this exact object rather than building a new one.
     */
    private RemoteViews notificationView;
    private Notification notification;
    static MediaPlayer mediaPlayer;
    static boolean isPlaying = true;
    MusicReceiver musicReceiver;
    static int flags;

    public static String actionKey = "action";
    public static String btnStateKey = "btn_state";
    public static final int CODE_PLAY = 0;  //播放
    public static final int CODE_NEXT = 1;  //下一首
    public static final int CODE_CLOSE = 2; //关闭

    // 通知栏相关
    private static final String CHANNEL_ID = "1";
    private static final String CHANNEL_NAME = "语音播报";
    /**
     * Equal to the literal 2 that showNotification passes to notify, so refreshNotification and
     * onDestroy address that same notification.
     */
    private static final int NOTIFICATION_ID = 0x2;

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh binder is created for each bind, and each one returns this same service
        // instance.
        return new MusicBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("test", "MusicService onCreate");
        showNotification();
        registerActions();
    }

    private void showNotification() {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // From Android 8.0 a notification on an unregistered channel is not shown, so channel 1 is
        // created before the notify below; creating an existing channel again does not duplicate
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(notificationChannel);
        }

        //点击notification后要跳转的页面-------------
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent intent0 = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        //notification视图
        notificationView = new RemoteViews(getPackageName(), R.layout.notification_media_layout);

        //判断播放按钮当前默认是播放状态还是暂停状态
        if (AppApplication.isAudioPlaying) {
            //播放状态 按钮发送暂停广播----------
            Intent play = new Intent("pause");
            // Every PendingIntent here uses request code 0, but their actions differ, so the
            // system keeps them as separate intents rather than reusing one.
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this, 0, play, PendingIntent.FLAG_IMMUTABLE);
            // The single R.id.pause button gets either the pause or the play broadcast, chosen
            // once from AppApplication.isAudioPlaying at build time.
            notificationView.setOnClickPendingIntent(R.id.pause, pendingIntent1);
        } else {
            //暂停状态--------------
            Intent pause = new Intent("play");
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this, 0, pause, PendingIntent.FLAG_IMMUTABLE);
            notificationView.setOnClickPendingIntent(R.id.pause, pendingIntent2);
        }

        //发送下一首的数据过去-----------
        Intent next = new Intent("next");
        PendingIntent pendingIntent3 = PendingIntent.getBroadcast(this, 0, next, PendingIntent.FLAG_IMMUTABLE);
        notificationView.setOnClickPendingIntent(R.id.next, pendingIntent3);

        //发送关闭的数据过去----------
        Intent close = new Intent("close");
        PendingIntent pendingIntent5 = PendingIntent.getBroadcast(this, 0, close, PendingIntent.FLAG_IMMUTABLE);
        notificationView.setOnClickPendingIntent(R.id.close, pendingIntent5);

        // 构建并发布通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // setOngoing keeps the notification from being swiped away; setContent installs the custom
        // collapsed view, and tapping outside its buttons opens MainActivity.
        builder.setSmallIcon(R.drawable.app_icon)
                .setContent(notificationView)
                .setOngoing(true)
                .setContentIntent(intent0);
        notification = builder.build();
        NotificationManagerCompat.from(this).notify(2, notification);
    }

    /**
     * 广播接收者
     */
    public class MusicReceiver extends BroadcastReceiver {
        public static final String TAG = "MusicReceiver";

        /**
         * Play and pause take no action here, while next and close only log; every branch,
         * including the toast, falls through to the repost.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only play, pause, next and close, so these cases cover everything
            // this registration delivers.
            switch (intent.getAction()) {
                case "play": //播放
                    break;
                case "pause": //暂停
                    break;
                case "next": //下一首
                    Log.i("test", "AppConstant.MEDIA_NEXT click");
                    break;
                case "close": //关闭
                    Log.i("test", "AppConstant.MEDIA_CLOSE click");
                    break;
                default:
                    Toast.makeText(context, "系统出错，请稍后重试！", Toast.LENGTH_SHORT).show();
                    break;
            }

            refreshNotification(); //发送通知
        }
    }

    private void registerActions() {
        //* 注册广播接收者
        musicReceiver = new MusicReceiver();//广播接收者实例
        IntentFilter filter = new IntentFilter();//创建IntentFilter对象
        //注册一个广播，用于接收Notification的点击事件
        filter.addAction("play");
        filter.addAction("pause");
        filter.addAction("next");
        filter.addAction("close");
        // Paired with unregisterReceiver in onDestroy, which needs this same receiver instance.
        registerReceiver(musicReceiver, filter);//注册Broadcast Receiver
    }

    /**
     * Reposts under NOTIFICATION_ID without rebuilding, so the views and button intents stay as
     * showNotification set them, including the play or pause choice.
     */
    public void refreshNotification() {
        // 重新发布通知
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (musicReceiver != null) {
            unregisterReceiver(musicReceiver);
        }
        // Removes the ongoing notification, which the user cannot swipe away, when the service
        // ends.
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
    }

    class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * Only logs; the return value is Service's default.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("test", "MusicService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
}
