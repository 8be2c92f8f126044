/*
 * Second step of password recovery. It takes the user name from the launching Intent's "userName"
 * extra, checks the verification code and the two new passwords, and posts them to the
 * forget-password endpoint. On success it hides the form, shows the success layout, and after
 * three seconds finishes and opens UserLoginActivity. onResume puts the form back each time the
 * screen returns to the foreground. The annotated view fields are filled only by ViewUtils.inject,
 * which must run after setContentView.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.ClearEditText;

import java.util.Timer;

import org.xutils.http.RequestParams;

import app.base.BaseActivity;

/**
 * @Description 用户忘记密码进行第二步输入新密码界面
 */

public class UserFindPasswordTwoActivity extends BaseActivity {
	/**
	 * Each annotated field stays null until ViewUtils.inject runs in onCreate.
	 */
	@ViewInject(R.id.ll_cet_checkcode)
	LinearLayout checkCodeLayout;

	@ViewInject(R.id.ll_cet_new_psw)
	LinearLayout newPswLayout;

	@ViewInject(R.id.ll_cet_new_psw_2)
	LinearLayout confirmPswLayout;

	@ViewInject(R.id.btn_change_psw)
	Button changeButton;

	@ViewInject(R.id.rl_find_success)
	RelativeLayout successLayout;

	@ViewInject(R.id.cet_forget_checkcode)
	ClearEditText checkCodeEdit;

	@ViewInject(R.id.cet_forget_new_psw)
	ClearEditText newPswEdit;

	@ViewInject(R.id.cet_forget_new_psw_2)
	ClearEditText confirmPswEdit;

	@ViewInject(R.id.tv_warn_lines)
	TextView warnLines;

	//为了跳转的时候做的上下文设置
	private Context context;

	/**
	 * Null if the launching Intent carries no "userName" extra.
	 */
	private String userName;//用户输入的用户名
	private String checkCode;//用户输入的验证码
	private String newPassword;//用户第一次输入的密码
	private String confirmPassword;//用户第二次输入的密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_activity_find_password_two);

		if (app.isLoggedIn()){
			//非日间模式

			StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_bg_night);
			StatusBarUtil.clearDarkMode(getWindow());
		}else {
			StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_mine_bg);
			StatusBarUtil.setDarkMode(getWindow());
		}

		//使用注解的方式，绑定控件
		ViewUtils.inject(this);

		//设置输入类型为电话号码键盘
		checkCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		context = this;

		loadUserName();
	}

	private void loadUserName(){
		userName = getIntent().getStringExtra("userName");
	}

	public void backClick(View view){
		onBackPressed();
	}

	public void onChangePsdClick(View v){
		//隐藏键盘
		hideKeyboard();
		checkCode = checkCodeEdit.getText().toString().trim();
		newPassword = newPswEdit.getText().toString().trim();
		confirmPassword = confirmPswEdit.getText().toString().trim();

		// Checks in order: code empty, code length exactly 6, passwords empty, each password 6 to
		// 20 characters, then equality. Example: code "12345" stops at the incorrect-code message.
		if (checkCode.length() == 0 || checkCode.length() == 0){
			ToastUtil.showToast("验证码不能为空");
		}else if (checkCode.length() != 6){
			ToastUtil.showToast("验证码不正确");
		}else {
			if (newPassword.length() == 0 || confirmPassword.length() == 0){
				ToastUtil.showToast("密码不能为空");
			}else {
				// The bounds are inclusive (6 and 20 pass). A 5-character password is rejected
				// here, although the change-password screen accepts 5.
				if (newPassword.length() > 20 || newPassword.length() < 6){
					ToastUtil.showToast("密码为6到20位字符");
				}else {
					if (confirmPassword.length() > 20 || confirmPassword.length() < 6){
						ToastUtil.showToast("密码为6到20位字符");
					}else {
						if (!newPassword.equals(confirmPassword)){
							ToastUtil.showToast("两次密码输入不一致");
						}else {

							RequestParams params = new RequestParams();
							params.addBodyParameter("userName",userName);
							params.addBodyParameter("checkCode",checkCode);
							// Passwords are encrypted through AppUtils.encryptPassword before
							// sending.
							params.addBodyParameter("password", AppUtils.encryptPassword(newPassword));
							params.addBodyParameter("password2",AppUtils.encryptPassword(confirmPassword));

							HttpClient.request(params, "https://user.newsapp.example/ucenter/api/user/forgetpwd", new HttpClient.ResponseCallback() {
								@Override
								public void onSuccess(JSONObject jsonObject) {
									if (jsonObject.getString("success").equals("true")){
										warnLines.setVisibility(View.GONE);
										checkCodeLayout.setVisibility(View.GONE);
										newPswLayout.setVisibility(View.GONE);
										confirmPswLayout.setVisibility(View.GONE);
										changeButton.setVisibility(View.GONE);
										successLayout.setVisibility(View.VISIBLE);

										// The Timer runs the task once, 3000 ms after scheduling;
										// it closes this screen and starts the login screen using
										// the saved context.
										java.util.TimerTask task = new java.util.TimerTask() {
											@Override
											public void run() {
												finish();
												startActivity(new Intent(context,UserLoginActivity.class));
											}
										};
										Timer timer = new Timer();
										timer.schedule(task, 3000);
										// The toast shows at once, while the success layout stays
										// up until the timer fires.
										Toast.makeText(UserFindPasswordTwoActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
									}else {
										Toast.makeText(UserFindPasswordTwoActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void onFailure(String s) {
									Toast.makeText(UserFindPasswordTwoActivity.this,"网络连接失败,请检查网络设置",Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onFinish() {

								}
							});
						}
					}
				}
			}
		}
	}


	/**
	 * Also runs right after onCreate, so the form is visible and the success layout hidden on
	 * first display whatever the layout's defaults are.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		warnLines.setVisibility(View.VISIBLE);
		checkCodeLayout.setVisibility(View.VISIBLE);
		newPswLayout.setVisibility(View.VISIBLE);
		confirmPswLayout.setVisibility(View.VISIBLE);
		changeButton.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
	}

	private void hideKeyboard(){
		//获取当前焦点的view，得到对应View的输入法管理
		final View view = getCurrentFocus();
		if (view != null){
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),0);
		}
	}
}
