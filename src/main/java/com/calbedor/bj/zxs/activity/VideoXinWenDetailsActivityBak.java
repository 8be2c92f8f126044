/*
 * Shows one video news item: a JCVideoPlayer header plays the clip, a WebView renders the article
 * text from an HTML asset template, and comments, editor picks, an album row and paged related
 * news sit below it. onCreate reads the launch extras and builds the views in initView. It then
 * either renders the extras at once (fastLoad) or waits for the server detail (normalInit); both
 * paths go through getVideoData. Its isFastLoad flag decides whether the detail response or the
 * WebView's page-finished callback fills the lower sections, and isLoadRlvc and isLoadRelateNews
 * keep the two paths from doing that work twice. Like taps and collect toggles are kept in fields
 * and preferences and flushed in onPause. Theme and text-size changes arrive through EventBus or
 * the settings popup and re-render the page.
 */
package com.calbedor.bj.zxs.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.calbedor.bj.zxs.Likeview.LikeView;
import com.calbedor.bj.zxs.adapter.Editor_select_RecyclerviewAdapter;
import com.calbedor.bj.zxs.adapter.NewsNormalAdapter;
import com.calbedor.bj.zxs.adapter.UmengShareAdapter;
import com.calbedor.bj.zxs.adapter.XinWenLatestCommentAdapter;
import com.calbedor.bj.zxs.adapter.XinWenListDetailsAdapterSH;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.DataPics;
import com.calbedor.bj.zxs.bean.ReporterBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.bean.special;
import com.calbedor.bj.zxs.buben.BuBenUtils;
import com.calbedor.bj.zxs.buryingpoint.DefaultPoint;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.dao.ReporterStoreDao;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.MainAudioOpen;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import com.calbedor.bj.zxs.permissions.PermissionsUtils;
import com.calbedor.bj.zxs.receiver.ServiceHelper;
import com.calbedor.bj.zxs.request.RequestUtil;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.VideoNewsBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.CopyStringUtils;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.FileUtils;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.view.PingLunDialog;
import com.calbedor.bj.zxs.wigdet.FontSliderBar;
import com.calbedor.bj.zxs.wigdet.MyScrollView;
import com.calbedor.bj.zxs.wigdet.NewsSharePicUtils;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;
import com.calbedor.bj.zxs.wigdet.PullUpToLoadMore;
import com.calbedor.bj.zxs.wigdet.SetTextSizeViewForNews;
import com.calbedor.bj.zxs.wigdet.SpaceItemDecoration;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements UMShareListener so the share popup reports results here, and View.OnClickListener so
 * the like, share, back, load-more and topic views set in initView share the single switch in
 * onClick.
 */
public class VideoXinWenDetailsActivityBak extends BaseActivity implements UMShareListener,View.OnClickListener {
    /**
     * Passed to jcPlayer.setUiWitStateAndScreen in onPause after the media player has been paused
     * directly, so the player UI matches the paused media.
     */
    public static final int CURRENT_STATE_PAUSE = 5;
    /**
     * Static, so the value is shared by every instance. getCommentList sets it from the loadTopic
     * response, and the write-comment click overwrites it with CySDKUtil.TOPIC_ID just before
     * opening the comment dialog.
     */
    public static long topic_id;
    /**
     * Article fields taken from the launching intent. fastLoad renders them before the server
     * detail arrives, and changeTheme always re-renders from these fields rather than from the
     * server response.
     */
    String mtitle;
    String mcontent;
    String mpubtime;
    String msource;
    /**
     * Flips on every collect tap, so two taps in one visit cancel out and onPause then skips the
     * server sync through setCollectStatus.
     */
    private boolean isCollectChanged;
    String mpicture;
    String mVideo;
    String mPortrait;
    /**
     * Related-news rows. Page 1 replaces the list and later pages append to it; the same list
     * object is handed to newsNormalAdapter, and onClickItem indexes into it by adapter position.
     */
    private List<XinWenListViewBean> rlvcs = new ArrayList<>();
    /**
     * Collect state as "Y" or "N". It is set from videoBean.getIsCollect when the detail arrives
     * and flipped by the collect button; the collect button stays disabled until then, so its
     * handler reads a value that has been set.
     */
    private String status;
    private UmengSharePopupwindow uShare;
    private ArrayList<DataPics> pics = new ArrayList<>();
    /**
     * Share picture URL from the detail response. Each share path replaces an empty or null value
     * with a fixed logo image before calling initShareParam.
     */
    private String shareImage = "";
    private String[] picurls;
    private String[] picnames;
    private String[] piccounts;
    /**
     * News id from the intent. It is used for user-action and analytics calls, shareContent and
     * the like sync. docId starts with the same value and is used for comments, history, collect
     * and related news.
     */
    private String id;
    /**
     * Network state from NetworkUtils, refreshed in onResume. Autoplay in getVideoData needs this
     * to be exactly 1.
     */
    private int netstate;
    private String url;
    private WebView webView;
    private WebSettings webSettings;
    private ListView listView_more;
    private LinearLayout ll_comment;
    private RelativeLayout load_more;

    /**
     * Footer label of the related-news list. mHandler and the related-news callback swap its text
     * between the idle and loading messages.
     */
    public static TextView load_more_tv;
    private List<String> keywords = new ArrayList<>();
    private String docId = "";
    /**
     * Topic URL for the comment SDK. onCreate first builds it from the portal address plus "?id="
     * + docId + "&user=2&pageSize=3"; for docId "42" that query is "?id=42&user=2&pageSize=3". The
     * detail response then replaces it with the share URL.
     */
    private String docUrl = "";
    private String classify = "";
    private XinWenLatestCommentAdapter mAdapter2;
    private PopupWindow popWnd;
    private LinearLayout pinglun_layout;
    private TextView more_pinglun;
    private RelativeLayout rl_more_pinglun;
    /**
     * Read in onResume from the "wifi_autoplayvideo" preference (default true). getVideoData
     * starts playback only when this is true and netstate is 1.
     */
    private boolean autoplay;
    private View mView;
    private TextView write_comment;
    private LikeView collect;
    private LikeView zan;
    /**
     * Formats a comment's create_time into minute-precision text such as "yyyy-MM-dd HH:mm" in the
     * device locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Comment rows built by getListItemData. They are only ever appended, and both the fast path
     * and the delayed page-finished task decide visibility from the size of this list.
     */
    private List<HashMap<String, Object>> listData = new ArrayList<>();
    private CyanSdk sdk = null; //sdk object
    private String uid;
    private TextView icon_zan_num;
    /**
     * Total like count shown in both like badges. It is parsed from videoBean.getQiang and then
     * raised by one on each local tap, so the displayed number includes taps not yet sent.
     */
    private int mCount;
    private TextView bottomZan_num;
    Intent intent;
    RelativeLayout bottom_zan;
    private JCVideoPlayerStandard jcPlayer;
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    SensorManager sensorManager;
    XinWenListDetailsAdapterSH adapter;
    private View contentView;
    ImageView divideline1,divideline2;
    private MyScrollView scrollView;
    /**
     * Next related-news page to request. It starts at 1; loadRelatedNews treats page 1 as a fresh
     * list, and the counter goes up after every successful page.
     */
    private int pageIndex = 1;
    int i = 1;
    NewsNormalAdapter newsNormalAdapter;
    LinearLayoutManager layoutManager;//RecycleView对应的layoutManage
    RecyclerView recyclerView;
    RecyclerView editor_select_recyclerview;
    Editor_select_RecyclerviewAdapter editor_select_recyclerviewAdapter;
    AppApplication app = AppApplication.getApp();
    LinearLayout middle_share_layout,head_bar;
    TextView share_to_textview;
    private String wordSize;
    private RelativeLayout relate_news_content;
    private LinearLayout mMore_news;
    private LinearLayout mDetail_foot_layout;
    LinearLayout linearLayout;
    private TextView mXinwen_pull_list_newset_tv;
    private TextView mXinwen_pull_list_tv;
    LinearLayout setTextSizeLayout;
    FrameLayout mainlayout;
    /**
     * Counts ACTION_MOVE events since the last ACTION_UP. A non-zero value means the touch was a
     * drag, which is the only case that can trigger loading more related news.
     */
    private int index = 0;
    ImageView circle;
    ImageView wechat;
    ImageView weibo;
    ImageView share_picture;
    RecyclerView lefttop_recyclerview;
    private ImageView iv_set;
    private Animation animation;
    private ImageView iv_comment_num;
    /**
     * Runs on the thread that created the activity, so the worker thread started by the scroll
     * listener can change the footer through it. Message 1 shows the loading animation; message 0
     * restores the idle footer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // Restores the static footer image and the pull-up-or-tap hint, then redraws the
                // related list.
                case 0 :
                    loading.setBackgroundResource(R.drawable.detail_up_more);
                    load_more_tv.setText("上拉或点击可以加载更多");
                    newsNormalAdapter.notifyDataSetChanged();
                    break;
                case 1 :
                    // setBackground only exists from API 16, so older platforms use
                    // setBackgroundDrawable for the same frame animation.
                    if (Build.VERSION.SDK_INT < 16) {
                        loading.setBackgroundDrawable(animationDrawable);
                    } else {
                        loading.setBackground(animationDrawable);
                    }
                    // animationDrawable is loaded at the end of a successful getVideoData, so this
                    // branch relies on the detail having arrived first.
                    animationDrawable.start();
                    load_more_tv.setText("正在加载更多");
                    break;
            }
        }
    };
    private AnimationDrawable animationDrawable;
    TextView tvSize;
    SetTextSizeViewForNews setTextSizeView;
    TextView leftA,rightA;
    ImageView nightmode_switch_btn_on, nightmode_switch_btn_off;
    private RelativeLayout dialoglayout;
    private ImageView loading;
    ImageView zan_top;
    LinearLayout zan_top_layout;
    TextView night_mode;
    private TextView tv_check_more_comment;
    ImageView dividetop;
    ImageView reporterOrder;
    ImageView albumdivideTop;
    ImageView nightmode_switch;
    TextView news_belong, zt_title;
    RelativeLayout zt_layout;
    ImageView news_zt_arrow;
    ImageView subscribeAlbum;
    RelativeLayout albumLayout;
    TextView albumTitleTv;
    private ImageView videotype;
    View reporterView;
    TextView editor_select_title;
    int lastY=-1;
    boolean first = true;
    int mInitHeight = 0,mInitWidth = 0;
    private ImageView onback;
    NewsHistroyDao newsHistroyDao;
    AlbumStoreDao albumStoreDao;
    /**
     * Album fields copied from the detail's special object. They stay empty when the response has
     * no special, and an empty albumId or albumTitle keeps the album row hidden.
     */
    String albumImgHor ="", albumImgVer ="", albumId ="", albumTitle ="",albumTitle2="",albumStyle="",albumShortContent ="";
    View video_xinwen_divide_line;
    /**
     * Set once the lower sections (comments, album, editor picks, related news) have been filled,
     * either in the fast-load success path or in onPageFinished's delayed task. The delayed task
     * skips its work when this is already true.
     */
    boolean isLoadRlvc = false;
    /**
     * Set from the detail's video type being "aivideo". The player's showStatus callback uses it
     * to decide whether the videotype badge comes back when the controls reappear.
     */
    boolean isAiVideo = false;
    XinWenListViewBean videoBean;
    /**
     * 1 when the screen was opened from a notification; onBackPressed then relaunches the app if
     * needed. It falls back to 0 when reading the extras throws.
     */
    private int isNoticeOpen = 0;
    private ImageView shared;
    /**
     * Whether the reporter is in reporterStoreDao. loadReporter and onResume set it, and the
     * subscribe button toggles it together with the stored record.
     */
    boolean orderReporter = false;
    String reporterId = "",reporterName = "",reporterImg = "",reporterType = "",reporterSummary = "";
    ReporterBean reporterBean;
    ReporterStoreDao reporterStoreDao;
    /**
     * Set at the start of every loadRelatedNews call. The two first-page triggers check it so that
     * the fast path and the page-finished path do not both request page 1.
     */
    boolean isLoadRelateNews = false;
    boolean scrollUp = false;
    /**
     * Like taps made during this visit. Each tap stores "count,docId," in preferences, and onPause
     * and the night-mode switch call zan() to send it when it is above zero.
     */
    private int zanCount;
    private View kongbai3;
    FontSliderBar fontSliderBar;
    private PullUpToLoadMore mPullToRefreshView;
    NewsSharePicUtils newsSharePicUtils;
    private ProgressBar progress_bar;
    /**
     * Comma-joined ids of news already opened. Read checks use String.contains, so they are
     * substring matches on this text.
     */
    private String savedNewsIds;
    private String str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsSharePicUtils = new NewsSharePicUtils();
        // Colours the status bar for the current theme before the layout is inflated.
        changeStateBar();
        // One of "SMALLEST", "SMALLER", "NORMAL", "LARGER", "LARGEST". updateTextSize, webviewLoad
        // and the size slider all map these names to index 0 to 4.
        wordSize = (String) SharePreferences.get(this, "wordSize", AppConstant.DEFAULTTEXTSIZE);
        reporterStoreDao = new ReporterStoreDao(this);

        // The layout must exist before initView looks up views and before any request callback
        // touches them.
        setContentView(R.layout.xinwen_activity_news_detailes_video);
        // If reading any extra throws, only isNoticeOpen is reset. Fields assigned before the
        // failure keep their values and the rest stay at their defaults.
        try {
            intent = getIntent();
            id = intent.getStringExtra("id");
            docId = intent.getStringExtra("id");
            mtitle = intent.getStringExtra("title");
            mcontent = intent.getStringExtra("content");
            mpubtime = intent.getStringExtra("pubtime");
            msource = intent.getStringExtra("source");
            mpicture = intent.getStringExtra("picture");
            mVideo = intent.getStringExtra("video");
            classify = intent.getStringExtra("classify");
            mPortrait = intent.getStringExtra("mPortrait");
            Log.i("test", "videoid===" + id);
            Log.i("test", "mcontent===" + mcontent);
            Log.i("test", "mpubtime===" + mpubtime);
            Log.i("test", "msource===" + msource);
            Log.i("test", "mpicture===" + mpicture);
            Log.i("test", "mVideo===" + mVideo);
            Log.i("test", "mPortrait===" + mPortrait);
            isNoticeOpen = intent.getIntExtra("notice",0);


            reporterId = intent.getStringExtra("reporterId");
            Log.i("test", "reporterId===" + reporterId);
            reporterName = intent.getStringExtra("reporterName");
            reporterImg = intent.getStringExtra("reporterImg");
            reporterType = intent.getStringExtra("reporterType");
            reporterSummary = intent.getStringExtra("reporterSummary");

            // A reporter name in the extras builds reporterBean right away. That way webviewLoad
            // picks the reporter template and onPageFinished can insert the reporter header before
            // the detail response arrives; getVideoData replaces this bean later.
            if (!TextUtils.isEmpty(reporterName)){
                Log.i("test", "fast init reporter");
                reporterBean = new ReporterBean();
                reporterBean.setReporterName(reporterName);
                reporterBean.setReporterImg(reporterImg);
                reporterBean.setReporterId(reporterId);
                reporterBean.setReporterType(reporterType);
                reporterBean.setSummary(reporterSummary);
            }

        } catch (Exception e) {
            isNoticeOpen = 0;
        }

        initView();
        //来自消息推送 未读取
        String order = intent.getStringExtra("isPush");
        if (!TextUtils.isEmpty(order)&&order.equals("Y")){
            String msg = (String) SharePreferences.getPushMsg(VideoXinWenDetailsActivityBak.this, "");
            // A comma is put on both sides so that ids cannot match inside longer ids. For
            // example, stored "112,5," becomes ",112,5,", which does not contain ",12,", so id 12
            // is still appended.
            if (!("," + msg).contains("," + docId + ",")){
                SharePreferences.setPushMsg(VideoXinWenDetailsActivityBak.this, msg + docId + ",");
            }
        }



        // Registers this activity as the share listener, so onResult, onError and onCancel receive
        // the popup's outcomes.
        uShare = new UmengSharePopupwindow(this,false);
        uShare.setUMShareListener(this);
        // An empty string means no user is logged in; the comment and collect handlers send such
        // users to the login screen.
        uid = SharePreferences.getUserId(activity, "");
        sdk = CyanSdk.getInstance(activity);

        url = "https://media-portal.example/portal/newsContent";

        docUrl = url + "?id=" + docId + "&user=2&pageSize=3";//评论接口使用的url

        // Initial reading so that autoplay has a value even if getVideoData answers before
        // onResume has refreshed it.
        netstate = NetworkUtils.getNetworkState(activity);

        // Initial like-badge text. getVideoData repeats the same rule with the server's count.
        if (mCount > 0) {
            bottomZan_num.setVisibility(View.VISIBLE);
            if (mCount < 100) {
                bottomZan_num.setText(mCount + "");
            } else {
                bottomZan_num.setText("99+");
            }
            icon_zan_num.setText(mCount);
        }else {
            icon_zan_num.setText("0");
        }

        // The thumbnail comes from the picture extra, with the theme's large placeholder as the
        // loader's fallback. Without a picture, Glide loads the day or night placeholder directly,
        // animation off.
        if(!TextUtils.isEmpty(mpicture)){
            UniversalImageLoadTool.disPlay(mpicture, jcPlayer.thumbImageView,activity,getTheme().obtainStyledAttributes( new int[] { R.attr.placehold_big_attr }).getResourceId(0,0));
        }else {
            if (AppApplication.getApp().isNightMode()){
                Glide.with(this).load(R.drawable.placeholder_big_n)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(jcPlayer.thumbImageView);
            }else {
                Glide.with(this).load(R.drawable.placeholder_big_d)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(jcPlayer.thumbImageView);
            }
        }
        // A non-empty content extra means the list screen already supplied the article, so it is
        // rendered at once and the server detail is only needed for the video and metadata.
        if(!TextUtils.isEmpty(mcontent)){
            fastLoad();
            Log.i("test", "fastLoad---------------");
        }else{
            normalInit();
            Log.i("test", "normalInit---------------");
        }
    }





    //视频专题用这个请求视频相关内容
    public void getVideoData(String newsId, int pageIndex,boolean isFastLoad) {

        // Requests the detail with the user id, page, "3", the news id and "android".
        // bindUntilEvent(DESTROY) disposes the call when the activity is destroyed, and results
        // are observed on the main thread because the handlers change views.
        IdeaApi.getApiService().getVideoNewsDetails(SharePreferences.getUserId(this, ""), pageIndex, "3",newsId,"android")
                .compose(this.<VideoNewsBean<XinWenListViewBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<VideoNewsBean<XinWenListViewBean>>(this,false) {
                    // Failure does nothing, so collect, like and share stay disabled as initView
                    // left them.
                    @Override
                    public void onFail(VideoNewsBean<XinWenListViewBean> response) {

                    }

                    @Override
                    public void onSuccess(final VideoNewsBean<XinWenListViewBean> response) {
                        Log.i("test","getVideoData=="+response.toString());
                        videoBean = response.getData();
                        // Rebuilds the comma-joined editor-pick ids; ids 7, 9 and 12 give
                        // "7,9,12". Every related-news request passes this string as its second
                        // argument.
                        pickIdList = new StringBuffer();
                        pickList = response.getEditorPickList();
                        for (int i = 0; i < response.getEditorPickList().size(); i++) {
                            XinWenListViewBean bean = response.getEditorPickList().get(i);
                            if (pickIdList.length() == 0){
                                pickIdList.append(bean.getId());
                            }else {
                                pickIdList.append("," + bean.getId());
                            }
                        }



                        // The player is set up only when a video URL is present. A "portrait" show
                        // type switches the player to vertical layout, and isLive is cleared for
                        // on-demand playback.
                        if (videoBean.getVideo() != null && !TextUtils.isEmpty(videoBean.getVideo())) {
                            JCVideoPlayer.isLive = false;

                            if (videoBean.getVideoShowType().equals("portrait")){
                                jcPlayer.setIsVertical(true);
                            }else {
                                jcPlayer.setIsVertical(false);
                            }
                            jcPlayer.setUp(videoBean.getVideo(), 1, videoBean.getTitle());



                        }
                        // Autoplay needs the preference, netstate 1 and a live activity. It posts
                        // the same AudioEvent that the player's onPrepare posts.
                        if (autoplay && netstate == 1 && !VideoXinWenDetailsActivityBak.this.isFinishing()) {
                            jcPlayer.startButton.performClick();
                            EventBus.getDefault().post(new AudioEvent(3,-1));
                        }

                        // Both DAOs are created here, before albumId and albumTitle can become
                        // non-empty. This ordering is what lets onResume use albumStoreDao
                        // whenever those two fields are set.
                        newsHistroyDao = new NewsHistroyDao(VideoXinWenDetailsActivityBak.this);
                        albumStoreDao = new AlbumStoreDao(VideoXinWenDetailsActivityBak.this);
                        // Records the item in reading history with type "sp" and the server's
                        // title, picture, publish time and video length.
                        newsHistroyDao.insertBasic(docId, response.getData().getTitle(), "sp", response.getData().getPicture(),response.getData().getPubtime(),"","0","",response.getData().getVideoLength());

                        // Without a special object the album fields keep their earlier values,
                        // which are empty strings on the first load.
                        if (response.getData().getSpecial() != null){
                            special albumBean = response.getData().getSpecial();
                            albumTitle = albumBean.getTitle();
                            albumTitle2 = albumBean.getTitle2();
                            albumId = albumBean.getId();
                            albumImgHor = albumBean.getImg_horizontal();
                            albumImgVer = albumBean.getImg_vertical();
                            albumStyle = albumBean.getZjType();
                            albumShortContent = albumBean.getShort_content();
                        }
                        /**请求分享截图需要的图片信息*/


                        shareImage = response.getData().getSharePic();

                        // Replaces any reporter bean built from the intent with the server's
                        // reporter data. webviewLoad and onPageFinished read it to decide whether
                        // to show the reporter header.
                        reporterBean = new ReporterBean();
                        reporterBean.setReporterName(videoBean.getReporterName());
                        reporterBean.setReporterImg(videoBean.getReporterImg());
                        reporterBean.setReporterId(videoBean.getReporterId());
                        reporterBean.setReporterType(videoBean.getReporterType());
                        reporterBean.setSummary(videoBean.getReporterSummary());


                        Log.i("test","response.getData().getVideoType()="+response.getData().getVideoType());
                        // Compares the video type directly, so a null video type here throws
                        // inside onSuccess.
                        if (response.getData().getVideoType().equals("aivideo")) {
                            isAiVideo = true;
                            videotype.setVisibility(View.VISIBLE);
                        }else{
                            isAiVideo = false;
                            videotype.setVisibility(View.GONE);
                        }

                        // zt_title is only filled when a topic id exists; the delayed
                        // page-finished task shows zt_layout only when this text is non-empty.
                        if (response.getData().getZtId() != null && !TextUtils.isEmpty(response.getData().getZtId())){
                            zt_title.setText(response.getData().getZtTitle());
                        }

                        // From here on the comment SDK uses the share URL as the topic URL;
                        // CySDKUtil.getTopic_id is given docId and this URL.
                        docUrl = response.getData().getShareUrl();
                        CySDKUtil.getTopic_id(VideoXinWenDetailsActivityBak.this, docId, docUrl);

                        // In fast load the WebView already shows the intent content, so this
                        // response fills the lower sections directly. Otherwise the page is
                        // rendered from the response, and onPageFinished fills them after the page
                        // loads.
                        if (isFastLoad){

                            if(!TextUtils.isEmpty(albumId)&&!TextUtils.isEmpty(albumTitle)){
                                albumLayout.setVisibility(View.VISIBLE);
                                albumTitleTv.setText(albumTitle);

                                // A stored album with the same title means the user is subscribed,
                                // which shows the news_album_order_false drawable; otherwise
                                // news_album_order_true is shown.
                                if (albumStoreDao.listCache("title=?",new String[]{albumTitle}).size() >0){
                                    subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                                }else {
                                    subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                                }

                                // Toggles the album subscription by title. It deletes the stored
                                // row, or adds a Zhuanlan built from the album fields, and swaps
                                // the icon to match.
                                subscribeAlbum.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (albumStoreDao.listCache("title=?",new String[]{albumTitle}).size() >0){
                                            albumStoreDao.deleteCache("title=?",new String[]{albumTitle});
                                            subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                                            ToastUtil.showToast(VideoXinWenDetailsActivityBak.this, "已取消");
                                        }else {
                                            Zhuanlan albumRecord = new Zhuanlan("",albumId,albumTitle,albumTitle2,albumShortContent,albumImgVer,albumImgHor,"",albumStyle);
                                            albumStoreDao.addCache(albumRecord);
                                            subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                                            ToastUtil.showToast(VideoXinWenDetailsActivityBak.this, "订阅成功");
                                        }
                                    }
                                });

                                albumLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(activity, AlbumActivity.class);
                                        intent.putExtra("albumid",albumId);
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                albumLayout.setVisibility(View.GONE);
                            }
                            // The spacer above the comments is shown only when both an album row
                            // and at least one comment are present.
                            if(!TextUtils.isEmpty(albumId)&&!TextUtils.isEmpty(albumTitle)&& listData != null && listData.size() != 0){
                                kongbai3.setVisibility(View.VISIBLE);
                            }

                            // The spacing decoration is added only when the list has none or its
                            // first slot is null, so repeated setup does not stack extra 8-unit
                            // gaps.
                            if (pickList.size() > 0) {
                                editor_select_recyclerviewAdapter = new Editor_select_RecyclerviewAdapter(VideoXinWenDetailsActivityBak.this,pickList,null);
                                editor_select_recyclerviewAdapter.setBottomCount(0);
                                if (editor_select_recyclerview.getItemDecorationCount() > 0) {
                                    if (editor_select_recyclerview.getItemDecorationAt(0) == null) {
                                        editor_select_recyclerview.addItemDecoration(new SpaceItemDecoration(8));
                                    }
                                } else {
                                    editor_select_recyclerview.addItemDecoration(new SpaceItemDecoration(8));
                                }
                                editor_select_recyclerview.setAdapter(editor_select_recyclerviewAdapter);
                                editor_select_layout.setVisibility(View.VISIBLE);
                            }

                            // A hidden related list means page 1 has not been shown yet, so it is
                            // requested once. If the list is already visible, init runs without
                            // the scroll listener and the list and spacer are hidden.
                            if (recyclerView.getVisibility() == View.GONE) {
                                if (!isLoadRelateNews){
                                    Log.i("test", "快速加载请求到相关新闻---------------------------");
                                    loadRelatedNews(docId, pickIdList.toString(),pageIndex);
                                }
                            } else {
                                init(false);
                                recyclerView.setVisibility(View.GONE);
                                kongbai3.setVisibility(View.GONE);
                            }
                            tv_check_more_comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(VideoXinWenDetailsActivityBak.this, XinWenPingLunActivity.class);
                                    intent.putExtra("id", docId);
                                    intent.putExtra("url", docUrl);
                                    intent.putExtra("title", videoBean.getTitle());
                                    intent.putExtra("classify", classify);
                                    startActivity(intent);
                                }
                            });
                            // Marks the lower sections as filled so the page-finished delayed task
                            // skips its copy of this work.
                            isLoadRlvc = true;
                        }else {
                            webviewLoad(response.getData().getContent(),response.getData().getSource(),response.getData().getTitle(),response.getData().getPubtime(),wordSize);
                        }


                        // Sets the collect icon without animation and seeds status, which the
                        // collect click handler flips later.
                        if ("Y".equals(videoBean.getIsCollect())) {
                            collect.setCheckedWithoutAnimator(true);
                            status = "Y";
                        } else {
                            collect.setCheckedWithoutAnimator(false);
                            status = "N";
                        }

                        // The liked state colours the bottom count and picks the filled top icon;
                        // otherwise the default colour and empty icon are used.
                        if("Y".equals(videoBean.getIsQiang())) {
                            bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0,0));
                            zan.setCheckedWithoutAnimator(true);
                            zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.kb_zan_finish_icon_top_attr }).getResourceId(0, 0));
                        }
                        else {
                            bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_default_icon_attr}).getColor(0,0));
                            zan.setCheckedWithoutAnimator(false);
                            zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.kb_zan_icon_top_attr }).getResourceId(0, 0));
                        }

                        // getQiang must be a decimal integer string; anything else throws
                        // NumberFormatException inside onSuccess.
                        mCount = Integer.parseInt(videoBean.getQiang());
                        // The bottom badge caps its text: 42 shows "42", while 150 shows "99+".
                        // The top counter always shows the exact number, and a count of 0 hides
                        // the bottom badge.
                        if (mCount > 0) {
                            bottomZan_num.setVisibility(View.VISIBLE);
                            if (mCount < 100) {
                                bottomZan_num.setText(mCount + "");
                            } else {
                                bottomZan_num.setText("99+");
                            }
                            icon_zan_num.setText(""+mCount);
                        } else {
                            bottomZan_num.setVisibility(View.INVISIBLE);
                            icon_zan_num.setText("0");
                        }

                        // Comments are open only when cmtp is exactly "yes". The write box, its
                        // colours and the comment icon then take the enabled look, and the tap
                        // handlers are attached.
                        if (!TextUtils.isEmpty(videoBean.getCmtp()) && videoBean.getCmtp().equals("yes")) {
                            write_comment.setEnabled(true);
                            write_comment.setText(getString(R.string.writecomment));
                            write_comment.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mypingluntextcolor}).getColor(0, 0));
                            iv_comment_num.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.comment_icon_attr }).getResourceId(0, 0));

                            write_comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.i("test", "write_comment.setOnClickListener===");
                                    // A non-empty uid counts as logged in; otherwise the login
                                    // screen opens with fromDetail set.
                                    if (!uid.isEmpty() && !"".equals(uid)) {
                                        topic_id = CySDKUtil.TOPIC_ID;
                                        PingLunDialog writingDialog = new PingLunDialog(activity, topic_id, new PingLunDialog.PriorityListener() {
                                            @Override
                                            public void refreshPriority() {
                                                // After a comment is posted, the count badge is
                                                // refreshed and a "9","5" user action is recorded
                                                // for this news id.
                                                setCommentCount();
                                                UserActionManager.addAction(activity, "9","5",id,null);
                                            }
                                        });
                                        writingDialog.showChangeDialog();
                                        writingDialog.popupInputMethodWindow();
                                    } else {
                                        Intent intent = new Intent(VideoXinWenDetailsActivityBak.this, UserLoginActivity.class);
                                        intent.putExtra("fromDetail", true);
                                        startActivity(intent);
                                    }
                                }
                            });

                            rl_more_pinglun.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(VideoXinWenDetailsActivityBak.this, XinWenPingLunActivity.class);
                                    intent.putExtra("id", docId);
                                    intent.putExtra("url", docUrl);
                                    intent.putExtra("title", videoBean.getTitle());
                                    intent.putExtra("classify", classify);
                                    startActivity(intent);
                                }
                            });

                            setCommentCount();
                        } else {
                            // Closed comments disable the write box and show the closed text with
                            // the grey comment icon.
                            write_comment.setEnabled(false);
                            write_comment.setText(getString(R.string.colsecomment));
                            write_comment.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.nodiscuss}).getColor(0, 0));
                            iv_comment_num.setImageResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.commment_grey }).getResourceId(0, 0));


                        }
                        // cmtp "no" hides every comment view, including ones the comment callback
                        // may already have shown.
                        if (videoBean != null && videoBean.getCmtp().equals("no")) {
                            ll_comment.setVisibility(View.GONE);
                            tv_check_more_comment.setVisibility(View.GONE);
                            kongbai3.setVisibility(View.GONE);
                            listView_more.setVisibility(View.GONE);
                            dividetop.setVisibility(View.GONE);
                        }
                        // The buttons are enabled only now because their handlers read videoBean
                        // and status, which exist only after this response.
                        collect.setEnabled(true);
                        zan.setEnabled(true);
                        shared.setEnabled(true);
                        // Loads the frame animation that handler message 1 and the load-more
                        // footer play.
                        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.common_loading3);
                    }

                    @Override
                    public void onFinish() {

                    }

        });
    }

    /**
     * Starts three things at once: the detail request in fast mode, an immediate render of the
     * intent content, and the comment request that renders its own rows in fast mode.
     */
    private void fastLoad() {
        getVideoData(id,pageIndex,true);
        webviewLoad(mcontent,msource,mtitle,mpubtime,wordSize);
        getCommentList(true);
    }



    /**
     * Maps wordSize to AppConstant.TEXTSIZE index 0 to 4; an unknown name keeps the current zoom.
     * Resetting the layout params to wrap-content lets the WebView re-measure its height for the
     * new text size.
     */
    public void updateTextSize() {
        if ("SMALLEST".equals(wordSize)) {
            webSettings.setTextZoom(AppConstant.TEXTSIZE[0]);
        } else if ("SMALLER".equals(wordSize)) {
            webSettings.setTextZoom(AppConstant.TEXTSIZE[1]);
        } else if ("NORMAL".equals(wordSize)) {
            webSettings.setTextZoom(AppConstant.TEXTSIZE[2]);
        } else if ("LARGER".equals(wordSize)) {
            webSettings.setTextZoom(AppConstant.TEXTSIZE[3]);
        } else if ("LARGEST".equals(wordSize)) {
            webSettings.setTextZoom(AppConstant.TEXTSIZE[4]);
        }

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(ll);
    }

    /**
     * The page is rendered only after the detail arrives, and comments are shown later by
     * onPageFinished's delayed task.
     */
    public void normalInit() {
        getVideoData(id,pageIndex,false);
        getCommentList(false);
    }



    /**
     * Looks up every view, sets up the player and the scroll-to-load gesture, and attaches the
     * collect, settings and share handlers. It must run after setContentView and before any
     * request callback.
     */
    private void initView() {
        news_belong = (TextView) findViewById(R.id.news_belong);
        news_zt_arrow = (ImageView) findViewById(R.id.news_zt_arrow);
        zt_title = (TextView) findViewById(R.id.zt_title);
        zt_title.getPaint().setFakeBoldText(true);
        zt_layout = (RelativeLayout) findViewById(R.id.zt_layout);
        zt_layout.setOnClickListener(this);
        zan_top = (ImageView) findViewById(R.id.zan_top);
        zan_top.setOnClickListener(this);
        wechat = (ImageView) findViewById(R.id.wechat);
        circle = (ImageView) findViewById(R.id.circle);
        weibo = (ImageView) findViewById(R.id.weibo);
        share_picture = (ImageView) findViewById(R.id.share_picture);
        wechat.setOnClickListener(this);
        circle.setOnClickListener(this);
        weibo.setOnClickListener(this);
        share_picture.setOnClickListener(this);
        middle_share_layout = (LinearLayout) findViewById(R.id.middle_share_layout);
        share_to_textview = (TextView) findViewById(R.id.share_to_textview);
        zan_top_layout = (LinearLayout) findViewById(R.id.zan_top_layout);
        video_xinwen_divide_line = findViewById(R.id.video_xinwen_divide_line);
        kongbai4 = findViewById(R.id.kongbai4);
        editor_select_title = (TextView) findViewById(R.id.editor_select_title);
        editor_select_title.getPaint().setFakeBoldText(true);
        editor_select_recyclerview = (RecyclerView) findViewById(R.id.editor_select_recyclerview);
        LinearLayoutManager linearLayoutManager_editor_select = new LinearLayoutManager(this);
        linearLayoutManager_editor_select.setOrientation(LinearLayoutManager.HORIZONTAL);
        editor_select_recyclerview.setLayoutManager(linearLayoutManager_editor_select);
        editor_select_recyclerview.setNestedScrollingEnabled(false);
        editor_select_layout = (RelativeLayout) findViewById(R.id.editor_select_layout);
        scrollView = (MyScrollView) findViewById(R.id.scrollview);

        // Counts drag moves. On release after a drag, it checks whether the content is scrolled to
        // the bottom: child height 3000, view height 1800 and scrollY 1200 give 3000 <= 3000, so
        // loading starts. It returns false so the ScrollView still handles the touch itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        index++;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (index > 0) {
                            index = 0;
                            // 滑到底部时加载更多相关新闻
                            if (((ScrollView) v).getChildAt(0).getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {
                                // Loading more is only triggered after related news has produced a
                                // non-empty list.
                                if (rlvcs != null && rlvcs.size() != 0){
                                    // Message 1 switches the footer to the loading animation
                                    // through mHandler, then the next page is requested with the
                                    // current pageIndex.
                                    new Thread(new Runnable() {

                                        @Override

                                        public void run() {
                                            Message message = new Message();
                                            message.what = 1;
                                            mHandler.sendMessage(message);
                                            loadRelatedNews(docId,pickIdList.toString(),pageIndex);
                                        }
                                    }).start();
                                }
                            }
                        }
                        break;
                }
                return false;
            }

        });

        if (contentView == null) {
            contentView = scrollView.getChildAt(0);
        }
        write_comment = (TextView) findViewById(R.id.write_comment);
        collect = (LikeView) findViewById(R.id.collect);
        zan = (LikeView) findViewById(R.id.zan);
        shared = (ImageView) findViewById(R.id.shared);
        // All four actions stay disabled until getVideoData succeeds and enables them.
        write_comment.setEnabled(false);
        collect.setEnabled(false);
        zan.setEnabled(false);
        shared.setEnabled(false);

        videotype = (ImageView) findViewById(R.id.videotype);

        more_pinglun = (TextView) findViewById(R.id.more_pinglun);
        more_pinglun.getPaint().setFakeBoldText(true);
        rl_more_pinglun = (RelativeLayout) findViewById(R.id.rl_more_comment);


        // JavaScript is needed for the injected click script and the reporter position query. The
        // transparent background lets the theme colour show through.
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // 背景透明
        webView.setBackgroundColor(0);
        webSettings = webView.getSettings();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        listView_more = (ListView) findViewById(R.id.xinwen_pull_list);
        kongbai3 = findViewById(R.id.kongbai3);
        tv_check_more_comment = (TextView) findViewById(R.id.tv_check_more_comment);

        listView_more.setVisibility(View.GONE);
        kongbai3.setVisibility(View.GONE);

        pinglun_layout = (LinearLayout) findViewById(R.id.pinglun_layout);
        bottom_zan = (RelativeLayout) findViewById(R.id.zan_bottom);
        bottom_zan.setOnClickListener(this);
        albumdivideTop = (ImageView) findViewById(R.id.albumdivideTop);
        mainlayout = (FrameLayout) findViewById(R.id.mainlayout);
        head_bar = (LinearLayout) findViewById(R.id.head_bar);
        subscribeAlbum = (ImageView) findViewById(R.id.subscribeAlbum);
        albumLayout = (RelativeLayout) findViewById(R.id.albumLayout);
        albumTitleTv = (TextView) findViewById(R.id.albumTitle);
        kongbai3 = findViewById(R.id.kongbai3);
        kongbai5 = findViewById(R.id.kongbai5);
        mDetail_foot_layout = (LinearLayout) findViewById(R.id.ll_foot);
        linearLayout = (LinearLayout) findViewById(R.id.lin);
        relate_news_content = (RelativeLayout) findViewById(R.id.relate_news_content);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        mMore_news = (LinearLayout) findViewById(R.id.more_news);
        mXinwen_pull_list_newset_tv = (TextView) findViewById(R.id.xinwen_pull_list_newset_tv);
        mXinwen_pull_list_newset_tv.getPaint().setFakeBoldText(true);
        mXinwen_pull_list_tv = (TextView) findViewById(R.id.xinwen_pull_list_tv);
        mXinwen_pull_list_tv.getPaint().setFakeBoldText(true);
        bottomZan_num = (TextView) findViewById(R.id.zan_num);
        bottomZan_num.getPaint().setFakeBoldText(true);
        icon_zan_num = (TextView) findViewById(R.id.zan_number_top);
        icon_zan_num.setOnClickListener(this);
        iv_set = (ImageView) findViewById(R.id.iv_set);
        iv_comment_num = (ImageView) findViewById(R.id.iv_comment_num);
        iv_set.setVisibility(View.VISIBLE);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        onback = (ImageView) findViewById(R.id.onback);
        onback.setOnClickListener(this);
        dividetop = (ImageView) findViewById(R.id.dividetop);
        webView = (WebView) findViewById(R.id.webview);
        animation = AnimationUtils.loadAnimation(this, R.anim.add_score_anim);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();

        jcPlayer = (JCVideoPlayerStandard) findViewById(R.id.jc_detail_video2);
        // The player height is three quarters of the screen width; a 1080-pixel-wide screen gives
        // an 810-pixel player.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,AppApplication.screenWidth*3/4);
        jcPlayer.setLayoutParams(layoutParams);


        // The mute choice is kept in the static AppConstant.VIDEOMUTE, so it carries over between
        // players, and onStart re-applies it on each start.
        jcPlayer.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {
            @Override
            public void onMuteChange(boolean mutestatus) {
                AppConstant.VIDEOMUTE = mutestatus;
            }
        });

        jcPlayer.setOnStartListener(new JCVideoPlayerStandard.onStartClickListener() {
            @Override
            public void onPrepare() {
                EventBus.getDefault().post(new AudioEvent(3,-1));
            }

            @Override
            public void onStart() {
                jcPlayer.setMute(AppConstant.VIDEOMUTE);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onPause() {

            }
        });

        // The AI-video badge hides with the player controls and comes back only when isAiVideo is
        // set.
        jcPlayer.setOnDisissStatusListioner(new JCVideoPlayerStandard.OnDismissStatus() {
            @Override
            public void disStatus() {
                videotype.setVisibility(View.GONE);
            }

            @Override
            public void showStatus() {
                if (isAiVideo){
                    videotype.setVisibility(View.VISIBLE);
                }else {
                    videotype.setVisibility(View.GONE);
                }
            }
        });



        mPullToRefreshView = (PullUpToLoadMore) findViewById(R.id.main_pull_refresh_view);
        load_more = (RelativeLayout) findViewById(R.id.load_more);
        load_more_tv = (TextView) findViewById(R.id.load_more_tv);
        load_more.setOnClickListener(this);
        loading = (ImageView) findViewById(R.id.loading_img);

        // Reads uid fresh on each tap, so a login made after opening the screen is seen.
        // BuBenUtils.collect gets "1" for a cancel and "0" for an add.
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uid = SharePreferences.getUserId(activity, "");
                if (uid != null && uid.equals("")) {
                    Intent intent = new Intent(VideoXinWenDetailsActivityBak.this, UserLoginActivity.class);
                    intent.putExtra("fromDetail", true);
                    startActivity(intent);
                } else {
                    if (status.equals("Y")) {
                        collect.setCheckedWithoutAnimator(false);
                        status = "N";
                        ToastUtil.showToast("取消收藏成功");
                        BuBenUtils.collect(SharePreferences.getUserIdNoDefault(VideoXinWenDetailsActivityBak.this), AppApplication.deviceId,docId,"1");
                    } else {
                        collect.setChecked(true);
                        status = "Y";
                        ToastUtil.showToast("收藏成功");
                        BuBenUtils.collect(SharePreferences.getUserIdNoDefault(VideoXinWenDetailsActivityBak.this), AppApplication.deviceId,docId,"0");
                    }

                    // The record is joined with the literal text null at the end; docId 42, status
                    // "Y" and classify "sp" give "42,Y,sp,5,null".
                    SharePreferences.setCollectRecord(VideoXinWenDetailsActivityBak.this, docId + "," + status+","+classify+",5,"+null);

                    if (!isCollectChanged) {
                        isCollectChanged = true;
                    }else {
                        isCollectChanged = false;
                    }
                }
            }
        });
        onback.setOnClickListener(this);
        // The popup is built lazily and set to null on dismiss, so each tap rebuilds it with the
        // current theme. The window is dimmed to 0.7 while it shows.
        iv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWnd == null) {
                    ShowSelectPicDialog();
                }
                setAlpha(0.7f);
                popWnd.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


        // Sets the share parameters with docId and type "3" and the response's title and share
        // URL. The popup is anchored to a view from a freshly inflated detail layout.
        shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "normal init click--------");
                if (shareImage == null || "".equals(shareImage)) {
                    shareImage = "http://media-portal.example/portal/resource/img/logo180x180.png";
                }
                uShare.initShareParam(docId,"3",videoBean.getTitle(),AppConstant.ZWSHARE,shareImage,videoBean.getShareUrl());

                View view = LayoutInflater.from(activity).inflate(R.layout.xinwen_activity_news_detailes, null);
                uShare.showPopupwindow();
                uShare.showAtLocation((View) view.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                // Share-as-picture first asks for storage permissions; permissionsResult builds
                // the image once they are granted.
                uShare.setJumpToSharePicInterface(new UmengSharePopupwindow.JumpToSharePicInterface() {
                    @Override
                    public void jump() {

                        PermissionsUtils.getInstance().chekPermissions(VideoXinWenDetailsActivityBak.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, permissionsResult);
                    }
                });
            }
        });



    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records a "4","5" user action and stops auto-fullscreen sensor updates while the screen
        // is in the background.
        UserActionManager.addAction(activity,"4","5",id,null);

        sensorManager.unregisterListener(sensorEventListener);
        Log.i("test","onPause=======================================");
        if (jcPlayer!=null){
            Log.i("test","jcPlayer.currentState-="+jcPlayer.currentState);
            // In player states 0 and 1 all videos are released. Otherwise the player gets event 3,
            // and a playing media player is paused with the UI set to CURRENT_STATE_PAUSE.
            if(jcPlayer.currentState == 1 || jcPlayer.currentState == 0) {
                Log.i("test","CURRENT_STATE_PREPARING----------------------------------");
                JCVideoPlayer.releaseAllVideos();

            }else {
                jcPlayer.onEvent(3);
                try {
                    if (JCMediaManager.instance().mediaPlayer != null && JCMediaManager.instance().mediaPlayer.isPlaying()) {
                        JCMediaManager.instance().mediaPlayer.pause();
                        jcPlayer.setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }




        // Pending collect and like changes are sent here, so leaving the screen in any way flushes
        // them.
        if (isCollectChanged){
            setCollectStatus();
        }
        if(zanCount > 0){
            zan();
        }
    }

    /**
     * 获取评论列表
     */
    private void getCommentList(final boolean isFastLoad) {
        // Loads the topic and its comments from the comment SDK for docId and docUrl. The
        // response's topic id is stored in the static topic_id, and each comment is appended to
        // listData as a map.
        sdk.loadTopic(docId, docUrl, null, "YOUR_CY_APP_ID", 30, 1, "", "", 0, 0, new CyanRequestListener<TopicLoadResp>() {
            @Override
            public void onRequestSucceeded(TopicLoadResp topicLoadResp) {

                //请求评论列表success
                topic_id = topicLoadResp.topic_id;
                if (topicLoadResp.comments != null) {
                    for (Comment comment : topicLoadResp.comments) {
                        listData.add(getListItemData(comment));
                    }
                    // Only the fast path renders comments here; in the normal path the
                    // page-finished delayed task renders them after the article.
                    if (isFastLoad){
                        if (listData != null && listData.size() != 0){
                            ll_comment.setVisibility(View.VISIBLE);
                            listView_more.setVisibility(View.VISIBLE);
                            mAdapter2 = new XinWenLatestCommentAdapter(VideoXinWenDetailsActivityBak.this.activity, listData);
                            listView_more.setAdapter(mAdapter2);
                            // More than three comments shows the see-more link and its divider;
                            // for example, 4 comments show it and 3 hide it.
                            if (listData.size() > 3) {
                                tv_check_more_comment.setVisibility(View.VISIBLE);
                                dividetop.setVisibility(View.VISIBLE);
                            } else {
                                tv_check_more_comment.setVisibility(View.GONE);
                                dividetop.setVisibility(View.GONE);
                            }
                            kongbai3.setVisibility(View.VISIBLE);
                            pinglun_layout.setVisibility(View.VISIBLE);
                        }else {
                            ll_comment.setVisibility(View.GONE);
                            tv_check_more_comment.setVisibility(View.GONE);
                            kongbai3.setVisibility(View.GONE);
                            listView_more.setVisibility(View.GONE);
                            dividetop.setVisibility(View.GONE);
                        }
                    }
                    // Re-applies the closed-comments rule in case the detail arrived before the
                    // comment list.
                    if (videoBean!= null && videoBean.getCmtp().equals("no")) {
                        ll_comment.setVisibility(View.GONE);
                        tv_check_more_comment.setVisibility(View.GONE);
                        kongbai3.setVisibility(View.GONE);
                        listView_more.setVisibility(View.GONE);
                        dividetop.setVisibility(View.GONE);
                    }
                }

            }

            // On failure listData stays empty, so the comment sections stay hidden.
            @Override
            public void onRequestFailed(CyanException e) {

            }
        });
    }

    /**
     * Flattens a comment into six keys: id, nickname, time, content, ip_location and user_icon.
     * create_time is treated as epoch milliseconds and formatted with sdf.
     */
    private HashMap<String, Object> getListItemData(Comment sourceComment) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", sourceComment.comment_id);
        map.put("nickname", sourceComment.passport.nickname);
        map.put("time", sdf.format(new Date(sourceComment.create_time)));
        map.put("content", sourceComment.content);
        map.put("ip_location", sourceComment.ip_location);
        map.put("user_icon", sourceComment.passport.img_url);
        return map;
    }

    private void setCollectStatus() {

        // Sends the collect status with docId, classify and the fixed "5"; the night-mode switch
        // uses "3" and the title instead.
        RequestUtil.setCollectStatus(activity, uid, docId, status,classify,"5",null);
    }

    private void setCommentCount() {
        //拉取评论数
        CyanSdk sdk = CyanSdk.getInstance(activity);

        // A count of 0 hides the comment count badge; any other count is shown as text. Failures
        // leave the badge as it was.
        sdk.getCommentCount(docId, docUrl, 0, new CyanRequestListener<TopicCountResp>() {
            @Override
            public void onRequestSucceeded(TopicCountResp topicCountResp) {
                if ("0".equals(String.valueOf(topicCountResp.count))) {
                    more_pinglun.setVisibility(View.GONE);
                } else {
                    more_pinglun.setVisibility(View.VISIBLE);
                    more_pinglun.setText(String.valueOf(topicCountResp.count));
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {

            }
        });
    }

    public void init(boolean canScroll) {
        // Posted so it runs after layout, when scrollView.getBottom is measured. With canScroll,
        // the listener keeps topScrollViewIsBottom in step with the scroll view reaching or
        // leaving its bottom. Every run stores position1Y and the system touch slop on the pull-up
        // view.
        mPullToRefreshView.post(new Runnable() {
            @Override
            public void run() {
                if(canScroll){
                    scrollView.setScrollListener(new MyScrollView.ScrollListener() {
                        @Override
                        public void onScrollToBottom() {
                            mPullToRefreshView.topScrollViewIsBottom = true;
                            Log.i("scrollview","onScrollToBottom===");
                        }

                        @Override
                        public void onScrollToTop() {
                            Log.i("scrollview","onScrollToTop===");
                        }

                        @Override
                        public void scrollOritention(int oritention) {

                        }

                        @Override
                        public void onScroll(int scrollY) {
                            Log.i("scrollview","scrollView ScrollListener==="+scrollY);
                            if (scrollY>lastY){
                                scrollUp = true;
                            }else {
                                scrollUp = false;
                            }
                        }

                        @Override
                        public void notBottom() {
                            Log.i("scrollview","notBottom===");
                            mPullToRefreshView.topScrollViewIsBottom = false;
                        }



                    });
                }
                mPullToRefreshView.position1Y = scrollView.getBottom();

                ViewConfiguration configuration = ViewConfiguration
                        .get(VideoXinWenDetailsActivityBak.this);
                mPullToRefreshView.scaledTouchSlop = configuration.getScaledTouchSlop();
            }
        });
    }



    /**
     * Moves the view's translationY from p1 to p2 over time milliseconds. The pivot is set to the
     * top edge at the x given by width.
     */
    public void translationAnim(View view, int p1, int p2, long time) {

        ObjectAnimator animatorTX = ObjectAnimator.ofFloat(view, "translationY", p1, p2);
        view.setPivotX(width);//X轴的旋转中心
        view.setPivotY(0);//Y轴的旋转中心
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.setDuration(time);//设置动画时间
        animatorSet.play(animatorTX);//设置动画
        animatorSet.start();//启动动画
    }

    /**
     * Shrinks the view to 40 percent on both axes over time milliseconds, with the pivot at the
     * top edge at the x given by width.
     */
    public void reduceAnim(View view, long time) {

        ObjectAnimator animatorSX = ObjectAnimator.ofFloat(view, "ScaleX", 1f, 0.4f);
        ObjectAnimator animatorSY = ObjectAnimator.ofFloat(view, "ScaleY", 1f, 0.4f);
        view.setPivotX(width);//X轴的旋转中心
        view.setPivotY(0);//Y轴的旋转中心
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.setDuration(time);//设置动画时间
        animatorSet.playTogether(animatorSX, animatorSY);//设置动画
        animatorSet.start();//启动动画
    }

    /**
     * 加载网页数据
     *
     * @param content 文字内容
     * @param source
     * @param title
     * @param pubdate
     */
    public void webviewLoad(String content, String source, String title, String pubdate, String wordSize) {
        // Fills an asset HTML template and loads it as a data page. The template is chosen by two
        // things: whether reporterBean has an id (reporter or no-reporter template) and day or
        // night mode. Text zoom follows wordSize as in updateTextSize.
        if (webView != null) {
            webSettings.setSupportZoom(true);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            if ("SMALLEST".equals(wordSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[0]);
            } else if ("SMALLER".equals(wordSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[1]);
            } else if ("NORMAL".equals(wordSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[2]);
            } else if ("LARGER".equals(wordSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[3]);
            } else if ("LARGEST".equals(wordSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[4]);
            }

            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(ll);

            webView.getSettings().setJavaScriptEnabled(true);
            content.replaceAll(".jpg/", ".jpg");//视频新闻的特殊处理
            /* 把html内容项的文字追加到html模板中,并使webView重新加载 */
            if (reporterBean != null && !TextUtils.isEmpty(reporterBean.getReporterId())){
                if (AppApplication.getApp().isNightMode()){
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNight.html");
                }else {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedView.html");
                }

            }else {
                if (AppApplication.getApp().isNightMode()){
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNoReporterNight.html");
                }else {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNoReporter.html");
                }

            }
            // Content is inserted as raw HTML so server markup renders; null, empty or the text
            // "null" leaves the slot empty.
            if (content != null && !"".equals(content) && !"null".equals(content)) {
                str = str.replace("#CONTENT#", content);
            } else {
                str = str.replace("#CONTENT#", "");
            }

            // The title is HTML-escaped. Missing titles clear the placeholder with replaceAll,
            // which works the same here because the placeholder has no regex metacharacters.
            if (title != null && !"".equals(title) && !"null".equals(title)) {
                str = str.replace("#TITLE#", TextUtils.htmlEncode(title));
            } else {
                str = str.replaceAll("#TITLE#", "");
            }

            // The separator appears only when both source and time exist: source "A" and time "B"
            // give "A ｜ B". Only a time gives "B", and only a source gives "A".
            if (source != null && !"".equals(source) && !"null".equals(source)) {
                if (pubdate != null && !"".equals(pubdate) && !"null".equals(pubdate)) {
                    str = str.replace("#SOURCE#", TextUtils.htmlEncode(source));
                    str = str.replace("#SHUXIAN#", " ｜ ");
                    str = str.replace("#TIME#", TextUtils.htmlEncode(pubdate));
                } else {
                    str = str.replace("#SOURCE#", TextUtils.htmlEncode(source));
                    str = str.replace("#SHUXIAN#", "");
                    str = str.replaceAll("#TIME#", "");
                }
            } else {
                if (pubdate != null && !"".equals(pubdate) && !"null".equals(pubdate)) {
                    str = str.replace("#SHUXIAN#", "");
                    str = str.replace("#TIME#", TextUtils.htmlEncode(pubdate));
                } else {
                    str = str.replace("#SHUXIAN#", "");
                    str = str.replaceAll("#TIME#", "");
                }
                str = str.replaceAll("#SOURCE#", "");
            }

            webView.getSettings().setJavaScriptEnabled(true);
            // The null base URL loads the string as a standalone page. The "imagelistner" name
            // must match what addImageClickListner's script calls.
            webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
            webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
            webView.setWebViewClient(new MyWebViewClient());
        }
    }

    /**
     * Unlike the popup and share-button paths, this one shares with id and type "5".
     */
    private void shareContent() {
        if (shareImage == null || "".equals(shareImage)) {
            shareImage = "http://media-portal.example/portal/resource/img/logo180x180.png";
        }
        uShare.initShareParam(id,"5",videoBean.getTitle(),AppConstant.ZWSHARE,shareImage,videoBean.getShareUrl());
    }

    UmengShareAdapter umengShareAdapter;
    private View kongbai5;
    View kongbai4;
    /**
     * Builds the settings popup: a share row, the night-mode switch and the text-size slider. Its
     * views are kept in fields so changeTheme can recolour them while it shows.
     */
    private void ShowSelectPicDialog() {

        mView = getLayoutInflater().inflate(R.layout.popupwindow_news_details, null);
        lefttop_recyclerview = (RecyclerView) mView.findViewById(R.id.lefttop_recyclerview);
        LinearLayoutManager linearLayoutManager_techan = new LinearLayoutManager(VideoXinWenDetailsActivityBak.this);
        linearLayoutManager_techan.setOrientation(LinearLayoutManager.HORIZONTAL);
        lefttop_recyclerview.setLayoutManager(linearLayoutManager_techan);
        umengShareAdapter = new UmengShareAdapter(VideoXinWenDetailsActivityBak.this);
        lefttop_recyclerview.setAdapter(umengShareAdapter);

        // Each tap sets share parameters with docId and type "3". Position 0 makes a share picture
        // after the permission check, positions 1 to 5 call the matching share methods on uShare,
        // and 6 copies a non-empty share URL.
        umengShareAdapter.setOnItemClickListener(new UmengShareAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (shareImage == null || "".equals(shareImage)) {
                    shareImage = "http://media-portal.example/portal/resource/img/logo180x180.png";
                }
                if (popWnd!= null && popWnd.isShowing()){
                    popWnd.dismiss();
                }
                uShare.initShareParam(docId,"3",videoBean.getTitle(),AppConstant.ZWSHARE,shareImage,videoBean.getShareUrl());
                switch (position) {
                    case 0:
                        PermissionsUtils.getInstance().chekPermissions(VideoXinWenDetailsActivityBak.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, permissionsResult);
                        break;
                    case 1:
                        uShare.WeChatShare();
                        break;
                    case 2:
                        uShare.WeChatCircleShare();
                        break;
                    case 3:
                        uShare.SinaWeiboShare();
                        break;
                    case 4:
                        uShare.QqShare();
                        break;
                    case 5:
                        uShare.QzoneShare();
                        break;
                    case 6:
                        if(!TextUtils.isEmpty(videoBean.getShareUrl())){
                            CopyStringUtils.clip(VideoXinWenDetailsActivityBak.this, videoBean.getShareUrl());
                        }
                        break;
                }
            }
        });

        dialoglayout = (RelativeLayout) mView.findViewById(R.id.dialoglayout);
        night_mode = (TextView) mView.findViewById(R.id.night_mode);
        tvSize = (TextView) mView.findViewById(R.id.tvSize);
        divideline1 = (ImageView) mView.findViewById(R.id.divideline1);
        divideline2 = (ImageView) mView.findViewById(R.id.divideline2);

        setTextSizeLayout = (LinearLayout) mView.findViewById(R.id.setTextSizeLayout);
        setTextSizeView = (SetTextSizeViewForNews) mView.findViewById(R.id.setTextSizeView);
        nightmode_switch = (ImageView) mView.findViewById(R.id.nightmode_switch);
        nightmode_switch_btn_on = (ImageView) mView.findViewById(R.id.nightmode_switch_btn_on);
        nightmode_switch_btn_off = (ImageView) mView.findViewById(R.id.nightmode_switch_btn_off);
        leftA = (TextView) mView.findViewById(R.id.leftA);
        rightA = (TextView) mView.findViewById(R.id.rightA);
        if (AppApplication.getApp().isNightMode()) {
            nightmode_switch.setImageResource(R.drawable.bg_switch_on);
            nightmode_switch_btn_on.setVisibility(View.VISIBLE);
            nightmode_switch_btn_off.setVisibility(View.GONE);
        } else {
            nightmode_switch.setImageResource(R.drawable.bg_switch_off);
            nightmode_switch_btn_on.setVisibility(View.GONE);
            nightmode_switch_btn_off.setVisibility(View.VISIBLE);
        }
        // Posts ChangeTheme("tag") for other screens and flushes pending collect and like changes,
        // then re-themes this screen directly.
        nightmode_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeTheme("tag"));
                if(isCollectChanged){
                    RequestUtil.setCollectStatus(activity, uid, docId, status, classify, "3", mtitle);
                }
                if(zanCount > 0){
                    zan();
                }
                changeTheme();

            }
        });

        // Places the slider on the point matching the saved size name; a name outside the five
        // leaves it unset.
        switch (wordSize) {
            case "SMALLEST":
                setTextSizeView.setPoint(0);
                break;
            case "SMALLER":
                setTextSizeView.setPoint(1);
                break;
            case "NORMAL":
                setTextSizeView.setPoint(2);
                break;
            case "LARGER":
                setTextSizeView.setPoint(3);
                break;
            case "LARGEST":
                setTextSizeView.setPoint(4);
                break;

        }


        // Saves the chosen size under "wordSize"; out-of-range points fall back to "NORMAL". The
        // reporter header is removed first and re-added by loadReporter afterwards, because its
        // offset comes from the page layout, which changes with text zoom.
        setTextSizeView.setOnPointResultListener(new SetTextSizeViewForNews.OnPointResultListener() {
            @Override
            public void onPointResult(int pointNumber) {
                switch (pointNumber) {
                    case 0:
                        SharePreferences.set(VideoXinWenDetailsActivityBak.this, "wordSize", "SMALLEST");
                        wordSize = "SMALLEST";
                        break;
                    case 1:
                        SharePreferences.set(VideoXinWenDetailsActivityBak.this, "wordSize", "SMALLER");
                        wordSize = "SMALLER";
                        break;
                    case 2:
                        SharePreferences.set(VideoXinWenDetailsActivityBak.this, "wordSize", "NORMAL");
                        wordSize = "NORMAL";
                        break;
                    case 3:
                        SharePreferences.set(VideoXinWenDetailsActivityBak.this, "wordSize", "LARGER");
                        wordSize = "LARGER";
                        break;
                    case 4:
                        SharePreferences.set(VideoXinWenDetailsActivityBak.this, "wordSize", "LARGEST");
                        wordSize = "LARGEST";
                        break;
                    default:
                        SharePreferences.set(VideoXinWenDetailsActivityBak.this, "wordSize", "NORMAL");
                        wordSize = "NORMAL";
                        break;
                }
                if (reporterView!=null){
                    webView.removeView(reporterView);
                }
                updateTextSize();
                if (reporterBean!= null && !TextUtils.isEmpty(reporterBean.getReporterId())){
                    loadReporter(reporterBean.getReporterId(),reporterBean.getReporterImg(),reporterBean.getReporterName(),reporterBean.getSummary());
                }


            }
        });


        // Focusable with outside touch enabled, so tapping outside dismisses it. Dismissal
        // restores full window alpha and clears popWnd so the next open rebuilds it.
        popWnd = new PopupWindow(mView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWnd.setFocusable(true); //设置PopupWindow可获得焦点
        popWnd.setOutsideTouchable(true); //设置非PopupWindow区域可触摸
        popWnd.setBackgroundDrawable(new BitmapDrawable(getResources()));
        popWnd.setAnimationStyle(R.style.AnimBottom);
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1);
                popWnd = null;
            }
        });
    }

    /**
     * Applies the new theme, then re-sets each adapter so rows bind again with the new theme
     * attributes. It re-renders the page from the intent fields and recolours every themed view by
     * hand.
     */
    private void changeTheme(){
        if (application.isNightMode()){
            setTheme(R.style.nightTheme);
        }else {
            setTheme(R.style.normalTheme);
        }

        recyclerView.setAdapter(newsNormalAdapter);
        listView_more.setAdapter(mAdapter2);
        if (editor_select_recyclerviewAdapter != null){
            editor_select_recyclerview.setAdapter(editor_select_recyclerviewAdapter);
        }

        if (webView != null) {
            webSettings.setSupportZoom(true);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setJavaScriptEnabled(true);
            if (mcontent != null) mcontent.replaceAll(".jpg/", ".jpg");//视频新闻的特殊处理
            /* 把html内容项的文字追加到html模板中,并使webView重新加载 */
            if (TextUtils.isEmpty(reporterId)){
                if (AppApplication.getApp().isNightMode()){
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNoReporterNight.html");
                }else {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNoReporter.html");
                }

            }else {
                if (AppApplication.getApp().isNightMode()){
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNight.html");
                }else {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedView.html");
                }
            }
            if (mcontent != null && !"".equals(mcontent) && !"null".equals(mcontent)) {
                str = str.replace("#CONTENT#", mcontent);
            } else {
                str = str.replace("#CONTENT#", "");
            }

            if (mtitle != null && !"".equals(mtitle) && !"null".equals(mtitle)) {
                str = str.replace("#TITLE#", TextUtils.htmlEncode(mtitle));
            } else {
                str = str.replaceAll("#TITLE#", "");
            }

            if (msource != null && !"".equals(msource) && !"null".equals(msource)) {
                if (mpubtime != null && !"".equals(mpubtime) && !"null".equals(mpubtime)) {
                    str = str.replace("#SOURCE#", TextUtils.htmlEncode(msource));
                    str = str.replace("#SHUXIAN#", " ｜ ");
                    str = str.replace("#TIME#", TextUtils.htmlEncode(mpubtime));
                } else {
                    str = str.replace("#SOURCE#", TextUtils.htmlEncode(msource));
                    str = str.replace("#SHUXIAN#", "");
                    str = str.replaceAll("#TIME#", "");
                }
            } else {
                if (mpubtime != null && !"".equals(mpubtime) && !"null".equals(mpubtime)) {
                    str = str.replace("#SHUXIAN#", "");
                    str = str.replace("#TIME#", TextUtils.htmlEncode(mpubtime));
                } else {
                    str = str.replace("#SHUXIAN#", "");
                    str = str.replaceAll("#TIME#", "");
                }
                str = str.replaceAll("#SOURCE#", "");
            }

            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
            webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
            webView.setWebViewClient(new MyWebViewClient());
        }
        changeStateBar();
        albumTitleTv.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_blue_text}).getColor(0, 0));
        albumdivideTop.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.get_more_comment_divide}).getColor(0, 0));
        linearLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        mDetail_foot_layout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
        shared.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.share_icon_attr}).getDrawable(0));
        iv_comment_num.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.comment_icon_attr }).getDrawable(0));
        write_comment.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.mypinglunback}).getDrawable(0));
        // Comment views take the enabled colours only when the detail says cmtp "yes".
        if (videoBean != null && !TextUtils.isEmpty(videoBean.getCmtp()) && videoBean.getCmtp().equals("yes")) {
            write_comment.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mypingluntextcolor}).getColor(0, 0));
            iv_comment_num.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.comment_icon_attr }).getResourceId(0, 0));
        } else {
            write_comment.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.nodiscuss}).getColor(0, 0));
            iv_comment_num.setImageResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.commment_grey }).getResourceId(0, 0));
        }
        more_pinglun.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_default_icon_attr}).getColor(0, 0));
        bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zan_news_text_attr}).getColor(0, 0));
        kongbai3.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.news_comment_divide}).getColor(0, 0));
        kongbai5.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.news_comment_divide}).getColor(0, 0));

        relate_news_content.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        mMore_news.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));

        load_more.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        mXinwen_pull_list_newset_tv.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        mXinwen_pull_list_newset_tv.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor}).getColor(0, 0));
        mXinwen_pull_list_tv.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        mXinwen_pull_list_tv.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor}).getColor(0, 0));

        load_more_tv.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.title_bar_attr}).getColor(0, 0));
        icon_zan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_top_textcolor}).getColor(0, 0));

        // albumStoreDao is null until the first detail response, so the unsubscribed icon is shown
        // before then.
        if (albumStoreDao != null && albumStoreDao.listCache("title=?",new String[]{albumTitle}).size() >0){
            subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
        }else {
            subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
        }

        // The popup's views exist only after ShowSelectPicDialog has run, so they are recoloured
        // only while it is showing.
        if (popWnd != null && popWnd.isShowing()) {
            setTextSizeView.postInvalidate();
            night_mode.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingText}).getColor(0, 0));
            tvSize.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingText}).getColor(0, 0));
            divideline1.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingDivide}).getColor(0, 0));
            divideline2.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingDivide}).getColor(0, 0));
            setTextSizeLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.bottom_bg_attr}).getColor(0, 0));
            tvSize.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.bottom_bg_attr}).getColor(0, 0));
            dialoglayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.bottom_bg_attr}).getColor(0, 0));
            leftA.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingText}).getColor(0, 0));
            rightA.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingText}).getColor(0, 0));
            umengShareAdapter.notifyDataSetChanged();
        }
        zan.setDefaultIcon(getTheme().obtainStyledAttributes(new int[]{ R.attr.kb_zan_icon_top_attr }).getDrawable(0));
        zan.setCheckedIcon(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_solid_attr }).getDrawable(0));
        collect.setDefaultIcon(getTheme().obtainStyledAttributes(new int[]{ R.attr.collect_icon_attr }).getDrawable(0));
        collect.setCheckedIcon(getTheme().obtainStyledAttributes(new int[]{R.attr.collect_finish_icon_attr }).getDrawable(0));
        tv_check_more_comment.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        zan_top_layout.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.kb_zan_top_bg}).getResourceId(0, 0));

        // The like state set in this block is replaced by the isQiang block below, which is the
        // one that decides the like icons.
        if (videoBean != null && "Y".equals(videoBean.getIsCollect())) {
            collect.setCheckedWithoutAnimator(true);
            status = "Y";
            zan.setCheckedWithoutAnimator(true);
        } else {
            collect.setCheckedWithoutAnimator(false);
            zan.setCheckedWithoutAnimator(false);
            status = "N";
        }

        // Only the badge visibility is refreshed here; its text keeps the last value set.
        if (mCount > 0) {
            bottomZan_num.setVisibility(View.VISIBLE);
        } else {
            bottomZan_num.setVisibility(View.INVISIBLE);
        }

        if(videoBean != null && "Y".equals(videoBean.getIsQiang())) {
            bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0,0));
            zan.setCheckedWithoutAnimator(true);
            zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.kb_zan_finish_icon_top_attr }).getResourceId(0, 0));
        }
        else  {
            bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_default_icon_attr}).getColor(0,0));
            zan.setCheckedWithoutAnimator(false);
            zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.kb_zan_icon_top_attr }).getResourceId(0, 0));
        }
        editor_select_title.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        kongbai4.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.news_comment_divide}).getColor(0, 0));
        video_xinwen_divide_line.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.list_line}).getColor(0, 0));
        zt_layout.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.news_belong_zt_bg}).getDrawable(0));
        news_belong.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_default_text}).getColor(0, 0));
        news_zt_arrow.setImageResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.news_zt_arrow }).getResourceId(0, 0));
        zt_title.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        if (AppApplication.getApp().isNightMode()) {
            if (nightmode_switch!=null){
                nightmode_switch.setImageResource(R.drawable.bg_switch_on);
                nightmode_switch_btn_on.setVisibility(View.VISIBLE);
                nightmode_switch_btn_off.setVisibility(View.GONE);
            }

        } else {
            if (nightmode_switch!=null) {
                nightmode_switch.setImageResource(R.drawable.bg_switch_off);
                nightmode_switch_btn_on.setVisibility(View.GONE);
                nightmode_switch_btn_off.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The stored record "count,docId," splits into two parts because split drops the trailing
     * empty part: "3,42," gives ["3","42"], and 3 likes are sent for id with type "sp". Any other
     * shape sends nothing.
     */
    private void zan() {
        String zanRecord = (String) SharePreferences.getVedioXinwenZanRecord(activity, "");
        String[] zanRecords = zanRecord.split(",");
        if (zanRecords != null && zanRecords.length == 2){
            String count = zanRecords[0];
            RequestUtil.zan(uid,id, Integer.parseInt(count),"sp",this);
        }
    }

    /**
     * Night mode uses the night background colour with light status-bar icons; day mode uses the
     * light colour with dark icons.
     */
    private void changeStateBar() {
        if(AppApplication.getApp().isNightMode()){
            StatusBarUtil.setWindowStatusBarColor(this,R.color.zxs_bg_night);
            StatusBarUtil.StatusBarDarkMode(getWindow());
        }else {
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setStatusBarLightMode(this.getWindow());
        }
    }

    /**
     * 设置窗口透明度
     *
     * @param level
     */
    public void setAlpha(float level) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = level;
        getWindow().setAttributes(lp);
    }

    /**
     * Run after each page load because the script attaches handlers to the elements present at
     * that moment. Image taps call openImage with the image source, and link taps call hrefto with
     * the link text.
     */
    private void addImageClickListner() {
        //这段js函数的功能就是，遍历所有的img和a节点，并添加onclick函数，在点击的时候调用本地java接口并传递参数过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var objs2 = document.getElementsByTagName(\"a\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src,i);  " +
                "    }  " +
                "}" +
                "for(var j=0;j<objs2.length;j++)  " +
                "{" +
                "    objs2[j].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.hrefto(this.innerText,j);  " +
                "    }  " +
                "}" +
                "})()");

    }

    private void hideReporter() {
        // Calls the page's setAdHeight function with 0.
        webView.loadUrl("javascript:setAdHeight(0)");


    }

    /**
     * Bridge exposed to page script as "imagelistner". Only methods marked with the WebView
     * annotation can be called from JavaScript on API 17 and later.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 点击图片事件
         *
         * @param img
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img, int length) {
            // Does nothing unless picurls has entries. The viewer opens at the last index whose
            // URL equals the clicked source, or at 0 when none matches, and gets all URLs.
            ArrayList<String> infos = new ArrayList<>();
            if (picurls != null && picurls.length > 0) {
                int position = 0;
                for (int k = 0; k < picurls.length; k++) {
                    if (img.equals(picurls[k])) {
                        position = k;
                    }
                    infos.add(picurls[k]);
                }
                Intent intent = new Intent(VideoXinWenDetailsActivityBak.this, XinWenImageShowActivity.class);
                intent.putExtra("infos", infos);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        }

        @android.webkit.JavascriptInterface
        public void hrefto(String href, int length) {
            // Drops the first character of the link text; "Xabc" becomes "abc". Empty text makes
            // substring throw. The search screen opens only when keywords is non-empty.
            String newHref = href.substring(1, href.length());
            if (keywords != null && keywords.size() > 0) {
                Intent intent = new Intent(VideoXinWenDetailsActivityBak.this, XinWenSearchActivity.class);
                intent.putExtra("searchword", newHref);
                VideoXinWenDetailsActivityBak.this.startActivity(intent);
            }
        }
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            progress_bar.setVisibility(View.GONE);
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            addImageClickListner();
            webView.post(new Runnable() {
                @Override
                public void run() {

                    if (reporterBean!= null && !TextUtils.isEmpty(reporterBean.getReporterId())){
                        loadReporter(reporterBean.getReporterId(),reporterBean.getReporterImg(),reporterBean.getReporterName(),reporterBean.getSummary());
                    }
                }
            });


            // The 300 ms delay lets the article lay out before the sections below it appear. Any
            // exception in this task is swallowed, which leaves isLoadRlvc false so a later page
            // load can try again.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try{
                        if (!TextUtils.isEmpty(zt_title.getText().toString())){
                            zt_layout.setVisibility(View.VISIBLE);
                        }
                        middle_share_layout.setVisibility(View.VISIBLE);

                        if(!isLoadRlvc){
                            Log.i("test", "onPageFinished postDelayed");
                            // Same comment-rendering rule as the fast path in getCommentList: rows
                            // when present, and the see-more link only above three comments.
                            if (listData != null && listData.size() != 0){
                                ll_comment.setVisibility(View.VISIBLE);
                                listView_more.setVisibility(View.VISIBLE);
                                mAdapter2 = new XinWenLatestCommentAdapter(VideoXinWenDetailsActivityBak.this.activity, listData);
                                listView_more.setAdapter(mAdapter2);
                                if (listData.size() > 3) {
                                    tv_check_more_comment.setVisibility(View.VISIBLE);
                                    dividetop.setVisibility(View.VISIBLE);
                                } else {
                                    tv_check_more_comment.setVisibility(View.GONE);
                                    dividetop.setVisibility(View.GONE);
                                }
                                kongbai3.setVisibility(View.VISIBLE);
                                pinglun_layout.setVisibility(View.VISIBLE);
                            }else {
                                ll_comment.setVisibility(View.GONE);
                                tv_check_more_comment.setVisibility(View.GONE);
                                kongbai3.setVisibility(View.GONE);
                                listView_more.setVisibility(View.GONE);
                                dividetop.setVisibility(View.GONE);
                            }

                            if(!TextUtils.isEmpty(albumId)&&!TextUtils.isEmpty(albumTitle)){
                                albumLayout.setVisibility(View.VISIBLE);
                                albumTitleTv.setText(albumTitle);

                                if (albumStoreDao.listCache("title=?",new String[]{albumTitle}).size() >0){
                                    subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                                }else {
                                    subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                                }

                                subscribeAlbum.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (albumStoreDao.listCache("title=?",new String[]{albumTitle}).size() >0){
                                            albumStoreDao.deleteCache("title=?",new String[]{albumTitle});
                                            subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                                            ToastUtil.showToast(VideoXinWenDetailsActivityBak.this, "已取消");
                                        }else {
                                            Zhuanlan albumRecord = new Zhuanlan("",albumId,albumTitle,albumTitle2,albumShortContent,albumImgVer,albumImgHor,"",albumStyle);
                                            albumStoreDao.addCache(albumRecord);
                                            subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                                            ToastUtil.showToast(VideoXinWenDetailsActivityBak.this, "订阅成功");
                                        }
                                    }
                                });

                                albumLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(activity, AlbumActivity.class);
                                        intent.putExtra("albumid",albumId);
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                albumLayout.setVisibility(View.GONE);
                            }

                            if(!TextUtils.isEmpty(albumId)&&!TextUtils.isEmpty(albumTitle)&& listData != null && listData.size() != 0){
                                kongbai3.setVisibility(View.VISIBLE);
                            }

                            // Editor picks are built here only if the fast path has not already
                            // shown them and the detail brought at least one pick.
                            if (editor_select_layout.getVisibility() == View.GONE && pickList.size() > 0 ) {
                                editor_select_recyclerviewAdapter = new Editor_select_RecyclerviewAdapter(VideoXinWenDetailsActivityBak.this,pickList,null);
                                editor_select_recyclerviewAdapter.setBottomCount(0);
                                if (editor_select_recyclerview.getItemDecorationCount() > 0) {
                                    if (editor_select_recyclerview.getItemDecorationAt(0) == null) {
                                        editor_select_recyclerview.addItemDecoration(new SpaceItemDecoration(8));
                                    }
                                } else {
                                    editor_select_recyclerview.addItemDecoration(new SpaceItemDecoration(8));
                                }
                                editor_select_recyclerview.setAdapter(editor_select_recyclerviewAdapter);
                                editor_select_layout.setVisibility(View.VISIBLE);
                            }


                            // Requests related page 1 only if the list is still hidden and no
                            // related request has started.
                            if (recyclerView.getVisibility() == View.GONE) {
                                if (!isLoadRelateNews){
                                    Log.i("test", "onPageFinish请求到相关新闻---------------------------");
                                    loadRelatedNews(docId, pickIdList.toString(),pageIndex);
                                }
                            }
                            tv_check_more_comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(VideoXinWenDetailsActivityBak.this, XinWenPingLunActivity.class);
                                    intent.putExtra("id", docId);
                                    intent.putExtra("url", docUrl);
                                    intent.putExtra("title", videoBean.getTitle());
                                    intent.putExtra("classify", classify);
                                    startActivity(intent);
                                }
                            });
                            isLoadRlvc = true;
                        }
                    }catch (Exception e){
                    }

                }
            }, 300);

            if (application.isNightMode()) {
                // The injected background colours match the day and night templates so no white
                // flash shows in night mode.
                webView.loadUrl("javascript:(function(){document.getElementsByTagName('body')[0].style.background='#3e3e3e'})()");
            }else {
                webView.loadUrl("javascript:(function(){document.getElementsByTagName('body')[0].style.background='#ffffff'})()");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Shows the loading animation through message 1, then requests the next related page.
            case R.id.load_more:
                loading.setVisibility(View.VISIBLE);
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
                loadRelatedNews(docId,pickIdList.toString(),pageIndex);
                break;
            // shareContent sets the share parameters before each platform share call.
            case R.id.wechat:
                shareContent();
                uShare.WeChatShare();
                break;
            case R.id.circle:
                shareContent();
                uShare.WeChatCircleShare();
                break;
            case R.id.weibo:
                shareContent();
                uShare.SinaWeiboShare();
                break;
            case R.id.share_picture:
                PermissionsUtils.getInstance().chekPermissions(VideoXinWenDetailsActivityBak.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, permissionsResult);
                break;
            case R.id.onback:
                finish();
                break;
            // Like taps have no limit. Each tap adds one to zanCount and mCount, stores
            // "zanCount,docId," and reports the tap. At 99 to 100 the bottom badge changes to
            // "99+" while the top counter shows 100.
            case R.id.zan_number_top:
            case R.id.zan_top:
                bottomZan_num.setVisibility(View.VISIBLE);
                zanCount++;
                mCount++;
                SharePreferences.setVedioXinwenZanRecord(activity,zanCount+","+docId+",");
                if (mCount <= 99) {
                    bottomZan_num.setText(mCount + "");
                } else {
                    bottomZan_num.setText("99+");
                }
                icon_zan_num.setText(mCount + "");


                zan.setCheckedWithoutAnimator(true);
                zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));

                BuBenUtils.zan(SharePreferences.getUserIdNoDefault(VideoXinWenDetailsActivityBak.this), AppApplication.deviceId,docId);

                bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0,0));
                break;
            case R.id.zan_bottom:
                bottomZan_num.setVisibility(View.VISIBLE);
                zanCount++;
                mCount++;
                SharePreferences.setVedioXinwenZanRecord(activity,zanCount+","+docId+",");
                if (mCount <= 99) {
                    bottomZan_num.setText(mCount + "");
                } else {
                    bottomZan_num.setText("99+");
                }
                icon_zan_num.setText(mCount + "");

                // The bottom button uses the animated check; the top one sets the same state
                // without animation.
                zan.setChecked(true);
                zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));

                BuBenUtils.zan(SharePreferences.getUserIdNoDefault(VideoXinWenDetailsActivityBak.this), AppApplication.deviceId,docId);

                bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0,0));
                break;
            case R.id.zt_layout:
                // Opens the topic screen only when the detail has a topic id, first passing that
                // id and the base url to CySDKUtil.getTopic_id.
                if (!TextUtils.isEmpty(videoBean.getZtId())){
                    CySDKUtil.getTopic_id(VideoXinWenDetailsActivityBak.this,videoBean.getZtId(),url);
                    Intent intent = new Intent(VideoXinWenDetailsActivityBak.this, ZTDetailActivityNew2.class);
                    intent.putExtra("id",videoBean.getZtId());
                    intent.putExtra("classify","zt");
                    intent.putExtra("type", "zt");
                    startActivity(intent);
                }

                break;

        }
    }

    /**
     * Shared by every share-as-picture entry point: granted permissions build the share image from
     * videoBean, and refusal shows a toast asking the user to allow photo access.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            Log.i("test","video passPermissons");
            newsSharePicUtils.initPic(VideoXinWenDetailsActivityBak.this, videoBean);
        }

        @Override
        public void forbitPermissons() {
            ToastUtil.showToast(VideoXinWenDetailsActivityBak.this, "请在系统设置中，允许晨星资讯访问您的照片信息");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionsUtils can call permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 新闻点击事件
     *
     * @param position 当前列表条目索引
     */
    public void onClickItem(int position) {


        // Marks the clicked item read by appending its id and a comma, then opens it through
        // NewsManager. dealData re-applies read flags and drops ignored ids, and openUnInteresting
        // is set to -1 before the list is redrawn.
        savedNewsIds = (String) SharePreferences.getNewsReadId(activity, "");
        if(!savedNewsIds.contains(rlvcs.get(position).getId())){
            savedNewsIds = savedNewsIds + rlvcs.get(position).getId() + ",";
            SharePreferences.setNewsReadId(activity,savedNewsIds);
        }

        XinWenListViewBean bean = rlvcs.get(position);
        new NewsManager().newsIntentFromBean(VideoXinWenDetailsActivityBak.this,bean);
        rlvcs = dealData(rlvcs);
        if(newsNormalAdapter!=null){
            newsNormalAdapter.openUnInteresting = -1;
            newsNormalAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResult(SHARE_MEDIA share_media) {


        // Closes the settings popup if the share started there, then reports the share of docId.
        if (popWnd != null && popWnd.isShowing()){
            popWnd.dismiss();
        }
        ToastUtil.showToast("分享成功");
        BuBenUtils.share(SharePreferences.getUserIdNoDefault(VideoXinWenDetailsActivityBak.this), AppApplication.deviceId,docId,videoBean.getContent());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first lets the player leave fullscreen; only when backPress returns false does
            // the normal back handling run.
            if (JCVideoPlayerStandard.backPress()) {
                return true;
            }
        }else if(keyCode==KeyEvent.KEYCODE_VOLUME_UP){
            Logger.i("KEYCODE_VOLUME_UP");
            // Volume up clears the shared mute flag and unmutes the current player.
            if (jcPlayer != null&&AppConstant.VIDEOMUTE){
                AppConstant.VIDEOMUTE = false;
                jcPlayer.setMuteLive(AppConstant.VIDEOMUTE);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows that return through an activity result are completed by UMShareAPI.
        UMShareAPI.get(VideoXinWenDetailsActivityBak.this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i("push", "isNoticeOpen=="+isNoticeOpen);
        // For a notification launch, the app's launch intent is started when its process or
        // MainActivity is not running, so back does not leave the user outside the app.
        if (isNoticeOpen == 1){
            if (!ServiceHelper.isProessRunning(getApplicationContext(), getPackageName()) || !ServiceHelper.isExsitMianActivity(this, MainActivity.class)) {
                Log.i("push", "lauch app");
                Intent lauchIntent = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getPackageName());
                startActivity(lauchIntent);
            }
        }
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
        if(videoBean != null && !TextUtils.isEmpty(videoBean.getVideo())){
            JCVideoPlayer.releaseAllVideos();
        }

    }

    @Override
    protected void onResume() {
        // Reports an analytics point, stops any video left playing, and reloads the login,
        // autoplay and network values that may have changed while the screen was away.
        super.onResume();
        DefaultPoint.uploadNow(this,"3","5",id,mtitle);
        JCVideoPlayer.releaseAllVideos();
        uid = SharePreferences.getUserId(activity, "").toString();
        autoplay = (boolean) SharePreferences.get(VideoXinWenDetailsActivityBak.this, "wifi_autoplayvideo",true);
        netstate = NetworkUtils.getNetworkState(activity);
        savedNewsIds = (String) SharePreferences.getNewsReadId(activity,"");
        // Re-applies read flags after returning from an opened item, again by substring match on
        // the stored id list.
        if(rlvcs!=null&&!rlvcs.isEmpty()){
            for (XinWenListViewBean bean : rlvcs) {
                if (savedNewsIds.contains(bean.getId())) {
                    bean.setIsReading(true);
                }else {
                    bean.setIsReading(false);
                }
            }
        }
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }

        // Re-checks the album subscription in case it changed on the album screen.
        if(!TextUtils.isEmpty(albumId)&&!TextUtils.isEmpty(albumTitle)){
            if (albumStoreDao.listCache("title=?",new String[]{albumTitle}).size() >0){
                subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
            }else {
                subscribeAlbum.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
            }
        }

        // Re-checks the reporter subscription in case it changed on the reporter screen; the icon
        // updates only if the header has been built.
        if (reporterStoreDao.listCache("id=?", new String[]{reporterId}).size() > 0) {
            orderReporter = true;
            if (reporterOrder != null){
                reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2 }).getResourceId(0, 0));
            }
        } else {
            orderReporter = false;
            if (reporterOrder != null){
                reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1 }).getResourceId(0, 0));
            }
        }

    }



    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof ChangeTheme) {
            ChangeTheme changeTheme = (ChangeTheme) event;
            if (changeTheme.getMsg().equals("tag")){
                changeTheme();
            }else if (changeTheme.getMsg().equals("textsize")){
                updateTextSize();
            }
        }else if (event instanceof MainAudioOpen){
            showMiniAudio(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops event delivery to this instance and releases the player if a video was set up.
        EventBus.getDefault().unregister(this);
        if(videoBean != null && !TextUtils.isEmpty(videoBean.getVideo())){
            JCVideoPlayer.releaseAllVideos();
        }
        Log.i("test","onDestroy============================================");
        mcontent = "";
        if (intent!= null){
            intent = null;
        }
    }

    /**
     * Updates the list in place and returns the same list. Ignored ids are removed and i steps
     * back so the next item is not skipped: with [a,b,c] and b ignored, removing at 1 gives [a,c]
     * and the next pass checks c at index 1.
     */
    public List<XinWenListViewBean> dealData(List<XinWenListViewBean> listdata) {
        for (int i = 0; i < listdata.size(); i++) {
            XinWenListViewBean bean = listdata.get(i);
            if (savedNewsIds.contains(bean.getId())) {
                bean.setIsReading(true);
            }else {
                bean.setIsReading(false);
            }
            if (IgnoreList.getData().contains(bean.getId())){
                listdata.remove(i);
                i--;
            }
        }

        return listdata;
    }

    public void loadReporter(final String newsId, String pic,String title,String summary) {
        // Builds the reporter header as a child view of the WebView. Its avatar falls back to the
        // theme placeholder, its subscription icon comes from reporterStoreDao, and its height is
        // 50 dp.
        reporterView = View.inflate(this, R.layout.news_details_reporter,null);
        CircularImage cover_person_icon = (CircularImage) reporterView.findViewById(R.id.reporterPic);
        if(!TextUtils.isEmpty(pic)){
            Glide.with(this).load(pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(cover_person_icon);
        }else {
            cover_person_icon.setImageResource(getTheme().obtainStyledAttributes(new int[]{ R.attr.ztc_company_holder }).getResourceId(0, 0));
        }

        reporterOrder = (ImageView) reporterView.findViewById(R.id.order);

        if (reporterStoreDao.listCache("id=?", new String[]{newsId}).size() > 0) {
            orderReporter = true;
            reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2 }).getResourceId(0, 0));
        } else {
            orderReporter = false;
            reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1 }).getResourceId(0, 0));
        }
        TextView reporterName = (TextView) reporterView.findViewById(R.id.reporterName);
        reporterName.setText(title);
        TextView reporterStyle = (TextView) reporterView.findViewById(R.id.reporterStyle);
        reporterStyle.setText(summary);
        reporterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(50)));
        // Asks the page for the header position in dp; a result of "120" moves the header down by
        // 120 dp in pixels. A non-numeric result makes parseFloat throw. The view is added only
        // inside the callback, after the position is known.
        webView.evaluateJavascript("javaScript:getAdPosition()",new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.i("getAdPosition:",value);
                reporterView.setTranslationY(SmartUtil.dp2px(Float.parseFloat(value)));
                webView.addView(reporterView);
            }
        });

        // The newsId argument here is the reporter id, passed on to the reporter detail screen.
        reporterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VideoXinWenDetailsActivityBak.this, ReporterDetailActivity.class);
                intent.putExtra("reporterId",newsId);
                startActivity(intent);
            }
        });

        // Toggles the reporter subscription; adding stores the current reporterBean rather than a
        // bean built from this method's arguments.
        reporterOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderReporter) {
                    reporterStoreDao.deleteCache("id=?", new String[]{newsId});
                    ToastUtil.showToast("已取消");
                    orderReporter = false;
                    reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1 }).getResourceId(0, 0));
                } else {
                    ToastUtil.showToast("订阅成功");
                    reporterStoreDao.addCache(reporterBean);
                    orderReporter = true;
                    reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2 }).getResourceId(0, 0));
                }
            }
        });

    }

    private List<XinWenListViewBean> pickList = new ArrayList<>();
    RelativeLayout editor_select_layout;
    /**
     * Rebuilt in each successful getVideoData and passed as text to every related-news request.
     */
    private StringBuffer pickIdList = new StringBuffer();

    public void loadRelatedNews(String newsId, String pickIdList, final int pageIndex) {
        // Set before the request, so the first-page guards hold even while it is still in flight.
        isLoadRelateNews = true;
        IdeaApi.getApiService().getRelatedNewsList(newsId,pickIdList,pageIndex)
                .compose(this.<BasicBean<List<XinWenListViewBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(this,false) {
                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> response) {
                        // msgcode 1 shows the no-more-data message; other failures show the
                        // server's own message.
                        if (1 == response.getMsgcode()) {
                            Toast.makeText(VideoXinWenDetailsActivityBak.this, getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(VideoXinWenDetailsActivityBak.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean>> response) {
                        Log.i("test","loadRelatedNews=="+response.getData().size());
                        // Page 1 replaces the list, shows it with the load-more footer, enables
                        // the bottom-detection listener and creates the adapter and its click
                        // handler. Later pages append to rlvcs and reset the footer to its idle
                        // look.
                        if (pageIndex == 1) {
                            rlvcs = response.getData();
                            recyclerView.setVisibility(View.VISIBLE);
                            load_more.setVisibility(View.VISIBLE);
                            init(true);
                            newsNormalAdapter = new NewsNormalAdapter(VideoXinWenDetailsActivityBak.this, "", rlvcs,null);
                            newsNormalAdapter.isShowAudio(false);
                            recyclerView.setAdapter(newsNormalAdapter);

                            newsNormalAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    onClickItem(position);
                                }
                            });

                            pinglun_layout.setVisibility(View.VISIBLE);
                        }else {
                            rlvcs.addAll(response.getData());
                            newsNormalAdapter.notifyDataSetChanged();
                            load_more.setVisibility(View.VISIBLE);
                            loading.setBackgroundResource(R.drawable.detail_up_more);
                            load_more_tv.setText("上拉或点击可以加载更多");
                            newsNormalAdapter.notifyDataSetChanged();
                        }
                        // The pageIndex parameter shadows the field, so the qualified name is
                        // needed to advance the activity's counter.
                        VideoXinWenDetailsActivityBak.this.pageIndex++;
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
