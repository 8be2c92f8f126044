/*
 * Declares insert, list query, update, delete and clear operations for XinWenListViewBean records.
 * Unlike the save DAOs, its queries return beans rather than string maps.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;

import com.calbedor.bj.zxs.bean.XinWenListViewBean;

import java.util.List;

public interface XinWenListDao2 {
    boolean insert(XinWenListViewBean news);
    List<XinWenListViewBean> queryList(String s, String[] sa);
    boolean update(ContentValues cv, String s, String[] sa);
    boolean delete(String s, String[] sa);
    void clear();
}
