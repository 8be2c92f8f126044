package com.calbedor.bj.zxs.wigdet;

/**
 * Hands two ints back, such as the group and child position of an expandable list row.
 */
public interface IntPairCallback {
    void onResult(int first, int second);
}
