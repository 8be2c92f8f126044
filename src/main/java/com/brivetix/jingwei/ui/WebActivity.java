/*
 * Opens a fixed page in EnhanceWebView with JavaScript and file access enabled, keeping link
 * navigation inside the view. Both the on-screen back arrow and the hardware back key step through
 * the page history first; the arrow closes the activity once no history is left.
 */
package com.brivetix.jingwei.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.view.EnhanceWebView;

/**
 * Shows a fixed page in EnhanceWebView, with back navigation that walks the page history first.
 */
public class WebActivity extends BaseActivity {

    private EnhanceWebView webView;
    /**
     * Loaded once, from initWebView.
     */
    private String url="http://m.promo.example/huodong/yygcms/index.html?activityId=132&channel=612demo";
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_promo);
        initWebView();
    }


    private void initWebView() {
        backButton =(ImageView) findViewById(R.id.web_back);
        webView = (EnhanceWebView) findViewById(R.id.wb_choujiang);
        // Keeps followed links loading in this view instead of handing them to another app.
        webView.setWebViewClient(new UrlWebViewClient());
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back while the page has history; otherwise closes the activity.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // 获得WebSettings对象
        WebSettings webSettings = webView.getSettings();
        // 打开javascript支持
        webSettings.setJavaScriptEnabled(true);
        // 支持访问本地文件
        webSettings.setAllowFileAccess(true);
        // 关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        // Loaded after the settings are applied, so the first page already runs with JavaScript
        // enabled.
        webView.loadUrl(url);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = false;
                // A repeat count of 0 means a held key goes back one page only. Returning false
                // when there is no history lets the activity handle back and close.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && webView != null && webView.canGoBack()) {
                    webView.goBack();
                    ret = true;
                }
                return ret;
            }
        });

    }

    private class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every requested URL itself.
            return false;
        }
    }
}
