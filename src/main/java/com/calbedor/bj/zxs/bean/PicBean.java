/*
 * Describes one picture attached to an article: its sort position, image address, caption and
 * title, all held as Strings with plain accessors and a debug toString.
 */
package com.calbedor.bj.zxs.bean;

public class PicBean {
    /**
     * order is text, so the first large picture is found by matching the string "1". Sorting by
     * this field as text would put "10" before "2".
     */
    private String order;//图片排序（文章第一张大图取order = 1对应的图片）
    private String pic;//图片地址
    private String picsm;//图片简介
    private String picTitle;//图片标题

    @Override
    public String toString() {
        return "PicBean{" +
                "order='" + order + '\'' +
                ", pic='" + pic + '\'' +
                ", picsm='" + picsm + '\'' +
                ", picTitle='" + picTitle + '\'' +
                '}';
    }

    public String getOrder() {
        return order;
    }

    public String getPic() {
        return pic;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public String getPicsm() {
        return picsm;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    public void setPicsm(String picsm) {
        this.picsm = picsm;
    }
}
