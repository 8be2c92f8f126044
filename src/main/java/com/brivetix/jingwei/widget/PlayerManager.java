package com.brivetix.jingwei.widget;

import android.media.MediaPlayer;

/**
 * Holds the one MediaPlayer the live room and the full-screen player share.
 */
public class PlayerManager {
	private static MediaPlayer player;

	public static synchronized MediaPlayer getPlayer() {
		if (player == null) {
			player = new MediaPlayer();
		}
		return player;
	}

	public static synchronized void stop() {
		if (player != null && player.isPlaying()) {
			player.stop();
		}
	}

	public static synchronized void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
