/*
 * Runs the sign-in screen, which switches between a phone-and-password login panel and an SMS-code
 * registration panel. Registration validates input, sends the code request, then registers and
 * immediately calls requestLogin with the same phone and password. Third-party login goes from a
 * tab click through shareApi.getPlatformInfo to authListener and then thirdPartyLogin. Every
 * successful login writes its results through PreferenceUtil, posts a NickNameBean on EventBus and
 * finishes the activity. The text fields are mirrored into fields by InputWatcher, which enables
 * the submit images, so initViews must run in onCreate before any click or text event arrives.
 */
package com.brivetix.jingwei.ui;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.brivetix.jingwei.request.HeadImgRequestBuilder;
import com.brivetix.jingwei.entity.NickNameBean;
import com.brivetix.jingwei.util.CodeGenerator;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.brivetix.jingwei.util.InputValidator;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * Acts as the single click listener for every tab, link and submit control; onClick dispatches on
 * the view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{



	private static final String[] DEMO_ACCOUNTS=new String[]{"foo@example.com:hello","bar@example.com:world"};
	
	private LinearLayout loginLayout;  
	private LinearLayout registerLayout;
	
	private Button loginButton;  
	private Button registerButton;
	private Button getCodeButton;
	
	private AutoCompleteTextView loginPhoneInput;// 登录用户名
	private AutoCompleteTextView loginPasswordInput;// 登录密码
	
	/**
	 * Written both by InputWatcher on every keystroke and by attemptLogin when submitting; the
	 * watcher copy only drives the submit image state.
	 */
	private String loginPhone;
	private String loginPassword;
	private String userName;
	private String nickName;
	
	//注册
	private AutoCompleteTextView registerPhoneInput;
	private AutoCompleteTextView registerPasswordInput;
	private AutoCompleteTextView registerCodeInput;
	
	/**
	 * Seeded from preferences in initViews before the user types, then overwritten by InputWatcher
	 * and attemptRegister.
	 */
	private String registerPhone;
	private String registerPassword;
	private String registerCode;
	
	
	/**
	 * Only requestVerificationCode uses these, to validate the registration fields before
	 * requesting an SMS code.
	 */
	private String codePhone;
	private String codePassword;
	
	public static final int REQUEST_CODE = 5;
	/**
	 * Read from the "regist" intent extra; a value of 1 opens the screen on the registration
	 * panel, and any other value, including a missing extra (0), keeps the login panel.
	 */
	private int registerFlag;
	private ImageView backButton;
	private ImageView loginSubmitImage;
	private ImageView registerSubmitImage;
	private LinearLayout forgetPasswordLayout;
	private Context context;
	/**
	 * A new timer is created on each successful SMS request; onDestroy cancels only the most
	 * recent one.
	 */
	private CodeCountDownTimer codeTimer;
	private String savedToken;
	/**
	 * Replaced at the start of every thirdPartyLogin call and posted on EventBus once the server
	 * reports success.
	 */
	private NickNameBean nickNameBean;
	private TextView weixinView,qqView,weiboView;
	private UMShareAPI shareApi =null;


	private SHARE_MEDIA sharePlatform =null;

	/**
	 * Maps each platform's profile data onto thirdPartyLogin: WEIXIN sends openid with type
	 * "wechat" and loginType 2, SINA sends id with "weibo" and 1, QQ sends openid with "qq" and 3.
	 * The "type" preference is written before the server request, so it changes even if the server
	 * login later fails.
	 */
	private UMAuthListener authListener =new UMAuthListener() {


		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data)
		{


			// A null profile map, or a platform outside these three, ends the flow silently and no
			// request is sent.
			if(data!=null){

				if(platform.equals(SHARE_MEDIA.WEIXIN)){
					String nickName = data.get("screen_name");

					String headImgUrl=data.get("profile_image_url");

					String openid = data.get("openid");//微博没有
					PreferenceUtil.putString(context, "type", "wechat");
					thirdPartyLogin(openid,"wechat",nickName,headImgUrl,2);
				}else if(platform.equals(SHARE_MEDIA.SINA)){
					String nickName = data.get("screen_name");
					String headImgUrrl = data.get("profile_image_url");
					String id = data.get("id");
					PreferenceUtil.putString(context, "type", "weibo");

					thirdPartyLogin(id,"weibo",nickName,headImgUrrl,1);

				}else if(platform.equals(SHARE_MEDIA.QQ)){
					String nickName = data.get("screen_name");
					String headImgUrl=data.get("profile_image_url");

					String openid = data.get("openid");//微博没有
					PreferenceUtil.putString(context, "type","qq");

					thirdPartyLogin(openid,"qq",nickName,headImgUrl,3);
				}
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t)
		{
			// No loading indicator is shown before getPlatformInfo, so neither this path nor
			// onCancel has one to hide.
			ToastUtil.showToast(context,"获取失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
		}
	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login2);
		// EventBus refuses to register a class with no @Subscribe method, and onEventMainThread
		// satisfies that; the registration is undone in onDestroy.
		EventBus.getDefault().register(this);
		// Assigned before initViews because the listeners and toasts created there read context.
		context=this;
		initViews();
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK finishes its authorisation only when the activity result is forwarded to
		// it; it then calls authListener. This depends on shareApi having been set in initViews.
		shareApi.onActivityResult(requestCode, resultCode, data);
	}


	private void initViews() {

		// These reads use the three-argument form with the "REGISTERLOGIN" group, while the save
		// helpers below use the two-argument form.
		registerPhone=PreferenceUtil.getString(this,"REGISTERLOGIN","RegisterPhone");
		registerPassword=PreferenceUtil.getString(this,"REGISTERLOGIN","RegisterPassword");
		savedToken = PreferenceUtil.getString(context, "REGISTERLOGIN", "Token");

		shareApi =UMShareAPI.get(this);

		backButton =(ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);

		loginButton =(Button) findViewById(R.id.bt_login);
		loginButton.setOnClickListener(this);

		registerButton =(Button) findViewById(R.id.bt_register);
		registerButton.setOnClickListener(this);

		loginLayout =(LinearLayout) findViewById(R.id.ll_login);
		registerLayout =(LinearLayout)findViewById(R.id.ll_register);

		// No click listener is attached here; InputWatcher attaches it once both login fields are
		// non-empty, so taps before that do nothing.
		loginSubmitImage =(ImageView) findViewById(R.id.login_button);

		loginPhoneInput =(AutoCompleteTextView) findViewById(R.id.login_input_phone);
		loginPhoneInput.addTextChangedListener(new InputWatcher(loginPhoneInput));

		loginPasswordInput =(AutoCompleteTextView) findViewById(R.id.login_input_password);
		loginPasswordInput.addTextChangedListener(new InputWatcher(loginPasswordInput));

		forgetPasswordLayout =(LinearLayout) findViewById(R.id.bt_forget_password);
		forgetPasswordLayout.setOnClickListener(this);
		//注册
		registerPhoneInput =(AutoCompleteTextView)findViewById(R.id.input_register_phone);
		registerPhoneInput.addTextChangedListener(new InputWatcher(registerPhoneInput));

		registerPasswordInput =(AutoCompleteTextView) findViewById(R.id.input_register_password);
		registerPasswordInput.addTextChangedListener(new InputWatcher(registerPasswordInput));

		registerCodeInput =(AutoCompleteTextView)findViewById(R.id.et_input_msg_code);
		registerCodeInput.addTextChangedListener(new InputWatcher(registerCodeInput));

		getCodeButton =(Button) findViewById(R.id.bt_get_msg_code);
		getCodeButton.setOnClickListener(this);

		// As with loginSubmitImage, InputWatcher attaches the listener once phone, password and
		// code are all non-empty.
		registerSubmitImage =(ImageView) findViewById(R.id.bt_register_commit);

		weixinView =(TextView) findViewById(R.id.tv_weixin);
		weixinView.setOnClickListener(this);

		qqView =(TextView)findViewById(R.id.tv_qq);
		qqView.setOnClickListener(this);

		weiboView =(TextView) findViewById(R.id.tv_weibo);
		weiboView.setOnClickListener(this);



		registerFlag = getIntent().getIntExtra("regist",0);

		if(registerFlag == 1)
		{
			loginLayout.setVisibility(View.GONE);
			registerLayout.setVisibility(View.VISIBLE);
			// The active tab has its background cleared and the inactive tab gets the themed
			// login_button_attr drawable; the bt_login and bt_register cases in onClick apply the
			// same rule.
			registerButton.setBackgroundResource(0);
			loginButton.setBackgroundDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr
					.login_button_attr}).getDrawable(0));
		}



	}

	@Override
	public void onClick(View v) {
		// Only the forget-password case uses this intent.
		Intent intent = new Intent();
		switch (v.getId())
		{
			case R.id.iv_back:
				finish();

				break;
			case R.id.bt_get_msg_code:

				requestVerificationCode();

				break;
			case R.id.bt_login:

				loginLayout.setVisibility(View.VISIBLE);
				registerLayout.setVisibility(View.GONE);
				loginButton.setBackgroundResource(0);
				registerButton.setBackgroundDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr
						.login_button_attr}).getDrawable(0));
				break;
			case R.id.bt_register:
				loginLayout.setVisibility(View.GONE);
				registerLayout.setVisibility(View.VISIBLE);
				registerButton.setBackgroundResource(0);
				loginButton.setBackgroundDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr
						.login_button_attr}).getDrawable(0));
				break;
			case R.id.bt_forget_password:
				intent.setClass(context,ForgetPasswordActivity.class);
				context.startActivity(intent);
				break;
			// These ids only reach onClick after InputWatcher has made the images clickable.
			case R.id.login_button:
				attemptLogin();
				break;
			case R.id.bt_register_commit:

				attemptRegister();

				break;
			case R.id.tv_weixin:

				sharePlatform =SHARE_MEDIA.WEIXIN;
				// The result arrives asynchronously in authListener, often after a return through
				// onActivityResult.
				shareApi.getPlatformInfo(this, sharePlatform, authListener);

				break;

			case R.id.tv_qq:

				sharePlatform =SHARE_MEDIA.QQ;

				shareApi.getPlatformInfo(this, sharePlatform, authListener);

				break;
			case R.id.tv_weibo:
				sharePlatform =SHARE_MEDIA.SINA;

				shareApi.getPlatformInfo(this, sharePlatform, authListener);

				Log.i("zheli1","======16842798");

				break;


			default:
				break;
		}

	}

	/**
	 * Intentionally empty; it exists so that the register call in onCreate is accepted.
	 */
	@Subscribe
	public void onEventMainThread(NickNameBean nickNameBean){
	}





	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// A running countdown would keep ticking on this screen's views after it is gone.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
	}

	/**
	 * 请求验证码
	 */
	private void requestVerificationCode() {
		// Applies the same phone and password checks as attemptRegister, without the code check.
		// Checks run in order, so only the first failure is shown; for example, a valid phone with
		// the password "abc" fails the 6–15 length check and never reaches the format check.
		codePhone = registerPhoneInput.getText().toString().trim();
		codePassword = registerPasswordInput.getText().toString().trim();



		if(!AppUtils.isPhoneNumber(codePhone)){
			ToastUtil.showToast(this,"请输入正确的手机号");
		}else if(codePassword.equals("")){

			ToastUtil.showToast(this,"密码不能为空");
		} else if(!InputValidator.isPasswordLengthValid(codePassword))
		{
			ToastUtil.showToast(this,"密码必须为6-15个字符");
		}else if(!InputValidator.isPasswordFormatValid(codePassword))
		{
			ToastUtil.showToast(this,"密码应由数字、字母、下划线组成");
		}else
		{
			requestSmsCode(codePhone);
		}


	}

	/**
	 * 客户端验证
	 */
	private void attemptRegister() {
		// Values are trimmed, so a password of "  abc123  " is validated and sent as "abc123". The
		// code is only checked for being non-empty; the server judges whether it is correct.
		registerPhone = registerPhoneInput.getText().toString().trim();
		registerPassword = registerPasswordInput.getText().toString().trim();
		registerCode = registerCodeInput.getText().toString().trim();


		if(!AppUtils.isPhoneNumber(registerPhone)){
			ToastUtil.showToast(this,"请输入正确的手机号");
		}
		else if(registerPassword.equals(""))
		{

			ToastUtil.showToast(this,"密码不能为空");
		}else if(!InputValidator.isPasswordLengthValid(registerPassword))
		{
			ToastUtil.showToast(this,"密码必须为6-15个字符");
		}else if(!InputValidator.isPasswordFormatValid(registerPassword))
		{
			ToastUtil.showToast(this,"密码应由数字、字母、下划线组成");
		}else if(registerCode.equals(""))
		{
			ToastUtil.showToast(this,"验证码不能为空");
		}else{
			// Passing false means the follow-up requestLogin after registration does not call
			// showLoading again.
			requestRegister(registerPhone,registerPassword,registerCode,false);

		}
	}
	/**
	 * 客户端验证
	 */
	private void attemptLogin() {

		// Unlike registration, these values are not trimmed, and only the password format is
		// checked, not its length.
		loginPhone = loginPhoneInput.getText().toString();
		loginPassword = loginPasswordInput.getText().toString();
		if(TextUtils.isEmpty(loginPhone)){
			ToastUtil.showToast(context, getString(R.string.error_field_required));
		} else if(!AppUtils.isPhoneNumber(loginPhone)){
			ToastUtil.showToast(context, getString(R.string.error_invalid_email));
		} else if(TextUtils.isEmpty(loginPassword)){
			ToastUtil.showToast(context, getString(R.string.empty_password));
		} else if(!InputValidator.isPasswordFormatValid(loginPassword)){
			ToastUtil.showToast(context, getString(R.string.error_invalid_password));
		} else{
			// true makes requestLogin show the loading indicator, since nothing else has shown it
			// on this path.
			requestLogin(loginPhone, loginPassword, true);

		}


	}
	/**
	 *处理登录请求
	 */
	private void requestLogin(final String phone, final String password
			, final boolean isAutoLogin)
	{

		// showLoading depends on the flag, but onFinish and onFailure call hideLoading
		// unconditionally.
		if (isAutoLogin) {
			showLoading();
		}

		HttpClient.send(new HeadImgRequestBuilder().loginParams(phone,password) ,new HttpClient.ResponseCallback() {

			// Set only inside onSuccess, so onFailure can show it only if this same callback
			// object had already parsed a response; otherwise a failure shows no message, and info
			// is not displayed.
			private String message;

			@Override
			public void onFinish() {

				hideLoading();
			}

			@Override
			public void onFailure(String info) {
				hideLoading();
				if(message!=null){
					ToastUtil.showToast(context,message);
				}
			}

			@Override
			public void onSuccess(JSONObject jsonObject) {

				// token and thirdLoginType are read from "data" before the success flag is
				// checked, so a failed response must still carry a "data" object.
				JSONObject jsonRsp=new JSONObject(jsonObject);

				boolean issuccess=(jsonRsp.getBoolean("success"));

				if(jsonRsp.containsKey("message")){
					message=jsonRsp.getString("message");

				}

				JSONObject data=jsonRsp.getJSONObject("data");

				String token=data.getString("token");

				String type=data.getString("thirdLoginType");

				if(issuccess){

					nickName = data.getString("nickName");

					userName = data.getString("userName");

					// State 1 marks a password login; thirdPartyLogin posts 4 or 5 instead, so
					// subscribers can tell the paths apart.
					NickNameBean bean=new NickNameBean();

					bean.setFristloginName(nickName);

					String headImgUrl = data.getString("headImg");
					// The head image is saved and attached to the bean only when non-empty;
					// otherwise any previously saved "HeadImg" stays.
					if(headImgUrl!=null&&!headImgUrl.equals("") ){
						Log.i("headImg1","=="+headImgUrl);
						bean.setFristHeadImgUrl(headImgUrl);
						saveHeadImg(headImgUrl);
					}

					bean.setState(1);

					bean.setIslogin(true);

					// The bean is posted before the preferences below are written.
					EventBus.getDefault().post(bean);

					saveUserName(userName);

					saveToken(token,nickName);

					saveThirdLoginType(type);

					// The LoginToken flag is set only for a non-empty token, while saveToken above
					// stores the token even when it is empty.
					if (!token.equals("")&&token!=null){

						saveLoginToken();

					}





					ToastUtil.showToast(context,"登录成功");

					// The screen closes only on success; on failure the user stays here with the
					// server message, if any.
					finish();
				}else{
					if(message!=null){
						ToastUtil.showToast(context,message);
					}
				}


			}

		});


	}


	/**
	 *第三方登陆
	 */
	private void thirdPartyLogin(final String appId, final String appType, final
	String nickname, String headImgUr, final int loginType)
	{



		// Always shows the loading indicator, unlike requestLogin; the platform nickname and image
		// URL are sent to the server, but the values stored afterwards come from the server
		// response.
		showLoading();

		HeadImgRequestBuilder b=new HeadImgRequestBuilder();
		nickNameBean=new NickNameBean();

		RequestParams params =b.thirdLoginParams(appId
				, appType, nickname, headImgUr);

		Log.i("params","=="+params.toString());


		HttpClient.send(params ,new HttpClient.ResponseCallback() {

			private String message;

			@Override
			public void onFinish() {
				hideLoading();
			}

			@Override
			public void onFailure(String info) {
				hideLoading();
				if(message!=null){
					ToastUtil.showToast(context,message);
				}
			}

			@Override
			public void onSuccess(JSONObject jsonObject) {

				JSONObject jsonRsp;

				boolean status;


				// The three branches parse the response the same way and differ only in the bean
				// state: loginType 1 (weibo) and 3 (qq) post state 4, and 2 (wechat) posts 5. Any
				// other loginType ignores the response, and the activity stays open.
				switch (loginType){

					case 1:

						jsonRsp=new JSONObject(jsonObject);
						status = jsonRsp.getBoolean("success");

						if (jsonRsp.containsKey("message")){

							message = jsonRsp.getString("message");
						}

						JSONObject data= jsonRsp.getJSONObject("data");
						String token=data.getString("token");

						String headImg =data.getString("headImg");
						String nickName=data.getString("nickName");

						String type=data.getString("thirdLoginType");


						// On success the token, nickname, head image and login type are all
						// stored; headImg is saved even when empty, unlike the password-login
						// path.
						if (status){

							saveToken(token,nickName);
							nickNameBean.setState(4);
							nickNameBean.setNickName(nickName);
							nickNameBean.setHeadImgUrl(headImg);
							nickNameBean.setIslogin(true);
							EventBus.getDefault().post(nickNameBean);
							if (!token.equals("")&&token!=null){

								saveLoginToken();

							}
							saveHeadImg(headImg);

							saveThirdLoginType(type);

							ToastUtil.showToast(context,"登录成功");
						}else{

							if(message!=null){
								ToastUtil.showToast(context,message);
							}

						}

						// Third-party branches finish the activity whether or not the server
						// reported success, so a failure shows its message and then closes the
						// screen.
						finish();

						break;

					case 2:
						jsonRsp=new JSONObject(jsonObject);
						status = jsonRsp.getBoolean("success");

						if (jsonRsp.containsKey("message")){
							message = jsonRsp.getString("message");
						}


						JSONObject data1= jsonRsp.getJSONObject("data");
						String token1 = data1.getString("token");
						String headImg1= data1.getString("headImg");
						String nickName1 =data1.getString("nickName");

						String type1= data1.getString("thirdLoginType");

						if (status){
							saveToken(token1,nickName1);
							nickNameBean.setState(5);
							nickNameBean.setNickName(nickName1);
							nickNameBean.setHeadImgUrl(headImg1);
							nickNameBean.setIslogin(true);
							EventBus.getDefault().post(nickNameBean);

							if (!token1.equals("")&&token1!=null){

								saveLoginToken();

							}

							saveThirdLoginType(type1);

							saveHeadImg(headImg1);


							ToastUtil.showToast(context,"登录成功");
						}else{
							if(message!=null){
								ToastUtil.showToast(context,message);
							}
						}

						finish();

						break;

					case 3:

						jsonRsp=new JSONObject(jsonObject);
						status = jsonRsp.getBoolean("success");

						if (jsonRsp.containsKey("message")){

							message = jsonRsp.getString("message");
						}


						JSONObject data3= jsonRsp.getJSONObject("data");
						String token3=data3.getString("token");

						String headImg3=data3.getString("headImg");
						String nickName3=data3.getString("nickName");

						String type3=data3.getString("thirdLoginType");


						if (status){

							saveToken(token3,nickName3);
							nickNameBean.setState(4);
							nickNameBean.setNickName(nickName3);
							nickNameBean.setHeadImgUrl(headImg3);
							nickNameBean.setIslogin(true);
							EventBus.getDefault().post(nickNameBean);
							if (!token3.equals("")&&token3!=null){

								saveLoginToken();

							}
							saveHeadImg(headImg3);
							saveThirdLoginType(type3);

							ToastUtil.showToast(context,"登录成功");
						}else{

							if(message!=null){
								ToastUtil.showToast(context,message);
							}

						}
						finish();


						break;



					default:

						break;
				}






			}
		});

	}
	/**
	 *处理验证码请求
	 */
	public void   requestSmsCode(final String phone)
	{

		// onFailure shows the client-supplied info text, whereas a response with success false
		// shows the server "message" if there is one.
		showLoading();

		HttpClient.send(new HeadImgRequestBuilder().smsCodeParams(phone) ,new HttpClient.ResponseCallback() {

			private String message;

			@Override
			public void onFinish() {
				hideLoading();
			}

			@Override
			public void onFailure(String info) {

				hideLoading();
				ToastUtil.showToast(context,info);

			}

			@Override
			public void onSuccess(JSONObject jsonObject) {

				Log.i("requestParams", "code content===========================" + jsonObject.toString());

				JSONObject jsonRsp=new JSONObject(jsonObject);

				boolean success=jsonRsp.getBoolean("success");
				if(jsonRsp.containsKey("message")){
					message=jsonRsp.getString("message");
				}
				if(success==true){

					// 60,000 ms in total with a tick every 1,000 ms; each tick shows whole seconds
					// by integer division, so 45,300 ms remaining displays as "45".
					codeTimer =new CodeCountDownTimer(1*60*1000,1000);
					codeTimer.start();


					ToastUtil.showToast(context,"验证码已发送");
				}else
				{
					if(message!=null){
						ToastUtil.showToast(LoginActivity.this,message);
						Log.i("mMessage","=="+message);
					}
				}
			}
		});

	}
	/**
	 *处理注册请求
	 *@param phoneCode 验证码
	 */

	private void  requestRegister(final String phone,final String password,String phoneCode,final boolean autologin)
	{

		showLoading();

		// CodeGenerator.generate(false, 6) is called fresh on each registration request and passed
		// as the fourth request parameter.
		RequestParams params = new HeadImgRequestBuilder()
				.registerParams(phone,password,phoneCode, CodeGenerator.generate(false,6));

		HttpClient.send(params, new HttpClient.ResponseCallback() {
			private String message;

			@Override
			public void onFinish()
			{
				hideLoading();
			}

			@Override
			public void onFailure(String info)
			{
				hideLoading();

				// A transport failure shows info directly, unlike requestLogin's failure path.
				ToastUtil.showToast(LoginActivity.this,info);


			}

			@Override
			public void onSuccess(JSONObject jsonObject)
			{

				JSONObject jsonRsp = new JSONObject(jsonObject);

				boolean success = jsonRsp.getBoolean("success");
				if (jsonRsp.containsKey("message"))
				{
					message = jsonRsp.getString("message");
				}
				if (success == true)
				{
					ToastUtil.showToast(LoginActivity.this, "注册成功");

					// Only the phone is persisted; the password is passed straight to requestLogin
					// from memory.
					saveRegisterCredentials(phone, password);


					// Registration hands off to a normal login, so a successful registration
					// finishes the activity through requestLogin's success path.
					requestLogin(phone, password, autologin);
				} else
				{
					if (message != null)
					{
						ToastUtil.showToast(LoginActivity.this, message);
						Log.i("mMessage", "==" + message);
					}
				}
			}
		});
	}


	private void  saveThirdLoginType(String type){

		// Stores the server's "thirdLoginType" value, which is separate from the "type" key that
		// authListener writes before the request.
		PreferenceUtil.putString(this,"thirdLoginType",type);
	}
	/**
	 * 存储当前注册的手机号（密码不存）
	 */
	private void saveRegisterCredentials(String phone, String password)
	{
		PreferenceUtil.putString(this,"RegisterPhone", phone);
	}
	/**
	 * 存储登录成功的token
	 */
	private void saveToken(String token, String nickName)
	{
		// Called before the token is checked for emptiness, so an empty token also overwrites the
		// stored one.
		PreferenceUtil.putString(this,"Token", token);
		PreferenceUtil.putString(this,"NickName", nickName);
	}

	/**
	 * 存储登录成功的用户名
	 */
	private void saveUserName(String userName)
	{
		PreferenceUtil.putString(this,"userName", userName);

	}


	private void  saveLoginToken(){

		// This boolean is written to the "REGISTERLOGIN" group, while the token string itself goes
		// through the two-argument form.
		PreferenceUtil.putBoolean(context, "REGISTERLOGIN","LoginToken",true);
	}

	/**
	 * 倒计时显示
	 */
	class CodeCountDownTimer extends CountDownTimer {
		/**
		 * @param millisInFuture    The number of millis in the future from the call
		 *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
		 *                          is called.
		 * @param countDownInterval The interval along the way to receive
		 *                          {@link #onTick(long)} callbacks.
		 */
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			// Drives the get-code button: each tick disables it and shows the remaining seconds,
			// and onFinish restores the text, background and clickability.
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setText("请重新获取");
			getCodeButton.setBackgroundDrawable(context.getTheme().obtainStyledAttributes
					(new int[]{R.attr.input_msg_attr}).getDrawable(0));
			// Once the countdown ends, the button can be clicked again, which allows another
			// requestVerificationCode call and a fresh timer.
			getCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Clickability and background are reapplied on every tick, so the button stays locked
			// for the whole countdown.
			getCodeButton.setClickable(false);
			getCodeButton.setBackgroundDrawable(context.getTheme().obtainStyledAttributes
					(new int[]{R.attr.message_out_attr}).getDrawable(0));
			getCodeButton.setText(millisUntilFinished / 1000 + "s后重新获取");
		}
	}





	/**
	 * One instance is attached to each of the five text fields. It finds its field by reference
	 * comparison, copies the new text into the matching String field, then re-evaluates both
	 * submit images after every edit.
	 */
	public class InputWatcher implements TextWatcher
	{
		private AutoCompleteTextView input = null;
		public InputWatcher(AutoCompleteTextView input)
		{
			this.input = input;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start
				, int count, int after)
		{

		}
		@Override
		public void onTextChanged(CharSequence s, int start
				, int before, int count)
		{

		}
		@Override
		public void afterTextChanged(Editable s)
		{
			if(input == loginPhoneInput)
			{
				loginPhone = s.toString();
			} else if(input == loginPasswordInput)
			{
				loginPassword = s.toString();
			} else if(input == registerPhoneInput)
			{
				registerPhone = s.toString();
			}else if(input == registerPasswordInput)
			{
				registerPassword = s.toString();
			}else if(input == registerCodeInput)
			{
				registerCode = s.toString();
			}

			// Clearing a field only swaps the image back; a listener attached earlier stays in
			// place, so attemptLogin and attemptRegister still do their own empty checks.
			if(!TextUtils.isEmpty(loginPhone)&&
					!TextUtils.isEmpty(loginPassword))
			{
				// getResourceId(0, 0) returns 0 if the theme lacks the attribute, which clears the
				// image rather than throwing.
				loginSubmitImage.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr
						.button_login_attr}).getResourceId(0, 0));
				loginSubmitImage.setOnClickListener(LoginActivity.this);
			} else
			{
				loginSubmitImage.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr
						.button_login_attr_empty}).getResourceId(0, 0));
			}

			// registerPhone and registerPassword start from preferences, so this check can pass
			// after only the code field is typed into.
			if(!TextUtils.isEmpty(registerPhone)&&
					!TextUtils.isEmpty(registerPassword)
					&&!TextUtils.isEmpty(registerCode))
			{
				registerSubmitImage.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr
						.button_register_attr}).getResourceId(0, 0));
				registerSubmitImage.setOnClickListener(LoginActivity.this);
			} else
			{
				registerSubmitImage.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr
						.button_register_attr_empty}).getResourceId(0, 0));
			}
		}
	}


	private void saveHeadImg(String url){

		// Writes an empty string too when given one; only requestLogin skips empty URLs before
		// calling this.
		PreferenceUtil.putString(context,"HeadImg",url);
	}

}
