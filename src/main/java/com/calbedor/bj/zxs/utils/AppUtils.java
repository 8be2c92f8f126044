/*
 * Static helpers that read the Context passed in and return a plain value. Failures such as a
 * missing package or no Wi-Fi service become empty strings, 0 or false rather than exceptions; an
 * interface error becomes an empty string too. The one exception is encrypt, which wraps its
 * errors in IllegalStateException. Many methods are aliases that forward to one implementation, so
 * a change to getVersionName, isAppInstalled, isMobileNumber or encrypt reaches each of its
 * aliases. Screen width and status-bar height come from DensityUtils2.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * App and device facts (version, installed packages, screen, IP), phone number checks, the
 * request signature hash and JSON for the behaviour reports.
 */
public class AppUtils {

    /**
     * Anchored to the whole string: a 1, then a digit from 3 to 9, then nine more digits. Example:
     * 13812345678 matches, while 12812345678 and the 12-digit 138123456789 do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null PackageInfo and a null versionName both give "", so callers such as the request
        // interceptor never append the text null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Flags 0 asks only for basic package data. A NameNotFoundException becomes null, which
     * getVersionName and getVersionCode turn into their defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty name is rejected before PackageManager is asked.
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isApplicationAvilible(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils2.getScreenWidth(context);
    }

    public static int getWindowsWidth(Context context) {
        return DensityUtils2.getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtils2.getStatusBarHeight(context);
    }

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isPhoneNumber(String number) {
        return isMobileNumber(number);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String encrypt(String text) {
        try {
            // Null text throws inside the try and comes out as IllegalStateException, the same as
            // a missing algorithm.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff stops sign extension: byte -1 becomes 255 and prints "ff", not
                // "ffffffff". The 16 digest bytes give 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptPassword(String password) {
        return encrypt(password);
    }

    /**
     * Serializes with a fresh default Gson on each call, so IdeaApi's null-to-empty string adapter
     * does not apply and null fields are omitted.
     */
    public static String toJson(List<?> list, Context context) {
        return new Gson().toJson(list);
    }

    /**
     * The device's IPv4 address: from Wi-Fi when networkType is 1, else from the first
     * non-loopback interface. Empty when there is none.
     */
    public static String getAndroidIp(Context context, int networkType) {
        if (networkType == 1) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null && wifi.getConnectionInfo() != null) {
                int ip = wifi.getConnectionInfo().getIpAddress();
                // The Wi-Fi address int holds the first octet in its lowest byte. Example:
                // 0x0100A8C0 gives 192.168.0.1.
                return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
            }
            return "";
        }
        try {
            // Returns the first IPv4 non-loopback address in enumeration order. Any exception,
            // including a null interface list, is printed and falls through to "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
