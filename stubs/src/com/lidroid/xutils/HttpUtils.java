// Stand-in for xUtils 2's HTTP client (com.lidroid.xutils.HttpUtils): download fetches a url over HttpURLConnection on
// a background thread into the target file and reports start, progress, success or failure on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String responseTextCharset = "UTF-8";
    private int timeout = 15000;

    public HttpUtils configResponseTextCharset(String charset) {
        responseTextCharset = charset;
        return this;
    }

    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public String getResponseTextCharset() {
        return responseTextCharset;
    }

    /**
     * Returns nothing here, so a download cannot be cancelled; xUtils returns a handler for that.
     */
    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                HttpURLConnection connection = null;
                File file = new File(target);
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    status = connection.getResponseCode();
                    if (status < 200 || status >= 300) {
                        fail(callBack, new HttpException(status, connection.getResponseMessage()));
                        return;
                    }
                    final long total = connection.getContentLength();
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    long current = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            final long done = current;
                            // Posts onLoading for every chunk read here; xUtils limits progress
                            // callbacks to its callback's rate, by default once a second.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, done, false);
                                }
                            });
                        }
                    }
                    final int code = status;
                    final File result = file;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<>(result, code));
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    fail(callBack, new HttpException(String.valueOf(e.getMessage()), e));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "HttpUtils-download").start();
    }

    private void fail(final RequestCallBack<File> callBack, final HttpException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
