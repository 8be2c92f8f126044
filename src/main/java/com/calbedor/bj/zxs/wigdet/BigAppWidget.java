/*
 * Home-screen widget provider that refreshes a four-slot news list from a JSON feed on a repeating
 * timer. onUpdate stores the widget manager, widget ids and context in fields, then starts a
 * shared static Timer whose task calls updateNews. updateNews builds a new RemoteViews, requests
 * the feed, parses each item into a bean, and fills titles, relative times, images and tap targets
 * for the first four items. After each slot's tap targets are set, and again as each Glide bitmap
 * arrives, the same RemoteViews is pushed to every stored widget id. onDeleted and onDisabled stop
 * the refresh by cancelling the timer when it exists.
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
import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementation of App Widget functionality.
 */
public class BigAppWidget extends AppWidgetProvider {


    /**
     * Static, so every instance of this provider in the process shares one timer. onUpdate cancels
     * the old one before creating a new one, so repeated updates do not pile up schedules.
     */
    static Timer timer;
    /**
     * The image callbacks read this field when they fire, not when they are created. A bitmap that
     * arrives after a newer updateNews run has replaced the field is written into the newer
     * object.
     */
    RemoteViews remoteViews;
    /**
     * This field and the two below are set only in onUpdate. updateNews uses context at once and
     * the ids on every push, so onUpdate must have run on this instance first.
     */
    AppWidgetManager appWidgetManager;
    int[] widgetIds;
    Context context;
    /**
     * Cleared and refilled on every successful response. Slot N of the layout always reads index
     * N-1.
     */
    List<XinWenListViewBean> newsList = new ArrayList<XinWenListViewBean>();

    /**
     * Fetches the widget feed and fills four fixed slots, where slot N shows list index N-1. A
     * response whose "data" array holds fewer than four items is skipped, and the views stay as
     * they were.
     */
    public void updateNews(){
        // The placeholder-visible state set here reaches the widgets only when a later
        // updateAppWidget call sends this object. Within this method, that happens only on the
        // success path with at least four items.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.big_app_widget);
        remoteViews.setViewVisibility(R.id.holder, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.news_layout, View.GONE);
        // This call only starts the request, and updateNews returns right away. All rendering
        // happens inside the callbacks below.
        HttpClient.requestJson("https://jw.jwview.com/jwview/getWidgetNews", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Only the code "0" counts as success. Any other code, or a missing one
                // (fastjson's getString gives null, and "0".equals(null) is false), leaves both
                // the views and newsList untouched.
                String msgcode = jsonObject.getString("msgcode");
                if ("0".equals(msgcode)){
                    // Clearing first keeps items from an earlier run from sitting ahead of the new
                    // ones and shifting the slot indices.
                    newsList.clear();
                    Log.i("widget","updateNews onSuccess==================");
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for(int index=0;index<jsonArray.size();index++){
                        // The cast requires each element of "data" to be a JSON object.
                        JSONObject newsObj =  (JSONObject)jsonArray.get(index);
                        XinWenListViewBean bean = new XinWenListViewBean();

                        // Each field is copied only when its key is present. An absent key leaves
                        // the bean's own default, while a key holding JSON null sets null through
                        // getString.
                        if(newsObj.containsKey("id")){
                            bean.setId(newsObj.getString("id"));
                        }
                        if(newsObj.containsKey("sharePic")){
                            bean.setSharePic(newsObj.getString("sharePic"));
                        }
                        if(newsObj.containsKey("reporterImg")){
                            bean.setReporterImg(newsObj.getString("reporterImg"));
                        }
                        if(newsObj.containsKey("reporterName")){
                            bean.setReporterName(newsObj.getString("reporterName"));
                        }

                        if(newsObj.containsKey("reporterSummary")){
                            bean.setReporterSummary(newsObj.getString("reporterSummary"));
                        }
                        if(newsObj.containsKey("reporterId")){
                            bean.setReporterId(newsObj.getString("reporterId"));
                        }
                        if(newsObj.containsKey("reporterType")){
                            bean.setReporterType(newsObj.getString("reporterType"));
                        }
                        if(newsObj.containsKey("announcement_code")){
                            bean.setAnnouncement_code(newsObj.getString("announcement_code"));
                        }
                        if(newsObj.containsKey("announcement_name")){
                            bean.setAnnouncement_name(newsObj.getString("announcement_name"));
                        }
                        if(newsObj.containsKey("announcement_pdf_url")){
                            bean.setAnnouncement_pdf_url(newsObj.getString("announcement_pdf_url"));
                        }
                        if(newsObj.containsKey("announcement_pdf_style")){
                            bean.setAnnouncement_pdf_style(newsObj.getString("announcement_pdf_style"));
                        }
                        if(newsObj.containsKey("announcement_pubtime")){
                            bean.setAnnouncement_pubtime(newsObj.getString("announcement_pubtime"));
                        }
                        if(newsObj.containsKey("intelligent_information_style")){
                            bean.setIntelligent_information_style(newsObj.getString("intelligent_information_style"));
                        }
                        if(newsObj.containsKey("contentText")){
                            bean.setContentText(newsObj.getString("contentText"));
                        }
                        if(newsObj.containsKey("content")){
                            bean.setContent(newsObj.getString("content"));
                        }
                        if(newsObj.containsKey("title")){
                            bean.setTitle(newsObj.getString("title"));
                        }


                        if(newsObj.containsKey("long_title")){
                            bean.setLong_title(newsObj.getString("long_title"));
                        }
                        if(newsObj.containsKey("classify")){
                            bean.setClassify(newsObj.getString("classify"));
                        }
                        if(newsObj.containsKey("pubtime")){
                            bean.setPubtime(newsObj.getString("pubtime"));
                        }
                        if(newsObj.containsKey("showType")){
                            bean.setShowType(newsObj.getString("showType"));
                        }
                        if(newsObj.containsKey("videoShowType")){
                            bean.setVideoShowType(newsObj.getString("videoShowType"));
                        }
                        if(newsObj.containsKey("video")){
                            bean.setVideo(newsObj.getString("video"));
                        }
                        if(newsObj.containsKey("summary")){
                            bean.setSummary(newsObj.getString("summary"));
                        }

                        if(newsObj.containsKey("source")){
                            bean.setSource(newsObj.getString("source"));
                        }

                        if(newsObj.containsKey("picture")){
                            bean.setPicture(newsObj.getString("picture"));
                        }
                        if(newsObj.containsKey("shareUrl")){
                            bean.setShareUrl(newsObj.getString("shareUrl"));
                        }
                        // Every element is added, even one with none of the known keys, so the
                        // list size always equals the size of the "data" array.
                        newsList.add(bean);

                    }
                    // For example, a three-item response returns here before any view change, and
                    // the widgets keep whatever they last showed. With more than four items, the
                    // extras are parsed but never shown.
                    if(newsList.size()<4){
                        return;
                    }
                    // The placeholder is swapped for the list only now, once all four slots are
                    // sure to have data.
                    remoteViews.setViewVisibility(R.id.holder, View.GONE);
                    remoteViews.setViewVisibility(R.id.news_layout, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.title1,newsList.get(0).getTitle());
                    // The raw pubtime string is handed to DateTimeUtils.getRelativeTime, and
                    // whatever it returns is shown as the slot's time text.
                    remoteViews.setTextViewText(R.id.time1, DateTimeUtils.getRelativeTime(newsList.get(0).getPubtime()));
                    // Glide loads the picture asynchronously. onResourceReady sets pic1 and then
                    // pushes the whole RemoteViews to every widget id, so each push also carries
                    // whatever text and tap targets exist at that moment. No load-failure handler
                    // is overridden, so a failed picture simply never triggers a push from this
                    // target.
                    Glide.with(context).load(newsList.get(0).getPicture()).asBitmap()
                            .transform( new GlideRoundTransform2(context))
                            .into(new SimpleTarget<Bitmap>() {
                                      @Override
                                      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                          // Logs under the tag "test" on every bitmap arrival.
                                          Log.i("test","updateRemoteView picUrl onResourceReady"+resource);
                                          remoteViews.setImageViewBitmap(R.id.pic1, resource);
                                          for(int index=0;index<widgetIds.length;index++){
                                              appWidgetManager.updateAppWidget(widgetIds[index], remoteViews);
                                          }
                                      }

                                  }

                            );
                    //第2
                    remoteViews.setTextViewText(R.id.title2,newsList.get(1).getTitle());
                    // Slot 2 repeats slot 1's steps with list index 1 and the pic2, title2 and
                    // time2 views.
                    remoteViews.setTextViewText(R.id.time2, DateTimeUtils.getRelativeTime(newsList.get(1).getPubtime()));
                    // The bitmap callback pushes the full view state just as slot 1's does, and
                    // the four callbacks may arrive in any order.
                    Glide.with(context).load(newsList.get(1).getPicture()).asBitmap()
                            .transform( new GlideRoundTransform2(context))
                            .into(new SimpleTarget<Bitmap>() {
                                      @Override
                                      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                          Log.i("test","updateRemoteView picUrl onResourceReady"+resource);
                                          remoteViews.setImageViewBitmap(R.id.pic2, resource);
                                          for(int index=0;index<widgetIds.length;index++){
                                              appWidgetManager.updateAppWidget(widgetIds[index], remoteViews);
                                          }
                                      }

                                  }

                            );
                    //第3
                    remoteViews.setTextViewText(R.id.title3,newsList.get(2).getTitle());
                    // Slot 3 uses list index 2.
                    remoteViews.setTextViewText(R.id.time3, DateTimeUtils.getRelativeTime(newsList.get(2).getPubtime()));
                    Glide.with(context).load(newsList.get(2).getPicture()).asBitmap()
                            .transform( new GlideRoundTransform2(context))
                            .into(new SimpleTarget<Bitmap>() {
                                      @Override
                                      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                          Log.i("test","updateRemoteView picUrl onResourceReady"+resource);
                                          remoteViews.setImageViewBitmap(R.id.pic3, resource);
                                          for(int index=0;index<widgetIds.length;index++){
                                              appWidgetManager.updateAppWidget(widgetIds[index], remoteViews);
                                          }
                                      }

                                  }

                            );
                    //第4
                    remoteViews.setTextViewText(R.id.title4,newsList.get(3).getTitle());
                    // Slot 4 uses list index 3, the last index the size check above guarantees.
                    remoteViews.setTextViewText(R.id.time4, DateTimeUtils.getRelativeTime(newsList.get(3).getPubtime()));
                    Glide.with(context).load(newsList.get(3).getPicture()).asBitmap()
                            .transform( new GlideRoundTransform2(context))
                            .into(new SimpleTarget<Bitmap>() {
                                      @Override
                                      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                          Log.i("test","updateRemoteView picUrl onResourceReady"+resource);
                                          remoteViews.setImageViewBitmap(R.id.pic4, resource);
                                          for(int index=0;index<widgetIds.length;index++){
                                              appWidgetManager.updateAppWidget(widgetIds[index], remoteViews);
                                          }
                                      }

                                  }

                            );

                    //构建第1个详情
                    Intent[] detailIntent1 = new Intent[2];
                    // Each tap launches two intents: MainActivity first, then the detail screen.
                    // PendingIntent.getActivities shows the last intent on top, with the earlier
                    // one beneath it in the back stack, so pressing back from the detail screen
                    // reaches the main screen.
                    Intent mainActivity1 = new Intent(context, MainActivity.class);
                    mainActivity1.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |//在新的任务中启动activity
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP//如果要启动的activity的堆栈中存在需要启动的activity，那么就将堆栈中该activity之上的activity干死，并将该activity置于栈顶
                    );

                    detailIntent1[0] = mainActivity1;

                    // A classify of "cjzh", "cjxwc" or "cjwbc" picks CJXinWenDetailsActivity. Any
                    // other value, including null, picks XinWenDetailsActivity.
                    Intent conentActivity1 ;
                    //判断是财经资讯还是新闻的详情页
                    if("cjzh".equals(newsList.get(0).getClassify()) || "cjxwc".equals(newsList.get(0).getClassify()) || "cjwbc".equals(newsList.get(0).getClassify())){
                        //财经资讯的详情页面的id和type 获取
                        conentActivity1 = new Intent(context, CJXinWenDetailsActivity.class);
                        // Only the finance branch gets separate id and classify extras. The other
                        // branch receives just the bean and the widget flag added below.
                        conentActivity1.putExtra("id", newsList.get(0).getId());
                        conentActivity1.putExtra("classify", newsList.get(0).getClassify());
                    }else{
                        //新闻
                        conentActivity1 = new Intent(context, XinWenDetailsActivity.class);
                    }
                    // The whole bean travels as an extra inside the PendingIntent. This putExtra
                    // call compiles only because the bean is Serializable or Parcelable.
                    conentActivity1.putExtra("bean", newsList.get(0));
                    // A string flag the detail screen can read to tell that it was opened from
                    // this widget.
                    conentActivity1.putExtra("isWidget", "Y");
                    conentActivity1.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |//在新的任务中启动activity
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP//如果要启动的activity的堆栈中存在需要启动的activity，那么就将堆栈中该activity之上的activity干死，并将该activity置于栈顶
                    );
                    detailIntent1[1] = conentActivity1;
                    // Request codes 0 to 3 keep the four slots' PendingIntents apart, since two
                    // intents for the same activity with equal request codes would match each
                    // other and share one token. FLAG_CANCEL_CURRENT drops the token from the
                    // previous refresh so the old extras are not reused.
                    PendingIntent conentPendingIntent1 = PendingIntent.getActivities(context, 0, detailIntent1, PendingIntent.FLAG_CANCEL_CURRENT);//先取消已存在的同一个PendingIntent再重新创建
                    // The picture and the title of a slot open the same PendingIntent.
                    remoteViews.setOnClickPendingIntent(R.id.pic1, conentPendingIntent1);
                    remoteViews.setOnClickPendingIntent(R.id.title1, conentPendingIntent1);
                    // A push follows each slot's tap targets, so every widget gets four full
                    // updates in a row here, and only the last carries all four tap targets.
                    for(int index=0;index<widgetIds.length;index++){
                        appWidgetManager.updateAppWidget(widgetIds[index], remoteViews);
                    }

                    //构建第2个详情
                    Intent[] detailIntent2 = new Intent[2];
                    Intent mainActivity2 = new Intent(context, MainActivity.class);
                    mainActivity2.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |//在新的任务中启动activity
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP//如果要启动的activity的堆栈中存在需要启动的activity，那么就将堆栈中该activity之上的activity干死，并将该activity置于栈顶
                    );

                    detailIntent2[0] = mainActivity2;

                    Intent conentActivity2 ;
                    //判断是财经资讯还是新闻的详情页
                    if("cjzh".equals(newsList.get(1).getClassify()) || "cjxwc".equals(newsList.get(1).getClassify()) || "cjwbc".equals(newsList.get(1).getClassify())){
                        //财经资讯的详情页面的id和type 获取
                        conentActivity2 = new Intent(context, CJXinWenDetailsActivity.class);
                        conentActivity2.putExtra("id", newsList.get(1).getId());
                        conentActivity2.putExtra("classify", newsList.get(1).getClassify());
                    }else{
                        //新闻
                        conentActivity2 = new Intent(context, XinWenDetailsActivity.class);
                    }
                    conentActivity2.putExtra("bean", newsList.get(1));
                    conentActivity2.putExtra("isWidget", "Y");
                    conentActivity2.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |//在新的任务中启动activity
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP//如果要启动的activity的堆栈中存在需要启动的activity，那么就将堆栈中该activity之上的activity干死，并将该activity置于栈顶
                    );
                    detailIntent2[1] = conentActivity2;
                    // Request code 1 for slot 2.
                    PendingIntent conentPendingIntent2 = PendingIntent.getActivities(context, 1, detailIntent2, PendingIntent.FLAG_CANCEL_CURRENT);//先取消已存在的同一个PendingIntent再重新创建
                    remoteViews.setOnClickPendingIntent(R.id.pic2, conentPendingIntent2);
                    remoteViews.setOnClickPendingIntent(R.id.title2, conentPendingIntent2);
                    for(int index=0;index<widgetIds.length;index++){
                        appWidgetManager.updateAppWidget(widgetIds[index], remoteViews);
                    }

                    //构建第3个详情
                    Intent[] detailIntent3 = new Intent[2];
                    Intent mainActivity3 = new Intent(context, MainActivity.class);
                    mainActivity3.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |//在新的任务中启动activity
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP//如果要启动的activity的堆栈中存在需要启动的activity，那么就将堆栈中该activity之上的activity干死，并将该activity置于栈顶
                    );

                    detailIntent3[0] = mainActivity3;

                    Intent conentActivity3 ;
                    //判断是财经资讯还是新闻的详情页
                    if("cjzh".equals(newsList.get(2).getClassify()) || "cjxwc".equals(newsList.get(2).getClassify()) || "cjwbc".equals(newsList.get(2).getClassify())){
                        //财经资讯的详情页面的id和type 获取
                        conentActivity3 = new Intent(context, CJXinWenDetailsActivity.class);
                        conentActivity3.putExtra("id", newsList.get(2).getId());
                        conentActivity3.putExtra("classify", newsList.get(2).getClassify());
                    }else{
                        //新闻
                        conentActivity3 = new Intent(context, XinWenDetailsActivity.class);
                    }
                    conentActivity3.putExtra("bean", newsList.get(2));
                    conentActivity3.putExtra("isWidget", "Y");
                    conentActivity3.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |//在新的任务中启动activity
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP//如果要启动的activity的堆栈中存在需要启动的activity，那么就将堆栈中该activity之上的activity干死，并将该activity置于栈顶
                    );
                    detailIntent3[1] = conentActivity3;
                    // Request code 2 for slot 3.
                    PendingIntent conentPendingIntent3 = PendingIntent.getActivities(context, 2, detailIntent3, PendingIntent.FLAG_CANCEL_CURRENT);//先取消已存在的同一个PendingIntent再重新创建
                    remoteViews.setOnClickPendingIntent(R.id.pic3, conentPendingIntent3);
                    remoteViews.setOnClickPendingIntent(R.id.title3, conentPendingIntent3);
                    for(int index=0;index<widgetIds.length;index++){
                        appWidgetManager.updateAppWidget(widgetIds[index], remoteViews);
                    }

                    //构建第4个详情
                    Intent[] detailIntent4 = new Intent[2];
                    Intent mainActivity4 = new Intent(context, MainActivity.class);
                    mainActivity4.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |//在新的任务中启动activity
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP//如果要启动的activity的堆栈中存在需要启动的activity，那么就将堆栈中该activity之上的activity干死，并将该activity置于栈顶
                    );

                    detailIntent4[0] = mainActivity4;

                    Intent conentActivity4 ;
                    //判断是财经资讯还是新闻的详情页
                    if("cjzh".equals(newsList.get(3).getClassify()) || "cjxwc".equals(newsList.get(3).getClassify()) || "cjwbc".equals(newsList.get(3).getClassify())){
                        //财经资讯的详情页面的id和type 获取
                        conentActivity4 = new Intent(context, CJXinWenDetailsActivity.class);
                        conentActivity4.putExtra("id", newsList.get(3).getId());
                        conentActivity4.putExtra("classify", newsList.get(3).getClassify());
                    }else{
                        //新闻
                        conentActivity4 = new Intent(context, XinWenDetailsActivity.class);
                    }
                    conentActivity4.putExtra("bean", newsList.get(3));
                    conentActivity4.putExtra("isWidget", "Y");
                    conentActivity4.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |//在新的任务中启动activity
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP//如果要启动的activity的堆栈中存在需要启动的activity，那么就将堆栈中该activity之上的activity干死，并将该activity置于栈顶
                    );
                    detailIntent4[1] = conentActivity4;
                    // Request code 3 for slot 4.
                    PendingIntent conentPendingIntent4 = PendingIntent.getActivities(context, 3, detailIntent4, PendingIntent.FLAG_CANCEL_CURRENT);//先取消已存在的同一个PendingIntent再重新创建
                    remoteViews.setOnClickPendingIntent(R.id.pic4, conentPendingIntent4);
                    remoteViews.setOnClickPendingIntent(R.id.title4, conentPendingIntent4);
                    // This final push sends all text and tap targets. The pictures arrive later
                    // through the Glide callbacks.
                    for(int index=0;index<widgetIds.length;index++){
                        appWidgetManager.updateAppWidget(widgetIds[index], remoteViews);
                    }
                }
            }

            // Nothing runs on completion; rendering depends only on onSuccess.
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String errorMsg) {
                // The placeholder is restored only in the shared object. No updateAppWidget call
                // follows here, so the widgets change only if something pushes this object later.
                remoteViews.setViewVisibility(R.id.holder, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.news_layout, View.GONE);
            }
        });

    }

    /**
     * Nothing is set up on enable; refreshing starts in onUpdate.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Because the timer is shared, removing any one widget stops refreshes for all remaining
        // ones until the next onUpdate.
        super.onDeleted(context, appWidgetIds);
        // timer is set only by onUpdate; null means nothing was scheduled yet.
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last widget is removed; the cancel stops the timer thread's future runs.
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,  int[] appWidgetIds) {
        // The TimerTask below holds this instance, so each later updateNews run uses the ids,
        // manager and context stored here on the most recent onUpdate.
        widgetIds = appWidgetIds;
        this.appWidgetManager = appWidgetManager;
        this.context = context;
        // updateNews replaces this with a fresh RemoteViews on each run; all four slots and the
        // async image callbacks of that run write into the same object.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.big_app_widget);
        // Cancel before replacing, so a second onUpdate does not leave two tasks fetching on
        // different schedules.
        if(timer!=null){
            timer.cancel();
        }
        // A Timer runs its tasks on its own background thread, so updateNews and its request start
        // off the main thread.
        timer = new Timer();
        // The period of 900000 ms equals 15 × 60 × 1000, and the initial delay of 0 runs the first
        // fetch at once.
        TimerTask task = new TimerTask() {
            public void run() {
                //执行Run方法
                updateNews();
            }
        };

        //立即执行，之后每15分钟执行一次
        timer.schedule(task, 0, 900000);
    }
}
