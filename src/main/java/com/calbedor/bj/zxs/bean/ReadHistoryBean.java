/*
 * Groups browsing-history news for display as a list of date labels and a list of news lists,
 * exposed through plain accessors.
 */
package com.calbedor.bj.zxs.bean;

import java.util.List;

/**
 * 浏览历史新闻实体类
 */
public class ReadHistoryBean {
    /**
     * Nothing here ties index i of groupDate to index i of childList or checks that both have the
     * same size. That pairing rests on whoever fills them.
     */
    List<String> groupDate;//时间
    List<List<XinWenListViewBean>> childList;//新闻内容

    public List<List<XinWenListViewBean>> getChildList() {
        return childList;
    }

    public List<String> getGroupDate() {
        return groupDate;
    }

    public void setChildList(List<List<XinWenListViewBean>> childList) {
        this.childList = childList;
    }

    public void setGroupDate(List<String> groupDate) {
        this.groupDate = groupDate;
    }

    @Override
    public String toString() {
        return "ReadHistoryBean{" +
                "groupDate=" + groupDate +
                ", childList=" + childList +
                '}';
    }
}
