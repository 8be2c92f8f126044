/*
 * Builds and drives the personal page of the main screen: a profile header, shortcut entries, and
 * a settings list with push and Wi-Fi autoplay switches, cache clearing, skin and day/night
 * choices. initViews binds every view and sets listeners. onClick routes taps to other activities
 * or flips settings. onResume re-syncs the push switch with the system notification permission,
 * the cache size and the profile header. A day/night switch runs toggleNightMode, then
 * refreshTheme, then collectFragments and applyThemeTo, which set the host activity theme before
 * the remaining views re-read theme attributes, so that call order matters. State is shared
 * through the application flag read by isLoggedIn(), static AppConstant skin values,
 * SharedPrefsUtils keys and public static layout fields, while EventBus delivers theme, volume and
 * index events to onEvent between initViews and onDestroy.
 */
package app.news.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.base.BaseFragment2;
import app.callback.ThirdPartyLoginListener;
import app.download.VideoDownloader;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.activity.AboutUsActivity;
import com.calbedor.bj.zxs.activity.ChangeSkinActivity;
import com.calbedor.bj.zxs.activity.GeneralWebActivity;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.activity.MoreAppActivity;
import com.calbedor.bj.zxs.activity.MyCollectionActivity;
import com.calbedor.bj.zxs.activity.MySubscribe;
import com.calbedor.bj.zxs.activity.PushMessageActivity;
import com.calbedor.bj.zxs.activity.UserSettingActivity;
import com.calbedor.bj.zxs.activity.UserTextSizeActivity;
import com.calbedor.bj.zxs.activity.UserYiJianActivity;
import com.calbedor.bj.zxs.activity.VideoDownloadActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.event.IndexChangeEvent;
import com.calbedor.bj.zxs.event.PlayStateEvent;
import com.calbedor.bj.zxs.event.VolumeChangeEvent;
import com.calbedor.bj.zxs.utils.DataCleanManager;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.JVerifyLoginUtils;
import com.calbedor.bj.zxs.utils.ManifestUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also acts as the Umeng share listener for its own share popup. The host activity must be
 * castable to both MainActivity (initViews) and BaseActivity (the scroll listener and
 * toggleNightMode), or those casts throw.
 */
public class UserFragment extends BaseFragment2 implements View.OnClickListener, UMShareListener {
    /**
     * Holds the "isLogin" preference read through getExitAppValue. It is re-read right before each
     * use in onClick, refreshSkinStyle, onEvent and onResume, so it carries no state of its own
     * between those reads.
     */
    boolean loggedIn = false;

    /**
     * Mirrors the "wifi_autoplayvideo" preference. initViews loads it with a default of true, the
     * wifi_switch case flips it and writes it back, and refreshTheme reads it to pick the switch
     * image.
     */
    private boolean wifiAutoPlay = false;

    /**
     * Created in initViews from the host activity. onResume asks it whether the app may post
     * notifications.
     */
    NotificationManagerCompat notificationManager;


    /**
     * Hint shown only while notifications are blocked. onResume toggles it between VISIBLE and
     * INVISIBLE, so it keeps its layout space in both states.
     */
    private TextView pushNoticeText;

    RelativeLayout aboutLayout;
    RelativeLayout contactLayout;

    TextView currentSkinText;
    TextView commonFunctionText;
    TextView shareAppText;
    TextView videoDownloadText;
    TextView settingText;
    TextView mineLixianText;
    TextView friendsAppText;

    private TextView myCollectionText;
    private TextView mySubscribeText;

    LinearLayout userTabLayout;
    RelativeLayout skinModeLayout;
    RelativeLayout tuisongLayout;

    private TextView tuisongText;
    private TextView wifiText;
    private TextView skinText;
    private TextView clearText;
    private TextView yijianText;
    private TextView aboutText;
    private TextView contactText;

    /**
     * Push switch. switchIcon carries the themed on or off image and takes the tap, while onResume
     * shows switchOnIcon and switchOffIcon one at a time.
     */
    private ImageView switchIcon;
    private ImageView switchOnIcon;
    private ImageView switchOffIcon;

    /**
     * Wi-Fi autoplay switch, arranged like the push switch. The icon takes the tap and its on and
     * off companions are shown one at a time.
     */
    private ImageView wifiSwitchIcon;
    private ImageView wifiSwitchOnIcon;
    private ImageView wifiSwitchOffIcon;

    /**
     * Shows the image disk cache size that onResume computes, or the fixed zero text set right
     * after a clear.
     */
    private TextView cacheSizeText;
    private ImageView contactIcon;
    private ImageView aboutIcon;
    private ImageView yijianIcon;
    private RelativeLayout yijianLayout;
    private TextView authorNameText;
    RelativeLayout clearLayout;
    /**
     * Public and static, so other classes can reach these containers. refreshTheme repaints their
     * backgrounds per skin, and every initViews overwrites them with the newest inflated views.
     */
    public static LinearLayout downLayout, downLayout1, downLayout2;
    /**
     * Public scroll container; each scroll step triggers the audio refresh wired up in initViews.
     */
    public NestedScrollView scrollView;
    private TextView textSizeModeText;
    private TextView nightModeText;
    View headerView;
    private ImageView thinLine2;
    private ImageView thinLine3;
    private ImageView thinLine4;
    private ImageView thinLine5;
    private ImageView thinLine6;
    private ImageView thinLine7;
    private ImageView thinLine8;
    private View dividerWide;
    /**
     * Static header background. refreshSkinStyle sets it from user_blue_bg, and refreshTheme
     * overrides it for skin 99.
     */
    public static LinearLayout headBgLayout;
    /**
     * Last nickname read from preferences. It is reset to empty in initViews and reloaded wherever
     * the profile header is rebuilt.
     */
    String nickname = "";
    private String headPicUrl = "";
    /**
     * System notification permission as last read in onResume, and false until the first onResume.
     * The iv_switch case picks its dialog text from it, and refreshTheme picks the switch image
     * from it.
     */
    boolean pushEnabled = false;

    UMShareAPI shareApi;

    ThirdPartyLoginListener shareHelper;

    /**
     * Host activity, cast once in initViews. Theme, status bar, adapter and bottom line calls all
     * go through this reference.
     */
    MainActivity mainActivity;
    /**
     * Share popup, built once in initShare and refilled on each share_app tap.
     */
    UmengSharePopupwindowBak shareDialog;

    /**
     * Scratch slot for the fragment collectFragments is inspecting. The four typed fields below
     * keep the last match of each type found in MainActivity.mfragments.
     */
    Fragment currentFragment;
    NewsChannelFragment2 firstFragment;
    NewsTabFragment secondFragment;
    VtalkFragment thirdFragment;
    ZtcFragment fourthFragment;
    /**
     * Head picture. A tap opens settings or login. refreshSkinStyle, onEvent and onResume set its
     * image, and refreshSkinStyle plus the skin 99 branch of refreshTheme set its background.
     */
    ImageView headImage;

    /**
     * Returns a fixed tag string to the base class rather than any text shown on screen.
     */
    @Override
    protected String getTitle() {
        return "userfragment";
    }

    /**
     * Picks the layout from the UMENG_CHANNEL manifest meta-data: one channel value selects an
     * alternate layout, and any other value selects the standard one. Both layouts must define
     * every id that initViews looks up, or a findViewById result is null and the next listener
     * call throws.
     */
    @Override
    protected int getLayoutId() {
        if (ManifestUtils.getMetaDataString(getActivity(), "UMENG_CHANNEL", "").equals("huawei")) {
            return R.layout.user_activity_login_reg_huawei;
        } else {
            return R.layout.user_activity_login_reg;
        }
    }

    /**
     * Binds every view the other methods use. It must run before onClick, onResume,
     * refreshSkinStyle or any EventBus delivery touches those views. Registration is guarded
     * because EventBus rejects a second register of the same subscriber; onDestroy unregisters it.
     */
    @Override
    public void initViews(View rootView) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The share popup is created before any view is bound, so the share_app case can reuse it.
        initShare();
        notificationManager = NotificationManagerCompat.from(getActivity());
        // The host must be a MainActivity. Later theme, status bar, adapter and bottom line calls
        // go through this reference.
        mainActivity = (MainActivity) getActivity();
        pushNoticeText = (TextView) rootView.findViewById(R.id.push_notice);

        aboutLayout = (RelativeLayout) rootView.findViewById(R.id.about);
        aboutLayout.setOnClickListener(this);

        contactLayout = (RelativeLayout) rootView.findViewById(R.id.contact);
        contactLayout.setOnClickListener(this);

        textSizeModeText = (TextView) rootView.findViewById(R.id.textsize_mode);
        textSizeModeText.setOnClickListener(this);

        nightModeText = (TextView) rootView.findViewById(R.id.night_mode);
        nightModeText.setOnClickListener(this);

        videoDownloadText = (TextView) rootView.findViewById(R.id.video_download);
        videoDownloadText.setOnClickListener(this);

        friendsAppText = (TextView) rootView.findViewById(R.id.friends_app);
        friendsAppText.setOnClickListener(this);

        shareAppText = (TextView) rootView.findViewById(R.id.share_app);
        shareAppText.setOnClickListener(this);

        commonFunctionText = (TextView) rootView.findViewById(R.id.commonfunction);
        settingText = (TextView) rootView.findViewById(R.id.setting);
        // Fake bold draws the two section headers heavier without needing a bold typeface.
        commonFunctionText.getPaint().setFakeBoldText(true);
        settingText.getPaint().setFakeBoldText(true);

        skinModeLayout = (RelativeLayout) rootView.findViewById(R.id.skinmode);
        userTabLayout = (LinearLayout) rootView.findViewById(R.id.user_tab_layout);
        skinText = (TextView) rootView.findViewById(R.id.skin_tv);
        currentSkinText = (TextView) rootView.findViewById(R.id.currentSkin);
        currentSkinText.setOnClickListener(this);
        skinModeLayout.setOnClickListener(this);
        // A default of true turns autoplay on for a user who has never touched the switch. The
        // cast unboxes the stored value, so the key must hold a Boolean.
        wifiAutoPlay = (boolean) SharedPrefsUtils.getUserInfoValue(getActivity(), "wifi_autoplayvideo", true);
        scrollView = (NestedScrollView)rootView.findViewById(R.id.ll_user_parent);
        // Each scroll callback asks the host BaseActivity to refresh its audio views. This runs on
        // every scroll step, not once per gesture.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ((BaseActivity) getActivity()).refreshAudioViews();
            }
        });
        downLayout = (LinearLayout) rootView.findViewById(R.id.ll_down_user);
        downLayout1 = (LinearLayout) rootView.findViewById(R.id.ll_down_user1);
        downLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_down_user2);
        headBgLayout = (LinearLayout) rootView.findViewById(R.id.user_head_bg);
        tuisongLayout = rootView.findViewById(R.id.rl_tuisong);

        dividerWide = rootView.findViewById(R.id.divider_wide0);
        thinLine2 = (ImageView) rootView.findViewById(R.id.iv_thin_line2);
        thinLine3 = (ImageView) rootView.findViewById(R.id.iv_thin_line3);
        thinLine4 = (ImageView) rootView.findViewById(R.id.iv_thin_line4);
        thinLine5 = (ImageView) rootView.findViewById(R.id.iv_thin_line5);
        thinLine6 = (ImageView) rootView.findViewById(R.id.iv_thin_line6);
        thinLine7 = (ImageView) rootView.findViewById(R.id.iv_thin_line7);
        thinLine8 = (ImageView) rootView.findViewById(R.id.iv_thin_line8);

        headImage = (ImageView) rootView.findViewById(R.id.shouji_head);
        headImage.setOnClickListener(this);
        tuisongText = (TextView) rootView.findViewById(R.id.tv_tuisong);
        wifiText = (TextView) rootView.findViewById(R.id.tv_wifi);
        clearText = (TextView) rootView.findViewById(R.id.tv_clear);
        yijianText = (TextView) rootView.findViewById(R.id.tv_yijian);
        aboutText = (TextView) rootView.findViewById(R.id.tv_about);
        aboutText.setOnClickListener(this);
        contactText = (TextView) rootView.findViewById(R.id.tv_contact);
        contactText.setOnClickListener(this);
        yijianIcon = (ImageView) rootView.findViewById(R.id.iv_yijian);
        aboutIcon = (ImageView) rootView.findViewById(R.id.iv_about);
        contactIcon = (ImageView) rootView.findViewById(R.id.iv_contact);
        cacheSizeText = (TextView) rootView.findViewById(R.id.tv_cache_size);
        mySubscribeText = rootView.findViewById(R.id.my_subscribe);
        mySubscribeText.setOnClickListener(this);

        // For this channel value the friends-app entry becomes INVISIBLE rather than GONE, so its
        // slot stays empty and the neighbouring entries keep their positions.
        if (ManifestUtils.getMetaDataString(getActivity(), "UMENG_CHANNEL", "").equals("huawei")) {
            friendsAppText.setVisibility(View.INVISIBLE);
        }

        yijianLayout = (RelativeLayout) rootView.findViewById(R.id.yijian);
        if (ManifestUtils.getMetaDataString(getActivity(), "UMENG_CHANNEL", "").equals("vivo")) {  //vivo意见反馈隐藏
            // Unlike the entry above, this row uses GONE, so the feedback row leaves no gap in the
            // list.
            yijianLayout.setVisibility(View.GONE);
        }

        yijianLayout.setOnClickListener(this);

        myCollectionText = (TextView) rootView.findViewById(R.id.my_collection);
        myCollectionText.setOnClickListener(this);

        clearLayout = (RelativeLayout) rootView.findViewById(R.id.clear);
        clearLayout.setOnClickListener(this);
        mineLixianText = (TextView) rootView.findViewById(R.id.mine_lixian);
        mineLixianText.setOnClickListener(this);

        authorNameText = (TextView) rootView.findViewById(R.id.author_name);

        switchIcon = (ImageView) rootView.findViewById(R.id.iv_switch);
        switchOnIcon = (ImageView) rootView.findViewById(R.id.iv_switch_btn_on);
        switchOffIcon = (ImageView) rootView.findViewById(R.id.iv_switch_btn_off);
        switchIcon.setOnClickListener(this);

        wifiSwitchIcon = (ImageView) rootView.findViewById(R.id.wifi_switch);
        wifiSwitchOnIcon = (ImageView) rootView.findViewById(R.id.wifi_switch_btn_on);
        wifiSwitchOffIcon = (ImageView) rootView.findViewById(R.id.wifi_switch_btn_off);
        // The themed icon and its on and off companions are both set from the stored value.
        // getResourceId(0, 0) yields 0 when the theme lacks the attribute, and that leaves the
        // icon with no image.
        if (wifiAutoPlay) {
            Log.i("test", "wifi on");
            wifiSwitchIcon.setImageResource(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.bg_switch_on}).getResourceId(0, 0));
            wifiSwitchOnIcon.setVisibility(View.VISIBLE);
            wifiSwitchOffIcon.setVisibility(View.GONE);
        } else {
            Log.i("test", "wifi off");
            wifiSwitchIcon.setImageResource(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.bg_switch_off}).getResourceId(0, 0));
            wifiSwitchOffIcon.setVisibility(View.VISIBLE);
            wifiSwitchOnIcon.setVisibility(View.GONE);
        }
        // The application flag read by isLoggedIn() serves as the night-mode flag throughout this
        // class. When it is true the night_mode icon and its label are shown; otherwise the
        // day_mode pair is shown. The refreshSkinStyle call below sets the same pair again.
        if (AppApplication.getInstance().isLoggedIn()) {
            nightModeText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getActivity()
                            .getTheme()
                            .obtainStyledAttributes(
                                    new int[]{R.attr.night_mode}).getDrawable(0),
                    null, null);
            nightModeText.setText("夜间模式");
        } else {
            nightModeText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getActivity()
                            .getTheme()
                            .obtainStyledAttributes(
                                    new int[]{R.attr.day_mode}).getDrawable(0),
                    null, null);
            nightModeText.setText("日间模式");
        }

        wifiSwitchIcon.setOnClickListener(this);
        // Cleared so the header starts without a stale name. refreshSkinStyle reloads it when the
        // "isLogin" preference is set.
        nickname = "";
        // Runs before the skin label block below, so the label chosen there replaces the one
        // refreshSkinStyle sets.
        refreshSkinStyle();
        // With ISFORCESKIN set, the skin label stays empty. Otherwise each SKINSTYLE from 0 to 4
        // gets its own label. Value 99 gets an empty label here even though refreshSkinStyle gives
        // it one, and any other value keeps whatever refreshSkinStyle wrote.
        if (AppConstant.ISFORCESKIN) {
            currentSkinText.setText("");
        } else {
            if (AppConstant.SKINSTYLE == 0) {
                currentSkinText.setText("经纬蓝");
            } else if (AppConstant.SKINSTYLE == 1) {
                currentSkinText.setText("欢度国庆");
            } else if (AppConstant.SKINSTYLE == 2) {
                currentSkinText.setText("新年快乐");
            } else if (AppConstant.SKINSTYLE == 99) {
                currentSkinText.setText("");
            } else if (AppConstant.SKINSTYLE == 3) {
                currentSkinText.setText("极简红");
            } else if(AppConstant.SKINSTYLE == 4) {
                currentSkinText.setText("大会皮肤");
            }
        }

    }


    /**
     * Single dispatcher for every view registered in initViews, keyed by view id. Most cases only
     * start another activity. The clear, night_mode, video_download, share_app, shouji_head,
     * iv_switch and wifi_switch cases also change state or show UI first. An id with no case does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            // Clears the image loader's disk cache, then sets the size label to a fixed zero text
            // instead of recomputing it. onResume recomputes the real size the next time the page
            // resumes.
            case R.id.clear:
                ImageLoaderUtils.clearDiskCache();
                cacheSizeText.setText("0KB");
                //清除webview缓存
                try {
                    // Removes the WebView databases, the WebView cache folders under the files and
                    // cache dirs, and the picture folder under external cache, all inside one try
                    // block. The first exception skips every remaining step, and it is only
                    // printed.
                    getActivity().deleteDatabase("webview.db");
                    getActivity().deleteDatabase("webviewCache.db");
                    File webcacheFile = new File(getActivity().getFilesDir().getAbsolutePath()
                            + "/webcache");
                    File webviewcacheFile = new File(getActivity().getCacheDir().getAbsolutePath()
                            + "/webviewCache");
                    //删除webview 缓存目录
                    if (webviewcacheFile.exists()) {
                        deleteRecursively(webviewcacheFile);
                    }
                    //删除webview 缓存目录
                    if(webcacheFile.exists()){
                        deleteRecursively(webcacheFile);
                    }

                    //删除图片列表缓存目录
                    File file = new File(getActivity().getExternalCacheDir(), "zxjw/.pic");
                    if (file.exists()) {
                        deleteRecursively(file);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Sits outside the try block, so it appears even when a deletion threw.
                Toast.makeText(getActivity(), "清除成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.contact:
                Intent intent = new Intent(getActivity(), GeneralWebActivity.class);
                intent.putExtra("webtype", 5);
                startActivity(intent);
                break;
            case R.id.copyright:
                intent = new Intent(getActivity(), GeneralWebActivity.class);
                intent.putExtra("webtype", 2);
                startActivity(intent);
                break;
            // Both the skin label and the skin row lead here. While ISFORCESKIN is set, the picker
            // is blocked with a toast and the label is cleared again.
            case R.id.currentSkin:
            case R.id.skinmode:
                if (AppConstant.ISFORCESKIN) {
                    ToastUtil.showToast("此功能暂时无法使用");
                    currentSkinText.setText("");
                } else {
                    intent = new Intent(getActivity(), ChangeSkinActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.night_mode:    //切换主题
                // The toast names the mode being switched to, so it is picked from the flag before
                // toggleNightMode flips it. A true flag means night is active now and day comes
                // next.
                if (AppApplication.getInstance().isLoggedIn()) {
                    ToastUtil.showToast("已切换为日间模式");
                } else {
                    ToastUtil.showToast("已切换为夜间模式");
                }
                toggleNightMode();
                break;
            case R.id.textsize_mode:
                intent = new Intent(getActivity(), UserTextSizeActivity.class);
                // Request code 20 identifies this launch when its result comes back to the
                // fragment.
                startActivityForResult(intent, 20);
                break;
            case R.id.video_download:
                // Pauses every download keyed in AppConstant.keywordList before opening the
                // download screen. An empty list pauses nothing.
                for (int i = 0; i < AppConstant.keywordList.size(); i++) {
                    VideoDownloader.getInstance(getActivity()).pauseDownload(AppConstant.keywordList.get(i));
                    Log.i("test", "pause download=" + AppConstant.keywordList.get(i));
                }
                intent = new Intent(getActivity(), VideoDownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.friends_app:
                intent = new Intent(getActivity(), MoreAppActivity.class);
                startActivity(intent);
                break;
            case R.id.share_app:
                // Refills the popup on each tap with fixed title and description text and the
                // image and link from string resources, in five columns across the stored screen
                // width. initView is called only after the data, width and column count are in
                // place.
                shareDialog.setShareDataWithThumb("", "10", "汇财资讯：拇指之间 随时掌握",
                        "汇财资讯是由星河传媒集团创办的财经新媒体，天下财经，掌握之中。", getResources().getString(R.string.share_pic_url), getResources().getString(R.string.share_url));
                shareDialog.setScreenWidth(AppApplication.appScreenWidth);
                shareDialog.setColumnCount(5);
                shareDialog.initView();
                // A layout is inflated only to get a view to pass to showAtLocation as the anchor.
                // The popup is placed at the bottom, centred horizontally, with no offset.
                View parent = LayoutInflater.from(getActivity()).inflate(R.layout.xinwen_activity_news_detailes, null);
                View relativeLayout = parent.findViewById(R.id.relate_news_detail_layout);
                shareDialog.showAtLocation(relativeLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Sets the listener from initShare again after showing, so share callbacks come
                // back to onResult, onError, onStart and onCancel below.
                shareDialog.setShareListener(this);
                break;
            // Reads the "isLogin" preference fresh on every tap. When it is set, the profile
            // settings screen opens; otherwise a new JVerifyLoginUtils starts the one-key login
            // flow.
            case R.id.shouji_head:
                loggedIn = (boolean) SharedPrefsUtils.getExitAppValue(getActivity(), "isLogin", false);
                if(loggedIn){
                    startActivity(new Intent(getActivity(), UserSettingActivity.class));
                }else {
                    JVerifyLoginUtils jVerifyLoginUtils = new JVerifyLoginUtils();
                    jVerifyLoginUtils.startOneKeyLogin(getActivity());
                }

                break;
            case R.id.yijian:
                intent = new Intent(getActivity(), UserYiJianActivity.class);
                startActivity(intent);
                break;
            case R.id.my_collection:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.my_subscribe:
                startActivity(new Intent(getActivity(), MySubscribe.class));
                break;
            case R.id.mine_lixian:
                intent = new Intent(getActivity(), PushMessageActivity.class);
                intent.putExtra("pageIndex", 1);
                startActivity(intent);
                break;
            // Both branches show the same kind of dialog and differ only in text; on confirm, each
            // opens the system notification settings. The switch is not flipped here, because
            // onResume re-reads the system permission when the user returns and updates it.
            case R.id.iv_switch:
                if(pushEnabled){
                    new PushSettingDialog(getActivity()).setContent("关闭推送通知权限后，您将不会收到任何通知").setListener(new PushSettingDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(AlertDialog dialog, boolean isConfirm) {
                            dialog.dismiss();
                            if(isConfirm){
                                PermissionUtils.openNotificationSettings(getActivity());
                            }
                        }
                    }).show();
                }else{
                    new PushSettingDialog(getActivity()).setContent("您需要在设置中开通系统通知权限").setListener(new PushSettingDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(AlertDialog dialog, boolean isConfirm) {
                            dialog.dismiss();
                            if(isConfirm){
                                PermissionUtils.openNotificationSettings(getActivity());
                            }
                        }
                    }).show();
                }
                break;
            // Flips wifiAutoPlay, updates the icon and its companions, shows a toast, saves the
            // new value and posts a PlayStateEvent carrying it, in that order. The two branches
            // mirror each other.
            case R.id.wifi_switch:
                if (wifiAutoPlay) {
                    wifiAutoPlay = false;
                    wifiSwitchIcon.setImageResource(getActivity().getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.bg_switch_off}).getResourceId(0, 0));
                    wifiSwitchOffIcon.setVisibility(View.VISIBLE);
                    wifiSwitchOnIcon.setVisibility(View.GONE);
                    ToastUtil.showToast("wifi下自动播放视频已关闭");
                    SharedPrefsUtils.putUserInfoValue(getActivity(), "wifi_autoplayvideo", false);
                    // Subscribers learn the new autoplay value from this event. EventBus also
                    // delivers it to onEvent here, where no branch handles it.
                    EventBus.getDefault().post(new PlayStateEvent(false));
                } else {
                    wifiAutoPlay = true;
                    wifiSwitchIcon.setImageResource(getActivity().getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.bg_switch_on}).getResourceId(0, 0));
                    wifiSwitchOnIcon.setVisibility(View.VISIBLE);
                    wifiSwitchOffIcon.setVisibility(View.GONE);
                    ToastUtil.showToast("wifi下自动播放视频已开启");
                    SharedPrefsUtils.putUserInfoValue(getActivity(), "wifi_autoplayvideo", true);
                    EventBus.getDefault().post(new PlayStateEvent(true));
                }
                break;
        }
    }

    /**
     * Sets the host activity to the night or normal style from the isLoggedIn() flag, then asks
     * the fragment to redraw through its own method. NewsChannelFragment2 and NewsTabFragment get
     * different calls for night and day, while VtalkFragment and ZtcFragment get the same call in
     * both. A fragment of another type, or null, changes nothing, because instanceof is false for
     * null.
     */
    private void applyThemeTo(Fragment fragment) {
        if (AppApplication.getInstance().isLoggedIn()) {
            if (fragment instanceof NewsChannelFragment2) {
                // The style is set before the fragment refresh, so the fragment reads the new
                // style. collectFragments sets it once more for each matching fragment.
                mainActivity.setTheme(R.style.nightTheme);
                if (fragment != null) {
                    ((NewsChannelFragment2) fragment).refreshTabs();
                }
            } else if (fragment instanceof NewsTabFragment) {
                mainActivity.setTheme(R.style.nightTheme);
                if (fragment != null) {
                    ((NewsTabFragment) fragment).resetToKuaibao();
                }
            } else if (fragment instanceof VtalkFragment) {
                mainActivity.setTheme(R.style.nightTheme);
                if (fragment != null) {
                    ((VtalkFragment) fragment).refresh();
                }
            } else if (fragment instanceof ZtcFragment) {
                mainActivity.setTheme(R.style.nightTheme);
                if (fragment != null) {
                    ((ZtcFragment) fragment).refreshData();
                }
            }
        } else {
            if (fragment instanceof NewsChannelFragment2) {
                mainActivity.setTheme(R.style.normalTheme);
                if (fragment != null) {
                    ((NewsChannelFragment2) fragment).reloadTabs();
                }
            } else if (fragment instanceof NewsTabFragment) {
                mainActivity.setTheme(R.style.normalTheme);
                if (fragment != null) {
                    ((NewsTabFragment) fragment).resetToKuaibaoLight();
                }
            } else if (fragment instanceof VtalkFragment) {
                mainActivity.setTheme(R.style.normalTheme);
                if (fragment != null) {
                    ((VtalkFragment) fragment).refresh();
                }
            } else if (fragment instanceof ZtcFragment) {
                mainActivity.setTheme(R.style.normalTheme);
                if (fragment != null) {
                    ((ZtcFragment) fragment).refreshData();
                }
            }
        }
    }

    /**
     * Walks MainActivity.mfragments in order, stores each fragment of the four page types in its
     * typed field and rethemes it through applyThemeTo. If two entries share a type, both are
     * rethemed but the later one stays in the field. If the list holds none of the four types, the
     * activity theme is never set, and later lookups keep the previous style.
     */
    private void collectFragments() {
        // The list is a static on MainActivity, read as is; it has to be filled before a theme
        // change.
        java.util.List<Fragment> fragments = MainActivity.mfragments;
        for (int i = 0; i < fragments.size(); i++) {
            currentFragment = fragments.get(i);
            if (currentFragment instanceof NewsChannelFragment2) {
                firstFragment = (NewsChannelFragment2) currentFragment;
                applyThemeTo(firstFragment);
            } else if (currentFragment instanceof NewsTabFragment) {
                secondFragment = (NewsTabFragment) currentFragment;
                applyThemeTo(secondFragment);
            } else if (currentFragment instanceof VtalkFragment){
                thirdFragment = (VtalkFragment) currentFragment;
                applyThemeTo(thirdFragment);
            } else if (currentFragment instanceof ZtcFragment){
                fourthFragment = (ZtcFragment) currentFragment;
                applyThemeTo(fourthFragment);
            }
        }

        // Runs once after the loop, even when no fragment matched.
        mainActivity.updateAdapter();
    }


    /**
     * Repaints the page after a day/night flip. collectFragments runs first because it sets the
     * activity theme, and every obtainStyledAttributes lookup after it reads
     * getActivity().getTheme(), so it picks up the new style. The per-skin block runs after
     * refreshSkinStyle, so its fixed colours replace the divider backgrounds refreshSkinStyle just
     * set from theme attributes.
     */
    private void refreshTheme() {
        collectFragments();
        // Only the switch images follow the stored states here; the on and off companion views
        // keep the visibility they already had.
        if (pushEnabled) {
            switchIcon.setImageResource(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.bg_switch_on}).getResourceId(0, 0));
        } else {
            switchIcon.setImageResource(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.bg_switch_off}).getResourceId(0, 0));
        }
        if (wifiAutoPlay) {
            wifiSwitchIcon.setImageResource(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.bg_switch_on}).getResourceId(0, 0));
        } else {
            wifiSwitchIcon.setImageResource(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.bg_switch_off}).getResourceId(0, 0));
        }
        // getColor(0, 0) returns 0, a fully transparent colour, when the theme lacks the
        // attribute.
        authorNameText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));

        commonFunctionText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        currentSkinText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.video_title}).getColor(0, 0));
        cacheSizeText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.video_title}).getColor(0, 0));
        settingText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));

        contactText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        tuisongText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        wifiText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        clearText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        yijianText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        aboutText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        skinText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        refreshSkinStyle();

        // The host activity receives the current skin number before this page sets its own
        // backgrounds.
        mainActivity.applyTheme(AppConstant.SKINSTYLE);

        // Skin 0 takes its backgrounds from theme attributes, so it follows the style set in
        // collectFragments. Skins 1, 2, 3, 4 and 99 pick fixed night or day colours from the
        // isLoggedIn() flag instead, and any other number leaves these backgrounds untouched.
        if (AppConstant.SKINSTYLE == 0) {
            dividerWide.setBackgroundColor(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.userfragment_grey}).getColor(0, 0));
            downLayout.setBackground(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.mainbackground}).getDrawable(0));
            downLayout1.setBackground(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.mainbackground}).getDrawable(0));
            downLayout2.setBackground(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.mainbackground}).getDrawable(0));
        } else if (AppConstant.SKINSTYLE == 1) {
            // The night branch sets dark backgrounds, night divider colours and the _no arrow
            // images, and the else branch sets their day counterparts. The same branch pair
            // repeats for skins 2, 3, 4 and 99, so a change here has to be copied to each.
            if (AppApplication.getInstance().isLoggedIn()) {
                downLayout.setBackgroundResource(R.color.zxs_bg_night);
                downLayout1.setBackgroundResource(R.color.zxs_bg_night);
                downLayout2.setBackgroundResource(R.color.zxs_bg_night);
                dividerWide.setBackgroundResource(R.color.night_head);
                thinLine2.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine3.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine4.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine5.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine6.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine7.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine8.setBackgroundResource(R.color.zxs_user_jiange_night);
                // The arrow images switch along with the colours: the _no variants for night and
                // the plain ones for day.
                yijianIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);
                aboutIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);
                contactIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);

            } else {
                downLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                downLayout1.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                downLayout2.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                dividerWide.setBackgroundResource(R.color.zxs_mine_line);
                thinLine2.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine3.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine4.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine5.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine6.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine7.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine8.setBackgroundResource(R.color.zxs_user_jiange_day);
                yijianIcon.setBackgroundResource(R.drawable.ic_right_arrow);
                aboutIcon.setBackgroundResource(R.drawable.ic_right_arrow);
                contactIcon.setBackgroundResource(R.drawable.ic_right_arrow);
            }

        }else if(AppConstant.SKINSTYLE == 99){
            if (AppApplication.getInstance().isLoggedIn()) {
                downLayout.setBackgroundResource(R.color.zxs_bg_night);
                downLayout1.setBackgroundResource(R.color.zxs_bg_night);
                downLayout2.setBackgroundResource(R.color.zxs_bg_night);
                dividerWide.setBackgroundResource(R.color.night_head);
                thinLine2.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine3.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine4.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine5.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine6.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine7.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine8.setBackgroundResource(R.color.zxs_user_jiange_night);
                yijianIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);
                aboutIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);
                contactIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);

            } else {
                downLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                downLayout1.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                downLayout2.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                dividerWide.setBackgroundResource(R.color.zxs_mine_line);
                thinLine2.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine3.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine4.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine5.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine6.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine7.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine8.setBackgroundResource(R.color.zxs_user_jiange_day);
                yijianIcon.setBackgroundResource(R.drawable.ic_right_arrow);
                aboutIcon.setBackgroundResource(R.drawable.ic_right_arrow);
                contactIcon.setBackgroundResource(R.drawable.ic_right_arrow);
            }
            // Only skin 99 also overrides the header background and the head image background
            // after refreshSkinStyle set them, using its own _dw attributes.
            headBgLayout.setBackgroundColor(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.main_color_dw}).getColor(0, 0));
            headImage.setBackgroundResource(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.head_attr_dw}).getResourceId(0, 0));
        }else if(AppConstant.SKINSTYLE == 2){
            if (AppApplication.getInstance().isLoggedIn()) {
                downLayout.setBackgroundResource(R.color.zxs_bg_night);
                downLayout1.setBackgroundResource(R.color.zxs_bg_night);
                downLayout2.setBackgroundResource(R.color.zxs_bg_night);
                dividerWide.setBackgroundResource(R.color.night_head);
                thinLine2.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine3.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine4.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine5.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine6.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine7.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine8.setBackgroundResource(R.color.zxs_user_jiange_night);
                yijianIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);
                aboutIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);
                contactIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);

            } else {
                downLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                downLayout1.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                downLayout2.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                dividerWide.setBackgroundResource(R.color.zxs_mine_line);
                thinLine2.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine3.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine4.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine5.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine6.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine7.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine8.setBackgroundResource(R.color.zxs_user_jiange_day);
                yijianIcon.setBackgroundResource(R.drawable.ic_right_arrow);
                aboutIcon.setBackgroundResource(R.drawable.ic_right_arrow);
                contactIcon.setBackgroundResource(R.drawable.ic_right_arrow);
            }

        }else if(AppConstant.SKINSTYLE == 3){
            if (AppApplication.getInstance().isLoggedIn()) {
                downLayout.setBackgroundResource(R.color.zxs_bg_night);
                downLayout1.setBackgroundResource(R.color.zxs_bg_night);
                downLayout2.setBackgroundResource(R.color.zxs_bg_night);
                dividerWide.setBackgroundResource(R.color.night_head);
                thinLine2.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine3.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine4.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine5.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine6.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine7.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine8.setBackgroundResource(R.color.zxs_user_jiange_night);
                yijianIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);
                aboutIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);
                contactIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);

            } else {
                downLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                downLayout1.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                downLayout2.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                dividerWide.setBackgroundResource(R.color.zxs_mine_line);
                thinLine2.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine3.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine4.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine5.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine6.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine7.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine8.setBackgroundResource(R.color.zxs_user_jiange_day);
                yijianIcon.setBackgroundResource(R.drawable.ic_right_arrow);
                aboutIcon.setBackgroundResource(R.drawable.ic_right_arrow);
                contactIcon.setBackgroundResource(R.drawable.ic_right_arrow);
            }

        }else if(AppConstant.SKINSTYLE == 4){
            if (AppApplication.getInstance().isLoggedIn()) {
                downLayout.setBackgroundResource(R.color.zxs_bg_night);
                downLayout1.setBackgroundResource(R.color.zxs_bg_night);
                downLayout2.setBackgroundResource(R.color.zxs_bg_night);
                dividerWide.setBackgroundResource(R.color.night_head);
                thinLine2.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine3.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine4.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine5.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine6.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine7.setBackgroundResource(R.color.zxs_user_jiange_night);
                thinLine8.setBackgroundResource(R.color.zxs_user_jiange_night);
                yijianIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);
                aboutIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);
                contactIcon.setBackgroundResource(R.drawable.ic_right_arrow_no);

            } else {
                downLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                downLayout1.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                downLayout2.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                dividerWide.setBackgroundResource(R.color.zxs_mine_line);
                thinLine2.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine3.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine4.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine5.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine6.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine7.setBackgroundResource(R.color.zxs_user_jiange_day);
                thinLine8.setBackgroundResource(R.color.zxs_user_jiange_day);
                yijianIcon.setBackgroundResource(R.drawable.ic_right_arrow);
                aboutIcon.setBackgroundResource(R.drawable.ic_right_arrow);
                contactIcon.setBackgroundResource(R.drawable.ic_right_arrow);
            }

        }
        // refreshSkinStyle just wrote a skin name into the label, so a forced skin has to clear it
        // again at the end.
        if (AppConstant.ISFORCESKIN) {
            currentSkinText.setText("");
        }

    }


    /**
     * Flips the application flag read by isLoggedIn(), then has MainActivity update its status
     * bar, repaints through refreshTheme and, when the host has an audio fragment, asks it to
     * reapply its theme. The flag must change first because every later step reads it. A
     * night_mode tap or a matching ChangeTheme event leads here.
     */
    private void toggleNightMode() {
        if (AppApplication.getInstance().isLoggedIn()) {
            AppApplication.getInstance().setLoggedIn(false);
        } else {
            AppApplication.getInstance().setLoggedIn(true);
        }
        mainActivity.changeStateBar();
        refreshTheme();
        //夜间模式下的播放器跟着换皮肤
        if (((BaseActivity) getActivity()).audioFragment != null) {
            ((BaseActivity) getActivity()).audioFragment.applyTheme();
        }
    }

    /**
     * Reapplies theme-dependent images, icons and colours to the header and entry views, rebuilds
     * the profile header from the saved login data and sets the skin label. Everything is read
     * from getActivity().getTheme(), so after a theme change this must run once the activity style
     * is set. initViews, refreshTheme and each VolumeChangeEvent call it.
     */
    public void refreshSkinStyle() {
        // The header background and the head image background come from the current theme's
        // attributes; refreshTheme overrides both for skin 99.
        headBgLayout.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(
                        new int[]{R.attr.user_blue_bg})
                .getResourceId(0, 0));
        headImage.setBackgroundResource(getActivity().getTheme()
                .obtainStyledAttributes(new int[]{R.attr.head_attr}).getResourceId(0, 0));
        myCollectionText
                .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getActivity()
                                .getTheme()
                                .obtainStyledAttributes(
                                        new int[]{R.attr.collection_attr}).getDrawable(0),
                        null, null);
        mySubscribeText
                .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getActivity()
                                .getTheme()
                                .obtainStyledAttributes(
                                        new int[]{R.attr.icon_my_collection}).getDrawable(0),
                        null, null);
        mineLixianText
                .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getActivity()
                                .getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.pic_attr}).getDrawable(0),
                        null, null);
        shareAppText
                .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getActivity()
                                .getTheme()
                                .obtainStyledAttributes(
                                        new int[]{R.attr.icon_share}).getDrawable(0),
                        null, null);
        videoDownloadText
                .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getActivity()
                                .getTheme()
                                .obtainStyledAttributes(
                                        new int[]{R.attr.icon_video_download}).getDrawable(0),
                        null, null);
        // Same night and day pair as in initViews, keyed by the isLoggedIn() flag.
        if (AppApplication.getInstance().isLoggedIn()) {
            nightModeText
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            getActivity()
                                    .getTheme()
                                    .obtainStyledAttributes(
                                            new int[]{R.attr.night_mode}).getDrawable(0),
                            null, null);
            nightModeText.setText("夜间模式");
        } else {
            nightModeText
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            getActivity()
                                    .getTheme()
                                    .obtainStyledAttributes(
                                            new int[]{R.attr.day_mode}).getDrawable(0),
                            null, null);
            nightModeText.setText("日间模式");
        }
        textSizeModeText
                .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getActivity()
                                .getTheme()
                                .obtainStyledAttributes(
                                        new int[]{R.attr.textsize_mode}).getDrawable(0),
                        null, null);
        friendsAppText
                .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getActivity()
                                .getTheme()
                                .obtainStyledAttributes(
                                        new int[]{R.attr.friends_app}).getDrawable(0),
                        null, null);
        myCollectionText.setTextColor(getActivity().getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        mySubscribeText.setTextColor(getActivity().getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        mineLixianText.setTextColor(getActivity().getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        shareAppText.setTextColor(getActivity().getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        videoDownloadText.setTextColor(getActivity().getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        nightModeText.setTextColor(getActivity().getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        textSizeModeText.setTextColor(getActivity().getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        friendsAppText.setTextColor(getActivity().getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        // The rounded top background of the entry bar follows the theme as well.
        userTabLayout.setBackgroundResource(getActivity().getTheme()
                .obtainStyledAttributes(new int[]{R.attr.reporter_top_round_background}).getResourceId(0, 0));

        // Seven separator lines share the mytitleitem drawable. refreshTheme later replaces it
        // with fixed colours for skins 1 to 4 and 99.
        thinLine2.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[] { R.attr.mytitleitem }).getDrawable(0));
        thinLine3.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[] { R.attr.mytitleitem }).getDrawable(0));
        thinLine7.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[] { R.attr.mytitleitem }).getDrawable(0));

        thinLine4.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[] { R.attr.mytitleitem }).getDrawable(0));
        thinLine5.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[] { R.attr.mytitleitem }).getDrawable(0));
        thinLine6.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[] { R.attr.mytitleitem }).getDrawable(0));
        thinLine8.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[] { R.attr.mytitleitem }).getDrawable(0));

        tuisongText.
                setTextColor(getActivity()
                        .getTheme()
                        .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        wifiText.
                setTextColor(getActivity()
                        .getTheme()
                        .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        skinText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        clearText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        aboutText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));
        yijianText.setTextColor(getActivity()
                .getTheme()
                .obtainStyledAttributes(
                        new int[]{R.attr.channel_select}).getColor(0, 0));


        // The same profile block appears in onEvent and onResume, so the three copies have to stay
        // in step. It reads the "isLogin" preference, not the isLoggedIn() flag.
        loggedIn = (boolean) SharedPrefsUtils.getExitAppValue(getActivity(), "isLogin", false);
        if(loggedIn){
            authorNameText.setVisibility(View.VISIBLE);
            String userPhone = (String) SharedPrefsUtils.getUserPhone(getActivity(), "");
            // The nickname getter receives a default, so the phone number shows only when the
            // returned nickname is empty.
            nickname = (String) SharedPrefsUtils.getNickName(getActivity(), "新朋友");
            Log.e("userPhone", "userPhone=" +userPhone +"-----"+nickname);
            if(!TextUtils.isEmpty(nickname)){
                authorNameText.setText(nickname);
            }else{
                authorNameText.setText(userPhone);
            }
            // A stored head picture URL is loaded through ImageLoaderUtils with minehead as
            // placeholder. With no URL, the theme's default_user_head image is used. A logged-out
            // user gets the head_attr image with the name hidden.
            headPicUrl = (String) SharedPrefsUtils.getHeadImg(getActivity(), "");
            if(!TextUtils.isEmpty(headPicUrl)){
                Log.i("test", "headPic-------------------"+headPicUrl);
                ImageLoaderUtils.displayImage(headPicUrl,headImage,R.drawable.minehead,getActivity());
            }else{
                headImage.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.default_user_head}).getResourceId(0, 0));
            }
        }else{
            authorNameText.setVisibility(View.GONE);
            headImage.setImageResource(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.head_attr}).getResourceId(0, 0));
        }

        // Unlike initViews, this gives 99 a label unless ISFORCESKIN is set. A SKINSTYLE outside 0
        // to 4 and 99 leaves the label as it was.
        if (AppConstant.SKINSTYLE == 1) {
            currentSkinText.setText("欢度国庆");
        } else if (AppConstant.SKINSTYLE == 2) {
            currentSkinText.setText("新年快乐");
        } else if (AppConstant.SKINSTYLE == 0) {
            currentSkinText.setText("经纬蓝");
        } else if (AppConstant.SKINSTYLE == 99) {
            if (AppConstant.ISFORCESKIN) {
                currentSkinText.setText("");
            } else {
                currentSkinText.setText("黑白模式");
            }
        } else if (AppConstant.SKINSTYLE == 3) {
            currentSkinText.setText("极简红");
        }else if (AppConstant.SKINSTYLE == 4) {
            currentSkinText.setText("大会皮肤");
        }

    }

    /**
     * Unregisters from EventBus, matching the guarded register in initViews; after this, no theme,
     * volume or index event reaches the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The parameter type is Object, so EventBus delivers every posted event type here. Only
     * ChangeTheme, VolumeChangeEvent and IndexChangeEvent are acted on, and all others are
     * ignored. With the default thread mode, handlers run on the posting thread and touch views
     * directly, so posting has to happen on the main thread.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof ChangeTheme) {
            // Only a ChangeTheme whose message equals "tag" flips the mode. getMsg() must not
            // return null, because equals is called on its result.
            if (((ChangeTheme) event).getMsg().equals("tag")) {
                toggleNightMode();
            }
        } else if (event instanceof VolumeChangeEvent) {
            // The page is restyled first. A volume of 1 then hides MainActivity's bottom line, and
            // 0 shows it in the night or day colour from the isLoggedIn() flag; any other value
            // leaves it as it was.
            refreshSkinStyle();
            VolumeChangeEvent volumeChangeEvent = (VolumeChangeEvent) event;
            if (volumeChangeEvent.getVolume() == 1) {
                mainActivity.bottomline.setVisibility(View.GONE);
            } else if (volumeChangeEvent.getVolume() == 0) {
                mainActivity.bottomline.setVisibility(View.VISIBLE);
                if (AppApplication.getInstance().isLoggedIn()) {
                    mainActivity.bottomline.setBackgroundResource(R.color.bottom_line_night);
                } else {
                    mainActivity.bottomline.setBackgroundResource(R.color.bottom_line_day);
                }
            }
        }else if(event instanceof IndexChangeEvent){
            IndexChangeEvent indexChange = (IndexChangeEvent) event;
            // Index 0 closes the one-key login authorization page and rebuilds the profile header,
            // so a login finished there shows at once. Other indexes are ignored.
            if(indexChange.getIndex() == 0){
                JVerificationInterface.dismissLoginAuthActivity();  //关闭授权页面
                loggedIn = (boolean) SharedPrefsUtils.getExitAppValue(getActivity(), "isLogin", false);
                if(loggedIn){
                    authorNameText.setVisibility(View.VISIBLE);
                    String userPhone = (String) SharedPrefsUtils.getUserPhone(getActivity(), "");
                    nickname = (String) SharedPrefsUtils.getNickName(getActivity(), "新朋友");
                    Log.e("userPhone", "userPhone=" +userPhone +"-----"+nickname);
                    if(!TextUtils.isEmpty(nickname)){
                        authorNameText.setText(nickname);
                    }else{
                        authorNameText.setText(userPhone);
                    }
                    headPicUrl = (String) SharedPrefsUtils.getHeadImg(getActivity(), "");
                    if(!TextUtils.isEmpty(headPicUrl)){
                        Log.i("test", "headPic-------------------"+headPicUrl);
                        ImageLoaderUtils.displayImage(headPicUrl,headImage,R.drawable.minehead,getActivity());
                    }else{
                        headImage.setImageResource(getActivity().getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.default_user_head}).getResourceId(0, 0));
                    }
                }else{
                    authorNameText.setVisibility(View.GONE);
                    headImage.setImageResource(getActivity().getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.head_attr}).getResourceId(0, 0));
                }

            }
        }
    }

    /**
     * Runs on each return to the page, including a return from the notification settings opened by
     * iv_switch. Here the push switch, cache size and profile header are brought up to date.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The system permission decides push state. When notifications are allowed, the switch
        // shows on and a stopped JPush is resumed; when they are blocked, the switch shows off and
        // a running JPush is stopped. The isPushStopped checks keep a resume or stop from
        // repeating one already in effect.
        pushEnabled = notificationManager.areNotificationsEnabled();
        if (pushEnabled) {
            pushNoticeText.setVisibility(View.INVISIBLE);
            switchIcon.setImageResource(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.bg_switch_on}).getResourceId(0, 0));
            switchOnIcon.setVisibility(View.VISIBLE);
            switchOffIcon.setVisibility(View.GONE);
            if (JPushInterface.isPushStopped(getActivity())) {
                JPushInterface.resumePush(getActivity());
            }

        } else {
            pushNoticeText.setVisibility(View.VISIBLE);
            switchIcon.setImageResource(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.bg_switch_off}).getResourceId(0, 0));
            switchOffIcon.setVisibility(View.VISIBLE);
            switchOnIcon.setVisibility(View.GONE);
            if (!JPushInterface.isPushStopped(getActivity())) {
                JPushInterface.stopPush(getActivity());
            }
        }

        // A failure while sizing the cache is only printed, and the label keeps its previous text.
        try {

            // The size covers only the image loader's disk cache directory, not the WebView or
            // picture folders the clear case also deletes.
            File cacheDir = ImageLoaderUtils.getDiskCacheDir();
            cacheSizeText.setText(DataCleanManager.getCacheSize(cacheDir));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same header rebuild as in refreshSkinStyle, reading the "isLogin" preference.
        loggedIn = (boolean) SharedPrefsUtils.getExitAppValue(getActivity(), "isLogin", false);
        if(loggedIn){
            authorNameText.setVisibility(View.VISIBLE);
            String userPhone = (String) SharedPrefsUtils.getUserPhone(getActivity(), "");
            nickname = (String) SharedPrefsUtils.getNickName(getActivity(), "新朋友");
            Log.e("userPhone", "userPhone=" +userPhone +"-----"+nickname);
            if(!TextUtils.isEmpty(nickname)){
                authorNameText.setText(nickname);
            }else{
                authorNameText.setText(userPhone);
            }
            headPicUrl = (String) SharedPrefsUtils.getHeadImg(getActivity(), "");
            if(!TextUtils.isEmpty(headPicUrl)){
                Log.i("test", "headPic-------------------"+headPicUrl);
                ImageLoaderUtils.displayImage(headPicUrl,headImage,R.drawable.minehead,getActivity());
            }else{
                headImage.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.default_user_head}).getResourceId(0, 0));
            }
        }else{
            authorNameText.setVisibility(View.GONE);
            headImage.setImageResource(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.head_attr}).getResourceId(0, 0));
        }
        // A forced skin keeps the label empty after any earlier write.
        if (AppConstant.ISFORCESKIN) {
            currentSkinText.setText("");
        }
    }

    /**
     * Share start and cancel give no feedback; only success and failure show a toast.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }


    /**
     * Deletes a file, or a directory depth-first; children go first because File.delete fails on a
     * non-empty directory. The results of delete are ignored, so a file that cannot be removed
     * stays without notice, and its parent directory then stays too. A path that does not exist
     * does nothing.
     */
    public void deleteRecursively(File file) {
        if(file.exists()){
            if (file.isFile()) {//如果是文件，则直接删除
                file.delete();

            } else if (file.isDirectory()) {//如果文件是目录，再判断此目录是否有子目录。如果有，则递归删除之
                // listFiles is read once, and each entry, file or directory, is passed back into
                // this method.
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }

            // For a plain file, this second delete finds it already gone and just returns false.
            file.delete();//最后，直接删除目录
        }
    }

    /**
     * Creates the share popup with this fragment as its listener, the UMShareAPI instance and the
     * ThirdPartyLoginListener, all tied to the host activity. initViews calls it before binding
     * any view.
     */
    public void initShare() {
        shareDialog = new UmengSharePopupwindowBak(
                getActivity());
        shareDialog.setShareListener(this);
        shareApi = UMShareAPI.get(getActivity());
        shareHelper = new ThirdPartyLoginListener(getActivity());
    }

}
