package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.TikTokAdapter;
import com.calbedor.bj.zxs.video.VideoDataHolder;
import com.calbedor.bj.zxs.video.VideoPageListener;
import com.calbedor.bj.zxs.video.VideoURLList;
import com.calbedor.bj.zxs.video.ViewPagerLayoutManager;

import app.base.BaseActivity;
import cn.jzvd.Jzvd;
import custom.JzvdStdTikTok;

/**
 * Full-screen vertical video pager: the videos the caller put in VideoDataHolder (the channel lists'
 * NewsNormalAdapter puts them in VideoURLList), one page each, opened at its selected index; the
 * page that settles plays, and stops when it leaves.
 */
public class TikTokActivity extends BaseActivity {

    RecyclerView recyclerView;
    ViewPagerLayoutManager layoutManager;
    TikTokAdapter adapter;
    int playing = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiktok);
        // The channel lists hand over through VideoURLList; its index is cleared once taken, so
        // that a later caller's VideoDataHolder is not overridden.
        if (VideoURLList.getInstance().getPlayIndex() >= 0) {
            VideoDataHolder.getInstance().setVideos(VideoURLList.getInstance().getListBeans());
            VideoDataHolder.getInstance().setSelectedIndex(VideoURLList.getInstance().getPlayIndex());
            VideoURLList.getInstance().setPlayIndex(-1);
        }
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
                if (position == playing) {
                    Jzvd.releaseAllVideos();
                }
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
            playing = position;
            JzvdStdTikTok player = (JzvdStdTikTok) page.findViewById(R.id.videoplayer);
            player.startVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
