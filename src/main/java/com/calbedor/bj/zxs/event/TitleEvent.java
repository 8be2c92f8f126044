/*
 * Carries a title string from the constructor, also public and replaceable through setTitle.
 */
package com.calbedor.bj.zxs.event;

public class TitleEvent {
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String title;

    public TitleEvent(String title) {
        this.title = title;
    }
}
