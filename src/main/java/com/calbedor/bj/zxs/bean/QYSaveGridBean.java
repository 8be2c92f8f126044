/*
 * Holds one saved grid entry as three Strings: a time, an image URL and the image details as JSON
 * text, with plain accessors and a quoting toString.
 */
package com.calbedor.bj.zxs.bean;

public class QYSaveGridBean {

    /**
     * 时间
     */
    private String time;

    /**
     * 图片的url
     */
    private String qyUrl;
    /**
     * 图片的信息
     */
    private String qyJson;

    /**
     * Returns the JSON text as stored. No parsing or validation happens in this class, so a null
     * or malformed value reaches the caller unchanged.
     */
    public String getQyJson() {
        return qyJson;
    }

    public String getQyUrl() {
        return qyUrl;
    }

    public String getTime() {
        return time;
    }

    public void setQyJson(String qyJson) {
        this.qyJson = qyJson;
    }

    public void setQyUrl(String qyUrl) {
        this.qyUrl = qyUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "QYSaveGridBean{" +
                "time='" + time + '\'' +
                ", qyUrl='" + qyUrl + '\'' +
                ", qyJson='" + qyJson + '\'' +
                '}';
    }
}
