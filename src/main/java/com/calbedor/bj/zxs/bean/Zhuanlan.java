/*
 * Holds one record made of nine String fields, a boolean addStatus and an int newsCount. The
 * fields are public and also have matching getters and setters, so callers can change them either
 * way. The nine-argument constructor fills every String field and leaves addStatus false and
 * newsCount 0. The empty constructor leaves every String null as well. toString prints all eleven
 * fields.
 */
package com.calbedor.bj.zxs.bean;

public class Zhuanlan {

    public String pubtime;
    public String id;
    public String title;
    public String title2;
    public String short_content;
    public String img_vertical;
    public String img_horizontal;
    public String shareUrl;
    public String zjType;
    /**
     * Neither constructor sets this flag, so it is false until setAddStatus is called or the
     * public field is written directly.
     */
    public boolean addStatus;
    /**
     * Neither constructor sets this count, so it stays 0 until it is written; 0 therefore cannot
     * tell "no news" apart from "never set".
     */
    public int newsCount;

    /**
     * Leaves every field at its Java default: the nine Strings null, addStatus false and newsCount
     * 0.
     */
    public Zhuanlan() {
    }

    /**
     * All nine parameters are Strings, so passing two of them in swapped order, for example
     * img_horizontal before img_vertical, still compiles and quietly stores each value in the
     * other's field.
     */
    public Zhuanlan(String pubtime , String id , String title , String title2 , String short_content , String img_vertical , String img_horizontal , String shareUrl , String zjType) {
        this.pubtime = pubtime;
        this.id = id;
        this.title = title;
        this.title2 = title2;
        this.short_content = short_content;
        this.img_vertical = img_vertical;
        this.img_horizontal = img_horizontal;
        this.shareUrl = shareUrl;
        this.zjType = zjType;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getShort_content() {
        return short_content;
    }

    public void setShort_content(String short_content) {
        this.short_content = short_content;
    }

    public String getImg_vertical() {
        return img_vertical;
    }

    public void setImg_vertical(String img_vertical) {
        this.img_vertical = img_vertical;
    }

    public String getImg_horizontal() {
        return img_horizontal;
    }

    public void setImg_horizontal(String img_horizontal) {
        this.img_horizontal = img_horizontal;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getZjType() {
        return zjType;
    }

    public void setZjType(String zjType) {
        this.zjType = zjType;
    }

    public boolean isAddStatus() {
        return addStatus;
    }

    public void setAddStatus(boolean addStatus) {
        this.addStatus = addStatus;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order, so a null String prints as 'null' inside
        // quotes, and addStatus and newsCount print without quotes.
        return "Zhuanlan{" +
                "pubtime='" + pubtime + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", title2='" + title2 + '\'' +
                ", short_content='" + short_content + '\'' +
                ", img_vertical='" + img_vertical + '\'' +
                ", img_horizontal='" + img_horizontal + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", zjType='" + zjType + '\'' +
                ", addStatus=" + addStatus +
                ", newsCount=" + newsCount +
                '}';
    }
}
