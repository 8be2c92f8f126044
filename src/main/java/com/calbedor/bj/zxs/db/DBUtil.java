/*
 * Extends SQLiteOpenHelper under the name channels at version 1, and its onCreate defines channel,
 * news, mydingyue, dingyue and user tables. Its insert, update, delete and query methods do not
 * use that database. They run on a writable database taken from a SQLHelper, which is
 * newdatabase.db. One shared instance is kept until close releases both the helper and the
 * database and clears it; the next getInstance then builds a new one.
 */
package com.calbedor.bj.zxs.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBUtil extends SQLiteOpenHelper {
    private static DBUtil instance;
    private SQLHelper helper;
    private Context context;
    private SQLiteDatabase database;

    public DBUtil(Context context) {
        super(context, "channels", null, 1);

        helper = new SQLHelper(context);
        // Opening the database writable here runs SQLHelper's onCreate or onUpgrade before any
        // method below can use it.
        database = helper.getWritableDatabase();
    }

    public static DBUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DBUtil(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table channel(id text,name text,channel_cid text,channel_url text,channel_type text,orderId text,selected text)");
        db.execSQL("create table news(news_list_url text,news_list_json text,save_type text)");
        db.execSQL("create table mydingyue(id text,n text,t text,lmt text,ic text,url text)");
        db.execSQL("create table dingyue(id text,n text,t text,lmt text,ic text,url text)");
        db.execSQL("create table user(id text,nickname text,phonenum text,password text,headimage text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void insertChannel(ContentValues values) {
        database.insert("channel", null, values);
    }
    /**
     * Only the news table is updated, whatever the where clause names.
     */
    public void update(ContentValues values,String where,String[] whereArgs) {
        database.update("news", values, where, whereArgs);
    }
    /**
     * The same where clause and arguments go to all four tables in this order, so any column the
     * clause names must exist in each of them. reading and users come from SQLHelper's schema.
     */
    public void delete(String where,String[] whereArgs){
        database.delete("channel",where,whereArgs);
        database.delete("news",where,whereArgs);
        database.delete("reading",where,whereArgs);
        database.delete("users",where,whereArgs);
    }

    public Cursor queryNews(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return database.query("news", columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /**
     * Clearing instance lets the next getInstance create a DBUtil with a newly opened database.
     */
    @Override
    public void close() {
        helper.close();
        helper = null;
        database.close();
        database = null;
        instance = null;
    }
}
