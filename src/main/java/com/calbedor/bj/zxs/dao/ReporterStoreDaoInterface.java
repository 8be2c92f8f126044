/*
 * Declares storage for ReporterBean items: add one, update or delete by a where clause with
 * arguments, list matches as beans, and clear the table.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.ReporterBean;

import java.util.List;

public interface ReporterStoreDaoInterface {

    public boolean addCache(ReporterBean feed);

    public boolean updateCache(ContentValues values, String where,
                               String[] whereArgs);

    public boolean deleteCache(String where, String[] whereArgs);

    public List<ReporterBean> listCache(String where, String[] whereArgs);

    public void clearFeedTable();

}
