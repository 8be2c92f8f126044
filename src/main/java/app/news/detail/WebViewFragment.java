/*
 * Shows the page at the url argument in a WebView, with a back button that walks web history and a
 * refresh button. onCreateView reads url and type, then initWebView configures the WebView and
 * starts the load. Unless type is "ad", it also sets a client that swaps the progress bar and the
 * page on start and finish, and tracks currentUrl and pageTitle. That client sends non-web links
 * and .apk links to other apps through browsableIntent. A type of "品查" also records an operation
 * through OperationsTracker before loading.
 */
package app.news.detail;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.base.BaseFragment;
import app.jump.OperationsTracker;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;

public class WebViewFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private WebView webView;
    private ImageView backButton;
    private FrameLayout footerLayout;
    private ProgressBar progressBar;
    private ImageView refreshButton;
    /**
     * Set on each finished load, so they follow the page shown now. pageTitle keeps the last
     * non-empty title.
     */
    public String currentUrl;
    public String pageTitle;
    public String type;
    public String url;
    private ImageView maskView;

    private void initWebView() {
        if ("品查".equals(type)) {
            OperationsTracker.addRecord(getActivity(), "3", "12", url, "品查");
        }
        webView = (WebView) rootView.findViewById(R.id.webview_pc);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        refreshButton = (ImageView) rootView.findViewById(R.id.iv_refresh);
        maskView = (ImageView) rootView.findViewById(R.id.iv_zhezhao);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        footerLayout = (FrameLayout) rootView.findViewById(R.id.fl_foot);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        // Wide viewport with overview mode lays the page out at its own width and zooms out to fit
        // the screen. Single-column layout narrows content to the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // JavaScript runs, but file and content URIs are refused.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        // For type "ad" no WebViewClient is set, so the progress bar, mask and back button are
        // never updated by page loads.
        if (TextUtils.isEmpty(type) || !type.equals("ad")) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    progressBar.setVisibility(View.GONE);
                    WebViewFragment.this.webView.setVisibility(View.VISIBLE);
                    if (WebViewFragment.this.webView.canGoBack()) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        backButton.setVisibility(View.GONE);
                    }
                    currentUrl = s;
                    String webTitle = webView.getTitle();
                    if (!TextUtils.isEmpty(webTitle)) {
                        pageTitle = webTitle;
                    }
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    // Only while the fragment is visible, the page is hidden behind the progress
                    // bar until onPageFinished shows it again.
                    if (isVisible()) {
                        progressBar.setVisibility(View.VISIBLE);
                        TypedArray ta0 = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground});
                        int color = ta0.getColor(0, 0);
                        footerLayout.setBackgroundColor(color);
                        WebViewFragment.this.webView.setVisibility(View.GONE);
                        // The mask image shows only for a logged-in user.
                        if (AppApplication.getInstance().isLoggedIn()) {
                            maskView.setVisibility(View.VISIBLE);
                        } else {
                            maskView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    // Returning false lets the WebView load the URL itself.
                    if (s == null) return false;
                    try {
                        // Any scheme other than http and https, such as tel: or mailto:, goes to
                        // whichever app handles it.
                        if (!s.startsWith("http:") && !s.startsWith("https:")) {
                            Intent intent = browsableIntent(s);
                            startActivity(intent);
                            return true;
                        } else {
                            // Links ending in .apk or .APK are handed off as well. All other http
                            // and https links load in this view, and returning true stops the
                            // default handling.
                            if (s.endsWith(".apk") || s.endsWith(".APK")) {
                                Intent intent = browsableIntent(s);
                                startActivity(intent);
                                return true;
                            }
                        }
                        webView.loadUrl(s);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * With the browsable category and a null component and selector, the intent resolves only by
     * action, data and category, to activities that accept browsable VIEW intents for the URI.
     */
    private Intent browsableIntent(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.tab_fragment_pincha, null);
        Bundle bundle = getArguments();
        // Missing arguments give an empty url and type.
        url = bundle != null ? bundle.getString("url") : "";
        type = bundle != null ? bundle.getString("type") : "";
        initWebView();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回按钮被点击，则webview加载上一层的url
                if (webView.canGoBack()) {
                    webView.goBack();//返回上一页面
                } else {
                    // With no history left, back closes the hosting activity.
                    getActivity().finish();
                }
                break;
            case R.id.iv_refresh:
                // Reloads the page the WebView shows now, not the starting url.
                webView.loadUrl(webView.getUrl());
                break;
        }
    }
}
