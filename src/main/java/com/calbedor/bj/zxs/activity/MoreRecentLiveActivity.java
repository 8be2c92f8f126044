/*
 * Lists recent live videos handed over by the caller and opens the player screen for the tapped
 * one. onCreate picks the status bar colors by night mode, looks up the views, takes the video
 * list from the intent's "livelist" extra and binds it to LiveListAdapter. A tap first loads the
 * comment topic for that video through CyanSdkUtil.loadTopic2. It then starts
 * SurfaceViewTestActivity with the video's fields as extras.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.LiveListAdapter;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.NightModeUtil;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import java.util.ArrayList;

public class MoreRecentLiveActivity extends BaseActivity implements View.OnClickListener {
    ImageView backButton;
    ListView liveList;
    /**
     * The initial empty list is replaced in onCreate by the intent's list. Item clicks index into
     * the same list that the adapter was given.
     */
    ArrayList<YXVideoListBean> liveVideos = new ArrayList<>();
    LiveListAdapter liveAdapter;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.main_title_back);
        backButton.setOnClickListener(this);
        liveList = (ListView) findViewById(R.id.liveList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_recent_live);
        // Night mode selects the night status bar color with dark mode cleared; day mode uses the
        // mine background with dark mode set.
        if (NightModeUtil.isNightMode(this)) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        // initViews must run before the adapter is set, because it assigns liveList.
        initViews();
        // getSerializableExtra yields null when the intent carries no "livelist" extra.
        liveVideos = (ArrayList<YXVideoListBean>) getIntent().getSerializableExtra("livelist");
        liveAdapter = new LiveListAdapter(MoreRecentLiveActivity.this, liveVideos);
        liveList.setAdapter(liveAdapter);
        liveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YXVideoListBean entity = liveVideos.get(position);
                // The topic key is "zb-" followed by the video id, so id 15 gives "zb-15"; the
                // video's share URL is passed as the topic URL.
                CyanSdkUtil.loadTopic2(MoreRecentLiveActivity.this, "zb-" + liveVideos.get(position).getId(), liveVideos.get(position).getShareUrl());

                Intent intent = new Intent(MoreRecentLiveActivity.this, SurfaceViewTestActivity.class);
                intent.putExtra("id", entity.getId());
                intent.putExtra("top_img", entity.getPicture());
                intent.putExtra("video", entity.getVideo());
                intent.putExtra("title", entity.getTitle());
                intent.putExtra("classify", entity.getClassify());
                // The video show type is sent under the key "mPortrait".
                intent.putExtra("mPortrait", entity.getVideoShowType());
                startActivity(intent);
            }
        });
    }
}
