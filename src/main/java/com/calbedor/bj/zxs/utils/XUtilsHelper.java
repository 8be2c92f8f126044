/*
 * Factory helpers for xUtils bitmap, database and HTTP objects, plus a probe that reads an image
 * file's pixel size.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.brivetix.jingwei.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;

/**
 * 图片加载类
 */
public class XUtilsHelper {

	public static BitmapUtils createBitmapUtils(Context context) {
		// Each call builds a fresh BitmapUtils with user_icon as the loading placeholder and with
		// both memory and disk caching on.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils
				.configDefaultLoadingImage(R.drawable.user_icon);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);
		return bitmapUtils;
	}
	public static DbUtils getDbUtils(Context context) {
		DbUtils db = DbUtils.create(context);
		return db;
	}

	public static com.lidroid.xutils.HttpUtils createRequestParams() {
		// Returns an HttpUtils client, not a parameter set, configured to decode response text as
		// UTF-8.
		com.lidroid.xutils.HttpUtils params = new com.lidroid.xutils.HttpUtils();
		params.configResponseTextCharset("UTF-8");
		return params;
	}

	public static long previousTimestamp;
	public static long lastTimestamp;

	public static String getImageSize(String fileUrl) {
		BitmapFactory.Options BO = new BitmapFactory.Options();
		// Only the image header is read, so no pixel memory is allocated; if the file can't be
		// decoded, outWidth and outHeight are -1 and the result is "-1,-1".
		BO.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileUrl, BO);
		int width = BO.outWidth;//图片宽度
		int hight = BO.outHeight;//图片高度
		// A 1080 by 1920 image gives "1080,1920".
		return width+","+hight;
	}
}
