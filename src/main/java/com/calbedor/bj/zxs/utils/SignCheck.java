/*
 * Computes the SHA-1 fingerprint of the running package's first signing certificate and compares
 * it with an expected string. Either constructor computes the fingerprint once. It parses the
 * package manager's signature bytes as an X.509 certificate, hashes the encoded certificate, and
 * formats the result as upper-case hex byte pairs joined by colons. isSignatureMatch compares that
 * string, after trimming, with the value given to the constructor or to setExpectedSignature.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignCheck {

    private static final String TAG = "SignCheck";

    private Context context;
    private String signature = null;
    /**
     * Null until supplied; isSignatureMatch returns false while it is null.
     */
    private String expectedSignature = null;

    public SignCheck(Context context, String expectedSignature) {
        this.context = context;
        this.expectedSignature = expectedSignature;
        signature = computeSignature(); // 当前运行的app的签名的sha-1值
    }

    public SignCheck(Context context) {
        this.context = context;
        signature = computeSignature(); // 当前运行的app的签名的sha-1值
    }

    /**
     * Formats each byte as two upper-case hex digits joined by colons, e.g. {0x0A, 0xFF} becomes
     * "0A:FF" and a zero byte becomes "00".
     */
    private String toHexString(byte[] byteArray) {
        final StringBuilder hexString = new StringBuilder(byteArray.length * 2);
        for (int i = 0; i < byteArray.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so -1 gives "ffffffff". The next
            // steps pad one-digit results ("a" to "0a") and keep the last two digits of longer
            // ones ("ffffffff" to "ff").
            String h = Integer.toHexString(byteArray[i]);
            int l = h.length();
            if (l == 1){
                h = "0" + h;
            }
            if (l>2){
                h = h.substring(l-2,l);
            }

            hexString.append(h.toUpperCase());
            if (i < (byteArray.length - 1)) {
                hexString.append(':');
            }
        }
        return hexString.toString();
    }

    /**
     * 验证签名是否匹配
     *
     */
    public boolean isSignatureMatch() {
        if (expectedSignature != null) { // 验证签名正确
            // Trimming writes back into both fields. The comparison is exact and case-sensitive,
            // so a lower-case fingerprint never matches the upper-case computed one.
            signature = signature.trim();// trim() 移除前后空白
            expectedSignature = expectedSignature.trim();
            if (signature.equals(expectedSignature)) {
                return true;
            }
        }else {
            Log.e(TAG, "未给定真实的签名 SHA-1 值");
        }
        return false;
    }

    public String computeSignature() {
        // Get the package info
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Get the certificate
        byte[] cert = packageInfo.signatures[0].toByteArray();

        // Load the certificate
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Compute the SHA-1 hash
        String hexString = null;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA1");
            // The digest covers the whole encoded certificate, not only its public key.
            byte[] publicKey = md.digest(c.getEncoded()); // SHA-1 摘要不可逆
            hexString = toHexString(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        // Null is returned when SHA-1 hashing or certificate encoding fails, since those
        // exceptions are only printed.
        return hexString;
    }

    public String getExpectedSignature() {
        return expectedSignature;
    }

    public void setExpectedSignature(String expectedSignature) {
        this.expectedSignature = expectedSignature;
    }

}
