package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.FragmentListPagerAdapter;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.bean.LiveInfo;
import com.calbedor.bj.zxs.event.StateEvent;
import com.calbedor.bj.zxs.event.ZhiboEvent;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 直播间：顶部是直播视频（没有视频时显示封面），下面是“直播间 / 简介 / 讨论区”三个页签
 * （ZhiBoZBJFragment、ZhiBoJJFragment、ZhiBoTLQFragment）。
 * Callers send the extras id, title, top_img, video, classify "zb" and mPortrait ("portrait" for an
 * upright video); selectComment "Y" opens the discussion tab, and isPush "Y" (from a push) marks
 * the room read. The room's state, intro and agenda come from its record (newsLive); its state,
 * title, cover and video then follow the StateEvent that ZhiBoZBJFragment posts after each poll.
 */
public class SurfaceViewTestActivity extends AppCompatActivity implements View.OnClickListener {

    JCVideoPlayerStandard videoPlayer;
    ImageView topImg;
    TextView titleView;
    TextView statusView;
    ViewPager viewPager;
    TextView[] tabViews;

    String docId;
    String title;
    String video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhibo_activity_room);
        docId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        video = getIntent().getStringExtra("video");
        // A room opened from a push joins the read-push list, as the other detail screens do.
        if ("Y".equals(getIntent().getStringExtra("isPush")) && docId != null) {
            String read = (String) SharedPrefsUtils.getPushMsg(this, "");
            if (!("," + read).contains("," + docId + ",")) {
                SharedPrefsUtils.setPushMsg(this, read + docId + ",");
            }
        }

        videoPlayer = findViewById(R.id.live_video);
        topImg = findViewById(R.id.live_top_img);
        titleView = findViewById(R.id.live_title);
        statusView = findViewById(R.id.live_status);
        viewPager = findViewById(R.id.live_pager);
        findViewById(R.id.live_back).setOnClickListener(this);
        tabViews = new TextView[]{findViewById(R.id.live_tab_zbj), findViewById(R.id.live_tab_jj), findViewById(R.id.live_tab_tlq)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }

        titleView.setText(title);
        showCover(getIntent().getStringExtra("top_img"));
        videoPlayer.setIsVertical("portrait".equals(getIntent().getStringExtra("mPortrait")));
        showVideo(video);

        // The room's details (state, intro, agenda) come from the live's own record; the tabs are
        // built once it answers, or without them when it fails.
        IdeaApi.getApiService().getNewsLive(docId, SharePreferences.getUserId(this, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<LiveInfo>>(this, false) {
                    LiveInfo info;

                    @Override
                    public void onSuccess(BasicBean<LiveInfo> bean) {
                        info = bean.getData();
                    }

                    @Override
                    public void onFinish() {
                        if (!isFinishing() && !isDestroyed()) {
                            showTabs(info == null ? new LiveInfo() : info);
                        }
                    }
                });
        EventBus.getDefault().register(this);
    }

    private void showTabs(LiveInfo info) {
        String status = info.getStatus() == null ? "" : info.getStatus();
        showState(status);
        fillIn(info.getTitle(), info.getPicture(), info.getVideo());
        // The lists keep at least the height left under the player, so their placeholders fill the page.
        int miniHeight = getResources().getDisplayMetrics().heightPixels / 2;
        List<Fragment> fragments = new ArrayList<>();
        Bundle zbj = new Bundle();
        // A room that is coming or live polls for new posts; "" (state unknown) does not.
        zbj.putString("status", status);
        zbj.putInt("miniHeight", miniHeight);
        fragments.add(tab("ZhiBoZBJFragment", zbj));

        Bundle jj = new Bundle();
        jj.putString("title", title);
        jj.putString("summary", info.getSummary() == null ? "" : info.getSummary());
        jj.putString("meetingFlow", info.getMeetingFlow() == null ? "" : info.getMeetingFlow());
        jj.putString("zbnamedescpro", info.getZbnamedescpro());
        jj.putInt("miniHeight", miniHeight);
        fragments.add(tab("ZhiBoJJFragment", jj));

        Bundle tlq = new Bundle();
        tlq.putString("docId", docId);
        tlq.putString("docUrl", getIntent().getStringExtra("url"));
        tlq.putInt("miniHeight", miniHeight);
        fragments.add(tab("ZhiBoTLQFragment", tlq));

        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        int first = "Y".equals(getIntent().getStringExtra("selectComment")) ? 2 : 0;
        viewPager.setCurrentItem(first);
        selectTab(first);
    }

    /**
     * The tabs are created by class name through the fragment factory, as a layout's fragment tag
     * names them.
     */
    private Fragment tab(String name, Bundle args) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), "com.calbedor.bj.zxs.fragment." + name);
        fragment.setArguments(args);
        return fragment;
    }

    private void showCover(String url) {
        if (!TextUtils.isEmpty(url)) {
            x.image().bind(topImg, url);
        }
    }

    /**
     * Sets the player up for the url, or hides it (the cover stays) when there is none.
     */
    private void showVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            videoPlayer.setVisibility(View.GONE);
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title == null ? "" : title);
        }
    }

    void selectTab(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.live_tab_selected : R.color.live_tab_normal));
        }
    }

    /**
     * The live room list's poll: yg (not started), zbz (live) or yjs (ended); the title, cover and
     * video fill in what the opening intent did not carry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StateEvent event) {
        ZhiboEvent state = event.getState();
        if (state == null) {
            return;
        }
        showState(state.getStatus());
        fillIn(state.getZhiboTitle(), state.getPicture(), state.getVideo());
    }

    /** yg (not started), zbz (live) or yjs (ended) as the label over the player. */
    private void showState(String status) {
        int label = 0;
        if ("yg".equals(status)) {
            label = R.string.live_state_yg;
        } else if ("zbz".equals(status)) {
            label = R.string.live_state_zbz;
        } else if ("yjs".equals(status)) {
            label = R.string.live_state_yjs;
        }
        if (label != 0) {
            statusView.setText(label);
            statusView.setBackgroundResource("yjs".equals(status) ? R.drawable.live_status_off : R.drawable.live_status_on);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /** The title, cover and video fill in what the opening intent did not carry. */
    private void fillIn(String liveTitle, String picture, String liveVideo) {
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(liveTitle)) {
            title = liveTitle;
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("top_img")) && !TextUtils.isEmpty(picture)) {
            showCover(picture);
        }
        if (TextUtils.isEmpty(video) && !TextUtils.isEmpty(liveVideo)) {
            video = liveVideo;
            showVideo(video);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_back) {
            onBackPressed();
        } else if (id == R.id.live_tab_zbj) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.live_tab_jj) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.live_tab_tlq) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves full screen first.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
