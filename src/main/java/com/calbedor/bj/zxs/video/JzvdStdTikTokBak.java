/*
 * A JzvdStd player for the vertical video layout. It keeps the bottom bar visible and the top bar
 * hidden or invisible at each point where the base class changes them: init, the normal state,
 * control-visibility updates, control dismissal and blank taps. It also keeps the bottom progress
 * bar hidden. Each playback-state hook runs the base behaviour first and then forwards the event
 * to an optional OnStateListener. Tapping blank space presses the start button, and
 * updateStartImage only changes the visibility of the start and replay views.
 */
package com.calbedor.bj.zxs.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.brivetix.jingwei.R;

/**
 * Class: 视频播放
 */
public class JzvdStdTikTokBak extends JzvdStd {
    /**
     * Optional. Every forwarding hook checks it for null, so the player runs without one.
     */
    OnStateListener listener;

    public JzvdStdTikTokBak(Context context) {
        super(context);

    }

    public JzvdStdTikTokBak(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomContainer.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);

        // FIT_CENTER scales the poster to fit entirely inside the view and keeps its aspect ratio,
        // so it is letterboxed rather than cropped.
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void changeUiToNormal() {
        // The bar visibility is set again after the base call, so the base normal-state layout is
        // overridden.
        super.changeUiToNormal();
        bottomContainer.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // The topCon, bottomCon and bottomPro arguments are ignored: the top bar is always
        // invisible, the bottom bar always visible, and fullscreen and bottom progress always
        // gone. Only start, loading, poster and retry follow the caller.
        topContainer.setVisibility(View.INVISIBLE);
        bottomContainer.setVisibility(VISIBLE);
        fullscreenButton.setVisibility(GONE);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(View.GONE);
        mRetryLayout.setVisibility(retryLayout);
    }
    @Override
    public void dissmissControlView() {
        // Nothing is hidden in the normal, error or auto-complete states, so the controls stay as
        // they are there.
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            // post defers the changes to the view's message queue, so they run on the UI thread
            // after the current work.
            post(() -> {
            bottomContainer.setVisibility(View.VISIBLE);
                topContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
                // In the tiny-window screen mode the bottom progress bar is left unchanged.
                if (screen != SCREEN_TINY) {
                    bottomProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i(TAG, "click blank");
        // performClick fires the start button's click listener, so a tap on empty space acts like
        // pressing start. The bars are then reset after the base toggle has changed them.
        startButton.performClick();
        bottomContainer.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void updateStartImage() {
        // Only visibility changes here; the start icon is not swapped. In the playing state start
        // is shown, in error it is invisible, and at completion start and replay are both shown.
        // In any other state replay is hidden and start is left as it was.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.VISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            replayTextView.setVisibility(View.GONE);
        }
    }

    //===============================状态监听

    @Override
    public void onStateNormal() {
        // No listener callback is made for the normal state.
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        // Each hook from here down follows the same order: base behaviour first, then the listener
        // if one is set.
        super.onStatePreparing();
        if (listener != null) {
            listener.onStatePreparing();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (listener != null) {
            listener.onStatePlaying();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (listener != null) {
            listener.onStatePause();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (listener != null) {
            listener.onStateError();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (listener != null) {
            listener.onStateAutoComplete();
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (listener != null) {
            listener.onProgress(progress, position, duration);
        }
    }

    @Override
    public void onCompletion() {
        Log.e("player", "onStateCompletion--------------");
        super.onCompletion();
        // The poster is hidden after the base completion handling, which overrides whatever
        // visibility that handling gave it.
        posterImageView.setVisibility(View.GONE);
    }


    //状态切换监听
    public interface OnStateListener {
        void onStatePreparing();

        void onStatePlaying();

        void onStatePause();

        void onStateError();

        void onStateAutoComplete();

        void onProgress(int progress, long position, long duration);

    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setOnStateListener(OnStateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_tiktok;
    }
}
