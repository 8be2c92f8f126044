/*
 * Carries a single message string, which has no setter and so is fixed after construction.
 */
package com.calbedor.bj.zxs.bean;

public class ChangeTheme {
    private String mMsg;

    public ChangeTheme(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
