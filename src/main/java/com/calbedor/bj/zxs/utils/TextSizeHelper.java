/*
 * Maps the user's saved text-size level to concrete font sizes for base sizes 10 to 18 and 20,
 * plus a matching line spacing and line height. Every getTextSizeN, getWordLineSpacing and
 * getWordLineHeight call reads the "wordSize" preference afresh through SharedPrefsUtils and
 * switches on one of five labels from SMALLEST to LARGEST, so a changed setting applies on the
 * next call with nothing cached. Sized branches load a dimension resource and pass its pixel value
 * through DensityUtils2.px2sp. The scaleTo methods do the same lookup, but they take the level
 * from the method called, the base size from the argument, and the Context from the field.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppConstant;

/**
 * 根据用户保存的 "wordSize" 设置返回对应的字号
 */
public class TextSizeHelper {

    /**
     * Read only by the scaleTo methods and never assigned in this class, so code in the same
     * package must set it before a scaleTo call with a listed size, or context.getResources()
     * throws NullPointerException. The getTextSize methods ignore it; their parameter of the same
     * name shadows it.
     */
    Context context;

    /**
     * Returns an sp value for the 18 base size: the resource chosen by the saved level is read as
     * pixels and passed through DensityUtils2.px2sp, so the result follows the per-level dimen
     * files.
     */
    public float getTextSize18(Context context) {
        float size;
        // Read on every call with no caching; when nothing is stored, AppConstant.DEFAULTTEXTSIZE
        // is used, so the branch taken then depends on that constant.
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        // Matching is exact and case-sensitive on the five labels; any other string, such as
        // "normal" or "MEDIUM", drops to the default branch.
        switch (wordSize) {
            case "SMALLEST":
                // getDimension returns the value already multiplied for the screen in pixels,
                // which is why it goes through px2sp before being returned as a size.
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_18_smallest));
                break;
            case "SMALLER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_18_smaller));
                break;
            case "NORMAL":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_18));
                break;
            case "LARGER":
                // LARGER selects the _large resource; no _larger variant is read, and scaleToLarge
                // uses this same resource.
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_18_large));
                break;
            case "LARGEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_18_largest));
                break;
            default:
                // The fallback is the bare number with no resource lookup or px2sp call, so it
                // does not follow the dimen files the five labels use.
                size = 18;
        }
        return size;
    }

    /**
     * Same lookup as getTextSize18, applied to the 11 family of resources, with 11 as the
     * fallback.
     */
    public float getTextSize11(Context context) {
        float size;
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        // Each branch names its own dimen entry; adding a sixth level means a new case here and in
        // every sibling method, plus one resource per base size.
        switch (wordSize) {
            case "SMALLEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_11_smallest));
                break;
            case "SMALLER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_11_smaller));
                break;
            case "NORMAL":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_11));
                break;
            case "LARGER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_11_large));
                break;
            case "LARGEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_11_largest));
                break;
            default:
                size = 11;
        }
        return size;
    }

    /**
     * Same lookup for the 15 family, with 15 as the fallback.
     */
    public float getTextSize15(Context context) {
        float size;
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        switch (wordSize) {
            case "SMALLEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_15_smallest));
                break;
            case "SMALLER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_15_smaller));
                break;
            case "NORMAL":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_15));
                break;
            case "LARGER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_15_large));
                break;
            case "LARGEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_15_largest));
                break;
            default:
                size = 15;
        }
        return size;
    }

    /**
     * Same lookup for the 14 family, with 14 as the fallback.
     */
    public float getTextSize14(Context context) {
        float size;
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        switch (wordSize) {
            case "SMALLEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_14_smallest));
                break;
            case "SMALLER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_14_smaller));
                break;
            case "NORMAL":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_14));
                break;
            case "LARGER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_14_large));
                break;
            case "LARGEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_14_largest));
                break;
            default:
                size = 14;
        }
        return size;
    }

    /**
     * Same lookup for the 16 family, with 16 as the fallback.
     */
    public float getTextSize16(Context context) {
        float size;
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        switch (wordSize) {
            case "SMALLEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_16_smallest));
                break;
            case "SMALLER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_16_smaller));
                break;
            case "NORMAL":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_16));
                break;
            case "LARGER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_16_large));
                break;
            case "LARGEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_16_largest));
                break;
            default:
                size = 16;
        }
        return size;
    }

    /**
     * Same lookup for the 20 family of resources.
     */
    public float getTextSize20(Context context) {
        float size;
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        switch (wordSize) {
            case "SMALLEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_20_smallest));
                break;
            case "SMALLER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_20_smaller));
                break;
            case "NORMAL":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_20));
                break;
            case "LARGER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_20_large));
                break;
            case "LARGEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_20_largest));
                break;
            default:
                size = 18;
        }
        return size;
    }

    /**
     * Same lookup for the 17 family, with 17 as the fallback.
     */
    public float getTextSize17(Context context) {
        float size;
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        switch (wordSize) {
            case "SMALLEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_17_smallest));
                break;
            case "SMALLER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_17_smaller));
                break;
            case "NORMAL":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_17));
                break;
            case "LARGER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_17_large));
                break;
            case "LARGEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_17_largest));
                break;
            default:
                size = 17;
        }
        return size;
    }

    /**
     * Same lookup for the 10 family, with 10 as the fallback.
     */
    public float getTextSize10(Context context) {
        float size;
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        switch (wordSize) {
            case "SMALLEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_10_smallest));
                break;
            case "SMALLER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_10_smaller));
                break;
            case "NORMAL":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_10));
                break;
            case "LARGER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_10_large));
                break;
            case "LARGEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_10_largest));
                break;
            default:
                size = 10;
        }
        return size;
    }

    /**
     * Same lookup for the 13 family, with 13 as the fallback.
     */
    public float getTextSize13(Context context) {
        float size;
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        switch (wordSize) {
            case "SMALLEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_13_smallest));
                break;
            case "SMALLER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_13_smaller));
                break;
            case "NORMAL":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_13));
                break;
            case "LARGER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_13_large));
                break;
            case "LARGEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_13_largest));
                break;
            default:
                size = 13;
        }
        return size;
    }

    /**
     * Same lookup for the 12 family, with 12 as the fallback.
     */
    public float getTextSize12(Context context) {
        float size;
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        switch (wordSize) {
            case "SMALLEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_12_smallest));
                break;
            case "SMALLER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_12_smaller));
                break;
            case "NORMAL":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_12));
                break;
            case "LARGER":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_12_large));
                break;
            case "LARGEST":
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_12_largest));
                break;
            default:
                size = 12;
        }
        return size;
    }

    /**
     * Returns a fixed integer per level with no resource lookup and no px2sp conversion; any unit
     * or density scaling is left to the caller.
     */
    public int getWordLineSpacing(Context context) {
        int lineSpacing;
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        switch (wordSize) {
            case "SMALLEST":
                // Values run 15, 16, 17 up to NORMAL and then jump by 3 to 20 for LARGER, so the
                // steps are not even.
                lineSpacing = 15;
                break;
            case "SMALLER":
                lineSpacing = 16;
                break;
            case "NORMAL":
                lineSpacing = 17;
                break;
            case "LARGER":
                lineSpacing = 20;
                break;
            case "LARGEST":
                lineSpacing = 21;
                break;
            default:
                // Unknown labels get 17, the NORMAL value, so an unexpected stored string spaces
                // lines as the normal level does.
                lineSpacing = 17;
        }
        return lineSpacing;
    }

    /**
     * Line heights rise by exactly 2 per level, 23, 25, 27, 29, 31, and like the spacing values
     * they are plain ints that are never density-converted.
     */
    public int getWordLineHeight(Context context) {
        int lineHeight;
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(context, "wordSize",
                AppConstant.DEFAULTTEXTSIZE);

        switch (wordSize) {
            case "SMALLEST":
                lineHeight = 23;
                break;
            case "SMALLER":
                lineHeight = 25;
                break;
            case "NORMAL":
                lineHeight = 27;
                break;
            case "LARGER":
                lineHeight = 29;
                break;
            case "LARGEST":
                lineHeight = 31;
                break;
            default:
                // Fallback 27 equals the NORMAL value, matching how getWordLineSpacing treats
                // unknown labels.
                lineHeight = 27;
        }
        return lineHeight;
    }

    // 以下方法使用成员 context; 未列出的字号原样返回
    public float scaleToSmallest(float size) {
        // The cast truncates toward zero, so 20.9f selects case 20; NaN casts to 0, matches
        // nothing and is returned as NaN.
        switch ((int) size) {
            case 10:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_10_smallest));
                break;
            case 11:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_11_smallest));
                break;
            case 12:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_12_smallest));
                break;
            case 13:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_13_smallest));
                break;
            case 14:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_14_smallest));
                break;
            case 15:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_15_smallest));
                break;
            case 16:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_16_smallest));
                break;
            case 17:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_17_smallest));
                break;
            case 18:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_18_smallest));
                break;
            // No case 19 exists, so 19 passes through unchanged in this method and in every other
            // scaleTo method.
            case 20:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_20_smallest));
                break;
        }
        return size;
    }

    /**
     * Same as scaleToSmallest but reads the _smaller resources, the ones the SMALLER label selects
     * in the getTextSize methods.
     */
    public float scaleToSmaller(float size) {
        switch ((int) size) {
            case 10:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_10_smaller));
                break;
            case 11:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_11_smaller));
                break;
            case 12:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_12_smaller));
                break;
            case 13:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_13_smaller));
                break;
            case 14:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_14_smaller));
                break;
            case 15:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_15_smaller));
                break;
            case 16:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_16_smaller));
                break;
            case 17:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_17_smaller));
                break;
            case 18:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_18_smaller));
                break;
            case 20:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_20_smaller));
                break;
        }
        return size;
    }

    /**
     * Reads the unsuffixed resources that the NORMAL label uses, so scaleToNormal(16f) gives the
     * same value as getTextSize16 at level NORMAL when the field and the parameter hold the same
     * Context.
     */
    public float scaleToNormal(float size) {
        switch ((int) size) {
            case 10:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_10));
                break;
            case 11:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_11));
                break;
            case 12:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_12));
                break;
            case 13:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_13));
                break;
            case 14:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_14));
                break;
            case 15:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_15));
                break;
            case 16:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_16));
                break;
            case 17:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_17));
                break;
            case 18:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_18));
                break;
            case 20:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_20));
                break;
        }
        return size;
    }

    /**
     * Reads the _large resources that the LARGER label selects; the method and label names differ,
     * but the resources are the same.
     */
    public float scaleToLarge(float size) {
        switch ((int) size) {
            case 10:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_10_large));
                break;
            case 11:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_11_large));
                break;
            case 12:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_12_large));
                break;
            case 13:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_13_large));
                break;
            case 14:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_14_large));
                break;
            case 15:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_15_large));
                break;
            case 16:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_16_large));
                break;
            case 17:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_17_large));
                break;
            case 18:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_18_large));
                break;
            case 20:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_20_large));
                break;
        }
        return size;
    }

    /**
     * Reads the _largest resources that the LARGEST label selects. A result passed back into any
     * scaleTo method is cast to int again and looked up as a new base size, so scaling twice need
     * not give the same value.
     */
    public float scaleToLargest(float size) {
        switch ((int) size) {
            case 10:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_10_largest));
                break;
            case 11:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_11_largest));
                break;
            case 12:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_12_largest));
                break;
            case 13:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_13_largest));
                break;
            case 14:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_14_largest));
                break;
            case 15:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_15_largest));
                break;
            case 16:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_16_largest));
                break;
            case 17:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_17_largest));
                break;
            case 18:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_18_largest));
                break;
            case 20:
                size = DensityUtils2.px2sp(context, context.getResources().getDimension(R.dimen.sp_20_largest));
                break;
        }
        return size;
    }
}
