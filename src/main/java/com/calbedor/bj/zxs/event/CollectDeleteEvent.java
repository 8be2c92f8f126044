/*
 * Immutable carrier of one deleted flag, fixed at construction and read through isDeleted.
 */
package com.calbedor.bj.zxs.event;

public class CollectDeleteEvent {

    private boolean deleted;

    public CollectDeleteEvent(boolean isDeleted) {
        this.deleted = isDeleted;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
