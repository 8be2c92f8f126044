/*
 * Detects vendor Android builds by reading system properties through BuildPropReader and by
 * reflecting on Build. Each check is an independent static call, and a property read failure
 * (IOException) counts as not being that vendor.
 */
package com.calbedor.bj.zxs.utils;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;

public class RomUtils {
    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";
    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String EMUI_VERSION_KEY = "ro.build.version.emui";

    public static boolean isEmui() {
        boolean flag = false;
        try {
            // Only IOException is caught, so any other exception from the reader propagates to the
            // caller.
            String emuiVersion = BuildPropReader.getInstance().getPropertyOrDefault(EMUI_VERSION_KEY, null);
            if (emuiVersion != null) {
                flag = true;
            }
            return flag;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean hasSmartBar() {
        try {
            boolean result;
            // getMethod never returns null; it throws when Build has no public no-argument
            // hasSmartBar, and the catch maps that to false. The method is only looked up, never
            // invoked.
            Method method = Build.class.getMethod("hasSmartBar");
            if (method != null) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMiui() {
        boolean result = false;
        try {
            BuildPropReader reader = BuildPropReader.getInstance();
            // A non-null value for any one of the three MIUI keys is enough to report MIUI.
            if (!(reader.getPropertyOrDefault(MIUI_VERSION_CODE_KEY, null) == null && reader.getPropertyOrDefault(MIUI_VERSION_NAME_KEY, null) == null && reader.getPropertyOrDefault(MIUI_STORAGE_KEY, null) == null)) {
                result = true;
            }
            return result;
        } catch (IOException e) {
            return false;
        }
    }
}
