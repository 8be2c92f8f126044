package com.calbedor.bj.zxs.bean;

/**
 * Holds the same seven fields as the matching ones in Zhuanlan: title, title2, id, img_horizontal,
 * img_vertical, zjType and short_content. It has no pubtime, shareUrl, addStatus or newsCount.
 * There is no constructor besides the default, so every field is null until set. Fields are
 * package-private, so classes in com.calbedor.bj.zxs.bean can change them without the setters.
 */
public class special {

    String title;
    String title2;
    String id;
    String img_horizontal;
    String img_vertical;
    String zjType;
    String short_content;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_horizontal() {
        return img_horizontal;
    }

    public void setImg_horizontal(String img_horizontal) {
        this.img_horizontal = img_horizontal;
    }

    public String getImg_vertical() {
        return img_vertical;
    }

    public void setImg_vertical(String img_vertical) {
        this.img_vertical = img_vertical;
    }

    public String getZjType() {
        return zjType;
    }

    public void setZjType(String zjType) {
        this.zjType = zjType;
    }

    public String getShort_content() {
        return short_content;
    }

    public void setShort_content(String short_content) {
        this.short_content = short_content;
    }

    @Override
    public String toString() {
        return "special{" +
                "title='" + title + '\'' +
                ", title2='" + title2 + '\'' +
                ", id='" + id + '\'' +
                ", img_horizontal='" + img_horizontal + '\'' +
                ", img_vertical='" + img_vertical + '\'' +
                ", zjType='" + zjType + '\'' +
                ", short_content='" + short_content + '\'' +
                '}';
    }
}
