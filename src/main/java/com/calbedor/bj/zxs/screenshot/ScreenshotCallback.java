/*
 * Callback that receives the file path of a captured screenshot through onCapture.
 */
package com.calbedor.bj.zxs.screenshot;

/**
 *截屏接口后续可设置回调监听
 */
public interface ScreenshotCallback {
    void onCapture(String path);
}
