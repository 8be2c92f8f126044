package com.calbedor.bj.zxs.utils;

/**
 * Result of an XutilsRequestUtil request: the response body, or the error text.
 */
public interface CallBackResponseContent {

    void getResponseContent(String result) throws Exception;

    void getFailContent(String result);
}
