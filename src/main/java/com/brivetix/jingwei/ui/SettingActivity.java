/*
 * Settings screen whose rows either open other screens (text size, reading mode, feedback,
 * contact, about) or toggle two stored booleans, Wi-Fi download and push. On creation it shows the
 * app's version name and sets each switch icon from its stored flag. Each toggle reads its flag,
 * writes the opposite value and sets the icon to match. The push toggle also stops or resumes
 * JPush so the push service follows the flag.
 */
package com.brivetix.jingwei.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.util.PreferenceUtil;

public class SettingActivity extends BaseActivity {

    /**
     * These keys are stored under the same preference file name used for the reading-mode flag.
     */
    public static final String WIFI_DOWNLOAD_KEY = "IS_WIFI_DOWNLOAD";
    public static final String SEND_BROADCAST_KEY = "IS_ALLOWED_SEND_BROAD_CAST";

    private static final String LOG_TAG = "SettingActivity";

    private RelativeLayout adviceLayout;
    private RelativeLayout contactLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout wifiDownloadLayout;
    private RelativeLayout readingModeLayout;
    private RelativeLayout textSizeLayout;
    private RelativeLayout pushLayout;

    private ImageView pushIcon;
    private ImageView wifiIcon;

    private TextView versionText;

    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inner_setting_layout);
        initViews();
    }

    private void initViews() {
        //设置不同模块的监听器
        textSizeLayout = (RelativeLayout) findViewById(R.id.text_Size);
        // Every row and the back button get their own SettingClickListener instance, and each
        // instance routes clicks by view id.
        textSizeLayout.setOnClickListener(new SettingClickListener());
        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(new SettingClickListener());
        wifiDownloadLayout = (RelativeLayout) findViewById(R.id.Wi_Fidownlad);
        wifiDownloadLayout.setOnClickListener(new SettingClickListener());
        pushLayout = (RelativeLayout) findViewById(R.id.TuiSong_Setting);
        pushLayout.setOnClickListener(new SettingClickListener());
        readingModeLayout = (RelativeLayout) findViewById(R.id.Reading_Modle);
        readingModeLayout.setOnClickListener(new SettingClickListener());
        adviceLayout = (RelativeLayout) findViewById(R.id.advice_accept);
        adviceLayout.setOnClickListener(new SettingClickListener());
        contactLayout = (RelativeLayout) findViewById(R.id.contact);
        contactLayout.setOnClickListener(new SettingClickListener());
        aboutLayout = (RelativeLayout) findViewById(R.id.about_us);
        aboutLayout.setOnClickListener(new SettingClickListener());

        wifiIcon = (ImageView) findViewById(R.id.wi_fi_icon);
        pushIcon = (ImageView) findViewById(R.id.tuiSong_Icon);
        versionText = (TextView) findViewById(R.id.version_text);
        // Both calls must come after the findViewById lookups, because they write to versionText
        // and to the two icons.
        showVersion();
        refreshSwitchIcons();
    }

    private void refreshSwitchIcons(){
        //读取开关图标状态并显示
        if (!PreferenceUtil.getBoolean(SettingActivity.this, "JINGWEICONFIG", SEND_BROADCAST_KEY)) {
            pushIcon.setImageResource(R.drawable.icon_sz_off);
        } else {
            pushIcon.setImageResource(R.drawable.icon_sz_on);
        }
        if (!PreferenceUtil.getBoolean(SettingActivity.this, "JINGWEICONFIG", WIFI_DOWNLOAD_KEY)) {
            wifiIcon.setImageResource(R.drawable.icon_sz_off);
        } else {
            wifiIcon.setImageResource(R.drawable.icon_sz_on);
        }
    }

    private void showVersion(){
        try {
            // Flag 0 asks for no extra package data, since only versionName is used. For example,
            // version name 2.1 is shown as "V2.1". On any exception the stack trace is printed and
            // the text keeps its layout default.
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String versionname = info.versionName;
            versionText.setText("V" + versionname);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public class SettingClickListener implements View.OnClickListener {

        /**
         * One Intent per listener, reused on every click. Since every row has its own listener,
         * each Intent only ever serves that row. setClass picks the target activity each time.
         */
        Intent intent = new Intent();

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backButton:
                    finish();
                    break;
                case R.id.text_Size:
                    intent.setClass(SettingActivity.this, TextSizeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.Wi_Fidownlad:
                    // Reads the current flag, stores its opposite, and sets the icon to the newly
                    // stored value.
                    if (!PreferenceUtil.getBoolean(SettingActivity.this, "JINGWEICONFIG", WIFI_DOWNLOAD_KEY)) {
                        PreferenceUtil.putBoolean(SettingActivity.this, "JINGWEICONFIG", WIFI_DOWNLOAD_KEY, true);
                        wifiIcon.setImageResource(R.drawable.icon_sz_on);
                    } else {
                        PreferenceUtil.putBoolean(SettingActivity.this, "JINGWEICONFIG", WIFI_DOWNLOAD_KEY, false);
                        wifiIcon.setImageResource(R.drawable.icon_sz_off);
                    }
                    break;
                case R.id.TuiSong_Setting:
                    if (!PreferenceUtil.getBoolean(SettingActivity.this, "JINGWEICONFIG", SEND_BROADCAST_KEY)) {
                        PreferenceUtil.putBoolean(SettingActivity.this, "JINGWEICONFIG", SEND_BROADCAST_KEY, true);
                        pushIcon.setImageResource(R.drawable.icon_sz_on);
                        // resumePush is called only when JPush reports that push is stopped.
                        // Switching the toggle off calls stopPush unconditionally.
                        if (JPushInterface.isPushStopped(SettingActivity.this)) {
                            JPushInterface.resumePush(SettingActivity.this);
                        }
                    } else {
                        PreferenceUtil.putBoolean(SettingActivity.this, "JINGWEICONFIG", SEND_BROADCAST_KEY, false);
                        pushIcon.setImageResource(R.drawable.icon_sz_off);
                        JPushInterface.stopPush(SettingActivity.this);
                    }
                    break;
                case R.id.Reading_Modle:
                    intent.setClass(SettingActivity.this,ReadingModleActivity.class);
                    startActivity(intent);
                    break;
                case R.id.advice_accept:
                    intent.setClass(SettingActivity.this, AdviceResponseActivity.class);
                    startActivity(intent);
                    break;
                case R.id.contact:
                    // Contact and about both open AgreementAndUSActivity, which receives 1 for
                    // contact and 2 for about in the "token" extra.
                    intent.putExtra("token", 1);
                    intent.setClass(SettingActivity.this, AgreementAndUSActivity.class);
                    startActivity(intent);
                    break;
                case R.id.about_us:
                    intent.putExtra("token", 2);
                    intent.setClass(SettingActivity.this, AgreementAndUSActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;

            }
        }
    }
}
