/*
 * Handles the reply to the second nickname change request, which ReloginCallback sends after a
 * fresh login. It reaches the activity and the requested nickname through the ReloginCallback's
 * NickChangeCallback. On success it updates the text view, the saved nickname and the comment-SDK
 * account, as the first attempt does. Every outcome dismisses the loading dialog, and no further
 * retry is made.
 */
package com.calbedor.bj.zxs.activity;

import com.alibaba.fastjson.JSONObject;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;

import com.brivetix.jingwei.explore.http.HttpClient;

class NickChangeRetryCallback implements HttpClient.ResponseCallback {

    final ReloginCallback reloginCallback;

    NickChangeRetryCallback(ReloginCallback reloginCallback) {
        this.reloginCallback = reloginCallback;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if ("true".equals(data.getString("success"))) {
            // The id, nickname and avatar sent to the comment SDK come from this reply's data
            // object, not from the requested nickname.
            JSONObject userInfo = data.getJSONObject("data");
            NickChangeCallback nickChangeCallback = this.reloginCallback.nickChangeCallback;
            nickChangeCallback.activity.nickNameText.setText(nickChangeCallback.nickName);
            nickChangeCallback.activity.loadingDialog.dismiss();
            ToastUtil.showToast("修改昵称成功");
            SharedPrefsUtils.setNickName(nickChangeCallback.activity, nickChangeCallback.nickName);
            CyanSdkUtil.setAccountInfo2(nickChangeCallback.activity.context, userInfo.getString("id"), userInfo.getString("nickName"), userInfo.getString("headImg"));
        } else if (data.getString("message") != null && !data.getString("message").equals("")) {
            ToastUtil.showToast("修改昵称失败," + data.getString("message"));
            this.reloginCallback.nickChangeCallback.activity.loadingDialog.dismiss();
        } else {
            ToastUtil.showToast("修改昵称失败");
            this.reloginCallback.nickChangeCallback.activity.loadingDialog.dismiss();
        }

    }

    @Override
    public void onFailure(String errorMessage) {
        // A transport failure ends the chain, so the dialog is dismissed here as well.
        ToastUtil.showToast("修改昵称失败" + errorMessage);
        this.reloginCallback.nickChangeCallback.activity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish() {

    }
}
