/*
 * Central store of app-wide values: endpoint URLs for a content service and an account service,
 * storage paths, text-size and sharing settings, and public static fields that other classes read
 * and overwrite at run time. The final String URLs are compile-time constants, so their text is
 * copied into each calling class, and changing one means recompiling its users. VTalkApi, for
 * example, passes the vtalk entries straight to RequestParams. The path fields call Environment
 * once, when the class is first initialized, and are not recomputed afterwards. Each non-final
 * field is a single static copy shared by every reader in the process.
 */
package com.calbedor.bj.zxs.app;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * App 常量类
 * 
 */
public class AppConstant {
	public static String AESKEY = "YOUR_AES_KEY";//加密aes key
	public static String APPKEY = "YOUR_APP_KEY" ;
	public static String APPSECRET = "YOUR_APP_SECRET" ;
	public static String TYCTOKEN = "YOUR_TYC_TOKEN" ;
	public static String SEARCHDIVIDE = "JWSEARCH_DIVIDE" ;
	/**
	 * Concatenating the File from getExternalStorageDirectory uses its path text. With a root of
	 * /storage/emulated/0, this gives /storage/emulated/0/zxs/.pic, a dot-named folder that many
	 * file browsers hide by default.
	 */
	public static String HIDEFILEDIR = Environment.getExternalStorageDirectory()
			+ "/zxs/" + ".pic" ;
	/**
	 * Uses the same root and zxs parent folder as HIDEFILEDIR. For the example root above, it
	 * gives /storage/emulated/0/zxs/apk.
	 */
	public static String APKFILEDIR = Environment.getExternalStorageDirectory()
			+ "/zxs/" + "apk" ;
	/**
	 * Five ascending values spaced by 10, so valid indices run from 0 to 4; index 2 gives 75, the
	 * middle size.
	 */
	public static int[] TEXTSIZE={55,65,75,85,95} ;
	/**
	 * Holds a size name rather than an index, so it cannot be used directly to look up a value in
	 * TEXTSIZE.
	 */
	public static String DEFAULTTEXTSIZE="NORMAL" ;

	public static String ZWSHARE = "来自中新经纬客户端" ;
	//微信包名
	public static final String WEIXIN_NAME = "com.tencent.mm";
    //首页轮播图广告接口
	public static final String NEWS_TOPLUNBO_URL = "https://content.example/jwview/newsTruns";

	//直播互动更多接口
	public static final String ALBUM_ALL_LIST = "https://content.example/jwview/getZjkListAllNews";
	//直播互动栏目列表接口
	public static final String ALBUM_COLUME_LIST = "https://content.example/jwview/getZjkColumnList";
	//直播互动搜索接口
	public static final String VY_SEARCH_URL = "https://content.example/jwview/getZjkSearch";
	//vtalk列表接口
	public static final String VTALKMAINLIST = "https://content.example/jwview/getVylist";
	//vtalk详情列表接口
	public static final String VTALKDETAIL = "https://content.example/jwview/getZjkdetail";
	//vtalk更多接口
	public static final String VTALKACADEMY = "https://content.example/jwview/getVylistMore";
	//直播列表接口
	public static final String ZXS_XC_LIST_URL = "https://content.example/jwview/getLiveList";
	//直播视频接口
	public static final String ZHIBO_ZBJ_VIDEO = "https://content.example/jwview/newsLive?";
	//直播间列表接口
	public static final String ZHIBO_ZBJ_LIST = "https://content.example/jwview/newsLiveRoom";
	//搜索热词接口
	public static final String ZXS_HOT_WORDS = "https://content.example/jwview/getHotWords";
	//公司搜索接口
	public static final String ZTC_SEARCH_URL = "https://content.example/jwview/getCompSearch";

	public static final String WIDGETNEWS = "https://content.example/jwview/getWidgetNews";
	//zq/top地址接口
	public static final String ZQ_TOP_URL = "http://thirdparty.3g.cnfol.com/quotes_api.php?source=来源标识";
    //栏目首页列表
	public static final String ZXS_NEWS_CHANNEL_URL ="https://content.example/jwview/channelList";
    //栏目列表
	public static final String ZXS_NEWS_LIST_URL ="https://content.example/jwview/getNewsList";
	//用户行为
	public static final String USER_BEHAVIOR ="https://content.example/jwview/action/operations";
	//base_news_url
	public static final String ZXS_BASENEWS_URL = "https://content.example/jwview/";
	/**
	 * Shares its prefix with every account URL below, but each of those spells out the full
	 * address instead of being built from this base.
	 */
	public static final String USER_BASENEWS_URL = "https://account.example/cnsucenter/api/";
	//新闻专题
	public static final String ZXS_NEWS_KSZT_DETAIL = "https://content.example/jwview/quickSpecial";
    //新闻详情
	public static final String ZXS_XINWEN_DETAIL_URL ="https://content.example/jwview/newsContent";

	//专题列表
	public static final String ZXS_ZHUANTI_URL ="https://content.example/jwview/specialTopic";
	//专题列表
	public static final String ZXS_ZHUANTI_URL_NEW ="https://content.example/jwview/specialTopicNews";
	//专题列表
	public static final String ZXS_ZHUANTI_URL_NEW2 ="https://content.example/jwview/specialTopicTab";
	//专题列表更多
	public static final String ZXS_ZHUANTI_URL_NEWS_ALL ="https://content.example/jwview/specialTopicMore";
	//收藏接口
	public static final String ZXS_COLLECTION_URL ="https://content.example/jwview/setCollect";
	//我的收藏列表接口
	public static final String ZXS_MYCOLLECTION_LIST ="https://content.example/jwview/collectList";
	//离线下载接口
	public static final String ZXS_LIXIANDOWNLOAD_URL ="https://content.example/jwview/offLine";
	//用户统计接口
	public static final String ZXS_STAT_URL ="https://content.example/jwview/jwloginstat";
	//公告接口
	public static final String ZXS_KB_LIST_URL = "https://content.example/jwview/getBulletinList";
	//图片详情
	public static final String ZXS_PIC_DETAIL_URL = "https://content.example/jwview/newsPicture";
	//新版本检测接口地址
	public static final String ZXS_VERSION_CHECK = "https://content.example/jwview/getAppMsg";
	//广告素材接口
	public static final String ZXS_AD_URL ="https://content.example/jwview/getHomePic";
	//赞
	public static final String DIANZAN_URL ="https://content.example/jwview/addLike" ;
	//收藏的公司领航接口
	public static final String ZXS_QY_MY_ATTENT_URL = "https://content.example/jwview/getAttentList";
	//公司领航更多
	public static final String ZXS_QY_MORE_URL = "https://content.example/jwview/getMoreCmyList";
	//公司领航，根据公司简称，查询公司相关新闻
	public static final String ZXS_QY_GRIDVIEW_URL = "https://content.example/jwview/getCompany";
	//领航首页列表接口
	public static final String ZXS_QYZY_LIST_URL = "https://content.example/jwview/getCompanyHome";
	//领车中心首页列表接口
	public static final String ZXS_QYZT_LIST_URL = "https://content.example/jwview/getLcarHome";
	public static final String ZXS_QYZT_LIST_URL_NEW = "https://content.example/jwview/getLcarHomeNews";



	//服务器
	public static final String PINCHA_URL = "http://stats.example/" ;
	//刷新提示语接口
    public static final String ZXJW_REFRESHING_STRINGS = "https://content.example/jwview/getPrompt";
	//新闻被删除后默认的新闻图片地址
	public static final String DEFAULT_PIC = "http://content.example/jwview/resource/img/logo180x180.png";
	/**
	 * Starts as an empty string and is not final, so it keeps whatever value is assigned to it
	 * later for the rest of the process.
	 */
	public static String JPUSHID ="";
	//校验用户名合法性
	public static final String CHECK_USER = "https://account.example/cnsucenter/api/jwuser/checkuser"; 
	//获取验证码
	public static final String GET_CHECKCODE="https://account.example/cnsucenter/api/jwuser/checkcode";
	// 注册
	public static final String USER_REGISTER = "https://account.example/cnsucenter/api/jwuser/register"; 
	// 用户登录
	public static final String LOGIN_URL = "https://account.example/cnsucenter/api/jwuser/login"; 
	//注销登录
	public static final String LOGOUT = "https://account.example/cnsucenter/api/jwuser/logout";
	//重置密码
	public static final String FORGETPASSWORD="https://account.example/cnsucenter/api/jwuser/forgetpwd";
	//第三方登录
	public static final String THIRDLOGIN="https://account.example/cnsucenter/api/jwuser/thirdlogin"; 
	//修改昵称
	public static final String CHANGENICKNAME="https://account.example/cnsucenter/api/jwuser/changenick";
	//绑定手机
	public static final String BINDPHONE="https://account.example/cnsucenter/api/jwuser/phonebinding";
	//确认验证码
	public static final String VERIFYCHECKCODE="https://account.example/cnsucenter/api/jwuser/verifycheckcode";
	//修改密码
	public static final String CHANGEPASSWORD="https://account.example/cnsucenter/api/jwuser/changepwd";
	//注销账号
	public static final String ACCOUNTCANCEL="https://account.example/cnsucenter/api/jwuser/accountCancellation";
	//检查三方账号
	public static final String CHECKTHIRDACCOUNT="https://account.example/cnsucenter/api/jwuser/checkThirdAccount";
	//修改头像
	public static final String CHANGEHEAD="https://account.example/cnsucenter/api/jwuser/changeheadimg";

	//意见反馈
	public static final String FEEDBACK_NEW ="https://content.example/jwview/feedback" ;
	//版本升级界面
	public static final String ZXS_VERSION_UPDATE_MESSAGE ="https://content.example/jwview/getUpBoxMsg";
	/**
	 * Mutable flag that starts false. Because it is static, its value lasts for the life of the
	 * process, not per screen.
	 */
	public static boolean ISUSERSHOOSE = false ;
	/**
	 * The four media command words, play, pause, next and close, are compile-time constants, so
	 * their text is copied into each class that uses them.
	 */
	public static final String MEDIA_PLAY = "play";
	public static final String MEDIA_PAUSE = "pause";
	public static final String MEDIA_NEXT = "next";
	public static final String MEDIA_CLOSE = "close";
	public static boolean ISFROMPUSH = false ;
	/**
	 * Integer skin selector that defaults to 0. The two booleans after it are separate switches,
	 * both defaulting to false.
	 */
	public static int SKINSTYLE = 0;
	public static boolean ISFORCESKIN = false;
	public static boolean ISSHOWHOLIDAYSKIN = false;
	//视频是否静音.默认否
	public static boolean VIDEOMUTE = false;
	//视频下载目录（Android 10 以下直接写文件，以上写入 MediaStore 的同一相对路径）
	public static String cacheDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
			+ "/zxs";
	/**
	 * DIRECTORY_MOVIES is just the folder name Movies, so this gives the relative path Movies/zxs.
	 * cacheDirectory, by contrast, resolves to an absolute path such as
	 * /storage/emulated/0/Movies/zxs.
	 */
	public static String photoDirectory = Environment.DIRECTORY_MOVIES + "/zxs";
	//正在下载的视频地址
	public static List<String> keywordList = new ArrayList<>();

}
