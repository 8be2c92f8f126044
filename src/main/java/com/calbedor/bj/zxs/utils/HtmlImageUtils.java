/*
 * Scans HTML for img tags and turns each one, in document order, into a DataPics holding that
 * tag's src and order attribute values. parseImages finds the tags and passes each tag's text to
 * the two extractors, which return null when their attribute is missing.
 */
package com.calbedor.bj.zxs.utils;

import android.util.Log;

import com.calbedor.bj.zxs.bean.DataPics;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * html文本解析工具
 * 需要提取出html中的image信息，根据image顺序设置image
 */
public class HtmlImageUtils {

    //对img标签的txt进行解析
    public static List<DataPics> parseImages(String html) {
        List<DataPics> imageSrcList = new ArrayList<DataPics>();
        // The \b requires a word boundary after "img", so a tag such as "<imgx>" is not matched.
        // The match runs up to the first ">".
        String regEx_img = "<img\\b[^>]*>";
        Pattern p_image = Pattern.compile(regEx_img);
        Matcher m_image = p_image.matcher(html);
        while (m_image.find()) {
            DataPics picsResult = new DataPics();
            String img = m_image.group(0);
            Log.i("HtmlUtils", "matcher.find()++" + img);
            String src = extractSrc(img);
            String order = extractOrder(img);
            picsResult.setSrc(src);
            picsResult.setPaging(order);
            imageSrcList.add(picsResult);
        }
        return imageSrcList;
    }
    //获取order信息
    public static String extractOrder(String img) {
        // Only double-quoted values match. The lazy group stops at the first closing quote, and
        // the loop keeps just the first match.
        String regExp = "order=\"(.*?)\"";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(img);
        String res = null;
        while (m.find()) {
            res = m.group(1);
            break;
        }
        return res;
    }
    //获取src信息
    public static String extractSrc(String img) {
        // Plain text matching means "src=" inside a longer attribute name also matches, and
        // whichever comes first in the tag is kept.
        String regExp = "src=\"(.*?)\"";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(img);
        String res = null;
        while (m.find()) {
            res = m.group(1);
            break;
        }
        return res;
    }
}
