/*
 * Downloads a URL with the shared IdeaApi OkHttp client and saves the body in the app's cache
 * directory under the URL's last path segment. It then asks the system to open the file with a
 * viewer chosen by MIME type. download only enqueues the call; saving and opening happen later in
 * the callback on OkHttp's thread. The static helpers turn a file name into an extension, and the
 * extension into the MIME type used by the view intent.
 */
package com.calbedor.bj.zxs.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.calbedor.bj.zxs.retrofit.net.IdeaApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DocUtils {
    Context context;

    public DocUtils(Context context) {
        this.context = context;
    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     */
    public static String getMimeType(File file) {

        // For example, "report.pdf" gives "pdf". A name with no dot gives null and so a null MIME
        // type, and MimeTypeMap also returns null for an extension it does not know.
        String extension = getExtension(file.getName());


        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            return mime.getMimeTypeFromExtension(extension);
        }
        return null;
    }

    public static String getExtension(String name) {
        String suffix = "";
        // Uses the last dot, so "a.tar.gz" gives "gz" and "a." gives an empty string.
        int idx = name.lastIndexOf('.');
        if (idx < 0) {
            return null;
        }
        suffix = name.substring(idx + 1);
        return suffix;
    }

    private void saveAndOpenFile(Response response, String url) {
        InputStream is = response.body().byteStream();
        String root = context.getCacheDir().getAbsolutePath();
        // The name comes from getFileName, so the URL must contain a '/'; an existing file with
        // the same name is overwritten.
        File file = new File(root, getFileName(url));
        Log.i("test", "file path==" + file.getAbsolutePath());
        FileOutputStream fos = null;
        int len;
        byte[] buffer = new byte[1024];
        try {
            fos = new FileOutputStream(file);
            response.body().contentLength();
            // Copies the body in 1 KB chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);

            }
            Log.i("myTag", "下载成功");
            fos.flush();
            try {
                // 激活系统组件
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri（android 7.0需要这样的方法跨应用访问）
                    uri = FileProvider.getUriForFile(context, "com.brivetix.jingwei.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                // 设置intent的data和Type属性。
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);          //加入读权限
                intent.setDataAndType(uri, getMimeType(file));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 没有可打开此文件的应用时忽略
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Both streams are closed whether or not the copy succeeded.
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 文件下载
     */
    public void download(final String url) {
        final Request request = new Request.Builder().url(url).build();
        // Runs asynchronously: the method returns at once, and the result is only logged or acted
        // on inside the callbacks.
        IdeaApi.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("myTag", "下载失败");
                Log.e("myTag", "error==" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Nothing is saved unless response.isSuccessful() holds; otherwise the response is dropped
                // without a log.
                if (response.isSuccessful()) {
                    saveAndOpenFile(response, url);
                }
            }
        });
    }

    /**
     * 从路径中获取文件名
     */
    public String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        String fileName = null;
        if (start != -1) {
            fileName = pathandname.substring(start + 1, pathandname.length());
            return fileName;
        } else {
            return null;
        }

    }
}
