package custom;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.brivetix.jingwei.R;

/**
 * Player view that picks its layout by isVertical and keeps an extra bottom-right button and a fullscreen
 * title bar in step with the inherited controls.
 */
public class JzvdStdTikTok extends JzvdStdFork {
    ImageView rightBottomIv;
    Context context;
    RelativeLayout fullscreenLayout;
    TextView titleTv;
    ImageView backFullscreenIv;
    protected Dialog speedDialog;
    ImageView bottomIv;
    /**
     * Records which layout getLayoutId last returned; dissmissControlView, setAllControlsVisiblity,
     * setScreenFullscreen and setScreenNormal read it to choose INVISIBLE or VISIBLE for
     * topContainer, so it only matches the screen after getLayoutId has run. Until then it
     * stays false.
     */
    boolean isHorizontal;
    DoubleClickListener doubleClickListener= null;

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public JzvdStdTikTok(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        // Setting isHorizontal here, as a side effect, keeps it tied to the layout actually
        // returned.
        if (isVertical) {
            Log.i("test", "getLayoutId1");
            isHorizontal = false;
            return R.layout.jz_layout_std;
        }else {
            isHorizontal = true;
            Log.i("test", "getLayoutId2");
            return R.layout.jz_layout_std_horizontal;
        }
    }
    public DoubleClickListener getOnDoubleClickListener(){
        return doubleClickListener;
    }
    @Override
    public void init(Context context) {
        super.init(context);
        this.context = context;
        rightBottomIv = findViewById(R.id.right_bottom_iv);
        fullscreenLayout = findViewById(R.id.layout_fullscreen);
        titleTv = findViewById(R.id.title_fullscreen);
        backFullscreenIv = findViewById(R.id.back_fullscreen);


        bottomContainer.setVisibility(VISIBLE);
        topContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(View.GONE);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullscreenButton.setVisibility(VISIBLE);
        // These extra views are looked up by id and may be absent from the chosen layout, hence
        // the null checks here and in onStatePause, onStatePlaying, setScreenFullscreen and setScreenNormal.
        if (rightBottomIv != null) {
            rightBottomIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startButton is clicked first so its handler runs before the icon is chosen; the icon
                    // then follows the state of Jzvd.CURRENT_JZVD as it stands after that click, and a null CURRENT_JZVD falls
                    // to right_play.
                    startButton.performClick();
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == STATE_PLAYING) {
                        rightBottomIv.setImageResource(R.drawable.right_pause);
                    } else {
                        rightBottomIv.setImageResource(R.drawable.right_play);
                    }
                }
            });
        }
        if (backFullscreenIv != null) {
            backFullscreenIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    backButton.performClick();
                }
            });
        }

    }

    /**
     * onStatePause and onStatePlaying set the same two icons as the click handler, so the button stays right even when the
     * change does not come from a tap.
     */
    public void onStatePause() {
        super.onStatePause();
        if (rightBottomIv != null) {
            rightBottomIv.setImageResource(R.drawable.right_play);
        }
    }

    public void onStatePlaying() {
        super.onStatePlaying();
        if (rightBottomIv != null) {
            rightBottomIv.setImageResource(R.drawable.right_pause);
        }
    }

    public void dissmissControlView() {
        // Nothing changes while state is 0, 7 or 8, the same values JzvdStd.dissmissControlView and
        // JzvdStdTinyWindow.startTinyWindow treat apart.
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {

            // post runs the block later on the UI thread, so state is tested now but the views change
            // afterwards; a change of state in between is not rechecked.
            post(() -> {
                bottomContainer.setVisibility(View.VISIBLE);
                if (!isHorizontal) {
                    topContainer.setVisibility(View.INVISIBLE);
                } else {
                    topContainer.setVisibility(View.VISIBLE);
                }
                startButton.setVisibility(View.INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
                if (screen != SCREEN_TINY) {
                    bottomProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        bottomContainer.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.GONE);
    }

    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        Log.i("setAllControlsVisiblity", "Jzvd.FULLSCREEN_ORIENTATION=" + FULLSCREEN_ORIENTATION);
        Log.i("setAllControlsVisiblity", "Jzvd.NORMAL_ORIENTATION=" + Jzvd.NORMAL_ORIENTATION);
        // topContainer follows isHorizontal and bottomProgressBar stays hidden whatever visibility values the caller passes.
        if (!isHorizontal) {
            topContainer.setVisibility(View.INVISIBLE);
        } else {
            topContainer.setVisibility(View.VISIBLE);
        }
        bottomContainer.setVisibility(View.VISIBLE);
        startButton.setVisibility(startBtn);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(GONE);
        this.mRetryLayout.setVisibility(retryLayout);
    }

    public void changeSpeed(int speed) {
        if (this.mediaInterface != null) {
            this.mediaInterface.setSpeed(speed);
        }
        // the speed hint is shown for any value other than normal speed
        if (speed != 1) {
            showSpeedDialog();
        } else {
            dismissSpeedDialog();
        }
    }


    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        Log.i("jzvd", "setScreenFullscreen");
        fullscreenButton.setVisibility(View.VISIBLE);
        if (rightBottomIv != null) {
            rightBottomIv.setVisibility(View.VISIBLE);
        }
        if (!isHorizontal) {
            topContainer.setVisibility(View.INVISIBLE);
        } else {
            topContainer.setVisibility(View.VISIBLE);
        }
        // The title bar is filled only when isVertical is false and the layout contains it.
        if (!isVertical) {
            Log.i("JzvdStdTikTok", "isVertical = false");
            if (fullscreenLayout != null) {
                fullscreenLayout.setVisibility(VISIBLE);
                titleTv.setText(jzDataSource.title);
            }
        } else {
            Log.i("JzvdStdTikTok", "isVertical = true");
        }
    }

    public void setScreenNormal() {
        super.setScreenNormal();
        Log.i("jzvd", "setScreenNormal");
        fullscreenButton.setVisibility(View.GONE);
        if (rightBottomIv != null) {
            rightBottomIv.setVisibility(View.GONE);
        }
        if (fullscreenLayout != null) {
            fullscreenLayout.setVisibility(GONE);
        }
        if (!isHorizontal) {
            topContainer.setVisibility(View.INVISIBLE);
        } else {
            topContainer.setVisibility(View.VISIBLE);
        }
    }

    public void updateStartImage() {
        // Only state 7 shows replayTextView; the last branch sets the icon but leaves the visibility of startButton as
        // it was.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i(TAG, "click blank");
        // A single tap on blank space is passed on as a click on startButton.
        startButton.performClick();
        bottomContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDoubleClickBlank() {
        Log.i(TAG, "double click blank");
        // Without a listener a double tap does nothing beyond the inherited handling.
        if (doubleClickListener != null){
            doubleClickListener.onDoubleClick();
        }
    }

    public void dismissSpeedDialog() {
        if (speedDialog != null) {
            speedDialog.dismiss();
        }
    }

    public void showSpeedDialog() {
        // The dialog is built once and reused; later calls only show it again.
        if (speedDialog == null) {
            View localView = LayoutInflater.from(context).inflate(R.layout.jc_dialog_speed, null);

            ImageView imageView = (ImageView) localView.findViewById(R.id.imageview);
            com.bumptech.glide.Glide.with(context).load(R.drawable.two_speed).into(imageView);

            speedDialog = new Dialog(context, R.style.jc_style_dialog_progress);
            speedDialog.setContentView(localView);
            // These flags keep the hint window from taking focus or touches, so input still
            // reaches the player under it.
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            speedDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams localLayoutParams = speedDialog.getWindow().getAttributes();
            // With TOP gravity, y is a pixel offset down from the top edge, so the hint sits 350
            // px below it.
            localLayoutParams.y = 350;

            Window localWindow = speedDialog.getWindow();
            localWindow.setAttributes(localLayoutParams);
            localWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        }
        // The isShowing check keeps repeated calls from showing it again.
        if (!speedDialog.isShowing()) {
            speedDialog.show();
        }

    }
    public interface DoubleClickListener {
        void onDoubleClick();
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }
}
