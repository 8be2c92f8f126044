package com.calbedor.bj.zxs.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 图片加载框架的辅助类
 */
public class ImageLoaderHelper {
    private static final long CACHE_EXPIRY = 1296000L;

    public static void initImageLoader(Context context, ImageLoader instance) {

        // Initialises only while the cache isn't ready, so repeated calls keep the existing
        // configuration.
        if (!ImageLoaderUtils.isCacheReady()) {
            instance.init(
                    new ImageLoaderConfiguration.Builder(context)
                            .memoryCacheExtraOptions(480, 800)
                            .R(5)
                            .v()
                            .J(new c.e.a.a.b.e.f(2 * 1024 * 1024))
                            .L(2 * 1024 * 1024)
                            .z(new c.e.a.a.a.d.c_2())
                            .w(new c.e.a.a.a.c.b_2(
                                    c.e.a.b.f.a(context),
                                    CACHE_EXPIRY))
                            .tasksProcessingOrder(QueueProcessingType.LIFO)
                            .build());
        }
    }
}
