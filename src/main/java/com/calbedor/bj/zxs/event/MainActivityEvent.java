/*
 * Holds one public tab index that stays 0 until set, since no constructor is declared.
 */
package com.calbedor.bj.zxs.event;

public class MainActivityEvent {
    public int tabIndex;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
