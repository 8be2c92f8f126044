package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.TikTokAdapter;
import com.calbedor.bj.zxs.video.JzvdStdTikTok;
import com.calbedor.bj.zxs.video.VideoDataHolder;
import com.calbedor.bj.zxs.video.VideoPageListener;
import com.calbedor.bj.zxs.video.ViewPagerLayoutManager;

import app.base.BaseActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * Full-screen vertical video pager: the videos the caller put in VideoDataHolder, one page each,
 * opened at its selected index; the page that settles plays, the one that leaves stops.
 */
public class TikTokActivity extends BaseActivity {

    RecyclerView recyclerView;
    ViewPagerLayoutManager layoutManager;
    TikTokAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiktok);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        adapter = new TikTokAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        final int start = Math.max(0, VideoDataHolder.getInstance().getSelectedIndex());
        recyclerView.scrollToPosition(start);
        layoutManager.setPageListener(new VideoPageListener() {
            @Override
            public void onInitComplete() {
                play(start);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                JCVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                VideoDataHolder.getInstance().setSelectedIndex(position);
                play(position);
            }
        });
    }

    private void play(int position) {
        View page = layoutManager.findViewByPosition(position);
        if (page != null) {
            JzvdStdTikTok player = (JzvdStdTikTok) page.findViewById(R.id.videoplayer);
            player.startVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
