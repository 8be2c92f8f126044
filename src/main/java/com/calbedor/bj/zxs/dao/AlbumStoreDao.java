/*
 * Keeps saved albums as rows of the album_store_new table through an SQLHelper. Every method that
 * touches the table opens its own database and closes it before returning, and save first reads
 * all rows through queryList to skip an id that is already stored. Update and clear write nothing.
 * The cache-named methods delegate to the basic ones, so the two sets of names behave alike.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 与专辑收藏相关的数据存储结构
 */

public class AlbumStoreDao implements ZhuanlanDao, AlbumStoreDaoInterface {

    /**
     * Each method obtains a database from this helper on demand rather than holding one open
     * between calls.
     */
    SQLHelper helper;
    Context context;

    public AlbumStoreDao(Context context){
        helper=new SQLHelper(context);
        this.context=context;
    }

    /**
     * 查询数据表集合
     */
    @Override
    public List<Zhuanlan> queryList(String selection, String[] selectionArgs) {
        List<Zhuanlan> list = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Rows come back newest first by _id. Any exception is swallowed, so a failure yields
        // whatever rows were read before it, possibly none.
        try {
            db = helper.getReadableDatabase();
            cursor = db.query(false, "album_store_new", null, selection, selectionArgs, null, null, "_id desc", null);
            while (cursor.moveToNext()) {
                Zhuanlan zhuanList = new Zhuanlan();
                // Columns map to differently named fields: content to short_content, album_img to
                // img_vertical, date to pubtime.
                zhuanList.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                zhuanList.setTitle2(cursor.getString(cursor.getColumnIndex("title2")));
                zhuanList.setShort_content(cursor.getString(cursor.getColumnIndex("content")));
                zhuanList.setId(cursor.getString(cursor.getColumnIndex("id")));
                zhuanList.setImg_vertical(cursor.getString(cursor.getColumnIndex("album_img")));
                zhuanList.setPubtime(cursor.getString(cursor.getColumnIndex("date")));
                zhuanList.setZjType(cursor.getString(cursor.getColumnIndex("zjType")));
                list.add(zhuanList);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }
        return list;
    }

    /**
     * 将对象中的数据存储到数据表中
     */
    @Override
    public boolean save(Zhuanlan zhuanlan) {
        // The duplicate check scans every stored row. The argument's id must be non-null, since
        // equals is called on it outside the try.
        List<Zhuanlan> list=queryList(null,null);
        for(int i=0;i<list.size();i++){
            String id=list.get(i).getId();
            if(zhuanlan.getId().equals(id)){
                return false;
            }
        }
        SQLiteDatabase db = null;
        long rowId = -1;
        try {
            db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("title", zhuanlan.getTitle());
            values.put("id", zhuanlan.getId());
            values.put("title2", zhuanlan.getTitle2());
            values.put("content", zhuanlan.getShort_content());
            values.put("date", zhuanlan.getPubtime());
            values.put("album_img", zhuanlan.getImg_vertical());
            values.put("zjType", zhuanlan.getZjType());
            com.orhanobut.logger.Logger.d("save zhuanlan="+zhuanlan.toString());
            // insert reports -1 when the row could not be written.
            rowId = db.insert("album_store_new", null, values);
        } catch (Exception e) {
            return false;
        }finally {
            if(db!=null){
                db.close();}
        }
        // Returns true only when the row was inserted; false when skipped or the insert failed.
        return rowId != -1;
    }

    /**
     * Always returns false without touching the table, and updateCache inherits this.
     */
    @Override
    public boolean update(ContentValues values, String whereClause, String[] whereArgs) {
        return false;
    }

    /**
     * 根据选择条件删除数据表中的数据
     */
    @Override
    public boolean delete(String whereClause, String[] whereArgs) {
        SQLiteDatabase db=null;
        boolean result=false;
        try{
            db=helper.getWritableDatabase();
            // A null whereClause deletes every row. The result is true only when at least one row
            // was removed; it is false when nothing matched or an exception occurred.
            if(db.delete("album_store_new",whereClause,whereArgs)>0){
                result=true;
            }else{
                result=false;
            }
        }catch (Exception e){
            result=false;
        }finally{
            if(db!=null)
                db.close();
        }
        return result;

    }

    /**
     * The body is empty, so clearFeedTable leaves the table as it is.
     */
    @Override
    public void clear() {

    }

    // The cache-style names callers also use (Zhuanlan store) delegate to the methods above.
    @Override
    public boolean addCache(Zhuanlan bean) {
        return save(bean);
    }

    @Override
    public boolean updateCache(ContentValues values, String where, String[] whereArgs) {
        return update(values, where, whereArgs);
    }

    @Override
    public boolean deleteCache(String where, String[] whereArgs) {
        return delete(where, whereArgs);
    }

    @Override
    public List<Zhuanlan> listCache(String where, String[] whereArgs) {
        return queryList(where, whereArgs);
    }

    @Override
    public void clearFeedTable() {
        clear();
    }
}
