/*
 * Keeps a search history in the hs_search table, returning at most eight keywords with the latest
 * first. A new keyword is compared only with that returned list before insertion, so an entry
 * pushed past eighth place can be inserted again. Rows are removed by delete3 or clear, while
 * update changes nothing.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.ArrayList;
import java.util.List;

public class HsSearchDaoImp implements SearchHistoryDao{

    SQLHelper helper;
    Context context;

    public HsSearchDaoImp(Context context){
        helper=new SQLHelper(context);
        this.context=context;
    }

    /**
     * Returns false and leaves the table untouched.
     */
    @Override
    public boolean update(ContentValues values, String whereClause, String[] whereArgs) {
        return false;
    }

    /**
     * 根据选择条件删除数据表中的数据
     *
     * @param whereClause	选择条件
     */
    @Override
    public boolean delete3(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = null;
        boolean result = false;
        try {
            db = helper.getWritableDatabase();
            // flag is the number of rows deleted, so a false result can mean no match as well as
            // an error; a null whereClause empties the table.
            int flag = db.delete("hs_search", whereClause, whereArgs);
            if (flag > 0)
                result = true;
            else
                result = false;
        } catch (Exception e) {
            result = false;
        } finally {
            if (db != null)
                db.close();
        }
        return result;
    }

    /**
     * 清空数据表中的数据
     */
    @Override
    public void clear() {
        // Removes all rows; exceptions are not caught here and reach the caller.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("hs_search",null,null);
    }

    /**
     * 查询数据表集合（最多8条）
     */
    @Override
    public List<String> queryList(String selection, String[] selectionArgs) {
        List<String> list=new ArrayList<>();
        SQLiteDatabase db=null;
        Cursor cursor=null;
        try{
            db=helper.getReadableDatabase();
            // Sorted by descending _id with limit "8". Any exception is dropped, and the list
            // built so far is returned.
            cursor=db.query(false, "hs_search", null, selection, selectionArgs, null, null, "_id desc", "8");
            while(cursor.moveToNext()){
                list.add(cursor.getString(cursor.getColumnIndex("title")));
            }
        }catch(Exception e){

        }finally{
            if(cursor!=null)
                cursor.close();
            if(db!=null)
                db.close();
        }
        return list;
    }

    /**
     * 添加新的搜索关键字
     */
    @Override
    public boolean addSearchKeyword(String title) {
        // The duplicate check sees only the eight newest keywords, so, for example, the
        // ninth-newest one is inserted again.
        List<String> list=queryList(null,null);
        Log.i("db", "list=="+list.size());
        for(int i=0;i<list.size();i++){
            String id=list.get(i);
            // The comparison is exact, and a null title throws here.
            if(title.equals(id)){
                return false;
            }
        }
        SQLiteDatabase db = null;
        long rowId = -1;
        try {
            db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("title", title);
            rowId = db.insert("hs_search", null, values);
            Log.i("db","insert=="+title);
        } catch (Exception e) {
            return false;
        }finally{
            if(db!=null)
                db.close();
        }
        // True only when the keyword was inserted; false when already present or the insert failed.
        return rowId != -1;
    }

}
