package com.calbedor.bj.zxs.bean;

import java.util.List;

public class Content_LX {
    /**
     * Null until setBeans is called; getBeans hands back this same list, not a copy.
     */
    private List<ContentData> beans;

    public List<ContentData> getBeans() {
        return beans;
    }
    public void setBeans(List<ContentData> beans) {
        this.beans = beans;
    }
}
