/*
 * Completes a third-party login after the Umeng social SDK returns a user's profile for QQ, WeChat
 * or Weibo. onComplete copies the platform label, uid, name and icon URL into fields, posts them
 * to the server's third-login endpoint, and the asynchronous callback reads those same fields once
 * the reply arrives. A reply that reports success has its token, user id and profile saved to
 * SharePreferences. The sign-in is then reported to analytics and the action log, and the hosting
 * activity is finished. onError, onCancel and a failed request only show a toast.
 */
package com.calbedor.bj.zxs.listener;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.xutils.http.RequestParams;

public class ZxsUmUserinfoListener implements UMAuthListener {
    private Activity activity;
    private String nickName, headImg;
    private String platform;
    /**
     * Sent unchanged as the "source" parameter with every login request.
     */
    private String thirdLoginCode, source = "chinanews";
    private String token;
    private String uid;
     public ZxsUmUserinfoListener(Activity activity) {
         this.activity = activity;
     }
    public ZxsUmUserinfoListener(Activity activity,String uid) {
        this.activity = activity;
        this.uid = uid;

    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int index, Map<String, String> map) {

        // All three platforms read the same "uid", "name" and "iconurl" keys and differ only in
        // the label stored in platform; any other platform leaves the fields as they were.
        switch (share_media) {

            case QQ:
                platform = "qq";
                thirdLoginCode = map.get("uid");
                nickName = map.get("name");
                headImg = map.get("iconurl");

                break;

            case WEIXIN:
                platform = "wechat";
                thirdLoginCode = map.get("uid");
                nickName = map.get("name");
                headImg = map.get("iconurl");
                Log.e("test", "userInfo===" + nickName + "," + thirdLoginCode);
                break;

            case SINA:
                platform = "weibo";
                thirdLoginCode = map.get("uid");
                nickName = map.get("name");
                headImg = map.get("iconurl");

                break;

            default:
                break;
        }

        RequestParams requestParams = new RequestParams();

        requestParams.addParameter("thirdLoginType", platform);
        requestParams.addParameter("thirdLoginCode", thirdLoginCode);
        requestParams.addParameter("source", source);
        // Only the request value is trimmed; ssLogin and the stored nickname below get nickName
        // untrimmed.
        requestParams.addParameter("nickName", nickName.trim());
        requestParams.addParameter("headImg", headImg);

        Log.i("test", "thirdLoginType=" + platform);
        Log.i("test", "thirdLoginCode=" + thirdLoginCode);
        Log.i("test", "source=" + source);
        Log.i("test", "nickName=" + nickName);
        Log.i("test", "headImg=" + headImg);
        // The callback runs after the request and reads the fields filled above, so they must be
        // set before this call.
        HttpClient.postWithParams(requestParams, "https://appuser.newsapp.example/cnsucenter/api/jwuser/thirdlogin", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                Log.e("第三方登錄的結果", String.valueOf(json.getString("success")));
                // Only the exact string "true" counts as success; anything else shows a toast and
                // returns before any preference is written.
                if (json.getString("success").equals("true")) {
                    JSONObject jsonData = json.getJSONObject("data");
                    //登录成功之后的token
                    token = jsonData.getString("token");
                    SharePreferences.setToken(activity, token);
                    SharePreferences.setUserId(activity, jsonData.getString("id"));
                    // The comment SDK login gets the server's headImg, while the preferences below
                    // keep the icon URL the platform returned.
                    CySDKUtil.ssLogin(activity, jsonData.getString("id"), nickName, jsonData.getString("headImg"));
                } else {
                    ToastUtil.showToast("登录失败");
                    return;
                }
                // The stored phone is cleared because this session is identified by the
                // third-party account, not by a phone number.
                SharePreferences.setUserPhone(activity, "");
                SharePreferences.setHeadimg(activity, headImg);
                SharePreferences.setNickName(activity, nickName);
                SharePreferences.setIsLoginApp(activity, "isLogin", true);
                SharePreferences.setIsThirdLogin(activity, true);
                SharePreferences.setThirdPlatform(activity, platform);
                SharePreferences.setTHIRDUSERID(activity,thirdLoginCode);
                // Maps the request label to the name used as both the analytics provider and the
                // toast prefix; an unmatched label leaves it as the empty string.
                String platform1 = "";
                if ("qq".equalsIgnoreCase(platform)) {
                    platform1 = "QQ";
                } else if ("wechat".equalsIgnoreCase(platform)) {
                    platform1 = "微信";
                } else if ("weibo".equalsIgnoreCase(platform)) {
                    platform1 = "微博";
                }
                MobclickAgent.onProfileSignIn(platform1, json.getJSONObject("data").getString("id"));
                ToastUtil.showToast(platform1 + "登录成功");
                UserActionManager.addAction(activity, "2", "10", null, null);
                // Closes the activity given to the constructor, which is also the context used for
                // every preference write.
                activity.finish();
            }

            @Override
            public void onFailure(String s) {
                // The failure text from HttpClient is appended directly to the toast.
                ToastUtil.showToast("登录失败" + s);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int index, Throwable throwable) {
        ToastUtil.showToast("登录失败" + throwable.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int index) {
        ToastUtil.showToast("登录取消");
    }
}
