/*
 * Holds one integer position fixed at construction; no setter exists, so it never changes
 * afterward.
 */
package com.calbedor.bj.zxs.event;

/**
 * 频道点击事件
 */

public class ChannelClickEvent {
    private int position;

    public ChannelClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
