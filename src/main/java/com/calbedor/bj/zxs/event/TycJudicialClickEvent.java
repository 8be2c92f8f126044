/*
 * Carries a clicked category index, fixed at construction, with no getter.
 */
package com.calbedor.bj.zxs.event;

/**
 * 司法风险页点击了第 position 个分类。
 */
public class TycJudicialClickEvent {
    private int position;

    public TycJudicialClickEvent(int position) {
        this.position = position;
    }
}
