/*
 * Drives a phone-number-and-password login screen: two text watchers track whether each field
 * holds non-blank text and let updateLoginButton enable the login button, a checkbox records
 * consent to the linked agreements, and doLogin validates the input, posts the username with an
 * AES-encrypted password, and on success stores the returned profile through SharedPrefsUtils
 * before closing. Buttons route through onClick to password recovery, SMS login and back
 * navigation. WeChat, QQ and Sina login go through UMShareAPI, which relies on onActivityResult
 * being forwarded to it. The static instance and fromDetail are set in onCreate and read by the
 * password watcher and the navigation intents, and onResume wipes both fields whenever the screen
 * comes back.
 */
package com.calbedor.bj.zxs.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.event.IndexChangeEvent;
import com.calbedor.bj.zxs.utils.AesCipher;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseActivity;
import app.callback.ThirdPartyLoginListener;
import app.jump.OperationsTracker;

import org.xutils.http.RequestParams;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Assigned in onCreate and used by passwordWatcher as the Context for its toast; it keeps
	 * pointing at the last created screen.
	 */
	public static UserLoginActivity instance = null;
	/**
	 * Taken from the launching intent's "fromDetail" extra and passed unchanged to the
	 * find-password, SMS-login and register screens.
	 */
	public static boolean fromDetail = false;
	CheckBox agreeCheckBox;
	private ClearEditText usernameInput, passwordInput;
	private Button loginButton, findPasswordButton, msgRegisterButton;
	private TextView headTitleView;
	private ImageView backButton;
	private UMShareAPI shareApi;
	private ThirdPartyLoginListener loginAuthListener;
    TextView tipsView;
    //自定义loading框
	Dialog loadingDialog = null;
    String agreementText = "阅读并且同意示例资讯《用户协议》与《隐私政策》";
	/**
	 * Mirrors the agreement checkbox; doLogin and all three third-party handlers refuse to proceed
	 * while it is false.
	 */
	boolean agreedToTerms = false;
	 /**
	  * Both flags are recomputed by the text watchers on every edit and must both be true for
	  * updateLoginButton to enable login.
	  */
	 boolean hasUsername = false;
	 boolean hasPassword = false;
    /**
     * Builds a fresh, non-cancelable loading dialog whose spinner animation starts at once;
     * doLogin creates it lazily and reuses it for later attempts.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息
		Dialog loadingDialog = new Dialog(context, R.style.custom_dialog_style);// 创建自定义样式dialog
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		// The content view is the inner dialog_view layout stretched to MATCH_PARENT in both
		// directions, not the whole inflated root.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		return loadingDialog;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_login);
		// The status bar colour and icon contrast follow the app-wide night-mode flag, with light
		// icons at night and dark icons otherwise.
		if (AppApplication.getApp().isNightMode()) {
			StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_bg_night);
			StatusBarUtil.clearDarkMode(getWindow());
		}else {
			StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_mine_bg);
			StatusBarUtil.setDarkMode(getWindow());
		}
		instance = this;
		
		fromDetail = getIntent().getBooleanExtra("fromDetail", false);
		usernameInput = (ClearEditText) findViewById(R.id.et_username);
		// Phone input type, because doLogin later requires AppUtils.isPhoneNumber to accept the
		// trimmed value.
		usernameInput.setInputType(InputType.TYPE_CLASS_PHONE);
		usernameInput.addTextChangedListener(new TextWatcher() {
	          
	            @Override  
	            public void onTextChanged(CharSequence s, int start, int before, int count) {  
	            }  
	            @Override  
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
	            }  
	            @Override  
	            public void afterTextChanged(Editable s) {  
	            	 // Whitespace-only input counts as empty, so typing "   " keeps the login
	            	 // button disabled.
	            	 if(s.toString().trim().length()>0){
	            		 hasUsername = true;
	            		
	            	 }else{
	            		 hasUsername = false;
	            	 }
	            	 updateLoginButton();
	                
	            }  
	        });  
		passwordInput = (ClearEditText) findViewById(R.id.et_psw);
		passwordInput.addTextChangedListener(new TextWatcher() {
	          
            @Override  
            public void onTextChanged(CharSequence s, int start, int before, int count) {  
            }  
            @Override  
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
            }  
            @Override  
            public void afterTextChanged(Editable s) {  
            	 if(s.toString().trim().length()>0){
            		 hasPassword = true;
            		
            	 }else{
            		 hasPassword =false; 
            	 }
            	 updateLoginButton();
                
            }  
        });  
		loginButton = (Button) findViewById(R.id.btn_login);
		findPasswordButton = (Button) findViewById(R.id.btn_find_psw);
		msgRegisterButton = (Button) findViewById(R.id.btn_msg_register);
		headTitleView = (TextView) findViewById(R.id.tv_usual_activity_head);
		headTitleView.getPaint().setFakeBoldText(true);
		backButton = (ImageView) findViewById(R.id.main_title_back);
		agreeCheckBox = (CheckBox)findViewById(R.id.checkbox);
		// Only records the checked state; ticking it does not re-run updateLoginButton, so consent
		// is checked later, when login is tapped.
		agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if (isChecked) {
					agreedToTerms = true;
					
				}else {
					agreedToTerms = false;

				}
			}
		});
        tipsView = (TextView) findViewById(R.id.tips);
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
				Intent intent = new Intent(UserLoginActivity.this, GeneralWebActivity.class);
				intent.putExtra("webtype", 4);
				startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#257de7"));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
				Intent intent = new Intent(UserLoginActivity.this, GeneralWebActivity.class);
				intent.putExtra("webtype", 3);
				startActivity(intent);
            }

               @Override
               public void updateDrawState(TextPaint ds) {
               ds.setColor(Color.parseColor("#257de7"));
               }
        };
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);
        // The span starts one character before the match and ends four characters after the
        // four-character term, so it takes in the book-title brackets. With "用户协议" at index 11,
        // the span covers 10 to 16, i.e. "《用户协议》"; "隐私政策" at 18 gives 17 to 23, which ends exactly
        // at the string length of 23.
        builder.setSpan(clickableSpan1, agreementText.indexOf("用户协议") - 1, agreementText.indexOf("用户协议") + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, agreementText.indexOf("隐私政策") - 1, agreementText.indexOf("隐私政策") + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsView.setText(builder);
		headTitleView.setText("登录示例资讯");
		loginButton.setOnClickListener(this);
		findPasswordButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		msgRegisterButton.setOnClickListener(this);
		// A second watcher on the password field, added after the one above; both run on every
		// edit.
		passwordInput.addTextChangedListener(passwordWatcher);
		shareApi = UMShareAPI.get(this);
		loginAuthListener = new ThirdPartyLoginListener(this);
	}
	/**
	 * 隐藏软键盘
	 */
	private void hideSoftKeyboard() {
		// When no view has focus there is no window token, so the keyboard is left alone.
		View localView = getCurrentFocus();
		if (localView != null)
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(localView.getWindowToken(), 0);
	}

	/**
	 * 返回
	 */
	private void goBack() {
		// Runs the base class's default back handling directly.
		super.onBackPressed();
	}
	
	/**
	 * 设置登录button
	 */
	public  void updateLoginButton() {
		// Theme attributes are resolved on each call, so the active/inactive button style follows
		// whichever theme (day or night) is current.
		if(hasUsername&&hasPassword){
			 loginButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[] { R.attr.user_blue_btn_select}).getResourceId(0, 0));
			 loginButton.setTextColor(getTheme().obtainStyledAttributes(new int []{R.attr.user_btn_text_select_color}).getColor(0, 0));
			 loginButton.setEnabled(true);
		 }else{
			 loginButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[] { R.attr.user_blue_btn}).getResourceId(0, 0));
			 loginButton.setTextColor(getTheme().obtainStyledAttributes(new int []{R.attr.announcement_company_textcolor}).getColor(0, 0));
			 loginButton.setEnabled(false);
		 }
	}
	/**
	 * 找回密码
	 */
	public void goToFindPassword() {

		Intent intent = new Intent(UserLoginActivity.this,
				UserFindPasswordOneActivity.class);
		intent.putExtra("fromDetail", fromDetail);
		startActivity(intent);
	}

	/**
	 * 登陆
	 */
	public void doLogin() {

		if (NetworkUtils.getNetworkState(UserLoginActivity.this) == 0) {
			Toast.makeText(UserLoginActivity.this, "无网络连接，请检查网络状态", Toast.LENGTH_SHORT).show();
			hideSoftKeyboard();

			return;
		}
		// Checks run in a fixed order and stop at the first failure with a toast. The space test
		// uses the untrimmed text, so " 13800000000" passes the emptiness check but is rejected
		// here, before the agreement and phone-format checks.
		if (TextUtils.isEmpty(usernameInput.getText().toString().trim())) {
			Toast.makeText(UserLoginActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			hideSoftKeyboard();
			return;
		}
		if(usernameInput.getText().toString().contains(" ")){
			Toast.makeText(UserLoginActivity.this, "用户名不能包含空格", Toast.LENGTH_SHORT).show();
			hideSoftKeyboard();
			return;

		}
		if (!agreedToTerms) {
			Toast.makeText(UserLoginActivity.this, "请先同意相关协议条款", Toast.LENGTH_SHORT).show();
			hideSoftKeyboard();
			return;
		}
		 if(!AppUtils.isPhoneNumber(usernameInput.getText().toString().trim())){
				ToastUtil.showToast("请输入正确的手机号");
				hideSoftKeyboard();
			    return;
			}
		if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
			Toast.makeText(UserLoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
			hideSoftKeyboard();
			return;
		}

		// Length limits apply to the trimmed password, so 5 to 15 characters are accepted. For
		// example, "ab cd" has length 5 and passes, but is then caught by the space check below.
		if (passwordInput.getText().toString().trim().length() < 5) {
			Toast.makeText(UserLoginActivity.this, "密码最少为5位", Toast.LENGTH_SHORT).show();
			hideSoftKeyboard();
			return;
		}
		if (passwordInput.getText().toString().trim().length() > 15) {
			Toast.makeText(UserLoginActivity.this, "密码最多为15位", Toast.LENGTH_SHORT).show();
			hideSoftKeyboard();
			return;
		}
		if(passwordInput.getText().toString().trim().contains(" ")){
			Toast.makeText(UserLoginActivity.this, "密码不能包含空格", Toast.LENGTH_SHORT).show();
			hideSoftKeyboard();
			return;
		}
		// Created only on the first attempt and reused afterwards; onFinish hides it again.
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(currentActivity,
					"登录中");
		}
		loadingDialog.show();
		RequestParams requestParams = new RequestParams();
		final String username = usernameInput.getText().toString().trim();
		Log.i("test", "userphone===" + username);
		requestParams.addBodyParameter("userName",username);
		 try {
		// If encryption throws, the exception is only logged and the request is still sent,
		// without a password parameter.
		requestParams.addBodyParameter("password", AesCipher.encrypt(passwordInput
					.getText().toString().trim(), AppConstant.AESKEY));
		 } catch (Exception e) {
				Log.i("test", "password error===" + e.toString());
			 e.printStackTrace();
		 }

			requestParams.addBodyParameter("source", "jingwei");

			
		HttpClient.post(requestParams,
				"https://appuser.newsportal.example/cnsucenter/api/jwuser/login",new HttpClient.ResponseCallback() {
					
					
					@Override
					public void onSuccess(JSONObject result) {
						// The flag is compared as the string "true", so a missing or differently
						// spelled value falls into the failure branch and shows the server
						// message.
						if (result.getString("success").equals("true")) {
							MobclickAgent.onProfileSignIn(username);
							JSONObject data = result.getJSONObject("data");
							SharedPrefsUtils.setUserToken(
									UserLoginActivity.this,
									data.getString("token"));
							SharedPrefsUtils.setUserId(
									UserLoginActivity.this,
									data.getString("id"));
							SharedPrefsUtils.setHeadImg(UserLoginActivity.this, data.getString("headImg"));
							SharedPrefsUtils.setNickName(UserLoginActivity.this, data.getString("nickName"));
							SharedPrefsUtils.putUserNameValue(
									UserLoginActivity.this, "user_name",
									username);
							// The stored password is the plain trimmed text from the field, not
							// the encrypted form that was sent.
							SharedPrefsUtils.setUserPassword(UserLoginActivity.this,passwordInput
			    					.getText().toString().trim());
			    			SharedPrefsUtils.setUserPhone(UserLoginActivity.this, usernameInput.getText().toString().trim());
							SharedPrefsUtils.putExitAppValue(
									UserLoginActivity.this, "isLogin",
									Boolean.TRUE);
							SharedPrefsUtils.setIsThirdLogin(UserLoginActivity.this, Boolean.FALSE);
							Toast.makeText(UserLoginActivity.this, "登录成功", Toast.LENGTH_SHORT)
							.show();
							// 同步账号的昵称与头像，缺省时用手机号和默认头像代替
							if (data.getString("nickName").equals("")&&!data.getString("headImg").equals("")) {
								CyanSdkUtil.setAccountInfo2(
										currentActivity,
										data.getString("id"),
										usernameInput.getText().toString().trim(),
										data.getString("headImg"));
								
							}else if (!data.getString("nickName").equals("")&&data.getString("headImg").equals("")) {
								CyanSdkUtil.setAccountInfo2(
										currentActivity,
										data.getString("id"),
										data.getString("nickName"),
										"http://static.newsportal.example/resource/img/logo180x180.png");
								
							}else if (!data.getString("nickName").equals("")&&!data.getString("headImg").equals("")) {
								CyanSdkUtil.setAccountInfo2(
										currentActivity,
										data.getString("id"),
										data.getString("nickName"),
										data.getString("headImg"));
								
							}else {
								CyanSdkUtil.setAccountInfo2(
										currentActivity,
										data.getString("id"),
										usernameInput.getText().toString().trim(),
										"http://static.newsportal.example/resource/img/logo180x180.png");
							}
							
							OperationsTracker.addRecord(
									currentActivity, "2", "10",
									null, null);
							
							// Closes this screen and also any one-tap verification login screen
							// opened through JVerificationInterface.
							finish();
							JVerificationInterface.dismissLoginAuthActivity();
						} else {
							// A duration of 0 is Toast.LENGTH_SHORT.
							Toast.makeText(
									UserLoginActivity.this,
									"登录失败:"
											+ result.getString("message"), 0)
									.show();
						}
					}
					@Override
					public void onFailure(String ex) {
						Toast.makeText(
								UserLoginActivity.this,
								"网络链接异常,请检查网络设置", 0)
								.show();
					}
					
					@Override
					public void onFinish() {
						// Dismisses the dialog only if it is still showing.
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						Log.e("test", "网络请求完成");
					}
				});
	}

	/**
	 * 短信登陆
	 */
	public void goToMsgLogin() {

		Intent intent = new Intent(UserLoginActivity.this,
				UserMsgLoginActivity.class);
		intent.putExtra("fromDetail", fromDetail);
		startActivity(intent);
	}

	/**
	 * 注册
	 */
	public void goToRegister() {
		Intent intent = new Intent(UserLoginActivity.this,
				UserRegActivity.class);
		intent.putExtra("fromDetail", fromDetail);

		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// UMShareAPI gets every activity result, so third-party authorization started from the
		// handlers below can report back to loginAuthListener.
		shareApi.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_find_psw:
			goToFindPassword();
			break;
		case R.id.btn_login:
			doLogin();
			break;
		case R.id.main_title_back:
			goBack();
			break;
		// The SMS-register button opens the SMS login screen, not UserRegActivity.
		case R.id.btn_msg_register:
			goToMsgLogin();
			break;
		}
	}
	
	private TextWatcher passwordWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Uses the raw, untrimmed length and warns on every edit once it reaches 15, including
			// exactly 15; it never blocks further typing.
			if (s.length() >= 15) {
				Toast.makeText(instance, "请输入5到15位的密码", Toast.LENGTH_SHORT).show();
			}
		}
	}; 

	@Override
	protected void onResume() {

		super.onResume();
		// Clears both fields on every resume, including the first one after onCreate and any
		// return from the recovery or SMS screens. Through the watchers this resets the flags and
		// disables login.
		usernameInput.setText(null);
		passwordInput.setText(null);


	}

	public void onWeixinLoginClick(View view){

		// The three social-login handlers share one pattern: with consent they ask UMShareAPI for
		// the platform profile, handled by loginAuthListener; without it they only toast.
		if (agreedToTerms) {
			shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN,
					loginAuthListener);
		}else {
			ToastUtil.showToast(UserLoginActivity.this,"请先同意相关协议条款");
		}
	}

	public void onQqLoginClick(View view) {
		if (agreedToTerms) {
			shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ,
					loginAuthListener);
		}else {
			ToastUtil.showToast(UserLoginActivity.this,"请先同意相关协议条款");
		}
	}

	public void onXinlangLoginClick(View view) {
		if (agreedToTerms) {
			shareApi.getPlatformInfo(this, SHARE_MEDIA.SINA,
					loginAuthListener);
		}else {
			ToastUtil.showToast(UserLoginActivity.this,"请先同意相关协议条款");
		}
	}

	@Override
	public void onEventMainThread(Object object) {
		super.onEventMainThread(object);
		// An IndexChangeEvent with index 0 closes this screen, unless it is already finishing, so
		// the event does not call finish twice.
		if (object instanceof IndexChangeEvent) {
			if (((IndexChangeEvent) object).getIndex() == 0) {
				if (!isFinishing()) {
					finish();
				}
			}
		}
	}
}
