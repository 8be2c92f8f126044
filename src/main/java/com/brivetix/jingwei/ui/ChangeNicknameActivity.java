/*
 * Lets the user change their display nickname and submit it to the server. The watcher on the
 * input copies its text into the nickname field and swaps the commit button's image from the
 * current theme, attaching the click handler once the text is non-empty. Submitting trims the
 * text, rejects an empty result with a toast, and otherwise sends the change with the stored login
 * token. On a successful reply the name returned by the server is broadcast on EventBus, saved to
 * preferences, and the screen closes. The activity registers on EventBus in onCreate and
 * unregisters in onDestroy.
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
import com.brivetix.jingwei.util.PreferenceUtil;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.request.HeadImgRequestBuilder;
import com.brivetix.jingwei.entity.NickNameBean;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.brivetix.jingwei.explore.http.HttpClient.ResponseCallback;
import com.calbedor.bj.zxs.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeNicknameActivity extends BaseActivity implements OnClickListener {
	/**
	 * Holds this activity so the anonymous callback and the watcher can show toasts and read
	 * preferences through it.
	 */
	private Context context;

	private ImageView backButton;
	private AutoCompleteTextView nicknameInput;
	private ImageView commitButton;
	
	/**
	 * Login token read once in initViews and sent with every nickname change request.
	 */
	private String token;
	/**
	 * Shared by the watcher, which stores the raw text, and submitNickname, which overwrites it
	 * with the trimmed text.
	 */
	private String nickname;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_nickname);
		context = this;
		// Pairs with the unregister in onDestroy; EventBus only accepts the registration because
		// this class has a Subscribe method.
		EventBus.getDefault().register(this);
		initViews();
	}

	@Subscribe
	public void onEventMainThread(NickNameBean event) {

	}

	/**
	 * 初始化
	 */
	private void initViews() {
		token = PreferenceUtil.getString(context, "REGISTERLOGIN", "Token");
		backButton = (ImageView) findViewById(R.id.change_nickname_back);
		backButton.setOnClickListener(this);
		nicknameInput = (AutoCompleteTextView) findViewById(R.id.input_change_phone);
		nicknameInput.addTextChangedListener(new NicknameTextWatcher(nicknameInput));
		// The commit button gets no click listener here; the watcher adds it when the input first
		// becomes non-empty.
		commitButton = (ImageView) findViewById(R.id.bt_set_commit);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_nickname_back:
			finish();
			break;
		case R.id.bt_set_commit:
			submitNickname();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 判断输入的昵称
	 */
	private void submitNickname() {
		// Trimming makes input of only spaces count as empty, for example "  " becomes "" and
		// shows the toast.
		nickname = nicknameInput.getText().toString().trim();
		if (nickname.equals("")) {
			ToastUtil.showToast(context, "昵称不能为空");
		} else {
			requestNicknameChange(nickname, token);
		}
	}
	
	/**
	 * 修改昵称
	 */
	private void requestNicknameChange(String nickname, String token) {
		showLoading();
		HttpClient.request(new HeadImgRequestBuilder().buildChangeNickname(nickname, token), new HttpClient.ResponseCallback() {

			// Stays null unless the reply carries a "message" key, so a failed reply without one
			// shows nothing.
			private String message;
			
			@Override
			public void onFinish() {
				hideLoading();
			}

			@Override
			public void onFailure(String errMsg) {
				hideLoading();
				ToastUtil.showToast(context, errMsg);
			}

			@Override
			public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
				// Copies the reply into a new object before reading success, message and data from
				// it.
				com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject(jsonObject);
				boolean success = json.getBoolean("success");
				if (json.containsKey("message") == true) {
					message = json.getString("message");
				}
				com.alibaba.fastjson.JSONObject data = json.getJSONObject("data");
				if (!TextUtils.isEmpty(jsonObject.toString())) {
					// On success the nickname comes from the server's data object rather than the
					// local input, so the broadcast and saved value is whatever the server
					// returned.
					if (success) {
						String nickName = data.getString("nickName");
						NickNameBean event = new NickNameBean();
						// Subscribers receive state 2 together with the new name.
						event.setState(2);
						event.setNickName(nickName);
						EventBus.getDefault().post(event);
						// Stored under the NickName key, so later reads of that preference see the
						// new name.
						saveNicknameLocally(nickName);

						ToastUtil.showToast(context, "修改成功");
						finish();
					} else if (message != null) {
						ToastUtil.showToast(context, message);
					}
				}
			}
		});
	}
	
	/**
	 * 保存昵称
	 */
	private void saveNicknameLocally(String nickname) {
		PreferenceUtil.putString(context, "NickName", nickname);
	}
	
	/**
	 * 一旦有输入框发生改变，就会进行判断按钮可点击状态
	 */
	public class NicknameTextWatcher implements TextWatcher {
		private AutoCompleteTextView editText = null;

		public NicknameTextWatcher(AutoCompleteTextView et) {
			this.editText = et;
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable editable) {
			if (editText == nicknameInput) {
				nickname = editable.toString();
			}
			// Non-empty text picks the submit-style image and sets this activity as the click
			// handler; empty text picks the empty-style image. Both images are resolved through
			// theme attributes, so each theme can supply its own drawable.
			if (!TextUtils.isEmpty(nickname)) {
				int resId_bt_register1 = 0;
				TypedArray a_bt_register1 = getTheme().obtainStyledAttributes(new int[] { R.attr.bt_change_nickname_submit1_attr });
				resId_bt_register1 = a_bt_register1.getResourceId(0, 0);
				commitButton.setImageResource(resId_bt_register1);
				commitButton.setOnClickListener(ChangeNicknameActivity.this);
			} else {
				int resId_bt_register = 0;
				TypedArray a_bt_register = getTheme().obtainStyledAttributes(new int[] { R.attr.bt_change_nickname_submit1_attr_empty });
				resId_bt_register = a_bt_register.getResourceId(0, 0);
				commitButton.setImageResource(resId_bt_register);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the registration made in onCreate, so EventBus no longer holds this finished
		// activity.
		EventBus.getDefault().unregister(this);
	}
}
