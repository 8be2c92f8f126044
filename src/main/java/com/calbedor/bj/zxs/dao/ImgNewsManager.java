/*
 * Keeps one shared manager for the image news list cache and turns url-keyed calls into ImgNewsDao
 * calls on the img_news_list_* columns. getInstance builds the manager and its dao on first use;
 * reads come back as XinWenNewsSaveBean values holding url, time and json.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;

import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

/**
 * 图片新闻相关数据缓存管理类，单例。
 */
public class ImgNewsManager {
	/**
	 * Set once by getInstance and then reused; the SQLHelper passed to any later call is ignored.
	 */
	public static ImgNewsManager instance = null;
	private ImgNewsDao imgNewsDao;

	private ImgNewsManager(SQLHelper sqlhelper) throws SQLException {
		if (imgNewsDao == null) {
			// Only the helper's context is handed on; the dao is built from that context.
			imgNewsDao = new ImgNewsDao(sqlhelper.getContext());
		}
	}

	/**
	 * 返回本类的实例
	 */
	public static ImgNewsManager getInstance(SQLHelper sqlhelper)
			throws SQLException {
		if (instance == null) {
			instance = new ImgNewsManager(sqlhelper);
		}
		return instance;
	}

	/**
	 * 删除图片新闻列表缓存
	 */
	public void clear() {
		imgNewsDao.clear();
	}

	/**
	 * 根据url删除图片新闻列表
	 */
	public boolean deleteByUrl(String url) {
		// 如果根据url查到了缓存列表，删除它
		return imgNewsDao.delete4("img_news_list_url= ?",
				new String[] { url });
	}

	/**
	 * 根据url查询图片新闻列表
	 * 
	 * @param url
	 *            查询参数
	 * @return 查询的图片新闻列表bean，没有则返回null
	 */
	public XinWenNewsSaveBean getByUrl(String url) {
		// A null map means no cached row for this url; otherwise the three columns are copied into
		// a fresh bean.
		Map<String, String> map = imgNewsDao.queryOne(
				"img_news_list_url= ?", new String[] { url });
		if (map != null) {
			XinWenNewsSaveBean newsBean = new XinWenNewsSaveBean();
			newsBean.setUrl(map.get("img_news_list_url"));
			newsBean.setTime(map.get("img_news_list_time"));
			newsBean.setJson(map.get("img_news_list_json"));
			return newsBean;
		}
		return null;
	}

	/**
	 * 保存图片新闻列表
	 * 
	 * @param newsBean
	 *            图片新闻列表bean
	 */
	public void save(XinWenNewsSaveBean newsBean) {
		imgNewsDao.save(newsBean);
	}

	/**
	 * 根据参数更新图片新闻列表数据库中的对应数据
	 * 
	 * @param json
	 *            要设置的json数据
	 * @param time
	 *            要设置的保存时间
	 * @param url
	 *            要设置的url，也是查询参数
	 */
	public boolean updateContent(String json, String time, String url) {
		// Only json and time are written; url only selects the rows and is left unchanged. The
		// result is whatever ImgNewsDao.update reports.
		ContentValues values = new ContentValues();
		values.put("img_news_list_json", json);
		values.put("img_news_list_time", time);
		return imgNewsDao.update(values, "img_news_list_url= ?",
				new String[] { url });
	}
}
