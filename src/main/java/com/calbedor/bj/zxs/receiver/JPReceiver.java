/*
 * Turns push-service broadcasts into screen launches for a news item. onReceive dispatches on the
 * intent action: registration and connection changes are only logged, a received notification may
 * raise a confirmation dialog through toDetail, and an opened notification is parsed from its JSON
 * extra and routed at once. Both paths copy the JSON into the receiver's instance fields, record
 * the item id in the stored read list, and pick a target activity from the classify value. The
 * open path also checks whether this app's package owns the top task; when it does not, it
 * launches the main screen underneath the detail screen.
 */
package com.calbedor.bj.zxs.receiver;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.service.PushReceiver;

import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.KanTuPhotoViewActivity;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTCqyDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTDetailActivityNew2;
import com.calbedor.bj.zxs.utils.ActivityStack;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.SharePreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class JPReceiver extends PushReceiver {
    /**
     * Compared with the package of the top running task in onReceive to decide whether the app is
     * already in front. Being public and static, any code in the process can change it and so
     * change that decision.
     */
    public static String packageName = "com.brivetix.jingwei.explore";
    /**
     * Comma-terminated list of read item ids as loaded from SharePreferences, e.g. "12,34,". It is
     * reloaded before each update, so it only mirrors the last value read or written here.
     */
    private String savedNewsIds;
    /**
     * The fields from id through subTitle hold the last parsed push payload. They are instance
     * state shared by onReceive and toDetail. An optional key missing from a payload leaves its
     * field as it was, which is null on a fresh receiver.
     */
    private String id;
    private String isLink;
    private String title;
    private String video;
    private String position;
    private String url;
    private String content;
    private String isQiang;
    private String qiang;
    private String picture;
    private String pubtime;
    /**
     * Routing key of the payload. Each screen is chosen by an exact, case-sensitive match on it,
     * and a value that no branch knows opens nothing.
     */
    private String classify;
    private String shareUrl;
    private String subTitle;
    private List<String> extreList = new ArrayList<>();

    /**
     * Called for every broadcast this receiver gets. The action string alone picks the branch, and
     * any action not listed falls through to a debug log.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // Registration hands over the device's push registration id, which is only logged here and
        // not stored.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(" 接收Registration Id ", ": " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // 透传消息不做处理
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e("first到底是啥" , ""+first);
            // Only the first received notification on this receiver object leads to the dialog,
            // and only while MainActivity reports itself in the foreground. first is cleared
            // before the call, so later notifications on the same object are ignored even if
            // toDetail fails.
            if(first && MainActivity.isForeground) {
                first = false;
                toDetail(context , intent , bundle.getString("cn.jpush.android.EXTRA"));
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            try {
                // A notification opened without a JSON extra does nothing. With one, any
                // JSONException from parsing or from a missing required key is caught below and
                // silently ends handling, so no screen opens.
                if (bundle.getString("cn.jpush.android.EXTRA") != null) {
                    JSONObject json = new JSONObject(bundle
                            .getString("cn.jpush.android.EXTRA"));
                    // classify and id are required: getString throws on a missing key, which skips
                    // everything after it, including the read-id record. The remaining keys are
                    // optional and read only when present.
                    classify = json.getString("classify");
                    id = json.getString("id");
                    if (json.has("isLink")) {
                        isLink = json.getString("isLink");
                    }
                    if (json.has("title")) {
                        title = json.getString("title");
                    }
                    if (json.has("video")) {
                        video = json.getString("video");
                    }
                    if (json.has("position")) {
                        position = json.getString("position");
                    }
                    if (json.has("url")) {
                        url = json.getString("url");
                    }
                    if (json.has("content")) {
                        content = json.getString("content");
                    }
                    if (json.has("isQiang")) {
                        isQiang = json.getString("isQiang");
                    }
                    if (json.has("qiang")) {
                        qiang = json.getString("qiang");
                    }
                    if (json.has("picture")) {
                        picture = json.getString("picture");
                    }
                    // A picture equal to this fixed default logo address is blanked to an empty
                    // string, so the detail screens receive "" rather than the logo.
                    if (picture != null && picture.equals("http://cdn.example/resource/img/logo180x180.png")) {
                        //默认的图片跟小图一样不处理
                        picture = "";
                    }
                    if (json.has("pubtime")) {
                        pubtime = json.getString("pubtime");
                    }
                    if (json.has("shareUrl")) {
                        shareUrl = json.getString("shareUrl");
                    }
                    //对推送消息进行处理
                    Log.e("极光携带的数据" , bundle.getString("cn.jpush.android.EXTRA"));
                    // The read list is fetched with a default of "" and cast to String, so a
                    // missing preference starts a new list. The id is appended with a trailing
                    // comma, e.g. "12," plus id 34 becomes "12,34,". It is written back only when
                    // contains does not already find the id in the string.
                    savedNewsIds = (String) SharePreferences.getNewsReadId(context, "");
                    if (!savedNewsIds.contains(id)) {
                        savedNewsIds = savedNewsIds + id + ",";
                        SharePreferences.setNewsReadId(context, savedNewsIds);
                    }

                    // Only the single top task is asked for. An empty list gives null, which is
                    // handled the same as another app being in front.
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                    String runningActivity = tasks.isEmpty() ? null : tasks.get(0).topActivity.getPackageName();
                    // When the top task belongs to packageName, the app already has a back stack,
                    // so only the detail screen is started. NEW_TASK is needed because a
                    // receiver's context is not an activity, and CLEAR_TOP drops screens above an
                    // existing copy of the target.
                    if(runningActivity != null && runningActivity.equals(packageName)) {
                        // Three classify values share one screen, and the matched value is passed
                        // on unchanged as the classify extra.
                        if ("cjzh".equals(classify) || "cjxwc".equals(classify) || "cjwbc".equals(classify)) {
                            // The item id and share link go to CySDKUtil.getTopic_id before the
                            // screen starts. The zt, kb and ad branches skip this call, and the zb
                            // branch prefixes the id.
                            CySDKUtil.getTopic_id(context, id, shareUrl);

                            Intent intent1 = new Intent(context, CJXinWenDetailsActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("classify", classify);
                            context.startActivity(intent1);
                        } else if("pic".equals(classify)) {
                            CySDKUtil.getTopic_id(context, id, shareUrl);
                            Intent intent1 = new Intent(context, KanTuPhotoViewActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("classify", classify);
                            // The picture, possibly blanked to "" above, is passed on as shareImg.
                            intent1.putExtra("shareImg", picture);
                            context.startActivity(intent1);
                        } else if("sp".equals(classify)) {
                            CySDKUtil.getTopic_id(context , id , shareUrl);
                            Intent intent1 = new Intent(context, VideoXinWenDetailsActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("classify", classify);
                            context.startActivity(intent1);
                        } else if("zb".equals(classify)) {
                            // Live items use a prefixed id for this call, e.g. id 88 becomes
                            // "zb-88", while the screen itself still receives the plain id.
                            CySDKUtil.getTopic_id(context , "zb-"+id , shareUrl);
                            Intent intent1 = new Intent(context, SurfaceViewTestActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("classify", classify);
                            intent1.putExtra("id", id);
                            intent1.putExtra("top_img", picture);
                            // The live screen gets title, video and picture (as top_img), any of
                            // which may be null when the payload lacked those keys.
                            intent1.putExtra("video", video);
                            intent1.putExtra("title", title);
                            context.startActivity(intent1);
                        } else if("zt".equals(classify)) {
                            Intent intent1 = new Intent(context, ZTDetailActivityNew2.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            // isLink may be null here when the payload had no isLink key; type is
                            // fixed to zt.
                            intent1.putExtra("isLink", isLink);
                            intent1.putExtra("classify", classify);
                            intent1.putExtra("type", "zt");
                            context.startActivity(intent1);
                        } else if("tp".equals(classify)) {
                            // tp and hm only show a short toast; no screen is opened.
                            Toast.makeText(context , "投票新闻" , Toast.LENGTH_SHORT).show();
                        } else if("hm".equals(classify)) {
                            Toast.makeText(context , "华媒新闻" , Toast.LENGTH_SHORT).show();
                        } else if("zw".equals(classify)) {
                            CySDKUtil.getTopic_id(context , id , shareUrl);
                            Intent intent1 = new Intent(context, XinWenDetailsActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("classify", classify);
                            context.startActivity(intent1);
                        } else if("kb".equals(classify)) {
                            // The kb screen receives the full payload under its own extra names:
                            // isQiang as isZan, picture as pic, shareUrl as shareurl and pubtime
                            // as time. Its classify extra is fixed to kb.
                            Intent intent1 = new Intent(context, KuaiBaoPingLunActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("position", position);
                            intent1.putExtra("url", url);
                            intent1.putExtra("title", title);
                            intent1.putExtra("content", content);
                            intent1.putExtra("isZan", isQiang);
                            intent1.putExtra("qiang", qiang);
                            intent1.putExtra("pic", picture);
                            intent1.putExtra("shareurl", shareUrl);
                            intent1.putExtra("time", pubtime);
                            intent1.putExtra("classify", "kb");
                            context.startActivity(intent1);
                        } else if("ad".equals(classify)) {
                            // The ad screen gets title under name and picture under picUrl, and no
                            // topic lookup is made.
                            Intent intent1 = new Intent(context, ZTCqyDetailsActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("url", url);
                            intent1.putExtra("name", title);
                            intent1.putExtra("picUrl", picture);
                            intent1.putExtra("content", content);
                            context.startActivity(intent1);
                        }
                    } else {
                        // When another app, or nothing, is on top, two intents are launched as one
                        // stack: MainActivity first, then the detail screen. Leaving the detail
                        // screen then returns to the main screen instead of closing the app. The
                        // first intent carries NEW_TASK for the launch from a non-activity
                        // context.
                        Intent[] intents = new Intent[2];
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intents[0] = mainIntent;

                        // This branch sets no flags on the detail intent, unlike the others. It is
                        // placed in the task that the main-screen intent starts.
                        if ("cjzh".equals(classify) || "cjxwc".equals(classify) || "cjwbc".equals(classify)) {
                            CySDKUtil.getTopic_id(context, id, shareUrl);

                            Intent intent1 = new Intent(context, CJXinWenDetailsActivity.class);
                            intent1.putExtra("id", id);
                            intent1.putExtra("classify", classify);
                            intents[1] = intent1;
                            // startActivities is called inside each branch, so classify values
                            // without a screen launch nothing, not even the main screen.
                            context.startActivities(intents);
                        } else if("pic".equals(classify)) {
                            CySDKUtil.getTopic_id(context, id, shareUrl);
                            Intent intent1 = new Intent(context, KanTuPhotoViewActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("classify", classify);
                            intent1.putExtra("shareImg", picture);
                            intents[1] = intent1;
                            context.startActivities(intents);
                        } else if("sp".equals(classify)) {
                            CySDKUtil.getTopic_id(context , id , shareUrl);
                            Intent intent1 = new Intent(context, VideoXinWenDetailsActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("classify", classify);
                            intents[1] = intent1;
                            context.startActivities(intents);
                        } else if("zb".equals(classify)) {
                            CySDKUtil.getTopic_id(context , "zb-"+id , shareUrl);
                            Intent intent1 = new Intent(context, SurfaceViewTestActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("classify", classify);
                            intent1.putExtra("id", id);
                            intent1.putExtra("top_img", picture);
                            intent1.putExtra("video", video);
                            intent1.putExtra("title", title);
                            intents[1] = intent1;
                            context.startActivities(intents);
                        } else if("zt".equals(classify)) {
                            Intent intent1 = new Intent(context, ZTDetailActivityNew2.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("isLink", isLink);
                            intent1.putExtra("classify", classify);
                            intent1.putExtra("type", "zt");
                            intents[1] = intent1;
                            context.startActivities(intents);
                        } else if("tp".equals(classify)) {
                            // Here too only the toast appears; the prepared main-screen intent is
                            // never started.
                            Toast.makeText(context , "投票新闻" , Toast.LENGTH_SHORT).show();
                        } else if("hm".equals(classify)) {
                            Toast.makeText(context , "华媒新闻" , Toast.LENGTH_SHORT).show();
                        } else if("zw".equals(classify)) {
                            CySDKUtil.getTopic_id(context , id , shareUrl);
                            Intent intent1 = new Intent(context, XinWenDetailsActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("classify", classify);
                            intents[1] = intent1;
                            context.startActivities(intents);
                        } else if("kb".equals(classify)) {
                            Intent intent1 = new Intent(context, KuaiBaoPingLunActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("position", position);
                            intent1.putExtra("url", url);
                            intent1.putExtra("title", title);
                            intent1.putExtra("content", content);
                            intent1.putExtra("isZan", isQiang);
                            intent1.putExtra("qiang", qiang);
                            intent1.putExtra("pic", picture);
                            intent1.putExtra("shareurl", shareUrl);
                            intent1.putExtra("time", pubtime);
                            intent1.putExtra("classify", "kb");
                            intents[1] = intent1;
                            context.startActivities(intents);
                        } else if("ad".equals(classify)) {
                            Intent intent1 = new Intent(context, ZTCqyDetailsActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("id", id);
                            intent1.putExtra("url", url);
                            intent1.putExtra("name", title);
                            intent1.putExtra("picUrl", picture);
                            intent1.putExtra("content", content);
                            intents[1] = intent1;
                            context.startActivities(intents);
                        }
                    }
                }
            } catch (JSONException e) {
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            // Rich push callbacks are only logged with their extra.
            Log.d("NN", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The connection flag defaults to false when the extra is absent, and the change is
            // only logged.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w("NN", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Any other action, including an intent with no action set, is logged at debug level
            // and otherwise ignored.
            Log.d("NN", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
    /**
     * One-shot gate for the received-notification dialog. As an instance field, it is true again
     * only on a new receiver object.
     */
    private boolean first = true;
    /**
     * Parses a received notification's JSON into the shared fields and asks the user, through a
     * dialog, whether to open the item. Nothing is recorded or launched until the positive button
     * is pressed.
     */
    private void toDetail(final Context context , Intent intent , String data ) {
        try {
            final JSONObject json = new JSONObject(data);
            Log.e("接收到的推送消息" , json.toString());
            // As on the open path, classify and id are required, and a missing one ends the method
            // before any dialog is built.
            classify = json.getString("classify");
            id = json.getString("id");
            if (json.has("isLink")) {
                isLink = json.getString("isLink");
            }
            // title is required here, unlike in onReceive, because getString throws when the key
            // is missing. An empty title falls back to the key subtitle, written in lower case,
            // which then must also exist. For example, title "" and subtitle "Rates" gives a
            // dialog titled "Rates".
            if (TextUtils.isEmpty(json.getString("title"))) {
                //title 为空时使用 subtitle
                title = json.getString("subtitle");
            } else {
                title = json.getString("title");
            }
            if (json.has("video")) {
                video = json.getString("video");
            }
            if (json.has("position")) {
                position = json.getString("position");
            }
            if (json.has("url")) {
                url = json.getString("url");
            }
            if (json.has("content")) {
                content = json.getString("content");
            }
            if (json.has("isQiang")) {
                isQiang = json.getString("isQiang");
            }
            if (json.has("qiang")) {
                qiang = json.getString("qiang");
            }
            if (json.has("picture")) {
                picture = json.getString("picture");
            }
            if (picture != null && picture.equals("http://cdn.example/resource/img/logo180x180.png")) {
                //默认的图片跟小图一样不处理
                picture = "";
            }
            if (json.has("pubtime")) {
                pubtime = json.getString("pubtime");
            }
            if (json.has("shareUrl")) {
                shareUrl = json.getString("shareUrl");
            }

            // subTitle, read with a capital T, becomes the dialog message. When the key is absent
            // it keeps its earlier value, which is null on a fresh receiver.
            if (json.has("subTitle")) {
                subTitle = json.getString("subTitle");
            }

            // The dialog is built on the top activity (the main screen is in front here), as a
            // receiver's context cannot show a window. The intents are still started from the
            // receiver's context, so every one carries FLAG_ACTIVITY_NEW_TASK.
            AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityStack.getTopActivity());
            dialog.setTitle(title);
            dialog.setMessage(subTitle);

            // The positive button does the work the open path does for an app in front: it records
            // the id as read and starts one detail screen chosen by classify. It reads the
            // instance fields at click time, so it uses whatever payload was parsed last on this
            // receiver.
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Same read-list update as in onReceive: reload, then append the id with a
                    // trailing comma if contains does not already find it.
                    savedNewsIds = (String) SharePreferences.getNewsReadId(context, "");
                    if (!savedNewsIds.contains(id)) {
                        savedNewsIds = savedNewsIds + id + ",";
                        SharePreferences.setNewsReadId(context, savedNewsIds);
                    }
                    // Routing mirrors the in-front branches of onReceive, with the same extras and
                    // flags. A change to one screen's extras must therefore be made in all three
                    // places.
                    if ("cjzh".equals(classify) || "cjxwc".equals(classify) || "cjwbc".equals(classify)) {
                        CySDKUtil.getTopic_id(context, id, shareUrl);

                        Intent intent1 = new Intent(context, CJXinWenDetailsActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("id", id);
                        intent1.putExtra("classify", classify);
                        context.startActivity(intent1);
                    } else if("pic".equals(classify)) {
                        CySDKUtil.getTopic_id(context, id, shareUrl);
                        Intent intent1 = new Intent(context, KanTuPhotoViewActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("id", id);
                        intent1.putExtra("classify", classify);
                        intent1.putExtra("shareImg", picture);
                        context.startActivity(intent1);
                    } else if("sp".equals(classify)) {
                        CySDKUtil.getTopic_id(context , id , shareUrl);
                        Intent intent1 = new Intent(context, VideoXinWenDetailsActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("id", id);
                        intent1.putExtra("classify", classify);
                        context.startActivity(intent1);
                    } else if("zb".equals(classify)) {
                        CySDKUtil.getTopic_id(context , "zb-"+id , shareUrl);
                        Intent intent1 = new Intent(context, SurfaceViewTestActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("classify", classify);
                        intent1.putExtra("id", id);
                        intent1.putExtra("top_img", picture);
                        intent1.putExtra("video", video);
                        intent1.putExtra("title", title);
                        context.startActivity(intent1);
                    } else if("zt".equals(classify)) {
                        Intent intent1 = new Intent(context, ZTDetailActivityNew2.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("id", id);
                        intent1.putExtra("isLink", isLink);
                        intent1.putExtra("classify", classify);
                        intent1.putExtra("type", "zt");
                        context.startActivity(intent1);
                    } else if("tp".equals(classify)) {
                        Toast.makeText(context , "投票新闻" , Toast.LENGTH_SHORT).show();
                    } else if("hm".equals(classify)) {
                        Toast.makeText(context , "华媒新闻" , Toast.LENGTH_SHORT).show();
                    } else if("zw".equals(classify)) {
                        CySDKUtil.getTopic_id(context , id , shareUrl);
                        Intent intent1 = new Intent(context, XinWenDetailsActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("id", id);
                        intent1.putExtra("classify", classify);
                        context.startActivity(intent1);
                    } else if("kb".equals(classify)) {
                        Intent intent1 = new Intent(context, KuaiBaoPingLunActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("id", id);
                        intent1.putExtra("position", position);
                        intent1.putExtra("url", url);
                        intent1.putExtra("title", title);
                        intent1.putExtra("content", content);
                        intent1.putExtra("isZan", isQiang);
                        intent1.putExtra("qiang", qiang);
                        intent1.putExtra("pic", picture);
                        intent1.putExtra("shareurl", shareUrl);
                        intent1.putExtra("time", pubtime);
                        intent1.putExtra("classify", "kb");
                        context.startActivity(intent1);
                    } else if("ad".equals(classify)) {
                        Intent intent1 = new Intent(context, ZTCqyDetailsActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("id", id);
                        intent1.putExtra("url", url);
                        intent1.putExtra("name", title);
                        intent1.putExtra("picUrl", picture);
                        intent1.putExtra("content", content);
                        context.startActivity(intent1);
                    }
                }
            });
            // Cancel only closes the dialog, and the id is not recorded as read.
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // show builds and displays the dialog on the activity handed to the builder, which
            // becomes its owner window.
            dialog.show();
        } catch (JSONException e) {
            // A parse failure or missing required key is only logged. No dialog appears, and first
            // stays false, so later received notifications on this receiver do not retry.
            Log.e("test" , "error="+e.toString());
        }

    }
}
