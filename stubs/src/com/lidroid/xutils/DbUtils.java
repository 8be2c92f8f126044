// Stand-in for xUtils 2's database helper (com.lidroid.xutils.DbUtils): create opens (or makes) the app's "xUtils.db"
// SQLite database and hands it out.
package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbUtils {
    private static final String DB_NAME = "xUtils.db";
    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void close() {
        database.close();
    }
}
