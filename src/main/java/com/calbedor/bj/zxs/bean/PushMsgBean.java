/*
 * Holds a message-center entry: eleven strings with getters only and a read flag. The read flag is
 * the only field with a setter, so it is the only state this class lets change after creation.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 消息中心的推送记录。
 */
public class PushMsgBean implements Serializable {
    private String id;
    /**
     * Being a primitive boolean, read is false until setRead(true) is called or the data sets it.
     */
    private boolean read;
    private String title;
    private String desc;
    private String classify;
    private String pubtime;
    private String shareUrl;
    private String picture;
    private String qiang;
    private String video;
    private String url;
    private String videoShowType;

    public String getClassify() {
        return classify;
    }

    public String getDesc() {
        return desc;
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

    public String getQiang() {
        return qiang;
    }

    public boolean isRead() {
        return read;
    }

    public String getShareUrl() {
        return shareUrl;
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

    public void setRead(boolean read) {
        this.read = read;
    }
}
