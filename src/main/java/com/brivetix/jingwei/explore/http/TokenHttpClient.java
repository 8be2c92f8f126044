/*
 * Unlike HttpClient, requests here go out as GET and are not passed through SignUtils. A parse
 * error, a network error or a cancellation becomes onFailure, and onFinish follows each outcome.
 */
package com.brivetix.jingwei.explore.http;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calbedor.bj.zxs.app.AppConstant;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static helper that attaches AppConstant.TYCTOKEN to each request and reports the outcome through
 * JsonCallback.
 */
public class TokenHttpClient {
    /**
     * Used as the tag for every log line in this class, including the full response body.
     */
    private static String logTag = "TYC";
    // Sends the request with the Authorization header set and hands the parsed JSON to the callback.
    public static void request(RequestParams params,final TokenHttpClient.JsonCallback callback){
        // The header is added to the caller's own params object, so that object is changed by this
        // call.
        params.addHeader("Authorization", AppConstant.TYCTOKEN);
        x.http().get(
                params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The whole response body is logged at error level before parsing.
                        Log.e(logTag,"jsonString=="+result);
                        // An exception thrown by the caller's onSuccess is caught here too and
                        // also reported as onFailure.
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            callback.onSuccess(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure("网络连接异常!");
                            Log.e(logTag,"Exception="+e.toString());
                        }
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        callback.onFailure("网络连接失败!");
                        Log.e(logTag,"onError="+ex.toString());
                    }
                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        callback.onFailure("网络连接失败!");
                        Log.e(logTag,"onCancelled="+cex.toString());
                    }
                    @Override
                    public void onFinished() {
                        callback.onFinish();
                    }
                });
    }
    /**
     * Declares the same three methods as HttpClient.ResponseCallback but is a separate type. An
     * implementation of one cannot be passed to the other client.
     */
    public interface JsonCallback{
        void onSuccess(JSONObject jsonObject);
        void onFailure(String error);
        void onFinish();
    }

}
