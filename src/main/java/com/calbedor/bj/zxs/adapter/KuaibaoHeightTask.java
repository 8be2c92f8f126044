/*
 * Reads the WebView's size 200 ms after its page has finished loading and, when the height is
 * above zero, stores the width, the height and a loaded flag on the item at the client's position,
 * so later binds of that row can reuse the size.
 */
package com.calbedor.bj.zxs.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

class KuaibaoHeightTask implements Runnable {
    final KuaibaoWebClient client;
    final WebView webView;

    KuaibaoHeightTask(KuaibaoWebClient client, WebView view) {
        this.client = client;
        webView = view;
    }

    @Override
    public void run() {
        Log.i("webview", "onPageFinished=====" + client.position + ",height=" + webView.getHeight());
        if (!TextUtils.isEmpty(String.valueOf(webView.getHeight())) && webView.getHeight() > 0) {
            client.adapter.items.get(client.position).setTextW(webView.getWidth());
            client.adapter.items.get(client.position).setTextH(webView.getHeight());
            client.adapter.items.get(client.position).setLoad(true);
        }
    }
}
