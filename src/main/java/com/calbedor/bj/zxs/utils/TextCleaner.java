/*
 * Removes every bracketed span from a string with a lazy regex, returning an empty string if
 * anything throws.
 */
package com.calbedor.bj.zxs.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextCleaner {

    public String stripBracketTags(String htmlStr){
        /**
         * 去除字符串中的 [] 及其中的内容
         */
        String txt;
        try {
            // Lazy .+? stops at the first closing bracket, so "a[b]c[d]e" becomes "ace"; "[]" with
            // nothing inside does not match on its own, and "." does not cross line breaks.
            String regEx = "\\[.+?\\]";
            Pattern p ;
            Matcher m ;
            p = Pattern.compile(regEx);
            m = p.matcher(htmlStr);
            txt = m.replaceAll("");
            return txt;
        } catch (Exception e) {
            // A null input makes matcher throw, which lands here.
            return "";
        }
    }
}
