/*
 * Builds xUtils RequestParams from a ParamsItem and creates ParamsItem objects for various
 * requests. initParams copies each non-empty field of the item into a map and serializes the map
 * to JSON. It sends that JSON as the single query parameter "data", Base64-encoded when the item's
 * encode value is exactly "1", and follows it with an "encode" parameter carrying that value. The
 * initParams* factory methods only fill in a ParamsItem.
 */
package com.calbedor.bj.zxs.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.calbedor.bj.zxs.bean.ParamsItem;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

public class ParamsUtils {
    /**
     * These static fields are overwritten on every call, so they reflect only the latest call and
     * are shared by every caller.
     */
    private static RequestParams params;
    private static String paramsJSON, paramsData;//paramsJSON是参数加密前数据，paramsData加密后的json
    private static Map<String, String> paramsMap;
    private static ParamsItem paramsItem;

    public static RequestParams initParams(ParamsItem item, String url) {
        params = new RequestParams(url);
        // A fresh map for each call keeps the fields of an earlier item out of this request.
        paramsMap = new HashMap<>();

        // TextUtils.isEmpty treats null and "" alike, so unset fields never appear as keys.
        if (!TextUtils.isEmpty(item.getAction())) {
            paramsMap.put("action", item.getAction());
        }
        if (!TextUtils.isEmpty(item.getPage())) {
            paramsMap.put("page", item.getPage());
        }
        if (!TextUtils.isEmpty(item.getChannelCode())) {
            paramsMap.put("channelCode", item.getChannelCode());
        }
        if (!TextUtils.isEmpty(item.getPagesize())) {
            paramsMap.put("pagesize", item.getPagesize());
        }
        if (!TextUtils.isEmpty(item.getId())) {
            paramsMap.put("id", item.getId());
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            paramsMap.put("content", item.getContent());
        }
        if (!TextUtils.isEmpty(item.getApp_type())) {
            paramsMap.put("app_type", item.getApp_type());
        }
        if (!TextUtils.isEmpty(item.getKey())) {
            paramsMap.put("key", item.getKey());
        }
        if (!TextUtils.isEmpty(item.getUrl())) {
            paramsMap.put("url", item.getUrl());
        }

        if (!TextUtils.isEmpty(item.getAppVersion())) {
            paramsMap.put("appVersion", item.getAppVersion());
        }
        if (!TextUtils.isEmpty(item.getSysVersion())) {
            paramsMap.put("sysVersion", item.getSysVersion());
        }
        if (!TextUtils.isEmpty(item.getModel())) {
            paramsMap.put("model", item.getModel());
        }
        if (!TextUtils.isEmpty(item.getSysType())) {
            paramsMap.put("sysType", item.getSysType());
        }

        if (!TextUtils.isEmpty(item.getToken())) {
            paramsMap.put("token", item.getToken());
        }
        if (!TextUtils.isEmpty(item.getPubtime())) {
            paramsMap.put("pubtime", item.getPubtime());
        }
        if (!TextUtils.isEmpty(item.getZbid())) {
            paramsMap.put("zbid", item.getZbid());
        }
        if (!TextUtils.isEmpty(item.getD_id())) {
            paramsMap.put("d_id", item.getD_id());
        }

        if (!TextUtils.isEmpty(item.getDitch())) {
            paramsMap.put("ditch", item.getDitch());
        }

        if (!TextUtils.isEmpty(item.getIp())) {
            // The ip value is sent under the key "userIp", not "ip".
            paramsMap.put("userIp", item.getIp());
        }

        // The true flag pretty-prints, so the JSON contains line breaks and indentation; the key
        // order follows the HashMap and is not fixed.
        paramsJSON = JSON.toJSONString(paramsMap, true);//把map转化成JSON

        // Only the exact value "1" selects Base64; "0", any other value or an empty encode sends
        // the raw JSON.
        if (!TextUtils.isEmpty(item.getEncode())&&item.getEncode().equals("1")) {//base64加密
            // The bytes use the platform default charset, and Base64.DEFAULT wraps long output
            // with line breaks and ends it with a newline.
            paramsData = Base64.encodeToString(paramsJSON.getBytes(), Base64.DEFAULT);
            params.addQueryStringParameter("data", paramsData);//1是否加密形式
        } else { //jsonString
            params.addQueryStringParameter("data", paramsJSON);//0是原json形式
        }

        // So encode "1" yields data=<Base64> plus encode=1, encode "0" yields the raw JSON plus
        // encode=0, and an empty encode yields the raw JSON with no encode parameter.
        if (!TextUtils.isEmpty(item.getEncode())) {
            params.addQueryStringParameter("encode", item.getEncode());//encode, 0：未加密 1：加密
        }

        return params;
    }//end initParams

    /**
     * The shorter overloads pad the missing arguments with empty strings, which initParams later
     * skips as empty.
     */
    public static ParamsItem initParamsItem(String action, String page) {
        return initParamsItem(action, page, "", "");
    }

    public static ParamsItem initParamsItem(String action, String page, String channelCode, String pagesize) {
        return initParamsItem(action, page, channelCode, pagesize, "", "", "");
    }

    public static ParamsItem initParamsItem(String action, String page, String channelCode, String pagesize, String id, String content, String app_type) {
        paramsItem = new ParamsItem(action, page, channelCode, pagesize, id, content, app_type);

        return paramsItem;
    }

    public static ParamsItem initParamsSearch(String action, String page, String content, String app_type) {
        paramsItem = new ParamsItem(action, page, content, app_type);

        return paramsItem;
    }

    public static ParamsItem initParamsGetNewsDetail(String action, String id) {
        paramsItem = new ParamsItem(action, id);

        return paramsItem;
    }

    public static ParamsItem initParamsDataStatistics(String action, String key, String url, String app_name, String device_id, String device_type) {
        paramsItem = new ParamsItem(action, key, url, app_name, device_id, device_type);

        return paramsItem;
    }

    public static ParamsItem initParamsDataStatistics(String action, String key, String url, String app_name, String device_id, String device_type, String application, String key1, String url1) {
        paramsItem = new ParamsItem(action, key, url, app_name, device_id, device_type, application, key1, url1);

        return paramsItem;
    }

    /**
     * Builds the item through setters, so every other field keeps the value set by the no-argument
     * constructor.
     */
    public static ParamsItem initParamsGetZbList(String action, String zbid, String pubtime, String d_id) {
        paramsItem = new ParamsItem();
        paramsItem.setAction(action);
        paramsItem.setZbid(zbid);
        paramsItem.setPubtime(pubtime);
        paramsItem.setD_id(d_id);

        return paramsItem;
    }

}
