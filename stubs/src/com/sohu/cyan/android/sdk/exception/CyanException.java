// Stand-in for the Changyan comment SDK's error (com.sohu.cyan.android.sdk.exception.CyanException).
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {
    public int error_code;
    public String error_msg;

    public CyanException(int errorCode, String errorMsg) {
        super(errorMsg);
        error_code = errorCode;
        error_msg = errorMsg;
    }

    @Override
    public String toString() {
        return "CyanException{error_code=" + error_code + ", error_msg=" + error_msg + "}";
    }
}
