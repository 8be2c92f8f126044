/*
 * Lets an object supply the view shown as its tab item.
 */
package com.calbedor.bj.zxs.view;

import android.view.View;

public interface TabItemProvider {
    public View getTabItemView();
}
