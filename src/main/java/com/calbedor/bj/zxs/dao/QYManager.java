/*
 * Keeps one shared manager for the QY grid cache, mapping url-keyed calls onto QYStoreDao with the
 * qy_top_* columns. getInstance creates the manager and its dao on first use; getByUrl turns a
 * stored row back into a QYSaveGridBean with url, time and json.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;

import com.calbedor.bj.zxs.bean.QYSaveGridBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

/**
 * QY相关数据缓存管理类，单例。
 */
public class QYManager {
	/**
	 * Set once by getInstance; any later SQLHelper argument is ignored.
	 */
	public static QYManager instance = null;
	private QYStoreDao qyStoreDao;

	private QYManager(SQLHelper sqlhelper) throws SQLException {
		if (qyStoreDao == null) {
			// The dao is built from the helper's context only.
			qyStoreDao = new QYStoreDao(sqlhelper.getContext());
		}
	}

	/**
	 * 返回本类的实例
	 */
	public static QYManager getInstance(SQLHelper sqlhelper)
			throws SQLException {
		if (instance == null) {
			instance = new QYManager(sqlhelper);
		}
		return instance;
	}

	/**
	 * 清空QY列表缓存
	 */
	public void clear() {
		qyStoreDao.clear();
	}

	/**
	 * 根据url删除QY列表
	 */
	public boolean deleteByUrl(String url) {
		// 如果根据url查到了缓存列表，删除它
		return qyStoreDao
				.delete5("qy_top_url= ?", new String[] { url });
	}

	/**
	 * 根据url查询QY列表
	 * 
	 * @param url
	 *            查询参数
	 * @return 查询的QY列表bean，没有则返回null
	 */
	public QYSaveGridBean getByUrl(String url) {
		Map<String, String> map = qyStoreDao.queryOne("qy_top_url= ?",
				new String[] { url });
		// A null map means nothing is cached for this url.
		if (map != null) {
			QYSaveGridBean gridBean = new QYSaveGridBean();
			gridBean.setQyUrl(map.get("qy_top_url"));
			gridBean.setTime(map.get("qy_top_time"));
			gridBean.setQyJson(map.get("qy_top_json"));
			return gridBean;
		}
		return null;
	}

	/**
	 * 保存QY列表
	 * 
	 * @param gridBean
	 *            QY列表bean
	 */
	public void save(QYSaveGridBean gridBean) {
		qyStoreDao.save(gridBean);
	}

	/**
	 * 根据参数更新QY列表数据库中的对应数据
	 * 
	 * @param json
	 *            要设置的json数据
	 * @param time
	 *            要设置的保存时间
	 * @param url
	 *            要设置的url，也是查询参数
	 */
	public boolean updateContent(String json, String time, String url) {
		// Only json and time are written; url selects the rows and stays as it is.
		ContentValues values = new ContentValues();
		values.put("qy_top_json", json);
		values.put("qy_top_time", time);
		return qyStoreDao.update(values, "qy_top_url= ?",
				new String[] { url });
	}
}
