/*
 * Holds one SQLiteOpenHelper per application context over four tables that share one shape: an
 * autoincrement _id, a key column and, in all but the search table, a json column. insert
 * serializes any object with fastjson under a key, query reads the json column back into a given
 * class newest first, and delete removes matching rows. The store classes in this package call
 * these methods with the table constants.
 */
package com.brivetix.jingwei.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The database of the screens' own lists: favourite news, favourite live items, offline articles
 * and search words. Each row keeps its key column and the item as JSON.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Package-private, so only classes in this package name the tables.
	 */
	static final String TABLE_FAVORITE_NEWS = "favorite_news";
	static final String TABLE_FAVORITE_LIVE = "favorite_live";
	static final String TABLE_CACHE = "cache_news";
	static final String TABLE_SEARCH = "search_history";

	private static DatabaseHelper instance;
	private final Context appContext;

	/** One helper per application (a new application, as in a fresh test, gets its own). */
	public static synchronized DatabaseHelper get(Context context) {
		Context app = context.getApplicationContext();
		// A different application context replaces the cached helper rather than reusing one bound
		// to the old context.
		if (instance == null || instance.appContext != app) {
			instance = new DatabaseHelper(app);
		}
		return instance;
	}

	private DatabaseHelper(Context context) {
		// Sets the database name and version 1; onCreate runs only when the database file does not
		// exist yet.
		super(context, "jingwei.db", null, 1);
		appContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_FAVORITE_NEWS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, htmlurl TEXT, json TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_FAVORITE_LIVE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id TEXT, json TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_CACHE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel TEXT, json TEXT)");
		// This table has only a word column, while insert and query always use a json column.
		db.execSQL("CREATE TABLE " + TABLE_SEARCH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	boolean insert(String table, String keyColumn, String key, Object item) {
		ContentValues values = new ContentValues();
		values.put(keyColumn, key);
		// The object is stored as its fastjson string; query parses it back with the class it is
		// given.
		values.put("json", JSON.toJSONString(item));
		// SQLite's insert returns -1 on failure, so false means no row was written.
		return getWritableDatabase().insert(table, null, values) != -1;
	}

	<T> List<T> query(String table, String selection, String[] selectionArgs, Class<T> type) {
		List<T> items = new ArrayList<T>();
		// Only the json column is read, and rows come back by _id descending, so the newest row is
		// first.
		Cursor cursor = getReadableDatabase().query(table, new String[]{"json"}, selection, selectionArgs,
				null, null, "_id DESC");
		try {
			while (cursor.moveToNext()) {
				items.add(JSON.parseObject(cursor.getString(0), type));
			}
		} finally {
			// Closed in finally so that a parse failure still releases the cursor.
			cursor.close();
		}
		return items;
	}

	boolean delete(String table, String whereClause, String[] whereArgs) {
		// True only when at least one row was deleted; a null whereClause deletes the whole table.
		return getWritableDatabase().delete(table, whereClause, whereArgs) > 0;
	}
}
