/*
 * The fields have only getters, so their values come from deserialization. A response missing
 * error_code leaves the int at 0, the success value, and leaves result null.
 */
package com.calbedor.bj.zxs.retrofit;

import java.io.Serializable;

/**
 * 企业数据接口的外层：error_code 为 0 表示成功，结果在 result 中。
 */
public class TycBaseBean<T> implements Serializable {
    private int error_code;
    private T result;

    public int getError_code() {
        return error_code;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "TycBaseBean{error_code=" + error_code + ", result=" + result + '}';
    }
}
