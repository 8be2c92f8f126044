/*
 * A feed video player that adds a play/pause button, a volume toggle and a speed badge to its base
 * class. init binds the extra views from layout_sp_normal and routes their clicks to onClick,
 * which either toggles the static mute flag or forwards to startButton. onPrepared starts
 * non-fullscreen players silent at the media level. changeUiToNormal clears the shared flag, while
 * onStatePlaying and the volume click set the icon from it. Listeners let the host react to double
 * taps, volume changes and control dismissal.
 */
package custom;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZUtils;
import com.brivetix.jingwei.R;

import com.bumptech.glide.Glide;

/**
 * Player with its own play/pause and volume buttons. The mute flag is the static field mute, so it is
 * shared by every player instance.
 */
public class JzvdSpNormal extends JzvdStdFork {
    public FrameLayout surfaceContainer;
    ImageView playPauseButton;
    LinearLayout bottomLayout;
    /**
     * Both are assigned in init; this fullscreenButton is the one hideFullscreenButton changes.
     */
    ImageView volumeButton, fullscreenButton;
    Context context;
    protected Dialog speedDialog;
    /**
     * Stays null until set, and while it is null onDoubleClickBlank does nothing.
     */
    OnDoubleClickListener doubleClickListener = null;
    private OnChangeListener changeListener;
    /** The mute switch of the feed players, shared by every instance. */
    static boolean mute;

    public JzvdSpNormal(Context context) {
        super(context);
        this.context = context;
    }
    public JzvdSpNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public interface OnDoubleClickListener {
        void onDoubleClick();
    }
    public OnDoubleClickListener getOnDoubleClickListener() {
        return doubleClickListener;
    }
    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.doubleClickListener = onDoubleClickListener;
    }
    @Override
    public void init(Context context) {
        super.init(context);
        this.context = context;

        surfaceContainer = findViewById(R.id.surface_container);
        playPauseButton = findViewById(R.id.right_bottom_iv);
        playPauseButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.layout_bottom);
        volumeButton = findViewById(R.id.volume);
        volumeButton.setOnClickListener(this);
        fullscreenButton = findViewById(R.id.fullscreen);
        // INVISIBLE hides the bar but keeps its space in the layout.
        bottomLayout.setVisibility(INVISIBLE);
        setIsVertical(true);
    }
    @Override
    public void dissmissControlView() {
        // Skipped when state is 0, 7 or 8. Otherwise the hiding is posted, so it runs on the UI thread
        // after the current pass.
        if (state == STATE_NORMAL
                || state == STATE_ERROR
                || state == STATE_AUTO_COMPLETE) return;
        // The listener and the popup are not declared in this class and may be null, so each is
        // checked inside the posted task.
        post(() -> {
            bottomContainer.setVisibility(View.GONE);
            topContainer.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.INVISIBLE);
            if (dismissStatusListener != null) dismissStatusListener.onControlsDismiss();
            if (clarityPopWindow != null) {
                clarityPopWindow.dismiss();
            }
        });
    }
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        // Does not call super. loadingProgressBar, posterImageView and mRetryLayout take their visibility straight from the arguments, so
        // callers must pass View visibility constants.
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(GONE);
        startButton.setVisibility(GONE);
        loadingProgressBar.setVisibility(posterImg);
        posterImageView.setVisibility(bottomPro);
        // Shown in every state, unlike the other views with fixed values.
        bottomProgressBar.setVisibility(VISIBLE);
        this.mRetryLayout.setVisibility(retryLayout);
    }
    @Override
    public int getLayoutId() {
        // This layout must provide the surface_container, right_bottom_iv, layout_bottom, volume
        // and fullscreen ids that init reads, or init fails on a null view.
        return R.layout.layout_sp_normal;
    }
    @Override
    public void onPrepared() {
        super.onPrepared();
        // In fullscreen only the icon is set and the volume is left alone. Otherwise the player is
        // silenced at 0, 0 whatever the mute flag says.
        if (screen == SCREEN_FULLSCREEN) {
            volumeButton.setImageResource(R.drawable.ic_volume_open);
        } else {
            volumeButton.setImageResource(mute ? R.drawable.ic_volume_open
                    : R.drawable.ic_volume_close);
            mediaInterface.setVolume(0f, 0f);
        }
    }
    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        Log.i("JzvdSpNormal", "changeUiToNormal");
        bottomProgressBar.setVisibility(GONE);
        playPauseButton.setVisibility(GONE);
        volumeButton.setVisibility(GONE);
        startButton.setVisibility(VISIBLE);
        // mute is static, so entering normal state here also clears the flag that every other
        // instance reads.
        mute = false;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // The two buttons appear only once playback starts. changeUiToNormal, setScreenNormal and
        // onCompletion hide them again and show startButton.
        playPauseButton.setVisibility(VISIBLE);
        volumeButton.setVisibility(VISIBLE);
        // The icon follows the globally current player, Jzvd.CURRENT_JZVD, being in state 5, not this
        // instance's state.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == STATE_PLAYING) {
            playPauseButton.setImageResource(R.drawable.right_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.right_play);
        }

        // The icon follows the shared flag: muted shows ic_volume_close.
        if (mute) {
            volumeButton.setImageResource(R.drawable.ic_volume_close);
        } else {
            volumeButton.setImageResource(R.drawable.ic_volume_open);
        }
    }

    // 需要重写onClick,加入回调
    @Override
    public void onClick(View v) {
        // super runs first, so the base class has already handled the click before the id branches
        // below.
        super.onClick(v);
        if (v.getId() == R.id.volume) {
            // Toggles the shared flag. For example, false becomes true, the icon changes to close,
            // and both channels go to 0.
            if (mute) {
                Log.i("volume", "JZUtils.ISMUTE=false");
                volumeButton.setImageResource(R.drawable.ic_volume_open);
                mute = false;
            } else {
                Log.i("volume", "JZUtils.ISMUTE=true");
                volumeButton.setImageResource(R.drawable.ic_volume_close);
                mute = true;
            }
            // Only this instance's media volume changes, though every instance reads the new flag.
            mediaInterface.setVolume(mute ? 0f : 1f, !mute ? 1f : 0f);
            if (changeListener != null) {
                // The listener gets the new state, where true means muted.
                changeListener.onVolumeChange(mute);
            }
        } else if (v.getId() == R.id.surface_container) {
            Log.i("jzvdsp", "surface_container click");
            if (dismissStatusListener != null) dismissStatusListener.onVideoClick();
        } else if (v.getId() == R.id.poster) {
            Log.i("jzvdsp", "surface_container click");
        } else if (v.getId() == R.id.right_bottom_iv) {
            // Play and pause go through startButton's click. The state read afterwards picks the
            // icon, showing pause while playing.
            startButton.performClick();
            // 并且改变自身的图标
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == STATE_PLAYING) {
                playPauseButton.setImageResource(R.drawable.right_pause);
            } else {
                playPauseButton.setImageResource(R.drawable.right_play);
            }
        }
    }
    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
    }
    @Override
    public void setScreenNormal() {
        Log.i("JzvdSpNormal", "setScreenNormal");
        super.setScreenNormal();
        // Does the same hiding as changeUiToNormal, but keeps the mute flag.
        bottomProgressBar.setVisibility(GONE);
        playPauseButton.setVisibility(GONE);
        volumeButton.setVisibility(GONE);
        startButton.setVisibility(VISIBLE);
    }
    @Override
    public void onCompletion() {
        super.onCompletion();
        Log.i("JZVD", "onCompletion");
        // Once playback ends, the extra buttons are hidden and startButton is shown again.
        bottomProgressBar.setVisibility(GONE);
        playPauseButton.setVisibility(GONE);
        volumeButton.setVisibility(GONE);
        startButton.setVisibility(VISIBLE);
    }
    @Override
    public void onStatePause() {
        super.onStatePause();
        Log.i("JZVD", "onStatePause");
    }
    @Override
    public void onDoubleClickBlank() {
        // super is not called, so only the listener reacts to a double tap.
        Log.i(TAG, "double click blank");
        if (doubleClickListener != null) {
            doubleClickListener.onDoubleClick();
        }
    }
    public void changeSpeed(int speed) {
        // The speed goes to mediaInterface as given. Any value other than 1 shows the badge: 2
        // shows it, and 1 hides it.
        mediaInterface.setSpeed(speed);
        if (speed != 1) {
            showSpeedDialog();
        } else {
            hideSpeedDialog();
        }
    }
    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
    }

    public void showSpeedDialog() {
        // Built once and reused by later calls; hideSpeedDialog only dismisses it.
        if (speedDialog == null) {
            View localView = LayoutInflater.from(context).inflate(R.layout.jc_dialog_speed, null);
            ImageView ivSpeed = localView.findViewById(R.id.imageview);
            Glide.with(context).load(R.drawable.two_speed).into(ivSpeed);
            speedDialog = new Dialog(context, R.style.jc_style_dialog_progress);
            speedDialog.setContentView(localView);
            // The dialog is not focusable, not touch-modal and not touchable, so key and touch
            // input pass to the window underneath.
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            speedDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = speedDialog.getWindow().getAttributes();
            // With TOP gravity, y is a pixel offset from the top, so the dialog sits 350 px down
            // and centred horizontally.
            params.y = 350;
            speedDialog.getWindow().setAttributes(params);
            speedDialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
        // The isShowing check keeps a second call from showing the dialog again.
        if (!speedDialog.isShowing()) speedDialog.show();
    }
    public void hideSpeedDialog() {
        // Does nothing before the first show, because the dialog does not exist yet.
        if (speedDialog != null) {
            speedDialog.dismiss();
        }
    }
    public void hideFullscreenButton() {
        // INVISIBLE hides the button but keeps its space in the layout.
        fullscreenButton.setVisibility(View.INVISIBLE);
    }
    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Receives the new mute state after each volume click.
     */
    public interface OnChangeListener {
        void onVolumeChange(boolean isMute);
    }
}
