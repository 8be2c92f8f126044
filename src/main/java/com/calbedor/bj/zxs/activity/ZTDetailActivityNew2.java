/*
 * Hosts a SpecialTopicFragment in the container R.id.fl, passing it the "id" extra from the
 * launching intent. onCreate sets the status bar color by login state. When the activity is
 * recreated from saved state, onCreate also starts SplashActivity in a cleared task. Back
 * navigation relaunches the app when the screen was opened from a notification and the main screen
 * is not running. Theme and text-size events recreate the activity, a ClearEvent shows the mini
 * audio view, and permission results go to PermissionManager.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.receiver.ProcessUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;

import app.news.detail.SpecialTopicFragment;
import app.base.BaseActivity;
import app.permission2.PermissionManager;

public class ZTDetailActivityNew2 extends BaseActivity {

    String newsId;
    /**
     * Read from the int extra "notice"; a value of 1 means the screen was opened from a
     * notification.
     */
    private int noticeFlag = 0;// 从点击通知栏消息进入

    SpecialTopicFragment detailFragment;
    Bundle fragmentArgs = new Bundle();

    private void replaceFragment(Fragment detailFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl, detailFragment);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finishes this screen. The launch intent below then
        // starts the app's main entry if the app's process or MainActivity is not running.
        super.onBackPressed();
        Log.i("push", "isNoticeOpen==" + noticeFlag);
        if (noticeFlag == 1) {//从点击通知栏消息进入
            boolean isRunning = ProcessUtils.isProcessRunning(getApplicationContext(), getPackageName());
            if (!isRunning || !ProcessUtils.isMainActivityRunning(this, MainActivity.class)) {
                Log.i("push", "lauch app");
                startActivity(getBaseContext().getPackageManager().getLaunchIntentForPackage(getPackageName()));
            }
        }
        // The slide animation is applied after finishing, so the closing transition uses it.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppApplication.getInstance().isLoggedIn()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.bule_color_n);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.bule_color_d);
            StatusBarUtil.clearDarkMode(getWindow());
        }
        setContentView(R.layout.activity_zt);
        // A non-null bundle means the system recreated this activity. CLEAR_TASK wipes the task
        // and restarts from SplashActivity, while the rest of onCreate still runs.
        if (savedInstanceState != null) {
            //杀死重启
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        newsId = getIntent().getStringExtra("id");
        try {
            noticeFlag = getIntent().getIntExtra("notice", 0);
        } catch (Exception e) {
            noticeFlag = 0;
        }
        fragmentArgs.putString("id", getIntent().getStringExtra("id"));
        detailFragment = new SpecialTopicFragment();
        detailFragment.setArguments(fragmentArgs);
        replaceFragment(detailFragment);
    }

    //是否选择换肤或切换字体
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof ChangeTheme) {
            ChangeTheme changeTheme = (ChangeTheme) event;
            // Both the "tag" and "textsize" messages recreate the activity so the new skin or font
            // size is applied; other messages are ignored.
            if (changeTheme.getMsg().equals("tag")) {
                recreate();
            } else if (changeTheme.getMsg().equals("textsize")) {
                recreate();
            }
        } else if (event instanceof ClearEvent) {
            showMiniAudio(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 委托给权限管理器处理
        PermissionManager.getInstance().handlePermissionResult(
                this, requestCode, permissions, grantResults);
    }
}
