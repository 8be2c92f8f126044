/*
 * Mutable int count holder; count starts at 0 until setCount runs.
 */
package com.calbedor.bj.zxs.event;

public class CountEvent {
    public int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
