/*
 * Runs a feedback form where two text watchers keep adviceText and contactName current and swap
 * the submit icon, and the submit click checks the text and posts it. buildParams gathers app,
 * device and network details, appendParams turns them into a URL-encoded query string, and
 * postAdvice sends that through xUtils. The submitting flag is set before the request and cleared
 * in onFinished, so repeat taps during a request do nothing. A successful post closes the screen.
 */
package com.brivetix.jingwei.ui;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.util.ApiUrls;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdviceResponseActivity extends BaseActivity{
	private static final String TAG = "AdviceResponseActivity";
	private ImageView backButton;
	private ImageView submitButton;
	private EditText adviceContentEdit,phoneEdit;
	/**
	 * Both stay null until their field is first edited. With a null contactName, URLEncoder.encode
	 * throws, the catch keeps the null, and the query gets contactName=null.
	 */
	private String adviceText,contactName;
	public Boolean submitting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice_response);
		initViews();
	}

	private void initViews() {
		adviceContentEdit = (EditText) findViewById(R.id.advice_content);
		adviceContentEdit.addTextChangedListener(adviceTextWatcher);
		phoneEdit = (EditText) findViewById(R.id.advicer_phone);
		phoneEdit.addTextChangedListener(phoneTextWatcher);
		submitButton = (ImageView) findViewById(R.id.advice_submite);
		submitButton.setOnClickListener(new SubmitClickListener());
		backButton = (ImageView) findViewById(R.id.backButton);
		// The back button shares SubmitClickListener, and onClick tells the two buttons apart by
		// view id.
		backButton.setOnClickListener(new SubmitClickListener());

	}
	private TextWatcher adviceTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			adviceText = s.toString();
			// Only emptiness is checked, so text made only of spaces still shows the active icon
			// and passes the submit check.
			if (!TextUtils.isEmpty(adviceText)) {
				submitButton.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.advice_button}).getDrawable(0));
			} else {
				submitButton.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.advice_button_empty}).getDrawable(0));
			}
		}
	};
	private TextWatcher phoneTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Reads the field directly rather than s; both hold the same text here.
			contactName = phoneEdit.getText().toString();
		}
	};
	class SubmitClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.advice_submite:
					// Ignores taps while a request is in flight. An empty message shows a prompt
					// and sends nothing.
					if (!submitting) {
						if (TextUtils.isEmpty(adviceText)) {
							ToastUtil.showToast(AdviceResponseActivity.this, "请输入反馈内容");
						} else {
							showLoading();
							postAdvice(ApiUrls.ADVICE_URL, buildParams(adviceText,contactName));
						}
					}
					break;
				case R.id.backButton:
					finish();
					break;
			}
		}
	}

	private HashMap<String, String> buildParams(String message, String contactName) {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// getDeviceId needs the READ_PHONE_STATE permission.
		String deviceId = tm.getDeviceId();
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("appName", "jingwei_android");
		paramMap.put("channel", "jingwei");
		paramMap.put("version", AppUtils.getAppVersion(AdviceResponseActivity.this));
		paramMap.put("deviceId", deviceId);
		paramMap.put("sysModel", android.os.Build.MODEL);
		paramMap.put("sysVersion", android.os.Build.VERSION.RELEASE);
		paramMap.put("language", Locale.getDefault().getLanguage());
		// Joins the width and height of the default display in pixels with an asterisk, so a 1080
		// by 1920 display gives "1080*1920".
		paramMap.put("deviceScreen", getWindowManager().getDefaultDisplay().getWidth() + "*" + getWindowManager().getDefaultDisplay().getHeight());
		String netType = null;
		// getNetworkType is called again for each test, and a result outside 0 to 3 leaves netType
		// null.
		if (NetworkUtils.getNetworkType(this) == 0) {
			netType = "没有网络";
		} else if (1 == NetworkUtils.getNetworkType(this)) {
			netType = "WIFI网络";
		} else if (2 == NetworkUtils.getNetworkType(this)) {
			netType = "WAP网络";
		} else if (3 == NetworkUtils.getNetworkType(this)) {
			netType = "NET网络";
		}
		paramMap.put("netType", netType);
		paramMap.put("message", message);
		// f_catid "2" and sourceid "9" are fixed values sent with every request.
		paramMap.put("f_catid", "2");
		paramMap.put("contactName", contactName);
		paramMap.put("sourceid", "9");
		Log.e("test", "paramMap===" + paramMap.toString());
		return paramMap;
	}

	/**
	 * Appends each entry as key=value, using '?' for the first and '&' once the URL already holds
	 * a '?'. HashMap gives no set order. Values are UTF-8 URL-encoded but keys are not, so base B
	 * with message "a b" becomes B?message=a+b.
	 */
	public String appendParams(String url, HashMap<String, String> headers) {
		if (headers != null) {
			for (String s : headers.keySet()) {
				String value = headers.get(s);

				try {
					value = URLEncoder.encode(headers.get(s), "utf-8");
				} catch (Exception ex) {
					// If encoding fails, the raw value is used with its spaces removed.
					if (value != null) {
						value = value.replaceAll(" ", "");
					}
					ex.printStackTrace();
				}
				if (url.indexOf("?") > 0) {
					url = url + "&" + s + "=" + value;
				} else {
					url = url + "?" + s + "=" + value;
				}
			}
		}
		return url;
	}

	/**
	 * All data travels in the query string of this POST, and the connect timeout is 20000 ms (20
	 * s).
	 */
	public void postAdvice(String httpurl, HashMap<String, String> params) {
		submitting = true;
		String URL = appendParams(httpurl, params);
		RequestParams requestParams = new RequestParams(URL);
		requestParams.setConnectTimeout(20000);
		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// Any successful response counts as success, whatever its body says.
				Toast.makeText(AdviceResponseActivity.this, "意见反馈成功", Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// The screen stays open so the user can try again.
				Toast.makeText(AdviceResponseActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
				// Runs after success, error or cancel, so the flag is cleared and the loading view
				// is hidden on every path.
				submitting = false;
				hideLoading();
			}
		});
	}
}
