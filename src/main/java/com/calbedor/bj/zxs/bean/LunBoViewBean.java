/*
 * Holds a carousel entry's title, id and url strings, exposed through getters only with no
 * setters.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 轮播图条目：标题、id 和链接。
 */
public class LunBoViewBean implements Serializable {
    private String title;
    private String url;
    private String id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
