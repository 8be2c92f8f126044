package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.d0;

/**
 * Player with a mute toggle and a speed label whose taps are handed to a SpeedListener.
 */
public class JzvdStdZB extends JzvdStd {
    ImageView volumeIv, fullscreenIv;
    public TextView speedTv;
    boolean volumeOn = true;
    Context context;
    /**
     * Last value passed to H0, kept as a whole number and starting at 1; E reapplies it through
     * g_3.h each time it runs.
     */
    int currentSpeed = 1;
    private SpeedListener speedListener;

    public JzvdStdZB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JzvdStdZB(Context context) {
        super(context);
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public int getLayoutId() {
        return d0.l.layout_zb;
    }

    public void s(Context context) {
        super.s(context);
        this.context = context;
        volumeIv = (ImageView) findViewById(d0.i.volume);
        volumeIv.setOnClickListener(this);
        fullscreenIv = (ImageView) findViewById(d0.i.fullscreen);


        speedTv = (TextView) findViewById(d0.i.videoSpeed);
        speedTv.setOnClickListener(this);
    }

    public void E() {
        super.E();
        Log.i("test", "onStatePlaying=" + currentSpeed);
        g_3.h(currentSpeed);
    }

    public void x() {
        super.x();
        // Same rule as JzvdStdVolume.x: b of 1 forces sound on without changing volumeOn.
        if (b == 1) {
            g_3.j(1, 1);
            volumeIv.setImageResource(d0.g.ic_volume_open);
        } else {
            g_3.j((volumeOn ? 1 : 0), (volumeOn ? 1 : 0));
            volumeIv.setImageResource(volumeOn ? d0.g.ic_volume_open : d0.g.ic_volume_close);
        }
    }

    public void M() {
        super.M();
        if (g_3 != null) {
            g_3.j(1, 1);
        }
        volumeIv.setImageResource(d0.g.ic_volume_open);
    }

    public void N() {
        super.N();
        if (g_3 != null && !volumeOn) {
            g_3.j(0, 0);
        }
        volumeIv.setImageResource((volumeOn) ? d0.g.ic_volume_open : d0.g.ic_volume_close);
    }

    public void hideFullscreenButton() {
        fullscreenIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Changes only the label text, not the playback speed.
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
        super.onClick(v);
        if (v.getId() == d0.i.volume){
            volumeOn = !volumeOn;

            g_3.j(((volumeOn) ? 1 : 0),  ((volumeOn) ? 1 : 0));
            volumeIv.setImageResource((volumeOn) ? d0.g.ic_volume_open : d0.g.ic_volume_close);
        }else if (v.getId() == d0.i.videoSpeed){
            // With no listener set, a tap on the speed label does nothing.
            if (speedListener != null){
                speedListener.onSpeedClick();
            }
        }
    }

    @Override
    public void H0(int screen) {
        super.H0(screen);

            // the speed is applied right away unless the current player is in state 6;
            // E() applies the remembered value later
            if (Jzvd.G0.a != 6) {
                g_3.h(screen);

            }
            // Stored even when not applied, so E can apply it later.
            currentSpeed = screen;

    }
}
