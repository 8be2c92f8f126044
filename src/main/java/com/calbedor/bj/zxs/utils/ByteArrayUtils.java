/*
 * Joins two byte arrays, and shortens one either to a fixed length or by trimming its trailing
 * zero bytes.
 */
package com.calbedor.bj.zxs.utils;

import android.util.Log;

public class ByteArrayUtils {
    /**
     * 连接byte[]
     */
    public static byte[] concat(byte[] b1, byte[] b2) {
        // A null on either side gives null rather than being treated as empty.
        if (b1 == null || b2 == null) {
            return null;
        }
        int n = b1.length + b2.length;
        byte[] bn = new byte[n];
        System.arraycopy(b1, 0, bn, 0, b1.length);
        System.arraycopy(b2, 0, bn, b1.length, b2.length);
        Log.i("test", "bytes==" + bn.length);
        return bn;
    }

    public static byte[] truncate(byte[] b, int end) {
        if (b == null) {
            return null;
        }
        byte[] bn = null;
        if (end > 0) {
            if (b.length <= end) {
                // When the array is already no longer than end, the input array itself is
                // returned, not a copy.
                return b;
            } else {
                bn = new byte[end];
                System.arraycopy(b, 0, bn, 0, end);
            }
        } else {
            // An end of zero or less trims trailing zeros instead: {1,2,0,0} gives {1,2}, while an
            // all-zero or empty array gives null.
            int x = lastNonZeroIndex(b);
            if (x > 0) {
                bn = new byte[x];
                System.arraycopy(b, 0, bn, 0, x);
            }
        }
        return bn;
    }

    private static int lastNonZeroIndex(byte[] b) {
        for (int i = b.length - 1; i >= 0; --i) {
            if (b[i] != 0) {
                // Returns a length, not an index: the count of bytes up to and including the last
                // non-zero one.
                return i + 1;
            }
        }
        return -1;
    }
}
