/*
 * Wraps one list of XinWenListViewBean items, which stays null until setBeans assigns one.
 */
package com.calbedor.bj.zxs.bean;

import java.util.List;

/**
 * list_bean
 */

public class Channel_LX {
    private List<XinWenListViewBean> beans;

    public List<XinWenListViewBean> getBeans() {
        return beans;
    }

    public void setBeans(List<XinWenListViewBean> beans) {
        this.beans = beans;
    }
}
