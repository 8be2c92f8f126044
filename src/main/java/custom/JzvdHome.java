/*
 * A JzvdStd player with its chrome hidden. init hides the bars, the buttons and the bottom
 * progress bar, and each override hides them again after the base-class UI update it wraps.
 */
package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

public class JzvdHome extends JzvdStd {
    Context context;
    public JzvdHome(Context context) {
        super(context);
        this.context = context;
    }
// 初始化
    @Override
    public void init(Context context) {
        super.init(context);
        this.context = context;

        bottomContainer.setVisibility(GONE); // 隐藏全屏字样
        topContainer.setVisibility(GONE); // 隐藏返回按钮
        bottomProgressBar.setVisibility(GONE); // 隐藏最底部进度条
        // FIT_CENTER scales the whole poster inside the view, keeping its aspect ratio instead of
        // cropping.
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullscreenButton.setVisibility(GONE); // 隐藏全屏按钮
        startButton.setVisibility(GONE); // 隐藏播放按钮
    }
    // 正常屏幕显示样式
    @Override
    public void changeUiToNormal() {
        // Hiding after super means these two stay gone whatever the base normal-state update set.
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
        super.onClickUiToggle();
        Log.i(TAG, "click blank");
        // A tap on the blank area reuses startButton's click handler, then hides the views again.
        startButton.performClick();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    /**
     * This is the constructor that layout inflation uses; it stores the context the same way the
     * other one does.
     */
    public JzvdHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
