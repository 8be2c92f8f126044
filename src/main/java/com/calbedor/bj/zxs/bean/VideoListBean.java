/*
 * Models one item in a video list as a flat bean whose values are nearly all Strings, plus a local
 * read flag and a list of VideoPic4Bean entries. Each setter stores its argument unchanged and
 * each getter returns it, so no field depends on another. Numeric-looking values such as readCount
 * stay text, and toString joins every field for debugging.
 */
package com.calbedor.bj.zxs.bean;

import java.util.List;

public class VideoListBean {
    private String pubtime;
    private String id;
    private String video;
    private String title;
    /**
     * readCount is text, so showing a count such as "1200" needs no parsing. Any arithmetic must
     * parse it first and cope with null or non-numeric values.
     */
    private String readCount;
    private String picture;
    /**
     * As a primitive boolean, isReading starts false on every new instance, so an item shows as
     * unread until setIsReading(true) runs.
     */
    private boolean isReading; // 只做已读标识，服务器没这个字段
    /**
     * appPic1, appPic2 and appPic3 are three independent picture fields, and nothing here checks
     * that they are set together.
     */
    private String appPic3;
    private String classify;
    private String appPic2;
    private String appPic1;
    private String tagStyle;
    private String showtype;
    private String titleStyle;
    private String shareUrl;
    private String summary;
    private String content;
    private String source;
    private String sharePic;
    private String videoShowType;
    private String videoType;
    /**
     * setVideoPic4Beans keeps the caller's list and getVideoPic4Beans returns that same object, so
     * edits through either side are shared.
     */
    private List<VideoPic4Bean> videoPic4Beans;
    private String cmtp;// 视频是否是动图和live

    public void setCmtp(String cmtp) {
        this.cmtp = cmtp;
    }

    public String getCmtp() {
        return cmtp;
    }

    public String getAppPic1() {
        return appPic1;
    }

    public String getAppPic2() {
        return appPic2;
    }

    public String getAppPic3() {
        return appPic3;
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

    public String getPicture() {
        return picture;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShowtype() {
        return showtype;
    }

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }

    public String getTagStyle() {
        return tagStyle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public String getVideo() {
        return video;
    }

    public List<VideoPic4Bean> getVideoPic4Beans() {
        return videoPic4Beans;
    }

    public String getVideoShowType() {
        return videoShowType;
    }

    public String getVideoType() {
        return videoType;
    }

    /**
     * Returns the local read flag only. Nothing in this class sets it from the other fields.
     */
    public boolean isReading() {
        return isReading;
    }

    public void setAppPic1(String appPic1) {
        this.appPic1 = appPic1;
    }

    public void setAppPic2(String appPic2) {
        this.appPic2 = appPic2;
    }

    public void setAppPic3(String appPic3) {
        this.appPic3 = appPic3;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The field is private, so this setter is the only way to change the read flag; callers
     * marking an item as read must go through it.
     */
    public void setIsReading(boolean isReading) {
        this.isReading = isReading;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTagStyle(String tagStyle) {
        this.tagStyle = tagStyle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoPic4Beans(List<VideoPic4Bean> videoPic4Beans) {
        this.videoPic4Beans = videoPic4Beans;
    }

    public void setVideoShowType(String videoShowType) {
        this.videoShowType = videoShowType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * cmtp is appended without the single quotes used for the other String fields, while the list
     * field uses its own toString. Any null value prints as null.
     */
    @Override
    public String toString() {
        return "VideoListBean{" +
                "pubtime='" + pubtime + '\'' +
                ", id='" + id + '\'' +
                ", video='" + video + '\'' +
                ", title='" + title + '\'' +
                ", readCount='" + readCount + '\'' +
                ", picture='" + picture + '\'' +
                ", isReading=" + isReading +
                ", appPic3='" + appPic3 + '\'' +
                ", classify='" + classify + '\'' +
                ", appPic2='" + appPic2 + '\'' +
                ", appPic1='" + appPic1 + '\'' +
                ", tagStyle='" + tagStyle + '\'' +
                ", showtype='" + showtype + '\'' +
                ", titleStyle='" + titleStyle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", summary='" + summary + '\'' +
                ", content='" + content + '\'' +
                ", source='" + source + '\'' +
                ", sharePic='" + sharePic + '\'' +
                ", videoShowType='" + videoShowType + '\'' +
                ", videoType='" + videoType + '\'' +
                ", videoPic4Beans=" + videoPic4Beans +
                ", cmtp=" + cmtp +
                '}';
    }
}
