/*
 * Opens the web page named by the intent's "url" extra inside a WebView with JavaScript and
 * built-in zoom turned on. Before that, it sets the status bar color and icon mode to match night
 * mode. UrlOverrideClient keeps every link the page follows inside the same WebView instead of
 * handing it to another app.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.NightModeUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import app.base.BaseActivity;

/**
 * @className ZQActivity
 * @description 外链网页界面
 */
public class ZQActivity extends BaseActivity {

    @ViewInject(R.id.webview)
    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zq);
        if (NightModeUtil.isNightMode(this)){
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        }else {
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        // webView has no assignment in this class except through the @ViewInject annotation, so the lines
        // below depend on it being set at this point.
        ViewUtils.inject(this);
        url = getIntent().getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        //设置可以支持缩放  
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl(url);
        // The first page starts loading before this client is attached; links followed after that
        // go through UrlOverrideClient.
        webView.setWebViewClient(new UrlOverrideClient());

    }

        /**
     * 自定义WebViewClient这个类是因为webViewClient把所有要重定向的链接都在本View里响应
     *
     */
    private class UrlOverrideClient extends WebViewClient {

        /**
         * Loading the url into the same view and returning true tells WebView that this code has
         * handled the navigation.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }



}
