package com.brivetix.jingwei.util;

import android.os.Environment;

import java.io.File;

/**
 * Addresses and the player state the screens share: the image folder, the feedback address, the
 * audio flag of the main tabs and the live room's video flags.
 */
public class ApiUrls {
	public static final String IMAGE_SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "jingwei" + File.separator;
	public static final String ADVICE_URL = "http://api.example/apiv2/submitAdvice";

	// audio playing in a list of the main tabs
	public static boolean isPlaying = false;
	public static int playingPosition = -1;

	// video of the live room's info tab
	public static boolean isPlayerShown = false;
	public static int playerPosition = -1;
	public static boolean needsRefresh = false;
	public static int restorePosition = -1;
	public static boolean isLiveStarted = false;
}
