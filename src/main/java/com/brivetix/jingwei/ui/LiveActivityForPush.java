/*
 * Shows one broadcast from a LiveFatBean passed in the launching Intent. It switches between an
 * embedded VideoSuperPlayer and a cover image according to the broadcast type and state, and hosts
 * three fragments in a ViewPager with clickable tab headers and a sliding underline. It also
 * handles sharing through a popup, favorites through FavoriteDao, and comment posting through
 * CommentDialog and HttpClient. updateStatus moves the screen from one state to the next, using
 * the remembered liveStatus to decide whether playback must start, switch to the replay or stop.
 * Lifecycle callbacks pause and resume both players using the static flags fullScreenPlaying and
 * fragmentPaused and the globals in ApiUrls, and onDestroy resets those globals.
 */
package com.brivetix.jingwei.ui;

import android.app.FragmentManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.FragmentListPagerAdapter;
import com.brivetix.jingwei.adapter.LiveEvent;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.db.FavoriteDao;
import com.brivetix.jingwei.entity.LiveFatBean;
import com.brivetix.jingwei.entity.LiveListBean;
import com.calbedor.bj.zxs.bean.ParamsItem;
import com.brivetix.jingwei.entity.VideoBean;
import com.brivetix.jingwei.fragment.LiveDiscussFragment;
import com.brivetix.jingwei.fragment.LiveInfoFragment;
import com.brivetix.jingwei.fragment.LiveSummaryFragment;
import com.brivetix.jingwei.util.ApiUrls;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.RequestParamsBuilder;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.brivetix.jingwei.ui.dialog.CommentDialog;
import com.brivetix.jingwei.ui.view.ShareDialog;
import com.brivetix.jingwei.widget.PlayerManager;
import com.brivetix.jingwei.widget.VideoSuperPlayer;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class LiveActivityForPush extends FragmentActivity implements View.OnClickListener {

    /**
     * Rebuilt on every submitComment call, so it holds only the most recent request.
     */
    private RequestParams request;
    /**
     * Null whenever no popup is showing; dismissSharePopup clears it, and onClick and onKeyDown
     * test it before use.
     */
    ShareDialog sharePopup;
    CommentDialog commentDialog;
    /**
     * Third pager page; refreshComments forwards to it.
     */
    LiveSummaryFragment commentListFragment;
    VideoSuperPlayer videoPlayer;

    /**
     * The _source of liveBean; most IDs and URLs are read from here.
     */
    private LiveListBean liveListBean;
    private LiveFatBean liveBean;
    LiveInfoFragment detailFragment;
    private ParamsItem params;

    private FragmentManager fragmentManager;

    ImageView shareButton, storeButton, backButton, bigPic;
    ImageOptions imageOptions;
    List<Fragment> fragments = new ArrayList<Fragment>();
    ViewPager viewPager;
    TextView liveTab, discussTab, summaryTab, headerText, lineIndicator, statusText, discussEditText;
    FragmentListPagerAdapter pagerAdapter;
    /**
     * Mirrors whether this broadcast's d_id is in the favorites table; refreshStoreState sets it
     * at start and onClick toggles it.
     */
    boolean isStored = false;
    /**
     * liveStatus is overwritten from the bean in initView, and updateStatus compares it with the
     * incoming status to decide which transition to run.
     */
    String liveStatus = "yg", videoUrl, replayUrl, liveType;
    /**
     * Read by onRestart to decide whether the embedded player should be resumed.
     */
    public boolean isPlaying = false;
    /**
     * Static, so it is shared by every instance of this activity; initView replaces it, and
     * onDestroy and PlaybackListener release it.
     */
    static MediaPlayer mediaPlayer;
    /**
     * Index of the last selected page, starting at 0; onPageScrolled uses it to pick the underline
     * formula.
     */
    int currentPage;
    LinearLayout tabLayout;
    CommentDialog.CommentSubmitListener commentListener;

    /**
     * fullScreenPlaying is written by the player's fullscreen callback; this class only reads
     * fragmentPaused, in onPause and onRestart.
     */
    public static boolean fullScreenPlaying = false, fragmentPaused = false;


    private LiveEvent eventMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so that the theme attributes read later
        // (live_status, live_person_name, heart drawables) resolve against the chosen style.
        if (AppApplication.getInstance().isNightMode()) {
            setTheme(R.style.AppBaseTheme_Night);
        } else {
            setTheme(R.style.AppBaseTheme_Light);
        }

        // Keeps the display awake for as long as this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_live);
        // Registration is paired with the unregister in onDestroy; without it the @Subscribe
        // method would never be called.
        EventBus.getDefault().register(this);

        // Must follow setContentView, because initView looks up every view by ID.
        initView();
    }


    private void initView() {
        if (AppApplication.getInstance().isNightMode()) {
            initImageOptionsNight();
        } else {
            initImageOptions();
        }

        // A fresh player per onCreate is stored in the static field, replacing any earlier
        // reference without releasing it here.
        mediaPlayer = new MediaPlayer();

        // The Intent must carry a Serializable "liveBean"; if it is missing, liveBean is null and
        // the next line throws.
        liveBean = (LiveFatBean) this.getIntent().getSerializableExtra("liveBean");
        liveListBean = liveBean.get_source();
        Log.e("test", "mLiveListBean=" + liveListBean.toString());

        videoUrl = liveListBean.getVideo_url();
        replayUrl = liveListBean.getHf_video_url();
        liveType = liveListBean.getZbtype();
        liveStatus = liveListBean.getZbstate();

        bigPic = (ImageView) findViewById(R.id.big_pic);
        videoPlayer = (VideoSuperPlayer) findViewById(R.id.video);
        // When playback ends, the player is reset and hidden and the cover image takes its place.
        videoPlayer.setiPlayFinish(new VideoSuperPlayer.PlayFinishListener() {
            @Override
            public void onPlayFinish() {
                videoPlayer.reset();

                videoPlayer.setVisibility(View.GONE);
                bigPic.setVisibility(View.VISIBLE);
                x.image().bind(bigPic, liveBean.get_source().getAppimg(), imageOptions);
            }

            @Override
            public void onFullScreenChanged(boolean isFull) {
                // Stored so that onRestart can restore from fullscreen instead of resuming after a
                // delay.
                LiveActivityForPush.fullScreenPlaying = isFull;
            }
        });

        statusText = (TextView) findViewById(R.id.livestatus);

        // Sets the status badge text and background; a status other than these three leaves the
        // layout's defaults.
        if (liveStatus.equals("yg")) {
            statusText.setText("即将开始");
            statusText.setBackgroundResource(R.drawable.live_status_on);
            videoPlayer.setVisibility(View.GONE);
        } else if (liveStatus.equals("zbz")) {
            statusText.setText("正在直播");
            statusText.setBackgroundResource(R.drawable.live_status_on);

        } else if (liveStatus.equals("yjs")) {
            statusText.setText("已结束");
            statusText.setBackgroundResource(R.drawable.live_status_off);
        }

        // Type and state together choose what appears. For example, type "qukan" with state "zbz"
        // plays videoUrl with setVideoType(true) and hides the badge, while the same type in state
        // "yg" shows only the cover.
        if (liveType.equals("qukan")) {
            if (liveStatus.equals("yg")) {
                videoPlayer.reset();
                videoPlayer.setVisibility(View.GONE);
                bigPic.setVisibility(View.VISIBLE);

                x.image().bind(bigPic, liveBean.get_source().getAppimg(), imageOptions);
                isPlaying = false;
            } else if (liveStatus.equals("zbz")) {
                videoPlayer.reset();
                videoPlayer.setVisibility(View.VISIBLE);
                bigPic.setVisibility(View.GONE);
                videoPlayer.setVideoType(true);
                videoPlayer.play(mediaPlayer, videoUrl, 0, false);
                videoPlayer.setVideoPlayCallback(new PlaybackListener(videoPlayer, new VideoBean(videoUrl, "zhibo")));
                statusText.setVisibility(View.GONE);
                isPlaying = true;
            } else if (liveStatus.equals("yjs")) {
                // An ended broadcast plays replayUrl when one exists; otherwise it falls back to
                // the cover image.
                if (!TextUtils.isEmpty(replayUrl)) {
                    videoPlayer.reset();
                    videoPlayer.setVisibility(View.VISIBLE);
                    bigPic.setVisibility(View.GONE);

                    videoPlayer.play(mediaPlayer, replayUrl, 0, false);
                    videoPlayer.setVideoPlayCallback(new PlaybackListener(videoPlayer, new VideoBean(replayUrl, "zhibo")));
                    statusText.setVisibility(View.GONE);
                    isPlaying = true;
                } else {
                    videoPlayer.setVisibility(View.GONE);
                    bigPic.setVisibility(View.VISIBLE);
                    x.image().bind(bigPic, liveBean.get_source().getAppimg(), imageOptions);
                    isPlaying = false;
                }

            }
        } else if (liveType.equals("lubo")) {
            // "lubo" follows the same matrix as "qukan" but passes false to setVideoType and an
            // empty second argument to VideoBean.
            if (liveStatus.equals("yg")) {
                videoPlayer.reset();
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                bigPic.setVisibility(View.VISIBLE);

                x.image().bind(bigPic, liveBean.get_source().getAppimg(), imageOptions);
                isPlaying = false;
            } else if (liveStatus.equals("zbz")) {
                videoPlayer.reset();
                videoPlayer.setVisibility(View.VISIBLE);
                bigPic.setVisibility(View.GONE);
                videoPlayer.setVideoType(false);
                videoPlayer.play(mediaPlayer, videoUrl, 0, false);
                videoPlayer.setVideoPlayCallback(new PlaybackListener(videoPlayer, new VideoBean(videoUrl, "")));
                isPlaying = true;
                statusText.setVisibility(View.GONE);
            } else if (liveStatus.equals("yjs")) {
                if (!TextUtils.isEmpty(replayUrl)) {
                    // On this path the video type is set before reset, whereas the "zbz" path sets
                    // it after.
                    videoPlayer.setVideoType(false);
                    videoPlayer.reset();
                    videoPlayer.setVisibility(View.VISIBLE);
                    bigPic.setVisibility(View.GONE);
                    videoPlayer.play(mediaPlayer, replayUrl, 0, false);
                    videoPlayer.setVideoPlayCallback(new PlaybackListener(videoPlayer, new VideoBean(replayUrl, "")));
                    isPlaying = true;
                    statusText.setVisibility(View.GONE);
                } else {
                    videoPlayer.setVisibility(View.GONE);
                    bigPic.setVisibility(View.VISIBLE);
                    x.image().bind(bigPic, liveBean.get_source().getAppimg(), imageOptions);
                    // In this branch the badge is made visible explicitly, so the ended label
                    // shows over the cover.
                    statusText.setVisibility(View.VISIBLE);
                    isPlaying = false;
                }

            }
        } else if (liveType.equals("tw")) {
            videoPlayer.setVisibility(View.GONE);
            isPlaying = false;
        }

        // Badge text colour comes from the theme attribute, so it follows night or light mode.
        statusText.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_status}).getColor(0, 0));

        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        discussEditText = (TextView) findViewById(R.id.discuss_et);
        discussEditText.setOnClickListener(this);

        storeButton = (ImageView) findViewById(R.id.storeLive);
        storeButton.setOnClickListener(this);
        // Bound for every type and state, so bigPic has an image even while it is hidden behind
        // the player.
        x.image().bind(bigPic, liveBean.get_source().getAppimg(), imageOptions);

        liveTab = (TextView) findViewById(R.id.live);
        // Page 0 is selected first, so its tab starts in the highlight colour.
        liveTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_status}).getColor(0, 0));
        liveTab.setOnClickListener(this);
        discussTab = (TextView) findViewById(R.id.discuss);
        discussTab.setOnClickListener(this);
        summaryTab = (TextView) findViewById(R.id.summary);
        summaryTab.setOnClickListener(this);
        lineIndicator = (TextView) findViewById(R.id.id_tab_line_iv);
        viewPager = (ViewPager) findViewById(R.id.id_page_vp);
        // A limit of 3 keeps all three fragments alive, so switching tabs never recreates them or
        // drops their state.
        viewPager.setOffscreenPageLimit(3);

        tabLayout = (LinearLayout) findViewById(R.id.id_switch_tab_ll);

        // One bundle is shared by all three fragments; each reads the same "liveBean" key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveBean", liveBean);

        detailFragment = new LiveInfoFragment();
        detailFragment.setArguments(bundle);
        // The order of addition fixes the page indices (info 0, discuss 1, summary 2) that the tab
        // clicks and onPageSelected depend on.
        fragments.add(detailFragment);
        LiveDiscussFragment disscussFragment = new LiveDiscussFragment();
        disscussFragment.setArguments(bundle);
        fragments.add(disscussFragment);
        commentListFragment = new LiveSummaryFragment();
        commentListFragment.setArguments(bundle);
        fragments.add(commentListFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {

                // The underline moves in steps of one third of the tab row's width, following the
                // swipe offset.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lineIndicator.getLayoutParams();

                // Example: with a tab row 900 px wide, one third is 300. On page 0 at offset 0.5
                // the margin is 0.5*300 + 0 = 150. On page 1 dragging back toward 0 at offset 0.25
                // it is -(0.75)*300 + 1*300 = 75.
                if (currentPage == 0 && positon == 0) {
                    lp.leftMargin = (int) (positionOffset * (tabLayout.getWidth() * 1.0 / 3) + currentPage
                            * (tabLayout.getWidth() / 3));
                } else if (currentPage == 1 && positon == 0) {
                    lp.leftMargin = (int) (-(1 - positionOffset) * (tabLayout.getWidth() * 1.0 / 3) + currentPage
                            * (tabLayout.getWidth() / 3));
                } else if (currentPage == 1 && positon == 1) { // 从position = 1 -> position = 2
                    lp.leftMargin = (int) (positionOffset * (tabLayout.getWidth() * 1.0 / 3) + currentPage
                            * (tabLayout.getWidth() / 3));
                } else if (currentPage == 2 && positon == 1) { // 从position = 2 -> position = 1
                    lp.leftMargin = (int) (-(1 - positionOffset) * (tabLayout.getWidth() * 1.0 / 3) + currentPage
                            * (tabLayout.getWidth() / 3));
                } else if (currentPage == 2 && positon == 2) {
                    // While resting on the last page, the underline is pinned at two thirds of the
                    // width.
                    lp.leftMargin = tabLayout.getWidth() * 2 / 3;
                }

                // Writing the params back is what moves the underline.
                lineIndicator.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the chosen tab, greys the other two, and pauses the info fragment's
                // video on every selection, including page 0.
                switch (position) {
                    case 0:
                        liveTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_status}).getColor(0, 0));
                        discussTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_person_name}).getColor(0, 0));
                        summaryTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_person_name}).getColor(0, 0));

                        detailFragment.pause();
                        break;
                    case 1:
                        discussTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_status}).getColor(0, 0));
                        liveTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_person_name}).getColor(0, 0));
                        summaryTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_person_name}).getColor(0, 0));

                        detailFragment.pause();
                        break;
                    case 2:
                        summaryTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_status}).getColor(0, 0));
                        discussTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_person_name}).getColor(0, 0));
                        liveTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_person_name}).getColor(0, 0));

                        detailFragment.pause();
                        break;
                }
                // Updated only after selection, so during a swipe currentPage still names the page
                // where the swipe began.
                currentPage = position;
            }
        });

        // Each submitted text is posted against this broadcast's d_id.
        commentListener = new CommentDialog.CommentSubmitListener() {
            @Override
            public void onSubmit(String content) {
                submitComment(liveBean.get_source().getD_id(), content);
            }
        };
        commentDialog = new CommentDialog();
        commentDialog.setCommentSubmitListener(commentListener);

        // This is the platform FragmentManager, used only to show CommentDialog; the pager uses
        // the support manager.
        fragmentManager = this.getFragmentManager();

        // Runs after storeButton is found, because a match turns that button's icon red.
        refreshStoreState();
    }


    /**
     * Loads every favorite and scans them linearly for this broadcast's d_id. A match sets
     * isStored and shows the red heart; no match leaves the default icon and false.
     */
    private void refreshStoreState() {
        FavoriteDao favDao = new FavoriteDao(this);
        List<LiveFatBean> storeList = favDao.query(null, null);

        for (int i = 0; i < storeList.size(); i++) {
            String id = storeList.get(i).get_source().getD_id();
            if (liveListBean.getD_id().equals(id)) {
                isStored = true;
                storeButton.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.live_store_heart_red}).getDrawable(0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                // The info fragment's video is paused before any share action.
                detailFragment.pause();

                // The first tap creates and shows a popup, a tap while it is showing closes it,
                // and any later tap builds a new instance, because dismissSharePopup nulls the
                // field.
                if (sharePopup == null) {
                    sharePopup = new ShareDialog(this, 3, liveListBean);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else if (sharePopup.isShowing()) {
                    dismissSharePopup();
                } else {
                    sharePopup = new ShareDialog(this, 3, liveListBean);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.discuss_et:
                commentDialog.show(fragmentManager, "commentDialog");
                break;
            case R.id.storeLive:
                FavoriteDao favDao = new FavoriteDao(this);

                // The icon flips at once, but isStored changes and the toast appears only when the
                // DAO call reports success.
                if (!isStored) {
                    storeButton.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.live_store_heart_red}).getDrawable(0));
                    boolean success = favDao.add(liveListBean);
                    if (success) {
                        isStored = true;
                        ToastUtil.showToast(this, "收藏成功");
                    }
                } else {
                    storeButton.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.icon_no_shoucang}).getDrawable(0));
                    // The row is removed by d_id, the same key refreshStoreState matches on.
                    boolean success = favDao.delete("d_id= ?", new String[]{liveListBean.getD_id()});
                    if (success) {
                        isStored = false;
                        ToastUtil.showToast(this, "取消收藏");
                    }
                }
                break;
            case R.id.summary:
                // Tab clicks only move the pager; colours and the underline update through the
                // page-change listener.
                viewPager.setCurrentItem(2);
                break;
            case R.id.live:
                viewPager.setCurrentItem(0);
                break;
            case R.id.discuss:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }


    /**
     * Builds the request from did and content, then sends it. A response whose status field equals
     * "success" shows a success toast, and any other status shows a failure toast. In both cases
     * the input is cleared and the dialog closed. A network failure only shows the error toast and
     * leaves the dialog open with its text.
     */
    public void submitComment(String did, String content) {
        params = new ParamsItem("submitZbComment", "", "", "", did, content, "42");
        request = RequestParamsBuilder.buildParams(params, "http://live-api.example/apiv2/submitZbComment");

        HttpClient.send(request, new HttpClient.ResponseCallback() {

            @Override
            public void onSuccess(JSONObject result) {
                Log.w("zhibo", "object===" + result.toString());
                if (JSONParse.parseObject(result, "status").equals("success")) {
                    Toast.makeText(LiveActivityForPush.this, "发表成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LiveActivityForPush.this, "发表失败", Toast.LENGTH_SHORT).show();
                }

                // Reached for both status outcomes, so a rejected comment is also cleared.
                commentDialog.commentInput.setText("");
                commentDialog.dismiss();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(LiveActivityForPush.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * Closes the share popup, pauses the embedded player if it is playing, and pauses the info
     * fragment's video unless fragmentPaused is set.
     */
    @Override
    public void onPause() {
        Log.e("life", "onPause");

        if (sharePopup != null && sharePopup.isShowing()) {
            dismissSharePopup();
        }

        // Checks the player's own mediaPlayer field, which is separate from this activity's static
        // one.
        if (videoPlayer.mediaPlayer != null) {
            if (videoPlayer.mediaPlayer.isPlaying()) {
                videoPlayer.mediaPlayer.pause();
            }
        }

        if (!fragmentPaused) {
            detailFragment.pause();
        }


        super.onPause();


    }



    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("life", "onRestart");


        // Only when something was playing: normally the player resumes after a 200 ms delay, but
        // after fullscreen it is restored from that state instead.
        if (isPlaying) {
            if (!fullScreenPlaying) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        videoPlayer.resume();
                    }
                }, 200);
            } else {
                videoPlayer.restoreFromFullScreen();
            }

        }
        // The info fragment's video follows the global ApiUrls.needsRefresh flag. It plays again
        // after 200 ms, or is restored when fragmentPaused is set.
        if (ApiUrls.needsRefresh) {
            if (!fragmentPaused) {

                Log.e("life", "tag1");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        detailFragment.resume();
                    }
                }, 200);
            } else {
                Log.e("life", "tag2");

                detailFragment.resumeAfterFragmentPause();
            }

        }
    }


    /**
     * Only stores the latest event; nothing else here reads it.
     */
    @Subscribe
    public void onEventMainThread(LiveEvent msg) {

        eventMessage = msg;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("life", "onDestroy");

        // The dialog is dismissed only if it is showing.
        if (commentDialog != null) {
            if (commentDialog.isVisible()) {
                commentDialog.dismiss();
            }
        }


        EventBus.getDefault().unregister(this);
        // Resets the shared player globals to their idle values (false and -1), so the next screen
        // starts with none of this one's state.
        ApiUrls.isPlayerShown = false;
        ApiUrls.playerPosition = -1;
        ApiUrls.needsRefresh = false;
        ApiUrls.restorePosition = -1;
        ApiUrls.isLiveStarted = false;

        // Releases the static player created in initView.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Applies a new status pushed in from outside. Video changes only for an allowed step: "zbz"
     * acts only when liveStatus was "yg", and "yjs" only when it was "zbz". Example: type "qukan",
     * liveStatus "yg", status "zbz" starts videoUrl on a new MediaPlayer and sets liveStatus to
     * "zbz", so a repeated "zbz" call changes only the badge.
     */
    public void updateStatus(String status) {
        // The "yg" branch hides the player but does not update liveStatus.
        if (status.equals("yg")) {
            statusText.setText("即将开始");
            statusText.setBackgroundResource(R.drawable.live_status_on);
            videoPlayer.setVisibility(View.GONE);
            isPlaying = false;
        } else if (status.equals("zbz")) {
            statusText.setText("正在直播");
            statusText.setBackgroundResource(R.drawable.live_status_on);

            if (liveType.equals("qukan")) {
                if (liveStatus.equals("yg")) {

                    bigPic.setVisibility(View.GONE);
                    videoPlayer.reset();
                    videoPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.setVideoType(true);
                    // A fresh MediaPlayer is passed here, not the static field, so onDestroy's
                    // release does not cover it.
                    videoPlayer.play(new MediaPlayer(), videoUrl, 0, false);
                    videoPlayer.setVideoPlayCallback(new PlaybackListener(videoPlayer, new VideoBean(videoUrl, "zhibo")));

                    // Records globally that live playback has begun.
                    ApiUrls.isLiveStarted = true;

                    liveStatus = "zbz";

                    statusText.setVisibility(View.GONE);
                    isPlaying = true;
                }
            } else if (liveType.equals("lubo")) {
                if (liveStatus.equals("yg")) {

                    Log.w("status", "tag4");

                    videoPlayer.setVideoType(false);
                    videoPlayer.reset();
                    videoPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.play(new MediaPlayer(), videoUrl, 0, false);
                    ApiUrls.isLiveStarted = true;
                    videoPlayer.setVideoPlayCallback(new PlaybackListener(videoPlayer, new VideoBean(videoUrl, "")));

                    liveStatus = "zbz";
                    statusText.setVisibility(View.GONE);
                    isPlaying = true;
                }
            } else {
                // Any other type hides the player.
                Log.w("status", "tag5");
                videoPlayer.setVisibility(View.GONE);
                isPlaying = false;
            }
        } else if (status.equals("yjs")) {
            statusText.setText("已结束");
            statusText.setBackgroundResource(R.drawable.live_status_off);

            if (liveType.equals("qukan")) {
                if (liveStatus.equals("zbz")) {   //从直播转为结束
                    if (!TextUtils.isEmpty(replayUrl)) {
                        // The live stream is stopped and the shared PlayerManager released before
                        // the replay starts.
                        videoPlayer.stop();
                        PlayerManager.release();

                        videoPlayer.setVisibility(View.VISIBLE);
                        videoPlayer.setVideoType(true);
                        videoPlayer.play(new MediaPlayer(), replayUrl, 0, false);
                        ApiUrls.isLiveStarted = true;
                        videoPlayer.setVideoPlayCallback(new PlaybackListener(videoPlayer, new VideoBean(replayUrl, "zhibo")));
                        liveStatus = "yjs";
                        statusText.setVisibility(View.GONE);

                        isPlaying = true;
                    } else {
                        videoPlayer.stop();
                        PlayerManager.release();

                        videoPlayer.setVisibility(View.GONE);
                        bigPic.setVisibility(View.VISIBLE);
                        x.image().bind(bigPic, liveBean.get_source().getAppimg(), imageOptions);

                        // With no replay URL, the state still advances to "yjs" and the cover and
                        // ended badge are shown.
                        liveStatus = "yjs";
                        statusText.setVisibility(View.VISIBLE);
                        isPlaying = false;
                    }

                }
            } else if (liveType.equals("lubo")) {

                if (liveStatus.equals("zbz")) {
                    if (!TextUtils.isEmpty(replayUrl)) {   //生成回放地址
                        videoPlayer.stop();
                        PlayerManager.release();
                        videoPlayer.setVideoType(false);
                        videoPlayer.reset();
                        videoPlayer.setVisibility(View.VISIBLE);
                        videoPlayer.play(new MediaPlayer(), replayUrl, 0, false);
                        ApiUrls.isLiveStarted = true;
                        videoPlayer.setVideoPlayCallback(new PlaybackListener(videoPlayer, new VideoBean(replayUrl, "")));

                        liveStatus = "yjs";
                        statusText.setVisibility(View.GONE);
                        isPlaying = true;
                    } else {
                        videoPlayer.stop();
                        PlayerManager.release();

                        videoPlayer.setVisibility(View.GONE);
                        bigPic.setVisibility(View.VISIBLE);

                        x.image().bind(bigPic, liveBean.get_source().getAppimg(), imageOptions);

                        statusText.setVisibility(View.VISIBLE);
                        liveStatus = "yjs";
                        isPlaying = false;
                    }
                }
            } else {   //图文直播
                // Also covers any type other than the two above.
                videoPlayer.setVisibility(View.GONE);
                isPlaying = false;
            }
        }
        // The colour is reapplied after each update so it matches the current theme.
        statusText.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.live_status}).getColor(0, 0));
    }


    /**
     * Rebinds the cover image through the same options used for the other cover binds.
     */
    public void loadCover(String picUrl) {
        if (!TextUtils.isEmpty(picUrl)) {
            x.image().bind(bigPic, picUrl, imageOptions);
        } else {
            x.image().bind(bigPic, "", imageOptions);
        }

    }


    /**
     * Forwards the d_id to the summary page.
     */
    public void refreshComments(String did) {
        commentListFragment.setSummary(did);
    }


    /**
     * One instance per playback start; it carries the VideoBean handed to the fullscreen screen
     * and handles the close and finish callbacks.
     */
    class PlaybackListener implements VideoSuperPlayer.VideoPlayCallback {

        VideoSuperPlayer player;
        VideoBean videoBean;
        ImageView coverImage;

        public PlaybackListener(VideoSuperPlayer player, VideoBean videoBean) {
            this.videoBean = videoBean;
            this.player = player;
        }

        @Override
        public void onCloseVideo() {
            releasePlayer();
        }

        @Override
        public void onSwitchPageType() {
            // Hands the video, the current position, type 1 and a message to FullVideoActivity,
            // using request code 11; the result comes back in onActivityResult.
            Intent fullIntent = new Intent(new Intent(LiveActivityForPush.this, FullVideoActivity.class));
            fullIntent.putExtra("video", videoBean);
            fullIntent.putExtra("position", player.getCurrentPosition());
            fullIntent.putExtra("type", 1);
            fullIntent.putExtra("message", "makevideo");
            startActivityForResult(fullIntent, 11);
        }

        @Override
        public void onPlayFinish() {
            releasePlayer();
        }

        /**
         * Clears the shared ApiUrls player flags, stops the view, releases the activity's static
         * mediaPlayer and hides the player.
         */
        private void releasePlayer() {
            ApiUrls.isPlayerShown = false;
            ApiUrls.playerPosition = -1;
            player.stop();
            mediaPlayer.release();
            player.setVisibility(View.GONE);
        }
    }


    /**
     * Cover images are stretched with FIT_XY to fill bigPic.
     */
    public void initImageOptions() {
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build();
    }

    public void initImageOptionsNight() {
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build();
    }


    /**
     * Nulling the field makes the next share tap build a fresh popup.
     */
    private void dismissSharePopup() {
        sharePopup.dismiss();
        sharePopup = null;
    }

    /**
     * While the popup is showing, any key, including back, only closes it and is consumed;
     * otherwise normal key handling applies, so back finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;
        if (sharePopup != null && sharePopup.isShowing()) {
            dismissSharePopup();
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded to UMShareAPI so the sharing SDK receives its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);


        // Branches on the result code; value 11 is expected with a "position" extra, and data must
        // be non-null on that path.
        switch (resultCode) {
            case 11:
                Log.e("test", "onActivityResult-----------------" + data.getIntExtra("position", 0));
                // Seeks the global player to the position returned from fullscreen, then restores
                // the embedded view.
                PlayerManager.getPlayer().seekTo(data.getIntExtra("position", 0));

                if (videoPlayer != null) {
                    videoPlayer.restoreFromFullScreen();
                }

                break;

            default:
                break;
        }
    }

}
