/*
 * Carries one detail record as strings plus a list of DataPics pictures, with plain getters and
 * setters and no validation. There are three constructors. The empty one leaves every field null.
 * The nine-argument one fills the core text fields, and the nineteen-argument one also fills the
 * media, sharing and link fields. Neither argument constructor sets summary, pdfUrl,
 * announcementStyle, announcementCompany, read_count, isGrey or isImportantNews; only their
 * setters do. Flag-like fields such as isCollect, isQiang, isLink and isGrey are strings, so
 * callers must test them as text.
 */
package com.calbedor.bj.zxs.bean;

import java.util.List;

/**
 * 详情里data内的数据
 */
public class ContentData {
    /**
     * Holds the list of DataPics entries. It is null unless setDarapics or the nineteen-argument
     * constructor supplies it, so check for null before iterating.
     */
    private List<DataPics> darapics;
    private String pubtime;
    private String isCollect;
    private String id;
    private String isQiang;
    private String qiang;
    private String source;
    private String video;
    private String title;
    private String keyword;
    private String content;
    private String picture;
    private String shareUrl;
    private String sharePicUrl;
    private String shareFrdUrl;
    private String shareFrdLogo;
    private String isLink;
    private String cmtp;
    private String cmid;
    private String summary;
    private String pdfUrl;
    private String announcementStyle;
    private String announcementCompany;
    /**
     * Keeps the underscore in its accessor names, getRead_count and setRead_count, unlike the
     * camel-case readCount in DataExtend.
     */
    private String read_count;
    private String isGrey;
    private String isImportantNews;

    /**
     * Leaves all fields null, including darapics.
     */
    public ContentData() {

    }

    public String getAnnouncementCompany() {
        return announcementCompany;
    }

    public String getAnnouncementStyle() {
        return announcementStyle;
    }

    public String getCmid() {
        return cmid;
    }
    public String getCmtp() {
        return cmtp;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference change this
     * object.
     */
    public List<DataPics> getDarapics() {
        return darapics;
    }

    public String getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsGrey() {
        return isGrey;
    }

    public String getIsImportantNews() {
        return isImportantNews;
    }

    public String getIsLink() {
        return isLink;
    }

    public String getIsQiang() {
        return isQiang;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPdfUrl() {
        return pdfUrl;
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

    public String getShareFrdLogo() {
        return shareFrdLogo;
    }

    public String getShareFrdUrl() {
        return shareFrdUrl;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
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

    public String getVideo() {
        return video;
    }

    public void setAnnouncementCompany(String announcementCompany) {
        this.announcementCompany = announcementCompany;
    }

    public void setAnnouncementStyle(String announcementStyle) {
        this.announcementStyle = announcementStyle;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public void setCmtp(String cmtp) {
        this.cmtp = cmtp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the given reference as is; a later change to the caller's list shows up here.
     */
    public void setDarapics(List<DataPics> darapics) {
        this.darapics = darapics;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsGrey(String isGrey) {
        this.isGrey = isGrey;
    }

    public void setIsImportantNews(String isImportantNews) {
        this.isImportantNews = isImportantNews;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public void setIsQiang(String isQiang) {
        this.isQiang = isQiang;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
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

    public void setShareFrdLogo(String shareFrdLogo) {
        this.shareFrdLogo = shareFrdLogo;
    }

    public void setShareFrdUrl(String shareFrdUrl) {
        this.shareFrdUrl = shareFrdUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // Prints every field, darapics included, with each DataPics rendered through its own
        // toString. content appears in full, so the output can be long.
        return "ContentData{" +
                "darapics=" + darapics +
                ", pubtime='" + pubtime + '\'' +
                ", isCollect='" + isCollect + '\'' +
                ", id='" + id + '\'' +
                ", isQiang='" + isQiang + '\'' +
                ", qiang='" + qiang + '\'' +
                ", source='" + source + '\'' +
                ", video='" + video + '\'' +
                ", title='" + title + '\'' +
                ", keyword='" + keyword + '\'' +
                ", content='" + content + '\'' +
                ", picture='" + picture + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", sharePicUrl='" + sharePicUrl + '\'' +
                ", shareFrdUrl='" + shareFrdUrl + '\'' +
                ", shareFrdLogo='" + shareFrdLogo + '\'' +
                ", isLink='" + isLink + '\'' +
                ", cmtp='" + cmtp + '\'' +
                ", cmid='" + cmid + '\'' +
                ", summary='" + summary + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                ", announcementStyle='" + announcementStyle + '\'' +
                ", announcementCompany='" + announcementCompany + '\'' +
                ", read_count='" + read_count + '\'' +
                ", isGrey='" + isGrey + '\'' +
                ", isImportantNews='" + isImportantNews + '\'' +
                '}';
    }

    /**
     * Fills only the nine fields it takes. darapics, video, keyword, qiang, sharePicUrl,
     * shareFrdUrl, shareFrdLogo, isLink, cmtp, cmid and the later fields stay null.
     */
    public ContentData(String pubtime, String isCollect, String id, String isQiang, String
            source, String title, String content, String picture, String shareUrl) {
        this.pubtime = pubtime;
        this.isCollect = isCollect;
        this.id = id;
        this.isQiang = isQiang;
        this.source = source;
        this.title = title;
        this.content = content;
        this.picture = picture;
        this.shareUrl = shareUrl;
    }

    /**
     * The argument order follows the field declarations except for qiang. qiang is declared right
     * after isQiang but is taken last, after cmid, so callers must pass it in that final position.
     */
    public ContentData(List<DataPics> darapics, String pubtime, String isCollect, String id,
                       String isQiang, String source, String video, String title, String keyword,
                       String content, String picture, String shareUrl, String sharePicUrl,
                       String shareFrdUrl, String shareFrdLogo, String isLink, String cmtp, String
                               cmid, String qiang) {
        this.darapics = darapics;
        this.pubtime = pubtime;
        this.isCollect = isCollect;
        this.id = id;
        this.isQiang = isQiang;
        this.source = source;
        this.video = video;
        this.title = title;
        this.keyword = keyword;
        this.content = content;
        this.picture = picture;
        this.shareUrl = shareUrl;
        this.sharePicUrl = sharePicUrl;
        this.shareFrdUrl = shareFrdUrl;
        this.shareFrdLogo = shareFrdLogo;
        this.isLink = isLink;
        this.cmtp = cmtp;
        this.cmid = cmid;
        this.qiang = qiang;
    }
}
