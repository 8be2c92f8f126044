/*
 * Pull-to-refresh header for the SmartRefreshLayout library that inflates its own layout, shows an
 * arrow while pulling and a progress spinner while refreshing, and sets a status text for each
 * stage. The refresh layout drives it through onStateChanged for the pull stages, onStartAnimator
 * when refreshing begins and onFinish when it ends. The drag and init callbacks are empty, so
 * nothing follows the pull distance.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smart.refresh.classics.ArrowDrawable;

public class PullDownHeader extends LinearLayout implements com.scwang.smart.refresh.layout.api.RefreshHeader {

    private ImageView pullIcon;
    private TextView stateText;
    private ImageView refreshingIcon;
    private com.scwang.smart.drawable.ProgressDrawable refreshDrawable;


    public PullDownHeader(Context context) {
        this(context, null);
    }

    public PullDownHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a null root the inflated view's XML layout params are dropped, and addView below
        // gives it this LinearLayout's defaults.
        View view = View.inflate(context, R.layout.smart_pull_header, null);
        stateText = view.findViewById(R.id.state_tv);
        pullIcon = view.findViewById(R.id.pull_icon);


        refreshingIcon = view.findViewById(R.id.refreshing_icon);
        refreshDrawable = new com.scwang.smart.drawable.ProgressDrawable();
        // The same drawable instance is started in onStartAnimator and stopped in onFinish, so the two calls must stay
        // paired.
        refreshingIcon.setImageDrawable(refreshDrawable);
        ArrowDrawable arrowDrawable = new ArrowDrawable();
        pullIcon.setImageDrawable(arrowDrawable);

        // Keeps the header at least 60dp tall, converted with the library's density helper.
        setMinimumHeight(SmartUtil.dp2px(60.0F));
        addView(view);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel layout, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {

    }

    /**
     * Theme colors from the refresh layout are ignored; the header keeps the colors of its own
     * layout.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed leave the header as it is. The finished text is set in onFinish.
        switch (newState) {
            default:
                break;
            // Back to idle or pulling: shows the arrow, hides the spinner and turns the arrow back
            // to 0, undoing the 180 from ReleaseToRefresh and bringing back the arrow hidden by
            // Refreshing.
            case None:
            case PullDownToRefresh:
                stateText.setText("下拉开始刷新");
                pullIcon.setVisibility(View.VISIBLE);
                refreshingIcon.setVisibility(GONE);
                pullIcon.animate().rotation(0);
                break;
            case Refreshing:
                stateText.setText("正在刷新");
                refreshingIcon.setVisibility(View.VISIBLE);
                pullIcon.setVisibility(GONE);
                break;
            // Past the release point the arrow turns to 180 degrees; animate() eases it there
            // instead of jumping.
            case ReleaseToRefresh:
                stateText.setText("释放立即刷新");
                pullIcon.animate().rotation(180);
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        refreshDrawable.start();
    }

    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        // Stops and hides the spinner started in onStartAnimator; the arrow stays hidden until the
        // state returns to None or PullDownToRefresh.
        refreshDrawable.stop();
        refreshingIcon.setVisibility(GONE);
        if (success) {
            stateText.setText("刷新完成");
        } else {
            stateText.setText("刷新失败");
        }
        return 500;//延迟500毫秒之后再弹回
    }
}
