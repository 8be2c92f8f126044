// Stand-in for xUtils 2's response (com.lidroid.xutils.http.ResponseInfo): the result and the HTTP status.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
