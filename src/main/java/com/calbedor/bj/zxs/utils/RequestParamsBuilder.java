/*
 * Builds request parameter holders and turns one into an xUtils RequestParams whose "data" field
 * carries the holder's non-empty values as a JSON object, Base64-encoded when encode is "1". The
 * factory methods differ only in which fields they fill; each stores its result in the static
 * paramsItem, and createItemWithIds relies on that field right after createItem7 sets it.
 * buildParams also leaves its intermediate map, JSON and parameters in static fields.
 */
package com.calbedor.bj.zxs.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.calbedor.bj.zxs.bean.ParamsItem;

import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsBuilder {
    /**
     * Overwritten on each build, so these reflect only the most recent call.
     */
    private static Map<String, String> paramMap;
    private static org.xutils.http.RequestParams params;

    private static String jsonParams;

    private static String encodedParams;

    private static ParamsItem paramsItem;

    /**
     * Each createItem method replaces the shared paramsItem and returns that same object.
     */
    public static ParamsItem createItem2(String action, String page) {
        return paramsItem = new ParamsItem(action, page);
    }


    public static ParamsItem createItem4(String action, String zbid, String pubtime, String d_id) {
        return paramsItem = new ParamsItem(action, zbid, pubtime, d_id);
    }

    public static ParamsItem createItem6(String action, String content, String appVersion, String sysVersion, String model,
                                          String sysType) {
        return paramsItem = new ParamsItem(action, content, appVersion, sysVersion, model, sysType);
    }

    public static ParamsItem createItem9(String action, String page, String zbid, String pubtime, String d_id,
                                          String content, String appVersion, String sysVersion, String sysType) {
        return paramsItem = new ParamsItem(action, page, zbid, pubtime, d_id, content, appVersion, sysVersion, sysType);
    }

    public static ParamsItem createSimpleItem(String action, String page) {
        // Empty zbid and pubtime are later skipped by buildParams, so this yields the same request
        // keys as an item holding only action and page.
        return createItemWithIds(action, page, "", "");
    }

    public static ParamsItem createActionItem(String action, String zbid, String pubtime, String d_id) {
        // Uses setters rather than a constructor, so every other field keeps ParamsItem's default
        // values.
        paramsItem = new ParamsItem();
        paramsItem.setAction(action);
        paramsItem.setZbid(zbid);
        paramsItem.setPubtime(pubtime);
        paramsItem.setD_id(d_id);
        return paramsItem;
    }

    public static ParamsItem createItem7(String action, String page, String pagesize, String channelCode, String id, String content, String key) {
        return paramsItem = new ParamsItem(action, page, pagesize, channelCode, id, content, key);
    }

    public static ParamsItem createItemWithIds(String action, String page, String zbid, String pubtime) {
        // Reads paramsItem back from the static field that createItem7 just set, then adds the two
        // ids.
        createItem7(action, page, "", "", "", "", "");
        paramsItem.setZbid(zbid);
        paramsItem.setPubtime(pubtime);
        return paramsItem;
    }

    public static RequestParams buildParams(ParamsItem paramsItem, String url) {
        params = new RequestParams(url);

        paramMap = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so either leaves the key out of the map.
        if (!TextUtils.isEmpty(paramsItem.getAction())) {
            paramMap.put("action", paramsItem.getAction());
        }
        if (!TextUtils.isEmpty(paramsItem.getPage())) {
            paramMap.put("page", paramsItem.getPage());
        }
        if (!TextUtils.isEmpty(paramsItem.getChannelCode())) {
            paramMap.put("channelCode", paramsItem.getChannelCode());
        }
        if (!TextUtils.isEmpty(paramsItem.getPagesize())) {
            paramMap.put("pagesize", paramsItem.getPagesize());
        }
        if (!TextUtils.isEmpty(paramsItem.getId())) {
            paramMap.put("id", paramsItem.getId());
        }
        if (!TextUtils.isEmpty(paramsItem.getContent())) {
            paramMap.put("content", paramsItem.getContent());
        }

        if (!TextUtils.isEmpty(paramsItem.getApp_type())) {
            paramMap.put("app_type", paramsItem.getApp_type());
        }
        if (!TextUtils.isEmpty(paramsItem.getKey())) {
            paramMap.put("key", paramsItem.getKey());
        }
        if (!TextUtils.isEmpty(paramsItem.getUrl())) {
            paramMap.put("url", paramsItem.getUrl());
        }
        if (!TextUtils.isEmpty(paramsItem.getAppVersion())) {
            paramMap.put("appVersion", paramsItem.getAppVersion());
        }
        if (!TextUtils.isEmpty(paramsItem.getSysVersion())) {
            paramMap.put("sysVersion", paramsItem.getSysVersion());
        }
        if (!TextUtils.isEmpty(paramsItem.getModel())) {
            paramMap.put("model", paramsItem.getModel());
        }
        if (!TextUtils.isEmpty(paramsItem.getSysType())) {
            paramMap.put("sysType", paramsItem.getSysType());
        }
        if (!TextUtils.isEmpty(paramsItem.getToken())) {
            paramMap.put("token", paramsItem.getToken());
        }
        if (!TextUtils.isEmpty(paramsItem.getPubtime())) {
            paramMap.put("pubtime", paramsItem.getPubtime());
        }
        if (!TextUtils.isEmpty(paramsItem.getZbid())) {
            paramMap.put("zbid", paramsItem.getZbid());
        }
        if (!TextUtils.isEmpty(paramsItem.getD_id())) {
            paramMap.put("d_id", paramsItem.getD_id());
        }
        if (!TextUtils.isEmpty(paramsItem.getDitch())) {
            paramMap.put("ditch", paramsItem.getDitch());
        }
        // The ip field goes out under the key "userIp", the only key here that differs from its
        // getter's name.
        if (!TextUtils.isEmpty(paramsItem.getIp())) {
            paramMap.put("userIp", paramsItem.getIp());
        }

        // HashMap key order is unspecified, and the true flag asks fastjson for pretty-printed
        // output with line breaks.
        jsonParams = JSON.toJSONString(paramMap, true);

        // Only the exact string "1" encodes; Base64.DEFAULT wraps long output with line breaks,
        // and getBytes uses the platform default charset.
        if (!TextUtils.isEmpty(paramsItem.getEncode()) && paramsItem.getEncode().equals("1")) {
            //encode为1时，Base64编码后写入
            encodedParams = Base64.encodeToString(jsonParams.getBytes(), Base64.DEFAULT);
            params.addParameter("data", encodedParams);
        } else {
            //如果是0或者不存在，则直接将参数写入
            params.addParameter("data", jsonParams);
        }

        // encode is sent beside data whenever it is set, so "0" sends plain JSON plus encode=0,
        // while an empty or null encode sends only data.
        if (!TextUtils.isEmpty(paramsItem.getEncode())) {
            //encode字段不为空时，才添加encode参数
            params.addParameter("encode", paramsItem.getEncode());
        }

        return params;
    }

}
