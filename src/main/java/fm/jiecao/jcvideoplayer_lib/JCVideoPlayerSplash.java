/*
 * Shows a video player view whose start button, loading spinner and bottom controls are hidden on
 * every layout change, and reports its state to up to three listeners. setUp stores the url and an
 * optional title and sizes the start button for the current screen mode. Each state change from
 * the base player reaches setUiWitStateAndScreen, which fires listener callbacks and picks one of
 * the show or hide methods. Every one of those methods ends in setUiVisibility, which hides the
 * controls and sets only the thumbnail. The completed flag, set on auto completion, changes how
 * that thumbnail is shown. Seek, volume and brightness gestures use dialogs that are built once
 * and then reused.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivetix.jingwei.R;

import java.util.TimerTask;

/**
 * Extends JCVideoPlayer; currentState, currentScreen, startButton and bottomContainer, used
 * throughout, are inherited from it and not declared here.
 */
public class JCVideoPlayerSplash extends JCVideoPlayer {

	/**
	 * These views are looked up by id in init from jc_layout_splash. They are null until init has
	 * run, and every method that touches them relies on that having happened.
	 */
	public ImageView thumbImage;
	public ImageView muteButton;
	public ProgressBar bottomProgressBar;
	public ProgressBar loadingProgressBar;
	public TextView titleText;
	LinearLayout bottomLayout;
	public FrameLayout surfaceContainer;

	public int screenType;
	/**
	 * Copied in setUp. A null or empty url turns thumbnail clicks into no-ops.
	 */
	public String url;
	boolean clickable = true;
	/**
	 * Holds the text of setUp's first extra argument and stays empty when setUp gets no extras.
	 */
	public String title = "";
	int pendingState = 0;
	/**
	 * Set only by onAutoCompletion and never cleared in this class. Once playback has auto
	 * completed, setUiVisibility stops forcing the thumbnail visible on any screen mode.
	 */
	boolean completed = false;
	Context context;
	long lastUpdateTime;

	public JCVideoPlayerSplash(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public JCVideoPlayerSplash(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void init(Context context) {
		super.init(context);
		this.context = context;
		// SAVE_PROGRESS is read through the class name, so it is static. Initialising any instance
		// of this view turns progress saving off for every player in the process, not just this
		// one.
		JCVideoPlayer.SAVE_PROGRESS = false;
		surfaceContainer = (FrameLayout) findViewById(R.id.surface_container);
		muteButton = (ImageView) findViewById(R.id.mute);

		bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);
		// Starts hidden. setUiVisibility hides it again on each layout change, and only
		// ProgressTimerTask makes it visible.
		bottomProgressBar.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title);
		thumbImage = (ImageView) findViewById(R.id.thumb);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);


		// Only the thumbnail and mute views get this view as their click listener here. The other
		// ids handled in onClick need a listener wired elsewhere for those branches to run.
		thumbImage.setOnClickListener(this);
		muteButton.setOnClickListener(this);

	}

	@Override
	public int getLayoutId() {
		// Names the layout that holds every id init looks up.
		return R.layout.jc_layout_splash;
	}


	@Override
	public void onClick(View v) {
		// The base handler runs first, so its reaction to the same view comes before the branches
		// below.
		super.onClick(v);
		int i = v.getId();

		if (i == R.id.thumb) {
			Log.i("test", "R.id.thumb click-------------------------------------");
			// TextUtils.isEmpty is true for both null and "", so a thumbnail click before setUp,
			// or after setUp with an empty url, does nothing more here.
			if (TextUtils.isEmpty(url)) {
				return;
			}
			// When currentState is 0 the click only notifies onPlayStarted, and when it is 6 it toggles;
			// other values of currentState are ignored.
			if (currentState == CURRENT_STATE_NORMAL) {
				if (dismissStatusListener != null) {
					dismissStatusListener.onPlayStarted();
				}
			} else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
				togglePlayPause();
			}
		} else if (i == R.id.surface_container) {
			Log.i("test", "R.id.surface_container click-------------------------------------");
		} else if (i == R.id.layout_bottom) {
			togglePlayPause();
		} else if (i == R.id.mute) {

		} else if (i == R.id.right_bottom_iv) {
			// The toggle runs before startButton's own click handler, so the UI reflects the current state
			// before that handler acts.
			togglePlayPause();
			startButton.performClick();
		}
	}

	@Override
	public void resetProgressAndTime() {
		// Zeroes both layers of the bottom bar directly. The nonzero checks in setProgressAndText
		// and setBufferProgress never do this.
		super.resetProgressAndTime();
		bottomProgressBar.setProgress(0);
		bottomProgressBar.setSecondaryProgress(0);
	}

	@Override
	public void setProgressAndText() {
		super.setProgressAndText();
		int position = getCurrentPositionWhenPlaying();
		int duration = getDuration();
		// Integer percentage of elapsed time, with a zero duration replaced by one so there is no
		// division by zero. For example, 45000 ms of 60000 ms gives 4500000 / 60000 = 75, and
		// 59999 of 60000 gives 99 because the division truncates.
		int progress = position * 100 / (duration == 0 ? 1 : duration);

		// A zero result leaves the bar at its last value instead of resetting it, so the bar goes
		// back to zero only through resetProgressAndTime.
		if (progress != 0) {
			bottomProgressBar.setProgress(progress);
		}
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		super.onStartTrackingTouch(seekBar);
		cancelUpdateTimer();
	}


	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		super.onStopTrackingTouch(seekBar);
		startUpdateTimer();
	}

	@Override
	public void setUp(String url, int screenType, Object... objects) {
		// The branches below test the inherited currentScreen, not the screenType argument stored
		// next. They follow whatever screen mode the base class holds after super.setUp.
		super.setUp(url, screenType, objects);

		this.url = url;
		this.screenType = screenType;
		// Without extra arguments, the title text, its visibility and the start-button size stay
		// as any earlier call left them.
		if (objects.length == 0)
			return;
		// The first extra becomes the title through toString, so a null first extra throws a
		// NullPointerException here.
		this.title = objects[0].toString();
		titleText.setText(objects[0].toString());
		if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
			titleText.setVisibility(VISIBLE);
			// getDimension returns pixels as a float and the cast drops the fraction, so a
			// dimension of 52.5 px becomes 52.
			setStartButtonSize((int) getResources().getDimension(R.dimen.jc_start_button_w_h_fullscreen));
		} else if (currentScreen == SCREEN_LAYOUT_NORMAL || currentScreen == SCREEN_LAYOUT_LIST) {
			// In normal and list layouts the title is hidden only when it is empty. A nonempty
			// title keeps whatever visibility it already had, because nothing here sets it
			// VISIBLE.
			if (titleText.getText() == null || "".equals(titleText.getText()))
				titleText.setVisibility(GONE);
			setStartButtonSize((int) getResources().getDimension(R.dimen.jc_start_button_w_h_normal));
		} else if (currentScreen == SCREEN_WINDOW_TINY) {
			setUiVisibility(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
		}
	}


	public void setStartButtonSize(int size) {
		// Both views become squares of size pixels by editing their current LayoutParams objects
		// in place. The new size takes effect the next time the views are laid out.
		ViewGroup.LayoutParams layoutParams = startButton.getLayoutParams();
		layoutParams.height = size;
		layoutParams.width = size;
		layoutParams = loadingProgressBar.getLayoutParams();
		layoutParams.height = size;
		layoutParams.width = size;
	}


	/**
	 * Overloads View.setOnClickListener with a different parameter type, so it replaces no
	 * View.OnClickListener. The stored listener is fired from onTouch when a finger lifts over the
	 * surface container.
	 */
	public void setOnClickListener(OnSplashClickListener listener) {
		clickListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int i = v.getId();
		// A finger lift over the surface container counts as a splash click. The event still goes
		// on to super.onTouch below, whose result is returned for every view.
		if (i == R.id.surface_container) {
			Log.i("tiktok", "R.id.surface_container click------------------------------------------");
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (clickListener != null) {
					clickListener.onSplashClick();
				}
			}
		} else if (i == R.id.bottom_seek_progress) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					cancelUpdateTimer();
					break;
				case MotionEvent.ACTION_UP:
					startUpdateTimer();
					break;
			}
		}
		return super.onTouch(v, event);
	}

	@Override
	public void onCompletion() {
		super.onCompletion();
		cancelUpdateTimer();
	}

	@Override
	public void release() {
		super.release();
		cancelUpdateTimer();
	}


	@Override
	public void setBufferProgress(int bufferProgress) {
		super.setBufferProgress(bufferProgress);
		// A buffer value of 0 is ignored, the same way setProgressAndText ignores a zero playback progress.
		if (bufferProgress != 0) {
			bottomProgressBar.setSecondaryProgress(bufferProgress);
		}
	}

	@Override
	public void showWifiDialog() {
		super.showWifiDialog();
		// A new dialog is built and shown on every call, after the base class's own handling. The
		// gesture dialogs further down are created only once.
		final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(getResources().getString(R.string.tips_not_wifi));
		builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Playback starts only from this button; the negative button and cancelling just
				// close the dialog.
				confirmWifiPlay();
				// WIFI_TIP_DIALOG_SHOWED is set only after confirmWifiPlay has run.
				WIFI_TIP_DIALOG_SHOWED = true;
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Outside fullscreen, declining only closes the dialog and playback is not
				// started.
				if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
					dialog.dismiss();
					clearFullscreenLayout();
				}
			}
		});
		// Back or an outside touch cancels the dialog, and that is handled the same as the
		// negative button, so clearFullscreenLayout runs only when currentScreen is 2.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
					dialog.dismiss();
					clearFullscreenLayout();
				}
			}
		});
		builder.create().show();
	}

	public void confirmWifiPlay() {
		// Starts playback first, then reports the start as a thumbnail-start user action through
		// onEvent.
		startVideo();
		onEvent(JCUserActionStandard.ON_CLICK_START_THUMB);
	}

	@Override
	public void onAutoCompletion() {
		super.onAutoCompletion();
		// Set after the base completion handling; the completed field describes how it changes
		// thumbnail visibility.
		completed = true;
	}

	public void onLayoutChanged() {
	}

	@Override
	public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
		super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
		// Built on the first seek gesture and kept in progressDialog for reuse. Later calls only
		// refresh its texts, bar and icon.
		if (progressDialog == null) {
			View localView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_progress, null);
			durationProgressBar = (ProgressBar) localView.findViewById(R.id.duration_progressbar);
			currentTimeText = (TextView) localView.findViewById(R.id.tv_current);
			durationText = (TextView) localView.findViewById(R.id.tv_duration);
			durationImageTip = (ImageView) localView.findViewById(R.id.duration_image_tip);
			progressDialog = new Dialog(getContext(), R.style.jc_style_dialog_progress);
			progressDialog.setContentView(localView);
			// With these flags the dialog never takes focus or touches and the gesture keeps
			// reaching the player.
			progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			WindowManager.LayoutParams localLayoutParams = progressDialog.getWindow().getAttributes();
			localLayoutParams.gravity = Gravity.CENTER;
			progressDialog.getWindow().setAttributes(localLayoutParams);
		}
		// The dialog is shown only if it is not already up, so calls made as a gesture goes on
		// just update its contents.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		currentTimeText.setText(seekTime);
		durationText.setText(" / " + totalTime);
		// Percentage of the target position, guarded against a zero or negative total. For
		// example, 30000 of 120000 gives 25, and a total of 0 gives 0.
		durationProgressBar.setProgress(totalTimeDuration <= 0 ? 0 : (seekTimePosition * 100 / totalTimeDuration));
		// A positive deltaX picks the forward icon; zero or a negative value picks the backward
		// one.
		if (deltaX > 0) {
			durationImageTip.setBackgroundResource(R.drawable.jc_forward_icon);
		} else {
			durationImageTip.setBackgroundResource(R.drawable.jc_backward_icon);
		}
		// Re-applies the state layout after each update. In the states refreshStateUi handles,
		// this also fires onShowUi or onHideUi on the dismiss listener.
		refreshStateUi();
	}

	@Override
	public void dismissProgressDialog() {
		super.dismissProgressDialog();
		// The null check lets this run before any seek gesture has created the dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void showVolumeDialog(float deltaY, int volumePercent) {
		super.showVolumeDialog(deltaY, volumePercent);
		// Created on the first volume gesture with the same window setup as the seek dialog (not
		// focusable, not touchable, centred), then reused.
		if (volumeDialog == null) {
			View localView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_volume, null);
			volumeImageTip = (ImageView) localView.findViewById(R.id.volume_image_tip);
			volumeText = (TextView) localView.findViewById(R.id.tv_volume);
			volumeProgressBar = (ProgressBar) localView.findViewById(R.id.volume_progressbar);
			volumeDialog = new Dialog(getContext(), R.style.jc_style_dialog_progress);
			volumeDialog.setContentView(localView);
			volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			volumeDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			WindowManager.LayoutParams localLayoutParams = volumeDialog.getWindow().getAttributes();
			localLayoutParams.gravity = Gravity.CENTER;
			volumeDialog.getWindow().setAttributes(localLayoutParams);
		}
		if (!volumeDialog.isShowing()) {
			volumeDialog.show();
		}
		// The icon is picked from the raw value before clamping, so any value of zero or less
		// shows the muted icon.
		if (volumePercent <= 0) {
			volumeImageTip.setBackgroundResource(R.drawable.jc_close_volume);
		} else {
			volumeImageTip.setBackgroundResource(R.drawable.jc_add_volume);
		}
		// Clamped to 0..100 for the text and the bar. For example, 130 shows as 100% and -5 as 0%.
		if (volumePercent > 100) {
			volumePercent = 100;
		} else if (volumePercent < 0) {
			volumePercent = 0;
		}
		volumeText.setText(volumePercent + "%");
		volumeProgressBar.setProgress(volumePercent);
		refreshStateUi();
	}

	@Override
	public void dismissVolumeDialog() {
		super.dismissVolumeDialog();
		if (volumeDialog != null) {
			volumeDialog.dismiss();
		}
	}

	@Override
	public void showBrightnessDialog(int brightnessPercent) {
		super.showBrightnessDialog(brightnessPercent);
		// Built once like the other gesture dialogs; unlike the volume dialog, it has no icon to
		// switch.
		if (brightnessDialog == null) {
			View localView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_brightness, null);
			brightnessText = (TextView) localView.findViewById(R.id.tv_brightness);
			brightnessProgressBar = (ProgressBar) localView.findViewById(R.id.brightness_progressbar);
			brightnessDialog = new Dialog(getContext(), R.style.jc_style_dialog_progress);
			brightnessDialog.setContentView(localView);
			brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			brightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			WindowManager.LayoutParams localLayoutParams = brightnessDialog.getWindow().getAttributes();
			localLayoutParams.gravity = Gravity.CENTER;
			brightnessDialog.getWindow().setAttributes(localLayoutParams);
		}
		if (!brightnessDialog.isShowing()) {
			brightnessDialog.show();
		}
		// Clamped to 0..100 before display, so 150 appears as 100% and a negative value as 0%.
		if (brightnessPercent > 100) {
			brightnessPercent = 100;
		} else if (brightnessPercent < 0) {
			brightnessPercent = 0;
		}
		brightnessText.setText(brightnessPercent + "%");
		brightnessProgressBar.setProgress(brightnessPercent);
		refreshStateUi();
	}

	@Override
	public void dismissBrightnessDialog() {
		super.dismissBrightnessDialog();
		if (brightnessDialog != null) {
			brightnessDialog.dismiss();
		}
	}

	/**
	 * Gesture dialog state: each dialog and its views are null until the matching show method
	 * first runs, and are kept for reuse after that.
	 */
	protected Dialog progressDialog;
	protected ProgressBar durationProgressBar;
	protected ImageView durationImageTip;
	protected TextView currentTimeText, durationText;
	protected Dialog volumeDialog;
	protected ProgressBar volumeProgressBar;
	protected ImageView volumeImageTip;
	protected TextView volumeText;

	protected Dialog brightnessDialog;
	protected ProgressBar brightnessProgressBar;
	protected TextView brightnessText;

	/**
	 * onShowUi and onHideUi follow overlay changes from setUiWitStateAndScreen, refreshStateUi,
	 * togglePlayPause and ProgressTimerTask. onPlayStarted fires on a thumbnail click in the
	 * normal state and on each toggle while playing or paused.
	 */
	public interface OnDismissStatusListener {
		void onShowUi();

		void onHideUi();
		void onPlayStarted();
	}

	/**
	 * Fired by onTouch when a finger lifts over the surface container.
	 */
	public interface OnSplashClickListener {
		void onSplashClick();
	}

	/**
	 * The three listeners are null until their setters run, and every call site checks for null
	 * before calling them.
	 */
	private OnSplashClickListener clickListener;

	private OnDismissStatusListener dismissStatusListener;

	private OnSplashStateListener startListener;

	/**
	 * setUiWitStateAndScreen fires each of these when the matching state arrives. togglePlayPause
	 * fires onStart and onPause again on each toggle in the playing and paused states.
	 */
	public interface OnSplashStateListener {
		void onPrepare();

		void onStart();

		void onPause();

		void onFinish();
	}

	public void setOnDisissStatusListioner(OnDismissStatusListener listener) {
		dismissStatusListener = listener;
	}

	public void setOnStartListener(OnSplashStateListener listener) {
		startListener = listener;
	}

	public void setOnClickable(boolean click) {
		clickable = click;
	}

	@Override
	public void setUiWitStateAndScreen(int state) {
		// In each case the state listener fires before the layout method and the dismiss listener
		// after it, so a state listener still sees the previous widget visibility.
		super.setUiWitStateAndScreen(state);
		Log.i("test", "JCVideoPlayerStandard setUiWitStateAndScreen=" + state);
		// The switch reads currentState after the super call, not the state argument; values not listed leave
		// the UI unchanged.
		switch (currentState) {
			case CURRENT_STATE_NORMAL:
				showInitialUi();
				break;
			case CURRENT_STATE_PREPARING:
				if (startListener != null) {
					startListener.onPrepare();
				}
				hideOverlayUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onHideUi();
				}
				startUpdateTimer();
				break;
			case CURRENT_STATE_PLAYING:
				if (startListener != null) {
					startListener.onStart();
				}
				showResumeUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onHideUi();
				}
				startUpdateTimer();
				break;
			case CURRENT_STATE_PLAYING_BUFFERING_START:
				showPausedTopUi();
				break;
			case CURRENT_STATE_PAUSE:
				if (startListener != null) {
					startListener.onPause();
				}
				showPlayingUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onHideUi();
				}
				cancelUpdateTimer();
				break;
			case CURRENT_STATE_AUTO_COMPLETE:
				if (startListener != null) {
					startListener.onFinish();
				}
				showCompleteUi();
				cancelUpdateTimer();
				// Fills the bar even when the last setProgressAndText result was below 100, such
				// as 99 for 59999 of 60000 ms.
				bottomProgressBar.setProgress(100);
				break;
			case CURRENT_STATE_ERROR:
				showNormalUi();
				break;
		}
	}

	/**
	 * A TimerTask runs on its Timer's thread, not the main thread, so its view changes are posted
	 * through Activity.runOnUiThread, because Android views may only be touched on the thread that
	 * created them.
	 */
	public class ProgressTimerTask extends TimerTask {
		@Override
		public void run() {
			// Nothing is done when currentState is 0, 7 or 6, or when the context is not an Activity.
			if (currentState != CURRENT_STATE_NORMAL
					&& currentState != CURRENT_STATE_ERROR
					&& currentState != CURRENT_STATE_AUTO_COMPLETE) {
				if (getContext() != null && getContext() instanceof Activity) {
					((Activity) getContext()).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Hides the controls and shows the thin bottom progress bar instead,
							// which setUiVisibility otherwise keeps gone.
							bottomContainer.setVisibility(View.INVISIBLE);
							startButton.setVisibility(View.INVISIBLE);
							// When currentScreen is 3 the bottom bar stays hidden and onShowUi is not fired.
							if (currentScreen != SCREEN_WINDOW_TINY) {
								bottomProgressBar.setVisibility(View.VISIBLE);
								if (dismissStatusListener != null) {
									dismissStatusListener.onShowUi();
								}
							}
						}
					});
				}
			}
		}
	}

	public void cancelUpdateTimer() {
	}

	public void startUpdateTimer() {
	}

	protected void showInitialUi() {
		// Only the thumb argument matters, because setUiVisibility hides everything else. Values
		// of currentScreen other than 0, 1 and 2 leave the UI unchanged.
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
				onLayoutChanged();
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
				onLayoutChanged();
				break;
		}
	}

	/**
	 * Passes a visible thumbnail. refreshStateUi and togglePlayPause use it for the auto-complete
	 * state when bottomContainer is visible.
	 */
	protected void showPreparingUi() {
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
				onLayoutChanged();
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
				onLayoutChanged();
				break;
		}
	}

	/**
	 * 判断结束播放时UI状态
	 */
	protected void showCompleteUi() {
		// Differs from showPreparingUi only in arguments that setUiVisibility ignores, so both set
		// the thumbnail the same way.
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
				onLayoutChanged();
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
				onLayoutChanged();
				break;
		}
	}

	protected void showNormalUi() {
		// Passes an invisible thumbnail for the error state. That only takes effect in fullscreen
		// or after completion, because setUiVisibility forces the thumbnail visible otherwise.
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
				onLayoutChanged();
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
				onLayoutChanged();
				break;
		}
	}


	/**
	 * Does not call onLayoutChanged, and neither do showPausedTopUi, showPauseUi or the two hide
	 * methods.
	 */
	protected void showPlayingStartUi() {
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(INVISIBLE, VISIBLE, GONE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(INVISIBLE, VISIBLE, GONE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
				break;
		}

	}

	protected void showResumeUi() {
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(VISIBLE, VISIBLE, GONE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
				onLayoutChanged();
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(VISIBLE, VISIBLE, GONE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
				onLayoutChanged();
				break;
		}

	}

	protected void showPausedTopUi() {
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(VISIBLE, VISIBLE, GONE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(VISIBLE, VISIBLE, GONE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
				break;
		}
	}


	/**
	 * Used for the paused state by setUiWitStateAndScreen. Apart from onLayoutChanged, its effect
	 * matches showPauseUi, since both pass an invisible thumbnail.
	 */
	protected void showPlayingUi() {
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
				onLayoutChanged();
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
				onLayoutChanged();
				break;
		}
	}

	protected void showPlayingBottomUi() {
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(INVISIBLE, VISIBLE, GONE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
				onLayoutChanged();
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(INVISIBLE, VISIBLE, GONE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
				onLayoutChanged();
				break;
		}

	}

	protected void showPauseUi() {
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(INVISIBLE, VISIBLE, GONE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(INVISIBLE, VISIBLE, GONE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
				break;
		}

	}

	/**
	 * hideOverlayUi and hideAllUi pass identical arguments, including a visible thumbnail, and
	 * neither calls onLayoutChanged.
	 */
	protected void hideOverlayUi() {
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(VISIBLE, VISIBLE, VISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(VISIBLE, VISIBLE, VISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
				break;
		}
	}

	protected void hideAllUi() {
		switch (currentScreen) {
			case SCREEN_LAYOUT_NORMAL:
			case SCREEN_LAYOUT_LIST:
				setUiVisibility(VISIBLE, VISIBLE, VISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
				break;
			case SCREEN_WINDOW_FULLSCREEN:
				setUiVisibility(VISIBLE, VISIBLE, VISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
				break;
		}
	}


	// Only the thumb follows its argument; the other widgets are always hidden.
	protected void setUiVisibility(int bottomState, int topState, int centerState, int bottomProgressState, int thumbState, int loadingState, int bottomSeekProgressState) {
		// If currentScreen is not 2 and playback has not completed, the thumb shows whatever was
		// passed. For example, currentScreen 3 with thumbState INVISIBLE still shows the thumb until
		// onAutoCompletion has run.
		if (currentScreen != SCREEN_WINDOW_FULLSCREEN && !completed) {
			thumbState = VISIBLE;
		}
		// These four widgets are set to GONE rather than INVISIBLE, so they also give up their
		// layout space on every call.
		bottomContainer.setVisibility(GONE);
		startButton.setVisibility(GONE);
		loadingProgressBar.setVisibility(GONE);
		thumbImage.setVisibility(thumbState);
		bottomProgressBar.setVisibility(GONE);

	}

	public void refreshStateUi() {
		// setUiVisibility always sets bottomContainer to GONE, so after any show or hide call here the
		// onHideUi branch is taken until something else makes bottomContainer visible.
		switch (currentState) {
			// The normal and error states have no case here, so in them refreshStateUi changes
			// nothing and fires no callback.
			case CURRENT_STATE_PREPARING: {
				if (bottomContainer.getVisibility() == View.VISIBLE) {
					hideAllUi();
					if (dismissStatusListener != null) {
						dismissStatusListener.onShowUi();
					}
				} else {
					if (dismissStatusListener != null) {
						dismissStatusListener.onHideUi();
					}
				}
			}
			break;
			case CURRENT_STATE_PLAYING: {
				if (bottomContainer.getVisibility() == View.VISIBLE) {
					showPlayingStartUi();
					if (dismissStatusListener != null) {
						dismissStatusListener.onShowUi();
					}
				} else {
					if (dismissStatusListener != null) {
						dismissStatusListener.onHideUi();
					}
				}
			}
			break;
			case CURRENT_STATE_PAUSE: {
				if (bottomContainer.getVisibility() == View.VISIBLE) {
					showPauseUi();
					if (dismissStatusListener != null) {
						dismissStatusListener.onShowUi();
					}
				} else {
					if (dismissStatusListener != null) {
						dismissStatusListener.onHideUi();
					}
				}
			}
			break;
			case CURRENT_STATE_AUTO_COMPLETE: {
				if (bottomContainer.getVisibility() == View.VISIBLE) {
					showPreparingUi();
					if (dismissStatusListener != null) {
						dismissStatusListener.onShowUi();
					}
				} else {
					if (dismissStatusListener != null) {
						dismissStatusListener.onHideUi();
					}
				}
			}
			break;
			case CURRENT_STATE_PLAYING_BUFFERING_START: {
				if (bottomContainer.getVisibility() == View.VISIBLE) {
					showPlayingBottomUi();
					if (dismissStatusListener != null) {
						dismissStatusListener.onShowUi();
					}
				} else {
					if (dismissStatusListener != null) {
						dismissStatusListener.onHideUi();
					}
				}
			}
			break;

		}
	}

	/**
	 * Each state picks one of two layouts from bottomContainer's visibility and fires onShowUi or onHideUi to
	 * match.
	 */
	public void togglePlayPause() {
		// In every state, the two branches below pass the same thumbnail argument, so the widgets
		// end up the same. The branches differ in the callback they fire and, for some states, in
		// whether onLayoutChanged runs.
		if (currentState == CURRENT_STATE_PREPARING) {
			if (bottomContainer.getVisibility() == View.VISIBLE) {
				hideAllUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onShowUi();
				}
			} else {
				hideOverlayUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onHideUi();
				}
			}
		} else if (currentState == CURRENT_STATE_PLAYING) {
			// onStart fires on every toggle in the playing state, before the layout change, on top
			// of its call from setUiWitStateAndScreen.
			if (startListener != null) {
				startListener.onStart();
			}
			if (bottomContainer.getVisibility() == View.VISIBLE) {
				showPlayingStartUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onShowUi();
				}
			} else {
				showResumeUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onHideUi();
				}
			}
			// onPlayStarted fires for currentState 2 and 5 whichever branch ran, after the show or hide
			// callback.
			if (dismissStatusListener != null) {
				dismissStatusListener.onPlayStarted();
			}
		} else if (currentState == CURRENT_STATE_PAUSE) {
			// In the same way, onPause fires on each toggle while paused, and onPlayStarted
			// follows below as in the playing branch.
			if (startListener != null) {
				startListener.onPause();
			}
			if (bottomContainer.getVisibility() == View.VISIBLE) {
				showPauseUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onShowUi();
				}
			} else {
				showPlayingUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onHideUi();
				}
			}
			if (dismissStatusListener != null) {
				dismissStatusListener.onPlayStarted();
			}
		} else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
			if (bottomContainer.getVisibility() == View.VISIBLE) {
				showPreparingUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onShowUi();
				}
			} else {
				showCompleteUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onHideUi();
				}
			}
		} else if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
			// Toggles in the preparing, auto-complete and buffering states reach only the dismiss
			// listener; the state listener is not called for them.
			if (bottomContainer.getVisibility() == View.VISIBLE) {
				showPlayingBottomUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onShowUi();
				}
			} else {
				showPausedTopUi();
				if (dismissStatusListener != null) {
					dismissStatusListener.onHideUi();
				}
			}
		}
	}
}
