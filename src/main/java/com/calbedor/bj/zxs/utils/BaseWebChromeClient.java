package com.calbedor.bj.zxs.utils;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient of the detail pages: a page's full-screen video is handed to the screen's
 * IVideo, which shows it over the page and takes it down again.
 */
public class BaseWebChromeClient extends WebChromeClient {

    private final IVideo video;

    public BaseWebChromeClient(IVideo video) {
        this.video = video;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        video.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        video.onHideCustomView();
    }
}
