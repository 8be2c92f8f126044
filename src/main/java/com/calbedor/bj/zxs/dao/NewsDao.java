/*
 * Data access for the "news" table, which holds a URL, a time value and a JSON string in each row.
 * Each method gets a database from the helper, runs a single statement and, apart from clear,
 * closes it in a finally block. Caught exceptions are ignored, leaving false or an empty result as
 * the only sign of failure. Rows are returned as maps from column name to string, with NULL stored
 * as "".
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

public class NewsDao implements ImgNewsDataSource {
    /**
     * A database is requested from this helper in each method and closed there, except in clear.
     */
    private SQLHelper helper = null;

    public NewsDao(Context context) {
        helper = new SQLHelper(context);
    }

    @Override
    public boolean delete4(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = null;
        boolean isSuccess = false;
        try {
            db = helper.getWritableDatabase();
            int result = db.delete("news", whereClause, whereArgs);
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
            int result = db.update("news", values, whereClause, whereArgs);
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
    public void clear(){
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("news", null, null);

    }

    @Override
    public List<Map<String, String>> queryList(String selection, String[] selectionArgs) {

        List<Map<String, String>> queryList = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getReadableDatabase();
            cursor = db.query(false, "news", null, selection, selectionArgs, null, null, null, null);
            Map<String, String> queryMap;
            String columnName;
            String columnValue;
            int count = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                queryMap = new HashMap<String, String>();
                for (int i = 0; i < count; i++) {
                    columnName = cursor.getColumnName(i);
                    // Values are read as text, and NULL is replaced by "" so maps hold no null
                    // values.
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
            // DISTINCT is on for this query, unlike in queryList.
            cursor = db.query(true, "news", null, selection, selectionArgs, null, null, null, null);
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
    public boolean save(XinWenNewsSaveBean xinWenTopNewsSaveBean) {
        boolean isSuccess = false;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("news_list_url",xinWenTopNewsSaveBean.getUrl());
            contentValues.put("news_list_time",xinWenTopNewsSaveBean.getTime());
            contentValues.put("news_list_json",xinWenTopNewsSaveBean.getJson());
            long count = db.insert("news", null, contentValues);
            // A result of -1 means the insert failed; any row id means it succeeded.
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
