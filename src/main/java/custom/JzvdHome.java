package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * Player whose chrome views are re-hidden after each base UI change it overrides.
 */
public class JzvdHome extends JzvdStd {
    Context context;
    public JzvdHome(Context context) {
        super(context);
        this.context = context;
    }
// 初始化
    @Override
    public void s(Context context) {
        super.s(context);
        this.context = context;

        s.setVisibility(GONE); // 隐藏全屏字样
        r.setVisibility(GONE); // 隐藏返回按钮
        W0.setVisibility(GONE); // 隐藏最底部进度条
        Z0.setScaleType(ImageView.ScaleType.FIT_CENTER);
        n_2.setVisibility(GONE); // 隐藏全屏按钮
        l_2.setVisibility(GONE); // 隐藏播放按钮
    }
    // 正常屏幕显示样式
    @Override
    public void n0() {
        super.n0();
        s.setVisibility(GONE);
        r.setVisibility(GONE);
    }
    @Override
    public void J0(int progress, int position, int mOffsetX, int mOffsetY, int mHeight, int mWidth, int bottomProgressDrawable) {
        r.setVisibility(GONE);
        s.setVisibility(GONE);
        l_2.setVisibility(GONE);
        X0.setVisibility(GONE);
        Z0.setVisibility(GONE);
        W0.setVisibility(GONE);
        this.i1.setVisibility(GONE);
    }
    @Override
    public void F0() {
        super.F0();
        Log.i(T0, "click blank");
        // A tap on the blank area reuses l_2's click handler, then hides the views again.
        l_2.performClick();
        s.setVisibility(GONE);
        r.setVisibility(GONE);
    }

    public JzvdHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
