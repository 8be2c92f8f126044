/*
 * Universal Image Loader display strategy that wraps each loaded bitmap in a CircleBitmapDrawable
 * with a fixed corner radius and sets it on the target view.
 */
package com.calbedor.bj.zxs.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 将图片包装为CircleBitmapDrawable后显示到ImageView上
 */

public class RoundedBitmapDisplayer implements BitmapDisplayer {

    /**
     * Passed unchanged to every drawable; the no-argument constructor uses 0.
     */
    protected final int cornerRadius;

    public RoundedBitmapDisplayer() {
        this(0);
    }

    public RoundedBitmapDisplayer(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware,
                        LoadedFrom loadedFrom) {
        // Only ImageView targets are accepted; any other ImageAware throws
        // IllegalArgumentException instead of displaying.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        // loadedFrom is ignored, so images from memory, disk and network all render the same way.
        imageAware.setImageDrawable(new CircleBitmapDrawable(bitmap, cornerRadius));
    }
}
