/*
 * Drives a password-recovery screen: the user types a phone number, a locally drawn image captcha,
 * an SMS code and a new password twice, and the screen resets the password and then logs straight
 * in. loadView wires five TextWatchers that feed boolean flags into updateSubmitButton. It also
 * wires a tap on the countdown label that validates every field before sendCheckCode asks the
 * server to text a code. A CountdownTask on a shared Timer counts that label down and, at zero,
 * marks the captcha expired so the next tap redraws it. onChangePsdClick repeats the checks, posts
 * the reset, and on success chains a login whose reply is saved to shared preferences before the
 * login screens and this one close.
 */
package com.calbedor.bj.zxs.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.utils.AesCipher;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.CaptchaUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.ClearEditText;

import app.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;

/**
 * Description:寻回密码第一步：
 */
public class UserFindPasswordOneActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_cet_new_psw)
    LinearLayout ll_cet_new_psw;

    @ViewInject(R.id.ll_cet_new_psw_2)
    LinearLayout ll_cet_new_psw_2;

    @ViewInject(R.id.btn_change_psw)
    Button mBtnChangePsw;

    /**
     * SMS code input; onChangePsdClick accepts it only at exactly six characters after trimming.
     */
    @ViewInject(R.id.cet_forget_checkcode)
    ClearEditText mIptVeriCode;

    @ViewInject(R.id.cet_forget_new_psw)
    ClearEditText mIptPsw;

    @ViewInject(R.id.cet_forget_new_psw_2)
    ClearEditText mIptPsw2;

    /**
     * Found by findViewById in loadView rather than injected, so this view and the two below are
     * only usable after loadView has run.
     */
    private ClearEditText phoneNumEdText;
    private Button commenviroCancelBtn;
    private ImageView yzmImg;
    private ClearEditText txtImageCode;
    /**
     * Set to the newest instance in onCreate; nothing in this class clears it.
     */
    public static UserFindPasswordOneActivity sInstance;


    public static final int RETRY_LIMIT = 10;

    // 获取验证码计数器
    private TextView tvVeriCount;
    /**
     * One Timer thread shared by every CountdownTask this screen schedules; each successful send
     * queues a new task on it rather than creating another Timer.
     */
    private Timer veriCountTimer = new Timer();
    /**
     * Stays null until the first code is sent; the send gate in the label click handler treats
     * null as no countdown yet and lets the request through.
     */
    public CountdownTask countdownTask;

    /**
     * Seconds left on the SMS countdown, lowered by countdownStep on each tick and set back to 60
     * only when a send succeeds while the label shows the resend text. Example: one second after
     * the first send it is 59, and after 60 ticks it reaches 0 and the label switches to resend.
     */
    private int countdownSeconds = 60;
    private int countdownStep = 1;

    private TextView tvx;
    /**
     * phoneNum is captured in sendCheckCode and reused by both of its nested requests; veriCode
     * and the two passwords are captured in onChangePsdClick.
     */
    private String phoneNum;
    private String veriCode;
    private String passWord;
    private String passWord2;
    private boolean fromDetail = false;

    /**
     * Hides the soft keyboard only when some view holds focus, using that view's window token to
     * tell the input method which window it belongs to; with no focused view it does nothing.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 获取意图中的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // Defaults to false when the launching intent has no such extra.
        fromDetail = intent.getBooleanExtra("fromDetail", false);
    }

    /**
     * 加载view
     */
    private void loadView() {

        // The bitmap comes from the CaptchaUtils singleton, whose getCode is what every captcha
        // check on this screen compares against.
        yzmImg = (ImageView) findViewById(R.id.pic_yzm);
        yzmImg.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
        // Tapping the image draws a fresh captcha; the text already typed is left as it is.
        yzmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 生成新的验证码图片
                yzmImg.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
            }
        });
        tvx = (TextView) findViewById(R.id.tv_usual_activity_head);
        // Fake bold thickens the header text through its paint without needing a bold typeface.
        tvx.getPaint().setFakeBoldText(true);

        phoneNumEdText = (ClearEditText) findViewById(R.id.cet_phonenum);
        // TYPE_CLASS_PHONE only brings up a phone keypad; it limits neither length nor characters,
        // so the click handler still checks the number's format.
        phoneNumEdText.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneNumEdText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a field holding only spaces counts as empty and keeps
                // the submit button disabled; after updating its flag each watcher recomputes the
                // button state.
                if (s.toString().trim().length() > 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                updateSubmitButton();
            }
        });

        // The SMS code field gets the same phone keypad.
        mIptVeriCode.setInputType(InputType.TYPE_CLASS_PHONE);


        // This watcher and the three below repeat the phone watcher's rule, each for its own flag.
        mIptPsw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    newPswFilled = true;
                } else {
                    newPswFilled = false;
                }
                updateSubmitButton();
            }
        });

        mIptPsw2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    newPswConfirmFilled = true;
                } else {
                    newPswConfirmFilled = false;
                }
                updateSubmitButton();
            }
        });

        mIptVeriCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    checkCodeFilled = true;
                } else {
                    checkCodeFilled = false;
                }
                updateSubmitButton();
            }
        });

        txtImageCode = (ClearEditText) findViewById(R.id.pic_yz_number);

        txtImageCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    pictureCodeFilled = true;
                } else {
                    pictureCodeFilled = false;
                }
                updateSubmitButton();
            }
        });

        // 获取验证码
        tvVeriCount = (TextView) findViewById(R.id.time);
        // Tapping the countdown label is how an SMS code is requested. It runs the full form
        // validation first, including both password fields, so no code is sent until the new
        // password is also valid.
        tvVeriCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                // Empty and wrong captchas give the same toast; the comparison below is an exact
                // String.equals against the current CaptchaUtils code, with no trimming or case
                // folding.
                if ("".equals(txtImageCode.getText().toString())) {
                    Toast.makeText(UserFindPasswordOneActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!CaptchaUtils.getInstance().getCode().equals(txtImageCode.getText().toString())) {
                    Toast.makeText(UserFindPasswordOneActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 手机号检测
                if ("".equals(phoneNumEdText.getText().toString().trim())) {
                    Toast.makeText(UserFindPasswordOneActivity.this, "手机号不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (phoneNumEdText.getText().toString().length() > 11) {
                    Toast.makeText(UserFindPasswordOneActivity.this, "手机号不能超过11位",
                            Toast.LENGTH_SHORT).show();
                }

                // Spaces are checked on the untrimmed text, so a leading or trailing space fails
                // here even though the emptiness check above trims.
                if (phoneNumEdText.getText().toString().contains(" ")) {
                    Toast.makeText(UserFindPasswordOneActivity.this, "手机号不能包含空格",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // AppUtils.isPhoneNumber receives the trimmed number.
                boolean isPhone = AppUtils.isPhoneNumber(phoneNumEdText.getText().toString().trim());
                if (!isPhone) {
                    Toast.makeText(UserFindPasswordOneActivity.this, "手机号格式不正确",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // 密码框检测
                if ("".equals(mIptPsw.getText().toString().trim())) {
                    Toast.makeText(UserFindPasswordOneActivity.this, "密码不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Lengths count trimmed characters: "  abcd " trims to "abcd", length 4, and
                    // is rejected as under 5; anything from 5 to 15 inclusive passes.
                    if (mIptPsw.getText().toString().trim().length() < 5) {
                        Toast.makeText(UserFindPasswordOneActivity.this, "密码不能小于5位",
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else if (mIptPsw.getText().toString().trim().length() > 15) {
                        Toast.makeText(UserFindPasswordOneActivity.this, "密码不能大于15位",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // 密码框2检测
                if ("".equals(mIptPsw2.getText().toString().trim())) {
                    Toast.makeText(UserFindPasswordOneActivity.this, "密码不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (mIptPsw2.getText().toString().trim().length() < 5) {
                        Toast.makeText(UserFindPasswordOneActivity.this, "密码不能小于5位",
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else if (mIptPsw2.getText().toString().trim().length() > 15) {
                        Toast.makeText(UserFindPasswordOneActivity.this, "密码不能大于15位",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Only inner spaces can remain after trimming, so "ab cde" fails here, while "
                // abcde" has passed the length checks and is accepted with its outer space
                // dropped.
                if (mIptPsw2.getText().toString().trim().contains(" ") ||
                        mIptPsw.getText().toString().trim().contains(" "))
                {
                    Toast.makeText(UserFindPasswordOneActivity.this, "密码不能包含空格", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Compares trimmed values, so "abcde" and "abcde " count as the same password.
                if (!mIptPsw2.getText().toString().trim().equals(mIptPsw.getText().toString().trim())) {
                    Toast.makeText(UserFindPasswordOneActivity.this, "两次密码输入不相同", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The flag is set by CountdownTask when the countdown hits zero. This tap sends
                // nothing: it draws a new captcha, clears the typed one and resets the flag. The
                // user must solve the new image and tap again, and because countdownSeconds is
                // then 0 that tap sends.
                if (captchaExpired) {
                    Toast.makeText(UserFindPasswordOneActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
                    yzmImg.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
                    txtImageCode.setText("");
                    captchaExpired = false;
                } else {
                    // A countdown still running (a task scheduled and seconds left) ignores the tap.
                    if (CaptchaUtils.getInstance().getCode().equals(txtImageCode.getText().toString())
                            && (countdownTask == null || countdownSeconds <= 0)) {
                        // 请求获取验证码
                        sendCheckCode();
                    }
                }


            }
        });

    }

    /**
     * Each flag mirrors whether its field holds non-blank text; the watchers in loadView write
     * them and updateSubmitButton reads them.
     */
    boolean phoneFilled = false;
    boolean newPswFilled = false;
    boolean newPswConfirmFilled = false;
    boolean checkCodeFilled = false;
    boolean pictureCodeFilled = false;
    /**
     * Set to true by CountdownTask on the UI thread and set back to false by the label click
     * handler.
     */
    boolean captchaExpired = false;

    /**
     * 更新提交按钮状态
     */
    public void updateSubmitButton() {
        // All five flags must be true for the enabled style. Both branches read attributes from
        // the current theme, so day and night themes supply their own drawable and colour;
        // getResourceId(0, 0) and getColor(0, 0) fall back to 0 when an attribute is missing.
        if (phoneFilled && newPswFilled && newPswConfirmFilled && checkCodeFilled & pictureCodeFilled) {
            mBtnChangePsw.setBackgroundResource(getTheme().obtainStyledAttributes(new int[] {
                    R.attr.user_blue_btn_select }).getResourceId(0, 0));
            mBtnChangePsw.setTextColor(getTheme().obtainStyledAttributes(new int[] { R.attr.user_btn_text_select_color }).getColor(0,0));
            mBtnChangePsw.setEnabled(true);
        } else {
            mBtnChangePsw.setBackgroundResource(getTheme().obtainStyledAttributes(new int[] {
                    R.attr.user_blue_btn }).getResourceId(0, 0));
            mBtnChangePsw.setTextColor(getTheme().obtainStyledAttributes(new int[] { R.attr.announcement_company_textcolor }).getColor(0,0));
            mBtnChangePsw.setEnabled(false);
        }
    }

    /**
     * Two chained requests: the first posts only the phone number to check the account, and the
     * second, which asks for the code to be sent, runs only when the first reply's success field
     * is not "true". The countdown starts only after the second call reports success.
     */
    public void sendCheckCode() {
        phoneNum = phoneNumEdText.getText().toString().trim();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("userName", phoneNum);//手机号码
        HttpClient.post(rp, "https://user.newsportal.example/api/user/checkuser", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("result找回密码", response.toString());
                // A success value of "true" from the account check is handled here as not
                // registered and ends the flow with a toast; any other value continues to the code
                // request.
                if (response.getString("success").equals("true")) {//该用户是否存在
                    //用户未注册
                    //提示
                    Log.e("result找回密码", "用户未注册");
                    ToastUtil.showToast("用户未注册");
                } else {
                    //用户如果已注册,发送验证码到手机
                    Log.e("result找回密码", "用户如果已注册,发送验证码到手机");
                    RequestParams rp = new RequestParams();
                    rp.addBodyParameter("userName", phoneNum);//手机号码
                    HttpClient.post(rp, "https://user.newsportal.example/api/user/checkcode", new HttpClient.ResponseCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            Log.e("result找回密码", "GET_CHECKCODE onSuccess===" + response.toString());

                            if (response.getString("success").equals("true")) {
                                ToastUtil.showToast("发送验证码成功");

                                // The label text decides how the countdown restarts. If a
                                // countdown has finished and the label shows the resend text, only
                                // the seconds go back to 60, and the first tick updates the label.
                                // If the label shows the initial prompt, it is set at once to
                                // "60秒后重新获取".
                                if ("重新发送".equals(tvVeriCount.getText().toString())) {
                                    countdownSeconds = 60;
                                } else if ("获取短信验证码".equals(tvVeriCount.getText().toString())){
                                    tvVeriCount.setText(countdownSeconds + "秒后重新获取");
                                }

                                // This is the same theme colour the ticking label uses. A new
                                // CountdownTask is then queued on the shared Timer with a
                                // one-second delay and one-second period, so the label reads 59
                                // one second after the server confirms the send.
                                int countdownTextColor = getTheme().obtainStyledAttributes(new int[]{R.attr.user_forget}).getColor(0, 0);
                                tvVeriCount.setTextColor(countdownTextColor);

                                // new countdown task
                                countdownTask = new CountdownTask();
                                // 启动计时器
                                veriCountTimer.schedule(countdownTask, 1000, 1000);

                            } else {
                                // When the server refuses to send, its message field is shown as
                                // it is.
                                ToastUtil.showToast(response.getString("message"));
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            Log.e("result找回密码", "GET_CHECKCODE onFailure===" + errorMsg);
                            ToastUtil.showToast(errorMsg);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.e("result找回密码", "onFailure===" + errorMsg);
                // A failed account check shows a generic network toast, while a failed code
                // request below shows the errorMsg it receives.
                ToastUtil.showToast("网络异常，获取验证码失败");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    // back Listener
    public void backClick(View v) {
        onBackPressed();
    }

    /**
     * 点击修改登录密码
     * @param v
     */
    public void onChangePsdClick(View v) {
        // All three values are trimmed copies. The checks and the encrypted password fields use
        // them, while userName and checkCode are re-read from the views and trimmed again when the
        // request is built.
        veriCode = mIptVeriCode.getText().toString().trim();
        passWord = mIptPsw.getText().toString().trim();
        passWord2 = mIptPsw2.getText().toString().trim();

        if ("".equals(txtImageCode.getText().toString())) {
            Toast.makeText(UserFindPasswordOneActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        }

        // The captcha is checked again at submit time against the current CaptchaUtils code, so
        // after a redraw the new image must be typed before submitting.
        if (!CaptchaUtils.getInstance().getCode().equals(txtImageCode.getText().toString())) {
            Toast.makeText(UserFindPasswordOneActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        }

        // The SMS code must be exactly six characters after trimming: "12345" gets the
        // incorrect-code toast and "123456" passes on to the password checks.
        if (veriCode.length() == 0 || veriCode.length() == 0) {
            ToastUtil.showToast("验证码不能为空");
            hideKeyboard();
            return;
        } else if (veriCode.length() != 6) {
            ToastUtil.showToast("验证码不正确");
            hideKeyboard();
            return;
        }

        // The password rules match those of the send tap but run in a different order: each length
        // must be 5 to 15, then the two must be equal, then neither may contain an inner space; a
        // blank field falls to the final else.
        if (passWord.length() != 0 && passWord2.length() != 0) {
            if (passWord.length() > 15 || passWord.length() < 5) {
                ToastUtil.showToast("密码为5到15位字符");
                hideKeyboard();
                return;
            } else if (passWord2.length() > 15 || passWord2.length() < 5) {
                ToastUtil.showToast("密码为5到15位字符");
                hideKeyboard();
                return;
            } else if (!passWord.equals(passWord2)) {
                ToastUtil.showToast("两次密码输入不一致");
                hideKeyboard();
                return;
            }else if (passWord.contains(" ") ||
                    passWord2.contains(" "))
            {
                ToastUtil.showToast("密码不能包含空格");
                hideKeyboard();
                return;
            }
        } else {
            ToastUtil.showToast("密码不能为空");
            hideKeyboard();
            return;
        }

        RequestParams rp = new RequestParams();
        rp.addBodyParameter("userName", phoneNumEdText.getText().toString().trim());//手机号码
        rp.addBodyParameter("checkCode", mIptVeriCode.getText().toString().trim());//验证码
        try {
            // Both passwords are AES-encrypted with AppConstant.AESKEY before being added. If
            // encryption throws, the stack trace is printed and the request is still posted
            // without whichever password fields were not yet added.
            rp.addBodyParameter("password", AesCipher.encrypt(passWord, AppConstant.AESKEY));//密码
            rp.addBodyParameter("password2", AesCipher.encrypt(passWord2, AppConstant.AESKEY));//密码
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A successful reset chains a login with the new password, so the user ends up signed in
        // without returning to the login screen; a refused reset shows the server's message.
        HttpClient.post(rp, "https://user.newsportal.example/api/user/forgetpwd", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                //说明请求成功
                if (response.getString("success").equals("true")) {
                    //修改成功,直接登录.
                    RequestParams rp = new RequestParams();
                    rp.addBodyParameter("userName", phoneNumEdText.getText().toString().trim());//手机号码
                    try {
                        // The login request sends the same encrypted first password plus a fixed
                        // source tag.
                        rp.addBodyParameter("password", AesCipher.encrypt(passWord, AppConstant.AESKEY));//密码
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rp.addBodyParameter("source", "newsapp");//来源
                    HttpClient.post(rp, "https://user.newsportal.example/api/user/login", new HttpClient.ResponseCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            //说明请求成功
                            if (response.getString("success").equals("true")) {
                                // The data object supplies token, id, headImg and nickName. These
                                // are written to shared preferences together with the typed phone
                                // number, a logged-in flag and a flag saying this was not a
                                // third-party login.
                                JSONObject js = response.getJSONObject("data");
                                //保存用户token到本地
                                SharedPrefsUtils.setUserToken(UserFindPasswordOneActivity.this, js.getString("token"));
                                //保存用户身份标志到本地
                                SharedPrefsUtils.setUserId(UserFindPasswordOneActivity.this, js.getString("id"));
                                //保存用户头像到本地
                                SharedPrefsUtils.setHeadImg(UserFindPasswordOneActivity.this, js.getString("headImg"));
                                //保存用户昵称到本地
                                SharedPrefsUtils.setNickName(UserFindPasswordOneActivity.this, js.getString("nickName"));
                                //保存用户手机号码到本地
                                SharedPrefsUtils.setUserPhone(UserFindPasswordOneActivity.this, phoneNumEdText.getText().toString().trim());
                                //保存登录状态
                                SharedPrefsUtils.putExitAppValue(UserFindPasswordOneActivity.this, "isLogin",true);

                                //保存临时用户
                                SharedPrefsUtils.setIsThirdLogin(UserFindPasswordOneActivity.this, false);

                                //评论初始化登录接口
                                if (js.getString("nickName").equals("")
                                && !js.getString("headImg").equals("")) //用户名为空，头像不为空
                                {
                                    // The four branches give CyanSdkUtil an account with gaps
                                    // filled: an empty nickname is replaced by the phone number
                                    // and an empty avatar by the share_pic_url string resource.
                                    CyanSdkUtil.setAccountInfo2(currentActivity,
                                            js.getString("id"), phoneNumEdText.getText().toString().trim(),
                                            js.getString("headImg"));
                                }
                                else if (!js.getString("nickName").equals("")
                                        && js.getString("headImg").equals(""))//用户名不为空，头像为空
                                {
                                    CyanSdkUtil.setAccountInfo2(currentActivity,
                                            js.getString("id"), js.getString("nickName"),
                                            getResources().getString(R.string.share_pic_url));
                                }
                                else if (!js.getString("nickName").equals("")
                                        && !js.getString("headImg").equals(""))//用户名，头像都不为空
                                {
                                    CyanSdkUtil.setAccountInfo2(currentActivity,
                                            js.getString("id"), js.getString("nickName"),
                                            js.getString("headImg"));
                                }
                                else//用户名，头像都为空
                                {
                                    // Reached when both nickName and headImg are empty strings;
                                    // the account then gets the phone number as its name and the
                                    // default picture.
                                    CyanSdkUtil.setAccountInfo2(currentActivity,
                                            js.getString("id"), phoneNumEdText.getText().toString().trim(),
                                            getResources().getString(R.string.share_pic_url));
                                }

                                Toast.makeText(UserFindPasswordOneActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

                                //关闭登录页
                                try {
                                    // The login screen is closed through its static instance and
                                    // the one-tap auth screen is dismissed. Any exception from
                                    // either is swallowed so that finish() below still runs.
                                    if (UserLoginActivity.instance != null) {
                                        UserLoginActivity.instance.finish();
                                    }
                                    //关闭授权登录界面
                                    JVerificationInterface.dismissLoginAuthActivity();
                                } catch (Exception ex) {
                                }
                                //关闭本页
                                finish();

                            } else {
                                // The reset request has already reported success by this point;
                                // only the automatic login failed, and the screen stays open.
                                Toast.makeText(UserFindPasswordOneActivity.this, "登录失败:" + response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        }


                        @Override
                        public void onFailure(String errorMsg) {
                            // A network failure on login shows a generic toast and leaves the
                            // screen open.
                            Toast.makeText(UserFindPasswordOneActivity.this, "网络链接异常,请检查网络设置", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                } else {
                    Toast.makeText(UserFindPasswordOneActivity.this, "修改失败:" + response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before ViewUtils.inject so the @ViewInject
        // fields resolve, and injection must come before loadView, which attaches watchers to the
        // injected fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_find_password_one);
        ViewUtils.inject(this);
        // The status bar colour and the window's dark-mode setting follow the app-wide night-mode
        // flag.
        if(AppApplication.getApp().isNightMode()){
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        }else{
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }

        // sInstance is published before the intent is read and the views are loaded.
        sInstance = this;
        getIntentData();
        loadView();
    }

    @Override
    protected void onDestroy() {
        // A running countdown would keep ticking on this screen's views after it is gone.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * One instance is created per successful send; each run lowers the activity's shared
     * countdownSeconds rather than keeping a count of its own.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    class CountdownTask extends TimerTask {

        @Override
        public void run() {

            // Timer ticks run on the Timer's background thread, so the work is posted to the UI
            // thread. The countdown fields and the label are then only touched on the main thread,
            // the same thread as the click handler that reads them.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // countdownStep is 1, so each tick removes one second and 60 ticks take the
                    // count from 60 to 0.
                    countdownSeconds -= countdownStep;

                    // At zero the task flags the captcha as expired, shows the resend text in its
                    // own theme colour and stops. Because countdownSeconds stays at 0, the gate in
                    // the label click handler lets the next valid tap send again.
                    if (countdownSeconds <= 0) {

                        // stop countdown and change text to: 重新发送
                        captchaExpired = true;

                        tvVeriCount.setText("重新发送");
                        int color = getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_order}).getColor(0, 0);
                        tvVeriCount.setTextColor(color);

                        // Inside the Runnable, cancel() resolves to the enclosing CountdownTask
                        // and stops further ticks; countdownTask still refers to the cancelled
                        // task.
                        cancel();
                    } else {
                        // Between ticks the label shows the seconds left, so a count of 42 reads
                        // "42秒后重新获取".
                        tvVeriCount.setText(countdownSeconds + "秒后重新获取");
                        int color = getTheme().obtainStyledAttributes(new int[]{R.attr.user_forget}).getColor(0, 0);
                        tvVeriCount.setTextColor(color);
                    }
                }
            });
        }
    }
}
