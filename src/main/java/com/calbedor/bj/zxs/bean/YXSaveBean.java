package com.calbedor.bj.zxs.bean;

/**
 * One row of the yingxiang cache table: URL, save time, JSON and the list type.
 */
public class YXSaveBean {

    private String url;
    private String time;
    private String json;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
