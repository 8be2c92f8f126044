/*
 * URL-encodes text as UTF-8; null becomes an empty string.
 */
package com.calbedor.bj.zxs.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes search words (UTF-8) for query strings.
 */
public class EncodeUtils {

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this fallback returns the text unencoded only in
            // theory.
            return text;
        }
    }
}
