/*
 * Keeps the saved search words in the search table. insert first deletes any row holding the same
 * word and then adds a new one, so a word occupies a single row, and queryAll reads the rows
 * ordered by _id descending.
 */
package com.brivetix.jingwei.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brivetix.jingwei.entity.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved search words, newest first; a word searched again moves to the top.
 */
public class SearchHistoryDao {
	private final DatabaseHelper helper;

	public SearchHistoryDao(Context context) {
		helper = DatabaseHelper.get(context);
	}

	public List<SearchHistory> queryAll() {
		List<SearchHistory> histories = new ArrayList<SearchHistory>();
		// Only the word column is requested, so getString(0) is that word.
		Cursor cursor = helper.getReadableDatabase().query(DatabaseHelper.TABLE_SEARCH, new String[]{"word"},
				null, null, null, null, "_id DESC");
		try {
			while (cursor.moveToNext()) {
				histories.add(new SearchHistory(cursor.getString(0)));
			}
		} finally {
			// The cursor is closed in finally, so it is released even if reading a row throws.
			cursor.close();
		}
		return histories;
	}

	public void insert(SearchHistory history) {
		delete(history.getWord());
		ContentValues values = new ContentValues();
		values.put("word", history.getWord());
		helper.getWritableDatabase().insert(DatabaseHelper.TABLE_SEARCH, null, values);
	}

	public void delete(String word) {
		helper.delete(DatabaseHelper.TABLE_SEARCH, "word = ?", new String[]{word});
	}
}
