/*
 * A JCVideoPlayer view that inflates the tiktok layout. After the base init it keeps the bottom
 * control bar visible and hides the top bar. It also declares a state-callback interface and a
 * setter that stores one listener.
 */
package com.calbedor.bj.zxs.video;

import android.content.Context;
import android.util.AttributeSet;

import com.brivetix.jingwei.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * Class: 视频播放
 */
public class JzvdStdTikTok extends JCVideoPlayer {
    OnStateListener listener;

    public JzvdStdTikTok(Context context) {
        super(context);

    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The base init runs first, and then the container visibility is overridden.
        super.init(context);
        bottomContainer.setVisibility(VISIBLE);
        topContainer.setVisibility(GONE);

    }

    //状态切换监听
    public interface OnStateListener {
         void onStatePreparing() ;

         void onStatePlaying() ;

         void onStatePause();

         void onStateError();

         void onStateAutoComplete();

         void onProgress(int progress, long position, long duration) ;
    }
    /**
     * Replaces any earlier listener; null is accepted.
     */
    public void setOnStateListener(OnStateListener listener){
        this.listener = listener;
    }
    @Override
    public int getLayoutId() {
        // The base class inflates this resource. JzvdStdTikTokBak returns the same layout.
        return R.layout.jz_layout_tiktok;
    }
}
