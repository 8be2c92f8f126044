/*
 * Bundles eight lists and six strings into one Serializable object on top of BasicBean. Every
 * getter returns the stored reference and every setter replaces it, with no copying, defaulting or
 * validation, so any field that was never set reads as null. Five of the lists share the
 * XinWenListViewBean element type yet stay separate fields, so nothing here notices if an item
 * sits in more than one. No serialVersionUID is declared, so adding, removing or retyping a field
 * changes the computed one, and copies serialized from the older shape will then fail to
 * deserialize.
 */
package com.calbedor.bj.zxs.retrofit;

import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsHomeBean extends BasicBean implements Serializable {

    //快报信息列表对象
    private ArrayList<KuaiBaoBean> flashNewsList;

    //新闻轮播图片列表对象
    private ArrayList<XinWenTopsLunBoBean> swipperNewsList;


    //新闻信息列表对象
    private ArrayList<XinWenListViewBean> newslist;

    //专栏列表对象
    private ArrayList<Zhuanlan> zjList;

    //置顶新闻列表对象
    private ArrayList<XinWenListViewBean> topNewsList;

    /**
     * Shares XinWenListViewBean with newslist, topNewsList, videoAreaList and announcementList,
     * but is set and read on its own, independent of them.
     */
    private ArrayList<XinWenListViewBean> jqrxzList;

    //分享话题简介
    private String shareSummary;

    //视频专区列表对象
    private ArrayList<XinWenListViewBean> videoAreaList;

    //通知公告列表对象
    private ArrayList<XinWenListViewBean> announcementList;

    //专题号内容Id
    private String specialZtId;

    //专题采调用天眼查第三方接口入口
    private String ztcTycEntrance;

    //是否展示企业查询入口
    private String showTycEntrance;

    //是否打开外部搜索
    private String autoSearch;

    //是否打开AI入口
    private String aiEntrance;

    /**
     * Returns the raw string. This class never turns the on/off fields aiEntrance, autoSearch or
     * showTycEntrance into booleans, so the caller decides which values mean enabled and must also
     * handle null.
     */
    public String getAiEntrance() {
        return aiEntrance;
    }

    public ArrayList<XinWenListViewBean> getAnnouncementList() {
        return announcementList;
    }

    public String getAutoSearch() {
        return autoSearch;
    }

    /**
     * Returns the same reference on every call, so clearing or adding to the returned list changes
     * this object's content as well.
     */
    public ArrayList<KuaiBaoBean> getFlashNewsList() {
        return flashNewsList;
    }

    public ArrayList<XinWenListViewBean> getJqrxzList() {
        return jqrxzList;
    }

    public ArrayList<XinWenListViewBean> getNewslist() {
        return newslist;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public String getShowTycEntrance() {
        return showTycEntrance;
    }

    /**
     * The id is kept as a string and is not parsed here, so it is matched as text, and leading
     * zeros or spaces survive as given.
     */
    public String getSpecialZtId() {
        return specialZtId;
    }

    /**
     * Its element type, XinWenTopsLunBoBean, differs from the other news lists, so it cannot be
     * passed where a XinWenListViewBean list is expected.
     */
    public ArrayList<XinWenTopsLunBoBean> getSwipperNewsList() {
        return swipperNewsList;
    }

    public ArrayList<XinWenListViewBean> getTopNewsList() {
        return topNewsList;
    }

    public ArrayList<XinWenListViewBean> getVideoAreaList() {
        return videoAreaList;
    }

    public ArrayList<Zhuanlan> getZjList() {
        return zjList;
    }

    public String getZtcTycEntrance() {
        return ztcTycEntrance;
    }

    /**
     * The setters accept null and store it as is; no setter falls back to an empty list or a
     * default string.
     */
    public void setAiEntrance(String aiEntrance) {
        this.aiEntrance = aiEntrance;
    }

    public void setAnnouncementList(ArrayList<XinWenListViewBean> announcementList) {
        this.announcementList = announcementList;
    }

    public void setAutoSearch(String autoSearch) {
        this.autoSearch = autoSearch;
    }

    public void setFlashNewsList(ArrayList<KuaiBaoBean> flashNewsList) {
        this.flashNewsList = flashNewsList;
    }

    public void setJqrxzList(ArrayList<XinWenListViewBean> jqrxzList) {
        this.jqrxzList = jqrxzList;
    }

    public void setNewslist(ArrayList<XinWenListViewBean> newslist) {
        this.newslist = newslist;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public void setShowTycEntrance(String showTycEntrance) {
        this.showTycEntrance = showTycEntrance;
    }

    public void setSpecialZtId(String specialZtId) {
        this.specialZtId = specialZtId;
    }

    public void setSwipperNewsList(ArrayList<XinWenTopsLunBoBean> swipperNewsList) {
        this.swipperNewsList = swipperNewsList;
    }

    public void setTopNewsList(ArrayList<XinWenListViewBean> topNewsList) {
        this.topNewsList = topNewsList;
    }

    public void setVideoAreaList(ArrayList<XinWenListViewBean> videoAreaList) {
        this.videoAreaList = videoAreaList;
    }

    public void setZjList(ArrayList<Zhuanlan> zjList) {
        this.zjList = zjList;
    }

    public void setZtcTycEntrance(String ztcTycEntrance) {
        this.ztcTycEntrance = ztcTycEntrance;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields in declaration order, with lists rendered through their own
        // toString. Only showTycEntrance, autoSearch and aiEntrance are wrapped in single quotes,
        // so an empty value shows as '' for those three and as nothing for the other strings.
        return "NewsHomeBean{" +
                "flashNewsList=" + flashNewsList +
                ", swipperNewsList=" + swipperNewsList +
                ", newslist=" + newslist +
                ", zjList=" + zjList +
                ", topNewsList=" + topNewsList +
                ", jqrxzList=" + jqrxzList +
                ", shareSummary=" + shareSummary +
                ", videoAreaList=" + videoAreaList +
                ", announcementList=" + announcementList +
                ", specialZtId=" + specialZtId +
                ", ztcTycEntrance=" + ztcTycEntrance +
                ", showTycEntrance='" + showTycEntrance + '\'' +
                ", autoSearch='" + autoSearch + '\'' +
                ", aiEntrance='" + aiEntrance + '\'' +
                '}';
    }
}
