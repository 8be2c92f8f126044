/*
 * Shows one of two fixed web introduction pages in a WebView, chosen by the 'type' extra: 'jwyjy'
 * gives one title and page, while any other value, or no value, gives the other. onCreate runs
 * initViews, configureWebView and loadIntroPage in that order, because configuration needs the
 * view and loading needs both. A waiting dialog opens before loading, and IntroWebViewClient
 * closes it in onPageFinished after injecting script that recolours the page for the isLoggedIn()
 * state.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

public class JwAcademyIntroduce extends BaseActivity {

	WebView webView;
	WebSettings webSettings;
	ImageView backButton;
	TextView titleView;

	String type;

	private void configureWebView() {
		webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		// LOAD_NO_CACHE fetches the page from the network on every load.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// JavaScript must be enabled for the javascript: URLs injected in onPageFinished to run.
		webView.getSettings().setJavaScriptEnabled(true);
	}

	public void loadIntroPage() {
		showWaitingDialog();
		type = getIntent().getStringExtra("type");
		// Calling equals on the constant handles a missing extra, which then falls to the else
		// branch.
		if ("jwyjy".equals(type)) {
			titleView.setText("示例研究院介绍");
			webView.loadUrl("http://www.portal-one.example/site/html/m/6/2018/0117/86.html");
		} else {
			titleView.setText("示例特辑介绍");
			webView.loadUrl("http://www.portal-one.example/site/html/m/6/2018/0117/85.html");
		}
	}

	public void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		// Colour 0 is fully transparent, so the layout background shows until the page paints.
		webView.setBackgroundColor(0);
		webView.setWebViewClient(new IntroWebViewClient());
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.onback);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jwacademy_introduce);
		if (app.isLoggedIn()){
			StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
			StatusBarUtil.clearDarkMode(getWindow());
		}else {
			StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
			StatusBarUtil.setDarkMode(getWindow());
		}
		initViews();
		configureWebView();
		loadIntroPage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first and closes the screen only when there is no earlier
		// page; either way the super handler is skipped for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 推出webview
			if (webView.canGoBack()) {
				webView.goBack();// 返回上一页面
			} else {
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class IntroWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			if (app.isLoggedIn()) {
				// Two separate script loads: one sets the body background, the other sets the body
				// text fill colour.
				view.loadUrl("javascript:(function(){document.getElementsByTagName('body')[0].style.background='#3e3e3e'})()");
				view.loadUrl("javascript:(function(){document.getElementsByTagName('body')[0].style.webkitTextFillColor= '#aeaeae'})()");
			} else {
				view.loadUrl("javascript:(function(){document.getElementsByTagName('body')[0].style.background='#ffffff'})()");
				// In light mode only the first h1 gets the grey fill; the rest of the body text
				// keeps the page's own colours.
				view.loadUrl("javascript:(function(){document.getElementsByTagName('h1')[0].style.webkitTextFillColor= '#aeaeae'})()");

			}
			// hideProgressIndicator pairs with the showWaitingDialog call in loadIntroPage; this
			// runs again for every page that finishes loading.
			webView.setVisibility(View.VISIBLE);
			hideProgressIndicator();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link loads in this same WebView, which keeps it in the history the back key
			// walks.
			view.loadUrl(url);
			return true;
		}
	}
}
