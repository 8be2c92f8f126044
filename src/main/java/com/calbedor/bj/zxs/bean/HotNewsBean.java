/*
 * Groups a titled entry, identified by id, with three lists: ZTPicsBean pictures and two
 * XinWenListViewBean lists read through getListHotNews and getListRelateRead. Only the implicit
 * default constructor exists, so every field starts null and is filled only through the setters.
 */
package com.calbedor.bj.zxs.bean;

import java.util.List;

/**
 * 活动热点列表
 */

public class HotNewsBean {
    private String id;
    private String title;
    private List<ZTPicsBean>pics;
    private List<XinWenListViewBean> listHotNews;
    private List<XinWenListViewBean> listRelateRead;

    public String getId() {
        return id;
    }

    public List<XinWenListViewBean> getListHotNews() {
        return listHotNews;
    }

    public List<XinWenListViewBean> getListRelateRead() {
        return listRelateRead;
    }

    public List<ZTPicsBean> getPics() {
        return pics;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListHotNews(List<XinWenListViewBean> listHotNews) {
        this.listHotNews = listHotNews;
    }

    public void setListRelateRead(List<XinWenListViewBean> listRelateRead) {
        this.listRelateRead = listRelateRead;
    }

    public void setPics(List<ZTPicsBean> pics) {
        this.pics = pics;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
