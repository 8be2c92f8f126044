/*
 * Keeps one shared manager for the pinned image news list cache and maps url-keyed calls onto
 * ImgTopNewsDao using the img_news_Top_* columns. getInstance creates the manager and its dao on
 * the first call, and getByUrl rebuilds a XinWenNewsSaveBean from the stored url, time and json.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;

import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

/**
 * 图片新闻置顶列表缓存数据管理类，单例实现
 */
public class ImgTopNewsManager {
	/**
	 * Assigned once by getInstance; later calls return it and ignore their SQLHelper argument.
	 */
	public static ImgTopNewsManager instance = null;
	private ImgTopNewsDao imgTopNewsDao;

	private ImgTopNewsManager(SQLHelper sqlhelper) throws SQLException {
		if (imgTopNewsDao == null) {
			// The dao is built from the helper's context only.
			imgTopNewsDao = new ImgTopNewsDao(sqlhelper.getContext());
		}
	}

	/**
	 * 返回本类的实例
	 */
	public static ImgTopNewsManager getInstance(SQLHelper sqlhelper)
			throws SQLException {
		if (instance == null) {
			instance = new ImgTopNewsManager(sqlhelper);
		}
		return instance;
	}

	/**
	 * 删除图片置顶新闻列表缓存
	 */
	public void clear() {
		imgTopNewsDao.clear();
	}

	/**
	 * 根据url删除图片置顶新闻列表
	 */
	public boolean deleteByUrl(String url) {
		// 如果根据url查到了缓存列表，删除它
		return imgTopNewsDao.delete4("img_news_Top_url= ?",
				new String[] { url });
	}

	/**
	 * 根据url查询图片置顶新闻列表
	 * 
	 * @param url
	 *            查询参数
	 * @return 查询的图片置顶新闻列表bean，没有则返回null
	 */
	public XinWenNewsSaveBean getByUrl(String url) {
		Map<String, String> map = imgTopNewsDao.queryOne(
				"img_news_Top_url= ?",
				new String[] { url });
		// A null map means nothing is cached for this url.
		if (map != null) {
			XinWenNewsSaveBean newsBean = new XinWenNewsSaveBean();
			newsBean.setUrl(map.get("img_news_Top_url"));
			newsBean.setTime(map.get("img_news_Top_time"));
			newsBean.setJson(map.get("img_news_Top_json"));
			return newsBean;
		}
		return null;
	}

	/**
	 * 保存图片置顶新闻列表
	 * 
	 * @param newsBean
	 *            图片置顶新闻列表bean
	 */
	public void save(XinWenNewsSaveBean newsBean) {
		imgTopNewsDao.save(newsBean);
	}

	/**
	 * 根据参数更新图片置顶新闻列表数据库中的对应数据
	 * 
	 * @param json
	 *            要设置的json数据
	 * @param time
	 *            要设置的保存时间
	 * @param url
	 *            要设置的url，也是查询参数
	 */
	public boolean updateContent(String json, String time, String url) {
		// Only json and time change; url serves as the match key and is not rewritten.
		ContentValues values = new ContentValues();
		values.put("img_news_Top_json", json);
		values.put("img_news_Top_time", time);
		return imgTopNewsDao.update(values,
				"img_news_Top_url= ?",
				new String[] { url });
	}
}
