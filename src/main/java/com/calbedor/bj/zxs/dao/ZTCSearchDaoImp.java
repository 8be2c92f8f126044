/*
 * Keeps the search keyword history in the ztc_search table, one keyword per row in its title
 * column. Each method that touches the database opens its own handle from sqlHelper and closes it
 * in finally, except clear. addSearchKeyword checks for duplicates through queryList before
 * inserting, and queryList returns at most the eight newest rows.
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

public class ZTCSearchDaoImp implements SearchHistoryDao {

	SQLHelper sqlHelper;
	Context context;

	public ZTCSearchDaoImp(Context context) {
		super();
		sqlHelper = new SQLHelper(context);
		this.context = context;
	}

	@Override
	public boolean update(ContentValues values, String whereClause,
			String[] whereArgs) {
		// Always false; no row is written.
		return false;
	}

	@Override
	public boolean delete3(String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean flag = false;
		try {
			db = sqlHelper.getWritableDatabase();
			// True only when a row is removed; an exception leaves false.
			int n = db.delete("ztc_search", whereClause, whereArgs);
			if (n > 0) {
				flag = true;
			}
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	@Override
	public void clear() {
		sqlHelper.getWritableDatabase().delete("ztc_search", null, null);
	}

	@Override
	public List<String> queryList(String whereClause, String[] whereArgs) {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = sqlHelper.getReadableDatabase();
			cursor = db.query(false, "ztc_search", null, whereClause, whereArgs,
					null, null, "_id desc", "8");
			while (cursor.moveToNext()) {
				String keyword = cursor.getString(cursor.getColumnIndex("title"));
				list.add(keyword);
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
		return list;
	}

	@Override
	public boolean addSearchKeyword(String keyword) {
		// 如果数据库中已存在该关键字，直接返回
		List<String> list = queryList(null, null);
		Log.i("db", "list==" + list.size());
		// The duplicate check covers only those eight rows: a keyword stored earlier but pushed
		// out of the newest eight is inserted again. A null keyword throws on the first comparison
		// when any history exists.
		for (int i = 0; i < list.size(); i++) {
			String name = list.get(i);
			if (keyword.equals(name)) {
				return false;
			}
		}
		SQLiteDatabase db = null;
		boolean flag = false;

		try {
			// 这里使用SQLHelper的实例
			db = sqlHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("title", keyword);
			// A -1 from insert or an exception both leave false.
			flag = db.insert("ztc_search", null, values) != -1;
			Log.i("db", "insert==" + keyword);

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

}
