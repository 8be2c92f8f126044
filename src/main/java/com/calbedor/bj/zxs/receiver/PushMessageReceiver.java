/*
 * Turns push-service custom messages into system notifications and forwards tag, alias and
 * mobile-number results to a separate handler; the other callbacks only log. A custom message's
 * extra field is parsed as JSON into a PushBean, a Notification.Builder is set up for the running
 * OS level, and the message is dropped if its pushTime is outside the freshness window checked by
 * calcTime. The classify value then selects which activity a PendingIntent opens and which extras
 * it carries. The notification ID and the PendingIntent request code both come from the numeric
 * id, so a repeated id replaces the earlier notification.
 */
package com.calbedor.bj.zxs.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.brivetix.jingwei.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.calbedor.bj.zxs.activity.KanTuPhotoViewActivity;
import com.calbedor.bj.zxs.activity.PushMiddleActivity;
import com.calbedor.bj.zxs.activity.ZTCqyDetailsActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.PushBean;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 极光推送回调接收器，自定义消息会转换成通知栏通知
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";
    private final String PACKAGENAME = "com.brivetix.jingwei";

    /**
     * Builder for the message being handled; processCustomMessage recreates it for each message,
     * so it holds nothing between calls.
     */
    Notification.Builder mBuilder;
    /**
     * Shared static parser; only fromJson is used in this class, so of the registered adapter only
     * the deserialize side takes part here.
     */
    private static final Gson gson = new GsonBuilder()
            .serializeNulls()
            .disableHtmlEscaping()
            .registerTypeAdapter(String.class, new NullableStringAdapter())
            .create();

    /**
     * Gson adapter for every String field: reads any JSON primitive as text and writes null or the
     * literal text "null" as an empty string.
     */
    public static class NullableStringAdapter implements JsonSerializer<String>,
            JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Numbers and booleans become their text form, so an id sent as 123 or "123" both read
            // as "123"; an object or array in a String field makes getAsJsonPrimitive throw
            // IllegalStateException.
            return json.getAsJsonPrimitive().getAsString();
        }

        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            // Example: a null field or a field holding "null" is written as "" rather than JSON
            // null.
            return null == src || src.equals("null") ? new JsonPrimitive("") :
                    new JsonPrimitive(src.toString());
        }
    }

    /**
     * 极光推送自定义消息，转换成通知栏通知显示
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // The only callback that posts a notification; all the work happens in
        // processCustomMessage.
        Log.e(TAG, "[onMessage] " + customMessage );
        processCustomMessage(context, customMessage);
    }

    /**
     * Only logs; opening a notification built by processCustomMessage is handled by the
     * PendingIntent attached to it.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] 用户点击了通知栏按钮");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The pressed button is told apart by the extra under this key.
        Bundle bundle = intent.getExtras();
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同Action携带的extra字段来分配不同的动作。

        if (nActionExtra == null) {
            // A missing extra ends the method here, before the string comparisons.
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        // Every branch, including an unknown value, only logs; no action is taken for any button.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * Builds and posts one notification from a custom message. Order: parse the extra, set up the
     * builder, check freshness, then choose the target by classify and notify. A classify value
     * that matches no branch posts nothing.
     */
    private void processCustomMessage(Context context, CustomMessage customMessage) {
        NotificationManager notificationmanager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // All routing data comes from this JSON string, not from the message body or title.
        String extras = customMessage.extra;
        Log.e(TAG, "pushBean extras==" + extras);

        // An empty or null extra means nothing is parsed and no notification is posted.
        if (!TextUtils.isEmpty(extras)) {
            // Malformed JSON makes Gson throw JsonSyntaxException, which leaves this callback
            // without posting anything.
            PushBean pushBean = gson.fromJson(extras, PushBean.class);
            Log.e(TAG, "pushBean==" + pushBean.toString());
            // The builder is filled before the freshness check, so a stale message still costs
            // this setup but is never posted.
            mBuilder = new Notification.Builder(context);
            // From Android O every notification needs a channel, so this branch sets channel_jw
            // and no sound, because the channel controls sound there; a channel with that ID has
            // to exist for the notification to show. The title is the subtitle when one is
            // present, otherwise the title.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.e(TAG, "pushBean==>= Build.VERSION_CODES.O");
                mBuilder.setAutoCancel(true)
                        .setChannelId("channel_jw")
                        .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                        .setShowWhen(true)
                        .setContentText(pushBean.getAlert())//通知内容
                        .setCategory(Notification.CATEGORY_RECOMMENDATION)
                        .setContentTitle(TextUtils.isEmpty(pushBean.getSubtitle()) ? pushBean.getTitle() : pushBean.getSubtitle())//通知标题
                        .setSmallIcon(R.drawable.app_icon);
            } else {
                // Before O there is no channel, so the sound is set directly from the push
                // resource in raw, addressed by the app's own package name.
                mBuilder.setAutoCancel(true)
                        .setContentText(pushBean.getAlert())//通知内容
                        .setContentTitle(TextUtils.isEmpty(pushBean.getSubtitle()) ? pushBean.getTitle() : pushBean.getSubtitle())//通知标题
                        .setSmallIcon(R.drawable.app_icon)
                        .setCategory(Notification.CATEGORY_RECOMMENDATION)
                        .setSound(Uri.parse("android.resource://" +  context.getPackageName() + "/" + R.raw.push));
            }

            // Starts as true, so a message without pushTime is always shown.
            boolean flag = true;
            if(!TextUtils.isEmpty(pushBean.getPushTime())){
                //只显示推送时间在五分钟以内的推送
                flag = calcTime(pushBean.getPushTime());
            }
            // The PendingIntents below use FLAG_IMMUTABLE, which apps targeting Android 12 and
            // above must choose (or else FLAG_MUTABLE) when creating them.
            if (flag) {
                Log.e(TAG, "RECEIVER=currentPackageName.equals(PACKAGENAME)");
                // These four classify values share one intent to PushMiddleActivity, which sets no
                // launch flags, unlike the other branches.
                if ("cjzh".equals(pushBean.getClassify()) || "cjxwc".equals(pushBean.getClassify()) || "cjwbc".equals(pushBean.getClassify()) || "qt".equals(pushBean.getClassify())){
                    Intent intent = new Intent(context, PushMiddleActivity.class);
                    intent.putExtra("id", pushBean.getId());
                    intent.putExtra("classify", pushBean.getClassify());
                    intent.putExtra("notice", 1);
                    intent.putExtra("isPush", "Y");
                    // Integer.valueOf throws NumberFormatException for a non-numeric or empty id,
                    // so no notification is posted. Using the id as request code keeps a separate
                    // PendingIntent per id, and FLAG_UPDATE_CURRENT replaces the extras when the
                    // same id arrives again.
                    PendingIntent contentIntent = PendingIntent.getActivity(context, Integer.valueOf(pushBean.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(contentIntent);
                    // Reusing the id as notification ID means a second push with the same id
                    // replaces the visible one instead of adding another.
                    notificationmanager.notify(Integer.valueOf(pushBean.getId()), mBuilder.build());
                } else if ("pic".equals(pushBean.getClassify())) {
                    //pic-看图
                    CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + pushBean.getId(), pushBean.getShareUrl());

                    // NEW_TASK is set because the activity is started from outside an activity
                    // context; CLEAR_TOP brings back an existing instance with its stack cleared
                    // above it.
                    Intent intent = new Intent(context, KanTuPhotoViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());
                    intent.putExtra("classify", pushBean.getClassify());
                    intent.putExtra("shareImg", pushBean.getPicture());
                    intent.putExtra("isPush", "Y");
                    intent.putExtra("notice", 1);
                    PendingIntent contentIntent = PendingIntent.getActivity(context, Integer.valueOf(pushBean.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(contentIntent);
                    notificationmanager.notify(Integer.valueOf(pushBean.getId()), mBuilder.build());
                } else if ("sp".equals(pushBean.getClassify())) {
                    //视频
                    CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + pushBean.getId(), pushBean.getShareUrl());

                    // Video items go through PushMiddleActivity and also pass the display type as
                    // mPortrait plus the picture.
                    Intent intent = new Intent(context, PushMiddleActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());
                    intent.putExtra("classify", pushBean.getClassify());
                    intent.putExtra("isPush", "Y");
                    intent.putExtra("notice", 1);
                    // mPortrait receives whatever getVideoShowType returns, unchanged.
                    intent.putExtra("mPortrait", pushBean.getVideoShowType());
                    intent.putExtra("picture", pushBean.getPicture());
                    PendingIntent contentIntent = PendingIntent.getActivity(context, Integer.valueOf(pushBean.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(contentIntent);
                    notificationmanager.notify(Integer.valueOf(pushBean.getId()), mBuilder.build());
                } else if ("zb".equals(pushBean.getClassify())) {
                    // Live items use their own "zb-" key rather than zwTopicPrefix.
                    CyanSdkUtil.loadTopic2(context, "zb-" + pushBean.getId(), pushBean.getShareUrl());

                    Intent intent = new Intent(context, PushMiddleActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("classify", pushBean.getClassify());
                    intent.putExtra("id", pushBean.getId());
                    intent.putExtra("top_img", pushBean.getPicture());//图片
                    intent.putExtra("video", pushBean.getVideo());//视频
                    intent.putExtra("title", pushBean.getTitle());//标题
                    intent.putExtra("isPush", "Y");
                    intent.putExtra("notice", 1);
                    intent.putExtra("mPortrait", pushBean.getVideoShowType());
                    Log.e(TAG, "mPortrait tag1="+pushBean.getVideoShowType());
                    PendingIntent contentIntent = PendingIntent.getActivity(context, Integer.valueOf(pushBean.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(contentIntent);
                    notificationmanager.notify(Integer.valueOf(pushBean.getId()), mBuilder.build());
                }else if ("zt".equals(pushBean.getClassify())) {
                    // This branch makes no loadTopic2 call before building the intent, unlike pic,
                    // sp, zb and zw, and it passes isLink and a fixed type of "zt".
                    Intent intent = new Intent(context, PushMiddleActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());
                    intent.putExtra("isLink", pushBean.getIsLink());
                    intent.putExtra("classify", pushBean.getClassify());
                    intent.putExtra("type", "zt");
                    intent.putExtra("isPush", "Y");
                    intent.putExtra("notice", 1);
                    PendingIntent contentIntent = PendingIntent.getActivity(context, Integer.valueOf(pushBean.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(contentIntent);
                    notificationmanager.notify(Integer.valueOf(pushBean.getId()), mBuilder.build());
                } else if ("zw".equals(pushBean.getClassify())) {
                    // Uses the same topic key as pic and sp: zwTopicPrefix followed by the id.
                    CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + pushBean.getId(), pushBean.getShareUrl());

                    Intent intent = new Intent(context, PushMiddleActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());
                    intent.putExtra("isPush", "Y");
                    intent.putExtra("classify", pushBean.getClassify());
                    intent.putExtra("notice", 1);
                    intent.putExtra("mPortrait", pushBean.getVideoShowType());
                    PendingIntent contentIntent = PendingIntent.getActivity(context, Integer.valueOf(pushBean.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(contentIntent);
                    notificationmanager.notify(Integer.valueOf(pushBean.getId()), mBuilder.build());
                } else if ("kb".equals(pushBean.getClassify())) {
                    // The receiving activity gets the whole item in extras (url, content, picture,
                    // share and source links, publish time), with classify fixed to "kb". Note
                    // that isZan is filled from getIsQiang.
                    Intent intent = new Intent(context, PushMiddleActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());
                    intent.putExtra("classify", "kb");
                    intent.putExtra("position", pushBean.getPosition());
                    intent.putExtra("url", pushBean.getUrl());
                    intent.putExtra("title", pushBean.getTitle());
                    intent.putExtra("content", pushBean.getContent());
                    intent.putExtra("isZan", pushBean.getIsQiang());

                    intent.putExtra("qiang", pushBean.getQiang());
                    intent.putExtra("pic", pushBean.getPicture());
                    intent.putExtra("shareurl", pushBean.getShareUrl());
                    intent.putExtra("sourcelink", pushBean.getSourceLink());
                    intent.putExtra("time", pushBean.getPubtime());
                    intent.putExtra("isPush", "Y");
                    intent.putExtra("notice", 1);
                    PendingIntent contentIntent = PendingIntent.getActivity(context, Integer.valueOf(pushBean.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(contentIntent);
                    notificationmanager.notify(Integer.valueOf(pushBean.getId()), mBuilder.build());
                } else if ("ad".equals(pushBean.getClassify())) {
                    // Goes straight to ZTCqyDetailsActivity rather than through
                    // PushMiddleActivity.
                    Log.i("push", "push receiver intent ad");
                    Intent intent = new Intent(context, ZTCqyDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());
                    intent.putExtra("url", pushBean.getUrl());
                    intent.putExtra("name", pushBean.getTitle());
                    intent.putExtra("picUrl", pushBean.getPicture());
                    intent.putExtra("content", pushBean.getContent());
                    intent.putExtra("isPush", "Y");
                    intent.putExtra("notice", 1);
                    PendingIntent contentIntent = PendingIntent.getActivity(context, Integer.valueOf(pushBean.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(contentIntent);
                    notificationmanager.notify(Integer.valueOf(pushBean.getId()), mBuilder.build());
                }
            }
        }
    }

    /**
     * Returns true when the push time is no more than five whole minutes in the past. The current
     * time is read before parsing, so a time that fails to parse yields a difference of a few
     * milliseconds below zero, which truncates to 0 and counts as fresh.
     */
    public boolean calcTime(String time){
        long timeString=getCurrentDate();
        long timePush=fromDateStringToLong(time);
        long timeDiff=timeString-timePush;
        // Integer division truncates toward zero. Example: 5 min 59 s old gives 359000 / 60000 =
        // 5, so it is shown; 6 min gives 6, so it is dropped; 30 s in the future gives -30000 /
        // 60000 = 0, so it is shown.
        int minute = (int) (timeDiff / (1000 * 60));   // 计算时间差，时间差单位为分
        if(minute>=0&&minute<=5){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone into epoch milliseconds, so
     * the sender's and the device's zone have to agree for the five-minute check to hold.
     */
    public long fromDateStringToLong(String inVal) { //此方法计算时间毫秒

        Date date = null;   //定义时间类型

        // A new formatter is made on each call; SimpleDateFormat is not thread-safe, so a shared
        // instance would need guarding.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            date = inputFormat.parse(inVal); //将字符型转换成日期型

        } catch (Exception e) {

            // The parse error is only printed; the fallback below decides the result.
            e.printStackTrace();

        }

        // date is non-null only if parse() succeeded above; otherwise the current time is returned.
        return date == null ? getCurrentDate() : date.getTime();   //返回毫秒数

    }
    /**
     * Same value as System.currentTimeMillis(); the Date object adds nothing.
     */
    public long getCurrentDate() {//获取当前时间毫秒数
        Date date = new Date(System.currentTimeMillis());
        long mData=date.getTime();
        return mData;
    }

    /**
     * Each of the four result callbacks hands the message to the PushOperationHandler singleton
     * first, then calls the superclass.
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

}
