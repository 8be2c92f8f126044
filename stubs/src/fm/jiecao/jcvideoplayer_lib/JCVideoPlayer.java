// Stand-in for the JieCao video player base view (fm.jiecao.jcvideoplayer_lib.JCVideoPlayer), with the members of the
// app's modified build (mute flag and listener, isLive, auto-fullscreen sensor listener). Playback is a stand-in:
// there is no decoder, so setUp/startVideo/pause/resume only move the player through its states (normal, preparing,
// playing, pause, complete, error) and the controls follow; one player plays at a time, fullscreen is a copy of the
// player laid over the activity's content, and positions are saved per url when SAVE_PROGRESS is on.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivetix.jingwei.R;

import java.util.Locale;

/**
 * Every position and duration is read back from the position and duration fields rather than from
 * JCMediaManager, and duration is only ever set on a fullscreen copy, so the seek bar, the time
 * labels and a dragged seek all stay at zero here, unlike the library, where these values come
 * from the running decoder.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static boolean SAVE_PROGRESS = true;
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    /** Set by the app for live streams; the stand-in only keeps it. */
    public static boolean isLive = false;
    public static int FULLSCREEN_ORIENTATION = 6;
    public static int NORMAL_ORIENTATION = 1;
    public static final int PROGRESS_UPDATE_MS = 300;

    private static JCVideoPlayer currentPlayer;
    private static JCVideoPlayer fullscreenPlayer;
    private static JCUserAction userAction;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_LAYOUT_NORMAL;
    public String url = "";
    public Object[] objects;
    public int seekToInPosition = -1;
    public boolean mute;
    /** A portrait video: fullscreen keeps the portrait orientation. */
    public boolean isVertical;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;

    protected int position;
    protected int duration;
    private OnMuteStatusListener muteListener;
    private JCVideoPlayer normalPlayer;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                    || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setProgressAndText();
                postDelayed(this, PROGRESS_UPDATE_MS);
            }
        }
    };

    /** Told when the player's mute switch changes. */
    public interface OnMuteStatusListener {
        void onMuteChange(boolean isMute);
    }

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout of the controls; 0 builds the standard controls in code. */
    public abstract int getLayoutId();

    public void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        } else {
            buildStandardControls(context);
        }
        startButton = (ImageView) findViewById(R.id.start);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        progressBar = (SeekBar) findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = (TextView) findViewById(R.id.current);
        totalTimeTextView = (TextView) findViewById(R.id.total);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        textureViewContainer = (ViewGroup) findViewById(R.id.surface_container);
        topContainer = (ViewGroup) findViewById(R.id.layout_top);
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(this);
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this);
            progressBar.setOnTouchListener(this);
        }
        if (bottomContainer != null) {
            bottomContainer.setOnClickListener(this);
        }
        if (textureViewContainer != null) {
            textureViewContainer.setOnClickListener(this);
            textureViewContainer.setOnTouchListener(this);
        }
    }

    private void buildStandardControls(Context context) {
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.BLACK);
        FrameLayout surface = new FrameLayout(context);
        surface.setId(R.id.surface_container);
        addView(surface, new LayoutParams(match, match));
        ImageView thumb = new ImageView(context);
        thumb.setId(R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumb, new LayoutParams(match, match));
        LinearLayout top = new LinearLayout(context);
        top.setId(R.id.layout_top);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        ImageView back = new ImageView(context);
        back.setId(R.id.back);
        back.setImageResource(android.R.drawable.ic_media_previous);
        back.setVisibility(GONE);
        top.addView(back, new LinearLayout.LayoutParams(wrap, wrap));
        TextView title = new TextView(context);
        title.setId(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setSingleLine();
        top.addView(title, new LinearLayout.LayoutParams(0, wrap, 1));
        addView(top, new LayoutParams(match, wrap, Gravity.TOP));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setId(R.id.layout_bottom);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(pad, 0, pad, 0);
        TextView current = new TextView(context);
        current.setId(R.id.current);
        current.setTextColor(Color.WHITE);
        current.setText(stringForTime(0));
        bottom.addView(current, new LinearLayout.LayoutParams(wrap, wrap));
        SeekBar seek = new SeekBar(context);
        seek.setId(R.id.bottom_seek_progress);
        seek.setMax(100);
        bottom.addView(seek, new LinearLayout.LayoutParams(0, wrap, 1));
        TextView total = new TextView(context);
        total.setId(R.id.total);
        total.setTextColor(Color.WHITE);
        total.setText(stringForTime(0));
        bottom.addView(total, new LinearLayout.LayoutParams(wrap, wrap));
        ImageView fullscreen = new ImageView(context);
        fullscreen.setId(R.id.fullscreen);
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        bottom.addView(fullscreen, new LinearLayout.LayoutParams(wrap, wrap));
        addView(bottom, new LayoutParams(match, wrap, Gravity.BOTTOM));
        ImageView start = new ImageView(context);
        start.setId(R.id.start);
        start.setImageResource(android.R.drawable.ic_media_play);
        addView(start, new LayoutParams(wrap, wrap, Gravity.CENTER));
        ProgressBar loading = new ProgressBar(context);
        loading.setId(R.id.loading);
        loading.setVisibility(INVISIBLE);
        addView(loading, new LayoutParams(wrap, wrap, Gravity.CENTER));
        ProgressBar bottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgress.setId(R.id.bottom_progress);
        bottomProgress.setMax(100);
        bottomProgress.setVisibility(INVISIBLE);
        addView(bottomProgress, new LayoutParams(match, (int) (2 * getResources().getDisplayMetrics().density),
                Gravity.BOTTOM));
    }

    public void setUp(String url, int screen, Object... objects) {
        if (url != null && url.equals(this.url) && currentState != CURRENT_STATE_NORMAL && currentScreen == screen) {
            return;
        }
        this.url = url == null ? "" : url;
        this.objects = objects;
        currentScreen = screen;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                if (currentPlayer == this) {
                    currentPlayer = null;
                }
                break;
            case CURRENT_STATE_PREPARING:
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                startProgressTimer();
                break;
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                if (state == CURRENT_STATE_AUTO_COMPLETE && progressBar != null) {
                    progressBar.setProgress(100);
                }
                break;
            default:
                break;
        }
    }

    public void startVideo() {
        if (currentPlayer != null && currentPlayer != this) {
            currentPlayer.onCompletion();
        }
        currentPlayer = this;
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
        // The library hands the url to its media engine and waits for the engine's callbacks. This
        // stub opens no stream: on the next frame it goes straight to onPrepared, or to onError(1,
        // 0) when url is empty. No texture view is added and no audio focus is taken.
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    onError(1, 0);
                } else {
                    onPrepared();
                }
            }
        });
    }

    public void onPrepared() {
        if (currentState != CURRENT_STATE_PREPARING) {
            return;
        }
        position = seekToInPosition >= 0 ? seekToInPosition : (SAVE_PROGRESS ? getSavedProgress(getContext(), url) : 0);
        seekToInPosition = -1;
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    public void onError(int what, int extra) {
        setUiWitStateAndScreen(CURRENT_STATE_ERROR);
    }

    public void onAutoCompletion() {
        onEvent(JCUserAction.ON_AUTO_COMPLETE);
        saveProgress(getContext(), url, 0);
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backPress();
        }
    }

    public void onCompletion() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            saveProgress(getContext(), url, getCurrentPositionWhenPlaying());
        }
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public void release() {
        if (currentPlayer == this) {
            releaseAllVideos();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            // With no url, the library's start button shows a short "no url" toast. This stub
            // returns silently.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
                if (!isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                onEvent(currentState == CURRENT_STATE_NORMAL ? JCUserAction.ON_CLICK_START_ICON
                        : JCUserAction.ON_CLICK_START_ERROR);
                startVideo();
            } else if (currentState == CURRENT_STATE_PLAYING) {
                onEvent(JCUserAction.ON_CLICK_PAUSE);
                setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
            } else if (currentState == CURRENT_STATE_PAUSE) {
                onEvent(JCUserAction.ON_CLICK_RESUME);
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onEvent(JCUserAction.ON_CLICK_START_AUTO_COMPLETE);
                startVideo();
            }
        } else if (id == R.id.fullscreen) {
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                return;
            }
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else {
                onEvent(JCUserAction.ON_ENTER_FULLSCREEN);
                startWindowFullscreen();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the seek bar are handled here. The library also turns swipes over the
        // picture into seeking, or into volume and brightness changes in fullscreen, and opens the
        // dialogs below. In this stub a touch on the picture just returns false, and those dialog
        // methods stay empty.
        if (v.getId() == R.id.bottom_seek_progress) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                cancelProgressTimer();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                startProgressTimer();
            }
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onEvent(JCUserAction.ON_SEEK_POSITION);
        // The library seeks its player to this time. This stub only stores the value, and it is
        // always 0 because duration is 0 (for example, 50 * 0 / 100).
        position = seekBar.getProgress() * getDuration() / 100;
        startProgressTimer();
    }

    public void onEvent(int type) {
        if (userAction != null && !TextUtils.isEmpty(url)) {
            userAction.onEvent(type, url, currentScreen, objects);
        }
    }

    public static void setJcUserAction(JCUserAction action) {
        userAction = action;
    }

    /** Asked before playing off Wi-Fi; subclasses show the question. */
    public void showWifiDialog() {
    }

    public void startProgressTimer() {
        removeCallbacks(progressTask);
        post(progressTask);
    }

    public void cancelProgressTimer() {
        removeCallbacks(progressTask);
    }

    public void resetProgressAndTime() {
        position = 0;
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(stringForTime(0));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(stringForTime(0));
        }
    }

    public void setProgressAndText() {
        int current = getCurrentPositionWhenPlaying();
        int total = getDuration();
        if (progressBar != null) {
            progressBar.setProgress(total > 0 ? (int) (current * 100L / total) : 0);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(stringForTime(current));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(stringForTime(total));
        }
    }

    public void setBufferProgress(int bufferProgress) {
        if (progressBar != null && bufferProgress != 0) {
            progressBar.setSecondaryProgress(bufferProgress);
        }
    }

    /**
     * The library asks its player for the current time and the length. This stub returns the
     * fields: position, set by onPrepared or a seek, and duration.
     */
    public int getCurrentPositionWhenPlaying() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public void showBrightnessDialog(int brightnessPercent) {
    }

    public void dismissBrightnessDialog() {
    }

    public void showVolumeDialog(float deltaY, int volumePercent) {
    }

    public void dismissVolumeDialog() {
    }

    public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime,
                                   int totalTimeDuration) {
    }

    public void dismissProgressDialog() {
    }

    public void showSpeedDialog() {
    }

    public void dismissSpeedDialog() {
    }

    public void setMute(boolean mute) {
        boolean changed = this.mute != mute;
        this.mute = mute;
        if (changed && muteListener != null) {
            muteListener.onMuteChange(mute);
        }
    }

    /** Mutes or unmutes a live stream; the same switch as setMute. */
    public void setMuteLive(boolean mute) {
        setMute(mute);
    }

    public void setIsVertical(boolean vertical) {
        isVertical = vertical;
    }

    public boolean isMute() {
        return mute;
    }

    public void setOnChangeListener(OnMuteStatusListener listener) {
        muteListener = listener;
    }

    /** Lays a copy of this player over the activity's content in fullscreen, in the same state and position. */
    public void startWindowFullscreen() {
        Activity activity = scanForActivity(getContext());
        if (activity == null || fullscreenPlayer != null) {
            return;
        }
        try {
            JCVideoPlayer copy = getClass().getConstructor(Context.class).newInstance(getContext());
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(copy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            copy.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
            copy.position = position;
            copy.duration = duration;
            copy.mute = mute;
            copy.isVertical = isVertical;
            copy.normalPlayer = this;
            copy.setUiWitStateAndScreen(currentState);
            if (currentPlayer == this) {
                currentPlayer = copy;
            }
            fullscreenPlayer = copy;
            cancelProgressTimer();
            activity.setRequestedOrientation(isVertical ? NORMAL_ORIENTATION : FULLSCREEN_ORIENTATION);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy " + getClass().getName(), e);
        }
    }

    /** Takes the fullscreen copy away and hands its state back to the player it came from. */
    public static void clearFullscreenLayout() {
        JCVideoPlayer full = fullscreenPlayer;
        if (full == null) {
            return;
        }
        fullscreenPlayer = null;
        full.cancelProgressTimer();
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        JCVideoPlayer normal = full.normalPlayer;
        if (normal != null) {
            normal.position = full.position;
            normal.mute = full.mute;
            if (currentPlayer == full) {
                currentPlayer = normal;
            }
            normal.setUiWitStateAndScreen(full.currentState);
        } else if (currentPlayer == full) {
            currentPlayer = null;
        }
        Activity activity = scanForActivity(full.getContext());
        if (activity != null) {
            activity.setRequestedOrientation(NORMAL_ORIENTATION);
        }
    }

    /** Leaves fullscreen if a player is in it; true when something was closed. */
    public static boolean backPress() {
        if (fullscreenPlayer == null) {
            return false;
        }
        fullscreenPlayer.onEvent(JCUserAction.ON_QUIT_FULLSCREEN);
        clearFullscreenLayout();
        return true;
    }

    /** Stops the player that is playing (and its fullscreen copy). */
    public static void releaseAllVideos() {
        clearFullscreenLayout();
        if (currentPlayer != null) {
            currentPlayer.onCompletion();
        }
        currentPlayer = null;
    }

    public static JCVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    private static SharedPreferences progressPrefs(Context context) {
        return context.getSharedPreferences("JCVD_PROGRESS", Context.MODE_PRIVATE);
    }

    public static void saveProgress(Context context, String url, int progress) {
        if (SAVE_PROGRESS && context != null && !TextUtils.isEmpty(url)) {
            progressPrefs(context).edit().putInt(url, progress).apply();
        }
    }

    public static int getSavedProgress(Context context, String url) {
        return context == null || TextUtils.isEmpty(url) ? 0 : progressPrefs(context).getInt(url, 0);
    }

    /** Forgets the saved position of url, or of every url when url is null. */
    public static void clearSavedProgress(Context context, String url) {
        if (url == null) {
            progressPrefs(context).edit().clear().apply();
        } else {
            progressPrefs(context).edit().remove(url).apply();
        }
    }

    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // With no active network, or no ConnectivityManager, this stub counts the device as on
            // Wi-Fi, so the off-Wi-Fi question is skipped. The library counts only an active Wi-Fi
            // network.
            return info == null || info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (SecurityException e) {
            // A denied network-state permission also counts as Wi-Fi here, so starting never asks.
            return true;
        }
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Turns the playing player to fullscreen when the device is held sideways. */
    public static class JCAutoFullscreenListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            JCVideoPlayer player = currentPlayer;
            if (player != null && player.currentState == CURRENT_STATE_PLAYING && Math.abs(x) > 9
                    && player.currentScreen != SCREEN_WINDOW_FULLSCREEN) {
                player.startWindowFullscreen();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
