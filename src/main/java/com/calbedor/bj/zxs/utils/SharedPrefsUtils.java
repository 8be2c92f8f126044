/*
 * Stores app settings and user data in Android SharedPreferences, spread across many named files.
 * Most values are kept in a file of their own, and for these the file name and the key inside it
 * are the same constant string. Reads choose a typed getter from the boxed class of the default
 * value. Writes choose a typed put from the class of the value, and support String, Integer,
 * Boolean, Float and Long. Setter and getter pairs fix both the file and the key, so a caller
 * passes only the value or the default. Visited pages are kept as a set, saved as a fastjson array
 * string.
 */
package com.calbedor.bj.zxs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calbedor.bj.zxs.app.AppApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 缓存在SharedPrefrences中
 */
public class SharedPrefsUtils {
	private static SharedPreferences CACHED_PREFS;

    /**
     * Used as both the preferences file name and the single key inside it, for the JSON text that
     * saveVisitedPages writes and getVisitedPages reads.
     */
    private static final String VISITED_PAGES = "visited_pages";

	/**
     * 第三方登陆
     */
    public static final String IS_THIRD_LOGIN = "isThirdLogin";
    
    /**
     * 第三方登陆
     */
    public static final String THIRD_PLATFORM= "thirdplatform";
    /**
     * 第三方登陆
     */
    public static final String THIRD_USER_ID= "thirduserid";

    public static final String IS_LOGIN ="isLogin";

    //广告页图片
    public static final String AD_IMAGE="adimage";

	//广告页跳转地址
	public static final String AD_URL="adurl";

	//广告样式
	public static final String AD_STYLE = "adstyle";
    
	public static final String AD_PUB_DATE ="adPubDate";
    //夜间模式
    public static final String IS_NIGHT_MODE = "isNightMode";
    
    //标记
    public static final String FLAG = "falg";
    //隐藏
    public static final String CONCEAL = "conceal";
    //2倍速
    public static final String TWO_SPEED = "twoSpeed";
    
    //默认下载权限
    public static final String DOWNLOAD_PERMISSION = "downloadPermisson";
    
    /**
     * topnews阅读暂停点id
     */
    public static final String READ_ID = "readId";

    public static final String RED_STATE = "redstate";
    
    /**
     * 显示爱说
     */
    public static final String SHOW_AI_TALK = "showaitalk";
    /**
     * 新闻模块阅读暂停点id
     */
    public static final String NEWS_READ_ID = "newsReadId";
    /**
     * 获取id
     */
    public static final String DEVICE_ID = "deviceId";
    /**
     * 记录栏目位置
     */
    public static final String DETAIL_POSITION = "detailPosition";
    /**
     * 客户端信息
     */
    public static final String CLIENT_INFO = "clientInfo";
    /**
     * 重新获取频道
     */
    public static final String IS_RE_GET_CHANNEL = "isReGetChannel";

	/**
     * 当前通栏和本地栏目距离
     */
    public static final String CHANNEL_DISTANCE = "channelDistance";
    
    public static final String IS_PUSH_STOPPED = "isPushStopped";//判断手机推送是否关闭（true：按退出APP应用）
    
    public static final String IS_FIRST_NONET = "isFirstNonet";//无网络第一次打开应用
    /**
     * 快播搜索的所有的数据
     */
    public static final String KUAIBAI_SEARCH_RECORD = "kuaibai_search_record_new";
    /**
     * 视界搜索记录
     */
    public static final String VY_SEARCH_RECORD = "vy_search_record_new";
    /**
     * 第三方登录的userToken
     */
    public static final String USER_TOKEN = "user_token";
    /**
     * 首页头部搜索
     */
    public static final String ZTC_SEARCH_RECORD = "ztc_search_record_new";
    /**
     * 用户的id，头像，手机号等信息
     */
    public static final String USER_INFO = "user_info";
    /**
     * 内容搜索
     */
    public static final String ZTC_CONTENT_SEARCH_RECORD = "ztc_content_search_record_new";
    /**
     * 文章跳转位置
     */
    public static final String POSITION = "postion";
    /**
     * 盘古搜索记录
     */
    public static final String PANGU_SEARCH_RECORD = "pangu_search_record_new";
    /**
     * 用户登入信息的一个信息（用户名用于登入）
     */
    public static final String LOGIN_NAME = "login_name";
    public static final String ZTC_ORG_SEARCH_RECORD = "ztc_org_search_record_new";
    
    /**
     * Name of the preferences file that putUserNameValue and getUserNameValue use; the caller
     * chooses the key inside it.
     */
    public static final String USER_NAME = "user_name";

    public static final String GONGGAO_SEARCH_RECORD = "gonggao_search_record_new";
    /**
     * 用户登入信息的另外一个信息（用户密码用于登入）
     */
    public static final String USER_PASSWORD = "user_password";
    /**
     * 新闻赞
     */
    public static final String XINWENZAN = "xinwenzan";
    /**
     * 用户头像
     */
    public static final String USER_HEAD = "user_head";
    /**
     * 取消点赞的文章
     */
    public static final String VOIDOXINWENZAN = "voidoxinwenzan";
    /**
     * 用户的昵称
     */
    public static final String NICK_NAME = "nick_name";
    /**
     * 直播的记录
     */
    public static final String ZHIBO_RECORD = "zhiborecord";
    /**
     * 用户的手机号
     */
    public static final String USER_PHONE = "user_phone";

    /**
     * 照片的记录
     */
    public static final String PHOTO_RECORD = "photorecord";
    /**
     * 快报ID数量
     */
    public static final String KUAIBAO_ID_COUNT = "kuaibao_id_count";
    /**
     * 用户收藏的信息
     */
    public static final String COLLECT = "collect";
    /**
     * File that holds the push id; setJpushId and getJpushId keep it under the JPUSH_ID key in
     * this file.
     */
    public static final String JPUSH_INFO = "jpush_info";

    public static final String KUAIBAO_PINLUN_ZAN = "kuaibaopinlunzan";
    public static final String JPUSH_ID = "jpush_id";

    /**
     * 用户头像
     */
    public static final String HEAD_IMG="headImg";

    /**
     * 推送的点击信息
     */
    public static final String PUSH_MSG = "pushmsg";

    /**
     * 用户id
     */
    public static final String USER_ID = "userId";

    /**
     * 是否显示快捷问答机器人
     */
    public static final String IS_SHOW_ROBOT = "isshowrobot";

    /**
     * 设备的唯一标识UUID
     */
    public static final String UUID = "uuid";

    /**
     * 换肤的内容
     */
    public static final String CHOOSE_SKIN = "chooseskin";


    /**
     * 用户的token
     */
    public static final String TOKEN = "token";


    /**
     * 快速搜索
     */
    public static final String SEARCH_RECORD = "searchrecord_new";


    /**
     * 针对于微信等与手机号登陆不同的nickname
     */
    public static final String NICK_NAME_KEY = "nickName";

    public static final String PANGU_READ_ID = "pangureadId";

    public static final String PASSWORD = "password";

    public static final String GG_ID = "ggId";

    /**
     * 通过手机号登陆
     */
    public static final String USER_PHONE_KEY = "user_phone";

    /**
     * 清除磨肤
     */
    public static final String CLEAR_SKIN = "clearskin";

    /**
     * 邮箱
     */
    public static final String USER_MAIL = "user_mail";

    /**
     * 开屏页是否加载
     */
    public static final String GIF_IS_SHOW = "gifIsShow";

    public static final String FONT_PROGRESS = "font_progress";
    public static final String HOTWORD = "hotword";
    public static final String BTN_LOCATION_STATE = "btn_location_state";

    public static final String CHANNEL_VERSION = "channel_version";

    public static final String FONT_SIZE = "font_size";

    /**
     * File used by putNewsCacheValue and getNewsCacheValue, with keys chosen by the caller.
     */
    public static final String NEWS_CACHE = "news_cache";

    public static final String IS_BIND_PHONE = "isBindPhone";

    //APP自由权限
    public static final String PERMISSION_ALLOW = "permission_allow";
    /**
     * Used as a file name by putExitAppValue and getExitAppValue.
     */
    public static final String IS_EXIT_APP = "is_exit_app";

    //终端权限-电话-音频
    public static final String P_AUDIO = "p_audio";
    public static final String HOT_COMMEND = "hot_commend";
    //终端权限-存储
    public static final String P_STORAGE = "p_storage";

	/**
	 * Returns AppApplication.deviceGuid when the stored user id is absent or empty, otherwise the
	 * stored id. The value is read twice, once for the check and once for the result.
	 * AppApplication.deviceGuid must not be null, because getValue takes its class to choose the
	 * getter.
	 */
	public static String getUserId(Context context ,String NULL) {

		if(TextUtils.isEmpty((String) SharedPrefsUtils.getValue(context, USER_INFO,
                USER_ID, AppApplication.deviceGuid)))
            return AppApplication.deviceGuid;

        return (String) getValue(context, USER_INFO, USER_ID,
                AppApplication.deviceGuid);


    }

    /**
     * Reads the same key as getUserId with "" as the default, so an absent id gives "" instead of
     * deviceGuid. toString never sees null here, because the getter returns either the stored
     * String or the default.
     */
    public static String getUserIdOrEmpty(Context context) {
        return getValue(context, USER_INFO, USER_ID, "").toString();
    }

	/**
	 * Removes only the userId entry from the user_info file; uuid, isNightMode and pushmsg, which
	 * other setters write to the same file, are kept.
	 */
	public static void clearUserId(Context context) {
		removeValue(context, USER_INFO, USER_ID);
	}
	
	/**
	 * A cache entry must be read back with the same key and with a default of the class that was
	 * stored, or the typed getter in getValue fails.
	 */
	public static void putNewsCacheValue(Context context, String key,
			Object value) {
		putValue(context, NEWS_CACHE, key, value);
	}
	
	public static Object getNewsCacheValue(Context context, String key,
			Object defaultValue) {
		return getValue(context, NEWS_CACHE, key, defaultValue);
	}
    /**
     * A null value leaves any earlier id in place, because putValue returns without writing when
     * the value is null.
     */
    public static void setJpushId(Context context,Object value){
        putValue(context,JPUSH_INFO,JPUSH_ID,value);
    }
    public static Object getJpushId(Context context,Object defaultValue){

        return getValue(context,JPUSH_INFO,JPUSH_ID,defaultValue);
    }
	public static void putKuaibaoIdCountValue(Context context, String key,
			Object value) {
		putValue(context, KUAIBAO_ID_COUNT, key, value);
	}
	
	public static Object getKuaibaoIdCountValue(Context context, String key,
			Object defaultValue) {
		return getValue(context, KUAIBAO_ID_COUNT, key, defaultValue);
	}
	
	/**
	 * Uses the same type switch as putValue, but always writes to the user_name file. A value of
	 * any other class, such as a Double, matches no branch, so the commit writes nothing new; a
	 * null value skips the editor entirely.
	 */
	public static void putUserNameValue(Context context, String key,
			Object value) {
		if (value != null) {
			String type = value.getClass().getSimpleName();
			SharedPreferences.Editor editor = context.getApplicationContext()
					.getSharedPreferences(USER_NAME, Context.MODE_PRIVATE).edit();

			if ("String".equals(type)) {
				editor.putString(key, (String) value);
			} else if ("Integer".equals(type)) {
				editor.putInt(key, (Integer) value);
			} else if ("Boolean".equals(type)) {
				editor.putBoolean(key, (Boolean) value);
			} else if ("Float".equals(type)) {
				editor.putFloat(key, (Float) value);
			} else if ("Long".equals(type)) {
				editor.putLong(key, (Long) value);
			}
			editor.commit();
		}	
	}
	
	/**
	 * Reads the user_name file through the given context. The class of the default picks the
	 * getter, so a null default throws NullPointerException from getClass, and a default of an
	 * unsupported class is returned without any read.
	 */
	public static Object getUserNameValue(Context context, String key,
			Object defaultValue) {
		String type = defaultValue.getClass().getSimpleName();
		SharedPreferences prefs = context.getSharedPreferences(USER_NAME,
				Context.MODE_PRIVATE);
		if ("String".equals(type)) {
			return prefs.getString(key, (String) defaultValue);
		} else if ("Integer".equals(type)) {
			return prefs.getInt(key, (Integer) defaultValue);
		} else if ("Boolean".equals(type)) {
			return prefs.getBoolean(key, (Boolean) defaultValue);
		} else if ("Float".equals(type)) {
			return prefs.getFloat(key, (Float) defaultValue);
		} else if ("Long".equals(type)) {
			return prefs.getLong(key, (Long) defaultValue);
		}
		return defaultValue;
	}
	
	/**
	 * Same write logic as putUserNameValue, aimed at the user_head file; setHeadImg also writes to
	 * this file, under the key headImg.
	 */
	public static void putUserHeadValue(Context context, String key,
			Object value) {
		if (value != null) {
			String type = value.getClass().getSimpleName();
			SharedPreferences.Editor editor = context.getApplicationContext()
					.getSharedPreferences(USER_HEAD, Context.MODE_PRIVATE).edit();

			if ("String".equals(type)) {
				editor.putString(key, (String) value);
			} else if ("Integer".equals(type)) {
				editor.putInt(key, (Integer) value);
			} else if ("Boolean".equals(type)) {
				editor.putBoolean(key, (Boolean) value);
			} else if ("Float".equals(type)) {
				editor.putFloat(key, (Float) value);
			} else if ("Long".equals(type)) {
				editor.putLong(key, (Long) value);
			}
			editor.commit();
		}	
	}
	
	/**
	 * Reads user_head under the same rules as getValue; getHeadImg reaches the same file through
	 * getValue.
	 */
	public static Object getUserHeadValue(Context context, String key,
			Object defaultValue) {
		String type = defaultValue.getClass().getSimpleName();
		SharedPreferences prefs = context.getSharedPreferences(USER_HEAD,
				Context.MODE_PRIVATE);
		if ("String".equals(type)) {
			return prefs.getString(key, (String) defaultValue);
		} else if ("Integer".equals(type)) {
			return prefs.getInt(key, (Integer) defaultValue);
		} else if ("Boolean".equals(type)) {
			return prefs.getBoolean(key, (Boolean) defaultValue);
		} else if ("Float".equals(type)) {
			return prefs.getFloat(key, (Float) defaultValue);
		} else if ("Long".equals(type)) {
			return prefs.getLong(key, (Long) defaultValue);
		}
		return defaultValue;
	}
	
	/**
	 * Writes to user_info, which also holds userId, uuid, isNightMode and pushmsg, so a caller key
	 * with one of those names overwrites that entry.
	 */
	public static void putUserInfoValue(Context context, String key,
			Object value) {
		putValue(context, USER_INFO, key, value);
	}
	
	public static Object getUserInfoValue(Context context, String key,
			Object defaultValue) {
		return getValue(context, USER_INFO, key, defaultValue);
	}
	
	/**
	 * Writes to the is_exit_app file; null is skipped, and classes outside the five handled ones
	 * store nothing.
	 */
	public static void putExitAppValue(Context context, String key,
			Object value) {
		if (value != null) {
			String type = value.getClass().getSimpleName();
			SharedPreferences.Editor editor = context.getApplicationContext()
					.getSharedPreferences(IS_EXIT_APP, Context.MODE_PRIVATE).edit();

			if ("String".equals(type)) {
				editor.putString(key, (String) value);
			} else if ("Integer".equals(type)) {
				editor.putInt(key, (Integer) value);
			} else if ("Boolean".equals(type)) {
				editor.putBoolean(key, (Boolean) value);
			} else if ("Float".equals(type)) {
				editor.putFloat(key, (Float) value);
			} else if ("Long".equals(type)) {
				editor.putLong(key, (Long) value);
			}
			editor.commit();
		}
	}
	
	/**
	 * Read side for is_exit_app; it needs a non-null default of the class that was stored.
	 */
	public static Object getExitAppValue(Context context, String key,
			Object defaultValue) {
		String type = defaultValue.getClass().getSimpleName();
		SharedPreferences prefs = context.getSharedPreferences(IS_EXIT_APP,
				Context.MODE_PRIVATE);
		if ("String".equals(type)) {
			return prefs.getString(key, (String) defaultValue);
		} else if ("Integer".equals(type)) {
			return prefs.getInt(key, (Integer) defaultValue);
		} else if ("Boolean".equals(type)) {
			return prefs.getBoolean(key, (Boolean) defaultValue);
		} else if ("Float".equals(type)) {
			return prefs.getFloat(key, (Float) defaultValue);
		} else if ("Long".equals(type)) {
			return prefs.getLong(key, (Long) defaultValue);
		}
		return defaultValue;
	}
	
	/**
	 * Picks the getter from the boxed class of the default. For example, getValue(ctx, "falg",
	 * "falg", Boolean.FALSE) runs getBoolean and returns the stored Boolean, or false when the key
	 * is absent. SharedPreferences getters throw ClassCastException when the stored entry has
	 * another type, so a key written as a String must be read with a String default. A null
	 * default throws NullPointerException, and a Double default is returned without any read.
	 */
	public static Object getValue(Context context, String settings,
			String key, Object defaultValue) {
		String type = defaultValue.getClass().getSimpleName();
		SharedPreferences prefs = context.getSharedPreferences(settings,
				Context.MODE_PRIVATE);
		if ("String".equals(type)) {
			return prefs.getString(key, (String) defaultValue);
		} else if ("Integer".equals(type)) {
			return prefs.getInt(key, (Integer) defaultValue);
		} else if ("Boolean".equals(type)) {
			return prefs.getBoolean(key, (Boolean) defaultValue);
		} else if ("Float".equals(type)) {
			return prefs.getFloat(key, (Float) defaultValue);
		} else if ("Long".equals(type)) {
			return prefs.getLong(key, (Long) defaultValue);
		}
		return defaultValue;
	}
	
	/**
	 * Removes one key and commits synchronously; removing a key that is absent leaves the file as
	 * it was.
	 */
	public static void removeValue(Context context, String settings,
			String key) {	
			SharedPreferences.Editor editor = context.getApplicationContext()
					.getSharedPreferences(settings, Context.MODE_PRIVATE).edit();
			editor.remove(key);
			editor.commit();
	}
	
	/**
	 * A null value returns before the editor is opened, so it cannot clear a key; removeValue does
	 * that. The class of the value picks the typed put: putValue(ctx, "user_info", "userId", "42")
	 * runs putString. commit blocks the calling thread until the file is written, and its boolean
	 * result is not checked.
	 */
	public static void putValue(Context context, String settings, String key,
			Object value) {
		if (value != null) {
			String type = value.getClass().getSimpleName();
			SharedPreferences.Editor editor = context.getApplicationContext()
					.getSharedPreferences(settings, Context.MODE_PRIVATE).edit();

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
			editor.commit();
		}
	}
	
	/**
	 * The file and the key are both "falg"; getFalg must get a default of the same class as the
	 * value that was stored.
	 */
	public static void setFalg(Context context, Object falg) {
		putValue(context, FLAG, "falg", falg);
	}

	public static Object getFalg(Context context,Object falg) {
		return getValue(context, FLAG, "falg", falg);
	}
	public static void setConceal(Context context, Object conceal) {
		putValue(context, CONCEAL, "conceal", conceal);
	}

	public static Object getConceal(Context context,Object conceal) {
		return getValue(context, CONCEAL, "conceal", conceal);
	}
    public static void setTwoSpeed(Context context, Object towSpeed) {
        putValue(context, TWO_SPEED, "twoSpeed", towSpeed);
    }

    public static Object getTwoSpeed(Context context,Object towSpeed) {
        return getValue(context, TWO_SPEED, "twoSpeed", towSpeed);
    }

	/**
	 * Night mode is kept in the user_info file under isNightMode, not in a file of its own, so
	 * clearUserId leaves it alone.
	 */
	public static void setNightMode(Context context, Object nightMode) {
		putValue(context, USER_INFO, "isNightMode", nightMode);
	}

	public static Object getNightMode(Context context, Object nightMode) {
		return getValue(context, USER_INFO, "isNightMode", nightMode);
	}
	
	/**
	 * The login flag, the platform (thirdplatform) and the third-party user id (thirduserid) all
	 * share the isThirdLogin file, under separate keys.
	 */
	public static void setIsThirdLogin(Context context, Object thirdPlatform) {
		putValue(context, IS_THIRD_LOGIN, "isThirdLogin", thirdPlatform);
	}

	public static Object getIsThirdLogin(Context context, Object thirdPlatform) {
		return getValue(context, IS_THIRD_LOGIN, "isThirdLogin", thirdPlatform);
	}
	
	public static void setThirdPlatform(Activity context, String thirdPlatform) {
		putValue(context, IS_THIRD_LOGIN, "thirdplatform", thirdPlatform);
	}

	public static Object getThirdPlatform(Context context, Object thirdPlatform) {
		return getValue(context, IS_THIRD_LOGIN, "thirdplatform", thirdPlatform);
	}
	
	public static void setThirdUserId(Activity context, String thirdUserId) {
		putValue(context, IS_THIRD_LOGIN, "thirduserid", thirdUserId);
	}

	public static Object getThirdUserId(Context context, Object thirdUserId) {
		return getValue(context, IS_THIRD_LOGIN, "thirduserid", thirdUserId);
	}

	/**
	 * Writes the same user_info/userId entry that getUserId and getUserIdOrEmpty read and
	 * clearUserId removes.
	 */
	public static void setUserId(Context context, Object userId) {
		putValue(context, USER_INFO, "userId", userId);
	}

	/**
	 * Kept in the user_token file under the key token.
	 */
	public static void setUserToken(Context context, Object userToken) {
		putValue(context, USER_TOKEN, "token", userToken);
	}

	public static Object getUserToken(Context context, Object userToken) {
		return getValue(context, USER_TOKEN, "token", userToken);
	}
	
	/**
	 * The phone number and the password are both kept in the user_password file, under the keys
	 * user_phone and password.
	 */
	public static void setUserPhone(Context context, Object userPhone) {
		putValue(context, USER_PASSWORD, "user_phone", userPhone);
	}
	
	public static Object getUserPhone(Context context, Object userPhone) {
			return getValue(context, USER_PASSWORD, "user_phone", userPhone);
	}

	/**
	 * 用户登入密码
	 */
	public static void setUserPassword(Context context, Object password) {
		putValue(context, USER_PASSWORD, "password", password);
	}

	public static Object getUserPassword(Context context, Object password) {
		return getValue(context, USER_PASSWORD, "password", password);
	}
	
	/**
	 * Removes every hyphen before storing, so "123e4567-e89b-12d3-a456-426614174000" is saved as
	 * "123e4567e89b12d3a456426614174000", and getUuid returns that form. uuid must not be null,
	 * because toString is called on it first.
	 */
	public static void setUuid(Context context, Object uuid) {
		putValue(context, USER_INFO, "uuid", uuid.toString().replaceAll("-", ""));
	}

	public static Object getUuid(Context context, Object uuid) {
		return getValue(context, USER_INFO, "uuid", uuid);
	}

	/**
	 * Kept in the nick_name file under the key nickName.
	 */
	public static void setNickName(Context context, Object nickName) {
		putValue(context, NICK_NAME, "nickName", nickName);
	}

	public static Object getNickName(Context context, Object nickName) {
		return getValue(context, NICK_NAME, "nickName", nickName);
	}

	/**
	 * Saved in user_info under the key pushmsg through putUserInfoValue, so the read must use
	 * getUserInfoValue or getValue on the same file.
	 */
	public static void setPushMsg(Context context, Object pushMsg) {
		putUserInfoValue(context, PUSH_MSG, pushMsg);
	}

	public static Object getPushMsg(Context context, Object pushMsg) {
		return getUserInfoValue(context, PUSH_MSG, pushMsg);
	}

	/**
	 * Shares the user_head file with putUserHeadValue, under the key headImg.
	 */
	public static void setHeadImg(Context context, Object headImg) {
		putValue(context, USER_HEAD, "headImg", headImg);
	}

	public static Object getHeadImg(Context context, Object headImg) {
		return getValue(context, USER_HEAD, "headImg", headImg);
	}
	
	/**
	 * 收藏信息
	 */
	public static void setCollect(Context context, Object value){
		// In this pair and in each pair below, the file and the key are the same string, so every
		// such setting sits alone in its own preferences file.
		putValue(context, COLLECT, "collect", value);
	}
	public static Object getCollect(Context context, Object value){
		return getValue(context, COLLECT, "collect", value);
	}
	
	
	/**
	 * 记录已经发布照片的信息
	 */
	public static void setPhotoRecord(Context context, Object value){
		putValue(context, PHOTO_RECORD, "photorecord", value);
	}
	public static Object getPhotoRecord(Context context, Object value){
		return getValue(context, PHOTO_RECORD, "photorecord", value);
	}
	
	
	
	/**
	 * 记录已经发布直播的信息
	 */
	public static void setZhiboRecord(Context context, Object value){
		putValue(context, ZHIBO_RECORD, "zhiborecord", value);
	}
	public static Object getZhiboRecord(Context context, Object value){
		return getValue(context, ZHIBO_RECORD, "zhiborecord", value);
	}
	
	/**
	 * 新闻赞
	 */
	public static void setXinwenzan(Context context, Object value){
		putValue(context, XINWENZAN, "xinwenzan", value);
	}
	public static Object getXinwenzan(Context context, Object value){
		return getValue(context, XINWENZAN, "xinwenzan", value);
	}
	
	/**
	 * 取消点赞的文章
	 */
	public static void setVoidOxinwenzan(Context context, Object value){
		putValue(context, VOIDOXINWENZAN, "voidoxinwenzan", value);
	}
	public static Object getVoidOxinwenzan(Context context, Object value){
		return getValue(context, VOIDOXINWENZAN, "voidoxinwenzan", value);
	}
	
	public static void setKuaibaoPinlunZan(Context context, Object value){
		putValue(context, KUAIBAO_PINLUN_ZAN, "kuaibaopinlunzan", value);
	}
	public static Object getKuaibaoPinlunZan(Context context, Object value){
		return getValue(context, KUAIBAO_PINLUN_ZAN, "kuaibaopinlunzan", value);
	}

	public static void setPanguReadId(Context context, Object value){
		putValue(context, PANGU_READ_ID, "pangureadId", value);
	}
	public static Object getPanguReadId(Context context, Object value){
		return getValue(context, PANGU_READ_ID, "pangureadId", value);
	}
	
	public static void setReadId(Context context, Object value){
		putValue(context, READ_ID, "readId", value);
	}
	public static Object getReadId(Context context, Object value){
		return getValue(context, READ_ID, "readId", value);
	}

    public static void setRedState(Context context, Object value){
        putValue(context, RED_STATE, "redstate", value);
    }
    public static Object getRedState(Context context, Object value){
        return getValue(context, RED_STATE, "redstate", value);
    }
    /**
     * 隐藏爱说
     */
    public static void setShowAiTalk(Context context, Object value){
        putValue(context, SHOW_AI_TALK, "showaitalk", value);
    }
    public static Object getShowAiTalk(Context context, Object value){
        return getValue(context, SHOW_AI_TALK, "showaitalk", value);
    }

    public static void setNewsReadId(Context context, Object value){
        putValue(context, NEWS_READ_ID, "newsReadId", value);
    }
    public static Object getNewsReadId(Context context, Object value){
        return getValue(context, NEWS_READ_ID, "newsReadId", value);
    }
	/**
	 * 记录栏目位置
	 */
	public static void setPosition(Context context, Object value){
		putValue(context, POSITION, "postion", value);
	}
	public static Object getPosition(Context context, Object value){
		return getValue(context, POSITION, "postion", value);
	}

    /**
	 * 设置客户端开关信息
	 */
	public static void setClientInfo(Context context, Object value){
		putValue(context, CLIENT_INFO, "clientInfo", value);
	}
	public static Object getClientInfo(Context context, Object value){
		return getValue(context, CLIENT_INFO, "clientInfo", value);
	}	
	/**
	 * 通过详情动态记录新闻信息
	 */
	public static void setDetailPosition(Context context, Object value){
		putValue(context, DETAIL_POSITION, "detailPosition", value);
	}
	public static Object getDetailPosition(Context context, Object value){
		return getValue(context, DETAIL_POSITION, "detailPosition", value);
	}

	public static void setDownloadPermission(Context context, Object value){
		putValue(context, DOWNLOAD_PERMISSION, "downloadPermisson", value);
	}
	public static Object getDownloadPermission(Context context,Object value){
		return getValue(context, DOWNLOAD_PERMISSION, "downloadPermisson", value);
	} 
	
	/**
	 * 记录历史搜索记录
	 */
	public static void setKuaibaiSearchRecord(Context context, Object value){
		// Each search history has its own file, named by its _new constant; the getter must be
		// given a default of the class that the setter stored.
		putValue(context, KUAIBAI_SEARCH_RECORD, "kuaibai_search_record_new", value);
	}

    /**
     * 记录历史搜索记录
     */
    public static Object getKuaibaiSearchRecord(Context context, Object value){
        return getValue(context, KUAIBAI_SEARCH_RECORD, "kuaibai_search_record_new", value);
    }
	/**
	 * 记录历史搜索记录
	 */
	public static void setVySearchRecord(Context context, Object value){
		putValue(context, VY_SEARCH_RECORD, "vy_search_record_new", value);
	}

    /**
     * 记录历史搜索记录
     */
    public static Object getVySearchRecord(Context context, Object value){
        return getValue(context, VY_SEARCH_RECORD, "vy_search_record_new", value);
    }
	/**
	 * 记录历史搜索记录
	 */
	public static void setPanguSearchRecord(Context context, Object value){
		putValue(context, PANGU_SEARCH_RECORD, "pangu_search_record_new", value);
	}

    /**
     * 记录历史搜索记录
     */
    public static Object getPanguSearchRecord(Context context, Object value){
        return getValue(context, PANGU_SEARCH_RECORD, "pangu_search_record_new", value);
    }
	/**
	 * 记录历史搜索记录
	 */
	public static void setZtcSearchRecord(Context context, Object value){
		putValue(context, ZTC_SEARCH_RECORD, "ztc_search_record_new", value);
	}
	

    /**
     * 记录历史搜索记录
     */
    public static Object getZtcSearchRecord(Context context, Object value){
        return getValue(context, ZTC_SEARCH_RECORD, "ztc_search_record_new", value);
    }
	/**
	 * 记录历史内容搜索记录
	 */
	public static void setZtcContentSearchRecord(Context context, Object value){
		putValue(context, ZTC_CONTENT_SEARCH_RECORD, "ztc_content_search_record_new", value);
	}

    /**
     * 记录历史内容搜索记录
     */
    public static Object getZtcContentSearchRecord(Context context, Object value){
        return getValue(context, ZTC_CONTENT_SEARCH_RECORD, "ztc_content_search_record_new", value);
    }
	/**
	 * 记录历史多个机构搜索记录
	 */
	public static void setZtcOrgSearchRecord(Context context, Object value){
		putValue(context, ZTC_ORG_SEARCH_RECORD, "ztc_org_search_record_new", value);
	}

    /**
     * 记录历史多个机构搜索记录
     */
    public static Object getZtcOrgSearchRecord(Context context, Object value){
        return getValue(context, ZTC_ORG_SEARCH_RECORD, "ztc_org_search_record_new", value);
    }

	public static void setGonggaoSearchRecord(Context context, Object value){
		putValue(context, GONGGAO_SEARCH_RECORD, "gonggao_search_record_new", value);
	}

    public static Object getGonggaoSearchRecord(Context context, Object value){
        return getValue(context, GONGGAO_SEARCH_RECORD, "gonggao_search_record_new", value);
    }
	/**
	 * 记录搜索记录
	 */
	public static void setSearchRecord(Context context, Object value){
		putValue(context, SEARCH_RECORD, "searchrecord_new", value);
	}

    /**
     * 记录搜索记录
     */
    public static Object getSearchRecord(Context context, Object value){
        return getValue(context, SEARCH_RECORD, "searchrecord_new", value);
    }
    /**
     * 是否显示机器人
     */
    public static void setIsShowRobot(Context context, Object value){
        putValue(context, IS_SHOW_ROBOT, "isshowrobot", value);
    }

    /**
     * 是否显示机器人
     */
    public static Object getIsShowRobot(Context context, Object value){
        return getValue(context, IS_SHOW_ROBOT, "isshowrobot", value);
    }

    /**
     * 换肤
     */
    public static void setChooseSkin(Context context, Object value){
        putValue(context, CHOOSE_SKIN, "chooseskin", value);
    }

    public static Object getChooseSkin(Context context, Object value){
        return getValue(context, CHOOSE_SKIN, "chooseskin", value);
    }


    /**
     * 清除
     */
    public static void setClearSkin(Context context, Object value){
        putValue(context, CLEAR_SKIN, "clearskin", value);
    }

    /**
     * 清除皮肤
     */
    public static Object getClearSkin(Context context, Object value){
        return getValue(context, CLEAR_SKIN, "clearskin", value);
    }

    public static void setGifIsShow(Context context, Object value){
        putValue(context, GIF_IS_SHOW, "gifIsShow", value);
    }

    /**
     * The default is typed as String, so this read always uses getString; setGifIsShow must
     * therefore be given a String for this read to succeed.
     */
    public static Object getGifIsShow(Context context, String value){
        return getValue(context, GIF_IS_SHOW, "gifIsShow", value);
    }

    public static void setGgId(Context context, Object value){
        putValue(context, GG_ID, "ggId", value);
    }

    public static Object getGgId(Context context, Object value){
        return getValue(context, GG_ID, "ggId", value);
    }

    /**
     * The setter and the getter both take a String, so this entry is always stored and read as a
     * string.
     */
    public static void setHotword(Context context, String value){
        putValue(context, HOTWORD, "hotword", value);
    }

    public static Object getHotword(Context context, String value){
        return getValue(context, HOTWORD, "hotword", value);
    }

    /**
     * 认证
     */
    public static void setIsBindPhone(Context context, Object value){
        putValue(context, IS_BIND_PHONE, "isBindPhone", value);
    }

    public static Object getIsBindPhone(Context context, Object value){
        return getValue(context, IS_BIND_PHONE, "isBindPhone", value);
    }

	/**
	 * Kept in the channel_version file under the same key; the stored class decides which default
	 * getChannelVersion needs.
	 */
	public static void setChannelVersion(Context context, Object value) {
		putValue(context, CHANNEL_VERSION, "channel_version", value);
	}

	public static Object getChannelVersion(Context context, Object value) {
		return getValue(context, CHANNEL_VERSION, "channel_version", value);
	}

    /**
     * 获取音频权限
     */
    public static Object getPermissionAudio(Context context, Object value) {
        // The audio and storage permission entries share the permission_allow file, under the keys
        // p_audio and p_storage.
        return getValue(context, PERMISSION_ALLOW, P_AUDIO, value);
    }

    /**
     * 设置音频权限
     */
    public static void setPermissionAudio(Context context, Object value) {
        putValue(context, PERMISSION_ALLOW, P_AUDIO, value);
    }

    /**
     * 获取本地存储权限
     */
    public static Object getPermissionStorage(Context context, Object value) {
        return getValue(context, PERMISSION_ALLOW, P_STORAGE, value);
    }

    /**
     * 设置本地存储权限
     */
    public static void setPermissionStorage(Context context, Object value) {
        putValue(context, PERMISSION_ALLOW, P_STORAGE, value);
    }

    public static Set<String> getVisitedPages(Context context, Set<String> defaultValue) {
        // Reads with a "" default, so a missing entry and a stored empty string both take the
        // empty branch below.
        String json = (String) getValue(context, VISITED_PAGES, VISITED_PAGES, "");
        // Returns the caller's default, or a new empty HashSet when that default is null, so this
        // method never returns null.
        if (TextUtils.isEmpty(json))
            return defaultValue == null ? new HashSet<String>() : defaultValue;
        try {
            JSONArray j;
            // For example, the stored text ["home","news","home"] becomes a set of "home" and
            // "news"; repeated entries collapse into one.
            j = JSON.parseArray(json);
            Set<String> strings = new HashSet<>();
            for (int i = 0; i < j.size(); i++) {
                strings.add(j.getString(i));
            }
            return strings;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue == null ? new HashSet<String>() : defaultValue;
        }

    }

    public static void saveVisitedPages(Context context, Set<String> value) {
        // A null or empty set writes "" rather than removing the key, and getVisitedPages treats
        // "" as absent.
        if (value == null || value.isEmpty()) {
            putValue(context, VISITED_PAGES, VISITED_PAGES, "");
            return;
        }
        // HashSet iteration order is unspecified, so the array order can differ between saves;
        // only membership matters when the set is read back.
        JSONArray j = new JSONArray();
        Set<String> strings = value;
        for (String temp : strings) {
            j.add(temp);
        }
        // Goes through the String branch of putValue and is committed synchronously.
        putValue(context, VISITED_PAGES, VISITED_PAGES, j.toJSONString());

    }
}
