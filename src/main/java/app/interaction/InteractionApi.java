/*
 * Sends like and collect requests for an item and, once the server accepts one, updates local
 * state to match. The two like methods post form parameters through HttpClient to the same addLike
 * endpoint and treat a "msgcode" of "0" as success. The collect method goes through the Retrofit
 * service as an RxJava stream. On success each path writes an entry through
 * OperationsTracker.addRecord, and the likeItemAt and collect paths also delete stored
 * SharedPrefsUtils entries. Failures are only logged or ignored, so callers get no result back.
 */
package app.interaction;

import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.Logger;
import app.jump.OperationsTracker;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.bean.StoreDeleteId;
import com.calbedor.bj.zxs.event.LinkItem;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 *  -- 点赞和收藏api--
 */

public class InteractionApi {

    //-----点赞--------
    public static void likeItem(String userId, String ids, String id, Context context) {

        // The caller's ids value is sent unchanged, unlike likeItemAt, which builds it; id is used
        // only for the record written on success.
        RequestParams params = new RequestParams();
        params.addParameter("user", userId);//用户名
        params.addParameter("ids", ids);

        HttpClient.request(params, "https://app.example/api/addLike", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Logger.i("zan==" + result.toString());
                // Only a msgcode of "0" counts as success, and any other code leaves no record.
                // Putting the literal first means an absent msgcode compares as false rather than
                // throwing.
                if ("0".equals(result.getString("msgcode"))) {
                    OperationsTracker.addRecord(context, "6", "3", id, null);
                }
            }

            @Override
            public void onFinish() {
            }

            // Failures end here, with no retry and no signal to the caller.
            @Override
            public void onFailure(String message) {

            }

        });
    }

    /**
     * Builds the ids value from the item id, the count and the classify value, and clears five
     * stored entries once the server accepts the like.
     */
    public static void likeItemAt(String userId, String id, int mZanSize, String classify, Context context) {
        RequestParams params = new RequestParams();
        params.addParameter("user", userId);//用户名
        // Three values are joined by hyphens. For example, id "123", mZanSize 5 and classify "sp"
        // give "123-5-sp".
        params.addParameter("ids", id + "-" + mZanSize + "-" + classify);
        Log.i("test", "zan ids==" + id + "-" + mZanSize + "-" + classify);
        HttpClient.request(params, "https://app.example/api/addLike", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if ("0".equals(result.getString("msgcode"))) {
                    Log.i("test", "zan onSuccess==");
                    // Each removeValue call passes the same string twice. All five entries are
                    // dropped before the record is written.
                    SharedPrefsUtils.removeValue(context, "xinwenzan",
                            "xinwenzan");
                    SharedPrefsUtils.removeValue(context, "voidoxinwenzan",
                            "voidoxinwenzan");
                    SharedPrefsUtils.removeValue(context, "zhiborecord",
                            "zhiborecord");
                    SharedPrefsUtils.removeValue(context, "photorecord",
                            "photorecord");
                    SharedPrefsUtils.removeValue(context, "kuaibaopinlunzan",
                            "kuaibaopinlunzan");
                    OperationsTracker.addRecord(context, "6", "3", id, null);
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onFinish() {
            }
        });
    }


    //----收藏-------
    public static void collectItem(com.trello.rxlifecycle3.components.support.RxAppCompatActivity lifecycle, final String userId, String id, String state, String type, String key, String name) {
        // The stream is bound to the activity's lifecycle so it is disposed with it. The request
        // runs on the io scheduler and delivers to the main thread, where the observer's callbacks
        // run.
        IdeaApi.getApiService().getCollect(userId, id, state, type)
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new ReturnObserver<BasicBean<Integer>>(lifecycle, false) {
                    @Override
                    public void onFail(BasicBean<Integer> tBasicBean) {
                        // Failure only logs the server message, so no events are posted and no
                        // stored entry is cleared.
                        Log.i("test", "collect error response==" + tBasicBean.getMessage().toString());
                    }

                    @Override
                    public void onSuccess(BasicBean<Integer> tBasicBean) {
                        Log.i("test", "collect request==" + userId);
                        Log.i("test", "collect request==" + id);
                        Log.i("test", "collect request==" + state);
                        Log.i("test", "collect request==" + type);
                        Log.i("test", "collect response==" + tBasicBean.toString());
                        // A state of "N" also posts a StoreDeleteId carrying the id. The LinkItem
                        // below is posted for every successful response, whatever the state.
                        if (state.equals("N")) {
                            StoreDeleteId storeDeleteId = new StoreDeleteId();
                            storeDeleteId.setId(id);
                            EventBus.getDefault().post(storeDeleteId);
                        }

                        LinkItem linkItem = new LinkItem(id, state);
                        EventBus.getDefault().post(linkItem);

                        // The record uses action "5" with the caller's key and name, and the
                        // activity serves as the Context.
                        OperationsTracker.addRecord(lifecycle, "5", key, id, name);
                        SharedPrefsUtils.removeValue(lifecycle, "collect", "collect");
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

}
