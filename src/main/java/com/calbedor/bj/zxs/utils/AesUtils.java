/*
 * Encrypts and decrypts strings with AES in ECB mode. The UTF-8 bytes of a 16-character key serve
 * as the raw key, and Base64 carries the ciphertext as text. Both methods return null when the key
 * is null or is not exactly 16 characters long. Decryption also returns null on any failure
 * instead of throwing.
 */
package com.calbedor.bj.zxs.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes加解密工具类
 */

public class AesUtils {

    /**
     * Encrypts the UTF-8 plaintext with PKCS7 padding and returns Base64 with default flags, so
     * long results contain line breaks. Unlike decrypt128, a null data or a cipher error
     * propagates as an exception.
     */
    public static String encrypt128(String data, String key) throws Exception {
        if (key == null) {
            return null;
        }
        if (key.length() != 16) {
            return null;
        }
        byte[] raw = key.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(data.getBytes("utf-8"));
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }
    /**
     * 128 解密
     *
     * @param space
     * @param key
     * @return
     * @throws Exception
     */
    public static String decrypt128(final String space, final String key) throws Exception {
        if (key == null) {
            return null;
        }
        try {

            if (key.length() != 16) {
                return null;
            }
            final byte[] raw = key.getBytes("utf-8");
            final SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // Decrypts with ZeroBytePadding. If the installed provider lacks this transformation,
            // getInstance throws and the outer catch returns null.
            final Cipher cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            final byte[] encrypted1 = Base64.decode(space.getBytes("utf-8"), Base64.DEFAULT);
            // Both catches log and return null, so a caller sees the same null for a bad key
            // length, malformed Base64 or a failed decryption.
            try {
                final byte[] original = cipher.doFinal(encrypted1);
                final String originalString = new String(original, "utf-8");
                return originalString;
            } catch (final Exception e) {
                e.printStackTrace();
                System.out.println(e.toString());
                return null;
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            System.out.println(ex.toString());
            return null;
        }
    }

}
