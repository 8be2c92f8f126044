/*
 * Holds two public strings, id and qiang, set in the constructor and changeable through setters or
 * directly.
 */
package com.calbedor.bj.zxs.event;

public class KuaiBaoZanEvent {

    public String id;
    public String qiang;

    public KuaiBaoZanEvent(String id, String qiang) {
        this.id = id;
        this.qiang = qiang;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQiang() {
        return qiang;
    }

    public void setQiang(String qiang) {
        this.qiang = qiang;
    }

    /**
     * Produces a debug string such as KuaiBaoZanEvent{id=7, qiang=abc}; a null field prints as
     * null through string concatenation.
     */
    @Override
    public String toString() {
        return "KuaiBaoZanEvent{" +
                "id=" + id +
                ", qiang=" + qiang +
                '}';
    }
}
