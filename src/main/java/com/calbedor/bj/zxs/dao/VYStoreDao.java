/*
 * Saves records of a URL, a time and a JSON text to the SQLite table table_v, and loads them as
 * maps of column name to string value. Each call takes a database handle from the helper and
 * executes one statement. Except for clear, each call closes the handle in finally. Errors in the
 * try blocks are swallowed, leaving false, an empty list or an empty map as the result. The helper
 * is all the methods share, and they need no particular order.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.bj.zxs.bean.VYSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VYStoreDao implements VYSaveDao {
    /**
     * Set by the constructor from the given Context and used by every method to reach the
     * database.
     */
    private SQLHelper sqlHelper = null;
    public VYStoreDao(Context mContext) {
        sqlHelper = new SQLHelper(mContext);
    }

    /**
     * Succeeds only if the delete removed one or more rows; no match and a caught exception both
     * return false. With a null whereClause, all rows of table_v are removed.
     */
    @Override
    public boolean delete(String whereClause, String[] whereArgs) {
        boolean ok = false;
        SQLiteDatabase db = null;
        try {
            db = sqlHelper.getWritableDatabase();
            long result = db.delete("table_v", whereClause, whereArgs);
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
     * A match count of zero returns false, the same as a failure, since only changed rows count.
     */
    @Override
    public boolean update(ContentValues values, String whereClause, String[] whereArgs) {
        boolean ok = false;
        SQLiteDatabase db = null;
        try {
            db = sqlHelper.getWritableDatabase();
            long result = db.update("table_v", values, whereClause, whereArgs);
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
     * Wipes table_v; exceptions from getting the database or deleting are not caught and reach the
     * caller.
     */
    @Override
    public void clear() {
        SQLiteDatabase db = sqlHelper.getWritableDatabase();
        db.delete("table_v", null, null);
    }

    /**
     * Builds a new map per row, keyed by column name. getString is used for every column and NULL
     * is replaced with "", so a missing v_json shows as "". No match leaves the list empty.
     */
    @Override
    public List<Map<String, String>> queryList(String whereClause, String[] whereArgs) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = sqlHelper.getReadableDatabase();
            cursor = db.query(false, "table_v", null, whereClause, whereArgs, null, null, null, null);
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
     * All rows go into one shared map, so each later row overwrites the previous one: matches with
     * v_time "1" then "2" end with "2". No match returns an empty map.
     */
    @Override
    public Map<String, String> queryOne(String whereClause, String[] whereArgs) {
        Map<String, String> map = new HashMap<String, String>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = sqlHelper.getReadableDatabase();
            cursor = db.query(true, "table_v", null, whereClause, whereArgs, null, null, null, null);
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
    public boolean insert(VYSaveBean vybean) {
        SQLiteDatabase db = null;
        boolean ok = false;
        try {
            db = sqlHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("v_url", vybean.getVyUrl());
            values.put("v_time", vybean.getTime());
            values.put("v_json", vybean.getVyJson());
            // insert gives -1 when the row is not added and the new row id otherwise. Only -1 or a
            // caught exception leaves ok false.
            long result = db.insert("table_v", null, values);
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
