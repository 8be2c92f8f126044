/*
 * Holds a like result with getters only, so its values must be filled in without setters; isZan is
 * a String here, not a boolean.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 快报点赞结果：位置、id、是否已赞和点赞数。
 */
public class EventKuaiBaoIDBean implements Serializable {
    private String isZan;
    private int postion;
    private int count;
    private String id;

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getIsZan() {
        return isZan;
    }

    public int getPostion() {
        return postion;
    }
}
