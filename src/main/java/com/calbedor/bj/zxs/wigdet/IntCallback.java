package com.calbedor.bj.zxs.wigdet;

/**
 * Hands one int (a row position, an index, a result code) back to whoever set it.
 */
public interface IntCallback {
    void onResult(int value);
}
