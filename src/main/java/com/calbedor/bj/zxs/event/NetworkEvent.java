/*
 * Carries a connectivity flag fixed by the constructor but held in a public field.
 */
package com.calbedor.bj.zxs.event;

public class NetworkEvent {
    public boolean connected;
    public NetworkEvent(boolean connected){
        this.connected = connected;
    }
}
