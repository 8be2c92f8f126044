/*
 * A Serializable holder for one list of XinWenListViewBean items. The list must be passed to the
 * only constructor and can be replaced later with setList.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 奇闻录  扩展接口 新闻
 */

public class KsztTextBean implements Serializable{

    List<XinWenListViewBean> list;

    public List<XinWenListViewBean> getList() {

        return list;
    }

    public void setList(List<XinWenListViewBean> list) {
        this.list = list;
    }
    public KsztTextBean( List<XinWenListViewBean> list) {
        this.list = list;
    }

}
