/*
 * Pairs a title with a url, both set by the constructor and exposed as public fields with getters
 * and setters; neither is checked for null.
 */
package com.calbedor.bj.zxs.event;

public class LinkItem {

    /**
     * The argument order is title then url, the reverse of the field declaration order.
     */
    public LinkItem(String title,String url) {
        this.title = title ;
        this.url = url ;
    }

    public String url;

    public String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
