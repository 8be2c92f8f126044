/*
 * Stores user records (id, nickname, phone number, password, head image) in a table named by each
 * caller. Every method builds a new DBUtil, opens a writable database, runs its statements and
 * closes the database before returning. The static dbUtil, db and beansList fields are reassigned
 * on each call, so they only hold whatever the latest call left behind. Only values are bound
 * through ? placeholders; the table name goes into the statement text as given.
 */
package com.calbedor.bj.zxs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.bj.zxs.bean.User;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;
import com.calbedor.bj.zxs.db.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class UserDB {
    /**
     * Overwritten by every method; each call opens its own handle and closes it at the end.
     */
    public static DBUtil dbUtil = null;
    public static SQLiteDatabase db = null;
    /**
     * Set to the list that findAll returns. The update methods also replace it with a new empty
     * list.
     */
    public static List<User> beansList = null;

    public static ArrayList<XinWenChannelItem> channelList = null;
    public static Context context = null;

    /**
     * Inserts all users inside one transaction. The five positional values require the table's
     * columns to be in the order id, nickname, phonenum, password, headimage.
     */
    public static void addChannels(Context context, String table,
                                   List<User> channels) {
        dbUtil = new DBUtil(context);
        db = dbUtil.getWritableDatabase();
        // 使用事务
        db.beginTransaction();

        try {
            // 保存数据
            for (User item : channels) {
                db.execSQL(
                        "insert into " + table + " values(?,?,?,?,?)",
                        new Object[]{item.getId(), item.getNickname(),
                                item.getPhonenum(), item.getPassword(),
                                item.getHeadimage()});

            }

            // Commits the batch. If any insert throws, this line is skipped and endTransaction
            // rolls back every insert from this call.
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Single-row form of addChannels, with the same column order and transaction handling.
     */
    public static void addChannel(Context context, String table, User user) {
        dbUtil = new DBUtil(context);
        db = dbUtil.getWritableDatabase();

        db.beginTransaction();
        try {
            db.execSQL(
                    "insert into " + table + " values(?,?,?,?,?)",
                    new Object[]{user.getId(), user.getNickname(),
                            user.getPhonenum(), user.getPassword(),
                            user.getHeadimage()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Deletes the rows whose id equals this user's id, converted to a string.
     */
    public static void removeChannel(Context context, String table,
                                     User user) {
        dbUtil = new DBUtil(context);
        db = dbUtil.getWritableDatabase();

        db.delete(table, "id=?", new String[]{String.valueOf(user.getId())});

        db.close();

    }

    /**
     * 删除列表中的用户
     */
    public static void removeChannels(Context context, String table,
                                      List<User> beans) {
        // Runs one delete per bean, with no transaction around them. An empty list opens and
        // closes the database without deleting anything.
        dbUtil = new DBUtil(context);
        db = dbUtil.getWritableDatabase();

        for (int i = 0; i < beans.size(); i++) {
            String where = beans.get(i).getId();
            db.delete(table, "id=?", new String[]{where});

        }
        db.close();
    }

    /**
     * Reads every row in the table and fills a User from the id, nickname, phonenum, password and
     * headimage columns. Rows are added in the order the cursor returns them.
     */
    public static List<User> findAll(Context context, String table) {
        dbUtil = new DBUtil(context);
        db = dbUtil.getWritableDatabase();
        // A new list is made on each call, so lists handed out earlier keep their contents.
        beansList = new ArrayList<User>();

        String sql = "select * from " + table;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            User bean = new User();
            bean.setId(cursor.getString(cursor
                    .getColumnIndex("id")));
            bean.setNickname(cursor.getString(cursor
                    .getColumnIndex("nickname")));
            bean.setPhonenum(cursor.getString(cursor
                    .getColumnIndex("phonenum")));
            bean.setPassword(cursor.getString(cursor
                    .getColumnIndex("password")));
            bean.setHeadimage(cursor.getString(cursor
                    .getColumnIndex("headimage")));
            beansList.add(bean);
        }
        cursor.close();
        db.close();
        return beansList;
    }


    /**
     * Sets nickname on every row whose phonenum matches, through raw SQL. updateName below does
     * the same through ContentValues.
     */
    public static void update(Context context, String table, String phone,String newName) {
        dbUtil = new DBUtil(context);
        db = dbUtil.getWritableDatabase();
        beansList = new ArrayList<User>();
        String sql = "UPDATE " + table + " SET nickname=? WHERE phonenum = ?";
        db.execSQL(sql, new Object[]{newName, phone});
        db.close();
    }
    /**
     * Sets password on every row whose nickname matches. If several rows share a nickname, all of
     * them change.
     */
    public static void updatePsd(Context context,String table,String nickname,String psd){
        dbUtil=new DBUtil(context);
        db=dbUtil.getWritableDatabase();
        beansList=new ArrayList<User>();
        ContentValues values=new ContentValues();
        values.put("password",psd);
        String [] whereArgs={nickname};
        db.update(table,values,"nickname=?",whereArgs);
        db.close();
    }

    /**
     * Sets headimage on every row matching the nickname, following the same pattern as updatePsd.
     */
    public static void updateHeadPic(Context context,String table,String nickname,String img){
        dbUtil=new DBUtil(context);
        db=dbUtil.getWritableDatabase();
        beansList=new ArrayList<User>();
        ContentValues values=new ContentValues();
        values.put("headimage",img);
        String [] whereArgs={nickname};
        db.update(table,values,"nickname=?",whereArgs);
        db.close();
    }

    public static void updateName(Context context,String table,String phone,String newName){
        dbUtil=new DBUtil(context);
        db=dbUtil.getWritableDatabase();
        beansList=new ArrayList<User>();
        ContentValues values=new ContentValues();
        values.put("nickname",newName);
        String [] whereArgs={phone};
        db.update(table,values,"phonenum=?",whereArgs);
        db.close();
    }
}
