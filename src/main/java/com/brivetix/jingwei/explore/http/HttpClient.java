/*
 * Sends HTTP POST requests through xutils and turns each text response into a fastjson JSONObject
 * that is handed to a ResponseCallback. The get, postSigned and postWithParams paths pass the
 * request through SignUtils.signRequest before sending. postBase64 and plain send the params
 * unchanged, and postBase64 Base64-decodes the body before parsing. A parse exception, a transport
 * error or a cancellation each becomes onFailure with a short message. onFinish is forwarded from
 * xutils' onFinished, which runs after any of these outcomes. The overloads near the end add no
 * logic of their own; each forwards to get, postSigned or postWithParams.
 */
package com.brivetix.jingwei.explore.http;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calbedor.bj.zxs.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpClient{

    private static String tag;
    /**
     * Both branches send with POST, not GET. The whole path, including any query string, becomes
     * the request URL.
     */
    public static void get(String path, final ResponseCallback callback){
        RequestParams requestParams;
        // The two branches build the same signed request and differ only in what they log. A path
        // with a query string and one without are therefore sent the same way.
        if (path.contains("?")){
            requestParams = new RequestParams(path);
            // Only the params returned by signRequest are sent; the unsigned object built on the
            // line above is dropped.
            requestParams = SignUtils.signRequest(RequestParams.class, requestParams);
            x.http().post(
                    requestParams,
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The caller's onSuccess runs inside this try. An exception it throws
                            // is caught here, so that callback then also receives onFailure.
                            try {
                                // parseObject throws on text that is not valid JSON. That
                                // exception ends in onFailure rather than escaping into xutils.
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                callback.onSuccess(jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFailure("网络连接异常!");
                                Log.e("error","Exception="+e.toString());
                            }
                        }
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Log.e("error","throwable="+ex.toString());
                            callback.onFailure("网络连接失败!");
                        }
                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            callback.onFailure("网络连接失败!");
                            Log.e("error","onCancelled="+cex.toString());

                        }
                        @Override
                        public void onFinished() {
                            // onFinish is relayed after success, error and cancellation alike.
                            // Per-request cleanup placed there runs once whatever the outcome.
                            callback.onFinish();
                        }
                    });
        }else {
            requestParams = new RequestParams(path);
            requestParams = SignUtils.signRequest(RequestParams.class,requestParams);
            x.http().post(
                    requestParams,
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                callback.onSuccess(jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFailure("网络连接异常!");
                                Log.e("Exception", "===" + e);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Unlike the query-string branch, this error path logs nothing before
                            // reporting failure.
                            callback.onFailure("网络连接失败!");
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            callback.onFailure("网络连接失败!");
                            Log.e("onFailure", "===" + cex);

                        }

                        @Override
                        public void onFinished() {
                            callback.onFinish();
                        }
                    });
        }
    }
    /**
     * Signs the caller's params and posts them. The raw response body is logged at error level
     * before it is parsed.
     */
    public static void postSigned(RequestParams requestParams,final ResponseCallback callback){
        requestParams = SignUtils.signRequest(RequestParams.class, requestParams);
        x.http().post(
                requestParams,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("onSuccess","jsonString=="+result);
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            callback.onSuccess(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure("网络连接异常!");
                            Log.e("error","Exception="+e.toString());
                        }
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        callback.onFailure("网络连接失败!");
                        Log.e("error","onError="+ex.toString());
                    }
                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        callback.onFailure("网络连接失败!");
                        Log.e("error","onCancelled="+cex.toString());
                    }
                    @Override
                    public void onFinished() {
                        callback.onFinish();
                    }
                });
    }
    // The response body is Base64-encoded JSON.
    public static void postBase64(RequestParams requestParams,final ResponseCallback callback){
        // No signing here: the params are posted exactly as the caller built them.
        x.http().post(
                requestParams,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The body is Base64-decoded, and the decoded bytes are read as a String
                        // in the platform default charset. For example, the body "e30=" decodes to
                        // "{}", which parses to an empty JSONObject.
                        String encodeResult = new String(Base64.decode(result.getBytes(),Base64.DEFAULT));
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(encodeResult);
                            callback.onSuccess(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure("网络连接异常!");
                            Log.e("Exception","==="+e);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        callback.onFailure("网络连接失败!");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        callback.onFailure("网络连接失败!");
                        Log.e("onFailure","==="+cex);
                    }

                    @Override
                    public void onFinished() {
                        callback.onFinish();
                    }
                });
    }
    // Copies the body parameters into a new request for the given url, then signs and sends it.
    public static void postWithParams(RequestParams requestParams, String url, final ResponseCallback callback){
        // Only body parameters are copied. Headers, query parameters and any other settings of the
        // caller's params do not reach the new request.
        RequestParams reRequestParams = new RequestParams(url);
        List<KeyValue> nameValuePairs = requestParams.getBodyParams();
        for (int i = 0;i<nameValuePairs.size();i++){
            KeyValue valuePair = nameValuePairs.get(i);
            try {
                // Each value is turned into bytes in the default charset and read back as UTF-8.
                // On Android, where the default charset is UTF-8, the text comes out unchanged.
                reRequestParams.addBodyParameter(valuePair.key,new String(valuePair.getValueStrOrEmpty().getBytes(),"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The signed copy is what gets sent; the caller's params object is only read.
        requestParams = SignUtils.signRequest(RequestParams.class, reRequestParams);
        x.http().post(
                requestParams,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            callback.onSuccess(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure("网络连接异常!");
                            Log.e("error","Exception="+e.toString());
                        }
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("error","throwable="+ex.toString());
                        callback.onFailure("网络连接失败!");
                    }
                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        callback.onFailure("网络连接失败!");
                        Log.e("error","onCancelled="+cex.toString());
                    }
                    @Override
                    public void onFinished() {
                        callback.onFinish();
                    }
                });
    }
    /**
     * Posts the params unsigned. It is the only sender here that gives errors and cancellations
     * different messages and writes nothing to Log.
     */
    public static void plain(RequestParams requestParams,final ResponseCallback callback){
        x.http().post(
                requestParams,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            callback.onSuccess(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure("网络连接异常!");
                        }
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        callback.onFailure("网络连接错误!");
                    }
                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        callback.onFailure("网络连接取消!");
                    }
                    @Override
                    public void onFinished() {
                        callback.onFinish();
                    }
                });
    }
    // 调用方使用的其他名字：按 url 取数据的同 get，带参数的同 postSigned，参数加 url 的同 postWithParams
    public static void request(String path, ResponseCallback callback) {
        get(path, callback);
    }

    public static void requestJson(String path, ResponseCallback callback) {
        get(path, callback);
    }

    /**
     * Every alias that takes only RequestParams signs the request. An unsigned send needs plain or
     * postBase64.
     */
    public static void request(RequestParams requestParams, ResponseCallback callback) {
        postSigned(requestParams, callback);
    }

    public static void post(RequestParams requestParams, ResponseCallback callback) {
        postSigned(requestParams, callback);
    }

    public static void execute(RequestParams requestParams, ResponseCallback callback) {
        postSigned(requestParams, callback);
    }

    public static void send(RequestParams requestParams, ResponseCallback callback) {
        postSigned(requestParams, callback);
    }

    public static void fetch(RequestParams requestParams, ResponseCallback callback) {
        postSigned(requestParams, callback);
    }

    public static void request(RequestParams requestParams, String url, ResponseCallback callback) {
        postWithParams(requestParams, url, callback);
    }

    public static void post(RequestParams requestParams, String url, ResponseCallback callback) {
        postWithParams(requestParams, url, callback);
    }

    public static void postForm(RequestParams requestParams, String url, ResponseCallback callback) {
        postWithParams(requestParams, url, callback);
    }

    /**
     * Each request yields onSuccess with the parsed object or onFailure with a short message, then
     * onFinish. The underlying exception is printed or logged but never passed to the caller.
     */
    public interface ResponseCallback {
        void onSuccess(JSONObject jsonObject);
        void onFailure(String error);
        void onFinish();
    }
}
