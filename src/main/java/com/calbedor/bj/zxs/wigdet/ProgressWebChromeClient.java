package com.calbedor.bj.zxs.wigdet;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient that hands each page title to a listener, so a screen can show it in its
 * header and share it.
 */
public class ProgressWebChromeClient extends WebChromeClient {

    /** Screens override one of the two; both are called with each title. */
    public interface OnTitleChangeListener {
        default void onTitleChange(String title) {
        }

        default void onTitleChanged(String title) {
        }
    }

    private OnTitleChangeListener onTitleChangeListener;

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        this.onTitleChangeListener = listener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (onTitleChangeListener != null) {
            onTitleChangeListener.onTitleChange(title);
            onTitleChangeListener.onTitleChanged(title);
        }
    }
}
