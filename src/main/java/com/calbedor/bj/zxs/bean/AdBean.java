/*
 * Holds one advertisement entry as nine string fields with plain getters and setters and no
 * checks. Every value, including adorder and createtime, is kept as text, so any ordering or date
 * handling must parse it elsewhere. Compared as strings, an adorder of "10" sorts before "2". The
 * class is Serializable, and all of its fields are Strings.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 轮播图广告栏实体对象
 */


public class AdBean implements Serializable {

    private String aid;
    private String adlocation;
    private String adname;
    private String adorder;
    private String pictureurl;
    private String url;
    private String manageid;
    private String status;
    private String createtime;

    /**
     * Leaves every field null; fill it through the setters or the nine-argument constructor.
     */
    public AdBean() {

    }

    public String getAdlocation() {
        return adlocation;
    }

    public String getAdname() {
        return adname;
    }

    public String getAdorder() {
        return adorder;
    }

    public String getAid() {
        return aid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getManageid() {
        return manageid;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setAdlocation(String adlocation) {
        this.adlocation = adlocation;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public void setAdorder(String adorder) {
        this.adorder = adorder;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setManageid(String manageid) {
        this.manageid = manageid;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes. A field that was never set prints as 'null', because
        // string concatenation turns a null reference into that text.
        return "AdBean{" +
                "aid='" + aid + '\'' +
                ", adlocation='" + adlocation + '\'' +
                ", adname='" + adname + '\'' +
                ", adorder='" + adorder + '\'' +
                ", pictureurl='" + pictureurl + '\'' +
                ", url='" + url + '\'' +
                ", manageid='" + manageid + '\'' +
                ", status='" + status + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }

    /**
     * Takes its parameters in field declaration order, aid first and createtime last. Nothing is
     * checked, so any argument may be null and is stored as given.
     */
    public AdBean(String aid, String adlocation, String adname, String adorder, String
            pictureurl, String url, String manageid, String status, String createtime) {
        this.aid = aid;
        this.adlocation = adlocation;
        this.adname = adname;
        this.adorder = adorder;
        this.pictureurl = pictureurl;
        this.url = url;
        this.manageid = manageid;
        this.status = status;
        this.createtime = createtime;
    }
}
