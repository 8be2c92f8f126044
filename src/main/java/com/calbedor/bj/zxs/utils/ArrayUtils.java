/*
 * Joins two byte arrays, and trims a byte array either to a fixed length or by dropping its
 * trailing zero bytes.
 */
package com.calbedor.bj.zxs.utils;

import android.util.Log;

/**
 * 数组工具
 */

public class ArrayUtils {

    /**
     * 数组合并
     *
     * @param byte1
     * @param byte2
     * @return
     */
    public static byte[] concat(byte[] byte1, byte[] byte2) {
        // A null argument gives null rather than being treated as empty.
        if (byte1 == null || byte2 == null) {
            return null;
        }
        byte[] byte345 = null;
        byte345 = new byte[byte1.length + byte2.length];
        System.arraycopy(byte1, 0, byte345, 0, byte1.length);
        System.arraycopy(byte2, 0, byte345, byte1.length, byte2.length);
        Log.i("test", "bytes==" + byte345.length);
        return byte345;
    }

    /**
     * With a positive length, copies the first length bytes, or returns the same array uncopied
     * when it is not longer. Otherwise it cuts after the last non-zero byte: {5,0,7,0,0} becomes
     * {5,0,7}. An empty or all-zero array gives null.
     */
    public static byte[] noPadding(byte[] bytes, int length) {
        if (bytes == null) return null;
        byte[] temp = null;
        if (length > 0) {
            if (bytes.length > length) {
                temp = new byte[length];
                System.arraycopy(bytes, 0, temp, 0, length);
            } else {
                temp = bytes;
            }
        } else {
            int index = paddingIndex(bytes);
            if (index > 0) {
                temp = new byte[index];
                System.arraycopy(bytes, 0, temp, 0, index);
            }
        }
        return temp;
    }


    /**
     * 000 的索引
     *
     * @param bytes
     * @return
     */
    private static int paddingIndex(byte[] bytes) {
        // Stays -1 when no byte is non-zero, which noPadding turns into null.
        int index = -1;
        for (int i = bytes.length - 1; i >= 0; i--) {
            if (bytes[i] != 0) {
                index = i + 1;
                break;
            }
        }
        return index;
    }
}
