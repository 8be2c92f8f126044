/*
 * Mutable pair of a track name and a paused flag; isPaused starts false, and setPaused writes the
 * same public field that isPaused() returns.
 */
package com.calbedor.bj.zxs.event;

public class MusicChangeEvent {
    public String musicName;
    public boolean isPaused = false;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

}
