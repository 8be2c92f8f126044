/*
 * Keeps one shared manager for the news list cache, turning url-keyed calls into NewsDao calls on
 * the news_list_* columns. getInstance builds the manager and its dao on first use, and getByUrl
 * rebuilds a XinWenNewsSaveBean from the url, time and json columns.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;
import android.util.Log;

import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

/**
 * 新闻列表相关数据缓存管理类，单例模式。
 */
public class NewsManager {
	/**
	 * Filled once by getInstance; later calls return it and ignore their SQLHelper argument.
	 */
	public static NewsManager instance = null;
	private NewsDao newsDao;

	private NewsManager(SQLHelper sqlhelper) throws SQLException {
		if (newsDao == null) {
			// The dao is created from the helper's context only.
			newsDao = new NewsDao(sqlhelper.getContext());
		}
	}

	/**
	 * 返回本类的实例
	 */
	public static NewsManager getInstance(SQLHelper sqlhelper)
			throws SQLException {
		if (instance == null) {
			instance = new NewsManager(sqlhelper);
		}
		return instance;
	}

	/**
	 * 清空新闻列表缓存
	 */
	public void clear() {
		newsDao.clear();
	}

	/**
	 * 根据url删除新闻列表
	 */
	public boolean deleteByUrl(String url) {
		// 如果根据url查到了缓存列表，删除它
		Log.e("db", "delete==" + url);
		// The result is whatever NewsDao.delete4 reports for rows whose news_list_url equals the
		// argument.
		return newsDao.delete4("news_list_url= ?",
				new String[] { url });
	}

	/**
	 * 根据url查询新闻列表
	 * 
	 * @param url
	 *            查询参数
	 * @return 查询的新闻列表bean，没有则返回null
	 */
	public XinWenNewsSaveBean getByUrl(String url) {
		Map<String, String> map = newsDao.queryOne("news_list_url= ?",
				new String[] { url });
		// A null map means no cached row for this url.
		if (map != null) {
			XinWenNewsSaveBean newsBean = new XinWenNewsSaveBean();
			newsBean.setUrl(map.get("news_list_url"));
			newsBean.setTime(map.get("news_list_time"));
			newsBean.setJson(map.get("news_list_json"));
			return newsBean;
		}
		return null;
	}

	/**
	 * 保存新闻列表
	 * 
	 * @param newsBean
	 *            新闻列表bean
	 */
	public void save(XinWenNewsSaveBean newsBean) {
		newsDao.save(newsBean);
	}

	/**
	 * 根据参数更新新闻列表数据库中的对应数据
	 * 
	 * @param json
	 *            要设置的json数据
	 * @param time
	 *            要设置的保存时间
	 * @param url
	 *            要设置的url，也是查询参数
	 */
	public boolean updateContent(String json, String time, String url) {
		// Only json and time change; url just selects the rows to update and is not written.
		ContentValues values = new ContentValues();
		values.put("news_list_json", json);
		values.put("news_list_time", time);
		return newsDao.update(values, "news_list_url= ?",
				new String[] { url });
	}
}
