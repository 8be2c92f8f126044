package com.brivetix.jingwei.request;

import org.xutils.http.RequestParams;

/**
 * Requests of the forgotten-password screen: the SMS code and the new password.
 */
public class AccountRequestBuilder {

	public RequestParams buildVerifyCodeRequest(String phone) {
		return HeadImgRequestBuilder.request("checkcode", "phone", phone);
	}

	public RequestParams buildResetPasswordRequest(String phone, String password, String password2, String checkCode) {
		return HeadImgRequestBuilder.request("forgetpwd", "userName", phone, "password", password,
				"password2", password2, "checkCode", checkCode);
	}
}
