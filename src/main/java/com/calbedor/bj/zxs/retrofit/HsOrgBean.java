/*
 * Holds three strings next to BasicBean's state. The getters and setters store and return each
 * value exactly as given, with no checks, trimming or defaults, so an unset value reads as null.
 */
package com.calbedor.bj.zxs.retrofit;

import java.io.Serializable;

/**
 * 主体简介
 */

public class HsOrgBean<T> extends BasicBean<T> implements Serializable {
    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly without going through the accessors.
     */
    String intro;
    String cmpUrl;
    String shareUrl;

    public String getCmpUrl() {
        return cmpUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setCmpUrl(String cmpUrl) {
        this.cmpUrl = cmpUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    @Override
    public String toString() {
        return "HsOrgBean{" +
                "intro='" + intro + '\'' +
                ", cmpUrl='" + cmpUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }

}
