/*
 * Holds one saved entry as three Strings: a time, an image URL and the image details as JSON text,
 * with plain accessors and a quoting toString.
 */
package com.calbedor.bj.zxs.bean;

public class VYSaveBean {

    /**
     * 时间
     */
    private String time;

    /**
     * 图片的url
     */
    private String vyUrl;
    /**
     * 图片的信息
     */
    private String vyJson;

    public String getTime() {
        return time;
    }

    /**
     * Returns the stored JSON text as is. The class never parses it, so null or malformed content
     * passes straight to the caller.
     */
    public String getVyJson() {
        return vyJson;
    }

    public String getVyUrl() {
        return vyUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVyJson(String vyJson) {
        this.vyJson = vyJson;
    }

    public void setVyUrl(String vyUrl) {
        this.vyUrl = vyUrl;
    }

    @Override
    public String toString() {
        return "VYSaveBean{" +
                "time='" + time + '\'' +
                ", vyUrl='" + vyUrl + '\'' +
                ", vyJson='" + vyJson + '\'' +
                '}';
    }
}
