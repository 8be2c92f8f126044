/*
 * Stores, removes and lists favourite news through the shared DatabaseHelper. All four methods
 * work on the favourite-news table and pass ChannelListEntity rows in and out.
 */
package com.brivetix.jingwei.db;

import android.content.Context;

import com.brivetix.jingwei.entity.ChannelListEntity;

import java.util.List;

/**
 * Favourite news, keyed by the article address (column htmlurl), newest first.
 */
public class FavoriteDao2 {
	private final DatabaseHelper helper;

	public FavoriteDao2(Context context) {
		helper = DatabaseHelper.get(context);
	}

	public boolean insert(ChannelListEntity entity) {
		// The entity's toUrl supplies the value for the htmlurl key column.
		return helper.insert(DatabaseHelper.TABLE_FAVORITE_NEWS, "htmlurl", entity.getToUrl(), entity);
	}

	public boolean delete(String whereClause, String[] whereArgs) {
		return helper.delete(DatabaseHelper.TABLE_FAVORITE_NEWS, whereClause, whereArgs);
	}

	public List<ChannelListEntity> query(String selection, String[] selectionArgs) {
		return helper.query(DatabaseHelper.TABLE_FAVORITE_NEWS, selection, selectionArgs, ChannelListEntity.class);
	}

	/**
	 * Gives the same result as query, because it only delegates to it.
	 */
	public List<ChannelListEntity> queryList(String selection, String[] selectionArgs) {
		return query(selection, selectionArgs);
	}
}
