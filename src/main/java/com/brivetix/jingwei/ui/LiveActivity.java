/*
 * Shows one live item, passed in the launching Intent as a LiveFatBean, with a video player or a
 * cover image above three pager pages for info, discussion and summary. initViews reads the item's
 * type, state and two video URLs into fields and builds the whole screen from them. The public
 * updateLiveStatus method later reads those same fields to move the screen from "yg" to "zbz" to
 * "yjs". Comments go through CommentDialog to submitComment, favourites through FavoriteDao, and
 * sharing through ShareDialog. Lifecycle methods pause and resume both the player and
 * liveFragment, guided by two static flags and fields on ApiUrls that onDestroy resets.
 */
package com.brivetix.jingwei.ui;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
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
import com.brivetix.jingwei.adapter.LiveEvent;
import com.calbedor.bj.zxs.adapter.FragmentListPagerAdapter;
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
import org.xutils.image.ImageOptions;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 直播界面
 */

public class LiveActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Framework (android.app) manager, fetched at the end of initViews and used here only to show
     * commentDialog; the pages live in the support manager instead.
     */
    private FragmentManager fragmentManager;
    VideoSuperPlayer videoPlayer;

    TextView liveTab;
    TextView discussTab;
    TextView summaryTab;
    TextView discussInput;
    TextView liveStatusView;
    TextView tabLine;

    ImageView backButton;
    ImageView coverImage;
    ImageView shareButton;
    ImageView storeIcon;

    CommentDialog commentDialog;
    CommentDialog.CommentSubmitListener commentCallback;

    ShareDialog sharePopup;

    LinearLayout tabLayout;
    ViewPager viewPager;
    /**
     * Index of the last selected page, written at the end of onPageSelected and read by
     * onPageScrolled to tell which way the underline is sliding.
     */
    int currentTab;
    FragmentListPagerAdapter pagerAdapter;
    /**
     * Pages in pager order: 0 info, 1 discussion, 2 summary. The tab clicks in onClick and the
     * cases in onPageSelected depend on this order. onNewIntent empties it before initViews
     * refills it.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    LiveInfoFragment liveFragment;
    LiveSummaryFragment summaryFragment;

    private LiveListBean mLiveListBean;

    private LiveFatBean mLiveBean;

    private ParamsItem requestParams;
    private RequestParams httpRequest;

    String hfVideoUrl; // 回放视频地址
    String videoUrl; // 直播视频地址
    String liveType; // 直播类型
    /**
     * Defaults to "yg", but initViews overwrites it from the bean. updateLiveStatus compares
     * against it and advances it only when a transition actually runs.
     */
    String liveState = "yg"; // 直播状态
    /**
     * Set true only in branches that start the player. onRestart resumes playback only when it is
     * true.
     */
    public boolean isPlaying = false;
    ImageOptions imageOptions;
    /**
     * Last LiveEvent delivered through EventBus; in this class it is only stored.
     */
    private LiveEvent lastEvent;

    boolean isFavorite = false;

    /**
     * Static, so the player's full-screen listener, onPause and onRestart share it. It is also not
     * reset when an instance ends.
     */
    public static boolean isFullScreen = false; // 是否全屏
    /**
     * Read by onPause and onRestart to choose between the plain and the after-pause paths for
     * liveFragment; nothing in this class sets it.
     */
    public static boolean isFragmentPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so the inflated layout, and the theme
        // attributes read later (live_status, live_person_name, the heart icons), come from the
        // night or light style.
        if (AppApplication.getInstance().isNightMode()) {
            setTheme(R.style.AppBaseTheme_Night);
        } else {
            setTheme(R.style.AppBaseTheme_Light);
        }

        // Keeps the display awake while this window is in front.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_live);
        // Registered once per instance and unregistered in onDestroy. onNewIntent does not
        // register again, because EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        initViews();
    }

    /**
     * Builds the whole screen from the Intent. It runs from onCreate and again from onNewIntent
     * after a fresh setContentView, so it must look up every view again and create new pages each
     * time.
     */
    private void initViews() {
        if (AppApplication.getInstance().isNightMode()) {
            createNightImageOptions();
        } else {
            createLightImageOptions();
        }
        // Precondition: the Intent carries a Serializable "liveBean" whose _source is non-null.
        // Its zbtype and zbstate must also be non-null, because equals is called on them below.
        mLiveBean = (LiveFatBean) getIntent().getSerializableExtra("liveBean");
        mLiveListBean = mLiveBean.get_source();
        Log.e("test", "mLiveListBean=" + mLiveListBean.toString());
        videoUrl = mLiveListBean.getVideo_url();
        hfVideoUrl = mLiveListBean.getHf_video_url();
        liveType = mLiveListBean.getZbtype();
        liveState = mLiveListBean.getZbstate();

        coverImage = (ImageView) findViewById(R.id.big_pic);
        videoPlayer = (VideoSuperPlayer) findViewById(R.id.video);
        // When playback ends, the player is reset and hidden and the cover image takes its place.
        videoPlayer.setiPlayFinish(new VideoSuperPlayer.PlayFinishListener() {

            @Override
            public void onPlayFinish() {
                videoPlayer.reset();
                videoPlayer.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
                x.image().bind(coverImage, mLiveBean.get_source().getAppimg(), imageOptions);
            }

            @Override
            public void onFullScreenChanged(boolean isFullScreen) {
                // Mirrors the player's full-screen state into the static flag. With it set,
                // onPause skips pausing the player and onRestart uses resumeFromFullScreen.
                LiveActivity.isFullScreen = isFullScreen;

            }

        });

        liveStatusView = (TextView) findViewById(R.id.livestatus);
        // Sets the label and badge for the three known states. Any other state leaves the layout's
        // own text.
        if (liveState.equals("yg")) {
            liveStatusView.setText("即将开始");
            liveStatusView.setBackgroundResource(R.drawable.live_status_on);
            videoPlayer.setVisibility(View.GONE);
        } else if (liveState.equals("zbz")) {
            liveStatusView.setText("正在直播");
            liveStatusView.setBackgroundResource(R.drawable.live_status_on);
        } else if (liveState.equals("yjs")) {
            liveStatusView.setText("已结束");
            liveStatusView.setBackgroundResource(R.drawable.live_status_off);
        }
        // Chooses the view by type, then state. For "qukan" and "lubo", "yg" shows the cover,
        // "zbz" plays videoUrl, and "yjs" plays hfVideoUrl when it is non-empty and shows the
        // cover otherwise. The two types differ in the setVideoType flag (true vs false) and the
        // VideoBean tag ("zhibo" vs ""). "tw" hides the player, and other types leave it as
        // inflated.
        if (liveType.equals("qukan")) {
            if (liveState.equals("yg")) { // 预告
                videoPlayer.reset();
                videoPlayer.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
                x.image().bind(coverImage, mLiveBean.get_source().getAppimg(), imageOptions);
                isPlaying = false;
            } else if (liveState.equals("zbz")) {

                videoPlayer.reset();
                videoPlayer.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.GONE);
                videoPlayer.setVideoType(true);
                // Starts at position 0 on the shared player from PlayerManager.getPlayer(), the
                // same object PlayerManager.release() tears down in onDestroy and resetPlayer.
                videoPlayer.play(PlayerManager.getPlayer(), videoUrl, 0, false);
                videoPlayer.setVideoPlayCallback(new PlayerCallback(videoPlayer, new VideoBean(videoUrl,
                        "zhibo")));
                // Once video is on screen the status badge is hidden. Only the
                // "yjs"-without-replay branch of "lubo" shows it again.
                liveStatusView.setVisibility(View.GONE);
                isPlaying = true;
            } else if (liveState.equals("yjs")) {
                if (!TextUtils.isEmpty(hfVideoUrl)) {
                    videoPlayer.reset();
                    videoPlayer.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.GONE);
                    videoPlayer.play(PlayerManager.getPlayer(), hfVideoUrl, 0, false);
                    videoPlayer.setVideoPlayCallback(new PlayerCallback(videoPlayer, new VideoBean(
                            hfVideoUrl, "zhibo")));
                    liveStatusView.setVisibility(View.GONE);
                    isPlaying = true;
                } else {
                    videoPlayer.setVisibility(View.GONE);
                    coverImage.setVisibility(View.VISIBLE);
                    x.image().bind(coverImage, mLiveBean.get_source().getAppimg(), imageOptions);
                    isPlaying = false;
                }

            }
        } else if (liveType.equals("lubo")) {
            if (liveState.equals("yg")) { // 预告
                videoPlayer.reset();
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
                x.image().bind(coverImage, mLiveBean.get_source().getAppimg(), imageOptions);
                isPlaying = false;
            } else if (liveState.equals("zbz")) { // 正在直播
                videoPlayer.reset();
                videoPlayer.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.GONE);
                videoPlayer.setVideoType(false);
                videoPlayer.play(PlayerManager.getPlayer(), videoUrl, 0, false);
                videoPlayer.setVideoPlayCallback(new PlayerCallback(videoPlayer, new VideoBean(videoUrl,
                        "")));
                isPlaying = true;
                liveStatusView.setVisibility(View.GONE);
            } else if (liveState.equals("yjs")) { // 已结束
                if (!TextUtils.isEmpty(hfVideoUrl)) {
                    videoPlayer.setVideoType(false);
                    videoPlayer.reset();
                    videoPlayer.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.GONE);
                    videoPlayer.play(PlayerManager.getPlayer(), hfVideoUrl, 0, false);
                    videoPlayer.setVideoPlayCallback(new PlayerCallback(videoPlayer, new VideoBean(
                            hfVideoUrl, "")));
                    isPlaying = true;
                    liveStatusView.setVisibility(View.GONE);
                } else {
                    videoPlayer.setVisibility(View.GONE);
                    coverImage.setVisibility(View.VISIBLE);
                    x.image().bind(coverImage, mLiveBean.get_source().getAppimg(), imageOptions);
                    liveStatusView.setVisibility(View.VISIBLE);
                    isPlaying = false;
                }

            }
        } else if (liveType.equals("tw")) {
            videoPlayer.setVisibility(View.GONE);
            isPlaying = false;
        }
        // Theme attribute for the highlighted colour, used for the status label and the selected
        // tab. getColor(0, 0) gives 0 if the theme does not define it.
        int[] attrs = new int[] {
            R.attr.live_status
        };
        liveStatusView.setTextColor(getTheme().obtainStyledAttributes(attrs).getColor(0, 0));
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        discussInput = (TextView) findViewById(R.id.discuss_et);
        discussInput.setOnClickListener(this);

        storeIcon = (ImageView) findViewById(R.id.storeLive);
        storeIcon.setOnClickListener(this);

        // The cover is bound whatever branch ran above, so it holds the item's picture even where
        // the player is the visible view.
        x.image().bind(coverImage, mLiveBean.get_source().getAppimg(), imageOptions);

        liveTab = (TextView) findViewById(R.id.live);
        liveTab.setTextColor(getTheme().obtainStyledAttributes(attrs).getColor(0, 0));
        liveTab.setOnClickListener(this);
        discussTab = (TextView) findViewById(R.id.discuss);
        discussTab.setOnClickListener(this);
        summaryTab = (TextView) findViewById(R.id.summary);
        summaryTab.setOnClickListener(this);
        tabLine = (TextView) findViewById(R.id.id_tab_line_iv);
        viewPager = (ViewPager) findViewById(R.id.id_page_vp);
        // With three pages, a limit of 3 keeps every page created. This keeps liveFragment and
        // summaryFragment alive for the pause() and setSummary calls made on them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = (LinearLayout) findViewById(R.id.id_switch_tab_ll);
        // One bundle is shared by all three pages, each reading the same "liveBean" entry.
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveBean", mLiveBean);
        liveFragment = new LiveInfoFragment();
        liveFragment.setArguments(bundle);
        fragments.add(liveFragment);
        LiveDiscussFragment discussFragment = new LiveDiscussFragment();
        discussFragment.setArguments(bundle);
        fragments.add(discussFragment);
        summaryFragment = new LiveSummaryFragment();
        summaryFragment.setArguments(bundle);
        fragments.add(summaryFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            // Slides the underline under the tabs, each a third of tabLayout's width. With width
            // 900 on page 0, swiping toward page 1 at offset 0.5 gives 0.5*300 + 0*300 = 150. Back
            // from page 1 at position 0 and offset 0.75 gives -(0.25)*300 + 1*300 = 225. The
            // second term uses integer division, so width 901 still gives 300 per tab.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tabLine.getLayoutParams();
                if (currentTab == 0 && position == 0) {// 0->1
                    lp.leftMargin = (int) (positionOffset * (tabLayout.getWidth() * 1.0 / 3) + currentTab
                            * (tabLayout.getWidth() / 3));
                } else if (currentTab == 1 && position == 0) {// 1->0
                    lp.leftMargin = (int) (-(1 - positionOffset) * (tabLayout.getWidth() * 1.0 / 3) + currentTab
                            * (tabLayout.getWidth() / 3));

                } else if (currentTab == 1 && position == 1) {// 1->2
                    lp.leftMargin = (int) (positionOffset * (tabLayout.getWidth() * 1.0 / 3) + currentTab
                            * (tabLayout.getWidth() / 3));
                } else if (currentTab == 2 && position == 1) {// 2->1
                    lp.leftMargin = (int) (-(1 - positionOffset) * (tabLayout.getWidth() * 1.0 / 3) + currentTab
                            * (tabLayout.getWidth() / 3));
                } else if (currentTab == 2 && position == 2) {// 2->2
                    // On the last page the underline is pinned at two thirds of the width, for
                    // example 600 for width 900.
                    lp.leftMargin = tabLayout.getWidth() * 2 / 3;
                }
                tabLine.setLayoutParams(lp);
            }

            // Colours the selected tab with live_status and the other two with live_person_name.
            // Every case, including a return to page 0, pauses liveFragment. currentTab is updated
            // last so later scroll callbacks measure from the newly selected page.
            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        liveTab.setTextColor(getTheme().obtainStyledAttributes(new int[] {
                            R.attr.live_status
                        }).getColor(0, 0));
                        discussTab.setTextColor(getTheme().obtainStyledAttributes(new int[] {
                            R.attr.live_person_name
                        }).getColor(0, 0));
                        summaryTab.setTextColor(getTheme().obtainStyledAttributes(new int[] {
                            R.attr.live_person_name
                        }).getColor(0, 0));
                        liveFragment.pause();
                        break;
                    case 1:
                        discussTab.setTextColor(getTheme().obtainStyledAttributes(new int[] {
                            R.attr.live_status
                        }).getColor(0, 0));
                        liveTab.setTextColor(getTheme().obtainStyledAttributes(new int[] {
                            R.attr.live_person_name
                        }).getColor(0, 0));
                        summaryTab.setTextColor(getTheme().obtainStyledAttributes(new int[] {
                            R.attr.live_person_name
                        }).getColor(0, 0));
                        liveFragment.pause();
                        break;
                    case 2:
                        summaryTab.setTextColor(getTheme().obtainStyledAttributes(new int[] {
                            R.attr.live_status
                        }).getColor(0, 0));
                        discussTab.setTextColor(getTheme().obtainStyledAttributes(new int[] {
                            R.attr.live_person_name
                        }).getColor(0, 0));
                        liveTab.setTextColor(getTheme().obtainStyledAttributes(new int[] {
                            R.attr.live_person_name
                        }).getColor(0, 0));
                        liveFragment.pause();
                        break;

                }
                currentTab = position;
            }

        });
        // Each submitted comment is posted against this item's d_id.
        commentCallback = new CommentDialog.CommentSubmitListener() {

            @Override
            public void onSubmit(String comment) {
                submitComment(mLiveBean.get_source().getD_id(), comment);
            }
        };
        commentDialog = new CommentDialog();
        commentDialog.setCommentSubmitListener(commentCallback);
        // commentDialog is shown through this framework manager in onClick, separate from the
        // support manager that holds the pager pages.
        fragmentManager = getFragmentManager();
        // Runs last because it needs both storeIcon and mLiveListBean to be set.
        checkFavorite();
    }

    // 检查是否收藏
    private void checkFavorite() {
        // Loads every saved favourite (no selection) and compares d_ids with this item's. A match
        // sets isFavorite and the red heart. With no match nothing changes, so the icon stays as
        // the layout defines it. The loop does not stop at a match; duplicates just repeat the
        // same step.
        FavoriteDao dao = new FavoriteDao(this);
        List<LiveFatBean> liveBeans = dao.query(null, null);
        for (int i = 0; i < liveBeans.size(); i++) {
            String d_id = liveBeans.get(i).get_source().getD_id();
            if (mLiveListBean.getD_id().equals(d_id)) {
                isFavorite = true;
                int[] attrs = new int[] {
                    R.attr.live_store_heart_red
                };
                storeIcon.setImageDrawable(getTheme().obtainStyledAttributes(attrs).getDrawable(0));
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Tab clicks only move the pager; onPageSelected then does the colouring and pauses
        // liveFragment.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.live:
                viewPager.setCurrentItem(0);
                break;
            case R.id.summary:
                viewPager.setCurrentItem(2);
                break;
            case R.id.discuss:
                viewPager.setCurrentItem(1);
                break;
            case R.id.discuss_et:
                commentDialog.show(fragmentManager, "commentDialog");
                break;
            // Pauses liveFragment, then toggles the popup. A click while it is showing dismisses
            // it and drops the reference. Otherwise a new ShareDialog is built and shown at the
            // bottom of the window, so an earlier hidden one is never reused.
            case R.id.share:
                liveFragment.pause();
                if (sharePopup == null) {
                    sharePopup = new ShareDialog(LiveActivity.this, 3, mLiveListBean);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    if (sharePopup.isShowing()) {
                        sharePopup.dismiss();
                        sharePopup = null;
                    } else {
                        sharePopup = new ShareDialog(LiveActivity.this, 3, mLiveListBean);
                        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }

                }
                break;
            // The icon changes right away, before the DAO call. isFavorite and the toast change
            // only when delete or add returns true. The delete selection removes every saved row
            // with this item's d_id.
            case R.id.storeLive:
                FavoriteDao dao = new FavoriteDao(LiveActivity.this);
                if (isFavorite) { // 已收藏
                    int[] attrs = new int[] {
                        R.attr.icon_no_shoucang
                    };
                    storeIcon.setImageDrawable(getTheme().obtainStyledAttributes(attrs).getDrawable(0));
                    if (dao.delete("d_id= ?", new String[] {
                        mLiveListBean.getD_id()
                    })) {
                        isFavorite = false;
                        ToastUtil.showToast(LiveActivity.this, "取消收藏");
                    }
                } else { // 未收藏
                    int[] attrs = new int[] {
                        R.attr.live_store_heart_red
                    };
                    storeIcon.setImageDrawable(getTheme().obtainStyledAttributes(attrs).getDrawable(0));
                    if (dao.add(mLiveListBean)) {
                        isFavorite = true;
                        ToastUtil.showToast(LiveActivity.this, "收藏成功");
                    }
                }
                break;
        }
    }

    /**
     * 提交评论
     * 
     * @param d_id
     * @param comment
     */
    public void submitComment(String d_id, String comment) {

        requestParams = new ParamsItem("submitZbComment", "", "", "", d_id, comment, "42");
        httpRequest = RequestParamsBuilder.buildParams(requestParams, "http://api.example/apiv2/submitZbComment");
        HttpClient.send(httpRequest, new HttpClient.ResponseCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.w("zhibo", "object===" + jsonObject.toString());
                // Only a "status" of "success" counts as posted. Any other value shows the failure
                // toast, and a null value would throw here.
                if (JSONParse.parseObject(jsonObject, "status").equals("success")) {
                    Toast.makeText(LiveActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LiveActivity.this, "发表失败", Toast.LENGTH_SHORT).show();
                }
                commentDialog.commentInput.setText("");
                commentDialog.dismiss();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(LiveActivity.this, getString(R.string.net_error),Toast.LENGTH_SHORT).show();

            }

        });
    }

    /**
     * Closes a showing share popup so it is not left on a paused window. The player is paused
     * unless full-screen, and liveFragment unless isFragmentPaused is set.
     */
    @Override
    public void onPause() {
        Log.e("life", "onPause");
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
            sharePopup = null;
        }
        if (!LiveActivity.isFullScreen) {
            videoPlayer.pause();
        }
        if (!LiveActivity.isFragmentPaused) {
            liveFragment.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * On returning to this activity, playback resumes only if isPlaying. The normal path posts
     * resume() 200 ms later on a Handler bound to the main looper, while full-screen calls
     * resumeFromFullScreen at once. liveFragment is resumed only when ApiUrls.needsRefresh is set.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("life", "onRestart");

        if (isPlaying) {
            if (!LiveActivity.isFullScreen) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        videoPlayer.resume();
                    }
                }, 200);
            } else {
                videoPlayer.resumeFromFullScreen();
            }
        }

        if (ApiUrls.needsRefresh) {
            if (!LiveActivity.isFragmentPaused) {
                Log.e("life", "tag1");
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        liveFragment.resume();
                    }
                }, 200);
            } else {
                Log.e("life", "tag2");
                liveFragment.resumeAfterFragmentPause();
            }
        }
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread, whatever the method's
     * name says.
     */
    @Subscribe
    public void onEventMainThread(LiveEvent event) {
        lastEvent = event;
    }

    /**
     * Closes a visible comment dialog and unregisters from EventBus. It resets the shared ApiUrls
     * player fields to their idle values (false flags, -1 positions) and releases the shared
     * player, so the next screen starts from a clean state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("life", "onDestroy");
        if (commentDialog != null && commentDialog.isVisible()) {
            commentDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        ApiUrls.isPlayerShown = false;
        ApiUrls.playerPosition = -1;
        ApiUrls.needsRefresh = false;
        ApiUrls.restorePosition = -1;
        ApiUrls.isLiveStarted = false;
        PlayerManager.release();
    }

    /**
     * 更改直播状态
     * 
     * @param status
     */
    public void updateLiveStatus(String status) {
        if (status.equals("yg")) {
            liveStatusView.setText("即将开始");
            liveStatusView.setBackgroundResource(R.drawable.live_status_on);
            videoPlayer.setVisibility(View.GONE);
            isPlaying = false;
        } else if (status.equals("zbz")) { // 正在直播
            liveStatusView.setText("正在直播");
            liveStatusView.setBackgroundResource(R.drawable.live_status_on);
            if (liveType.equals("qukan")) {
                if (liveState.equals("yg")) { // 如果预告，则变为正在直播
                    coverImage.setVisibility(View.GONE);
                    videoPlayer.reset();
                    videoPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.setVideoType(true);
                    videoPlayer.play(PlayerManager.getPlayer(), videoUrl, 0, false);
                    videoPlayer.setVideoPlayCallback(new PlayerCallback(videoPlayer, new VideoBean(videoUrl,
                            "zhibo")));
                    // Shared flag for other screens; onDestroy clears it.
                    ApiUrls.isLiveStarted = true;
                    liveState = "zbz";
                    liveStatusView.setVisibility(View.GONE);
                    isPlaying = true;
                }
            } else if (liveType.equals("lubo")) {
                if (liveState.equals("yg")) {
                    Log.w("status", "tag4");
                    videoPlayer.setVideoType(false);
                    videoPlayer.reset();
                    videoPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.play(PlayerManager.getPlayer(), videoUrl, 0, false);
                    ApiUrls.isLiveStarted = true;
                    videoPlayer.setVideoPlayCallback(new PlayerCallback(videoPlayer, new VideoBean(videoUrl,
                            "")));
                    liveState = "zbz";
                    liveStatusView.setVisibility(View.GONE);
                    isPlaying = true;
                }
            } else {
                Log.w("status", "tag5");
                videoPlayer.setVisibility(View.GONE);
                isPlaying = false;
            }

        } else if (status.equals("yjs")) { // 已结束
            liveStatusView.setText("已结束");
            liveStatusView.setBackgroundResource(R.drawable.live_status_off);
            if (liveType.equals("qukan")) {
                if (liveState.equals("zbz")) { // 正在直播
                    if (!TextUtils.isEmpty(hfVideoUrl)) {
                        // The shared player is stopped and released before
                        // PlayerManager.getPlayer() is handed to play the replay URL.
                        videoPlayer.stop();
                        PlayerManager.release();
                        videoPlayer.setVisibility(View.VISIBLE);
                        videoPlayer.setVideoType(true);
                        videoPlayer.play(PlayerManager.getPlayer(), hfVideoUrl, 0, false);
                        ApiUrls.isLiveStarted = true;
                        videoPlayer.setVideoPlayCallback(new PlayerCallback(videoPlayer, new VideoBean(
                                hfVideoUrl, "zhibo")));
                        liveState = "yjs";
                        liveStatusView.setVisibility(View.GONE);
                        isPlaying = true;
                    } else {
                        videoPlayer.stop();
                        PlayerManager.release();
                        videoPlayer.setVisibility(View.GONE);
                        coverImage.setVisibility(View.VISIBLE);
                        x.image().bind(coverImage, mLiveBean.get_source().getAppimg(), imageOptions);
                        liveState = "yjs";
                        liveStatusView.setVisibility(View.VISIBLE);
                        isPlaying = false;
                    }
                }
            } else if (liveType.equals("lubo")) {
                if (liveState.equals("zbz")) { // 正在直播
                    if (!TextUtils.isEmpty(hfVideoUrl)) {
                        videoPlayer.stop();
                        PlayerManager.release();
                        videoPlayer.setVideoType(false);
                        videoPlayer.reset();
                        videoPlayer.setVisibility(View.VISIBLE);
                        videoPlayer.play(PlayerManager.getPlayer(), hfVideoUrl, 0, false);
                        ApiUrls.isLiveStarted = true;
                        videoPlayer.setVideoPlayCallback(new PlayerCallback(videoPlayer, new VideoBean(
                                hfVideoUrl, "")));
                        liveState = "yjs";
                        liveStatusView.setVisibility(View.GONE);
                        isPlaying = true;
                    } else {
                        videoPlayer.stop();
                        PlayerManager.release();
                        videoPlayer.setVisibility(View.GONE);
                        coverImage.setVisibility(View.VISIBLE);
                        x.image().bind(coverImage, mLiveBean.get_source().getAppimg(), imageOptions);
                        liveStatusView.setVisibility(View.VISIBLE);
                        liveState = "yjs";
                        isPlaying = false;
                    }
                }
            } else {
                videoPlayer.setVisibility(View.GONE);
                isPlaying = false;
            }

        }
        // The label colour is reapplied after every update, from the current theme's live_status
        // attribute.
        int[] attrs = new int[] {
            R.attr.live_status
        };
        liveStatusView.setTextColor(getTheme().obtainStyledAttributes(attrs).getColor(0, 0));
    }

    /**
     * A null or empty url is replaced by an empty string, so bind never receives null.
     */
    public void loadCoverImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            x.image().bind(coverImage, url, imageOptions);
        } else {
            x.image().bind(coverImage, "", imageOptions);
        }
    }

    /**
     * Forwards the text to the summary page. It needs initViews to have run so summaryFragment
     * exists.
     */
    public void showSummary(String summary) {
        summaryFragment.setSummary(summary);
    }

    /**
     * 直播间视频回调
     */
    class PlayerCallback implements VideoSuperPlayer.VideoPlayCallback {
        VideoSuperPlayer player;
        ImageView imageView;
        VideoBean videoBean;

        public PlayerCallback(VideoSuperPlayer player, VideoBean videoBean) {
            this.videoBean = videoBean;
            this.player = player;
        }

        @Override
        public void onPlayFinish() {
            resetPlayer();
        }

        @Override
        public void onSwitchPageType() { // 全屏
            // Passes the VideoBean, the current playback position and type 1, so the full-screen
            // screen can continue from the same point.
            Intent i = new Intent(new Intent(LiveActivity.this, FullVideoActivity.class));
            i.putExtra("video", videoBean);
            i.putExtra("position", player.getCurrentPosition());
            i.putExtra("type", 1);
            startActivityForResult(i, 11);
        }

        @Override
        public void onCloseVideo() {
            resetPlayer();
        }

        /**
         * Clears the ApiUrls player fields, stops and releases the shared player, and hides the
         * view. Unlike the play-finish listener in initViews, it does not bring the cover image
         * back.
         */
        private void resetPlayer() {
            ApiUrls.isPlayerShown = false;
            ApiUrls.playerPosition = -1;
            player.stop();
            PlayerManager.release();
            player.setVisibility(View.GONE);
        }
    }

    /**
     * Builds FIT_XY image options; initViews picks this or the night variant by the app's night
     * mode.
     */
    public void createLightImageOptions() {
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build();
    }

    /**
     * Same FIT_XY settings as the light variant, chosen when night mode is on.
     */
    public void createNightImageOptions() {
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build();
    }

    /**
     * Needs a non-null popup; onKeyDown checks for that before calling.
     */
    private void dismissSharePopup() {
        sharePopup.dismiss();
        sharePopup = null;
    }

    /**
     * Any key, not just back, closes a showing share popup and is consumed. Otherwise the key goes
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (sharePopup != null && sharePopup.isShowing()) {
            dismissSharePopup();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 11:
                Log.e("test", "onActivityResult-----------------" + data.getIntExtra("position", 0));
                PlayerManager.getPlayer().seekTo(data.getIntExtra("position", 0));
                if (videoPlayer != null) {
                    videoPlayer.restoreFromFullScreen();
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (AppApplication.getInstance().isNightMode()) {
            setTheme(R.style.AppBaseTheme_Night);
        } else {
            setTheme(R.style.AppBaseTheme_Light);
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_live);
        // The previous item's pages leave, or the new pager would be handed them again under their
        // tags and initViews would add its three pages after them.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : fragments) {
            transaction.remove(page);
        }
        // commitNow removes the old pages synchronously, before initViews gives the pager a new
        // adapter. A plain commit would run only later.
        transaction.commitNow();
        // Leaves the list empty so initViews' three new pages are at indexes 0 to 2 again.
        fragments.clear();
        initViews();
    }

}
