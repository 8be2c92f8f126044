/*
 * Stores, removes and lists live favourites through the shared DatabaseHelper, and every call here
 * works on the favourite-live table.
 */
package com.brivetix.jingwei.db;

import android.content.Context;

import com.brivetix.jingwei.entity.LiveFatBean;
import com.brivetix.jingwei.entity.LiveListBean;

import java.util.List;

/**
 * Favourite live items, keyed by the live id (column d_id), newest first.
 */
public class FavoriteDao {
	private final DatabaseHelper helper;

	public FavoriteDao(Context context) {
		helper = DatabaseHelper.get(context);
	}

	public boolean add(LiveListBean bean) {
		// The live bean is wrapped first, so the stored row has the same LiveFatBean shape that
		// query returns.
		LiveFatBean item = new LiveFatBean();
		item.set_source(bean);
		return helper.insert(DatabaseHelper.TABLE_FAVORITE_LIVE, "d_id", bean.getD_id(), item);
	}

	public boolean delete(String whereClause, String[] whereArgs) {
		return helper.delete(DatabaseHelper.TABLE_FAVORITE_LIVE, whereClause, whereArgs);
	}

	public List<LiveFatBean> query(String selection, String[] selectionArgs) {
		return helper.query(DatabaseHelper.TABLE_FAVORITE_LIVE, selection, selectionArgs, LiveFatBean.class);
	}
}
