/*
 * Declares cache storage for YXSaveBean rows. Rows can be added, updated, deleted or cleared, and
 * are read back as column-to-value maps, either listed or one at a time through viewCache.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.YXSaveBean;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：缓存<br>
 */
public interface YXDaoInterface {

    /**
     * 增加一条缓存数据
     */
    public boolean addCache(YXSaveBean newsBean);

    public boolean updateCache(ContentValues values, String where,
                               String[] whereArgs);

    public boolean deleteCache(String where, String[] whereArgs);

    public List<Map<String, String>> listCache(String where, String[] whereArgs);

    /**
     * 查看一条缓存数据
     */
    public Map<String, String> viewCache(String where, String[] whereArgs);

    public void clearFeedTable();

}
