package com.calbedor.bj.zxs.wigdet;

/**
 * Tap on a row; it carries no position.
 */
public interface ItemActionListener {
    void onItemTap();
}
