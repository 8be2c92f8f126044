/*
 * Hosts a NewsDetailFragment for one news item, building its arguments from the launching intent
 * and placing it in the R.id.fl container. A "notice" extra of 1 marks a launch from a
 * notification. In that case, on back, the app's launch intent is started when the app process or
 * MainActivity is not running, so the user lands in the app instead of leaving it. Back presses
 * are offered to the Jzvd player first, and permission results are forwarded to PermissionManager.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.news.detail.NewsDetailFragment;

import cn.jzvd.Jzvd;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.receiver.ProcessUtils;

import app.base.BaseActivity;
import app.permission2.PermissionManager;

/**
 * 新闻详情页
 */
public class VideoXinWenDetailsActivity extends BaseActivity {


    Intent intent;

    NewsDetailFragment detailFragment;

    /**
     * Holds the "notice" extra; only the value 1 changes back-press behaviour.
     */
    public int noticeFlag = 0;
    Bundle arguments = new Bundle();

    public String newsId;

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace is used rather than add, so a repeated call swaps the fragment in the container
        // instead of stacking another.
        transaction.replace(R.id.fl, fragment);
        transaction.commit();
    }

    /**
     * 初始化fragment
     */
    public void initFragment() {
        intent = getIntent();

        detailFragment = new NewsDetailFragment();

        // Each listed extra is copied under the same key; an extra absent from the intent is
        // stored as null, since getStringExtra returns null for missing keys.
        arguments.putString("id", intent.getStringExtra("id"));
        arguments.putString("classify", intent.getStringExtra("classify"));
        arguments.putString("content", intent.getStringExtra("content"));
        arguments.putString("source", intent.getStringExtra("source"));
        arguments.putString("pubtime", intent.getStringExtra("pubtime"));
        arguments.putString("video", intent.getStringExtra("video"));
        arguments.putString("title", intent.getStringExtra("title"));
        arguments.putString("picture", intent.getStringExtra("picture"));
        arguments.putString("mPortrait", intent.getStringExtra("mPortrait"));
        arguments.putString("reporterId", intent.getStringExtra("reporterId"));
        arguments.putString("reporterName", intent.getStringExtra("reporterName"));
        arguments.putString("reporterImg", intent.getStringExtra("reporterImg"));
        arguments.putString("reporterType", intent.getStringExtra("reporterType"));
        arguments.putString("reporterSummary", intent.getStringExtra("reporterSummary"));
        arguments.putString("videoShowType", intent.getStringExtra("videoShowType"));
        arguments.putString("isImportantNews", intent.getStringExtra("isImportantNews"));
        arguments.putString("ztId", intent.getStringExtra("ztId"));

        detailFragment.setArguments(arguments);

        showFragment(detailFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinwen_activity_news_detailes_video);
        // 被系统回收后重建时，从启动页重新进入
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Defaults to 0 when the intent has no "notice" extra, which leaves back handling on the
        // normal path.
        noticeFlag = getIntent().getIntExtra("notice", 0);
        newsId = getIntent().getStringExtra("id");
        initFragment();
    }

    @Override
    public void onBackPressed() {
        if (noticeFlag == 1) {
            // Either condition is enough: a process that is not running or a MainActivity that is
            // not running both trigger the launcher start below.
            if (!ProcessUtils.isProcessRunning(getApplicationContext(), getPackageName()) || !ProcessUtils.isMainActivityRunning(this, MainActivity.class)) {
                Log.i("push", "lauch app");
                Intent upNavIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getPackageName());
                startActivity(upNavIntent);
            }
        }
        // The slide animations are set before it is decided whether this back press closes the
        // activity.
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
        // When Jzvd.backPress() is true, the back press stops here and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super is called first, then PermissionManager receives the same request code and arrays.
        PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }

}
