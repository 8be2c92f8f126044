// Stand-in for JieCao player's media engine holder (fm.jiecao.jcvideoplayer_lib.JCMediaManager). There is no decoder
// in the stand-in, so mediaPlayer stays null and the video size stays 0.
package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;

public class JCMediaManager {
    private static JCMediaManager instance;

    public MediaPlayer mediaPlayer;
    public int currentVideoWidth;
    public int currentVideoHeight;

    public static synchronized JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }
}
