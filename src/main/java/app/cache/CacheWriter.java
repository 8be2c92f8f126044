/*
 * Stores a tag-to-urls pair through the shared CacheClient and handles the outcome asynchronously,
 * logging on success and printing any error.
 */
package app.cache;

import android.util.Log;

import io.reactivex.functions.Consumer;

import library.cache.CacheClient;
import library.cache.transformer.CacheTransformer;

public class CacheWriter {


    /**
     * 写入缓存tag 和  urls
     */
    public void saveCache(String cacheTag, String cacheUrls) {
        // saveCache returns before the write finishes; the result arrives only in the subscriber
        // callbacks, so the caller never learns whether it failed.
        CacheClient.getInstance().put(cacheTag, cacheUrls, 864000000L)
                .compose(CacheTransformer.create())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        // A false result produces no log and no error, so a failed write goes
                        // unnoticed.
                        if (isSuccess) {
                            Log.d("Cache", "cache successful!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }
}
