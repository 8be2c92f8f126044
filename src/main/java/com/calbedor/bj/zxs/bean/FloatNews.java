/*
 * Holds the image, link, title and type strings of a floating home item. It has getters only, so
 * its values must be set by some means other than its own methods.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 首页浮窗新闻（或广告）。
 */
public class FloatNews implements Serializable {
    /**
     * floatImg is kept apart from picture, so the floating image and the item's picture can
     * differ.
     */
    private String floatImg;
    private String classify;
    private String link;
    private String id;
    private String picture;
    private String title;
    private String videoShowType;

    public String getClassify() {
        return classify;
    }

    public String getFloatImg() {
        return floatImg;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoShowType() {
        return videoShowType;
    }
}
