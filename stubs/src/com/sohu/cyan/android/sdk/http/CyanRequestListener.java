// Stand-in for the Changyan comment SDK's request callback (com.sohu.cyan.android.sdk.http.CyanRequestListener).
package com.sohu.cyan.android.sdk.http;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CyanRequestListener<T> {
    void onRequestSucceeded(T response);

    void onRequestFailed(CyanException e);
}
