/*
 * Data access for the "channel" table. Each method asks the helper for a database, runs one
 * statement and, apart from clear, closes it in a finally block. Exceptions are caught and
 * dropped, so a failure shows up only as false, an empty list or an empty map. Query results
 * become maps from column name to string value, with SQL NULL stored as an empty string.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.bj.zxs.bean.XinWenChannelItem;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelDao implements ChannelDataSource {
    /**
     * Every method opens its own database from this helper; none is held between calls.
     */
    private SQLHelper helper = null;

    public ChannelDao(Context context) {
        helper = new SQLHelper(context);
    }

    @Override
    public boolean delete(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = null;
        boolean isSuccess = false;
        try {
            db = helper.getWritableDatabase();
            int result = db.delete("channel", whereClause, whereArgs);
            isSuccess = (result > 0);
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return isSuccess;
    }

    @Override
    public boolean update(ContentValues values, String whereClause, String[] whereArgs) {
        boolean isSuccess = false;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            int result = db.update("channel", values, whereClause, whereArgs);
            if (result > 0) {
                isSuccess = true;
            }
        } catch (Exception e) {

        } finally {
            if (db != null) {
                db.close();
            }
        }
        return isSuccess;
    }

    @Override
    public void clear() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("channel", null, null);
    }

    @Override
    public List<Map<String, String>> queryList(String selection, String[] selectionArgs) {

        List<Map<String, String>> queryList = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getReadableDatabase();
            cursor = db.query(false, "channel", null, selection, selectionArgs, null, null, null, null);
            Map<String, String> queryMap;
            String columnName;
            String columnValue;
            int count = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                queryMap = new HashMap<String, String>();
                for (int i = 0; i < count; i++) {
                    columnName = cursor.getColumnName(i);
                    // The index is looked up again by name, and getString turns each column into
                    // text. Null becomes "" so callers never see null values.
                    columnValue = cursor.getString(cursor.getColumnIndex(columnName));
                    if (columnValue == null) {
                        columnValue = "";
                    }
                    queryMap.put(columnName, columnValue);
                }
                queryList.add(queryMap);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return queryList;
    }

    @Override
    public Map<String, String> queryOne(String selection, String[] selectionArgs) {

        Map<String, String> resultMap = new HashMap<String, String>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getReadableDatabase();
            // The first argument asks for DISTINCT rows, unlike queryList.
            cursor = db.query(true, "channel", null, selection, selectionArgs, null, null, null, null);
            String columnName;
            String columnValue;
            int count = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                for (int i = 0; i < count; i++) {
                    columnName = cursor.getColumnName(i);
                    columnValue = cursor.getString(cursor.getColumnIndex(columnName));
                    if (columnValue == null) {
                        columnValue = "";
                    }
                    resultMap.put(columnName, columnValue);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return resultMap;

    }

    @Override
    public boolean save(XinWenChannelItem channel) {
        boolean isSuccess = false;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", channel.getName());
            contentValues.put("id", channel.getId());
            contentValues.put("orderId", channel.getOrderId());
            contentValues.put("selected", channel.getSelected());
            contentValues.put("channel_type", channel.getType());
            contentValues.put("channel_cid", channel.getCid());
            contentValues.put("channel_url",channel.getUrl());
            long count = db.insert("channel", null, contentValues);
            // insert returns -1 on failure, so any other value means a row was written.
            if (count != -1) {
                isSuccess = true;
            }

        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return isSuccess;

    }
}
