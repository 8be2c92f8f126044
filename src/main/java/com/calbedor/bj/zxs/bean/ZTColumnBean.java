/*
 * Holds one topic column's id, name and count as mutable strings.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 专题栏目：栏目 id、名称和新闻数。
 */
public class ZTColumnBean implements Serializable {
    /**
     * count is text, so treating it as a number needs parsing and handling of null or non-numeric
     * values.
     */
    private String count;
    private String tabId;
    private String tabName;

    public String getCount() {
        return count;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
