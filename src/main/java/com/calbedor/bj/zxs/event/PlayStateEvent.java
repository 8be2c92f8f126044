/*
 * Carries a playing flag; the sole constructor always overwrites the true initializer, so the
 * caller's value decides.
 */
package com.calbedor.bj.zxs.event;

public class PlayStateEvent {

    boolean playing = true;

    public PlayStateEvent(boolean playing ) {
        this.playing = playing ;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

}
