/*
 * Shows one news article in a WebView and surrounds it with a three-comment preview, related and
 * same-day news lists, a slide-out full comment panel, favorites, sharing and a comment dialog.
 * onCreate reads the entity passed as the "newsBean" extra. Ordinary articles go through
 * loadNewsDetail, whose success handler stores the news lists and comment preview, loads the page
 * and copies share and favorite metadata into fields through fillEntityFields. URLs containing
 * "special" are loaded directly, with sharing, the bottom bar and the sliding menu disabled. When
 * a page finishes, DetailWebViewClient applies night-mode styles by script, reveals the WebView
 * and fills the news lists after a delay. The comment panel's methods share the comments list,
 * commentPage and isLastPage, and initCommentList must run before them because it creates the list
 * view and adapter they update.
 */
package com.brivetix.jingwei.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.db.FavoriteDao2;
import com.brivetix.jingwei.entity.ChannelListEntity;
import com.brivetix.jingwei.entity.CommentEntity;
import com.brivetix.jingwei.entity.NewsCommment;
import com.calbedor.bj.zxs.bean.ParamsItem;
import com.brivetix.jingwei.entity.RelateNews;
import com.brivetix.jingwei.entity.TodayNews;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.calbedor.bj.zxs.utils.RequestParamsBuilder;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.brivetix.jingwei.ui.dialog.CommentDialog;
import com.brivetix.jingwei.ui.view.ShareDialog;
import com.brivetix.jingwei.ui.view.SlidingMenu;
import com.calbedor.bj.zxs.view.EnhanceWebView;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.UMShareAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsDetailActivity extends BaseActivity {

    /**
     * Preference key read by applyTextSize from the "JINGWEICONFIG" store. Stored values 1, 2 and
     * 3 map to smaller, normal and larger WebView text; any other value leaves the WebView default
     * in place.
     */
    private static final String TEXT_SIZE_KEY = "TEXTTOKEN";
    private static final String TAG = "NewsDetailActivity";
    private ParamsItem requestParams;
    private RequestParams request;
    private static final String NEWS_DETAIL_URL = "http://api.example/apiv2/getNewsDetail";
    private static final String SUBMIT_COMMENT_URL = "http://api.example/api/submitComment";
    private String htmlUrl;
    private EnhanceWebView webView;
    private WebSettings webSettings;
    private ImageView commentListButton;
    private ImageView storeButton;
    private LinearLayout commentLayout;
    private String newsId;
    private String commentNum;
    NoScrollListview threeCommentList;
    NoScrollListview relatedNewsList;
    LinearLayout webviewContainer;
    ShareDialog sharePopup;
    private LinearLayout shareLayout;
    private ImageView backButton;
    NewsCommentAdapter newsCommentAdapter;
    NoScrollListview todayNewsList;

    RelateNewsAdapter relatedNewsAdapter;
    TodayNewsAdapter todayNewsAdapter;
    ScrollView scrollView;
    String pullLabel;
    private int currentPage = 1;

    private View placeholderView;
    private boolean isLoading = false;
    /**
     * When true, JsImageBridge.openImage returns without opening the image viewer, so taps on
     * article images are ignored.
     */
    protected boolean isDetailLocked = false;

    private boolean isPaused = false;
    ImageView shareButton;
    boolean isFavorite = false;
    private long timeoutMillis = 15 * 1000;
    LinearLayout commentHeader;
    LinearLayout commmentFooter;
    LinearLayout relativeNewsHeader;
    LinearLayout todayNewsHeader;
    List<NewsCommment> newsComments;
    /**
     * Replaced as a whole by loadNewsDetail when the server sends a related-search list. The
     * adapter is built from whatever list this field holds when the delayed runnable in
     * onPageFinished runs, so the list must be assigned before the page load that triggers it.
     */
    List<RelateNews> relatedNews = new ArrayList<RelateNews>();
    List<TodayNews> todayNews = new ArrayList<TodayNews>();

    /**
     * Message codes handled by messageHandler. MSG_SHOW_WEBVIEW is posted from onPageFinished to
     * make the WebView visible.
     */
    public static final int MSG_TIMEOUT = 200;
    public static final int MSG_SHOW_WEBVIEW = 201;

    /**
     * Created while the activity is constructed, so it is bound to the main looper and its cases
     * run on the UI thread, where touching views is allowed.
     */
    public Handler messageHandler = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMEOUT:
                    if (isFinishing()) {
                        return;
                    }
                    // A progress below 100 means the page has not finished loading. The
                    // half-loaded WebView is hidden and a network error toast is shown instead of
                    // leaving a partial page on screen.
                    if (webView.getProgress() < 100) {
                        hideLoading();
                        webView.setVisibility(View.INVISIBLE);
                        Toast.makeText(NewsDetailActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MSG_SHOW_WEBVIEW:
                    // The null check is needed because releaseWebView sets webView to null in
                    // onDestroy, and a message delayed by 200 ms in night mode can still arrive
                    // after that.
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }
            }

        }
    };
    private String shareUrl;
    private int textSizeLevel;
    private String channelId;
    private boolean isNightMode;
    private Timer timer;
    /**
     * Set from the server's "islastpage" field. While it is true, a pull-up in the comment panel
     * only shows a toast and sends no request. refreshComments resets it to false.
     */
    private Boolean isLastPage = false;
    private String commentStatus;
    /**
     * Backing list for CommentAdapter in the slide-out panel. The refresh handlers,
     * refreshComments and appendComments all change this same instance, so each adapter built by
     * initCommentList sees every change after notifyDataSetChanged.
     */
    private List<CommentEntity> comments = new ArrayList<CommentEntity>();
    private CommentAdapter commentAdapter;
    private String status;
    /**
     * Page number of the most recently requested comment page. Pull-down and refreshComments reset
     * it to 1, pull-up raises it by one, and a failed pull-up lowers it again so that the next
     * pull asks for the same page.
     */
    private int commentPage = 1;
    private PullToRefreshListView commentListView;
    /**
     * Formatted time of the last successful comment fetch. It is appended to the pull-down label,
     * and it is empty until the first fetch succeeds.
     */
    private String lastUpdateTime = "";

    /**
     * The article that is shown. It starts as the "newsBean" intent extra and is replaced by the
     * server's entity in fillEntityFields, so code that runs before the detail response uses the
     * values passed in.
     */
    private ChannelListEntity newsEntity;
    private TextView noContentView;
    private LinearLayout bottomLayout;
    CommentDialog.CommentSubmitListener commentListener;
    CommentDialog commentDialog;
    private TextView commentInput;
    private FragmentManager fragmentManager;
    SlidingMenu slidingMenu;
    private ImageView commentBackButton;
    private ImageView hasCommentIcon;
    private RelativeLayout settingLayout;
    private String channelImgUrl;

    private String pubdate;

    /**
     * The "newsBean" extra must be present: toString and getToUrl are called on it directly. Views
     * are looked up first because setupWebSettings uses webSettings, which initViews assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        newsEntity = (ChannelListEntity) getIntent().getSerializableExtra("newsBean");
        Log.e("newsBean", "newsBean=" + newsEntity.toString());
        initViews();
        setupWebSettings();
        // Pages whose URL contains "special" keep the WebView's default text size. All other pages
        // get the size saved in preferences.
        if (!newsEntity.getToUrl().contains("special")) {
            applyTextSize();
        }

        // Without a network the WebView stays hidden and a toast is shown, but the request and
        // page load below still go ahead.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            webView.setVisibility(View.INVISIBLE);
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        }
        // The app-specific URL is preferred when present. That choice only decides whether the
        // page is "special"; the normal path still sends the plain toUrl to loadNewsDetail.
        String detailUrl = TextUtils.isEmpty(newsEntity.getApp_toUrl()) ? newsEntity.getToUrl() : newsEntity.getApp_toUrl();

        if (!detailUrl.contains("special")) {
            loadNewsDetail(newsEntity.getToUrl(),true);
        } else {
            // Special pages skip the detail request entirely. Their URL is loaded straight into
            // the WebView, and the share button, bottom bar and comment panel are turned off.
            // onPageStarted repeats the same changes for special URLs reached later by navigation.
            shareButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            slidingMenu.lock();
            showLoading();
            webView.loadUrl(TextUtils.isEmpty(newsEntity.getApp_toUrl()) ? newsEntity.getToUrl()
                    : newsEntity.getApp_toUrl());
        }

    }


    /**
     * Copies the fetched entity's metadata into fields used by sharing, favorites and the comment
     * requests. Optional values such as shortContent, channelImgUrl, newsId and commentNum are
     * overwritten only when non-empty, so earlier values survive an empty field. shortTitle is
     * always overwritten.
     */
    public void fillEntityFields(ChannelListEntity channelListEntity) {
        newsEntity = channelListEntity;
        // Without pictures, htmlUrl becomes the no-image URL. With pictures, the app URL is
        // preferred over toUrl and written back into toUrl, so later favorite inserts and deletes
        // keyed on getToUrl use that chosen address.
        if (!channelListEntity.isHas_pic()) {
            htmlUrl = channelListEntity.getNoimgUrl();
        } else {
            htmlUrl = TextUtils.isEmpty(channelListEntity.getApp_toUrl()) ? channelListEntity
                    .getToUrl() : channelListEntity.getApp_toUrl();

            channelListEntity.setToUrl(htmlUrl);
        }

        if (!TextUtils.isEmpty(channelListEntity.getShortContent())) {
            shortContent = channelListEntity
                    .getShortContent();
        }

        shortTitle = channelListEntity.getShort_title();
        // The channel image wins over the app image. If both are empty, channelImgUrl keeps its
        // earlier value.
        if (!TextUtils.isEmpty(channelListEntity.getChannelImgUrl())) {
            channelImgUrl = channelListEntity.getChannelImgUrl();
        } else if (!TextUtils.isEmpty(channelListEntity.getAppImg())) {
            channelImgUrl = channelListEntity.getAppImg();
        }
        pubdate = channelListEntity.getPubdate();
        if (!TextUtils.isEmpty(channelListEntity.getId())) {
            newsId = channelListEntity.getId();
        }
        if (!TextUtils.isEmpty(channelListEntity.getCommentNum())) {
            commentNum = channelListEntity.getCommentNum();
        }
    }

    /**
     * Looks up every view, wires the click, touch and slide listeners, attaches the WebView
     * clients and the "imagelistner" JavaScript bridge, and prepares the comment dialog. It
     * finishes by checking the favorite state, so storeButton must be assigned before
     * checkFavorite runs.
     */
    private void initViews() {

        scrollView = (ScrollView) findViewById(R.id.scrollview);
        relativeNewsHeader = (LinearLayout) findViewById(R.id.relativenewsheader);
        commentHeader = (LinearLayout) findViewById(R.id.commentheader);
        commmentFooter = (LinearLayout) findViewById(R.id.commmentfooter);
        todayNewsHeader = (LinearLayout) findViewById(R.id.todaynewsheader);
        threeCommentList = (NoScrollListview) findViewById(R.id.threeCommentList);
        relatedNewsList = (NoScrollListview) findViewById(R.id.relatedNewsList);
        todayNewsList = (NoScrollListview) findViewById(R.id.todayNewsList);
        webviewContainer = (LinearLayout) findViewById(R.id.webviewContainer);
        settingLayout = (RelativeLayout) findViewById(R.id.setting);
        slidingMenu = (SlidingMenu) findViewById(R.id.slidingmenu);
        // Each time the comment panel starts sliding open, the shared list is cleared and page 1
        // is fetched again, because refreshComments only appends.
        slidingMenu.setSlideListener(new SlidingMenu.SlideListener() {
            @Override
            public void onSlideStarted() {
                comments.clear();
                initCommentList();
                refreshComments();
            }

        });
        // The footer is shown only when the article has more than three comments. Clicking it
        // loads the full list and opens the panel without clearing comments first.
        commmentFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCommentList();
                refreshComments();
                slidingMenu.openMenu();
            }
        });

        // Related and same-day items open a new instance of this activity with an entity that
        // carries only the item's URL, so that instance gets its other fields from its own detail
        // request.
        relatedNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RelateNews relateNewsEntity = relatedNews.get(position);
                ChannelListEntity entity = new ChannelListEntity();
                entity.setToUrl(relateNewsEntity.getUrl());
                Intent intentDetail = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                intentDetail.putExtra("newsBean", entity);
                startActivity(intentDetail);
            }
        });

        todayNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TodayNews relateNewsEntity = todayNews.get(position);
                ChannelListEntity entity = new ChannelListEntity();
                entity.setToUrl(relateNewsEntity.getUrl());
                Intent intentDetail = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                intentDetail.putExtra("newsBean", entity);
                startActivity(intentDetail);

            }
        });

        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(new ButtonClickListener());
        bottomLayout = (LinearLayout) findViewById(R.id.bottomlayout);
        hasCommentIcon = (ImageView) findViewById(R.id.hasCommentIcon);
        commentLayout = (LinearLayout) findViewById(R.id.comment);
        commentListButton = (ImageView) findViewById(R.id.commentList);
        storeButton = (ImageView) findViewById(R.id.store);
        commentLayout.setOnClickListener(new ButtonClickListener());
        commentListButton.setOnClickListener(new ButtonClickListener());
        storeButton.setOnClickListener(new ButtonClickListener());

        shareLayout = (LinearLayout) findViewById(R.id.shareButton);
        webView = (EnhanceWebView) findViewById(R.id.myWebView);
        webView.setVisibility(View.INVISIBLE);

        backButton = (ImageView) findViewById(R.id.backButton_Day);
        webView.setWebChromeClient(new DetailChromeClient());
        webView.setWebViewClient(new DetailWebViewClient());
        // 添加js监听
        webView.addJavascriptInterface(new JsImageBridge(), "imagelistner");
        // Any touch on the page closes an open share popup. Returning false lets the WebView still
        // handle the touch for scrolling and clicks.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                    sharePopup = null;
                }
                return false;
            }
        });
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                    sharePopup = null;
                }
            }
        });

        webSettings = webView.getSettings();
        backButton.setOnClickListener(new ButtonClickListener());

        /**
         * 评论
         */
        commentInput = (TextView) findViewById(R.id.commentEdit);
        // The dialog passes the typed text back here, and submitComment posts it for the current
        // newsId.
        commentListener = new CommentDialog.CommentSubmitListener() {
            @Override
            public void onSubmit(String content) {
                submitComment(content);
            }
        };
        commentDialog = new CommentDialog();
        commentDialog.setCommentSubmitListener(commentListener);
        fragmentManager = getFragmentManager();
        commentInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Commenting is blocked only when the entity's isComment value is exactly "no". An
                // empty or missing value opens the dialog.
                if (!TextUtils.isEmpty(newsEntity.getIsComment()) && newsEntity.getIsComment().equals("no")) {
                    Toast.makeText(NewsDetailActivity.this, "本篇文章禁止评论", Toast.LENGTH_SHORT).show();
                } else {
                    commentDialog.show(fragmentManager, "commentDialog");
                }
            }
        });
        // Scans each stored favorite and compares its toUrl with the current article's toUrl.
        checkFavorite();

    }

    /**
     * A match sets isFavorite and swaps in the red-heart themed icon. The check uses the intent's
     * entity, before fillEntityFields may rewrite toUrl.
     */
    private void checkFavorite() {
        FavoriteDao2 favoriteDao = new FavoriteDao2(this);
        for (int i = 0; i < favoriteDao.query(null, null).size(); i++) {
            String htmlurl = favoriteDao.query(null, null).get(i).getToUrl();
            if (newsEntity.getToUrl().equals(htmlurl)) {
                isFavorite = true;
                Drawable historyStore = getTheme().obtainStyledAttributes(new int[]{R.attr.live_store_heart_red}).getDrawable(0);
                storeButton.setImageDrawable(historyStore);
            }
        }
    }

    /**
     * Loads the app URL when present, otherwise toUrl. htmlUrl is only logged.
     */
    private void loadWebContent() {
        Log.e("newsBean", "initWebContent");
        Log.e("newsBean", "htmlUrl=" + htmlUrl);
        webView.loadUrl(TextUtils.isEmpty(newsEntity.getApp_toUrl()) ? newsEntity.getToUrl()
                : newsEntity.getApp_toUrl());
    }

    /**
     * Turns on JavaScript, which the night-theme and image-bridge scripts rely on, plus wide
     * viewport, zoom and DOM storage.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setupWebSettings() {

        webSettings.setJavaScriptEnabled(true); // js可用
        webSettings.setLoadWithOverviewMode(true); // 缩放使适合屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        // Before KitKat, automatic image loading starts off and onPageFinished turns it on, so
        // text is laid out before images are fetched. From KitKat on, images load from the start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    /**
     * The stored level is read again for each comparison. Because only levels 1 to 3 are matched,
     * an unset preference changes nothing.
     */
    public void applyTextSize() {
        if (PreferenceUtil.getInt(this, "JINGWEICONFIG", TEXT_SIZE_KEY) == 1) {
            webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        } else if (PreferenceUtil.getInt(this, "JINGWEICONFIG", TEXT_SIZE_KEY) == 2) {
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else if (PreferenceUtil.getInt(this, "JINGWEICONFIG", TEXT_SIZE_KEY) == 3) {
            webSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }

    /**
     * Injects a script that collects each img element whose parent is not an anchor, or whose
     * parent anchor's href contains "jpg" or "png". It neutralises each parent's href and gathers
     * the collected sources into an array. A click handler on each collected image passes its src,
     * the array and an index to window.imagelistner.openImage.
     */
    private void injectImageClickScript() {
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "var objAry = new Array();"
                + "var j = 0;"
                + "for(var i=0;i<objs.length;i++){"
                + "var par = objs[i].parentNode;"
                + "par.setAttribute('href','javascript:void(0)');"
                + "if((par.tagName=='a' && (par.href.indexOf('jpg')>-1 || par.href.indexOf('png')>-1))||par.tagName!='a'){"
                + "objAry[j]=objs[i];"
                + "j++;}"
                + "}"
                + "var images=new Array();"
                + "for(var i=0;i<objAry.length;i++){"
                + "images[i]=objAry[i].src;"
                + "}"
                + "for(var i=0;i<objAry.length;i++)"
                + "{" +
                "objAry[i].onclick=function(" +
                "){" +
                "window.imagelistner.openImage(this.src,images,i);  }  }})()");
    }

    public class JsImageBridge {
        /**
         * Opens ShowWebImageActivity with the whole source array under "images". The clicked src
         * and position are not forwarded.
         */
        @JavascriptInterface
        public void openImage(String img, String[] images, int position) {
            if (isDetailLocked) {
                return;
            }
            final Intent intent = new Intent();
            intent.putExtra("images", images);
            intent.setClass(NewsDetailActivity.this, ShowWebImageActivity.class);
            startActivity(intent);
        }

        /**
         * The height arrives in CSS pixels and is scaled by screen density inside a runOnUiThread
         * block, because layout changes must happen on the UI thread. For example, 500 at density
         * 2.0 gives a WebView 1000 pixels tall and as wide as the screen.
         */
        @JavascriptInterface
        public void resize(final float height) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources()
                            .getDisplayMetrics().density)));
                }
            });
        }
    }

    /**
     * One instance per button, and each checks which view was clicked. The share branch is
     * separate from the if/else chain, so the share button also falls into the else branch, where
     * none of its checks match.
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View button) {
            if (button == shareButton) {
                // Toggles the share popup. With no popup, or a popup that exists but is hidden, a
                // new one is created and shown at the bottom. A showing popup is dismissed and
                // dropped.
                if (sharePopup == null) {
                    sharePopup = new ShareDialog(NewsDetailActivity.this, 0, newsEntity);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                    sharePopup = null;
                } else {
                    sharePopup = new ShareDialog(NewsDetailActivity.this, 0, newsEntity);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }

            // Back walks the WebView's history first and finishes the activity only when there is
            // no earlier page.
            if (button == backButton) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                if (button == commentListButton) {
                    initCommentList();
                    refreshComments();
                    slidingMenu.openMenu();
                }
                if (button == storeButton) {

                    FavoriteDao2 favoriteDao = new FavoriteDao2(NewsDetailActivity.this);
                    // Adding saves a fresh entity built from the cached toUrl, pubdate, channel
                    // image, title, summary and id. The icon changes before the insert, and
                    // isFavorite flips only when the DAO reports success.
                    if (!isFavorite) {
                        Drawable historyStore = getTheme().obtainStyledAttributes(new int[]{R.attr.live_store_heart_red}).getDrawable(0);
                        storeButton.setImageDrawable(historyStore);
                        ChannelListEntity channelListEntity = new ChannelListEntity();
                        channelListEntity.setToUrl(newsEntity.getToUrl());
                        channelListEntity.setPubdate(pubdate);
                        channelListEntity.setChannelImgUrl(channelImgUrl);
                        channelListEntity.setShort_title(shortTitle);
                        channelListEntity.setShortContent(shortContent);
                        channelListEntity.setId(newsId);

                        if (favoriteDao.insert(channelListEntity)) {
                            isFavorite = true;
                            Toast.makeText(NewsDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Drawable historyStore = getTheme().obtainStyledAttributes(new int[]{R.attr.icon_no_shoucang}).getDrawable(0);
                        storeButton.setImageDrawable(historyStore);

                        // Removal deletes by the htmlurl column matching the current toUrl. Again
                        // the icon changes first, and isFavorite is cleared only when the delete
                        // succeeds.
                        if (favoriteDao.delete("htmlurl= ?", new String[]{newsEntity.getToUrl()})) {
                            isFavorite = false;
                            Toast.makeText(NewsDetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows page navigation to adjust the bottom bar and sharing, style the page, reveal the
     * WebView and fill the news lists. It also sends image links and channel links to other
     * activities.
     */
    private class DetailWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("newsBean", "onPageStarted");
            // Every navigation to a "special" URL hides sharing and the bottom bar and locks the
            // panel. Other URLs bring back only the bottom bar, so a share button hidden earlier
            // stays hidden.
            if (url.contains("special")) {
                shareButton.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                slidingMenu.lock();
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            super.onPageStarted(view, url, favicon);
        }


        /**
         * Runs for every finished page, including pages reached by following links, so the night
         * theme and list filling are applied each time.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns on automatic image loading once the page is done, which covers the pre-KitKat
            // case where setupWebSettings left it off.
            if (!webSettings.getLoadsImagesAutomatically()) {
                webSettings.setLoadsImagesAutomatically(true);
            }
            applyNightTheme(url);

            hideLoading();
            Message m = new Message();
            m.what = MSG_SHOW_WEBVIEW;
            // In night mode the WebView appears 200 ms after the theme scripts have been queued.
            // Otherwise it is shown at once.
            if (AppApplication.getInstance().isNightMode()) {
                messageHandler.sendMessageDelayed(m, 200);
            } else {
                messageHandler.sendMessage(m);
            }
            // Both lists are filled one second after the page finishes. The related list always
            // gets an adapter, even when empty, while the same-day list gets one only when it has
            // items. Each header is shown only when its list is non-empty.
            relatedNewsList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    relatedNewsAdapter = new RelateNewsAdapter(relatedNews, NewsDetailActivity.this);
                    relatedNewsList.setAdapter(relatedNewsAdapter);
                    if (relatedNews != null && relatedNews.size() > 0) {
                        relativeNewsHeader.setVisibility(View.VISIBLE);
                    } else {
                        relativeNewsHeader.setVisibility(View.GONE);
                    }
                }
            }, 1000);
            todayNewsList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (todayNews != null && todayNews.size() > 0) {
                        todayNewsAdapter = new TodayNewsAdapter(todayNews, NewsDetailActivity.this);
                        todayNewsList.setAdapter(todayNewsAdapter);
                        todayNewsHeader.setVisibility(View.VISIBLE);
                    } else {
                        todayNewsHeader.setVisibility(View.GONE);
                    }
                }
            }, 1000);


        }

        /**
         * Returning true cancels the WebView's own navigation, and returning false lets it load
         * the URL normally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("newsBean", "shouldOverrideUrlLoading=" + url);
            // Any URL containing one of these image extensions, checked case by case, opens
            // ShowWebImageActivity2. Here "images" carries the single URL as a string, not an
            // array.
            if (url.contains(".JPG") || url.contains(".bmp") || url.contains(".jpg") || url.contains(".png") || url.contains(".PNG") || url.contains(".jpeg") || url.contains(".JPEG")) {
                Intent intentImage = new Intent();
                intentImage.putExtra("images", url);
                intentImage.setClass(NewsDetailActivity.this, ShowWebImageActivity2.class);
                startActivity(intentImage);
                return true;
            }
            // Channel-portal article links open a new detail activity instead of navigating in
            // place. The picture flag comes from the saved "HAS_PIC" preference.
            if (url.contains("www.portal.example/channel")) {
                ChannelListEntity entity = new ChannelListEntity();
                if (PreferenceUtil.getBoolean(NewsDetailActivity.this, "JINGWEICONFIG", "HAS_PIC")) {
                    entity.setHas_pic(true);
                } else {
                    entity.setHas_pic(false);
                }
                entity.setToUrl(url);
                Intent intentDetail = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                intentDetail.putExtra("newsBean", entity);
                startActivity(intentDetail);
                return true;
            }

            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * This overload exists only on API 23 and later. It hides the loading indicator so the
         * spinner does not stay after a failed load.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("newsBean", "onReceivedError");
            hideLoading();

        }

    }

    /**
     * Styles the page by running one javascript: URL per style change, each addressing a fixed
     * index of a tag. Each script needs that element to exist in the page, for example at least
     * four li elements on special pages. When night mode is off, only the body background is
     * reset.
     */
    public void applyNightTheme(String url) {
        if (AppApplication.getInstance().isNightMode()) {
            if (url.contains("special")) {
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('body')[0].style.webkitTextFillColor= '#aeaeae'" + "})()");
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('body')[0].style.background='#3e3e3e'" + "})()");
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('li')[3].style.borderBottomColor= '#666666'" + "})()");

            } else {
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('body')[0].style.background='#3e3e3e'" + "})()");
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('h1')[0].style.webkitTextFillColor= '#aeaeae'" + "})()");
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('header')[0].style.borderBottomColor = '#666666'" + "})()");
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('time')[1].style.webkitTextFillColor='#216fbd'" + "})()");
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('em')[0].style.webkitTextFillColor='#888888'" + "})()");
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('span')[0].style.webkitTextFillColor='#d4d4d4'" + "})()");
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('span')[0].style.background='#c42639'" + "})()");
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('article')[0].style.webkitTextFillColor='#aeaeae'" + "})()");
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('li')[0].style.webkitTextFillColor='#aeaeae'" + "})()");


            }
        } else {
                webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('body')[0].style.background='#ffffff'" + "})()");
        }
    }

    /**
     * Posts the comment for the current newsId. When the server answers, the dialog's text is
     * cleared and the dialog closed, whether or not the status is "success". A network failure
     * only shows a toast and leaves the dialog and its text as they were.
     */
    public void submitComment(String content) {
        requestParams = new ParamsItem("submitComment", "", "", "", newsId, content, "42");
        request = RequestParamsBuilder.buildParams(requestParams,
                SUBMIT_COMMENT_URL);
        HttpClient.send(request, new HttpClient.ResponseCallback() {

            @Override
            public void onFinish() {


            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(NewsDetailActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject object) {
                Log.e("test", "initSubmitCommit=========" + object.toString());
                status = JSONParse.parseObject(object, "status");
                if (status.equals("success")) {
                    Toast.makeText(NewsDetailActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NewsDetailActivity.this, "发表失败", Toast.LENGTH_SHORT).show();
                }
                commentDialog.commentInput.setText("");
                commentDialog.dismiss();
            }
        });
    }

    /**
     * Takes the page title as shortTitle only when no title is known yet, so a server-supplied
     * short title is not replaced.
     */
    private class DetailChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if (TextUtils.isEmpty(shortTitle)) {
                shortTitle = title;
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
    }

    /**
     * Passes activity results to the Umeng share SDK so that share callbacks started from
     * ShareDialog are delivered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any key, not only Back, first dismisses an open share popup and is consumed. Back then walks
     * WebView history, and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
            sharePopup = null;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Stops at the first character rejected by isValidXmlChar and returns true. An empty string
     * returns false, and a null string throws NullPointerException on length().
     */
    public static boolean containsInvalidXmlChar(String str) {
        boolean found = false;
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!isValidXmlChar(str.charAt(i))) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Accepts tab, line feed, carriage return, zero and the listed code ranges. Other control
     * characters below 0x20, for example, are rejected.
     */
    public static boolean isValidXmlChar(char c) {
        return c == 0 || c == 0x9 || c == 0xA || c == 0xD ||
                (c >= 0x20 && c <= 0xD7FF) ||
                (c >= 0xE000 && c <= 0xFFFD) ||
                (c >= 0x10000 && c <= 0x10FFFF);
    }

    /**
     * Pauses the WebView and closes a visible comment dialog, so the dialog does not remain shown
     * when the activity comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseWebView();
        if (commentDialog != null && commentDialog.isVisible()) {
            commentDialog.dismiss();
        }
    }

    private String shortContent;

    /**
     * Fetches the article's detail JSON by its URL. With inPlace true, the lists, comment preview
     * and page are loaded into this activity. With inPlace false, a new detail activity is started
     * with the fetched entity. In both cases fillEntityFields then caches the metadata here.
     * onFinish hides the loading indicator after success or failure.
     */
    public void loadNewsDetail(String toUrl, final boolean inPlace) {
        showLoading();
        requestParams = new ParamsItem("getNewsDetail", toUrl);
        request = RequestParamsBuilder.buildParams(requestParams,
                NEWS_DETAIL_URL);
        HttpClient.send(request, new HttpClient.ResponseCallback() {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                Log.e("test", "onFailure===========" + msg);
                Toast.makeText(NewsDetailActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(JSONObject object) {
                Log.e("test", "object===========" + object.toString());
                status = JSONParse.parseObject(object, "status");
                if (status.equals("success")) {
                    String newsDetail = JSONParse.parseObject(object, "news");
                    ChannelListEntity channelListEntity = JSON.parseObject(newsDetail, ChannelListEntity.class);
                    if (PreferenceUtil.getBoolean(NewsDetailActivity.this, "JINGWEICONFIG", "HAS_PIC")) {
                        channelListEntity.setHas_pic(true);
                    } else {
                        channelListEntity.setHas_pic(false);
                    }
                    // The lists are replaced only when present, so a response without them keeps
                    // the previous lists. They are set before the page load so the delayed fill in
                    // onPageFinished sees them.
                    if (channelListEntity.getRelate_search() != null) {
                        relatedNews = channelListEntity.getRelate_search();
                    }
                    if (channelListEntity.getToday_news() != null) {
                        todayNews = channelListEntity.getToday_news();
                    }
                    List<NewsCommment> newsCommments = JSONParse.parseArray(object, "commentList", NewsCommment.class);
                    if (newsCommments != null ){
                        newsComments = newsCommments;
                        channelListEntity.setCommentList(newsCommments);
                    }
                    if (!inPlace) {
                        if (PreferenceUtil.getBoolean(NewsDetailActivity.this, "JINGWEICONFIG", "HAS_PIC")) {
                            channelListEntity.setHas_pic(true);
                        } else {
                            channelListEntity.setHas_pic(false);
                        }
                        Intent intentDetail = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                        intentDetail.putExtra("newsBean", channelListEntity);
                        startActivity(intentDetail);

                    } else {

                        // The app URL is loaded as-is. Otherwise a fixed query string is appended
                        // to toUrl.
                        if(!TextUtils.isEmpty(channelListEntity.getApp_toUrl())){
                            webView.loadUrl(channelListEntity.getApp_toUrl());
                        }else{
                            webView.loadUrl(channelListEntity.getToUrl() + "?f=zxjwapp");
                        }

                        // The preview keeps at most three comments: 5 comments give the first 3, 2
                        // give both, and a null list gives an empty list. subList is a view of the
                        // entity's list, not a copy.
                        final List<NewsCommment> comments = channelListEntity.getCommentList()==null?new ArrayList<NewsCommment>():
                                channelListEntity.getCommentList().size()>=3?
                                channelListEntity.getCommentList().subList(0, 3):channelListEntity.getCommentList();
                        // The header needs at least one comment. The footer, which opens the full
                        // panel, needs more than three, so exactly 3 comments show the header
                        // without a footer. Both checks use the full newsComments list, not the
                        // trimmed preview.
                        threeCommentList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                newsCommentAdapter = new NewsCommentAdapter(comments);
                                threeCommentList.setAdapter(newsCommentAdapter);
                                if (newsComments != null && newsComments.size() != 0) {
                                    commentHeader.setVisibility(View.VISIBLE);
                                } else {
                                    commentHeader.setVisibility(View.GONE);
                                }
                                if (newsComments != null && newsComments.size() > 3) {
                                    commmentFooter.setVisibility(View.VISIBLE);
                                } else {
                                    commmentFooter.setVisibility(View.GONE);
                                }
                            }
                        }, 1000);


                    }
                    Log.e("share","channelListEntity="+channelListEntity.getAppImg());

                    // Run after the page load so the WebView uses the entity's URL before
                    // fillEntityFields may rewrite its toUrl.
                    fillEntityFields(channelListEntity);

                    // Integer.valueOf throws NumberFormatException if commentNum is non-empty but
                    // not numeric. A count above zero shows the has-comments badge.
                    if (!TextUtils.isEmpty(commentNum) && Integer.valueOf(commentNum) > 0) {
                        hasCommentIcon.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    /**
     * Called each time the comment panel opens. It looks up the panel's views again, builds a
     * fresh CommentAdapter over the shared comments list and installs the pull handlers.
     * refreshComments and appendComments use commentListView and commentAdapter, so this must run
     * before them.
     */
    private void initCommentList() {

        commentBackButton = (ImageView) findViewById(R.id.commentbackButton);
        commentBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.closeMenu();
            }
        });
        commentListView = (PullToRefreshListView) findViewById(R.id.commentPullToRefreshList);
        noContentView = (TextView) findViewById(R.id.nocontent);

        commentListView.setFocusable(false);
        // The pull-down header shows the last update time and one random message for its pull,
        // refreshing and release states. The pull-up footer keeps only a last-updated label, and
        // its other labels are blank.
        commentListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(getString(R.string.lastupdate) + lastUpdateTime);
        pullLabel = MainActivity.getRandomFlashMessage();
        commentListView.getLoadingLayoutProxy(true, false).setPullLabel(pullLabel);
        commentListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(pullLabel);
        commentListView.getLoadingLayoutProxy(true, false).setReleaseLabel(pullLabel);
        commentListView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("加载更多");

        commentListView.getLoadingLayoutProxy(false, true).setPullLabel("");
        commentListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
        commentListView.getLoadingLayoutProxy(false, true).setReleaseLabel("");

        commentAdapter = new CommentAdapter(comments);
        commentListView.setAdapter(commentAdapter);

        commentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down always asks for page 1. The shared list is cleared only when that
                // request succeeds, so a failed refresh keeps the old comments on screen.
                commentPage = 1;
                requestParams = new ParamsItem("getCommentList", "1", "", "", newsId, "", "");
                request = RequestParamsBuilder.buildParams(requestParams, "http://api.example/api/getCommentList");

                HttpClient.send(request, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        commentStatus = JSONParse.parseObject(object, "status");
                        Log.e("news", "comment============" + object.toString());
                        if (commentStatus.equals("success")) {
                            lastUpdateTime = DateTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                            comments.clear();
                            appendComments(object);
                            isLastPage = JSONParse.parseObject(object, "islastpage").equals("true");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        commentListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                commentListView.onRefreshComplete();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFinish() {
                        commentListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                commentListView.onRefreshComplete();
                                commentListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(getString(R.string.lastupdate) + lastUpdateTime);

                                pullLabel = MainActivity.getRandomFlashMessage();
                                commentListView.getLoadingLayoutProxy(true, false).setPullLabel(pullLabel);
                                commentListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(pullLabel);
                                commentListView.getLoadingLayoutProxy(true, false).setReleaseLabel(pullLabel);
                            }
                        }, 1000);
                    }
                });

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-up raises commentPage before sending, and onFailure lowers it again. For
                // example, if page 2 fails, commentPage goes back to 1 and the next pull asks for
                // page 2 again.
                if (!isLastPage) {
                    commentPage++;
                    String curpage = String.valueOf(commentPage);
                    requestParams = new ParamsItem("getCommentList", curpage, "", "", newsId, "", "");
                    request = RequestParamsBuilder.buildParams(requestParams, "http://api.example/api/getCommentList");

                    HttpClient.send(request, new HttpClient.ResponseCallback() {
                        @Override
                        public void onFinish() {
                            commentListView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    commentListView.onRefreshComplete();

                                }
                            }, 1000);
                        }

                        @Override
                        public void onFailure(String url) {
                            commentPage--;
                            commentListView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    commentListView.onRefreshComplete();

                                }
                            }, 1000);
                        }

                        @Override
                        public void onSuccess(JSONObject object) {
                            if (!TextUtils.isEmpty(object.toJSONString())) {
                                lastUpdateTime = DateTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                                commentStatus = JSONParse.parseObject(object, "status");
                                if (commentStatus.equals("success")) {
                                    appendComments(object);
                                }
                                // The last-page flag is read from every non-empty response, even
                                // when the status is not success.
                                if (JSONParse.parseObject(object, "islastpage").equals("true")) {
                                    isLastPage = true;
                                } else {
                                    isLastPage = false;
                                }
                            }
                        }
                    });
                } else {
                    // At the last page no request is sent. The pull still has to be completed,
                    // after one second, or the footer would stay in its refreshing state.
                    Toast.makeText(NewsDetailActivity.this, "已经是最后一页!!!", Toast.LENGTH_SHORT).show();
                    commentListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            commentListView.onRefreshComplete();
                            commentListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(getString(R.string.lastupdate) + lastUpdateTime);

                            pullLabel = MainActivity.getRandomFlashMessage();
                            commentListView.getLoadingLayoutProxy(true, false).setPullLabel(pullLabel);
                            commentListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(pullLabel);
                            commentListView.getLoadingLayoutProxy(true, false).setReleaseLabel(pullLabel);

                        }
                    }, 1000);
                }


            }
        });


    }

    /**
     * Resets paging and fetches page 1, appending it to whatever comments already holds. Of its
     * callers, only the slide listener clears the list first. onFinish completes the pull state
     * and refreshes the labels one second later, unless the activity is finishing.
     */
    private void refreshComments() {
        commentPage = 1;
        isLastPage = false;
        requestParams = new ParamsItem("getCommentList", "1", "", "", newsId, "", "");
        request = RequestParamsBuilder.buildParams(requestParams, "http://api.example/api/getCommentList");
        HttpClient.send(request, new HttpClient.ResponseCallback() {
            @Override
            public void onFinish() {
                commentListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        commentListView.onRefreshComplete();
                        commentListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(getString(R.string.lastupdate) + lastUpdateTime);

                        pullLabel = MainActivity.getRandomFlashMessage();
                        commentListView.getLoadingLayoutProxy(true, false).setPullLabel(pullLabel);
                        commentListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(pullLabel);
                        commentListView.getLoadingLayoutProxy(true, false).setReleaseLabel(pullLabel);

                    }
                }, 1000);
            }

            @Override
            public void onFailure(String msg) {
                commentListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentListView.onRefreshComplete();

                    }
                }, 1000);
            }

            @Override
            public void onSuccess(JSONObject object) {
                commentStatus = JSONParse.parseObject(object, "status");
                if (commentStatus.equals("success")) {
                    appendComments(object);
                    if (JSONParse.parseObject(object, "islastpage").equals("true")) {
                        isLastPage = true;
                    }
                }
            }
        });
    }

    /**
     * Parses "commentList" into CommentEntity objects and appends them to the shared list. The
     * adapter is notified so the panel redraws.
     */
    private void appendComments(JSONObject object) {
        List<CommentEntity> commentEntities = JSONParse.parseArray(object, "commentList", CommentEntity.class);
        // The empty-content view is shown only when the first page comes back empty. An empty
        // later page just means there is nothing more to add.
        if (commentEntities.size() == 0 && commentPage == 1) {
            noContentView.setVisibility(View.VISIBLE);
        }
        comments.addAll(commentEntities);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter for the full comment panel. It holds a reference to the activity's comments list
     * rather than a copy, so changes made elsewhere appear after notifyDataSetChanged.
     */
    class CommentAdapter extends BaseAdapter {
        class CommentViewHolder {
            TextView content;
            TextView time;
            TextView userName;
            ImageView avatar;
            View divider;
        }

        List<CommentEntity> comments;

        @Override
        public Object getItem(int position) {
            return getComment(position);
        }

        public CommentAdapter(List<CommentEntity> comments) {
            this.comments = comments;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        public CommentEntity getComment(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentEntity comment = comments.get(position);
            CommentViewHolder holder;
            // Recycled row views keep their holder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                holder = new CommentViewHolder();
                convertView = View.inflate(NewsDetailActivity.this, R.layout.comment_item, null);
                holder.content = (TextView) convertView.findViewById(R.id.commentContent);
                holder.time = (TextView) convertView.findViewById(R.id.commentTime);
                holder.userName = (TextView) convertView.findViewById(R.id.userName);
                holder.avatar = (ImageView) convertView.findViewById(R.id.userPic);
                holder.divider = convertView.findViewById(R.id.bottomline);
                convertView.setTag(holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }
            // A recycled row could still show another user's avatar, so a missing URL explicitly
            // sets the placeholder drawable.
            if (comment.getImgUrl() != null && !comment.getImgUrl().equals("")) {
                x.image().bind(holder.avatar, comment.getImgUrl());
            } else {
                holder.avatar.setImageResource(R.drawable.placeholder);
            }
            holder.userName.setText(comment.getUsername());
            holder.content.setText(comment.getContent());
            holder.time.setText(formatRelativeTime(comment.getPosttime()));

            // The divider is hidden under the last row and shown on every other one. Both branches
            // are set because recycled rows keep their previous visibility.
            if (position == comments.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }


    /**
     * Turns a post time given in epoch seconds into a relative label. The value is formatted to
     * whole seconds and parsed back, then compared with the current time in minutes. Differences
     * beyond three days keep the formatted date. A non-numeric input throws NumberFormatException
     * from Long.parseLong.
     */
    public String formatRelativeTime(String publicDate) {

        Long lt = Long.parseLong(publicDate);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String publicTime = format.format(lt * 1000);

        Calendar parsedPublicTime = Calendar.getInstance();
        Long now = parsedPublicTime.getTimeInMillis();
        try {
            // A ParseException is only printed. The calendar then keeps the current time, which
            // gives a difference of zero and the just-now label.
            parsedPublicTime.setTime(format.parse(publicTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Integer division truncates to whole minutes. 59 seconds gives 0, and a future post time
        // gives a negative value; both produce the just-now label.
        Long timeDifference = now - parsedPublicTime.getTimeInMillis();
        timeDifference = timeDifference / 60000;
        // Worked cases: 45 minutes gives the minutes label. 90 minutes gives 90/60 = 1 hour. 3180
        // minutes gives 3180/1440 = 2 days. 4320 minutes is still 3 days, while 4321 falls through
        // and returns the "yyyy-MM-dd HH:mm:ss" string.
        if (timeDifference <= 0) {
            publicTime = "刚刚";
        } else if (timeDifference > 0 && timeDifference < 60) {
            publicTime = timeDifference + "分钟前";
        } else if (timeDifference >= 60 && timeDifference < 60 * 24) {
            publicTime = String.valueOf(timeDifference / 60) + "小时前";
        } else if (timeDifference >= 60 * 24 && timeDifference <= 60 * 24 * 3) {
            publicTime = String.valueOf(timeDifference / (60 * 24)) + "天前";
        }

        return publicTime;
    }

    /**
     * The WebView is released after the framework's own teardown. Callbacks that touch webView
     * afterwards must expect null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
            sharePopup = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWebView();

    }

    /**
     * Child views are removed before destroy. Setting the field to null makes the pause, resume
     * and show-message paths skip the destroyed view.
     */
    private void releaseWebView() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    private void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Fills the related-news list. Each call to getView inflates a new row and ignores
     * convertView, so rows are never reused.
     */
    class RelateNewsAdapter extends BaseAdapter {
        class RelateNewsHolder {

            TextView contentView;
            TextView timeView;
            ImageView picture;
            ImageView dismissIcon;
        }

        List<RelateNews> relatedNews;
        Context context;
        RelateNewsHolder holder;

        @Override
        public Object getItem(int position) {
            return getRelatedNews(position);
        }

        public RelateNewsAdapter(List<RelateNews> relatedNews, Context context) {
            this.relatedNews = relatedNews;
            this.context = context;
        }

        @Override
        public int getCount() {
            return relatedNews.size();
        }

        public RelateNews getRelatedNews(int position) {
            return relatedNews.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, R.layout.channelnewaitem, null);
            TextView contentView = (TextView) view.findViewById(R.id.itemContent);
            TextView timeView = (TextView) view.findViewById(R.id.itemTime);
            ImageView picture = (ImageView) view.findViewById(R.id.itemPic);
            ImageView dismissIcon = (ImageView) view.findViewById(R.id.uninterested);
            RelateNews relateNewsEntity = relatedNews.get(position);

            dismissIcon.setVisibility(View.GONE);//暂不显示X

            if (relateNewsEntity.getImage() != null && !relateNewsEntity.getImage().equals("")) {
                // Glide loads the image with its SOURCE disk cache strategy and a cross-fade. A
                // null or empty image URL shows the default list picture instead.
                Glide.with(context).load(relateNewsEntity.getImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(picture);
            } else {
                picture.setImageResource(R.drawable.home_leibiaotu);
            }
            timeView.setText(relateNewsEntity.getPubtime());
            contentView.setText(relateNewsEntity.getTitle());

            return view;
        }

    }

    /**
     * Same row layout and behaviour as RelateNewsAdapter, but for the same-day news list. The
     * empty-image check uses TextUtils.isEmpty, which covers both null and empty.
     */
    class TodayNewsAdapter extends BaseAdapter {
        class TodayNewsHolder {

            TextView contentView;
            TextView timeView;
            ImageView picture;
            ImageView dismissIcon;
        }

        List<TodayNews> todayNews;
        Context context;
        TodayNewsHolder holder;

        @Override
        public Object getItem(int position) {
            return getTodayNews(position);
        }

        public TodayNewsAdapter(List<TodayNews> todayNews, Context context) {
            this.todayNews = todayNews;
            this.context = context;
        }

        @Override
        public int getCount() {
            return todayNews.size();
        }

        public TodayNews getTodayNews(int position) {
            return todayNews.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, R.layout.channelnewaitem, null);
            TextView contentView = (TextView) view.findViewById(R.id.itemContent);
            TextView timeView = (TextView) view.findViewById(R.id.itemTime);
            ImageView picture = (ImageView) view.findViewById(R.id.itemPic);
            ImageView dismissIcon = (ImageView) view.findViewById(R.id.uninterested);
            TodayNews relateNewsEntity = todayNews.get(position);

            dismissIcon.setVisibility(View.GONE);

            if (TextUtils.isEmpty(relateNewsEntity.getImage())) {
                picture.setImageResource(R.drawable.home_leibiaotu);
            } else {
                Glide.with(context).load(relateNewsEntity.getImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(picture);
            }
            timeView.setText(relateNewsEntity.getPubtime());
            contentView.setText(relateNewsEntity.getTitle());

            return view;
        }

    }

    private String shortTitle;

    /**
     * Adapter for the three-comment preview under the article. It reuses row views through the
     * holder in the view tag, like CommentAdapter.
     */
    class NewsCommentAdapter extends BaseAdapter {
        class NewsCommentHolder {
            TextView content;
            TextView time;
            TextView userName;
            ImageView avatar;
            View divider;
        }

        List<NewsCommment> newsComments;

        @Override
        public Object getItem(int position) {
            return getNewsComment(position);
        }

        public NewsCommentAdapter(List<NewsCommment> newsComments) {
            this.newsComments = newsComments;
        }

        @Override
        public int getCount() {
            return newsComments.size();
        }

        public NewsCommment getNewsComment(int position) {
            return newsComments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NewsCommment newsCommment = newsComments.get(position);
            NewsCommentHolder holder;
            if (convertView == null) {
                holder = new NewsCommentHolder();
                convertView = View.inflate(NewsDetailActivity.this, R.layout.comment_item, null);
                holder.content = (TextView) convertView.findViewById(R.id.commentContent);
                holder.time = (TextView) convertView.findViewById(R.id.commentTime);
                holder.userName = (TextView) convertView.findViewById(R.id.userName);
                holder.avatar = (ImageView) convertView.findViewById(R.id.userPic);
                holder.divider = convertView.findViewById(R.id.bottomline);
                convertView.setTag(holder);
            } else {
                holder = (NewsCommentHolder) convertView.getTag();
            }
            // The avatar is bound only when a URL is present. Relative post times come from
            // formatRelativeTime, so each preview comment needs a numeric post time.
            if (newsCommment.getImgUrl() != null && !newsCommment.getImgUrl().equals("")) {
                x.image().bind(holder.avatar, newsCommment.getImgUrl());
            }
            holder.userName.setText(newsCommment.getUsername());
            holder.content.setText(newsCommment.getContent());
            holder.time.setText(formatRelativeTime(newsCommment.getPosttime()));

            // With the preview capped at three rows, the divider is hidden on the last of them.
            if (position == newsComments.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

    }
}
