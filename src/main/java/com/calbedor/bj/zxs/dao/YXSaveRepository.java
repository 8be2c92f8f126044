/*
 * Gives url-keyed access to stored yingxiang list records through a YXDao held by one lazily
 * created shared instance. Lookups, existence checks and updates all filter on yingxiang_list_url
 * with a bound "= ?" argument. find copies four columns, including yingxiang_type, from the
 * returned string map into a YXSaveBean. update rewrites only the json and time columns and leaves
 * the stored type unchanged.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.database.SQLException;

import com.calbedor.bj.zxs.bean.YXSaveBean;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.Map;

public class YXSaveRepository {
    public static YXSaveRepository instance;
    private YXDao dao;

    private YXSaveRepository(SQLHelper dbHelper) throws SQLException {
        // dao is null on every new object, so a fresh YXDao is always built from the helper's
        // Context.
        dao = dao == null ? new YXDao(dbHelper.getContext()) : dao;
    }

    /**
     * Not synchronized; the helper from the first call decides the instance, and helpers passed
     * later have no effect.
     */
    public static YXSaveRepository getInstance(SQLHelper dbHelper) throws SQLException {
        if (instance == null) {
            instance = new YXSaveRepository(dbHelper);
        }
        return instance;
    }

    public void clear() {
        dao.clear();
    }

    public boolean exists(String url) {
        return !dao.queryOne(SQLHelper.yingxiangListUrlColumn+"= ?",new String[]{url}).isEmpty();
    }

    /**
     * Looks a row up by yingxiang_list_url. An empty map from queryOne means no row and is
     * returned as null; a column missing from the map leaves its bean field null.
     */
    public YXSaveBean find(String url) {
        Map<String, String> map = dao.queryOne(SQLHelper.yingxiangListUrlColumn+"= ?",new String[]{url});
        if (map != null && !map.isEmpty()) {
            YXSaveBean bean = new YXSaveBean();
            bean.setType(map.get(SQLHelper.yingxiangTypeColumn));
            bean.setUrl(map.get(SQLHelper.yingxiangListUrlColumn));
            bean.setTime(map.get(SQLHelper.yingxiangListTimeColumn));
            bean.setJson(map.get(SQLHelper.yingxiangListJsonColumn));
            return bean;
        }
        return null;
    }

    public void save(YXSaveBean bean) {
        dao.insert(bean);
    }

    public boolean update(String json,String time,String url) {
        ContentValues cv = new ContentValues();
        cv.put(SQLHelper.yingxiangListJsonColumn, json);
        cv.put(SQLHelper.yingxiangListTimeColumn, time);
        return dao.update(cv, SQLHelper.yingxiangListUrlColumn + "= ?", new String[]{url});
    }

}
