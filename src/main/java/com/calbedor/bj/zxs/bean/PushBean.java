/*
 * Gives read-only access to a push message's eighteen string fields. It has a getter for each
 * field and no setters, so its values come from deserialization.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 推送消息内容（自定义消息的 JSON）。
 */
public class PushBean implements Serializable {
    private String alert;
    private String subtitle;
    private String title;
    private String classify;
    private String id;
    private String shareUrl;
    private String picture;
    private String video;
    /**
     * isLink is a string flag, so it is read by comparing text.
     */
    private String isLink;
    private String position;
    /**
     * url, sourceLink, shareUrl and video are four separate link fields; none falls back to
     * another.
     */
    private String url;
    private String content;
    private String isQiang;
    private String qiang;
    /**
     * pubtime and pushTime are two separate string timestamps; neither is derived from the other.
     */
    private String pubtime;
    private String pushTime;
    private String videoShowType;
    private String sourceLink;

    public String getAlert() {
        return alert;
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

    public String getIsLink() {
        return isLink;
    }

    public String getIsQiang() {
        return isQiang;
    }

    public String getPicture() {
        return picture;
    }

    public String getPosition() {
        return position;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getQiang() {
        return qiang;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoShowType() {
        return videoShowType;
    }
}
