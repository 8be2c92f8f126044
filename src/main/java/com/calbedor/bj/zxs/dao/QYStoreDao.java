/*
 * Stores records of a URL, a time and a JSON text in the SQLite table qy_top, and reads them back
 * as maps from column name to string. Each method gets a handle from the helper and runs one
 * delete, update, query or insert. Every method except clear closes that handle in a finally
 * block. Exceptions inside the try blocks are caught, so callers get false, an empty list or an
 * empty map instead of an exception. The helper is the only shared state, and no call order is
 * required.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.bj.zxs.bean.QYSaveGridBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QYStoreDao implements QYDataSource {
    /**
     * Created in the constructor; every method opens its database handle through it.
     */
    private SQLHelper sqlHelper = null;
    public QYStoreDao(Context mContext) {
        sqlHelper = new SQLHelper(mContext);
    }

    /**
     * True only when at least one row was removed; zero matches and a caught error both give
     * false. A null whereClause deletes every row of qy_top.
     */
    @Override
    public boolean delete5(String whereClause, String[] whereArgs) {
        boolean ok = false;
        SQLiteDatabase db = null;
        try {
            db = sqlHelper.getWritableDatabase();
            long result = db.delete("qy_top", whereClause, whereArgs);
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
     * update returns the count of changed rows, so a whereClause that matches nothing yields false
     * without any error.
     */
    @Override
    public boolean update(ContentValues values, String whereClause, String[] whereArgs) {
        boolean ok = false;
        SQLiteDatabase db = null;
        try {
            db = sqlHelper.getWritableDatabase();
            long result = db.update("qy_top", values, whereClause, whereArgs);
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
     * Deletes all rows; with no try block here, an exception from opening the database or deleting
     * reaches the caller.
     */
    @Override
    public void clear() {
        SQLiteDatabase db = sqlHelper.getWritableDatabase();
        db.delete("qy_top", null, null);
    }

    /**
     * Each matching row becomes its own map. A SQL NULL is stored as "", so a row without JSON
     * gives qy_top_json mapped to "". No match returns an empty list.
     */
    @Override
    public List<Map<String, String>> queryList(String whereClause, String[] whereArgs) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = sqlHelper.getReadableDatabase();
            cursor = db.query(false, "qy_top", null, whereClause, whereArgs, null, null, null, null);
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
     * Every matching row is written into the same map, so later rows overwrite earlier keys: rows
     * with qy_top_time "1" then "2" leave "2". No match returns an empty map.
     */
    @Override
    public Map<String, String> queryOne(String whereClause, String[] whereArgs) {
        Map<String, String> map = new HashMap<String, String>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = sqlHelper.getReadableDatabase();
            cursor = db.query(true, "qy_top", null, whereClause, whereArgs, null, null, null, null);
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
    public boolean save(QYSaveGridBean bean) {
        SQLiteDatabase db = null;
        boolean ok = false;
        try {
            db = sqlHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("qy_top_url", bean.getQyUrl());
            values.put("qy_top_time", bean.getTime());
            values.put("qy_top_json", bean.getQyJson());
            // insert returns -1 when the row could not be added; any other value is the new row
            // id.
            long result = db.insert("qy_top", null, values);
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
