package com.calbedor.bj.zxs.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UriUtil {

    public static String getQueryParam(String url, String name) {
        Uri uri = Uri.parse(url);
        if(!TextUtils.isEmpty(uri.getQueryParameter(name))){
            return uri.getQueryParameter(name);
        }else{
            return "";
        }
    }
}
