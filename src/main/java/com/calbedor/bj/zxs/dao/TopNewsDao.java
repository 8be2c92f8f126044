/*
 * Keeps news records, each a URL, a time and a JSON text, in the SQLite table top_news and returns
 * them as column-name-to-string maps. Every operation opens a handle from its own helper and
 * performs a single SQL action. Apart from clear, each operation closes the handle in finally.
 * Caught exceptions become a false result or an empty or partly filled collection rather than
 * propagating. The methods share only the helper and can be called in any order.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顶部新闻存储处理类
 */
public class TopNewsDao implements ImgNewsDataSource {
    /**
     * The only state; it supplies the readable or writable database to each call.
     */
    private SQLHelper sqlHelper = null;
    public TopNewsDao(Context mContext) {
        sqlHelper = new SQLHelper(mContext);
    }

    /**
     * The delete count decides the result: zero removed rows gives false, just as a caught error
     * does. Passing null as whereClause removes the whole table's contents.
     */
    @Override
    public boolean delete4(String whereClause, String[] whereArgs) {
        boolean ok = false;
        SQLiteDatabase db = null;
        try {
            db = sqlHelper.getWritableDatabase();
            long result = db.delete("top_news", whereClause, whereArgs);
            if (result > 0) {
                ok = true;
            }
        } catch (Exception e) {
            // errors are ignored; the result stays false
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return ok;
    }

    /**
     * Returns false when no row matches the whereClause, even though the statement ran without
     * error.
     */
    @Override
    public boolean update(ContentValues values, String whereClause, String[] whereArgs) {
        boolean ok = false;
        SQLiteDatabase db = null;
        try {
            db = sqlHelper.getWritableDatabase();
            long result = db.update("top_news", values, whereClause, whereArgs);
            if (result > 0) {
                ok = true;
            }
        } catch (Exception e) {
            // errors are ignored; the result stays false
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return ok;
    }

    /**
     * Empties top_news. Nothing is caught here, so a failure to open the database or to delete is
     * thrown to the caller.
     */
    @Override
    public void clear() {
        SQLiteDatabase db = sqlHelper.getWritableDatabase();
        db.delete("top_news", null, null);
    }

    /**
     * One map per row, with columns read as strings via getString. NULL columns become "", so
     * news_top_json of a row saved without JSON reads as "". An empty table or no match yields an
     * empty list.
     */
    @Override
    public List<Map<String, String>> queryList(String whereClause, String[] whereArgs) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = sqlHelper.getReadableDatabase();
            cursor = db.query(false, "top_news", null, whereClause, whereArgs, null, null, null, null);
            int columnCount = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < columnCount; i++) {
                    String key = cursor.getColumnName(i);
                    String value = cursor.getString(cursor.getColumnIndex(key));
                    value = value == null ? "" : value;
                    map.put(key, value);
                }
                list.add(map);
            }
        } catch (Exception e) {
            // errors are ignored; the rows read so far are returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    /**
     * Unlike queryList, all rows share one map, so the last matching row's values win: rows with
     * news_top_time "1" and then "2" leave "2". Nothing matched means an empty map.
     */
    @Override
    public Map<String, String> queryOne(String whereClause, String[] whereArgs) {
        Map<String, String> map = new HashMap<String, String>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = sqlHelper.getReadableDatabase();
            cursor = db.query(true, "top_news", null, whereClause, whereArgs, null, null, null, null);
            int columnCount = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                for (int i = 0; i < columnCount; i++) {
                    String key = cursor.getColumnName(i);
                    String value = cursor.getString(cursor.getColumnIndex(key));
                    value = value == null ? "" : value;
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            // errors are ignored; the values read so far are returned
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return map;
    }

    @Override
    public boolean save(XinWenNewsSaveBean bean) {
        SQLiteDatabase db = null;
        boolean ok = false;
        try {
            db = sqlHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("news_top_url", bean.getUrl());
            values.put("news_top_time", bean.getTime());
            values.put("news_top_json", bean.getJson());
            // A return of -1 means the insert failed; otherwise it is the new row id and the
            // method reports true.
            long result = db.insert("top_news", null, values);
            if (result != -1) {
                ok = true;
            }
        } catch (Exception e) {
            // errors are ignored; the result stays false
        } finally {
            if (db != null) db.close();
        }
        return ok;
    }
}
