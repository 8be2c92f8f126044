/*
 * Caches one JSON payload and time string per URL in the news_Top_* columns through a single
 * TopNewsDao. getManage hands out one shared instance. Its methods look up, save, update or delete
 * entries by URL, or clear them all. Each URL operation binds the URL into a "news_Top_url= ?"
 * selection.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;

import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

/**
 * 功能描述：新闻轮播图缓存<br>
 */
public class TopNewsManage {
    private TopNewsDao newsDao;
    public static TopNewsManage newsManage;

    /**
     * 私有的构造函数
     *
     * @throws android.database.SQLException
     */
    private TopNewsManage(SQLHelper sqlHelper) throws SQLException {

        if (newsDao == null) {
            newsDao = new TopNewsDao(sqlHelper.getContext());
        }

    }

    /**
     * Creates the instance only on the first call. Later calls return it and ignore their
     * sqlHelper.
     */
    public static TopNewsManage getManage(SQLHelper sqlHelper)
            throws SQLException {
        if (newsManage == null) {
            newsManage = new TopNewsManage(sqlHelper);
        }
        return newsManage;
    }

    public boolean  deleteTableData(String url){
        return newsDao.delete4("news_Top_url= ?", new String[] { url });
    }

    /**
     * Returns null when the DAO gives no map. Otherwise the news_Top_* url, time and json values
     * are copied into a new bean.
     */
    public XinWenNewsSaveBean getNewsFromDB (String url){
        Map<String, String> da = newsDao.queryOne("news_Top_url= ?", new String[] { url });
        if (da!=null) {
            XinWenNewsSaveBean list = new XinWenNewsSaveBean();
            list.setUrl(da.get("news_Top_url"));
            list.setTime(da.get("news_Top_time"));
            list.setJson(da.get("news_Top_json"));
            return list;
        }else {
            return null;
        }
    }

    public  void clearAllData(){
        newsDao.clear();

    }
    /**
     * Changes only json and time; the row is matched by its news_Top_url.
     */
    public boolean updateNewsData(String json, String time, String url){
        ContentValues values = new ContentValues();
        values.put("news_Top_json", json);
        values.put("news_Top_time", time);
        return newsDao.update(values, "news_Top_url= ?", new String[] { url });
    }

    public void saveNewsToDB(XinWenNewsSaveBean newsBean){
        newsDao.save(newsBean);
    }


}
