/*
 * Converts text to and from Base64-wrapped AES ciphertext in ECB mode, using the UTF-8 bytes of a
 * 16-character secret directly as the key. encrypt and decrypt are independent static calls that
 * share no state. A null secret, or one of any other length, makes either method return null
 * without touching the cipher.
 */
package com.calbedor.bj.zxs.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * aes 解密
     *
     * @param text       密文
     * @param secret_aes 秘钥
     */
    public static String decrypt(String text, String secret_aes) throws Exception {
        if (secret_aes == null) return null;

        try {
            if (secret_aes.length() == 16) {
                byte[] key = secret_aes.getBytes("utf-8");
                SecretKeySpec sks = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
                cipher.init(Cipher.DECRYPT_MODE, sks);

                byte[] bytes = text.getBytes("utf-8");
                byte[] arry = android.util.Base64.decode(bytes, android.util.Base64.DEFAULT);
                try {
                    byte[] result = cipher.doFinal(arry);

                    return new String(result, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println(e.toString());
                    return null;
                }
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.toString());
            return null;

        }

    }

    /**
     * Unlike decrypt, cipher failures here propagate as exceptions. The output uses
     * Base64.DEFAULT, so it carries line breaks, which the DEFAULT decoder in decrypt accepts.
     */
    public static String encrypt(String text, String secret) throws Exception {
        if (secret == null) return null;
        if (secret.length() == 16) {

            byte[] key = secret.getBytes("utf-8");
            SecretKeySpec sks = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, sks);

            byte[] bytes = text.getBytes("utf-8");
            byte[] result = cipher.doFinal(bytes);

            return android.util.Base64.encodeToString(result, android.util.Base64.DEFAULT);
        } else {
            return null;
        }

    }
}
