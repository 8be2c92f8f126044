/*
 * Builds account-service requests. Each public method, and AccountRequestBuilder, goes through the
 * request helper with an action name appended to ACCOUNT_URL and alternating key and value
 * strings, which become body parameters in that order.
 */
package com.brivetix.jingwei.request;

import org.xutils.http.RequestParams;

/**
 * Requests of the account service: login, third-party login, SMS code, register, and the changes
 * of password, nickname and avatar (the avatar goes as Base64 text).
 */
public class HeadImgRequestBuilder {
	static final String ACCOUNT_URL = "https://account.example/cnsucenter/api/jwuser/";

	/**
	 * keyValues is read in pairs, key first and then value. With five strings the loop adds pairs
	 * at i = 0 and i = 2, then stops at i = 4 because 5 < 5 is false, so the odd trailing key is
	 * dropped.
	 */
	static RequestParams request(String action, String... keyValues) {
		RequestParams params = new RequestParams(ACCOUNT_URL + action);
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			params.addBodyParameter(keyValues[i], keyValues[i + 1]);
		}
		return params;
	}

	/**
	 * The avatar travels as Base64 text in the headImg parameter, in the form
	 * FileBean.bitmapToBase64 produces, alongside its file name.
	 */
	public RequestParams build(String token, String imgBase64, String fileName) {
		return request("changeheadimg", "token", token, "headImg", imgBase64, "fileName", fileName);
	}

	public RequestParams buildChangePassword(String token, String oldPassword, String newPassword, String confirmPassword) {
		return request("changepwd", "token", token, "oldPassword", oldPassword, "password", newPassword,
				"password2", confirmPassword);
	}

	/**
	 * The argument order is nickname first and then token, unlike the other builders that take a
	 * token.
	 */
	public RequestParams buildChangeNickname(String nickName, String token) {
		return request("changenick", "nickName", nickName, "token", token);
	}

	public RequestParams loginParams(String phone, String password) {
		return request("login", "userName", phone, "password", password);
	}

	public RequestParams thirdLoginParams(String thirdLoginCode, String thirdLoginType, String nickName, String headImg) {
		return request("thirdlogin", "thirdLoginCode", thirdLoginCode, "thirdLoginType", thirdLoginType,
				"nickName", nickName, "headImg", headImg);
	}

	public RequestParams smsCodeParams(String phone) {
		return request("checkcode", "phone", phone);
	}

	public RequestParams registerParams(String phone, String password, String checkCode, String randCode) {
		return request("register", "userName", phone, "password", password, "checkCode", checkCode,
				"randCode", randCode);
	}
}
