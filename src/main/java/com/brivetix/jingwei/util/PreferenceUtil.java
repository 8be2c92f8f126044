package com.brivetix.jingwei.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the named preference files. Values written with the three-argument
 * putString go to the login file "REGISTERLOGIN", where the screens read them back.
 */
public class PreferenceUtil {
	public static final String LOGIN_FILE = "REGISTERLOGIN";

	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String file, String key) {
		return prefs(context, file).getBoolean(key, false);
	}

	public static void putBoolean(Context context, String file, String key, boolean value) {
		prefs(context, file).edit().putBoolean(key, value).apply();
	}

	public static int getInt(Context context, String file, String key) {
		return prefs(context, file).getInt(key, 0);
	}

	public static void putInt(Context context, String file, String key, int value) {
		prefs(context, file).edit().putInt(key, value).apply();
	}

	public static String getString(Context context, String file, String key) {
		return prefs(context, file).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		prefs(context, LOGIN_FILE).edit().putString(key, value).apply();
	}

	/** True until the guide screen clears the flag. */
	public static boolean getFirstRunFlag(Context context, String file, String key) {
		return prefs(context, file).getBoolean(key, true);
	}
}
