/*
 * Reports whether Build.MANUFACTURER equals huawei, ignoring case; a null manufacturer gives
 * false.
 */
package com.calbedor.bj.zxs.utils;

public class DeviceUtils {
    public static boolean isHuawei(){
        if ("huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
           return true;
        }
        return false;
    }

}
