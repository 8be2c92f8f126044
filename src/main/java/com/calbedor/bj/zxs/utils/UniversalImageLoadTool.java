/*
 * All the display methods go through one private method that initialises the shared loader and
 * turns on memory and disk caching and RGB_565 decoding. The overloads differ only in the
 * placeholder image and the displayer.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Universal Image Loader calls of the lists and the mine page: show a picture (with a placeholder
 * resource for loading, empty and failed), show it as a circle (RoundedBitmapDisplayer), clear
 * the caches and give the disk cache folder.
 */
public class UniversalImageLoadTool {

    /**
     * One resource is shown while loading, for a null or empty URL, and on failure.
     */
    public static void disPlay(String url, ImageView imageView, Context context, int defaultImage) {
        display(url, imageView, context, new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage));
    }

    public static void disPlay(String url, ImageView imageView, Context context) {
        // No placeholders, so the view keeps whatever it showed until the picture arrives.
        display(url, imageView, context, new DisplayImageOptions.Builder());
    }

    public static void disCirclePlay(String url, ImageView imageView, int defaultImage, Context context) {
        display(url, imageView, context, new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .displayer(new RoundedBitmapDisplayer()));
    }

    /**
     * ImageLoaderHelper.initImageLoader runs before every display, so callers need no separate
     * setup.
     */
    private static void display(String url, ImageView imageView, Context context, DisplayImageOptions.Builder builder) {
        ImageLoader loader = ImageLoader.getInstance();
        ImageLoaderHelper.initImageLoader(context, loader);
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, which halves bitmap memory but
        // drops transparency.
        loader.displayImage(url, imageView, builder.cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build());
    }

    /**
     * Empties both the memory cache and the disk cache of the shared loader.
     */
    public static void clearCache() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    public static File getCacheFile() {
        return ImageLoader.getInstance().getDiskCache().getDirectory();
    }
}
