/*
 * Serializable holder for an album's link, horizontal image, title and short text. It has only
 * setters, so values go in through them.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 专辑（专栏）条目：标题、简介、横图和分享地址。
 */
public class AlbumBean implements Serializable {
    private String url;
    private String img_horizontal;
    private String title;
    private String shortContent;

    public void setImg_horizontal(String img_horizontal) {
        this.img_horizontal = img_horizontal;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
