/*
 * Keeps a list of saved reporters in the "reporter_store" table via SQLHelper and maps its rows to
 * ReporterBean objects. save reads the whole table first and refuses an id already present, so
 * this path stores each reporter id once. queryList returns rows newest _id first with no limit.
 * The second interface's methods (addCache, listCache and the rest) forward to save, queryList,
 * delete, update and clear, so both interfaces behave the same. Each database call opens and
 * closes its own handle.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.bj.zxs.bean.ReporterBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.ArrayList;
import java.util.List;

public class ReporterStoreDao implements ReporterDao, ReporterStoreDaoInterface {
    SQLHelper dbHelper;
    Context context;

    public ReporterStoreDao(Context context) {
        dbHelper = new SQLHelper(context);
        this.context = context;
    }

    @Override
    public boolean delete(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = null;
        boolean b = false;
        try {
            db = dbHelper.getWritableDatabase();
            int i = db.delete("reporter_store", whereClause,
                    whereArgs);
            if (i > 0) {
                b = true;
            }
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    @Override
    public boolean update(ContentValues values, String whereClause,
                          String[] whereArgs) {
        return false;
    }

    @Override
    public void clear() {

    }

    @Override
    public List<ReporterBean> queryList(String selection,
                                        String[] selectionArgs) {
        List<ReporterBean> cacheList = new ArrayList<ReporterBean>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            // No selection returns every row; a failure part-way leaves the rows read so far in
            // the returned list.
            cursor = db.query(false, "reporter_store", null, selection, selectionArgs, null, null,
                    "_id desc", null);
            while (cursor.moveToNext()) {
                ReporterBean bean = new ReporterBean();
                // Columns map as pic to image, title to name, id to reporter id, type to type and
                // content to summary; save writes them with the same mapping.
                bean.setReporterImg(cursor.getString(cursor
                        .getColumnIndex("pic")));
                bean.setReporterName(cursor.getString(cursor
                        .getColumnIndex("title")));
                bean.setReporterId(cursor.getString(cursor
                        .getColumnIndex("id")));
                bean.setReporterType(cursor.getString(cursor
                        .getColumnIndex("type")));
                bean.setSummary(cursor.getString(cursor
                        .getColumnIndex("content")));
                cacheList.add(bean);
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
        return cacheList;
    }

    @Override
    public boolean save(ReporterBean bean) {
        SQLiteDatabase db = null;
        // The history DAO replaces an existing row, but here a matching reporter id makes save
        // return false and leaves the stored row unchanged.
        List<ReporterBean> rList = queryList(null, null);
        for (int i = 0; i < rList.size(); i++) {
            String rID = rList.get(i).getReporterId();
            if (bean.getReporterId().equals(rID)) {
                return false;
            }
        }
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("title", bean.getReporterName());
            values.put("pic", bean.getReporterImg());
            values.put("id", bean.getReporterId());
            values.put("content", bean.getSummary());
            values.put("type", bean.getReporterType());
            // Returns true when the insert succeeded; an exception falls through to the false
            // below.
            return db.insert("reporter_store", null, values) != -1;
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return false;
    }

    // The cache-style names callers also use (ReporterBean store) delegate to the methods above.
    @Override
    public boolean addCache(ReporterBean bean) {
        return save(bean);
    }

    @Override
    public boolean updateCache(ContentValues values, String where, String[] whereArgs) {
        return update(values, where, whereArgs);
    }

    @Override
    public boolean deleteCache(String where, String[] whereArgs) {
        return delete(where, whereArgs);
    }

    @Override
    public List<ReporterBean> listCache(String where, String[] whereArgs) {
        return queryList(where, whereArgs);
    }

    @Override
    public void clearFeedTable() {
        clear();
    }
}
