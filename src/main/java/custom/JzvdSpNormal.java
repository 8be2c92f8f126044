package custom;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.c0;
import cn.jzvd.d0;

import com.bumptech.glide.l;

/**
 * Player with its own play/pause and volume buttons. The mute flag is the static c0.a, so it is
 * shared by every player instance.
 */
public class JzvdSpNormal extends JzvdStd {
    public FrameLayout surfaceContainer;
    ImageView playPauseButton;
    LinearLayout bottomLayout;
    ImageView volumeButton, fullscreenButton;
    Context context;
    protected Dialog speedDialog;
    OnDoubleClickListener doubleClickListener = null;
    private OnChangeListener changeListener;

    public JzvdSpNormal(Context context) {
        super(context);
        this.context = context;
    }
    public JzvdSpNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public interface OnDoubleClickListener {
        void onDoubleClick();
    }
    public OnDoubleClickListener getOnDoubleClickListener() {
        return doubleClickListener;
    }
    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.doubleClickListener = onDoubleClickListener;
    }
    @Override
    public void s(Context context) {
        super.s(context);
        this.context = context;

        // These ids must exist in layout_sp_normal, returned by getLayoutId. Clicks on the two
        // buttons are routed to onClick below.
        surfaceContainer = findViewById(d0.i.surface_container);
        playPauseButton = findViewById(d0.i.right_bottom_iv);
        playPauseButton.setOnClickListener(this);
        bottomLayout = findViewById(d0.i.layout_bottom);
        volumeButton = findViewById(d0.i.volume);
        volumeButton.setOnClickListener(this);
        fullscreenButton = findViewById(d0.i.fullscreen);
        bottomLayout.setVisibility(INVISIBLE);
        setIsVertical(true);
    }
    @Override
    public void A0() {
        // Skipped when a is 0, 7 or 8. Otherwise the hiding is posted, so it runs on the UI thread
        // after the current pass.
        if (a == 0
                || a == 8
                || a == 7) return;
        post(() -> {
            s.setVisibility(View.GONE);
            r.setVisibility(View.INVISIBLE);
            l_2.setVisibility(View.INVISIBLE);
            if (g1 != null) {
                g1.dismiss();
            }
        });
    }
    @Override
    public void J0(int progress, int position, int mOffsetX, int mOffsetY, int mHeight, int mWidth, int bottomProgressDrawable) {
        // Does not call super. X0, Z0 and i1 take their visibility straight from the arguments, so
        // callers must pass View visibility constants.
        r.setVisibility(INVISIBLE);
        s.setVisibility(GONE);
        l_2.setVisibility(GONE);
        X0.setVisibility(mHeight);
        Z0.setVisibility(mWidth);
        W0.setVisibility(VISIBLE);
        this.i1.setVisibility(bottomProgressDrawable);
    }
    @Override
    public int getLayoutId() {
        return d0.l.layout_sp_normal;
    }
    @Override
    public void x() {
        super.x();
        if (b == 1) {
            volumeButton.setImageResource(d0.g.ic_volume_open);
        } else {
            volumeButton.setImageResource(c0.a ? d0.g.ic_volume_open
                    : d0.g.ic_volume_close);
            g_3.j(0f, 0f);
        }
    }
    @Override
    public void n0() {
        super.n0();
        Log.i("JzvdSpNormal", "changeUiToNormal");
        W0.setVisibility(GONE);
        playPauseButton.setVisibility(GONE);
        volumeButton.setVisibility(GONE);
        l_2.setVisibility(VISIBLE);
        // Clearing the shared mute flag here leaves every player unmuted from now on. The icon is
        // not redrawn because volumeButton is hidden.
        c0.a = false;
    }

    @Override
    public void E() {
        super.E();
        playPauseButton.setVisibility(VISIBLE);
        volumeButton.setVisibility(VISIBLE);
        // The icon follows the globally current player, Jzvd.G0, being in state 5, not this
        // instance's state.
        if (Jzvd.G0 != null && Jzvd.G0.a == 5) {
            playPauseButton.setImageResource(d0.g.right_pause);
        } else {
            playPauseButton.setImageResource(d0.g.right_play);
        }

        if (c0.a) {
            volumeButton.setImageResource(d0.g.ic_volume_close);
        } else {
            volumeButton.setImageResource(d0.g.ic_volume_open);
        }
    }

    // 需要重写onClick,加入回调
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == d0.i.volume) {
            if (c0.a) {
                Log.i("volume", "JZUtils.ISMUTE=false");
                volumeButton.setImageResource(d0.g.ic_volume_open);
                c0.a = false;
            } else {
                Log.i("volume", "JZUtils.ISMUTE=true");
                volumeButton.setImageResource(d0.g.ic_volume_close);
                c0.a = true;
            }
            // Muted passes (0, 0) and unmuted passes (1, 1). The listener then receives the new
            // flag value.
            g_3.j(c0.a ? 0f : 1f, !c0.a ? 1f : 0f);
            if (changeListener != null) {
                changeListener.onVolumeChange(c0.a);
            }
        } else if (v.getId() == d0.i.surface_container) {
            Log.i("jzvdsp", "surface_container click");
            if (y1 != null) y1.c();
        } else if (v.getId() == d0.i.poster) {
            Log.i("jzvdsp", "surface_container click");
        } else if (v.getId() == d0.i.right_bottom_iv) {
            // The click is delegated first, so the icon read below reflects the state after it.
            l_2.performClick();
            // 并且改变自身的图标
            if (Jzvd.G0 != null && Jzvd.G0.a == 5) {
                playPauseButton.setImageResource(d0.g.right_pause);
            } else {
                playPauseButton.setImageResource(d0.g.right_play);
            }
        }
    }
    @Override
    public void M() {
        super.M();
    }
    @Override
    public void N() {
        Log.i("JzvdSpNormal", "setScreenNormal");
        super.N();
        W0.setVisibility(GONE);
        playPauseButton.setVisibility(GONE);
        volumeButton.setVisibility(GONE);
        l_2.setVisibility(VISIBLE);
    }
    @Override
    public void u() {
        super.u();
        Log.i("JZVD", "onCompletion");
        W0.setVisibility(GONE);
        playPauseButton.setVisibility(GONE);
        volumeButton.setVisibility(GONE);
        l_2.setVisibility(VISIBLE);
    }
    @Override
    public void D() {
        super.D();
        Log.i("JZVD", "onStatePause");
    }
    @Override
    public void G0() {
        // Base handling runs first, and the listener is optional.
        super.G0();
        Log.i(T0, "double click blank");
        if (doubleClickListener != null) {
            doubleClickListener.onDoubleClick();
        }
    }
    @Override
    public void H0(int mNetSpeed) {
        super.H0(mNetSpeed);
        g_3.h(mNetSpeed);
        // Any value other than 1 shows the dialog; 1 hides it.
        if (mNetSpeed != 1) {
            showSpeedDialog();
        } else {
            hideSpeedDialog();
        }
    }
    @Override
    public void H() {
        super.F();
    }

    public void showSpeedDialog() {
        // Built once and then reused for every later show.
        if (speedDialog == null) {
            View localView = LayoutInflater.from(context).inflate(d0.l.jc_dialog_speed, null);
            ImageView ivSpeed = localView.findViewById(d0.i.imageview);
            l.M(context).B(d0.g.two_speed).E(ivSpeed);
            speedDialog = new Dialog(context, d0.o.jc_style_dialog_progress);
            speedDialog.setContentView(localView);
            // Together with the next two flags, this keeps the dialog from taking focus or
            // touches, so the player underneath still gets input.
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            speedDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = speedDialog.getWindow().getAttributes();
            // With the TOP gravity set below, this is a 350-pixel offset from the top edge.
            params.y = 350;
            speedDialog.getWindow().setAttributes(params);
            speedDialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
        // Repeated speed changes do not show the dialog again while it is already visible.
        if (!speedDialog.isShowing()) speedDialog.show();
    }
    public void hideSpeedDialog() {
        if (speedDialog != null) {
            // Dismissing a dialog that is not showing has no effect, so repeated calls are
            // harmless.
            speedDialog.dismiss();
        }
    }
    public void hideFullscreenButton() {
        // Requires s(Context) to have run, since fullscreenButton is only assigned there.
        fullscreenButton.setVisibility(View.INVISIBLE);
    }
    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnChangeListener {
        void onVolumeChange(boolean isMute);
    }
}
