/*
 * Reads and writes cached image list data in the yingxiang table and returns rows as maps keyed by
 * column name. Each method except clear opens a database from sqlHelper and closes it in finally;
 * errors there are swallowed and show up only as a false result or an empty or partial map or
 * list.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.bj.zxs.bean.YXSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 影像缓存操作类，实现YXSaveDao接口
 */
public class YXDao implements YXSaveDao {
	private SQLHelper sqlHelper = null;

	public YXDao(Context context) {
		sqlHelper = new SQLHelper(context);
	}

	/**
	 * 删除影像缓存
	 */
	@Override
	public boolean delete(String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean flag = false;
		try {
			db = sqlHelper.getWritableDatabase();
			// True only when at least one row is removed; a swallowed exception leaves false.
			int n = db.delete("yingxiang", whereClause, whereArgs);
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

	/**
	 * 更新影像缓存
	 */
	@Override
	public boolean update(ContentValues values, String whereClause,
			String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean flag = false;
		try {
			db = sqlHelper.getWritableDatabase();
			// Same rule as delete: false when nothing matched or an error occurred.
			int n = db.update("yingxiang", values, whereClause, whereArgs);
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

	/**
	 * 清空缓存
	 */
	@Override
	public void clear() {
		// A null where clause matches every row, so the whole table is emptied; this call is
		// outside any try block, so its exceptions reach the caller.
		sqlHelper.getWritableDatabase().delete("yingxiang", null, null);
	}

	/**
	 * 查询缓存列表
	 */
	@Override
	public List<Map<String, String>> queryList(String whereClause,
			String[] whereArgs) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = sqlHelper.getReadableDatabase();
			cursor = db.query(false, "yingxiang", null, whereClause,
					whereArgs, null, null, null, null);
			int columns = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < columns; i++) {
					String key = cursor.getColumnName(i);
					// Every column is read as a string and SQL NULL becomes an empty string, so
					// each map holds every column name, for example an empty yingxiang_list_json
					// entry for a row whose json is NULL.
					String posi = cursor.getString(cursor.getColumnIndex(key));
					if (posi == null) {
						posi = "";
					}
					map.put(key, posi);
				}
				list.add(map);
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

	/**
	 * 查询单个
	 */
	@Override
	public Map<String, String> queryOne(String whereClause, String[] whereArgs) {
		Map<String, String> map = new HashMap<String, String>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = sqlHelper.getReadableDatabase();
			// Every matching row is written into the same map, so with several matches the later
			// rows overwrite earlier values. No match gives an empty map, never null.
			cursor = db.query(true, "yingxiang", null, whereClause,
					whereArgs, null, null, null, null);
			int columns = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				for (int i = 0; i < columns; i++) {
					String key = cursor.getColumnName(i);
					String posi = cursor.getString(cursor.getColumnIndex(key));
					if (posi == null) {
						posi = "";
					}
					map.put(key, posi);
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
		return map;
	}

	/**
	 * 插入缓存数据
	 */
	@Override
	public boolean insert(YXSaveBean bean) {
		SQLiteDatabase db = null;
		boolean flag = true;
		try {
			// 这里使用SQLHelper的实例
			db = sqlHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("yingxiang_type", bean.getType());
			values.put("yingxiang_list_url", bean.getUrl());
			values.put("yingxiang_list_time", bean.getTime());
			values.put("yingxiang_list_json", bean.getJson());
			// insert returns -1 on failure, which makes flag false; the catch below also sets
			// false when an exception is thrown.
			flag = db.insert("yingxiang", null, values) != -1;
		} catch (Exception e) {
			flag = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

}
