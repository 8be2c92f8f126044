/*
 * Wraps a VTalkNewsBean in the field type on top of BasicBean, with one getter, one setter and a
 * toString that reports only this type field.
 */
package com.calbedor.bj.zxs.bean;

import com.calbedor.bj.zxs.retrofit.BasicBean;

/**
 * 包装最新资讯实体类
 */
public class VTalkLatestNews extends BasicBean {

    private VTalkNewsBean type;

    public VTalkNewsBean getType() {
        return type;
    }

    public void setType(VTalkNewsBean type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "VTalkLatestNews{" +
                "type=" + type +
                '}';
    }
}
