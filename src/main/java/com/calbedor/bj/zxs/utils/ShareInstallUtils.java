/*
 * Asks the UMShareAPI instance for an activity whether a given share target's app is installed.
 * The methods differ only in the SHARE_MEDIA value they pass.
 */
package com.calbedor.bj.zxs.utils;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @description : 检测应用是否安装  UMShareAPI  该方法可以检测多个应用
 */
public class ShareInstallUtils {

	public static boolean isQQInstalled(Activity context) {
		// The Activity is passed both to get and to isInstall, so a plain Context cannot be used.
		boolean isInstall =UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ);
		return isInstall;
	}

	public static boolean isWeixinInstalled(Activity context) {
		boolean isInstall =UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN);
		return isInstall;
	}

	public static boolean isSinaInstalled(Activity context) {
		boolean isInstall =UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.SINA);
		return isInstall;
	}


}
