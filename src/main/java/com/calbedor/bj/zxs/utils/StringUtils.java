/*
 * String helpers for news text. They pull out or strip text in 【】 brackets, locate the nth
 * occurrence of a character, count substring occurrences, replace a few HTML entities and tags,
 * and wrap a string as a UTF-8 byte stream.
 */
package com.calbedor.bj.zxs.utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String extractBracketText(String input) {
        // Matches the first bracket pair with no bracket nested inside; for example "a【b】c【d】"
        // yields "b". With no match the result is an empty string.
        Pattern pattern = Pattern.compile("【([^【】]*)】");
        String extracted = "";
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            extracted = matcher.group(1);
        }
        return extracted;
    }

    public static int indexOfNthChar(String input, char needleChar, int n) {
        int count = 0;
        int index = -1;
        // n is 1-based, and the result is -1 when there are fewer than n matches or n <= 0. For
        // example, 'a' in "banana" with n = 2 gives 3.
        for (int i = 0; i < input.length(); i++) {
            if (needleChar == input.charAt(i)) {
                count++;
                if (count == n) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * 获取某一个字符串中另一个字符串出现的次数
     *
     * @param str
     * @param mark
     * @return
     */

    public static int countOccurrences(String str, String mark) {
        int count = 0;
        // -2 marks the first pass, which becomes -1 and then 0, so the search starts at index 0.
        // Later passes restart one past the previous match, so overlapping matches count: "aa" in
        // "aaa" gives 2.
        int flag = -2;
        while (flag != -1) {
            if (flag == -2)
                flag = -1;
            flag++;
            flag = str.indexOf(mark, flag);
            if (flag != -1)
                count++;
        }
        return count;
    }

    public static String removeBracketText(String handMixTitle) {
        // The lazy match removes only the first bracketed run, brackets included, so "【x】t【y】"
        // becomes "t【y】".
        return handMixTitle.replaceFirst("\\【.*?\\】", "");
    }

    public static String htmlToText(String contentStr) {
        // &quot; is deleted rather than turned into a quote mark. The double <br/> is replaced
        // before the single one, so a pair becomes one newline instead of two.
        return contentStr
                .replaceAll("&nbsp;", " ")
                .replaceAll("&quot;", "")
                .replaceAll("<br/><br/>", "\n")
                .replaceAll("<br/>", "\n");
    }

    public static InputStream toInputStream(String str) {
        ByteArrayInputStream stream = null;
        try {
            // Every Java platform supports UTF-8, so the catch branch, which would return null,
            // does not run in practice.
            stream = new ByteArrayInputStream(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stream;

    }
}
