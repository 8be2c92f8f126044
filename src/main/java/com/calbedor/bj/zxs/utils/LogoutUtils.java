/*
 * Clears the login state stored at sign-in and can also wipe saved history.
 */
package com.calbedor.bj.zxs.utils;

import android.app.Activity;

import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;

public class LogoutUtils {
    public static void clearUserData(Activity activity, boolean clearHistory){
        // Each value written by JVerifyLoginUtils.loginWithToken is reset to empty or false,
        // together with the bound-phone and third-party fields, before clearUserId runs.
        SharedPrefsUtils.setUserToken(activity, "");
        SharedPrefsUtils.setUserId(activity, "");
        SharedPrefsUtils.putExitAppValue(activity, "isLogin", false);
        SharedPrefsUtils.setNickName(activity, "");
        SharedPrefsUtils.setUserPhone(activity, "");
        SharedPrefsUtils.setHeadImg(activity, "");
        SharedPrefsUtils.setIsBindPhone(activity, false);
        SharedPrefsUtils.setIsThirdLogin(activity, false);
        SharedPrefsUtils.setThirdPlatform(activity, "");
        SharedPrefsUtils.setThirdUserId(activity,"");
        SharedPrefsUtils.clearUserId(activity);

        if(clearHistory){
            // Only when clearHistory is true are the album-store and news-history DAOs each given
            // a delete call with null arguments.
            new AlbumStoreDao(activity).delete(null, null);
            new NewsHistroyDao(activity).delete(null, null);
        }
    }
}
