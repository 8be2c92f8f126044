/*
 * Settings screen for a logged-in user: onCreate fills the nickname label from preferences and
 * routes six views to one onClick switch that opens other screens, asks for a nickname or logs
 * out. A confirmed nickname passes from askNickName to changeNickName, which shows a loading
 * dialog and posts the stored token with the name; NickChangeCallback handles the reply.
 */
package com.calbedor.bj.zxs.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.LogoutUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import org.xutils.http.RequestParams;

import app.base.BaseActivity;

/**
 * Account settings of the logged-in user: nickname (changed through NickChangeCallback, which
 * logs in again when the token has expired), password, phone binding, account cancellation and
 * logout.
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener {

    /** The open settings screen, closed by UserIDCheckActivity once the account is cancelled. */
    public static Activity instance;

    /**
     * Public so that code holding this activity, such as NickChangeCallback, can reach these.
     */
    public Context context;
    public TextView nickNameText;
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        instance = this;
        context = this;
        nickNameText = (TextView) findViewById(R.id.nick_name);
        // The cached nickname fills the label without a network call.
        nickNameText.setText((String) SharedPrefsUtils.getNickName(this, ""));
        // The six views share onClick below, which tells them apart by id.
        for (int id : new int[]{R.id.main_title_back, R.id.nick_name_layout, R.id.change_password,
                R.id.bind_phone, R.id.account_cancellation, R.id.logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_title_back:
                finish();
                break;
            case R.id.nick_name_layout:
                askNickName();
                break;
            case R.id.change_password:
                startActivity(new Intent(this, UserChangePsdActivity.class));
                break;
            case R.id.bind_phone:
                startActivity(new Intent(this, UserBindPhoneActivity.class));
                break;
            case R.id.account_cancellation:
                startActivity(new Intent(this, UserLogoutInfoActivity.class));
                break;
            case R.id.logout:
                // Logout is done locally through LogoutUtils before the screen closes.
                LogoutUtils.clearUserData(this, false);
                finish();
                break;
        }
    }

    private void askNickName() {
        final EditText input = new EditText(this);
        input.setText(nickNameText.getText());
        new AlertDialog.Builder(this).setTitle("修改昵称").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, and blank input is ignored: "  Tom " sends "Tom", while "   "
                        // sends nothing.
                        String nickName = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(nickName)) {
                            changeNickName(nickName);
                        }
                    }
                }).show();
    }

    void changeNickName(String nickName) {
        // Kept in a field rather than a local so that it stays reachable once this method returns.
        loadingDialog = UserLoginActivity.createLoadingDialog(this, "修改中");
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", (String) SharedPrefsUtils.getUserToken(this, ""));
        params.addBodyParameter("nickName", nickName);
        // Nothing here updates the label or closes the loading dialog after the request is posted.
        HttpClient.post(params, "https://appuser.newsapp.example/usercenter/api/user/changenick",
                new NickChangeCallback(this, nickName));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points here, so a newer settings screen
        // opened before this one is destroyed stays registered.
        if (instance == this) {
            instance = null;
        }
    }
}
