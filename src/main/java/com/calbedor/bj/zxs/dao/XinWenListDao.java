package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.XinWenListViewBean;

import java.util.List;

/**
 * 新闻列表数据操作接口
 */
public interface XinWenListDao {
	/**
	 * 清空数据
	 */
	void clear();

	/**
	 * 查询收藏的文章
	 */
	List<XinWenListViewBean> queryFavorites(String whereClause,
			String[] whereArgs, String limit);

	/**
	 * 查询浏览历史
	 */
	List<XinWenListViewBean> queryHistory(String whereClause,
			String[] whereArgs, String limit);

	/**
	 * 保存新闻列表中的一项数据
	 */
	boolean save(XinWenListViewBean bean);

	/**
	 * 插入数据（十个字段）
	 */
	boolean insertFull(String id, String title, String classify,
			String picture, String pubtime, String video,
			String videoFileName, String videoShowType, String isDownload,
			String isCache);

	/**
	 * 插入数据（九个字段）
	 */
	boolean insertBasic(String id, String title, String classify,
			String picture, String pubtime, String video,
			String videoFileName, String videoShowType, String isFinish);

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
