/*
 * Maps Chinese category names to short two-letter codes, and decides whether a category is shown
 * by checking its code against the shared AppApplication.tagSet.
 */
package com.calbedor.bj.zxs.utils;

import com.calbedor.bj.zxs.app.AppApplication;

import java.util.Set;

public class CategoryCodes {
    /**
     * A name with no matching case falls through the switch and returns an empty string; a null
     * name throws NullPointerException, because a String switch hashes its argument.
     */
    public static String toCategoryCode(String categoryName){
        String code = "";
        switch (categoryName){
            case "原创":
                code = "yc";
                break;
            case "视频":
                code = "sp";
                break;
            case "图片":
                code = "tp";
                break;
            case "产经":
                code = "cj";
                break;
            case "房产":
                code = "fc";
                break;
            case "宏观":
                code = "hg";
                break;
            case "金融":
                code = "jr";
                break;
            case "汽车":
                code = "qc";
                break;
            case "科技":
                code = "kj";
                break;
            case "基金":
                code = "jj";
                break;
            case "银行":
                code = "yh";
                break;
            case "股市":
                code = "zq";
                break;
            case "游戏":
                code = "yx";
                break;
            case "理财":
                code = "lc";
                break;
        }
        return code;
    }

    public static boolean isCategoryVisible(String categoryName, String tags) {
        boolean canShow = true;
        // Filtering happens only when tags is exactly "y"; any other value shows the category, and
        // a null tags throws.
        if (tags.equals("y")){
            String categoryEng = toCategoryCode(categoryName);
            Set<String> tagSet = AppApplication.tagSet;
            // A null tag set shows everything. Otherwise 游戏 maps to yx and is hidden unless the
            // set contains yx; an unknown name maps to "" and is hidden unless the set holds that
            // code.
            if (tagSet != null && ! tagSet.contains(categoryEng)){
                canShow = false;
            }
        }
        return canShow;
    }
}
