/*
 * Carries one list entry's eight text values and a reading flag as a Serializable bean. Callers
 * fill it through the setters after the implicit no-argument constructor and read it back through
 * the getters.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

public class XinWenImgListBean implements Serializable {
    /**
     * Count-like fields such as picCount and readCount are held as String, so nothing is parsed
     * here and any text, empty or null, is kept as set.
     */
    private String picCount;
    private String pubtime;
    private String id;
    private String source;
    private String title;
    private String readCount;
    private String picture;
    private String shareUrl;
    /**
     * Defaults to false for a new instance; it is the only non-String field, so it can never be
     * null.
     */
    private boolean isReading;

    public String getId() {
        return id;
    }

    public String getPicCount() {
        return picCount;
    }

    public String getPicture() {
        return picture;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the flag last stored by setIsReading, or false if that setter was never called.
     */
    public boolean isReading() {
        return isReading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsReading(boolean isReading) {
        this.isReading = isReading;
    }

    public void setPicCount(String picCount) {
        this.picCount = picCount;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The text covers seven of the nine fields; shareUrl and isReading are left out, so two
     * instances that differ only in those print the same.
     */
    @Override
    public String toString() {
        return "XinWenImgListBean{" +
                "picCount='" + picCount + '\'' +
                ", pubtime='" + pubtime + '\'' +
                ", id='" + id + '\'' +
                ", source='" + source + '\'' +
                ", title='" + title + '\'' +
                ", readCount='" + readCount + '\'' +
                ", picture='" + picture + '\'' +
                '}';
    }
}
