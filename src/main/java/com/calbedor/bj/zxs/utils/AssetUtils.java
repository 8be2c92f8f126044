/*
 * Reads a text file from the app's assets into one string, joining its lines with no separator.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtils {

    public static String readAssetFile(Context context, String name) {
        StringBuilder s = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            BufferedReader in = new BufferedReader(new InputStreamReader(manager.open(name)));
            String nextLine;
            // readLine drops line terminators, so a file holding the lines "a" and "b" yields
            // "ab".
            while ((nextLine = in.readLine()) != null) {
                s.append(nextLine);
            }

        } catch (IOException e) {
            // On a read failure, the text read so far is returned; if open itself fails, that is
            // an empty string.
            e.printStackTrace();
        }
        return s.toString();

    }
}
