/*
 * Home-screen widget provider showing the first story from a news endpoint. onUpdate stores the
 * widget manager, ids and context in fields, cancels the timer held in the static activeTimer and
 * starts a Timer that calls updateNews. updateNews parses the JSON reply into XinWenListViewBean
 * objects, puts the first title and click intents into a fresh RemoteViews, and pushes it to every
 * stored id. It pushes again once Glide delivers the rounded picture. updateNews reads the fields
 * set by onUpdate, so it needs onUpdate to have run first; onDisabled cancels the timers.
 */
package com.calbedor.bj.zxs.wigdet;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementation of App Widget functionality.
 */
public class SmallAppWidget extends AppWidgetProvider {

    /**
     * Timer started by this instance's onUpdate.
     */
    Timer refreshTimer;
    /**
     * Static so that a later onUpdate, or onDisabled, can cancel a timer started by an earlier
     * provider instance; only the most recent timer is kept.
     */
    private static Timer activeTimer;
    /**
     * Reused between refreshes and cleared on each successful reply before parsing.
     */
    List<XinWenListViewBean> newsList = new ArrayList<>();
    private RemoteViews remoteViews;
    int[] widgetIds;
    AppWidgetManager appWidgetManager;
    Context context;
    public void updateNews(){
        // A new RemoteViews for each refresh, starting with the placeholder shown and the news
        // layout hidden; nothing reaches the widgets unless a reply with msgcode "0" and at least
        // one story arrives.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.small_app_widget);
        remoteViews.setViewVisibility(R.id.holder,View.VISIBLE);
        remoteViews.setViewVisibility(R.id.news_layout,View.GONE);
        HttpClient.request("https://jw.jwview.com/jwview/getWidgetNews", new HttpClient.ResponseCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject responseBody) {
                String messageCode = responseBody.getString("msgcode");
                // Only msgcode "0" counts as success; any other code leaves the widgets untouched.
                if ("0".equals(messageCode)) {
                    newsList.clear();
                    Log.i("widget","updateNews onSuccess==================");
                    //解析返回数据
                    JSONArray newsListArray = responseBody.getJSONArray("data");
                    for (int i = 0; i < newsListArray.size(); i++) {
                        // Each element is cast to JSONObject, so the data array must hold objects.
                        JSONObject story = (JSONObject) newsListArray.get(i);

                        //将返回数据放入javaBean
                        XinWenListViewBean bean = new XinWenListViewBean();
                        // Each field is copied only if its key exists and is read as a string; an
                        // absent key leaves the bean's default value.
                        if (story.containsKey("id")) {
                            bean.setId(story.getString("id"));
                        }
                        if (story.containsKey("sharePic")) {
                            bean.setSharePic(story.getString("sharePic"));
                        }
                        if (story.containsKey("reporterImg")) {
                            bean.setReporterImg(story.getString("reporterImg"));
                        }
                        if (story.containsKey("reporterName")) {
                            bean.setReporterName(story.getString("reporterName"));
                        }
                        if (story.containsKey("reporterSummary")) {
                            bean.setReporterSummary(story.getString("reporterSummary"));
                        }
                        if (story.containsKey("reporterId")) {
                            bean.setReporterId(story.getString("reporterId"));
                        }
                        if (story.containsKey("reporterType")) {
                            bean.setReporterType(story.getString("reporterType"));
                        }
                        if (story.containsKey("announcement_code")) {
                            bean.setAnnouncement_code(story.getString("announcement_code"));
                        }
                        if (story.containsKey("announcement_name")) {
                            bean.setAnnouncement_name(story.getString("announcement_name"));
                        }
                        if (story.containsKey("announcement_pdf_url")) {
                            bean.setAnnouncement_pdf_url(story.getString("announcement_pdf_url"));
                        }
                        if (story.containsKey("announcement_pdf_style")) {
                            bean.setAnnouncement_pdf_style(story.getString("announcement_pdf_style"));
                        }
                        if (story.containsKey("announcement_pubtime")) {
                            bean.setAnnouncement_pubtime(story.getString("announcement_pubtime"));
                        }
                        if (story.containsKey("intelligent_information_style")) {
                            bean.setIntelligent_information_style(story.getString("intelligent_information_style"));
                        }
                        if (story.containsKey("contentText")) {
                            bean.setContentText(story.getString("contentText"));
                        }
                        if (story.containsKey("content")) {
                            bean.setContent(story.getString("content"));
                        }
                        if (story.containsKey("title")) {
                            bean.setTitle(story.getString("title"));
                        }
                        if (story.containsKey("long_title")) {
                            bean.setLong_title(story.getString("long_title"));
                        }
                        if (story.containsKey("classify")) {
                            bean.setClassify(story.getString("classify"));
                        }
                        if (story.containsKey("pubtime")) {
                            bean.setPubtime(story.getString("pubtime"));
                        }
                        if (story.containsKey("showType")) {
                            bean.setShowType(story.getString("showType"));
                        }
                        if (story.containsKey("videoShowType")) {
                            bean.setVideoShowType(story.getString("videoShowType"));
                        }
                        if (story.containsKey("video")) {
                            bean.setVideo(story.getString("video"));
                        }
                        if (story.containsKey("summary")) {
                            bean.setSummary(story.getString("summary"));
                        }
                        if (story.containsKey("source")) {
                            bean.setSource(story.getString("source"));
                        }
                        if (story.containsKey("picture")) {
                            bean.setPicture(story.getString("picture"));
                        }
                        if (story.containsKey("shareUrl")) {
                            bean.setShareUrl(story.getString("shareUrl"));
                        }

                        newsList.add(bean);
                    }
                    // Only the first story is shown. An empty data array leaves the widgets as they were.
                    if (newsList.isEmpty()) {
                        return;
                    }
                    remoteViews.setTextViewText(R.id.title, newsList.get(0).getTitle());
                    // Loads asynchronously; when the bitmap arrives, onResourceReady adds it to
                    // the shared remoteViews and pushes that same object to every id again, so the
                    // text and intents set in this method go along with it.
                    Glide.with(context).load(newsList.get(0).getPicture()).asBitmap().transform(new GlideRoundTransform2(context)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            Log.i("test","updateRemoteView picUrl onResourceReady"+bitmap);
                            remoteViews.setImageViewBitmap(R.id.pic, bitmap);
                            for (int i = 0;i<widgetIds.length;i++) {
                                appWidgetManager.updateAppWidget(widgetIds[i], remoteViews);
                            }
                        }
                    });
                    // getActivities starts both activities as one stack with MainActivity below
                    // the details screen, so going back from the story lands on the main screen.
                    Intent[] intents = new Intent[]{
                            new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                            new Intent(context, XinWenDetailsActivity.class).putExtra("bean",newsList.get(0)).putExtra("isWidget","Y").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    };
                    // FLAG_CANCEL_CURRENT with request code 4 cancels an earlier matching pending
                    // intent, so a tap opens the story from this refresh rather than an older one.
                    final PendingIntent pendingIntent = PendingIntent.getActivities(context, 4, intents, PendingIntent.FLAG_CANCEL_CURRENT);
                    remoteViews.setOnClickPendingIntent(R.id.pic,pendingIntent);
                    remoteViews.setOnClickPendingIntent(R.id.title,pendingIntent);

                    // The placeholder is swapped for the news layout only after the title and
                    // click intents are in place.
                    remoteViews.setViewVisibility(R.id.holder,View.GONE);
                    remoteViews.setViewVisibility(R.id.news_layout,View.VISIBLE);
                    for (int i = 0;i<widgetIds.length;i++) {
                        appWidgetManager.updateAppWidget(widgetIds[i], remoteViews);
                    }

                }
            }

            @Override
            public void onFailure(String codeMsg) {
                remoteViews.setViewVisibility(R.id.holder,View.VISIBLE);
                remoteViews.setViewVisibility(R.id.news_layout,View.GONE);
            }
        });
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        if (refreshTimer!=null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public void onDisabled(Context context) {
        // onDisabled runs when the last widget of this provider is removed; cancelling both fields
        // stops the timer started by this instance and the one held statically.
        if (refreshTimer!=null) {
            refreshTimer.cancel();
        }
        if (activeTimer != null) {
            activeTimer.cancel();
            activeTimer = null;
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Stored in fields because updateNews takes no parameters and later runs on the timer's
        // thread.
        widgetIds = appWidgetIds;
        this.appWidgetManager = appWidgetManager;
        this.context = context;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.small_app_widget);
        // Cancelling the previous refresh keeps repeated onUpdate calls down to one running timer.
        if (activeTimer != null) {
            activeTimer.cancel();
        }
        refreshTimer = new Timer();
        activeTimer = refreshTimer;
        // 立即刷新一次，之后每30分钟刷新
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i("widget","timer onUpdate=================="+widgetIds.length);
                updateNews();
            }
        }, 0L, 30*60*1000);
    }
}
