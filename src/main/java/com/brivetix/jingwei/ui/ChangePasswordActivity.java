/*
 * Lets a logged-in user change their password by entering the old password, a new one and a
 * confirmation. A watcher on each of the three inputs records its text and enables the commit
 * button, with a theme-resolved image, once all three are non-empty. Submitting trims all three,
 * validates them in a fixed order and stops at the first failure with a toast. Valid input is sent
 * with the stored login token; a successful reply closes the screen, otherwise the server's
 * message, if any, is shown.
 */
package com.brivetix.jingwei.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.request.HeadImgRequestBuilder;
import com.brivetix.jingwei.explore.http.HttpClient.ResponseCallback;
import com.brivetix.jingwei.util.InputValidator;
import com.calbedor.bj.zxs.utils.ToastUtil;

public class ChangePasswordActivity extends BaseActivity implements OnClickListener {
	private Context context;

	private ImageView backButton;
	private AutoCompleteTextView oldPasswordInput;
	private AutoCompleteTextView newPasswordInput;
	private AutoCompleteTextView confirmPasswordInput;
	private ImageView commitButton;
	
	/**
	 * Read from preferences once in initViews and passed with the change request.
	 */
	private String token;
	/**
	 * These three fields are written with raw text by the watchers and overwritten with trimmed
	 * text in submitPasswords before validation.
	 */
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		context = this;
		initViews();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		token = PreferenceUtil.getString(context, "REGISTERLOGIN", "Token");
		backButton = (ImageView) findViewById(R.id.change_pw_back);
		backButton.setOnClickListener(this);
		// The commit button has no listener until a watcher sees all three inputs filled.
		commitButton = (ImageView) findViewById(R.id.bt_change_pw_commit);
		oldPasswordInput = (AutoCompleteTextView) findViewById(R.id.input_old_password);
		// Each input gets its own watcher, which compares its stored input against these fields to
		// know which value to update.
		oldPasswordInput.addTextChangedListener(new PasswordTextWatcher(oldPasswordInput));
		newPasswordInput = (AutoCompleteTextView) findViewById(R.id.new_password);
		newPasswordInput.addTextChangedListener(new PasswordTextWatcher(newPasswordInput));
		confirmPasswordInput = (AutoCompleteTextView) findViewById(R.id.confirm_password);
		confirmPasswordInput.addTextChangedListener(new PasswordTextWatcher(confirmPasswordInput));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_pw_back:
			finish();
			break;
		case R.id.bt_change_pw_commit:
			submitPasswords();
			break;
		default:
			break;
		}
	}

	/**
	 * 验证密码
	 */
	private void submitPasswords() {
		oldPassword = oldPasswordInput.getText().toString().trim();
		newPassword = newPasswordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();
		// Checks run top to bottom and only the first failure is reported: old empty, old format,
		// new empty, new length, new format, then the confirmation match. For example, with old ""
		// and new "" only the empty-old-password toast appears.
		if (oldPassword.equals("")) {
			ToastUtil.showToast(this, "原密码不能为空");
		} else if (!InputValidator.isPasswordFormatValid(oldPassword)) {
			ToastUtil.showToast(this, "原密码不正确");
		} else if (newPassword.equals("")) {
			ToastUtil.showToast(this, "新密码不能为空");
		} else if (!InputValidator.isPasswordLengthValid(newPassword)) {
			ToastUtil.showToast(this, "密码必须为6-15个字符");
		} else if (!InputValidator.isPasswordFormatValid(newPassword)) {
			ToastUtil.showToast(this, "密码应由数字、字母、下划线组成");
		} else {
			// The comparison is exact and case sensitive after trimming, so "Abc123" and "abc123"
			// do not match.
			if (confirmPassword.equals(newPassword)) {
				// The confirmation is sent as well, though at this point it equals the new
				// password.
				requestPasswordChange(token, oldPassword, newPassword, confirmPassword);
			} else {
				ToastUtil.showToast(context, "两次输入的密码不一致");
			}
		}
	}
	
	/**
	 * 修改密码
	 */
	private void requestPasswordChange(String token, String oldPassword, String newPassword, String confirmPassword) {
		showLoading();
		HttpClient.request(new HeadImgRequestBuilder().buildChangePassword(token, oldPassword, newPassword, confirmPassword), new HttpClient.ResponseCallback() {

			// Null until a reply carries a "message" key; a failed reply without one shows no
			// toast.
			private String message;
			
			@Override
			public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
				com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject(jsonObject);
				boolean success = json.getBoolean("success");
				if (json.containsKey("message") == true) {
					message = json.getString("message");
				}
				// On success only a fixed toast is shown and the activity finishes; nothing is
				// stored locally.
				if (success) {
					ToastUtil.showToast(context, "密码修改成功");
					finish();
				} else if (message != null) {
					ToastUtil.showToast(context, message);
				}
			}

			@Override
			public void onFailure(String errMsg) {
				// Both this and onFinish hide the loading indicator shown before the request.
				hideLoading();
				ToastUtil.showToast(context, errMsg);
			}

			@Override
			public void onFinish() {
				hideLoading();
			}
		});
	}

	/*
	 * 输入框监视
	 */
	public class PasswordTextWatcher implements TextWatcher {
		private AutoCompleteTextView editText = null;

		public PasswordTextWatcher(AutoCompleteTextView et) {
			this.editText = et;
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable editable) {
			// Identity comparison picks which of the three fields this watcher updates.
			if (editText == oldPasswordInput) {
				oldPassword = editable.toString();
			} else if (editText == newPasswordInput) {
				newPassword = editable.toString();
			} else if (editText == confirmPasswordInput) {
				confirmPassword = editable.toString();
			}
			// Example: old "a", new "", confirm "b" gives the empty-style image; once new becomes
			// "c" the full-style image is set and the click listener attached. The check uses
			// untrimmed text, so spaces alone enable the button and submitPasswords then catches
			// them.
			if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
				int resId_bt_register = 0;
				TypedArray a_bt_register = getTheme().obtainStyledAttributes(
						new int[] { R.attr.change_password_button_empty });
				resId_bt_register = a_bt_register.getResourceId(0, 0);
				commitButton.setImageResource(resId_bt_register);
			} else {
				// The listener is set only in this branch; the empty branch only changes the
				// image.
				commitButton.setOnClickListener(ChangePasswordActivity.this);
				int resId_bt_register1 = 0;
				TypedArray a_bt_register1 = getTheme().obtainStyledAttributes(
						new int[] { R.attr.change_password_button });
				resId_bt_register1 = a_bt_register1.getResourceId(0, 0);
				commitButton.setImageResource(resId_bt_register1);
			}
		}
	}
}
