/*
 * Checks an old, new and confirmation password typed into three fields. If every check passes, it
 * posts them, AES-encrypted, together with the stored token to the change-password endpoint. On
 * success it saves the new plaintext password and closes the screen. If the server instead answers
 * with isRelogin "true", it logs in again with the saved user name and password, stores the
 * returned session fields, and repeats the same change request with the fresh token. The static
 * instance, set in onCreate, is the Context the callbacks use for every preference read and write.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.utils.AesCipher;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.ClearEditText;

import org.xutils.http.RequestParams;

import app.base.BaseActivity;

/**
 * @Description 用户设置&&修改密码界面
 */

public class UserChangePsdActivity extends BaseActivity {
    private ClearEditText oldPasswordEdit;
    private ClearEditText newPasswordEdit;
    private ClearEditText confirmPasswordEdit;
    /**
     * Static and overwritten by each onCreate, so it refers to the most recently created screen;
     * the nested callbacks use it instead of the enclosing this.
     */
    public static UserChangePsdActivity instance;
    private ImageView backButton;
    private TextView titleText;
    /**
     * Read once in onCreate. Only the first change request uses it; the relogin path takes its
     * token from the login response instead.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_change_psd);

        instance = this;


        // When app.isLoggedIn() returns true, the night background color is used and the dark
        // status-bar mode is cleared; otherwise the light background and dark icons are used.
        if (app.isLoggedIn()) {
            //非日间模式
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }

        oldPasswordEdit = (ClearEditText) findViewById(R.id.et_old_psw);
        // One shared watcher serves all three fields, so the length warning behaves the same
        // whichever field is being edited.
        oldPasswordEdit.addTextChangedListener(passwordWatcher);
        newPasswordEdit = (ClearEditText) findViewById(R.id.et_new_psw);
        newPasswordEdit.addTextChangedListener(passwordWatcher);
        confirmPasswordEdit = (ClearEditText) findViewById(R.id.et_new_psw_2);
        confirmPasswordEdit.addTextChangedListener(passwordWatcher);


        titleText = (TextView) findViewById(R.id.tv_usual_activity_head);
        titleText.setText("修改密码");

        backButton = (ImageView) findViewById(R.id.main_title_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });


        // The empty-string default means an absent token is still sent, as an empty value.
        token = (String) SharedPrefsUtils.getUserToken(instance, "");

    }


    /**
     * Uses the window token of whichever view has focus; if nothing has focus, the keyboard is
     * left as it is.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void goBack() {
        this.finish();
    }


    //监听用户输入密码
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only warns and never truncates, so typing past 15 characters shows a toast for every
            // extra character (16th, 17th, ...). The lower bound of 5 is checked only on submit.
            if (editable.length() > 15) {
                Toast.makeText(UserChangePsdActivity.this, "请输入5到15位密码", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Public with a single View parameter, the signature Android requires for a handler named in a
     * layout's onClick attribute.
     */
    public void onChangePsdClick(View v) {
        // Trimming drops leading and trailing spaces before any check, so the later space check
        // only catches spaces inside a password.
        final String oldPassword = oldPasswordEdit.getText().toString().trim();
        final String newPassword = newPasswordEdit.getText().toString().trim();
        final String confirmPassword = confirmPasswordEdit.getText().toString().trim();
        // The checks run in order and the first one that fails shows its toast, hides the keyboard
        // and sends nothing. Example: old "abcde" and new "abcde" pass the length checks and stop
        // at the same-as-old message.
        if (TextUtils.isEmpty(oldPassword) ||
                TextUtils.isEmpty(newPassword) ||
                TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(UserChangePsdActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
            //把键盘消失
            hideKeyboard();
        } else if (oldPassword.length() <5 || oldPassword.length() > 15) {
            Toast.makeText(UserChangePsdActivity.this, "请输入5到15位密码", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else if (newPassword.length() <5 || newPassword.length() > 15) {
            Toast.makeText(UserChangePsdActivity.this, "请输入5到15位密码", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else if (confirmPassword.length() <5 || confirmPassword.length() > 15) {
            Toast.makeText(UserChangePsdActivity.this, "请输入5到15位密码", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else if (oldPassword.equals(newPassword) || oldPassword.equals(confirmPassword)) {
            Toast.makeText(UserChangePsdActivity.this, "新密码不能和旧密码相同", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(UserChangePsdActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else if (newPassword.contains(" ") || confirmPassword.contains(" ") || oldPassword.contains(" ")) {
            Toast.makeText(UserChangePsdActivity.this, "密码不能包含空格", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else {

            // The body carries the token plus three fields, each encrypted with AesCipher under
            // AppConstant.AESKEY; the server receives only ciphertext for the passwords.
            RequestParams params = new RequestParams();
            params.addBodyParameter("token", token);
            try {
                params.addBodyParameter("oldPassword", AesCipher.encrypt(oldPassword, AppConstant.AESKEY));//旧密码
                params.addBodyParameter("password", AesCipher.encrypt(newPassword, AppConstant.AESKEY));//新密码
                params.addBodyParameter("password2", AesCipher.encrypt(confirmPassword, AppConstant.AESKEY));//确认密码
            } catch (Exception e) {
                e.printStackTrace();
            }

            HttpClient.request(params, "https://user.newsapp.example/ucenter/api/user/changepwd", new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    Log.e("返回的修改密码的结果", jsonObject.toString());
                    // The success flag is compared as text against "true".
                    if (jsonObject.getString("success").equals("true")) {
                        // The plaintext is saved because the relogin branch reads this value back
                        // and encrypts it itself before sending.
                        SharedPrefsUtils.setUserPassword(instance, newPassword);
                        ToastUtil.showToast("密码修改成功");
                        //把键盘消失
                        hideKeyboard();
                        finish();
                    } else if (jsonObject.getString("isRelogin").equals("true")) {
                        final String loginName = (String) SharedPrefsUtils.getUserNameValue(instance, "user_name", "");//获取用户名
                        // This is the password saved by an earlier successful change or login, not
                        // anything typed on this screen.
                        final String password = (String) SharedPrefsUtils.getUserPassword(instance, "");//获取保存的密码
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("userName", loginName);
                        try {
                            params.addBodyParameter("password", AesCipher.encrypt(password, AppConstant.AESKEY));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        params.addBodyParameter("source", "newsapp");
                        HttpClient.request(params, "https://user.newsapp.example/ucenter/api/user/login", new HttpClient.ResponseCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                // A successful login replaces the stored token, id, avatar and
                                // nickname. It also records loginName as both the user name and
                                // the phone, and sets the login flag true and the
                                // third-party-login flag false.
                                if (jsonObject.getString("success").equals("true")) {
                                    JSONObject result = jsonObject.getJSONObject("data");
                                    SharedPrefsUtils.setUserToken(instance, result.getString("token"));
                                    SharedPrefsUtils.setUserId(instance, result.getString("id"));
                                    SharedPrefsUtils.setHeadImg(instance, result.getString("headImg"));
                                    SharedPrefsUtils.setNickName(instance, result.getString("nickName"));
                                    SharedPrefsUtils.putUserNameValue(instance, "user_name", loginName);
                                    SharedPrefsUtils.setUserPhone(instance, loginName);
                                    SharedPrefsUtils.putExitAppValue(instance, "isLogin", true);

                                    SharedPrefsUtils.setIsThirdLogin(instance, false);


                                    // Whenever headImg is empty, the share_pic_url string resource
                                    // is substituted; otherwise headImg is passed as is. The
                                    // nickname is passed unchanged in all four branches. Example:
                                    // nickName "" with headImg "" goes to the final else and gets
                                    // the substitute image.
                                    if (result.getString("nickName").equals("") && !result.getString("headImg").equals("")) {
                                        CyanSdkUtil.setAccountInfo2(currentActivity,
                                                result.getString("id"),
                                                result.getString("nickName"),
                                                result.getString("headImg"));
                                    } else if (!result.getString("nickName").equals("") && result.getString("headImg").equals("")) {
                                        //用户没有上传头像
                                        CyanSdkUtil.setAccountInfo2(currentActivity,
                                                result.getString("id"),
                                                result.getString("nickName"),
                                                getResources().getString(R.string.share_pic_url));
                                    } else if (!result.getString("nickName").equals("") && !result.getString("headImg").equals("")) {
                                        CyanSdkUtil.setAccountInfo2(currentActivity,
                                                result.getString("id"),
                                                result.getString("nickName"),
                                                result.getString("headImg"));
                                    } else {
                                        CyanSdkUtil.setAccountInfo2(currentActivity,
                                                result.getString("id"),
                                                result.getString("nickName"),
                                                getResources().getString(R.string.share_pic_url));
                                    }
                                    // The retry reuses the three passwords captured as finals by
                                    // the outer handler, but uses the token just returned by
                                    // login.
                                    RequestParams params = new RequestParams();
                                    params.addBodyParameter("token", result.getString("token"));
                                    try {
                                        params.addBodyParameter("oldPassword", AesCipher.encrypt(oldPassword, AppConstant.AESKEY));
                                        params.addBodyParameter("password", AesCipher.encrypt(newPassword, AppConstant.AESKEY));
                                        params.addBodyParameter("password2", AesCipher.encrypt(confirmPassword, AppConstant.AESKEY));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    HttpClient.request(params, "https://user.newsapp.example/ucenter/api/user/changepwd", new HttpClient.ResponseCallback() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            // Success saves the new plaintext password and closes
                                            // the screen; failure shows the server's message.
                                            if (jsonObject.getString("success").equals("true")) {
                                                SharedPrefsUtils.setUserPassword(instance, newPassword);
                                                ToastUtil.showToast("密码修改成功");
                                                finish();
                                            } else {
                                                ToastUtil.showToast("密码修改失败," + jsonObject.getString("message"));
                                            }
                                        }

                                        @Override
                                        public void onFailure(String s) {

                                        }

                                        @Override
                                        public void onFinish() {

                                        }
                                    });
                                } else {
                                    // A failed relogin shows the server message and does not retry
                                    // the change.
                                    Toast.makeText(instance, "重新登录失败:" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(String s) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    } else {
                        // Any answer that is neither a success nor a relogin request shows the
                        // server's message.
                        ToastUtil.showToast("密码修改失败," + jsonObject.getString("message"));
                    }
                    //把键盘消失
                    hideKeyboard();
                }

                @Override
                public void onFailure(String s) {
                    // Only the first request's failure produces a toast; the nested requests'
                    // onFailure handlers do nothing.
                    ToastUtil.showToast("网络异常，稍后重试");
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

}
