/*
 * Immutable carrier of a seek position, fixed at construction with no setter or range check.
 */
package com.calbedor.bj.zxs.event;

public class SeekEvent {

    private int seekPosition;

    public SeekEvent(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    public int getSeekPosition() {
        return seekPosition;
    }
}
