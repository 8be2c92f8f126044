package com.calbedor.bj.zxs.screenshot;

/**
 * 截屏后数据回调接口
 */

public interface IScreenshotCallBack {

    /**
     * 截屏的图片地址
     *
     * @param path
     */
    void screenshotTaken(String path);

}
