/*
 * Carries the new on/off state of the switch, fixed at construction and read through isOpen.
 */
package com.calbedor.bj.zxs.event;

/**
 * WiFi 下自动播放视频的开关改变。
 */
public class WifiAutoChange {
    private boolean open;

    public WifiAutoChange(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
