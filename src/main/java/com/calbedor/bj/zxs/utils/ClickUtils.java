/*
 * Reports whether a click came too soon after the previous one, using one static timestamp shared
 * by both methods, so a call to either resets the window for the other.
 */
package com.calbedor.bj.zxs.utils;

public class ClickUtils {
    private static long lastClickTime;
    private static final int DEFAULT_INTERVAL = 400;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        boolean isFastClicked = timeD < DEFAULT_INTERVAL;//如果和上一次点击的时间小于了规定时间 则提示重复点击

        // The stamp updates even on a fast click, so clicks 300 ms apart keep counting as fast
        // with the 400 ms default for as long as they continue.
        lastClickTime = time;
        return isFastClicked;
    }

    /**
     * 可定义重复点击的时间间隔
     *
     * @param interval
     * @return
     */
    public static boolean isFastClickWithin(int interval) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        boolean isFastClicked = timeD < interval;//如果和上一次点击的时间小于了规定时间 则提示重复点击

        lastClickTime = time;
        return isFastClicked;
    }
}
