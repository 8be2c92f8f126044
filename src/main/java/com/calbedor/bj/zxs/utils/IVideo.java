/*
 * Callbacks to show and hide a WebChromeClient custom view and to ask whether video mode is on.
 */
package com.calbedor.bj.zxs.utils;

import android.view.View;
import android.webkit.WebChromeClient;

public interface IVideo {
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    boolean isVideoState();
}
