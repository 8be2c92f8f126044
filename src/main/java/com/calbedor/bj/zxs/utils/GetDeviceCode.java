/*
 * Reads the device ID kept in SharePreferences under the DEVICEID key, passing
 * AppApplication.deviceId as the fallback argument.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;

import com.calbedor.bj.zxs.app.AppApplication;

/**
 * 设备码：应用为本机保存的设备ID（AppApplication 启动时生成并存入 SharePreferences），行情页拿它作 token。
 */
public class GetDeviceCode {

    public String getDeviceCode(Context context) {
        return (String) SharePreferences.get(context, SharePreferences.DEVICEID, SharePreferences.DEVICEID, AppApplication.deviceId);
    }
}
