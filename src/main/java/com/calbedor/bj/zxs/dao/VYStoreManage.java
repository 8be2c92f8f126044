/*
 * Caches one JSON payload and time string per URL in the v_* columns through a single VYStoreDao.
 * getManage supplies one shared instance, whose methods look up, insert, update or delete by URL,
 * or clear everything. Each URL operation binds the URL into a "v_url= ?" selection.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;

import com.calbedor.bj.zxs.bean.VYSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

/**
 * 功能描述：缓存<br>
 */
public class VYStoreManage {
    private VYStoreDao vyDao;
    public static VYStoreManage vyManage;

    /**
     * 私有的构造函数
     *
     * @throws android.database.SQLException
     */
    private VYStoreManage(SQLHelper sqlHelper) throws SQLException {

        if (vyDao == null) {
            vyDao = new VYStoreDao(sqlHelper.getContext());
        }

    }

    /**
     * Builds the instance on the first call. Later calls return it and ignore their sqlHelper.
     */
    public static VYStoreManage getManage(SQLHelper sqlHelper)
            throws SQLException {
        if (vyManage == null) {
            vyManage = new VYStoreManage(sqlHelper);
        }
        return vyManage;
    }

    public boolean  deleteTableData(String url){
        return vyDao.delete("v_url= ?", new String[] { url });
    }

    /**
     * Both a null map and an empty map give null, so a lookup with no match never returns a bean
     * of nulls. A found row has v_url, v_time and v_json copied into the bean.
     */
    public VYSaveBean getVYFromDB (String url){
        Map<String, String> da = vyDao.queryOne("v_url= ?", new String[] { url });
        if (da!=null && !da.isEmpty()) {
            VYSaveBean list = new VYSaveBean();
            list.setVyUrl(da.get("v_url"));
            list.setTime(da.get("v_time"));
            list.setVyJson(da.get("v_json"));
            return list;
        }else {
            return null;
        }
    }

    public  void clearAllData(){
        vyDao.clear();

    }
    /**
     * Rewrites only v_json and v_time for the row whose v_url matches.
     */
    public boolean updateVYData(String json, String time, String url){
        ContentValues values = new ContentValues();
        values.put("v_json", json);
        values.put("v_time", time);
        return vyDao.update(values, "v_url= ?", new String[] { url });
    }

    public void saveVYToDB(VYSaveBean newsBean){
        vyDao.insert(newsBean);
    }


}
