/*
 * Reports user actions on a news item (up, dislike, share, click, collect) to a recommendation
 * behavior service, one static POST per action. Every method builds an xUtils RequestParams with
 * the same base fields (uid, guid, a millisecond timestamp dt, and plt fixed to android) plus the
 * item id iid and any fields specific to that action. It then sends the request with
 * HttpClient.postWithParams to the endpoint URL for that action. No state is kept between calls
 * and nothing is returned; replies are only logged on success, except for click, which logs
 * nothing.
 */
package com.calbedor.bj.zxs.buben;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.orhanobut.logger.Logger;

import org.xutils.http.RequestParams;

public class BuBenUtils {

    /**
     * The endpoint URLs below are concatenated from appId once, in declaration order, when the
     * class initializes. Assigning appId later leaves baseUrl and all five action URLs unchanged.
     */
    public static String appId = "YOUR_APP_ID";
    /**
     * Each action URL is baseUrl plus a bare path segment, so baseUrl must keep its trailing
     * slash. With it, the result is .../<appId>/up rather than .../<appId>up.
     */
    public static String baseUrl = "https://api.recommend.newsfeed.example/behavior/v1/"+appId+"/";
    public static String zanUrl = baseUrl+"up";
    public static String dislikeUrl = baseUrl+"dislike";
    public static String shareUrl = baseUrl+"share";
    public static String clickUrl = baseUrl+"click";
    public static String collectUrl = baseUrl+"collect";

    /**
     * 点赞
     * @param uid 用户ID
     * @param guid 设备统一码
     * @param iid 新闻id
     */
    public static void zan(String uid, String guid, String iid){
        RequestParams params = new RequestParams();
        params.addParameter("uid",uid);
        params.addParameter("guid",guid);
        // dt is System.currentTimeMillis() as a plain decimal string, taken when the request is
        // built rather than when it is sent.
        params.addParameter("dt",String.valueOf(System.currentTimeMillis()));
        params.addParameter("plt","android");
        params.addParameter("iid",iid);
        // type is fixed to "0" here, whereas collect takes its type from the caller.
        params.addParameter("type","0");

        // The callback only logs the JSON reply. onFailure and onFinish are empty, so the caller
        // learns nothing about the outcome.
        HttpClient.postWithParams(params, zanUrl, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                Logger.i( "uploadzan---"+object.toString());
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 反对
     * @param uid 用户ID
     * @param guid 设备统一码
     * @param iid 新闻id
     */
    public static void dislike(String uid, String guid, String iid){
        RequestParams params = new RequestParams();
        params.addParameter("uid",uid);
        params.addParameter("guid",guid);
        params.addParameter("dt",String.valueOf(System.currentTimeMillis()));
        params.addParameter("plt","android");
        params.addParameter("iid",iid);

        // Same base fields as zan but with no type parameter.
        HttpClient.postWithParams(params, dislikeUrl, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                Logger.i( "dislike---"+object.toString());
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 分享
     * @param uid 用户ID
     * @param guid 设备统一码
     * @param iid 新闻id
     * @param content 内容
     */
    public static void share(String uid,String guid,String iid,String content){
        RequestParams params = new RequestParams();
        params.addParameter("uid",uid);
        params.addParameter("guid",guid);
        params.addParameter("dt",String.valueOf(System.currentTimeMillis()));
        params.addParameter("plt","android");
        params.addParameter("iid",iid);
        // content is passed through as given, with no trimming or length check before it goes into
        // the request.
        params.addParameter("content",content);

        HttpClient.postWithParams(params, shareUrl, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                Logger.i( "share---"+object.toString());

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 点击
     * @param uid 用户ID
     * @param guid 设备统一码
     * @param iid 新闻id
     */
    public static void click(String uid,String guid,String iid){
        RequestParams params = new RequestParams();
        params.addParameter("uid",uid);
        params.addParameter("guid",guid);
        params.addParameter("dt",String.valueOf(System.currentTimeMillis()));
        params.addParameter("plt","android");
        params.addParameter("iid",iid);
        // click is the only action that sends alg_group and scene_id, both fixed values.
        params.addParameter("alg_group","default_feed");
        params.addParameter("scene_id","feed");

        // Unlike the other four actions, the success callback here does not log the reply.
        HttpClient.postWithParams(params, clickUrl, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject object) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 收藏
     * @param uid 用户ID
     * @param guid 设备统一码
     * @param iid 新闻id
     * @param type 类型
     */
    public static void collect(String uid,String guid,String iid,String type){
        RequestParams params = new RequestParams();
        params.addParameter("uid",uid);
        params.addParameter("guid",guid);
        params.addParameter("dt",String.valueOf(System.currentTimeMillis()));
        params.addParameter("plt","android");
        params.addParameter("iid",iid);
        // type comes from the caller and is sent verbatim, unlike the fixed "0" in zan.
        params.addParameter("type",type);

        HttpClient.postWithParams(params, collectUrl, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                Logger.i( "collect---"+object.toString());

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
