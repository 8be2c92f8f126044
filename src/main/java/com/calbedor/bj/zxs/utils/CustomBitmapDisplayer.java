/*
 * Sets the loaded bitmap on the target view directly, with no fade or reshaping; the source it was
 * loaded from is ignored.
 */
package com.calbedor.bj.zxs.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Displayer of ImageLoaderUtils.displayImage: shows the loaded bitmap as it is.
 */
public class CustomBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
    }
}
