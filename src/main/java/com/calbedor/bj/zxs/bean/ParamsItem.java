/*
 * Gathers request parameters as strings through five overloaded constructors and a few setters.
 * Each constructor fills one group: action and id; paging with content; key and url with device
 * details; paging with channel and id; or the key and url group extended by three more values.
 * Fields a constructor does not touch stay null.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 接口参数（ParamsUtils 把非空字段组成 data 参数）。
 */
public class ParamsItem implements Serializable {

    /**
     * These six fields have no getters here; app_name, device_id and device_type come from the
     * key/url constructors, and the last three come only from the nine-argument one.
     */
    private String app_name;
    private String device_id;
    private String device_type;
    private String application;
    private String key1;
    private String url1;

    /**
     * Builds an item through setAction and the other setters instead.
     */
    public ParamsItem() {
    }

    /**
     * Sets only action and id; every other field stays null.
     */
    public ParamsItem(String action, String id) {
        this.action = action;
        this.id = id;
    }

    public ParamsItem(String action, String page, String content, String app_type) {
        this.action = action;
        this.page = page;
        this.content = content;
        this.app_type = app_type;
    }

    /**
     * The order is action, key, url, then app name, device id and device type; all six are
     * strings, so swapped arguments still compile but fill the wrong fields.
     */
    public ParamsItem(String action, String key, String url, String app_name, String device_id, String device_type) {
        this.action = action;
        this.key = key;
        this.url = url;
        this.app_name = app_name;
        this.device_id = device_id;
        this.device_type = device_type;
    }

    /**
     * Carries the same fields as the four-argument form, plus channelCode, pagesize and id, all
     * held as text.
     */
    public ParamsItem(String action, String page, String channelCode, String pagesize, String id, String content, String app_type) {
        this.action = action;
        this.page = page;
        this.channelCode = channelCode;
        this.pagesize = pagesize;
        this.id = id;
        this.content = content;
        this.app_type = app_type;
    }

    /**
     * Runs the six-argument constructor first, then adds application, key1 and url1.
     */
    public ParamsItem(String action, String key, String url, String app_name, String device_id, String device_type,
                      String application, String key1, String url1) {
        this(action, key, url, app_name, device_id, device_type);
        this.application = application;
        this.key1 = key1;
        this.url1 = url1;
    }
    /**
     * action is set by every constructor except the no-argument one, and it also has a setter.
     */
    private String action;
    private String page;
    private String channelCode;
    private String pagesize;
    private String id;
    private String content;
    private String app_type;
    private String key;
    private String url;
    /**
     * Apart from pubtime, zbid and d_id, the fields from here on are never assigned in this class,
     * so their getters return null unless they are filled outside these constructors and setters.
     */
    private String appVersion;
    private String sysVersion;
    private String model;
    private String sysType;
    private String token;
    private String pubtime;
    private String zbid;
    private String d_id;
    private String ditch;
    private String ip;
    private String encode;

    public String getAction() {
        return action;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getContent() {
        return content;
    }

    public String getD_id() {
        return d_id;
    }

    public String getDitch() {
        return ditch;
    }

    public String getEncode() {
        return encode;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getKey() {
        return key;
    }

    public String getModel() {
        return model;
    }

    public String getPage() {
        return page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getSysType() {
        return sysType;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public String getZbid() {
        return zbid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setD_id(String d_id) {
        this.d_id = d_id;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setZbid(String zbid) {
        this.zbid = zbid;
    }
}
