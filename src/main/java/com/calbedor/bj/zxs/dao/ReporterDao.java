package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.ReporterBean;

import java.util.List;

/**
 * 记者数据操作接口
 */
public interface ReporterDao {
	/**
	 * 清空记者数据
	 */
	void clear();

	/**
	 * 查询记者列表
	 */
	List<ReporterBean> queryList(String whereClause, String[] whereArgs);

	/**
	 * 保存记者
	 */
	boolean save(ReporterBean bean);

	/**
	 * 修改记者
	 */
	boolean update(ContentValues values, String whereClause,
			String[] whereArgs);

	/**
	 * 删除记者
	 */
	boolean delete(String whereClause, String[] whereArgs);
}
