/*
 * Runs a phone-number registration screen: the user types a phone number, a password and an SMS
 * code, ticks the protocol box, then submits. Text watchers and the checkbox listener set four
 * flags, and refreshRegisterButton enables the submit button only when all four are true. The code
 * button first asks the server whether the number may register (checkuser), then asks for an SMS
 * code (checkcode). A Timer-driven CountdownTask then relabels that button once a second until it
 * offers a resend, and a resend skips the user check. Submitting validates the fields again, posts
 * the register request and, on success, logs in with the same credentials, stores the returned
 * profile and closes this screen and the login screen.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.jump.OperationsTracker;

import com.orhanobut.logger.Logger;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.utils.AesCipher;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;

/**
 * The shared state is the four filled/checked flags, the countdown value and the current
 * countdownTask. Callbacks from HttpClient, listeners and runOnUiThread all read and write them.
 */
public class UserRegActivity extends BaseActivity {

    private TextView titleView;
    TextView tipsView;
    private TextView dealLink;
    private CheckBox agreeCheckBox;
    private ClearEditText phoneEdit, passwordEdit, codeEdit;
    Button registerButton;
    private ImageView backImage;
    private TextView sendCodeView;

    /**
     * Request code passed to startActivityForResult when the agreement screen
     * (UserHttpDealActivity) is opened from dealLink.
     */
    private int requestCode = 1;
    /**
     * The countdown currently scheduled on timer, if any. Each successful code request replaces it
     * with a new task, and onDestroy cancels the one held here.
     */
    public CountdownTask countdownTask;
    /**
     * A single Timer is shared by every countdown. Each CountdownTask runs on this timer's
     * background thread and hands its UI work to runOnUiThread.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left before a resend is offered. The code sets it to 60, and each CountdownTask tick
     * lowers it by one.
     */
    private int countdown = 60;
    /**
     * Static handle to the live screen, set in initViews. The login callbacks use it as the
     * Context when they write preferences and show toasts.
     */
    public static UserRegActivity instance;
    /**
     * Read from the launching Intent's "fromDetail" extra; false when the extra is absent.
     */
    private boolean fromDetail = false;
    /**
     * The protocol checkbox (R.id.checkbox). Its listener keeps agreeChecked in step with it, so
     * this box, not agreeCheckBox, gates the register button.
     */
    CheckBox protocolCheckBox;

    /**
     * Both bracketed titles inside this text are made clickable in initViews. The span offsets
     * there are computed from this exact string.
     */
    String agreementText = "我已阅读并同意示例资讯《用户协议》与《隐私政策》";

    /**
     * The four gates for refreshRegisterButton. All start false, so the button starts disabled. A
     * field counts as filled once its trimmed text is non-empty.
     */
    boolean phoneFilled = false;
    boolean passwordFilled = false;
    boolean codeFilled = false;
    boolean agreeChecked = false;

    /**
     * Resend path, reached only when the label reads "重新发送". It resets the countdown and shows the
     * waiting label and style before the request goes out.
     */
    private void sendCode() {
        countdown = 60;
        sendCodeView.setText(countdown + "秒后重新获取");
        sendCodeView.setBackground(getResources().getDrawable(R.drawable.shape_line_corner_resend_yzm));
        sendCodeView.setTextColor(getResources().getColor(R.color.zxs_title_textcolor));
        //验证码
        RequestParams params5 = new RequestParams();
        params5.addBodyParameter("userName", phoneEdit.getText().toString().trim());// 手机号
        // No user-existence check is made here, unlike checkUserThenSendCode. The number was
        // already checked on the first request.
        HttpClient.request(params5, "https://appuser.example/ucenter/api/user/checkcode",
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        Logger.d("getyzm===" + jsonObj.toString());
                        if (jsonObj.getString("success").equals("true")) {
                            ToastUtil.showToast("验证码发送成功");
                        } else {
                            ToastUtil.showToast(jsonObj.getString("message"));
                        }
                        // The countdown restarts whenever the server answers, even when success is
                        // not "true". The first tick fires one second after the reply, taking the
                        // label from 60 to 59.
                        countdown = 60;
                        countdownTask = new CountdownTask();
                        timer.schedule(countdownTask, 1000, 1000);
                    }

                    @Override
                    public void onFailure(String error) {
                        // On a network failure the label goes straight back to the resend text and
                        // style, so the user can retry at once without waiting.
                        ToastUtil.showToast(error);
                        sendCodeView.setText("重新发送");
                        sendCodeView.setBackground(getResources().getDrawable(R.drawable.search_edit5));
                        sendCodeView.setTextColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Hides the soft keyboard through the focused view's window token. When nothing has focus it
     * does nothing.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Must run while getIntent() still returns the launching Intent, which is why onCreate calls
     * it before initViews.
     */
    private void readFromDetailFlag() {
        Intent intent = getIntent();
        fromDetail = intent.getBooleanExtra("fromDetail", false);
    }

    /**
     * Finds every view, sets up the listeners and builds the clickable agreement text. It needs
     * setContentView to have run first, or findViewById returns null.
     */
    private void initViews() {
        instance = this;
        registerButton = (Button) findViewById(R.id.btn_psw_register);
        // registerButton must be found before this call, because refreshRegisterButton
        // dereferences it. With every flag still false, the button starts disabled.
        refreshRegisterButton();
        protocolCheckBox = (CheckBox) findViewById(R.id.checkbox);
        // Ticking or unticking copies the state into agreeChecked and re-evaluates the register
        // button.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    agreeChecked = true;
                } else {
                    agreeChecked = false;
                }
                refreshRegisterButton();
            }
        });
        tipsView = findViewById(R.id.tips);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpans set below.
        // Without it the spans would draw but never fire.
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UserRegActivity.this, GeneralWebActivity.class);
                // webtype 4 and 3 select which page GeneralWebActivity shows. The first span opens
                // the one for the user agreement and the second the one for the privacy policy.
                intent.putExtra("webtype", 4);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#257de7"));
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UserRegActivity.this, GeneralWebActivity.class);
                intent.putExtra("webtype", 3);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#257de7"));
            }
        };
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementText);
        // The span starts one character before the title and ends 5 after its start, so it also
        // covers both brackets. In agreementText "用户协议" starts at index 12, giving the range [11,
        // 17), which is 《用户协议》.
        spannableStringBuilder.setSpan(clickableSpan, agreementText.indexOf("用户协议") - 1, agreementText.indexOf("用户协议") + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The same offsets applied to the second title: "隐私政策" starts at 19, giving [18, 24),
        // which is 《隐私政策》 and ends exactly at the string's length.
        spannableStringBuilder.setSpan(clickableSpan1, agreementText.indexOf("隐私政策") - 1, agreementText.indexOf("隐私政策") + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsView.setText(spannableStringBuilder);

        phoneEdit = (ClearEditText) findViewById(R.id.et_phone_number);
        // Phone input type brings up a numeric keypad. The same type is used for the code field
        // below.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness after trimming is tracked here. Format and length are checked
                // later, when the code is requested or the form is submitted.
                if (s.toString().trim().length() > 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                refreshRegisterButton();
            }
        });
        dealLink = (TextView) findViewById(R.id.tv_read_http_deal);
        backImage = (ImageView) findViewById(R.id.main_title_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_usual_activity_head);
        titleView.setText("注册");
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        // Opens the agreement screen for a result under requestCode.
        dealLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(UserRegActivity.this, UserHttpDealActivity.class);
                startActivityForResult(i, requestCode);
            }
        });
        // The phone field has two watchers: the one above sets phoneFilled, and this one only
        // warns about length.
        phoneEdit.addTextChangedListener(phoneLengthWatcher);

        codeEdit = (ClearEditText) findViewById(R.id.et_yz_number);
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    codeFilled = true;
                } else {
                    codeFilled = false;
                }
                refreshRegisterButton();
            }
        });
        // The label text of this view doubles as its state: the first-request text, a countdown,
        // or the resend text. The click handler branches on it.
        sendCodeView = (TextView) findViewById(R.id.time);
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Phone and password are validated before any code is requested, in the same order
                // and with the same limits (5 to 15 trimmed characters, no spaces) that
                // onRegsterClick uses.
                if ("".equals(phoneEdit.getText().toString().trim())) {
                    Toast.makeText(UserRegActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!AppUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
                    Toast.makeText(UserRegActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                } else if ("".equals(passwordEdit.getText().toString().trim())) {
                    Toast.makeText(UserRegActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (passwordEdit.getText().toString().trim().length() < 5) {
                    Toast.makeText(UserRegActivity.this, "密码不能小于5位", Toast.LENGTH_SHORT).show();
                } else if (passwordEdit.getText().toString().trim().length() > 15) {
                    Toast.makeText(UserRegActivity.this, "密码不能大于15位", Toast.LENGTH_SHORT).show();
                } else if (passwordEdit.getText().toString().trim().contains(" ")) {
                    Toast.makeText(UserRegActivity.this, "密码不能包含空格", Toast.LENGTH_SHORT).show();
                } else if ("重新发送".equals(sendCodeView.getText().toString())) {
                    sendCode();
                } else if ("获取短信验证码".equals(sendCodeView.getText().toString())) {
                    checkUserThenSendCode();
                }
            }

        });
        backImage = (ImageView) findViewById(R.id.main_title_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        passwordEdit = (ClearEditText) findViewById(R.id.et_psw_setting);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    passwordFilled = true;
                } else {
                    passwordFilled = false;
                }
                refreshRegisterButton();
            }
        });
    }

    /**
     * Goes straight to the superclass's back handling.
     */
    private void goBack() {
        super.onBackPressed();
    }

    /**
     * Initialised with the object, so it already exists when initViews adds it to phoneEdit.
     */
    private TextWatcher phoneLengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts raw characters, spaces included. Typing a 12th character shows the toast, and
            // it shows again on every further change while the text stays longer than 11.
            if (s.length() > 11) {
                Toast.makeText(UserRegActivity.this, "号码不能超过11位", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Switches the register button between two looks taken from the current theme. Setting
     * R.attr.user_blue_btn_select, R.attr.user_blue_btn and R.attr.user_reg_text_color differently
     * per theme changes its look without touching this code.
     */
    public void refreshRegisterButton() {
        if (phoneFilled && passwordFilled && codeFilled && agreeChecked) {
            // getResourceId(0, 0) yields 0 when the theme does not define the attribute.
            registerButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.user_blue_btn_select}).getResourceId(0, 0));
            registerButton.setTextColor(Color.WHITE);
            registerButton.setEnabled(true);
        } else {
            registerButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.user_blue_btn}).getResourceId(0, 0));
            registerButton.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.user_reg_text_color}).getColor(0, 0));
            registerButton.setEnabled(false);
        }
    }


    /**
     * First-request path: the number is checked with checkuser, and only if that reports success
     * is an SMS code requested with checkcode.
     */
    public void checkUserThenSendCode() {
        //验证号码是否已经注册接口
        RequestParams param = new RequestParams();
        param.addBodyParameter("userName", phoneEdit.getText().toString().trim());
        HttpClient.request(param, "https://appuser.example/ucenter/api/user/checkuser",
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        Logger.d("onGetIdentityNumClick===" + jsonObj.toString());
                        // A missing "success" field counts as failure here, which leads to the
                        // else branch that closes the screen.
                        if (jsonObj.getString("success") != null && jsonObj.getString("success").equals("true")) {
                            //验证码
                            RequestParams params5 = new RequestParams();
                            params5.addBodyParameter("userName", phoneEdit.getText().toString().trim());// 手机号

                            HttpClient.request(params5, "https://appuser.example/ucenter/api/user/checkcode", new HttpClient.ResponseCallback() {
                                @Override
                                public void onSuccess(JSONObject jsonObj2) {
                                    if (jsonObj2.getString("success").equals("true")) {
                                        ToastUtil.showToast("验证码发送成功");
                                        // countdown is not reset on this path. It still holds 60
                                        // because this path runs only while the label shows the
                                        // first-request text, before any countdown has run.
                                        sendCodeView.setText(countdown + "秒后重新获取");
                                        sendCodeView.setBackground(getResources().getDrawable(R.drawable.shape_line_corner_resend_yzm));
                                        //设置发送验证码背景
                                        sendCodeView.setTextColor(getResources().getColor(R.color.zxs_title_textcolor));
                                        // Unlike sendCode, the countdown here starts only when
                                        // checkcode reports success. On any other answer the label
                                        // stays on the first-request text, so the button can be
                                        // tapped again.
                                        countdownTask = new CountdownTask();
                                        timer.schedule(countdownTask, 1000, 1000);
                                    } else {
                                        ToastUtil.showToast(jsonObj2.getString("message"));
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

                        } else {
                            // When checkuser does not report success, its message is shown and the
                            // whole registration screen is closed.
                            ToastUtil.showToast(jsonObj.getString("message"));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A network failure on checkuser leaves the label unchanged, so the
                        // first-request path can be tried again.
                        ToastUtil.showToast("网络异常,获取验证码失败");

                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Public and taking a View, which is the signature a layout onClick attribute needs. Like
     * goBack, it uses the superclass's back handling.
     */
    public void backClick(View v) {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews so that findViewById can find the views.
        setContentView(R.layout.user_activity_reg);
        // Night mode pairs the dark status-bar colour with clearDarkMode, and day mode pairs the
        // light one with setDarkMode. The two calls in each branch are set as a pair.
        if (AppApplication.getApp().isNightMode()) {//夜间模式
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        readFromDetailFlag();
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
     * 注册
     */
    public void onRegsterClick(View view) {
        // Checks run in order: phone, then password, then code. The first failure shows its toast,
        // hides the keyboard and returns before any request is made.
        if ("".equals(phoneEdit.getText().toString().trim())) {//用户号码输入
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        } else if (phoneEdit.getText().toString().contains(" ")) {
            Toast.makeText(this, "手机号不能包含空格", Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        } else if (!AppUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        }

        if ("".equals(passwordEdit.getText().toString().trim())) {//密码输入
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        } else if (passwordEdit.getText().toString().trim().length() < 5) {
            Toast.makeText(this, "密码不能小于5位", Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        } else if (passwordEdit.getText().toString().trim().length() > 15) {
            Toast.makeText(this, "密码不能大于15位", Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        } else if (passwordEdit.getText().toString().trim().contains(" ")) {
            Toast.makeText(this, "密码不能包含空格", Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        }

        if ("".equals(codeEdit.getText().toString().trim())) {//验证码输入
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        }

        // The loading dialog shown here is dismissed through hideProgress in the onFinish
        // callbacks below.
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", phoneEdit.getText().toString().trim());
        try {
            // The password is sent encrypted with AesCipher under AppConstant.AESKEY. If encrypt
            // throws, the error is only printed and the request still goes out.
            params.addBodyParameter("password", AesCipher.encrypt(passwordEdit.getText().toString().trim(), AppConstant.AESKEY));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.addBodyParameter("source", "newsapp");
        params.addBodyParameter("checkCode", codeEdit.getText().toString().trim());//验证码参数
        // The request carries userName, password, source "newsapp" and checkCode. The login
        // request made on success sends the same fields without checkCode.
        HttpClient.request(params, "https://appuser.example/ucenter/api/user/register", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Registration succeeds only when "success" is present and equals "true". Anything
                // else shows the server message after a failure prefix.
                if (jsonObject.getString("success") != null && jsonObject.getString("success").equals("true")) {
                    //注册存本地存用户信息
                    SharedPrefsUtils.putUserNameValue(UserRegActivity.this, "user_name", phoneEdit.getText().toString().trim());
                    // The phone number and the plain trimmed password are written to preferences
                    // before the login request is sent.
                    SharedPrefsUtils.setUserPassword(UserRegActivity.this, passwordEdit.getText().toString().trim());
                    ToastUtil.showToast("注册成功");
                    OperationsTracker.addRecord(currentActivity, "1", "10", null, null);
                    // Registration is followed at once by a login with the same phone and
                    // password, so the user does not have to sign in again.
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("userName", phoneEdit.getText().toString().trim());
                    try {
                        params.addBodyParameter("password", AesCipher.encrypt(passwordEdit.getText().toString().trim(), AppConstant.AESKEY));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    params.addBodyParameter("source", "newsapp");
                    HttpClient.request(params, "https://appuser.example/ucenter/api/user/login", new HttpClient.ResponseCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            if (jsonObject.getString("success").equals("true")) {
                                JSONObject jo = jsonObject.getJSONObject("data");
                                // The login reply's data object supplies the token, id, head image
                                // and nickname stored here. Together with the login flag, these
                                // are what the rest of the app reads through SharedPrefsUtils.
                                SharedPrefsUtils.setUserToken(instance, jo.getString("token"));// 令牌
                                //保存用户id
                                SharedPrefsUtils.setUserId(instance, jo.getString("id"));

                                SharedPrefsUtils.setHeadImg(instance, jo.getString("headImg"));
                                SharedPrefsUtils.setNickName(instance, jo.getString("nickName"));
                                SharedPrefsUtils.setUserPhone(instance, phoneEdit.getText().toString().trim());

                                //登陆状态设置
                                SharedPrefsUtils.putExitAppValue(instance, "isLogin", true);
                                SharedPrefsUtils.setIsThirdLogin(instance, false);
                                // Picks the name and avatar for setAccountInfo2. An empty nickname
                                // falls back to the phone number, and an empty head image falls
                                // back to R.string.share_pic_url. For example, a nickname "" with
                                // a non-empty headImg gives the phone number plus that image.
                                if (jo.getString("nickName").equals("") && !jo.getString("headImg").equals("")) {
                                    CyanSdkUtil.setAccountInfo2(currentActivity, jo.getString("id"), phoneEdit.getText().toString().trim(), jo.getString("headImg"));
                                } else if (!jo.getString("nickName").equals("") && jo.getString("headImg").equals("")) {
                                    CyanSdkUtil.setAccountInfo2(currentActivity, jo.getString("id"), jo.getString("nickName"), getResources().getString(R.string.share_pic_url));

                                } else if (!jo.getString("nickName").equals("") && !jo.getString("headImg").equals("")) {
                                    CyanSdkUtil.setAccountInfo2(currentActivity, jo.getString("id"), jo.getString("nickName"), jo.getString("headImg"));

                                } else {
                                    CyanSdkUtil.setAccountInfo2(currentActivity, jo.getString("id"), phoneEdit.getText().toString().trim(), getResources().getString(R.string.share_pic_url));

                                }
                                // Closes this screen, then the login screen through its static
                                // instance when that instance is set, so the user returns to the
                                // screen before login.
                                finish();
                                //关闭登录页面
                                if (UserLoginActivity.instance != null) {
                                    UserLoginActivity.instance.finish();
                                }
                            } else {
                                ToastUtil.showToast(jsonObject.getString("message"));
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Uses the static instance as the Context for the toast.
                            Toast.makeText(instance, "网络链接异常,请检查网络设置", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {
                            // hideProgress is called in the onFinish of both the login and the
                            // register callbacks.
                            hideProgress();
                        }
                    });
                } else {
                    // The server's message is appended to the failure text so the user sees the
                    // reason.
                    ToastUtil.showToast("注册失败," + jsonObject.getString("message"));
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast("网络异常,注册失败,请稍后再试试");
            }

            @Override
            public void onFinish() {
                // Runs after the register request ends, whether it succeeded or failed.
                hideProgress();
            }
        });
    }

    /**
     * One tick per second of the code-resend countdown. Each run lowers countdown and redraws the
     * label, and the task stops itself when countdown reaches zero.
     */
    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask.run executes on the Timer thread, and views may only be changed on the
            // main thread, so all the work is posted through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The label shows the value after decrementing. Starting from 60, the ticks
                    // show 59 down to 1, and the 60th tick reaches 0.
                    countdown--;
                    // At zero the label switches to the resend text and style, which sends the
                    // next click down the sendCode path.
                    if (countdown <= 0) {
                        sendCodeView.setText("重新发送");
                        sendCodeView.setBackground(getResources().getDrawable(R.drawable.search_edit5));
                        sendCodeView.setTextColor(getResources().getColor(R.color.white));
                        // Runnable has no cancel method, so this call is the enclosing
                        // CountdownTask's cancel, which stops the timer from running this task
                        // again.
                        cancel();
                    } else {
                        sendCodeView.setText(countdown + "秒后重新获取");
                        sendCodeView.setBackground(getResources().getDrawable(R.drawable.shape_line_corner_resend_yzm));
                        //设置发送验证码背景
                        sendCodeView.setTextColor(getResources().getColor(R.color.zxs_title_textcolor));
                    }
                }
            });
        }
    }
}
