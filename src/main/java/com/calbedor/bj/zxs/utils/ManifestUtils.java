/*
 * Reads a string value from the application's manifest meta-data.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtils {

    /**
     * 获取AndroidManifest内容中特定字段信息
     */
    public static String getMetaDataString(Context context, String name, String def) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // def is returned when the package lookup fails, when the app has no meta-data, or
            // when the key is absent.
            return info.metaData == null ? def : info.metaData.getString(name, def);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return def;
    }
}
