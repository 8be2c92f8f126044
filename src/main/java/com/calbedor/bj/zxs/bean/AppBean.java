/*
 * Describes a recommended app. All five values are set once in the constructor and read through
 * getters, since there are no setters.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 推荐应用：名称、介绍、图标、包名和下载页地址。
 */
public class AppBean implements Serializable {
    /**
     * An Android resource id for the icon, not a loaded image.
     */
    private int iconRes;
    private String name;
    private String content;
    private String packageName;
    private String webUrl;

    public AppBean(int iconRes, String name, String content, String packageName, String webUrl) {
        this.iconRes = iconRes;
        this.name = name;
        this.content = content;
        this.packageName = packageName;
        this.webUrl = webUrl;
    }

    public String getContent() {
        return content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
