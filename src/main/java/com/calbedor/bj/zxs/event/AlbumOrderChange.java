/*
 * Carries one order string, set by the constructor and readable or replaceable through the public
 * field or its accessors.
 */
package com.calbedor.bj.zxs.event;

public class AlbumOrderChange {

    public AlbumOrderChange(String order) {
        this.order = order;
    }

    public String order;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
