/*
 * FileProvider subclass that adds a helper returning the package name with ".provider" appended as
 * its authority.
 */
package com.calbedor.bj.zxs.provider;

import android.content.Context;

import androidx.core.content.FileProvider;

public class ImageFileProvider extends FileProvider {

    public static String getProviderAuthority(Context context){
        return context.getPackageName()+".provider";
    }
}
