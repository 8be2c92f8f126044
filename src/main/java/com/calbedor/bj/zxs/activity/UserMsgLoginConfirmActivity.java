/*
 * Provides a phone-number login screen that signs in with an SMS code, gated by a locally drawn
 * picture captcha, and also offers QQ, WeChat and Sina sign-in through the Umeng share SDK.
 * onCreate picks status bar colours by night mode, reads the intent and wires every view in
 * initViews. Text watchers keep boolean flags that updateLoginButton turns into the login button's
 * enabled state and style. The time label doubles as the SMS button: its current text decides
 * between a first request and a resend, and a TimerTask on the shared countdownTimer counts
 * countdownSeconds down on the UI thread. A successful login stores the returned profile in shared
 * preferences, registers the account through CyanSdkUtil and closes this and the other login
 * screens.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.CaptchaUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;

import app.base.BaseActivity;
import app.callback.ThirdPartyLoginListener;
import app.jump.OperationsTracker;
import com.brivetix.jingwei.explore.http.HttpClient;

public class UserMsgLoginConfirmActivity extends BaseActivity {

    private ClearEditText phoneEdit;

    private ClearEditText checkCodeEdit;

    private ClearEditText picCodeEdit;

    private ImageView picCodeImage;

    private ImageView backImage;

    private int loginMode = 1;

    private TextView titleView;

    private CheckBox agreeTickBox;

    private TextView timeView;

    private Timer countdownTimer = new Timer();  // 倒计时定时器

    private int countdownSeconds = 60;   // 定的倒计时时间为60秒

    /**
     * Read from the "fromDetail" intent extra in readIntentExtras; stays false when the extra is
     * absent.
     */
    private boolean fromDetail = false;

    /**
     * Set to the current activity in onCreate; being static, it points at the most recently
     * created instance.
     */
    public static UserMsgLoginConfirmActivity instance = null;

    CheckBox agreeCheckBox;

    /**
     * initViews turns the two bracketed titles in this text into tappable links by character
     * index, so editing the wording moves the spans.
     */
    String agreementSource = "阅读并且同意新闻视界《用户协议》与《隐私政策》";

    TextView agreementView;

    private ThirdPartyLoginListener socialLoginListener;

    private UMShareAPI shareApi;

    /**
     * The running countdown; a new task replaces it each time a code request starts a countdown,
     * and onDestroy cancels it.
     */
    public CountdownTask countdownTask;

    Button loginButton;

    /**
     * phoneFilled, checkCodeFilled and picCodeFilled are set by text watchers when their fields
     * hold non-blank text, and updateLoginButton needs all three; agreementAccepted mirrors the
     * agreement checkbox and is only checked when a login is attempted.
     */
    boolean phoneFilled = false;

    boolean checkCodeFilled = false;

    boolean agreementAccepted = false;

    boolean picCodeFilled = false;

    /**
     * Set when a countdown reaches zero; the next tap on the "重新发送" label then redraws the captcha
     * and clears its field instead of sending, and resets this flag.
     */
    boolean canResend = false;

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {

        View view = getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, in which case there is no window
        // token to hide the keyboard from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 从intent中读取参数
     */
    private void readIntentExtras() {
        fromDetail = getIntent().getBooleanExtra("fromDetail", false);
    }

    /**
     * 初始化各个控件
     */
    private void initViews() {
        // Created first because onActivityResult and the three third-party login handlers use
        // them.
        shareApi = UMShareAPI.get(this);
        socialLoginListener = new ThirdPartyLoginListener(this);

        picCodeImage = findViewById(R.id.pic_yzm);
        // Every captcha check reads CaptchaUtils.getInstance().getCode() at check time, so input
        // is compared against whatever the shared instance holds after the latest createBitmap
        // call, including the redraw on tap.
        picCodeImage.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
        picCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picCodeImage.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
            }
        });

        loginButton = findViewById(R.id.btn_login);
        // Must follow the findViewById above; with all flags still false, the button starts
        // disabled with the inactive style.
        updateLoginButton();
        agreeCheckBox = findViewById(R.id.checkbox);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b == true) {
                    agreementAccepted = true;

                } else {
                    agreementAccepted = false;

                }
            }
        });

        agreementView = findViewById(R.id.tips);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans set
        // below.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The first link opens GeneralWebActivity with webtype 4, the second with webtype
                // 3.
                Intent userIntent = new Intent(UserMsgLoginConfirmActivity.this, GeneralWebActivity.class);
                userIntent.putExtra("webtype", 4);
                startActivity(userIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super keeps the default link underline off and draws
                // the link text in this fixed blue.
                ds.setColor(Color.parseColor("#257de7"));
            }

        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent privacyIntent = new Intent(UserMsgLoginConfirmActivity.this, GeneralWebActivity.class);
                privacyIntent.putExtra("webtype", 3);
                startActivity(privacyIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#257de7"));
            }
        };

        SpannableStringBuilder spannableString = new SpannableStringBuilder(agreementSource);
        // In the agreement text "用户协议" starts at index 11, so the span runs from 10 to 16
        // exclusive and covers the brackets around it; "隐私政策" starts at 18, giving 17 to 23, which
        // ends exactly at the text's length of 23.
        spannableString.setSpan(clickableSpan,
                agreementSource.indexOf("用户协议") - 1, agreementSource.indexOf("用户协议") + 5,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(clickableSpan1,
                agreementSource.indexOf("隐私政策") - 1, agreementSource.indexOf("隐私政策") + 5,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementView.setText(spannableString);

        phoneEdit = findViewById(R.id.et_phone_number);
        // TYPE_CLASS_PHONE brings up the dial-pad style keyboard.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Trimming means a field holding only spaces counts as empty and keeps the login
                // button disabled.
                if (editable.toString().trim().length() > 0) {
                    phoneFilled = true;

                } else {
                    phoneFilled = false;

                }

                updateLoginButton();
            }
        });

        backImage = findViewById(R.id.main_title_back);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        titleView = findViewById(R.id.tv_usual_activity_head);
        TextPaint paint = titleView.getPaint();
        paint.setFakeBoldText(true);

        agreeTickBox = findViewById(R.id.cb_agree);

        // A second watcher on the same field only warns about length; the first one keeps handling
        // phoneFilled.
        phoneEdit.addTextChangedListener(phoneLengthWatcher);

        checkCodeEdit = findViewById(R.id.et_yz_number);
        checkCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        checkCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.toString().trim().length() > 0) {
                    checkCodeFilled = true;

                } else {
                    checkCodeFilled = false;

                }

                updateLoginButton();
            }
        });

        picCodeEdit = findViewById(R.id.pic_yz_number);
        picCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.toString().trim().length() > 0) {
                    picCodeFilled = true;

                } else {
                    picCodeFilled = false;

                }

                updateLoginButton();
            }
        });


        timeView = findViewById(R.id.time);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Checks run in order: phone present, phone format, captcha present, captcha
                // matching; only when all pass does the label text decide what to send.
                if ("".equals(phoneEdit.getText().toString().trim())) {
                    Toast.makeText(UserMsgLoginConfirmActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (!AppUtils.isMobileNumber(phoneEdit.getText().toString().trim())) {
                        Toast.makeText(UserMsgLoginConfirmActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();

                    } else {
                        if ("".equals(picCodeEdit.getText().toString())) {
                            Toast.makeText(UserMsgLoginConfirmActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();

                        } else {
                            // An exact, case-sensitive comparison with the code held by
                            // CaptchaUtils.
                            if (!CaptchaUtils.getInstance().getCode().equals(picCodeEdit.getText().toString())) {
                                Toast.makeText(UserMsgLoginConfirmActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();

                            } else {
                                // The label text is the state: "获取验证码" means no code sent yet,
                                // "重新发送" means a countdown ended or a send failed, and the running
                                // "N秒后重新获取" text matches neither branch, so taps during a
                                // countdown do nothing.
                                if ("重新发送".equals(timeView.getText().toString())) {
                                    if (canResend) {
                                        // 倒计时结束后须先刷新图片验证码
                                        Toast.makeText(UserMsgLoginConfirmActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
                                        picCodeImage.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
                                        picCodeEdit.setText("");
                                        canResend = false;

                                    } else {
                                        // Reached when the label reads "重新发送" after a failed send,
                                        // since canResend is false then; the captcha was already
                                        // matched above, so this repeat check passes the same way.
                                        if (CaptchaUtils.getInstance().getCode().equals(picCodeEdit.getText().toString())) {
                                            sendVerifyCode();

                                        }
                                    }

                                } else if ("获取验证码".equals(timeView.getText().toString())) {
                                    // First request for this screen; it only starts the countdown
                                    // if the server reports success.
                                    requestVerifyCode();
                                }
                            }
                        }
                    }
                }
            }
        });

        backImage = findViewById(R.id.main_title_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    private void goBack() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A running countdown would keep ticking on this screen's views after it is gone.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        super.onDestroy();
    }

    private TextWatcher phoneLengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only warns; the text is not cut, and the raw length is used, so spaces count toward
            // the 11.
            if (editable.length() > 11)
                Toast.makeText(UserMsgLoginConfirmActivity.this, "号码不能超过11位", Toast.LENGTH_SHORT).show();

        }
    };

    public void updateLoginButton() {

        // The agreement checkbox is not part of this condition; onRegsterClick rejects the login
        // if it is unticked.
        if (phoneFilled && checkCodeFilled & picCodeFilled) {

            // Colours and backgrounds come from theme attributes so the day and night themes each
            // supply their own values.
            TypedArray mine = getTheme().obtainStyledAttributes(new int[]{R.attr.user_blue_btn_select});
            loginButton.setBackgroundResource(mine.getResourceId(0, 0));

            TypedArray mineType = getTheme().obtainStyledAttributes(new int[]{R.attr.user_btn_text_select_color});
            loginButton.setTextColor(mineType.getColor(0, 0));

            loginButton.setEnabled(true);

        } else {
            TypedArray mineUnAble = getTheme().obtainStyledAttributes(new int[]{R.attr.user_blue_btn});
            loginButton.setBackgroundResource(mineUnAble.getResourceId(0, 0));

            TypedArray mineTypeUnAble = getTheme().obtainStyledAttributes(new int[]{R.attr.announcement_company_textcolor});
            loginButton.setTextColor(mineTypeUnAble.getColor(0, 0));

            loginButton.setEnabled(false);

        }
    }

    /**
     * Shows the 60-second label before the request so the label leaves "重新发送" at once; the
     * countdown starts on any server reply, even one with success false, while a network failure
     * puts the label back to "重新发送" so the user can retry.
     */
    private void sendVerifyCode() {
        countdownSeconds = 60;
        timeView.setText(countdownSeconds + "秒后重新获取");
        timeView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.user_forget}).getColor(0, 0));
        RequestParams params = new RequestParams();

        params.addBodyParameter("userName", phoneEdit.getText().toString().trim());
        HttpClient.post(params, "https://account.newsportal.example/ucenter/api/user/checkcode", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.getString("success").equals("true")) {

                    ToastUtil.showToast("验证码发送成功");

                } else {
                    ToastUtil.showToast(response.getString("message"));
                }

                countdownSeconds = 60;
                // The first tick comes after one second, then one per second, each decrementing
                // from the 60 set just above.
                countdownTask = new UserMsgLoginConfirmActivity.CountdownTask();
                countdownTimer.schedule(countdownTask, 1000, 1000);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast(error);
                timeView.setText("重新发送");
                timeView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_order}).getColor(0, 0));
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Unlike sendVerifyCode, the label and countdown change only when the reply's success field is
     * "true"; otherwise the label stays "获取验证码" and the user can tap again.
     */
    public void requestVerifyCode() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", phoneEdit.getText().toString().trim());
        HttpClient.post(params, "https://account.newsportal.example/ucenter/api/user/checkcode", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {

                Log.i("test", "GET_CHECKCODE==" + response.toString());

                if (response.getString("success").equals("true")) {

                    ToastUtil.showToast("验证码发送成功");

                    // On a first request countdownSeconds still holds its initial 60.
                    timeView.setText(countdownSeconds + "秒后重新获取");
                    timeView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.user_forget}).getColor(0, 0));
                    countdownTask = new CountdownTask();
                    countdownTimer.schedule(countdownTask, 1000, 1000);

                } else {
                    ToastUtil.showToast(response.getString("message"));
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast(error);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    // 定时器任务
    class CountdownTask extends TimerTask {


        /**
         * Runs on the Timer's background thread once per second and hands the work to the UI
         * thread. Starting from 60, tick 1 shows 59, and tick 60 reaches 0, sets canResend, shows
         * "重新发送" and cancels only this task, leaving countdownTimer usable for the next one.
         */
        @Override
        public void run() {
            // 为了改变ui,需要在主线程中运行
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdownSeconds--; // 自减
                    if (countdownSeconds <= 0) {

                        canResend = true;

                        timeView.setText("重新发送");
                        timeView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_order}).getColor(0, 0));
                        cancel();       // 停止TimerTask

                    } else {
                        timeView.setText(countdownSeconds + "秒后重新获取");    // 动态地显示我们的倒计时
                        timeView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.user_forget}).getColor(0, 0));
                    }
                }
            });
        }
    }

    /**
     * Public with a single View parameter, the signature Android's XML onClick attribute requires.
     */
    public void backClick(View view) {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the Umeng SDK can finish the QQ, WeChat or Sina authorization
        // started by getPlatformInfo.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_msg_confirm_login);
        instance = this;

        // The status bar colour and style follow the application's night mode flag at creation
        // time.
        if (AppApplication.getApp().isNightMode()) {
            StatusBarUtil.setStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.applyNightStyle(getWindow());
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.applyDayStyle(getWindow());
        }

        // Intent extras are read before initViews, and both run after setContentView because
        // initViews looks up views by id.
        readIntentExtras();
        initViews();

    }

    /**
     * Third-party login requires the agreement box ticked; the result is delivered to
     * socialLoginListener.
     */
    public void onQqLoginClick(View v) {

        if (agreementAccepted == true) {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, socialLoginListener);

        } else {
            ToastUtil.showToast(this, "请先同意相关协议条款");

        }
    }


    /**
     * Validation order: phone present, no spaces anywhere in the untrimmed text, phone format, SMS
     * code present, captcha match, agreement ticked; each rejection shows a toast and hides the
     * keyboard.
     */
    public void onRegsterClick(View v) {
        if ("".equals(phoneEdit.getText().toString().trim())) {
            Toast.makeText(UserMsgLoginConfirmActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            hideKeyboard();

        } else if (phoneEdit.getText().toString().contains(" ")) {
            Toast.makeText(UserMsgLoginConfirmActivity.this, "手机号不能包含空格", Toast.LENGTH_SHORT).show();
            hideKeyboard();

        } else if (!AppUtils.isMobileNumber(phoneEdit.getText().toString().trim())) {
            Toast.makeText(UserMsgLoginConfirmActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            hideKeyboard();

        } else if ("".equals(checkCodeEdit.getText().toString().trim())) {
            Toast.makeText(UserMsgLoginConfirmActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            hideKeyboard();

        } else if (!CaptchaUtils.getInstance().getCode().equals(picCodeEdit.getText().toString())) {
            Toast.makeText(UserMsgLoginConfirmActivity.this, "图片验证码输入错误", Toast.LENGTH_SHORT).show();
            hideKeyboard();

        } else if (agreementAccepted == false) {
            Toast.makeText(UserMsgLoginConfirmActivity.this, "请先同意相关协议条款", Toast.LENGTH_SHORT).show();
            hideKeyboard();

        } else {
            // The progress dialog is hidden in onFinish on both success and failure paths.
            showProgressWithMessage("登录中，请稍等……");

            RequestParams params = new RequestParams();

            params.addBodyParameter("userName", phoneEdit.getText().toString().trim());
            params.addBodyParameter("checkCode", checkCodeEdit.getText().toString().trim());

            HttpClient.post(params, "https://account.newsportal.example/ucenter/api/user/checkcodelogin", new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(JSONObject response) {

                    Log.i("test", "USER_CODE_LOGIN success=" + response.getString("success"));

                    if (response.getString("success").equals("true")) {

                        // Reports the sign-in to Umeng analytics using the trimmed phone number as
                        // the account id.
                        MobclickAgent.onProfileSignIn(phoneEdit.getText().toString().trim());

                        JSONObject data = response.getJSONObject("data");
                        // The token, id, avatar and nickname are taken from the reply's data
                        // object and saved, together with the phone number and login flags,
                        // through SharedPrefsUtils.
                        SharedPrefsUtils.setUserToken(UserMsgLoginConfirmActivity.this, data.getString("token"));
                        SharedPrefsUtils.setUserId(UserMsgLoginConfirmActivity.this, data.getString("id"));
                        SharedPrefsUtils.setHeadImg(UserMsgLoginConfirmActivity.this, data.getString("headImg"));
                        SharedPrefsUtils.setNickName(UserMsgLoginConfirmActivity.this, data.getString("nickName"));
                        SharedPrefsUtils.putUserNameValue(UserMsgLoginConfirmActivity.this, "user_name", phoneEdit.getText().toString().trim());
                        SharedPrefsUtils.setUserPhone(UserMsgLoginConfirmActivity.this, phoneEdit.getText().toString().trim());
                        SharedPrefsUtils.putExitAppValue(UserMsgLoginConfirmActivity.this, "isLogin", true);
                        SharedPrefsUtils.setIsThirdLogin(UserMsgLoginConfirmActivity.this, false);

                        Toast.makeText(UserMsgLoginConfirmActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

                        // Four cases by whether nickName and headImg are empty: a missing nickname
                        // falls back to the phone number, a missing avatar falls back to a fixed
                        // logo image, and the id is always passed.
                        if (data.getString("nickName").equals("") && !data.getString("headImg").equals("")) {
                            // 无昵称，有头像
                            CyanSdkUtil.setAccountInfo2(UserMsgLoginConfirmActivity.this, data.getString("id"), phoneEdit.getText().toString().trim(), data.getString("headImg"));

                        } else if (!data.getString("nickName").equals("") && data.getString("headImg").equals("")) {
                            // 无头像，有昵称
                            CyanSdkUtil.setAccountInfo2(UserMsgLoginConfirmActivity.this, data.getString("id"), data.getString("nickName"), "http://static.newsportal.example/resource/img/logo180x180.png");

                        } else if (!data.getString("nickName").equals("") && !data.getString("headImg").equals("")) {
                            // 有头像，有昵称
                            CyanSdkUtil.setAccountInfo2(UserMsgLoginConfirmActivity.this, data.getString("id"), data.getString("nickName"), data.getString("headImg"));

                        } else {
                            // 无头像，无昵称
                            CyanSdkUtil.setAccountInfo2(UserMsgLoginConfirmActivity.this, data.getString("id"), phoneEdit.getText().toString().trim(), "http://static.newsportal.example/resource/img/logo180x180.png");
                        }

                        OperationsTracker.addRecord(UserMsgLoginConfirmActivity.this, "2", "10", null, null);

                        // This screen finishes first; then the JVerification login page and the
                        // other login screens are closed, and any exception while closing them is
                        // caught so the completed login is unaffected.
                        finish();
                        try {
                            JVerificationInterface.dismissLoginAuthActivity();
                            if (UserMsgLoginActivity.instance != null) {
                                UserMsgLoginActivity.instance.finish();
                            }
                            if (UserPwdForbidActivity.activeInstance != null) {
                                UserPwdForbidActivity.activeInstance.finish();
                            }
                        } catch (Exception e) {

                        }

                    } else {
                        Toast.makeText(UserMsgLoginConfirmActivity.this, "登录失败:" + response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // The error text from the client is not shown; every transport failure gets
                    // the same network message.
                    Toast.makeText(UserMsgLoginConfirmActivity.this, "网络链接异常,请检查网络设置", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    hideProgressIndicator();
                }
            });
        }
    }

    /**
     * Same agreement check as the QQ handler, using WeChat as the platform.
     */
    public void onWeixinLoginClick(View v) {

        if (agreementAccepted == true) {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, socialLoginListener);

        } else {
            ToastUtil.showToast(this, "请先同意相关协议条款");

        }
    }

    /**
     * Same agreement check as the QQ handler, using Sina as the platform.
     */
    public void onXinlangLoginClick(View v) {

        if (agreementAccepted == true) {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.SINA, socialLoginListener);

        } else {
            ToastUtil.showToast(this, "请先同意相关协议条款");

        }
    }

}
