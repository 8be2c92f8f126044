/*
 * Reads the system status bar height in pixels from the platform dimension resource and stores it
 * in a static field.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.Window;

public class ScreenHeightUtils {

	static int statusBarOffset;
	static int screenTopMargin;

	public static int  getScreenTopMargin(Window window,Context context){
		screenTopMargin = getStatusBarHeight(context.getResources());
		Log.i("ScreenHeightUtils","screenTopMargin==="+screenTopMargin);
		statusBarOffset = 0;
		return screenTopMargin;
	}

	public static int getStatusBarHeight(Resources resources) {
		// Looks up the framework's status_bar_height dimen by name. getDimensionPixelSize scales
		// it for density, so 24dp at density 3 gives 72.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		int result = resources.getDimensionPixelSize(resourceId);
		Log.i("ScreenHeightUtils","getStatusBarHeight==="+result);
		return result;
	}

}
