/*
 * Defines the newdatabase.db schema at version 18, together with the table and column names other
 * code uses to address it. onCreate issues only "create table if not exists" statements. onUpgrade
 * reuses it to add tables an older file lacks without touching the existing ones. The one column
 * change is a history alter for files older than version 16. The Context passed in is kept so
 * repositories can build their DAOs from the same helper.
 */
package com.calbedor.bj.zxs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelper extends SQLiteOpenHelper {

    public static final String databaseName = "newdatabase.db"; //数据库名
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on files with a lower stored version. A
     * stored version above it reaches the default onDowngrade, which throws.
     */
    public static final int databaseVersion = 18; //数据库版本
    public static final String channelTable = "channel"; //频道列表
    /**
     * reading is created with the same columns as channel; see its create statement in onCreate.
     */
    public static final String readingTable = "reading";
    public static final String channelCidColumn = "channel_cid";
    public static final String channelUrlColumn = "channel_url";
    public static final String channelTypeColumn = "channel_type";
    public static final String selectedColumn = "selected";
    public static final String orderIdColumn = "orderId";
    /**
     * No table created in this helper has a save_type column; DBUtil's news table in the channels
     * database does.
     */
    public static final String saveTypeColumn = "save_type"; //儲存類型
    /**
     * channelIdColumn, idColumn and albumIdColumn all hold the name id, so any of them addresses
     * the id column of the channel, reading, users, album or reporter tables.
     */
    public static final String channelIdColumn = "id";
    public static final String nameColumn = "name";
    /**
     * history declares news_id INTEGER, so under SQLite's affinity rules numeric text written to
     * it is stored as an integer.
     */
    public static final String newsIdColumn = "news_id";
    /**
     * table_v and its three v_ columns back VYSaveRepository, which keys rows on v_url.
     */
    public static final String tableVTable = "table_v";
    public static final String vUrlColumn = "v_url";
    public static final String vTimeColumn = "v_time";
    public static final String vJsonColumn = "v_json";
    public static final String reporterStoreTable = "reporter_store"; 
    /**
     * titleColumn, albumTitleColumn and searchTitleColumn share the value title. contentColumn,
     * textContentColumn and albumContentColumn share the value content.
     */
    public static final String titleColumn = "title"; 
    public static final String picColumn = "pic"; 
    public static final String idColumn = "id"; 
    public static final String contentColumn = "content"; 
    public static final String typeColumn = "type"; 

    /**
     * The news_ constants below name history columns, except the news_list trio, which belongs to
     * the news table.
     */
    public static final String historyTable = "history"; 
    public static final String newsTitleColumn = "news_title"; 
    public static final String newsClassifyColumn = "news_classify"; 
    public static final String newsDateColumn = "news_date"; 
    public static final String newsPicCountColumn = "news_pic_count";
    public static final String newsPicColumn = "news_pic"; 
    public static final String newsReadDateColumn = "news_read_date"; 
    public static final String newsTypeColumn = "news_type"; 
    public static final String newsZbStateColumn = "news_zb_state";
    public static final String newsListUrlColumn = "news_list_url"; 
    public static final String newsListTimeColumn = "news_list_time"; 
    public static final String newsListJsonColumn = "news_list_json"; 
    public static final String isReadingTable = "is_reading"; 
    public static final String isReadingIdColumn = "is_reading_id"; 
    /**
     * channel, news, reading and users are also written by DBUtil through this helper's database.
     */
    public static final String newsTable = "news"; 
    public static final String usersTable = "users"; 
    public static final String nicknameColumn = "nickname"; 
    public static final String phonenumColumn = "phonenum"; 
    public static final String passwordColumn = "password"; 
    public static final String headimageColumn = "headimage"; 
    /**
     * SQLite matches column names without regard to case, so callers do not have to match the
     * capital T in these names.
     */
    public static final String newsTopJsonColumn = "news_Top_json"; 
    public static final String newsTopTimeColumn = "news_Top_time"; 
    public static final String newsTopUrlColumn = "news_Top_url"; 
    public static final String newsTopTable = "top_news";
    public static final String imgNewsTable = "img_news"; 
    public static final String imgNewsListJsonColumn = "img_news_list_json"; 
    public static final String imgNewsListTimeColumn = "img_news_list_time"; 
    public static final String imgNewsListUrlColumn = "img_news_list_url"; 
    public static final String imgTopNewsTable = "img_top_news";
    public static final String imgNewsTopUrlColumn = "img_news_Top_url"; 
    public static final String imgNewsTopTimeColumn = "img_news_Top_time"; 
    public static final String imgNewsTopJsonColumn = "img_news_Top_json"; 
    /**
     * yingxiang is the table YXSaveRepository reads, keyed on yingxiang_list_url.
     */
    public static final String yingxiangTable = "yingxiang"; 
    public static final String yingxiangTypeColumn = "yingxiang_type"; 
    public static final String qyTopTable = "qy_top";
    public static final String qyTopJsonColumn = "qy_top_json"; 
    public static final String qyTopTimeColumn = "qy_top_time"; 
    public static final String qyTopUrlColumn = "qy_top_url";
    public static final String textContentColumn = "content"; 
    /**
     * onUpgrade adds this column to history for files older than version 16; new files get it from
     * onCreate.
     */
    public static final String videoShowTypeColumn = "video_show_type"; //视像体视频展现类型（视频，图集）
    /**
     * Among the tables here, only history's create statement declares video_length.
     */
    public static final String videoLengthColumn = "video_length";  //视频时长
    public static final String yingxiangListUrlColumn = "yingxiang_list_url";
    public static final String yingxiangListTimeColumn = "yingxiang_list_time";
    public static final String yingxiangListJsonColumn = "yingxiang_list_json";
    public static final String albumStoreTable = "album_store"; //圖集表
    /**
     * album_store_new has album_store's columns plus zjType.
     */
    public static final String albumStoreNewTable = "album_store_new"; 
    public static final String albumIdColumn = "id"; 
    public static final String albumTitle2Column = "title2"; 
    public static final String albumTitleColumn = "title"; 
    public static final String albumImgColumn = "album_img"; 
    public static final String dateColumn = "date"; 
    public static final String albumContentColumn = "content"; 
    public static final String zjTypeColumn = "zjType"; //专集类型
    /**
     * The six _search tables share one shape: an autoincrement key and a title column.
     */
    public static final String newsSearchTable = "news_search";
    public static final String searchTitleColumn = "title"; //搜索標題
    public static final String kbSearchTable = "kb_search"; 
    public static final String ggSearchTable = "gg_search"; 
    public static final String vSearchTable = "v_search"; 
    public static final String ztcSearchTable = "ztc_search"; 
    public static final String hsSearchTable = "hs_search"; 

    public static final String downloadTable = "download"; //下载列表
    /**
     * d_id is declared INTEGER in the download table, while the other d_ columns, d_isFinish
     * included, are TEXT.
     */
    public static final String downloadIdColumn = "d_id"; //id
    public static final String downloadIsFinishColumn = "d_isFinish"; //是否完成下载
    public static final String downloadClassifyColumn = "d_classify"; //栏⽬名称
    public static final String downloadNewsDateColumn = "d_news_date"; //新闻发布时间
    public static final String downloadFilenameColumn = "d_filename"; //缓存⽂文件名称
    public static final String downloadPicColumn = "d_pic"; //图标
    public static final String downloadTitleColumn = "d_title"; //标题
    public static final String downloadUrlColumn = "d_url"; //缓存⽂文件地址
    public static final String downloadVideoShowTypeColumn = "d_video_show_type"; //视频展现类型
    /**
     * Kept so getContext can hand the same Context to the DAOs the repositories build.
     */
    private Context context;

    /**
     * Passes the fixed name and version, so every SQLHelper opens the same file.
     */
    public SQLHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
        this.context = context;
    }
    public Context getContext() {
        return context;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // In every table here, _id INTEGER PRIMARY KEY makes _id an alias for the rowid, and
        // AUTOINCREMENT stops ids from being reused after deletes.
        db.execSQL("create table if not exists download("   //下载表
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +downloadIdColumn+" INTEGER , "
                +downloadTitleColumn+" TEXT , "
                +downloadClassifyColumn+" TEXT , "
                +downloadUrlColumn+" TEXT , "
                +downloadFilenameColumn+" TEXT , "
                +downloadPicColumn+" TEXT , "
                +downloadNewsDateColumn+" TEXT , "
                +downloadIsFinishColumn+" TEXT , "
                +downloadVideoShowTypeColumn+" TEXT)");

        // onUpgrade also adds video_show_type to older files, so this statement and that alter
        // must use the same column name.
        db.execSQL("create table if not exists history("
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +"news_id INTEGER , "
                +"news_read_date TEXT , "
                +"news_title TEXT , "
                +"news_classify TEXT , "
                +"news_pic TEXT , "
                +"news_date TEXT , "
                +"news_type TEXT , "
                +"news_pic_count TEXT , "
                +"news_zb_state TEXT ,"
                +"video_length TEXT ,"
                +"video_show_type TEXT)"); 

        // is_reading keeps one text id per row and nothing else.
        db.execSQL("create table if not exists is_reading("
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +"is_reading_id TEXT "
                +")");

        // reading and channel are created with identical columns. Under SQLite's type rules the
        // declared type SELECTED gives the selected column NUMERIC affinity, so text such as 1 is
        // stored as the number 1.
        db.execSQL("create table if not exists reading(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +"id INTEGER , "
                +"name TEXT , "
                +"channel_cid TEXT , "
                +"channel_url TEXT , "
                +"channel_type TEXT , "
                +"orderId INTEGER , "
                +"selected SELECTED"
                +")");
        // No unique constraint is declared on yingxiang_list_url, so inserting the same url twice
        // keeps both rows.
        db.execSQL("create table if not exists yingxiang("
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +"yingxiang_type TEXT, "
                +"yingxiang_list_url TEXT, "
                +"yingxiang_list_time TEXT, "
                +"yingxiang_list_json TEXT"
                + ")");
        // Same layout as reading; DBUtil.delete applies one where clause to both tables.
        db.execSQL("create table if not exists channel("
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +"id INTEGER , "
                +"name TEXT , "
                +"channel_cid TEXT , "
                +"channel_url TEXT , "
                +"channel_type TEXT , "
                +"orderId INTEGER , "
                +"selected SELECTED"
                +")");
        // users stores id as TEXT, while channel and reading declare their id INTEGER.
        db.execSQL("create table if not exists users("
                        +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        +"id TEXT , "
                        +"nickname TEXT , "
                        +"phonenum TEXT , "
                        +"password TEXT , "
                        +"headimage TEXT"
                        +")");
        // news, top_news, img_news, img_top_news, qy_top and table_v share one layout: a url, a
        // time and a json text column.
        db.execSQL("create table if not exists news("
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +"news_list_url TEXT , "
                +"news_list_time TEXT , "
                +"news_list_json TEXT"
                +")");
        db.execSQL("create table if not exists top_news("
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +"news_Top_url TEXT , "
                +"news_Top_time TEXT , "
                +"news_Top_json TEXT"
                +")");
        db.execSQL("create table if not exists img_news("
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +"img_news_list_url TEXT , "
                +"img_news_list_time TEXT , "
                +"img_news_list_json TEXT"
                +")");
        db.execSQL("create table if not exists img_top_news("
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +"img_news_Top_url TEXT , "
                +"img_news_Top_time TEXT , "
                +"img_news_Top_json TEXT"
                +")");
        db.execSQL("create table if not exists qy_top("
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +"qy_top_url TEXT , "
                +"qy_top_time TEXT , "
                +"qy_top_json TEXT"
                +")");
        // v_url has no uniqueness constraint, so repeated inserts for one url add separate rows.
        db.execSQL("create table if not exists table_v("
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                +"v_url TEXT , "
                +"v_time TEXT , "
                +"v_json TEXT"
                +")");
        // varchar(n) gets TEXT affinity in SQLite and the length is not enforced, so longer values
        // are stored whole.
        db.execSQL("create table if not exists album_store("
                              +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                              +"id varchar(50) ,"
                              +"title varchar(100),"
                              +"title2 varchar(100),"
                              +"album_img varchar(200),"
                              +"content varchar(200),"
                              +"date varchar(50))");
        db.execSQL("create table if not exists album_store_new("
                              +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                              +"id varchar(50) ,"
                              +"title varchar(100),"
                              +"title2 varchar(100),"
                              +"album_img varchar(200),"
                              +"zjType varchar(50),"     //专集类型
                              +"content varchar(200),"
                              +"date varchar(50))");
        // reporter_store uses the shared id, title, content and type names, plus pic.
        db.execSQL("create table if not exists reporter_store("
                              +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                              +"title varchar(20) ,"
                              +"pic varchar(100),"
                              +"id varchar(20),"
                              +"type varchar(20),"
                              +"content varchar(200))");
        db.execSQL("create table if not exists news_search("
                              +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                              +"title varchar(200))"); //儲存檢索title
        // The kb, gg, v, ztc and hs search tables repeat news_search's layout.
        db.execSQL("create table if not exists kb_search("
                              +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                              +"title varchar(200))");
        db.execSQL("create table if not exists gg_search("
                              +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                              +"title varchar(200))");
        db.execSQL("create table if not exists v_search("
                              +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                              +"title varchar(200))");
        db.execSQL("create table if not exists ztc_search("
                              +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                              +"title varchar(200))");
        db.execSQL("create table if not exists hs_search("
                              +"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                              +"title varchar(200))");
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction when the stored version is below
     * databaseVersion. For example, a file at version 17 only gets its missing tables from
     * onCreate, while a file at version 15 also gets the history alter.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs first so that tables missing from the old file exist before the alter below; "if
        // not exists" skips the tables already present.
        onCreate(db);
        // onUpgrade is only called with differing versions, so this block runs on every upgrade.
        if (oldVersion != newVersion) {
            Log.i("update", "oldVersion != newVersion");
            Log.i("update", "oldVersion=====" + oldVersion);
            Log.i("update", "newVersion=====" + newVersion);
            // Only history gains a column through an alter; no other table's columns change on
            // upgrade.
            if(oldVersion < 16) {
                // ALTER TABLE ADD COLUMN leaves existing history rows with null in the new column.
                db.execSQL("alter table history add column "+videoShowTypeColumn + " text");
            }
        }
    }


}
