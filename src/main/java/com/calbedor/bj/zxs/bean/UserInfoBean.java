/*
 * Holds just a success flag, false until written, with no setter.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 用户接口返回：success 表示是否成功。
 */
public class UserInfoBean implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
