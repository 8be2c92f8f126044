/*
 * Carries an int position set by the constructor; the public field and setter allow later changes
 * with no range check.
 */
package com.calbedor.bj.zxs.event;

public class PlayPositionEvent {

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PlayPositionEvent(int position) {

        this.position = position;
    }

    public int position;
}
