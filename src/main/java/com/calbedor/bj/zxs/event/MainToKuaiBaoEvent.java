/*
 * Holds a public string id and a play-audio flag; the constructor starts the flag false and leaves
 * id null until setId is called.
 */
package com.calbedor.bj.zxs.event;

public class MainToKuaiBaoEvent {
    public String id;
    public boolean isPlayAudio;
    public MainToKuaiBaoEvent(){
        isPlayAudio=false;
    }

    public boolean isPlayAudio() {
        return isPlayAudio;
    }

    public void setPlayAudio(boolean playAudio) {
        isPlayAudio = playAudio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
