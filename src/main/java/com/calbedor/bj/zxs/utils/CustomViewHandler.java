/*
 * Contract for showing and hiding a web page's full-screen custom view through WebChromeClient's
 * callback.
 */
package com.calbedor.bj.zxs.utils;

import android.view.View;
import android.webkit.WebChromeClient;

public interface CustomViewHandler {
    boolean isCustomViewShowing();
    void onHideCustomView();
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
}
