/*
 * Wraps Android SharedPreferences in static helpers that read and write single values in named
 * preference files. The generic get and set pick a typed getter or putter by comparing the simple
 * class name of the value or default with "String", "Integer", "Boolean", "Float" and "Long".
 * Nearly every other method only binds a file name and a key and forwards to those two, or to the
 * three-argument overloads that fix the file to user_info. A few pairs (getIsLoginApp,
 * getUserName, getUserHeadUrl and their setters) repeat the same dispatch against a fixed file
 * with a caller-chosen key. Callers must read a key with a default of the same type it was written
 * with, because the typed getters do not convert between types.
 */
package com.calbedor.bj.zxs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calbedor.bj.zxs.app.AppApplication;

/**
 * Holds only static members, and every call opens its preference file through the Context passed
 * in, so no setup call is needed before the first read or write.
 */
public class SharePreferences {
    private static SharedPreferences sharedPreferences;
    /**
     * These constants hold key and file-name texts for callers. The stored text, not the
     * constant's name, locates the data, so changing a value loses access to anything saved under
     * the old text.
     */
    public static final String ADIMAGE = "adimage";
    public static final String ADPUBDATE = "adPubDate";
    public static final String ADSTYLE = "adstyle";
    public static final String ADURL = "adurl";
    public static final String BTN_LOCATION_STATE = "btn_location_state";
    public static final String CHANNELDISTANCE = "channelDistance";
    public static final String DEVICEID = "deviceId";
    public static final String FILE_NAME_USER_PHONE = "user_phone";
    public static final String FONT_PROGRESS = "font_progress";
    public static final String FONT_SIZE = "font_size";
    public static final String ISFIRSTNONET = "isFirstNonet";
    public static final String ISLOGIN = "isLogin";
    public static final String ISPUSHSTOPPED = "isPushStopped";
    public static final String ISREGETCHANNEL = "isReGetChannel";
    public static final String PASSWORD = "password";
    /**
     * setUserPhone and getUserPhone use this as a key inside the user_password file, next to
     * PASSWORD, rather than as a file name.
     */
    public static final String USER_PHONE = "user_phone";
    public static final String USER_MAIL= "user_mail";
    public static final String HEAD_IMAGE = "headImg";
    /**
     * Used as a key inside the user_info file by getUserId, getUserIdNoDefault, setUserId and
     * removeUserId.
     */
    public static final String USER_ID = "userId";//存储用户ID字段
    public static final String HOTWORD = "hotword";//存储热搜词
    public static final String JIGUANG_INFO = "jpush_info";//存储极光推送ID
    /**
     * setJPushID and getJPushID use JIGUANG_INFO as the file name and this as the key within it.
     */
    public static final String JIGUANG_ID = "jpush_id";
    /**
     * Serves as both file name and key for getPostion and setPostion.
     */
    public static final String POSTION = "postion";
    /**
     * Serves as both file name and key for setPanguReadId and getPanguReadId.
     */
    public static final String PGREADID = "pangureadId";// 存储盘古的ID
    public static final String HOT_COMMEND = "hot_commend";// 热点推荐新闻

    /**
     * 读取属性
     * @param mContext
     * @param fileName
     *            文件名
     * @param key
     *            关键字 相当于id (不同的关键字对应不同的存入值)
     * @param defaultObject
     *            默认值
     * @return
     */

    public static Object get(Context mContext, String fileName, String key,
                             Object defaultObject) {
        // getClass is called on defaultObject, so the default must not be null. Its runtime type
        // picks the getter. For example, get(ctx, "f", "k", 0) autoboxes 0 to Integer, the name is
        // "Integer", and getInt is used.
        String type = defaultObject.getClass().getSimpleName();//获取 defaultObject 的类型名
        // If the file or key does not exist yet, the typed getter returns the default, so a first
        // read before any set yields defaultObject unchanged.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                fileName, Context.MODE_PRIVATE);
        // The typed getters throw ClassCastException when the key already holds a value of another
        // type. A key written as a Boolean must therefore be read with a Boolean default, not a
        // String one.
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            // Only a Float default reaches this branch. A literal such as 1.0 is a Double and
            // falls through to the final return, while 1f matches here.
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // For any other runtime type, such as Double or a collection, the file is opened but not
        // read, and the caller gets back exactly the object it passed.
        return defaultObject;//不存在此类型名，将原值传入
    }

    /**
     * 保存属性，value 为 null 时不做处理
     * @param context
     * @param fileName
     *            文件名
     * @param key
     *            关键字 相当于id (不同的关键字对应不同的存入值)
     * @param value
     *            存入的值
     */
    public static void set(Context context, String fileName, String key, Object value) {
        // A null value returns before any editor is made, so set cannot clear an entry; removeId
        // is the way to delete a key.
        if (value != null) {
            // Primitive arguments arrive boxed through the Object parameter, so a boolean true is
            // seen as "Boolean" and an int 5 as "Integer".
            String type = value.getClass().getSimpleName();
            // The application context and the file name together select the same preference file
            // that get opens through the caller's context.
            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(fileName,
                    Context.MODE_PRIVATE).edit();
            if ("String".equals(type)) {
                editor.putString(key, (String) value);
            } else if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) value);
            } else if ("int".equals(type)) {
                editor.putInt(key, (Integer) value);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) value);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) value);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) value);
            }
            // commit writes synchronously on the calling thread, and its boolean result is
            // discarded. When the type matched no branch, the editor holds no change and nothing
            // new is stored.
            editor.commit();
        }
    }

    public static final String GIFISSHOW = "gifIsShow";
    /**
     * The String default means the flag is expected to be stored as a String. If setGifIsShow
     * saved a Boolean, this read throws ClassCastException.
     */
    public static Object getGifIsShow(Context context,String defaultObject) {
        return get(context,GIFISSHOW,GIFISSHOW,defaultObject);
    }
    public static void setGifIsShow(Context context,Object value) {
        set(context,GIFISSHOW,GIFISSHOW,value);
    }
    /**
     * Used as both file name and key by setChooseSkin and getChooseSkin.
     */
    public static final String CHOOSESKIN = "chooseskin";//是否选择过背景模式
    public static void setChooseSkin(Context context ,Object value){
        set(context,CHOOSESKIN,CHOOSESKIN,value);
    }
    /**
     * Reads CLEARSKIN, which is declared further down. Inside a method body the declaration order
     * of static constants does not matter.
     */
    public static Object getClearSkin(Context context,Object defaultObject){
        return get(context,CLEARSKIN,CLEARSKIN,defaultObject);
    }
    /**
     * Used as both file name and key, so the channel version sits alone in a file of that name.
     */
    public static final String CHANNEL_VERSION = "channel_version";//频道版本
    public static void setChannelVersion(Context context,Object value){
        set(context, CHANNEL_VERSION, CHANNEL_VERSION, value);
    }
    public static Object getChannelVersion(Context context,Object defaultObject){
        return get(context, CHANNEL_VERSION, CHANNEL_VERSION, defaultObject);
    }
    /**
     * Shared as file name and key by setClearSkin and getClearSkin, which is defined above the
     * constant.
     */
    public static final String CLEARSKIN = "clearskin";
    public static void setClearSkin(Context context ,Object value){
        set(context, CLEARSKIN, CLEARSKIN, value);
    }
    public static Object getChooseSkin(Context context,Object defaultObject){
        return get(context, CHOOSESKIN, CHOOSESKIN, defaultObject);
    }

    /**
     * Reads back the String written by setHotWord; with no stored value it returns the given
     * default.
     */
    public static Object getHotWord(Context context, String defaultObject) {
        return get(context, HOTWORD, HOTWORD, defaultObject);
    }

    /**
     * A null searchrecord is ignored by set, so the previous hot word stays in place.
     */
    public static void setHotWord(Context context,String searchrecord) {
        set(context, HOTWORD, HOTWORD, searchrecord);
    }

    /**
     * 新闻缓存
     */
    public static final String FILE_NEWS_CACHE = "news_cache";
    /**
     * Unlike most helpers, every entry goes into one news_cache file and the caller's key tells
     * entries apart. For example, setNewsCache(ctx, "tab1", json) is read back with
     * getNewsCache(ctx, "tab1", "").
     */
    public static void setNewsCache(Context context, String key, Object value){
        set(context, FILE_NEWS_CACHE, key, value);
    }
    /**
     * The default's type must match the type stored under key, or the typed getter inside get
     * throws.
     */
    public static Object getNewsCache(Context context, String key, Object defaultObject){
        return get(context, FILE_NEWS_CACHE, key, defaultObject);
    }

    /**
     * 是否显示机器人
     */
    public static final String SHOWROBOT = "isshowrobot";
    /**
     * Used as both file name and key, like most single-flag helpers here.
     */
    public static void setShowRobot(Context context,Object value){
        set(context,SHOWROBOT,SHOWROBOT,value);
    }
    public static Object getShowRobot(Context context,Object defaultObject){
        return get(context,SHOWROBOT,SHOWROBOT,defaultObject);
    }

    /**
     * 存储极光推送ID
     *
     * @param context
     * @param value
     */
    public static void setJPushID(Context context, Object value) {
        set(context, JIGUANG_INFO, JIGUANG_ID, value);
    }

    /**
     * 读取极光推送ID
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static Object getJPushID(Context context, Object defaultObject) {
        // The file name and key here must stay equal to those in setJPushID, or the stored ID is
        // never found.
        return get(context, JIGUANG_INFO, JIGUANG_ID, defaultObject);
    }

    /**
     * 存储快报ID计数
     *
     * @param context
     * @param key
     * @param object
     */
    public static final String KUAIBAO_ID_COUNT = "kuaibao_id_count";

    /**
     * Many counters share the KUAIBAO_ID_COUNT file, one entry per caller key, so two callers
     * using the same key overwrite each other.
     */
    public static void setKBId_Count(Context context, String key, Object object) {
        set(context, KUAIBAO_ID_COUNT, key, object);
    }

    /**
     * 读取快报ID计数
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object getKBId_Count(Context context, String key, Object defaultObject) {
        // Returns defaultObject for any key never written through setKBId_Count.
        return get(context, KUAIBAO_ID_COUNT, key, defaultObject);
    }

    /**
     * @param context
     * @param key
     *            关键字 相当于id (不同的关键字对应不同的存入值)
     * @param defaultObject
     *            默认值
     * @return
     */
    public static final String FILE_NAME_USER_INFO = "user_info";
    /**
     * The user_head file is shared: setHeadimg writes key HEAD_IMAGE here, and getUserHeadUrl and
     * setUserHeadUrl reach any key in the same file.
     */
    public static final String FILE_NAME_USER_HEAD = "user_head";
    /**
     * The user_password file holds both PASSWORD and USER_PHONE entries.
     */
    public static final String FILE_NAME_USER_PASSWORD = "user_password";
    /**
     * Holds the NICKNAME entry written by setNickName.
     */
    public static final String FILE_NAME_USER_NICKNAME = "nick_name";

    public static final String FILE_NAME_LOGIN_TIME = "login_name";

    /**
     * This three-argument overload fixes the file to user_info. A call with four arguments
     * resolves to the general get, so the argument count alone decides which file is used.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return get(context, FILE_NAME_USER_INFO, key, defaultObject);
    }

    /**
     * 提供保存数据的接口
     *
     *
     * @param context
     * @param key
     *            关键字 相当于id (不同的关键字对应不同的存入值)
     * @param value
     *            存入的值
     */
    public static void set(Context context, String key, Object value) {
        set(context, FILE_NAME_USER_INFO, key, value);
    }

    /**
     * 存储推送消息
     */
    public static final String PUSHMESSAGE = "pushmsg";

    /**
     * Same file name and key as setPostion; returns defaultObject until a value has been stored.
     */
    public static Object getPostion(Context context, Object defaultObject) {
        return get(context, POSTION, POSTION, defaultObject);
    }

    /**
     * A null value leaves any stored position untouched.
     */
    public static void setPostion(Context context, Object value) {
        set(context, POSTION, POSTION, value);
    }

    /**
     * 读取推送消息
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static Object getPushMsg(Context context, Object defaultObject) {
        // Goes through the three-argument get, so the message is stored in the user_info file
        // under key "pushmsg", not in a file named after the key like most helpers.
        return get(context, PUSHMESSAGE, defaultObject);
    }

    /**
     * 保存推送消息
     *
     * @param context
     * @param value
     */
    public static void setPushMsg(Context context, Object value) {
        set(context, PUSHMESSAGE, value);
    }

    /**
     * 搜索记录
     */
    public static final String SEARCH_RECORD_NEW = "searchrecord_new";

    /**
     * The record is stored as whatever single type is passed, such as a joined String; set has no
     * branch for collections.
     */
    public static void setSearchRecord(Context context, Object value) {
        set(context, SEARCH_RECORD_NEW, SEARCH_RECORD_NEW, value);
    }

    /**
     * Reads the SEARCH_RECORD_NEW file and key written by setSearchRecord.
     */
    public static Object getSearchRecord(Context context,
                                         Object defaultObject) {
        return get(context, SEARCH_RECORD_NEW, SEARCH_RECORD_NEW, defaultObject);
    }

    /**
     * 存储快报搜索纪录
     *
     * @param context
     * @param value
     */
    public static final String KUAIBAOSEARCHRECORD = "kuaibai_search_record_new";//存储快报搜索记录
    /**
     * This and the following record constants each serve as both file name and key in their own
     * get and set pair.
     */
    public static final String PANGUSEARCHRECORD = "pangu_search_record_new";//存储盘古搜索记录
    public static final String GONGGAORECORD = "gonggao_search_record_new";//存储公告搜索记录
    public static final String VYSEARCHRECORD = "vy_search_record_new";//存储V影人搜索记录
    public static final String ZTCSEARCHRECORD = "ztc_search_record_new";//存储专题地区搜索记录
    public static final String ZTCCONTENTSEARCHRECORD = "ztc_content_search_record_new";//存储专题文章搜索记录
    public static final String ZTCORGSEARCHRECORD = "ztc_org_search_record_new";//存储专题机构搜索记录
    /**
     * The like and collect records share this pattern: one file per feature, holding a single
     * entry with the same name.
     */
    public static final String XINWENZAN = "xinwenzan";//存储新闻赞
    public static final String VOIDOXINWENZAN = "voidoxinwenzan";//存储微视频赞
    public static final String ZHIBORECORD = "zhiborecord";//存储视频直播赞
    public static final String PHOTORECORD = "photorecord";//存储精彩图片赞
    public static final String KUAIBAOPINLUNZAN = "kuaibaopinlunzan";//存储快报评论赞
    public static final String COLLECT = "collect";//存储收藏记录

    /**
     * Paired with getKuaibaoSearchRecord, which is defined further down.
     */
    public static void setKuaibaoSearchRecord(Context context, Object value) {
        set(context, KUAIBAOSEARCHRECORD, KUAIBAOSEARCHRECORD, value);
    }

    /**
     * 盘古搜索数据存储
     *
     * @param context
     * @param value
     */
    public static void setPanGuSearchRecord(Context context, Object value) {
        set(context, PANGUSEARCHRECORD, PANGUSEARCHRECORD, value);
    }

    /**
     * 公告搜索词
     *
     * @param context
     * @param value
     */
    public static void setGongGaoSearchRecord(Context context, Object value) {
        set(context, GONGGAORECORD, GONGGAORECORD, value);
    }

    /**
     * 读取V影人搜索词
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static Object getVYSearchRecord(Context context, Object defaultObject) {
        // Returns defaultObject until setVYSearchRecord has stored a value of the same type.
        return get(context, VYSEARCHRECORD, VYSEARCHRECORD, defaultObject);
    }

    /**
     * Same file name and key as getVYSearchRecord.
     */
    public static void setVYSearchRecord(Context context, Object value) {
        set(context, VYSEARCHRECORD, VYSEARCHRECORD, value);
    }

    /**
     * Same file name and key as setZTCSearchRecord.
     */
    public static Object getZTCSearchRecord(Context context, Object defaultObject) {
        return get(context, ZTCSEARCHRECORD, ZTCSEARCHRECORD, defaultObject);
    }

    /**
     * A value of a type outside the five supported ones is not stored.
     */
    public static void setZTCSearchRecord(Context context, Object value) {
        set(context, ZTCSEARCHRECORD, ZTCSEARCHRECORD, value);
    }

    /**
     * Same file name and key as setZTCContentSearchRecord.
     */
    public static Object getZTCContentSearchRecord(Context context, Object defaultObject) {
        return get(context, ZTCCONTENTSEARCHRECORD, ZTCCONTENTSEARCHRECORD, defaultObject);
    }

    /**
     * Stored apart from ZTCSEARCHRECORD, so area and article search records never overwrite each
     * other.
     */
    public static void setZTCContentSearchRecord(Context context, Object value) {
        set(context, ZTCCONTENTSEARCHRECORD, ZTCCONTENTSEARCHRECORD, value);
    }

    /**
     * Same file name and key as setZTCOrgSearchRecord.
     */
    public static Object getZTCOrgSearchRecord(Context context, Object defaultObject) {
        return get(context, ZTCORGSEARCHRECORD, ZTCORGSEARCHRECORD, defaultObject);
    }

    /**
     * Writes the organisation search record in its own file.
     */
    public static void setZTCOrgSearchRecord(Context context, Object value) {
        set(context, ZTCORGSEARCHRECORD, ZTCORGSEARCHRECORD, value);
    }

    /**
     * 新闻赞 存储
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static Object getXinwenZanRecord(Context context, Object defaultObject) {
        // Same file name and key as setXinwenZanRecord.
        return get(context, XINWENZAN, XINWENZAN, defaultObject);
    }

    /**
     * Overwrites the whole stored record; merging with earlier likes, if any, has to happen in the
     * caller.
     */
    public static void setXinwenZanRecord(Context context, Object value) {
        set(context, XINWENZAN, XINWENZAN, value);
    }

    /**
     * 微视频赞 存储
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static Object getVedioXinwenZanRecord(Context context, Object defaultObject) {
        // Uses the VOIDOXINWENZAN text as both file name and key, paired with
        // setVedioXinwenZanRecord.
        return get(context, VOIDOXINWENZAN, VOIDOXINWENZAN, defaultObject);
    }

    /**
     * Same file name and key as getVedioXinwenZanRecord.
     */
    public static void setVedioXinwenZanRecord(Context context, Object value) {
        set(context, VOIDOXINWENZAN, VOIDOXINWENZAN, value);
    }

    /**
     * 直播赞 存储
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static Object getZhiBoZanRecord(Context context, Object defaultObject) {
        // Same file name and key as setZhiBoZanRecord.
        return get(context, ZHIBORECORD, ZHIBORECORD, defaultObject);
    }

    /**
     * Same file name and key as getZhiBoZanRecord.
     */
    public static void setZhiBoZanRecord(Context context, Object value) {
        set(context, ZHIBORECORD, ZHIBORECORD, value);
    }

    /**
     * 精彩图片赞 存储
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static Object getPhotoZanRecord(Context context, Object defaultObject) {
        // Same file name and key as setPhotoZanRecord.
        return get(context, PHOTORECORD, PHOTORECORD, defaultObject);
    }

    /**
     * Same file name and key as getPhotoZanRecord.
     */
    public static void setPhotoZanRecord(Context context, Object value) {
        set(context, PHOTORECORD, PHOTORECORD, value);
    }

    /**
     * 收藏功能存储
     *
     * @param context
     * @param defaultObject
     * @return
     */

    public static Object getCollectRecord(Context context, Object defaultObject) {
        // Same file name and key as setCollectRecord.
        return get(context, COLLECT, COLLECT, defaultObject);
    }

    /**
     * The collect record, like the other records, is a single value; each call replaces it
     * entirely.
     */
    public static void setCollectRecord(Context context, Object value) {
        set(context, COLLECT, COLLECT, value);
    }

    /**
     * 快报评论赞
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static Object getKuaibaoPinglunZan(Context context, Object defaultObject) {
        // Same file name and key as setKuaibaoPinglunZan.
        return get(context, KUAIBAOPINLUNZAN, KUAIBAOPINLUNZAN, defaultObject);
    }

    /**
     * Same file name and key as getKuaibaoPinglunZan.
     */
    public static void setKuaibaoPinglunZan(Context context, Object value) {
        set(context, KUAIBAOPINLUNZAN, KUAIBAOPINLUNZAN, value);
    }

    /**
     * 得到快报搜索纪录
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static Object getKuaibaoSearchRecord(Context context,
                                                Object defaultObject) {
        // Paired with setKuaibaoSearchRecord defined above.
        return get(context, KUAIBAOSEARCHRECORD, KUAIBAOSEARCHRECORD, defaultObject);
    }

    /**
     * 盘古搜索数据获取
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static Object getPanGuSearchRecord(Context context, Object defaultObject) {
        // Paired with setPanGuSearchRecord defined above.
        return get(context, PANGUSEARCHRECORD, PANGUSEARCHRECORD, defaultObject);
    }

    /**
     * 公告搜索词
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static Object getGongGaoSearchRecord(Context context, Object defaultObject) {
        // Paired with setGongGaoSearchRecord defined above.
        return get(context, GONGGAORECORD, GONGGAORECORD, defaultObject);
    }

    /**
     * 存储新闻页的ID列表
     */
    public static final String NEWSREADID = "newsReadId";

    /**
     * Used as both file name and key.
     */
    public static void setNewsReadId(Context context, Object value) {
        set(context, NEWSREADID, NEWSREADID, value);
    }

    /**
     * Same file name and key as setNewsReadId.
     */
    public static Object getNewsReadId(Context context, Object defaultObject) {
        return get(context, NEWSREADID, NEWSREADID, defaultObject);
    }

    /**
     * Kept apart from NEWSREADID and GGID, so each list is read and replaced on its own.
     */
    public static final String READID = "readId";//存储栏目的ID列表

    /**
     * Same file name and key as getReadId.
     */
    public static void setReadId(Context context, Object value) {
        set(context, READID, READID, value);
    }

    /**
     * Same file name and key as setReadId.
     */
    public static Object getReadId(Context context, Object defaultObject) {
        return get(context, READID, READID, defaultObject);
    }


    /**
     * Uses PGREADID from the constants at the top of the class.
     */
    public static void setPanguReadId(Context context, Object value) {
        set(context, PGREADID, PGREADID, value);
    }

    /**
     * 存储公告的ID列表
     */
    public static final String GGID = "ggId";

    /**
     * Same file name and key as setGGReadId.
     */
    public static Object getGGReadId(Context context, Object defaultObject) {
        return get(context, GGID, GGID, defaultObject);
    }

    /**
     * Same file name and key as getGGReadId.
     */
    public static void setGGReadId(Context context, Object value) {
        set(context, GGID, GGID, value);
    }

    /**
     * Same file name and key as setPanguReadId.
     */
    public static Object getPanguReadId(Context context, Object defaultObject) {
        return get(context, PGREADID, PGREADID, defaultObject);
    }

    /**
     * Used as both file name and key by the red point helpers.
     */
    public static final String REDSTATE = "redstate";//存储红点状态

    /**
     * Same file name and key as getRedPointState.
     */
    public static void setRedPointState(Context context, Object value) {
        set(context, REDSTATE, REDSTATE, value);
    }

    /**
     * Same file name and key as setRedPointState.
     */
    public static Object getRedPointState(Context context, Object defaultObject) {
        return get(context, REDSTATE, REDSTATE, defaultObject);
    }

    /**
     * Used as both file name and key by the detail position helpers.
     */
    public static final String DETAILPOSITION = "detailPosition";//存储详情页位置

    /**
     * Same file name and key as getDetailposition.
     */
    public static void setDetailposition(Context context, Object value) {
        set(context, DETAILPOSITION, DETAILPOSITION, value);
    }

    /**
     * Same file name and key as setDetailposition.
     */
    public static Object getDetailposition(Context context, Object defaultObject) {
        return get(context, DETAILPOSITION, DETAILPOSITION, defaultObject);
    }

    /**
     * Used as both file name and key by the client info helpers.
     */
    public static final String CLIENTINFO = "clientInfo";

    /**
     * Same file name and key as getClientinfo.
     */
    public static void setClientinfo(Context context, Object value) {
        set(context, CLIENTINFO, CLIENTINFO, value);
    }

    /**
     * Same file name and key as setClientinfo.
     */
    public static Object getClientinfo(Context context, Object defaultObject) {
        return get(context, CLIENTINFO, CLIENTINFO, defaultObject);
    }

    /**
     * Used only as a key, inside the FILE_NAME_USER_TOKEN file.
     */
    public static final String TOKEN = "token";


    /**
     * Writes to the user_token file named by a constant declared further down; removeId(context,
     * FILE_NAME_USER_TOKEN, TOKEN) clears the entry.
     */
    public static void setToken(Context context, Object value) {
        set(context, FILE_NAME_USER_TOKEN, TOKEN, value);
    }

    /**
     * Returns defaultObject when no token has been stored or after it was removed.
     */
    public static Object getToken(Context context, Object defaultObject) {
        return get(context, FILE_NAME_USER_TOKEN, TOKEN, defaultObject);
    }

    /**
     * 存储标识符
     */
    public static final String FLAG = "falg";

    /**
     * Same file name and key as getFlag.
     */
    public static void setFlag(Context context, Object value) {
        set(context, FLAG, FLAG, value);
    }

    /**
     * Same file name and key as setFlag.
     */
    public static Object getFlag(Context context, Object defaultObject) {
        return get(context, FLAG, FLAG, defaultObject);
    }

    /**
     * 存储全屏模式的标识符
     */
    public static final String CONCEAL = "conceal";

    /**
     * Same file name and key as getConceal.
     */
    public static void setConceal(Context context, Object value) {
        set(context, CONCEAL, CONCEAL, value);
    }

    /**
     * Same file name and key as setConceal.
     */
    public static Object getConceal(Context context, Object defaultObject) {
        return get(context, CONCEAL, CONCEAL, defaultObject);
    }

    /*
     *  手机号登录相关的权限标识符
     * */
    public static final String PERMISSON = "permisson";

    /**
     * Same file name and key as getPermisson.
     */
    public static void setPermisson(Context context, Object value) {
        set(context, PERMISSON, PERMISSON, value);
    }

    /**
     * Same file name and key as setPermisson.
     */
    public static Object getPermisson(Context context, Object defaultObject) {
        return get(context, PERMISSON, PERMISSON, defaultObject);
    }

    public static final String IS_BINDPHONE = "isBindPhone";

    /**
     * Same file name and key as getIsBindPhone.
     */
    public static void setIsBindPhone(Context context, Object value) {
        set(context, IS_BINDPHONE, IS_BINDPHONE, value);
    }

    /**
     * Same file name and key as setIsBindPhone.
     */
    public static Object getIsBindPhone(Context context, Object defaultObject) {
        return get(context, IS_BINDPHONE, IS_BINDPHONE, defaultObject);
    }
    public static final String ISNIGHTMODE = "isNightMode";//是否为夜间模式

    /**
     * Unlike the other flags, night mode is stored in the shared user_info file under ISNIGHTMODE.
     */
    public static void setIsNightMode(Context context, Object value) {
        set(context, FILE_NAME_USER_INFO, ISNIGHTMODE, value);
    }

    /**
     * Reads the same user_info entry written by setIsNightMode.
     */
    public static Object getIsNightMode(Context context, Object defaultObject) {
        return get(context, FILE_NAME_USER_INFO, ISNIGHTMODE, defaultObject);
    }

    /**
     * 读取USER_ID，为空时返回设备ID
     *
     * @param context
     * @param defaultObject
     * @return
     */
    public static String getUserId(Context context, String defaultObject) {
        // Reads USER_ID from user_info with AppApplication.deviceId as the default.
        // TextUtils.isEmpty catches both a missing value and a stored "". Traces: nothing stored
        // gives deviceId; "" stored also gives deviceId; "42" stored goes on to the next branch.
        if (TextUtils.isEmpty((String) get(context, FILE_NAME_USER_INFO, USER_ID, AppApplication.deviceId))) {
            return AppApplication.deviceId;
        } else {
            // Reads the same entry a second time and returns it, for example "42".
            return (String) get(context, FILE_NAME_USER_INFO, USER_ID, AppApplication.deviceId);
        }

    }

    /**
     * 无默认值
     *
     * @param context
     * @return
     */
    public static String getUserIdNoDefault(Context context) {
        // The "" default makes a missing USER_ID come back as "", and toString then returns that
        // String unchanged.
        return get(context, FILE_NAME_USER_INFO, USER_ID, "").toString();
    }

    /**
     * 存储USER_ID
     *
     * @param context
     * @param value
     */
    public static void setUserId(Context context, Object value) {
        set(context, FILE_NAME_USER_INFO, USER_ID, value);
    }

    /**
     * Stored as a key inside user_info, next to USER_ID.
     */
    public static final String UU_ID = "uuid";

    /**
     * 设置uu_id
     *
     * @param context
     * @param value
     */
    public static void setUUID(Context context, Object value) {
        set(context, FILE_NAME_USER_INFO, UU_ID, value);
    }

    /**
     * Same file name and key as setUUID.
     */
    public static Object getUUID(Context context, Object defaultObject) {
        return get(context, FILE_NAME_USER_INFO, UU_ID, defaultObject);
    }

    /**
     * 存储password
     *
     * @param context
     * @param value
     */
    public static void setPassword(Context context, Object value) {
        set(context, FILE_NAME_USER_PASSWORD, PASSWORD, value);
    }

    /**
     * Same user_password file and key as setPassword.
     */
    public static Object getPassword(Context context, Object defaultObject) {
        return get(context, FILE_NAME_USER_PASSWORD, PASSWORD, defaultObject);
    }

    /**
     * 存储headImg路径
     *
     * @param context
     * @param value
     */
    public static void setHeadimg(Context context, Object value) {
        set(context, FILE_NAME_USER_HEAD, HEAD_IMAGE, value);
    }

    /**
     * Reads key HEAD_IMAGE from the user_head file, the same entry getUserHeadUrl returns when
     * called with HEAD_IMAGE.
     */
    public static Object getHeadimg(Context context, Object defaultObject) {
        return get(context, FILE_NAME_USER_HEAD, HEAD_IMAGE, defaultObject);
    }

    /**
     * 存储NICKNAME
     *
     * @param context
     * @param value
     */
    public static final String NICKNAME = "nickName";

    /**
     * Writes to the nick_name file, which holds only this key here.
     */
    public static void setNickName(Context context, Object value) {
        set(context, FILE_NAME_USER_NICKNAME, NICKNAME, value);
    }

    /**
     * Same file name and key as setNickName.
     */
    public static Object getNickName(Context context, Object defaultObject) {
        return get(context, FILE_NAME_USER_NICKNAME, NICKNAME, defaultObject);
    }

    /**
     * 存储手机号
     *
     * @param context
     * @param value
     */

    public static void setUserPhone(Context context, Object value) {
        set(context, FILE_NAME_USER_PASSWORD, USER_PHONE, value);
    }


    /**
     * Reads USER_PHONE from the user_password file, where setUserPhone writes it.
     */
    public static Object getUserPhone(Context context, Object defaultObject) {
        return get(context, FILE_NAME_USER_PASSWORD, USER_PHONE, defaultObject);
    }

    /**
     * 第三方登录判断
     */
    public static final String ISTHIRDLOGIN = "isThirdLogin";

    /**
     * The ISTHIRDLOGIN file also holds the PLATFORM and THIRDUSERID entries, so a single file
     * keeps the flag and the third-party login details together.
     */
    public static void setIsThirdLogin(Context context, Object value) {
        set(context, ISTHIRDLOGIN, ISTHIRDLOGIN, value);
    }

    /**
     * Same file name and key as setIsThirdLogin.
     */
    public static Object getIsThirdLogin(Context context, Object defaultObject) {
        return get(context, ISTHIRDLOGIN, ISTHIRDLOGIN, defaultObject);
    }

    /**
     * 退出APP的标识符
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static final String IS_EXIT_APP = "is_exit_app";

    /**
     * Uses the same type dispatch as the general get, but the file is always IS_EXIT_APP and the
     * caller picks the key.
     */
    public static Object getIsLoginApp(Context context, String key, Object defaultObject) {
        // The default must not be null, since its runtime class chooses the getter below.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                IS_EXIT_APP, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // Types outside the five checked ones return the default without reading the file.
        return defaultObject;
    }

    /**
     * 退出APP的标识符
     *
     * @param context
     * @param key
     * @param object
     */
    public static void setIsLoginApp(Context context, String key, Object object) {

        // A null object writes nothing and leaves any existing entry as it was.
        if (object != null) {
            String type = object.getClass().getSimpleName();
            // Opens the IS_EXIT_APP file, the same one getIsLoginApp reads.
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(IS_EXIT_APP,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if ("String".equals(type)) {
                editor.putString(key, (String) object);
            } else if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) object);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) object);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) object);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) object);
            }
            // Synchronous write whose boolean result is discarded, as in set.
            editor.commit();
        }

    }

    /**
     * 保存用户名
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static final String FILE_NAME_USER_NAME = "user_name";

    /**
     * The same dispatch as the general get against the fixed user_name file; the caller's key
     * selects the entry.
     */
    public static Object getUserName(Context context, String key, Object defaultObject) {
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME_USER_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        return defaultObject;
    }

    /**
     * Writes to the user_name file that getUserName reads, skipping null objects.
     */
    public static void setUserName(Context context, String key, Object object) {

        if (object != null) {
            String type = object.getClass().getSimpleName();
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME_USER_NAME,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if ("String".equals(type)) {
                editor.putString(key, (String) object);
            } else if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) object);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) object);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) object);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) object);
            }
            // Synchronous write whose boolean result is discarded.
            editor.commit();
        }

    }

    /**
     * 保存用户头像
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object getUserHeadUrl(Context context, String key, Object defaultObject) {
        // Reads from user_head, the same file setHeadimg writes to, so calling it with key
        // HEAD_IMAGE returns the stored head image.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME_USER_HEAD, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        return defaultObject;
    }

    /**
     * With key HEAD_IMAGE this overwrites the same entry that setHeadimg writes.
     */
    public static void setUserHeadUrl(Context context, String key, Object object) {

        if (object != null) {
            String type = object.getClass().getSimpleName();
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME_USER_HEAD,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if ("String".equals(type)) {
                editor.putString(key, (String) object);
            } else if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) object);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) object);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) object);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) object);
            }
            editor.commit();
        }

    }

    /**
     * 清除指定数据
     *
     * @param context
     * @param fileName
     * @param key
     */
    public static final String FILE_NAME_USER_TOKEN = "user_token";

    /**
     * Unlike set, this takes no value and deletes the entry outright. Removing a key that does not
     * exist leaves the file unchanged.
     */
    public static void removeId(Context context, String fileName, String key) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // commit applies the removal synchronously before the method returns.
        editor.commit();
    }

    /**
     * After this call, getUserId falls back to AppApplication.deviceId and getUserIdNoDefault
     * returns "".
     */
    public static void removeUserId(Context context) {
        removeId(context, FILE_NAME_USER_INFO, USER_ID);
    }

    /**
     * 存取三方登录平台
     *
     * @param activity
     * @param object
     */
    public static final String PLATFORM = "thirdplatform";

    /**
     * Activity is a Context, so this goes through the general set; a String object is stored with
     * putString in the ISTHIRDLOGIN file under PLATFORM.
     */
    public static void setThirdPlatform(Activity activity, String object) {
        set(activity, ISTHIRDLOGIN, PLATFORM, object);
    }

    /**
     * Reads PLATFORM from the ISTHIRDLOGIN file written by setThirdPlatform.
     */
    public static Object getThirdPlatform(Context context, Object defaultObject) {
        return get(context, ISTHIRDLOGIN, PLATFORM, defaultObject);
    }

    /**
     * 存取第三方登录ID
     *
     * @param activity
     * @param object
     */
    public static final String THIRDUSERID = "thirduserid";

    /**
     * Stores the third-party user ID under THIRDUSERID in the ISTHIRDLOGIN file.
     */
    public static void setTHIRDUSERID(Activity activity, String object) {
        set(activity, ISTHIRDLOGIN, THIRDUSERID, object);
    }

    /**
     * Same file name and key as setTHIRDUSERID.
     */
    public static Object getTHIRDUSERID(Context context, Object defaultObject) {
        return get(context, ISTHIRDLOGIN, THIRDUSERID, defaultObject);
    }
}
