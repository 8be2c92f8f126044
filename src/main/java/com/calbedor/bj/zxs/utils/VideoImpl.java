/*
 * Holds the web page's full-screen video view and its callback between the show and hide calls.
 * customView doubles as the state flag: non-null means a video is being shown.
 */
package com.calbedor.bj.zxs.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A web page's full-screen video: the page's video view is laid over the whole window in
 * landscape while the page hides, and leaves again when the page or the user ends it.
 */
public class VideoImpl implements IVideo {

    private final Activity activity;
    private final WebView webView;
    private View customView;
    private WebChromeClient.CustomViewCallback callback;

    public VideoImpl(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show request while one video is already up is refused by reporting its view
        // hidden at once.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        this.callback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.GONE);
        // This forces landscape; onHideCustomView forces portrait, not the previous orientation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        // Without a shown view there is nothing to remove, and the callback is not called.
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        webView.setVisibility(View.VISIBLE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The callback from the accepted show is told last, after the page is visible again.
        callback.onCustomViewHidden();
    }

    @Override
    public boolean isVideoState() {
        return customView != null;
    }
}
