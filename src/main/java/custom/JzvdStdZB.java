/*
 * Player with a mute toggle, a speed label that reports taps to a SpeedListener, and a remembered
 * playback speed. volumeOn and currentSpeed are shared by the click handler, the screen-mode
 * methods, changeSpeed and the state callbacks. changeSpeed always stores the speed but skips
 * applying it while Jzvd.CURRENT_JZVD is paused, and onStatePlaying applies the stored value on
 * every entry to playing, so a speed chosen during a pause takes effect on resume. Fullscreen
 * forces sound on without changing volumeOn, and setScreenNormal mutes again if volumeOn is false.
 */
package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.brivetix.jingwei.R;

public class JzvdStdZB extends JzvdStd {
    ImageView volumeIv, fullscreenIv;
    public TextView speedTv;
    boolean volumeOn = true;
    Context context;
    /**
     * Last value passed to changeSpeed, kept as a whole number and starting at 1; onStatePlaying
     * reapplies it through mediaInterface.setSpeed each time it runs.
     */
    int currentSpeed = 1;
    private SpeedListener speedListener;

    public JzvdStdZB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JzvdStdZB(Context context) {
        super(context);
    }

    /**
     * Returns the stored speed, which may not be applied yet if changeSpeed ran during a pause.
     */
    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public int getLayoutId() {
        return R.layout.layout_zb;
    }

    public void init(Context context) {
        super.init(context);
        this.context = context;
        volumeIv = (ImageView) findViewById(R.id.volume);
        volumeIv.setOnClickListener(this);
        fullscreenIv = (ImageView) findViewById(R.id.fullscreen);


        speedTv = (TextView) findViewById(R.id.videoSpeed);
        speedTv.setOnClickListener(this);
    }

    public void onStatePlaying() {
        super.onStatePlaying();
        Log.i("test", "onStatePlaying=" + currentSpeed);
        // Example: changeSpeed(2) while paused only stores 2; when playback resumes, this line
        // calls setSpeed(2).
        mediaInterface.setSpeed(currentSpeed);
    }

    public void onPrepared() {
        super.onPrepared();
        // Same rule as JzvdStdVolume.onPrepared: screen of 1 forces sound on without changing volumeOn.
        if (screen == SCREEN_FULLSCREEN) {
            mediaInterface.setVolume(1, 1);
            volumeIv.setImageResource(R.drawable.ic_volume_open);
        } else {
            mediaInterface.setVolume((volumeOn ? 1 : 0), (volumeOn ? 1 : 0));
            volumeIv.setImageResource(volumeOn ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
        }
    }

    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        if (mediaInterface != null) {
            mediaInterface.setVolume(1, 1);
        }
        volumeIv.setImageResource(R.drawable.ic_volume_open);
    }

    public void setScreenNormal() {
        super.setScreenNormal();
        // When volumeOn is true, the 1,1 set by setScreenFullscreen is left in place, so only the
        // muted case needs a call.
        if (mediaInterface != null && !volumeOn) {
            mediaInterface.setVolume(0, 0);
        }
        volumeIv.setImageResource((volumeOn) ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
    }

    public void hideFullscreenButton() {
        fullscreenIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the label text changes; currentSpeed and the playback speed are left untouched.
     */
    public void setVideoSpeed(String speedText) {
        speedTv.setText(speedText);
    }

    public void setOnSpeedListener(SpeedListener listener) {
        speedListener = listener;
    }

    public interface SpeedListener {
        void onSpeedClick();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the inherited controls still handle the click; volume taps
        // then set both channels to 1 when volumeOn and to 0 otherwise.
        super.onClick(v);
        if (v.getId() == R.id.volume){
            volumeOn = !volumeOn;

            if (mediaInterface != null) {
                mediaInterface.setVolume(((volumeOn) ? 1 : 0),  ((volumeOn) ? 1 : 0));
            }
            volumeIv.setImageResource((volumeOn) ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
        }else if (v.getId() == R.id.videoSpeed){
            // The speed tap is only passed on to speedListener; with no listener set, nothing
            // happens.
            if (speedListener != null){
                speedListener.onSpeedClick();
            }
        }
    }

    /**
     * The pause test reads the state of Jzvd.CURRENT_JZVD rather than this view's own state.
     */
    public void changeSpeed(int speed) {

            // the speed is applied right away unless the current player is in state 6;
            // onStatePlaying() applies the remembered value later
            if (Jzvd.CURRENT_JZVD.state != STATE_PAUSE) {
                mediaInterface.setSpeed(speed);

            }
            // Stored even when not applied, so onStatePlaying can apply it later.
            currentSpeed = speed;

    }
}
