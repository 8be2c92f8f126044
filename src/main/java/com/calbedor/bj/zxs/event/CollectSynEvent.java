/*
 * Carries a news id and a collect status, both set once by the constructor, with no getters.
 */
package com.calbedor.bj.zxs.event;

/**
 * 收藏状态已同步到服务器：新闻 id 及新的收藏状态（"Y"/"N"）。
 */
public class CollectSynEvent {
    private String id;
    private String collect;

    public CollectSynEvent(String id, String collect) {
        this.id = id;
        this.collect = collect;
    }
}
