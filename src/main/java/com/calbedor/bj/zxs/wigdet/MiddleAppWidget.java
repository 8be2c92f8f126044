/*
 * Runs a home-screen widget that refreshes the two newest flash-news items over HTTP every 30
 * minutes and makes each one open its detail screen when tapped. onUpdate stores the manager, the
 * widget ids and the context in fields. It cancels any timer already running and starts one that
 * calls updateNews at once and then every 30 minutes. updateNews reads those fields, builds a
 * fresh RemoteViews and, once two items have been parsed, pushes the same views to every widget
 * id. The static sharedTimer links provider instances, so the newest onUpdate replaces the
 * previous refresh loop.
 */
package com.calbedor.bj.zxs.wigdet;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementation of App Widget functionality.
 */
public class MiddleAppWidget extends AppWidgetProvider {
    /**
     * Assigned in onUpdate and read later by updateNews on the timer thread, so updateNews needs
     * onUpdate to have run first.
     */
    AppWidgetManager appWidgetManager;
    int[] appWidgetIds;
    Context context;

    /**
     * Cleared at the start of each successful response so that items from an earlier refresh never
     * count toward the two needed to render.
     */
    List<KuaiBaoBean> newsList = new ArrayList<>();

    public void updateNews() {
        // The placeholder "holder" starts visible and news_layout hidden; the two are swapped only
        // after two items have parsed.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.middle_app_widget);
        remoteViews.setViewVisibility(R.id.holder, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.news_layout, View.GONE);

        // onSuccess acts only when msgcode equals "0"; any other code leaves the widget untouched.
        HttpClient.request("https://jw.jwview.com/jwview/getWidgetNews", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if ("0".equals(object.getString("msgcode"))) {
                    newsList.clear();
                    Log.i("widget", "updateNews onSuccess==================" + object.toString());
                    JSONArray list = object.getJSONArray("flashNewsList");
                    for (int i = 0; i < list.size(); i++) {
                        // Each element of flashNewsList is cast straight to JSONObject, so a
                        // non-object entry throws inside the callback.
                        JSONObject tempObject = (JSONObject) list.get(i);
                        KuaiBaoBean bean = new KuaiBaoBean();
                        // A field is copied only when its key is present, so a missing key leaves
                        // the bean's own default for that field.
                        if (tempObject.containsKey("id")) {
                            bean.setId(tempObject.getString("id"));
                        }
                        if (tempObject.containsKey("content")) {
                            bean.setContent(tempObject.getString("content"));
                        }
                        if (tempObject.containsKey("shareUrl")) {
                            bean.setShareUrl(tempObject.getString("shareUrl"));
                        }
                        if (tempObject.containsKey("title")) {
                            bean.setTitle(tempObject.getString("title"));
                        }
                        if (tempObject.containsKey("pubtime")) {
                            bean.setPubtime(tempObject.getString("pubtime"));
                        }
                        if (tempObject.containsKey("qiang")) {
                            bean.setQiang(tempObject.getString("qiang"));
                        }
                        if (tempObject.containsKey("read_count")) {
                            bean.setRead_count(tempObject.getString("read_count"));
                        }
                        if (tempObject.containsKey("sourceLink")) {
                            bean.setSourceLink(tempObject.getString("sourceLink"));
                        }
                        Log.i("widget", "list.get(0).getPubtime()==" + bean.getPubtime());
                        newsList.add(bean);
                        // Rendering happens as soon as the second bean is added, and later entries
                        // are ignored; with fewer than two entries nothing is pushed and only the
                        // count is logged.
                        if (newsList.size() == 2) {
                            remoteViews.setViewVisibility(R.id.holder, View.GONE);
                            remoteViews.setViewVisibility(R.id.news_layout, View.VISIBLE);
                            // The views do not depend on j, so every widget id receives identical
                            // content from items 0 and 1.
                            for (int j = 0; j < appWidgetIds.length; j++) {

                                remoteViews.setTextViewText(R.id.week, DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(newsList.get(0).getPubtime())));
                                String tempStr = newsList.get(0).getPubtime();
                                // For a pubtime shaped "yyyy-MM-dd HH:mm:ss", the part before the
                                // space splits on "-" into year, month and day, and the date label
                                // becomes "MM/dd".
                                String[] array1 = tempStr.split(" ");
                                String[] array2 = array1[0].split("-");
                                remoteViews.setTextViewText(R.id.date, array2[1] + "/" + array2[2]);
                                remoteViews.setTextViewText(R.id.kb_etv_content1, newsList.get(0).getTitle());
                                // Takes the part after the space and keeps its first 5 characters,
                                // turning "HH:mm:ss" into "HH:mm"; a pubtime without a space or
                                // with a shorter time part throws here.
                                remoteViews.setTextViewText(R.id.kuaibao_time1, newsList.get(0).getPubtime().split(" ")[1].substring(0, 5));
                                Intent pagerIntent = new Intent(context, MainActivity.class);
                                pagerIntent.putExtra("isWidget", "Y");
                                // NEW_TASK is needed because the launch comes from the widget and
                                // not from an activity; CLEAR_TOP reuses an existing MainActivity.
                                pagerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Intent detailIntent = new Intent(context, KuaiBaoPingLunActivity.class);
                                detailIntent.putExtra("id", newsList.get(0).getId());
                                // An empty title falls back to "快报" for the detail screen.
                                detailIntent.putExtra("title", TextUtils.isEmpty(newsList.get(0).getTitle()) ? "快报" : newsList.get(0).getTitle());
                                detailIntent.putExtra("content", newsList.get(0).getContent());
                                detailIntent.putExtra("time", newsList.get(0).getPubtime());
                                detailIntent.putExtra("shareurl", newsList.get(0).getShareUrl());
                                detailIntent.putExtra("pic", newsList.get(0).getPicture());
                                Log.i("test", "click count widget===" + newsList.get(0).getCount());
                                Log.i("test", "click qiang widget===" + newsList.get(0).getQiang());
                                Log.i("test", "click readcount widget===" + newsList.get(0).getRead_count());
                                detailIntent.putExtra("qiang", newsList.get(0).getQiang());
                                detailIntent.putExtra("count", newsList.get(0).getRead_count());
                                detailIntent.putExtra("classify", "kb");
                                detailIntent.putExtra("isWidget", "Y");
                                // getActivities starts index 0 first and index 1 on top of it, so
                                // leaving the detail screen returns to MainActivity.
                                Intent[] intents = new Intent[2];
                                intents[0] = pagerIntent;
                                intents[1] = detailIntent;
                                // Request code 0 here and 1 for the second item keep the two
                                // PendingIntents distinct; FLAG_CANCEL_CURRENT replaces any
                                // earlier one with the same code, so new extras take effect.
                                PendingIntent pi = PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_CANCEL_CURRENT);
                                remoteViews.setOnClickPendingIntent(R.id.kb_etv_content1, pi);

                                remoteViews.setTextViewText(R.id.kb_etv_content2, newsList.get(1).getTitle());
                                remoteViews.setTextViewText(R.id.kuaibao_time2, newsList.get(1).getPubtime().split(" ")[1].substring(0, 5));
                                Intent pagerIntent2 = new Intent(context, MainActivity.class);
                                pagerIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                pagerIntent2.putExtra("isWidget", "Y");
                                Intent detailIntent2 = new Intent(context, KuaiBaoPingLunActivity.class);
                                detailIntent2.putExtra("id", newsList.get(1).getId());
                                detailIntent2.putExtra("title", TextUtils.isEmpty(newsList.get(1).getTitle()) ? "快报" : newsList.get(1).getTitle());
                                detailIntent2.putExtra("content", newsList.get(1).getContent());
                                detailIntent2.putExtra("time", newsList.get(1).getPubtime());
                                detailIntent2.putExtra("shareurl", newsList.get(1).getShareUrl());
                                detailIntent2.putExtra("pic", newsList.get(1).getPicture());
                                detailIntent2.putExtra("qiang", newsList.get(1).getQiang());
                                detailIntent2.putExtra("count", newsList.get(1).getRead_count());
                                Log.i("test", "click readcount widget===" + newsList.get(1).getRead_count());
                                detailIntent2.putExtra("classify", "kb");
                                detailIntent2.putExtra("isWidget", "Y");
                                // The same array is reused, and only index 1 is swapped to the
                                // second item's detail intent.
                                intents[1] = detailIntent2;
                                PendingIntent pi2 = PendingIntent.getActivities(context, 1, intents, PendingIntent.FLAG_CANCEL_CURRENT);

                                remoteViews.setOnClickPendingIntent(R.id.kb_etv_content2, pi2);
                                appWidgetManager.updateAppWidget(appWidgetIds[j], remoteViews);
                            }
                            // Leaves onSuccess right after the render, so the count log below runs
                            // only when fewer than two items arrived.
                            return;
                        }
                    }
                    Log.i("widget", "updateNews onSuccess==================" + newsList.size());

                }
            }

            @Override
            public void onFailure(String errString) {
                // Only changes the local RemoteViews; no updateAppWidget call follows here.
                remoteViews.setViewVisibility(R.id.holder, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.news_layout, View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Recreated on every onUpdate and every refresh, so clicks and texts are rebuilt from scratch.
     */
    private RemoteViews remoteViews;
    /**
     * The timer this instance started; onDisabled and onDeleted cancel it.
     */
    Timer timer;
    /**
     * The running timer, shared across provider instances so that a later instance can cancel it.
     */
    private static Timer sharedTimer;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.i("widget", "onUpdate==================");

        // Stored for updateNews, which runs later on the Timer's background thread and not within
        // this call.
        this.appWidgetIds = appWidgetIds;
        this.appWidgetManager = appWidgetManager;
        this.context = context;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.middle_app_widget);
        // Cancelling the previous instance's timer first keeps repeated onUpdate calls from
        // stacking refresh loops.
        if (sharedTimer != null) {
            sharedTimer.cancel();
        }
        timer = new Timer();
        sharedTimer = timer;
        // The delay is 0, so the first fetch starts at once; the period 1000 * 60 * 30 = 1,800,000
        // ms repeats it every 30 minutes.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i("widget", "timer onUpdate==================" + MiddleAppWidget.this.appWidgetIds.length);
                updateNews();
            }
        }, 0, 1000 * 60 * 30);

    }


    @Override
    public void onEnabled(Context context) {
        // Only logs; the timer is started in onUpdate, not here.
        Log.i("widget", "onEnabled==================");

    }

    @Override
    public void onDisabled(Context context) {
        // Cancels the timer that this instance holds and the shared running timer.
        if (timer != null) {
            timer.cancel();
        }
        if (sharedTimer != null) {
            sharedTimer.cancel();
            sharedTimer = null;
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Cancels only this instance's timer; sharedTimer keeps its reference until onDisabled or
        // the next onUpdate.
        super.onDeleted(context, appWidgetIds);
        if (timer != null) {
            timer.cancel();
        }
    }

}
