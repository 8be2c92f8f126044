/*
 * Pairs a string value with an integer position, both set in the constructor and replaceable later
 * through setters.
 */
package com.calbedor.bj.zxs.event;

/**
 * 频道改变事件
 */

public class ChannelChangeEvent {
    private String listChanged;
    /**
     * Package-private, so code in the same package can bypass the accessors.
     */
    int position;

    public ChannelChangeEvent(String listChanged,int position) {
        this.listChanged = listChanged;
        this.position=position;
    }

    public String getListChanged() {
        return listChanged;
    }

    public void setListChanged(String listChanged) {
        this.listChanged = listChanged;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
