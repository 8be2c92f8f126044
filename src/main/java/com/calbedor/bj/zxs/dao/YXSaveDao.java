/*
 * Declares insert, query, update, delete and clear operations for YXSaveBean records. Queries
 * return rows as maps from string keys to string values, and update takes ContentValues.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.YXSaveBean;

import java.util.List;
import java.util.Map;

public interface YXSaveDao {
    boolean insert(YXSaveBean bean);

    List<Map<String, String>> queryList(String s, String[] sa);

    Map<String, String> queryOne(String s, String[] sa);

    boolean update(ContentValues cv, String s, String[] sa);

    boolean delete(String s, String[] sa);

    void clear();
}
