/*
 * Carries one news id string through a getter and setter pair, with no other state.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 取消收藏的新闻 id（EventBus 事件）。
 */
public class StoreDeleteId implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
