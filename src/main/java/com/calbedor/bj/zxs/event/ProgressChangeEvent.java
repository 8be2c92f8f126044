/*
 * Carries an int progress set by the constructor, which always replaces the 0 initializer; no
 * range is enforced.
 */
package com.calbedor.bj.zxs.event;

public class ProgressChangeEvent {

    public int progress = 0;

    public ProgressChangeEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
