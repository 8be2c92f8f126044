/*
 * Initialises the given Universal Image Loader instance with a fixed configuration. It uses five
 * loader threads and a 2 MB LRU memory cache that keeps one size per image. Disk files get MD5
 * names in the app cache directory and expire by age, and tasks run last-in-first-out. Calls made
 * after the instance is already initialised change nothing.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 图片加载框架的辅助类
 */
public class ImageLoaderHelper {
    /**
     * Maximum age of disk cache entries, in seconds: 1296000 / 86400 = 15 days.
     */
    private static final long CACHE_EXPIRY = 1296000L;

    public static void initImageLoader(Context context, ImageLoader instance) {

        // The isInited guard makes repeated calls keep the first configuration.
        if (!instance.isInited()) {
            // LIFO order loads the most recently requested images first, for example the rows that
            // have just scrolled into view.
            instance.init(
                    new ImageLoaderConfiguration.Builder(context)
                            .memoryCacheExtraOptions(480, 800)
                            .threadPoolSize(5)
                            .denyCacheImageMultipleSizesInMemory()
                            .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
                            .memoryCacheSize(2 * 1024 * 1024)
                            .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                            .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache(
                                    com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context),
                                    CACHE_EXPIRY))
                            .tasksProcessingOrder(QueueProcessingType.LIFO)
                            .build());
        }
    }
}
