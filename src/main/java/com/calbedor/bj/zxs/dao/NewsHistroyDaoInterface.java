/*
 * Declares the store for viewed news items. Entries are added from loose fields or from a whole
 * XinWenListViewBean, updated or deleted by a where clause, read back as bean lists, or cleared
 * all at once.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.XinWenListViewBean;

import java.util.List;

/**
 * 功能描述：新闻浏览记录<br>
 */
public interface NewsHistroyDaoInterface {

    public boolean addCache(String sourcetype, String imageurl, String newsid, String newsurl, String title, String date, String time, String datetime, String username);

    /**
     * Same fields as the overload above, plus a trailing username1.
     */
    public boolean addCache(String sourcetype, String imageurl, String newsid, String newsurl, String title, String date, String time, String datetime, String username, String username1);

    public boolean addCache(XinWenListViewBean newsBean);

    public boolean updateCache(ContentValues values, String where,
                               String[] whereArgs);

    public boolean deleteCache(String where, String[] whereArgs);

    /**
     * Takes query text, its selection arguments and an ordering, the same shape as queryAll below.
     */
    public List<XinWenListViewBean> listCache(String sql, String[] sel, String order);

    public void clearFeedTable();

    public List<XinWenListViewBean> queryAll(String sql, String[] sel, String order);

}
