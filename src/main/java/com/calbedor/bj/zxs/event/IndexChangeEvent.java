/*
 * Carries an int index given at construction and changeable through setIndex; DEFAULT_INDEX is the
 * constant 0.
 */
package com.calbedor.bj.zxs.event;

public class IndexChangeEvent {

    public static final int DEFAULT_INDEX = 0;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public IndexChangeEvent(int index) {

        this.index = index;
    }

    int index;


}
