/*
 * Attaches a MediaPlayer given by the screen to this view's surface and drives it through play,
 * pause, resume, stop and reset. The prepared flag is set in onPrepared and cleared by play, stop
 * and reset. It gates every call that needs a prepared player, and the play button does nothing
 * until play has run. The surfaceReady flag follows the surface lifecycle, so the display is
 * attached by play or by surfaceCreated, whichever comes later. Each state change ends in
 * updateControls, which redraws the play icon and the time or live label.
 */
package com.brivetix.jingwei.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;

/**
 * Inline or full-screen video view over a MediaPlayer the screen hands in: a surface, a play/pause
 * button, a full-screen button and a close button. A live stream (setVideoType(true)) shows no
 * progress. The screen hears about the close and full-screen buttons and the end of playback
 * through VideoPlayCallback, and about the end and full-screen changes through PlayFinishListener.
 */
public class VideoSuperPlayer extends FrameLayout implements SurfaceHolder.Callback {

	public interface VideoPlayCallback {
		void onCloseVideo();

		void onSwitchPageType();

		void onPlayFinish();
	}

	public interface PlayFinishListener {
		void onPlayFinish();

		void onFullScreenChanged(boolean isFullScreen);
	}

	/**
	 * This field is public and is overwritten by each play call, so it holds the player last
	 * handed in.
	 */
	public MediaPlayer mediaPlayer;
	private SurfaceView surfaceView;
	private ImageView playButton;
	private TextView timeText;
	private VideoPlayCallback videoPlayCallback;
	private PlayFinishListener playFinishListener;
	/**
	 * Set to EXPAND only by play with fullScreen true, and back to SHRINK only by
	 * restoreFromFullScreen or setPageType; play with false leaves it unchanged.
	 */
	private VideoMediaController.PageType pageType = VideoMediaController.PageType.SHRINK;
	private boolean isLive;
	private boolean prepared;
	private boolean surfaceReady;
	/**
	 * The start position in milliseconds, used once in onPrepared; reset sets it back to 0.
	 */
	private int startPosition;

	public VideoSuperPlayer(Context context) {
		super(context);
		init();
	}

	public VideoSuperPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		View.inflate(getContext(), R.layout.view_video_super_player, this);
		surfaceView = (SurfaceView) findViewById(R.id.video_surface);
		surfaceView.getHolder().addCallback(this);
		playButton = (ImageView) findViewById(R.id.video_play);
		timeText = (TextView) findViewById(R.id.video_time);
		playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mediaPlayer == null || !prepared) {
					return;
				}
				if (mediaPlayer.isPlaying()) {
					pause();
				} else {
					resume();
				}
			}
		});
		findViewById(R.id.video_full).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (playFinishListener != null) {
					// Passes true while inline, meaning a switch to full screen is requested. The
					// button does not change pageType itself; the screen does that later through
					// setPageType or restoreFromFullScreen.
					playFinishListener.onFullScreenChanged(pageType == VideoMediaController.PageType.SHRINK);
				}
				if (videoPlayCallback != null) {
					videoPlayCallback.onSwitchPageType();
				}
			}
		});
		findViewById(R.id.video_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (videoPlayCallback != null) {
					videoPlayCallback.onCloseVideo();
				}
			}
		});
	}

	/**
	 * Plays url on the given player from position (ms). fullScreen marks the player of the
	 * full-screen page.
	 */
	public void play(MediaPlayer player, String url, int position, boolean fullScreen) {
		mediaPlayer = player;
		startPosition = position;
		prepared = false;
		if (fullScreen) {
			pageType = VideoMediaController.PageType.EXPAND;
		}
		try {
			// The player may be shared and in any state, and setDataSource is only allowed from
			// the idle state that reset returns it to.
			mediaPlayer.reset();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(url);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					prepared = true;
					// A position of 0 plays from the start; 45000 seeks to 0:45 before starting.
					if (startPosition > 0) {
						mp.seekTo(startPosition);
					}
					mp.start();
					updateControls();
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					updateControls();
					if (playFinishListener != null) {
						playFinishListener.onPlayFinish();
					}
					if (videoPlayCallback != null) {
						videoPlayCallback.onPlayFinish();
					}
				}
			});
			// If the surface does not exist yet, surfaceCreated attaches the display when it
			// appears.
			if (surfaceReady) {
				mediaPlayer.setDisplay(surfaceView.getHolder());
			}
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs right after prepareAsync, so the play icon and 00:00/00:00 show until
		// onPrepared repaints them.
		updateControls();
	}

	public void pause() {
		if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
		updateControls();
	}

	public void resume() {
		if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
		updateControls();
	}

	/** Back from the full-screen page while this page was paused in the background. */
	public void resumeFromFullScreen() {
		// The full-screen page used the shared player's display, so this view's holder is attached
		// again before resuming.
		if (mediaPlayer != null && surfaceReady) {
			mediaPlayer.setDisplay(surfaceView.getHolder());
		}
		resume();
	}

	/** Back from the full-screen page: the surface is handed back to this view. */
	public void restoreFromFullScreen() {
		// The order is: switch to inline, tell the listener, then reattach the display and resume.
		pageType = VideoMediaController.PageType.SHRINK;
		if (playFinishListener != null) {
			playFinishListener.onFullScreenChanged(false);
		}
		resumeFromFullScreen();
	}

	public void stop() {
		// A prepared player is stopped. An unprepared one is reset instead, which also drops a
		// prepare that is still pending. Either way the play button is ignored until play is
		// called again.
		if (mediaPlayer != null && prepared) {
			mediaPlayer.stop();
		} else if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
		prepared = false;
		updateControls();
	}

	public void reset() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
		prepared = false;
		startPosition = 0;
		updateControls();
	}

	public int getCurrentPosition() {
		return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
	}

	public void setVideoType(boolean live) {
		isLive = live;
		updateControls();
	}

	public void setPageType(VideoMediaController.PageType type) {
		pageType = type;
	}

	public void setVideoPlayCallback(VideoPlayCallback callback) {
		videoPlayCallback = callback;
	}

	public void setiPlayFinish(PlayFinishListener listener) {
		playFinishListener = listener;
	}

	private void updateControls() {
		boolean playing = mediaPlayer != null && prepared && mediaPlayer.isPlaying();
		playButton.setImageResource(playing ? R.drawable.video_pause : R.drawable.video_play);
		if (isLive) {
			timeText.setText("直播");
		} else {
			// Duration is read only when prepared. For example, 75500 ms of 600000 ms shows
			// "01:15/10:00".
			timeText.setText(format(getCurrentPosition()) + "/" + format(prepared ? mediaPlayer.getDuration() : 0));
		}
	}

	private static String format(int ms) {
		// Negative values, such as an unknown stream duration, show as 00:00. Minutes are not
		// limited to 59: 3725000 ms gives "62:05".
		int seconds = Math.max(ms, 0) / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (mediaPlayer != null) {
			mediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so that later play or resumeFromFullScreen calls do not attach a holder whose
		// surface is gone.
		surfaceReady = false;
	}
}
