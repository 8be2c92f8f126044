/*
 * Removes every slash, colon, asterisk, question mark, angle bracket, pipe, ampersand, double
 * quote, newline and tab from a string so it can serve as a file name.
 */
package com.calbedor.bj.zxs.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class FileNameSanitizer {

    public static String sanitizeFileName(String value) throws PatternSyntaxException {
        Pattern pattern = Pattern.compile("[/\\:*?<>|&\"\n\t]");
        Matcher matcher = pattern.matcher(value);
        value = matcher.replaceAll("");
        return value;
    }
}
