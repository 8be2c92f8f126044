/*
 * Shows one announcement or article whose summary arrives as a serialized XinWenListViewBean, and
 * lets the reader comment, share, zan, collect, subscribe to its reporter and play it as audio.
 * onCreate reads the bean and inflates the views, then takes one of two paths: fastInit renders
 * the content it already has and refreshes the metadata through initData, while normalInit shows a
 * loader and renders only after its request returns. Rendering goes through loadWebView, which
 * fills the placeholders of an HTML asset template and loads it into the WebView. MyWebViewClient
 * then injects JavaScript, and 100 ms later overlays the reporter and announcement header
 * (loadReporter) and reveals the comments, PDF link and company code. Shared state runs through
 * docId (replaced by the server's cmid), audioBean (kept current by every response and appended to
 * audioList for the player and the share-picture popup), and collectStatus and zanCount, which
 * onPause and the night-mode toggle send to the server.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.calbedor.bj.zxs.Likeview.LikeView;
import com.calbedor.bj.zxs.adapter.UmengShareAdapter;
import com.calbedor.bj.zxs.adapter.XinWenLatestCommentAdapter;
import com.calbedor.bj.zxs.adapter.XinWenListDetailsAdapterSH;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.ContentData;
import com.calbedor.bj.zxs.bean.DataPics;
import com.calbedor.bj.zxs.bean.ReporterBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.buben.BuBenUtils;
import com.calbedor.bj.zxs.buryingpoint.DefaultPoint;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.dao.ReporterStoreDao;
import com.calbedor.bj.zxs.dialog.AnnouncementPopupwindow;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.MainAudioOpen;
import com.calbedor.bj.zxs.newsmanager.HyperlinkManager;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import app.permission2.PermissionManager;
import com.calbedor.bj.zxs.receiver.ServiceHelper;
import com.calbedor.bj.zxs.request.RequestUtil;
import com.calbedor.bj.zxs.utils.ActivityStack;
import com.calbedor.bj.zxs.utils.BaseWebChromeClient;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CopyStringUtils;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.ListDeepCopy;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.FileUtils;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.VideoImpl;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.view.PingLunDialog;
import com.calbedor.bj.zxs.view.ScrollViewListView;
import com.calbedor.bj.zxs.wigdet.AutoDismissDialog;
import com.calbedor.bj.zxs.wigdet.MyScrollView;
import com.calbedor.bj.zxs.wigdet.NewsSharePicUtils;
import com.calbedor.bj.zxs.wigdet.PullUpToLoadMore;
import com.calbedor.bj.zxs.wigdet.SetTextSizeViewForNews;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class AnnouncementDetailsActivity extends BaseActivity implements UMShareListener, View.OnClickListener {

    /**
     * Comment topic id: set by getCommentList from the CyanSdk response, then overwritten from
     * CySDKUtil.TOPIC_ID just before the write-comment dialog opens.
     */
    public long topic_id;
    private PullUpToLoadMore mPullToRefreshView;
    private WebView webView;
    private WebSettings webSettings;
    View reporterView;
    ImageView reporterOrder;
    private ImageView loading;
    private ScrollViewListView listView_more;
    private MyScrollView scrollView;
    TextView newsTitle;
    private CyanSdk sdk;
    private TextView more_pinglun;
    private RelativeLayout rl_more_pinglun;
    private ImageView dividetop;
    private ImageView dividebottom;
    RecyclerView lefttop_recyclerview;
    UmengShareAdapter umengShareAdapter;
    private TextView mXinwen_pull_list_tv;
    private View mView;
    TextView tvSize;
    SetTextSizeViewForNews setTextSizeView;
    ImageView nightmode_switch;
    ImageView nightmode_switch_btn_on;
    ImageView nightmode_switch_btn_off;
    FrameLayout mainlayout;
    LinearLayout head_bar;
    TextView night_mode;
    private ImageView onback;
    LinearLayout ll_foot;
    private TextView addOne;
    private TextView ivNonet, write_comment;
    // loading
    private AnimationDrawable animationDrawable;

    private UmengSharePopupwindow uShare;

    private ImageView iv_set;
    private LinearLayout mLl_text_size;
    private LinearLayout mLl_read_mode;
    private LinearLayout mMore_news;

    private LinearLayout lin;
    private ImageView shared;
    private PopupWindow popWnd;
    RelativeLayout relate_news_detail_layout;
    private ImageView iv_comment_num;
    private LinearLayout ll_comment;
    private TextView tv_check_more_comment;
    private LinearLayout pinglun_layout;
    private XinWenLatestCommentAdapter mAdapter2;
    private XinWenListDetailsAdapterSH adapter;
    /**
     * Related-news list; it is cleared whenever a response carries the dataRlvc key.
     */
    private List<XinWenListViewBean> rlvcs = new ArrayList<>();
    private ArrayList<DataPics> pics = new ArrayList<>();
    private String type, content, source, pubtime;
    private List<String> keywords = new ArrayList<>();
    private String userid;
    private ContentData contentData = new ContentData();
    private LikeView collect;
    private LikeView zan;
    ImageView zan_top;
    TextView zan_number_top;
    LinearLayout zan_top_layout;
    private TextView bottomZan_num;

    /**
     * Collect state as "Y" or "N", kept in step with the collect LikeView. It is empty until the
     * first response, and RequestUtil.setCollectStatus sends it only when isCollectChanged is set.
     */
    private String collectStatus = "";

    private String zanStatus = "";
    /**
     * Holds its initial value of 1 and is not read anywhere in this class.
     */
    private int count = 1;
    LinearLayout expandlayout;
    /**
     * Starts as the bean's id and is replaced by the server's cmid whenever a response has one.
     * Comments, history, zan, collect and analytics all key on the value it holds at the moment
     * they run.
     */
    public String docId = "";//id
    private String title;
    private String shareTitle;
    private String shareContent;
    private String shareImag;
    private String shareUrl;
    private String url;
    private String wordSize;
    Intent intent;
    int state;
    private String uid;
    /**
     * Number of zan taps in this visit. Each tap writes it into the shared-preferences record as
     * "count,docId,", and onPause and the night-mode toggle call zan() while it is above zero.
     */
    private int zanCount;
    /**
     * Displayed zan total: parsed from the server's qiang string, then raised by one on each local
     * tap. The bottom badge shows "99+" above 99, while the top counter shows the full number.
     */
    private int mCount;
    private String classify;
    private String savedNewsIds;
    /**
     * Flips on every collect click, so an even number of clicks leaves it false and the collect
     * state is not resent.
     */
    private boolean isCollectChanged;
    /**
     * Parallel arrays filled from dataPics, one slot per picture. Only picurls is read later, by
     * openImage, to build the gallery list.
     */
    private String[] picurls;
    private String[] piccounts;
    private String[] picnames;
    private ArrayList<String> imgList;

    ImageView wechat, circle, weibo;
    LinearLayout middle_share_layout;
    //历史记录
    NewsHistroyDao newsHistroyDao;
    NewsSharePicUtils newsSharePicUtils;
    /**
     * Topic URL handed to CyanSdk. It is first built from docId and userid, and any response that
     * carries shareUrl replaces it with that link.
     */
    private String docUrl = "";
    /**
     * Formats each comment's create_time, a millisecond epoch value, as year-month-day hour:minute
     * in the default locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Comment rows built by getCommentList. onPageFinished reads the list to decide whether the
     * comment section appears.
     */
    private List<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
    private int index = 0;
    String announcementName;
    String announcementStyle;
    View announcementView;
    boolean isOrder = false;
    TextView click_pdf, announcement_code, announcement_name, news_belong, bond_code, zt_title;
    TextView announcement_style;
    LinearLayout bond_code_layout, announcement_code_layout;
    ReporterStoreDao reporterStoreDao;
    RelativeLayout albumLayout;
    TextView albumTitleTv;
    ImageView divideline1, divideline2;
    LinearLayout setTextSizeLayout;
    TextView expandButton;
    RelativeLayout dialoglayout, bottom_zan, zt_layout;
    String albumImgHor = "", albumId = "", albumTitle = "", albumTitle2 = "", albumImgVer = "", albumShortContent = "", albumStyle = "";
    /**
     * Becomes true once the reader taps the expand bar; from then on resize always gives the
     * WebView the page's full height.
     */
    boolean isOpenFullNews = false;
    TextView leftA, rightA;
    ImageView news_detail_loading, play_audio, news_zt_arrow;
    TextView share_to_textview;
    /**
     * 1 when the launching intent's "notice" extra is 1; onBackPressed then relaunches the app if
     * its main screen is missing.
     */
    private int isNoticeOpen = 0;
    /**
     * "Y" marks a launch from a push; onCreate then records docId in the push-message preference.
     */
    String isPush;
    /**
     * Entries for the audio player; each successful response appends audioBean. play_audio acts
     * only while the list holds exactly one entry.
     */
    List<Object> audioList = new ArrayList<>();
    ImageView share_picture;

    /**
     * The article summary received in the "bean" extra. Responses update it in place, and it is
     * what the share-picture popup and the PDF and company screens read.
     */
    XinWenListViewBean audioBean = new XinWenListViewBean();
    /**
     * Id from the latest response. play_audio compares it with AppApplication.AudioPlayId to
     * choose between pausing and switching tracks.
     */
    public String newsId = "";
    /**
     * Whether reporterId is stored in reporterStoreDao. onResume and loadReporter refresh it, and
     * the subscribe button toggles it.
     */
    boolean orderReporter = false;
    String reporterId = "";
    String reporterName = "";
    String reporterImg = "";
    String reporterType = "";
    String reporterSummary = "";
    String zt_id;
    ReporterBean reporterBean;
    /**
     * Collects title, content, picture, video and share fields from each response alongside
     * audioBean.
     */
    XinWenListViewBean shareBean = new XinWenListViewBean();

    /**
     * Top margin passed to the page's setContentMargin: 50 for an announcement style and 50 for a
     * reporter. With both present it is 100, and with neither it stays 0.
     */
    int simpleCalHeight = 0;

    /**
     * Startup order matters: the bean is read before setContentView, because initStartView sets
     * the title from it and loadWebView picks its template from announcementStyle and reporterId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsSharePicUtils = new NewsSharePicUtils();
        changeStateBar();
        newsHistroyDao = new NewsHistroyDao(this);
        reporterStoreDao = new ReporterStoreDao(this);
        userid = SharePreferences.getUserId(this, "");

        intent = this.getIntent();
        // The "bean" extra is required, since docId and every other field below are read from it.
        audioBean = (XinWenListViewBean) intent.getSerializableExtra("bean");
        docId = audioBean.getId();

        Log.i("test", "audioBean===" + audioBean.toString());

        sdk = CyanSdk.getInstance(AnnouncementDetailsActivity.this);
        // Default topic URL built from docId and userid with page size 3; a shareUrl from a
        // response later replaces it.
        docUrl = "https://news.example/api/newsContent?" + "id=" + docId + "&user=" + userid + "&pageSize=3";

        classify = audioBean.getClassify();

        animation = AnimationUtils.loadAnimation(this, R.anim.add_score_anim);


        type = intent.getStringExtra("type");
        content = audioBean.getContent();
        source = audioBean.getSource();
        pubtime = audioBean.getPubtime();

        title = audioBean.getTitle();
        // When announcement_pdf_style is empty, intelligent_information_style is used instead. A
        // non-empty result makes loadWebView use the reporter template even without a reporter.
        announcementStyle = TextUtils.isEmpty(audioBean.getAnnouncement_pdf_style()) ? audioBean.getIntelligent_information_style() : audioBean.getAnnouncement_pdf_style();
        announcementName = audioBean.getAnnouncement_name();
        audioBean.setAnnouncement_name(announcementName);
        // Only isNoticeOpen is reset if anything in this block throws; reporter fields already
        // read keep their values.
        try {
            isNoticeOpen = intent.getIntExtra("notice", 0);

            reporterId = audioBean.getReporterId();
            reporterName = audioBean.getReporterName();
            reporterImg = audioBean.getReporterImg();
            reporterType = audioBean.getReporterType();
            reporterSummary = audioBean.getReporterSummary();
            // A ReporterBean exists from the start only when the bean names a reporter; both fetch
            // callbacks rebuild it unconditionally.
            if (!TextUtils.isEmpty(reporterName)) {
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

        isPush = intent.getStringExtra("isPush");

        // Records this push article in a comma-terminated id list.
        if (!TextUtils.isEmpty(isPush) && isPush.equals("Y")) {
            String ids = (String) SharePreferences.getPushMsg(this, "");
            // Wrapping the stored list in commas makes the check match whole ids. With ids "5,12,"
            // and docId "12", the string ",5,12," contains ",12," and nothing is written. With
            // docId "2", the list becomes "5,12,2,".
            if (!("," + ids).contains("," + docId + ",")) SharePreferences.setPushMsg(this, ids + docId + ",");
        }
        url = "https://news.example/api/newsContent";
        wordSize = (String) SharePreferences.get(this, "wordSize", AppConstant.DEFAULTTEXTSIZE);

        // Must come before initStartView, since every findViewById there reads this layout.
        setContentView(R.layout.announcement_activity_detailes);
        initStartView();

        // A state of 0 means no network. The content view is swapped for the retry label, but the
        // fetch and render below still run.
        state = NetworkUtils.getNetworkState(this);
        if (state == 0) {
            relate_news_detail_layout.setVisibility(View.GONE);
            ivNonet.setVisibility(View.VISIBLE);
        } else {
            ivNonet.setVisibility(View.GONE);
            relate_news_detail_layout.setVisibility(View.VISIBLE);
        }
        //获取评论列表
        getCommentList();

        // simpleCalHeight is settled here, before loading, because onPageFinished passes it to the
        // page.
        if (!TextUtils.isEmpty(audioBean.getAnnouncement_pdf_style()) || !TextUtils.isEmpty(audioBean.getIntelligent_information_style())) {
            simpleCalHeight += 50;
        }

        if (!TextUtils.isEmpty(reporterId)) {
            simpleCalHeight += 50;
        }

        // Content carried in the bean allows an immediate render; otherwise the loader shows until
        // normalInit's request returns.
        if (!TextUtils.isEmpty(content)) {
            Log.i("test", "fast ");
            fastInit(content, source, pubtime, title);
        } else {
            Log.i("test", "normal");
            news_detail_loading.setVisibility(View.VISIBLE);
            normalInit();
        }
    }

    /**
     * Binds every view and listener and configures the WebView. It must run after setContentView
     * and before any callback touches these fields.
     */
    private void initStartView() {
        announcement_code_layout = (LinearLayout) findViewById(R.id.announcement_code_layout);
        announcement_code = (TextView) findViewById(R.id.announcement_code);
        announcement_name = (TextView) findViewById(R.id.announcement_name);
        click_pdf = (TextView) findViewById(R.id.click_pdf);
        click_pdf.setOnClickListener(this);
        news_belong = (TextView) findViewById(R.id.news_belong);
        bond_code = (TextView) findViewById(R.id.bond_code);
        bond_code_layout = (LinearLayout) findViewById(R.id.bond_code_layout);
        news_zt_arrow = (ImageView) findViewById(R.id.news_zt_arrow);
        zt_layout = (RelativeLayout) findViewById(R.id.zt_layout);
        zt_layout.setOnClickListener(this);
        zt_title = (TextView) findViewById(R.id.zt_title);
        zt_title.getPaint().setFakeBoldText(true);
        ll_foot = (LinearLayout) findViewById(R.id.ll_foot);
        middle_share_layout = (LinearLayout) findViewById(R.id.middle_share_layout);
        play_audio = (ImageView) findViewById(R.id.play_audio);
        play_audio.setOnClickListener(this);
        // The animated icon shows only when this docId is the one currently playing. Each
        // obtainStyledAttributes lookup resolves a theme attribute to a resource id, defaulting to
        // 0.
        if (docId.equals(AppApplication.AudioPlayId) && AppApplication.AudioPlayStatus) {
            Glide.with(this).load(getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_gif}).getResourceId(0, 0)).into(play_audio);
        } else
            play_audio.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
        news_detail_loading = (ImageView) findViewById(R.id.news_detail_loading);
        share_to_textview = (TextView) findViewById(R.id.share_to_textview);

        zan_top_layout = (LinearLayout) findViewById(R.id.zan_top_layout);
        zan_top_layout.setOnClickListener(this);
        zan_top = (ImageView) findViewById(R.id.zan_top);

        zan_number_top = (TextView) findViewById(R.id.zan_number_top);
        wechat = (ImageView) findViewById(R.id.wechat);
        circle = (ImageView) findViewById(R.id.circle);
        weibo = (ImageView) findViewById(R.id.weibo);
        share_picture = (ImageView) findViewById(R.id.share_picture);

        wechat.setOnClickListener(this);
        circle.setOnClickListener(this);
        weibo.setOnClickListener(this);
        share_picture.setOnClickListener(this);

        relate_news_detail_layout = (RelativeLayout) findViewById(R.id.relate_news_detail_layout);

        bottom_zan = (RelativeLayout) findViewById(R.id.zan_bottom);
        bottom_zan.setOnClickListener(this);
        mainlayout = (FrameLayout) findViewById(R.id.mainlayout);
        head_bar = (LinearLayout) findViewById(R.id.head_bar);
        albumLayout = (RelativeLayout) findViewById(R.id.albumLayout);
        albumTitleTv = (TextView) findViewById(R.id.albumTitle);

        newsTitle = (TextView) findViewById(R.id.title);
        // The header title starts with the initial title; the scroll listener below controls its
        // alpha.
        newsTitle.setText(title);

        scrollView = (MyScrollView) findViewById(R.id.scrollview);

        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        mMore_news = (LinearLayout) findViewById(R.id.more_news);
        mXinwen_pull_list_tv = (TextView) findViewById(R.id.xinwen_pull_list_tv);

        bottomZan_num = (TextView) findViewById(R.id.zan_num);
        bottomZan_num.getPaint().setFakeBoldText(true);
        addOne = (TextView) findViewById(R.id.addOne_tv);
        collect = (LikeView) findViewById(R.id.collect);
        zan = (LikeView) findViewById(R.id.zan);
        shared = (ImageView) findViewById(R.id.shared);
        shared.setOnClickListener(this);
        iv_set = (ImageView) findViewById(R.id.iv_set);
        iv_set.setOnClickListener(this);
        iv_comment_num = (ImageView) findViewById(R.id.iv_comment_num);
        lin = (LinearLayout) findViewById(R.id.lin);
        webView = (WebView) findViewById(R.id.webview);
        setNeedBackGesture(false);
        expandButton = (TextView) findViewById(R.id.expandButton);
        expandlayout = (LinearLayout) findViewById(R.id.expandlayout);

        // Expanding gives the WebView MATCH_PARENT height and sets isOpenFullNews, so later resize
        // calls stop clamping it to three times the page height.
        expandlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setLayoutParams(params);
                expandlayout.setVisibility(View.GONE);
                isOpenFullNews = true;
            }
        });

        dividetop = (ImageView) findViewById(R.id.dividetop);
        dividebottom = (ImageView) findViewById(R.id.dividebottom);
        mPullToRefreshView = (PullUpToLoadMore) findViewById(R.id.main_pull_refresh_view);
        loading = (ImageView) findViewById(R.id.loading_img);
        onback = (ImageView) findViewById(R.id.onback);
        onback.setOnClickListener(this);
        ivNonet = (TextView) findViewById(R.id.iv_nonet);
        ivNonet.setOnClickListener(this);

        uid = SharePreferences.getUserId(this, "").toString();
        // Comma-separated ids of news already read, matched by dealData.
        savedNewsIds = (String) SharePreferences.getNewsReadId(this, "");

        // loading
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.common_loading3);
        write_comment = (TextView) findViewById(R.id.write_comment);
        // Stays disabled until a response carries cmtp "yes".
        write_comment.setEnabled(false);
        write_comment.setOnClickListener(this);//发表评论
        collect.setOnClickListener(this);//收藏
        more_pinglun = (TextView) findViewById(R.id.more_pinglun);
        more_pinglun.getPaint().setFakeBoldText(true);
        rl_more_pinglun = (RelativeLayout) findViewById(R.id.rl_more_comment);

        //webview setting
        webView.setBackgroundColor(0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new BaseWebChromeClient(new VideoImpl(AnnouncementDetailsActivity.this, webView)));   //WebChromeClient
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the page may mix http and https resources; this goes with
            // loadWebView rewriting video posters to http.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setFocusable(false);

        //listview
        listView_more = (ScrollViewListView) this.findViewById(R.id.xinwen_pull_list);
        listView_more.setFocusable(false);
        listView_more.setFocusableInTouchMode(false);
        listView_more.setVisibility(View.GONE);
        mMore_news.setVisibility(View.GONE);

        //文章评论
        tv_check_more_comment = (TextView) findViewById(R.id.tv_check_more_comment);
        pinglun_layout = (LinearLayout) findViewById(R.id.pinglun_layout);
        more_pinglun = (TextView) findViewById(R.id.more_pinglun);


        // One share popup is reused for every share action in this screen, and its results come
        // back to this activity's UMShareListener methods.
        uShare = new UmengSharePopupwindow(AnnouncementDetailsActivity.this, false);
        uShare.setUMShareListener(this);

        // Fades the header title in over the first 200 px of scroll: at 50 px alpha is 0.25, and
        // from 200 px on it stays 1. Every scroll also calls shrinkAudio.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollYListener() {
            @Override
            public void onScrollY(int scrollH) {
                if (scrollH > 200) {
                    newsTitle.setAlpha(1);
                } else {
                    newsTitle.setAlpha((float) scrollH / 200);
                }

                shrinkAudio();
            }

        });

    }

    /**
     * Sets the status bar color and icon contrast for the current night mode. It runs before
     * setContentView in onCreate and again from changeTheme.
     */
    private void changeStateBar() {
        if (AppApplication.getApp().isNightMode()) {
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.StatusBarDarkMode(getWindow());

        } else {
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setStatusBarLightMode(getWindow());
        }

    }

    /**
     * Full fetch for the slow path: it posts the user id (when known), page 1, docId, page size 3
     * and the platform, then parses the response and renders through initViewNormal. onFailure and
     * onFinish both hide the loader.
     */
    private void normalInit() {
        RequestParams requestParams = new RequestParams();
        if (userid != null && !"".equals(userid)) {
            requestParams.addParameter("user", userid);
        }
        requestParams.addParameter("pageIndex", "1");
        requestParams.addParameter("id", docId);
        requestParams.addParameter("pageSize", "3");
        requestParams.addParameter("platform_chinanews", "android");

        HttpClient.postWithParams(requestParams, url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                news_detail_loading.setVisibility(View.GONE);
                // Anything other than msgcode "0" shows AutoDismissDialog instead of parsing; the
                // zan counter block after the if still runs.
                if ("0".equals(object.getString("msgcode"))) {
                    if (object.containsKey("dataRlvc")) {
                        rlvcs.clear();
                        audioList.clear();
                    }
                    JSONObject jsonObject = object.getJSONObject("data");
                    if (jsonObject.containsKey("id")) {
                        audioBean.setId(jsonObject.getString("id"));
                    }
                    // newsId is set even when "id" is missing, in which case it becomes null;
                    // audioBean keeps its old id in that case.
                    newsId = jsonObject.getString("id");
                    if (jsonObject.containsKey("classify")) {
                        audioBean.setClassify(jsonObject.getString("classify"));
                    }

                    classify = jsonObject.getString("classify");

                    if (jsonObject.containsKey("pubtime")) {
                        contentData.setPubtime(jsonObject.getString("pubtime"));
                        audioBean.setPubtime(jsonObject.getString("pubtime"));
                    }
                    pubtime = jsonObject.getString("pubtime");
                    shareBean.setPubtime(jsonObject.getString("pubtime"));


                    if (jsonObject.containsKey("source")) {
                        contentData.setSource(jsonObject.getString("source"));
                        audioBean.setSource(jsonObject.getString("source"));
                    }
                    source = jsonObject.getString("source");
                    if (jsonObject.containsKey("content")) {
                        contentData.setContent(jsonObject.getString("content"));
                        content = jsonObject.getString("content");
                        audioBean.setContent(content);
                        shareBean.setContent(jsonObject.getString("content"));
                    }
                    if (jsonObject.containsKey("contentText")) {
                        audioBean.setContentText(jsonObject.getString("contentText"));
                        shareBean.setContentText(jsonObject.getString("contentText"));
                    }
                    if (jsonObject.containsKey("title")) {
                        contentData.setTitle(jsonObject.getString("title"));
                        shareBean.setTitle(jsonObject.getString("title"));
                        shareTitle = jsonObject.getString("title");
                    }
                    title = jsonObject.getString("title");
                    audioBean.setTitle(jsonObject.getString("title"));
                    if (jsonObject.containsKey("long_title")) {
                        audioBean.setLong_title(jsonObject.getString("long_title"));
                    }
                    newsTitle.setText(title);

                    if (jsonObject.containsKey("summary")) {
                        contentData.setSummary(jsonObject.getString("summary"));
                        shareContent = jsonObject.getString("summary");
                    }
                    if (jsonObject.containsKey("isCollect")) {
                        contentData.setIsCollect(jsonObject.getString("isCollect"));
                    }
                    if (jsonObject.containsKey("isQiang")) {
                        contentData.setIsQiang(jsonObject.getString("isQiang"));
                    }
                    if (jsonObject.containsKey("qiang")) {
                        contentData.setQiang(jsonObject.getString("qiang"));
                    }
                    if (jsonObject.containsKey("keyword")) {
                        contentData.setKeyword(jsonObject.getString("keyword"));
                    }
                    if (jsonObject.containsKey("video")) {
                        contentData.setVideo(jsonObject.getString("video"));
                    }

                    shareBean.setVideo(jsonObject.getString("video"));

                    if (jsonObject.containsKey("picture")) {
                        contentData.setPicture(jsonObject.getString("picture"));
                        shareBean.setPicture(jsonObject.getString("picture"));
                    }
                    if (jsonObject.containsKey("sharePic")) {
                        shareImag = jsonObject.getString("sharePic");
                        audioBean.setSharePic(jsonObject.getString("sharePic"));
                    }
                    if (jsonObject.containsKey("shareUrl")) {
                        contentData.setShareUrl(jsonObject.getString("shareUrl"));
                        shareUrl = jsonObject.getString("shareUrl");
                        shareBean.setShareUrl(jsonObject.getString("shareUrl"));
                        audioBean.setShareUrl(jsonObject.getString("shareUrl"));

                        docUrl = shareUrl;
                    }
                    if (jsonObject.containsKey("sharePicUrl")) {
                        contentData.setSharePicUrl(jsonObject.getString("sharePicUrl"));
                    }
                    if (jsonObject.containsKey("cmtp")) {
                        contentData.setCmtp(jsonObject.getString("cmtp"));
                    }
                    // Only cmtp "yes" enables writing and the comment count; any other value shows
                    // the closed-comments state.
                    if (!TextUtils.isEmpty(contentData.getCmtp()) && contentData.getCmtp().equals("yes")) {
                        write_comment.setEnabled(true);
                        write_comment.setText(getString(R.string.writecomment));
                        write_comment.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mypingluntextcolor}).getColor(0, 0));
                        iv_comment_num.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.comment_icon_attr}).getResourceId(0, 0));
                        rl_more_pinglun.setOnClickListener(AnnouncementDetailsActivity.this);
                        setCommentCount();
                    } else {
                        write_comment.setEnabled(false);
                        write_comment.setText(getString(R.string.colsecomment));
                        write_comment.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.nodiscuss}).getColor(0, 0));
                        iv_comment_num.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.commment_grey}).getResourceId(0, 0));
                    }
                    // cmtp "no" also hides the comment list and its dividers.
                    if (contentData.getCmtp().equals("no")) {
                        ll_comment.setVisibility(View.GONE);
                        tv_check_more_comment.setVisibility(View.GONE);
                        listView_more.setVisibility(View.GONE);
                        dividetop.setVisibility(View.GONE);
                    }
                    if (jsonObject.containsKey("cmid")) {
                        contentData.setCmid(jsonObject.getString("cmid"));
                        // From here on docId is the cmid, so the history entry, topic lookup and
                        // later zan and collect calls use it; getCommentList already ran with the
                        // intent's id.
                        docId = contentData.getCmid();
                    }
                    // Stores the article in reading history; the two empty strings fill fields
                    // this response does not provide.
                    newsHistroyDao.insertBasic(docId, jsonObject.getString("title"), jsonObject.getString("classify"), jsonObject.getString("picture"), jsonObject.getString("pubtime"), "", jsonObject.getString("picCount"), "", jsonObject.getString("videoLength"));

                    if (jsonObject.containsKey("reporterImg")) {
                        reporterImg = jsonObject.getString("reporterImg");
                        audioBean.setReporterImg(reporterImg);
                    }
                    if (jsonObject.containsKey("reporterName")) {
                        reporterName = jsonObject.getString("reporterName");
                        audioBean.setReporterName(reporterName);
                    }
                    if (jsonObject.containsKey("reporterId")) {
                        reporterId = jsonObject.getString("reporterId");
                        audioBean.setReporterId(reporterId);
                    }
                    if (jsonObject.containsKey("reporterType")) {
                        reporterType = jsonObject.getString("reporterType");
                        audioBean.setReporterType(reporterType);
                    }
                    if (jsonObject.containsKey("reporterSummary")) {
                        reporterSummary = jsonObject.getString("reporterSummary");
                        audioBean.setReporterSummary(reporterSummary);
                    }
                    if (jsonObject.containsKey("ztTitle")) {
                        zt_title.setText(jsonObject.getString("ztTitle"));
                    }
                    if (jsonObject.containsKey("ztId")) {
                        zt_id = jsonObject.getString("ztId");
                    }
                    if (jsonObject.containsKey("announcement_code")) {
                        audioBean.setAnnouncement_code(jsonObject.getString("announcement_code"));
                    }
                    if (jsonObject.containsKey("announcement_name")) {
                        audioBean.setAnnouncement_name(jsonObject.getString("announcement_name"));
                    }
                    if (jsonObject.containsKey("announcement_pdf_url")) {
                        audioBean.setAnnouncement_pdf_url(jsonObject.getString("announcement_pdf_url"));
                    }
                    if (jsonObject.containsKey("announcement_pubtime")) {
                        audioBean.setAnnouncement_pubtime(jsonObject.getString("announcement_pubtime"));
                    }
                    if (jsonObject.containsKey("announcement_pdf_style")) {
                        audioBean.setAnnouncement_pdf_style(jsonObject.getString("announcement_pdf_style"));
                    }
                    if (jsonObject.containsKey("intelligent_information_style")) {
                        audioBean.setIntelligent_information_style(jsonObject.getString("intelligent_information_style"));
                    }
                    // Rebuilt from the latest reporter fields so the subscribe button stores
                    // current data.
                    reporterBean = new ReporterBean();
                    reporterBean.setReporterName(reporterName);
                    reporterBean.setReporterImg(reporterImg);
                    reporterBean.setReporterId(reporterId);
                    reporterBean.setReporterType(reporterType);
                    reporterBean.setSummary(reporterSummary);
                    // Appends the updated bean to audioList, which play_audio requires to hold
                    // exactly one entry.
                    audioList.add(audioBean);
                    CySDKUtil.getTopic_id(AnnouncementDetailsActivity.this, docId, docUrl);


                    // A dataPics value that is null or empty is skipped. Otherwise the three
                    // arrays are sized to the entries, and each DataPics is appended to pics,
                    // which is not cleared here.
                    if (jsonObject.containsKey("dataPics")) {
                        if (jsonObject.getString("dataPics") == null || "".equals(jsonObject.getString("dataPics"))) {
                        } else {
                            JSONArray jsonArray = jsonObject.getJSONArray("dataPics");

                            picurls = new String[jsonArray.size()];
                            piccounts = new String[jsonArray.size()];
                            picnames = new String[jsonArray.size()];
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject object1 = (JSONObject) jsonArray.get(i);
                                DataPics pic = new DataPics();
                                pic.setAlt(object1.getString("alt"));
                                piccounts[i] = pic.getAlt();

                                pic.setPaging(object1.getString("paging"));
                                pic.setSrc(object1.getString("src"));
                                picurls[i] = pic.getSrc();

                                pic.setTitlePic(object1.getString("titlePic"));
                                picnames[i] = pic.getTitlePic();

                                pics.add(pic);
                            }
                            contentData.setDarapics(pics);
                        }
                    }
                    // Only this path reloads the WebView; initData leaves the already rendered
                    // page alone.
                    initViewNormal(contentData);

                    //判断收藏点赞
                    if ("Y".equals(contentData.getIsCollect())) {
                        collect.setCheckedWithoutAnimator(true);
                        collectStatus = "Y";
                    } else {
                        collect.setCheckedWithoutAnimator(false);
                        collectStatus = "N";
                    }
                    if ("Y".equals(contentData.getIsQiang())) {
                        bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0, 0));
                        zanStatus = "Y";
                        zan.setCheckedWithoutAnimator(true);
                        zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));
                    } else {
                        bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_default_icon_attr}).getColor(0, 0));
                        zanStatus = "N";
                        zan.setCheckedWithoutAnimator(false);
                        zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_top_attr}).getResourceId(0, 0));

                    }
                } else {
                    new AutoDismissDialog().showDialog(BaseActivity.width, AnnouncementDetailsActivity.this);
                }
                // The count comes from contentData's qiang whether or not this response succeeded.
                // For example, 150 shows "99+" in the bottom badge and 150 on top, while 0 hides
                // the badge and shows "0".
                mCount = Integer.parseInt(contentData.getQiang());
                if (mCount > 0) {
                    bottomZan_num.setVisibility(View.VISIBLE);
                    if (mCount <= 99) {
                        bottomZan_num.setText(contentData.getQiang());
                    } else {
                        bottomZan_num.setText("99+");
                    }
                    zan_number_top.setText(contentData.getQiang());
                } else {
                    bottomZan_num.setVisibility(View.INVISIBLE);
                    zan_number_top.setText("0");
                }
            }

            @Override
            public void onFailure(String msg) {
                news_detail_loading.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                news_detail_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化
     */
    public void initViewNormal(ContentData contentData) {
        // Copies the parsed fields back into the activity's fields, then renders. The local
        // pubtime shadows the field, and the field is assigned explicitly on the next lines.
        content = contentData.getContent();
        title = contentData.getTitle();
        String pubtime = contentData.getPubtime();
        source = contentData.getSource();
        this.pubtime = contentData.getPubtime();
        loadWebView(content, source, pubtime, title);
    }

    /**
     * 获取评论列表
     */
    private void getCommentList() {
        // Loads page 1 of the topic with up to 30 comments. Each comment is appended to listData;
        // a failed request is ignored, leaving listData empty, and onPageFinished then hides the
        // comment section.
        sdk.loadTopic(docId, docUrl, null,
                "jingwei", 30, 1, "", "", 0, 0,
                new CyanRequestListener<TopicLoadResp>() {

                    @Override
                    public void onRequestSucceeded(TopicLoadResp resp) {
                        topic_id = resp.topic_id;
                        if (resp.comments != null) {
                            for (Comment comment : resp.comments) {
                                listData.add(getListItemData(comment));
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {

                    }
                });
    }

    /**
     * Turns one comment into the map keys the latest-comment adapter reads, with the time
     * formatted by sdf and the avatar from the commenter's passport.
     */
    private HashMap<String, Object> getListItemData(Comment cmt) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", cmt.comment_id);
        map.put("nickname", cmt.passport.nickname);
        map.put("time", sdf.format(new Date(cmt.create_time)));
        map.put("content", cmt.content);
        map.put("ip_location", cmt.ip_location);
        map.put("user_icon", cmt.passport.img_url);
        return map;
    }

    /**
     * Fast-path refresh: the same request as normalInit, but it neither touches the loader nor
     * reloads the WebView. It updates metadata, comment controls, zan and collect state, history
     * and audioList for a page already shown.
     */
    private void initData() {
        RequestParams requestParams = new RequestParams();
        if (userid != null && !"".equals(userid)) {
            requestParams.addParameter("user", userid);
        }
        requestParams.addParameter("pageIndex", "1");
        requestParams.addParameter("id", docId);
        requestParams.addParameter("pageSize", "3");
        requestParams.addParameter("platform_chinanews", "android");

        HttpClient.postWithParams(requestParams, url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if ("0".equals(object.getString("msgcode"))) {
                    if (object.containsKey("dataRlvc")) {
                        rlvcs.clear();
                        audioList.clear();
                    }
                    JSONObject jsonObject = object.getJSONObject("data");
                    if (jsonObject.containsKey("pubtime")) {
                        contentData.setPubtime(jsonObject.getString("pubtime"));
                        audioBean.setPubtime(jsonObject.getString("pubtime"));
                    }
                    shareBean.setPubtime(jsonObject.getString("pubtime"));

                    if (jsonObject.containsKey("source")) {
                        contentData.setSource(jsonObject.getString("source"));
                        audioBean.setSource(jsonObject.getString("source"));
                    }
                    if (jsonObject.containsKey("content")) {
                        contentData.setContent(jsonObject.getString("content"));
                        audioBean.setContent(jsonObject.getString("content"));
                        shareBean.setContent(jsonObject.getString("content"));
                    }
                    if (jsonObject.containsKey("contentText")) {
                        audioBean.setContentText(jsonObject.getString("contentText"));
                        shareBean.setContentText(jsonObject.getString("contentText"));
                    }
                    if (jsonObject.containsKey("id")) {
                        audioBean.setId(jsonObject.getString("id"));
                        newsId = jsonObject.getString("id");
                    }
                    if (jsonObject.containsKey("classify")) {
                        audioBean.setClassify(jsonObject.getString("classify"));
                    }

                    classify = jsonObject.getString("classify");
                    if (jsonObject.containsKey("title")) {
                        contentData.setTitle(jsonObject.getString("title"));
                        shareTitle = jsonObject.getString("title");
                        shareBean.setTitle(jsonObject.getString("title"));
                        audioBean.setTitle(jsonObject.getString("title"));
                    }
                    if (jsonObject.containsKey("long_title")) {
                        audioBean.setLong_title(jsonObject.getString("long_title"));
                    }
                    if (jsonObject.containsKey("summary")) {
                        contentData.setSummary(jsonObject.getString("summary"));
                        shareContent = jsonObject.getString("summary");
                    }
                    if (jsonObject.containsKey("isCollect")) {
                        contentData.setIsCollect(jsonObject.getString("isCollect"));
                    }
                    if (jsonObject.containsKey("isQiang")) {
                        contentData.setIsQiang(jsonObject.getString("isQiang"));
                    }
                    if (jsonObject.containsKey("qiang")) {
                        contentData.setQiang(jsonObject.getString("qiang"));
                    }
                    if (jsonObject.containsKey("keyword")) {
                        contentData.setKeyword(jsonObject.getString("keyword"));
                    }
                    if (jsonObject.containsKey("video")) {
                        contentData.setVideo(jsonObject.getString("video"));
                    }

                    shareBean.setVideo(jsonObject.getString("video"));

                    if (jsonObject.containsKey("picture")) {
                        contentData.setPicture(jsonObject.getString("picture"));
                        shareBean.setPicture(jsonObject.getString("picture"));

                    }
                    if (jsonObject.containsKey("sharePic")) {
                        shareImag = jsonObject.getString("sharePic");
                        audioBean.setSharePic(jsonObject.getString("sharePic"));
                    }
                    if (jsonObject.containsKey("shareUrl")) {
                        contentData.setShareUrl(jsonObject.getString("shareUrl"));
                        shareBean.setShareUrl(jsonObject.getString("shareUrl"));

                        shareUrl = jsonObject.getString("shareUrl");
                        audioBean.setShareUrl(jsonObject.getString("shareUrl"));
                        docUrl = shareUrl;
                    }
                    if (jsonObject.containsKey("sharePicUrl")) {
                        contentData.setSharePicUrl(jsonObject.getString("sharePicUrl"));
                    }
                    // Unlike normalInit, the comment controls change only when cmtp is present, so
                    // a response without it leaves the controls as onCreate set them.
                    if (jsonObject.containsKey("cmtp")) {
                        contentData.setCmtp(jsonObject.getString("cmtp"));
                        if (!TextUtils.isEmpty(contentData.getCmtp()) && contentData.getCmtp().equals("yes")) {

                            write_comment.setEnabled(true);
                            write_comment.setText(getString(R.string.writecomment));
                            write_comment.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mypingluntextcolor}).getColor(0, 0));
                            iv_comment_num.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.comment_icon_attr}).getResourceId(0, 0));
                            rl_more_pinglun.setOnClickListener(AnnouncementDetailsActivity.this);
                            setCommentCount();
                        } else {

                            write_comment.setEnabled(false);
                            write_comment.setText(getString(R.string.colsecomment));
                            write_comment.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.nodiscuss}).getColor(0, 0));
                            iv_comment_num.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.commment_grey}).getResourceId(0, 0));
                        }
                        if (contentData.getCmtp().equals("no")) {
                            ll_comment.setVisibility(View.GONE);
                            tv_check_more_comment.setVisibility(View.GONE);
                            listView_more.setVisibility(View.GONE);
                            dividetop.setVisibility(View.GONE);
                        }
                    }
                    if (jsonObject.containsKey("cmid")) {
                        contentData.setCmid(jsonObject.getString("cmid"));
                        // As in normalInit, docId switches to the cmid before the history insert
                        // and topic lookup below.
                        docId = contentData.getCmid();
                    }
                    if (jsonObject.containsKey("reporterImg")) {
                        reporterImg = jsonObject.getString("reporterImg");
                        audioBean.setReporterImg(reporterImg);
                    }
                    if (jsonObject.containsKey("reporterName")) {
                        reporterName = jsonObject.getString("reporterName");
                        audioBean.setReporterName(reporterName);
                    }
                    if (jsonObject.containsKey("reporterId")) {
                        reporterId = jsonObject.getString("reporterId");
                        audioBean.setReporterId(reporterId);
                    }
                    if (jsonObject.containsKey("reporterType")) {
                        reporterType = jsonObject.getString("reporterType");
                        audioBean.setReporterType(reporterType);
                    }
                    if (jsonObject.containsKey("reporterSummary")) {
                        reporterSummary = jsonObject.getString("reporterSummary");
                        audioBean.setReporterSummary(reporterSummary);
                    }
                    if (jsonObject.containsKey("ztTitle")) {
                        zt_title.setText(jsonObject.getString("ztTitle"));
                    }
                    if (jsonObject.containsKey("ztId")) {
                        zt_id = jsonObject.getString("ztId");
                    }
                    if (jsonObject.containsKey("announcement_code")) {
                        audioBean.setAnnouncement_code(jsonObject.getString("announcement_code"));
                    }
                    if (jsonObject.containsKey("announcement_name")) {
                        audioBean.setAnnouncement_name(jsonObject.getString("announcement_name"));
                    }
                    if (jsonObject.containsKey("announcement_pdf_url")) {
                        audioBean.setAnnouncement_pdf_url(jsonObject.getString("announcement_pdf_url"));
                    }
                    if (jsonObject.containsKey("announcement_pubtime")) {
                        audioBean.setAnnouncement_pubtime(jsonObject.getString("announcement_pubtime"));
                    }
                    if (jsonObject.containsKey("announcement_pdf_style")) {
                        audioBean.setAnnouncement_pdf_style(jsonObject.getString("announcement_pdf_style"));
                    }
                    if (jsonObject.containsKey("intelligent_information_style")) {
                        audioBean.setIntelligent_information_style(jsonObject.getString("intelligent_information_style"));
                    }
                    reporterBean = new ReporterBean();
                    reporterBean.setReporterName(reporterName);
                    reporterBean.setReporterImg(reporterImg);
                    reporterBean.setReporterId(reporterId);
                    reporterBean.setReporterType(reporterType);
                    reporterBean.setSummary(reporterSummary);
                    audioList.add(audioBean);
                    newsHistroyDao.insertBasic(docId, jsonObject.getString("title"), jsonObject.getString("classify"), jsonObject.getString("picture"), jsonObject.getString("pubtime"), "", jsonObject.getString("picCount"), "", jsonObject.getString("videoLength"));

                    CySDKUtil.getTopic_id(AnnouncementDetailsActivity.this, docId, docUrl);


                    if (jsonObject.containsKey("dataPics")) {
                        if (jsonObject.getString("dataPics") == null || "".equals(jsonObject.getString("dataPics"))) {

                        } else {
                            JSONArray jsonArray = jsonObject.getJSONArray("dataPics");
                            picurls = new String[jsonArray.size()];
                            piccounts = new String[jsonArray.size()];
                            picnames = new String[jsonArray.size()];
                            for (int pi = 0; pi < jsonArray.size(); pi++) {
                                JSONObject object1 = (JSONObject) jsonArray.get(pi);
                                DataPics pic = new DataPics();
                                pic.setAlt(object1.getString("alt"));
                                piccounts[pi] = pic.getAlt();
                                pic.setPaging(object1.getString("paging"));
                                pic.setSrc(object1.getString("src"));
                                picurls[pi] = pic.getSrc();
                                pic.setTitlePic(object1.getString("titlePic"));
                                picnames[pi] = pic.getTitlePic();
                                pics.add(pic);
                            }
                            contentData.setDarapics(pics);
                        }
                    }

                    //判断收藏点赞
                    if ("Y".equals(contentData.getIsCollect())) {
                        collect.setCheckedWithoutAnimator(true);
                        collectStatus = "Y";
                    } else {
                        collect.setCheckedWithoutAnimator(false);
                        collectStatus = "N";
                    }
                    if ("Y".equals(contentData.getIsQiang())) {
                        bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0, 0));
                        zanStatus = "Y";
                        zan.setCheckedWithoutAnimator(true);
                        zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));
                    } else {
                        bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_default_icon_attr}).getColor(0, 0));
                        zanStatus = "N";
                        zan.setCheckedWithoutAnimator(false);
                        zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_top_attr}).getResourceId(0, 0));
                    }
                } else {
                    new AutoDismissDialog().showDialog(BaseActivity.width, AnnouncementDetailsActivity.this);
                }

                // The same count display as normalInit, except that the top counter shows mCount
                // rather than the raw qiang string.
                mCount = Integer.parseInt(contentData.getQiang());
                if (mCount > 0) {
                    bottomZan_num.setVisibility(View.VISIBLE);
                    if (mCount <= 99) {
                        bottomZan_num.setText(contentData.getQiang());
                    } else {
                        bottomZan_num.setText("99+");
                    }
                    zan_number_top.setText("" + mCount);
                } else {
                    bottomZan_num.setVisibility(View.INVISIBLE);
                    zan_number_top.setText("0");
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed request shows a network-error toast; the page rendered from the bean
                // stays as it is.
                Log.e("test", "erroe--------------------");
                Toast.makeText(AnnouncementDetailsActivity.this, "网络连接异常，请检查网络设置", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Renders the content already in hand, then calls initData so metadata, counters and comment
     * state catch up asynchronously.
     */
    public void fastInit(String content, String source, String pubtime, String title) {
        //webview处理字体，图片，背景
        loadWebView(content, source, pubtime, title);
        initData();
    }

    /**
     * HTML assembled from the template, shared by loadWebView and changeTheme.
     */
    private String str;

    /**
     * HTML-escapes plain text before it goes into the template, so "A&B" becomes "A&amp;B"; null
     * stays null. Content is not escaped because it is already HTML.
     */
    private static String encodeText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Skips all work if the WebView was destroyed. Video tags get full width and a hidden display,
     * and https poster links become http. Network images stay blocked until the 100 ms callback
     * after onPageFinished unblocks them.
     */
    private void loadWebView(String content, String source, String pubtime, String title) {
        if (webView != null) {
            content = content.replaceAll("<video", "<video width=100% display=\"none\"");
            content = content.replaceAll("poster=\"https", "poster=\"http");
            title = encodeText(title);
            source = encodeText(source);
            pubtime = encodeText(pubtime);

            webSettings = webView.getSettings();
            webSettings.setSupportZoom(true);
            webSettings.setBlockNetworkImage(true);
            webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
            // Applies the saved zoom and resets the WebView to wrap its content before the new
            // page loads.
            setTextSize();
            content.replaceAll(".jpg/", ".jpg");

            // The no-reporter templates are chosen only when there is neither a reporter id nor an
            // announcement style; night mode picks the dark variant of either template.
            if (TextUtils.isEmpty(reporterId) && TextUtils.isEmpty(announcementStyle)) {
                if (AppApplication.getApp().isNightMode()) {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNoReporterNight.html");
                } else {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNoReporter.html");
                }
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNight.html");
                } else {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedView.html");
                }
            }

            // A missing, empty or literal "null" content still clears its placeholder, so the page
            // never shows the raw marker.
            if (content != null && !"".equals(content) && !"null".equals(content)) {
                str = str.replace("#CONTENT#", content);
            } else {
                str = str.replace("#CONTENT#", "");
            }
            if (title != null && !"".equals(content) && !"null".equals(content)) {
                str = str.replace("#TITLE#", title);
            } else {
                str = str.replaceAll("#TITLE#", "");
            }
            // The " | " separator appears only when both source and time are present. Source "X"
            // with an empty time yields just "X", and an empty source leaves only the time.
            if (source != null && !"".equals(source) && !"null".equals(source)) {
                if (pubtime != null && !"".equals(pubtime) && !"null".equals(pubtime)) {
                    str = str.replace("#SOURCE#", source);
                    str = str.replace("#SHUXIAN#", " | ");
                    str = str.replace("#TIME#", pubtime);
                } else {
                    str = str.replace("#SOURCE#", source);
                    str = str.replace("#SHUXIAN#", "");
                    str = str.replaceAll("#TIME#", "");
                }
            } else {
                if (pubtime != null && !"".equals(pubtime) && !"null".equals(pubtime)) {
                    str = str.replace("#SHUXIAN#", "");
                    str = str.replace("#TIME#", pubtime);
                } else {
                    str = str.replace("#SHUXIAN#", "");
                    str = str.replaceAll("#TIME#", "");
                }
                str = str.replaceAll("#SOURCE#", "");
            }
            webView.getSettings().setJavaScriptEnabled(true);
            // A null base URL means the page's relative links resolve to nothing; the content must
            // carry absolute image and video URLs.
            webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);


            // 添加js交互接口类，并起别名 imagelistner
            webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
            // A fresh client is set on every load, so onPageFinished runs its injections again
            // after each theme change.
            webView.setWebViewClient(new MyWebViewClient());
            Log.i("test", "simpleCalHeight===" + simpleCalHeight);
        }

    }

    /**
     * Builds the settings popup: a share row, the night-mode switch and the text-size slider. It
     * is built only while popWnd is null, which happens on first open and after each dismiss.
     */
    private void ShowSelectPicDialog() {
        mView = getLayoutInflater().inflate(R.layout.popupwindow_news_details, null);
        lefttop_recyclerview = (RecyclerView) mView.findViewById(R.id.lefttop_recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lefttop_recyclerview.setLayoutManager(mLayoutManager);
        umengShareAdapter = new UmengShareAdapter(this);
        lefttop_recyclerview.setAdapter(umengShareAdapter);
        umengShareAdapter.setOnItemClickListener(new UmengShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (popWnd != null && popWnd.isShowing()) {
                    popWnd.dismiss();
                }
                // Falls back to a fixed logo when the response gave no share picture.
                if (shareImag == null || "".equals(shareImag)) {
                    shareImag = "http://news.example/api/resource/img/logo180x180.png";
                }
                uShare.initShareParam(docId, "3", shareTitle, AppConstant.ZWSHARE, shareImag, shareUrl);
                // Positions follow the adapter's order: 0 requests storage permission and then
                // opens the share-picture popup, 1 to 5 are social targets, and 6 copies shareUrl
                // when one is present.
                switch (position) {
                    case 0:
                        PermissionManager.getInstance().requestPermissions(AnnouncementDetailsActivity.this,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                                permissionsResult);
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
                        if (!TextUtils.isEmpty(shareUrl)) {
                            CopyStringUtils.clip(AnnouncementDetailsActivity.this, shareUrl);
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

        // Pending collect and zan changes are sent before the theme switch. The ChangeTheme post
        // reaches other subscribers, and changeTheme restyles this screen directly.
        nightmode_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeTheme("tag"));
                if (isCollectChanged) {
                    RequestUtil.setCollectStatus(activity, userid, docId, collectStatus, classify, "3", title);
                }

                if (zanCount > 0) {
                    zan();
                }
                changeTheme();
            }
        });

        // Maps the stored size name to a slider point from 0 to 4; an unknown name leaves the
        // slider at its default.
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
        // Each choice is saved and mirrored in wordSize. The reporter overlay is removed before
        // the zoom changes, so loadReporter can add it again at the new position without a
        // duplicate.
        setTextSizeView.setOnPointResultListener(new SetTextSizeViewForNews.OnNewsTextSizeSelectListener() {
            @Override
            public void onPointSelected(int position) {
                switch (position) {
                    case 0:
                        SharePreferences.set(AnnouncementDetailsActivity.this, "wordSize", "SMALLEST");
                        wordSize = "SMALLEST";
                        break;
                    case 1:
                        SharePreferences.set(AnnouncementDetailsActivity.this, "wordSize", "SMALLER");
                        wordSize = "SMALLER";
                        break;
                    case 2:
                        SharePreferences.set(AnnouncementDetailsActivity.this, "wordSize", "NORMAL");
                        wordSize = "NORMAL";
                        break;
                    case 3:
                        SharePreferences.set(AnnouncementDetailsActivity.this, "wordSize", "LARGER");
                        wordSize = "LARGER";
                        break;
                    case 4:
                        SharePreferences.set(AnnouncementDetailsActivity.this, "wordSize", "LARGEST");
                        wordSize = "LARGEST";
                        break;
                    default:
                        SharePreferences.set(AnnouncementDetailsActivity.this, "wordSize", AppConstant.DEFAULTTEXTSIZE);
                        // Unknown positions save AppConstant.DEFAULTTEXTSIZE but set the field to
                        // "NORMAL".
                        wordSize = "NORMAL";
                        break;

                }
                if (reporterView != null) {
                    webView.removeView(reporterView);
                }
                setTextSize();
                loadReporter(reporterId, reporterImg, reporterName, reporterSummary);

            }
        });

        //传入参数,一个是view,一个是宽度，一个是高度
        popWnd = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置View框以外的地方可点击
        popWnd.setFocusable(true);
        popWnd.setOutsideTouchable(true);
        // 要为popWindow设置一个背景才有效
        popWnd.setBackgroundDrawable(new BitmapDrawable(getResources()));
        //设置动画的弹出、消失效果
        popWnd.setAnimationStyle(R.style.AnimBottom);


        // Dismissal restores full window alpha and drops popWnd, so the next tap on iv_set
        // inflates a popup in the current theme.
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setAlpha(1f);
                popWnd = null;
            }
        });
    }

    /**
     * Restyles the whole screen for the current night-mode flag. InitData refreshes state
     * asynchronously, and setTheme must come before every getTheme lookup below so they resolve
     * the new colors; the page is then rebuilt from the stored fields.
     */
    private void changeTheme() {
        InitData();

        if (application.isNightMode()) {
            setTheme(R.style.nightTheme);
        } else {
            setTheme(R.style.normalTheme);
        }

        // Resetting the adapter rebinds the comment rows so they pick up the new theme.
        listView_more.setAdapter(mAdapter2);
        if (umengShareAdapter != null) {
            umengShareAdapter.notifyDataSetChanged();
        }
        if (webView != null) {
            webSettings = webView.getSettings();
            webSettings.setSupportZoom(true);
            webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
            // Escaped copies go into locals so the fields keep their raw text for later rebuilds.
            String title = encodeText(this.title);
            String source = encodeText(this.source);
            String pubtime = encodeText(this.pubtime);
            content = content.replaceAll("<video", "<video width=100% display=\"none\"");
            content = content.replaceAll("poster=\"https", "poster=\"http");
            content.replaceAll(".jpg/", ".jpg");


            if (TextUtils.isEmpty(reporterId) && TextUtils.isEmpty(announcementStyle)) {
                if (AppApplication.getApp().isNightMode()) {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNoReporterNight.html");
                } else {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNoReporter.html");
                }
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedViewNight.html");
                } else {
                    str = FileUtils.readAssetAsString(this, "xhwDetailedView.html");
                }
            }
            if (content != null && !"".equals(content) && !"null".equals(content)) {
                str = str.replace("#CONTENT#", content);
            } else {
                str = str.replace("#CONTENT#", "");
            }
            if (title != null && !"".equals(content) && !"null".equals(content)) {
                str = str.replace("#TITLE#", title);
            } else {
                str = str.replaceAll("#TITLE#", "");
            }
            if (source != null && !"".equals(source) && !"null".equals(source)) {
                if (pubtime != null && !"".equals(pubtime) && !"null".equals(pubtime)) {
                    str = str.replace("#SOURCE#", source);
                    str = str.replace("#SHUXIAN#", " | ");
                    str = str.replace("#TIME#", pubtime);
                } else {
                    str = str.replace("#SOURCE#", source);
                    str = str.replace("#SHUXIAN#", "");
                    str = str.replaceAll("#TIME#", "");
                }
            } else {
                if (pubtime != null && !"".equals(pubtime) && !"null".equals(pubtime)) {
                    str = str.replace("#SHUXIAN#", "");
                    str = str.replace("#TIME#", pubtime);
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
        expandlayout.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.news_open}).getResourceId(0, 0));
        ll_foot.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
        dividebottom.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.news_comment_divide}).getColor(0, 0));
        scrollView.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        mainlayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        newsTitle.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.news_title}).getColor(0, 0));
        head_bar.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        lin.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        mMore_news.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        mXinwen_pull_list_tv.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        mXinwen_pull_list_tv.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor}).getColor(0, 0));
        onback.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_back_attr}).getDrawable(0));
        shared.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.share_icon_attr}).getDrawable(0));
        iv_set.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.news_setting}).getDrawable(0));
        iv_comment_num.setImageDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.comment_icon_attr}).getDrawable(0));
        write_comment.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.mypinglunback}).getDrawable(0));

        // The comment controls keep their enabled look only when cmtp is "yes".
        if (!TextUtils.isEmpty(contentData.getCmtp()) && contentData.getCmtp().equals("yes")) {
            write_comment.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mypingluntextcolor}).getColor(0, 0));
            iv_comment_num.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.comment_icon_attr}).getResourceId(0, 0));
        } else {
            write_comment.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.nodiscuss}).getColor(0, 0));
            iv_comment_num.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.commment_grey}).getResourceId(0, 0));
        }
        more_pinglun.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_default_icon_attr}).getColor(0, 0));

        zan.setDefaultIcon(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_top_attr}).getDrawable(0));
        zan.setCheckedIcon(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_solid_attr}).getDrawable(0));
        collect.setDefaultIcon(getTheme().obtainStyledAttributes(new int[]{R.attr.news_collect_default_icon_attr}).getDrawable(0));
        collect.setCheckedIcon(getTheme().obtainStyledAttributes(new int[]{R.attr.news_collect_icon_attr}).getDrawable(0));
        if (mCount > 0) {
            bottomZan_num.setVisibility(View.VISIBLE);
        } else {
            bottomZan_num.setVisibility(View.INVISIBLE);
        }

        if ("Y".equals(contentData.getIsQiang())) {
            bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0, 0));
            zanStatus = "Y";
            zan.setCheckedWithoutAnimator(true);
            zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));
        } else {
            bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_default_icon_attr}).getColor(0, 0));
            zanStatus = "N";
            zan.setCheckedWithoutAnimator(false);
            zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_top_attr}).getResourceId(0, 0));
        }
        zan_number_top.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_top_textcolor}).getColor(0, 0));
        // The popup is recolored only while it is open; a closed popup is rebuilt on the next open
        // and styles itself then.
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
        }

        share_to_textview.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_choose}).getColor(0, 0));
        zan_top_layout.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_top_bg}).getResourceId(0, 0));
        if ("Y".equals(collectStatus)) {
            collect.setCheckedWithoutAnimator(true);
        } else {
            collect.setCheckedWithoutAnimator(false);
        }

        // As in initStartView, the animated icon appears only if this doc is currently playing.
        if (docId.equals(AppApplication.AudioPlayId) && AppApplication.AudioPlayStatus) {
            Glide.with(this).load(getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_gif}).getResourceId(0, 0)).into(play_audio);
        } else
            play_audio.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
        zt_layout.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.news_belong_zt_bg}).getDrawable(0));
        news_belong.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_default_text}).getColor(0, 0));
        bond_code.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.news_howword_title}).getColor(0, 0));
        news_zt_arrow.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.news_zt_arrow}).getResourceId(0, 0));
        zt_title.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));

        // Resources.Theme.getDrawable needs API 21 or later.
        bond_code_layout.setBackground(getTheme().getDrawable(R.drawable.rounded_announcement_code));
        announcement_code.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.announcement_style_list}).getColor(0, 0));
        announcement_name.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.announcement_company_textcolor}).getColor(0, 0));

        // The switch views exist only once the settings popup has been built, hence the null
        // checks.
        if (AppApplication.getApp().isNightMode()) {
            if (nightmode_switch != null) {
                nightmode_switch.setImageResource(R.drawable.bg_switch_on);
                nightmode_switch_btn_on.setVisibility(View.VISIBLE);
                nightmode_switch_btn_off.setVisibility(View.GONE);
            }
        } else {
            if (nightmode_switch != null) {
                nightmode_switch.setImageResource(R.drawable.bg_switch_off);
                nightmode_switch_btn_on.setVisibility(View.GONE);
                nightmode_switch_btn_off.setVisibility(View.VISIBLE);
            }
        }
    }

    // reloads collect and like state after a theme switch
    private void InitData() {
        // It does not touch audioBean, audioList or the zan counters; a msgcode other than "0"
        // closes the activity.
        RequestParams requestParams = new RequestParams();
        if (!TextUtils.isEmpty(userid)) {
            requestParams.addParameter("user", userid);
        }
        requestParams.addParameter("pageIndex", "1");
        requestParams.addParameter("id", docId);
        requestParams.addParameter("pageSize", "3");
        requestParams.addParameter("platform_chinanews", "android");

        HttpClient.postWithParams(requestParams, url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if ("0".equals(object.getString("msgcode"))) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    if (jsonObject.containsKey("pubtime")) {
                        contentData.setPubtime(jsonObject.getString("pubtime"));
                    }
                    if (jsonObject.containsKey("source")) {
                        contentData.setSource(jsonObject.getString("source"));
                    }
                    if (jsonObject.containsKey("content")) {
                        contentData.setContent(jsonObject.getString("content"));
                    }
                    if (jsonObject.containsKey("title")) {
                        contentData.setTitle(jsonObject.getString("title"));
                        shareTitle = jsonObject.getString("title");
                    }
                    if (jsonObject.containsKey("summary")) {
                        contentData.setSummary(jsonObject.getString("summary"));
                        shareContent = jsonObject.getString("summary");
                    }
                    if (jsonObject.containsKey("isCollect")) {
                        contentData.setIsCollect(jsonObject.getString("isCollect"));
                    }
                    if (jsonObject.containsKey("isQiang")) {
                        contentData.setIsQiang(jsonObject.getString("isQiang"));
                    }
                    if (jsonObject.containsKey("qiang")) {
                        contentData.setQiang(jsonObject.getString("qiang"));
                    }
                    if (jsonObject.containsKey("keyword")) {
                        contentData.setKeyword(jsonObject.getString("keyword"));
                    }
                    if (jsonObject.containsKey("video")) {
                        contentData.setVideo(jsonObject.getString("video"));
                    }
                    if (jsonObject.containsKey("picture")) {
                        contentData.setPicture(jsonObject.getString("picture"));
                    }
                    if (jsonObject.containsKey("sharePic")) {
                        shareImag = jsonObject.getString("sharePic");
                    }
                    if (jsonObject.containsKey("shareUrl")) {
                        contentData.setShareUrl(jsonObject.getString("shareUrl"));
                        shareUrl = jsonObject.getString("shareUrl");
                        docUrl = shareUrl;
                    }
                    if (jsonObject.containsKey("sharePicUrl")) {
                        contentData.setSharePicUrl(jsonObject.getString("sharePicUrl"));
                    }
                    if (jsonObject.containsKey("cmtp")) {
                        contentData.setCmtp(jsonObject.getString("cmtp"));
                    }
                    if (jsonObject.containsKey("cmid")) {
                        contentData.setCmid(jsonObject.getString("cmid"));
                        // The cmid replaces docId here too, keeping it consistent with the other
                        // fetches.
                        docId = contentData.getCmid();
                    }

                    //判断收藏点赞
                    if ("Y".equals(contentData.getIsCollect())) {
                        collect.setCheckedWithoutAnimator(true);
                        collectStatus = "Y";
                    } else {
                        collect.setCheckedWithoutAnimator(false);
                        collectStatus = "N";
                    }
                    if ("Y".equals(contentData.getIsQiang())) {
                        zanStatus = "Y";
                        zan.setCheckedWithoutAnimator(true);
                        zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));
                    } else {
                        zanStatus = "N";
                        zan.setCheckedWithoutAnimator(false);
                        zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_top_attr}).getResourceId(0, 0));
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Sends the tap count stored in preferences. The record "3,42," splits into ["3","42"] (split
     * drops the trailing empty field), so 3 is sent for the current docId. A record of any other
     * shape sends nothing.
     */
    private void zan() {
        String zanRecord = (String) SharePreferences.getXinwenZanRecord(this, "");
        String[] record = zanRecord.split(",");
        if (record == null || record.length != 2) {

        } else {
            String count = record[0];
            RequestUtil.zan(userid, docId, Integer.parseInt(count), classify, this);
        }

    }

    private void setCommentCount() {
        // A count of 0 hides the badge; any other count is shown as is. Failures leave the badge
        // unchanged.
        CyanSdk.getInstance(this).getCommentCount(docId, docUrl, 0, new CyanRequestListener<TopicCountResp>() {

            @Override
            public void onRequestSucceeded(TopicCountResp resp) {
                if ("0".equals(String.valueOf(resp.count))) {
                    more_pinglun.setVisibility(View.GONE);
                } else {
                    more_pinglun.setVisibility(View.VISIBLE);
                    more_pinglun.setText(String.valueOf(resp.count));
                }

            }

            @Override
            public void onRequestFailed(CyanException e) {

            }
        });
    }

    /**
     * Dims the whole window by changing its alpha; 0.7 while the settings popup is shown, and back
     * to 1 on dismiss.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Each resume logs a view event and stops any playing list video. It refreshes the subscribe
     * icon from reporterStoreDao, since the reporter screen may have changed it, and resumes the
     * WebView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DefaultPoint.uploadNow(this, "3", "3", docId, title);
        JCVideoPlayer.releaseAllVideos();
        uid = SharePreferences.getUserId(this, "").toString();
        if (reporterStoreDao.listCache("id=?", new String[]{reporterId}).size() > 0) {
            orderReporter = true;
            if (reporterOrder != null) {
                reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
            }

        } else {
            orderReporter = false;
            if (reporterOrder != null) {
                reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
            }

        }
        if (webView != null) {
            webView.onResume();
        }
    }

    // init textsize
    @SuppressWarnings("deprecation")
    private void setTextSize() {
        // Maps wordSize to one of five AppConstant.TEXTSIZE zoom levels; an unknown name keeps the
        // current zoom. It also resets the height to WRAP_CONTENT, undoing any earlier expand or
        // resize until resize runs again.
        webSettings = webView.getSettings();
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
        LinearLayout.LayoutParams webparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        webView.setLayoutParams(webparams);
    }

    /**
     * Posted so it runs after layout, when scrollView's bottom is measured. It tells
     * PullUpToLoadMore where the upper scroll view ends and the system's touch slop, and attaches
     * the bottom listener only when canScroll is true.
     */
    public void init(final boolean canScroll) {
        mPullToRefreshView.post(new Runnable() {

            @Override
            public void run() {
                if (canScroll) {
                    scrollView.setScrollListener(new myScrollViewScrollListener());
                }
                mPullToRefreshView.position1Y = scrollView.getBottom();
                mPullToRefreshView.scaledTouchSlop = ViewConfiguration.get(AnnouncementDetailsActivity.this).getScaledTouchSlop();
            }
        });
    }

    /**
     * Keeps PullUpToLoadMore's topScrollViewIsBottom flag in step with whether the upper scroll
     * view sits at its bottom; the other callbacks do nothing.
     */
    private class myScrollViewScrollListener implements MyScrollView.ScrollStateListener {
        @Override
        public void onAtBottom() {
            mPullToRefreshView.topScrollViewIsBottom = true;
        }

        @Override
        public void onNotAtBottom() {// 非底部
            mPullToRefreshView.topScrollViewIsBottom = false;
        }

        @Override
        public void onTop() {
        }

        @Override
        public void onScrolled(int topY) {
        }

        @Override
        public void onDirectionChanged(int oritention) {
        }
    }

    /**
     * One handler for every view registered with this activity; each case below is keyed by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.click_pdf:
                // Opens PdfActivity with the announcement's PDF URL and title.
                Intent intent = new Intent(this, PdfActivity.class);
                intent.putExtra("pdfUrl",audioBean.getAnnouncement_pdf_url());
                intent.putExtra("title",audioBean.getTitle());
                startActivity(intent);
                break;
            case R.id.iv_nonet:
                // Retry checks the network again. With a connection it reruns the same fast or
                // normal split onCreate used, based on whether content is already held.
                state = NetworkUtils.getNetworkState(this);
                if (state == 0) {
                    relate_news_detail_layout.setVisibility(View.GONE);
                    ivNonet.setVisibility(View.VISIBLE);
                    ToastUtil.showToast("无网络连接,请检查网络设置");
                } else {

                    relate_news_detail_layout.setVisibility(View.VISIBLE);
                    ivNonet.setVisibility(View.GONE);
                    relate_news_detail_layout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(content)) {
                        fastInit(content, source, pubtime, title);
                    } else {
                        normalInit();
                    }

                }
                break;
            case R.id.onback:
                finish();
                break;
            case R.id.shared:
                // Sharing goes ahead only once both title and URL are known, so taps before the
                // first response do nothing. The popup's share-picture entry goes through the same
                // permission request as the share_picture button.
                if (shareImag == null || "".equals(shareImag)) {
                    shareImag = "http://news.example/api/resource/img/logo180x180.png";
                }
                if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareUrl)) {
                    uShare.initShareParam(docId, "3", shareTitle, AppConstant.ZWSHARE, shareImag, shareUrl);
                    uShare.showPopupwindow();
                    uShare.showAtLocation(relate_news_detail_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    uShare.setJumpToSharePicInterface(new UmengSharePopupwindow.JumpToSharePicInterface() {
                        @Override
                        public void jump() {
                            Log.i("test", "jump");
                            PermissionManager.getInstance().requestPermissions(AnnouncementDetailsActivity.this,
                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                                    permissionsResult);
                        }
                    });

                }

                break;
            case R.id.iv_set:
                // The popup is built on first use and after each dismiss; the window dims while it
                // is open.
                if (popWnd == null) {
                    ShowSelectPicDialog();
                }
                setAlpha(0.7f);
                popWnd.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Each tap adds one to both counters and overwrites the stored record, so the record
            // always holds this visit's total. The server count is sent later by zan(), while
            // BuBenUtils.zan reports each tap at once.
            case R.id.zan_bottom:
                zanCount++;
                mCount = mCount + 1;
                SharePreferences.setXinwenZanRecord(this, zanCount + "," + docId + ",");
                bottomZan_num.setVisibility(View.VISIBLE);
                if (mCount <= 99) {
                    bottomZan_num.setText("" + mCount);
                } else {
                    bottomZan_num.setText("99+");
                }
                zan_number_top.setText("" + mCount);
                zan.setChecked(true);
                zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));
                BuBenUtils.zan(SharePreferences.getUserIdNoDefault(this), AppApplication.deviceId, docId);
                bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0, 0));
                zanStatus = "Y";

                break;

            // Opens the full comment screen with the current docId and topic URL.
            case R.id.rl_more_comment:
                //评论
                intent = new Intent(this, XinWenPingLunActivity.class);
                intent.putExtra("id", docId);
                intent.putExtra("url", docUrl);
                intent.putExtra("title", shareTitle);
                intent.putExtra("classify", classify);
                startActivity(intent);
                break;
            // The three inline share buttons prepare the parameters with shareContent and then
            // share directly, but only once title and URL are known.
            case R.id.wechat:
                if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareUrl)) {
                    shareContent();
                    uShare.WeChatShare();
                }
                break;
            case R.id.circle:
                if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareUrl)) {
                    shareContent();
                    uShare.WeChatCircleShare();
                }
                break;
            case R.id.weibo:
                if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareUrl)) {
                    shareContent();
                    uShare.SinaWeiboShare();
                }
                break;
            // Same effect as zan_bottom, except that the bottom LikeView is set without animation.
            case R.id.zan_top:
            case R.id.zan_top_layout:
                zanCount++;
                mCount = mCount + 1;
                SharePreferences.setXinwenZanRecord(this, zanCount + "," + docId + ",");
                bottomZan_num.setVisibility(View.VISIBLE);
                if (mCount <= 99) {
                    bottomZan_num.setText("" + mCount);
                } else {
                    bottomZan_num.setText("99+");
                }
                zan_number_top.setText("" + mCount);
                zan.setCheckedWithoutAnimator(true);
                zan_top.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));
                BuBenUtils.zan(SharePreferences.getUserIdNoDefault(this), AppApplication.deviceId, docId);
                bottomZan_num.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0, 0));
                zanStatus = "Y";

                break;
            // Toggles collection locally and records "docId,state,classify,3,title" in
            // preferences. The server update waits for onPause or the night-mode toggle, and
            // isCollectChanged tracks whether the net state differs from the start.
            case R.id.collect:
                if (collect.isChecked()) {
                    collect.setCheckedWithoutAnimator(false);
                    collectStatus = "N";//未收藏
                    ToastUtil.showToast("取消收藏成功");
                    BuBenUtils.collect(SharePreferences.getUserIdNoDefault(this), AppApplication.deviceId, docId, "1");
                } else {
                    collect.setChecked(true);
                    collectStatus = "Y";
                    ToastUtil.showToast("收藏成功");
                    BuBenUtils.collect(SharePreferences.getUserIdNoDefault(this), AppApplication.deviceId, docId, "0");
                }
                SharePreferences.setCollectRecord(this, docId + "," + collectStatus + "," + classify + ",3," + title);
                if (!isCollectChanged) {
                    //第一次点击
                    isCollectChanged = true;
                } else {
                    //再次点击，状态恢复到没有点过的状态
                    isCollectChanged = false;
                }
                UserActionManager.addAction(activity, "5", "3", docId, title);
                break;
            case R.id.write_comment:
                // Reads the topic id CySDKUtil holds at this moment. The dialog's refresh callback
                // updates the comment count and logs a comment action.
                topic_id = CySDKUtil.TOPIC_ID;
                PingLunDialog pingLunDialog = new PingLunDialog(docId, shareUrl, AnnouncementDetailsActivity.this, topic_id, new PingLunDialog.PriorityListener() {
                    @Override
                    public void refreshPriority() {
                        setCommentCount();
                        UserActionManager.addAction(activity, "9", "3", docId, title);
                    }
                });
                pingLunDialog.showChangeDialog();
                pingLunDialog.popupInputMethodWindow();
                break;
            case R.id.zt_layout:

                // The topic screen opens only when a response supplied ztId.
                if(!TextUtils.isEmpty(zt_id)){
                    CySDKUtil.getTopic_id(AnnouncementDetailsActivity.this,zt_id, url);
                    Intent intent2 = new Intent(AnnouncementDetailsActivity.this, ZTDetailActivityNew2.class);
                    intent2.putExtra("id", zt_id);
                    intent2.putExtra("classify", "zt");
                    intent2.putExtra("type", "zt");
                    startActivity(intent2);
                }

                break;
            // Rapid taps are ignored. With nothing playing and no mini player, the single-entry
            // audioList becomes the global playlist at position 0. If this article is already
            // loaded, the tap toggles pause; otherwise the playlist is replaced.
            case R.id.play_audio:
                if (!audioList.isEmpty()) Log.i("test", "click====" + audioList.get(0).toString());

                // Without the main activity on the stack, a deep copy of the list is handed over
                // and playback is started here. With it, the list itself is shared and the
                // MainAudioOpen event takes over.
                if (!ActivityStack.hasMainActivity()) {
                    if (!ClickUtils.isFastClick()) {
                        AppApplication.AudioClassify = 0;
                        if (!AppApplication.AudioPlayStatus && getMiniAudio() == null) {
                            if (audioList.size() == 1) {
                                AppApplication.AudioList = ListDeepCopy.copyList(audioList);
                                AppApplication.AudioPlayPosition = 0;

                                showMiniAudio(false);
                                getMiniAudio().playAudio(0);
                                EventBus.getDefault().post(new MainAudioOpen());
                            }
                        } else {
                            if (getMiniAudio() != null) {
                                if (newsId.equals(AppApplication.AudioPlayId)) {
                                    getMiniAudio().clickPause();
                                } else {
                                    if (audioList.size() == 1) {
                                        AppApplication.AudioList = ListDeepCopy.copyList(audioList);
                                        AppApplication.AudioPlayPosition = 0;

                                        EventBus.getDefault().post(new MainAudioOpen());
                                        getMiniAudio().setPauseButton();
                                        showMiniAudio(false);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (!ClickUtils.isFastClick()) {
                        AppApplication.AudioClassify = 0;
                        if (!AppApplication.AudioPlayStatus && getMiniAudio() == null) {
                            if (audioList.size() == 1) {
                                AppApplication.AudioList = audioList;
                                AppApplication.AudioPlayPosition = 0;
                                showMiniAudio(false);
                                EventBus.getDefault().post(new MainAudioOpen());
                            }
                        } else {
                            if (getMiniAudio() != null) {
                                if (newsId.equals(AppApplication.AudioPlayId)) {
                                    getMiniAudio().clickPause();
                                } else {
                                    if (audioList.size() == 1) {
                                        AppApplication.AudioList = audioList;
                                        AppApplication.AudioPlayPosition = 0;
                                        EventBus.getDefault().post(new MainAudioOpen());
                                        getMiniAudio().setPauseButton();
                                        showMiniAudio(false);
                                    }
                                }
                            }
                        }
                    }
                }

                break;

            case R.id.share_picture:
                PermissionManager.getInstance().requestPermissions(this,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                        permissionsResult);
                break;

        }
    }

    /**
     * Fills in the fixed logo when no share picture exists, then loads the share parameters; every
     * direct share button calls it first.
     */
    private void shareContent() {
        if (shareImag == null || "".equals(shareImag)) {
            shareImag = "http://news.example/api/resource/img/logo180x180.png";
        }
        uShare.initShareParam(docId, "3", shareTitle, AppConstant.ZWSHARE, shareImag, shareUrl);
    }

    private Animation animation;


    //获取权限
    PermissionManager.PermissionCallback permissionsResult = new PermissionManager.PermissionCallback() {
        // Once storage access is granted, the announcement share-picture popup is built from
        // audioBean and shown over the whole window; setBitmap runs before it is shown.
        @Override
        public void onGranted() {
            AnnouncementPopupwindow popupwindow = new AnnouncementPopupwindow(activity, audioBean);
            popupwindow.setBitmap();
            popupwindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        }

        @Override
        public void onDenied() {
            ToastUtil.showToast(AnnouncementDetailsActivity.this, "请在系统设置中，允许示例新闻访问您的照片信息");
        }
    };

    /**
     * Results are passed to PermissionManager so the pending permissionsResult callback fires.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().handlePermissionResult(AnnouncementDetailsActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * The relaunch applies only to notification opens (isNoticeOpen 1), when the process check
     * fails or MainActivity is absent, so back does not leave the user outside the app. The slide
     * transition is set after super.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i("push", "isNoticeOpen==" + isNoticeOpen);
        if (isNoticeOpen == 1 && (!ServiceHelper.isProessRunning(getApplicationContext(), getPackageName()) || !ServiceHelper.isExsitMianActivity(AnnouncementDetailsActivity.this,MainActivity.class))) {
            Log.i("push", "lauch app");
            startActivity(getBaseContext().getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * js通信接口
     */
    public class JavascriptInterface {

        /**
         * Calls from page JavaScript arrive here, on a thread other than the UI thread.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 点击图片回调方法
         *
         * @param img 点击的图片的链接
         */

        @android.webkit.JavascriptInterface
        public void openImage(String img) {

            // Opens the gallery on the clicked image. With picurls [a, b, c] and img b, all three
            // go in with position 1. An unmatched src opens at 0, and no dataPics means nothing
            // opens.
            Log.i("test", "openImage--------------------");
            imgList = new ArrayList<String>();
            if (picurls != null && picurls.length > 0) {
                int index = 0;
                for (int p = 0; p < picurls.length; p++) {
                    if (img.equals(picurls[p])) {
                        index = p;
                    }
                    imgList.add(picurls[p]);
                }
                Intent intent = new Intent(AnnouncementDetailsActivity.this, XinWenImageShowActivity.class);
                intent.putExtra("infos", imgList);
                intent.putExtra("position", index);
                context.startActivity(intent);
            }
        }

        /**
         * Receives the page height in CSS pixels and sizes the WebView on the UI thread.
         */
        @android.webkit.JavascriptInterface
        public void resize(final float height) {


            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.i("test", "JavascriptInterface  resize----------------------");
                    // Full height is used when density is below 3 or the reader expanded. With
                    // height 1000 and density 2.75, 2750 < 3000 gives 2750 px. With density 3.5,
                    // the view is clamped to 3000 px and the expand bar appears.
                    if ((int) (height * getResources().getDisplayMetrics().density) < height * 3 || isOpenFullNews) {
                        webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
                        expandlayout.setVisibility(View.GONE);

                    } else {
                        expandlayout.setVisibility(View.VISIBLE);
                        webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * 3)));

                    }
                }
            });

        }
    }

    /**
     * Must run after the page finishes loading, because it binds only the img elements present at
     * that moment.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "var objs2 = document.getElementsByTagName(\"a\"); " +
                "for(var i=0;i<objs.length;i++)  " + "{    objs[i].onclick=function()      " + "{          " + "window.imagelistner.openImage(this.src);  " + "    }  " + "}" + "})()");

    }


    /**
     * Calls videoClick, which the HTML template defines.
     */
    private void addVideoClickListner() {
        webView.loadUrl("javascript:videoClick()");
    }

    /**
     * Lets every link leave the WebView through HyperlinkManager, and drives the steps that must
     * wait for the page to finish.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Returning true stops the WebView from navigating itself, so the article page always
         * stays loaded.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            new HyperlinkManager().newsIntent(AnnouncementDetailsActivity.this, url);
            return true;
        }

        /**
         * Adds the image and video hooks and passes simpleCalHeight as the content margin. After a
         * 100 ms delay it lays out the header, comments and announcement links, and unblocks
         * network images.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


            Log.i("test", "onPageFinished-------------------------------");
            addImageClickListner();
            addVideoClickListner();
            webView.loadUrl("javascript:setContentMargin(" + simpleCalHeight + ")");

            // The delay gives the page time to settle before getAdPosition is read in
            // loadReporter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // With neither a reporter name nor an announcement name, the header
                            // slot is hidden and the page reports its height at once; otherwise
                            // loadReporter reports it after placing the overlay.
                            if (TextUtils.isEmpty(reporterName) && TextUtils.isEmpty(audioBean.getAnnouncement_name())) {
                                webView.loadUrl("javascript:hideReporter()");
                                webView.loadUrl("javascript:imagelistner.resize(document.body.getBoundingClientRect().height)");
                            } else {
                                loadReporter(reporterId, reporterImg, reporterName, reporterSummary);
                            }


                        }
                    });


                    mMore_news.setVisibility(View.VISIBLE);
                    middle_share_layout.setVisibility(View.VISIBLE);
                    // The comment section is configured only while the list is still hidden, so
                    // later page loads keep what the first one set.
                    if (listView_more.getVisibility() == View.GONE) {
                        //没有评论显示
                        if (listData == null || listData.size() == 0) {
                            ll_comment.setVisibility(View.GONE);
                            listView_more.setVisibility(View.GONE);
                            tv_check_more_comment.setVisibility(View.GONE);
                            dividetop.setVisibility(View.GONE);
                        } else {
                            ll_comment.setVisibility(View.VISIBLE);
                            listView_more.setVisibility(View.VISIBLE);
                            // More than three loaded comments also show the "check more" link and
                            // divider.
                            if (listData.size() > 3) {
                                tv_check_more_comment.setVisibility(View.VISIBLE);
                                dividetop.setVisibility(View.VISIBLE);

                            } else {
                                tv_check_more_comment.setVisibility(View.GONE);
                                dividetop.setVisibility(View.GONE);
                            }
                            mAdapter2 = new XinWenLatestCommentAdapter(AnnouncementDetailsActivity.this, listData);
                            listView_more.setAdapter(mAdapter2);
                            pinglun_layout.setVisibility(View.VISIBLE);

                        }
                        // cmtp "no" overrides the branch above and hides the section in every
                        // case.
                        if (!TextUtils.isEmpty(contentData.getCmtp()) && contentData.getCmtp().equals("no")) {
                            ll_comment.setVisibility(View.GONE);
                            listView_more.setVisibility(View.GONE);
                            tv_check_more_comment.setVisibility(View.GONE);
                            dividetop.setVisibility(View.GONE);
                        }
                    }

                    tv_check_more_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AnnouncementDetailsActivity.this, XinWenPingLunActivity.class);
                            intent.putExtra("id", docId);
                            intent.putExtra("url", docUrl);
                            intent.putExtra("title", shareTitle);
                            intent.putExtra("classify", classify);
                            startActivity(intent);
                        }
                    });
                    // Images were blocked in loadWebView until this point, so text appears first.
                    webSettings.setBlockNetworkImage(false);

                    if (!TextUtils.isEmpty(zt_title.getText().toString())) {
                        zt_layout.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(audioBean.getAnnouncement_pdf_url())) {
                        click_pdf.setVisibility(View.VISIBLE);
                    }else {
                        click_pdf.setVisibility(View.GONE);
                    }

                    // The company row appears only when both code and name are known; both labels
                    // open the same company screen.
                    if(!TextUtils.isEmpty(audioBean.getAnnouncement_code())&&!TextUtils.isEmpty(audioBean.getAnnouncement_name())){
                        announcement_code_layout.setVisibility(View.VISIBLE);
                        announcement_code.setText(audioBean.getAnnouncement_code());
                        announcement_name.setText(" | "+audioBean.getAnnouncement_name());
                        announcement_code.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, AnnouncementCompany.class);
                                intent.putExtra("companyCode", audioBean.getAnnouncement_code());
                                intent.putExtra("companyName", audioBean.getAnnouncement_name());
                                intent.putExtra("companyShareUrl", audioBean.getShareUrl());
                                activity.startActivity(intent);
                            }
                        });

                        announcement_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, AnnouncementCompany.class);
                                intent.putExtra("companyCode", audioBean.getAnnouncement_code());
                                intent.putExtra("companyName", audioBean.getAnnouncement_name());
                                intent.putExtra("companyShareUrl", audioBean.getShareUrl());
                                activity.startActivity(intent);
                            }
                        });
                    }
                }
            }, 100);

            // The body background is set directly so the page matches the theme regardless of the
            // template's own CSS.
            if (application.isNightMode()) {
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('body')[0].style.background='#3e3e3e'" + "})()");
            } else {
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('body')[0].style.background='#ffffff'" + "})()");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Overlays a native header on the WebView. bitmap is the reporter image URL and style the
     * summary text. With no announcement style and no reporter id, the page just hides its header
     * slot.
     */
    public void loadReporter(String id, String bitmap, String name, String style) {
        if (TextUtils.isEmpty(audioBean.getAnnouncement_pdf_style()) && TextUtils.isEmpty(audioBean.getIntelligent_information_style()) && TextUtils.isEmpty(id)) {
            Log.i("test", "hideReporter------------------------------------------");
            webView.loadUrl("javascript:hideReporter()");
        } else {
            reporterView = View.inflate(this, R.layout.news_details_reporter, null);
            RelativeLayout announcementlayout = (RelativeLayout) reporterView.findViewById(R.id.announcementlayout);
            RelativeLayout reporterlayout = (RelativeLayout) reporterView.findViewById(R.id.reporterlayout);

            // Each visible block adds 50 to topHeight, matching the 50-per-block rule behind
            // simpleCalHeight.
            int topHeight = 0;
            Log.i("test", "loadReporter0");
            if (TextUtils.isEmpty(audioBean.getAnnouncement_pdf_style()) && TextUtils.isEmpty(audioBean.getIntelligent_information_style())) {
                announcementlayout.setVisibility(View.GONE);
            } else {
                Log.i("test", "loadReporter1");
                announcementlayout.setVisibility(View.VISIBLE);
                topHeight += 50;
                announcement_style = (TextView) reporterView.findViewById(R.id.announcement_style);
                announcement_style.setText(TextUtils.isEmpty(audioBean.getAnnouncement_pdf_style()) ? audioBean.getIntelligent_information_style() : audioBean.getAnnouncement_pdf_style());
            }
            if (!TextUtils.isEmpty(id)) {
                Log.i("test", "loadReporter2");
                reporterlayout.setVisibility(View.VISIBLE);
                topHeight += 50;
                CircularImage report = (CircularImage) reporterView.findViewById(R.id.reporterPic);

                // Glide loads the reporter picture with its transformed result cached on disk;
                // with no URL, the theme's placeholder is shown.
                if (!TextUtils.isEmpty(bitmap)) {
                    Log.i("test", "loadReporter3=" + bitmap);
                    Glide.with(this).load(bitmap).diskCacheStrategy(DiskCacheStrategy.RESULT).into(report);
                } else {
                    report.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getResourceId(0, 0));
                }

                reporterOrder = (ImageView) reporterView.findViewById(R.id.order);
                // The subscribe icon starts from whether this id is already stored in
                // reporterStoreDao.
                if (reporterStoreDao.listCache("id=?", new String[]{id}).size() > 0) {
                    orderReporter = true;
                    reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
                } else {
                    orderReporter = false;
                    reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
                }
                TextView reporterName = (TextView) reporterView.findViewById(R.id.reporterName);
                reporterName.setText(name);

                TextView reporterStyle = (TextView) reporterView.findViewById(R.id.reporterStyle);
                reporterStyle.setText(style);

                reporterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AnnouncementDetailsActivity.this, ReporterDetailActivity.class);
                        intent.putExtra("reporterId", id);
                        startActivity(intent);
                    }
                });
                // Unsubscribing deletes by the reporterId field, and subscribing stores
                // reporterBean, so both depend on the latest response's reporter data.
                reporterOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderReporter) {
                            reporterStoreDao.deleteCache("id=?", new String[]{reporterId});
                            ToastUtil.showToast("已取消");
                            orderReporter = false;
                            reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
                        } else {
                            ToastUtil.showToast("订阅成功");
                            reporterStoreDao.addCache(reporterBean);
                            orderReporter = true;
                            reporterOrder.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
                        }
                    }
                });
            } else {
                reporterlayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(audioBean.getAnnouncement_pdf_style()) || !TextUtils.isEmpty(audioBean.getIntelligent_information_style()) || !TextUtils.isEmpty(id)) {
                int finalTopHeight = topHeight;
                // getAdPosition returns the slot's top in CSS pixels as a string. A value of "120"
                // places the overlay 120 dp down, and with both blocks contentMarginTop becomes
                // 220, which is only logged. The overlay is added before the page is asked to
                // resize.
                webView.evaluateJavascript("javaScript:getAdPosition()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                        Log.i("test:", "getAdPosition==" + value);
                        reporterView.setTranslationY(SmartUtil.dp2px(Float.parseFloat(value)));
                        webView.addView(reporterView);

                        int contentMarginTop = Integer.valueOf(value) + finalTopHeight;
                        Log.i("test:", "contentMarginTop==" + contentMarginTop);
                        webView.loadUrl("javascript:imagelistner.resize(document.body.getBoundingClientRect().height)");
                    }
                });
            }
        }
    }

    /**
     * Share results arriving through activity results are passed to UMShareAPI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Leaving the screen logs a view-end action and sends a changed collect state and any zan
     * taps, then pauses the WebView.
     */
    @Override
    protected void onPause() {
        super.onPause();

        UserActionManager.addAction(activity, "4", "3", docId, title);
        if (isCollectChanged) {
            RequestUtil.setCollectStatus(activity, userid, docId, collectStatus, classify, "3", title);
        }
        if (zanCount > 0) {
            zan();
        }

        if (webView != null) {
            webView.onPause();
        }
    }


    /**
     * Subscriber for three events. A ChangeTheme message "tag" restyles the screen and "textsize"
     * reapplies the zoom. Audio status 1 shows the animated icon only when this doc is playing, 2
     * resets the icon, and 3 also stops the mini player; MainAudioOpen shows the mini player.
     */
    @Subscribe
    public void onEvent(Object o) {
        if (o instanceof ChangeTheme) {
            Log.i("test", "onEvent title==" + title);
            ChangeTheme changeTheme = (ChangeTheme) o;
            if (changeTheme.getMsg().equals("tag")) {
                changeTheme();
            }
            if (changeTheme.getMsg().equals("textsize")) {
                setTextSize();
            }
        } else if (o instanceof AudioEvent) {
            AudioEvent audioEvent = (AudioEvent) o;
            if (audioEvent.getPlayStatus() == 1) {
                if (docId.equals(AppApplication.AudioPlayId)) {
                    Glide.with(this).load(getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_gif}).getResourceId(0, 0)).into(play_audio);
                } else
                    play_audio.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
            } else if (audioEvent.getPlayStatus() == 2) {
                play_audio.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));

            } else if (audioEvent.getPlayStatus() == 3) {
                play_audio.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
                getMiniAudio().setAudioStop();
            }
        } else if (o instanceof MainAudioOpen) {
            showMiniAudio(false);
        }
    }

    /**
     * After destroy, webView is set to null; the null checks in loadWebView, changeTheme, onResume
     * and onPause depend on this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Nothing is done when a share starts.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * A finished share closes the settings popup, confirms with a toast and reports the share with
     * the article summary.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
        ToastUtil.showToast("分享成功");
        BuBenUtils.share(SharePreferences.getUserIdNoDefault(this), AppApplication.deviceId, docId, shareContent);
    }

    /**
     * A failed share closes the popup, logs the platform and shows a failure toast.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
        Logger.i("onError ===" + share_media.toString());
        ToastUtil.showToast("分享失败");
    }

    /**
     * A cancelled share only closes the popup.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
    }


    /**
     * Marks and filters the given list in place and returns it. Being read is a substring test on
     * the saved id string. An ignored id is removed and i is stepped back, so with [a, b, c] and b
     * ignored, c is checked next rather than skipped.
     */
    public List<XinWenListViewBean> dealData(List<XinWenListViewBean> list) {
        for (int i = 0; i < list.size(); i++) {
            XinWenListViewBean bean = list.get(i);
            if (savedNewsIds.contains(bean.getId())) {
                bean.setIsReading(true);
            } else {
                bean.setIsReading(false);
            }
            if (IgnoreList.getData().contains(bean.getId())) {
                list.remove(i);
                i--;
            }
        }
        return list;
    }

}
