/*
 * Plays one video in a JCVideoPlayerStandard, taking its address from the intent's "videoUrl"
 * extra and its cover image from "bigPic". onCreate finds the player and the back button, then
 * initVideo sets up the player. onPause releases every JC player, so playback stops whenever the
 * screen leaves the foreground.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;

import app.base.BaseActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * @className ZBJListVideoActivity1
 * @description 视频播放界面
 */
public class ZBJListVideoActivity1 extends BaseActivity implements View.OnClickListener {

    private JCVideoPlayerStandard videoPlayer;
    private String coverPic ;//视频封面图
    private String videoUrl ;//视频路径
    private ImageView backButton;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhibo_zbj_video_activity_jc);

        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.jc_zbj_video);
        backButton = (ImageView) findViewById(R.id.mBack);
        backButton.setOnClickListener(this);

        initVideo();
    }




    private void initVideo() {
        Intent intent = getIntent();
        coverPic = intent.getStringExtra("bigPic");
        videoUrl = intent.getStringExtra("videoUrl");
        // Only the empty string is turned away here. A missing extra gives null, and
        // "".equals(null) is false, so a null url still reaches setUp.
        if (videoPlayer != null&&!"".equals(videoUrl)) {
            JCVideoPlayer.isLive=false;
            videoPlayer.setUp(videoUrl, 1, "");
            // The cover's placeholder comes from the theme's placehold_big_attr; getResourceId
            // returns 0 when the theme does not define it.
            ImageLoaderUtils.displayImageSampled(coverPic,videoPlayer.thumbImageView, this, getTheme().obtainStyledAttributes(new int[]{
                    R.attr.placehold_big_attr
            }).getResourceId(0, 0));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

}
