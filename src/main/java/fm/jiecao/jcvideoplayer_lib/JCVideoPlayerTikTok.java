package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivetix.jingwei.R;

/**
 * Full-page player of the vertical video pager: the standard player, whose surface container the
 * pager paints with the video's cover until playback starts.
 */
public class JCVideoPlayerTikTok extends JCVideoPlayerStandard {
    public FrameLayout surface_container;

    public JCVideoPlayerTikTok(Context context) {
        super(context);
    }

    public JCVideoPlayerTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        surface_container = (FrameLayout) findViewById(R.id.surface_container);
    }
}
