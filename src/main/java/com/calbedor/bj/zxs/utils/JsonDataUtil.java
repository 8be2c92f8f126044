/*
 * Reads a whole asset file into one string.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonDataUtil {

    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {

            AssetManager assetManager = context.getAssets();

            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));

            String line;

            // Lines are joined with no separator, so line breaks are dropped: the lines "{" and
            // "}" give "{}".
            while ((line = bf.readLine()) != null)
                stringBuilder.append(line);

        } catch (IOException e) {

            // On an IOException, such as a missing asset, the trace is printed and whatever was
            // read so far is returned, which is an empty string if opening failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
