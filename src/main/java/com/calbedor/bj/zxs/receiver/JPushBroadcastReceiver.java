/*
 * Turns push broadcasts into tappable system notifications that open a detail screen chosen by the
 * message's classify value. onReceive dispatches on the broadcast action. Only the custom-message
 * and notification-received actions continue into processCustomMessage; every other action is just
 * logged. That method parses the payload's extra JSON into a PushBean with a shared static Gson
 * whose StringConverter reads strings leniently, and fills the mBuilder field. It then takes one
 * of two launch paths, depending on whether this package owns the top running task. Every posted
 * notification uses id 1, so a new push replaces the one shown before it.
 */
package com.calbedor.bj.zxs.receiver;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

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
import com.calbedor.bj.zxs.bean.PushBean;
import com.calbedor.bj.zxs.utils.CySDKUtil;

import java.lang.reflect.Type;
import java.util.List;

@Deprecated
public class JPushBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushBroadcastReceiver";
    /**
     * Replaced with a fresh builder on each call to processCustomMessage, so the title, text and
     * content intent of an earlier push never carry into the next one.
     */
    NotificationCompat.Builder mBuilder;
    /**
     * Compared with the package of the top task's activity to choose between the single-screen
     * path and the two-screen launch path below.
     */
    private final String PACKAGENAME = "com.brivetix.jingwei";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The registration, message, notification and rich-push branches read their values from
        // this bundle; the connection branch reads its flag straight from the intent.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, intent.getAction());
        // Each branch compares the action with a fixed action string of the push SDK; any action
        // not listed falls through to the final branch and is only logged.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration id is only logged here; nothing in this receiver stores it.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // A custom message and a received notification (below) both go through this same
            // method, so either one can post a notification built from the same extra JSON.
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // getInt returns 0 when the key is absent; this id is used only for the log line, not
            // for the notification posted later.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // Opened notifications, rich-push callbacks and connection changes are logged but
            // trigger no navigation or notification from this receiver.
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing, so an absent flag logs as a disconnect.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Builds and posts at most one notification in fixed order: parse the extra JSON, configure
     * the builder by API level, choose the launch path from the foreground check, build the target
     * intent for the classify value, attach it as the content intent, then notify.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        // TextUtils.isEmpty is true for both null and "", so a payload without extra JSON skips
        // the whole body and posts nothing.
        if (!TextUtils.isEmpty(extra)) {
            // Parsed with the static gson below, so any String field of PushBean also accepts a
            // JSON number or boolean; for example "id":105 arrives as "105".
            PushBean pushBean = gson.fromJson(extra,PushBean.class);
            Log.e(TAG, "pushBean==" + pushBean.toString() );
            mBuilder = new NotificationCompat.Builder(context);
            // From Android O on, a notification must name a channel and its sound comes from that
            // channel's settings. That is why this branch sets a channel id and no sound, while
            // the older branch sets a raw-resource sound instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.e(TAG, "pushBean==>= Build.VERSION_CODES.O");
                // The title falls back to getTitle when the subtitle is null or empty: subtitle ""
                // with title "A" shows "A", while subtitle "B" shows "B".
                mBuilder.setAutoCancel(true)
                        .setChannelId("channel_jw")
                        .setWhen(System.currentTimeMillis())
                        .setContentText(pushBean.getAlert())
                        .setContentTitle(TextUtils.isEmpty(pushBean.getSubtitle()) ? pushBean.getTitle() : pushBean.getSubtitle())
                        .setSmallIcon(R.drawable.app_icon);
            } else {
                // Before Android O there is no channel, so sound is set directly on the builder.
                mBuilder.setAutoCancel(true)
                        .setContentText(pushBean.getAlert())
                        .setContentTitle(TextUtils.isEmpty(pushBean.getSubtitle()) ? pushBean.getTitle() : pushBean.getSubtitle())
                        .setSmallIcon(R.drawable.app_icon)
                        .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.silentl));
            }
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most one task, the most recent, whose top activity decides the launch
            // path.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            // A null or empty task list leaves cn null, which makes currentPackageName null and
            // sends the message down the two-screen else branch.
            ComponentName cn = (tasks == null || tasks.isEmpty()) ? null : tasks.get(0).topActivity;
            String currentPackageName = cn == null ? null : cn.getPackageName();
            // When the top task belongs to this package, each branch wraps a single intent with
            // getActivity. Otherwise the else branch puts MainActivity underneath the detail
            // screen with getActivities.
            if (currentPackageName != null && currentPackageName.equals(PACKAGENAME)) {
                Log.e(TAG, "RECEIVER=currentPackageName.equals(PACKAGENAME)");
                // Three classify values share one detail screen, and the received value is passed
                // through unchanged under "classify".
                if ("cjzh".equals(pushBean.getClassify()) || "cjxwc".equals(pushBean.getClassify()) || "cjwbc".equals(pushBean.getClassify())) {
                    // getTopic_id receives the push id and share URL before the intent is built,
                    // here and in most branches; the "zt", "kb" and "ad" branches skip it.
                    CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());
                    Intent intent = new Intent(context, CJXinWenDetailsActivity.class);
                    intent.putExtra("id", pushBean.getId());
                    intent.putExtra("classify", pushBean.getClassify());
                    // Every PendingIntent here uses request code 0 with FLAG_UPDATE_CURRENT. A
                    // later push aimed at the same activity class therefore reuses the earlier
                    // PendingIntent and replaces its extras. FLAG_IMMUTABLE states the mutability
                    // that Android 12 and later require.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
                    mBuilder.setContentIntent(resultPendingIntent);
                    mNotificationManager.notify(1, mBuilder.build());
                } else if ("pic".equals(pushBean.getClassify())) {  //图集
                    CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());
                    //点进来之后跳转到图集界面
                    Intent intent = new Intent(context, KanTuPhotoViewActivity.class);
                    // CLEAR_TOP clears the activities above any existing instance of the target in
                    // its task, so the opened screen ends up on top rather than buried under
                    // others.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());//新闻id
                    intent.putExtra("classify", pushBean.getClassify());//类型
                    intent.putExtra("shareImg", pushBean.getPicture());//图片，用于分享
                    // The string "Y" under "isPush" is set by every classify branch except the
                    // first group of three, in both launch paths.
                    intent.putExtra("isPush", "Y");
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(resultPendingIntent);
                    mNotificationManager.notify(1, mBuilder.build());
                } else if ("sp".equals(pushBean.getClassify())) {//视频
                    CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());
                    //点进来之后跳转到视频界面
                    Intent intent = new Intent(context, VideoXinWenDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());//新闻id
                    intent.putExtra("classify", pushBean.getClassify());//类型
                    intent.putExtra("isPush", "Y");
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(resultPendingIntent);
                    mNotificationManager.notify(1, mBuilder.build());
                } else if ("zb".equals(pushBean.getClassify())) {
                    // Only this branch prefixes the id passed to getTopic_id with "zb-", so id 42
                    // is sent as "zb-42"; the intent extras keep the plain id.
                    CySDKUtil.getTopic_id(context, "zb-" + pushBean.getId(), pushBean.getShareUrl());
                    //点进来之后跳转到直播界面
                    Intent intent = new Intent(context, SurfaceViewTestActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("classify", pushBean.getClassify());//类型
                    intent.putExtra("id", pushBean.getId());//新闻id
                    // The picture goes under "top_img" here. The gallery branch uses "shareImg",
                    // "kb" uses "pic" and "ad" uses "picUrl", so the key depends on the target
                    // screen.
                    intent.putExtra("top_img", pushBean.getPicture());
                    intent.putExtra("video", pushBean.getVideo());
                    intent.putExtra("title", pushBean.getTitle());
                    intent.putExtra("isPush", "Y");
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(resultPendingIntent);
                    mNotificationManager.notify(1, mBuilder.build());
                } else if ("zt".equals(pushBean.getClassify())) {
                    Intent intent = new Intent(context, ZTDetailActivityNew2.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());
                    // isLink and the fixed "type" value "zt" are sent only to this screen.
                    intent.putExtra("isLink", pushBean.getIsLink());
                    intent.putExtra("classify", pushBean.getClassify());
                    intent.putExtra("type", "zt");
                    intent.putExtra("isPush", "Y");
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(resultPendingIntent);
                    mNotificationManager.notify(1, mBuilder.build());
                } else if ("zw".equals(pushBean.getClassify())) {
                    CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());
                    //点进来之后跳转到文章界面
                    Intent intent = new Intent(context, XinWenDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());//新闻id
                    intent.putExtra("isPush", "Y");
                    intent.putExtra("classify", pushBean.getClassify());
                    Logger.i("push Id = " + pushBean.getId());
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(resultPendingIntent);
                    mNotificationManager.notify(1, mBuilder.build());
                } else if ("kb".equals(pushBean.getClassify())) {//快报
                    Intent intent = new Intent(context, KuaiBaoPingLunActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());//新闻id
                    // This branch carries the most extras: list position, URL, title, content,
                    // picture, share URL and publish time as well as the id.
                    intent.putExtra("position", pushBean.getPosition());
                    intent.putExtra("url", pushBean.getUrl());
                    intent.putExtra("title", pushBean.getTitle());
                    intent.putExtra("content", pushBean.getContent());
                    // The extra key "isZan" is filled from getIsQiang(), while "qiang" is filled
                    // from getQiang().
                    intent.putExtra("isZan", pushBean.getIsQiang());
                    intent.putExtra("qiang", pushBean.getQiang());
                    intent.putExtra("pic", pushBean.getPicture());
                    intent.putExtra("shareurl", pushBean.getShareUrl());
                    intent.putExtra("time", pushBean.getPubtime());
                    // Written as the literal "kb", which equals the received value because this
                    // branch only runs when classify is "kb".
                    intent.putExtra("classify", "kb");
                    intent.putExtra("isPush", "Y");
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
                    mBuilder.setContentIntent(resultPendingIntent);
                    mNotificationManager.notify(1, mBuilder.build());
                } else if ("ad".equals(pushBean.getClassify())) {
                    Intent intent = new Intent(context, ZTCqyDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pushBean.getId());
                    intent.putExtra("url", pushBean.getUrl());
                    // The title is sent under "name" here rather than "title".
                    intent.putExtra("name", pushBean.getTitle());
                    intent.putExtra("picUrl", pushBean.getPicture());
                    intent.putExtra("content", pushBean.getContent());
                    intent.putExtra("isPush", "Y");
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
                    mBuilder.setContentIntent(resultPendingIntent);
                    mNotificationManager.notify(1, mBuilder.build());
                }

            } else {
                Log.e(TAG, "RECEIVER!=currentPackageName.equals(PACKAGENAME)");
                // The main activity goes under the detail screen so "back" lands in the app
                Intent[] intent = new Intent[2];
                Intent app = new Intent(context, MainActivity.class);

                app.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Slot 0 is the first and lowest entry of the array passed to getActivities below;
                // slot 1 stays null until a classify branch fills it.
                intent[0] = app;
                // These branches mirror the foreground ones with the same extras and getTopic_id
                // calls, but each stores its intent in slot 1 instead of posting.
                if ("cjzh".equals(pushBean.getClassify()) || "cjxwc".equals(pushBean.getClassify()) || "cjwbc".equals(pushBean.getClassify())) {
                    CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());
                    //点进来之后跳转到文章界面
                    Intent nextIntent = new Intent(context, CJXinWenDetailsActivity.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextIntent.putExtra("id", pushBean.getId());//新闻id
                    nextIntent.putExtra("classify", pushBean.getClassify());//类型
                    intent[1] = nextIntent;
                } else if ("pic".equals(pushBean.getClassify())) {  //图集
                    CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());
                    //点进来之后跳转到图集界面
                    Intent nextIntent = new Intent(context, KanTuPhotoViewActivity.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextIntent.putExtra("id", pushBean.getId());//新闻id
                    nextIntent.putExtra("classify", pushBean.getClassify());//类型
                    nextIntent.putExtra("shareImg", pushBean.getPicture());//图片，用于分享
                    nextIntent.putExtra("isPush", "Y");
                    intent[1] = nextIntent;
                } else if ("sp".equals(pushBean.getClassify())) {//视频
                    CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());
                    //点进来之后跳转到视频界面
                    Intent nextIntent = new Intent(context, VideoXinWenDetailsActivity.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextIntent.putExtra("id", pushBean.getId());//新闻id
                    nextIntent.putExtra("classify", pushBean.getClassify());//类型
                    nextIntent.putExtra("isPush", "Y");
                    intent[1] = nextIntent;
                } else if ("zb".equals(pushBean.getClassify())) {
                    CySDKUtil.getTopic_id(context, "zb-" + pushBean.getId(), pushBean.getShareUrl());
                    //点进来之后跳转到直播界面
                    Intent nextIntent = new Intent(context, SurfaceViewTestActivity.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextIntent.putExtra("classify", pushBean.getClassify());//类型
                    nextIntent.putExtra("id", pushBean.getId());//新闻id
                    nextIntent.putExtra("top_img", pushBean.getPicture());
                    nextIntent.putExtra("video", pushBean.getVideo());
                    nextIntent.putExtra("title", pushBean.getTitle());
                    nextIntent.putExtra("isPush", "Y");
                    intent[1] = nextIntent;
                } else if ("zt".equals(pushBean.getClassify())) {
                    Intent nextIntent = new Intent(context, ZTDetailActivityNew2.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextIntent.putExtra("id", pushBean.getId());
                    nextIntent.putExtra("isLink", pushBean.getIsLink());
                    nextIntent.putExtra("classify", pushBean.getClassify());
                    nextIntent.putExtra("type", "zt");
                    nextIntent.putExtra("isPush", "Y");
                    intent[1] = nextIntent;
                } else if ("zw".equals(pushBean.getClassify())) {
                    CySDKUtil.getTopic_id(context, pushBean.getId(), pushBean.getShareUrl());
                    //点进来之后跳转到文章界面
                    Intent nextIntent = new Intent(context, XinWenDetailsActivity.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextIntent.putExtra("id", pushBean.getId());//新闻id
                    nextIntent.putExtra("isPush", "Y");
                    nextIntent.putExtra("classify", pushBean.getClassify());
                    Logger.i("push Id = " + pushBean.getId());
                    intent[1] = nextIntent;
                } else if ("kb".equals(pushBean.getClassify())) {//快报
                    Intent nextIntent = new Intent(context, KuaiBaoPingLunActivity.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextIntent.putExtra("id", pushBean.getId());//新闻id
                    nextIntent.putExtra("position", pushBean.getPosition());
                    nextIntent.putExtra("url", pushBean.getUrl());
                    nextIntent.putExtra("title", pushBean.getTitle());
                    nextIntent.putExtra("content", pushBean.getContent());
                    nextIntent.putExtra("isZan", pushBean.getIsQiang());
                    nextIntent.putExtra("qiang", pushBean.getQiang());
                    nextIntent.putExtra("pic", pushBean.getPicture());
                    nextIntent.putExtra("shareurl", pushBean.getShareUrl());
                    nextIntent.putExtra("time", pushBean.getPubtime());
                    nextIntent.putExtra("classify", "kb");
                    nextIntent.putExtra("isPush", "Y");
                    intent[1] = nextIntent;
                } else if ("ad".equals(pushBean.getClassify())) {
                    Intent nextIntent = new Intent(context, ZTCqyDetailsActivity.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextIntent.putExtra("id", pushBean.getId());
                    nextIntent.putExtra("url", pushBean.getUrl());
                    nextIntent.putExtra("name", pushBean.getTitle());
                    nextIntent.putExtra("picUrl", pushBean.getPicture());
                    nextIntent.putExtra("content", pushBean.getContent());
                    nextIntent.putExtra("isPush", "Y");
                    intent[1]=nextIntent;
                }
                // An unmatched classify leaves slot 1 null; returning here keeps a null entry out
                // of getActivities and posts nothing for that push.
                if (intent[1] == null) {
                    return;
                }

                // When tapped, getActivities launches the array as one stack: the last intent, the
                // detail screen, is the one shown, with MainActivity beneath it.
                PendingIntent pendingIntent = PendingIntent.getActivities(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

                mBuilder.setContentIntent(pendingIntent);

                mNotificationManager.notify(1, mBuilder.build());
            }

        }
    }

    /**
     * Static, so it is built once when the class loads, before any broadcast reaches
     * processCustomMessage. registerTypeAdapter for String.class routes every String value through
     * StringConverter in both directions.
     */
    private static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .registerTypeAdapter(String.class, new StringConverter()).create();

    /**
     * Lets String fields accept non-string JSON primitives when read, and writes both a null and
     * the text "null" as an empty string.
     */
    public static class StringConverter implements JsonSerializer<String>, JsonDeserializer<String> {
        public String deserialize(JsonElement json, Type type,
                                  JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // getAsJsonPrimitive fails for an object or array value, which aborts the whole
            // fromJson call. Numbers and booleans become their text, so true becomes "true" and
            // 3.5 becomes "3.5".
            return json.getAsJsonPrimitive().getAsString();
        }

        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            // A real null and the four-character string "null" are both written as "", so "null"
            // cannot round-trip; any other string is written unchanged.
            return (src == null || src.equals("null")) ? new JsonPrimitive("") : new JsonPrimitive(src.toString());
        }
    }
}
