/*
 * An empty public class with no fields or methods, so it holds no state and has no behaviour.
 */
package com.calbedor.bj.zxs.activity;

public class LittleVideoAdapter {
}
