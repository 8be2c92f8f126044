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
import cn.jzvd.d0;

/**
 * Player view that picks its layout by l0 and keeps an extra bottom-right button and a fullscreen
 * title bar in step with the inherited controls.
 */
public class JzvdStdTikTok extends JzvdStd {
    ImageView rightBottomIv;
    Context context;
    RelativeLayout fullscreenLayout;
    TextView titleTv;
    ImageView backFullscreenIv;
    protected Dialog speedDialog;
    ImageView bottomIv;
    /**
     * Records which layout getLayoutId last returned; A0, J0, M and N read it to choose INVISIBLE
     * or VISIBLE for r, so it only matches the screen after getLayoutId has run. Until then it
     * stays false.
     */
    boolean isHorizontal = false;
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
        if (l0) {
            Log.i("test", "getLayoutId1");
            isHorizontal = false;
            return d0.l.jz_layout_std;
        }else {
            isHorizontal = true;
            Log.i("test", "getLayoutId2");
            return d0.l.jz_layout_std_horizontal;
        }
    }
    public DoubleClickListener getOnDoubleClickListener(){
        return doubleClickListener;
    }
    @Override
    public void s(Context context) {
        super.s(context);
        this.context = context;
        rightBottomIv = findViewById(d0.i.right_bottom_iv);
        fullscreenLayout = findViewById(d0.i.layout_fullscreen);
        titleTv = findViewById(d0.i.title_fullscreen);
        backFullscreenIv = findViewById(d0.i.back_fullscreen);


        s.setVisibility(VISIBLE);
        r.setVisibility(GONE);
        W0.setVisibility(View.GONE);
        Z0.setScaleType(ImageView.ScaleType.FIT_CENTER);
        n_2.setVisibility(VISIBLE);
        // These extra views are looked up by id and may be absent from the chosen layout, hence
        // the null checks here and in D, E, M and N.
        if (rightBottomIv != null) {
            rightBottomIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // l_2 is clicked first so its handler runs before the icon is chosen; the icon
                    // then follows a of Jzvd.G0 as it stands after that click, and a null G0 falls
                    // to right_play.
                    l_2.performClick();
                    if (Jzvd.G0 != null && Jzvd.G0.a == 5) {
                        rightBottomIv.setImageResource(d0.g.right_pause);
                    } else {
                        rightBottomIv.setImageResource(d0.g.right_play);
                    }
                }
            });
        }
        if (backFullscreenIv != null) {
            backFullscreenIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    V0.performClick();
                }
            });
        }

    }

    /**
     * D and E set the same two icons as the click handler, so the button stays right even when the
     * change does not come from a tap.
     */
    public void D() {
        super.D();
        if (rightBottomIv != null) {
            rightBottomIv.setImageResource(d0.g.right_play);
        }
    }

    public void E() {
        super.E();
        if (rightBottomIv != null) {
            rightBottomIv.setImageResource(d0.g.right_pause);
        }
    }

    public void A0() {
        // Nothing changes while a is 0, 7 or 8, the same values O0 and
        // JzvdStdTinyWindow.startTinyWindow treat apart.
        if (a != 0
                && a != 8
                && a != 7) {

            // post runs the block later on the UI thread, so a is tested now but the views change
            // afterwards; a change of a in between is not rechecked.
            post(() -> {
                s.setVisibility(View.VISIBLE);
                if (!isHorizontal) {
                    r.setVisibility(View.INVISIBLE);
                } else {
                    r.setVisibility(View.VISIBLE);
                }
                l_2.setVisibility(View.INVISIBLE);
                if (g1 != null) {
                    g1.dismiss();
                }
                if (b != 2) {
                    W0.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void n0() {
        super.n0();
        s.setVisibility(View.VISIBLE);
        r.setVisibility(View.GONE);
    }

    public void J0(int x, int y, int playVisibility, int w, int bottomVisibility, int h, int qualityVisibility) {
        Log.i("setAllControlsVisiblity", "Jzvd.FULLSCREEN_ORIENTATION=" + J0);
        Log.i("setAllControlsVisiblity", "Jzvd.NORMAL_ORIENTATION=" + Jzvd.K0);
        // r follows isHorizontal and W0 stays hidden whatever visibility values the caller passes.
        if (!isHorizontal) {
            r.setVisibility(View.INVISIBLE);
        } else {
            r.setVisibility(View.VISIBLE);
        }
        s.setVisibility(View.VISIBLE);
        l_2.setVisibility(playVisibility);
        Z0.setVisibility(bottomVisibility);
        W0.setVisibility(GONE);
        this.i1.setVisibility(qualityVisibility);
    }

    public void H0(int screen) {
        super.H0(screen);
        if (this.g_3 != null) {
            this.g_3.h(screen);
        }
        // the speed hint is shown for any value other than normal speed
        if (screen != 1) {
            showSpeedDialog();
        } else {
            dismissSpeedDialog();
        }
    }


    public void M() {
        super.M();
        Log.i("jzvd", "setScreenFullscreen");
        n_2.setVisibility(View.VISIBLE);
        if (rightBottomIv != null) {
            rightBottomIv.setVisibility(View.VISIBLE);
        }
        if (!isHorizontal) {
            r.setVisibility(View.INVISIBLE);
        } else {
            r.setVisibility(View.VISIBLE);
        }
        // The title bar is filled only when l0 is false and the layout contains it.
        if (!l0) {
            Log.i("JzvdStdTikTok", "isVertical = false");
            if (fullscreenLayout != null) {
                fullscreenLayout.setVisibility(VISIBLE);
                titleTv.setText(c.c.toString());
            }
        } else {
            Log.i("JzvdStdTikTok", "isVertical = true");
        }
    }

    public void N() {
        super.N();
        Log.i("jzvd", "setScreenNormal");
        n_2.setVisibility(View.GONE);
        if (rightBottomIv != null) {
            rightBottomIv.setVisibility(View.GONE);
        }
        if (fullscreenLayout != null) {
            fullscreenLayout.setVisibility(GONE);
        }
        if (!isHorizontal) {
            r.setVisibility(View.INVISIBLE);
        } else {
            r.setVisibility(View.VISIBLE);
        }
    }

    public void O0() {
        // Only a of 7 shows e1; the last branch sets the icon but leaves the visibility of l_2 as
        // it was.
        if (a == 5) {
            l_2.setVisibility(View.VISIBLE);
            l_2.setImageResource(d0.g.tiktok_play_tiktok);
            e1.setVisibility(View.GONE);
        } else if (a == 8) {
            l_2.setVisibility(View.INVISIBLE);
            e1.setVisibility(View.GONE);
        } else if (a == 7) {
            l_2.setVisibility(View.VISIBLE);
            l_2.setImageResource(d0.g.tiktok_play_tiktok);
            e1.setVisibility(View.VISIBLE);
        } else {
            l_2.setImageResource(d0.g.tiktok_play_tiktok);
            e1.setVisibility(View.GONE);
        }
    }

    @Override
    public void F0() {
        super.F0();
        Log.i(T0, "click blank");
        // A single tap on blank space is passed on as a click on l_2.
        l_2.performClick();
        s.setVisibility(View.VISIBLE);
    }

    @Override
    public void G0() {
        super.G0();
        Log.i(T0, "double click blank");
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
            View localView = LayoutInflater.from(context).inflate(d0.l.jc_dialog_speed, null);

            ImageView imageView = (ImageView) localView.findViewById(d0.i.imageview);
            com.bumptech.glide.l.M(context).B(d0.g.two_speed).E(imageView);

            speedDialog = new Dialog(context, d0.o.jc_style_dialog_progress);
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
