/*
 * Lets a user reset a password using a phone number and an SMS code. Text watchers copy the four
 * inputs into fields and give the submit image its click listener once all four hold text. The
 * get-code button checks the phone number and both password fields, then asks the server for a
 * code and starts a 60-second countdown that locks the button. Submit re-reads the inputs and
 * checks them, the code included, then sends the reset and closes the screen on success. Both
 * requests show a loading indicator, which onFinish or onFailure hides.
 */
package com.brivetix.jingwei.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.brivetix.jingwei.request.AccountRequestBuilder;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.brivetix.jingwei.util.InputValidator;
import com.calbedor.bj.zxs.utils.ToastUtil;

import org.xutils.http.RequestParams;

public class ForgetPasswordActivity  extends BaseActivity implements View.OnClickListener{

	private ImageView backButton;
	private AutoCompleteTextView phoneInput,codeInput, passwordInput,confirmInput;
	private Button getCodeButton;
	private LinearLayout changePasswordLayout;
	private ImageView submitButton;
	/**
	 * Kept in a field so onDestroy can cancel a countdown still running.
	 */
	private CodeCountDownTimer countDownTimer;
	private String phone,password,confirmPassword,code;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		this.context = this;
		initViews();
	}

	@Override
	protected void onDestroy() {
		// A running countdown would keep ticking on this screen's views after it is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	private void initViews(){
		backButton = (ImageView) findViewById(R.id.change_back);
		phoneInput = (AutoCompleteTextView) findViewById(R.id.input_change_phone);
		phoneInput.addTextChangedListener(new InputWatcher(phoneInput));
		codeInput = (AutoCompleteTextView) findViewById(R.id.input_msg_code);
		codeInput.addTextChangedListener(new InputWatcher(codeInput));
		passwordInput = (AutoCompleteTextView) findViewById(R.id.input_change_password);
		passwordInput.addTextChangedListener(new InputWatcher(passwordInput));
		confirmInput = (AutoCompleteTextView) findViewById(R.id.confirm_password);
		confirmInput.addTextChangedListener(new InputWatcher(confirmInput));
		changePasswordLayout = (LinearLayout) findViewById(R.id.ll_change_pass);
		// Gets no click listener here; InputWatcher adds it once all four inputs hold text.
		submitButton = (ImageView) findViewById(R.id.bt_set_commit);
		getCodeButton = (Button) findViewById(R.id.bt_get_msg_code);
		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		// These are starting values; code stays null until its watcher fires or submit reads it.
		phone = phoneInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		confirmPassword = confirmInput.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.change_back: // 返回
			finish();
			break;
		case R.id.bt_get_msg_code:  // 获取验证码
			requestVerifyCode();
			break;
		// Reached only after InputWatcher has registered this activity as the submit listener.
		case R.id.bt_set_commit: // 提交
			submitNewPassword();
			break;
		default:
			break;
		}
	}

	// 收集输入信息
	public class InputWatcher implements TextWatcher {
		private AutoCompleteTextView targetInput = null;
		public InputWatcher(AutoCompleteTextView autoCompleteTextView) {
			this.targetInput = autoCompleteTextView;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Each watcher recognizes its own field by reference, so it updates only the matching
			// value; the values stored here are not trimmed.
			if (targetInput == phoneInput) {
				phone = s.toString();
			} else if (targetInput == codeInput) {
				code = s.toString();
			}else if(targetInput == passwordInput){
				password=s.toString();
			}else if(targetInput==confirmInput){
				confirmPassword=s.toString();
			}
			// Once set, the listener stays even if a field is emptied later; only the image
			// switches back, and submitNewPassword checks every input again.
			if(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(confirmPassword)){
				// The image is looked up through a theme attribute, so it follows the current
				// theme.
				submitButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.change_password_button }).getResourceId(0, 0));
				submitButton.setOnClickListener(ForgetPasswordActivity.this);
			}else{ 
				submitButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.change_password_button_empty}).getResourceId(0, 0));
			}
		}
	}

	class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			// When the countdown ends the button becomes clickable again and gets its themed
			// background back.
			getCodeButton.setText("请重新获取");
			getCodeButton.setBackgroundDrawable(
					context.getTheme().obtainStyledAttributes(
							new int[] { R.attr.input_msg_attr }).getDrawable(0));
			getCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Runs once a second; with 59500 ms left it shows "59s后重新获取", because integer division
			// drops the fraction.
			getCodeButton.setClickable(false);
			getCodeButton
					.setBackgroundDrawable(context
							.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.message_out_attr }).getDrawable(0));
			getCodeButton.setText(millisUntilFinished / 1000 + "s后重新获取");
		}
	}
	
	// 校验输入后请求验证码
	private void requestVerifyCode() {
		// All three values are re-read and trimmed, replacing what the watchers stored.
		phone = phoneInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		confirmPassword = confirmInput.getText().toString().trim();
		// Checks stop at the first failure and show its toast; no code is needed before requesting
		// one.
		if (!AppUtils.isPhoneNumber(phone)) {
			ToastUtil.showToast(ForgetPasswordActivity.this, "请输入正确的手机号");
		}else if (password.equals("")) {
				ToastUtil.showToast(this, "密码不能为空");
		}else if (!InputValidator.isPasswordLengthValid(password)) {
			ToastUtil.showToast(ForgetPasswordActivity.this, "密码必须为6-15个字符");
		}else if(!InputValidator.isPasswordFormatValid(password)){
			ToastUtil.showToast(ForgetPasswordActivity.this, "密码应由数字、字母、下划线组成");
		}else if(!confirmPassword.equals(password)){
			ToastUtil.showToast(ForgetPasswordActivity.this, "两次输入的密码不一致");
		}else{
			sendVerifyCodeRequest(phone);
		}
	}
	
	//请求验证码
	private void sendVerifyCodeRequest(final String username){
		showLoading();
		AccountRequestBuilder forgetPasswordUtil=new AccountRequestBuilder();
		RequestParams requestParams = forgetPasswordUtil.buildVerifyCodeRequest(username);
		Log.i("requestParams", "=="+requestParams.toString());
		HttpClient.send(requestParams, new HttpClient.ResponseCallback() {
			
			private String errorMessage;
			@Override
			public void onSuccess(JSONObject result) {
				Log.i("getCode", "code content===="+result.toString());
				// "success" decides the outcome; "message", when present, is shown only on
				// failure.
				JSONObject jsonObject=new JSONObject(result);
				boolean success=jsonObject.getBoolean("success");
				if(jsonObject.containsKey("message")){
					errorMessage=jsonObject.getString("message");
				}
				
				if(success){
					// Sixty seconds with one tick per second; onTick keeps the button unclickable
					// until onFinish.
					countDownTimer = new CodeCountDownTimer(60000, 1000);
					countDownTimer.start();
					ToastUtil.showToast(context, "验证码已发送");
				}else{
					if(errorMessage!=null){
						ToastUtil.showToast(context, errorMessage);
					}
				}
			}
			
			@Override
			public void onFailure(String msg) {
				hideLoading();
				ToastUtil.showToast(context, msg);
			}
			
			@Override
			public void onFinish() {
				hideLoading();
			}
		});
	}
	
	//提交新密码
	private void submitNewPassword() {
		// Runs the same checks as requestVerifyCode on freshly trimmed input, then also requires a
		// non-empty code.
		phone = phoneInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		confirmPassword = confirmInput.getText().toString().trim();
		code = codeInput.getText().toString().trim();
		if (!AppUtils.isPhoneNumber(phone)) {
			ToastUtil.showToast(ForgetPasswordActivity.this, "请输入正确的手机号");
		}else if (password.equals("")) {
				ToastUtil.showToast(this, "密码不能为空");
		}else if (!InputValidator.isPasswordLengthValid(password)) {
			ToastUtil.showToast(ForgetPasswordActivity.this, "密码必须为6-15个字符");
		}else if(!InputValidator.isPasswordFormatValid(password)){
			ToastUtil.showToast(ForgetPasswordActivity.this, "密码应由数字、字母、下划线组成");
		}else if(!confirmPassword.equals(password)){
			ToastUtil.showToast(ForgetPasswordActivity.this, "密码不一致");
		}else if (code.equals("")) {
			ToastUtil.showToast(ForgetPasswordActivity.this, "验证码不能为空");
		} else{
			// confirmPassword is sent to the server alongside password.
			sendPasswordResetRequest(phone, password, confirmPassword, code);
		}
	}
	
	private void sendPasswordResetRequest(String username,String password,String repeatPassword,String smsCode){
		showLoading();
		AccountRequestBuilder forgetPasswordUtil=new AccountRequestBuilder();
		RequestParams requestParams = forgetPasswordUtil.buildResetPasswordRequest(username, password, repeatPassword, smsCode);
		HttpClient.send(requestParams, new HttpClient.ResponseCallback() {
			
			private String errorMessage;

			@Override
			public void onSuccess(JSONObject result) {
				Log.i("getCode", "sendForgetPasswordRequest===="+result.toString());
				JSONObject jsonObject=new JSONObject(result);
				boolean success=jsonObject.getBoolean("success");
				if(jsonObject.containsKey("message")){
					errorMessage=jsonObject.getString("message");
				}
				// On success the screen closes after the toast; otherwise the server's message, if
				// there is one, is shown and the user stays on the screen.
				if(success){
					ToastUtil.showToast(context, "密码设置成功，请登录");
					finish();
				}else{
					if(errorMessage!=null){
						ToastUtil.showToast(context, errorMessage);
					}
				}
				
				
			}
			
			@Override
			public void onFailure(String msg) {
				hideLoading();
				ToastUtil.showToast(context, msg);
			}
			
			@Override
			public void onFinish() {
				hideLoading();
			}
		});
	}
}
