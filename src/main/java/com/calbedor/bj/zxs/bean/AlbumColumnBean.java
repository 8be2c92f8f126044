/*
 * Groups one column's id, name and count with its list of XinWenListViewBean news items. The
 * fields are public and also have accessors, so code can read or write them either way with the
 * same effect. columnCount is a string, and nothing here keeps it equal to newsList.size().
 */
package com.calbedor.bj.zxs.bean;

import java.util.List;

/**
 * 专栏内的对象
 */
public class AlbumColumnBean {

    public String columnCount;
    public String columnId;
    public String columnName;
    public List<XinWenListViewBean> newsList;

    public String getColumnCount() {
        return columnCount;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<XinWenListViewBean> getNewsList() {
        return newsList;
    }

    public void setColumnCount(String columnCount) {
        this.columnCount = columnCount;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setNewsList(List<XinWenListViewBean> newsList) {
        this.newsList = newsList;
    }

    @Override
    public String toString() {
        // Prints newsList first, rendering each item through that item's own toString.
        return "AlbumColumnBean{" +
                "newsList=" + newsList +
                ", columnId='" + columnId + '\'' +
                ", columnCount='" + columnCount + '\'' +
                ", columnName='" + columnName + '\'' +
                '}';
    }
}
