/*
 * Adds up the bytes under a file or folder and turns the total into a label through
 * FileSizeFormatter.
 */
package com.calbedor.bj.zxs.utils;

import java.io.File;

/**
 * Size of a cache folder, for the "clear cache" label.
 */
public class DataCleanManager {

    public static String getCacheSize(File file) {
        return FileSizeFormatter.formatFileSize(getFolderSize(file));
    }

    /**
     * Recurses into every child; a missing path or a folder whose listing fails adds 0.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
