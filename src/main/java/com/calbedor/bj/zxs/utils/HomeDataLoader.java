/*
 * Fetches the home news list for site 40 asynchronously and publishes a successful result to
 * static fields. The Retrofit callback parses the body with fastjson into NewsHomeBean. Only
 * msgcode 0 updates latestHomeBean, copies the feature flags and URLs into AppApplication statics,
 * and caches the raw JSON under the 要闻 key. Readers of these statics see the previous values until
 * the response arrives, and failed requests leave them unchanged.
 */
package com.calbedor.bj.zxs.utils;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.retrofit.NewsHomeBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeDataLoader {
    /**
     * The last successfully parsed home response; it stays null until the first success.
     */
    public static NewsHomeBean latestHomeBean;

    public static void loadHomeData(final Activity activity) {
        String siteId = "40";
        String userId = SharedPrefsUtils.getUserId(activity, "");
        Call<ResponseBody> call = IdeaApi.getApiService().getHomeList2(userId, 1, siteId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@androidx.annotation.Nullable Call<ResponseBody> call,
                                   @androidx.annotation.NonNull Response<ResponseBody> response) {
                // Any exception here, such as a null body, an unreadable stream, bad JSON or a
                // null parse result, is only printed, so nothing is stored.
                try {
                    // The body bytes are decoded with the platform default charset.
                    String responseStr = new String(response.body().bytes());
                    NewsHomeBean newsHomeBean = JSON.parseObject(responseStr, NewsHomeBean.class);
                    if (newsHomeBean.getMsgcode() == 0) {
                        latestHomeBean = newsHomeBean;
                        AppApplication.showTycEntranceFlag = newsHomeBean.getShowTycEntrance();
                        AppApplication.specialShareZtIds = newsHomeBean.getSpecialZtId();
                        AppApplication.autoSearchFlag = newsHomeBean.getAutoSearch();
                        AppApplication.ztcTycEntranceFlag = newsHomeBean.getZtcTycEntrance();
                        AppApplication.shareSource = newsHomeBean.getShareSummary();
                        AppApplication.aiEntranceUrl = newsHomeBean.getAiEntrance();
                        Log.e("CACHE",
                                "getHomeData SHARESUMMARY"
                                        + newsHomeBean.getShareSummary());
                        // The raw string is cached rather than the bean, so anyone reading the
                        // cache must parse it again.
                        SharedPrefsUtils.putNewsCacheValue(activity, "要闻", responseStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, and the statics keep their previous values.
            @Override
            public void onFailure(@androidx.annotation.NonNull Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
