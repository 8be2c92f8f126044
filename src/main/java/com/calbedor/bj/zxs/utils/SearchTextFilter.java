/*
 * Removes every / : * ? < > | & " newline and tab from the text, so "a/b:c?" becomes "abc"; all
 * other characters are kept.
 */
package com.calbedor.bj.zxs.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SearchTextFilter {
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符(对字符串中 要匹配成一对的双引号/英文句号/分号等)
        String regEx = "[/\\:*?<>|&\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }
}
