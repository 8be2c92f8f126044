/*
 * Logs the user out by overwriting each stored account value with an empty string or false, then
 * removing the user id entry. When isCache is true, it also clears the local album store and news
 * history tables through their DAOs.
 */
package com.calbedor.bj.zxs.utils;

import android.app.Activity;

import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;

public class UserLogoutUtils {


    /**
     * 退出登录清楚相关信息
     */
    public static void clearAllInfo(Activity context, boolean isCache) {
        SharePreferences.setToken(context, "");
        SharePreferences.setUserId(context, "");
        SharePreferences.setIsLoginApp(context, "isLogin", false);
        SharePreferences.setNickName(context, "");
        SharePreferences.setUserPhone(context, "");
        SharePreferences.setHeadimg(context, "");
        SharePreferences.setIsBindPhone(context, false);
        SharePreferences.setIsThirdLogin(context, false);
        SharePreferences.setThirdPlatform(context, "");
        SharePreferences.setTHIRDUSERID(context, "");
        // Removes the user id entry after it was already set to empty.
        SharePreferences.removeUserId(context);
        if (isCache) {
            //清除本地缓存
            AlbumStoreDao alblumDao = new AlbumStoreDao(context);
            // Null arguments are passed for both selection parameters, so no filter is given to
            // the delete.
            alblumDao.deleteCache(null, null);
            NewsHistroyDao alHis = new NewsHistroyDao(context);
            alHis.delete(null, null);
        }

    }


}
