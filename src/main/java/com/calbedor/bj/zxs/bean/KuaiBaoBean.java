/*
 * Holds one flash news item as a mix of string flags, string counters and boolean state. Most
 * fields have both a getter and a setter, but isZan, isReading and load can only be written here,
 * while ztId, count and isGrey can only be read.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 快报（新闻速递）条目。
 */
public class KuaiBaoBean implements Serializable {
    private String title;
    private String id;
    private String content;
    private String picture;
    /**
     * isred, iscomment, isQiang, isGrey and isImportantNews are strings, so they must be checked
     * by comparing text, not by testing booleans.
     */
    private String isred;
    private String picDesc;
    private String sourceLink;
    private String pubtime;
    private String iscomment;
    private String shareUrl;
    private String isQiang;
    /**
     * isZan, isReading, open and load are the only boolean fields; they default to false until a
     * setter runs.
     */
    private boolean isZan;
    private String qiang;
    private boolean isReading;
    private boolean open;
    private String ztId;
    /**
     * read_count and count are strings, so they must be parsed before any arithmetic.
     */
    private String read_count;
    private String isGrey;
    /**
     * load has a setter but no getter in this class.
     */
    private boolean load;
    private String searchContent;
    private String isImportantNews;
    private String count;

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getIsGrey() {
        return isGrey;
    }

    public String getIsImportantNews() {
        return isImportantNews;
    }

    public String getIsQiang() {
        return isQiang;
    }

    public String getIscomment() {
        return iscomment;
    }

    public String getIsred() {
        return isred;
    }

    /**
     * open has both accessors, unlike isZan, isReading and load, which can only be set here.
     */
    public boolean isOpen() {
        return open;
    }

    public String getPicDesc() {
        return picDesc;
    }

    public String getPicture() {
        return picture;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getQiang() {
        return qiang;
    }

    public String getRead_count() {
        return read_count;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getTitle() {
        return title;
    }

    public String getZtId() {
        return ztId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsImportantNews(String isImportantNews) {
        this.isImportantNews = isImportantNews;
    }

    public void setIsQiang(String isQiang) {
        this.isQiang = isQiang;
    }

    /**
     * setIsReading and setIsZan write fields that have no getter in this class.
     */
    public void setIsReading(boolean isReading) {
        this.isReading = isReading;
    }

    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }

    public void setIscomment(String iscomment) {
        this.iscomment = iscomment;
    }

    public void setIsred(String isred) {
        this.isred = isred;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setPicDesc(String picDesc) {
        this.picDesc = picDesc;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setQiang(String qiang) {
        this.qiang = qiang;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
