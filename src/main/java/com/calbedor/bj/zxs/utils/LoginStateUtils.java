/*
 * Treats the user as logged in when SharedPrefsUtils holds a non-empty user id, with "" as the
 * default.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.text.TextUtils;

public class LoginStateUtils {

    public static boolean isLoggedIn(Context context){
        String userId = SharedPrefsUtils.getUserId(context, "");
        return !TextUtils.isEmpty(userId);
    }

}
