/*
 * Runs the "mine" tab screen. initView wires each row and button to onClick, loads the Wi-Fi
 * autoplay flag from preferences and paints the first skin. onResume re-reads the system
 * notification permission, the image cache size and the login state every time the tab comes back,
 * and it relies on fields that initView set, such as notification and the switch views. onClick
 * routes taps by view id to other activities, the share popup, cache clearing, the theme toggle or
 * the push settings dialog. A night-mode toggle goes through switchTheme and then
 * recreateOnResume, which repaints this fragment, the sibling tab fragments in
 * MainActivity.mfragments and MainActivity's bottom tab bar according to AppConstant.SKINSTYLE.
 * EventBus events (ChangeTheme, ChangeSkin) start the same repaints from other screens, with
 * registration in initView and unregistration in onDestroy.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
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
import com.calbedor.bj.zxs.activity.UserLoginActivity;
import com.calbedor.bj.zxs.activity.UserSettingActivity;
import com.calbedor.bj.zxs.activity.UserTextSizeActivity;
import com.calbedor.bj.zxs.activity.UserYiJianActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.event.ChangeSkin;
import com.calbedor.bj.zxs.event.WifiAutoChange;
import com.calbedor.bj.zxs.listener.ZxsUmUserinfoListener;
import com.calbedor.bj.zxs.utils.ManifestUtils;
import com.calbedor.bj.zxs.utils.DataCleanManager;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own click listener for every wired view and its own share callback for the
 * popup built in initUMShare, so share outcomes arrive in onResult, onError and onCancel on this
 * class.
 */
public class UserFragment extends BaseLazyLoadingFragment implements View.OnClickListener, UMShareListener {

    /**
     * These are public static, so they belong to the class rather than to one instance, and each
     * initView call overwrites them with the views from the latest inflated layout. The skin
     * repaint code in recreateOnResume reads them when it sets backgrounds.
     */
    public static LinearLayout ll_down_user, ll_down_user1, ll_down_user2,user_head_bg;
    RelativeLayout skinmode, aboutLayout, contactLayout,rl_tuisong;
    TextView currentSkin, skin_tv,commonfunction, setting, share_app,friends_app;
    private TextView cacheSize,textsize_mode,night_mode;
    private RelativeLayout m_yijian;
    private TextView m_collection,my_subscribe;
    ImageView m_shoujiHead;
    TextView m_lx;
    RelativeLayout m_clear;
    public NestedScrollView ll_user_parent;
    LinearLayout user_tab_layout;
    private TextView push_notice;

    /**
     * Row arrows, row labels, the wide divider and the thin separator lines. Only the skin code
     * recolors them; none of them except tv_about and tv_contact takes clicks.
     */
    private ImageView iv_about, iv_contact, iv_yijian;
    private TextView tv_about, tv_contact, tv_clear, tv_yijian, tv_wifi, tv_tuisong;
    private View divider_wide0;
    private ImageView iv_thin_line2, iv_thin_line3, iv_thin_line4, iv_thin_line5, iv_thin_line6, iv_thin_line7, iv_thin_line8;
    private TextView tvAuthorName;
    /**
     * The push toggle is three views: a track image taken from the theme, plus separate on and off
     * knobs of which only one is visible. onResume sets all three from isSystemPushEnabled.
     */
    private ImageView switchBtn;
    private ImageView switchOn;
    private ImageView switchOff;
    /**
     * The Wi-Fi autoplay toggle uses the same three-view pattern as the push toggle, driven by
     * isBtnOn2.
     */
    private ImageView switchOff_wifi;
    private ImageView switchOn_wifi;
    private ImageView switchBtn_wifi;
    /**
     * This flag mirrors the "wifi_autoplayvideo" preference. initView loads it with a default of
     * true, and the wifi_switch branch of onClick flips it, saves it and posts WifiAutoChange,
     * which keeps the field, the stored value and the switch image in step.
     */
    private boolean isBtnOn2 = false;
    /**
     * Set only in onResume from the "isLogin" preference. It decides whether a tap on the head
     * opens settings or login, and whether changeSkin shows the name and avatar. It starts false,
     * so the screen acts logged out until the first onResume.
     */
    boolean isLogin = false;
    String nickname = "";
    private String headPic = "";
    /**
     * Refreshed from NotificationManagerCompat on every onResume. It picks the message of the push
     * dialog in onClick and the track image that recreateOnResume sets on the push toggle.
     */
    boolean isSystemPushEnabled = false;


    /**
     * Handles to the sibling tab fragments, assigned only by getFragment while it scans
     * MainActivity.mfragments. They stay null until the first theme switch.
     */
    LiveFragment mLiveFragment;
    XinWenFragment mXinWenFragment;
    VTalkFragment mTabZhuanLanFragment;
    ZTCFragment1 mZTCFragment;
    Fragment mFragment;
    NotificationManagerCompat notification;
    /**
     * The host activity cast to MainActivity in initView. The theme code reaches the bottom tab
     * views, bottomline and tabContainer through it, so the fragment must be hosted by
     * MainActivity.
     */
    MainActivity mMainActivity;

    ZxsUmUserinfoListener infoListener;
    UMShareAPI mShareAPI;
    /**
     * The share popup, the share API handle and the user-info listener are all built by
     * initUMShare, so share_app taps depend on initView having run first.
     */
    UmengSharePopupwindowBak uShare;

    /**
     * Builds the share popup with this fragment as its result listener, gets the UMShareAPI
     * instance for the activity and creates the user-info listener. initView calls it once, before
     * any view lookups.
     */
    public void initUMShare() {
        uShare = new UmengSharePopupwindowBak(getActivity());
        uShare.setShareListener(this);
        mShareAPI = UMShareAPI.get(getActivity());
        infoListener = new ZxsUmUserinfoListener(getActivity());
    }

    /**
     * Nothing happens when a share starts. Only success (onResult) and failure (onError) give the
     * user feedback, and cancelling is silent.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    /**
     * Receives the inflated layout and sets up the screen in a fixed order: EventBus registration,
     * share setup, notification manager, view lookups with click wiring, initial toggle and label
     * states, and finally changeSkin. changeSkin comes last because it dereferences most of the
     * views found above.
     */
    @Override
    public void initView(View view) {

        // EventBus throws if the same subscriber registers twice, so this guard keeps a repeated
        // initView on the same instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initUMShare();
        // The manager is built once here and queried in each onResume for the current notification
        // permission.
        notification = NotificationManagerCompat.from(getActivity());

        // This cast throws ClassCastException if the fragment sits in any other activity. Every
        // later tab bar update goes through this field.
        mMainActivity = ((MainActivity) getActivity());
        push_notice = (TextView) view.findViewById(R.id.push_notice);

        // Each tappable row or grid entry is found and given this fragment as its listener, so
        // onClick must have a case for each of these ids.
        aboutLayout = view.findViewById(R.id.about);
        aboutLayout.setOnClickListener(this);
        contactLayout = view.findViewById(R.id.contact);
        contactLayout.setOnClickListener(this);
        textsize_mode = view.findViewById(R.id.textsize_mode);
        textsize_mode.setOnClickListener(this);
        night_mode = view.findViewById(R.id.night_mode);
        night_mode.setOnClickListener(this);
        friends_app = view.findViewById(R.id.friends_app);
        friends_app.setOnClickListener(this);
        share_app = view.findViewById(R.id.share_app);
        share_app.setOnClickListener(this);
        commonfunction = view.findViewById(R.id.commonfunction);
        setting = view.findViewById(R.id.setting);

        // Fake bold draws the two section headers heavier without needing a bold font file.
        commonfunction.getPaint().setFakeBoldText(true);
        setting.getPaint().setFakeBoldText(true);

        skinmode = view.findViewById(R.id.skinmode);
        user_tab_layout = view.findViewById(R.id.user_tab_layout);
        skin_tv = view.findViewById(R.id.skin_tv);
        currentSkin = view.findViewById(R.id.currentSkin);
        currentSkin.setOnClickListener(this);
        skinmode.setOnClickListener(this);

        // The default of true gives a fresh install Wi-Fi autoplay switched on. The cast assumes
        // the stored value under this key is always a Boolean.
        isBtnOn2 = (boolean) SharePreferences.get(getActivity(), "wifi_autoplayvideo", true);


        ll_user_parent = (NestedScrollView) view.findViewById(R.id.ll_user_parent);
        // Any change in scroll position asks the host BaseActivity to shrink its audio player. The
        // four int arguments, the new and old scroll x and y, are ignored.
        ll_user_parent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.shrinkAudio();
            }
        });

        // These assignments replace the static references on each initView, so the skin code
        // always reaches the current layout's views.
        ll_down_user = (LinearLayout) view.findViewById(R.id.ll_down_user);
        ll_down_user1 = (LinearLayout) view.findViewById(R.id.ll_down_user1);
        ll_down_user2 = (LinearLayout) view.findViewById(R.id.ll_down_user2);

        user_head_bg = (LinearLayout) view.findViewById(R.id.user_head_bg);

        rl_tuisong = (RelativeLayout) view.findViewById(R.id.rl_tuisong);

        divider_wide0 = view.findViewById(R.id.divider_wide0);
        iv_thin_line2 = (ImageView) view.findViewById(R.id.iv_thin_line2);
        iv_thin_line3 = (ImageView) view.findViewById(R.id.iv_thin_line3);
        iv_thin_line4 = (ImageView) view.findViewById(R.id.iv_thin_line4);
        iv_thin_line5 = (ImageView) view.findViewById(R.id.iv_thin_line5);
        iv_thin_line6 = (ImageView) view.findViewById(R.id.iv_thin_line6);
        iv_thin_line7 = (ImageView) view.findViewById(R.id.iv_thin_line7);
        iv_thin_line8 = (ImageView) view.findViewById(R.id.iv_thin_line8);

        // The head image opens settings or login depending on isLogin; changeSkin and onResume set
        // its picture.
        m_shoujiHead = (ImageView) view.findViewById(R.id.shouji_head);
        m_shoujiHead.setOnClickListener(this);

        tv_tuisong = (TextView) view.findViewById(R.id.tv_tuisong);
        tv_wifi = (TextView) view.findViewById(R.id.tv_wifi);
        tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        tv_yijian = (TextView) view.findViewById(R.id.tv_yijian);
        tv_about = (TextView) view.findViewById(R.id.tv_about);
        tv_about.setOnClickListener(this);
        tv_contact = (TextView) view.findViewById(R.id.tv_contact);
        tv_contact.setOnClickListener(this);

        iv_yijian = (ImageView) view.findViewById(R.id.iv_yijian);
        iv_about = (ImageView) view.findViewById(R.id.iv_about);
        iv_contact = (ImageView) view.findViewById(R.id.iv_contact);


        // This label gets the formatted cache size in onResume and "0KB" straight after a manual
        // clear.
        cacheSize = (TextView) view.findViewById(R.id.tv_cache_size);

        my_subscribe = (TextView) view.findViewById(R.id.my_subscribe);
        my_subscribe.setOnClickListener(this);

        // When the manifest meta-data UMENG_CHANNEL equals one specific channel, the friends_app
        // entry becomes INVISIBLE and keeps its space in the layout. A missing key gives the
        // default "", which never matches.
        if (ManifestUtils.getMetaDataString(getActivity(), "UMENG_CHANNEL", "").equals("huawei")) {//华为
            friends_app.setVisibility(View.INVISIBLE);
        }

        //判断渠道，vivo 不显示意见反馈
        {
            m_yijian = (RelativeLayout) view.findViewById(R.id.yijian);
            // This test reads the same meta-data key as above. A matching channel hides the
            // feedback row with GONE, which also removes its space. The click listener is attached
            // either way, but a GONE view receives no taps.
            if (ManifestUtils.getMetaDataString(getActivity(), "UMENG_CHANNEL", "").equals("vivo")) {
                m_yijian.setVisibility(View.GONE);
            }
            m_yijian.setOnClickListener(this);
        }
        {
            m_collection = (TextView) view.findViewById(R.id.my_collection);
            m_collection.setOnClickListener(this);
        }
        {
            m_clear = (RelativeLayout) view.findViewById(R.id.clear);
            m_clear.setOnClickListener(this);
        }
        {
            m_lx = (TextView) view.findViewById(R.id.mine_lixian);
            m_lx.setOnClickListener(this);
        }
        {
            tvAuthorName = view.findViewById(R.id.author_name);
        }
        {
            // Only the track image gets a listener. The on and off knobs are decorative and are
            // toggled in onResume.
            switchBtn = view.findViewById(R.id.iv_switch);
            switchOn = view.findViewById(R.id.iv_switch_btn_on);
            switchOff = view.findViewById(R.id.iv_switch_btn_off);
            switchBtn.setOnClickListener(this);
        }
        //WiFi下自动播放
        {
            switchBtn_wifi = view.findViewById(R.id.wifi_switch);
            switchOn_wifi = view.findViewById(R.id.wifi_switch_btn_on);
            switchOff_wifi = view.findViewById(R.id.wifi_switch_btn_off);
            // The starting look of the Wi-Fi toggle follows isBtnOn2. On shows bg_switch_on with
            // the on knob, and off shows bg_switch_off with the off knob. The image id is resolved
            // from the current theme attribute, with 0 as the fallback when the attribute is
            // absent.
            if (isBtnOn2) {
                Log.i("test", "wifi on");
                switchBtn_wifi.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_switch_on}).getResourceId(0, 0));
                switchOn_wifi.setVisibility(View.VISIBLE);
                switchOff_wifi.setVisibility(View.GONE);
            } else {
                Log.i("test", "wifi off");
                switchBtn_wifi.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_switch_off}).getResourceId(0, 0));
                switchOff_wifi.setVisibility(View.VISIBLE);
                switchOn_wifi.setVisibility(View.GONE);
            }

            // The label names the mode a tap will switch to. In night mode it reads day mode with
            // the day_mode icon, and the reverse in day mode. changeSkin repeats the same choice.
            if (AppApplication.getApp().isNightMode()) {
                night_mode.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.day_mode}).getDrawable(0), null, null);
                night_mode.setText("日间模式");
            } else {
                night_mode.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.night_mode}).getDrawable(0), null, null);
                night_mode.setText("夜间模式");
            }

            switchBtn_wifi.setOnClickListener(this);
        }

        // The nickname is cleared before changeSkin, which fills it again from preferences only
        // when isLogin is already true.
        nickname = "";
        changeSkin();
        // ISFORCESKIN blanks the skin label. Otherwise SKINSTYLE 0, 1, 2 and 3 each get a name and
        // 99 gets an empty label, which replaces the black-and-white label changeSkin set just
        // before. Any other value keeps whatever changeSkin left.
        if (AppConstant.ISFORCESKIN) {
            currentSkin.setText("");
        } else {
            if (AppConstant.SKINSTYLE == 0) {
                currentSkin.setText("经纬蓝");
            } else if (AppConstant.SKINSTYLE == 1) {
                currentSkin.setText("欢度国庆");
            } else if (AppConstant.SKINSTYLE == 2) {
                currentSkin.setText("新年快乐");
            } else if (AppConstant.SKINSTYLE == 99) {
                currentSkin.setText("");
            } else if (AppConstant.SKINSTYLE == 3) {
                currentSkin.setText("极简红");
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_login_reg;
    }

    @Override
    protected String getLogTag() {
        return "userfragment";
    }

    /**
     * Called by the share popup's listener; both toasts go through ToastUtil.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }

    /**
     * One dispatch for all wired views, keyed by view id. Some ids share a branch (currentSkin and
     * skinmode, tv_about and about, tv_contact and contact) because both the row and its inner
     * text are wired in initView and must act the same.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shouji_head:
                // A logged-in user goes to account settings. Anyone else goes to login with
                // fromDetail set to false.
                if (isLogin) {
                    startActivity(new Intent(getActivity(), UserSettingActivity.class));
                } else {
                    Intent login = new Intent(getActivity(), UserLoginActivity.class);
                    login.putExtra("fromDetail", false);
                    startActivity(login);
                }
                break;
            // Clears the image loader cache and shows "0KB" at once instead of recomputing; the
            // real size is measured again on the next onResume. The WebView databases and cache
            // folders are then removed.
            case R.id.clear: //强制清除缓存
                UniversalImageLoadTool.clearCache();
                cacheSize.setText("0KB");

                // deleteDatabase reports a missing database through its return value, which is
                // ignored here. The catch only stops an exception thrown during deletion from
                // aborting the rest of the clear.
                try {
                    getActivity().deleteDatabase("webview.db");
                    getActivity().deleteDatabase("webviewCache.db");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // There are two app-private folders, webcache under the files directory and
                // webviewCache under the cache directory. Each one is removed recursively, and
                // only if it exists.
                File f = new File(getActivity().getFilesDir().getAbsolutePath() + "/webcache");
                File webviewCacheDir = new File(getActivity().getCacheDir().getAbsolutePath() + "/webviewCache");
                if (webviewCacheDir.exists()) {
                    deleteFile(webviewCacheDir);
                }
                if (f.exists()) {
                    deleteFile(f);
                }
                // This folder sits under the shared external storage root rather than app storage.
                // deleteFile ignores failed deletes, so anything it cannot remove stays without an
                // error.
                File dir = new File(Environment.getExternalStorageDirectory(), "zxs/.pic");
                if (dir.exists()) {
                    deleteFile(dir);
                }
                // The toast is shown whatever the delete calls returned, because none of their
                // results are checked.
                Toast.makeText(getActivity(), "清除成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.mine_lixian:
                // Opens the push message screen with pageIndex 1.
                startActivity(new Intent(getActivity(), PushMessageActivity.class).putExtra("pageIndex", 1));
                break;
            case R.id.my_collection:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.my_subscribe:
                startActivity(new Intent(getActivity(), MySubscribe.class));
                break;
            // The toast text is chosen before switchTheme flips the flag, so it names the mode
            // being entered. For example, in day mode it announces night mode, and then
            // switchTheme turns night mode on.
            case R.id.night_mode:
                if (AppApplication.getApp().isNightMode()) {
                    ToastUtil.showToast("已切换为日间模式");
                } else {
                    ToastUtil.showToast("已切换为夜间模式");
                }
                switchTheme();

                break;
            // A flip runs in this order: field, toggle images, toast, saved preference, then a
            // WifiAutoChange event, so subscribers run after the new value is stored. For example,
            // on → off sets isBtnOn2 to false, shows the off knob, saves false and posts
            // WifiAutoChange(false).
            case R.id.wifi_switch:
                if (isBtnOn2) {
                    isBtnOn2 = false;

                    switchBtn_wifi.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_switch_off}).getResourceId(0, 0));
                    switchOff_wifi.setVisibility(View.VISIBLE);
                    switchOn_wifi.setVisibility(View.GONE);

                    ToastUtil.showToast("wifi下自动播放视频已关闭");
                    SharePreferences.set(getActivity(), "wifi_autoplayvideo", false);
                    EventBus.getDefault().post(new WifiAutoChange(false));
                } else {
                    isBtnOn2 = true;

                    switchBtn_wifi.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_switch_on}).getResourceId(0, 0));
                    switchOn_wifi.setVisibility(View.VISIBLE);
                    switchOff_wifi.setVisibility(View.GONE);

                    ToastUtil.showToast("wifi下自动播放视频已开启");
                    SharePreferences.set(getActivity(), "wifi_autoplayvideo", true);
                    EventBus.getDefault().post(new WifiAutoChange(true));
                }

                break;
            case R.id.currentSkin:
            case R.id.skinmode:
                // When a skin is forced, the picker stays closed and the label is blanked again.
                // Otherwise ChangeSkinActivity opens, and the result comes back through a
                // ChangeSkin event handled in onEvent.
                if (AppConstant.ISFORCESKIN) {
                    ToastUtil.showToast("此功能暂时无法使用");
                    currentSkin.setText("");
                } else {
                    startActivity(new Intent(getActivity(), ChangeSkinActivity.class));
                }
                break;
            case R.id.tv_about:
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.tv_contact:
            case R.id.contact:
                Intent intent1 = new Intent(getActivity(), GeneralWebActivity.class);
                intent1.putExtra("webtype", 5);
                startActivity(intent1);
                break;
            case R.id.copyright:
                Intent intent2 = new Intent(getActivity(), GeneralWebActivity.class);
                intent2.putExtra("webtype", 2);
                startActivity(intent2);
                break;

            // Fills the share data: title, summary, the thumbnail and link taken from string
            // resources, and the "10" argument. The popup is then built and shown at bottom
            // center, anchored to a view from a freshly inflated detail layout, and the listener
            // is set again after it is shown.
            case R.id.share_app:
                uShare.setShareDataWithThumb("", "10", "示例财经：拇指之间 随时掌握", "示例财经是由示例通讯社创办的财经新媒体，天下财经，掌握之中。", getResources().getString(R.string.share_pic_url), getResources().getString(R.string.share_url));
                uShare.initView();
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.xinwen_activity_news_detailes, null);
                uShare.showAtLocation((View) view.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                uShare.setShareListener(this);
                break;
            case R.id.yijian:
                startActivity(new Intent(getActivity(), UserYiJianActivity.class));
                break;
            case R.id.friends_app:
                startActivity(new Intent(getActivity(), MoreAppActivity.class));
                break;

            // Both branches show a PushSettingDialog and, on confirm, open system settings; only
            // the message depends on isSystemPushEnabled. The app never changes the permission
            // itself. JPush is stopped or resumed on the next onResume, after the user comes back
            // from settings.
            case R.id.iv_switch:

                if (isSystemPushEnabled) {
                    new PushSettingDialog(getActivity()).setContent("关闭推送通知权限后，您将不会收到任何通知").setListener(new PushSettingDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(AlertDialog dialog, boolean text) {
                            // The dialog is dismissed before anything else. Its boolean is true
                            // only for the confirming button, so any other button just closes it.
                            dialog.dismiss();
                            if (text) {
                                Intent localIntent = new Intent();
                                //直接跳转到应用通知设置的代码：
                                if (Build.VERSION.SDK_INT >= 26) {
                                    // NEW_TASK is added on this path and in the final else, but
                                    // not on the 21–25 or 19 paths.
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT >= 21) {
                                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    localIntent.putExtra("app_package", getActivity().getPackageName());
                                    localIntent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                                } else if (Build.VERSION.SDK_INT == 19) {
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                    localIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                } else {
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (Build.VERSION.SDK_INT >= 9) {
                                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                    } else if (Build.VERSION.SDK_INT <= 8) {
                                        localIntent.setAction(Intent.ACTION_VIEW);
                                        localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                                    }
                                }
                                // The intent is started from the fragment, so the user returns
                                // here and onResume re-reads the permission.
                                startActivity(localIntent);
                            }
                        }
                    }).show();
                } else {
                    // The intent logic matches the branch above. Only the dialog message differs,
                    // asking the user to enable notifications because the permission is currently
                    // off.
                    new PushSettingDialog(getActivity()).setContent("您需要在设置中开通系统通知权限").setListener(new PushSettingDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(AlertDialog dialog, boolean text) {
                            dialog.dismiss();
                            if (text) {
                                Intent localIntent = new Intent();
                                //直接跳转到应用通知设置的代码：
                                if (Build.VERSION.SDK_INT >= 26) {
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT >= 21) {
                                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    localIntent.putExtra("app_package", getActivity().getPackageName());
                                    localIntent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                                } else if (Build.VERSION.SDK_INT == 19) {
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                    localIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                } else {
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (Build.VERSION.SDK_INT >= 9) {
                                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                    } else if (Build.VERSION.SDK_INT <= 8) {
                                        localIntent.setAction(Intent.ACTION_VIEW);
                                        localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                                    }
                                }
                                startActivity(localIntent);
                            }
                        }
                    }).show();
                }
                break;
            case R.id.textsize_mode:
                // The text size screen is started for a result with request code 20.
                startActivityForResult(new Intent(getActivity(), UserTextSizeActivity.class), 20);

                break;
            default:
                break;
        }
    }

    /**
     * Flips the application-wide night flag first, because every later step reads it:
     * MainActivity's status bar, the repaint in recreateOnResume and the audio fragment's theme.
     * For example, from day mode it sets night to true, so getFragment applies nightTheme before
     * any colors are read. The audio fragment is updated only if the activity has one.
     */
    private void switchTheme() {
        if (AppApplication.getApp().isNightMode()) {
            AppApplication.getApp().setIsNightMode(false);
        } else {
            AppApplication.getApp().setIsNightMode(true);
        }
        mMainActivity.changeStateBar();
        recreateOnResume();
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity.audiofragment != null)
            baseActivity.audiofragment.updateTheme();
    }

    /**
     * Repaints after a mode switch. getFragment runs first because changeColor calls setTheme on
     * MainActivity, which is the same object getActivity returns here, so every later
     * obtainStyledAttributes reads the newly chosen night or normal style.
     */
    private void recreateOnResume() {
        getFragment();

        // The push and Wi-Fi toggles keep their on or off state but take their track images from
        // the new theme.
        if (isSystemPushEnabled) {
            switchBtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_switch_on}).getResourceId(0, 0));
        } else {
            switchBtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_switch_off}).getResourceId(0, 0));
        }

        if (isBtnOn2) {
            switchBtn_wifi.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_switch_on}).getResourceId(0, 0));
        } else {
            switchBtn_wifi.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_switch_off}).getResourceId(0, 0));
        }

        // Text colors for the header name, section titles, value labels and row labels are re-read
        // from the new theme. changeSkin then covers the grid entries.
        tvAuthorName.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        commonfunction.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        currentSkin.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.video_title}).getColor(0, 0));
        cacheSize.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.video_title}).getColor(0, 0));
        setting.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        tv_contact.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        tv_tuisong.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        tv_wifi.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        tv_clear.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        tv_yijian.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        tv_about.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        skin_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));

        // changeSkin runs before the skin branches, so they can override what it sets. SKINSTYLE 0
        // and 1 form one if/else chain, and 99, 2 and 3 form a second. Each value matches at most
        // one branch across both, and any other value only gets the repaint done above this point.
        changeSkin();
        // Skin 0 keeps the bottom line visible and takes the tab icons and bar colors straight
        // from resources chosen by the night flag, not from theme attributes.
        if (AppConstant.SKINSTYLE == 0) {
            ColorStateList tabColor = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_textcolor_attr}).getColorStateList(0);
            mMainActivity.mTabViewNews.setTabTextColor(tabColor);
            mMainActivity.mTabViewLive.setTabTextColor(tabColor);
            mMainActivity.mTabVTalk.setTabTextColor(tabColor);
            mMainActivity.mTabViewZtc.setTabTextColor(tabColor);
            mMainActivity.mTabViewUser.setTabTextColor(tabColor);
            mMainActivity.bottomline.setVisibility(View.VISIBLE);
            if (AppApplication.getApp().isNightMode()) {
                Log.i("test", "recreateOnResume night mode");
                mMainActivity.tabContainer.setBackgroundResource(R.color.zxs_bg_night);
                mMainActivity.bottomline.setBackgroundResource(R.color.bottom_line_night);
                mMainActivity.mTabViewNews.setImageView(R.drawable.nav_news_n);
                mMainActivity.mTabViewLive.setImageView(R.drawable.nav_live_n);
                mMainActivity.mTabVTalk.setImageView(R.drawable.nav_vtalk_n);
                mMainActivity.mTabViewZtc.setImageView(R.drawable.nav_ztc_n);
                mMainActivity.mTabViewZtc.setImageViewPoint(R.drawable.icon_red_point_n);
                mMainActivity.mTabViewUser.setImageView(R.drawable.nav_mine_n);
            } else {
                Log.i("test", "recreateOnResume day mode");
                mMainActivity.tabContainer.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                mMainActivity.bottomline.setBackgroundResource(R.color.bottom_line_day);
                mMainActivity.mTabViewNews.setImageView(R.drawable.nav_news);
                mMainActivity.mTabViewLive.setImageView(R.drawable.nav_live);
                mMainActivity.mTabVTalk.setImageView(R.drawable.nav_vtalk);
                mMainActivity.mTabViewZtc.setImageView(R.drawable.nav_ztc);
                mMainActivity.mTabViewZtc.setImageViewPoint(R.drawable.icon_red_point_d);
                mMainActivity.mTabViewUser.setImageView(R.drawable.nav_mine);
            }
            // For skin 0, the divider and the three ll_down_user backgrounds come from theme
            // attributes, and the thin lines keep the mytitleitem background changeSkin set.
            divider_wide0.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.userfragment_grey}).getColor(0, 0));
            ll_down_user.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getDrawable(0));
            ll_down_user1.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getDrawable(0));
            ll_down_user2.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getDrawable(0));
        } else if (AppConstant.SKINSTYLE == 1) {
            if (AppApplication.getApp().isNightMode()) {
                mMainActivity.tabContainer.setBackgroundResource(R.drawable.bottom_bg_flex_new_n);
            } else {
                mMainActivity.tabContainer.setBackgroundResource(R.drawable.bottom_bg_flex_new);
            }
            mMainActivity.bottomline.setVisibility(View.GONE);

            mMainActivity.mTabViewNews.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_news_attr_gq}).getDrawable(0));
            mMainActivity.mTabViewLive.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_live_attr_gq}).getDrawable(0));
            mMainActivity.mTabVTalk.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_stock_attr_gq}).getDrawable(0));
            mMainActivity.mTabViewZtc.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_ztc_attr_gq}).getDrawable(0));
            mMainActivity.mTabViewUser.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_mine_attr_gq}).getDrawable(0));
            ColorStateList tabColor = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_textcolor_attr_gq}).getColorStateList(0);
            mMainActivity.mTabViewNews.setTabTextColor(tabColor);
            mMainActivity.mTabViewLive.setTabTextColor(tabColor);
            mMainActivity.mTabVTalk.setTabTextColor(tabColor);
            mMainActivity.mTabViewZtc.setTabTextColor(tabColor);
            mMainActivity.mTabViewUser.setTabTextColor(tabColor);
            // Skins 1, 99, 2 and 3 all use this same night/day block. It sets fixed colors on the
            // three layouts, the divider and the thin lines, replacing the mytitleitem backgrounds
            // changeSkin just applied, and picks the arrow drawables.
            if (AppApplication.getApp().isNightMode()) {
                ll_down_user.setBackgroundResource(R.color.zxs_bg_night);
                ll_down_user1.setBackgroundResource(R.color.zxs_bg_night);
                ll_down_user2.setBackgroundResource(R.color.zxs_bg_night);
                divider_wide0.setBackgroundResource(R.color.night_head);
                iv_thin_line2.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line3.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line4.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line5.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line6.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line7.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line8.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_yijian.setBackgroundResource(R.drawable.ic_right_arrow_no);
                iv_about.setBackgroundResource(R.drawable.ic_right_arrow_no);
                iv_contact.setBackgroundResource(R.drawable.ic_right_arrow_no);

            } else {
                ll_down_user.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ll_down_user1.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ll_down_user2.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                divider_wide0.setBackgroundResource(R.color.zxs_mine_line);
                iv_thin_line2.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line3.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line4.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line5.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line6.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line7.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line8.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_yijian.setBackgroundResource(R.drawable.ic_right_arrow);
                iv_about.setBackgroundResource(R.drawable.ic_right_arrow);
                iv_contact.setBackgroundResource(R.drawable.ic_right_arrow);

            }

        }


        // Skin 99 takes the bottom line background, the icons and the bar color from theme
        // attributes, and leaves bottomline visibility as it was.
        if (AppConstant.SKINSTYLE == 99) {
            ColorStateList tabColor = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_textcolor_attr}).getColorStateList(0);
            mMainActivity.mTabViewNews.setTabTextColor(tabColor);
            mMainActivity.mTabViewLive.setTabTextColor(tabColor);
            mMainActivity.mTabVTalk.setTabTextColor(tabColor);
            mMainActivity.mTabViewZtc.setTabTextColor(tabColor);
            mMainActivity.mTabViewUser.setTabTextColor(tabColor);
            mMainActivity.bottomline.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_line}).getResourceId(0, 0));
            mMainActivity.mTabViewNews.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_news_attr_dw}).getDrawable(0));
            mMainActivity.mTabViewLive.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_live_attr_dw}).getDrawable(0));
            mMainActivity.mTabVTalk.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_stock_attr_dw}).getDrawable(0));
            mMainActivity.mTabViewZtc.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_ztc_attr_dw}).getDrawable(0));
            mMainActivity.mTabViewUser.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_mine_attr_dw}).getDrawable(0));

            mMainActivity.tabContainer.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_bottom_bg_dw}).getColor(0, 0));
            if (AppApplication.getApp().isNightMode()) {
                ll_down_user.setBackgroundResource(R.color.zxs_bg_night);
                ll_down_user1.setBackgroundResource(R.color.zxs_bg_night);
                ll_down_user2.setBackgroundResource(R.color.zxs_bg_night);
                divider_wide0.setBackgroundResource(R.color.night_head);
                iv_thin_line2.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line3.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line4.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line5.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line6.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line7.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line8.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_yijian.setBackgroundResource(R.drawable.ic_right_arrow_no);
                iv_about.setBackgroundResource(R.drawable.ic_right_arrow_no);
                iv_contact.setBackgroundResource(R.drawable.ic_right_arrow_no);
            } else {
                ll_down_user.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ll_down_user1.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ll_down_user2.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                divider_wide0.setBackgroundResource(R.color.zxs_mine_line);
                iv_thin_line2.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line3.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line4.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line5.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line6.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line7.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line8.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_yijian.setBackgroundResource(R.drawable.ic_right_arrow);
                iv_about.setBackgroundResource(R.drawable.ic_right_arrow);
                iv_contact.setBackgroundResource(R.drawable.ic_right_arrow);
            }
            // After the shared block, skin 99 also replaces the header and head backgrounds that
            // changeSkin set from user_blue_bg and head_attr.
            user_head_bg.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_color_dw}).getColor(0, 0));
            m_shoujiHead.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.head_attr_dw}).getResourceId(0, 0));
        } else if (AppConstant.SKINSTYLE == 2) {
            if (AppApplication.getApp().isNightMode()) {
                mMainActivity.tabContainer.setBackgroundResource(R.drawable.bottom_bg_spring_n);
            } else {
                mMainActivity.tabContainer.setBackgroundResource(R.drawable.bottom_bg_spring);
            }
            mMainActivity.bottomline.setVisibility(View.GONE);

            mMainActivity.mTabViewNews.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_news_attr_spring}).getDrawable(0));
            mMainActivity.mTabViewLive.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_live_attr_spring}).getDrawable(0));
            mMainActivity.mTabVTalk.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_stock_attr_spring}).getDrawable(0));
            mMainActivity.mTabViewZtc.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_ztc_attr_spring}).getDrawable(0));
            mMainActivity.mTabViewUser.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_mine_attr_spring}).getDrawable(0));
            ColorStateList tabColor = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_textcolor_attr_gq}).getColorStateList(0);
            mMainActivity.mTabViewNews.setTabTextColor(tabColor);
            mMainActivity.mTabViewLive.setTabTextColor(tabColor);
            mMainActivity.mTabVTalk.setTabTextColor(tabColor);
            mMainActivity.mTabViewZtc.setTabTextColor(tabColor);
            mMainActivity.mTabViewUser.setTabTextColor(tabColor);
            if (AppApplication.getApp().isNightMode()) {
                ll_down_user.setBackgroundResource(R.color.zxs_bg_night);
                ll_down_user1.setBackgroundResource(R.color.zxs_bg_night);
                ll_down_user2.setBackgroundResource(R.color.zxs_bg_night);
                divider_wide0.setBackgroundResource(R.color.night_head);
                iv_thin_line2.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line3.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line4.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line5.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line6.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line7.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line8.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_yijian.setBackgroundResource(R.drawable.ic_right_arrow_no);
                iv_about.setBackgroundResource(R.drawable.ic_right_arrow_no);
                iv_contact.setBackgroundResource(R.drawable.ic_right_arrow_no);
            } else {
                ll_down_user.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ll_down_user1.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ll_down_user2.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                divider_wide0.setBackgroundResource(R.color.zxs_mine_line);
                iv_thin_line2.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line3.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line4.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line5.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line6.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line7.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line8.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_yijian.setBackgroundResource(R.drawable.ic_right_arrow);
                iv_about.setBackgroundResource(R.drawable.ic_right_arrow);
                iv_contact.setBackgroundResource(R.drawable.ic_right_arrow);
            }
        } else if (AppConstant.SKINSTYLE == 3) {
            mMainActivity.tabContainer.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
            mMainActivity.bottomline.setVisibility(View.GONE);

            mMainActivity.mTabViewNews.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_news_attr_simple_red}).getDrawable(0));
            mMainActivity.mTabViewLive.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_live_attr_simple_red}).getDrawable(0));
            mMainActivity.mTabVTalk.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_stock_attr_simple_red}).getDrawable(0));
            mMainActivity.mTabViewZtc.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_ztc_attr_simple_red}).getDrawable(0));
            mMainActivity.mTabViewUser.setImageView(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nav_mine_attr_simple_red}).getDrawable(0));
            ColorStateList tabColor = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_textcolor_attr}).getColorStateList(0);
            mMainActivity.mTabViewNews.setTabTextColor(tabColor);
            mMainActivity.mTabViewLive.setTabTextColor(tabColor);
            mMainActivity.mTabVTalk.setTabTextColor(tabColor);
            mMainActivity.mTabViewZtc.setTabTextColor(tabColor);
            mMainActivity.mTabViewUser.setTabTextColor(tabColor);
            if (AppApplication.getApp().isNightMode()) {
                ll_down_user.setBackgroundResource(R.color.zxs_bg_night);
                ll_down_user1.setBackgroundResource(R.color.zxs_bg_night);
                ll_down_user2.setBackgroundResource(R.color.zxs_bg_night);
                divider_wide0.setBackgroundResource(R.color.night_head);
                iv_thin_line2.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line3.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line4.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line5.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line6.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line7.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_thin_line8.setBackgroundResource(R.color.zxs_user_jiange_night);
                iv_yijian.setBackgroundResource(R.drawable.ic_right_arrow_no);
                iv_about.setBackgroundResource(R.drawable.ic_right_arrow_no);
                iv_contact.setBackgroundResource(R.drawable.ic_right_arrow_no);
            } else {
                ll_down_user.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ll_down_user1.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                ll_down_user2.setBackgroundResource(R.color.subscribe_item_pressed_bg);
                divider_wide0.setBackgroundResource(R.color.zxs_mine_line);
                iv_thin_line2.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line3.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line4.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line5.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line6.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line7.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_thin_line8.setBackgroundResource(R.color.zxs_user_jiange_day);
                iv_yijian.setBackgroundResource(R.drawable.ic_right_arrow);
                iv_about.setBackgroundResource(R.drawable.ic_right_arrow);
                iv_contact.setBackgroundResource(R.drawable.ic_right_arrow);
            }
        }
        // A forced skin blanks the label here too, overriding whatever changeSkin set.
        if (AppConstant.ISFORCESKIN) {
            currentSkin.setText("");
        }
    }

    /**
     * Walks MainActivity.mfragments and sends each tab fragment of a known type to changeColor;
     * other entries, this fragment among them, are skipped. The list is raw, so each element is
     * cast to Fragment, and a non-Fragment element would throw. mFragment ends pointing at the
     * last element, and MainActivity's adapter is refreshed once after the loop.
     */
    private void getFragment() {
        List mfragments = MainActivity.mfragments;
        for (int i = 0; i < mfragments.size(); i++) {
            mFragment = (Fragment) mfragments.get(i);
            if (mFragment instanceof XinWenFragment) {
                mXinWenFragment = (XinWenFragment) mFragment;
                changeColor(mXinWenFragment);
            } else if (mFragment instanceof LiveFragment) {
                mLiveFragment = (LiveFragment) mFragment;
                changeColor(mLiveFragment);
            } else if (mFragment instanceof VTalkFragment) {
                mTabZhuanLanFragment = (VTalkFragment) mFragment;
                changeColor(mTabZhuanLanFragment);
            } else if (mFragment instanceof ZTCFragment1) {
                mZTCFragment = (ZTCFragment1) mFragment;
                changeColor(mZTCFragment);
            }

        }
        mMainActivity.updateAdapter();

    }

    /**
     * Each matching branch sets MainActivity's theme to nightTheme or normalTheme according to the
     * global flag, then calls the mode method named in that branch. Every branch in one half sets
     * the same style, so the activity's final theme depends only on the flag and not on list
     * order.
     */
    private void changeColor(Fragment fragment) {
        if (AppApplication.getApp().isNightMode()) {
            if (fragment instanceof XinWenFragment) {
                mMainActivity.setTheme(R.style.nightTheme);
                if (fragment != null) {
                    ((XinWenFragment) fragment).nightMode();
                }
            } else if (fragment instanceof LiveFragment) {
                mMainActivity.setTheme(R.style.nightTheme);
                if (fragment != null) {
                    ((LiveFragment) fragment).nightMode();
                }
            } else if (fragment instanceof VTalkFragment) {
                mMainActivity.setTheme(R.style.nightTheme);
                if (fragment != null) {
                    ((VTalkFragment) fragment).dayMood();
                }
            } else if (fragment instanceof ZTCFragment1) {
                mMainActivity.setTheme(R.style.nightTheme);
                if (fragment != null) {
                    ((ZTCFragment1) fragment).nightMode();
                }
            }
        } else {
            if (fragment instanceof XinWenFragment) {
                mMainActivity.setTheme(R.style.normalTheme);
                if (fragment != null) {
                    ((XinWenFragment) fragment).dayMode();
                }
            } else if (fragment instanceof LiveFragment) {
                mMainActivity.setTheme(R.style.normalTheme);
                if (fragment != null) {
                    ((LiveFragment) fragment).dayMode();
                }
            } else if (fragment instanceof VTalkFragment) {
                mMainActivity.setTheme(R.style.normalTheme);
                if (fragment != null) {
                    ((VTalkFragment) fragment).dayMood();
                }
            } else if (fragment instanceof ZTCFragment1) {
                mMainActivity.setTheme(R.style.normalTheme);
                if (fragment != null) {
                    ((ZTCFragment1) fragment).nightMode();
                }
            }
        }
    }

    /**
     * Re-applies theme-attribute drawables and colors to the header, the grid entries, the rows
     * and the thin lines, refreshes the name and avatar from isLogin, and sets the skin label.
     * initView, recreateOnResume and the ChangeSkin event all call it, and it needs the views
     * initView found.
     */
    public void changeSkin() {
        user_head_bg.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.user_blue_bg}).getResourceId(0, 0));
        m_shoujiHead.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.head_attr}).getResourceId(0, 0));
        m_collection.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.collection_attr}).getDrawable(0), null, null);
        my_subscribe.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_my_collection}).getDrawable(0), null, null);
        m_lx.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.pic_attr}).getDrawable(0), null, null);
        share_app.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_share}).getDrawable(0), null, null);
        // The label names the mode a tap switches to, the same logic as in initView.
        if (AppApplication.getApp().isNightMode()) {
            night_mode.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.day_mode}).getDrawable(0), null, null);
            night_mode.setText("日间模式");
        } else {
            night_mode.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.night_mode}).getDrawable(0), null, null);
            night_mode.setText("夜间模式");
        }

        textsize_mode.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.textsize_mode}).getDrawable(0), null, null);
        friends_app.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.friends_app}).getDrawable(0), null, null);


        m_collection.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        my_subscribe.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        m_lx.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        share_app.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        night_mode.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        textsize_mode.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        friends_app.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        user_tab_layout.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.reporter_top_round_background}).getResourceId(0, 0));


        iv_thin_line2.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mytitleitem}).getDrawable(0));
        iv_thin_line3.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mytitleitem}).getDrawable(0));
        iv_thin_line7.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mytitleitem}).getDrawable(0));
        iv_thin_line4.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mytitleitem}).getDrawable(0));
        iv_thin_line5.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mytitleitem}).getDrawable(0));
        iv_thin_line6.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mytitleitem}).getDrawable(0));
        iv_thin_line8.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mytitleitem}).getDrawable(0));
        tv_tuisong.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        tv_wifi.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        skin_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        tv_clear.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        tv_about.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
        tv_yijian.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));

        // The nickname defaults to "新朋友" when no nickname is stored, and the phone number is shown
        // only when the stored nickname is empty. For example, a stored "" displays the phone,
        // while a missing key displays the default.
        if (isLogin) {
            tvAuthorName.setVisibility(View.VISIBLE);
            String userPhone = (String) SharePreferences.getUserPhone(getActivity(), "");
            nickname = (String) SharePreferences.getNickName(getActivity(), "新朋友");
            Log.e("userPhone", "userPhone=" + userPhone + "-----" + nickname);
            if (!TextUtils.isEmpty(nickname)) {
                tvAuthorName.setText(nickname);
            } else {
                tvAuthorName.setText(userPhone);
            }

            // A stored avatar URL is loaded as a circle, with minehead as the placeholder. An
            // empty value falls back to the theme's default_user_head, and logged-out users get
            // head_attr.
            headPic = (String) SharePreferences.getHeadimg(getActivity(), "");
            if (!TextUtils.isEmpty(headPic)) {
                Log.i("test", "headPic-------------------" + headPic);
                UniversalImageLoadTool.disCirclePlay(headPic, m_shoujiHead, R.drawable.minehead, getActivity());
            } else {
                m_shoujiHead.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.default_user_head}).getResourceId(0, 0));
            }
        } else {
            tvAuthorName.setVisibility(View.GONE);
            m_shoujiHead.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.head_attr}).getResourceId(0, 0));
        }
        // Sets the skin label. Unlike initView, skin 99 gets a black-and-white label here unless
        // ISFORCESKIN is set, and values outside 0–3 and 99 leave the label unchanged.
        if (AppConstant.SKINSTYLE == 1) {
            currentSkin.setText("欢度国庆");
        } else if (AppConstant.SKINSTYLE == 2) {
            currentSkin.setText("新年快乐");
        } else if (AppConstant.SKINSTYLE == 0) {
            currentSkin.setText("经纬蓝");
        } else if (AppConstant.SKINSTYLE == 99) { // 黑白
            if (AppConstant.ISFORCESKIN) {
                currentSkin.setText("");
            } else {
                currentSkin.setText("黑白模式");
            }
        } else if (AppConstant.SKINSTYLE == 3) {
            currentSkin.setText("极简红");
        }

    }

    /**
     * The parameter type is Object, so EventBus delivers every posted event to this method, but
     * only ChangeTheme and ChangeSkin are acted on. No thread mode is given, so EventBus's default
     * POSTING mode runs it on the posting thread.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof ChangeTheme) {
            String msg = ((ChangeTheme) object).getMsg();
            // getMsg must not be null, since equals is called on it. Only the exact message "tag"
            // toggles the theme, and any other message is ignored.
            if (msg.equals("tag")) {
                switchTheme();
            }
        } else if (object instanceof ChangeSkin) {
            // changeSkin runs first, then the bottom line follows the skin type: 1 hides it, 0
            // shows it in the night or day line color, and any other type leaves it as it was.
            changeSkin();
            ChangeSkin skin = (ChangeSkin) object;
            if (skin.getSkinType() == 1) {
                mMainActivity.bottomline.setVisibility(View.GONE);
            } else if (skin.getSkinType() == 0) {
                mMainActivity.bottomline.setVisibility(View.VISIBLE);
                if (AppApplication.getApp().isNightMode()) {
                    mMainActivity.bottomline.setBackgroundResource(R.color.bottom_line_night);
                } else {
                    mMainActivity.bottomline.setBackgroundResource(R.color.bottom_line_day);
                }
            }
        }

    }

    //清除文件缓存
    public void deleteFile(File file) {
        // Deletes recursively. A file is deleted directly. A directory has its children deleted
        // first, because File.delete fails on a non-empty directory, and is then removed by the
        // final call. For example, a/{b.txt, c/} removes b.txt, then c, then a. A null listing
        // from an unreadable directory skips the children.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                // listFiles() returns null when the directory cannot be read
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i]);
                    }
                }
            }
            // This call runs for files and directories alike. For a file already deleted above it
            // simply returns false, and every delete result is ignored.
            file.delete();
        }
    }

    @Override
    public void onResume() {
        // Runs each time the tab is resumed, including on return from the system settings opened
        // by the push dialog, so permission, cache size and login state are re-read here.
        super.onResume();

        // The system permission is the only source for the push toggle. No app-level setting is
        // consulted.
        isSystemPushEnabled = notification.areNotificationsEnabled();

        if (isSystemPushEnabled) {//当前已允许
            push_notice.setVisibility(View.INVISIBLE);
            switchBtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_switch_on}).getResourceId(0, 0));
            switchOn.setVisibility(View.VISIBLE);
            switchOff.setVisibility(View.GONE);
            // JPush follows the system permission: it is resumed if stopped when notifications are
            // allowed, and stopped if running when they are blocked. The isPushStopped checks skip
            // calls that would change nothing.
            if (JPushInterface.isPushStopped(getActivity())) {
                JPushInterface.resumePush(getActivity());
            }
        } else {//当前已禁止
            push_notice.setVisibility(View.VISIBLE);
            switchBtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_switch_off}).getResourceId(0, 0));
            switchOff.setVisibility(View.VISIBLE);
            switchOn.setVisibility(View.GONE);
            if (!JPushInterface.isPushStopped(getActivity())) {
                JPushInterface.stopPush(getActivity());
            }
        }

        // If computing the cache size throws, the label keeps its previous text and the stack
        // trace is printed.
        try {
            File cacheFile = UniversalImageLoadTool.getCacheFile();
            cacheSize.setText(DataCleanManager.getCacheSize(cacheFile));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This read sets isLogin for onClick and for later changeSkin calls, then repeats
        // changeSkin's name and avatar logic so a login made on another screen shows as soon as
        // the tab returns.
        isLogin = (boolean) SharePreferences.getIsLoginApp(getActivity(), "isLogin", false);
        if (isLogin) {
            tvAuthorName.setVisibility(View.VISIBLE);
            String userPhone = (String) SharePreferences.getUserPhone(getActivity(), "");
            nickname = (String) SharePreferences.getNickName(getActivity(), "新朋友");
            Log.e("userPhone", "userPhone=" + userPhone + "-----" + nickname);
            if (!TextUtils.isEmpty(nickname)) {
                tvAuthorName.setText(nickname);
            } else {
                tvAuthorName.setText(userPhone);
            }

            headPic = (String) SharePreferences.getHeadimg(getActivity(), "");
            if (!TextUtils.isEmpty(headPic)) {
                Log.i("test", "headPic-------------------" + headPic);
                UniversalImageLoadTool.disCirclePlay(headPic, m_shoujiHead, R.drawable.minehead, getActivity());
            } else {
                m_shoujiHead.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.default_user_head}).getResourceId(0, 0));
            }
        } else {
            tvAuthorName.setVisibility(View.GONE);
            m_shoujiHead.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.head_attr}).getResourceId(0, 0));
        }
        // A forced skin blanks the label on every resume as well.
        if (AppConstant.ISFORCESKIN) {
            currentSkin.setText("");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus drops its reference to this fragment
        // when the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
