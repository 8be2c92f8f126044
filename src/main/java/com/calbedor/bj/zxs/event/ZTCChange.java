/*
 * Carries an id and a new isCollect string, both fixed at construction, with the same shape as
 * ZTCGridBean's id and isCollect fields.
 */
package com.calbedor.bj.zxs.event;

/**
 * 关注状态变化：企业/机构 id 及新的关注状态（"Y" 关注，"N" 取消）。
 */
public class ZTCChange {
    private String id;
    private String isCollect;

    public ZTCChange(String id, String isCollect) {
        this.id = id;
        this.isCollect = isCollect;
    }

    public String getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }
}
