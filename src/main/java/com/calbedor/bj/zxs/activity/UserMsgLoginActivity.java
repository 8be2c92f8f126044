/*
 * Drives a login screen that uses a code sent by text message. The user enters a phone number, a
 * captcha image drawn on the device and the code from the server, then submits them. Text watchers
 * on the three inputs set flags that enable or disable the login button. One tappable label is
 * both the send-code button and the countdown display, and its current text decides what a tap
 * does. A repeating TimerTask on one shared Timer counts that label down each second on the UI
 * thread; a successful login writes the returned profile to shared preferences and closes this and
 * the other login screen.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.CaptchaUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.wigdet.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseActivity;
import app.callback.ThirdPartyLoginListener;
import app.jump.OperationsTracker;
import com.brivetix.jingwei.explore.http.HttpClient;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;

/**
 * 登录界面
 */
public class UserMsgLoginActivity extends BaseActivity {

    private int mode = 1;

    private TextView headTitleView;

    private ImageView backImageView;

    private CheckBox agreeBox;

    /**
     * Holds the task started by the latest code request so onDestroy can cancel it. A new instance
     * is made each time because a TimerTask that has already been scheduled or cancelled cannot be
     * scheduled again.
     */
    public CountdownTask countdownTask;
    /**
     * One Timer thread is shared by every countdown, and each task is scheduled with a one-second
     * delay and a one-second period.
     */
    private Timer timer = new Timer();
    /**
     * Starting at 60, the first tick shows 59 after one second. The sixtieth tick reaches 0 and
     * takes the expiry branch.
     */
    private int countdown = 60; // 验证码获取时限
    /**
     * The label's text is the state the tap handler reads: "获取验证码" requests a code, "重新发送" resends
     * one, and countdown text makes a tap do nothing after validation.
     */
    private TextView countdownTextView;

    private UMShareAPI shareApi;
    private ThirdPartyLoginListener authListener;
    private boolean fromDetail = false;

    /**
     * Set to the newest instance in onCreate; being public and static, it can be read without
     * holding a reference to this screen.
     */
    public static UserMsgLoginActivity instance;
    TextView tipsView;
    /**
     * initViews finds the two bracketed titles in this text with indexOf, so any edit must keep
     * both titles and their 《》 brackets.
     */
    String agreementText = "阅读并且同意示例新闻《用户协议》与《隐私政策》";
    Button loginButton;
    /**
     * phoneFilled, codeFilled and picCodeFilled track whether each input is non-blank after
     * trimming, and only updateLoginButton reads them.
     */
    boolean phoneFilled = false;
    boolean codeFilled = false;
    /**
     * Read by the submit handler and the third-party login handlers to block them until the
     * agreement box is checked.
     */
    boolean agreeChecked = false;
    CheckBox agreeCheckBox;
    private ImageView picCodeImageView;
    private ClearEditText picCodeEditText;
    boolean picCodeFilled = false;
    private ClearEditText phoneEditText;
    Button passwordLoginButton;
    private ClearEditText codeEditText;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share API, which needs it to finish the authorizations
        // that getPlatformInfo starts in the third-party login handlers.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which finds every view by id.
        setContentView(R.layout.user_activity_msg_login);
        instance = this;
        if (AppApplication.getApp().isNightMode()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(this.getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        readIntentExtras();
        initViews();
    }

    /**
     * The body of each tick is posted to the UI thread, so countdown, codeExpired and the label
     * are only changed there.
     */
    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdown--; // 递减
                    if (countdown <= 0) {
                        // Records that the code window has run out, so the next tap on "重新发送"
                        // refreshes the captcha image instead of sending a code.
                        codeExpired = true;
                        countdownTextView.setText("重新发送");
                        // Colors come from theme attributes, so the label follows the day or night
                        // theme.
                        countdownTextView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_order}).getColor(0, 0));
                        // Inside the Runnable this resolves to the enclosing CountdownTask's
                        // cancel. That stops further ticks but leaves the shared Timer running.
                        cancel(); // 清除任务
                    } else {
                        countdownTextView.setText(countdown + "秒后重新获取");
                        countdownTextView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.user_forget}).getColor(0, 0));
                    }
                }
            });
        }
    }

    /**
     * Added to the phone field as a second watcher. It shows a warning on each edit while the text
     * is longer than 11 characters and does not change the text.
     */
    private TextWatcher phoneLengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 11) {
                Toast.makeText(UserMsgLoginActivity.this, "号码不能超过11位", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Set true when a countdown runs out, and reset after the captcha is refreshed in the "重新发送"
     * branch of the tap handler.
     */
    boolean codeExpired = false;

    /**
     * 重发验证码
     */
    private void resendCheckCode() {
        // Resets the counter and label before the request is sent. Because the label no longer
        // reads "重新发送", further taps do nothing until the countdown ends or the request fails.
        countdown = 60;
        countdownTextView.setText(countdown + "秒后重新获取");
        countdownTextView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.user_forget}).getColor(0, 0));
        RequestParams ps = new RequestParams();
        ps.addBodyParameter("userName", phoneEditText.getText().toString().trim());
        HttpClient.request( ps, "https://user.news.example/api/user/checkcode", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                // Compares the string form of the success field, so only the exact value "true"
                // counts as success.
                if (jsonObject.getString("success").equals("true")) {
                    ToastUtil.showToast( "验证码发送成功");
                } else {
                    ToastUtil.showToast( jsonObject.getString("message"));
                }
                // Starts a new countdown whenever a response arrives, whether success is "true" or
                // not.
                countdown = 60; // 验证码获取时限
                countdownTask = new CountdownTask();
                timer.schedule(countdownTask, 1000, 1000);
            }

            @Override
            public void onFailure(String e) {
                ToastUtil.showToast( e);
                // After a failure the label is set back to "重新发送" while codeExpired stays false,
                // so the next tap resends straight away.
                countdownTextView.setText("重新发送");
                countdownTextView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_order}).getColor(0, 0));
            }

            @Override
            public void onFinish() {

            }
        });
    }
    private void hideKeyboard() {
        // Does nothing when no view has focus, because the keyboard is hidden through the focused
        // view's window token.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 获取数据
     */
    private void readIntentExtras() {
        Intent mIntent = getIntent();
        // Defaults to false when the caller sets no such extra.
        fromDetail = mIntent.getBooleanExtra("fromDetail", false);
    }

    private void initViews() {
        // The share API and the auth listener are created here, before any third-party login
        // button can be tapped, because those handlers use them directly.
        shareApi = UMShareAPI.get(this);
        authListener = new ThirdPartyLoginListener(UserMsgLoginActivity.this);
        picCodeImageView = (ImageView) findViewById(R.id.pic_yzm);
        // The typed captcha is later compared with CaptchaUtils.getInstance().getCode(); tapping
        // the image draws a new bitmap.
        picCodeImageView.setImageBitmap(CaptchaUtils.getInstance().createBitmap()); // 设置验证码图片
        picCodeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picCodeImageView.setImageBitmap(CaptchaUtils.getInstance().createBitmap()); // 刷新验证码
            }
        });

        loginButton = (Button) findViewById(R.id.btn_login);
        passwordLoginButton = (Button) findViewById(R.id.btn_psd_login);
        // All three filled flags are still false here, so the button starts disabled with the
        // unselected theme style.
        updateLoginButton();
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox);
        // agreeChecked changes only through this listener.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    agreeChecked = true;
                } else {
                    agreeChecked = false;
                }
            }
        });
        tipsView = (TextView) findViewById(R.id.tips);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserMsgLoginActivity.this, GeneralWebActivity.class);
                // Both spans open the same web screen and differ only in the webtype extra: 4
                // here, 3 in the privacy span.
                intent.putExtra("webtype", 4);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super replaces the default link drawing, so the text
                // is drawn in this fixed color with no underline.
                ds.setColor(Color.parseColor("#257de7"));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserMsgLoginActivity.this, GeneralWebActivity.class);
                intent.putExtra("webtype", 3);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#257de7"));
            }
        };
        SpannableStringBuilder spanStr = new SpannableStringBuilder(agreementText);
        // The range starts one character before the title and ends five after its first character,
        // so it covers the brackets. For 《用户协议》, start is the index of 《 and the exclusive end is
        // one past 》, six characters in all.
        spanStr.setSpan(clickableSpan, agreementText.indexOf("用户协议") - 1, agreementText.indexOf("用户协议") + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(clickableSpan2, agreementText.indexOf("隐私政策") - 1, agreementText.indexOf("隐私政策") + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsView.setText(spanStr);

        phoneEditText = (ClearEditText) findViewById(R.id.et_phone_number);
        phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A value made only of spaces counts as empty and leaves the flag false.
                String s = editable.toString().trim();
                if (s.length() > 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                // Every change to an input checks the button state again.
                updateLoginButton();
            }
        });
        backImageView = (ImageView) findViewById(R.id.main_title_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        headTitleView = (TextView) findViewById(R.id.tv_usual_activity_head);
        headTitleView.getPaint().setFakeBoldText(true);

        agreeBox = (CheckBox) findViewById(R.id.cb_agree);
        // Registered after the fill watcher, so both run on every edit.
        phoneEditText.addTextChangedListener(phoneLengthWatcher);

        codeEditText = (ClearEditText) findViewById(R.id.et_yz_number);
        codeEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                if (s.length() > 0) {
                    codeFilled = true;
                } else {
                    codeFilled = false;
                }
                // Same rule as the phone field: the code counts as filled once it has one
                // non-blank character.
                updateLoginButton();
            }
        });
        picCodeEditText = (ClearEditText) findViewById(R.id.pic_yz_number);
        picCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                if (s.length() > 0) {
                    picCodeFilled = true;
                } else {
                    picCodeFilled = false;
                }
                updateLoginButton();
            }
        });
        // Validation runs before any network call, in this order: empty phone, phone format, empty
        // captcha, captcha mismatch, then the action chosen by the label text.
        countdownTextView = (TextView) findViewById(R.id.time);
        countdownTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // hideKeyboard runs first, so the keyboard closes even when a check fails.
                if ("".equals(phoneEditText.getText().toString().trim())) {
                    Toast.makeText(UserMsgLoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                // 验证是否为手机号码格式
                } else if (!AppUtils.isMobileNumber(phoneEditText.getText().toString().trim())) {
                    Toast.makeText(UserMsgLoginActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                // 验证图片验证码填写是否正确
                } else if ("".equals(picCodeEditText.getText().toString())){
                    // Shown when the captcha field is empty. This check and the mismatch check
                    // below use untrimmed text, unlike the phone checks, so a stray space makes
                    // them fail.
                    Toast.makeText(UserMsgLoginActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
                // 验证图片验证码填写是否正确
                }else if (!CaptchaUtils.getInstance().getCode().equals(picCodeEditText.getText().toString())){
                    Toast.makeText(UserMsgLoginActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
                } else if ("重新发送".equals(countdownTextView.getText().toString())) {

                     // 如果验证码过期
                    if (codeExpired) {
                        // The first tap after expiry only refreshes the captcha. Clearing the
                        // field runs its watcher, which sets picCodeFilled to false and disables
                        // the login button until a new captcha is typed.
                        Toast.makeText(UserMsgLoginActivity.this, "请正确输入图片验证码", Toast.LENGTH_SHORT).show();
                        picCodeImageView.setImageBitmap(CaptchaUtils.getInstance().createBitmap()); // 刷新验证码
                        picCodeEditText.setText(""); // 清空图片验证码
                        codeExpired = false;
                    } else {// 如果验证码未过期
                        if (CaptchaUtils.getInstance().getCode().equals(picCodeEditText.getText().toString())) {
                            // Reached when the label reads "重新发送" but no expiry is pending, for
                            // example after a failed resend.
                            resendCheckCode(); // 重新发送验证码请求
                        }
                    }
                } else if ("获取验证码".equals(countdownTextView.getText().toString())) {
                    // Runs only while the label reads "获取验证码"; countdown text falls through and
                    // the tap does nothing.
                    requestCheckCode();
                }
            }
        });
        backImageView = (ImageView) findViewById(R.id.main_title_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    private void goBack() {
        // Closes this screen through the inherited back handling; backClick does the same for
        // callers that pass a View.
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

    public void updateLoginButton() {
        // The non-short-circuit & gives the same result as && for these plain booleans. The
        // agreement box is not part of this check; onRegsterClick rejects a submission when it is
        // unchecked.
        if (phoneFilled & codeFilled & picCodeFilled) {
            loginButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.user_blue_btn_select}).getResourceId(0, 0));
            loginButton.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.user_btn_text_select_color}).getColor(0, 0));
            loginButton.setEnabled(true);
        } else {
            // In the disabled state the button takes the unselected background and a different
            // text color, both read from the theme.
            loginButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.user_blue_btn}).getResourceId(0, 0));
            loginButton.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.announcement_company_textcolor}).getColor(0, 0));
            loginButton.setEnabled(false);
        }
    }
    /**
     * 获取验证码操作
     */
    public void requestCheckCode() {
        RequestParams ps = new RequestParams();
        ps.addBodyParameter("userName", phoneEditText.getText().toString().trim());
        // Sends the same request as resendCheckCode, but the countdown starts only after a
        // successful response.
        HttpClient.request( ps, "https://user.news.example/api/user/checkcode", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.i("test", "GET_CHECKCODE==" + jsonObject.toString());
                // Only a success of "true" starts the countdown. Otherwise the server message is
                // shown and the label keeps its text, so the user can tap again.
                if (jsonObject.getString("success").equals("true")) {
                    ToastUtil.showToast( "验证码发送成功");
                    // Uses the current countdown value, which is 60 on the first request because
                    // nothing else changes it before then.
                    countdownTextView.setText(countdown + "秒后重新获取");
                    countdownTextView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.user_forget}).getColor(0, 0));
                    countdownTask = new CountdownTask();
                    timer.schedule(countdownTask, 1000, 1000);
                } else {
                    ToastUtil.showToast( jsonObject.getString("message"));
                }
            }

            @Override
            public void onFailure(String e) {
                ToastUtil.showToast( e);
            }

            @Override
            public void onFinish() {

            }
        });
    }






    /**
     * Its public signature taking a View fits a layout onClick attribute.
     */
    public void backClick(View view) {
        super.onBackPressed();
    }

    /**
     * qq登录
     */
    public void onQqLoginClick(View view) {
        // The result reaches authListener after the share API handles the activity result that
        // onActivityResult passes on.
        if (agreeChecked) {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        } else {
            ToastUtil.showToast(UserMsgLoginActivity.this, "请先同意相关协议条款");
        }
    }

    /**
     * 微信登录
     */
    public void onWeixinLoginClick(View view) {
        if (agreeChecked) {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else {
            ToastUtil.showToast(UserMsgLoginActivity.this, "请先同意相关协议条款");
        }
    }

    /**
     * 微博登录
     */
    public void onXinlangLoginClick(View view) {
        if (agreeChecked) {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
        } else {
            ToastUtil.showToast(UserMsgLoginActivity.this, "请先同意相关协议条款");
        }
    }

    public void onRegsterClick(View view) {
        // Checks run in order: empty phone, space in phone, phone format, empty code, captcha
        // match, agreement. Only the first failure is reported, as a toast, and the keyboard is
        // hidden.
        if ("".equals(phoneEditText.getText().toString().trim())) {
            Toast.makeText(UserMsgLoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            hideKeyboard();
        } else {
            // Checks the untrimmed text, so leading and trailing spaces are rejected here even
            // though the later checks trim them.
            if (phoneEditText.getText().toString().contains(" ")) {
                Toast.makeText(UserMsgLoginActivity.this, "手机号不能包含空格", Toast.LENGTH_SHORT).show();
                hideKeyboard();
            }
            // 判断手机号格式
            else if (!AppUtils.isMobileNumber(phoneEditText.getText().toString().trim())) {
                Toast.makeText(UserMsgLoginActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                hideKeyboard();
            } else if ("".equals(codeEditText.getText().toString().trim())) {
                Toast.makeText(UserMsgLoginActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                hideKeyboard();
            } else if (!CaptchaUtils.getInstance().getCode().equals(picCodeEditText.getText().toString())){
                Toast.makeText(UserMsgLoginActivity.this, "图片验证码输入错误", Toast.LENGTH_SHORT).show();
                hideKeyboard();
            } else if (!agreeChecked) {
                Toast.makeText(UserMsgLoginActivity.this, "请先同意相关协议条款", Toast.LENGTH_SHORT).show();
                hideKeyboard();
            } else {
                // The progress shown here is hidden in onFinish.
                showProgressWithMessage("登录中，请稍等……");
                RequestParams ps = new RequestParams();
                ps.addBodyParameter("userName", phoneEditText.getText().toString().trim());
                ps.addBodyParameter("checkCode", codeEditText.getText().toString().trim());
                HttpClient.request( ps, "https://user.news.example/api/user/checkcodelogin", new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // 响应中含有登录 token，只记录结果标志
                        Log.i("test", "USER_CODE_LOGIN success=" + jsonObject.getString("success"));
                        if (jsonObject.getString("success").equals("true")) {
                            // The trimmed phone number is the account id for the analytics profile
                            // sign-in.
                            MobclickAgent.onProfileSignIn(phoneEditText.getText().toString().trim());
                            JSONObject userData = jsonObject.getJSONObject("data");
                            // The token, id, avatar, nickname and phone come from the data object.
                            // isLogin set to true and the third-party flag set to false mark this
                            // as a phone-code session.
                            SharedPrefsUtils.setUserToken(UserMsgLoginActivity.this, userData.getString("token"));
                            SharedPrefsUtils.setUserId(UserMsgLoginActivity.this, userData.getString("id"));
                            SharedPrefsUtils.setHeadImg(UserMsgLoginActivity.this, userData.getString("headImg"));
                            SharedPrefsUtils.setNickName(UserMsgLoginActivity.this, userData.getString("nickName"));
                            SharedPrefsUtils.putUserNameValue(UserMsgLoginActivity.this, "user_name", phoneEditText.getText().toString().trim());
                            SharedPrefsUtils.setUserPhone(UserMsgLoginActivity.this, phoneEditText.getText().toString().trim());
                            SharedPrefsUtils.putExitAppValue(UserMsgLoginActivity.this, "isLogin", Boolean.TRUE);
                            SharedPrefsUtils.setIsThirdLogin(UserMsgLoginActivity.this, Boolean.FALSE);

                            Toast.makeText(UserMsgLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            // Chooses the display name and avatar for CyanSdkUtil.setAccountInfo2.
                            // An empty nickName falls back to the phone number and an empty
                            // headImg to a fixed logo image. For example, nickName "" with a
                            // headImg gives the phone number plus that headImg; both empty gives
                            // the phone number plus the logo.
                            if (userData.getString("nickName").equals("") && !userData.getString("headImg").equals("")) {
                                CyanSdkUtil.setAccountInfo2(currentActivity, userData.getString("id"), phoneEditText.getText().toString().trim(), userData.getString("headImg"));
                            } else if (!userData.getString("nickName").equals("") && userData.getString("headImg").equals("")) {
                                CyanSdkUtil.setAccountInfo2(currentActivity, userData.getString("id"), userData.getString("nickName"), "http://static.news.example/resource/img/logo180x180.png");
                            } else if (!userData.getString("nickName").equals("") && !userData.getString("headImg").equals("")) {
                                CyanSdkUtil.setAccountInfo2(currentActivity, userData.getString("id"), userData.getString("nickName"), userData.getString("headImg"));
                            } else {
                                CyanSdkUtil.setAccountInfo2(currentActivity, userData.getString("id"), phoneEditText.getText().toString().trim(), "http://static.news.example/resource/img/logo180x180.png");
                            }
                            OperationsTracker.addRecord(currentActivity, "2", "10", null, null);


                            // This screen is finished before the other login screens are closed
                            // below.
                            finish();

                            // Also closes the auth page and the other login screen. Any exception
                            // is swallowed, including a NullPointerException when
                            // UserLoginActivity.instance is null, so the login still completes.
                            try {
                                JVerificationInterface.dismissLoginAuthActivity();
                                UserLoginActivity.instance.finish();
                            }catch (Exception e){

                            }


                        } else {
                            // A rejection from the server shows its message after the "登录失败:"
                            // prefix, and the screen stays open for another try.
                            Toast.makeText(UserMsgLoginActivity.this, "登录失败:" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // A transport failure shows a fixed network message rather than the error
                        // text, unlike the code requests, which show the error itself.
                        Toast.makeText(UserMsgLoginActivity.this, "网络链接异常,请检查网络设置", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        // Closes the progress opened before the request.
                        hideProgressIndicator();
                    }
                });
            }
        }
    }

    public void onPwdLogin(View view) {

        // Opens the password login screen on top of this one; this screen is not finished.
        startActivity(new Intent(this, UserPwdForbidActivity.class));
    }


}
