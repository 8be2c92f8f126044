package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Player of the home feed's video rows (home list, headlines, big live/video rows): the standard
 * player, muted through setMute(AppConstant.VIDEOMUTE) by its rows, with the start callbacks of
 * onStartClickListener.
 */
public class JCVideoPlayerHome extends JCVideoPlayerStandard {

    public JCVideoPlayerHome(Context context) {
        super(context);
    }

    public JCVideoPlayerHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
