/*
 * Prefetches the headline news list and checks whether a saved copy is still fresh. saveHomeNews
 * sends an asynchronous request for page 1 with 40 items and waits for nothing. When the reply has
 * msgcode 0, it keeps the parsed bean in a static field, copies its ShowTycEntrance flag onto
 * AppApplication, and caches the raw JSON under the key "要闻". loadNews reads a database row keyed
 * by the url plus "pre". It returns that row only if its saved time is less than two minutes old;
 * otherwise it returns null.
 */
package com.calbedor.bj.zxs.utils;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.dao.NewsManage;
import com.calbedor.bj.zxs.retrofit.NewsHomeBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YaoWenPrepare {
    /**
     * Used only as a lookup key in this class: loadNews appends "pre" to it to find the saved row.
     */
    final String url = "https://jw.jwview.com/jwview/getNewsList?searchType=1&channel=要闻";
    /**
     * Static and shared by the whole process; stays null until a response with msgcode 0 arrives.
     */
    public static NewsHomeBean NEWSHOMEBEAN;

    /**
     * 提前加载
     */
    public static void saveHomeNews(final Activity activity) {
        // The arguments are the user id (defaulting to ""), page 1 and a count of "40". onFailure
        // is empty, so a network failure leaves the bean and the cache as they were.
        IdeaApi.getApiService().getHomeList2(SharePreferences.getUserId(activity, ""), 1, "40").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Reading, parsing and storing share one try block, so an exception while reading
                // or parsing stores nothing.
                try {
                    String sb = new String(response.body().bytes());

                    NewsHomeBean newsHomeBean = JSONObject.parseObject(sb, NewsHomeBean.class);
                    // Any non-zero msgcode is dropped without logging.
                    if (newsHomeBean.getMsgcode() == 0) {
                        NEWSHOMEBEAN = newsHomeBean;

                        AppApplication.ShowTycEntrance = newsHomeBean.getShowTycEntrance();
                        Log.e("CACHE", "saveHomeNews 要闻" + sb);
                        SharePreferences.setNewsCache(activity, "要闻", sb);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public XinWenNewsSaveBean loadNews() {

        XinWenNewsSaveBean newsBean = NewsManage.getManage(AppApplication.getApp().getSQLHelper()).getNewsFromDB(url + "pre");
        // Both the time and the json must be present; otherwise the method falls through and
        // returns null.
        if (newsBean.getTime() != null && newsBean.getJson() != null) {
            Log.e("error", "newsBean==" + newsBean.toString());
            // The time is stored as a string of epoch milliseconds; a non-numeric value makes
            // Long.valueOf throw NumberFormatException.
            long yaoWenOld = Long.valueOf(newsBean.getTime());
            long currentTime = System.currentTimeMillis();
            long msg = currentTime - yaoWenOld;
            long day = msg / (1000 * 60 * 60 * 24);
            long hour = msg / (1000 * 60 * 60) - day * 24;
            long min = msg / (60 * 1000) - day * 24 * 60 - hour * 60;
            Log.e("test", "cache min====" + min);
            // The elapsed time is split into whole days, leftover hours and leftover minutes, so
            // this test passes only while fewer than 120000 ms have passed. For example, 119999 ms
            // gives min 1 and is accepted, while 125000 ms gives min 2 and is rejected.
            if (day == 0 && hour == 0 && min <=1) {//1分钟以内的都算预加载成功
                return newsBean;
            }
        }
        return null;
    }
}
