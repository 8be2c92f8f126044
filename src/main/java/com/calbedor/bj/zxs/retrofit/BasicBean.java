/*
 * ReturnObserver routes on getMsgcode. msgcode is a primitive int, so a response without that
 * field leaves it at 0 and is treated as success. toString delegates to data's own toString.
 */
package com.calbedor.bj.zxs.retrofit;

import java.io.Serializable;

/**
 * 接口返回的通用外层：msgcode（0 成功，1 没有更多数据，其他为错误）、message 和数据 data。
 */
public class BasicBean<T> implements Serializable {
    private int msgcode;
    private String message;
    private T data;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BasicBean{msgcode=" + msgcode + ", message='" + message + "', data=" + data + '}';
    }
}
