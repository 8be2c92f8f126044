package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.c0;
import cn.jzvd.d0;
import cn.jzvd.y;

/**
 * Player that can be lifted out of its parent into a fixed strip on the window's decor view and
 * later put back.
 */
public class JzvdStdTinyWindow extends JzvdStd {
    ImageView startIv, fullscreenIv, backTinyIv;
    FrameLayout surfaceContainer;
    Context context;
    public JzvdStdTinyWindow(Context context) {
        super(context);
    }

    public JzvdStdTinyWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLayoutId() {
        return d0.l.jz_layout_std;
    }

    public void s(Context context) {
        super.s(context);
        backTinyIv = (ImageView) findViewById(d0.i.back_tiny);
        fullscreenIv = (ImageView) findViewById(d0.i.fullscreen);
        // The fullscreen button is hidden in this player.
        fullscreenIv.setVisibility(View.GONE);
        backTinyIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("JZVD", "back_tiny click");
                g();
            }
        });
        startIv = (ImageView) findViewById(d0.i.start);
        surfaceContainer = (FrameLayout) findViewById(d0.i.surface_container);
        surfaceContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("JZVD", "surface_container click");
                O0();
            }
        });
    }

    public void startTinyWindow(int marginTop, Context context) {
        Log.i(T0, "startWindowTiny  [" + this.hashCode() + "] ");
        // Returns without moving the view when a is 0, 7 or 8.
        if (a == 0
                || a == 8
                || a == 7) return;
        // The view must be attached to a ViewGroup here; its context, layout params, index and
        // size are saved before removal so restoreFromTinyWindow can return it to the same slot.
        ViewGroup vg = (ViewGroup) getParent();
        f0 = vg.getContext();
        Log.i("gotoTinyScreen", f0.getClass().getName());
        h0 = getLayoutParams();
        i0 = vg.indexOfChild(this);

        j0 = getWidth();
        k0 = getHeight();

        vg.removeView(this);
        j(vg);
        Jzvd.H0.add(vg);

        ViewGroup contentView = (ViewGroup) c0.m(getContext())
                .getWindow().getDecorView();

        // Full width, fixed 400 px high, pinned top-left and pushed down by marginTop.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                400);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.setMargins(0, marginTop, 0, 0);
        contentView.addView(this, params);
        O();
    }

    /**
     * Must follow startTinyWindow, which sets f0, h0 and i0; otherwise these hold whatever they
     * held before.
     */
    public void restoreFromTinyWindow() {
        Log.i("gotoTinyScreen", f0.getClass().getName());
        ViewGroup contentView = (ViewGroup) c0.m(f0)
                .getWindow().getDecorView();
        contentView.removeView(this);

        // The child now at the saved index is removed first so this view goes back at exactly i0
        // with the saved params.
        Jzvd.H0.getLast().removeViewAt(i0);
        Jzvd.H0.getLast().addView(this, i0, h0);

        Jzvd.H0.pop();
        N();
        c0.o(f0);
        c0.n(f0, Jzvd.K0);
        c0.p(f0);
    }

    public void disableClick() {
        setClickable(false);
    }

    @Override
    public void Q(y videoTitle, int objects, Class _class) {
        super.Q(videoTitle, objects, _class);
    }
}
