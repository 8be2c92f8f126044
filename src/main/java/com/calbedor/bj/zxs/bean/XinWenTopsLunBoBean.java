/*
 * Holds one carousel entry of a news channel: link, titles, body, media, reporter and sharing
 * fields, all strings. Every field has both a getter and a setter with no checks, so code can
 * build or change an entry field by field.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 新闻频道顶部轮播条目。
 */
public class XinWenTopsLunBoBean implements Serializable {
    /**
     * type is text. Code that branches on the entry kind compares this string and needs a null
     * check for when it was never set.
     */
    private String type;
    private String title;
    private String link;
    private String id;
    /**
     * picture and imgUrl are two separate image URLs. Nothing here falls back from one to the
     * other, so a reader must choose which to show.
     */
    private String picture;
    /**
     * long_title sits beside title; both are set independently and may differ or be null.
     */
    private String long_title;
    private String content;
    private String source;
    private String pubtime;
    /**
     * The reporter fields and reporterSummary are independent strings, with no link between them
     * enforced here.
     */
    private String reporterId;
    private String reporterName;
    private String reporterImg;
    private String reporterType;
    private String videoShowType;
    private String imgUrl;
    private String reporterSummary;
    /**
     * zt_detail_type and is_precision_targeting keep their underscore names in the getters and
     * setters too, so any name-based lookup must use these exact spellings.
     */
    private String zt_detail_type;
    private String is_precision_targeting;
    /**
     * shareUrl is separate from link, so sharing and opening can point at different addresses.
     */
    private String shareUrl;
    /**
     * isQiang and qiang are two separate strings; setting one does not change the other.
     */
    private String isQiang;
    private String qiang;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsQiang() {
        return isQiang;
    }

    public String getIs_precision_targeting() {
        return is_precision_targeting;
    }

    public String getLink() {
        return link;
    }

    public String getLong_title() {
        return long_title;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVideoShowType() {
        return videoShowType;
    }

    public String getZt_detail_type() {
        return zt_detail_type;
    }
    /**
     * Setters store the argument as given, null included, and overwrite any earlier value.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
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

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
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

    public void setVideoShowType(String videoShowType) {
        this.videoShowType = videoShowType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setReporterSummary(String reporterSummary) {
        this.reporterSummary = reporterSummary;
    }

    public void setZt_detail_type(String zt_detail_type) {
        this.zt_detail_type = zt_detail_type;
    }

    public void setIs_precision_targeting(String is_precision_targeting) {
        this.is_precision_targeting = is_precision_targeting;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setIsQiang(String isQiang) {
        this.isQiang = isQiang;
    }

    public void setQiang(String qiang) {
        this.qiang = qiang;
    }
}
