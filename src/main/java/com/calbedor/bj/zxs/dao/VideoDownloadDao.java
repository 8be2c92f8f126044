/*
 * Stores video download entries in the download table and maps them to XinWenListViewBean. Each
 * method that touches the database opens its own handle from sqlHelper and closes it in finally,
 * so no handle is kept between calls. insert first reads the whole table through queryList to
 * reject an id that is already stored, then writes the entry marked as unfinished.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载数据操作类，实现XinWenListDao2接口
 */
public class VideoDownloadDao implements XinWenListDao2 {
	SQLHelper sqlHelper;
	Context context;

	public VideoDownloadDao(Context context) {
		super();
		sqlHelper = new SQLHelper(context);
		this.context = context;
	}

	@Override
	public boolean delete(String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean flag = false;
		try {
			db = sqlHelper.getWritableDatabase();
			// Success means at least one row was removed; no match and a swallowed exception both
			// give false.
			int n = db.delete("download", whereClause, whereArgs);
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
	public boolean update(ContentValues values, String whereClause,
			String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean flag = false;
		try {
			db = sqlHelper.getWritableDatabase();
			// Same rule as delete: true only when at least one row changed.
			int n = db.update("download", values, whereClause, whereArgs);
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
	public List<XinWenListViewBean> queryList(String whereClause,
			String[] whereArgs) {
		List<XinWenListViewBean> list = new ArrayList<XinWenListViewBean>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = sqlHelper.getReadableDatabase();
			// Rows come back in descending _id order; the null column list selects every column,
			// and each one used below is looked up by name.
			cursor = db.query(false, "download", null, whereClause, whereArgs,
					null, null, "_id desc", null);

			while (cursor.moveToNext()) {
				XinWenListViewBean bean = new XinWenListViewBean();
				bean.setId(cursor.getString(cursor.getColumnIndex("d_id")));
				bean.setTitle(cursor.getString(cursor.getColumnIndex("d_title")));
				bean.setClassify(cursor.getString(cursor.getColumnIndex("d_classify")));
				bean.setPicture(cursor.getString(cursor.getColumnIndex("d_pic")));
				bean.setPubtime(cursor.getString(cursor.getColumnIndex("d_news_date")));
				bean.setVideo(cursor.getString(cursor.getColumnIndex("d_url")));
				bean.setVideo_filename(cursor.getString(cursor.getColumnIndex("d_filename")));
				bean.setVideoShowType(cursor.getString(cursor.getColumnIndex("d_video_show_type")));
				bean.setIsDownloadFinish(cursor.getString(cursor.getColumnIndex("d_isFinish")));
				list.add(bean);
			}
			Log.i("test", "queryAll SIZE==========" + list.size());
		} catch (Exception e) {
			// On error the list built so far is returned, so a failure part-way through yields a
			// partial list rather than an exception.
			Log.i("test", "queryAll error==========" + e.toString());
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
	public boolean insert(XinWenListViewBean bean) {
		// The duplicate check scans every stored row. For example, with stored ids 12 and 7,
		// inserting id 7 returns false and writes nothing. If the bean's id is null and any row
		// exists, the first comparison throws before a database is opened.
		List<XinWenListViewBean> list = queryList(null, null);
		for (int i = 0; i < list.size(); i++) {
			XinWenListViewBean bean2 = list.get(i);
			String id = bean2.getId();
			if (bean.getId().equals(id)) {
				// 重复的下载项直接返回
				return false;
			}
		}
		SQLiteDatabase db = null;
		boolean flag = true;
		try {
			// 这里使用SQLHelper的实例
			db = sqlHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("d_id", bean.getId());
			values.put("d_title", bean.getTitle());
			values.put("d_classify", bean.getClassify());
			values.put("d_pic", bean.getPicture());
			values.put("d_news_date", bean.getPubtime());
			values.put("d_url", bean.getVideo());
			values.put("d_filename", bean.getVideo_filename());
			values.put("d_video_show_type", bean.getVideoShowType());
			// A new entry always starts with d_isFinish set to n; d_id is taken from the bean,
			// which is the value the duplicate check above compares.
			values.put("d_isFinish", "n");// 插入未下载完成的数据
			db.insert("download", null, values);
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
	}

}
