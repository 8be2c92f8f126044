/*
 * Carries one reporter's profile, a follow flag and that reporter's news list as a plain bean.
 * Fields are public and also reachable through accessors that store and return values unchanged.
 */
package com.calbedor.bj.zxs.bean;

import java.util.List;

public class ReporterBean {
    public String reporterName;//记者姓名
    public String reporterImg;//记者头像
    public String reporterId;//记者id
    public String summary;//签名
    /**
     * newsCount is text, so it must be parsed before any arithmetic. A null or non-numeric value
     * would make Integer.parseInt throw NumberFormatException.
     */
    public String newsCount;//作品数量
    public String shareUrl;//分享
    /**
     * As a primitive boolean, isOrder starts as false, so a reporter counts as not followed until
     * setOrder(true) runs or the field is written directly.
     */
    public boolean isOrder;//是否关注
    public List<XinWenListViewBean> newsList;//新闻列表
    public String reporterType;

    public String getNewsCount() {
        return newsCount;
    }

    public List<XinWenListViewBean> getNewsList() {
        return newsList;
    }

    public String getReporterId() {
        return reporterId;
    }

    public String getReporterImg() {
        return reporterImg;
    }

    public String getReporterName() {
        return reporterName;
    }

    public String getReporterType() {
        return reporterType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * The flag's accessors are isOrder and setOrder, so a bean-style property reading of this
     * class sees the flag under the name order.
     */
    public boolean isOrder() {
        return isOrder;
    }

    public void setNewsCount(String newsCount) {
        this.newsCount = newsCount;
    }

    public void setNewsList(List<XinWenListViewBean> newsList) {
        this.newsList = newsList;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public void setReporterImg(String reporterImg) {
        this.reporterImg = reporterImg;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public void setReporterType(String reporterType) {
        this.reporterType = reporterType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        return "ReporterBean{" +
                "reporterName='" + reporterName + '\'' +
                ", reporterImg='" + reporterImg + '\'' +
                ", reporterId='" + reporterId + '\'' +
                ", summary='" + summary + '\'' +
                ", newsCount='" + newsCount + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", isOrder=" + isOrder +
                ", newsList=" + newsList +
                ", reporterType='" + reporterType + '\'' +
                '}';
    }
}
