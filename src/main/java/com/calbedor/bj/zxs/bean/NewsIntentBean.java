package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 新闻跳转所需的字段（列表项打开详情时使用）。
 */
public class NewsIntentBean implements Serializable {
    private String id;
    private String sourceLink;
    private String picture;
    private String picDesc;
    private String pubtime;
    private String isGrey;
    private String isImportantNews;
    private String title;
    private String classify;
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
}
