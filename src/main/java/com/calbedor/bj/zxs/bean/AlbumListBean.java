/*
 * Holds one column list: an id, a name and a list of XinWenListViewBean entries. The fields are
 * public alongside their accessors, and no constructor sets them, so all three start null.
 * toString nests the output of each entry's own toString.
 */
package com.calbedor.bj.zxs.bean;

import java.util.List;

/**
 * 获取专栏列表
 */

public class AlbumListBean {
    public String columnListId;
    public String columnListName;
    public List<XinWenListViewBean> columnList;

    public List<XinWenListViewBean> getColumnList() {
        return columnList;
    }

    public String getColumnListId() {
        return columnListId;
    }

    public String getColumnListName() {
        return columnListName;
    }

    public void setColumnList(List<XinWenListViewBean> columnList) {
        this.columnList = columnList;
    }

    public void setColumnListId(String columnListId) {
        this.columnListId = columnListId;
    }

    public void setColumnListName(String columnListName) {
        this.columnListName = columnListName;
    }

    @Override
    public String toString() {
        return "AlbumListBean{" +
                "columnListId='" + columnListId + '\'' +
                ", columnListName='" + columnListName + '\'' +
                ", columnList=" + columnList +
                '}';
    }
}
