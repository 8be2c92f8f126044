/*
 * Holds two integer codes, a play status and an audio style, set together by the constructor and
 * readable or replaceable later through accessors or the public fields.
 */
package com.calbedor.bj.zxs.event;

public class AudioEvent{
    public int playStatus;
    public int audioStyle;
    public AudioEvent(int playStatus,int audioStyle){
        this.playStatus=playStatus;
        this.audioStyle=audioStyle;
    }

    public int getAudioStyle() {
        return audioStyle;
    }

    public void setAudioStyle(int audioStyle) {
        this.audioStyle = audioStyle;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
