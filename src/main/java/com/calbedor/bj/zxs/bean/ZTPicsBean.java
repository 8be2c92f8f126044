/*
 * Holds one topic item with title, summary, link, picture, body and reporter fields, all strings.
 * Every field has a setter. All but isReporterRecommend have getters, so that flag can be written
 * but not read back through this class.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 专题头图/新闻条目。
 */
public class ZTPicsBean implements Serializable {
    private String title;
    /**
     * summary and content are set independently and may both be null.
     */
    private String summary;
    /**
     * url and pic are separate strings; nothing here fills one from the other.
     */
    private String url;
    /**
     * classify is text, so branching on it means comparing strings with a null check.
     */
    private String classify;
    private String id;
    private String pic;
    private String long_title;
    private String content;
    private String source;
    private String pubtime;
    /**
     * The reporter fields are independent; a reporterId may be set while reporterName stays null.
     */
    private String reporterId;
    private String reporterName;
    private String reporterImg;
    private String reporterType;
    private String reporterSummary;
    /**
     * video_show_type keeps its underscore in getVideo_show_type and setVideo_show_type, unlike
     * the camel-case videoShowType of VTalkLatest.
     */
    private String video_show_type;
    /**
     * ztId is a string and is not checked against any column or topic here.
     */
    private String ztId;
    private String isReporterRecommend;

    public String getClassify() {
        return classify;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getLong_title() {
        return long_title;
    }

    public String getPic() {
        return pic;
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

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_show_type() {
        return video_show_type;
    }

    public String getZtId() {
        return ztId;
    }

    /**
     * Setters keep the argument as given, null or empty included, and replace any earlier value.
     */
    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsReporterRecommend(String isReporterRecommend) {
        this.isReporterRecommend = isReporterRecommend;
    }

    public void setLong_title(String long_title) {
        this.long_title = long_title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public void setReporterImg(String reporterImg) {
        this.reporterImg = reporterImg;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public void setReporterSummary(String reporterSummary) {
        this.reporterSummary = reporterSummary;
    }

    public void setReporterType(String reporterType) {
        this.reporterType = reporterType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_show_type(String video_show_type) {
        this.video_show_type = video_show_type;
    }

    public void setZtId(String ztId) {
        this.ztId = ztId;
    }
}
