/*
 * Carries the fields a news item passes on when it opens: 22 strings, each with a plain getter and
 * setter, and no logic or checks. Being Serializable, an instance can travel wherever a
 * Serializable value is accepted.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 新闻跳转所需的字段（列表项打开详情时使用）。
 */
public class NewsIntentBean implements Serializable {
    /**
     * Every value is a string, including flags and numeric-looking ones; a field that is never set
     * stays null.
     */
    private String id;
    private String sourceLink;
    private String picture;
    private String picDesc;
    private String pubtime;
    /**
     * isGrey and isImportantNews are held as text, so checks must compare strings rather than test
     * booleans.
     */
    private String isGrey;
    private String isImportantNews;
    /**
     * title and long_title are separate; setting one does not fill the other.
     */
    private String title;
    private String classify;
    private String ztId;
    private String long_title;
    private String content;
    private String source;
    /**
     * The five reporter fields are independent strings; none is derived from another, so each must
     * be set on its own.
     */
    private String reporterId;
    private String reporterName;
    private String reporterImg;
    private String reporterType;
    private String reporterSummary;
    private String videoShowType;
    /**
     * link and sourceLink are separate fields, as are picture and sharePic.
     */
    private String link;
    private String sharePic;
    /**
     * videoLength stays a string, so any math on a duration needs parsing first.
     */
    private String videoLength;

    public String getClassify() {
        return classify;
    }

    public String getContent() {
        return content;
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

    public String getLink() {
        return link;
    }

    public String getLong_title() {
        return long_title;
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

    public String getReporterId() {
        return reporterId;
    }

    public String getReporterImg() {
        return reporterImg;
    }

    public String getReporterName() {
        return reporterName;
    }

    public String getReporterSummary() {
        return reporterSummary;
    }

    public String getReporterType() {
        return reporterType;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getSource() {
        return source;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getVideoShowType() {
        return videoShowType;
    }

    public String getZtId() {
        return ztId;
    }
    /**
     * Each setter stores its value as given, with no trimming or null check, so callers fill only
     * the fields an item needs and the rest stay null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPicDesc(String picDesc) {
        this.picDesc = picDesc;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setIsGrey(String isGrey) {
        this.isGrey = isGrey;
    }

    public void setIsImportantNews(String isImportantNews) {
        this.isImportantNews = isImportantNews;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setZtId(String ztId) {
        this.ztId = ztId;
    }

    public void setLong_title(String long_title) {
        this.long_title = long_title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public void setReporterImg(String reporterImg) {
        this.reporterImg = reporterImg;
    }

    public void setReporterType(String reporterType) {
        this.reporterType = reporterType;
    }

    public void setReporterSummary(String reporterSummary) {
        this.reporterSummary = reporterSummary;
    }

    public void setVideoShowType(String videoShowType) {
        this.videoShowType = videoShowType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }
}
