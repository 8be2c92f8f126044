/*
 * Plays a video full screen in landscape and returns the playback position to the caller when it
 * closes. The intent supplies a VideoBean under "video", an optional "message" that switches to
 * the player held by LiveActivityForPush, and an int under "type". Closing the video, finishing
 * playback or switching page type while in landscape all go through finish, which sets the result.
 */
package com.brivetix.jingwei.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.entity.VideoBean;
import com.brivetix.jingwei.widget.PlayerManager;
import com.brivetix.jingwei.widget.VideoMediaController;
import com.brivetix.jingwei.widget.VideoSuperPlayer;

/**
 * 全屏播放类
 */
public class FullVideoActivity extends BaseActivity {
	private VideoSuperPlayer videoPlayer;
	private VideoBean videoBean;
	private int pageSource;
	private MediaPlayer mediaPlayer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
												WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_full);
		videoPlayer = (VideoSuperPlayer) findViewById(R.id.video);
		videoBean = (VideoBean) getIntent().getExtras().getSerializable("video");
		
		String pushLiving = getIntent().getExtras().getString("message");
		if(!TextUtils.isEmpty(pushLiving)){
			// A non-empty "message" plays with the media player held by LiveActivityForPush
			// instead of the shared PlayerManager one; the other arguments are the same in both
			// calls.
			videoPlayer.play(LiveActivityForPush.mediaPlayer, videoBean.getUrl(), 0,true);
		}else{ 
			videoPlayer.play(PlayerManager.getPlayer(), videoBean.getUrl(), 0,true);
		}		
		
		// A non-empty type on the bean sets the player's video type flag to true.
		if(!TextUtils.isEmpty(videoBean.getType())){
			videoPlayer.setVideoType(true);
		}else{
			videoPlayer.setVideoType(false);;
		}
        // Read under the key "type"; it selects the result code in finish.
        pageSource=getIntent().getExtras().getInt("type");
        videoPlayer.setPageType(VideoMediaController.PageType.EXPAND);
        videoPlayer.setVideoPlayCallback(new VideoSuperPlayer.VideoPlayCallback() {
            @Override
            public void onCloseVideo() {
            	finish();
            }

            @Override
            public void onSwitchPageType() {
                // onCreate requested landscape, so while that still holds, switching page type
                // closes the screen.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    finish();
                }
            }

            @Override
            public void onPlayFinish() {
            	finish();
            }
        });
	}

	@Override
	public void finish() {
			Intent intent = new Intent();
			// The current playback position is returned under "position".
			intent.putExtra("position", videoPlayer.getCurrentPosition());
		// A "type" of 1 gives result code 11 and 2 gives 12; any other value leaves the result
		// unset.
		if(pageSource==1){
			setResult(11, intent);
		}else if(pageSource==2){
			setResult(12, intent);
		}
			
			super.finish();
	}
}
