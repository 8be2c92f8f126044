/*
 * Declares storage for Zhuanlan items: add one, update or delete rows picked by a where clause and
 * its arguments, list matching items, and clear the table, with mutations reporting a boolean.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.Zhuanlan;

import java.util.List;

/**
 * 功能描述：专辑收藏<br>
 */
public interface AlbumStoreDaoInterface {

    public boolean addCache(Zhuanlan album);

    public boolean updateCache(ContentValues values, String where,
                               String[] whereArgs);

    public boolean deleteCache(String where, String[] whereArgs);

    public List<Zhuanlan> listCache(String where, String[] whereArgs);


    public void clearFeedTable();
}
