/*
 * Caches a type, JSON payload and time string per URL in the yingxiang_* columns through a single
 * YXDao. getManage supplies one shared instance. Callers look up, insert, update or delete by URL,
 * or clear everything. Each URL operation binds the URL into a "yingxiang_list_url= ?" selection.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;

import com.calbedor.bj.zxs.bean.YXSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

/**
 * 功能描述：视听缓存<br>
 */
public class YXManage {
    private YXDao yxDao;
    public static YXManage yxManage;

    /**
     * 私有的构造函数
     *
     * @throws android.database.SQLException
     */
    private YXManage(SQLHelper sqlHelper) throws SQLException {

        if (yxDao == null) {
            yxDao = new YXDao(sqlHelper.getContext());
        }

    }

    /**
     * Creates the instance on the first call only. Later calls return it and their sqlHelper is
     * unused.
     */
    public static YXManage getManage(SQLHelper sqlHelper)
            throws SQLException {
        if (yxManage == null) {
            yxManage = new YXManage(sqlHelper);
        }
        return yxManage;
    }

    public boolean  deleteTableData(String url){
        return yxDao.delete("yingxiang_list_url= ?", new String[] { url });
    }

    /**
     * A null or empty map gives null. Otherwise yingxiang_type, url, time and json are copied into
     * a new bean, so type comes back along with the payload.
     */
    public YXSaveBean getNewsFromDB (String url){
        Map<String, String> da = yxDao.queryOne("yingxiang_list_url= ?", new String[] { url });
        if (da!=null && !da.isEmpty()) {
            YXSaveBean list = new YXSaveBean();
            list.setType(da.get("yingxiang_type"));
            list.setUrl(da.get("yingxiang_list_url"));
            list.setTime(da.get("yingxiang_list_time"));
            list.setJson(da.get("yingxiang_list_json"));
            return list;
        }else {
            return null;
        }
    }

    public  void clearAllData(){
        yxDao.clear();

    }
    /**
     * Writes only json and time. yingxiang_type and the url stay as they are.
     */
    public boolean updateNewsData(String json, String time, String url){
        ContentValues values = new ContentValues();
        values.put("yingxiang_list_json", json);
        values.put("yingxiang_list_time", time);
        return yxDao.update(values, "yingxiang_list_url= ?", new String[] { url });
    }

    public void saveNewsToDB(YXSaveBean newsBean){
        yxDao.insert(newsBean);
    }




}
