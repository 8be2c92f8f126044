/*
 * Shows one article in a WebView whose in-page link taps each open elsewhere instead of navigating
 * inside it. onCreate reads the intent extras, records pushed message ids, builds the views and
 * WebView settings, then loads the url. Each request given to shouldOverrideUrlLoading is handled
 * outside this WebView: non-http(s) schemes go to an ACTION_VIEW intent, URLs ending in pdf go to
 * PdfActivity, and any other URL opens a new instance of this activity. Page script calls back
 * through the "Android" bridge to show a share popup built from an image it sends, and closing
 * that popup calls back into the page.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.dialog.AiSharePopupWindow;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.view.EnhanceWebView;
import com.calbedor.bj.zxs.wigdet.ProgressWebChromeClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseActivity;
import app.behavior.BehaviorUrls;
import app.jump.OperationsTracker;
import app.operations.OperationsReporter;

/**
 * Receives share outcomes from the share window and the close event from the image share popup.
 */
public class AIDetailsActivity extends BaseActivity implements UMShareListener, AiSharePopupWindow.OnCloseListener {
    private UmengSharePopupwindowBak shareWindow;
    private ImageView backButton;
    private TextView titleView;
    private EnhanceWebView webView;
    private String newsApiUrl;
    private String userId;
    private String newsId;
    private String articleUrl;
    private String articleTitle;
    private String articleContent;
    private String shareUrl;
    private String picUrl;
    private WebSettings webSettings;
    ProgressWebChromeClient webChromeClient;
    private ImageView closeButton;
    /**
     * Set once the starting url or any intercepted url lacks an http: or https: prefix and never
     * reset; after that the back button finishes at once instead of walking WebView history.
     */
    boolean hasIllegalUrl = false;
    /**
     * Updated on page start, page finish and each intercepted request; currentUrl is only set in
     * onCreate and pageUrl only on page start.
     */
    String loadedUrl = "";
    String currentUrl = "";
    AiSharePopupWindow imageDialog;
    String pageUrl;
    private void initViews() {

        // The share window reports its results to this activity's UMShareListener methods.
        shareWindow = new UmengSharePopupwindowBak(this);
        shareWindow.setScreenWidth(AppApplication.appScreenWidth);
        shareWindow.setColumnCount(5);
        shareWindow.setShareListener(this);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        // The title from the intent is shown until the page reports its own title through the
        // chrome client.
        if (!TextUtils.isEmpty(articleTitle)){
            titleView.setText(articleTitle);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "tag1");
                // With no non-web url seen, back steps through WebView history and finishes only
                // when there is none left.
                if (!hasIllegalUrl) {
                    Log.i("test", "tag2");
                    if (webView.canGoBack()) {
                        Log.i("test", "onKeyDown==canGoBack");
                        webView.goBack();
                    } else {
                        Log.i("test", "onKeyDown==finish");
                        finish();
                    }
                } else {
                    Log.i("test", "tag3");
                    finish();
                }

            }
        });
        // The WebView must be found before initWebView, which reads its settings and attaches the
        // clients.
        webView = (EnhanceWebView) findViewById(R.id.ztc_webview);
        initWebView();

    }

    private void initWebView() {
        webSettings = webView.getSettings();
        webView.setBackgroundColor(0);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许 https 页面加载 http 资源
        // Pages are always fetched from the network; onDestroy also clears the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        String cacheDir = this.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDir);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        String agent = webSettings.getUserAgentString();
        Log.i("test", "agent=" + agent);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches JsBridge as window.Android; its methods run off the UI thread, so
        // they hand view work to runOnUiThread.
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadedUrl = url;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("web", "onPageStarted----" + url);
                pageUrl = url;
                loadedUrl = url;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("web", "shouldOverrideUrlLoading----" + request.getUrl());
                loadedUrl = request.getUrl().toString();
                // A scheme such as tel: or mailto: fails both prefix checks, marks hasIllegalUrl
                // and is handed to whatever app handles it.
                if (!request.getUrl().toString().startsWith("http:") && !request.getUrl().toString().startsWith("https:")) {
                    Log.i("test", "hasIllegalUrl2 = true ");
                    hasIllegalUrl = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    startActivity(intent);
                } else {
                    Log.e("web", "shouldOverrideUrlLoading----tag1");
                    // A link whose URL ends in pdf or PDF opens PdfActivity with the URL and an
                    // empty title.
                    if (!TextUtils.isEmpty(request.getUrl().toString()) && request.getUrl().toString().endsWith("pdf") || request.getUrl().toString().endsWith("PDF")) {
                        Intent intent = new Intent(AIDetailsActivity.this, PdfActivity.class);
                        intent.putExtra("pdfUrl", request.getUrl().toString());
                        intent.putExtra("title","");
                        startActivity(intent);
                    } else {
                        Log.e("web", "shouldOverrideUrlLoading----tag2");
                        // The new instance gets only the url extra, so its id, name, picUrl and
                        // content are null and its header stays as laid out until the page sends a
                        // title.
                        Intent intent = new Intent(AIDetailsActivity.this, AIDetailsActivity.class);
                        intent.putExtra("url", request.getUrl().toString());
                        startActivity(intent);
                    }

                }
                // Returning true for every request keeps this WebView on the page it already
                // shows.
                return true;
            }

        });
        webChromeClient = new ProgressWebChromeClient();

        // Empty titles are ignored; a non-empty one updates the header and articleTitle, which
        // onPause and onResume report.
        webChromeClient.setOnTitleChangeListener(new ProgressWebChromeClient.OnTitleChangeListener() {
            @Override
            public void onTitleChange(String title) {
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                    articleTitle = title;
                }
            }
        });
        webView.setWebChromeClient(webChromeClient);
        // Each scroll of the WebView calls refreshAudioViews.
        webView.setScrollChangeCallback(new EnhanceWebView.ScrollChangeCallback() {
            @Override
            public void onScrolled(int dx, int dy) {
                refreshAudioViews();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Log.i("back", "onBackPressed==");
        if (webView.canGoBack()) {
            Log.i("test", "onKeyDown==canGoBack");
            webView.goBack();
        } else {
            Log.i("test", "onKeyDown==finish");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aidetail);
        userId = SharedPrefsUtils.getUserId(this, "");
        newsApiUrl = "https://news.example/app/newsContent";

        newsId = getIntent().getStringExtra("id");
        articleUrl = getIntent().getStringExtra("url");
        currentUrl = articleUrl;
        loadedUrl = articleUrl;
        articleTitle = getIntent().getStringExtra("name");
        picUrl = getIntent().getStringExtra("picUrl");
        articleContent = getIntent().getStringExtra("content");
        // The url extra is required here, since startsWith is called on it directly.
        if (!articleUrl.startsWith("http:") && !articleUrl.startsWith("https:")) {
            Log.i("test", "hasIllegalUrl1 = true ");
            hasIllegalUrl = true;
        }
        Log.e("test", "web=" + articleUrl + ",name=" + articleTitle + ",id=" + newsId + ",picUrl=" + picUrl);
        //保存推送的消息Id
        String isPush = getIntent().getStringExtra("isPush");
        // Pushed ids are kept as one comma-terminated string; prefixing a comma makes contains
        // match whole ids only, so with "12,34," and id 4 the test for ",4," fails and the list
        // becomes "12,34,4,".
        if (!TextUtils.isEmpty(isPush) && isPush.equals("Y")) {
            String pushIds = (String) SharedPrefsUtils.getPushMsg(this, "");
            if (!("," + pushIds).contains("," + newsId + ",")) {
                SharedPrefsUtils.setPushMsg(this, pushIds + newsId + ",");
            }

        }
        initViews();
        // Loading comes after initViews so the WebView client, chrome client and bridge are
        // already attached.
        webView.loadUrl(articleUrl);
    }


    @Override
    protected void onDestroy() {
        // The WebView is cleared, destroyed and nulled only once; later calls skip this block.
        if (null != webView) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A completed share shows a toast and reports the user id (or empty), device guid, article
        // id and shareUrl.
        ToastUtil.showToast(this, "分享成功");
        BehaviorUrls.reportShare(SharedPrefsUtils.getUserIdOrEmpty(this), AppApplication.deviceGuid, newsId, shareUrl);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Log.i("throwable", "throwable=" + throwable.toString());
        ToastUtil.showToast(this, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("back", "keyCode==" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen records an operation with the article id, current title and starting
        // url.
        OperationsTracker.addRecord(this, "4", "12", newsId, articleTitle, articleUrl, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes an operation with the same article details is sent.
        OperationsReporter.sendOperations(this,
                "3",
                "12",
                newsId, articleTitle, articleUrl);
    }

    @Override
    public void onClose(String optId) {
        Log.i("test", "onShareAction--------------------");
        webView.post(() -> webView.evaluateJavascript("window.closeShareOverlay()", null));
    }

    public class JsBridge {
        Context context;

        public JsBridge(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void overlayClicked() {
            Log.i("test", "overlayClicked-----------------------------");
            runOnUiThread(() -> {
                if(imageDialog!=null&&imageDialog.isShowing()){
                    imageDialog.dismiss();
                }
            });
        }
        @JavascriptInterface
        public void receiveImage(String base64Image) {
            Log.i("test", "receiveImage-----------------------------"+base64Image);

                String[] strings =base64Image.split(",");
                if(strings.length==2){
                    String base = strings[1];
                    byte[] bytes = Base64.decode(base,Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
                    if (bitmap!=null){
                        runOnUiThread(() -> {
                            // Each image builds a new popup and replaces the stored reference,
                            // anchored to the top of currentActivity's decor view.
                            imageDialog = new AiSharePopupWindow(currentActivity,bitmap,AIDetailsActivity.this
                            );
                            imageDialog.showAtLocation(currentActivity.getWindow().getDecorView(),
                                    Gravity.TOP, 0, 0);
                        });
                    }

            }
        }
    }

}
