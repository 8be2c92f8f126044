/*
 * Declares storage for plain string entries. Callers add one string, update or delete rows by a
 * where clause with arguments, list matches as strings, or clear the table.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import java.util.List;

public interface NewsSearchDao {

    public boolean addCache(String feed);

    public boolean updateCache(ContentValues values, String where,
                               String[] whereArgs);

    public boolean deleteCache(String where, String[] whereArgs);

    /**
     * @return 搜索历史的list
     */
    public List<String> listCache(String where, String[] whereArgs);

    public void clearFeedTable();

}
