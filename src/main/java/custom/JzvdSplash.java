/*
 * A JzvdStd player that hides all of its chrome at init and again after each UI update it
 * overrides, so taps bring up no controls.
 */
package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * Same chrome hiding as JzvdHome, except that a blank tap does not trigger startButton.
 */
public class JzvdSplash extends JzvdStd {
    Context context;
    public JzvdSplash(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public void init(Context context) {
        super.init(context);
        this.context = context;

        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        // FIT_CENTER keeps the poster's aspect ratio and fits it whole inside the view.
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullscreenButton.setVisibility(GONE);
        startButton.setVisibility(GONE);

    }
    @Override
    public void changeUiToNormal() {
        // super runs first, so the two containers end up gone whatever it set.
        super.changeUiToNormal();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        startButton.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        posterImageView.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        this.mRetryLayout.setVisibility(GONE);
    }
    @Override
    public void onClickUiToggle() {
        // super still runs its toggle, and the hides after it leave startButton and both
        // containers gone whatever the toggle set.
        super.onClickUiToggle();
        Log.i(TAG, "click blank");
        // A blank tap only hides views; unlike the home player, it never performs startButton's click.
        startButton.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    /**
     * Used when the view is inflated from XML; stores the context like the other constructor.
     */
    public JzvdSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
