/*
 * Shows one of five fixed portal pages in a WebView, chosen by the integer "webtype" extra that
 * onCreate reads before calling initViews. initViews wires the back and share buttons and
 * configures the WebView. It then sets the title and loads the page for that type, picking a URL
 * with a mode=night query when the app reports a logged-in user. Sharing fills a popup with a
 * title, logo and page link for types 1, 2 and 5, while types 3 and 4 hide the share button. The
 * on-screen back button and the hardware back key both step back through WebView history before
 * finishing, and share results arrive through the UMShareListener callbacks as toasts.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.NightModeUtil;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.EnhanceWebView;
import com.calbedor.bj.zxs.wigdet.ProgressWebChromeClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class GeneralWebActivity extends BaseActivity implements UMShareListener {

    /**
     * Page selector, expected to be 1 to 5; it is -1 when the extra is absent, in which case no
     * switch case matches, so no URL is loaded, the title is not set and the share button stays
     * visible but does nothing.
     */
    private int webType;
    private EnhanceWebView webView;
    TextView titleView;
    private WebSettings webSettings;
    private ImageView backButton;
    private ImageView shareButton;
    private UmengSharePopupwindowBak sharePopup;

    /**
     * Must run after setContentView and after webType is read, because the share-button visibility
     * and the URL choice are decided once here from webType.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_usual_activity_head);
        sharePopup = new UmengSharePopupwindowBak(this);
        sharePopup.setScreenWidth(AppApplication.appScreenWidth);

        // Lays the share targets out five per row across the recorded screen width.
        sharePopup.setColumnCount(5);
        sharePopup.setShareListener(this);
        backButton = (ImageView) findViewById(R.id.back);
        shareButton = (ImageView) findViewById(R.id.share);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads webView only on click, after it has been assigned further
                // down in this method.
                if (webView.canGoBack())
                    webView.goBack();
                else {
                    finish();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share case sets the title, share source, logo image and link, then rebuilds
                // the popup with initView before showing it.
                switch (webType){
                    case 1:
                        sharePopup.setShareDataWithImage("晨光资讯简介", AppApplication.getShareSource(), "http://www.portal.example/portal/resource/img/logo180x180.png",
                                "http://www.portal.example/portal/aboutUs.jsp");
                        sharePopup.initView();

                        // The anchor view comes from a freshly inflated layout that is never added
                        // to this screen; showAtLocation places the popup at the bottom, centred
                        // horizontally, with zero offset.
                        View contentview1 = View.inflate(GeneralWebActivity.this, R.layout.xinwen_activity_news_detailes, null);
                        sharePopup.showAtLocation((View) contentview1.findViewById(R.id.relate_news_detail_layout),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 2:
                        sharePopup.setShareDataWithImage("晨光资讯版权声明", AppApplication.getShareSource(), "http://www.portal.example/portal/resource/img/logo180x180.png",
                                "http://www.portal.example/portal/copyright.jsp");
                        sharePopup.initView();

                        View contentview2 = View.inflate(GeneralWebActivity.this, R.layout.xinwen_activity_news_detailes, null);
                        sharePopup.showAtLocation((View) contentview2.findViewById(R.id.relate_news_detail_layout),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 5:
                        sharePopup.setShareDataWithImage("联系我们|晨光资讯", AppApplication.getShareSource(), "http://www.portal.example/portal/resource/img/logo180x180.png",
                                "https://www.portal.example/portal/contactUs.jsp?from=app");
                        sharePopup.initView();

                        View contentview3 = View.inflate(GeneralWebActivity.this, R.layout.xinwen_activity_news_detailes, null);
                        sharePopup.showAtLocation((View) contentview3.findViewById(R.id.relate_news_detail_layout),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    // Privacy and agreement pages offer no sharing; their button is hidden just
                    // below.
                    case 3:
                        break;
                    case 4:
                        break;
                }
            }
        });
        // INVISIBLE keeps the button's layout space, unlike GONE, so the header layout does not
        // shift.
        if(webType == 3 || webType == 4){
            shareButton.setVisibility(View.INVISIBLE);
        }
            webView = (EnhanceWebView) findViewById(R.id.ztc_webview);
            webSettings = webView.getSettings();
            webSettings.setSupportZoom(true);
            // The cache is never used, so every visit fetches the page from the network.
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
            webSettings
                    .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // Together with overview mode, the page is laid out at its own viewport width and then
            // zoomed out to fit the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.getSettings().setJavaScriptEnabled(true);
            // A transparent background lets the activity background show until the page paints.
            webView.setBackgroundColor(0);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Log.e("web", "shouldOverrideUrlLoading----");
                    // Only URLs ending in exactly "pdf" or "PDF" match; for example ".Pdf" does
                    // not.
                    if (!TextUtils.isEmpty(request.getUrl().toString()) && (request.getUrl().toString().endsWith("pdf")
                            || request.getUrl().toString().endsWith("PDF"))) {
                        // PDF links open PdfActivity with the URL and an empty title.
                        Intent intent = new Intent(GeneralWebActivity.this, PdfActivity.class);
                        intent.putExtra("pdfUrl", request.getUrl().toString());
                        intent.putExtra("title", "");
                        startActivity(intent);
                    }
                    // The default implementation returns false, so the WebView also goes on to
                    // load the same URL itself, including PDF links.
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                               SslError error) {
                }
            });
            // Progress display is delegated to the shared ProgressWebChromeClient.
            webView.setWebChromeClient(new ProgressWebChromeClient());
            // Logged-in users get the same five pages with a mode=night query added; otherwise the
            // plain from=app URLs are used.
            if (AppApplication.getInstance().isLoggedIn()) {
                switch (webType) {
                    case 1:
                        titleView.setText("关于我们");
                        webView.loadUrl("https://www.portal.example/portal/aboutUs.jsp?from=app&mode=night");
                        break;
                    case 2:
                        titleView.setText("版权声明");
                        webView.loadUrl("https://www.portal.example/portal/copyright.jsp?from=app&mode=night");
                        break;
                    case 3:
                        titleView.setText("隐私政策");
                        webView.loadUrl("https://www.portal.example/portal/privacy.jsp?from=app&mode=night");
                        break;
                    case 4:
                        titleView.setText("用户协议");
                        webView.loadUrl("https://www.portal.example/portal/agreement.jsp?from=app&mode=night");
                        break;
                    case 5:
                        titleView.setText("联系我们");
                        webView.loadUrl("https://www.portal.example/portal/contactUs.jsp?from=app&mode=night");
                        break;
                }
            } else {
                switch (webType) {
                    case 1:
                        titleView.setText("关于我们");
                        webView.loadUrl("https://www.portal.example/portal/aboutUs.jsp?from=app");
                        break;
                    case 2:
                        titleView.setText("版权声明");
                        webView.loadUrl("https://www.portal.example/portal/copyright.jsp?from=app");
                        break;
                    case 3:
                        titleView.setText("隐私政策");
                        webView.loadUrl("https://www.portal.example/portal/privacy.jsp?from=app");
                        break;
                    case 4:
                        titleView.setText("用户协议");
                        webView.loadUrl("https://www.portal.example/portal/agreement.jsp?from=app");
                        break;
                    case 5:
                        titleView.setText("联系我们");
                        webView.loadUrl("https://www.portal.example/portal/contactUs.jsp?from=app");
                        break;
                }
            }
            // Every scroll of the page triggers refreshAudioViews, which is inherited from the
            // base activity.
            webView.setScrollChangeCallback(new EnhanceWebView.ScrollChangeCallback() {
                @Override
                public void onScrolled(int left, int top) {
                    refreshAudioViews();
                }
            });

    }

    /**
     * Finishes outright, without stepping back through WebView history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_web);
        if(NightModeUtil.isNightMode(this)){
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        }else{
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }

        Intent intent = this.getIntent();
        // -1 is the fallback when the caller passes no type.
        webType = intent.getIntExtra("webtype", -1);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //don't destroy the webview,just go back before webview can do.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key mirrors the on-screen back button: it steps back through
            // history while possible, otherwise it closes the screen.
            if (webView.canGoBack()) {
                webView.goBack();
            } else
                finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Share success and failure are each reported only as a toast; cancel and start are
        // ignored.
        ToastUtil.showToast(this, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast(this, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}
