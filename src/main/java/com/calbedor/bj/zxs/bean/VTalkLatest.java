/*
 * Carries one list item's text, media, reporter and flag fields. All are strings apart from the
 * album object, the load flag and two int sizes. Most fields have getters only. A subset (id,
 * picture, picDesc, pubtime, sourceLink, isGrey, isImportantNews, load, textW, textH) also has
 * setters, so code can fill or change an item after it is built.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * V 说列表条目（新闻、快报或专栏文章）。
 */
public class VTalkLatest implements Serializable {
    private String id;
    private String picture;
    private String picDesc;
    private String classify;
    /**
     * Held as a Zhuanlan object rather than a string; null when never set.
     */
    private Zhuanlan album;
    private String special;
    private String title;
    private String pubtime;
    private String video;
    /**
     * videoLength is kept as text, so arithmetic on it needs parsing first.
     */
    private String videoLength;
    private String ztId;
    private String long_title;
    private String content;
    private String source;
    private String reporterId;
    private String reporterName;
    private String reporterImg;
    private String reporterType;
    private String reporterSummary;
    private String videoShowType;
    private String link;
    private String sharePic;
    /**
     * load defaults to false, and textW and textH to 0, until their setters are called; a reader
     * cannot tell an unset size from a real 0.
     */
    private boolean load;
    private int textW;
    private int textH;
    /**
     * sourceLink is distinct from link; both are plain strings and nothing here picks one over the
     * other.
     */
    private String sourceLink;
    /**
     * isGrey, isImportantNews and iscomment are text flags, not booleans, so callers compare their
     * string values and must allow for null.
     */
    private String isGrey;
    private String isImportantNews;
    private String iscomment;

    public Zhuanlan getAlbum() {
        return album;
    }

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

    public String getIscomment() {
        return iscomment;
    }

    public String getLink() {
        return link;
    }

    /**
     * This boolean getter uses the is prefix, so bean tools see a property named load.
     */
    public boolean isLoad() {
        return load;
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

    public String getSpecial() {
        return special;
    }

    public int getTextH() {
        return textH;
    }

    public int getTextW() {
        return textW;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGrey(String isGrey) {
        this.isGrey = isGrey;
    }

    public void setIsImportantNews(String isImportantNews) {
        this.isImportantNews = isImportantNews;
    }

    public void setLoad(boolean load) {
        this.load = load;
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

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public void setTextH(int textH) {
        this.textH = textH;
    }

    public void setTextW(int textW) {
        this.textW = textW;
    }
}
