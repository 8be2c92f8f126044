package com.calbedor.bj.zxs.utils;

import android.app.Activity;

import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;

public class LogoutUtils {
    /**
     * Resets the session keys written at login. Only when clearHistory is true are both DAOs asked
     * to delete with null selection and null arguments.
     */
    public static void clearUserData(Activity activity, boolean clearHistory){
        SharedPrefsUtils.setToken(activity, "");
        SharedPrefsUtils.setUserId(activity, "");
        SharedPrefsUtils.saveBoolean(activity, "isLogin", false);
        SharedPrefsUtils.setNickName(activity, "");
        SharedPrefsUtils.setTelephone(activity, "");
        SharedPrefsUtils.setHeadImg(activity, "");
        SharedPrefsUtils.setBindState(activity, false);
        SharedPrefsUtils.setThirdPartyLogin(activity, false);
        SharedPrefsUtils.setUserSign(activity, "");
        SharedPrefsUtils.setUserIntro(activity,"");
        SharedPrefsUtils.clearUserCache(activity);

        if(clearHistory){
            new AlbumStoreDao(activity).delete(null, null);
            new NewsHistroyDao(activity).delete(null, null);
        }
    }
}
