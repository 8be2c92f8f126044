package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.QYSaveGridBean;

import java.util.List;
import java.util.Map;

/**
 * QY数据操作接口
 */
public interface QYDataSource {
	/**
	 * 清空QY缓存
	 */
	void clear();

	/**
	 * 查询QY列表
	 */
	List<Map<String, String>> queryList(String whereClause, String[] whereArgs);

	/**
	 * 查询一条QY数据
	 */
	Map<String, String> queryOne(String whereClause, String[] whereArgs);

	/**
	 * 保存QY列表
	 */
	boolean save(QYSaveGridBean bean);

	/**
	 * 更新QY列表
	 */
	boolean update(ContentValues values, String whereClause,
			String[] whereArgs);

	/**
	 * 删除QY数据
	 */
	boolean delete5(String whereClause, String[] whereArgs);
}
