/*
 * Confirms an account cancellation by checking the stored phone number with an SMS code. A captcha
 * image is drawn locally, and the text typed for it must match before requestCheckCode asks the
 * server to send the SMS. A successful send starts a CountdownTask on the shared Timer. Each
 * second that task updates getMsgView, and after 60 ticks it sets getCodeState back to 0 and sets
 * codeExpired. The confirm button passes the typed code to cancelAccount, which chains a
 * verification request and a cancellation request. On success it clears local user data, opens the
 * commit screen and finishes this screen and two earlier ones.
 */
package com.calbedor.bj.zxs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.CaptchaUtils;
import com.calbedor.bj.zxs.utils.LogoutUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;

import app.base.BaseActivity;

public class UserIDCheckActivity extends BaseActivity {
     private ImageView picCodeImage;  // 图片验证码
     /**
      * Reset to 60 each time the countdown ends. It is decremented before it is checked, so the
      * first tick shows 59.
      */
     private int countdown = 60; // 倒计时秒数
     /**
      * One Timer serves every CountdownTask. Its tasks run on a background thread, so they post
      * their view work to the UI thread.
      */
     private Timer timer = new Timer();
     private boolean isTimerRunning = false;
     private boolean isSending = false;
     /**
      * Set to 1 only in the success callback of requestCheckCode. Until the server answers, clicks
      * still see 0 and pass this check.
      */
     private int getCodeState = 0; // 0可获取短信验证码 1倒计时中
     boolean hasPicCodeText = false; // 验证码Text是否输入

     Button confirmButton;
     ImageView backButton;
     TextView phoneText;
     ClearEditText codeInput;
     /**
      * Read from preferences in onCreate and sent, on its own, to the cancellation request.
      */
     String token;
     String phone;
     private ClearEditText picCodeInput; // 图片验证码输入框
     TextView getMsgView;
     /**
      * Set by the countdown when it runs out. It is cleared by the next getMsg click whose captcha
      * text matches, and that click also forces a new image.
      */
     boolean codeExpired = false; // 图片验证码是否过期
     /**
      * Expects the caller to have shown the waiting dialog. Each path hides it through
      * hideProgress. The onFailure callbacks do nothing here.
      */
     public void cancelAccount(String phone_, String code){
          RequestParams params = new RequestParams();

          params.addBodyParameter("userName", phone_);
          params.addBodyParameter("checkCode", code);
          params.addBodyParameter("isLogOff", "yes");
          HttpClient.request(params, "https://api.example/ucenter/api/user/verifycheckcode", new HttpClient.ResponseCallback() {
               @Override
               public void onSuccess(JSONObject response) {
                    Log.i("test", "VERIFYCHECKCODE==" + response.toString());
                    // The flag is compared as the string "true", so any other value shows the
                    // server's message instead.
                    if (response.getString("success").equals("true")) {
                         RequestParams params = new RequestParams();

                         // Runs only after the phone and code pair was accepted. It identifies the
                         // account by token alone.
                         params.addBodyParameter("token", token);
                         HttpClient.request(params, "https://api.example/ucenter/api/user/accountCancellation", new HttpClient.ResponseCallback() {
                              @Override
                              public void onSuccess(JSONObject response1) {
                                   Log.i("test", "ACCOUNTCANCEL==" + response1.toString());
                                   if (response1.getString("success").equals("true")) {
                                        // Local user data is cleared only after the server reports
                                        // the cancellation succeeded.
                                        LogoutUtils.clearUserData(UserIDCheckActivity.this, true);
                                        Intent intent = new Intent(UserIDCheckActivity.this, UserLogoutCommitActivity.class);
                                        startActivity(intent);
                                        finish();
                                        // The earlier screens are reached through static instance
                                        // fields and may already be gone, hence the null checks.
                                        // Finishing them keeps back navigation from returning to
                                        // them.
                                        Activity logoutInfoActivity = UserLogoutInfoActivity.instance;
                                        if (logoutInfoActivity != null) {
                                             logoutInfoActivity.finish();
                                        }
                                        Activity settingActivity = UserSettingActivity.instance;
                                        if (settingActivity != null) {
                                             settingActivity.finish();
                                        }
                                   } else {
                                        ToastUtil.showToast(UserIDCheckActivity.this, response1.getString("message"));
                                   }


                              }

                              @Override
                              public void onFinish() {
                                   hideProgress();
                              }

                              @Override
                              public void onFailure(String e) {
                              }
                         });
                    } else {
                         hideProgress();
                         ToastUtil.showToast(UserIDCheckActivity.this, response.getString("message"));
                    }

               }

               @Override
               public void onFinish() {
                    hideProgress();
               }

               @Override
               public void onFailure(String e) {
               }
          });
     }
     /**
      * Holds the most recently scheduled task so onDestroy can cancel it.
      */
     public CountdownTask timerTask;
     /**
      * Asks the server to send an SMS code to the given number. Only a success response starts the
      * countdown and blocks further requests.
      */
     public void requestCheckCode(String phone_){
          RequestParams params = new RequestParams();
          params.addBodyParameter("userName", phone_);
          Log.i("test","userName="+phone_);
          HttpClient.request(params, "https://api.example/ucenter/api/user/checkcode", new HttpClient.ResponseCallback() {
               @Override
               public void onSuccess(JSONObject response) {
                    Log.i("test",response.toString());
                    if(response.getString("success").equals("true")){
                         timerTask = new CountdownTask();
                         // Zero delay and a 1000 ms period, so the first tick runs at once and the
                         // label reads 59s almost immediately. A new task is only created here,
                         // and getCodeState set to 1 keeps clicks from reaching this call until
                         // the previous task has cancelled itself.
                         timer.schedule(timerTask, 0,1000);
                         getCodeState = 1;
                         ToastUtil.showToast("验证码发送成功");
                    }else {
                         ToastUtil.showToast(response.getString("message"));
                    }
               }

               @Override
               public void onFinish() {

               }

               @Override
               public void onFailure(String e) {
                    Log.i("test","onFailure"+e);

                    ToastUtil.showToast(e);

               }
          });
     }
     @Override
     protected void onCreate(Bundle savedInstanceState) {

          super.onCreate(savedInstanceState);
          setContentView(R.layout.user_id_check);
          if (AppApplication.getApp().isNightMode()) {
               StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
               StatusBarUtil.clearDarkMode(getWindow());
          } else {
               StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
               StatusBarUtil.setDarkMode(getWindow());

          }
          //图片验证码ImageView对象
          picCodeImage = (ImageView) findViewById(R.id.pic_yzm);
          // CaptchaUtils is a singleton that keeps the code of the last bitmap it created. The
          // getMsg click compares the typed text against that code, so each new image replaces the
          // expected answer.
          picCodeImage.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
          //图片验证码的点击事件
          picCodeImage.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    picCodeImage.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
               }
          });
          // Falls back to an empty string when no token is stored.
          token = (String) SharedPrefsUtils.getUserToken(UserIDCheckActivity.this,"");
          confirmButton = findViewById(R.id.confirm);
          backButton = findViewById(R.id.main_title_back);
          backButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    finish();
               }
          });


          codeInput = findViewById(R.id.et_yz_number);
          // Shows a numeric keyboard for the SMS code.
          codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
          phoneText = findViewById(R.id.phone);
          phoneText.getPaint().setFakeBoldText(true);
          phone = (String) SharedPrefsUtils.getUserPhone(UserIDCheckActivity.this,"");
          // Masks the middle four of eleven consecutive digits, for example 13812345678 becomes
          // 138****5678. Text without such a run is shown unchanged.
          String phone_ = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
          phoneText.setText(phone_);
          Log.i("test","phone=="+phone);
          getMsgView =findViewById(R.id.getMsg);
          getMsgView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    Log.i("test", "getCode state =" + getCodeState);
                    // While a countdown runs (state 1), clicks are ignored.
                    if (getCodeState == 0) {
                         // picCodeInput is assigned further down in onCreate, but this handler
                         // runs only on a click after onCreate has finished, so the field is set
                         // by then.
                         if("".equals(picCodeInput.getText().toString())){
                              Toast.makeText(UserIDCheckActivity.this,"请正确输入图片验证码",Toast.LENGTH_SHORT).show();

                         }else if(!CaptchaUtils.getInstance().getCode().equals(picCodeInput.getText().toString())){
                              Toast.makeText(UserIDCheckActivity.this,"请正确输入图片验证码",Toast.LENGTH_SHORT).show();
                         }else{
                              // After a countdown has expired, even a correct answer is refused.
                              // The image is regenerated and the input cleared, so the user must
                              // solve a fresh captcha before another SMS can be sent.
                              if(codeExpired == true){
                                   Toast.makeText(UserIDCheckActivity.this,"请正确输入图片验证码",Toast.LENGTH_SHORT).show();
                                   picCodeImage.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
                                   picCodeInput.setText("");
                                   codeExpired = false;
                              }else if(CaptchaUtils.getInstance().getCode().equals(picCodeInput.getText().toString())){
                                   // Sends the unmasked stored number, not the masked text on
                                   // screen.
                                   requestCheckCode(phone);
                              }
                         }


                    }
               }
          });
          confirmButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // The code is trimmed, and a blank code is rejected locally without any
                    // network call.
                    if("".equals(codeInput.getText().toString().trim())){
                         Toast.makeText(UserIDCheckActivity.this,"验证码不能为空",Toast.LENGTH_SHORT).show();
                    }else {
                         // Dismissed by hideProgress inside the cancelAccount callbacks.
                         showWaitingDialog();
                         cancelAccount(phone,codeInput.getText().toString().trim());
                    }

               }
          });
          picCodeInput = findViewById(R.id.pic_yz_number);
          picCodeInput.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {

               }

               @Override
               public void afterTextChanged(Editable s) {
                    // Tracks whether the captcha field holds non-blank text. Whitespace alone
                    // counts as empty.
                    if(s.toString().trim().length() > 0){
                         hasPicCodeText = true;
                    }else {
                         hasPicCodeText = false;
                    }
               }
          });

     }

     @Override
     protected void onDestroy() {
          // A running countdown would keep ticking on this screen's views after it is gone.
          if (timerTask != null) {
               timerTask.cancel();
          }
          super.onDestroy();
     }

     /**
      * Ticks once per second on the shared Timer and drives the getMsgView label until the
      * countdown reaches zero.
      */
     class CountdownTask extends  TimerTask{
          @Override
          public void run() {
               // Views may only be touched on the main thread. Posting there also keeps the
               // countdown and getCodeState changes on the same thread as the click handlers.
               runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                         // Starting from 60, tick 1 gives 59, and tick 60 gives 0. Tick 60 takes
                         // the reset branch.
                         countdown--;
                         if (countdown <= 0) {
                              codeExpired = true;
                              getCodeState = 0;
                              countdown = 60;
                              getMsgView.setText("重新发送");
                              getMsgView.setBackgroundResource(R.drawable.timer_bg);

                              // Colour comes from the theme attribute timer_default_bg. If the
                              // attribute is missing, getColor falls back to 0.
                              getMsgView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.timer_default_bg}).getColor(0, 0));
                              // This is the enclosing CountdownTask's cancel, because Runnable has
                              // none. It stops further ticks but leaves the Timer usable for the
                              // next schedule.
                              cancel();
                         } else {
                              // Text such as "42s后重新获取" tells the user how many seconds remain
                              // before another code can be requested.
                              getMsgView.setText(countdown + "s后重新获取");

                              getMsgView.setBackgroundResource(R.drawable.timer_start_bg);
                              getMsgView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.timer_start_bg}).getColor(0, 0));
                         }
                    }
               });
          }
     }
}
