/*
 * Shows a swipeable gallery for one picture news item, loaded from the server by the id in the
 * launching intent, with a footer for collecting, praising, sharing and commenting. onCreate reads
 * the intent extras and, when a network is present, calls loadPictureNews. Its success callback
 * fills picBeans and the share and comment fields, sets the collect and praise states, records
 * history and then calls setupViews, which wires the click handlers and the pager caption. Footer
 * clicks go through onClick to praise, the share popup, the comment dialog or the comment list.
 * onPause reports a collect change and praise activity, which collectChanged and praiseClicks
 * track during the visit.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.calbedor.bj.zxs.Likeview.LikeView;
import com.calbedor.bj.zxs.adapter.PhotoPagerAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.PicBean;
import com.calbedor.bj.zxs.bean.PicList;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.event.PicNewsEvent;
import com.calbedor.bj.zxs.receiver.ProcessUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.JVerifyLoginUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.LoginStateUtils;
import com.calbedor.bj.zxs.view.CommentDialog;
import com.calbedor.bj.zxs.view.NoCrashViewPager;
import com.calbedor.bj.zxs.view.ScrollerView;
import com.calbedor.bj.zxs.wigdet.NewsDeletedDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.calbedor.bj.zxs.buben.BuBenUtils;
import app.base.BaseActivity;
import app.permission2.PermissionManager;
import app.interaction.InteractionApi;
import app.jump.OperationsTracker;
import app.operations.OperationsReporter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * Acts as its own share listener, so results from the share popup arrive in onResult and onError,
 * and as the click listener for the footer views, dispatched by view id.
 */
public class KanTuPhotoViewActivity extends BaseActivity implements UMShareListener, View.OnClickListener {
    private NoCrashViewPager viewPager;
    private RelativeLayout moreCommentLayout;
    private TextView writeCommentView;
    private TextView commentCountView;
    private LikeView collectView;
    private ImageView shareIcon;
    private LikeView praiseView;
    private ImageView backIcon;
    /**
     * Id from the intent's "id" extra; used for the request, tracking records, share data and the
     * zan call, and never replaced by the server's id.
     */
    private String requestId;
    private String newsId = "";
    /**
     * Empty until a load succeeds; then the share URL plus a user parameter, used as the comment
     * topic URL.
     */
    private String topicUrl = "";
    String title = "";
    /**
     * Mirrors the caption visibility last set by a PicNewsEvent.
     */
    boolean contentVisible = true;
    TextView contentView;
    private TextView praiseCountView;

    private TextView addOneView;

    private UmengSharePopupwindowBak sharePopup;

    private ArrayList<PicBean> picBeans;

    private PicList picList;
    /**
     * Flips on every collect click, so an even number of clicks in one visit leaves it false and
     * onPause sends no report.
     */
    private boolean collectChanged;

    /**
     * Read from the "notice" extra; the value 1 makes onBackPressed relaunch the app when it is
     * not already running.
     */
    private int noticeFlag = 0;
    /**
     * Shown praise count: parsed from the server's "qiang" value and then raised by one on each
     * praise, up to 99.
     */
    private int praiseCount;
    /**
     * Number of praise() calls in this instance; written into the photo record and checked by
     * onPause.
     */
    private int praiseClicks;
    private Animation addOneAnimation;
    LinearLayout footerLayout;
    private String userId;
    ScrollerView scrollView;
    /**
     * Result of NetworkUtils.getNetworkType; 0 is treated as no connection.
     */
    private int networkType;
    private String classify;
    /**
     * "Y" or "N" from the server's isCollect value, then toggled by collect clicks.
     */
    private String collectState;
    private String shareDescription;
    private String shareUrl;
    private String shareTitle;
    private String summary;
    private String shareImage;
    /**
     * Server's "cmtp" value; only "yes" enables writing and browsing comments.
     */
    private String commentState;
    NewsHistroyDao historyDao;
    /**
     * Picture of the first list entry, stored as the thumbnail of the history record.
     */
    String firstPic = "";
    ImageView commentIcon;

    /**
     * Sends the current collectState for newsId with type "4"; onPause calls it only when
     * collectChanged is set.
     */
    private void reportCollectState() {
        InteractionApi.collectItem(currentActivity, userId, newsId, collectState, classify, "4", null);

    }

    /**
     *  加載圖片新聞內容
     */
    private void loadPictureNews() {
        // The user parameter is added only when a non-empty user id is stored, so anonymous
        // requests carry just the id.
        RequestParams requestParams = new RequestParams("https://news-host.example/app/newsPicture");
        String user = SharedPrefsUtils.getUserId(this, "");
        if (user != null && !"".equals(user)) {
            requestParams.addParameter("user", user);
        }
        requestParams.addParameter("id", requestId);
        // On failure only a toast is shown, so the footer and pager stay unwired until a later
        // load succeeds.
        HttpClient.request(requestParams, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String strResp) {
                ToastUtil.showToast(KanTuPhotoViewActivity.this, "网络异常,请检查网络设置");
            }

            @Override
            public void onFinish() {

            }


            @Override
            public void onSuccess(JSONObject obj) {
                Log.i("test", "newsPicture==" + obj.toString());
                // A msgcode of "0" means success; any other code shows the deleted-news dialog
                // instead of the gallery.
                if ("0".equals(obj.getString("msgcode"))) {
                    JSONObject data = obj.getJSONObject("data");
                    picList = new PicList();
                    JSONArray listPics = data.getJSONArray("listPics");
                    picBeans = new ArrayList<PicBean>();
                    // Each listPics entry becomes a PicBean in server order; "order" is copied
                    // only when the key exists, and the caption later prints getOrder as it
                    // stands.
                    for (int i = 0; i < listPics.size(); i++) {
                        PicBean picBean = new PicBean();
                        JSONObject o = (JSONObject) listPics.get(i);
                        picBean.setPic(o.getString("pic"));
                        if (i == 0) {
                            firstPic = o.getString("pic");
                        }
                        if (o.containsKey("order")) {
                            picBean.setOrder(o.getString("order"));
                        }
                        picBean.setPicTitle(o.getString("title"));
                        picBean.setPicsm(o.getString("picsm"));
                        picBeans.add(picBean);
                    }

                    picList.setPicBean(picBeans);
                    picList.setPubtime(data.getString("pubtime"));
                    picList.setIsCollect(data.getString("isCollect"));
                    picList.setIsQiang(data.getString("isQiang"));
                    picList.setQiang(data.getString("qiang"));
                    picList.setCount(data.getString("count"));
                    picList.setShareUrl(data.getString("shareUrl"));
                    // newsId still holds the intent id at this point, so the topic key uses it;
                    // the server's id replaces newsId just below.
                    topicUrl = data.getString("shareUrl") + "&user=" + userId;
                    CyanSdkUtil.loadTopic2(KanTuPhotoViewActivity.this, AppApplication.topicPrefix + newsId, topicUrl);
                    picList.setId(data.getString("id"));
                    newsId = data.getString("id");
                    picList.setSource(data.getString("source"));
                    picList.setTitle(data.getString("title"));
                    title = data.getString("title");

                    shareImage = data.getString("sharePic");
                    shareTitle = data.getString("title");
                    summary = data.getString("summary");
                    shareUrl = data.getString("shareUrl");
                    commentState = data.getString("cmtp");
                    // These two views are looked up only here, so collectView and praiseView stay
                    // null until a load succeeds.
                    collectView = (LikeView) findViewById(R.id.collect);
                    praiseView = (LikeView) findViewById(R.id.zan);

                    // setupViews runs at the end of this callback and installs the activity as
                    // this view's listener in place of this one.
                    praiseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (praiseView.isChecked()) {
                                praiseView.setChecked(true);
                            } else {
                                praiseView.toggle();
                            }
                            praise();
                        }
                    });
                    // Adds the item to local history as type "pic", with the first picture as its
                    // thumbnail and the server's pubtime and count.
                    historyDao.insertBasic(newsId, data.getString("title"), "pic", firstPic, data.getString("pubtime"), "", data.getString("count"), "",
                            "");
                    // Any isCollect value other than "Y", including null, is treated as not
                    // collected; the state is set without animation.
                    if ("Y".equals(picList.getIsCollect())) {
                        collectState = "Y";
                        collectView.setCheckedWithoutAnimator(true);
                    } else {
                        collectState = "N";
                        collectView.setCheckedWithoutAnimator(false);
                    }
                    String isGrey = data.getString("isGrey");
                    Log.i("test", "isGrey==" + isGrey);
                    // When isGrey is "yes", the praise button shows the grey icon in both states,
                    // is disabled, and the count is removed from layout.
                    if (!TextUtils.isEmpty(isGrey) && isGrey.equals("yes")) {
                        praiseView.setCheckedWithoutAnimator(true);
                        Drawable grey_zan_sp_tiktok = ContextCompat.getDrawable(currentActivity, R.drawable.grey_zan_sp_tiktok);
                        praiseView.setDefaultIcon(grey_zan_sp_tiktok);
                        praiseView.setCheckedIcon(grey_zan_sp_tiktok);
                        praiseView.setClickable(false);
                        praiseView.setEnabled(false);
                        praiseView.setOnClickListener(null);
                        praiseCountView.setVisibility(View.GONE);
                    } else {
                        // isQiang "Y" means the user has already praised: the button is checked
                        // and the count gets the active color, otherwise the neutral one.
                        if ("Y".equals(picList.getIsQiang())) {
                            praiseView.setCheckedWithoutAnimator(true);
                            praiseCountView.setTextColor(Color.parseColor("#bb2e30"));
                        } else {
                            praiseView.setCheckedWithoutAnimator(false);
                            praiseCountView.setTextColor(Color.parseColor("#7b7b7b"));
                        }
                        String qiang = data.getString("qiang");
                        // The count is shown as is below 100, so 42 shows "42" and 150 shows
                        // "99+"; zero hides the label but keeps its space, because INVISIBLE is
                        // used rather than GONE.
                        praiseCount = Integer.parseInt(qiang);
                        if (praiseCount > 0) {
                            praiseCountView.setVisibility(View.VISIBLE);
                            if (praiseCount < 100) {
                                praiseCountView.setText(praiseCount + "");
                            } else {
                                praiseCountView.setText("99+");
                            }
                        } else {
                            praiseCountView.setVisibility(View.INVISIBLE);
                        }
                    }
                    // setupViews needs picBeans, commentState, collectView and praiseView, so it
                    // runs after all of them are set above.
                    setupViews();
                } else {
                    NewsDeletedDialog wd = new NewsDeletedDialog();
                    wd.showDialog(BaseActivity.screenWidth, KanTuPhotoViewActivity.this);
                }


            }
        });


    }

    /**
     * Wires the footer, enables or disables commenting, and attaches the pager with a page
     * listener that rewrites the caption.
     */
    private void setupViews() {
        moreCommentLayout = (RelativeLayout) findViewById(R.id.rl_more_comment);
        scrollView = findViewById(R.id.scrollview);
        writeCommentView = (TextView) findViewById(R.id.write_comment);

        writeCommentView.setOnClickListener(this);
        // Only with commentState "yes" does the more-comment layout get a listener and the count
        // get fetched; otherwise the write field is disabled with grey text and icon.
        if (!TextUtils.isEmpty(commentState) && commentState.equals("yes")) {
            writeCommentView.setEnabled(true);
            writeCommentView.setText(getString(R.string.writecomment));
            // Color and icon come from the current theme's attributes, so they follow the active
            // theme; a missing attribute yields 0.
            writeCommentView.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mypingluntextcolor}).getColor(0, 0));
            commentIcon.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.comment_icon_attr}).getResourceId(0, 0));
            moreCommentLayout.setOnClickListener(this);
            loadCommentCount();

        } else {
            writeCommentView.setEnabled(false);
            writeCommentView.setText(getString(R.string.colsecomment));
            writeCommentView.setTextColor(Color.parseColor("#626262"));
            commentIcon.setImageResource(R.drawable.comment_grey_n);

        }
        commentCountView = (TextView) findViewById(R.id.more_pinglun);

        shareIcon = (ImageView) findViewById(R.id.shared);

        commentCountView.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        collectView.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        backIcon = findViewById(R.id.onback);
        backIcon.setOnClickListener(this);
        viewPager = findViewById(R.id.viewpager);
        // The adapter receives the same picBeans list that the caption code indexes by page
        // position.
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(picBeans, this);
        viewPager.setAdapter(photoPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                Log.i("test", "position" + position + "," + picBeans.get(position).getPicsm());
                try {

                    scrollView.scrollTo(0, 0);


                    // A description equal to the text "null" prints only the index, so order "3"
                    // of 8 pictures gives "3/8 \n\n", while a real description gives "3/8
                    // description\n".
                    if (!TextUtils.isEmpty(picBeans.get(position).getPicsm()) && "null".equals(picBeans.get(position).getPicsm())) {
                        Log.i("test", "tag1");
                        contentView.setText(picBeans.get(position).getOrder() + "/" + picBeans.size() + " \n\n");
                    } else {
                        Log.i("test", "tag2");
                        contentView.setText(picBeans.get(position).getOrder() + "/" + picBeans.size() + " " + picBeans.get(position).getPicsm() + "\n");
                    }
                    Log.i("test", "content height===" + contentView.getHeight());
                    Log.i("test", "scrollerView height===" + scrollView.getHeight());


                } catch (Exception e) {
                    Log.i("test", "Exception===" + e.toString());

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The page listener fires only on page changes, so the caption for the first picture is
        // set here directly.
        if (!TextUtils.isEmpty(picBeans.get(0).getPicsm()) && "null".equals(picBeans.get(0).getPicsm())) {
            contentView.setText(picBeans.get(0).getOrder() + "/" + picBeans.size() + " \n\n");
        } else {

            contentView.setText(picBeans.get(0).getOrder() + "/" + picBeans.size() + " " + picBeans.get(0).getPicsm() + "\n");
        }
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the comment topic again, then opens XinWenPingLunActivity with the id, topic URL,
     * title and classify of this item.
     */
    private void openComments() {

        CyanSdkUtil.loadTopic2(this, AppApplication.topicPrefix + newsId, topicUrl);
        Intent intent = new Intent(this, XinWenPingLunActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("url", topicUrl);
        intent.putExtra("title", title);
        intent.putExtra("classify", classify);
        startActivity(intent);
    }

    /**
     * Queries the comment count for the key topicPrefix plus newsId; a count of 0 hides the label,
     * and a failed request leaves the label unchanged.
     */
    private void loadCommentCount() {
        CyanSdk.getInstance(currentActivity).getCommentCount(AppApplication.topicPrefix + newsId, topicUrl, 0L, new CyanRequestListener<TopicCountResp>() {
            @Override
            public void onRequestSucceeded(TopicCountResp resp) {
                if ("0".equals(String.valueOf(resp.count))) {
                    commentCountView.setVisibility(View.GONE);
                } else {
                    commentCountView.setVisibility(View.VISIBLE);
                    commentCountView.setText(String.valueOf(resp.count));
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {
            }
        });
    }

    /**
     * Fills the popup with requestId, type "4" and the share fields, then inflates a separate
     * layout only to get a view to pass as the popup anchor.
     */
    private void showSharePopup() {
        sharePopup.setShareDataWithThumb(requestId, "4", shareTitle, AppApplication.getShareSource(), shareImage, shareUrl);
        sharePopup.initView();
        View inflate = LayoutInflater.from(this).inflate(R.layout.xinwen_activity_news_detailes, null);
        sharePopup.showAtLocation((View) inflate.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Logged-out users are sent to one-key login and no dialog is built.
     */
    private void showCommentDialog() {
        if (LoginStateUtils.isLoggedIn(this)) {
            // The static topicId is taken from CyanSdkUtil before the dialog is built.
            topicId = CyanSdkUtil.topicId;
            // After a successful comment the count is fetched again and a tracking record with
            // action "9" is added.
            final CommentDialog commentDialog = new CommentDialog(newsId, shareUrl, this, topicId, new CommentDialog.OnCommentListener() {
                @Override
                public void onCommentSuccess() {

                    loadCommentCount();
                    OperationsTracker.addRecord(currentActivity, "9", "4", requestId, null);

                }
            });
            commentDialog.display();

            // The keyboard is requested after display so that it opens on a dialog that is already
            // showing.
            commentDialog.openKeyboard();
        } else {
            JVerifyLoginUtils.startOneKeyLogin(this);
        }
    }


    /**
     * Static, so every instance shares it; each opening of the comment dialog overwrites it.
     */
    public static long topicId;

    /**
     * Reads the "clicks,newsId," record written by praise; String.split drops the trailing empty
     * part, so "3,123," gives ["3","123"], and the count 3 is sent with requestId. A record of any
     * other shape sends nothing.
     */
    private void reportReadProgress() {
        String s = (String) SharedPrefsUtils.getPhotoRecord(currentActivity, "");

        String[] split = s.split(",");
        if (split != null && split.length == 2) {
            String p = split[0];

            InteractionApi.likeItemAt(userId, requestId, Integer.parseInt(p), classify,
                    KanTuPhotoViewActivity.this);
        }
    }


    /**
     * Views that loadPictureNews and praise use (count label, +1 label, comment icon) are looked
     * up before any load starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kantu_viewpager);
        historyDao = new NewsHistroyDao(this);
        praiseCountView = (TextView) findViewById(R.id.zan_num);
        praiseCountView.getPaint().setFakeBoldText(true);
        addOneView = (TextView) findViewById(R.id.addOne_tv);
        commentIcon = (ImageView) findViewById(R.id.iv_comment_num);
        addOneAnimation = AnimationUtils.loadAnimation(this, R.anim.add_score_anim);

        StatusBarUtil.setColor(this, R.color.zxs_bg_night);
        StatusBarUtil.setTranslucent(getWindow());
        // requestId and newsId start from the same "id" extra.
        requestId = getIntent().getStringExtra("id");
        classify = getIntent().getStringExtra("classify");

        userId = SharedPrefsUtils.getUserId(this, "");
        newsId = getIntent().getStringExtra("id");
        shareImage = getIntent().getStringExtra("shareImg");

        title = getIntent().getStringExtra("title");
        // A missing, empty or "null" share image falls back to the default logo URL.
        if (shareImage == null || "".equals(shareImage) || "null".equals(shareImage)) {
            shareImage = "http://news-host.example/app/resource/img/logo180x180.png";
        }
        try {

            // Any exception while reading the extra falls back to 0, so no relaunch happens on
            // back.
            noticeFlag = getIntent().getIntExtra("notice", 0);
        } catch (Exception e) {
            noticeFlag = 0;
        }
        String isPush = getIntent().getStringExtra("isPush");

        // Adds newsId to a comma-separated list of opened push items; the leading comma makes the
        // match whole-entry, so with "12,34," and id "3" the text ",12,34," has no ",3," and the
        // list becomes "12,34,3,".
        if (!TextUtils.isEmpty(isPush) && isPush.equals("Y")) {

            String s = (String) SharedPrefsUtils.getPushMsg(this, "");
            if (!("," + s).contains("," + newsId + ",")) {
                SharedPrefsUtils.setPushMsg(this, s + newsId + ",");
            }
        }

        networkType = NetworkUtils.getNetworkType(this);
        contentView = findViewById(R.id.content);
        footerLayout = findViewById(R.id.ll_kantu_foot);
        // With no network the pager is hidden, a no-network image is shown and nothing is loaded
        // until that image is tapped.
        if (networkType == 0) {
            findViewById(R.id.viewpager).setVisibility(View.GONE);
            findViewById(R.id.iv_nonet).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.viewpager).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_nonet).setVisibility(View.GONE);
            loadPictureNews();
        }

        // The share popup is built whether or not the content loaded, with five share columns.
        sharePopup = new UmengSharePopupwindowBak(KanTuPhotoViewActivity.this);

        sharePopup.setScreenWidth(AppApplication.appScreenWidth);
        sharePopup.setColumnCount(5);
        sharePopup.setShareListener(this);
        // Tapping the no-network image checks the connection again; on success it restores the
        // pager and footer and starts the load.
        findViewById(R.id.iv_nonet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkType = NetworkUtils.getNetworkType(currentActivity);
                if (networkType == 0) {
                    findViewById(R.id.viewpager).setVisibility(View.GONE);
                    findViewById(R.id.ll_kantu_foot).setVisibility(View.GONE);
                    findViewById(R.id.iv_nonet).setVisibility(View.VISIBLE);
                    ToastUtil.showToast("无网络连接,请检查网络设置");
                } else {
                    findViewById(R.id.viewpager).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_kantu_foot).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_nonet).setVisibility(View.GONE);
                    loadPictureNews();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i("push", "isNoticeOpen==" + noticeFlag);
        if (noticeFlag == 1) {
            if (!ProcessUtils.isProcessRunning(this.getApplicationContext(), getPackageName()) || !ProcessUtils.isMainActivityRunning(this, MainActivity.class)) {

                Log.i("push", "lauch app");
                startActivity(getBaseContext().getPackageManager().getLaunchIntentForPackage(getPackageName()));
            }
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.collect:
                userId = SharedPrefsUtils.getUserId(currentActivity, "");
                Log.e("test", "uid==" + userId);
                // Only an empty-string user id leads to the login screen; a null id takes the
                // collect branch.
                if (userId != null && userId.equals("")) {
                    Intent intent = new Intent(this, UserLoginActivity.class);
                    intent.putExtra("fromDetail", true);
                    startActivity(intent);
                } else {
                    // Collecting calls BuBenUtils.collect with "1" when removing and "0" when
                    // adding, and the new state is also saved in preferences as
                    // "newsId,state,classify,4,null".
                    if (collectState.equals("Y")) {
                        collectView.setCheckedWithoutAnimator(false);
                        collectState = "N";
                        ToastUtil.showToast("取消收藏成功");
                        BuBenUtils.collect(SharedPrefsUtils.getUserIdOrEmpty(this),
                                AppApplication.platformId, newsId, "1");
                    } else {
                        collectView.setChecked(true);
                        collectState = "Y";
                        ToastUtil.showToast("收藏成功");
                        BuBenUtils.collect(SharedPrefsUtils.getUserIdOrEmpty(this),
                                AppApplication.platformId, newsId, "0");
                    }
                    SharedPrefsUtils.setCollect(this, newsId + "," + collectState + "," + classify + ",4," + null);
                    if (!collectChanged) {
                        collectChanged = true;
                    } else {
                        collectChanged = false;
                    }
                }
                break;
            case R.id.zan:
                praise();
                break;
            case R.id.shared:
                showSharePopup();
                break;
            case R.id.onback:
                finish();
                break;
            case R.id.write_comment:
                showCommentDialog();
                break;
            case R.id.rl_more_comment:

                openComments();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.showToast("分享成功");
        BuBenUtils.share(SharedPrefsUtils.getUserIdOrEmpty(this), AppApplication.platformId, newsId, summary);

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    /**
     * Shows or hides the picture caption according to the event's visible flag.
     */
    @Subscribe
    public void onEventMainThread(PicNewsEvent event) {
        if (event.visible) {
            contentVisible = true;
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentVisible = false;
            contentView.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        OperationsTracker.addRecord(currentActivity, "4", "4", requestId, null);
        if (collectChanged) {
            reportCollectState();
        }
        if (praiseClicks > 0) {
            reportReadProgress();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = SharedPrefsUtils.getUserId(this, "");

        Log.i("test", "uploadNow title" + title);
        OperationsReporter.sendOperations(this, "3", "4", requestId, title);
    }

    /**
     * Each call counts a click, stores the photo record, raises the shown count, plays the +1
     * animation and sends BuBenUtils.zan; users with an empty id are also sent to login, while
     * others get the button checked.
     */
    public void praise() {
        praiseClicks++;

        SharedPrefsUtils.setPhotoRecord(currentActivity, praiseClicks + "," + newsId + ",");
        praiseCountView.setVisibility(View.VISIBLE);
        // For example, 98 becomes 99 and shows "99"; at 99 the count stops increasing and "99+" is
        // shown.
        if (praiseCount < 99) {
            praiseCountView.setText((++praiseCount) + "");
        } else {
            praiseCountView.setText("99+");
        }
        praiseCountView.setTextColor(Color.parseColor("#bb2e30"));
        addOneView.setVisibility(View.VISIBLE);
        addOneView.startAnimation(addOneAnimation);
        // The +1 label is hidden 500 ms later, through a Handler on the calling thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addOneView.setVisibility(View.INVISIBLE);
            }
        }, 500);
        if (userId != null && userId.equals("")) {
            Intent intent = new Intent(this, UserLoginActivity.class);
            intent.putExtra("fromDetail", true);
            startActivity(intent);
        } else {
            praiseView.setChecked(true);

        }
        BuBenUtils.zan(SharedPrefsUtils.getUserIdOrEmpty(this), AppApplication.platformId,
                requestId);
    }
}
