package com.brivetix.jingwei.request;

import org.xutils.http.RequestParams;

/**
 * Requests of the lottery: the user's state and chances, and one spin of the wheel.
 */
public class ApiRequestBuilder {
	static final String LOTTERY_URL = "http://api.example/apiv2/";

	private RequestParams request(String action, String userName, String deviceId) {
		RequestParams params = new RequestParams(LOTTERY_URL + action);
		params.addBodyParameter("userName", userName);
		params.addBodyParameter("deviceId", deviceId);
		return params;
	}

	public RequestParams buildPrizeRequest(String userName, String deviceId) {
		return request("getPrizeInfo", userName, deviceId);
	}

	public RequestParams buildSpinRequest(String userName, String deviceId) {
		return request("drawPrize", userName, deviceId);
	}
}
