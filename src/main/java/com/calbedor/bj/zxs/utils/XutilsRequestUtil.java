/*
 * Sends a GET and passes the body or the error text to the caller's callback.
 */
package com.calbedor.bj.zxs.utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * GET through xUtils3; the body goes to getResponseContent (an exception it throws is passed to
 * getFailContent), a network error to getFailContent.
 */
public class XutilsRequestUtil {

    public static void requestParamsData(String url, final CallBackResponseContent callBack) {
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // If the handler throws, that exception's message is also sent to
                    // getFailContent.
                    callBack.getResponseContent(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.getFailContent(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String.valueOf turns a null message into the text "null".
                callBack.getFailContent(String.valueOf(ex.getMessage()));
            }

            // Neither callback method is called when a request is cancelled.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
