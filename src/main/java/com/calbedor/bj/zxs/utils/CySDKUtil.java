/*
 * Wraps CyanSdk to resolve a document id to a comment topic id, sign a user in, and load pages of
 * the topic's comments. These steps share static state. getTopic_id stores its asynchronous result
 * in TOPIC_ID, and CommentList reads it, so comments belong to the intended topic only after that
 * request has succeeded. Until then TOPIC_ID holds 0 or the previous topic's id. CommentList
 * appends to the shared listData and never clears it, so pages accumulate.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.calbedor.bj.zxs.app.AppApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CySDKUtil {
    public static String TAG = "CySDKUtil";
    public static long TOPIC_ID = 0;

    /**
     * 搜狐畅言 获取topic_id
     *
     * @param context
     * @param docId
     * @param sourceUrl
     */
    public static void getTopic_id(Context context, String docId, final String sourceUrl) {
        Log.e("docId", String.valueOf(docId));
        // A docId containing zb- whose remaining number exceeds AppApplication.ZbDeadline is
        // loaded under a jwzb- prefix. With ZbDeadline 100, zb-150 becomes jwzb-150, while zb-50
        // is sent unchanged. If the remainder is not an integer, Integer.valueOf throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(docId) && docId.contains("zb-") && Integer.valueOf(docId.replace("zb-", "")) > AppApplication.ZbDeadline) {
            String temp = "jwzb-" + docId.replace("zb-", "");
            Log.e("docId", "temp=" + temp);
            CyanSdk.getInstance(context).loadTopic("jwzb-" + docId.replace("zb-", ""), sourceUrl, "", "jingwei", 20, 0, null, null, 0, 0, new CyanRequestListener<TopicLoadResp>() {
                @Override
                public void onRequestSucceeded(TopicLoadResp response) {
                    // Runs when the SDK delivers the response and overwrites the shared TOPIC_ID,
                    // so the last request to succeed decides which topic later calls use.
                    TOPIC_ID = response.topic_id;
                    Log.e(TAG, "getTopicId1========================================" + TOPIC_ID);
                }

                @Override
                public void onRequestFailed(CyanException e) {
                    Log.e(TAG, e.toString());
                }
            });
        } else {
            CyanSdk.getInstance(context).loadTopic(docId, sourceUrl, "", "jingwei", 20, 0, null, null, 0, 0, new CyanRequestListener<TopicLoadResp>() {
                @Override
                public void onRequestSucceeded(TopicLoadResp response) {
                    TOPIC_ID = response.topic_id;
                    Log.e(TAG, "getTopicId2========================================" + TOPIC_ID);
                }

                @Override
                public void onRequestFailed(CyanException e) {
                    Log.e(TAG, e.toString());
                }
            });
        }
    }


    public static void ssLogin(Context context, String isv_refer_id, String nickname, String img_url) {
        AccountInfo mAccountInfo = new AccountInfo();
        // A refer id equal to the device id is replaced by the fixed id 100000000 before sign-in.
        // AppApplication.deviceId must be non-null here.
        if (AppApplication.deviceId.equals(isv_refer_id)) {
            mAccountInfo.isv_refer_id = "100000000";
        } else {
            mAccountInfo.isv_refer_id = isv_refer_id;
        }
        Log.e("test", "isv_refer_id=" + mAccountInfo.isv_refer_id);
        // An empty nickname or avatar URL falls back to a fixed default, so setAccountInfo is
        // never given an empty value for either.
        if (TextUtils.isEmpty(nickname)) {
            mAccountInfo.nickname = "示例游客";
        } else {
            mAccountInfo.nickname = nickname;
        }
        if (TextUtils.isEmpty(img_url)) {
            mAccountInfo.img_url = "http://static.example/avatar/default.png";
        } else {
            mAccountInfo.img_url = img_url;
        }

        Log.e("sslogin", "ssLogin isv id====" + mAccountInfo.isv_refer_id);
        Log.e("sslogin", "ssLogin isv nickname====" + mAccountInfo.nickname);
        CyanSdk.getInstance(context).setAccountInfo(mAccountInfo, new CallBack() {
            @Override
            public void success() {
                Log.e("test", "success=");
            }

            @Override
            public void error(CyanException error) {
            }
        });
    }

    /**
     * Requests page page of 30 comments for the current TOPIC_ID and returns at once. Each comment
     * is appended to listData as a map when the response arrives. A failed request leaves listData
     * unchanged.
     */
    public static void CommentList(Context context, int page) {
        CyanSdk.getInstance(context).getTopicComments(TOPIC_ID, 30, page, "", "", 0, 0, new CyanRequestListener<TopicCommentsResp>() {
            @Override
            public void onRequestSucceeded(TopicCommentsResp response) {
                for (final Comment comment : response.comments) {
                    listData.add(getListItemData(comment));
                }

            }

            @Override
            public void onRequestFailed(CyanException e) {

            }
        });
    }

    /**
     * Filled only by CommentList and never cleared in this class. Readers must wait for the
     * asynchronous load.
     */
    public static List<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
    /**
     * Formats timestamps to the minute in the device's default locale and time zone.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * 畅言的评论列表控件子评论项加载
     */
    public static HashMap<String, Object> getListItemData(Comment rspComment) {
        // Builds the row map with keys id, nickname, time, content and user_icon. new Date treats
        // create_time as epoch milliseconds, and passport must be non-null.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", rspComment.comment_id);
        map.put("nickname", rspComment.passport.nickname);
        map.put("time", sdf.format(new Date(rspComment.create_time)));
        map.put("content", rspComment.content);
        map.put("user_icon", rspComment.passport.img_url);
        return map;
    }

}
