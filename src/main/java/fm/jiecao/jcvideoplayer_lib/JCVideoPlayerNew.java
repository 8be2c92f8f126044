/*
 * Adds a control layer to the JCVideoPlayer base class: top and bottom bars, a start button, a
 * loading spinner, a thumbnail, a thin bottom progress bar and a right-bottom play/pause image,
 * shown or hidden according to currentState and currentScreen. After the base update,
 * setUiWitStateAndScreen picks a changeUiTo* layout and notifies the optional PlaybackListener and
 * DismissStatusListener. Every changeUiTo* method goes through setControlsVisibility, which keeps
 * the thumbnail visible outside fullscreen until onAutoCompletion sets isCompleted. The
 * brightness, volume, seek and speed dialogs are built once and then reused, and the first three
 * call dismissControlView on each update. A static Timer can hide the bars on the UI thread after
 * 2500 ms.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

public class JCVideoPlayerNew extends JCVideoPlayer {
    boolean clickable = true;
    /**
     * Static, so every player instance shares one Timer reference. startHideControlsTimer
     * overwrites it, and cancelHideControlsTimer on any instance cancels whichever Timer was
     * stored last.
     */
    protected static Timer timer;
    /**
     * Holds the first setUp extra as a string. A later setUp call with no extras returns before
     * this is assigned, so the previous title stays.
     */
    public String titleText = "";

    public ImageView backButton;
    public ImageView backTinyButton;
    public ProgressBar bottomProgressBar;
    public TextView titleView;
    public ProgressBar loadingProgressBar;
    public ImageView thumbImageView;
    public FrameLayout surfaceContainer;
    public String currentUrl;
    /**
     * Shadows the inherited currentScreen. setUp copies the screen argument here, but every layout
     * decision in this class reads super.currentScreen instead.
     */
    public int currentScreen;
    LinearLayout bottomLayout;
    LinearLayout topLayout;
    ImageView rightBottomImage;
    ImageView muteButton;

    long lastPosition;
    /**
     * Assigned in both constructors and again in init. showSpeedDialog uses it to inflate its
     * layout and as the Glide context.
     */
    Context context;
    int lastState = 0;
    /**
     * This is set only in onAutoCompletion() within this class. Once it is true, setControlsVisibility stops
     * forcing the thumb visible outside the currentScreen == 2 case.
     */
    boolean isCompleted = false;

    protected Dialog speedDialog;
    protected Dialog brightnessDialog;
    protected ProgressBar brightnessProgressBar;
    protected TextView brightnessText;
    protected Dialog volumeDialog;
    protected ProgressBar volumeProgressBar;
    protected TextView volumeText;
    protected ImageView volumeTipImage;
    protected Dialog seekDialog;
    protected ProgressBar durationProgressBar;
    protected TextView durationView;
    protected TextView currentTimeView;
    protected ImageView durationTipImage;
    /**
     * Task from the latest startHideControlsTimer call, kept so cancelHideControlsTimer can stop
     * it before it runs.
     */
    protected HideControlsTask hideControlsTask;

    /**
     * Optional. Every call site in this class checks it for null, so leaving it unset only skips
     * the control-visibility and video-click callbacks.
     */
    private DismissStatusListener dismissStatusListener;
    /**
     * Optional. Each of its four callbacks is invoked from setUiWitStateAndScreen behind a null
     * check.
     */
    private PlaybackListener playbackListener;

    public JCVideoPlayerNew(Context context) {
        super(context);
        // init also assigns this field.
        this.context = context;
    }

    public JCVideoPlayerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * setUiWitStateAndScreen calls onPrepare for preparing, onStart for playing, onPause for pause
     * and onFinish for auto-complete. Each callback fires before that state's layout is applied,
     * and buffering, error and normal fire none.
     */
    public interface PlaybackListener {
        void onStart();
        void onFinish();
        void onPrepare();
        void onPause();
    }

    /**
     * onControlsShow and onControlsDismiss come from setUiWitStateAndScreen, dismissControlView,
     * updateRightBottomButton and the hide timer. onVideoClick comes only from thumb clicks with a
     * non-empty url and from surface_container clicks.
     */
    public interface DismissStatusListener {
        void onControlsShow();

        void onControlsDismiss();

        void onVideoClick();
    }

    /**
     * Replaces any earlier PlaybackListener. Passing null turns the callbacks off.
     */
    public void setOnStartListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Replaces any earlier DismissStatusListener. Passing null turns its callbacks off.
     */
    public void setOnDisissStatusListioner(DismissStatusListener dismissStatusListener) {
        this.dismissStatusListener = dismissStatusListener;
    }

    public void setOnClickable(boolean cl) {
        this.clickable = cl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_new;
    }

    @Override
    public void init(Context context) {
        // super.init runs first. The lookups below then bind this layout's extra views by id.
        super.init(context);
        this.context = context;
        muteButton = (ImageView) findViewById(R.id.mute);
        surfaceContainer = (FrameLayout) findViewById(R.id.surface_container);
        rightBottomImage = (ImageView) findViewById(R.id.right_bottom_iv);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        backTinyButton = (ImageView) findViewById(R.id.back_tiny);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        topLayout = (LinearLayout) findViewById(R.id.layout_top);
        // These five views send their clicks to onClick in this class.
        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backTinyButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        rightBottomImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, before the id checks below.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.thumb) {
            Log.i("test", "R.id.thumb click-------------------------------------");
            // With an empty or null url, the click stops here, so the listener is not notified and
            // the button is not updated.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (dismissStatusListener != null) {
                dismissStatusListener.onVideoClick();
            }
            // The image is refreshed from currentState as it stands after super.onClick has
            // returned.
            updateRightBottomButton();
        } else if (i == R.id.surface_container) {
            Log.i("test", "R.id.surface_container click-------------------------------------");
            if (dismissStatusListener != null) {
                dismissStatusListener.onVideoClick();
            }
        } else if (i == R.id.back) {
            // The back and back_tiny buttons behave the same way, both calling backPress.
            backPress();
        } else if (i == R.id.back_tiny) {
            backPress();
        } else if (i == R.id.layout_bottom) {
            updateRightBottomButton();
        } else if (i == R.id.mute) {

        } else if (i == R.id.right_bottom_iv) {
            // updateRightBottomButton runs before performClick, so it reads currentState as it was before
            // startButton's click handler runs.
            updateRightBottomButton();
            // Forwards the tap, so the right-bottom image triggers whatever startButton's click
            // listener does.
            startButton.performClick();
        }

    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        // super.setUp runs first. The layout branch below reads super.currentScreen afterwards, not the screen
        // parameter.
        super.setUp(url, screen, objects);
        currentUrl = url;
        currentScreen = screen;
        // With no extras, the title and the screen-specific layout below are left as they were.
        if (objects.length == 0) {
            return;
        }
        // The first extra becomes the title through toString(), so a null first element throws
        // NullPointerException here.
        titleText = objects[0].toString();
        titleView.setText(objects[0].toString());
        // Fullscreen shows the title and the back button, switches to the jc_shrink icon and uses
        // the fullscreen start-button size.
        if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            titleView.setVisibility(VISIBLE);
            fullscreenButton.setImageResource(R.drawable.jc_shrink);
            backButton.setVisibility(VISIBLE);
            backTinyButton.setVisibility(INVISIBLE);

            // getDimension returns pixels as a float, and the cast truncates, so 52.7 becomes 52.
            setStartButtonSize((int) getResources().getDimension(R.dimen.jc_start_button_w_h_fullscreen));
        } else if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            // The title is hidden only when its text is empty. Otherwise its visibility is left as
            // before.
            if (titleView.getText() == null || "".equals(titleView.getText())) {
                titleView.setVisibility(GONE);
            }
            fullscreenButton.setImageResource(R.drawable.jc_enlarge);
            backButton.setVisibility(GONE);
            backTinyButton.setVisibility(INVISIBLE);

            setStartButtonSize((int) getResources().getDimension(R.dimen.jc_start_button_w_h_normal));
        } else if (super.currentScreen == SCREEN_WINDOW_TINY) {
            backTinyButton.setVisibility(VISIBLE);
            setControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE);
        }
    }

    /**
     * Writes one square size into both the start button and the loading spinner. Their existing
     * LayoutParams objects are changed in place, and no setLayoutParams or requestLayout call
     * follows here.
     */
    public void setStartButtonSize(int size) {
        ViewGroup.LayoutParams layoutParams = startButton.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        ViewGroup.LayoutParams layoutParams1 = loadingProgressBar.getLayoutParams();
        layoutParams1.width = size;
        layoutParams1.height = size;
    }

    /**
     * Every changeUiTo* method passes values in setControlsVisibility's order: top, bottom, start
     * button, loading, thumb, retry, bottom progress. Values of currentScreen other than 0, 1 and 2, including
     * 3, leave the views untouched.
     */
    public void changeUiToCompleteClear() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
            afterUiChange();
        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
            afterUiChange();
        }
    }

    /**
     * Differs from changeUiToCompleteClear only in the top bar, which is shown, and the bottom
     * progress bar, which is hidden. Normal/list and fullscreen get identical values.
     */
    public void changeUiToCompleteShow() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                    VISIBLE, INVISIBLE, INVISIBLE);
            afterUiChange();
        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                    VISIBLE, INVISIBLE, INVISIBLE);
            afterUiChange();
        }
    }

    /**
     * Only the start button is requested visible. Outside fullscreen and before completion, the
     * thumb still ends up VISIBLE through setControlsVisibility.
     */
    public void changeUiToError() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, VISIBLE, INVISIBLE);
            afterUiChange();
        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, VISIBLE, INVISIBLE);
            afterUiChange();
        }
    }

    /**
     * Top bar, start button and thumb are visible, with the same values in both screen groups.
     */
    public void changeUiToNormal() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                    VISIBLE, VISIBLE, INVISIBLE);
            afterUiChange();
        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                    VISIBLE, VISIBLE, INVISIBLE);
            afterUiChange();
        }
    }

    /**
     * Hides every control, including the start button, which is set to GONE. afterUiChange is not
     * called from this method.
     */
    public void changeUiToPauseClear() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(INVISIBLE, INVISIBLE, GONE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE);

        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(INVISIBLE, INVISIBLE, GONE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE);

        }
    }

    /**
     * In the currentScreen == 2 case, the bottom layout and bottom progress are hidden, while in the 0 and 1
     * cases they are shown.
     */
    public void changeUiToPauseShow() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(VISIBLE, VISIBLE, GONE,
                    INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
            afterUiChange();
        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(VISIBLE, INVISIBLE, GONE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            afterUiChange();
        }
    }

    /**
     * Only the loading spinner and the bottom progress bar are requested visible, so playback
     * keeps its thin progress line while buffering.
     */
    public void changeUiToBufferingClear() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(INVISIBLE, INVISIBLE, GONE,
                    VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
            afterUiChange();
        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(INVISIBLE, INVISIBLE, GONE,
                    VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
            afterUiChange();
        }
    }

    /**
     * Top bar and loading spinner are visible and the bottom progress bar is hidden. afterUiChange
     * is not called here.
     */
    public void changeUiToBufferingShow() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(VISIBLE, INVISIBLE, GONE,
                    VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(VISIBLE, INVISIBLE, GONE,
                    VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        }
    }

    /**
     * Leaves only the bottom progress bar visible, apart from the forced thumb outside fullscreen
     * before completion. afterUiChange is not called here.
     */
    public void changeUiToPlayingClear() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(INVISIBLE, INVISIBLE, GONE,
                    INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(INVISIBLE, INVISIBLE, GONE,
                    INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        }
    }

    /**
     * Normal/list shows the top bar, the bottom bar and the bottom progress bar. Fullscreen shows
     * both bars but hides the bottom progress bar.
     */
    public void changeUiToPlayingShow() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(VISIBLE, VISIBLE, GONE,
                    INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
            afterUiChange();
        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(VISIBLE, VISIBLE, GONE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            afterUiChange();
        }
    }

    // Called after the controls have been changed; does nothing here.
    public void afterUiChange() {
    }

    /**
     * This sets the same visibilities as changeUiToPreparingShow, so while currentState is 1 a dismiss leaves
     * the controls looking unchanged.
     */
    public void changeUiToPreparingClear() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE,
                    VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE,
                    VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
        }
    }

    /**
     * Top bar, start button, loading spinner and thumb are all visible together, while the bottom
     * bar and bottom progress bar stay hidden.
     */
    public void changeUiToPreparingShow() {
        if (super.currentScreen == SCREEN_LAYOUT_NORMAL || super.currentScreen == SCREEN_LAYOUT_LIST) {
            setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE,
                    VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
        } else if (super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE,
                    VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
        }
    }

    /**
     * If bottomContainer is visible, this switches to the matching Clear layout and reports a dismiss. Otherwise
     * it only reports a show and changes no views. Values of currentState other than 1, 2, 3, 5 and 6 do
     * nothing.
     */
    public void dismissControlView() {
        // The brightness, volume and seek dialogs call this after each update. On the first call
        // with the bottom bar visible, the Clear layout hides it (every Clear layout passes
        // INVISIBLE for the bottom bar). Later calls in the same gesture then find it hidden and
        // only report onControlsShow.
        switch (currentState) {
            case CURRENT_STATE_PREPARING:
                if (bottomContainer.getVisibility() == View.VISIBLE) {
                    changeUiToPreparingClear();
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsDismiss();
                    }
                } else {
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsShow();
                    }
                }
                break;
            case CURRENT_STATE_PLAYING:
                if (bottomContainer.getVisibility() == View.VISIBLE) {
                    changeUiToPlayingClear();
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsDismiss();
                    }
                } else {
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsShow();
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (bottomContainer.getVisibility() == View.VISIBLE) {
                    changeUiToPauseClear();
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsDismiss();
                    }
                } else {
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsShow();
                    }
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (bottomContainer.getVisibility() == View.VISIBLE) {//播放完成
                    changeUiToCompleteClear();
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsDismiss();
                    }
                } else {
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsShow();
                    }
                }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (bottomContainer.getVisibility() == View.VISIBLE) {
                    changeUiToBufferingClear();
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsDismiss();
                    }
                } else {
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsShow();
                    }
                }
                break;
        }
    }

    /**
     * For currentState == 2 and currentState == 5, the icons set here are the reverse of those set in
     * setUiWitStateAndScreen for the same value. Values of currentState other than 1, 2, 3, 5 and 6 change
     * nothing.
     */
    public void updateRightBottomButton() {//暂停按钮操作 隐藏
        // For playing and pause this only sets the icon. For auto-complete and buffering it
        // toggles the controls like a tap: a visible bottom bar leads to the Clear layout, and a
        // hidden one to the Show layout.
        switch (currentState) {
            case CURRENT_STATE_PREPARING:
                // While preparing, the image is removed from layout rather than just made
                // invisible.
                rightBottomImage.setVisibility(GONE);
                break;
            case CURRENT_STATE_PLAYING:
                rightBottomImage.setVisibility(VISIBLE);
                rightBottomImage.setImageResource(R.drawable.right_play);
                break;
            case CURRENT_STATE_PAUSE:
                rightBottomImage.setVisibility(VISIBLE);
                rightBottomImage.setImageResource(R.drawable.right_pause);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (bottomContainer.getVisibility() == View.VISIBLE) {
                    changeUiToCompleteClear();
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsDismiss();
                    }
                } else {
                    changeUiToCompleteShow();
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsShow();
                    }
                }
                // After completion the image is hidden, whichever branch ran above.
                rightBottomImage.setVisibility(GONE);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (bottomContainer.getVisibility() == View.VISIBLE) {
                    changeUiToBufferingClear();
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsDismiss();
                    }
                } else {
                    changeUiToBufferingShow();
                    if (dismissStatusListener != null) {
                        dismissStatusListener.onControlsShow();
                    }
                }
                break;
        }

    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        // super receives the raw value, including 0. Only this bottom bar copy ignores a zero
        // update.
        super.setBufferProgress(bufferProgress);
        if (bufferProgress != 0) bottomProgressBar.setSecondaryProgress(bufferProgress);
    }

    // retryLayout is not applied to any view.
    public void setControlsVisibility(int topCon, int bottomCon, int startBtn, int loadingPro,
                     int thumbImg, int retryLayout, int bottomPro) {

        // Outside fullscreen the thumb stays visible until playback has completed.
        if (super.currentScreen != SCREEN_WINDOW_FULLSCREEN && !isCompleted) {
            thumbImg = VISIBLE;
        }
        // The values are applied in parameter order. The thumb uses the value that may have been
        // overridden above.
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);

    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        // The switch reads the field currentState, not the state argument, so it acts on whatever
        // value the base call left.
        super.setUiWitStateAndScreen(state);
        Log.i("test", "JCVideoPlayerStandard setUiWitStateAndScreen=" + state);
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                // Normal hides the right-bottom image. Preparing, buffering and error leave it as
                // it was.
                rightBottomImage.setVisibility(View.GONE);
                break;
            case CURRENT_STATE_PREPARING:
                if (playbackListener != null) playbackListener.onPrepare();
                changeUiToPreparingShow();
                if (dismissStatusListener != null) {
                    dismissStatusListener.onControlsShow();
                }
                break;
            case CURRENT_STATE_PLAYING:
                if (playbackListener != null) playbackListener.onStart();
                changeUiToPlayingShow();
                rightBottomImage.setImageResource(R.drawable.right_pause);
                rightBottomImage.setVisibility(View.VISIBLE);
                if (dismissStatusListener != null) {
                    dismissStatusListener.onControlsShow();
                }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                // Buffering fires no PlaybackListener callback and no onControlsShow.
                changeUiToBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                if (playbackListener != null) playbackListener.onPause();
                changeUiToPauseShow();
                rightBottomImage.setImageResource(R.drawable.right_play);
                rightBottomImage.setVisibility(View.VISIBLE);
                if (dismissStatusListener != null) {
                    dismissStatusListener.onControlsShow();
                }
                break;
            case CURRENT_STATE_ERROR:
                // Error fires no listener callbacks either.
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                // onFinish fires before the completed layout is applied.
                if (playbackListener != null) playbackListener.onFinish();
                changeUiToCompleteShow();
                // This fills the bar on the same 0 to 100 scale that setProgressAndText() writes, whatever the last
                // tick left.
                bottomProgressBar.setProgress(100);
                rightBottomImage.setImageResource(R.drawable.right_pause);
                rightBottomImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Starts playback, then reports ON_CLICK_START_THUMB through onEvent. The Wi-Fi dialog's
     * confirm button calls this.
     */
    public void startPlay() {
        startVideo();
        onEvent(JCUserActionStandard.ON_CLICK_START_THUMB);
    }

    @Override
    public void onAutoCompletion() {
        // super.onAutoCompletion runs first. isCompleted is then set before the visibility call,
        // so the thumb override no longer applies and the INVISIBLE thumb below takes effect on
        // every screen. This leaves only the top bar and the bottom progress bar visible.
        super.onAutoCompletion();
        isCompleted = true;
        setControlsVisibility(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    public void showWifiDialog() {
        // super.showWifiDialog runs before this builds its own AlertDialog.
        super.showWifiDialog();
        // A new AlertDialog is built on every call, and no reference to it is kept.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before startPlay runs, and the static flag is set after
                // startPlay returns.
                dialog.dismiss();
                startPlay();
                // WIFI_TIP_DIALOG_SHOWED is a static field on JCVideoPlayer, so setting it affects every player
                // instance.
                JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Declining or cancelling calls clearFullscreenLayout() only when currentScreen is 2. In other cases the dialog
                // just closes.
                if (JCVideoPlayerNew.super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    dialog.dismiss();
                    JCVideoPlayerNew.this.clearFullscreenLayout();
                }
            }
        });
        // Cancelling through the back key or an outside touch follows the same path as the
        // negative button.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                if (JCVideoPlayerNew.super.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    dialog.dismiss();
                    JCVideoPlayerNew.this.clearFullscreenLayout();
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        // Both values are cleared here because setBufferProgress and setProgressAndText() skip zero updates and
        // would never clear them themselves.
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        // An integer percent, for example position 30000 with duration 120000 gives
        // 30000*100/120000 = 25. A duration of 0 is replaced by 1 so the division never throws.
        int progress = position * 100 / (duration == 0 ? 1 : duration);
        // A computed 0 is skipped, so this path never moves the bar back to 0. resetProgressAndTime() is what resets
        // it.
        if (progress != 0) bottomProgressBar.setProgress(progress);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Cancels any pending hide timer so its task does not run after playback completes.
        cancelHideControlsTimer();
    }

    @Override
    public void release() {
        super.release();
        // Cancels any pending hide timer after the base release, so no hide task touches the views
        // afterwards.
        cancelHideControlsTimer();
    }

    //    亮度flag
    @Override
    public void showBrightnessDialog(int brightnessPercent) {
        super.showBrightnessDialog(brightnessPercent);

        // The dialog and its views are built only on the first call. Later calls just update the
        // text and the bar.
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_brightness, null);
            this.brightnessText = ((TextView) localView.findViewById(R.id.tv_brightness));
            this.brightnessProgressBar = ((ProgressBar) localView.findViewById(R.id.brightness_progressbar));
            this.brightnessDialog = new Dialog(getContext(), R.style.jc_style_dialog_progress);
            this.brightnessDialog.setContentView(localView);
            // Not focusable, not touch-modal and not touchable, so touches pass to the window
            // behind the dialog.
            this.brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            this.brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.brightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = this.brightnessDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.CENTER;
            this.brightnessDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!this.brightnessDialog.isShowing()) {
            this.brightnessDialog.show();
        }
        // Clamped to 0..100 before display, so 130 shows 100% and -5 shows 0%.
        int index = brightnessPercent;
        if (index > 100) {
            index = 100;
        } else if (index < 0) {
            index = 0;
        }
        this.brightnessText.setText(index + "%");
        this.brightnessProgressBar.setProgress(index);
        // Hides visible controls while the dialog is up. See dismissControlView.
        dismissControlView();
    }

    @Override
    public void dismissBrightnessDialog() {
        super.dismissBrightnessDialog();
        // The dialog is null until the first showBrightnessDialog call builds it.
        if (this.brightnessDialog != null) {
            this.brightnessDialog.dismiss();
        }
    }

    //    音量flag
    @Override
    public void showVolumeDialog(float mGestureMove, int mGestureVolume) {
        super.showVolumeDialog(mGestureMove, mGestureVolume);
        // Built once with the same non-touchable, centered window setup as the brightness dialog.
        if (volumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_volume, null);
            this.volumeTipImage = ((ImageView) localView.findViewById(R.id.volume_image_tip));
            this.volumeText = ((TextView) localView.findViewById(R.id.tv_volume));
            this.volumeProgressBar = ((ProgressBar) localView.findViewById(R.id.volume_progressbar));
            this.volumeDialog = new Dialog(getContext(), R.style.jc_style_dialog_progress);
            this.volumeDialog.setContentView(localView);
            this.volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            this.volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.volumeDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = this.volumeDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.CENTER;
            this.volumeDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!this.volumeDialog.isShowing()) {
            this.volumeDialog.show();
        }

        // The icon is chosen from the raw value before clamping, so 0 or less selects
        // jc_close_volume and anything higher selects jc_add_volume.
        if (mGestureVolume <= 0) {
            this.volumeTipImage.setBackgroundResource(R.drawable.jc_close_volume);
        } else {
            this.volumeTipImage.setBackgroundResource(R.drawable.jc_add_volume);
        }
        // Clamped like brightness, so 150 shows 100% and -20 shows 0%.
        int index = mGestureVolume;
        if (index > 100) {
            index = 100;
        } else if (index < 0) {
            index = 0;
        }
        this.volumeText.setText(index + "%");
        this.volumeProgressBar.setProgress(index);

        dismissControlView();
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
        // The dialog is null until the first showVolumeDialog call builds it.
        if (this.volumeDialog != null) {
            this.volumeDialog.dismiss();
        }
    }

    //    控制滑动播放过程flag
    @Override
    public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);

        // The four views are looked up once and kept as fields, so later calls only set text,
        // progress and the icon.
        if (this.seekDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_progress, null);
            this.durationProgressBar = ((ProgressBar) localView.findViewById(R.id.duration_progressbar));
            this.currentTimeView = ((TextView) localView.findViewById(R.id.tv_current));
            this.durationView = ((TextView) localView.findViewById(R.id.tv_duration));
            this.durationTipImage = ((ImageView) localView.findViewById(R.id.duration_image_tip));
            this.seekDialog = new Dialog(getContext(), R.style.jc_style_dialog_progress);
            this.seekDialog.setContentView(localView);
            this.seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            this.seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.seekDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = this.seekDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.CENTER;
            this.seekDialog.getWindow().setAttributes(localLayoutParams);
        }

        if (!this.seekDialog.isShowing()) {
            this.seekDialog.show();
        }

        this.currentTimeView.setText(seekTime);
        this.durationView.setText(" / " + totalTime);
        // Dividing by a totalTimeDuration of 0 would throw, so the bar shows 0 instead. For example,
        // seekTimePosition 45 with totalTimeDuration 180 gives 45*100/180 = 25.
        if (totalTimeDuration <= 0) {
            this.durationProgressBar.setProgress(0);
        } else {
            this.durationProgressBar.setProgress(seekTimePosition * 100 / totalTimeDuration);
        }
        // A deltaX of exactly 0 shows the backward icon.
        if (deltaX > 0) {
            this.durationTipImage.setBackgroundResource(R.drawable.jc_forward_icon);
        } else {
            this.durationTipImage.setBackgroundResource(R.drawable.jc_backward_icon);
        }
        // Hides visible controls during seeking, as the other gesture dialogs do.
        dismissControlView();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        // The dialog is null until the first showProgressDialog call builds it.
        if (this.seekDialog != null) {
            this.seekDialog.dismiss();
        }
    }

    /**
     * Each call makes a new Timer and a new task and overwrites both references. The task runs
     * once, 2500 ms later, on the Timer's own thread.
     */
    public void startHideControlsTimer() {
        timer = new Timer();
        hideControlsTask = new HideControlsTask();
        timer.schedule(hideControlsTask, 2500);
    }

    /**
     * A cancelled Timer cannot accept new tasks, which is why startHideControlsTimer creates a
     * fresh one each time. Both null checks cover a player whose timer was never started.
     */
    public void cancelHideControlsTimer() {
        if (timer != null) {
            timer.cancel();
        }

        if (hideControlsTask != null) {
            hideControlsTask.cancel();
        }
    }

    /**
     * Runs on the Timer thread, so it only reads currentState there and posts the view changes to
     * the UI thread through the hosting Activity. If the context is not an Activity, nothing is
     * hidden.
     */
    public class HideControlsTask extends TimerTask {

        @Override
        public void run() {
            // Normal, error and auto-complete keep their controls. Any other state gets hidden.
            if (currentState != CURRENT_STATE_NORMAL
                    && currentState != CURRENT_STATE_ERROR
                    && currentState != CURRENT_STATE_AUTO_COMPLETE) {
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the two bars and the start button are hidden here. The thumb
                            // and the loading spinner keep their visibility.
                            bottomContainer.setVisibility(View.INVISIBLE);
                            topContainer.setVisibility(View.INVISIBLE);
                            startButton.setVisibility(View.INVISIBLE);
                            // When currentScreen is 3, the bottom progress bar stays as it was and the
                            // listener is not told the controls were dismissed.
                            if (JCVideoPlayerNew.super.currentScreen != SCREEN_WINDOW_TINY) {
                                bottomProgressBar.setVisibility(View.VISIBLE);
                                if (dismissStatusListener != null) {
                                    dismissStatusListener.onControlsDismiss();
                                }
                            }
                        }
                    });

                }
            }

        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.surface_container) {
            event.getAction();
        } else if (id == R.id.bottom_seek_progress) {
            event.getAction();
        }
        // Always defers to super.onTouch and returns its result unchanged.
        return super.onTouch(v, event);
    }

    @Override
    public void showSpeedDialog() {
        // super.showSpeedDialog runs before the dialog here is built or shown.
        super.showSpeedDialog();
        if (speedDialog == null) {
            // Inflated against surfaceContainer with attachToRoot false, so the layout's root
            // parameters resolve but the view is not added to the container. The dialog is built
            // only on the first call.
            View localView = LayoutInflater.from(context).inflate(R.layout.jc_dialog_speed, surfaceContainer, false);
            ImageView iv = (ImageView) localView.findViewById(R.id.imageview);
            // Glide loads the two_speed drawable into the dialog's image.
            Glide.with(context).load(R.drawable.two_speed).into(iv);
            this.speedDialog = new Dialog(getContext(), R.style.jc_style_dialog_progress);
            this.speedDialog.setContentView(localView);
        }
        Window localWindow = this.speedDialog.getWindow();
        // The dialog is repositioned on every call. Its y offset is set to the surface container's
        // top in window coordinates, so a container whose top is at 300 px gives y = 300, and the
        // TOP | CENTER gravity centers it horizontally from there.
        int[] location = new int[2];
        surfaceContainer.getLocationInWindow(location);//获取当前在窗体中的位置
        Log.i("surface_container", "surface_container w=" + location[0]);
        Log.i("surface_container", "surface_container h=" + location[1]);
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.y = location[1];
        localWindow.setAttributes(localLayoutParams);
        localWindow.setGravity(Gravity.TOP | Gravity.CENTER);
        if (!this.speedDialog.isShowing()) {
            this.speedDialog.show();
        }
    }

    @Override
    public void dismissSpeedDialog() {
        super.dismissSpeedDialog();
        // The dialog is null until the first showSpeedDialog call builds it.
        if (this.speedDialog != null) {
            this.speedDialog.dismiss();
        }
    }
}
