/*
 * When a page finishes loading, injects a script that makes a tap on the element with id
 * 'maintext' call window.clicklistener.goActivity with this row's position, then posts a
 * KuaibaoHeightTask on the UI thread to run 200 ms later.
 */
package com.calbedor.bj.zxs.adapter;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class KuaibaoWebClient extends WebViewClient {
    final VTalkListAdapter adapter;
    final int position;

    KuaibaoWebClient(VTalkListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.loadUrl("javascript:(function(){var obj = document.getElementById('maintext');" +
                "obj.onclick = function(){" +
                "window.clicklistener.goActivity(" + position + ");" +
                "}" +
                "})()");
        Handler handler = new Handler();
        handler.postDelayed(new KuaibaoHeightTask(this, view), 200);
    }
}
