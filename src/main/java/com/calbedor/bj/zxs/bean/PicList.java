/*
 * Holds a picture gallery's images and its collect, like and share details. Every field has a
 * setter, but only isCollect and isQiang can be read back through this class.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图集详情：图片列表及收藏、点赞、分享信息。
 */
public class PicList implements Serializable {
    /**
     * setPicBean stores the given list reference without copying it, so later changes to that list
     * show here.
     */
    private ArrayList<PicBean> picBean;
    private String pubtime;
    /**
     * isCollect and isQiang are strings, so callers compare text values rather than test booleans.
     */
    private String isCollect;
    private String isQiang;
    private String qiang;
    private String count;
    private String shareUrl;
    private String id;
    private String source;
    private String title;

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsQiang() {
        return isQiang;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsQiang(String isQiang) {
        this.isQiang = isQiang;
    }

    public void setPicBean(ArrayList<PicBean> picBean) {
        this.picBean = picBean;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setQiang(String qiang) {
        this.qiang = qiang;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
