/*
 * Shows a web page passed in through the launching intent in a WebView, with a title bar, a back
 * button and a share popup. onCreate reads the intent extras and records a push-opened id. It then
 * calls initViews, which wires the buttons and hands off to initWebView before the first page is
 * loaded. The WebView callbacks keep startedUrl and currentUrl up to date, and the share button
 * sends currentUrl with the latest page title, so a share reflects where the user navigated rather
 * than the starting address. Links with a scheme other than http or https set illegalUrl, which
 * makes the toolbar back button close the screen instead of stepping back through history. The
 * lifecycle methods pause, resume and destroy the WebView and log view records for newsId.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.EnhanceWebView;
import com.calbedor.bj.zxs.wigdet.ProgressWebChromeClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseActivity;
import app.behavior.BehaviorUrls;
import app.jump.OperationsTracker;
import app.operations.OperationsReporter;

public class ZTCqyDetailsActivity extends BaseActivity implements UMShareListener {
    private ImageView backButton;
    private ImageView shareButton;
    private TextView titleView;
    private EnhanceWebView webView;
    private WebSettings webSettings;
    private UmengSharePopupwindowBak sharePopup;
    ProgressWebChromeClient chromeClient;
    /**
     * Set when the starting url or a tapped link uses a scheme other than http or https. Nothing
     * resets it, and while it is true the toolbar back button finishes instead of going back.
     */
    boolean illegalUrl = false;
    /**
     * Url of the most recent onPageStarted; shouldOverrideUrlLoading compares each tapped link
     * against it.
     */
    String startedUrl;
    String initialUrl = "";
    /**
     * Latest address seen by any WebView callback; the share button sends it as the shared link.
     */
    String currentUrl = "";
    private String userId;
    private String baseUrl;
    private String url;
    private String picUrl;
    private String newsId;
    private String shareExtra;
    private String newsTitle;
    private String content;

    /**
     * Must run after newsTitle is read from the intent, so the title shows at once, and before the
     * first loadUrl, so the WebView clients are in place for the first page.
     */
    private void initViews() {
        sharePopup = new UmengSharePopupwindowBak(this);
        // Five share targets per row across the app's screen width; this activity receives share
        // outcomes through its UMShareListener methods.
        sharePopup.setScreenWidth(AppApplication.appScreenWidth);
        sharePopup.setColumnCount(5);
        sharePopup.setShareListener(this);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        if (!TextUtils.isEmpty(newsTitle)) {
            titleView.setText(newsTitle);
        }
        shareButton = (ImageView) findViewById(R.id.share);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "tag1");
                // Once a non-http link has been handed to another app, the history is not walked
                // back and the screen closes directly.
                if (!illegalUrl) {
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
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default image is stored back into picUrl, so later shares reuse it.
                if (TextUtils.isEmpty(picUrl)) {
                    picUrl = "http://portal.example/api/resource/img/logo180x180.png";
                }
                sharePopup.setShareDataWithThumb(newsId, "3", newsTitle, AppApplication.getShareSource(), picUrl, currentUrl);
                sharePopup.initView();
                // The popup is anchored to the root view of this activity's own window.
                View parentLayout = v.getRootView();
                sharePopup.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // webView must be assigned before initWebView, which reads its settings.
        webView = (EnhanceWebView) findViewById(R.id.ztc_webview);
        initWebView();
    }

    private void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        // Color 0 is fully transparent, so the layout behind the WebView shows until the page
        // paints.
        webView.setBackgroundColor(0);
        webSettings.setDomStorageEnabled(true);
        // Lets an https page load some http subresources instead of blocking all mixed content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Every load goes to the network; cached copies are not used.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Only the default handling runs, which cancels the load on a certificate error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentUrl = url;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startedUrl = url;
                currentUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("web", "shouldOverrideUrlLoading----" + request.getUrl());
                // Updated before any branch, so even a link opened in PdfActivity or in another
                // app becomes the shared url.
                currentUrl = request.getUrl().toString();
                if (request.getUrl().toString().startsWith("http:") || request.getUrl().toString().startsWith("https:")) {
                    Log.e("web", "shouldOverrideUrlLoading----tag1");
                    // The suffix check is case-sensitive: "a.pdf" and "a.PDF" match, but "a.Pdf"
                    // does not. Matching links open in PdfActivity, and the true return keeps the
                    // WebView from loading them.
                    if (!TextUtils.isEmpty(request.getUrl().toString()) && (request.getUrl().toString().endsWith("pdf") || request.getUrl().toString().endsWith("PDF"))) {
                        Intent intent = new Intent(ZTCqyDetailsActivity.this, PdfActivity.class);
                        intent.putExtra("pdfUrl", request.getUrl().toString());
                        intent.putExtra("title", "");
                        startActivity(intent);
                    } else {
                        Log.e("web", "shouldOverrideUrlLoading----tag2");
                        // A link that differs from the page now starting falls to the default,
                        // which returns false and lets the WebView load it. A link equal to
                        // startedUrl is loaded explicitly, and the true return below stops a
                        // second default load.
                        if (TextUtils.isEmpty(startedUrl) || !startedUrl.equals(request.getUrl().toString())) {
                            return super.shouldOverrideUrlLoading(view, request);
                        } else {
                            view.loadUrl(request.getUrl().toString());
                        }
                    }
                } else {
                    // Any scheme other than http or https marks the page illegal and starts an
                    // ACTION_VIEW intent built from the tapped link.
                    Log.i("test", "hasIllegalUrl2 = true ");
                    illegalUrl = true;
                    Intent inService = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    startActivity(inService);
                }
                // True tells the WebView not to load the url itself, in every branch that reaches
                // this line.
                return true;
            }
        });
        chromeClient = new ProgressWebChromeClient();
        chromeClient.setOnTitleChangeListener(new ProgressWebChromeClient.OnTitleChangeListener() {
            @Override
            public void onTitleChanged(String title) {
                // Empty titles are skipped, so the intent's "name" stays until the page supplies
                // one. A new title also becomes the share and tracking title.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                    newsTitle = title;
                }
            }
        });
        webView.setWebChromeClient(chromeClient);
        webView.setScrollChangeCallback(new EnhanceWebView.ScrollChangeCallback() {
            @Override
            public void onScrolled(int l, int t) {
                // Each scroll position change triggers refreshAudioViews; the offsets themselves
                // are not used.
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
        setContentView(R.layout.activity_ztc_qy_details);
        userId = SharedPrefsUtils.getUserId(this, "");
        baseUrl = "https://portal.example/api/newsContent";
        newsId = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        initialUrl = url;
        currentUrl = url;
        newsTitle = getIntent().getStringExtra("name");
        picUrl = getIntent().getStringExtra("picUrl");
        content = getIntent().getStringExtra("content");
        // The "url" extra must be present, since startsWith is called on it directly. A start
        // address that is not http or https sets illegalUrl before any page loads.
        if (url.startsWith("http:") || url.startsWith("https:")) {
        } else {
            Log.i("test", "hasIllegalUrl1 = true ");
            illegalUrl = true;
        }
        Log.e("test", "web=" + url + ",name=" + newsTitle + ",id=" + newsId + ",picUrl=" + picUrl);
        String isPush = getIntent().getStringExtra("isPush");
        // Opened push ids accumulate as one comma-terminated string, e.g. "101,205,"; the id is
        // appended only when the string does not already list it.
        if (!TextUtils.isEmpty(isPush) && isPush.equals("Y")) {
            String ids = (String) SharedPrefsUtils.getPushMsg(this, "");
            // Prefixing a comma lets the first entry match too, and the trailing comma stops a
            // match on a prefix of a longer id. For example, with ids "101,205," and newsId "10",
            // ",101,205," does not contain ",10,", so "10," is appended.
            if (!("," + ids).contains("," + newsId + ",")) {
                ids = ids + newsId + ",";
                SharedPrefsUtils.setPushMsg(this, ids);
            }
        }
        initViews();
        // Loads the intent url only after initViews has installed the WebView clients.
        webView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        // The null check lets onPause and onResume skip the WebView after it is destroyed;
        // clearCache(true) also removes the disk cache files.
        if (webView != null) {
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
        ToastUtil.showToast(this, "分享成功");
        // Reports a completed share for newsId, with the signed-in user id (or an empty id) and
        // the device guid.
        BehaviorUrls.reportShare(SharedPrefsUtils.getUserIdOrEmpty(this), AppApplication.deviceGuid, newsId, shareExtra);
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
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//表示按返回键 时的操作
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records an entry with the intent url rather than currentUrl, together with the latest
        // title.
        OperationsTracker.addRecord(this, "4", "12", newsId, newsTitle, url, "");
        if (webView != null) {
            webView.onPause();
            // pauseTimers stops JavaScript timers for every WebView in the process, so onResume
            // must call resumeTimers to restart them.
            webView.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        OperationsReporter.sendOperations(this, "3", "12", newsId, newsTitle, url);
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }
}
