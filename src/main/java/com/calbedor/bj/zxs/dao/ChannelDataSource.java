package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.XinWenChannelItem;

import java.util.List;
import java.util.Map;

/**
 * 新闻频道数据操作接口
 */
public interface ChannelDataSource {
	/**
	 * 清除频道数据
	 */
	void clear();

	/**
	 * 查询频道数据列表
	 */
	List<Map<String, String>> queryList(String whereClause, String[] whereArgs);

	/**
	 * 查询一条频道数据
	 */
	Map<String, String> queryOne(String whereClause, String[] whereArgs);

	/**
	 * 保存频道数据
	 */
	boolean save(XinWenChannelItem bean);

	/**
	 * 更新频道数据
	 */
	boolean update(ContentValues values, String whereClause,
			String[] whereArgs);

	/**
	 * 删除频道数据
	 */
	boolean delete(String whereClause, String[] whereArgs);
}
