/*
 * Builds the display options for image requests. Images are cached in memory and on disk, EXIF
 * orientation is respected, each one is stretched to fill its target exactly, and it is decoded as
 * RGB_565 and faded in over 100 ms.
 */
package com.calbedor.bj.zxs.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 图片加载参数
 */

public class ImageOptions {
    /**
     * @return DisplayImageOptions object
     */
    public static DisplayImageOptions createDisplayOptions() {
        // RGB_565 uses half the memory per pixel of ARGB_8888 but has no alpha.
        // resetViewBeforeLoading clears the view first, so a reused view does not show its old
        // image while loading.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100))
                .build();
    }

}
