/*
 * Carries an int volume from the constructor; setVolume can replace it and no bounds are applied.
 */
package com.calbedor.bj.zxs.event;

public class VolumeChangeEvent {

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public VolumeChangeEvent(int volume) {
        this.volume = volume;
    }

    int volume;
}
