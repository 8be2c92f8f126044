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

import cn.jzvd.JzvdStd;
import cn.jzvd.d0;

import com.bumptech.glide.l;

/**
 * Player with a mute toggle and a download button that is shown only while b is 1 or after M.
 */
public class JzvdStdVolume extends JzvdStd {
    ImageView volumeIv, downloadIv, fullscreenIv;
    /**
     * Remembered mute choice; M forces 1,1 without clearing it, so N and x can reapply it later.
     */
    boolean volumeOn = true;
    protected Dialog speedDialog;
    Context context;
    DownloadListener downloadListener;

    public JzvdStdVolume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JzvdStdVolume(Context context) {
        super(context);
    }

    public int getLayoutId() {
        return d0.l.layout_std_with_volume_button;
    }

    public void s(Context context) {
        super.s(context);
        this.context = context;
        volumeIv = (ImageView) findViewById(d0.i.volume);
        volumeIv.setOnClickListener(this);
        fullscreenIv = (ImageView) findViewById(d0.i.fullscreen);
        downloadIv = (ImageView) findViewById(d0.i.downloadVideo);
        downloadIv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v){
        super.onClick(v);
        // super.onClick runs first so the base controls still get the click. Both arguments to
        // g_3.j are always equal: 1 when volumeOn, else 0.
        if(v.getId() == d0.i.volume){
            volumeOn = !volumeOn;
            g_3.j(((volumeOn) ? 1 : 0),  ((volumeOn) ? 1 : 0));
            volumeIv.setImageResource((volumeOn) ? d0.g.ic_volume_open : d0.g.ic_volume_close);
        }else if (v.getId() == d0.i.downloadVideo){
            // With no listener set, a download click does nothing.
            if (downloadListener != null) {
                Log.i("jcPlayer", "getFirstFloor download");
                downloadListener.onDownloadClick();
            }
        }
    }
    public void x() {
        super.x();
        // When b is 1, sound and icon are forced on without touching volumeOn; otherwise the
        // remembered choice is reapplied.
        if (b == 1) {
            g_3.j(1, 1);
            volumeIv.setImageResource(d0.g.ic_volume_open);
            downloadIv.setVisibility(VISIBLE);
        } else {
            g_3.j((volumeOn ? 1 : 0),(volumeOn ? 1 : 0));
            volumeIv.setImageResource(volumeOn ? d0.g.ic_volume_open : d0.g.ic_volume_close);
            downloadIv.setVisibility(GONE);
        }
    }

    public void u() {
        // Leaving through u also closes any speed hint still on screen.
        super.u();
        dismissSpeedDialog();
    }

    public void M() {
        super.M();
        if (g_3 != null) {
            g_3.j(1, 1);
        }
        volumeIv.setImageResource( d0.g.ic_volume_open);
        downloadIv.setVisibility(VISIBLE);
    }

    public void N() {
        super.N();
        // Only the muted case needs reapplying; when volumeOn is true, the 1,1 set by M stays in
        // place.
        if (g_3 != null && !volumeOn) {
            g_3.j(0, 0);
        }
        volumeIv.setImageResource((volumeOn) ? d0.g.ic_volume_open : d0.g.ic_volume_close);
        downloadIv.setVisibility(GONE);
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

    public void dismissSpeedDialog() {
        if (speedDialog != null) {
            speedDialog.dismiss();
        }
    }

    public void showSpeedDialog() {
        // Built once on first use with the same flags and 350 px top offset as in JzvdStdTikTok,
        // so touches pass through to the player.
        if (speedDialog == null) {
            View localView = LayoutInflater.from(context).inflate(d0.l.jc_dialog_speed, null);

            ImageView imageView = (ImageView) localView.findViewById(d0.i.imageview);
            l.M(context).B(d0.g.two_speed).E(imageView);

            speedDialog = new Dialog(context, d0.o.jc_style_dialog_progress);
            speedDialog.setContentView(localView);
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            speedDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            speedDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams localLayoutParams = speedDialog.getWindow().getAttributes();
            localLayoutParams.y = 350;

            Window localWindow = speedDialog.getWindow();
            localWindow.setAttributes(localLayoutParams);
            localWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        }
        if (!speedDialog.isShowing()) {
            speedDialog.show();
        }

    }

    public void hideFullscreenButton(){
        fullscreenIv.setVisibility(INVISIBLE);
    }
    public interface DownloadListener {
        void onDownloadClick();
    }

    public void setJcPlayerDownloadInterface(DownloadListener listener){
        downloadListener = listener;
    }
}
