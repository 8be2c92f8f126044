// Stand-in for JieCao player's standard controls (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard), with the
// listeners of the app's modified build (onStartClickListener for playback changes, OnDismissStatus for controls
// shown/hidden). Controls follow the player's state and hide themselves 2.5 s after being shown while playing;
// a tap on the picture shows or hides them. No video is decoded (see JCVideoPlayer).
package fm.jiecao.jcvideoplayer_lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivetix.jingwei.R;

/**
 * The volume, brightness, progress and speed dialogs are left as the base class's empty methods.
 * The library's standard controls show those dialogs during swipes on the picture.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public static final int DISMISS_CONTROL_VIEW_MS = 2500;

    public ImageView backButton;
    public ImageView tinyBackImageView;
    public ProgressBar bottomProgressBar;
    public ProgressBar loadingProgressBar;
    public TextView titleTextView;
    public ImageView thumbImageView;

    private onStartClickListener startListener;
    private OnDismissStatus dismissStatus;

    private final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR
                    && currentState != CURRENT_STATE_AUTO_COMPLETE) {
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                if (dismissStatus != null) {
                    dismissStatus.disStatus();
                }
            }
        }
    };

    /** Told when playback is preparing, starts, pauses or finishes. */
    public interface onStartClickListener {
        void onPrepare();

        void onStart();

        void onPause();

        void onFinish();
    }

    /** Told when the controls are shown or hidden. */
    public interface OnDismissStatus {
        void showStatus();

        void disStatus();
    }

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The library's standard controls inflate their own layout resource. Returning 0 makes the
        // base class build a plain set of views in code instead, with the same ids the lookups
        // below expect.
        return 0;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        backButton = (ImageView) findViewById(R.id.back);
        tinyBackImageView = (ImageView) findViewById(R.id.back_tiny);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        titleTextView = (TextView) findViewById(R.id.title);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        if (thumbImageView != null) {
            thumbImageView.setOnClickListener(this);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (tinyBackImageView != null) {
            tinyBackImageView.setOnClickListener(this);
        }
    }

    public void setOnStartListener(onStartClickListener listener) {
        startListener = listener;
    }

    public void setOnDisissStatusListioner(OnDismissStatus listener) {
        dismissStatus = listener;
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        if (titleTextView != null) {
            titleTextView.setText(objects != null && objects.length > 0 && objects[0] != null
                    ? objects[0].toString() : "");
        }
        boolean fullscreen = currentScreen == SCREEN_WINDOW_FULLSCREEN;
        if (backButton != null) {
            backButton.setVisibility(fullscreen ? VISIBLE : GONE);
        }
        if (tinyBackImageView != null) {
            tinyBackImageView.setVisibility(currentScreen == SCREEN_WINDOW_TINY ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                break;
            case CURRENT_STATE_PREPARING:
                setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                if (startListener != null) {
                    startListener.onPrepare();
                }
                break;
            case CURRENT_STATE_PLAYING:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                startDismissControlViewTimer();
                if (startListener != null) {
                    startListener.onStart();
                }
                break;
            case CURRENT_STATE_PAUSE:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                cancelDismissControlViewTimer();
                if (startListener != null) {
                    startListener.onPause();
                }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                break;
            case CURRENT_STATE_ERROR:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                cancelDismissControlViewTimer();
                if (bottomProgressBar != null) {
                    bottomProgressBar.setProgress(100);
                }
                if (startListener != null) {
                    startListener.onFinish();
                }
                break;
            default:
                break;
        }
        updateStartImage();
    }

    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg,
                                      int bottomPro) {
        if (topContainer != null) {
            topContainer.setVisibility(topCon);
        }
        if (bottomContainer != null) {
            bottomContainer.setVisibility(bottomCon);
        }
        if (startButton != null) {
            startButton.setVisibility(startBtn);
        }
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(loadingPro);
        }
        if (thumbImageView != null) {
            thumbImageView.setVisibility(thumbImg);
        }
        if (bottomProgressBar != null) {
            bottomProgressBar.setVisibility(bottomPro);
        }
        if (dismissStatus != null && bottomCon == VISIBLE) {
            dismissStatus.showStatus();
        }
    }

    public void updateStartImage() {
        if (startButton != null) {
            startButton.setImageResource(currentState == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause
                    : android.R.drawable.ic_media_play);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.thumb) {
            // A tap on the thumbnail starts playback at once, with no off-Wi-Fi question. An empty
            // url does nothing. The library asks before playing off Wi-Fi, and shows a toast when
            // there is no url.
            if (currentState == CURRENT_STATE_NORMAL && url != null && !url.isEmpty()) {
                onEvent(JCUserActionStandard.ON_CLICK_START_THUMB);
                startVideo();
            }
        } else if (id == R.id.surface_container) {
            onEvent(JCUserActionStandard.ON_CLICK_BLANK);
            onClickUiToggle();
        } else if (id == R.id.back || id == R.id.back_tiny) {
            backPress();
        }
    }

    /** Asks once before playing off Wi-Fi; going on plays and stops the question for the rest of the run. */
    @Override
    public void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.stub_jc_not_wifi)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WIFI_TIP_DIALOG_SHOWED = true;
                        startVideo();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Shows the controls if they are hidden, hides them if they are shown. */
    public void onClickUiToggle() {
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) {
            return;
        }
        boolean shown = bottomContainer != null && bottomContainer.getVisibility() == VISIBLE;
        if (shown) {
            dismissControlTask.run();
            cancelDismissControlViewTimer();
        } else {
            setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            if (currentState == CURRENT_STATE_PLAYING) {
                startDismissControlViewTimer();
            }
        }
    }

    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        if (bottomProgressBar != null && progressBar != null) {
            bottomProgressBar.setProgress(progressBar.getProgress());
        }
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        if (bottomProgressBar != null) {
            bottomProgressBar.setProgress(0);
            bottomProgressBar.setSecondaryProgress(0);
        }
    }

    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        postDelayed(dismissControlTask, DISMISS_CONTROL_VIEW_MS);
    }

    public void cancelDismissControlViewTimer() {
        removeCallbacks(dismissControlTask);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        cancelDismissControlViewTimer();
    }
}
