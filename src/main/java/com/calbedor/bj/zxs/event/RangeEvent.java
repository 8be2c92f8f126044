/*
 * Mutable min and max ints, both 0 until set; the setters do not check that min stays at or below
 * max.
 */
package com.calbedor.bj.zxs.event;

public class RangeEvent {

    int max ;

    int min ;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
