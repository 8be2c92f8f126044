/*
 * Formats a byte count as B, KB, MB or GB with two decimals, using 1024-based thresholds.
 */
package com.calbedor.bj.zxs.utils;

public class FileSizeFormatter {
    public static String formatFileSize(Long fileS) {
        String fileSizeString;
        // For example, 1536 falls in [1024, 1048576) and prints 1.50KB, while 1023 reaches the
        // last branch and prints 1023B. A null argument throws on unboxing.
        if (1024 * 1024 > fileS && fileS >= 1024) {
            fileSizeString = String.format("%.2f", (double) fileS / 1024) + "KB";
        } else if (1024 * 1024 * 1024 > fileS && fileS >= 1024 * 1024) {
            fileSizeString = String.format("%.2f", (double) fileS / (1024 * 1024)) + "MB";
        } else if (fileS >= 1024 * 1024 * 1024) {
            fileSizeString = String.format("%.2f", (double) fileS / (1024 * 1024 * 1024)) + "GB";
        } else {
            fileSizeString = fileS.toString() + "B";
        }
        return fileSizeString;
    }
}
