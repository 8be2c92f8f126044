/*
 * Runs the user-centre screen, which shows either a login panel or the signed-in user's avatar and
 * name, plus a list of settings rows: push, Wi-Fi video autoplay, text size, cache clearing,
 * sharing and several info pages. onCreate tints the status bar, builds the share popup and binds
 * every view through initView. onResume then refreshes the labels and switches between the
 * logged-in and logged-out layouts each time the screen comes back. A single onClick dispatches
 * every row by view id: it opens other activities, starts Umeng platform login, or flips switches
 * that are stored in SharePreferences. Toggling night mode flips the application-wide flag, then
 * recolours this screen and the tabs and fragments of the MainActivity obtained from AppManager,
 * so that activity must already exist when this one is opened.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppManager;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.dao.UserDB;
import com.calbedor.bj.zxs.fragment.LiveFragment;
import com.calbedor.bj.zxs.fragment.VTalkFragment;
import com.calbedor.bj.zxs.fragment.XinWenFragment;
import com.calbedor.bj.zxs.fragment.ZTCFragment;
import com.calbedor.bj.zxs.listener.ZxsUmUserinfoListener;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.DataCleanManager;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastFactory;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;

/**
 * One click listener serves every row, and the UMShareListener callbacks at the bottom receive
 * results from the share popup. Several views are kept in static fields, so those fields always
 * refer to the views of the most recently created instance.
 */
public class UserActivity extends BaseActivity implements View.OnClickListener,
	UMShareListener {

    /**
     * m_setting and mine_setting are both found by R.id.mine_setting in initView, so they are the
     * same view and receive this listener twice.
     */
    private ImageButton m_setting;
    private static ImageView mine_setting;
    private ImageView mine_back;
    private TextView night_mode;
    private TextView m_collection, m_share;
    /**
     * Shown only when logged in. Its click listener is attached in onResume rather than in
     * initView.
     */
    public static ImageView m_iconHead;
    public static ImageView m_weiboHead;
    public static ImageView m_qqHead;
    public static ImageView m_weixinHead;
    public static ImageView m_shoujiHead;
    /**
     * These containers are recoloured by recreateOnResume when night mode is toggled.
     */
    public static LinearLayout ll_down_user, ll_down_user1, ll_down_user2,
	    ll_login_heads, user_head_bg;
    public static ScrollView ll_user_parent;
    private RelativeLayout rl_tuisong;
    private RelativeLayout rl_share_to_friends;
    private RelativeLayout rl_text_size;
    private RelativeLayout m_clear, m_about, m_copyright, m_yijian;
    private RelativeLayout linLoginRegister;
    private UmengSharePopupwindow uShare;
    private TextView m_lx;
    private ZxsUmUserinfoListener infoListener;
    private TextView versionNum;
    private TextView tvAuthorName;
    private ImageView switchBtn;
    private ImageView switchOn;
    private ImageView switchOff;
    private ImageView switchBtn_wifi;
    private ImageView switchOn_wifi;
    private ImageView switchOff_wifi;
    /**
     * Taken from AppManager in onCreate. switchTheme and recreateOnResume dereference it directly
     * to recolour the main tab bar and fragments.
     */
    private MainActivity mMainActivity;

    /**
     * Cleared in initView and filled from preferences in onResume when logged in.
     */
    public static String nickname = "";
    /**
     * Reloaded from the "isLogin" preference on every onResume. It gates the mine_setting click
     * branch.
     */
    private boolean isLogin = false;
    private UMShareAPI mShareAPI;
    private String headPic = "";
    /**
     * Mirrors the "tuisong" preference. The initial value is overwritten in initView by the stored
     * value, which defaults to true.
     */
    private boolean isBtnOn = true;
    /**
     * Mirrors "wifi_autoplayvideo". Although the field starts false, initView replaces it with the
     * stored value, which also defaults to true when nothing is saved.
     */
    private boolean isBtnOn2 = false;

    /**
     * Divider, label and icon views that exist here only so that recreateOnResume can swap their
     * colours and drawables between the day and night sets.
     */
    private View divider_wide0, divider_wide1, divider_wide2;
    private ImageView iv_thin_line1, iv_thin_line2, iv_thin_line3,
	    iv_thin_line4, iv_thin_line5, iv_thin_line6, iv_thin_line7;
    private TextView share_to_friends, tv_tuisong, tv_wifi, tv_clear, tv_size,
	    tv_version, tv_yijian, tv_about, tv_copyright, textsize_tv;
    private ImageView share_to_friends_icon, tv_tuisong_icon, tv_wifi_icon,
	    tv_clear_icon, tv_size_icon, tv_version_icon, tv_yijian_icon,
	    tv_about_icon, tv_copyright_icon, im_share_to_friends,
	    arrow_textsize, iv_yijian, iv_about, iv_copyright;

    /**
     * Shows the image cache size computed in onResume, and is set to "0KB" right after a clear.
     */
    private TextView cacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.user_activity_login_reg);
	// Needs MainActivity to be the activity AppManager tracks. Without it, theme switching fails
	// when it touches mMainActivity.
	mMainActivity = (MainActivity) AppManager.getAppManager()
		.getMainActivity();

	// The status-bar colour follows the application night flag at creation time. Later toggles
	// repeat this same pair of calls inside switchTheme.
	if (AppApplication.getApp().isNightMode()) {
	    StatusBarUtil.setWindowStatusBarColor(this, R.color.bule_color_n);
	    StatusBarUtil.StatusBarDarkMode(getWindow());
	} else {
	    StatusBarUtil.setWindowStatusBarColor(this, R.color.bule_color_d);
	    // 设置状态栏字体为黑色
	    StatusBarUtil.StatusBarDarkMode(getWindow());
	}

	// The popup reports share results back to this activity's onResult, onError and onCancel,
	// which show the toasts.
	uShare = new UmengSharePopupwindow(this);
	uShare.setUMShareListener(this);
	initView();
	// Used both for platform-info login in onClick and for forwarding activity results in
	// onActivityResult.
	mShareAPI = UMShareAPI.get(this);
	// Receives the user profile returned by getPlatformInfo for the WEIXIN, QQ and SINA buttons.
	infoListener = new ZxsUmUserinfoListener(this);

    }

    /**
     * Reads the two switch preferences first, because the switch drawing further down depends on
     * them, then looks up every view and attaches the click listener.
     */
    private void initView() {
	isBtnOn2 = (boolean) SharePreferences.get(UserActivity.this,
		"wifi_autoplayvideo", true);
	isBtnOn = (boolean) SharePreferences.get(UserActivity.this, "tuisong",
		true);
	ll_user_parent = (ScrollView) findViewById(R.id.ll_user_parent);
	ll_login_heads = (LinearLayout) findViewById(R.id.ll_login_heads);
	ll_down_user = (LinearLayout) findViewById(R.id.ll_down_user);
	ll_down_user1 = (LinearLayout) findViewById(R.id.ll_down_user1);
	ll_down_user2 = (LinearLayout) findViewById(R.id.ll_down_user2);
	user_head_bg = (LinearLayout) findViewById(R.id.user_head_bg);

	rl_tuisong = (RelativeLayout) findViewById(R.id.rl_tuisong);// 推送设置
	divider_wide0 = (View) findViewById(R.id.divider_wide0);
	divider_wide1 = (View) findViewById(R.id.divider_wide1);
	divider_wide2 = (View) findViewById(R.id.divider_wide2);
	iv_thin_line1 = (ImageView) findViewById(R.id.iv_thin_line1);
	iv_thin_line2 = (ImageView) findViewById(R.id.iv_thin_line2);
	iv_thin_line3 = (ImageView) findViewById(R.id.iv_thin_line3);
	iv_thin_line4 = (ImageView) findViewById(R.id.iv_thin_line4);
	iv_thin_line5 = (ImageView) findViewById(R.id.iv_thin_line5);
	iv_thin_line6 = (ImageView) findViewById(R.id.iv_thin_line6);
	iv_thin_line7 = (ImageView) findViewById(R.id.iv_thin_line7);
	m_weiboHead = (ImageView) findViewById(R.id.weibo_head);
	m_weiboHead.setOnClickListener(this);
	m_qqHead = (ImageView) findViewById(R.id.qq_head);
	m_qqHead.setOnClickListener(this);
	m_shoujiHead = (ImageView) findViewById(R.id.shouji_head);
	m_shoujiHead.setOnClickListener(this);
	m_weixinHead = (ImageView) findViewById(R.id.weixin_head);
	versionNum = (TextView) findViewById(R.id.tv_version_num);

	share_to_friends = (TextView) findViewById(R.id.share_to_friends);
	tv_tuisong = (TextView) findViewById(R.id.tv_tuisong);
	tv_wifi = (TextView) findViewById(R.id.tv_wifi);
	tv_clear = (TextView) findViewById(R.id.tv_clear);// 清除缓存
	tv_size = (TextView) findViewById(R.id.tv_size);
	tv_version = (TextView) findViewById(R.id.tv_version);
	tv_yijian = (TextView) findViewById(R.id.tv_yijian);
	tv_about = (TextView) findViewById(R.id.tv_about);
	tv_copyright = (TextView) findViewById(R.id.tv_copyright);

	share_to_friends_icon = (ImageView) findViewById(R.id.share_to_friends_icon);
	tv_tuisong_icon = (ImageView) findViewById(R.id.tv_tuisong_icon);
	tv_wifi_icon = (ImageView) findViewById(R.id.tv_wifi_icon);
	tv_clear_icon = (ImageView) findViewById(R.id.tv_clear_icon);
	tv_size_icon = (ImageView) findViewById(R.id.tv_size_icon);
	tv_version_icon = (ImageView) findViewById(R.id.tv_version_icon);
	tv_yijian_icon = (ImageView) findViewById(R.id.tv_yijian_icon);
	tv_about_icon = (ImageView) findViewById(R.id.tv_about_icon);
	tv_copyright_icon = (ImageView) findViewById(R.id.tv_copyright_icon);
	im_share_to_friends = (ImageView) findViewById(R.id.im_share_to_friends);
	arrow_textsize = (ImageView) findViewById(R.id.arrow_textsize);

	iv_yijian = (ImageView) findViewById(R.id.iv_yijian);
	iv_about = (ImageView) findViewById(R.id.iv_about);
	iv_copyright = (ImageView) findViewById(R.id.iv_copyright);
	textsize_tv = (TextView) findViewById(R.id.textsize_tv);
	cacheSize = (TextView) findViewById(R.id.tv_cache_size);

	// The label is the installed version name with a leading "v", so a version name "x.y" appears
	// as "vx.y".
	versionNum.setText("v" + AppUtils.getVersionName(UserActivity.this));

	m_weixinHead.setOnClickListener(this);
	mine_setting = (ImageView) findViewById(R.id.mine_setting);
	mine_setting.setOnClickListener(this);
	night_mode = (TextView) findViewById(R.id.night_mode);
	night_mode.setOnClickListener(this);
	rl_share_to_friends = (RelativeLayout) findViewById(R.id.rl_share_to_friends);
	rl_share_to_friends.setOnClickListener(this);

	m_about = (RelativeLayout) findViewById(R.id.about);
	m_about.setOnClickListener(this);
	m_copyright = (RelativeLayout) findViewById(R.id.copyright);
	m_copyright.setOnClickListener(this);
	m_yijian = (RelativeLayout) findViewById(R.id.yijian);
	m_yijian.setOnClickListener(this);
	// Same id as mine_setting above, looked up again as an ImageButton.
	m_setting = (ImageButton) findViewById(R.id.mine_setting);
	m_setting.setOnClickListener(this);
	rl_text_size = (RelativeLayout) findViewById(R.id.text_size);
	rl_text_size.setOnClickListener(this);
	m_collection = (TextView) findViewById(R.id.my_collection);
	m_share = (TextView) findViewById(R.id.share_to_friends);
	m_collection.setOnClickListener(this);
	m_share.setOnClickListener(this);
	m_clear = (RelativeLayout) findViewById(R.id.clear);
	m_clear.setOnClickListener(this);
	m_lx = (TextView) findViewById(R.id.mine_lixian);
	m_lx.setOnClickListener(this);

	linLoginRegister = (RelativeLayout) findViewById(R.id.lin_login_register);

	tvAuthorName = (TextView) findViewById(R.id.author_name);

	// tuisong
	switchBtn = (ImageView) findViewById(R.id.iv_switch);
	switchOn = (ImageView) findViewById(R.id.iv_switch_btn_on);
	switchOff = (ImageView) findViewById(R.id.iv_switch_btn_off);
	// Draws the push switch and also brings JPush into line with the stored preference. If the
	// preference is on and push is stopped, push is resumed; if it is off and push is running,
	// push is stopped. Each creation of this screen therefore re-applies the saved choice.
	if (isBtnOn) {
	    switchBtn.setImageResource(R.drawable.bg_switch_on);
	    switchOn.setVisibility(View.VISIBLE);
	    switchOff.setVisibility(View.GONE);
	    if (JPushInterface.isPushStopped(getApplication())) {
		JPushInterface.resumePush(getApplication());
	    }
	} else {
	    switchBtn.setImageResource(R.drawable.bg_switch_off);
	    switchOff.setVisibility(View.VISIBLE);
	    switchOn.setVisibility(View.GONE);
	    if (!JPushInterface.isPushStopped(getApplication())) {
		JPushInterface.stopPush(getApplication());
	    }
	}
	switchBtn.setOnClickListener(this);

	// wifi
	switchBtn_wifi = (ImageView) findViewById(R.id.wifi_switch);
	switchOn_wifi = (ImageView) findViewById(R.id.wifi_switch_btn_on);
	switchOff_wifi = (ImageView) findViewById(R.id.wifi_switch_btn_off);
	// Only draws the Wi-Fi switch. Unlike the push switch, no service is started or stopped here.
	if (isBtnOn2) {
	    switchBtn_wifi.setImageResource(R.drawable.bg_switch_on);
	    switchOn_wifi.setVisibility(View.VISIBLE);
	    switchOff_wifi.setVisibility(View.GONE);
	} else {
	    switchBtn_wifi.setImageResource(R.drawable.bg_switch_off);
	    switchOff_wifi.setVisibility(View.VISIBLE);
	    switchOn_wifi.setVisibility(View.GONE);
	}
	switchBtn_wifi.setOnClickListener(this);

	linLoginRegister.setOnClickListener(this);
	// Reset on each creation so that no stale name survives. onResume sets it again from
	// preferences.
	nickname = "";
	// Bound without a listener. onResume attaches one only in the logged-in branch, so the avatar
	// is clickable only while logged in.
	m_iconHead = (ImageView) findViewById(R.id.author_head);

    }

    /**
     * Forwards the result to UMShareAPI, which is how platform login and share flows started from
     * this screen deliver their outcome to infoListener and the share callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	mShareAPI.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Dispatches on the clicked view's id. Ids with no case, including any view that shares an id
     * with another case, fall through to the default and do nothing.
     */
    @Override
    public void onClick(View v) {
	Intent intent = null;
	switch (v.getId()) {
	case R.id.night_mode: {
	    switchTheme();
	    break;
	}
	case R.id.mine_setting: // 用户中心设置
	    // Opens the settings page only for a logged-in user. Otherwise it shows a short toast
	    // asking the user to log in first.
	    if (isLogin) {
		intent = new Intent(UserActivity.this, UserSettingActivity.class);
		startActivity(intent);
	    } else
		Toast.makeText(UserActivity.this, "请先登录", 0).show();
	    break;
	// Uses request code 0. onActivityResult does not check the code and only forwards it to
	// UMShareAPI.
	case R.id.author_head:
	    intent = new Intent(UserActivity.this, UserSettingActivity.class);
	    startActivityForResult(intent, 0);
	    break;
	// Both the phone button and the login/register row open UserLoginActivity with "fromDetail"
	// set to false.
	case R.id.shouji_head:
	    intent = new Intent(UserActivity.this, UserLoginActivity.class);
	    intent.putExtra("fromDetail", false);
	    startActivity(intent);
	    break;
	case R.id.lin_login_register:
	    Intent intent2 = new Intent(UserActivity.this,
		    UserLoginActivity.class);
	    intent2.putExtra("fromDetail", false);
	    startActivity(intent2);
	    break;
	case R.id.weixin_head:
	    // Starts the platform authorisation. The profile, or a failure, comes back asynchronously
	    // to infoListener rather than to this method.
	    mShareAPI.getPlatformInfo(UserActivity.this, SHARE_MEDIA.WEIXIN,
		    infoListener);
	    break;
	case R.id.qq_head:
	    mShareAPI.getPlatformInfo(UserActivity.this, SHARE_MEDIA.QQ,
		    infoListener);
	    break;
	case R.id.weibo_head:
	    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, infoListener);
	    break;

	case R.id.my_collection:
	    getCollection();
	    break;
	case R.id.mine_lixian: {
	    intent = new Intent(UserActivity.this, LiXianActivity.class);
	    startActivity(intent);
	    break;
	}// 点击分享到朋友圈
	// Fills the popup with a fixed title and description and with image and link URLs from string
	// resources. It then shows the popup at bottom-centre, using as anchor a view taken from a
	// freshly inflated news-detail layout that is never added to this screen.
	case R.id.rl_share_to_friends:
	    uShare.initShareParam("", "10", "晨光资讯：拇指之间 随时掌握",
		    "晨光资讯是由远山传媒创办的财经新媒体，天下财经，掌握之中。",
		    getResources().getString(R.string.share_pic_url),
		    getResources().getString(R.string.share_url));
	    uShare.showPopupwindow();
	    View textEntryView = LayoutInflater.from(UserActivity.this).inflate(
		    R.layout.xinwen_activity_news_detailes, null);
	    uShare.showAtLocation(
		    textEntryView.findViewById(R.id.relate_news_detail_layout),
		    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	    break;
	case R.id.iv_switch:

	    // Flips the push switch, redraws it, and calls stopPush or resumePush only when JPush's
	    // actual state differs from the target. For example, turning off while push is running
	    // calls stopPush, shows the "closed" toast and stores "tuisong" as false. The same toast
	    // is shown whether or not a JPush call was needed.
	    if (isBtnOn) {
		isBtnOn = false;
		switchBtn.setImageResource(R.drawable.bg_switch_off);
		switchOff.setVisibility(View.VISIBLE);
		switchOn.setVisibility(View.GONE);
		if (JPushInterface.isPushStopped(getApplication())) {
		    ToastFactory.getToast(UserActivity.this, "推送已关闭").show();
		} else {
		    JPushInterface.stopPush(getApplication());
		    ToastFactory.getToast(UserActivity.this, "推送已关闭").show();
		}
		SharePreferences.set(UserActivity.this, "tuisong", false);
	    } else {
		isBtnOn = true;
		switchBtn.setImageResource(R.drawable.bg_switch_on);
		switchOn.setVisibility(View.VISIBLE);
		switchOff.setVisibility(View.GONE);
		if (JPushInterface.isPushStopped(getApplication())) {
		    JPushInterface.resumePush(getApplication());
		    ToastFactory.getToast(UserActivity.this, "推送已开启").show();
		} else {
		    ToastFactory.getToast(UserActivity.this, "推送已开启").show();
		}
		SharePreferences.set(UserActivity.this, "tuisong", true);
	    }
	    break;
	case R.id.wifi_switch:
	    // Flips and stores "wifi_autoplayvideo" and shows a toast. No other component is notified
	    // here, so readers of the preference see the change the next time they read it.
	    if (isBtnOn2) {
		isBtnOn2 = false;
		switchBtn_wifi.setImageResource(R.drawable.bg_switch_off);
		switchOff_wifi.setVisibility(View.VISIBLE);
		switchOn_wifi.setVisibility(View.GONE);
		ToastFactory.getToast(UserActivity.this, "wifi下自动播放视频已关闭")
			.show();
		SharePreferences.set(UserActivity.this, "wifi_autoplayvideo",
			false);
	    } else {
		isBtnOn2 = true;
		switchBtn_wifi.setImageResource(R.drawable.bg_switch_on);
		switchOn_wifi.setVisibility(View.VISIBLE);
		switchOff_wifi.setVisibility(View.GONE);
		ToastFactory.getToast(UserActivity.this, "wifi下自动播放视频已开启")
			.show();
		SharePreferences.set(UserActivity.this, "wifi_autoplayvideo",
			true);
	    }
	    break;
	case R.id.clear:
	    // Clears the image loader cache and shows "0KB" at once. The real size is recomputed from
	    // disk on the next onResume.
	    UniversalImageLoadTool.clearCache();
	    cacheSize.setText("0KB");
	    // Removes the WebView databases. Any exception is printed and ignored, so the file
	    // deletion below still runs.
	    try {
		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");
	    } catch (Exception e) {
		e.printStackTrace();
	    }

	    // Two WebView cache directories, one under the app files dir and one under the cache dir.
	    // Each is removed recursively by deleteFile only if it exists.
	    File file = new File(getFilesDir().getAbsolutePath()
		    + "/webcache");
	    File file2 = new File(getCacheDir().getAbsolutePath()
		    + "/webviewCache");
	    // 删除webview 缓存
	    if (file2.exists()) {
		deleteFile(file2);
	    }
	    if (file.exists()) {
		deleteFile(file);
	    }
	    // The success toast is shown unconditionally. Neither deleteDatabase nor deleteFile
	    // results are checked.
	    Toast.makeText(UserActivity.this, "清除成功", 0).show();
	    break;
	case R.id.text_size: {
	    intent = new Intent(UserActivity.this, UserTextSizeActivity.class);
	    // Request code 20. The label under the text-size row is refreshed from the "wordSize"
	    // preference in onResume when this screen returns, not from the result intent.
	    startActivityForResult(intent, 20);
	}
	    break;
	case R.id.yijian: {
	    intent = new Intent(UserActivity.this, UserYiJianActivity.class);
	    startActivity(intent);
	    break;
	}
	case R.id.about: {
	    intent = new Intent(UserActivity.this, UserAboutActivity.class);
	    startActivity(intent);
	    break;
	}
	case R.id.copyright: {
	    intent = new Intent(UserActivity.this, UserCopyRightActivity.class);
	    startActivity(intent);
	    break;
	}
	default:
	    break;
	}
    }

    /**
     * Each field holds the last fragment of that type found in MainActivity.mfragments by
     * getFragment.
     */
    private Fragment mFragment;
    private XinWenFragment mXinWenFragment;
    private LiveFragment mLiveFragment;
    private VTalkFragment mTabZhuanLanFragment;
    private ZTCFragment mZTCFragment;

    

    /**
     * 白天黑夜模式
     */
    private void switchTheme() {
	// Inverts the application-wide night flag first. Everything below branches on the new value,
	// so a day-to-night toggle applies the night theme.
	if (AppApplication.getApp().isNightMode()) {
	    AppApplication.getApp().setIsNightMode(false);
	} else {
	    AppApplication.getApp().setIsNightMode(true);
	}
	if (AppApplication.getApp().isNightMode()) {
	    // setTheme only affects views inflated after this call. That is why recreateOnResume then
	    // recolours the existing views one by one.
	    setTheme(R.style.nightTheme);
	    StatusBarUtil.setWindowStatusBarColor(UserActivity.this,
		    R.color.bule_color_n);
	    StatusBarUtil.StatusBarDarkMode(getWindow());
	} else {
	    setTheme(R.style.normalTheme);
	    StatusBarUtil.setWindowStatusBarColor(this, R.color.bule_color_d);
	    StatusBarUtil.StatusBarDarkMode(getWindow());
	}
	// Lets MainActivity update its own status bar to match the new mode before its tab bar and
	// fragments are recoloured.
	mMainActivity.changeStateBar();
	recreateOnResume();
    }

    /**
     * Recolours the fragments first through getFragment, then MainActivity's bottom bar, tab icons
     * and tab text, then every row, divider, label and icon on this screen. Both branches touch
     * the same set of views, so any view added to one branch must also be given its colour in the
     * other, or it keeps the previous mode's colour.
     */
    private void recreateOnResume() {
	getFragment();
	if (AppApplication.getApp().isNightMode()) {
	    mMainActivity.tabContainer
		    .setBackgroundResource(R.color.zxs_bg_night);// 底部栏颜色-夜间-浅黑
	    mMainActivity.bottomline
		    .setBackgroundResource(R.color.bottom_line_night);// 底部栏分割线-夜间-分隔线
	    // 切换模式-底部栏图标和文字颜色切换
	    mMainActivity.mTabViewNews.setImageView(R.drawable.nav_news_n);
	    mMainActivity.mTabViewLive.setImageView(R.drawable.nav_live_n);
	    mMainActivity.mTabVTalk.setImageView(R.drawable.nav_vtalk_n);
	    mMainActivity.mTabViewZtc.setImageView(R.drawable.nav_ztc_n);
	    // One ColorStateList is shared by all four tabs, so their text colours change together.
	    ColorStateList csl = getResources().getColorStateList(
		    R.color.text_color_night);
	    mMainActivity.mTabViewNews.setTabTextColor(csl);
	    mMainActivity.mTabViewLive.setTabTextColor(csl);
	    mMainActivity.mTabVTalk.setTabTextColor(csl);
	    mMainActivity.mTabViewZtc.setTabTextColor(csl);

	    // 切换模式
	    ll_down_user.setBackgroundResource(R.color.zxs_bg_night);
	    ll_down_user1.setBackgroundResource(R.color.zxs_bg_night);
	    ll_down_user2.setBackgroundResource(R.color.zxs_bg_night);
	    user_head_bg.setBackgroundResource(R.color.bule_color_n);
	    rl_tuisong.setBackgroundResource(R.color.zxs_bg_night);// 推送设置
	    rl_share_to_friends.setBackgroundResource(R.color.zxs_bg_night);
	    rl_text_size.setBackgroundResource(R.color.zxs_bg_night);
	    m_about.setBackgroundResource(R.color.zxs_bg_night);
	    m_copyright.setBackgroundResource(R.color.zxs_bg_night);
	    m_yijian.setBackgroundResource(R.color.zxs_bg_night);
	    m_copyright.setBackgroundResource(R.color.zxs_bg_night);
	    divider_wide0.setBackgroundResource(R.color.night_head);
	    divider_wide1.setBackgroundResource(R.color.night_head);
	    divider_wide2.setBackgroundResource(R.color.night_head);
	    iv_thin_line1.setBackgroundResource(R.color.zxs_user_jiange_night);
	    iv_thin_line2.setBackgroundResource(R.color.zxs_user_jiange_night);
	    iv_thin_line3.setBackgroundResource(R.color.zxs_user_jiange_night);
	    iv_thin_line4.setBackgroundResource(R.color.zxs_user_jiange_night);
	    iv_thin_line5.setBackgroundResource(R.color.zxs_user_jiange_night);
	    iv_thin_line6.setBackgroundResource(R.color.zxs_user_jiange_night);
	    iv_thin_line7.setBackgroundResource(R.color.zxs_user_jiange_night);
	    versionNum.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));
	    share_to_friends.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));
	    tv_tuisong.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));
	    tv_wifi.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));
	    tv_clear.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));
	    tv_size.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));
	    tv_version.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));
	    tv_yijian.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));
	    tv_about.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));
	    tv_copyright.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));
	    textsize_tv.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));
	    cacheSize.setTextColor(getResources().getColor(
		    R.color.item_title_disabled));

	    // Only the phone login button swaps its drawable here. The other platform buttons keep
	    // theirs in both modes.
	    m_shoujiHead.setBackgroundResource(R.drawable.head_n);
	    share_to_friends_icon.setBackgroundResource(R.drawable.icon_friend_night);// 分享到朋友圈
	    tv_tuisong_icon.setBackgroundResource(R.drawable.icon_set_night);// 推送
	    tv_wifi_icon.setBackgroundResource(R.drawable.icon_read_night);// wifi下自动播放视频
	    tv_clear_icon.setBackgroundResource(R.drawable.icon_clear_night);// 清除
	    tv_size_icon.setBackgroundResource(R.drawable.icon_text_night);// 文字大小
	    tv_version_icon.setBackgroundResource(R.drawable.icon_version_night);// 版本更新
	    tv_yijian_icon.setBackgroundResource(R.drawable.icon_suggestion_night);// 意见与建议
	    tv_about_icon.setBackgroundResource(R.drawable.icon_about_night);// 关于
	    tv_copyright_icon.setBackgroundResource(R.drawable.icon_protocol_night);// 版权声明
	    im_share_to_friends.setBackgroundResource(R.drawable.ic_right_arrow_no);
	    arrow_textsize.setBackgroundResource(R.drawable.ic_right_arrow_no);// 文字大小
	    iv_yijian.setBackgroundResource(R.drawable.ic_right_arrow_no);// 意见与建议
	    iv_about.setBackgroundResource(R.drawable.ic_right_arrow_no);// 关于
	    iv_copyright.setBackgroundResource(R.drawable.ic_right_arrow_no);
	    // mine_back 在本页未初始化
	    if (mine_back != null) {
		mine_back.setImageResource(R.drawable.back_white_n);
	    }

	} else {
	    // The day branch restores the same views to their day resources, in the same order as the
	    // night branch.
	    mMainActivity.tabContainer
		    .setBackgroundResource(R.color.subscribe_item_pressed_bg);// 底部栏颜色-浅灰
	    mMainActivity.bottomline.setBackgroundResource(R.color.bottom_line_day);// 底部栏分割线-白天-分隔线
	    mMainActivity.mTabViewNews.setImageView(R.drawable.nav_news);
	    mMainActivity.mTabViewLive.setImageView(R.drawable.nav_live);
	    mMainActivity.mTabVTalk.setImageView(R.drawable.nav_vtalk);
	    mMainActivity.mTabViewZtc.setImageView(R.drawable.nav_ztc);
	    ColorStateList csl = getResources().getColorStateList(
		    R.color.text_color_day);
	    mMainActivity.mTabViewNews.setTabTextColor(csl);
	    mMainActivity.mTabViewLive.setTabTextColor(csl);
	    mMainActivity.mTabVTalk.setTabTextColor(csl);
	    mMainActivity.mTabViewZtc.setTabTextColor(csl);

	    // 切换模式
	    ll_down_user.setBackgroundResource(R.color.subscribe_item_pressed_bg);
	    ll_down_user1.setBackgroundResource(R.color.subscribe_item_pressed_bg);
	    ll_down_user2.setBackgroundResource(R.color.subscribe_item_pressed_bg);
	    user_head_bg.setBackgroundResource(R.color.bule_color_d);
	    rl_tuisong.setBackgroundResource(R.color.subscribe_item_pressed_bg);// 推送设置
	    rl_share_to_friends
		    .setBackgroundResource(R.color.subscribe_item_pressed_bg);
	    rl_text_size.setBackgroundResource(R.color.subscribe_item_pressed_bg);
	    m_about.setBackgroundResource(R.color.subscribe_item_pressed_bg);
	    m_copyright.setBackgroundResource(R.color.subscribe_item_pressed_bg);
	    m_yijian.setBackgroundResource(R.color.subscribe_item_pressed_bg);
	    m_copyright.setBackgroundResource(R.color.subscribe_item_pressed_bg);
	    divider_wide0.setBackgroundResource(R.color.zxs_mine_line);
	    divider_wide1.setBackgroundResource(R.color.zxs_mine_line);
	    divider_wide2.setBackgroundResource(R.color.zxs_mine_line);
	    iv_thin_line1.setBackgroundResource(R.color.zxs_user_jiange_day);
	    iv_thin_line2.setBackgroundResource(R.color.zxs_user_jiange_day);
	    iv_thin_line3.setBackgroundResource(R.color.zxs_user_jiange_day);
	    iv_thin_line4.setBackgroundResource(R.color.zxs_user_jiange_day);
	    iv_thin_line5.setBackgroundResource(R.color.zxs_user_jiange_day);
	    iv_thin_line6.setBackgroundResource(R.color.zxs_user_jiange_day);
	    iv_thin_line7.setBackgroundResource(R.color.zxs_user_jiange_day);
	    versionNum.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));
	    share_to_friends.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));
	    tv_tuisong.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));
	    tv_wifi.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));
	    tv_clear.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));
	    tv_size.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));
	    tv_version.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));
	    tv_yijian.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));
	    tv_about.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));
	    tv_copyright.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));
	    textsize_tv.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));
	    cacheSize.setTextColor(getResources().getColor(
		    R.color.zxs_title_textcolor));

	    m_shoujiHead.setBackgroundResource(R.drawable.head_day);
	    share_to_friends_icon.setBackgroundResource(R.drawable.icon_friend);// 分享到朋友圈
	    tv_tuisong_icon.setBackgroundResource(R.drawable.icon_set);// 推送
	    tv_wifi_icon.setBackgroundResource(R.drawable.icon_read);// wifi下自动播放视频
	    tv_clear_icon.setBackgroundResource(R.drawable.icon_clear);// 清除
	    tv_size_icon.setBackgroundResource(R.drawable.icon_text);// 文字大小
	    tv_version_icon.setBackgroundResource(R.drawable.icon_version);// 版本更新
	    tv_yijian_icon.setBackgroundResource(R.drawable.icon_suggestion);// 意见与建议
	    tv_about_icon.setBackgroundResource(R.drawable.icon_about);// 关于
	    tv_copyright_icon.setBackgroundResource(R.drawable.icon_protocol);// 版权声明
	    im_share_to_friends.setBackgroundResource(R.drawable.ic_right_arrow);
	    arrow_textsize.setBackgroundResource(R.drawable.ic_right_arrow);// 文字大小
	    iv_yijian.setBackgroundResource(R.drawable.ic_right_arrow);// 意见与建议
	    iv_about.setBackgroundResource(R.drawable.ic_right_arrow);// 关于
	    iv_copyright.setBackgroundResource(R.drawable.ic_right_arrow);
	    if (mine_back != null) {
		mine_back.setImageResource(R.drawable.back_white);
	    }

	}
    }

    /**
     * Walks MainActivity.mfragments and recolours each fragment of a known type through
     * changeColor. Fragments of other types are skipped. An empty list only triggers
     * updateAdapter.
     */
    private void getFragment() {
	List<Fragment> fragmentList = MainActivity.mfragments;
	for (int i = 0; i < fragmentList.size(); i++) {
	    mFragment = fragmentList.get(i);
	    if (mFragment instanceof XinWenFragment) {
		mXinWenFragment = (XinWenFragment) mFragment;
		changeColor(mXinWenFragment);
	    } else if (mFragment instanceof LiveFragment) {
		mLiveFragment = (LiveFragment) mFragment;
		changeColor(mLiveFragment);
	    } else if (mFragment instanceof VTalkFragment) {
		mTabZhuanLanFragment = (VTalkFragment) mFragment;
		changeColor(mTabZhuanLanFragment);
	    } else if (mFragment instanceof ZTCFragment) {
		mZTCFragment = (ZTCFragment) mFragment;
		changeColor(mZTCFragment);
	    }
	}
	// Called after every fragment has been recoloured, so the main adapter refreshes once with the
	// new colours.
	mMainActivity.updateAdapter();

    }

    /**
     * For each fragment type, applies the matching theme to MainActivity and then calls that
     * fragment's mode method. LiveFragment, VTalkFragment and ZTCFragment are skipped while their
     * mView is still null, which covers fragments whose view has not been created yet.
     * XinWenFragment is called without that check.
     */
    private void changeColor(Fragment f) {
	if (AppApplication.getApp().isNightMode()) {
	    if (f instanceof XinWenFragment) {
		mMainActivity.setTheme(R.style.nightTheme);
		((XinWenFragment) f).nightMode();
	    } else if (f instanceof LiveFragment) {
		mMainActivity.setTheme(R.style.nightTheme);
		if (((LiveFragment) f).mView != null) {
		    ((LiveFragment) f).nightMode();
		}
	    } else if (f instanceof VTalkFragment) {
		mMainActivity.setTheme(R.style.nightTheme);
		if (((VTalkFragment) f).mView != null) {
		    ((VTalkFragment) f).dayMood();
		}
	    } else if (f instanceof ZTCFragment) {
		mMainActivity.setTheme(R.style.nightTheme);
		if (((ZTCFragment) f).mView != null) {
		    ((ZTCFragment) f).nightMode();
		}
	    }
	} else {
	    if (f instanceof XinWenFragment) {
		mMainActivity.setTheme(R.style.normalTheme);
		((XinWenFragment) f).dayMode();
	    } else if (f instanceof LiveFragment) {
		mMainActivity.setTheme(R.style.normalTheme);
		if (((LiveFragment) f).mView != null) {
		    ((LiveFragment) f).dayMode();
		}
	    } else if (f instanceof VTalkFragment) {
		mMainActivity.setTheme(R.style.normalTheme);
		if (((VTalkFragment) f).mView != null) {
		    ((VTalkFragment) f).dayMood();
		}
	    } else if (f instanceof ZTCFragment) {
		mMainActivity.setTheme(R.style.normalTheme);
		if (((ZTCFragment) f).mView != null) {
		    ((ZTCFragment) f).dayMode();
		}
	    }
	}
    }

    /**
     * Runs on every return to this screen, so changes made on the login, settings or text-size
     * pages show up here without a result callback.
     */
    @Override
    public void onResume() {
	super.onResume();
	// An absent "wordSize" counts as "SMALLER" and shows "中号". "NORMAL" shows "大号". "LARGEST" and
	// any unknown value leave the current label text unchanged.
	String fontSize = (String) SharePreferences.get(UserActivity.this,
		"wordSize", "SMALLER");
	if ("LARGEST".equals(fontSize)) {
	    // 超大号：不更新文字
	} else if ("LARGER".equals(fontSize)) {
	    textsize_tv.setText("特大号");
	} else if ("NORMAL".equals(fontSize)) {
	    textsize_tv.setText("大号");
	} else if ("SMALLER".equals(fontSize)) {
	    textsize_tv.setText("中号");
	} else if ("SMALLEST".equals(fontSize)) {
	    textsize_tv.setText("小号");
	}
	UserDB.findAll(UserActivity.this, "user");
	// 清除缓存后显示缓存大小
	File cacheFile;
	// If reading the cache size throws, the exception is printed and the label keeps its previous
	// text, for example "0KB" after a clear.
	try {
	    cacheFile = UniversalImageLoadTool.getCacheFile();
	    cacheSize.setText(DataCleanManager.getCacheSize(cacheFile));
	} catch (Exception e) {
	    e.printStackTrace();
	}
	// The night-mode label is read from SharePreferences.getIsNightMode, defaulting to false, not
	// from the application flag that switchTheme changes.
	if (!(boolean) SharePreferences.getIsNightMode(UserActivity.this, false)) {
	    night_mode.setText("夜间模式");
	} else {
	    night_mode.setText("日间模式");
	}

	// Chooses between the two layouts from the stored login flag. In both branches mine_setting
	// stays hidden.
	isLogin = (boolean) SharePreferences.getIsLoginApp(UserActivity.this,
		"isLogin", false);
	if (isLogin) {
	    mine_setting.setVisibility(View.GONE);
	    m_iconHead.setVisibility(View.VISIBLE);
	    m_iconHead.setClickable(true);
	    m_iconHead.setOnClickListener(this);
	    ll_login_heads.setVisibility(View.GONE);
	    linLoginRegister.setVisibility(View.GONE);
	    tvAuthorName.setVisibility(View.VISIBLE);
	    String userPhone = (String) SharePreferences.getUserPhone(
		    UserActivity.this, "");
	    // The nickname defaults to "新朋友" when none is stored. The phone number is shown only when
	    // the stored nickname is an empty string.
	    nickname = (String) SharePreferences.getNickName(UserActivity.this,
		    "新朋友");
	    Log.e("userPhone", "userPhone=" + userPhone + "-----" + nickname);
	    if (!TextUtils.isEmpty(nickname))
		tvAuthorName.setText(nickname);
	    else
		tvAuthorName.setText(userPhone);
	    headPic = (String) SharePreferences.getHeadimg(UserActivity.this, "");
	    // Loads the avatar as a circle with minehead as the placeholder, and only when a
	    // head-image URL is stored. Otherwise the avatar view keeps whatever it already shows.
	    if (!TextUtils.isEmpty(headPic))
		UniversalImageLoadTool.disCirclePlay(headPic, m_iconHead,
			R.drawable.minehead, this);
	} else { // 未登录状态
	    // Logged out: the avatar and name are hidden, and the login row and the platform login
	    // buttons are shown.
	    mine_setting.setVisibility(View.GONE);
	    m_iconHead.setVisibility(View.GONE);
	    linLoginRegister.setVisibility(View.VISIBLE);
	    ll_login_heads.setVisibility(View.VISIBLE);
	    tvAuthorName.setVisibility(View.GONE);
	}
    }

    /**
     * Nothing is shown when a share starts. Only the outcome callbacks below show toasts.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    /**
     * Success, error and cancel each show one toast through ToastFactory. The platform and the
     * error are not inspected.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
	ToastFactory.getToast(UserActivity.this, "分享成功").show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
	ToastFactory.getToast(UserActivity.this, "分享失败").show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
	ToastFactory.getToast(UserActivity.this, "分享取消").show();
    }

    /**
     * Public entry to the collection page, also used by the my_collection click.
     */
    public void getCollection() {
	Intent intent = new Intent(UserActivity.this,
		MyCollectionActivity.class);
	startActivity(intent);
    }

    @Override
    public void onBackPressed() {
	// The transition is overridden after super.onBackPressed so that it replaces the default
	// animation of the finish that super triggers.
	super.onBackPressed();
	this.overridePendingTransition(R.anim.activity_finish,
		R.anim.slide_left_out);
    }

    /**
     * 递归删除文件或文件夹（含其中所有内容）
     * 
     * @param file
     */
    public void deleteFile(File file) {
	// Directories are emptied depth-first, then removed by the final delete. For example, webcache
	// containing a.png and sub/b deletes a.png, then b, then sub, and finally webcache. For a
	// plain file, delete runs twice and the second call finds nothing left to delete.
	if (file.exists()) {
	    if (file.isFile()) {
		file.delete();
	    } else if (file.isDirectory()) {
		File files[] = file.listFiles();
		for (int i = 0; i < files.length; i++) {
		    deleteFile(files[i]);
		}
	    }
	    file.delete();
	}
    }
}
