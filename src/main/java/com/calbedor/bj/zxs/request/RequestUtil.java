/*
 * Sends like and collect requests for the current user and, when the server accepts them, updates
 * local state. The like calls go through HttpClient with form parameters and check the msgcode
 * field of the JSON reply. The collect call uses the Retrofit service from IdeaApi on an RxJava
 * chain bound to the activity lifecycle. Every success path records a UserActionManager action.
 * zan and setCollectStatus also call SharePreferences.removeId, and setCollectStatus posts
 * EventBus events so other screens can react. Failures are only logged or ignored, so callers get
 * no result back.
 */
package com.calbedor.bj.zxs.request;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.calbedor.bj.zxs.bean.StoreDeleteId;
import com.calbedor.bj.zxs.event.CollectSynEvent;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.SharePreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 点赞请求
 */
public class RequestUtil {
    /**
     * Packs id, content type and title into one dash-joined ids value. For example, id 123,
     * contentType 2 and title abc give 123-2-abc. A title that itself contains dashes is sent
     * unchanged inside that value.
     */
    public static void zan(String userId, String id, int contentType, String title, final Context context) {
        RequestParams params2 = new RequestParams();
        params2.addParameter("user", userId);
        params2.addParameter("ids", id + "-" + contentType + "-" + title);
        Log.i("test", "zan ids==" + id + "-" + contentType + "-" + title);
        HttpClient.postWithParams(params2, "https://api.newsportal.example/api/addLike", new HttpClient.ResponseCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject result) {
                // A msgcode of "0" is the only reply treated as success. Any other code, a missing
                // msgcode (getString gives null) or a failed call leaves the SharePreferences
                // entries and the action log untouched.
                if ("0".equals(result.getString("msgcode"))) {
                    // Five removeId calls follow, each passing the same string as both arguments,
                    // before the action is recorded for this id.
                    SharePreferences.removeId(context, "xinwenzan", "xinwenzan");
                    SharePreferences.removeId(context, "voidoxinwenzan", "voidoxinwenzan");
                    SharePreferences.removeId(context, "zhiborecord", "zhiborecord");
                    SharePreferences.removeId(context, "photorecord", "photorecord");
                    SharePreferences.removeId(context, "kuaibaopinlunzan", "kuaibaopinlunzan");
                    UserActionManager.addAction(context, "6", "3", id, null);
                }
            }

            @Override
            public void onFailure(String ex) {

            }
        });
    }

    /**
     * Unlike zan, sends newsId alone as the ids value and passes the title, not an id, as the
     * third argument to addAction.
     */
    public static void kbZan(String userId, String newsId, String title, final Context context) {
        RequestParams params2 = new RequestParams();
        params2.addParameter("user", userId);
        params2.addParameter("ids", newsId);
        HttpClient.postWithParams(params2, "https://api.newsportal.example/api/addLike", new HttpClient.ResponseCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject result) {
                Logger.i("zan==" + result.toString());
                if ("0".equals(result.getString("msgcode"))) {
                    UserActionManager.addAction(context, "6", "3", title, null);
                }
            }

            @Override
            public void onFailure(String ex) {

            }
        });
    }
    //收藏，取消收藏

    public static void setCollectStatus(RxAppCompatActivity activity, String userId, String id,
            final String collect, String type, String content_type, String title) {
        // The request runs on the IO scheduler and the callbacks on the main thread.
        // bindToLifecycle lets the activity's lifecycle dispose the subscription, so no callback
        // arrives if the activity goes away first.
        IdeaApi.getApiService()
                .getCollect(userId, id, collect, type)
                .compose(activity.<BasicBean<Integer>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<Integer>>(activity, false) {
                    @Override
                    public void onSuccess(BasicBean<Integer> result) {
                        Log.i("test", "collect response==" + result.toString());
                        // Only an uncollect, where collect equals "N", posts a StoreDeleteId.
                        // collect is dereferenced here, so a null value throws instead of reaching
                        // the events below.
                        if (collect.equals("N")) {
                            StoreDeleteId storeDelectId = new StoreDeleteId();
                            storeDelectId.setId(id);
                            EventBus.getDefault().post(storeDelectId);
                        }
                        // A CollectSynEvent is posted for both collect and uncollect, after the
                        // StoreDeleteId when there is one.
                        EventBus.getDefault().post(new CollectSynEvent(id, collect));
                        UserActionManager.addAction(activity, "5", content_type, id, title);
                        SharePreferences.removeId(activity, "collect", "collect");
                    }

                    @Override
                    public void onFail(BasicBean<Integer> bean) {
                        Log.i("test", "collect error response==" + bean.getMessage().toString());

                    }


                    @Override
                    public void onFinish() {

                    }
                });
    }
}
