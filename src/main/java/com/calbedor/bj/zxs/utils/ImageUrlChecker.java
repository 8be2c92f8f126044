/*
 * Probes a URL with a GET request and reports whether the server answered with HTTP 200, using
 * 3-second connect and read timeouts.
 */
package com.calbedor.bj.zxs.utils;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUrlChecker {
    public static boolean isUrlReachable(String urlString) {
        HttpURLConnection connection = null;
        Log.i("ImageUrlChecker","check urlString="+urlString);
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(3000); // 连接超时时间（毫秒）
            connection.setReadTimeout(3000); // 读取超时时间（毫秒）

            // Only the status code is used and the body is never read; anything other than 200,
            // such as 204 or 404, returns false.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK){
                Log.i("ImageUrlChecker","return true");
                return true;
            } else {
                Log.i("ImageUrlChecker","return false");
                return false;
            }
        } catch (Exception e) {
            Log.i("ImageUrlChecker","return false");
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
