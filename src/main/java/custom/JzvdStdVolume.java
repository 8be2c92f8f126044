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
import com.brivetix.jingwei.R;

import com.bumptech.glide.Glide;

/**
 * Player with a mute toggle and a download button that is shown only while screen is 1 or after setScreenFullscreen.
 */
public class JzvdStdVolume extends JzvdStdFork {
    ImageView volumeIv, downloadIv, fullscreenIv;
    /**
     * Remembered mute choice; setScreenFullscreen forces 1,1 without clearing it, so setScreenNormal and onPrepared can reapply it later.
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
        return R.layout.layout_std_with_volume_button;
    }

    public void init(Context context) {
        super.init(context);
        this.context = context;
        volumeIv = (ImageView) findViewById(R.id.volume);
        volumeIv.setOnClickListener(this);
        fullscreenIv = (ImageView) findViewById(R.id.fullscreen);
        downloadIv = (ImageView) findViewById(R.id.downloadVideo);
        downloadIv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v){
        super.onClick(v);
        // super.onClick runs first so the base controls still get the click. Both arguments to
        // mediaInterface.setVolume are always equal: 1 when volumeOn, else 0.
        if(v.getId() == R.id.volume){
            volumeOn = !volumeOn;
            if (mediaInterface != null) {
                mediaInterface.setVolume(((volumeOn) ? 1 : 0),  ((volumeOn) ? 1 : 0));
            }
            volumeIv.setImageResource((volumeOn) ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
        }else if (v.getId() == R.id.downloadVideo){
            // With no listener set, a download click does nothing.
            if (downloadListener != null) {
                Log.i("jcPlayer", "getFirstFloor download");
                downloadListener.onDownloadClick();
            }
        }
    }
    public void onPrepared() {
        super.onPrepared();
        // When screen is 1, sound and icon are forced on without touching volumeOn; otherwise the
        // remembered choice is reapplied.
        if (screen == SCREEN_FULLSCREEN) {
            mediaInterface.setVolume(1, 1);
            volumeIv.setImageResource(R.drawable.ic_volume_open);
            downloadIv.setVisibility(VISIBLE);
        } else {
            mediaInterface.setVolume((volumeOn ? 1 : 0),(volumeOn ? 1 : 0));
            volumeIv.setImageResource(volumeOn ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
            downloadIv.setVisibility(GONE);
        }
    }

    public void onCompletion() {
        // Leaving through onCompletion also closes any speed hint still on screen.
        super.onCompletion();
        dismissSpeedDialog();
    }

    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        if (mediaInterface != null) {
            mediaInterface.setVolume(1, 1);
        }
        volumeIv.setImageResource( R.drawable.ic_volume_open);
        downloadIv.setVisibility(VISIBLE);
    }

    public void setScreenNormal() {
        super.setScreenNormal();
        // Only the muted case needs reapplying; when volumeOn is true, the 1,1 set by setScreenFullscreen stays in
        // place.
        if (mediaInterface != null && !volumeOn) {
            mediaInterface.setVolume(0, 0);
        }
        volumeIv.setImageResource((volumeOn) ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
        downloadIv.setVisibility(GONE);
    }

    public void changeSpeed(int speed) {
        if (this.mediaInterface != null) {
            this.mediaInterface.setSpeed(speed);
        }
        // the speed hint is shown for any value other than normal speed
        if (speed != 1) {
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
            View localView = LayoutInflater.from(context).inflate(R.layout.jc_dialog_speed, null);

            ImageView imageView = (ImageView) localView.findViewById(R.id.imageview);
            Glide.with(context).load(R.drawable.two_speed).into(imageView);

            speedDialog = new Dialog(context, R.style.jc_style_dialog_progress);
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
