/*
 * Turns the integer network type from NetworkUtils into the three-value NetType enum, and passes
 * the availability check through unchanged.
 */
package com.calbedor.bj.zxs.netstate;

import android.content.Context;

import com.calbedor.bj.zxs.utils.NetworkUtils;

/**
 * 网络状态（NetStateReceiver 用）：是否可用，以及当前网络的类型。
 */
public class NetWorkUtil {

    public enum NetType {
        WIFI, MOBILE, NONE
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static NetType getNetworkType(Context context) {
        // Only the WIFI and MOBILE constants get their own value. Any other code, including one
        // for no connection or an unknown type, falls to NONE.
        switch (NetworkUtils.getNetworkType(context)) {
            case NetworkUtils.NETWORK_WIFI:
                return NetType.WIFI;
            case NetworkUtils.NETWORK_MOBILE:
                return NetType.MOBILE;
            default:
                return NetType.NONE;
        }
    }
}
