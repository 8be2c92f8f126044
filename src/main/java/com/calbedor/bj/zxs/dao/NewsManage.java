/*
 * Caches one JSON payload and time string per URL in the news_list_* columns through a single
 * NewsDao. getManage supplies one shared instance. Its methods look up, save, update or delete by
 * URL, or clear all rows. Each URL operation binds the URL into a "news_list_url= ?" selection.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;
import android.util.Log;

import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

public class NewsManage {
    private NewsDao newsDao;
    public static NewsManage newsManage;

    /**
     * 私有的构造函数
     *
     * @throws SQLException
     */
    private NewsManage(SQLHelper sqlHelper) throws SQLException {

        if (newsDao == null) {
            newsDao = new NewsDao(sqlHelper.getContext());
        }

    }

    /**
     * Constructs the instance on the first call. Every later call returns that first instance and
     * ignores the sqlHelper passed in.
     */
    public static NewsManage getManage(SQLHelper sqlHelper)
            throws SQLException {
        if (newsManage == null) {
            newsManage = new NewsManage(sqlHelper);
        }
        return newsManage;
    }

    public boolean  deleteTableData(String url){
        // Logs the URL at error level under the "db" tag before the delete runs.
        Log.e("db","delete=="+url);

        return newsDao.delete4("news_list_url= ?", new String[] { url });
    }

    /**
     * A null map from the DAO gives null. Otherwise news_list_url, news_list_time and
     * news_list_json are copied into a new bean.
     */
    public XinWenNewsSaveBean getNewsFromDB (String url){
        Map<String, String> da = newsDao.queryOne("news_list_url= ?", new String[] { url });
        if (da!=null) {
            XinWenNewsSaveBean list = new XinWenNewsSaveBean();
            list.setUrl(da.get("news_list_url"));
            list.setTime(da.get("news_list_time"));
            list.setJson(da.get("news_list_json"));
            return list;
        }else {
            return null;
        }
    }

    public  void clearAllData(){
        newsDao.clear();

    }
    /**
     * Only json and time change; url selects the row to update.
     */
    public boolean updateNewsData(String json, String time, String url){
        ContentValues values = new ContentValues();
        values.put("news_list_json", json);
        values.put("news_list_time", time);
        return newsDao.update(values, "news_list_url= ?", new String[] { url });
    }

    public void saveNewsToDB(XinWenNewsSaveBean newsBean){
        newsDao.save(newsBean);
    }




}
