/*
 * Holds one listing entry's extended attributes as strings, plus a single boolean reading flag.
 * Each field has a plain getter and setter with no validation or conversion. Values such as
 * picCount, readCount and pubtime therefore stay as text, and any parsing happens in the code that
 * reads them. Only the implicit default constructor exists, so a new instance starts with every
 * string null and isReading false.
 */
package com.calbedor.bj.zxs.bean;

/**
 * 扩展
 */

public class DataExtend {
    /**
     * The three appPic fields are declared from 3 down to 1. toString follows that declaration
     * order, so appPic3 is printed first.
     */
    private String appPic3;
    private String classify;
    private String isLink;
    private String appPic2;
    private String appPic1;
    /**
     * Kept as a string, so a count such as "3" must be parsed by whoever reads it, and an empty or
     * missing value stays as it arrived.
     */
    private String picCount;
    private String source;
    private String video;
    private String title;
    /**
     * A string like picCount; no numeric range or format is enforced here.
     */
    private String readCount;
    private String picture;
    private String isLive;
    private String topicColumn;
    private String pubtime;
    private String showType;
    private String topicName;
    private String titleStyle;
    private String id;
    /**
     * A primitive boolean, so it is false rather than null until setIsReading is called.
     */
    private boolean isReading;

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

    public String getId() {
        return id;
    }

    public String getIsLink() {
        return isLink;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getPicCount() {
        return picCount;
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

    public String getShowType() {
        return showType;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public String getTopicColumn() {
        return topicColumn;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getVideo() {
        return video;
    }

    /**
     * The getter for the reading flag drops the "get" prefix, while its setter is named
     * setIsReading. Renaming either side changes the property name that JavaBeans-style
     * introspection derives.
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setIsReading(boolean isReading) {
        this.isReading = isReading;
    }

    public void setPicCount(String picCount) {
        this.picCount = picCount;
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

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
    }

    public void setTopicColumn(String topicColumn) {
        this.topicColumn = topicColumn;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // Prints the string fields in declaration order, quoting each one; an unset field appears
        // as 'null'.
        return "DataExtend{" +
                "appPic3='" + appPic3 + '\'' +
                ", classify='" + classify + '\'' +
                ", isLink='" + isLink + '\'' +
                ", appPic2='" + appPic2 + '\'' +
                ", appPic1='" + appPic1 + '\'' +
                ", picCount='" + picCount + '\'' +
                ", source='" + source + '\'' +
                ", video='" + video + '\'' +
                ", title='" + title + '\'' +
                ", readCount='" + readCount + '\'' +
                ", picture='" + picture + '\'' +
                ", isLive='" + isLive + '\'' +
                ", topicColumn='" + topicColumn + '\'' +
                ", pubtime='" + pubtime + '\'' +
                ", showType='" + showType + '\'' +
                ", topicName='" + topicName + '\'' +
                ", titleStyle='" + titleStyle + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
