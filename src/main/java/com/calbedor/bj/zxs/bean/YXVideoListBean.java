/*
 * Holds one list item's data as a mutable record: many String fields plus a few boolean flags and
 * an int commentCount, each with a getter that returns the field and a setter that stores its
 * argument unchanged. No method checks, converts or derives a value, so whatever is set, null
 * included, is exactly what is read back. Every String starts as null. The booleans start false
 * and commentCount starts at -1. Because the class implements Serializable, a serialized copy
 * carries every instance field, including the current play, live and reading flags, and toString
 * prints all of them for inspection.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

public class YXVideoListBean implements Serializable {

    /**
     * Three separate picture slots rather than a list; each is set and read on its own, and
     * toString prints them in reverse order, appPic3 first.
     */
    private String appPic1;
    private String appPic2;
    private String appPic3;
    private String classify;
    private String cmtp;
    private String content;
    private String contentText;
    private String id;
    private String is_precision_targeting;
    private String isReporterRecommend;
    private String long_title;
    private String online;
    private String pubtime;
    /**
     * Held as text like every other count here; nothing in this class parses it, so a caller
     * needing a number must parse it and handle null or non-numeric input itself.
     */
    private String readCount;
    private String shareUrl;
    private String source;
    private String summary;
    private String thumbnail;
    private String title;
    private String vertical_picture;
    private String img;
    private String pvSign;
    private String picCount;

    /**
     * From here to meetingFlow the fields are Strings with no initializer, so each reads as null
     * until its setter is called.
     */
    private String titleStyle;
    private String tagStyle;
    private String showType;
    private String picture;
    private String status;
    private String isCollect;
    private String zbType;
    private String meetingFlow;
    /**
     * Initialized to false, which matches Java's default for a boolean field; only setPlayStatus
     * changes it and isPlayStatus reads it back.
     */
    private boolean playStatus=false;//播放、停止状态
    /**
     * Its accessors are isLive() and setLive(boolean), not getIsLive or setIsLive, even though the
     * field name begins with "is".
     */
    private boolean isLive=false;//是否直播

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPvSign() {
        return pvSign;
    }

    public void setPvSign(String pvSign) {
        this.pvSign = pvSign;
    }

    public String getPicCount() {
        return picCount;
    }

    public void setPicCount(String picCount) {
        this.picCount = picCount;
    }

    public String getShrPic() {
        return shrPic;
    }

    public void setShrPic(String shrPic) {
        this.shrPic = shrPic;
    }

    /**
     * Declared after its accessors; the position of a field in the class body does not affect the
     * methods that use it.
     */
    private String shrPic;
    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    private String sharePic;
    private String videoShowType;
    private String videoType;
    private String videoLength;
    private String reporterImg;
    private String reporterName;
    private String reporterType;
    private String reporterId;
    private String reporterSummary;
    /**
     * Starts at -1 rather than 0, so getCommentCount returns -1 until setCommentCount is called, a
     * value no real count of comments can take; a caller that tests for a count of zero or more
     * therefore skips an item whose count was never set.
     */
    private int commentCount=-1;//默认初始化为-1

    /**
     * Reads the isReading flag, which is false until one of the two setters below writes it.
     */
    public boolean isReading() {
        return isReading;
    }

    /**
     * This setter and setReading store the same field in the same way, so calling either one
     * changes the value that isReading() returns.
     */
    public void setIsReading(boolean isReading) {
        this.isReading = isReading;
    }

    public void setReading(boolean isReading) {
        this.isReading = isReading;
    }

    /**
     * No initializer is given, so the field takes Java's boolean default of false.
     */
    private boolean isReading;
    private String isQiang;
    private String qiang;

    /**
     * toString prints this flag inside single quotes, unlike playStatus, isLive and isReading, so
     * its part of the output reads isSmallLive='false'.
     */
    private boolean isSmallLive=false;//是否小视频直播
    private String picType;

    public String getIsGrey() {
        return isGrey;
    }

    public void setIsGrey(String isGrey) {
        this.isGrey = isGrey;
    }

    private String isGrey;
    private String isImportantNews;

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getZbType() {
        return zbType;
    }

    public void setZbType(String zbType) {
        this.zbType = zbType;
    }

    /**
     * Uses the pair isSmallLive()/setSmallLive(boolean), which follows the same naming pattern as
     * isLive/setLive.
     */
    public boolean isSmallLive() {
        return isSmallLive;
    }

    public void setSmallLive(boolean smallLive) {
        isSmallLive = smallLive;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }


    public String getIsImportantNews() {
        return isImportantNews;
    }

    public void setIsImportantNews(String isImportantNews) {
        this.isImportantNews = isImportantNews;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }
    /**
     * Returns only the stored flag; nothing in this class changes it when other fields such as
     * videoType or videoLength are set.
     */
    public boolean isPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(boolean playStatus) {
        this.playStatus = playStatus;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getMeetingFlow() {
        return meetingFlow;
    }

    public void setMeetingFlow(String meetingFlow) {
        this.meetingFlow = meetingFlow;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
    }

    public String getTagStyle() {
        return tagStyle;
    }

    public void setTagStyle(String tagStyle) {
        this.tagStyle = tagStyle;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getVideoShowType() {
        return videoShowType;
    }

    public void setVideoShowType(String videoShowType) {
        this.videoShowType = videoShowType;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getCmtp() {
        return cmtp;
    }

    public void setCmtp(String cmtp) {
        this.cmtp = cmtp;
    }

    /**
     * Stored and returned as given; no unit or format is enforced here, so callers must agree on
     * how the text is written.
     */
    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getReporterImg() {
        return reporterImg;
    }

    public void setReporterImg(String reporterImg) {
        this.reporterImg = reporterImg;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getReporterType() {
        return reporterType;
    }

    public void setReporterType(String reporterType) {
        this.reporterType = reporterType;
    }

    public String getReporterId() {
        return reporterId;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public String getReporterSummary() {
        return reporterSummary;
    }

    public void setReporterSummary(String reporterSummary) {
        this.reporterSummary = reporterSummary;
    }

    public String getIsReporterRecommend() {
        return isReporterRecommend;
    }

    public void setIsReporterRecommend(String isReporterRecommend) {
        this.isReporterRecommend = isReporterRecommend;
    }

    public String getAppPic1() {
        return appPic1;
    }

    public void setAppPic1(String appPic1) {
        this.appPic1 = appPic1;
    }

    public String getAppPic2() {
        return appPic2;
    }

    public void setAppPic2(String appPic2) {
        this.appPic2 = appPic2;
    }

    public String getAppPic3() {
        return appPic3;
    }

    public void setAppPic3(String appPic3) {
        this.appPic3 = appPic3;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_precision_targeting() {
        return is_precision_targeting;
    }

    public void setIs_precision_targeting(String is_precision_targeting) {
        this.is_precision_targeting = is_precision_targeting;
    }

    public String getLong_title() {
        return long_title;
    }

    public void setLong_title(String long_title) {
        this.long_title = long_title;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVertical_picture() {
        return vertical_picture;
    }

    public void setVertical_picture(String vertical_picture) {
        this.vertical_picture = vertical_picture;
    }

    /**
     * Reads the video field, which is declared at the end of the class and is null until setVideo
     * is called.
     */
    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Returns -1 if setCommentCount has never been called, and otherwise the last value set, which
     * may be any int, negative values included.
     */
    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
    public String getIsQiang() {
        return isQiang;
    }

    public void setIsQiang(String isQiang) {
        this.isQiang = isQiang;
    }

    public String getQiang() {
        return qiang;
    }

    public void setQiang(String qiang) {
        this.qiang = qiang;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so a null String field shows up as null inside
        // its quotes, for example title='null', and quotes or commas inside a value are not
        // escaped. Fields appear in a fixed order that differs from their declaration order, and
        // every field in the class is included.
        return "YXVideoListBean{" +
                "pubtime='" + pubtime + '\'' +
                ", id='" + id + '\'' +
                ", video='" + video + '\'' +
                ", title='" + title + '\'' +
                ", long_title='" + long_title + '\'' +
                ", readCount='" + readCount + '\'' +
                ", img='" + img + '\'' +
                ", pvSign='" + pvSign + '\'' +
                ", picCount='" + picCount + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", isReading=" + isReading +
                ", classify='" + classify + '\'' +
                ", appPic3='" + appPic3 + '\'' +
                ", appPic2='" + appPic2 + '\'' +
                ", appPic1='" + appPic1 + '\'' +
                ", shrPic='" + shrPic + '\'' +
                ", is_precision_targeting='" + is_precision_targeting + '\'' +
                ", titleStyle='" + titleStyle + '\'' +
                ", tagStyle='" + tagStyle + '\'' +
                ", showType='" + showType + '\'' +
                ", picture='" + picture + '\'' +
                ", status='" + status + '\'' +
                ", content='" + content + '\'' +
                ", contentText='" + contentText + '\'' +
                ", summary='" + summary + '\'' +
                ", zbType='" + zbType + '\'' +
                ", source='" + source + '\'' +
                ", meetingFlow='" + meetingFlow + '\'' +
                ", playStatus=" + playStatus +
                ", isLive=" + isLive +
                ", sharePic='" + sharePic + '\'' +
                ", videoShowType='" + videoShowType + '\'' +
                ", videoType='" + videoType + '\'' +
                ", cmtp='" + cmtp + '\'' +
                ", videoLength='" + videoLength + '\'' +
                ", reporterImg='" + reporterImg + '\'' +
                ", reporterName='" + reporterName + '\'' +
                ", reporterType='" + reporterType + '\'' +
                ", reporterId='" + reporterId + '\'' +
                ", reporterSummary='" + reporterSummary + '\'' +
                ", isReporterRecommend='" + isReporterRecommend + '\'' +
                ", commentCount=" + commentCount +
                ", isQiang='" + isQiang + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", qiang='" + qiang + '\'' +
                ", isCollect='" + isCollect + '\'' +
                ", vertical_picture='" + vertical_picture + '\'' +
                ", isGrey='" + isGrey + '\'' +
                ", isImportantNews='" + isImportantNews + '\'' +
                ", online='" + online + '\'' +
                ", isSmallLive='" + isSmallLive + '\'' +
                ", picType='" + picType + '\'' +
                '}';
    }

    /**
     * Declared after toString; it is still an ordinary instance field, it is null by default, and
     * it is read by getVideo and toString.
     */
    private String video;
}
