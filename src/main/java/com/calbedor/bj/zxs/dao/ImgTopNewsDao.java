/*
 * Data access for the "img_top_news" table, which keeps a URL, a time value and a JSON string per
 * row. Every method opens a database through the helper for a single statement and, apart from
 * clear, closes it in a finally block. Exceptions are swallowed, so callers see only false or
 * empty results on failure. Queries return each row as a map from column name to string, with NULL
 * values replaced by "".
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

public class ImgTopNewsDao implements ImgNewsDataSource {
    /**
     * Each call opens its database through this helper rather than keeping one open.
     */
    private SQLHelper helper = null;

    public ImgTopNewsDao(Context context) {
        helper = new SQLHelper(context);
    }

    @Override
    public boolean delete4(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = null;
        boolean isSuccess = false;
        try {
            db = helper.getWritableDatabase();
            int result = db.delete("img_top_news", whereClause, whereArgs);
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
            int result = db.update("img_top_news", values, whereClause, whereArgs);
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
        db.delete("img_top_news", null, null);

    }

    @Override
    public List<Map<String, String>> queryList(String selection, String[] selectionArgs) {

        List<Map<String, String>> queryList = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getReadableDatabase();
            cursor = db.query(false, "img_top_news", null, selection, selectionArgs, null, null, null, null);
            Map<String, String> queryMap;
            String columnName;
            String columnValue;
            int count = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                queryMap = new HashMap<String, String>();
                for (int i = 0; i < count; i++) {
                    columnName = cursor.getColumnName(i);
                    // The column is fetched as a string and NULL is turned into "" before it is
                    // stored.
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
            // DISTINCT is requested here, while queryList leaves it off.
            cursor = db.query(true, "img_top_news", null, selection, selectionArgs, null, null, null, null);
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
            contentValues.put("img_news_Top_url",xinWenTopNewsSaveBean.getUrl());
            contentValues.put("img_news_Top_time",xinWenTopNewsSaveBean.getTime());
            contentValues.put("img_news_Top_json",xinWenTopNewsSaveBean.getJson());
            long count = db.insert("img_top_news", null, contentValues);
            // insert gives -1 when the row could not be added, so any other value is success.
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
