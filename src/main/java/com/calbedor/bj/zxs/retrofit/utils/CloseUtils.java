/*
 * Closes each argument in order. An IOException from one is printed and the loop goes on to the
 * rest, while null entries and a null array are skipped.
 */
package com.calbedor.bj.zxs.retrofit.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流，忽略 null 和关闭时的异常。
 */
public class CloseUtils {
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
