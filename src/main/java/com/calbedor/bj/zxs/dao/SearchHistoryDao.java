package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import java.util.List;

/**
 * 搜索历史记录缓存数据操作接口
 */
public interface SearchHistoryDao {
	/**
	 * 增加搜索历史记录
	 */
	boolean addSearchKeyword(String keyword);

	/**
	 * 清空搜索历史记录
	 */
	void clear();

	/**
	 * 查询搜索历史列表
	 */
	List<String> queryList(String whereClause, String[] whereArgs);

	/**
	 * 修改历史搜索
	 */
	boolean update(ContentValues values, String whereClause,
			String[] whereArgs);

	/**
	 * 删除搜索历史
	 */
	boolean delete3(String whereClause, String[] whereArgs);
}
