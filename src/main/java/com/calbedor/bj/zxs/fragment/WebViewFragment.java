/*
 * Shows one web page, taken from the "url" argument, in a WebView with a back button and a refresh
 * button. onCreateView reads the "url" and "type" arguments and then calls initView. initView
 * wires the views, sets up WebSettings and starts the load. Unless type is "ad", it also installs
 * a WebViewClient that routes link clicks, hides the page behind a progress bar while it loads,
 * and records the last finished URL and title in the public fields. onClick walks the WebView's
 * own history for back and reloads the current URL for refresh.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;

public class WebViewFragment extends BaseFragment implements View.OnClickListener {
    private View mView;
    private WebView mWebview_pc;
    private ImageView mIv_back;
    private ImageView mIv_refresh;
    /**
     * Written only by the custom WebViewClient's onPageFinished, so it stays null for "ad" pages.
     */
    public String mCurrentUrl;//当前页面的url
    public String mCurrentTitle;//当前页面的标题
    public String url_start;
    private ProgressBar progressbar;

    private FrameLayout fl_foot;
    private ImageView iv_zhezhao;//夜间模式
    public String type;//参数传入的页面类型，如品查、广告

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.tab_fragment_pincha, null);
        Bundle arguments = getArguments();
        // Without an arguments bundle both fields become "", but a missing key returns null; the
        // checks in initView treat null and "" the same way for type.
        url_start = arguments != null ? arguments.getString("url") : "";
        type = arguments != null ? arguments.getString("type") : "";
        initView();
        return mView;
    }

    private void initView() {
        //用户行为上报，必须是品查
        if ("品查".equals(type)){
            // The start URL is reported as the item of the action, and only for pages of type
            // "品查".
            UserActionManager.addAction(getActivity(), "3", "12", url_start, "品查");
        }

        mWebview_pc = (WebView) mView.findViewById(R.id.webview_pc);
        mIv_back = (ImageView) mView.findViewById(R.id.iv_back);
        mIv_refresh = (ImageView) mView.findViewById(R.id.iv_refresh);
        iv_zhezhao = (ImageView) mView.findViewById(R.id.iv_zhezhao);
        progressbar = (ProgressBar) mView.findViewById(R.id.progressbar);
        fl_foot = (FrameLayout) mView.findViewById(R.id.fl_foot);

        mIv_back.setOnClickListener(this);
        mIv_refresh.setOnClickListener(this);

        mWebview_pc.setBackgroundColor(0);//设置webview背景透明

        WebSettings settings = mWebview_pc.getSettings();
        // A wide viewport combined with overview mode zooms a page laid out for a wide viewport
        // out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        //隐藏缩放控件
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);//设置webview支持javascript脚本
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setAllowContentAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        mWebview_pc.setWebChromeClient(new WebChromeClient());

        mWebview_pc.loadUrl(url_start);
        //如果传递过来的不是广告类型的，我们必须要添加一下webviewclient
        if (TextUtils.isEmpty(type) || !type.equals("ad")) {
            mWebview_pc.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load the URL itself.
                    if (url == null) {
                        return false;
                    }
                    try {
                        // Web links stay in this WebView, except .apk files, which are handed to
                        // another app through ACTION_VIEW; "x.apk" and "x.APK" match but "x.Apk"
                        // does not.
                        if (url.startsWith("http:") || url.startsWith("https:")) {

                            if (url.endsWith(".apk") || url.endsWith(".APK")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(url);
                                intent.setData(uri);
                                startActivity(intent);
                            } else {
                                view.loadUrl(url);
                            }
                            return true;
                        }

                        // Any other scheme, such as "tel:", goes out as a browsable ACTION_VIEW
                        // intent resolved only from its data and category, because component and
                        // selector are cleared; if startActivity throws, the catch falls through
                        // to return false.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {

                    }
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The UI is only touched while the fragment is visible, since the theme lookup
                    // below goes through getActivity().
                    if (isVisible()) {
                        progressbar.setVisibility(View.VISIBLE);//设置ProgressBar可见
                        // The theme's mainbackground colour, or 0 if it is not set, paints the
                        // footer while the WebView is hidden.
                        TypedArray resid = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground});
                        int color = resid.getColor(0, 0);
                        fl_foot.setBackgroundColor(color);
                        mWebview_pc.setVisibility(View.GONE);//设置WebView不可见
                        if (AppApplication.getApp().isNightMode()) {//夜间模式开启遮罩
                            iv_zhezhao.setVisibility(View.VISIBLE);
                        } else {
                            iv_zhezhao.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Unlike onPageStarted, this runs whether or not the fragment is visible.
                    progressbar.setVisibility(View.GONE);//设置ProgressBar不可见
                    mWebview_pc.setVisibility(View.VISIBLE);//设置WebView可见
                    // The back arrow is shown only when there is WebView history to return to.
                    if (mWebview_pc.canGoBack()) {
                        mIv_back.setVisibility(View.VISIBLE);
                    } else {
                        mIv_back.setVisibility(View.GONE);
                    }
                    //获取网页url
                    mCurrentUrl = url;
                    //获取网页标题
                    String title = view.getTitle();
                    // An empty title keeps the previous value of mCurrentTitle.
                    if (!TextUtils.isEmpty(title)) {
                        mCurrentTitle = title;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // At the first page there is no history, so back closes the hosting activity
                // instead.
                if (mWebview_pc.canGoBack()) {
                    mWebview_pc.goBack();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.iv_refresh:
                // Refresh loads the WebView's current URL again rather than url_start, so it stays
                // on the page the user navigated to.
                mWebview_pc.loadUrl(mWebview_pc.getUrl());
                break;
        }
    }
}
