/*
 * Builds xUtils RequestParams for three vtalk endpoints, each with a fixed page size of 10 plus a
 * page number and either a type or a channel id. Every method overwrites the shared params field,
 * logs the request at error level and then returns it.
 */
package com.calbedor.bj.zxs.api;

import android.util.Log;

import com.calbedor.bj.zxs.app.AppConstant;

import org.xutils.http.RequestParams;

public class VTalkApi {
	private RequestParams params;

	public RequestParams getVTalkMainList(int page, int type) {
		params = new RequestParams(AppConstant.VTALKMAINLIST);
		params.addParameter("pagesize", ""+ 10);
		params.addParameter("page", String.valueOf(page));
		params.addParameter("type",  String.valueOf(type));
		Log.e("vtalk","url=" + params.toString());
		return params;
	}
	
	public RequestParams getVTalkDetail(String channelId, String page) {
		params = new RequestParams(AppConstant.VTALKDETAIL);
		params.addParameter("pagesize", ""+ 10);
		// page is already a String, so valueOf returns it unchanged, or the text null if page is
		// null.
		params.addParameter("page", String.valueOf(page));
		params.addParameter("id", channelId);
		Log.e("vtalk","url=" + params.toString());
		return params;
	}
	
	public RequestParams getVTalkAll(int page, String type) {
		params = new RequestParams(AppConstant.VTALKACADEMY);
		params.addParameter("pagesize", ""+ 10);
		params.addParameter("page", page);
		params.addParameter("type",  type);
		Log.e("vtalk","url=" + params.toString());
		return params;
	}
	
}
