/*
 * Handles JPush broadcasts and acts only when the user opens a notification. It parses the
 * notification's extra JSON and switches on its "type" value. "zb" builds a live entry and opens
 * LiveActivityForPush, "kb" copies a ChannelListEntity into a KuaiBaoBean and opens
 * KuaiBaoCommentActivity, and any other value opens NewsDetailActivity. Each target is launched
 * with startActivities behind MainActivity, so backing out of it lands on the main screen.
 */
package com.brivetix.jingwei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.entity.ChannelListEntity;
import com.brivetix.jingwei.entity.KuaiBaoBean;
import com.brivetix.jingwei.entity.LiveFatBean;
import com.brivetix.jingwei.entity.LiveListBean;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.brivetix.jingwei.ui.KuaiBaoCommentActivity;
import com.brivetix.jingwei.ui.LiveActivityForPush;
import com.brivetix.jingwei.ui.MainActivity;
import com.brivetix.jingwei.ui.NewsDetailActivity;

/**
 * 自定义接收器
 */
public class MyJpushReceiver extends BroadcastReceiver {
    private final String logTag = "MyJpushReceiver";

    /**
     * Overwritten on every opened notification and read only within that same onReceive call.
     */
    private String jsonString;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.e(logTag, "onReceive - " + intent.getAction());
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // 不处理
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 不处理
        }else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // 不处理
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // EXTRA_EXTRA holds the custom JSON attached to the push. EXTRA_ALERT is the
            // notification text, which the zb and default branches use as the title.
            jsonString = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String alertString = bundle.getString(JPushInterface.EXTRA_ALERT);
            // The extra is expected to be a JSON object carrying a string "type"; without an
            // extra nothing is opened.
            JSONObject jsonObject = JSON.parseObject(jsonString);
            if (jsonObject == null) {
                return;
            }
            String type = jsonObject.getString("type");
            Log.e("push","type==="+type);
            // Keys are mapped by hand, and some differ from the field names: news_id goes to d_id
            // and appImg goes to appimg. The title comes from the alert text rather than the JSON.
            if ("zb".equals(type)) {
                LiveFatBean liveFatBean = new LiveFatBean();
                LiveListBean dataBean = new LiveListBean();
                dataBean.setD_id(jsonObject.getString("news_id"));
                dataBean.setZbstate(jsonObject.getString("zbstate"));
                dataBean.setUrl(jsonObject.getString("url"));
                dataBean.setTitle(alertString);
                dataBean.setShareImgUrl(jsonObject.getString("shareImgUrl"));
                dataBean.setHf_video_url(jsonObject.getString("hf_video_url"));
                dataBean.setContent(jsonObject.getString("content"));
                dataBean.setZbtype(jsonObject.getString("zbtype"));
                dataBean.setVideo_url(jsonObject.getString("video_url"));
                dataBean.setAppimg(jsonObject.getString("appImg"));
                liveFatBean.set_source(dataBean);
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // activity. MainActivity comes first in the array so that it sits under the live
                // screen in the back stack.
                Intent listIntent = new Intent(context,MainActivity.class);
                listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent intent1 = new Intent(context, LiveActivityForPush.class);
                intent1.putExtra("liveBean", liveFatBean);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{listIntent,intent1});
            }else if("kb".equals(type)){
                // Parses the whole extra again into a ChannelListEntity. Only news_id, content,
                // pubtime, toUrl and pic1 are copied into the KuaiBaoBean, with news_id becoming
                // its id.
                ChannelListEntity entity = JSON.parseObject(jsonString, ChannelListEntity.class);
                Log.e("push","jpushEntity============================="+entity.toString());
                Log.e("push","alertString============================="+alertString);
                if (entity == null) {
                    return;
                }
                Intent listIntent = new Intent(context,MainActivity.class);
                listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent commentIntent = new Intent(context, KuaiBaoCommentActivity.class);
                KuaiBaoBean kuaiBaoBean = new KuaiBaoBean();
                kuaiBaoBean.setId(entity.getNews_id());
                kuaiBaoBean.setContent(entity.getContent());
                kuaiBaoBean.setPubtime(entity.getPubtime());
                kuaiBaoBean.setToUrl(entity.getToUrl());
                kuaiBaoBean.setPic1(entity.getPic1());
                commentIntent.putExtra("kuaibaobean", kuaiBaoBean);
                commentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{listIntent,commentIntent});
            }else{
                // Reached for any other type value, and also when the JSON has no type key.
                ChannelListEntity entity = JSON.parseObject(jsonString, ChannelListEntity.class);
                Log.e("push","jpushEntity============================="+entity.toString());
                Log.e("push","alertString============================="+alertString);
                if (entity == null) {
                    return;
                }
                Intent listIntent = new Intent(context,MainActivity.class);
                listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent detailIntent = new Intent(context, NewsDetailActivity.class);
                detailIntent.putExtra("newsBean", entity);
                // The alert text becomes the short title, and news_id is copied into id because
                // the push JSON carries the id under news_id.
                entity.setShort_title(alertString);
                entity.setId(entity.getNews_id());
                boolean has_pic;
                // The HAS_PIC flag from the JINGWEICONFIG preferences is copied straight into
                // has_pic; the two branches differ only in the value they set.
                if (PreferenceUtil.getBoolean(context, "JINGWEICONFIG", "HAS_PIC")) {
                    has_pic = true;
                    entity.setHas_pic(has_pic);
                }else{
                    has_pic = false;
                    entity.setHas_pic(has_pic);
                }
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{listIntent,detailIntent});
            }
        } else {
            // Any action other than the four JPush ones above is only logged.
            Log.d(logTag, "Unhandled intent - " + intent.getAction());
        }
    }
}
