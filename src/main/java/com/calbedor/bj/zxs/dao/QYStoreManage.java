/*
 * Caches one JSON payload and time string per URL in the qy_top_* columns through a single
 * QYStoreDao. getManage supplies one shared instance. Callers then look up, save, update or delete
 * by URL, or clear everything. Each URL operation binds the URL into a "qy_top_url= ?" selection.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;

import com.calbedor.bj.zxs.bean.QYSaveGridBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

/**
 * 功能描述：企业号轮播图缓存<br>
 */
public class QYStoreManage {
    private QYStoreDao qyDao;
    public static QYStoreManage qyManage;

    /**
     * 私有的构造函数
     *
     * @throws android.database.SQLException
     */
    private QYStoreManage(SQLHelper sqlHelper) throws SQLException {

        if (qyDao == null) {
            qyDao = new QYStoreDao(sqlHelper.getContext());
        }

    }

    /**
     * Creates the instance once. Later calls return it regardless of the sqlHelper they pass.
     */
    public static QYStoreManage getManage(SQLHelper sqlHelper)
            throws SQLException {
        if (qyManage == null) {
            qyManage = new QYStoreManage(sqlHelper);
        }
        return qyManage;
    }

    public boolean  deleteTableData(String url){
        return qyDao.delete5("qy_top_url= ?", new String[] { url });
    }

    /**
     * A null map yields null. Otherwise qy_top_url, qy_top_time and qy_top_json are copied into
     * the bean's url, time and JSON fields.
     */
    public QYSaveGridBean getQYFromDB (String url){
        Map<String, String> da = qyDao.queryOne("qy_top_url= ?", new String[] { url });
        if (da!=null) {
            QYSaveGridBean list = new QYSaveGridBean();
            list.setQyUrl(da.get("qy_top_url"));
            list.setTime(da.get("qy_top_time"));
            list.setQyJson(da.get("qy_top_json"));
            return list;
        }else {
            return null;
        }
    }

    public  void clearAllData(){
        qyDao.clear();

    }
    /**
     * Writes only the json and time columns for the row whose qy_top_url equals url. It returns
     * the DAO's result.
     */
    public boolean updateQYData(String json, String time, String url){
        ContentValues values = new ContentValues();
        values.put("qy_top_json", json);
        values.put("qy_top_time", time);
        return qyDao.update(values, "qy_top_url= ?", new String[] { url });
    }

    public void saveQYToDB(QYSaveGridBean newsBean){
        qyDao.save(newsBean);
    }


}
