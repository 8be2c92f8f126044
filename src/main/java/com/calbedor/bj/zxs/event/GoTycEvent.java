/*
 * Holds an outer and an inner tab index, both 0 until set, because there is no constructor and
 * only setters assign them.
 */
package com.calbedor.bj.zxs.event;

public class GoTycEvent {
    int innerTabIndex;
    int tabIndex;

    public int getInnerTabIndex() {
        return innerTabIndex;
    }

    public void setInnerTabIndex(int innerTabIndex) {
        this.innerTabIndex = innerTabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
