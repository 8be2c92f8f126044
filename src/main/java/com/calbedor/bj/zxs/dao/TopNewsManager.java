/*
 * Keeps one shared manager for the pinned news list cache, mapping url-keyed calls onto TopNewsDao
 * with the news_Top_* columns. getInstance builds the manager and its dao on the first call, and
 * getByUrl rebuilds a XinWenNewsSaveBean from the stored url, time and json.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;

import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

/**
 * 新闻列表置顶数据缓存管理类，单例。
 */
public class TopNewsManager {
	/**
	 * Assigned once by getInstance; later calls return it and ignore their SQLHelper argument.
	 */
	public static TopNewsManager instance = null;
	private TopNewsDao topNewsDao;

	private TopNewsManager(SQLHelper sqlhelper) throws SQLException {
		if (topNewsDao == null) {
			// The dao is created from the helper's context only.
			topNewsDao = new TopNewsDao(sqlhelper.getContext());
		}
	}

	/**
	 * 返回本类实例
	 */
	public static TopNewsManager getInstance(SQLHelper sqlhelper)
			throws SQLException {
		if (instance == null) {
			instance = new TopNewsManager(sqlhelper);
		}
		return instance;
	}

	/**
	 * 清空所有新闻列表置顶缓存
	 */
	public void clear() {
		topNewsDao.clear();
	}

	/**
	 * 根据url删除新闻列表置顶缓存
	 */
	public boolean deleteByUrl(String url) {
		// 如果根据url查到了缓存列表，删除它
		return topNewsDao.delete4("news_Top_url= ?",
				new String[] { url });
	}

	/**
	 * 根据url查询新闻列表置顶
	 * 
	 * @param url
	 *            查询参数
	 * @return 查询的新闻列表置顶bean，没有则返回null
	 */
	public XinWenNewsSaveBean getByUrl(String url) {
		Map<String, String> map = topNewsDao.queryOne("news_Top_url= ?",
				new String[] { url });
		// A null map means no cached row for this url.
		if (map != null) {
			XinWenNewsSaveBean newsBean = new XinWenNewsSaveBean();
			newsBean.setUrl(map.get("news_Top_url"));
			newsBean.setTime(map.get("news_Top_time"));
			newsBean.setJson(map.get("news_Top_json"));
			return newsBean;
		}
		return null;
	}

	/**
	 * 保存新闻列表置顶
	 * 
	 * @param newsBean
	 *            新闻列表置顶bean
	 */
	public void save(XinWenNewsSaveBean newsBean) {
		topNewsDao.save(newsBean);
	}

	/**
	 * 根据参数更新新闻列表置顶数据库中的对应数据
	 * 
	 * @param json
	 *            要设置的json数据
	 * @param time
	 *            要设置的保存时间
	 * @param url
	 *            要设置的url，也是查询参数
	 */
	public boolean updateContent(String json, String time, String url) {
		// Only json and time change; url is the match key and is not rewritten.
		ContentValues values = new ContentValues();
		values.put("news_Top_json", json);
		values.put("news_Top_time", time);
		return topNewsDao.update(values, "news_Top_url= ?",
				new String[] { url });
	}
}
