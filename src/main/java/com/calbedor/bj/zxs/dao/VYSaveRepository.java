/*
 * Gives url-keyed access to stored VY records through a VYStoreDao held by one lazily created
 * shared instance. Every lookup, existence check and update filters on the v_url column with a
 * bound "= ?" argument. find copies the returned string map into a VYSaveBean, and update rewrites
 * only the json and time columns of the matching rows.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;

import com.calbedor.bj.zxs.bean.VYSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

public class VYSaveRepository {
    /**
     * Public and mutable; getInstance fills it on first use.
     */
    public static VYSaveRepository instance;
    private VYStoreDao dao;
    private VYSaveRepository(SQLHelper dbHelper) throws SQLException {
        // dao is always null on a new object, so this always builds a VYStoreDao from the Context
        // the helper stored.
        dao = dao == null ? new VYStoreDao(dbHelper.getContext()) : dao;
    }

    /**
     * Not synchronized: only the helper passed on the first call is used, and helpers passed later
     * are ignored.
     */
    public static VYSaveRepository getInstance(SQLHelper dbHelper) throws SQLException {
        if (instance == null) {
            instance = new VYSaveRepository(dbHelper);
        }
        return instance;
    }

    public void clear() {
        dao.clear();
    }

    public boolean exists(String url) {
        return !dao.queryOne(SQLHelper.vUrlColumn+"= ?",new String[]{url}).isEmpty();
    }

    /**
     * Looks a row up by v_url. An empty map from queryOne means no row and is returned as null,
     * and any column missing from the map becomes a null field on the bean.
     */
    public VYSaveBean find(String url) {
        Map<String, String> map = dao.queryOne(SQLHelper.vUrlColumn+"= ?",new String[]{url});
        if (map != null && !map.isEmpty()) {
            VYSaveBean bean = new VYSaveBean();
            bean.setVyUrl(map.get(SQLHelper.vUrlColumn));
            bean.setTime(map.get(SQLHelper.vTimeColumn));
            bean.setVyJson(map.get(SQLHelper.vJsonColumn));
            return bean;
        }
        return null;
    }

    public void save(VYSaveBean bean) {
        dao.insert(bean);
    }

    public boolean update(String json,String time,String url) {
        ContentValues cv = new ContentValues();
        cv.put(SQLHelper.vJsonColumn, json);
        cv.put(SQLHelper.vTimeColumn, time);
        return dao.update(cv, SQLHelper.vUrlColumn + "= ?", new String[]{url});
    }

}
