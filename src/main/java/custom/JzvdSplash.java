package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * Same chrome hiding as JzvdHome, except that a blank tap does not trigger l_2.
 */
public class JzvdSplash extends JzvdStd {
    Context context;
    public JzvdSplash(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public void s(Context context) {
        super.s(context);
        this.context = context;

        s.setVisibility(GONE);
        r.setVisibility(GONE);
        W0.setVisibility(GONE);
        Z0.setScaleType(ImageView.ScaleType.FIT_CENTER);
        n_2.setVisibility(GONE);
        l_2.setVisibility(GONE);

    }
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
        // A blank tap only hides views; unlike the home player, it never performs l_2's click.
        l_2.setVisibility(GONE);
        s.setVisibility(GONE);
        r.setVisibility(GONE);
    }

    public JzvdSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
