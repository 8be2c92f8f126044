/*
 * Callback with one method that receives a result string and one that receives an error string and
 * may throw any exception.
 */
package com.calbedor.bj.zxs.utils;

public interface ResultCallback {

    void onResult(String result);

    void onError(String error) throws Exception;

}
