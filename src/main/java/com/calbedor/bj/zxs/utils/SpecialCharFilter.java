/*
 * Acts as an InputFilter that strips characters outside a fixed set of code ranges from text as it
 * is typed or pasted. filter walks the inserted chars, keeps those for which isAllowedChar returns
 * false, and returns the kept text as the replacement. Spans are copied back only when nothing was
 * dropped.
 */
package com.calbedor.bj.zxs.utils;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class SpecialCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // Collects the kept characters; returning it replaces source[start, end) in the field, and
        // an empty result rejects the whole insertion.
        StringBuffer buffer = new StringBuffer();
        for (int i = start; i < end; i++) {
            char codePoint = source.charAt(i);
            // A false result means keep: 'a' (0x61) falls in 0x40 to 0xA8, and a CJK char such as
            // 0x4E2D falls in 0x32A0 to 0xD7FF.
            if (!isAllowedChar(codePoint)) {
                buffer.append(codePoint);
            } else {
                // A dropped high surrogate also skips the low surrogate after it. A surrogate pair
                // (two chars, e.g. many emoji) is therefore removed as a unit, since surrogates
                // fall in no listed range.
                if (Character.isHighSurrogate(codePoint) && i + 1 < end
                        && Character.isLowSurrogate(source.charAt(i + 1))) {
                    i++;
                }
            }
        }

        // Spans from the source are copied back when no chars were removed, so that styled
        // input keeps its formatting.
        if (source instanceof Spanned && buffer.length() == end - start) {
            SpannableString sp = new SpannableString(buffer);
            TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
            return sp;
        } else {
            return buffer;
        }
    }


    /*是否是需要过滤的字符（不在下列范围内的字符，如表情）*/
    public boolean isAllowedChar(char cp) {
        // Returns true, meaning drop, for any char outside every range below, so chars in the gaps
        // are removed too. Examples are ';' to '?' (0x3B to 0x3F), 0xA9 and 0xAE, while '+' (0x2B)
        // is kept by the 0x2A to 0x3A range.
        if (cp == 0x0) {
            return false;
        } else if (cp == 0x9) {
            return false;
        } else if (cp == 0xA) {
            return false;
        } else if (cp == 0xD) {
            return false;
        } else if (cp >= 0x20 && cp <= 0x29) {
            return false;
        } else if (cp >= 0x2A && cp <= 0x3A) {
            return false;
        } else if (cp >= 0x40 && cp <= 0xA8) {
            return false;
        } else if (cp >= 0xAF && cp <= 0x203B) {
            return false;
        } else if (cp >= 0x203D && cp <= 0x2048) {
            return false;
        } else if (cp >= 0x2050 && cp <= 0x20E2) {
            return false;
        } else if (cp >= 0x20E4 && cp <= 0x2100) {
            return false;
        } else if (cp >= 0x21AF && cp <= 0x2300) {
            return false;
        } else if (cp >= 0x23FF && cp <= 0x24C1) {
            return false;
        } else if (cp >= 0x24C3 && cp <= 0x2500) {
            return false;
        } else if (cp >= 0x2800 && cp <= 0x2933) {
            return false;
        } else if (cp >= 0x2936 && cp <= 0x2AFF) {
            return false;
        } else if (cp >= 0x2C00 && cp <= 0x3029) {
            return false;
        } else if (cp >= 0x3031 && cp <= 0x303C) {
            return false;
        } else if (cp >= 0x303E && cp <= 0x3296) {
            return false;
        } else if (cp >= 0x32A0 && cp <= 0xD7FF) {
            return false;
        } else if (cp >= 0xE000 && cp <= 0xFE0E) {
            return false;
        } else if (cp >= 0xFE10 && cp <= 0xFFFD) {
            return false;
        } else if (cp >= 0x10000 && cp <= 0x10FFFF) {
            return false;
        } else {
            return true;
        }
    }
}
