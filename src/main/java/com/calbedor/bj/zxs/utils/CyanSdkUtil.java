/*
 * Wraps the CyanSdk comment client with shared static state. loadTopic2 resolves a document id to
 * a topic id and stores it in topicId. loadComments then pages through that topic's comments and
 * appends each one, flattened by commentToMap, to commentList. setAccountInfo2 registers the
 * current user, filling in a default nickname and icon when none is given. All SDK calls finish
 * later on listener callbacks, so topicId is only meaningful after a loadTopic2 success has
 * arrived, and loadComments must wait for it.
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

public class CyanSdkUtil {

    /**
     * Holds the id from the latest successful loadTopic2 callback; it stays 0 until one arrives,
     * and each later success overwrites it.
     */
    public static long topicId;

    /**
     * Comments accumulate here across loadComments calls and nothing in this class clears the
     * list, so a caller switching topics or reloading the first page must clear it first.
     */
    public static List<HashMap<String, Object>> commentList = new ArrayList<HashMap<String, Object>>();
    public static String LOG_TAG = "CySDKUtil";
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());


    public static void loadComments(Context mContext, int page) {
        // Requests one page of up to 30 comments for the current topicId; the result comes back
        // later on the listener, so the list is not yet filled when this method returns.
        CyanSdk.getInstance(mContext).getTopicComments(topicId, 30, page, "", "",
                0, 0, new CyanRequestListener<TopicCommentsResp>() {
                    @Override
                    public void onRequestSucceeded(TopicCommentsResp topicCommentsResp) {
                        // Appends in the order the response lists them, after any entries from
                        // earlier pages.
                        for (Comment comment : topicCommentsResp.comments) {
                            commentList.add(commentToMap(comment));
                        }
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {

                    }
                });
    }

    public static HashMap<String, Object> commentToMap(Comment comment) {
        // Keys are id, nickname, time, content and user_icon; nickname and icon are read from
        // comment.passport, which must be non-null.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", comment.comment_id);
        map.put("nickname", comment.passport.nickname);
        // create_time is taken as epoch milliseconds and formatted with timeFormat in the device's
        // default locale and time zone, e.g. 0 becomes "1970-01-01 00:00" on a UTC device.
        map.put("time", timeFormat.format(new Date(comment.create_time)));
        map.put("content", comment.content);
        map.put("user_icon", comment.passport.img_url);
        return map;
    }





    public static void loadTopic2(Context mContext, String docid, String  title){
        Log.e("docId",String.valueOf(docid));
        // A docid such as "zb-123" whose numeric part exceeds AppApplication.zbIdThreshold is sent as
        // "jwzb-123". The text after removing "zb-" must parse as an int, or Integer.valueOf
        // throws.
        if(!TextUtils.isEmpty(docid)&&docid.contains("zb-") && Integer.valueOf(docid.replace("zb-","")) >  AppApplication.zbIdThreshold) {
            // Used only for logging; the request below builds the same string again.
            String temp = "jwzb-"+docid.replace("zb-","");
            Log.e("docId","temp="+temp);
            CyanSdk.getInstance(mContext).loadTopic("jwzb-"+docid.replace("zb-",""), title,
                    "", "jingwei", 20, 0, null, null, 0, 0, new CyanRequestListener<TopicLoadResp>() {

                        @Override
                        public void onRequestSucceeded(TopicLoadResp topicLoadResp) {
                            // Both branches store the topic id the same way, so when two loads
                            // overlap, later loadComments calls use whichever topic answered last.
                            topicId = topicLoadResp.topic_id;
                            Log.e(LOG_TAG, "getTopicId1========================================" + topicId);

                        }

                        @Override
                        public void onRequestFailed(CyanException e) {
                            Log.e(LOG_TAG, e.toString());

                        }
                    });
        } else {
            CyanSdk.getInstance(mContext).loadTopic(docid, title,
                    "", "jingwei", 20, 0, null, null, 0, 0, new CyanRequestListener<TopicLoadResp>() {
                        @Override
                        public void onRequestSucceeded(TopicLoadResp topicLoadResp) {
                            topicId = topicLoadResp.topic_id;
                            Log.e(LOG_TAG, "getTopicId2========================================" + topicId);
                        }

                        @Override
                        public void onRequestFailed(CyanException e) {
                            Log.e(LOG_TAG, e.toString());

                        }
                    });
        }

    }

    public static void setAccountInfo2(Context mContext, String isv_refer_id, String nickname, String img_url) {
        AccountInfo mAccountInfo = new AccountInfo();
        // When the id equals AppApplication.deviceGuid, the fixed id "100000000" is sent in its
        // place.
        if(AppApplication.deviceGuid.equals(isv_refer_id)){
            mAccountInfo.isv_refer_id = "100000000";
        }else{
            mAccountInfo.isv_refer_id = isv_refer_id;
        }
        Log.e("test", "isv_refer_id=" + mAccountInfo.isv_refer_id);

        // A null or empty nickname is replaced by a fixed guest nickname; img_url below follows
        // the same rule with a fixed default icon address.
        if (TextUtils.isEmpty(nickname)) {
            mAccountInfo.nickname = "新闻客户端游客";
        } else {
            mAccountInfo.nickname = nickname;
        }
        if (TextUtils.isEmpty(img_url)) {
            mAccountInfo.img_url = "http://static.example/images/default_user_icon.png";
        } else {
            mAccountInfo.img_url = img_url;
        }

        Log.e("sslogin","ssLogin isv id===="+mAccountInfo.isv_refer_id);
        Log.e("sslogin","ssLogin isv nickname===="+mAccountInfo.nickname);
        // Success is only logged and the error callback takes no action, so callers get no signal
        // either way.
        CyanSdk.getInstance(mContext).setAccountInfo(mAccountInfo, new CallBack() {
            @Override
            public void success() {
                Log.e("test", "success=");
            }

            @Override
            public void error(CyanException e) {
            }
        });
    }
}
