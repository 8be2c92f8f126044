package com.calbedor.bj.zxs.bean;

/**
 * One row of the URL-keyed JSON caches (news, top_news, img_news, img_top_news): the request
 * URL, when it was saved and the response JSON.
 */
public class XinWenNewsSaveBean {

    private String url;
    private String time;
    private String json;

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
}
