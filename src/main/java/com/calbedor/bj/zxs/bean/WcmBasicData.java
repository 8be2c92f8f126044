/*
 * Holds twenty-four String values as a plain Serializable bean, with one getter and one setter per
 * field, a no-argument constructor and a constructor that takes every field at once. Values come
 * in through that full constructor or through the setters. They go out through the getters or
 * through the single-line text that toString builds. No method reads or checks any other field, so
 * there is no required call order and any field can stay null. Being Serializable lets an instance
 * be written with standard Java serialization.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class structure, so adding,
 * removing or retyping a field changes it and instances serialized before the change can no longer
 * be read back.
 */
public class WcmBasicData implements Serializable {
    /**
     * All twenty-four fields are String and start as null; nothing in the class trims, parses or
     * validates them, so any text, including an empty string, is kept exactly as set.
     */
    private String iversion;
    private String wouid;
    private String wuid;
    private String wtoken;
    private String wexp;
    private String wbappkey;
    private String wbcallback;
    private String wbappsecret;
    private String apkurl;
    private String tokenurl4iphone;
    private String searchurl;
    private String updateurl;
    private String notifylpturl;
    private String notifyurl;
    private String appname;
    private String copyright;
    private String compinfo;
    private String cmturl;
    private String weixinappid;
    private String weixinappsecret;
    private String weiboappid;
    private String weiboappsecret;
    private String tengxunappid;
    private String tengxunappkey;

    /**
     * Leaves every field null; use it with the setters when only some values are known, since the
     * other constructor needs all twenty-four arguments.
     */
    public WcmBasicData() {}

    /**
     * Each getter returns the stored reference as is, which is null for any field that neither the
     * full constructor nor a setter has filled.
     */
    public String getApkurl() {
        return apkurl;
    }

    public String getAppname() {
        return appname;
    }

    public String getCmturl() {
        return cmturl;
    }

    public String getCompinfo() {
        return compinfo;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getIversion() {
        return iversion;
    }

    public String getNotifylpturl() {
        return notifylpturl;
    }

    public String getNotifyurl() {
        return notifyurl;
    }

    public String getSearchurl() {
        return searchurl;
    }

    public String getTengxunappid() {
        return tengxunappid;
    }

    public String getTengxunappkey() {
        return tengxunappkey;
    }

    public String getTokenurl4iphone() {
        return tokenurl4iphone;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public String getWbappkey() {
        return wbappkey;
    }

    public String getWbappsecret() {
        return wbappsecret;
    }

    public String getWbcallback() {
        return wbcallback;
    }

    public String getWeiboappid() {
        return weiboappid;
    }

    public String getWeiboappsecret() {
        return weiboappsecret;
    }

    public String getWeixinappid() {
        return weixinappid;
    }

    public String getWeixinappsecret() {
        return weixinappsecret;
    }

    public String getWexp() {
        return wexp;
    }

    public String getWouid() {
        return wouid;
    }

    public String getWtoken() {
        return wtoken;
    }

    public String getWuid() {
        return wuid;
    }

    /**
     * Setters overwrite without any check, so a later call replaces an earlier value and passing
     * null clears the field; nothing is notified of the change.
     */
    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setCmturl(String cmturl) {
        this.cmturl = cmturl;
    }

    public void setCompinfo(String compinfo) {
        this.compinfo = compinfo;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setIversion(String iversion) {
        this.iversion = iversion;
    }

    public void setNotifylpturl(String notifylpturl) {
        this.notifylpturl = notifylpturl;
    }

    public void setNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
    }

    public void setSearchurl(String searchurl) {
        this.searchurl = searchurl;
    }

    public void setTengxunappid(String tengxunappid) {
        this.tengxunappid = tengxunappid;
    }

    public void setTengxunappkey(String tengxunappkey) {
        this.tengxunappkey = tengxunappkey;
    }

    public void setTokenurl4iphone(String tokenurl4iphone) {
        this.tokenurl4iphone = tokenurl4iphone;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    public void setWbappkey(String wbappkey) {
        this.wbappkey = wbappkey;
    }

    public void setWbappsecret(String wbappsecret) {
        this.wbappsecret = wbappsecret;
    }

    public void setWbcallback(String wbcallback) {
        this.wbcallback = wbcallback;
    }

    public void setWeiboappid(String weiboappid) {
        this.weiboappid = weiboappid;
    }

    public void setWeiboappsecret(String weiboappsecret) {
        this.weiboappsecret = weiboappsecret;
    }

    public void setWeixinappid(String weixinappid) {
        this.weixinappid = weixinappid;
    }

    public void setWeixinappsecret(String weixinappsecret) {
        this.weixinappsecret = weixinappsecret;
    }

    public void setWexp(String wexp) {
        this.wexp = wexp;
    }

    public void setWouid(String wouid) {
        this.wouid = wouid;
    }

    public void setWtoken(String wtoken) {
        this.wtoken = wtoken;
    }

    public void setWuid(String wuid) {
        this.wuid = wuid;
    }

    /**
     * Builds the text by string concatenation, where Java renders a null field as the word null
     * inside the quotes; an unset appname, for example, prints as appname='null'.
     */
    @Override
    public String toString() {
        // Lists all twenty-four fields in declaration order, including those whose names contain
        // secret and token, so the output carries every stored value wherever it is logged or
        // shown.
        return "WcmBasicData{" +
                "iversion='" + iversion + '\'' +
                ", wouid='" + wouid + '\'' +
                ", wuid='" + wuid + '\'' +
                ", wtoken='" + wtoken + '\'' +
                ", wexp='" + wexp + '\'' +
                ", wbappkey='" + wbappkey + '\'' +
                ", wbcallback='" + wbcallback + '\'' +
                ", wbappsecret='" + wbappsecret + '\'' +
                ", apkurl='" + apkurl + '\'' +
                ", tokenurl4iphone='" + tokenurl4iphone + '\'' +
                ", searchurl='" + searchurl + '\'' +
                ", updateurl='" + updateurl + '\'' +
                ", notifylpturl='" + notifylpturl + '\'' +
                ", notifyurl='" + notifyurl + '\'' +
                ", appname='" + appname + '\'' +
                ", copyright='" + copyright + '\'' +
                ", compinfo='" + compinfo + '\'' +
                ", cmturl='" + cmturl + '\'' +
                ", weixinappid='" + weixinappid + '\'' +
                ", weixinappsecret='" + weixinappsecret + '\'' +
                ", weiboappid='" + weiboappid + '\'' +
                ", weiboappsecret='" + weiboappsecret + '\'' +
                ", tengxunappid='" + tengxunappid + '\'' +
                ", tengxunappkey='" + tengxunappkey + '\'' +
                '}';
    }

    /**
     * Arguments are positional and all String, so the compiler cannot catch two swapped values;
     * callers must pass them in the field declaration order, from iversion through tengxunappkey.
     */
    public WcmBasicData(String iversion, String wouid, String wuid, String wtoken, String wexp, String wbappkey, String wbcallback, String wbappsecret, String apkurl, String tokenurl4iphone, String searchurl, String updateurl, String notifylpturl, String notifyurl, String appname, String copyright, String compinfo, String cmturl, String weixinappid, String weixinappsecret, String weiboappid, String weiboappsecret, String tengxunappid, String tengxunappkey) {
        // Each argument is assigned directly with no checks, so a null argument leaves its field
        // null, just as the no-argument constructor does.
        this.iversion = iversion;
        this.wouid = wouid;
        this.wuid = wuid;
        this.wtoken = wtoken;
        this.wexp = wexp;
        this.wbappkey = wbappkey;
        this.wbcallback = wbcallback;
        this.wbappsecret = wbappsecret;
        this.apkurl = apkurl;
        this.tokenurl4iphone = tokenurl4iphone;
        this.searchurl = searchurl;
        this.updateurl = updateurl;
        this.notifylpturl = notifylpturl;
        this.notifyurl = notifyurl;
        this.appname = appname;
        this.copyright = copyright;
        this.compinfo = compinfo;
        this.cmturl = cmturl;
        this.weixinappid = weixinappid;
        this.weixinappsecret = weixinappsecret;
        this.weiboappid = weiboappid;
        this.weiboappsecret = weiboappsecret;
        this.tengxunappid = tengxunappid;
        this.tengxunappkey = tengxunappkey;
    }
}
