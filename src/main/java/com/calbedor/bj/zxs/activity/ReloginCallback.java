/*
 * Handles the login reply in the nickname change flow, reached when the first change request came
 * back with a re-login flag. On success it saves the new session to shared preferences and
 * registers the account with the comment SDK. It then resends the change with the new token and
 * passes that reply to NickChangeRetryCallback. A refused or failed login shows a toast and
 * dismisses the loading dialog, which ends the chain.
 */
package com.calbedor.bj.zxs.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import org.xutils.http.RequestParams;

import com.brivetix.jingwei.explore.http.HttpClient;

class ReloginCallback implements HttpClient.ResponseCallback {

    final NickChangeCallback nickChangeCallback;
    final String userName;
    final JSONObject response;

    ReloginCallback(NickChangeCallback nickChangeCallback, String userName, JSONObject response) {
        this.nickChangeCallback = nickChangeCallback;
        this.userName = userName;
        this.response = response;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.getString("success").equals("true")) {
            JSONObject userInfo = result.getJSONObject("data");
            // The new session replaces the stored one: token, id, avatar, nickname, the login user
            // name (also saved as the phone), a logged-in flag and a non-third-party login flag.
            SharedPrefsUtils.setUserToken(nickChangeCallback.activity, userInfo.getString("token"));
            SharedPrefsUtils.setUserId(nickChangeCallback.activity, userInfo.getString("id"));
            SharedPrefsUtils.setHeadImg(nickChangeCallback.activity, userInfo.getString("headImg"));
            SharedPrefsUtils.setNickName(nickChangeCallback.activity, userInfo.getString("nickName"));
            SharedPrefsUtils.putUserNameValue(nickChangeCallback.activity,"user_name",userName);
            SharedPrefsUtils.setUserPhone(nickChangeCallback.activity, userName);
            SharedPrefsUtils.putExitAppValue(nickChangeCallback.activity, "isLogin", true);
            SharedPrefsUtils.setIsThirdLogin(nickChangeCallback.activity, false);
            // Chooses the display name and avatar for the comment SDK. An empty nickname falls
            // back to the login user name, and an empty headImg falls back to the share_pic_url
            // string resource. For example, nickname "" with a non-empty headImg sends userName
            // with that headImg; both empty send userName with share_pic_url.
            if (userInfo.getString("nickName").equals("") && !userInfo.getString("headImg").equals("")) {
                CyanSdkUtil.setAccountInfo2(nickChangeCallback.activity.context, userInfo.getString("id"), userName, userInfo.getString("headImg"));
            } else if (!userInfo.getString("nickName").equals("") && userInfo.getString("headImg").equals("")) {
                CyanSdkUtil.setAccountInfo2(nickChangeCallback.activity.context, userInfo.getString("id"), userInfo.getString("nickName"), nickChangeCallback.activity.getResources().getString(R.string.share_pic_url));
            } else if (!userInfo.getString("nickName").equals("") && !userInfo.getString("headImg").equals("")) {
                CyanSdkUtil.setAccountInfo2(nickChangeCallback.activity.context, userInfo.getString("id"), userInfo.getString("nickName"), userInfo.getString("headImg"));
            } else {
                CyanSdkUtil.setAccountInfo2(nickChangeCallback.activity.context, userInfo.getString("id"), userName, nickChangeCallback.activity.getResources().getString(R.string.share_pic_url));
            }
            RequestParams params = new RequestParams();
            // The retry authenticates with the token from this login reply.
            params.addBodyParameter("token", userInfo.getString("token"));
            // The nickname sent is the one the user asked for, held by the first callback, not the
            // nickname returned by login.
            params.addBodyParameter("nickName", nickChangeCallback.nickName);
            HttpClient.post(params, "https://appuser.newsapp.example/usercenter/api/user/changenick", new NickChangeRetryCallback(this));
        } else {
            Toast.makeText(nickChangeCallback.activity,"重新登录失败:"+result.getString("message"),Toast.LENGTH_SHORT).show();
            nickChangeCallback.activity.loadingDialog.dismiss();
        }

    }

    @Override
    public void onFailure(String errorMessage) {
        // Uses the message saved from the first change reply in response, not errorMessage.
        Toast.makeText(nickChangeCallback.activity,"重新登录失败:"+response.getString("message"),Toast.LENGTH_SHORT).show();
        nickChangeCallback.activity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish() {

    }
}
