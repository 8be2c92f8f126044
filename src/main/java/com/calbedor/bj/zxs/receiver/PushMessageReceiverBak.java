/*
 * Turns JPush custom messages into local notifications that open a news detail screen. It also
 * passes the SDK's tag, alias and mobile-number results to TagAliasOperatorHelper; the other
 * callbacks only log. onMessage hands the message to processCustomMessage, which parses the JSON
 * extra into a PushBean using a Gson that sends every String through StringConverter. It builds
 * the notification in the shared mBuilder field, then drops it if calcTime finds pushTime stale.
 * The bean's classify value and whether this app owns the front task decide the content intent; in
 * the background case initUserInfo runs first and MainActivity is stacked under the detail screen.
 */
package com.calbedor.bj.zxs.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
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
import com.orhanobut.logger.Logger;
import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.KanTuPhotoViewActivity;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTCqyDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTDetailActivityNew2;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.PushBean;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.AppUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Receives JPush SDK callbacks. Every notification it posts uses id 1, so a newer push replaces
 * the one still shown.
 */
public class PushMessageReceiverBak extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";
    /**
     * Compared with the package of the front task's top activity to decide foreground or
     * background. If the running package name differs from this constant, the foreground branch is
     * never taken.
     */
    private final  String PACKAGENAME = "com.brivetix.jingwei";



    /**
     * Replaced by a fresh builder for each custom message with a non-empty extra, so it only holds
     * the notification built by the current call.
     */
    Notification.Builder mBuilder;

    /**
     * serializeNulls and disableHtmlEscaping only affect output. On input every String field goes
     * through StringConverter, so a numeric or boolean JSON value arrives as its text: "id":123
     * becomes "123".
     */
    private static final Gson gson =
            new GsonBuilder()
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .registerTypeAdapter(String.class, new StringConverter())
                    .create();


    /**
     * Custom (pass-through) messages are the only callback here that leads to a posted
     * notification.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] "+ customMessage);
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] 用户点击了通知栏按钮");
    }

    /**
     * Logs which of the three known action extras the tapped button carried. Nothing else is done
     * with the value.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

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

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] "+ message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] "+ message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] "+ registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] "+ isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] "+ cmdMessage);
    }

    /**
     * The helper is told first and the base implementation runs after it. The check-tag, alias and
     * mobile-number callbacks below use the same order.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context,jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context,jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context,jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Posts nothing when the extra is empty or calcTime rejects the push time. Otherwise the
     * branch for the matching classify builds a PendingIntent and posts it under id 1. The builder
     * is set up before the classify checks, so an unmatched classify leaves a configured builder
     * that is never posted.
     */
    private void processCustomMessage(Context context, CustomMessage customMessage) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String extras = customMessage.extra;

        // An empty or null extra ends the method with no notification.
        if (!TextUtils.isEmpty(extras)) {
            // Malformed JSON makes Gson throw here. Nothing in this method catches it, so the
            // exception propagates out of onMessage.
            final PushBean pushBean = gson.fromJson(extras, PushBean.class);
            Log.e(TAG, "pushBean==" + pushBean.toString());

            mBuilder = new Notification.Builder(context);
            // From Android O on, a notification must name a channel. "channel_jw" is the id
            // PushUtils.buildChannel creates, and that channel's sound and importance apply
            // instead of per-notification settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.e(TAG, "pushBean==" + ">= Build.VERSION_CODES.O");
                // The title falls back to the bean's title only when the subtitle is empty or
                // null. The alert text becomes the body.
                mBuilder.setAutoCancel(true).setChannelId("channel_jw")
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true).setContentText(pushBean.getAlert())
                        .setContentTitle(TextUtils.isEmpty(pushBean.getSubtitle())? pushBean.getTitle() : pushBean.getSubtitle())
                        .setSmallIcon(R.drawable.app_icon);

            } else {
                // Before O there are no channels, so the sound is set on the notification itself.
                // It uses the same resource URI that PushUtils gives the channel.
                mBuilder.setAutoCancel(true).setContentText(pushBean.getAlert())
                        .setContentTitle(TextUtils.isEmpty(pushBean.getSubtitle())? pushBean.getTitle() : pushBean.getSubtitle())
                        .setSmallIcon(R.drawable.app_icon)
                        .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131689480"));

            }

            // A missing or empty pushTime skips the freshness check, so such messages are always
            // shown.
            boolean isTime= true;
            if (!TextUtils.isEmpty(pushBean.getPushTime())) {
                isTime = calcTime(pushBean.getPushTime());
            }

            // A stale push is dropped silently: nothing is posted and no activity starts.
            if (isTime) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Only the front task is requested, and its top activity's package decides
                // foreground or background. An empty list leaves the package name null, which
                // counts as background.
                List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.isEmpty() ? null : runningTaskInfoList.get(0);
                String currentPackageName = runningTaskInfo == null ? null : runningTaskInfo.topActivity.getPackageName();
                //应用在前台
                if (currentPackageName != null && currentPackageName.equals(PACKAGENAME)) {
                    Log.e(TAG, "RECEIVER=currentPackageName.equals(PACKAGENAME)");

                    // In the foreground the PendingIntent opens only the detail screen; unlike the
                    // background branch, MainActivity is not placed beneath it. The three cj
                    // classify values share one destination and pass classify through unchanged.
                    if ("cjzh".equals(pushBean.getClassify()) || "cjxwc".equals(pushBean.getClassify()) || "cjwbc".equals(pushBean.getClassify())) {
                        CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());

                        Intent inten = new Intent(context, CJXinWenDetailsActivity.class);
                        inten.putExtra("id", pushBean.getId());
                        inten.putExtra("classify", pushBean.getClassify());
                        // Request code 0 with FLAG_UPDATE_CURRENT means a later push for the same
                        // activity class reuses this PendingIntent and replaces its extras. This
                        // matches the notification itself being replaced under id 1.
                        PendingIntent pendingIntent = PendingIntent.
                                getActivity(context, 0, inten, PendingIntent.FLAG_UPDATE_CURRENT);

                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());
                    } else if ("pic".equals(pushBean.getClassify())) {
                        // Like the cj, sp and zw branches, this calls CySDKUtil.getTopic_id with
                        // the id and share URL before posting. The picture URL goes to the screen
                        // as shareImg.
                        CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());
                        Intent intent2 = new Intent(context, KanTuPhotoViewActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("classify", pushBean.getClassify());
                        intent2.putExtra("shareImg", pushBean.getPicture());
                        intent2.putExtra("isPush", "Y");

                        PendingIntent pendingIntent = PendingIntent.
                                getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("sp".equals(pushBean.getClassify())) {
                        CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());

                        Intent intent2 = new Intent(context, VideoXinWenDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("classify", pushBean.getClassify());
                        intent2.putExtra("isPush", "Y");
                        PendingIntent pendingIntent = PendingIntent.
                                getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("zb".equals(pushBean.getClassify())) {
                        // Live pushes prefix the id with "zb-" for CySDKUtil.getTopic_id, but the
                        // intent still gets the bare id. For example, id 42 is passed as "zb-42"
                        // there and as "42" in the extras.
                        CySDKUtil.getTopic_id(context, "zb-"+pushBean.getId(), pushBean.getShareUrl());

                        Intent intent2 = new Intent(context, SurfaceViewTestActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("classify", pushBean.getClassify());
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("top_img", pushBean.getPicture());
                        intent2.putExtra("video", pushBean.getVideo());
                        intent2.putExtra("title", pushBean.getTitle());
                        intent2.putExtra("isPush", "Y");

                        PendingIntent pendingIntent = PendingIntent.
                                getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("zt".equals(pushBean.getClassify())) {
                        // The zt, kb and ad branches skip CySDKUtil.getTopic_id. zt always sends
                        // type "zt" and forwards isLink.
                        Intent intent2 = new Intent(context, ZTDetailActivityNew2.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("isLink", pushBean.getIsLink());
                        intent2.putExtra("classify", pushBean.getClassify());
                        intent2.putExtra("type", "zt");
                        intent2.putExtra("isPush", "Y");

                        PendingIntent pendingIntent = PendingIntent.
                                getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("zw".equals(pushBean.getClassify())) {
                        CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());

                        Intent intent2 = new Intent(context, XinWenDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("isPush", "Y");
                        intent2.putExtra("classify", pushBean.getClassify());
                        Logger.i("push Id = " + pushBean.getId());
                        PendingIntent pendingIntent = PendingIntent.
                                getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("kb".equals(pushBean.getClassify())) {
                        // The kb extras rename several bean fields: isQiang is sent as isZan,
                        // pubtime as time and shareUrl as shareurl. classify is the literal "kb"
                        // rather than the bean's value.
                        Intent intent2 = new Intent(context, KuaiBaoPingLunActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("position", pushBean.getPosition());
                        intent2.putExtra("url", pushBean.getUrl());
                        intent2.putExtra("title", pushBean.getTitle());
                        intent2.putExtra("content", pushBean.getContent());
                        intent2.putExtra("isZan", pushBean.getIsQiang());
                        intent2.putExtra("qiang", pushBean.getQiang());
                        intent2.putExtra("pic", pushBean.getPicture());
                        intent2.putExtra("shareurl", pushBean.getShareUrl());
                        intent2.putExtra("time", pushBean.getPubtime());
                        intent2.putExtra("classify", "kb");
                        intent2.putExtra("isPush", "Y");

                        PendingIntent pendingIntent = PendingIntent.
                                getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("ad".equals(pushBean.getClassify())) {
                        // ad is the last case. Any other classify, including null, posts nothing,
                        // because each comparison puts the constant first and just returns false.
                        Intent intent2 = new Intent(context, ZTCqyDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("url", pushBean.getUrl());
                        intent2.putExtra("name", pushBean.getTitle());
                        intent2.putExtra("picUrl", pushBean.getPicture());
                        intent2.putExtra("content", pushBean.getContent());
                        intent2.putExtra("isPush", "Y");

                        PendingIntent pendingIntent = PendingIntent.
                                getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());
                    }

                } else {
                    //应用不在前台，先启动主界面再打开详情
                    initUserInfo(true, context);
                    // By this point initUserInfo has refreshed the AppApplication device fields
                    // and called CySDKUtil.ssLogin. The branches below match the foreground ones
                    // case for case and send the same extras.
                    Log.e(TAG, "RECEIVER!=currentPackageName.equals(PACKAGENAME)");
                    if ("cjzh".equals(pushBean.getClassify()) || "cjxwc".equals(pushBean.getClassify()) || "cjwbc".equals(pushBean.getClassify())) {
                        CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());

                        Intent inten = new Intent(context, CJXinWenDetailsActivity.class);
                        inten.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        inten.putExtra("id", pushBean.getId());
                        inten.putExtra("classify", pushBean.getClassify());

                        // MainActivity is built alongside the detail intent so that getActivities
                        // can place it under the detail screen.
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Order matters. getActivities starts the array in order and shows the
                        // last entry on top, so a tap opens the detail screen with MainActivity
                        // behind it for Back.
                        Intent[] intentArray = {intent, inten};
                        PendingIntent pendingIntent = PendingIntent.
                                getActivities(context, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT);

                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());
                    } else if ("pic".equals(pushBean.getClassify())) {
                        CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getClassify());
                        Intent intent2 = new Intent(context, KanTuPhotoViewActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("classify", pushBean.getClassify());
                        intent2.putExtra("shareImg", pushBean.getPicture());
                        intent2.putExtra("isPush", "Y");

                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intentArray = {intent, intent2};
                        PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("sp".equals(pushBean.getClassify())) {
                        CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());

                        Intent intent2 = new Intent(context, VideoXinWenDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("classify", pushBean.getClassify());
                        intent2.putExtra("isPush", "Y");

                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intentArray = {intent, intent2};
                        PendingIntent pendingIntent = PendingIntent.
                                getActivities(context, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("zb".equals(pushBean.getClassify())) {
                        CySDKUtil.getTopic_id(context, "zb-"+pushBean.getId(), pushBean.getShareUrl());
                        Intent intent2 = new Intent(context, SurfaceViewTestActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("classify", pushBean.getClassify());
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("top_img", pushBean.getPicture());
                        intent2.putExtra("video", pushBean.getVideo());
                        intent2.putExtra("title", pushBean.getTitle());
                        intent2.putExtra("isPush", "Y");

                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intentArray = {intent, intent2};
                        PendingIntent pendingIntent = PendingIntent.
                                getActivities(context, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("zt".equals(pushBean.getClassify())) {
                        Intent intent2 = new Intent(context, ZTDetailActivityNew2.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("isLink", pushBean.getIsLink());
                        intent2.putExtra("classify", pushBean.getClassify());
                        intent2.putExtra("type", "zt");
                        intent2.putExtra("isPush", "Y");

                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intentArray = {intent, intent2};
                        PendingIntent pendingIntent = PendingIntent.
                                getActivities(context, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("zw".equals(pushBean.getClassify())) {
                        CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());

                        Intent intent2 = new Intent(context, XinWenDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("isPush", "Y");
                        intent2.putExtra("classify", pushBean.getClassify());
                        Logger.i("push Id = " + pushBean.getId());

                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intentArray = {intent, intent2};
                        PendingIntent pendingIntent = PendingIntent.
                                getActivities(context, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("kb".equals(pushBean.getClassify())) {
                        Intent intent2 = new Intent(context, KuaiBaoPingLunActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("position", pushBean.getPosition());
                        intent2.putExtra("url", pushBean.getUrl());
                        intent2.putExtra("title", pushBean.getTitle());
                        intent2.putExtra("content", pushBean.getContent());
                        intent2.putExtra("isZan", pushBean.getIsQiang());
                        intent2.putExtra("qiang", pushBean.getQiang());
                        intent2.putExtra("pic", pushBean.getPicture());
                        intent2.putExtra("shareurl", pushBean.getShareUrl());
                        intent2.putExtra("time", pushBean.getPubtime());
                        intent2.putExtra("classify", "kb");
                        intent2.putExtra("isPush", "Y");


                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intentArray = {intent, intent2};
                        PendingIntent pendingIntent = PendingIntent.
                                getActivities(context, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());

                    } else if ("ad".equals(pushBean.getClassify())) {
                        Intent intent2 = new Intent(context, ZTCqyDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("id", pushBean.getId());
                        intent2.putExtra("url", pushBean.getUrl());
                        intent2.putExtra("name", pushBean.getTitle());
                        intent2.putExtra("picUrl", pushBean.getPicture());
                        intent2.putExtra("content", pushBean.getContent());
                        intent2.putExtra("isPush", "Y");

                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intentArray = {intent, intent2};
                        PendingIntent pendingIntent = PendingIntent.
                                getActivities(context, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        manager.notify(1, mBuilder.build());
                    }
                }
            }
        }
    }

    /**
     * 判断推送时间是否在当前5分钟之内
     */
    public boolean calcTime(String pushTime) {
        // Counts whole minutes since pushTime, truncated toward zero. 4 min 59 s ago is 299000 ms,
        // giving 4 and true; 6 min ago gives 6 and false; 30 s in the future gives -30000/60000 =
        // 0 and true. So the accepted window runs from just under a minute ahead to just under six
        // minutes back.
        int result = (int) ((getCurrentDate() - fromDateStringToLong(pushTime)) / 60000);

        if (result >= 0 && result <= 5) {
            return true;
        }

        return false;
    }

    /**
     * 获取当前时间
     */
    public long getCurrentDate() {
        // Wall-clock milliseconds. calcTime and the parse fallback both use it, so a device clock
        // that is off shifts the accepted window.
        Date date = new Date(System.currentTimeMillis());
        Logger.i("getCurrentDate==" + date.getTime());
        return date.getTime();
    }

    /**
     * 推送时间转换成时间戳
     */
    public long fromDateStringToLong(String inVal) {
        Date date = null;
        // A new SimpleDateFormat per call, because that class keeps mutable parse state. Parsing
        // uses the device's default time zone, so pushTime has to be written in that zone for
        // calcTime's difference to hold.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // Null input and text that does not fit the pattern both throw here, for example a
            // value lacking the time part. The catch below handles both.
            date = inputFormat.parse(inVal);
            Logger.i("fromDateStringToLong==" + date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falling back to the current time gives calcTime a zero-minute difference, so an
        // unreadable pushTime counts as fresh.
        return date == null ? getCurrentDate() : date.getTime(); // 毫秒
    }

    /**
     * In this class it is called only with true, from the background path of processCustomMessage.
     * It fills AppApplication's static deviceId, calls CySDKUtil.ssLogin with the stored user id,
     * nickname and head image, then sets deviceIp and deviceMobile.
     */
    public void initUserInfo(boolean isUMeng, Context context) {
        // The empty catch swallows every exception. A failure part way through, for example from a
        // TelephonyManager call, leaves the later fields at their previous values and gives the
        // caller no signal.
        try {
            if (isUMeng) {
                TelephonyManager TelephonyMgr = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                // The device id is tried first and getImei second on API 26 and later. An empty
                // string is stored when neither gives a value.
                if (!TextUtils.isEmpty(TelephonyMgr.getDeviceId())) {
                    AppApplication.deviceId = TelephonyMgr.getDeviceId();

                } else {
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        if (!TextUtils.isEmpty(TelephonyMgr.getImei())) {
                            AppApplication.deviceId = TelephonyMgr.getImei();
                        } else {
                            AppApplication.deviceId = "";
                        }

                    } else {
                        AppApplication.deviceId = "";
                    }
                }
            } else {
                // With isUMeng false, a fixed constant id is used and TelephonyManager is never
                // queried.
                AppApplication.deviceId = "000000000000000";
            }

            // ssLogin runs after deviceId is set but before deviceIp and deviceMobile are.
            CySDKUtil.ssLogin(context, String.valueOf(SharePreferences.getUserId(context, "")),
                    String.valueOf(SharePreferences.getNickName(context, "")),
                    String.valueOf(SharePreferences.getHeadimg(context, "")));

            int type = NetworkUtils.getNetworkState(context);
            // Only a network state of 1 is passed to AppUtils.getAndroidIp as 1; every other state
            // becomes 0.
            int real_type=0;
            if (type == 1)  real_type = 1;
            AppApplication.deviceIp = AppUtils.getAndroidIp(context, real_type);
            AppApplication.deviceMobile = Build.MODEL;
        } catch (Exception e) {
        }
    }

    /**
     * Registered for String.class in the gson field, so it handles every String field read or
     * written through that instance.
     */
    public static class StringConverter implements JsonSerializer<String>,JsonDeserializer<String> {
        @Override
        public JsonElement serialize(String src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            // The literal text "null" is written as an empty string; any other value is written
            // unchanged.
            return src == null || src.equals("null") ? new JsonPrimitive("")
                    : new JsonPrimitive(src.toString());
        }
        @Override
        public String deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            // Any JSON primitive is returned as its text, so 5 becomes "5" and true becomes
            // "true". An object or array in a String field makes getAsJsonPrimitive throw
            // IllegalStateException.
            return json.getAsJsonPrimitive().getAsString();
        }
    }
}
