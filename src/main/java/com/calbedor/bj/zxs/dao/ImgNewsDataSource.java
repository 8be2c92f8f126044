package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;

import java.util.List;
import java.util.Map;

/**
 * 新闻列表缓存数据操作接口。
 */
public interface ImgNewsDataSource {
	/**
	 * 清空新闻列表缓存
	 */
	void clear();

	/**
	 * 查询新闻列表
	 * 
	 * @param whereClause
	 *            查询条件
	 * @param whereArgs
	 *            查询参数
	 * @return 查询的结果
	 */
	List<Map<String, String>> queryList(String whereClause, String[] whereArgs);

	/**
	 * 查询一条新闻列表缓存
	 * 
	 * @param whereClause
	 *            查询条件
	 * @param whereArgs
	 *            查询参数
	 * @return 查询的结果
	 */
	Map<String, String> queryOne(String whereClause, String[] whereArgs);

	/**
	 * 保存新闻列表
	 * 
	 * @param bean
	 *            新闻列表数据对象
	 * @return 保存的结果
	 */
	boolean save(XinWenNewsSaveBean bean);

	/**
	 * 更新指定的新闻列表
	 * 
	 * @param values
	 *            数据
	 * @param whereClause
	 *            查询条件
	 * @param whereArgs
	 *            查询参数
	 * @return 更新的结果
	 */
	boolean update(ContentValues values, String whereClause,
			String[] whereArgs);

	/**
	 * 删除指定的新闻列表
	 * 
	 * @param whereClause
	 *            查询条件
	 * @param whereArgs
	 *            查询参数
	 * @return 删除的结果
	 */
	boolean delete4(String whereClause, String[] whereArgs);

}
