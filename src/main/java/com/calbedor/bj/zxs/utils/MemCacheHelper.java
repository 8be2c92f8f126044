/*
 * Holds one eagerly created instance wrapping a HashMap, an in-memory store from string keys to
 * objects shared by all callers.
 */
package com.calbedor.bj.zxs.utils;

import java.util.HashMap;

public class MemCacheHelper {
    private static final MemCacheHelper single = new MemCacheHelper();
    public HashMap<String, Object> mTempVariable = new HashMap<String, Object>();

    public static MemCacheHelper getInstance() {
        return single;
    }

    public void put(String key, Object value) {
        mTempVariable.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) mTempVariable.get(key);
    }

    public void remove(String key) {
        mTempVariable.remove(key);
    }
}
