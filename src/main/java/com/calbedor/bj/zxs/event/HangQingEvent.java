/*
 * Carries one public boolean show flag, set by the constructor but assignable directly.
 */
package com.calbedor.bj.zxs.event;

public class HangQingEvent {
    public boolean isShow;
    public HangQingEvent(boolean isShow){
        this.isShow = isShow;
    }
}
