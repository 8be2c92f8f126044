/*
 * Queues user actions in the static operationList, adding one OperationsBean per addAction call,
 * stamped with the current time, the stored user id, detail position and the device fields held in
 * AppApplication.
 */
package com.calbedor.bj.zxs.newsmanager;

import android.content.Context;

import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.OperationsBean;
import com.calbedor.bj.zxs.utils.SharePreferences;

import java.util.ArrayList;

public class UserActionManager {
	/**
	 * Shared by every caller in the process, and nothing in this class removes entries.
	 */
	public static ArrayList<OperationsBean> operationList = new ArrayList<OperationsBean>();
	/**
	 * 添加用户操作队列
	 * 
	 * @param context
	 * @param cType
	 * @param uuid
	 * @param openUrl
	 * @param openType
	 */
	public static void addAction(Context context, String cType, String uuid,
			String openUrl, String openType) {
		
		// The timestamp is milliseconds since the epoch as a string, and getDetailposition's
		// result is cast to String before use.
		OperationsBean bean = new OperationsBean(cType,
				String.valueOf(System.currentTimeMillis()),// 时间戳
				SharePreferences.getUserId(context, ""), AppApplication.deviceIp,// 用户ip
				(String) SharePreferences.getDetailposition(context, ""), // 操作位置
				AppApplication.deviceMobile, uuid,
				openUrl, AppApplication.deviceId, "sampleapp",
				null, openType);
		operationList.add(bean);
	}
}
