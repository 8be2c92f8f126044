/*
 * Holds one company or institution entry with string fields plus a Long tycId. logo, name, id,
 * cmpUrl, intro, isCollect and firstLetter have setters; channel, shareUrl and tycId can only be
 * read.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 直通车企业/机构条目：名称、logo、简介、主页与分享地址、是否关注。
 */
public class ZTCGridBean implements Serializable {
    private String logo;
    private String name;
    private String id;
    private String cmpUrl;
    /**
     * isCollect is text; ZTCChange events carry the same id and isCollect pair of strings.
     */
    private String isCollect;
    private String intro;
    private String shareUrl;
    /**
     * tycId is a boxed Long that is null when never set, so unboxing it without a check throws
     * NullPointerException.
     */
    private Long tycId;
    /**
     * firstLetter is a plain string with its own setter and is not derived from name here.
     */
    private String firstLetter;
    private String channel;

    public String getChannel() {
        return channel;
    }

    public String getCmpUrl() {
        return cmpUrl;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Long getTycId() {
        return tycId;
    }

    public void setCmpUrl(String cmpUrl) {
        this.cmpUrl = cmpUrl;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
