package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.brivetix.jingwei.R;

/**
 * Members of the app's modified Jzvd build that stock Jzvd 7.7.0 lacks, shared by the app's
 * players: the upright-video switch, the start and control-status listeners, and a double tap on
 * the blank area.
 */
public class JzvdStdFork extends JzvdStd {
    private onStartClickListener startListener;
    DismissStatusListener dismissStatusListener;
    /** An upright video: fullscreen keeps the portrait orientation. */
    boolean isVertical;
    /** Stock 7.7.0 reports no double tap on the blank area; this detector hands it to onDoubleClickBlank. */
    GestureDetector doubleTapDetector;

    public JzvdStdFork(Context context) {
        super(context);
    }

    public JzvdStdFork(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsVertical(boolean vertical) {
        isVertical = vertical;
    }

    @Override
    public void gotoFullscreen() {
        if (!isVertical) {
            super.gotoFullscreen();
            return;
        }
        int orientation = FULLSCREEN_ORIENTATION;
        FULLSCREEN_ORIENTATION = NORMAL_ORIENTATION;
        super.gotoFullscreen();
        FULLSCREEN_ORIENTATION = orientation;
    }

    /** A double tap on the blank area, beside the stock play/pause toggle. */
    public void onDoubleClickBlank() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.surface_container) {
            if (doubleTapDetector == null) {
                doubleTapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        onDoubleClickBlank();
                        return true;
                    }
                });
            }
            doubleTapDetector.onTouchEvent(event);
        }
        return super.onTouch(v, event);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (startListener != null) startListener.onPrepare();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (startListener != null) startListener.onStart();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (startListener != null) startListener.onPause();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (startListener != null) startListener.onFinish();
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        if (dismissStatusListener != null) {
            if (bottomContainer.getVisibility() == VISIBLE) {
                dismissStatusListener.onControlsShow();
            } else {
                dismissStatusListener.onControlsDismiss();
            }
        }
    }

    public void setOnStartListener(onStartClickListener listener) {
        startListener = listener;
    }

    public void setOnDisissStatusListioner(DismissStatusListener listener) {
        dismissStatusListener = listener;
    }

    /** Told when playback prepares, starts, pauses and finishes. */
    public interface onStartClickListener {
        void onPrepare();

        void onStart();

        void onPause();

        void onFinish();
    }

    /** Told when the controls hide or show and when the video surface is tapped. */
    public interface DismissStatusListener {
        void onControlsDismiss();

        void onControlsShow();

        void onVideoClick();
    }
}
