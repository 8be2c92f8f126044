/*
 * Keeps one static list of strings shared by the whole process: addData appends, duplicates
 * included, getData hands out the live list itself, and clearList empties it.
 */
package com.calbedor.bj.zxs.utils;

import java.util.ArrayList;
import java.util.List;

public class IgnoreList {
    private static List ignoreList = new ArrayList();

    public static void addData(String str) {
        ignoreList.add(str);
    }

    public static List getData() {
        return ignoreList;
    }

    public static void clearList() {
        ignoreList.clear();
    }
}
