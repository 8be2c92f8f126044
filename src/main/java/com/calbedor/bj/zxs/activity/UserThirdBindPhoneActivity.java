/*
 * Runs the screen where a user who signed in through a third-party platform binds a phone number,
 * using a locally drawn picture captcha and an SMS code. Tapping the countdown label checks the
 * phone and captcha, requests an SMS code and, on an answer, starts a CountdownTask on the shared
 * Timer that rewrites the label each second until it reads the resend text. Submitting verifies
 * the SMS code, then asks the server whether the number is free: if it is, submitBinding binds it;
 * if the server says it is bound elsewhere, showBindDialog offers to move it. Either success
 * stores the returned user data in SharedPrefsUtils and closes this screen and the login screens.
 * onCreate must run readIntentExtras and initViews before any of this, since the listeners and the
 * token and platform fields are set there.
 */
package com.calbedor.bj.zxs.activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import app.base.BaseActivity;
import app.jump.OperationsTracker;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.event.IndexChangeEvent;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.CaptchaUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.wigdet.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 用于第三方登录绑定手机号
 */
public class UserThirdBindPhoneActivity extends BaseActivity {
    private CheckBox agreeCheckBox;//同意协议勾选框
    private ClearEditText phoneEdit;//手机号输入框
    private TextView titleText;//标题
    private ImageView backImage;//返回
    private int step = 1;
    private ClearEditText codeEdit;//验证码输入框
    private ClearEditText picCodeEdit;//图片验证码输入框
    /**
     * Shows the agreement sentence, with the two document names turned into clickable links in
     * initViews.
     */
    TextView tipsView;
    /**
     * Shows the captcha bitmap; tapping it draws a new one, and every check compares the input
     * with getCode() from the same CaptchaUtils singleton.
     */
    private ImageView picCodeImage;
    CheckBox checkBox;//同意相关条款
    Button loginButton;
    /**
     * One Timer serves every countdown on this screen; each new countdown schedules a fresh
     * CountdownTask on it, and cancelling a task leaves the Timer usable.
     */
    private Timer timer = new Timer();
    /**
     * Shared by the send and resend paths and by CountdownTask, which decrements it on the UI
     * thread; starts at 60, so the first countdown runs from 59 down to 0.
     */
    private int countdownSeconds = 60;
    private TextView countdownText;//验证码倒计时
    /**
     * Holds the most recently scheduled task so onDestroy can stop it.
     */
    public CountdownTask countdownTask;
    /**
     * Read from the launching intent and false when the extra is absent.
     */
    private boolean fromDetail = false;

    public final String logTag = "Thirdbindphone";


    /**
     * 阅读协议
     */
    String agreementText = "阅读并且同意星河资讯《用户协议》与《隐私政策》";
    /**
     * Shows a toast on each edit while the text is longer than 11 characters, spaces included; the
     * text itself is kept as typed.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 11) {
                Toast.makeText(UserThirdBindPhoneActivity.this, "号码不能超过11位", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Set by the phone watcher when the trimmed text is non-empty; together with codeFilled and
     * picCodeFilled it decides whether the submit button is enabled.
     */
    boolean phoneFilled = false;
    boolean codeFilled = false;
    /**
     * Mirrors the terms checkbox; the button ignores it, and only onRegsterClick checks it, just
     * before sending anything.
     */
    boolean agreed = false;//是否同意相关协议
    /**
     * The stored user token, loaded in readIntentExtras and sent with the checkbind, userbinding
     * and changebinding requests.
     */
    String token = "";
    /**
     * Taken from the intent's "platform" extra, so it is null when the extra is missing;
     * submitBinding maps it to a display name and stores it.
     */
    String platform = ""; //绑定方式
    boolean picCodeFilled = false;

    /**
     * Sends the same request as sendVerifyCode and is used once the countdown has ended. The
     * label leaves the resend state while the request is pending. Any server answer restarts the
     * countdown; a network failure shows the message and restores the resend label.
     */
    private void resendVerifyCode() {
        // Leaving the resend label before the request goes out means further taps match neither
        // label branch in the click handler, so nothing more is sent while this request is
        // pending.
        countdownSeconds = 60;
        countdownText.setText(countdownSeconds + "秒后重新获取");
        // Reads one colour from the current theme attribute, at index 0 with 0 as the default, so
        // day and night themes can colour the label differently.
        countdownText.setTextColor(getTheme().obtainStyledAttributes(new int[]{
                R.attr.user_forget}).getColor(0, 0));
        RequestParams yzm = new RequestParams();
        yzm.addBodyParameter("userName", phoneEdit.getText().toString().trim());
        HttpClient.post( yzm, "https://user.newsapp.example/usercenter/api/user/checkcode"
                , new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Logger.d("getyzm===" + response.toString());
                        if (response.getString("success").equals("true")) {
                            ToastUtil.showToast("验证码发送成功");
                        } else {
                            ToastUtil.showToast(response.getString("message"));
                        }
                        countdownSeconds = 60;
                        // A TimerTask cannot be scheduled twice, so every restart needs a new
                        // instance; delay and period of 1000 ms make the label read 59 one second
                        // later.
                        countdownTask = new CountdownTask();
                        timer.schedule(countdownTask, 1000, 1000);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast(msg);
                        countdownText.setText("重新发送");
                        countdownText.setTextColor(getTheme().obtainStyledAttributes(new int[]{
                                R.attr.vtalk_album_order}).getColor(0, 0));
                    }
                });
    }

    /**
     * Set when a countdown reaches zero; the next tap on the resend label sees it and forces a
     * fresh picture captcha before any SMS is sent.
     */
    boolean canResend = false;

    /**
     * Runs on the Timer's thread and moves each tick to the UI thread, because it changes
     * countdownSeconds and the label view. From 60, ticks show 59 through 1, and the 60th tick
     * reaches 0, switches to the resend state and stops.
     */
    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdownSeconds--;
                    if (countdownSeconds <= 0) {
                        canResend = true;
                        countdownText.setText("重新发送");
                        countdownText.setTextColor(getTheme().obtainStyledAttributes(new int[]{
                                R.attr.vtalk_album_order}).getColor(0, 0));
                        // Resolves to CountdownTask.cancel, since Runnable has no cancel method;
                        // this ends only this task's repeats, not the Timer.
                        cancel();
                    } else {
                        countdownText.setText(countdownSeconds + "秒后重新获取");
                        countdownText.setTextColor(getTheme().obtainStyledAttributes(new int[]{
                                R.attr.user_forget}).getColor(0, 0));
                    }
                }
            });
        }
    }

    /**
     * Uses the focused view's window token to close the soft keyboard; with no focused view it
     * does nothing.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        fromDetail = intent.getBooleanExtra("fromDetail", false);

        platform = intent.getStringExtra("platform");

        // Missing tokens come back as the empty default and are cast to String for the requests.
        token = (String) SharedPrefsUtils.getUserToken(this, "");
        // Logs only whether a token is present, never its value.
        Log.i(logTag, "token loaded=" + (token != null && !token.isEmpty()));
    }

    private void initViews() {
        // Publishes this screen through the static field so other classes can reach it.
        instance = this;

        picCodeImage = (ImageView) findViewById(R.id.pic_yzm);
        picCodeImage.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
        picCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picCodeImage.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
            }
        });
        loginButton = (Button) findViewById(R.id.btn_login);
        // Runs once before any watcher fires, so the button starts disabled with all three flags
        // false; loginButton has to be found before the watchers below are added, since each of
        // them calls this method.
        updateSubmitButton();

        checkBox = (CheckBox) findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    agreed = true;
                } else {
                    agreed = false;
                }
            }
        });

        picCodeEdit = (ClearEditText) findViewById(R.id.pic_yz_number);
        picCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts only non-blank input; whether the code is correct is checked later, on
                // click and on submit.
                if (editable.toString().trim().length() > 0) {
                    picCodeFilled = true;
                } else {
                    picCodeFilled = false;
                }
                updateSubmitButton();
            }
        });
        tipsView = (TextView) findViewById(R.id.tips);
        // Without this movement method the ClickableSpans draw but do not receive taps.
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        // Both links open GeneralWebActivity and differ only in the "webtype" extra, 4 for the
        // user agreement and 3 for the privacy policy.
        ClickableSpan spannableString = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserThirdBindPhoneActivity.this, GeneralWebActivity.class);
                intent.putExtra("webtype", 4);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets only the link colour and skips the base implementation, so the default
                // underline is not applied.
                ds.setColor(Color.parseColor("#257de7"));
            }
        };
        ClickableSpan spannableString2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserThirdBindPhoneActivity.this, GeneralWebActivity.class);
                intent.putExtra("webtype", 3);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#257de7"));
            }
        };
        SpannableStringBuilder span = new SpannableStringBuilder(agreementText);
        // The range includes the book-title brackets: "用户协议" starts at index 11, so the span
        // covers 10 up to 16 exclusive, "《用户协议》"; "隐私政策" at 18 gives 17 to 23, which is the text's
        // full length. If either name were missing from agreementText, indexOf would return -1 and
        // setSpan would throw.
        span.setSpan(spannableString, agreementText.indexOf("用户协议") - 1, agreementText.indexOf("用户协议") + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(spannableString2, agreementText.indexOf("隐私政策") - 1, agreementText.indexOf("隐私政策") + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsView.setText(span);

        phoneEdit = (ClearEditText) findViewById(R.id.et_phone_number);
        // Brings up the phone keypad; it does not limit length or characters.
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
                if (editable.toString().trim().length() > 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                updateSubmitButton();
            }
        });
        backImage = (ImageView) findViewById(R.id.main_title_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon asks for confirmation through the quit dialog instead of leaving
                // at once.
                showQuitDialog();
            }
        });
        titleText = (TextView) findViewById(R.id.tv_usual_activity_head);
        titleText.getPaint().setFakeBoldText(true);//加粗
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        // phoneEdit now has two watchers, and each edit runs both: the one above updates the
        // button, this one warns about length.
        phoneEdit.addTextChangedListener(phoneWatcher);

        codeEdit = (ClearEditText) findViewById(R.id.et_yz_number);
        // Also uses the phone keypad for the numeric SMS code.
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    codeFilled = true;
                } else {
                    codeFilled = false;
                }
                updateSubmitButton();
            }
        });
        // The label works as the send button, and its current text decides what a tap does:
        // "获取验证码" sends, "重新发送" resends, and any countdown text does nothing. Phone and captcha
        // are validated first, in that order, and the first failure shows its toast.
        countdownText = (TextView) findViewById(R.id.time);
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                if ("".equals(phoneEdit.getText().toString().trim())) {
                    Toast.makeText(UserThirdBindPhoneActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!AppUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
                    Toast.makeText(UserThirdBindPhoneActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                } else if ("".equals(picCodeEdit.getText().toString())) {
                    Toast.makeText(UserThirdBindPhoneActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
                } else if (!CaptchaUtils.getInstance().getCode().equals(picCodeEdit.getText().toString())) {
                    Toast.makeText(UserThirdBindPhoneActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
                } else {
                    if ("重新发送".equals(countdownText.getText().toString())) {
                        // 倒计时结束后需重新输入图片验证码才能再次发送
                        if (canResend) {
                            // Example: the countdown ends and canResend is true; a tap with a
                            // correct old captcha redraws the image, clears the input and resets
                            // the flag, and only the next tap with the new code reaches
                            // resendVerifyCode. After a failed resend the flag stays false, so a
                            // retry sends straight away.
                            Toast.makeText(UserThirdBindPhoneActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
                            picCodeImage.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
                            picCodeEdit.setText("");
                            canResend = false;
                        } else {
                            if (CaptchaUtils.getInstance().getCode().equals(picCodeEdit.getText().toString())) {
                                resendVerifyCode();
                            }
                        }
                    } else if ("获取验证码".equals(countdownText.getText().toString())) {
                        sendVerifyCode();
                    }
                }
            }
        });
    }

    /**
     * Assigned in initViews; it holds whichever instance ran initViews last.
     */
    public static UserThirdBindPhoneActivity instance;

    /**
     * Calls the base class's back handling directly, bypassing any onBackPressed override in this
     * class.
     */
    private void backToPrevious() {
        super.onBackPressed();
    }


    /**
     * Needs all three input flags, not the agreement checkbox. Colours and backgrounds come from
     * theme attributes, so the enabled and disabled looks follow the active theme.
     */
    public void updateSubmitButton() {
        if (phoneFilled && codeFilled && picCodeFilled) {
            loginButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{
                    R.attr.user_blue_btn_select}).getResourceId(0, 0));
            loginButton.setTextColor(getTheme().obtainStyledAttributes(new int[]{
                    R.attr.user_btn_text_select_color}).getColor(0, 0));
            loginButton.setEnabled(true);
        } else {
            loginButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{
                    R.attr.user_blue_btn}).getResourceId(0, 0));
            loginButton.setTextColor(getTheme().obtainStyledAttributes(new int[]{
                    R.attr.announcement_company_textcolor}).getColor(0, 0));
            loginButton.setEnabled(false);
        }
    }

    /**
     * Binds the typed phone to the account identified by token. Only the "success" string "true"
     * counts as success; any other answer shows the server's message, and a network failure shows
     * nothing.
     */
    public void submitBinding() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("account", phoneEdit.getText().toString().trim());
        params.addBodyParameter("token", token);
        params.addBodyParameter("accountType", "phone");
        params.addBodyParameter("isReverse", "no");

        HttpClient.post( params, "https://user.newsapp.example/usercenter/api/user/userbinding"
                , new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Log.i(logTag, "USER_BINDING onSuccess=" + response.getString("success"));
                        if (response.getString("success").equals("true")) {
                            JSONObject data = response.getJSONObject("data");
                            SharedPrefsUtils.setUserId(currentActivity, data.getString("id"));
                            CyanSdkUtil.setAccountInfo2(currentActivity,
                                    data.getString("id"), data.getString("nickName"),
                                    data.getString("headImg"));
                            // The server returns a new token, which replaces the one loaded in
                            // readIntentExtras.
                            SharedPrefsUtils.setUserToken(UserThirdBindPhoneActivity.this, data.getString("token"));
                            SharedPrefsUtils.setUserPhone(currentActivity, data.getString("telephone"));
                            SharedPrefsUtils.setHeadImg(currentActivity, data.getString("headImg"));
                            SharedPrefsUtils.setNickName(currentActivity, data.getString("nickName"));
                            SharedPrefsUtils.putExitAppValue(currentActivity, "isLogin", true);

                            SharedPrefsUtils.setIsThirdLogin(currentActivity, true);
                            SharedPrefsUtils.setThirdPlatform(currentActivity, platform);
                            SharedPrefsUtils.setThirdUserId(currentActivity, data.getString("thirdLoginCode"));

                            // Case-insensitive mapping, so "WeChat" or "wechat" gives "微信"; any
                            // other value, null included, leaves the name empty, and the toast
                            // then reads just "绑定成功".
                            String platformName = "";
                            if ("qq".equalsIgnoreCase(platform)) {
                                platformName = "QQ";
                            } else if ("wechat".equalsIgnoreCase(platform)) {
                                platformName = "微信";
                            } else if ("weibo".equalsIgnoreCase(platform)) {
                                platformName = "微博";
                            }
                            MobclickAgent.onProfileSignIn(platformName, response.getJSONObject("data").getString("id"));

                            // Tells EventBus subscribers to switch to index 0.
                            EventBus.getDefault().post(new IndexChangeEvent(0));
                            ToastUtil.showToast(platformName + "绑定成功");
                            OperationsTracker.addRecord(currentActivity, "2", "10", null, null);
                            // Steps run in order and any exception, such as a null static
                            // instance, skips the rest; UserLoginActivity is then left open, but
                            // finish() below still runs.
                            try {
                                UserMsgLoginActivity.instance.finish();
                                if (JVerificationInterface.checkVerifyEnable(UserThirdBindPhoneActivity.this)) {
                                    JVerificationInterface.dismissLoginAuthActivity();
                                }
                                UserLoginActivity.instance.finish();
                            } catch (Exception e) {
                            }
                            finish();
                        } else {
                            Toast.makeText(currentActivity, "登录失败:" + response.getString("message"), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Its one caller here, the label click handler, reaches it only while the label reads "获取验证码",
     * before any countdown has run, so countdownSeconds still holds its starting 60 and is not
     * reset. The countdown starts only when success is "true"; otherwise the label stays unchanged
     * and can be tapped again.
     */
    public void sendVerifyCode() {
        RequestParams yzm = new RequestParams();
        yzm.addBodyParameter("userName", phoneEdit.getText().toString().trim());
        HttpClient.post( yzm, "https://user.newsapp.example/usercenter/api/user/checkcode"
                , new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response.getString("success").equals("true")) {
                            ToastUtil.showToast("验证码发送成功");

                            countdownText.setText(countdownSeconds + "秒后重新获取");
                            countdownText.setTextColor(getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.user_forget}).getColor(0, 0));
                            countdownTask = new CountdownTask();
                            timer.schedule(countdownTask, 1000, 1000);
                        } else {
                            ToastUtil.showToast(response.getString("message"));
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * Built on first use and reused, so its listeners are attached only once.
     */
    private AlertDialog quitDialog;

    public void showQuitDialog() {
        if (quitDialog == null) {
            // The dialog is shown before its window is sized and given custom content, because the
            // window's content view is set up when it is shown and would otherwise replace this
            // layout.
            quitDialog = new AlertDialog.Builder(this).create();
            quitDialog.setCancelable(false);
            quitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            quitDialog.show();
            // Width is the screen width minus 80 dp, about 40 dp on each side; on a 1080 px screen
            // where 80 dp comes to 240 px, the dialog is 840 px wide.
            quitDialog.getWindow().setLayout(screenWidth - DensityUtils2.dip2px(this, 80.0F), WindowManager.LayoutParams.WRAP_CONTENT);
            Window window = quitDialog.getWindow();
            window.setContentView(R.layout.dialog_third_bind_quit);
            TextView btnUpdate = (TextView) window.findViewById(R.id.btn_update);
            TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
            // btn_update only closes the dialog, keeping the user on this screen; btn_cancel below
            // closes it and leaves.
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quitDialog.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quitDialog.dismiss();
                    finish();
                    // Closes the one-tap auth screen and then the login screen; an exception skips
                    // what remains and is ignored.
                    try {
                        JVerificationInterface.dismissLoginAuthActivity();
                        UserLoginActivity.instance.finish();
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Reached on every call; on the first call the dialog is already showing, so this call has
        // no further effect.
        quitDialog.show();
    }

    private AlertDialog bindDialog;

    /**
     * Opened when checkbind reports the number as bound to another account; confirming posts
     * changebinding with the phone and token so the number is moved to this account.
     */
    public void showBindDialog() {
        if (bindDialog == null) {
            bindDialog = new AlertDialog.Builder(this).create();
            bindDialog.setCancelable(false);
            bindDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            bindDialog.show();
            bindDialog.getWindow().setLayout(screenWidth - DensityUtils2.dip2px(this, 80.0F), WindowManager.LayoutParams.WRAP_CONTENT);
            Window window = bindDialog.getWindow();
            window.setContentView(R.layout.dialog_third_bind);
            TextView btnUpdate = (TextView) window.findViewById(R.id.btn_update);
            TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("account", phoneEdit.getText().toString().trim());
                    params.addBodyParameter("token", token);
                    Log.i(logTag, "phone==" + phoneEdit.getText().toString().trim());
                    HttpClient.post( params, "https://user.newsapp.example/usercenter/api/user/changebinding"
                            , new HttpClient.ResponseCallback() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    Log.i(logTag, "USER_CHANGE_BIND onSuccess=" + response.getString("success"));
                                    // The null check keeps a reply without a "success" field on
                                    // the failure branch instead of throwing.
                                    if (response.getString("success") != null && response.getString("success").equals("true")) {
                                        SharedPrefsUtils.setUserPhone(UserThirdBindPhoneActivity.this, phoneEdit.getText().toString().trim());
                                        ToastUtil.showToast("绑定成功");
                                        MobclickAgent.onProfileSignIn(phoneEdit.getText().toString().trim());

                                        JSONObject data = response.getJSONObject("data");
                                        //保存用户信息
                                        SharedPrefsUtils.setUserToken(UserThirdBindPhoneActivity.this, data.getString("token"));
                                        SharedPrefsUtils.setUserId(UserThirdBindPhoneActivity.this, data.getString("id"));
                                        SharedPrefsUtils.setHeadImg(UserThirdBindPhoneActivity.this, data.getString("headImg"));
                                        SharedPrefsUtils.setNickName(UserThirdBindPhoneActivity.this, data.getString("nickName"));
                                        SharedPrefsUtils.putUserNameValue(UserThirdBindPhoneActivity.this, "user_name", phoneEdit.getText().toString().trim());          //保存用户名
                                        SharedPrefsUtils.setUserPhone(UserThirdBindPhoneActivity.this, phoneEdit.getText().toString().trim());

                                        SharedPrefsUtils.putExitAppValue(UserThirdBindPhoneActivity.this, "isLogin", true);
                                        SharedPrefsUtils.setIsThirdLogin(UserThirdBindPhoneActivity.this, true);
                                        SharedPrefsUtils.setThirdPlatform(UserThirdBindPhoneActivity.this, platform);
                                        SharedPrefsUtils.setThirdUserId(UserThirdBindPhoneActivity.this, data.getString("thirdLoginCode"));
                                        Toast.makeText(UserThirdBindPhoneActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                        //设置畅言帐户数据
                                        if (data.getString("nickName").equals("") && !data.getString("headImg").equals("")) {
                                            CyanSdkUtil.setAccountInfo2(currentActivity, data.getString("id"),
                                                    phoneEdit.getText().toString().trim(), data.getString("headImg"));
                                        } else if (!data.getString("nickName").equals("") && data.getString("headImg").equals("")) {
                                            CyanSdkUtil.setAccountInfo2(currentActivity, data.getString("id"),
                                                    data.getString("nickName"), "http://static.newsapp.example/resource/img/logo180x180.png");
                                        } else if (!data.getString("nickName").equals("") && !data.getString("headImg").equals("")) {
                                            CyanSdkUtil.setAccountInfo2(currentActivity, data.getString("id"),
                                                    data.getString("nickName"), data.getString("headImg"));
                                        } else {
                                            CyanSdkUtil.setAccountInfo2(currentActivity, data.getString("id"),
                                                    phoneEdit.getText().toString().trim(), "http://static.newsapp.example/resource/img/logo180x180.png");
                                        }
                                        OperationsTracker.addRecord(currentActivity, "2", "10", null, null);
                                        // This screen finishes first; the other screens close
                                        // afterwards, and the dialog is dismissed last, so an
                                        // exception earlier in the block skips that dismiss.
                                        finish();
                                        // The numbered log lines show how far the close-out got
                                        // before any exception.
                                        Log.i("bind", "third bind tag1");
                                        try {
                                            JVerificationInterface.dismissLoginAuthActivity();
                                            Log.i("bind", "third bind tag2");
                                            UserLoginActivity.instance.finish();
                                            Log.i("bind", "third bind tag3");
                                            UserMsgLoginActivity.instance.finish();
                                            Log.i("bind", "third bind tag4");
                                            if (bindDialog != null) {
                                                bindDialog.dismiss();
                                            }
                                        } catch (Exception e) {
                                            Log.i("bind", "third bind error===" + e.toString());
                                        }

                                    } else {
                                        Toast.makeText(currentActivity, "绑定失败:" + response.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onFailure(String msg) {
                                }
                            });
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses, so the built dialog can be shown again.
                    bindDialog.dismiss();
                }
            });
        }
        bindDialog.show();
    }

    /**
     * Has the View-parameter signature an android:onClick attribute requires, and calls the base
     * back handling directly.
     */
    public void backClick(View view) {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_bindphone_third);

        // The status bar colour and icon contrast follow the app's night mode: light icons on the
        // night background, dark icons on the day background.
        if (AppApplication.getApp().isNightMode()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        // Extras and token are loaded before the views are built.
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // A running countdown would keep ticking on this screen's views after it is gone.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        super.onDestroy();
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and hides the keyboard.
     * The space check uses the untrimmed text after the trimmed emptiness check, so " 13800000000"
     * passes the first check but fails with "手机号不能包含空格". The picture captcha is compared again
     * here, and agreement is checked last.
     */
    public void onRegsterClick(View view) {
        if ("".equals(phoneEdit.getText().toString().trim())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else if (phoneEdit.getText().toString().contains(" ")) {
            Toast.makeText(this, "手机号不能包含空格", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else if (!AppUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else if ("".equals(codeEdit.getText().toString().trim())) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else if (!CaptchaUtils.getInstance().getCode().equals(picCodeEdit.getText().toString())) {
            Toast.makeText(this, "图片验证码输入错误", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else if (!agreed) {
            Toast.makeText(this, "请先同意相关协议条款", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else {
            showProgressWithMessage("登录中，请稍等……");
            RequestParams params = new RequestParams();
            params.addBodyParameter("userName", phoneEdit.getText().toString().trim());
            params.addBodyParameter("checkCode", codeEdit.getText().toString().trim());
            // Step one verifies the SMS code; only when its "success" is "true" does checkbind go
            // out, and only a "true" from checkbind leads to submitBinding.
            params.addBodyParameter("isLogOff", "no");

            HttpClient.post( params, "https://user.newsapp.example/usercenter/api/user/verifycheckcode"
                    , new HttpClient.ResponseCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            Log.i(logTag, "verifycheckcode onSuccess=" + response.toString());
                            if (response.getString("success") != null && response.getString("success").equals("true")) {
                                RequestParams params = new RequestParams();
                                params.addBodyParameter("token", token);
                                params.addBodyParameter("userName", phoneEdit.getText().toString().trim());
                                HttpClient.post( params, "https://user.newsapp.example/usercenter/api/user/checkbind"
                                        , new HttpClient.ResponseCallback() {
                                            @Override
                                            public void onSuccess(JSONObject response) {
                                                Log.i(logTag, "USER_CHECKBIND onSuccess=" + response.toString());
                                                if(response.getString("success").equals("true")){
                                                    submitBinding();
                                                }else {
                                                    // The dialog is chosen by an exact match on the
                                                    // server's message text; any other failure message
                                                    // is shown as a toast.
                                                    if(response.getString("message").equals("该号已在另一账户绑定!")){
                                                        showBindDialog();
                                                    }else {
                                                        ToastUtil.showToast(response.getString("message"));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFinish() {}

                                            @Override
                                            public void onFailure(String msg) { }
                                        });
                            } else {
                                ToastUtil.showToast("绑定失败," + response.getString("message"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Hides the progress indicator when this first request ends; the
                            // nested checkbind request has no indicator of its own.
                            hideProgressIndicator();
                        }
                        @Override
                        public void onFailure(String msg) {
                            // A network failure on the first request gets a fixed message, not the
                            // text passed to onFailure.
                            ToastUtil.showToast("网络异常,绑定失败,请稍后再试试");
                        }
                    });

        }
    }

    
}
