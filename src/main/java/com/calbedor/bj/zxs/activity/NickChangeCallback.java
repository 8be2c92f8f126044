/*
 * Handles the server reply to a nickname change sent from UserSettingActivity. On success it saves
 * and shows the new nickname, updates the comment-SDK account through CyanSdkUtil and dismisses
 * the loading dialog. When the reply carries an isRelogin flag, it posts a login with the saved
 * user name and password and hands control to ReloginCallback. That callback retries the change
 * and dismisses the dialog when the chain ends. Any other reply, or a transport failure, shows a
 * failure toast and dismisses the dialog.
 */
package com.calbedor.bj.zxs.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import org.xutils.http.RequestParams;

import com.brivetix.jingwei.explore.http.HttpClient;

class NickChangeCallback implements HttpClient.ResponseCallback{

    final UserSettingActivity activity;
    final String nickName;

    NickChangeCallback(UserSettingActivity activity, String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Log.e("usersetting", "修改昵称的地址"+"https://appuser.newsapp.example/usercenter/api/user/changenick");
        Log.e("usersetting", "修改昵称的返回"+result.toString());
        // Flags are compared as strings, so a missing success field or any value other than "true"
        // falls through to the re-login check.
        if ("true".equals(result.getString("success"))) {
            JSONObject userInfo = result.getJSONObject("data");
            SharedPrefsUtils.setNickName(activity,nickName);
            activity.nickNameText.setText(nickName);
            ToastUtil.showToast("修改昵称成功");
            CyanSdkUtil.setAccountInfo2(activity.context,userInfo.getString("id"), userInfo.getString("nickName"),userInfo.getString("headImg"));
            activity.loadingDialog.dismiss();

        } else if("true".equals(result.getString("isRelogin"))){
            // The login body is built from the credentials kept in shared preferences, with "" as
            // the default for a missing user name or password.
            RequestParams requestParams = new RequestParams();
            String user_name = (String) SharedPrefsUtils.getUserNameValue(activity,"user_name","");
            requestParams.addBodyParameter("userName", user_name);
            requestParams.addBodyParameter("password", (String) SharedPrefsUtils.getUserPassword(activity, ""));
            requestParams.addBodyParameter("source", "newsapp");
            // The first reply is passed along so ReloginCallback can show its message if the login
            // request itself fails.
            HttpClient.post(requestParams, "https://appuser.newsapp.example/usercenter/api/user/login", new ReloginCallback(this,user_name,result));
        }else{
            ToastUtil.showToast("修改昵称失败,"+result.getString("message"));
            activity.loadingDialog.dismiss();
        }

    }

    @Override
    public void onFailure(String errorMessage) {
        // No request follows a transport failure, so the dialog must be dismissed here.
        ToastUtil.showToast("修改昵称失败,"+errorMessage);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish() {

    }
}
