/*
 * Lets a signed-in user bind a phone number by collecting the number and an SMS code, requesting
 * the code from the server, running a 60-second resend countdown, and then posting the token,
 * phone and code to the binding endpoint. Three flags fed by text watchers and the agreement
 * checkbox decide, through updateSubmitButton, whether the submit button is enabled. The send-code
 * view acts as a small state machine keyed on its own label: the initial label calls
 * sendVerifyCode, the resend label calls resendVerifyCode, and while countdown text shows, taps
 * match neither branch and do nothing. CountdownTask runs on the shared Timer, changes the shared
 * countdown field on the UI thread, and restores the resend label when it reaches zero.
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

import app.base.BaseActivity;

import com.orhanobut.logger.Logger;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;

public class UserBindPhoneActivity extends BaseActivity {
    CheckBox checkBox;
    Button registerButton;
    private ClearEditText phoneEdit;
    private ImageView backIcon;
    private TextView headTitle;
    private CheckBox agreeBox;
    private TextView userDealLink;
    private ClearEditText codeEdit;
    private TextView sendCodeView;
    /**
     * Request code passed when the agreement screen is opened from userDealLink.
     */
    private int requestCode=1;
    String agreementText ="我已阅读并同意示例资讯《用户协议》与《隐私政策》";
    /**
     * phoneFilled and codeFilled are true when the trimmed field text is non-empty, and agreed
     * mirrors checkBox; all three must be true to enable submit.
     */
    boolean phoneFilled=false;
    boolean codeFilled=false;
    boolean agreed=false;
    /**
     * The task currently scheduled on timer; each successful send replaces this reference with a
     * new task.
     */
    public CountdownTask countdownTask;
    /**
     * A single Timer thread runs every CountdownTask this screen schedules.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left before a resend is allowed; CountdownTask decrements it on the UI thread and
     * resendVerifyCode sets it back to 60.
     */
    private int countdown = 60;
    public static UserBindPhoneActivity instance = null;
    private boolean fromDetail=false;
    /**
     * Login token read from preferences, with an empty string as the default, and sent with the
     * binding request.
     */
    String token = "";
    public final String logTag="bindphone";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_bindphone);
        // Night mode uses the night background color and clears dark mode on the status bar; day
        // mode uses the mine background color and sets it.
        if (AppApplication.getApp().isNightMode()){
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        }else {
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }

        loadInitialState();
        initViews();
    }

    private void loadInitialState(){
        // Defaults to false when the launching intent carries no such extra.
        fromDetail = getIntent().getBooleanExtra("fromDetail",false);
        token = (String)SharedPrefsUtils.getUserToken(this,"");
        // Logs only whether a token exists, never its value.
        Log.i(logTag,"token present="+(token != null && token.length() > 0));
    }

    private void initViews(){
        instance = this;
        registerButton = (Button) findViewById(R.id.btn_psw_register);
        // At this point all three flags are still false, so the button starts disabled and styled
        // as unavailable.
        updateSubmitButton();

        checkBox = (CheckBox) findViewById(R.id.checkbox);
        // The agreement checkbox used for enabling submit is this one, not agreeBox.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    agreed=true;
                } else {
                    agreed=false;
                }
                updateSubmitButton();
            }
        });
        tipsText = (TextView)findViewById(R.id.tips);
        tipsText.setMovementMethod(LinkMovementMethod.getInstance());
        // The two spans open GeneralWebActivity with webtype 4 and webtype 3 respectively, and
        // both draw their text in the same blue.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                Intent intent=new Intent(UserBindPhoneActivity.this, GeneralWebActivity.class);
                intent.putExtra("webtype",4);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#257de7"));
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                Intent intent=new Intent(UserBindPhoneActivity.this, GeneralWebActivity.class);
                intent.putExtra("webtype",3);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#257de7"));
            }
        };
        SpannableStringBuilder spanStr = new SpannableStringBuilder(agreementText);
        // Each span runs from one character before the title to one past its closing bracket; in
        // agreementText, "用户协议" starts at 12, so the span covers 11 to 17, and "隐私政策" starts at
        // 19, so it covers 18 to 24, which is the text's end.
        spanStr.setSpan(span, agreementText.indexOf("用户协议") - 1, agreementText.indexOf("用户协议") + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(span2, agreementText.indexOf("隐私政策") - 1, agreementText.indexOf("隐私政策") + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText.setText(spanStr);
        phoneEdit = findViewById(R.id.et_phone_number);
        // TYPE_CLASS_PHONE brings up the phone keypad; the code field below uses the same input
        // type.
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
                // Whitespace-only input counts as empty, so it leaves submit disabled.
                if(s.toString().trim().length()>0){
                    phoneFilled=true;
                }else{
                    phoneFilled=false;
                }
                updateSubmitButton();
            }
        });
        userDealLink = findViewById(R.id.tv_read_http_deal);

        backIcon = findViewById(R.id.main_title_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        headTitle = findViewById(R.id.tv_usual_activity_head);
        agreeBox = findViewById(R.id.cb_agree);
        userDealLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserBindPhoneActivity.this, UserHttpDealActivity.class);
                startActivityForResult(intent,requestCode);
            }
        });

        // This second watcher on the same field only warns about length; phoneFilled stays owned
        // by the first watcher.
        phoneEdit.addTextChangedListener(phoneLengthWatcher);
        codeEdit = findViewById(R.id.et_yz_number);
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
                if(s.toString().trim().length()>0){
                    codeFilled=true;
                }else{
                    codeFilled=false;
                }
                updateSubmitButton();
            }
        });

        sendCodeView = findViewById(R.id.time);
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Checks run in order: empty number, then number format, then which label the view
                // shows.
                if("".equals(phoneEdit.getText().toString().trim())){
                    Toast.makeText(UserBindPhoneActivity.this,"手机号不能为空",Toast.LENGTH_SHORT).show();
                }else if(!AppUtils.isMobileNumber(phoneEdit.getText().toString().trim())){
                    Toast.makeText(UserBindPhoneActivity.this,"手机号格式不正确",Toast.LENGTH_SHORT).show();
                }else if("重新发送".equals(sendCodeView.getText().toString())){
                    resendVerifyCode();
                }else if("获取短信验证码".equals(sendCodeView.getText().toString())){
                    sendVerifyCode();
                }
            }
        });

        backIcon = findViewById(R.id.main_title_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * Used by the title-bar back icon; it goes straight to the superclass back handling.
     */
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

    TextView tipsText;
    public void updateSubmitButton(){
        // Enabled only when all three flags are true; any single false flag selects the
        // unavailable background and disables clicks.
        if(phoneFilled && codeFilled && agreed){
            registerButton.setBackgroundResource(R.drawable.search_edit);
            registerButton.setTextColor(Color.WHITE);
            registerButton.setEnabled(true);
        }else{
            registerButton.setBackgroundResource(R.drawable.search_edit_unable);
            // The disabled text color comes from the theme attribute user_reg_text_color, so it
            // follows the active theme; getColor falls back to 0, a fully transparent color, if
            // the attribute is missing.
            final TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{R.attr.user_reg_text_color});
            final int mTextColor = styledAttributes.getColor(0, 0);
            registerButton.setTextColor(mTextColor);
            registerButton.setEnabled(false);
        }
    }

    private TextWatcher phoneLengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the raw length, spaces included, and never truncates, so once a 12th
            // character is typed, every further change shows the toast again.
            if (s.length()>11) {
                Toast.makeText(UserBindPhoneActivity.this,"号码不能超过11位",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * First send, reached only from the initial label; countdown still holds its starting value of
     * 60 here.
     */
    public void sendVerifyCode(){

        RequestParams params = new RequestParams();
        final String userName = phoneEdit.getText().toString().trim();
        params.addBodyParameter("userName", userName);
        HttpClient.request(params,"https://appuser.example/cnsucenter/api/jwuser/checkcode", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The first tick comes one second after scheduling, so the label goes from 60 to
                // 59 at one second and reaches 0, the resend label, at sixty seconds.
                if(json.getString("success").equals("true")) {
                    ToastUtil.showToast("验证码发送成功");
                    sendCodeView.setText(countdown + "秒后重新获取");
                    sendCodeView.setBackground(getResources().getDrawable(R.drawable.shape_line_corner_resend_yzm));
                    sendCodeView.setTextColor(getResources().getColor(R.color.zxs_title_textcolor));
                    countdownTask = new CountdownTask();
                    timer.schedule(countdownTask, 1000, 1000);
                } else {
                    // On a server-side refusal the label keeps the initial text, so the user can
                    // tap again at once.
                    ToastUtil.showToast(json.getString("message"));
                }
            }

            @Override
            public void onFailure(String e) {
                // A network failure also leaves the initial label in place.
                ToastUtil.showToast(e);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    // Ticks once per second and updates the resend button until the countdown reaches zero
    class CountdownTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Running the decrement and the view updates in one UI-thread runnable keeps
                    // countdown and the label in step.
                    countdown--;
                    if(countdown <= 0) {
                        sendCodeView.setText("重新发送");
                        sendCodeView.setBackground(getResources().getDrawable(R.drawable.search_edit5));
                        sendCodeView.setTextColor(getResources().getColor(R.color.white));
                        // cancel here resolves to this TimerTask's cancel, which stops its further
                        // runs; the shared Timer stays alive for the next task.
                        cancel();
                    } else {
                        sendCodeView.setText(countdown + "秒后重新获取");
                        sendCodeView.setBackground(getResources().getDrawable(R.drawable.shape_line_corner_resend_yzm));
                        sendCodeView.setTextColor(getResources().getColor(R.color.zxs_title_textcolor));
                    }
                }
            });
        }

    }


    private void resendVerifyCode(){
        // Setting the countdown label at once means further taps match neither label branch while
        // the request is in flight.
        countdown = 60;
        sendCodeView.setText(countdown + "秒后重新获取");
        sendCodeView.setBackground(getResources().getDrawable(R.drawable.shape_line_corner_resend_yzm));
        sendCodeView.setTextColor(getResources().getColor(R.color.zxs_title_textcolor));

        RequestParams params = new RequestParams();
        final String userName = phoneEdit.getText().toString().trim();
        params.addBodyParameter("userName", userName);
        HttpClient.request(params,"https://appuser.example/cnsucenter/api/jwuser/checkcode", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Logs the whole response through the Logger library before acting on it.
                Logger.i("getyzm==="+json.toString());
                if(json.getString("success").equals("true")) {
                    ToastUtil.showToast("验证码发送成功");
                } else {
                    ToastUtil.showToast(json.getString("message"));
                }

                // The countdown restarts whether or not the server reports success. The label
                // already shows it from the tap on.
                countdown = 60;
                countdownTask = new CountdownTask();
                timer.schedule(countdownTask, 1000, 1000);
            }

            @Override
            public void onFailure(String e) {
                ToastUtil.showToast(e);
                // On a network failure no new task is scheduled, so the resend label comes back
                // and the user can tap again.
                sendCodeView.setText("重新发送");
                sendCodeView.setBackground(getResources().getDrawable(R.drawable.search_edit5));
                sendCodeView.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void hideKeyboard(){
        // Nothing is hidden when no view has focus, because the window token comes from the
        // focused view.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Same back action as goBack, shaped as a click handler that takes the clicked View.
     */
    public void backClick(View view){
        super.onBackPressed();
    }

    public void onRegsterClick(View view) {
        // Each failed check shows its message, hides the keyboard and returns before any loading
        // dialog or request.
        if("".equals(phoneEdit.getText().toString().trim())){
            Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        }
        // This check uses the untrimmed text, so a number with a leading or trailing space passes
        // the trimmed empty check but is rejected here.
        if(phoneEdit.getText().toString().contains(" ")){
            Toast.makeText(this,"手机号不能包含空格",Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        }
        if(!AppUtils.isMobileNumber(phoneEdit.getText().toString().trim())){
            Toast.makeText(this,"手机号格式不正确",Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        }
        if("".equals(codeEdit.getText().toString().trim())){
            Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
            hideKeyboard();
            return;
        }
        // The loading dialog opened here is closed by hideProgress in onFinish.
        showLoadingDialog();
        RequestParams params = new RequestParams();
        // The three values posted are the stored token, the trimmed phone and the trimmed code.
        params.addBodyParameter("token", token);
        params.addBodyParameter("phone", phoneEdit.getText().toString().trim());
        params.addBodyParameter("checkCode", codeEdit.getText().toString().trim());

        HttpClient.request(params, "https://appuser.example/cnsucenter/api/jwuser/phonebinding", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                Log.i(logTag,"onSuccess="+json.toString());
                // A response with no success field is reported as a failure together with the
                // server's message.
                if(json.getString("success") != null) {
                    if(json.getString("success").equals("true")){
                        //绑定成功
                        SharedPrefsUtils.setUserPhone(UserBindPhoneActivity.this,phoneEdit.getText().toString().trim());
                        ToastUtil.showToast("绑定成功");
                        // This screen finishes first, then the one-tap login page is dismissed,
                        // then the login activity is finished; any exception, such as a null
                        // UserLoginActivity.instance, is caught, which skips whatever steps follow
                        // it.
                        try {
                            finish();
                            JVerificationInterface.dismissLoginAuthActivity();
                            UserLoginActivity.instance.finish();
                        }catch (Exception e){

                        }
                    }else{
                        ToastUtil.showToast("绑定失败,"+json.getString("message"));
                    }
                } else {
                    ToastUtil.showToast("绑定失败,"+json.getString("message"));
                }
            }

            @Override
            public void onFailure(String e) {
                // Shows a fixed network-error message instead of the raw error text.
                ToastUtil.showToast("网络异常,绑定失败,请稍后再试试");
            }

            @Override
            public void onFinish() {
                // Runs after either callback, so the progress indicator is hidden on both success
                // and failure.
                hideProgress();
            }
        });
    }
}
