/*
 * Caches one JSON payload and time string per URL in the img_news_Top_* columns through a single
 * ImgTopNewsDao. getManage hands out one shared instance, whose methods look up, save, update or
 * delete entries by URL, or clear them all. Each URL operation binds the URL into an
 * "img_news_Top_url= ?" selection, so the column names here must match that table.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;

import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

public class ImgTopNewsManage {
    private ImgTopNewsDao newsDao;
    public static ImgTopNewsManage newsManage;

    /**
     * 私有的构造函数
     *
     * @throws android.database.SQLException
     */
    private ImgTopNewsManage(SQLHelper sqlHelper) throws SQLException {

        if (newsDao == null) {
            newsDao = new ImgTopNewsDao(sqlHelper.getContext());
        }

    }

    /**
     * Creates the instance only when none exists. After that, every call returns the first
     * instance and its sqlHelper argument has no effect.
     */
    public static ImgTopNewsManage getManage(SQLHelper sqlHelper)
            throws SQLException {
        if (newsManage == null) {
            newsManage = new ImgTopNewsManage(sqlHelper);
        }
        return newsManage;
    }

    public boolean  deleteTableData(String url){
        return newsDao.delete4("img_news_Top_url= ?", new String[] { url });
    }

    /**
     * Returns null when the DAO finds no map. Otherwise the three img_news_Top_* values are copied
     * into a new bean as url, time and json.
     */
    public XinWenNewsSaveBean getNewsFromDB (String url){
        Map<String, String> da = newsDao.queryOne("img_news_Top_url= ?", new String[] { url });
        if (da!=null) {
            XinWenNewsSaveBean list = new XinWenNewsSaveBean();
            list.setUrl(da.get("img_news_Top_url"));
            list.setTime(da.get("img_news_Top_time"));
            list.setJson(da.get("img_news_Top_json"));
            return list;
        }else {
            return null;
        }
    }

    public  void clearAllData(){
        newsDao.clear();

    }
    /**
     * Only json and time are rewritten; the url argument selects the row. The result is passed
     * straight back from the DAO's update.
     */
    public boolean updateNewsData(String json, String time, String url){
        ContentValues values = new ContentValues();
        values.put("img_news_Top_json", json);
        values.put("img_news_Top_time", time);
        return newsDao.update(values, "img_news_Top_url= ?", new String[] { url });
    }

    public void saveNewsToDB(XinWenNewsSaveBean newsBean){
        newsDao.save(newsBean);
    }

}
