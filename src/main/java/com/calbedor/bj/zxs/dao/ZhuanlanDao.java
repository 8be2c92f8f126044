package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.Zhuanlan;

import java.util.List;

/**
 * 专栏数据操作接口
 */
public interface ZhuanlanDao {
	/**
	 * 清空
	 */
	void clear();

	/**
	 * 查询
	 */
	List<Zhuanlan> queryList(String whereClause, String[] whereArgs);

	/**
	 * 保存
	 */
	boolean save(Zhuanlan bean);

	/**
	 * 更新
	 */
	boolean update(ContentValues values, String whereClause,
			String[] whereArgs);

	/**
	 * 删除
	 */
	boolean delete(String whereClause, String[] whereArgs);
}
