/*
 * Sends a single user-operation record to an operations endpoint straight away. uploadNow
 * assembles an OperationsBean from its arguments, the current millisecond time, values read from
 * SharePreferences and device fields held statically on AppApplication. It wraps the record in a
 * one-element list, serializes that with AppUtils.toJson and posts the JSON through
 * HttpClient.postSigned.
 */
package com.calbedor.bj.zxs.buryingpoint;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.OperationsBean;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.AppUtils;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

public class DefaultPoint {
    /**
     *即时上传数据埋点
     */
    public static void uploadNow(Context mContext, String operation_type, String content_id, String content_title, String uid) {
        OperationsBean data = new OperationsBean(operation_type,
                String.valueOf(System.currentTimeMillis()),
                SharePreferences.getUserId(mContext, ""), AppApplication.deviceIp, (String) SharePreferences.getDetailposition(mContext, ""), AppApplication.deviceMobile,
                content_id, content_title, AppApplication.deviceId,
                "sampleappclient", null, uid
                );
        // The json parameter is built from a list, so even one record is serialized as a
        // one-element collection.
        ArrayList<OperationsBean> arr = new ArrayList<>();
        arr.add(data);
        // Any exception from serialization or request setup is printed and swallowed, so uploadNow
        // never throws to its caller.
        try {
            String json_operations = AppUtils.toJson(arr, mContext);
            RequestParams params = new RequestParams("https://ops.newsportal.example/portal/action/operations");
            Log.e("test", "uploadNow json_operations" + json_operations);

            params.addParameter("json", json_operations);
            HttpClient.postSigned(params, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(JSONObject object) {
                    Log.e("test","uploadNow object"+object.toString());
                }

                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onFinish() {
                    Log.e("test", "uploadNow onFinish");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
