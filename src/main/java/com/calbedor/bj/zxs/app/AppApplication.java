/*
 * Sets up process-wide state once in onCreate. It fills in screen sizes, a persisted device id,
 * read-record strings, the night-mode flag and the skin choice from storage, then initialises the
 * image loader and the speech synthesizer. Most of this state is held in public static fields that
 * other code reads and writes directly, and several of those fields start from one shared value.
 * Database access goes through a single lazily created SQLHelper, and the night-mode flag is
 * written to two stores so that both readers agree.
 */
package com.calbedor.bj.zxs.app;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.calbedor.bj.zxs.db.SQLHelper;
import com.calbedor.bj.zxs.utils.ImageLoaderHelper;
import com.calbedor.bj.zxs.utils.NightModeUtil;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * 应用入口：全局状态（屏幕尺寸、设备标识、已读记录、语音播报列表、首页开关）与数据库、夜间模式。
 * 各处代码用不同的名字读写同一份状态（例如 deviceId / deviceGuid / behaviorDeviceId），
 * 启动时它们取同一个值。
 */
public class AppApplication extends Application {

    /**
     * Assigned in onCreate. The static helpers that read it (getShareSource, randomPrompt,
     * PrefsHelper, ToastMgr) depend on onCreate having run, and only getShareSource and
     * PrefsHelper check it for null.
     */
    private static AppApplication instance;

    /**
     * Created on the first getSqlHelper call and reused after that.
     */
    private SQLHelper sqlHelper;
    /**
     * Cached copy of the persisted night-mode flag: loaded in onCreate and updated by
     * setIsNightMode.
     */
    private boolean nightMode;

    public static final String DEFAULT_USER_ID = "";

    // 屏幕尺寸（BaseActivity 创建时也会更新）
    public static int screenWidth;
    public static int screenHeight;
    public static int appScreenWidth;
    public static int appScreenHeight;
    public static int displayWidth;
    public static int launchScreenWidth;

    // 设备信息
    public static String deviceId = "";
    public static String deviceGuid = "";
    public static String behaviorDeviceId = "";
    public static String deviceIp = "";
    public static String deviceMobile = "";
    public static String platformId = "android";

    // 已读记录（逗号分隔的 id）
    public static String kuaibaoReadIds = "";
    public static String appKuaibaoReadIds = "";
    public static String ggReadIds = "";
    public static String userAlias = "";
    public static String panguReadIds = "";
    public static String userId = "";

    // 语音播报（zxs 播放器）
    public static List<Object> AudioList = new ArrayList<>();
    /**
     * Starts at -1, which is outside any index of AudioList.
     */
    public static int AudioPlayPosition = -1;
    public static boolean AudioPlayStatus;
    public static String AudioPlayId = "";
    public static int AudioPlayAnimStatus;
    public static int AudioClassify;
    public static int AudioLayoutWidth;
    /** 语音合成（播报时由播放页创建） */
    public static SpeechSynthesizer speechSynthesizer;

    // 语音播报（app.news.detail 播放器）
    public static List<Object> audioQueue = new ArrayList<>();
    /**
     * Starts at -1, which is outside any index of audioQueue.
     */
    public static int audioQueuePosition = -1;
    public static boolean isAudioPlaying;
    public static String playingItemId = "";
    public static int audioAnimState;
    public static int audioQueueSource;
    public static int audioPlayType;
    public static int audioPanelWidth;
    public static List<Object> playList = new ArrayList<>();
    public static int playIndex;
    public static String playingAudioId = "";
    public static String playingNewsId = "";

    // 评论话题前缀
    public static String zwTopicPrefix = "zw-";
    public static String kbCachePrefix = "kb-";
    /**
     * These three start with the same text as zwTopicPrefix but are separate fields, so assigning
     * one does not change the others.
     */
    public static String topicPrefix = "zw-";
    public static String topicIdPrefix = "zw-";
    public static String cyanTopicPrefix = "zw-";
    public static int ZbDeadline;
    public static int zbIdThreshold;

    // 首页接口下发的开关
    public static String ShowTycEntrance = "";
    public static String showTycEntranceFlag = "";
    public static String ztcTycEntranceFlag = "";
    public static String aiEntranceUrl = "";
    public static String autoSearchFlag = "";
    public static String specialShareZtIds = "";
    public static String specialZtIds = "";
    public static String shareSource = "";
    /**
     * It has no initial value, so it stays null until some code assigns it.
     */
    public static Set<String> tagSet;

    // 页面位置
    public static int HomeAppbarLayout;
    public static int channelAppbarHeight;
    public static int kuaiBaoTabBarHeight;
    public static int toastOffset;
    public static int NewsChannelIndex;
    public static int RecommendChannelIndex;
    public static int LiveChannelIndex;
    public static int selectedChannelPosition;
    public static int recommendChannelPosition;
    public static int liveChannelPosition;
    public static int currentPage;
    public static int currentTabIndex;
    public static int recommendTabIndex;
    public static int fontSizeLevel;
    public static int overlayState;
    public static String cacheKey = "";
    public static String cacheValue = "";

    // 视频
    public static String lastUrl = "";
    public static String lastZbUrl = "";
    // 首页浮窗新闻：启动时加载，用户关闭后不再加载
    public static boolean isAutoPlay = true;
    public static boolean isShowFloatWindow = true;

    /** 偏好设置（登录信息等，com.brivetix.jingwei 的界面用），isNightMode 即应用的夜间模式 */
    public static final PrefsHelper prefsHelper = new PrefsHelper();

    /**
     * Shared by randomPrompt to pick an index.
     */
    private static final Random random = new Random();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Initialises the xUtils library with this application before any of its classes are used.
        x.Ext.init(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The chained assignment copies one value into every field: on a display 1080 pixels wide,
        // screenWidth, appScreenWidth, displayWidth and launchScreenWidth all become 1080.
        screenWidth = appScreenWidth = displayWidth = launchScreenWidth = dm.widthPixels;
        screenHeight = appScreenHeight = dm.heightPixels;

        deviceId = (String) SharePreferences.get(this, SharePreferences.DEVICEID, SharePreferences.DEVICEID, "");
        // When no id is stored, or the stored one is empty, a random UUID is generated and saved,
        // so the same id comes back on later launches.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            SharePreferences.set(this, SharePreferences.DEVICEID, SharePreferences.DEVICEID, deviceId);
        }
        // The two fields copy the id as it stands now, so a later write to any one of the three
        // leaves the others unchanged.
        deviceGuid = behaviorDeviceId = deviceId;
        deviceMobile = Build.MODEL;

        // Each stored read-record string is loaded once and shared by two fields, falling back to
        // the default passed in when nothing is stored.
        kuaibaoReadIds = appKuaibaoReadIds = (String) SharedPrefsUtils.getReadId(this, "");
        ggReadIds = userAlias = (String) SharedPrefsUtils.getGgId(this, "");
        panguReadIds = userId = (String) SharedPrefsUtils.getPanguReadId(this, "");

        // The casts assume the stored types match: a Boolean for night mode and an Integer for the
        // skin index.
        nightMode = (Boolean) SharePreferences.getIsNightMode(this, false);
        AppConstant.SKINSTYLE = (Integer) SharedPrefsUtils.getChooseSkin(this, 0);
        // The image loader the lists display through and the Mine tab's cache clearing empties.
        ImageLoaderHelper.initImageLoader(this, ImageLoader.getInstance());

        // 语音播报用的合成对象（zxs 播放页直接使用它）
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(this, null);
    }

    /**
     * getApp and getApplication return the same object, and all three return null before onCreate.
     */
    public static AppApplication getInstance() {
        return instance;
    }

    public static AppApplication getApp() {
        return instance;
    }

    public static AppApplication getApplication() {
        return instance;
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot both see null and create
     * two helpers. Every alias below goes through this method.
     */
    public synchronized SQLHelper getSqlHelper() {
        if (sqlHelper == null) {
            sqlHelper = new SQLHelper(this);
        }
        return sqlHelper;
    }

    public SQLHelper getSQLHelper() {
        return getSqlHelper();
    }

    public SQLHelper getDatabase() {
        return getSqlHelper();
    }

    public SQLHelper getDbHelper() {
        return getSqlHelper();
    }

    public boolean isNightMode() {
        return nightMode;
    }

    /**
     * Writes the flag to the field and to SharePreferences, then maps true to MODE_NIGHT_YES and
     * false to MODE_NIGHT_NO for NightModeUtil.
     */
    public void setIsNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        SharePreferences.setIsNightMode(this, nightMode);
        // NightModeUtil 读的是自己的存储，这里保持一致
        NightModeUtil.saveMode(this, nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** 与 isNightMode 同一个开关（调用处用它选择夜间主题）。 */
    public boolean isLoggedIn() {
        return isNightMode();
    }

    /**
     * Forwards to setIsNightMode, so the value is saved to both stores.
     */
    public void setLoggedIn(boolean nightMode) {
        setIsNightMode(nightMode);
    }

    /** 分享摘要：首页接口下发的 shareSummary，没有时用应用名。 */
    public static String getShareSource() {
        // Example: with shareSource empty and onCreate done, the result is the app_name string.
        // Before onCreate it is the empty string.
        if (!TextUtils.isEmpty(shareSource)) {
            return shareSource;
        }
        return instance == null ? "" : instance.getString(R.string.app_name);
    }

    public static String getShareDescription() {
        return getShareSource();
    }

    /** 随机取一条下拉刷新提示语。 */
    public static String randomPrompt() {
        // Needs onCreate to have run, because it reads resources through instance. nextInt gives
        // an index from 0 to length minus one, and an empty array makes nextInt throw.
        String[] prompts = instance.getResources().getStringArray(R.array.refresh_prompts);
        return prompts[random.nextInt(prompts.length)];
    }

    public static String getRefreshStr() {
        return randomPrompt();
    }

    /**
     * Its isNightMode answers from the application's flag and returns false before onCreate.
     */
    public static class PrefsHelper extends PreferenceUtil {
        public boolean isNightMode() {
            return instance != null && instance.isNightMode();
        }
    }

    /** 全局提示：同一时刻只显示一条。 */
    public static class ToastMgr {
        /**
         * The single shared instance. Keeping the last toast in a field lets the next display call
         * find it.
         */
        public static final ToastMgr builder = new ToastMgr();
        private Toast toast;

        public void display(CharSequence text, int duration) {
            // Cancelling the previous toast first means a new message replaces the old one instead
            // of waiting behind it.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(instance, text, duration);
            toast.show();
        }
    }
}
