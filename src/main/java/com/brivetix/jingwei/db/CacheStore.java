/*
 * Wraps DatabaseHelper's cache table, saving each article as a CacheTotal JSON row keyed by its
 * channel code.
 */
package com.brivetix.jingwei.db;

import android.content.Context;

import com.brivetix.jingwei.entity.CacheTotal;
import com.brivetix.jingwei.entity.ChannelListEntity;

import java.util.Collections;
import java.util.List;

/**
 * Articles downloaded for offline reading, with their page and channel, in download order.
 */
public class CacheStore {
	private final DatabaseHelper helper;

	public CacheStore(Context context) {
		helper = DatabaseHelper.get(context);
	}

	public boolean saveNews(ChannelListEntity entity, String htmlCode, String channelCode) {
		CacheTotal total = new CacheTotal();
		total.setChannelListEntity(entity);
		total.setHtmlCode(htmlCode);
		total.setRealChannel(channelCode);
		// True when SQLite accepted the row.
		return helper.insert(DatabaseHelper.TABLE_CACHE, "channel", channelCode, total);
	}

	public List<CacheTotal> queryAll() {
		List<CacheTotal> items = helper.query(DatabaseHelper.TABLE_CACHE, null, null, CacheTotal.class);
		// query returns rows newest first (_id DESC), so reversing gives insertion order with the
		// oldest first; for example, ids 3,2,1 become 1,2,3.
		Collections.reverse(items);
		return items;
	}

	public void clearAll() {
		// A null where clause deletes every row of the cache table.
		helper.delete(DatabaseHelper.TABLE_CACHE, null, null);
	}
}
