/*
 * Keeps a per-device reading history of news items in the SQLite table "history", reached through
 * SQLHelper, and turns its rows back into XinWenListViewBean lists. The three insert paths (save,
 * insertFull, insertBasic) first delete any existing row with the same news_id and then insert a
 * fresh one stamped with the current day. queryHistory returns every matching row. queryFavorites
 * pages through rows twenty at a time and adds date header items, remembering in seenDates which
 * dates it has already headed for the life of this object. Each database-touching method opens its
 * own handle and closes it before returning.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsHistroyDao implements XinWenListDao {
	SQLHelper dbHelper;
	Context context;
	/**
	 * Read dates that queryFavorites has already given a header. Nothing here clears it, so a date
	 * headed on one page is not headed again on later pages or on repeated calls to the same
	 * instance.
	 */
	Map<String, String> seenDates = new HashMap<String, String>();

	public NewsHistroyDao(Context context) {
		dbHelper = new SQLHelper(context);
		this.context = context;
	}

	@Override
	public boolean delete(String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean b = false;
		try {
			db = dbHelper.getWritableDatabase();
			int i = db.delete("history", whereClause,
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
		SQLiteDatabase db = null;
		boolean b = false;
		try {
			db = dbHelper.getWritableDatabase();
			int i = db.update("history", values, whereClause,
					whereArgs);
			if (i > 0) {
				b = true;
			} else {
				b = false;
			}
			if (i > 0) {
				com.orhanobut.logger.Logger.d("updateCache------------------------------------- ");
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
	public boolean save(XinWenListViewBean bean) {
		SQLiteDatabase db = null;
		// Reads the whole history unfiltered and deletes every row whose news_id equals the bean's
		// id, so the insert below leaves a single row for it.
		List<XinWenListViewBean> histroyList = queryHistory(null, null, null);
		for (int i = 0; i < histroyList.size(); i++) {
			String rID = histroyList.get(i).getId();
			if (bean.getId().equals(rID)) {
				delete("news_id = ?", new String[] { rID });
			}
		}
		try {
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("news_id", bean.getId());
			values.put("news_title", bean.getTitle());
			// The read date is kept at day granularity as yyyy-MM-dd text, which is also the key
			// queryFavorites groups and heads rows by.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			values.put("news_read_date", sdf.format(new Date(System
					.currentTimeMillis())));
			values.put("news_classify", bean.getClassify());
			values.put("news_pic", bean.getPicture());
			values.put("news_date", bean.getPubtime());
			values.put("news_type", bean.getShowType());
			values.put("news_pic_count", bean.getPicCount());
			values.put("news_zb_state", bean.getStatus());
			// SQLiteDatabase.insert returns -1 on failure, so true means the row was written.
			return db.insert("history", null, values) != -1;
		} catch (Exception e) {
			return false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	@Override
	public List<XinWenListViewBean> queryFavorites(String selection,
                                                   String[] selectionArgs, String min) {
		List<XinWenListViewBean> favorList = new ArrayList<XinWenListViewBean>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			// The limit string "min,20" is SQLite's offset,count form. With min "40" and rows
			// sorted newest _id first, rows 41 to 60 come back.
			cursor = db.query(false, "history",
					null, selection, selectionArgs, null, null,
					"_id desc", min + ",20");
			while (cursor.moveToNext()) {
				String date = cursor.getString(cursor
						.getColumnIndex("news_read_date"));
				// the first entry of each read date is preceded by a date header item
				if (!seenDates.containsKey(date)) {
					seenDates.put(date, "");
					// Header items are told apart from news rows only by the id "groupdate", and
					// they carry the date in the pubtime field.
					XinWenListViewBean temp = new XinWenListViewBean();
					temp.setId("groupdate");
					temp.setPubtime(date);
					favorList.add(temp);
				}
				XinWenListViewBean favor = new XinWenListViewBean();
				favor.setId(cursor.getString(cursor.getColumnIndex("news_id")));
				favor.setTitle(cursor.getString(cursor
						.getColumnIndex("news_title")));
				favor.setClassify(cursor.getString(cursor
						.getColumnIndex("news_classify")));
				favor.setPicture(cursor.getString(cursor.getColumnIndex("news_pic")));
				favor.setPubtime(cursor.getString(cursor.getColumnIndex("news_date")));
				favor.setShowType(cursor.getString(cursor.getColumnIndex("news_type")));
				favor.setPicCount(cursor.getString(cursor
						.getColumnIndex("news_pic_count")));
				favor.setStatus(cursor.getString(cursor
						.getColumnIndex("news_zb_state")));
				favor.setReadDate(cursor.getString(cursor
						.getColumnIndex("news_read_date")));
				favor.setVideoLength(cursor.getString(cursor
						.getColumnIndex("video_length")));
				favor.setVideoShowType(cursor.getString(cursor
						.getColumnIndex("video_show_type")));
				favorList.add(favor);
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
		return favorList;
	}

	@Override
	public List<XinWenListViewBean> queryHistory(String selection,
                                                 String[] selectionArgs, String min) {
		List<XinWenListViewBean> favorList = new ArrayList<XinWenListViewBean>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			// There is no limit, so every matching row is read; save relies on this to find all
			// duplicates.
			cursor = db.query(false, "history",
					null, selection, selectionArgs, null, null,
					"_id desc", null);
			while (cursor.moveToNext()) {
				XinWenListViewBean favor = new XinWenListViewBean();
				favor.setId(cursor.getString(cursor.getColumnIndex("news_id")));
				favor.setTitle(cursor.getString(cursor
						.getColumnIndex("news_title")));
				favor.setClassify(cursor.getString(cursor
						.getColumnIndex("news_classify")));
				favor.setPicture(cursor.getString(cursor.getColumnIndex("news_pic")));
				favor.setPubtime(cursor.getString(cursor.getColumnIndex("news_date")));
				favor.setShowType(cursor.getString(cursor.getColumnIndex("news_type")));
				favor.setPicCount(cursor.getString(cursor
						.getColumnIndex("news_pic_count")));
				// news_zb_state is exposed here through setZtStyle, whereas queryFavorites places
				// the same column in setStatus.
				favor.setZtStyle(cursor.getString(cursor
						.getColumnIndex("news_zb_state")));
				favor.setReadDate(cursor.getString(cursor
						.getColumnIndex("news_read_date")));
				// An empty or null video_length is replaced with "horizontal", so callers always
				// get a value for that field.
				if (TextUtils.isEmpty(cursor.getString(cursor
						.getColumnIndex("video_length")))) {
					favor.setVideoLength("horizontal");
				} else {
					favor.setVideoLength(cursor.getString(cursor
							.getColumnIndex("video_length")));
				}
				
				favor.setVideoShowType(cursor.getString(cursor
						.getColumnIndex("video_show_type")));
				favorList.add(favor);
			}
		} catch (Exception e) {
			// Failures are only logged, and any rows collected before the error are still
			// returned.
			Log.i("test", "queryAll error==========" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return favorList;
	}

	@Override
	public boolean insertFull(String XID, String xTitle, String xclassify,
                              String xpic, String xdate, String xntype, String xpicCount,
                              String xcStyle, String xlengthStyle, String xVStyle) {
		// A null or empty id returns false without touching the database.
		if (!TextUtils.isEmpty(XID)) {
			// Looks up only rows with this news_id and deletes them, so the insert below replaces
			// an earlier visit rather than adding a second row.
			List<XinWenListViewBean> cacheList = queryHistory(
					"news_id = ?", new String[] { XID }, null);
			for (int i = 0; i < cacheList.size(); i++) {
				if (XID.equals(cacheList.get(i).getId())) {
					delete("news_id = ?", new String[] { XID });
				}
			}

			SQLiteDatabase db = null;
			try {
				db = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("news_id", XID);
				values.put("news_title", xTitle);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				values.put("news_read_date", sdf.format(new Date(System
						.currentTimeMillis())));
				values.put("news_classify", xclassify);
				values.put("news_pic", xpic);
				values.put("news_date", xdate);
				values.put("news_type", xntype);
				values.put("news_pic_count", xpicCount);
				values.put("news_zb_state", xcStyle);
				values.put("video_length", xlengthStyle);
				values.put("video_show_type", xVStyle);
				// Writes all ten arguments, including video_length and video_show_type, which save
				// does not write.
				return db.insert("history", null, values) != -1;
			} catch (Exception e) {
				Log.i("test", "addCache error==========" + e.toString());
				return false;
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
		return false;
	}

	@Override
	public boolean insertBasic(String XID, String xTitle, String xclassify,
			String xpic, String xdate, String xshowType, String xpicCount,
			String xcStyle, String xlengthStyle) {
		// Follows the same flow as insertFull: a null or empty id gives false, and any existing
		// row for the id is deleted first.
		if (!TextUtils.isEmpty(XID)) {
			List<XinWenListViewBean> cacheList = queryHistory(
					"news_id = ?", new String[] { XID }, null);
			for (int i = 0; i < cacheList.size(); i++) {
				if (XID.equals(cacheList.get(i).getId())) {
					delete("news_id = ?", new String[] { XID });
				}
			}

			SQLiteDatabase db = null;
			try {
				db = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("news_id", XID);
				values.put("news_title", xTitle);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				values.put("news_read_date", sdf.format(new Date(System
						.currentTimeMillis())));
				values.put("news_classify", xclassify);
				values.put("news_pic", xpic);
				values.put("news_date", xdate);
				values.put("news_type", xshowType);
				values.put("news_pic_count", xpicCount);
				values.put("news_zb_state", xcStyle);
				values.put("video_length", xlengthStyle);
				// Writes every column insertFull writes except video_show_type.
				return db.insert("history", null, values) != -1;
			} catch (Exception e) {
				return false;
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
		return false;
	}

	@Override
	public void clear() {
		
	}

}
