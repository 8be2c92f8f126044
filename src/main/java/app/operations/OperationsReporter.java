/*
 * Sends user-operation reports to a statistics endpoint. sendOperations packs one action and its
 * context (user id, cache values, device id, page type, news and ad fields) into a single-item
 * bean list. It serializes that list to JSON and, on a new thread, posts it as a form field named
 * "json" through postUserData. Failures are only printed and never reach the caller.
 */
package app.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.OperationsBean;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户操作日志上报
 */
public class OperationsReporter {
    /**
     * 日志上报
     */
    public static void postUserData(String actionUrl, Map<String, String> params) {

        URL url;
        OutputStream outputStream = null;
        try {
            // Blocking network I/O that must not run on Android's main thread; sendOperations
            // calls it from a thread it starts.
            url = new URL(actionUrl);
            //连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //输入
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");

            //把数据写入请求的Body 流，拼接
            StringBuffer paramsStr = new StringBuffer();
            // Builds an x-www-form-urlencoded body with both key and value URL-encoded: {"a":"x
            // y"} becomes "a=x+y". A null value is sent as the text "null".
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    Log.i("postUserData", "entry.getKey()=" + entry.getKey());
                    paramsStr.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append("=")
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append("&");
                }
                // Removes the trailing '&' left by the loop; with null or empty params this step
                // is skipped and the body is empty.
                paramsStr.deleteCharAt(paramsStr.length() - 1);
            }
            byte[] data = paramsStr.toString().getBytes();//这是数据，
            Log.i("postUserData", "data=" + data.length);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");


            //输出
            outputStream = conn.getOutputStream();
            outputStream.write(data);
            // Reading the response code is what completes the exchange; codes other than 200 are
            // simply not logged.
            int response = conn.getResponseCode();            //获得服务器的响应码
            if (response == HttpURLConnection.HTTP_OK) {
                Log.i("postUserData", "http==" + conn.HTTP_OK);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报用户操作
     * <p>
     *
     * @param action      操作动作
     * @param newsId      新闻id
     * @param newsTitle   新闻标题
     * @param adUrl       广告参数，只使用前两项
     */
    public static void sendOperations(Context context, String action, String pageType, String newsId, String newsTitle, String... adUrl) {
        for (int i = 0; i < adUrl.length; i++) {
            Log.i("adUrl", adUrl[i]);
        }

        // The adUrl fields are filled by count: no values gives "" and "", one value gives
        // adUrl[0] and "", and any values after the second are ignored.
        OperationsBean operationsBean = new OperationsBean(action, String.valueOf(System.currentTimeMillis()),
                SharedPrefsUtils.getUserId(context, ""), AppApplication.cacheKey,
                (String) SharedPrefsUtils.getDetailPosition(context, ""),
                AppApplication.cacheValue,
                pageType,
                newsId, AppApplication.deviceGuid, "exampleapp", null,
                newsTitle, adUrl.length == 0 ? "" : adUrl[0], adUrl.length > 1 ? adUrl[1] : "");
        ArrayList<OperationsBean> operationsBeanList = new ArrayList<OperationsBean>();
        operationsBeanList.add(operationsBean);
        try {

            String json_operations = AppUtils.toJson(operationsBeanList, context);
            // Nothing is sent when serialization yields an empty string or one of five characters
            // or fewer.
            if (!TextUtils.isEmpty(json_operations) && json_operations.length() > 5) {
                final Map<String, String> params = new HashMap();
                params.put("json", json_operations);
                Log.i("postUserData", "json_operations=" + json_operations);
                // Each report gets its own thread and is fire-and-forget: the method returns at
                // once and the result of the POST is never seen by the caller.
                new Thread(new Runnable() {
                    public void run() {
                        postUserData("https://stats.sampleview.example/sampleview/action/operations", params);
                    }
                }).start();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
