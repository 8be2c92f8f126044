/*
 * Stores video search keywords in the "v_search" table through SQLHelper. addSearchKeyword asks
 * queryList for the latest titles and inserts the keyword only when it is not among them.
 * queryList yields no more than eight titles, newest first. delete3 removes rows matching a
 * condition, and clear empties the table.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.ArrayList;
import java.util.List;

public class VSearchDaoImp implements SearchHistoryDao {
	SQLHelper dbHelper;
	Context context;

	public VSearchDaoImp(Context context) {
		dbHelper = new SQLHelper(context);
		this.context = context;
	}

	@Override
	public boolean delete3(String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean b = false;
		try {
			db = dbHelper.getWritableDatabase();
			int i = db.delete("v_search", whereClause, whereArgs);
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
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("v_search", null,null);
		
	}

	@Override
	public List<String> queryList(String selection, String[] selectionArgs) {
		List<String> cacheList = new ArrayList<String>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.query(false, "v_search", null,
					selection, selectionArgs, null, null, "_id desc", "8");
			while (cursor.moveToNext()) {
				String title = cursor.getString(cursor.getColumnIndex("title"));
				cacheList.add(title);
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
	public boolean addSearchKeyword(String keyword) {
		SQLiteDatabase db = null;
		boolean b = false;
		List<String> cacheList = queryList(
				null, null);
		Log.i("db", "list==" + cacheList.size());
		// Only those eight titles are compared, so an older keyword outside them gets a second
		// row.
		for (int i = 0; i < cacheList.size(); i++) {
			if (keyword.equals(cacheList.get(i))) {
				return false;
			}
		}
		
		try {
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("title", keyword);
			b = db.insert("v_search", null, values) != -1;
			Log.i("db", "insert=="+keyword);
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return b;
	}

}
