/*
 * Holds one live-room message: host name, summary, link, time, top flag and several image fields.
 * id, picUrl and cimgslist have setters but no getters, so they can be stored here but not read
 * back through this class.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播间消息条目：主持人、内容、图片、视频链接。
 */
public class ZhiboZBJListBean implements Serializable {
    private String id;
    private String summary;
    private String img;
    private String name;
    private String link;
    /**
     * bigPic, img, picture and picUrl are four separate image URLs; nothing here chooses or falls
     * back among them.
     */
    private String bigPic;
    private String pubtime;
    /**
     * isTop is a string flag, not a boolean, so callers compare its text.
     */
    private String isTop;
    private String picture;
    private String picUrl;
    private ArrayList<String> cimgslist;

    public String getBigPic() {
        return bigPic;
    }

    public String getImg() {
        return img;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getSummary() {
        return summary;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * field.
     */
    public void setCimgslist(ArrayList<String> cimgslist) {
        this.cimgslist = cimgslist;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
