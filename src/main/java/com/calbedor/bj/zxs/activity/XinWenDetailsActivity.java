/*
 * Shows one news item in detail by handing the launching intent's data to a NewsDetailFragment2
 * placed in the R.id.fl container. onCreate sets the layout and calls initDetailFragment, which
 * accepts either a serialized XinWenListViewBean under "bean" or a set of separate extras, and
 * sets newsId from whichever is present. On back, a detail opened with the fragment's noticeFlag
 * at 1 may start the app's launch intent, and permission results are passed on to
 * PermissionManager.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.news.detail.NewsDetailFragment2;
import app.permission2.PermissionManager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.receiver.ProcessUtils;

/**
 * des:新闻详情activity
 */
public class XinWenDetailsActivity extends BaseActivity {
    /**
     * Created in initDetailFragment, which onCreate always calls, so onBackPressed can read its
     * noticeFlag.
     */
    NewsDetailFragment2 detailFragment;
    Intent intent;
    /**
     * Starts as an empty bean and is replaced only when the intent carries one under "bean".
     */
    XinWenListViewBean bean = new XinWenListViewBean();//数据bean
    public String newsId;

    /**
     * replace removes whatever fragment is already in R.id.fl before adding this one, so only one
     * detail fragment sits in the container.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTran = getSupportFragmentManager().beginTransaction();
        fragmentTran.replace(R.id.fl, fragment);
        fragmentTran.commit();
    }

    public void initDetailFragment() {
        intent = getIntent();
         detailFragment = new NewsDetailFragment2();
        Bundle bundle = new Bundle();
        // The intent has two shapes: a whole bean, or separate fields used when no bean is
        // attached.
        if(intent.getSerializableExtra("bean")!=null) {
            bean = (XinWenListViewBean) intent.getSerializableExtra("bean");
            newsId = bean.getId();
            bundle.putSerializable("bean", bean);
        }else{
            // Fallback path: each extra is copied under the same key, missing string extras go
            // through as null, and "notice" defaults to 0.
            newsId = intent.getStringExtra("id");
            bundle.putString("id", intent.getStringExtra("id"));
            bundle.putString("classify", intent.getStringExtra("classify"));
            bundle.putString("type", intent.getStringExtra("type"));

            bundle.putString("content", intent.getStringExtra("content"));

            bundle.putString("source", intent.getStringExtra("source"));
            bundle.putString("pubtime", intent.getStringExtra("pubtime"));
            bundle.putString("title", intent.getStringExtra("title"));
            bundle.putInt("notice", intent.getIntExtra("notice", 0));
            bundle.putString("reporterId", intent.getStringExtra("reporterId"));
            bundle.putString("reporterName", intent.getStringExtra("reporterName"));
            bundle.putString("reporterImg", intent.getStringExtra("reporterImg"));
            bundle.putString("reporterType", intent.getStringExtra("reporterType"));
            bundle.putString("reporterSummary", intent.getStringExtra("reporterSummary"));
            bundle.putString("ztId",intent.getStringExtra("ztId"));
        }

        detailFragment.setArguments(bundle);
        showFragment(detailFragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i("onBackPressed","xinwen detail activity onBackPressed");
        //如果点击的是外部通知
        if(detailFragment.noticeFlag==1&&(!ProcessUtils.isProcessRunning(getApplicationContext(),getPackageName())||ProcessUtils.isMainActivityRunning(this,MainActivity.class)==false)) {

            Intent newIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage
                    (getPackageName());
            startActivity(newIntent);
        }
        // Set after the finish so the closing transition slides in from the left and out to the
        // right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinwen_activity_news_detailes_new_bak);

        // A non-null state means the system re-created this activity. A fresh SplashActivity task
        // is started with NEW_TASK|CLEAR_TASK, and the fragment below is still built from the
        // intent.
        if (savedInstanceState != null) {
            Intent restartIntent = new Intent(this, SplashActivity.class);
            restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(restartIntent);
        }
        initDetailFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to PermissionManager so the callback registered for this
        // request code is run.
        PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }

}
